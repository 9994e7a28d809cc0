/*
 * Sets a MediatorLiveData to the result of a three-argument function whenever the third source
 * changes, provided source1, source2 and the new value are all non-null and the function returns
 * non-null. Otherwise result is left untouched.
 */
package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the third source. The incoming value is the third argument, with source1 and source2
 * read through getValue() as the first and second.
 */
public final class MapSources12Observer<T1, T2, T3, T4> implements Observer<T3> {
    public final LiveData<T1> source1;
    public final LiveData<T2> source2;
    public final Function3<T1, T2, T3, T4> mapFunction;
    public final MediatorLiveData<T4> result;

    public MapSources12Observer(@NonNull LiveData<T1> source1,
                        @NonNull LiveData<T2> source2,
                        @NonNull Function3<T1, T2, T3, T4> mapFunction,
                        @NonNull MediatorLiveData<T4> result) {
        this.source1 = source1;
        this.source2 = source2;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T3 value) {
        LiveData source1 = this.source1;
        LiveData source2 = this.source2;
        Function3 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        // These throw if a field is null, before any source is read.
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object value1 = source1.getValue();
        // source2 is read only after source1 passes, and the incoming value is checked last; with
        // source1 still null nothing further is read and nothing is emitted.
        if (value1 != null) {
            Object value2 = source2.getValue();
            if (value2 != null && value != null) {
                // Argument order is fixed: source1's value, source2's value, then the observed
                // value.
                Object res = mapFunction.invoke(value1, value2, value);
                if (res != null) {
                    result.setValue(res);
                }
            }
        }
    }
}
