/*
 * Builds the pages and tabs of the course pager from one list, courseDetails.getChapters(),
 * indexed by position, so tab i and page i always describe the same chapter. configureTab passes
 * chapter i to the shared CompletableGroup tab styling. createFragment builds a new
 * CourseChapterFragment whose arguments carry the course id, chapter i's id and the base class's
 * chapterId and itemId fields.
 */
package app.course.chapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.beltezo.app.domain.type.course.CourseChapter;
import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.presentation.course.detail.CourseChapterFragment;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * One page per chapter of an online course. The curriculum id, if any, is kept as chapterId and
 * handed to every page together with the lesson to resume.
 */
public final class CourseChapterPagerAdapter extends CurriculumPagerAdapter {
    public CourseChapterPagerAdapter(Fragment fragment, CourseDetails courseDetails, String curriculumId, String resumedLessonId) {
        super(fragment, courseDetails, curriculumId, resumedLessonId);
        // The null checks run only after super has received the arguments, because a Java
        // constructor must call super first. curriculumId and resumedLessonId are not checked, and
        // a null one reaches the bundle as null.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(courseDetails, "courseDetails");
    }

    @Override
    public void configureTab(TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // A position past the end of the chapter list throws from get, the same as in
        // createFragment.
        CompletableGroupTabsKt.configureTab(this.courseDetails.getChapters().get(i), tab);
    }

    @Override
    public Fragment createFragment(int i) {
        CourseChapter chapter = this.courseDetails.getChapters().get(i);
        CourseChapterFragment courseChapterFragment = new CourseChapterFragment();
        // Each page gets a new Bundle, so pages share no argument object; among pages built from
        // the same state, only the chapter id differs.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COURSE_ID", this.courseDetails.getId());
        bundle.putString("KEY_CHAPTER_ID", chapter.getId());
        bundle.putString("KEY_CURRICULUM_ID", this.chapterId);
        bundle.putString("KEY_RESUMED_LESSON_ID", this.itemId);
        courseChapterFragment.setArguments(bundle);
        return courseChapterFragment;
    }
}
