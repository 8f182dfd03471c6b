/*
 * Two how-to screens. The bet two screen has no body of its own and takes everything from
 * BaseActivity.
 */
package com.evneren.eightpm4d.module.bet.ui.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.evneren.eightpm4d.R
import unnamed.BaseActivity
import unnamed.BindingHolder
import unnamed.FragmentListAdapter
import unnamed.HowToBetThreeStepFragment

class HowToBetTwoActivity : BaseActivity()

/** The six pages of the bet three tutorial, one HowToBetThreeStepFragment each. */
class HowToBetThreeActivity : BaseActivity() {
    override fun getToolbarTitle(): String = getString(R.string.how_to_bet)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager2(this)
        setBinding(BindingHolder { pager })
        pager.adapter = FragmentListAdapter(this).apply {
            // Each page gets its index, 0 to 5, in "INT", so one fragment class can show every
            // step.
            repeat(6) { fragments += HowToBetThreeStepFragment().apply { arguments = bundleOf("INT" to it) } }
        }
    }
}
