package app.course.detail;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.navigation.NavController;

import app.di.ActionShowCourseDetails;

import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.learn.R;

import d.y.c.j_2;

import j.p.c.m_2;

import s.a.a;

/**
 * Opens course details either in the single nav graph or, on split layouts, in the detail or
 * master panel chosen by course type.
 */
public final class CourseNavigator {
    public final NavController navController;
    public final m_2 activity;
    /**
     * Passed with every course-details action except the ordinal 1 split branch, which does not
     * use it.
     */
    public final String curriculumId;

    public final void navigateToCourse(String id, CourseType courseType) {
        j_2.e(id, "id");
        j_2.e(courseType, "courseType");
        a.a("courseId observed as " + id + ", " + courseType);
        // Without resources the single-pane layout is used.
        Boolean useSplitLayout = Boolean.FALSE;
        Resources resources = activity.getResources();
        if (resources != null) {
            useSplitLayout = Boolean.valueOf(resources.getBoolean(R.bool.useSplitLayout));
        }
        if (!useSplitLayout) {
            NavController navController = this.navController;
            String curriculumId = this.curriculumId;
            String courseTypeName = courseType.name();
            j_2.e(id, "courseId");
            j_2.e(curriculumId, "curriculumId");
            j_2.e(courseTypeName, "courseType");
            navController.navigate(new ActionShowCourseDetails(id, curriculumId, courseTypeName));
        } else {
            try {
                // Routing follows CourseType declaration order. In the split layout, any ordinal
                // other than 0 or 1 navigates nowhere.
                int ordinal = courseType.ordinal();
                if (ordinal == 0) {
                    NavController detailController = j.p.a.C(this.activity, R.id.detailPanel);
                    String curriculumId = this.curriculumId;
                    String courseTypeName = courseType.name();
                    j_2.e(id, "courseId");
                    j_2.e(curriculumId, "curriculumId");
                    j_2.e(courseTypeName, "courseType");
                    detailController.navigate(new ActionShowCourseDetails(id, curriculumId, courseTypeName));
                } else if (ordinal == 1) {
                    // Clear the detail panel and open the curriculum in the master pane.
                    j.p.a.C(this.activity, R.id.detailPanel).navigate(R.id.action_show_empty, new Bundle(), null);
                    // On this path the selected id itself is sent as curriculumId, and
                    // this.curriculumId is not used.
                    NavController controller = j.p.a.C(this.activity, R.id.navHostFragment);
                    j_2.e(id, "curriculumId");
                    Bundle bundle = new Bundle();
                    bundle.putString("curriculumId", id);
                    controller.navigate(R.id.action_show_master_detail_curriculum_course, bundle, null);
                }
            } catch (IllegalArgumentException e) {
                a.a(String.valueOf(e.getMessage()));
                // Navigation from the first detail panel failed; use the second one instead.
                NavController fallbackController = j.p.a.C(this.activity, R.id.detailPanel2);
                String curriculumId = this.curriculumId;
                String courseTypeName = courseType.name();
                j_2.e(id, "courseId");
                j_2.e(curriculumId, "curriculumId");
                j_2.e(courseTypeName, "courseType");
                fallbackController.navigate(new ActionShowCourseDetails(id, curriculumId, courseTypeName));
            }
        }
    }


    public CourseNavigator(NavController navController, m_2 activity, String curriculumId) {
        j_2.e(navController, "navController");
        j_2.e(activity, "activity");
        j_2.e(curriculumId, "curriculumId");
        this.navController = navController;
        this.activity = activity;
        this.curriculumId = curriculumId;
    }
}
