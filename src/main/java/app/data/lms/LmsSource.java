package app.data.lms;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The learner's messages from the LMS, kept in the database.
 */
public interface LmsSource {

    Object fetchMessage(boolean onlyUnread, int page, Continuation<? super Unit> $completion);
}
