package app.data.course.progress;

import kotlin.coroutines.Continuation;

/**
 * The web player link that launches a lesson of an online course.
 */
public interface ProgressSource {

    Object getLaunchUrl(String courseId, String lessonId, String azureChallenge, String azureVerifier, Continuation<? super String> $completion);
}
