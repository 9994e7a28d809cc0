/*
 * Reads and holds the required, non-null curriculumId navigation argument for the master-detail
 * curriculum screen. fromBundle throws IllegalArgumentException when the key is absent or its
 * value is null. Instances compare, hash and print by that one id.
 */
package app.course.detail;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class MasterDetailCurriculumCourseFragmentArgs {

    public final String curriculumId;

    public static final MasterDetailCurriculumCourseFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before reading, so any parceled values in the bundle are
        // unmarshalled with this app's classes.
        bundle.setClassLoader(MasterDetailCurriculumCourseFragmentArgs.class.getClassLoader());
        // A key that is present but holds null passes this check and is rejected below with a
        // different message.
        if (!bundle.containsKey("curriculumId")) {
            throw new IllegalArgumentException("Required argument \"curriculumId\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("curriculumId");
        if (string != null) {
            return new MasterDetailCurriculumCourseFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"curriculumId\" is marked as non-null but was passed a null value.");
    }

    public MasterDetailCurriculumCourseFragmentArgs(String curriculumId) {
        Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
        this.curriculumId = curriculumId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MasterDetailCurriculumCourseFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.curriculumId, ((MasterDetailCurriculumCourseFragmentArgs) obj).curriculumId);
    }

    public int hashCode() {
        return this.curriculumId.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MasterDetailCurriculumCourseFragmentArgs(curriculumId=");
        return builder.append(this.curriculumId).append(')').toString();
    }
}
