/*
 * Pull-to-refresh container whose header is a Lottie animation above a status text, both centered
 * in a vertical LinearLayout that init adds as a child. Listeners on the base layout drive the
 * header: pull progress picks the text, and a refresh switches to the loading text. The start and
 * stop overrides resume or pause the animation after the base behaviour runs.
 */
package com.evneren.eightpm4d.common.view

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.evneren.eightpm4d.R
import unnamed.PullToRefreshLayout

class LottieAnimatorSwipeRefreshLayout(context: Context, set: AttributeSet?) :
    PullToRefreshLayout(context, set, 0) {

    private var animationRawRes = -1

    /**
     * The lazy body reads animationRawRes on first access. Init assigns the raw resource before
     * container.addView first touches this property, so setAnimation gets the real resource and
     * not the initial -1.
     */
    private val lottieAnimationView: LottieAnimationView by lazy {
        LottieAnimationView(context).apply { setAnimation(animationRawRes) }
    }
    private val swipeDescriptionTextView: TextView by lazy { TextView(context) }


    init {
        animationRawRes = R.raw.lottie_loader

        //construct the swipe description
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER
        container.addView(lottieAnimationView)
        container.addView(swipeDescriptionTextView)
        addView(container)

        //set update status when pull down
        onPullListeners.add { percent: Float ->
            lottieAnimationView.resumeAnimation()

            // A percent below 1.0 means the pull has not reached the threshold: 0.6 shows the
            // pull-down text, while 1.0 or more shows the release text.
            if (percent < 1.0f) {
                swipeDescriptionTextView.text = context.getString(R.string.pull_down_to_refresh)
            } else {
                swipeDescriptionTextView.text = context.getString(R.string.release_to_refresh)
            }
        }

        //set as loading state
        onRefreshListeners.add {
            lottieAnimationView.resumeAnimation()
            swipeDescriptionTextView.text = context.getString(R.string.loading)
        }
    }

    override fun startRefreshAnimation() {
        super.startRefreshAnimation()

        lottieAnimationView.resumeAnimation()
    }

    override fun stopRefreshAnimation() {
        super.stopRefreshAnimation()

        // Pausing keeps the current frame, so the next resumeAnimation continues from the same
        // point.
        lottieAnimationView.pauseAnimation()
    }

    /**
     * color is a color int used directly in the filter. KeyPath("**") matches
     * every layer, so the whole animation is tinted with SRC_ATOP.
     */
    fun setColorSchemeColors(color: Int) {
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        lottieAnimationView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback<ColorFilter>(filter))
    }
}
