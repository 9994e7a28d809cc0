/*
 * Wraps each lesson content resource from upstream in a LessonContentEvent paired with one fixed
 * label map, passing events on one for one and in upstream order.
 */
package app.lesson.content

import com.beltezo.app.domain.type.lesson.LessonContentResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonMappedFlow(
    private val upstream: Flow<LessonContentResource>,
    private val lessonLabels: Map<String, String>
) : Flow<LessonContentEvent> {

    override suspend fun collect(collector: FlowCollector<LessonContentEvent>) {

        // The same map reference goes into every event. Upstream errors and cancellation reach the
        // downstream collector unchanged, since nothing here catches them.
        upstream.collect {
            collector.emit(
                LessonContentEvent(
                    lessonContentResource = it,
                    lessonLabels = lessonLabels
                )
            )
        }
    }

    // Kotlin form of the Java event constructor, so the event is built with named arguments.
    private fun LessonContentEvent(lessonContentResource: LessonContentResource, lessonLabels: Map<String, String>) =
        app.lesson.content.LessonContentEvent(lessonContentResource, lessonLabels)
}
