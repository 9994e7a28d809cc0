/*
 * Holds one course's details as nine final fields, in the shape that CourseDetailsDaoImpl writes
 * to and reads from course_details. The constructor refuses null for the id, name, type and both
 * lists. equals, hashCode and toString all cover the same nine fields in constructor order, so two
 * objects that are equal under equals always produce the same hash.
 */
package app.coursedetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class CourseDetailsEntity {
    public final boolean allowFailure;
    /**
     * The list passed to the constructor is kept as it is. final fixes the reference but not the
     * contents, so adding chapters later changes the results of equals and hashCode.
     */
    public final ArrayList<CourseChapterEntity> chapters;
    public final String courseType;
    public final double downloadSize;
    public final ArrayList<CourseGroupEntity> groups;
    public final boolean hasMetPrerequisites;
    public final String id;
    public final boolean isPacingEnabled;
    public final String name;

    /**
     * Each checkNotNullParameter throws if its argument is null, before any field is set.
     * downloadSize and the three booleans are primitives and need no check.
     */
    public CourseDetailsEntity(String id, String name, String courseType, double downloadSize, boolean hasMetPrerequisites, boolean isPacingEnabled, boolean allowFailure, ArrayList<CourseChapterEntity> chapters, ArrayList<CourseGroupEntity> groups) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        Intrinsics.checkNotNullParameter(chapters, "chapters");
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.id = id;
        this.name = name;
        this.courseType = courseType;
        this.downloadSize = downloadSize;
        this.hasMetPrerequisites = hasMetPrerequisites;
        this.isPacingEnabled = isPacingEnabled;
        this.allowFailure = allowFailure;
        this.chapters = chapters;
        this.groups = groups;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CourseDetailsEntity(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", courseType=");
        builder.append(this.courseType);
        builder.append(", downloadSize=");
        builder.append(this.downloadSize);
        builder.append(", hasMetPrerequisites=");
        builder.append(this.hasMetPrerequisites);
        builder.append(", isPacingEnabled=");
        builder.append(this.isPacingEnabled);
        builder.append(", allowFailure=");
        builder.append(this.allowFailure);
        builder.append(", chapters=");
        builder.append(this.chapters);
        builder.append(", groups=");
        builder.append(this.groups);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields with h = h*31 + fieldHash in constructor order; booleans count as 1 or
        // 0, and overflow wraps. For example, flipping allowFailure from false to true adds 961
        // (31*31) to the result, because two more fields, chapters and groups, follow it.
        int hashCode = this.id.hashCode();
        // Objects.hashCode gives 0 for null, though the constructor already rules out null for
        // these fields.
        int stringsHash = (((hashCode * 31) + Objects.hashCode(this.name)) * 31 + Objects.hashCode(this.courseType)) * 31;
        int downloadSizeHash = Double.hashCode(this.downloadSize);
        int prerequisitesHash = this.hasMetPrerequisites ? 1 : 0;
        int partial = (((stringsHash + downloadSizeHash) * 31) + prerequisitesHash) * 31;
        int pacingHash = this.isPacingEnabled ? 1 : 0;
        int withPacing = (partial + pacingHash) * 31;
        int allowFailureHash = this.allowFailure ? 1 : 0;
        return this.groups.hashCode() + ((this.chapters.hashCode() + ((withPacing + allowFailureHash) * 31)) * 31);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CourseDetailsEntity)) {
            return false;
        }
        CourseDetailsEntity courseDetailsEntity = (CourseDetailsEntity) o;
        // downloadSize is compared as a boxed Double, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with Double.hashCode. The lists compare element by element, in order.
        if (!Intrinsics.areEqual(this.id, courseDetailsEntity.id) || !Intrinsics.areEqual(this.name, courseDetailsEntity.name) || !Intrinsics.areEqual(this.courseType, courseDetailsEntity.courseType) || !Intrinsics.areEqual(Double.valueOf(this.downloadSize), Double.valueOf(courseDetailsEntity.downloadSize)) || this.hasMetPrerequisites != courseDetailsEntity.hasMetPrerequisites || this.isPacingEnabled != courseDetailsEntity.isPacingEnabled || this.allowFailure != courseDetailsEntity.allowFailure || !Intrinsics.areEqual(this.chapters, courseDetailsEntity.chapters) || !Intrinsics.areEqual(this.groups, courseDetailsEntity.groups)) {
            return false;
        }
        return true;
    }
}
