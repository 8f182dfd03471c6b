/*
 * Builds the referral screen with three pages in a ViewPager2 and a TabLayout showing their
 * titles. Lookup runs in two stages. A missing pagerLayout is reported and returns at once. A
 * missing tab layout or view pager is searched for and reported within pagerLayout. Pages are
 * added to the adapter, then the adapter is assigned, then the TabLayoutMediator is attached. This
 * order matters because attach() throws when the ViewPager2 has no adapter.
 */
package com.evneren.eightpm4d.module.turnover.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.eightpm4d.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.BaseActivity
import unnamed.BonusCommissionFragment
import unnamed.ListenerHolder
import unnamed.Logger
import unnamed.PageItem
import unnamed.ReferralFragment
import unnamed.ReferralPagerAdapter
import unnamed.ReferralUserFragment
import unnamed.TurnoverBinding
import unnamed.ViewFinder

class TurnoverActivity : BaseActivity() {

    override fun getToolbarTitle(): String = getString(R.string.my_referral)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_my_referral, null, false)
        val pagerLayout = ViewFinder.findChildViewById<View>(view, R.id.pagerLayout)
        if (pagerLayout == null) {
            Logger.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.pagerLayout))
            return
        }
        // Views inside the pager layout; the id of the first missing one is reported
        var missingId = R.id.tabLayout
        // Success leaves through the inner `return`, so the log after the block runs only when a
        // lookup returned early.
        run {
            val tabLayout = ViewFinder.findChildViewById(pagerLayout, R.id.tabLayout) as TabLayout?
                ?: return@run
            missingId = R.id.viewPager
            val viewPager = ViewFinder.findChildViewById(pagerLayout, R.id.viewPager) as ViewPager2?
                ?: return@run

            // first holds the pager layout and second the tab layout; the mediator reads the tab
            // layout back from second with a cast.
            val pagerBinding = ListenerHolder()
            pagerBinding.first = pagerLayout as RelativeLayout
            pagerBinding.second = tabLayout
            val binding = TurnoverBinding(view as LinearLayout, pagerBinding)

            val viewPagerAdapter = ReferralPagerAdapter(supportFragmentManager, lifecycle)

            val items = arrayListOf(
                PageItem(getString(R.string.my_referral), ReferralFragment()),
                PageItem(getString(R.string.my_referral_user), ReferralUserFragment()),
                PageItem(getString(R.string.bonus_commission), BonusCommissionFragment()),
            )
            // map is used only for its side effect, and null fragments are skipped. With these
            // three items the adapter holds ReferralFragment, ReferralUserFragment and
            // BonusCommissionFragment in that order.
            items.map { it.fragment?.let { viewPagerAdapter.fragments.add(it) } }

            viewPager.adapter = viewPagerAdapter

            // Titles come from items by position, so the tab at position 1 shows the
            // my_referral_user string.
            TabLayoutMediator(pagerBinding.second as TabLayout, viewPager) { tab, position ->
                tab.text = items[position].title
            }.attach()

            // Keeps one page on each side of the current one alive. For example, on page 0, page 1
            // is also created.
            viewPager.offscreenPageLimit = 1

            setBinding(binding)
            readyEvent.emit(Unit)
            return
        }
        Logger.fail("Missing required view with ID: " + pagerLayout.resources.getResourceName(missingId))
    }

    override fun hasBackButton(): Boolean = true

}
