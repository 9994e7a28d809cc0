package app.message;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface MessageDao {
    /**
     * @return Only System Messages
     */
    Flow<List<Message2>> observeSystemMessages();

    /**
     * @return Only Priority
     */
    Flow<List<Message2>> observePriorityMessages();

    /**
     * Messages that clash with stored ones replace them, and the whole list goes in one
     * transaction.
     */
    void insert(List<Message2> questions);
}
