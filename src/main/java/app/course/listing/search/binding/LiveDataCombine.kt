/*
 * Kotlin-facing wrappers that forward straight to LiveDataUtils.combine, so they wait and emit
 * exactly as it does.
 */
package app.course.listing.search.binding

import androidx.lifecycle.LiveData

/*
 * LiveDataUtils.combine under the Kotlin names the lesson and chapter view models call.
 */

fun <A, B, R> combine(source1: LiveData<A>, source2: LiveData<B>, mapFunction: (A, B) -> R): LiveData<R> =
    LiveDataUtils.combine(source1, source2, mapFunction)

fun <A, B, C, R> combine(
    source1: LiveData<A>,
    source2: LiveData<B>,
    source3: LiveData<C>,
    mapFunction: (A, B, C) -> R
): LiveData<R> = LiveDataUtils.combine(source1, source2, source3, mapFunction)

/**
 * The receiver becomes source1 and lesson becomes source2, so mapFunction gets the receiver's
 * value as its first argument.
 */
fun <A, B, R> LiveData<A>.mergeWithLesson(lesson: LiveData<B>, mapFunction: (A, B) -> R): LiveData<R> =
    LiveDataUtils.combine(this, lesson, mapFunction)

fun <A, B, C, R> LiveData<A>.combineLatest(
    source2: LiveData<B>,
    source3: LiveData<C>,
    mapFunction: (A, B, C) -> R
): LiveData<R> = LiveDataUtils.combine(this, source2, source3, mapFunction)
