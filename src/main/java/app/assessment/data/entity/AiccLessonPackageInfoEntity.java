/*
 * Immutable description of a lesson package: its lesson id plus a start file name, system id,
 * system vendor and launch parameters. Only lessonId is required; the other four may be null.
 * equals and hashCode handle those four with null-safe comparison and a 0 hash contribution. No
 * accessors are defined, so callers read the public final fields directly.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AiccLessonPackageInfoEntity {
    public final String lessonId;
    public final String startFileName;
    public final String systemId;
    public final String systemVendor;
    public final String launchParams;

    public AiccLessonPackageInfoEntity(String lessonId, String startFileName, String systemId, String systemVendor,
                                       String launchParams) {
        // lessonId is the only checked argument; the other four are stored as given, null
        // included.
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        this.lessonId = lessonId;
        this.startFileName = startFileName;
        this.systemId = systemId;
        this.systemVendor = systemVendor;
        this.launchParams = launchParams;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AiccLessonPackageInfoEntity)) return false;
        AiccLessonPackageInfoEntity that = (AiccLessonPackageInfoEntity) other;
        if (!Intrinsics.areEqual(this.lessonId, that.lessonId)) return false;
        if (!Intrinsics.areEqual(this.startFileName, that.startFileName)) return false;
        if (!Intrinsics.areEqual(this.systemId, that.systemId)) return false;
        if (!Intrinsics.areEqual(this.systemVendor, that.systemVendor)) return false;
        if (!Intrinsics.areEqual(this.launchParams, that.launchParams)) return false;
        // Reaching this point means all five fields matched; there is no primitive field to
        // compare last.
        return true;
    }

    @Override
    public int hashCode() {
        int result = lessonId.hashCode();
        // Each optional field adds 0 when it is null, which keeps hashCode consistent with the way
        // areEqual in equals treats two nulls as equal.
        result = result * 31 + (startFileName == null ? 0 : startFileName.hashCode());
        result = result * 31 + (systemId == null ? 0 : systemId.hashCode());
        result = result * 31 + (systemVendor == null ? 0 : systemVendor.hashCode());
        result = result * 31 + (launchParams == null ? 0 : launchParams.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AiccLessonPackageInfoEntity(lessonId=" + lessonId +
                ", startFileName=" + startFileName +
                ", systemId=" + systemId +
                ", systemVendor=" + systemVendor +
                ", launchParams=" + launchParams + ")";
    }
}
