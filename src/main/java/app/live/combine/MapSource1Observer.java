/*
 * Computes a new value of source1's type from source1's current value and each change of the
 * observed LiveData, and sets it on a MediatorLiveData.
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
 * Observes the second source. source1, read through getValue(), fills the first argument, and the output
 * type T1 matches source1.
 */
public final class MapSource1Observer<T1, T2> implements Observer<T2>
{
    public final Function2<T1, T2, T1> mapFunction;
    public final LiveData<T1> source1;
    public final MediatorLiveData<T1> result;

    public MapSource1Observer(@NonNull Function2<T1, T2, T1> mapFunction, @NonNull LiveData<T1> source1,
                              @NonNull MediatorLiveData<T1> result) {
        this.mapFunction = mapFunction;
        this.source1 = source1;
        this.result = result;
    }

    @Override
    public final void onChanged(T2 value2) {
        Function2 mapFunction = this.mapFunction;
        LiveData source1 = this.source1;
        MutableLiveData result = this.result;
        // These throw if a field is null.
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(result, "$result");
        // source1.getValue() and value2 are passed even when null, so mapFunction receives null
        // before either has a value.
        Object res = mapFunction.invoke(source1.getValue(), value2);
        // A null return is skipped, so mapFunction can return null to leave result's current value
        // in place.
        if (res != null) {
            result.setValue(res);
        }
    }
}
