/*
 * A view model with nothing beyond BaseViewModel; BannerDefinitions builds it for kind 1.
 */
package unnamed

import android.app.Application

class BannerViewModel(application: Application) : BaseViewModel(application)
