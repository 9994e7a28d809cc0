/*
 * Combines the value of the observed LiveData with source2's current value through a two-argument
 * function and publishes the mapped value on a MediatorLiveData.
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
 * The observed value goes in the first argument and source2, read through getValue(), in the second. The
 * output type T2 matches source2.
 */
public final class MapSource2Observer<T1, T2> implements Observer<T2> {
    public final Function2<T1, T2, T2> mapFunction;
    public final LiveData<T2> source2;
    public final MediatorLiveData<T2> result;

    public MapSource2Observer(@NonNull Function2<T1, T2, T2> mapFunction, @NonNull LiveData<T2> source2,
                               @NonNull MediatorLiveData<T2> result) {
        this.mapFunction = mapFunction;
        this.source2 = source2;
        this.result = result;
    }

    @Override
    public final void onChanged(T2 value1) {
        Function2 mapFunction = this.mapFunction;
        LiveData source2 = this.source2;
        MutableLiveData result = this.result;
        // These throw if a field was stored as null.
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(result, "$result");
        // No null guard on inputs: before source2 has a value, mapFunction is called with null as
        // its second argument.
        Object res = mapFunction.invoke(value1, source2.getValue());
        // A null return is dropped, so result keeps its previous value.
        if (res != null) {
            result.setValue(res);
        }
    }
}
