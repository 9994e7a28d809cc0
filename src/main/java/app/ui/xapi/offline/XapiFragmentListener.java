/*
 * Callback contract that receives the offline xAPI lesson fragment once it is ready.
 */
package app.ui.xapi.offline;

import com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineFragment;

public interface XapiFragmentListener {
    void onFragmentReady(TinCanLessonOfflineFragment tinCanLessonOfflineFragment);
}
