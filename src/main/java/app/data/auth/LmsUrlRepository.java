package app.data.auth;

/**
 * The LMS host the learner entered.
 */
public interface LmsUrlRepository {

    String getLmsUrl();

    void setLmsUrl(String lmsUrl);

    /**
     * The same LMS host, under the name the analytics reports give it ("client URL").
     */
    default String getClientUrl() {
        return getLmsUrl();
    }
}
