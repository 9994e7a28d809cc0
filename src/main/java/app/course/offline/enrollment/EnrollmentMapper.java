/*
 * Converts between the stored enrollment entity and the domain CourseEnrollment, and merges a
 * server enrollment response into a domain object. Entity instants become ZonedDateTime in the
 * device's default zone and go back to instants on the way out. Response dates arrive as text and
 * are parsed with a lazily built UTC formatter supplied by IsoFormatterProvider. updateEnrollment
 * changes the given CourseEnrollment in place and then returns a new entity built from it, so the
 * caller gets both the updated object and a row ready to store.
 */
package app.course.offline.enrollment;

import app.ext.AppExtensionsKt;

import app.assessment.data.entity.CourseEnrollmentEntity;
import com.beltezo.app.domain.type.course.CourseEnrollmentResponse;
import com.beltezo.app.domain.type.course.EnrollmentStatus;
import com.beltezo.app.domain.type.course.offline.CourseEnrollment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class EnrollmentMapper {
	/**
	 * Built on first use and then reused; the formatter has its zone fixed to UTC, so date-time
	 * text without an offset is read as a UTC instant.
	 */
	public final Lazy dateFormatter = LazyKt.lazy(IsoFormatterProvider.instance);

	/**
	 * Copies each field one for one and turns the status string into an enum with
	 * toEnrollmentStatus. The same entity shows different wall-clock times on devices in different
	 * zones, while the instant stays the same.
	 */
	public final CourseEnrollment toCourseEnrollment(CourseEnrollmentEntity courseEnrollmentEntity) {
		Intrinsics.checkNotNullParameter(courseEnrollmentEntity, "courseEnrollmentEntity");
		String str = courseEnrollmentEntity.courseId;
		float progress = courseEnrollmentEntity.progress;
		String str2 = courseEnrollmentEntity.enrollmentStatus;
		EnrollmentStatus enrollmentStatus = AppExtensionsKt.toEnrollmentStatus(str2);
		boolean z = courseEnrollmentEntity.downloaded;
		boolean z2 = courseEnrollmentEntity.syncNeeded;
		int i = courseEnrollmentEntity.failToSyncCount;
		ZonedDateTime ofInstant = ZonedDateTime.ofInstant(courseEnrollmentEntity.accessDate, ZoneId.systemDefault());
		Intrinsics.checkNotNullExpressionValue(ofInstant, "ofInstant(courseEnrollmentEntity.accessDate, ZoneId.systemDefault())");
		ZonedDateTime ofInstant2 = ZonedDateTime.ofInstant(courseEnrollmentEntity.dueDate, ZoneId.systemDefault());
		Intrinsics.checkNotNullExpressionValue(ofInstant2, "ofInstant(courseEnrollmentEntity.dueDate, ZoneId.systemDefault())");
		ZonedDateTime ofInstant3 = ZonedDateTime.ofInstant(courseEnrollmentEntity.expiryDate, ZoneId.systemDefault());
		Intrinsics.checkNotNullExpressionValue(ofInstant3, "ofInstant(courseEnrollmentEntity.expiryDate, ZoneId.systemDefault())");
		return new CourseEnrollment(str, progress, enrollmentStatus, z, z2, i, ofInstant, ofInstant2, ofInstant3);
	}

	public final CourseEnrollmentEntity updateEnrollment(CourseEnrollmentResponse courseEnrollmentResponse, CourseEnrollment courseEnrollment) {
		Intrinsics.checkNotNullParameter(courseEnrollmentResponse, "courseEnrollmentResponse");
		Intrinsics.checkNotNullParameter(courseEnrollment, "courseEnrollment");
		// A null progress or status in the response keeps the current value. Dates have no such
		// guard: a null date string becomes the epoch through parseDate and overwrites the
		// existing date.
		Number progress2 = courseEnrollmentResponse.getProgress();
		if (progress2 != null) {
			courseEnrollment.setProgress(progress2.floatValue());
		}
		String enrollmentStatus = courseEnrollmentResponse.getEnrollmentStatus();
		if (enrollmentStatus != null) {
			courseEnrollment.setEnrollmentStatus(AppExtensionsKt.toEnrollmentStatus(enrollmentStatus));
		}
		ZonedDateTime ofInstant = ZonedDateTime.ofInstant(parseDate(courseEnrollmentResponse.getAccessDate()), ZoneId.systemDefault());
		Intrinsics.checkNotNullExpressionValue(ofInstant, "ofInstant(parseDate(courseEnrollmentResponse.accessDate), ZoneId.systemDefault())");
		courseEnrollment.setAccessDate(ofInstant);
		ZonedDateTime ofInstant2 = ZonedDateTime.ofInstant(parseDate(courseEnrollmentResponse.getDueDate()), ZoneId.systemDefault());
		Intrinsics.checkNotNullExpressionValue(ofInstant2, "ofInstant(parseDate(courseEnrollmentResponse.dueDate), ZoneId.systemDefault())");
		courseEnrollment.setDueDate(ofInstant2);
		ZonedDateTime ofInstant3 = ZonedDateTime.ofInstant(parseDate(courseEnrollmentResponse.getExpiryDate()), ZoneId.systemDefault());
		Intrinsics.checkNotNullExpressionValue(ofInstant3, "ofInstant(parseDate(courseEnrollmentResponse.expiryDate), ZoneId.systemDefault())");
		courseEnrollment.setExpiryDate(ofInstant3);
		Intrinsics.checkNotNullParameter(courseEnrollment, "courseEnrollment");
		String courseId = courseEnrollment.getCourseId();
		// From here the entity is built from the updated domain object, so downloaded, syncNeeded
		// and failToSyncCount pass through unchanged from the input.
		float progress3 = courseEnrollment.getProgress();
		// Status is converted back to its stored string, so round-tripping needs toEnrollmentStatus and
		// getEnrollmentStatusName to agree.
		String status = AppExtensionsKt.getEnrollmentStatusName(courseEnrollment.getEnrollmentStatus());
		boolean downloaded = courseEnrollment.getDownloaded();
		boolean syncNeeded = courseEnrollment.getSyncNeeded();
		int failToSyncCount = courseEnrollment.getFailToSyncCount();
		// toInstant drops the zone, so going entity to domain to entity keeps the same instant.
		Instant accessDate = courseEnrollment.getAccessDate().toInstant();
		Intrinsics.checkNotNullExpressionValue(accessDate, "courseEnrollment.accessDate.toInstant()");
		Instant dueDate = courseEnrollment.getDueDate().toInstant();
		Intrinsics.checkNotNullExpressionValue(dueDate, "courseEnrollment.dueDate.toInstant()");
		Instant expiryDate = courseEnrollment.getExpiryDate().toInstant();
		Intrinsics.checkNotNullExpressionValue(expiryDate, "courseEnrollment.expiryDate.toInstant()");
		return new CourseEnrollmentEntity(courseId, progress3, status, downloaded, syncNeeded, failToSyncCount, accessDate, dueDate, expiryDate);
	}

	// Missing dates fall back to the epoch.
	public final Instant parseDate(String str) {
		Instant instant;
		if (str == null) {
			instant = null;
		} else {
			// Instant::from never yields null, and text that doesn't parse throws
			// DateTimeParseException out of this method and out of updateEnrollment instead of
			// falling back to the epoch.
			instant = ((DateTimeFormatter) this.dateFormatter.getValue()).parse(str, Instant::from);
		}
		// Only a null input reaches this branch; an empty string is not null and goes to the
		// parser.
		if (instant == null) {
			instant = Instant.EPOCH;
			Intrinsics.checkNotNullExpressionValue(instant, "EPOCH");
		}
		return instant;
	}
}
