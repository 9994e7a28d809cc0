/*
 * Recomputes a MediatorLiveData from source1's current value and each change of the observed
 * LiveData, but only when both are non-null.
 */
package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the second source. source1, read through getValue(), is the first argument, and the output
 * type T1 matches source1.
 */
public final class MapSourceOneObserver<T1, T2> implements Observer<T2> {
    public final LiveData<T1> source1;
    public final Function2<T1, T2, T1> mapFunction;
    public final MediatorLiveData<T1> result;

    public MapSourceOneObserver(@NonNull LiveData<T1> source1,
                                @NonNull Function2<T1, T2, T1> mapFunction,
                                @NonNull MediatorLiveData<T1> result) {
        this.source1 = source1;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T2 value2) {
        LiveData source1 = this.source1;
        Function2 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        // These throw on a null field before any value is read.
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object value1 = source1.getValue();
        // Example: a change to value2 before source1 has ever been set finds value1 null, so
        // mapFunction is skipped and result stays unset.
        if (value1 != null && value2 != null) {
            Object res = mapFunction.invoke(value1, value2);
            // A null return from mapFunction is dropped too, so result only ever receives non-null
            // values from this observer.
            if (res != null) {
                result.setValue(res);
            }
        }
    }
}
