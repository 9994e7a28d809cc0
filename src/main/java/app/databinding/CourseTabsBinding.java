/*
 * Holds the container, tab strip and page pager of a course tabs layout for callers that pair tabs
 * with pages. The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding and keeps these three views; this binding has no view model variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class CourseTabsBinding extends ViewDataBinding {

    public final LinearLayout layoutContainer;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public CourseTabsBinding(Object object, View view, int n, TabItem tabItem, TabItem tabItem2, LinearLayout linearLayout, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(object, view, n);
        this.layoutContainer = linearLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }
}
