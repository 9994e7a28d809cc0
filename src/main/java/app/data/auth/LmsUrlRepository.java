package app.data.auth;

/**
 * The LMS host the learner entered.
 */
public interface LmsUrlRepository {

    String getDeviceId();

    void setLmsUrl(String lmsUrl);
}
