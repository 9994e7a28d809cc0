package app.lesson.content

import com.beltezo.app.domain.type.lesson.LessonContentResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Wraps each upstream resource with the same labels map. Emits one event per value, so an empty
 * upstream emits nothing.
 */
class LessonMappedFlow(
    private val upstream: Flow<LessonContentResource>,
    private val lessonLabels: Map<Locale, LessonLabelSetDetail>
) : Flow<LessonContentEvent> {

    override suspend fun collect(collector: FlowCollector<LessonContentEvent>) {

        upstream.collect {
            collector.emit(
                LessonContentEvent(
                    lessonContentResource = it,
                    lessonLabels = lessonLabels
                )
            )
        }
    }
}
