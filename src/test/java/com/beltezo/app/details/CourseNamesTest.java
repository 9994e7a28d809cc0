package com.beltezo.app.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.course.listing.search.binding.LiveDataUtils;
import app.ext.AppExtensionsKt;

import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.domain.type.course.EnrollmentStatus;

import org.junit.Test;

/** The rule the details jobs rest on: the LMS's type and status names and the stored enum names read alike. */
public class CourseNamesTest {

    @Test
    public void lmsAndStoredCourseTypesReadAlike() {
        assertEquals(CourseType.ONLINE_COURSE, AppExtensionsKt.toCourseType("OnlineCourse"));
        assertEquals(CourseType.CURRICULUM, AppExtensionsKt.toCourseType("Curriculum"));
        assertEquals(CourseType.ONLINE_COURSE, AppExtensionsKt.toCourseType(AppExtensionsKt.getCourseTypeName(CourseType.ONLINE_COURSE)));
    }

    @Test
    public void lmsAndStoredEnrolmentStatusesReadAlike() {
        assertEquals(EnrollmentStatus.COMPLETED, AppExtensionsKt.toEnrollmentStatus("Complete"));
        assertEquals(EnrollmentStatus.NOT_COMPLETE, AppExtensionsKt.toEnrollmentStatus("NotComplete"));
        assertEquals(EnrollmentStatus.PENDING_APPROVAL, AppExtensionsKt.toEnrollmentStatus("PendingApproval"));
        assertEquals(EnrollmentStatus.IN_PROGRESS, AppExtensionsKt.toEnrollmentStatus("IN_PROGRESS"));
        assertNull(AppExtensionsKt.toEnrollmentStatus(null));
    }

    /** The LMS's texts (the course terms notice among them) fill their {n} places and keep a percent sign as it is. */
    @Test
    public void lmsTextsKeepTheirPercentSigns() {
        assertEquals("80% of Safety", LiveDataUtils.formatTerm("{0}% of {1}", 80, "Safety"));
    }
}
