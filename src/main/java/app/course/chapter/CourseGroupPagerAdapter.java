/*
 * Pager adapter with one page per course group, building each page as a CourseGroupFragment and
 * styling each tab from its group. For page i it reads group i from the course details, collects
 * that group's course ids in order, and puts the curriculum id, group id and course ids into the
 * fragment's arguments bundle. The page count comes from the base class. Pages are created lazily
 * per position, so the details must not change order while the pager is shown.
 */
package app.course.chapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.beltezo.app.domain.type.course.CompletableGroup;
import com.beltezo.app.domain.type.course.Course;
import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseGroup;
import com.beltezo.app.presentation.course.detail.CourseGroupFragment;
import com.google.android.material.tabs.TabLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CourseGroupPagerAdapter extends CurriculumPagerAdapter {
    public CourseGroupPagerAdapter(Fragment fragment, CourseDetails courseDetails, String itemId) {
        // No chapter id is passed to the base class, only the item id.
        super(fragment, courseDetails, null, itemId);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(courseDetails, "courseDetails");
    }

    @Override
    public void configureTab(TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Position i indexes the group list directly, so tab positions line up with group order.
        CompletableGroupTabsKt.configureTab((CompletableGroup) this.courseDetails.getGroups().get(i), tab);
    }

    @Override
    public Fragment createFragment(int i) {
        CourseDetails courseDetails = this.courseDetails;
        // The course details id serves as the curriculum id of every page.
        String curriculumId = courseDetails.getId();
        String groupId = ((CourseGroup) courseDetails.getGroups().get(i)).getId();
        Iterable courses = ((CourseGroup) courseDetails.getGroups().get(i)).getCourses();
        // Presizes the id list to the course collection's size, or to 10 when that size is
        // unknown, then fills it in course order.
        Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(courses, 10));
        Iterator it = courses.iterator();
        while (it.hasNext()) {
            ids.add(((Course) it.next()).getId());
        }
        // Copied into an ArrayList because Bundle.putStringArrayList takes that type.
        ArrayList courseIds = new ArrayList(ids);
        Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(courseIds, "courseIds");
        CourseGroupFragment courseGroupFragment = new CourseGroupFragment();
        Bundle bundle = new Bundle();
        // Arguments go into a Bundle so they survive the fragment manager recreating the page
        // fragment.
        bundle.putString("KEY_CURRICULUM_ID", curriculumId);
        bundle.putString("KEY_GROUP_ID", groupId);
        bundle.putStringArrayList("KEY_COURSE_IDS", courseIds);
        courseGroupFragment.setArguments(bundle);
        return courseGroupFragment;
    }
}
