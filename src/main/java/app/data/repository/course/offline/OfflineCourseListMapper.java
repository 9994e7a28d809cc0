/*
 * Converts a list of stored course enrollment rows into domain enrollments with the repository's
 * enrollment mapper, one element at a time and in the same order, through the androidx Function
 * interface.
 */
package app.data.repository.course.offline;

import app.assessment.data.entity.CourseEnrollmentEntity;

import java.util.ArrayList;
import java.util.List;

public final class OfflineCourseListMapper<I, O> implements androidx.arch.core.util.Function {
    public final OfflineCourseRepository repository;

    public OfflineCourseListMapper(OfflineCourseRepository offlineCourseRepository) {
        this.repository = offlineCourseRepository;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object list) {
        // The cast is unchecked: input that is not a List fails here with a ClassCastException,
        // and a wrong element type fails inside the loop.
        List<CourseEnrollmentEntity> enrollments = (List) list;
        // The capacity is the input list's size; an empty input gives an empty result.
        ArrayList enrollmentList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(enrollments, 10));
        for (CourseEnrollmentEntity courseEnrollmentEntity : enrollments) {
            enrollmentList.add(repository.courseEnrollmentMapper.toCourseEnrollment(courseEnrollmentEntity));
        }
        return enrollmentList;
    }
}
