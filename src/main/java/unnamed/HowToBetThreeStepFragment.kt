/*
 * Shows one page of a six-page how-to guide. The page index arrives as the INT argument in
 * onCreate, and onViewCreated uses it to show only the matching step layout and to pick the title
 * and figure. inflateBinding builds the HowToBetThreeBinding by finding eight child views by id,
 * and returns null if any is absent. Pages 0, 2, 3 and 5 are titled with step numbers 1 to 4,
 * while pages 1 and 4 use the keypad and reorder titles, so the step shown is not the page index
 * plus one.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evneren.eightpm4d.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class HowToBetThreeStepFragment : BaseFragment() {

    /**
     * Null until onCreate reads arguments, and stays null when the fragment has no arguments.
     */
    var stepIndex: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for an absent key, so arguments without INT select the first
        // page instead of leaving stepIndex null.
        arguments?.let { stepIndex = it.getInt("INT") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as HowToBetThreeBinding).apply {
            val figureImageView = figureImageView
            val titleTextView = titleTextView

            // Each check is false for a null index, so a null or out-of-range index hides all six
            // layouts. For index 3, only stepFourLinearLayout is visible.
            ViewUtils.setVisible(stepOneLinearLayout, stepIndex?.let { it == 0 } == true)
            ViewUtils.setVisible(
                stepTwoLinearLayout,
                stepIndex?.let { it == 1 } == true
            )
            ViewUtils.setVisible(
                stepThreeLinearLayout,
                stepIndex?.let { it == 2 } == true
            )
            ViewUtils.setVisible(
                stepFourLinearLayout,
                stepIndex?.let { it == 3 } == true
            )
            ViewUtils.setVisible(
                stepFiveLinearLayout,
                stepIndex?.let { it == 4 } == true
            )
            ViewUtils.setVisible(stepSixLinearLayout, stepIndex?.let { it == 5 } == true)


            // There is no else branch, so a null or other index keeps the layout's default title
            // and image.
            when (stepIndex) {
                0 -> {
                    titleTextView.text = getString(R.string.step_with_value, "1")
                    figureImageView.setImageDrawable(resourceManager().context.getDrawable(R.drawable.ic_how_to_bet_three_step_1))
                }

                1 -> {
                    titleTextView.text = getString(R.string.keypad_function)
                    figureImageView.setImageDrawable(resourceManager().context.getDrawable(R.drawable.ic_how_to_bet_three_step_2))
                }

                2 -> {
                    titleTextView.text = getString(R.string.step_with_value, "2")
                    figureImageView.setImageDrawable(resourceManager().context.getDrawable(R.drawable.ic_how_to_bet_three_step_3))
                }

                3 -> {
                    titleTextView.text = getString(R.string.step_with_value, "3")
                    figureImageView.setImageDrawable(resourceManager().context.getDrawable(R.drawable.ic_how_to_bet_three_step_4))
                }

                4 -> {
                    titleTextView.text = getString(R.string.reorder_and_cancel)
                    figureImageView.setImageDrawable(resourceManager().context.getDrawable(R.drawable.ic_how_to_bet_three_step_5))
                }

                5 -> {
                    titleTextView.text = getString(R.string.step_with_value, "4")
                    figureImageView.setImageDrawable(resourceManager().context.getDrawable(R.drawable.ic_how_to_bet_three_step_6))
                }
            }

        }

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BindingHolder? {
        val layoutRes = R.layout.fragment_how_to_bet_three
        // Inflated with attachToParent false, so the inflated root is returned, not the container.
        val view = inflater.inflate(layoutRes, container, false)

        // Child views in the order the binding constructor takes them
        val ids = intArrayOf(
            R.id.figureImageView,
            R.id.stepFiveLinearLayout,
            R.id.stepFourLinearLayout,
            R.id.stepOneLinearLayout,
            R.id.stepSixLinearLayout,
            R.id.stepThreeLinearLayout,
            R.id.stepTwoLinearlayout,
            R.id.titleTextView
        )

        // map is inline, so return null inside the lambda exits inflateBinding at the first absent
        // id, after Logger.fail reports that id's resource name. views[6] is the stepTwo layout,
        // whose id is spelled stepTwoLinearlayout.
        val views = ids.map {
            ViewLookup.findChildViewById<View>(view, it) ?: run {
                Logger.fail("Missing required view with ID: ${view.resources.getResourceName(it)}")
                return null
            }
        }

        // The root must be a NestedScrollView and each found view must match its cast, or this
        // throws ClassCastException.
        return HowToBetThreeBinding(
            view as NestedScrollView,
            views[0] as SimpleDraweeView,
            views[1] as LinearLayout,
            views[2] as LinearLayout,
            views[3] as LinearLayout,
            views[4] as LinearLayout,
            views[5] as LinearLayout,
            views[6] as LinearLayout,
            views[7] as MaterialTextView
        )
    }
}
