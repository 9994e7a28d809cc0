/*
 * Feeds a chapter's lesson list into its adapter and expands one lesson. Each emitted list is
 * logged with its size, the chapter id from the fragment arguments and the fragment itself. The
 * list then replaces the adapter's lessons wholesale. Finally, the first lesson whose id equals
 * the chapter id held by this observer is expanded.
 */
package app.course.chapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.detail.CourseChapterFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public final class CourseLessonsObserver implements Observer {

    public CourseLessonsObserver(CourseChapterFragment fragment, LessonItemAdapter lessonAdapter, String chapterId) {
        this.fragment = fragment;
        this.lessonCardAdapter = lessonAdapter;
        this.chapterId = chapterId;
    }

    @Override
    public final void onChanged(Object it) {
        Fragment fragment = this.fragment;
        LessonItemAdapter lessonAdapter = this.lessonCardAdapter;
        String chapterId = this.chapterId;
        List items = (List) it;
        int defaultIndex = CourseChapterFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(lessonAdapter, "$lessonCardAdapter");
        StringBuilder sb = new StringBuilder();
        sb.append("courseLessons observed with ");
        sb.append(items.size());
        sb.append(" items [chapterId: ");
        // Missing arguments log as null. The logged id comes from the arguments, while the match
        // below uses the chapterId given to the constructor.
        Bundle bundle = fragment.getArguments();
        Object found = null;
        sb.append(bundle == null ? null : bundle.getString("KEY_CHAPTER_ID"));
        sb.append(" ==> ");
        sb.append(fragment);
        sb.append(']');
        Timber.d(sb.toString());
        Intrinsics.checkNotNullExpressionValue(items, "items");
        Intrinsics.checkNotNullParameter(items, "lessons");
        // Clear followed by addAll keeps the adapter's own list object. notifyDataSetChanged then
        // redraws every row, since no diff is computed.
        lessonAdapter.lessons.clear();
        lessonAdapter.lessons.addAll(items);
        lessonAdapter.notifyDataSetChanged();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Only the first match is expanded, after the adapter has been refreshed. areEqual
            // lets a null chapterId match a lesson whose id is null. With no match, nothing is
            // expanded.
            if (Intrinsics.areEqual(((LessonItemViewModel) next).lessonId, chapterId)) {
                found = next;
                break;
            }
        }
        LessonItemViewModel modelToExpand = (LessonItemViewModel) found;
        if (modelToExpand != null) {
            modelToExpand.expand();
        }
    }

    public final LessonItemAdapter lessonCardAdapter;
    public final CourseChapterFragment fragment;
    public final String chapterId;
}
