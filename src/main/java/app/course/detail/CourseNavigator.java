/*
 * Sends a tapped course or curriculum item to the right screen, choosing a single-pane or split
 * layout from a boolean resource read from the activity on every call. In single-pane mode each
 * item goes through the main NavController as an ActionShowCourseDetails built from the item id,
 * the curriculum id held here and the course type's enum name. In split mode the first CourseType
 * constant opens details in the detailPanel host. The second empties that panel and opens a
 * master-detail curriculum screen in navHostFragment. An IllegalArgumentException on that path
 * sends the details to detailPanel2 instead.
 */
package app.course.detail;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.navigation.NavController;

import app.di.ActionShowCourseDetails;

import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import timber.log.Timber;

public final class CourseNavigator {
    /**
     * Used only in single-pane mode; split-pane controllers are looked up from the activity again
     * on each call.
     */
    public final NavController navController;
    public final FragmentActivity activity;
    /**
     * Curriculum the navigated courses belong to, sent with each course id in the details action.
     */
    public final String curriculumId;

    public final void navigateToCourse(String id, CourseType courseType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        Timber.d("courseId observed as " + id + ", " + courseType);
        // Without resources the single-pane layout is used.
        Boolean useSplitLayout = Boolean.FALSE;
        Resources resources = activity.getResources();
        if (resources != null) {
            // Resource qualifiers decide this value, so the same navigator can switch between
            // split and single pane as the device configuration changes.
            useSplitLayout = Boolean.valueOf(resources.getBoolean(R.bool.useSplitLayout));
        }
        if (!useSplitLayout) {
            NavController navController = this.navController;
            String curriculumId = this.curriculumId;
            String courseTypeName = courseType.name();
            Intrinsics.checkNotNullParameter(id, "courseId");
            Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
            Intrinsics.checkNotNullParameter(courseTypeName, "courseType");
            // The course type travels as its enum constant name, so the receiving screen gets a
            // string, not the enum.
            navController.navigate(new ActionShowCourseDetails(id, curriculumId, courseTypeName));
        } else {
            try {
                // Routing depends on declaration order; in split mode an ordinal other than 0 or 1
                // navigates nowhere.
                int ordinal = courseType.ordinal();
                if (ordinal == 0) {
                    NavController detailController = Navigation.findNavController(this.activity, R.id.detailPanel);
                    String curriculumId = this.curriculumId;
                    String courseTypeName = courseType.name();
                    Intrinsics.checkNotNullParameter(id, "courseId");
                    Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
                    Intrinsics.checkNotNullParameter(courseTypeName, "courseType");
                    detailController.navigate(new ActionShowCourseDetails(id, curriculumId, courseTypeName));
                } else if (ordinal == 1) {
                    // Clear the detail panel and open the curriculum in the master pane.
                    Navigation.findNavController(this.activity, R.id.detailPanel).navigate(R.id.action_show_empty, new Bundle(), null);
                    NavController controller = Navigation.findNavController(this.activity, R.id.navHostFragment);
                    Intrinsics.checkNotNullParameter(id, "curriculumId");
                    Bundle bundle = new Bundle();
                    // Here the tapped id itself is stored as the curriculum id, under the key
                    // MasterDetailCurriculumCourseFragmentArgs.fromBundle requires.
                    bundle.putString("curriculumId", id);
                    controller.navigate(R.id.action_show_master_detail_curriculum_course, bundle, null);
                }
            } catch (IllegalArgumentException e) {
                // Catches failures from the controller lookups or navigate calls in the try block,
                // for example a layout with no controller for that panel. A failure in the
                // fallback below is not caught.
                Timber.d(String.valueOf(e.getMessage()));
                // Navigation from the first detail panel failed; use the second one instead.
                NavController fallbackController = Navigation.findNavController(this.activity, R.id.detailPanel2);
                String curriculumId = this.curriculumId;
                String courseTypeName = courseType.name();
                Intrinsics.checkNotNullParameter(id, "courseId");
                Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
                Intrinsics.checkNotNullParameter(courseTypeName, "courseType");
                fallbackController.navigate(new ActionShowCourseDetails(id, curriculumId, courseTypeName));
            }
        }
    }


    /**
     * The activity is kept so each split-pane navigation can find panel controllers by view id.
     */
    public CourseNavigator(NavController navController, FragmentActivity activity, String curriculumId) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
        this.navController = navController;
        this.activity = activity;
        this.curriculumId = curriculumId;
    }
}
