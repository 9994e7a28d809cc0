package app.domain.sync

/** Simple adapter that forwards progress updates downstream as Float. */
class ProgressFlowCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Float>
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or non-numeric values throw; an Int 42 becomes 42.0f.
        downstream.emit((value as Number).toFloat())
    }
}
