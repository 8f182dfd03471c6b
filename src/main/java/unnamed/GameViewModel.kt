/*
 * Adds no members to BaseViewModel.
 */
package unnamed

import android.app.Application

class GameViewModel(application: Application) : BaseViewModel(application)
