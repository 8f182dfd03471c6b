/*
 * Holds five views for a tabbed screen: a TabLayout, a RecyclerView, a MaterialButton and a
 * ViewPager2, plus the LinearLayout that getRoot returns to BindingHolder callers.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTabsBinding implements BindingHolder {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final MaterialButton button;
    public final ViewPager2 pager;

    /**
     * All references are final and set once here. No null checks are made, so callers must pass
     * fully resolved views.
     */
    public FragmentTabsBinding(LinearLayout root, TabLayout tabLayout, RecyclerView recyclerView, MaterialButton button, ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.button = button;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
