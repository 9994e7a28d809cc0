package app.course.usecase.offline;

import app.data.statement.StatementStore;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineXapiLessonUseCase {

    public final StatementStore offlineXapiLessonRepository;

    /**
     * Rejects a null repository at construction, so the field is never null.
     */
    public OfflineXapiLessonUseCase(StatementStore offlineXapiLessonRepository) {
        Intrinsics.checkNotNullParameter(offlineXapiLessonRepository, "offlineXapiLessonRepository");
        this.offlineXapiLessonRepository = offlineXapiLessonRepository;
    }
}
