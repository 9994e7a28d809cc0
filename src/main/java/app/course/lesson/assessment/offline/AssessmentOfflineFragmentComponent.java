/*
 * Declares one method that takes an AssessmentOfflineFragment; implementations decide what binding
 * it performs.
 */
package app.course.lesson.assessment.offline;

import com.beltezo.app.presentation.course.lesson.assessment.AssessmentOfflineFragment;

public interface AssessmentOfflineFragmentComponent {
    void bindFragment(AssessmentOfflineFragment assessmentOfflineFragment);
}
