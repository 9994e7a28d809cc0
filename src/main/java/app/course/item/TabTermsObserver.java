/*
 * Rebuilds the course tab strip whenever a new terms map arrives, linking the fragment's TabLayout
 * to its ViewPager2 with tab titles from that map. The observer keeps the current mediator across
 * emissions so it can replace it on each one.
 */
package app.course.item;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.CourseTabsBinding;

import com.beltezo.app.presentation.course.listing.CoursesTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TabTermsObserver implements Observer {

    public final CoursesTabFragment fragment;

    /**
     * Null until the first terms map arrives; afterwards it holds the mediator that is currently
     * attached.
     */
    private TabLayoutMediator mediator;

    public TabTermsObserver(CoursesTabFragment fragment) {
        this.fragment = fragment;
    }

    // Observe for terms
    @Override
    public final void onChanged(Object categories) {
        CoursesTabFragment this$0 = this.fragment;
        Map termsMap = (Map) categories;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        CourseTabsBinding binding = this$0.binding;
        // Throws the uninitialized-property error if the fragment's binding is not set yet.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager = binding.viewPager;

        // A new TabLayoutMediator is attached on every terms emission after the previous one is
        // detached, and the titles come from that emission's map.
        if (mediator != null) {
            mediator.detach();
        }
        mediator = new TabLayoutMediator(
                tabLayout, viewPager, new TabTitleConfigurator((Map<String, String>) categories)
        );
        // attach throws if the ViewPager2 has no adapter yet, so the pager's adapter must be set
        // before the first terms map arrives.
        mediator.attach();

        // Logs the number of terms in this emission.
        timber.log.Timber.d("Tab terms set [terms.size=" + termsMap.size() + "]");
    }
}
