/*
 * Holds the three required navigation arguments of the course details screen and reads them from a
 * Bundle. fromBundle delegates to the nested factory, which rejects any key that is missing or
 * maps to null before building the value. equals, hashCode and toString compare, hash and print
 * the three strings.
 */
package app.course.chapter;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class CourseDetailsArgs {
    public final String courseId;
    public final String curriculumId;
    public final String courseType;

    /**
     * Each argument must be non-null, and a null throws here before any field is set.
     */
    public CourseDetailsArgs(String courseId2, String curriculumId2, String courseType2) {
        Intrinsics.checkNotNullParameter(courseId2, "courseId");
        Intrinsics.checkNotNullParameter(curriculumId2, "curriculumId");
        Intrinsics.checkNotNullParameter(courseType2, "courseType");
        this.courseId = courseId2;
        this.curriculumId = curriculumId2;
        this.courseType = courseType2;
    }

    public static final CourseDetailsArgs fromBundle(Bundle bundle) {
        return CourseDetailsArgsFactory.fromBundle2(bundle);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CourseDetailsArgs)) {
            return false;
        }
        CourseDetailsArgs other2 = (CourseDetailsArgs) other;
        // Two args are equal only when both ids and the type all match. areEqual would treat two
        // nulls as equal, but the constructor never lets one in.
        if (!Intrinsics.areEqual(this.courseId, other2.courseId) || !Intrinsics.areEqual(this.curriculumId, other2.curriculumId) || !Intrinsics.areEqual(this.courseType, other2.courseType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-based fold over course id, curriculum id and type, so field order
        // matters. For example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, and overflow simply
        // wraps.
        return this.courseType.hashCode() + (this.courseId.hashCode() * 31 + this.curriculumId.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder E = new StringBuilder("CourseDetailsFragmentArgs(courseId=");
        E.append(this.courseId);
        E.append(", curriculumId=");
        E.append(this.curriculumId);
        E.append(", courseType=");
        return E.append(this.courseType).append(')').toString();
    }

    public static final class CourseDetailsArgsFactory {
        public static final CourseDetailsArgs fromBundle2(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(CourseDetailsArgs.class.getClassLoader());
            // containsKey separates a missing key from one stored as null. Both cases throw, but
            // with different messages.
            if (!bundle.containsKey("courseId")) {
                throw new IllegalArgumentException("Required argument \"courseId\" is missing and does not have an android:defaultValue");
            }
            String courseId = bundle.getString("courseId");
            if (courseId == null) {
                throw new IllegalArgumentException("Argument \"courseId\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("curriculumId")) {
                throw new IllegalArgumentException("Required argument \"curriculumId\" is missing and does not have an android:defaultValue");
            }
            String curriculumId = bundle.getString("curriculumId");
            if (curriculumId == null) {
                throw new IllegalArgumentException("Argument \"curriculumId\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("courseType")) {
                throw new IllegalArgumentException("Required argument \"courseType\" is missing and does not have an android:defaultValue");
            }
            String courseType = bundle.getString("courseType");
            if (courseType == null) {
                throw new IllegalArgumentException("Argument \"courseType\" is marked as non-null but was passed a null value.");
            }
            // Reached only when all three strings are present and non-null.
            return new CourseDetailsArgs(courseId, curriculumId, courseType);
        }
    }
}
