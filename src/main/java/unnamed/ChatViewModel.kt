/*
 * A chat screen view model with no state beyond BaseViewModel.
 */
package unnamed

import android.app.Application

class ChatViewModel(application: Application) : BaseViewModel(application)
