/*
 * Holds the font and display scales as observable doubles with a saved event, and wraps preference
 * storage.
 */
package unnamed

import android.app.Application

/** Font and display scale, saved for the next start. */
class DisplaySettingsViewModel(application: Application) : BaseViewModel(application) {
    val preferences = PreferenceHolder(PreferenceRepository(application))
    val fontScale = ValueSubject<Double>()
    val displayScale = ValueSubject<Double>()
    val savedEvent = EventEmitter<Unit>()
}

class PreferenceHolder(val storage: PreferenceRepository)
