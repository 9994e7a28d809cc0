/*
 * Builds the details pager whenever course details are emitted. The course type's ordinal picks a
 * chapter adapter (0) or a group adapter (1), and each is given the view model's resume lesson.
 * The view pager then gets, in this order, a page callback, the adapter, the saved scroll position
 * and a tab mediator. Any access to the fragment's binding throws if it is still null.
 */
package app.course.chapter;

import androidx.viewpager2.widget.ViewPager2;
import androidx.lifecycle.Observer;

import app.databinding.CourseDetailsBinding;
import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDetailsPagerObserver implements Observer {

    public CourseDetailsPagerObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        CourseDetailsFragment fragment = this.fragment;
        CourseDetails courseDetails = (CourseDetails) it;
        int defaultIndex = CourseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CurriculumPagerAdapter adapter;
        int ordinal = courseDetails.getCourseType().ordinal();
        if (ordinal == 0) {
            Intrinsics.checkNotNullExpressionValue(courseDetails, "courseDetails");
            CourseDetailsArgs courseDetailsArgs = fragment.args;
            // With no args held by the fragment, the chapter adapter gets a null curriculum id.
            String curriculumId = courseDetailsArgs == null ? null : courseDetailsArgs.curriculumId;
            String resumeLessonId = fragment.getViewModel().resolveResumeLessonId(courseDetails);
            adapter = new CourseChapterPagerAdapter(fragment, courseDetails, curriculumId, resumeLessonId);
        } else if (ordinal == 1) {
            Intrinsics.checkNotNullExpressionValue(courseDetails, "courseDetails");
            adapter = new CourseGroupPagerAdapter(fragment, courseDetails, fragment.getViewModel().resolveResumeLessonId(courseDetails));
        } else {
            // Only ordinals 0 and 1 are handled, and any other course type throws here.
            throw new NoWhenBranchMatchedException();
        }
        CourseDetailsBinding courseDetailsBinding = fragment.binding;
        // The binding is read again before each step, and a null at any step throws instead of
        // skipping the rest.
        if (courseDetailsBinding != null) {
            ViewPager2 viewPager2 = courseDetailsBinding.viewPager;
            SelectedPageCallback selectedCallback = new SelectedPageCallback(fragment);
            // A new callback is registered on every emission, and each one writes the selected
            // page into the fragment's scrollPosition.
            viewPager2.registerOnPageChangeCallback(selectedCallback);
            CourseDetailsBinding courseDetailsBinding2 = fragment.binding;
            if (courseDetailsBinding2 != null) {
                courseDetailsBinding2.viewPager.setAdapter(adapter);
                CourseDetailsBinding courseDetailsBinding3 = fragment.binding;
                if (courseDetailsBinding3 != null) {
                    // Restores the page kept in scrollPosition, with a smooth scroll.
                    courseDetailsBinding3.viewPager.setCurrentItem(fragment.scrollPosition, true);
                    CourseDetailsBinding courseDetailsBinding4 = fragment.binding;
                    if (courseDetailsBinding4 != null) {
                        // The mediator needs the adapter to be set already. attach creates the
                        // tabs from the pager's items, and the adapter's configureTab sets up each
                        // tab.
                        new TabLayoutMediator(courseDetailsBinding4.tabLayout, courseDetailsBinding4.viewPager, adapter::configureTab).attach();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final CourseDetailsFragment fragment;
}
