/*
 * Stands for a private profile response that holds no state: every instance is equal, hashes to 0
 * and prints the same twelve properties, each at false or 0.
 */
package app.lms.support.profile;

public final class ProfilePrivateResponse {

    // Every property is fixed at its default, so all instances are equal.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and other types fail the instanceof test; any other ProfilePrivateResponse is
        // equal.
        if (!(other instanceof ProfilePrivateResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode(0) is 0 and each following 0*31+0 step keeps it 0, so all instances share
        // hash 0, which stays consistent with equals.
        int result = Long.hashCode(0);
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        return result;
    }

    @Override
    public String toString() {
        // The output never varies between instances; maxCourseUploadSize is the only property
        // printed as 0, the rest as false.
        StringBuilder builder = new StringBuilder();
        builder.append("ProfilePrivateResponse(");
        builder.append("defaultCourseImagesEnabled=");
        builder.append(false);
        builder.append(", ");
        builder.append("onLoginCourseEnabled=");
        builder.append(false);
        builder.append(", ");
        builder.append("hideCompletedCourses=");
        builder.append(false);
        builder.append(", ");
        builder.append("maxCourseUploadSize=");
        builder.append(0);
        builder.append(", ");
        builder.append("hideEnrolledCoursesFromCatalog=");
        builder.append(false);
        builder.append(", ");
        builder.append("isChangePasswordEnabled=");
        builder.append(false);
        builder.append(", ");
        builder.append("isChangeProfileEnabled=");
        builder.append(false);
        builder.append(", ");
        builder.append("showLeaderboardPointsInCourseDetails=");
        builder.append(false);
        builder.append(", ");
        builder.append("isLearnerSocialProfileEnabled=");
        builder.append(false);
        builder.append(", ");
        builder.append("isUserConversationsEnabled=");
        builder.append(false);
        builder.append(", ");
        builder.append("isConversationEmailNotificationsEnabled=");
        builder.append(false);
        builder.append(", ");
        builder.append("antiVirusScanningEnabled=");
        builder.append(false);
        builder.append(')');
        return builder.toString();
    }
}
