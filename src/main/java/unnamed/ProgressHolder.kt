/*
 * Holds a Lottie animation view under the name progressBar.
 */
package unnamed

import com.airbnb.lottie.LottieAnimationView

class ProgressHolder(val progressBar: LottieAnimationView)
