/*
 * Holds the course content source used for assessment data; the constructor rejects null, so the
 * field is always set.
 */
package app.domain.assessment;

import app.data.course.content.CourseContentSource;

import kotlin.jvm.internal.Intrinsics;

public final class AssessmentUseCase {
    public final CourseContentSource assessmentRepository;

    public AssessmentUseCase(CourseContentSource assessmentRepository) {
        Intrinsics.checkNotNullParameter(assessmentRepository, "assessmentRepository");
        this.assessmentRepository = assessmentRepository;
    }
}
