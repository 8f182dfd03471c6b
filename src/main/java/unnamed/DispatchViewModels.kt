/*
 * Three plain view models holding observable state: font and display sizes, a phone-number check
 * result, and a loading flag.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel

/** Font and display size: the chosen sizes, their limits and the scaled size pairs. */
class FontSizeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * maxSize defaults to 0 when only the minimum and step are given.
     */
    class SizeLimits(val minSize: Float, val stepSize: Float, val maxSize: Float = 0f)

    val fontSize = ValueSubject<Float>()
    val displaySize = ValueSubject<SizeLimits>()
    val adjustedSize = ValueSubject<Float>()
    val scale = ValueSubject<Float>()
    val firstBaseSizes = ValueSubject<Pair<Number, Number>>()
    val secondBaseSizes = ValueSubject<Pair<Number, Number>>()
    val firstScaledSizes = ValueSubject<Pair<Float, Float>>()
    val secondScaledSizes = ValueSubject<Pair<Float, Float>>()
}

class PhoneNumberViewModel(application: Application) : BaseViewModel(application) {
    val phoneNumberValidation = ValueSubject<ValidateModel>()
}

class BetLoadingViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts false, so observers see not-loading before setLoading is first called.
     */
    val isLoading = ValueSubject(false)

    fun setLoading(loading: Boolean) = isLoading.emit(loading)
}
