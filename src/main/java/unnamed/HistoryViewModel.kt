/*
 * A view model that adds nothing to BaseViewModel beyond taking the Application.
 */
package unnamed

import android.app.Application

class HistoryViewModel(application: Application) : BaseViewModel(application)
