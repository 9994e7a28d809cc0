/*
 * Recomputes a MediatorLiveData from three inputs whenever the first source changes, with an
 * output type T4 independent of all three. The inputs are not null-checked, so before source2 or
 * source3 has a value mapFunction receives null for it and must handle that.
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
 * Observes the first source. On each change the new value becomes the first argument, with source2
 * and source3 read through getValue() as the second and third.
 */
public final class MapSources23Observer<T1, T2, T3, T4> implements Observer<T1> {
    public final Function3<T1, T2, T3, T4> mapFunction;
    public final LiveData<T2> source2;
    public final LiveData<T3> source3;
    public final MediatorLiveData<T4> result;

    public MapSources23Observer(@NonNull Function3<T1, T2, T3, T4> mapFunction,
                                @NonNull LiveData<T2> source2,
                                @NonNull LiveData<T3> source3,
                                @NonNull MediatorLiveData<T4> result) {
        this.mapFunction = mapFunction;
        this.source2 = source2;
        this.source3 = source3;
        this.result = result;
    }

    @Override
    public final void onChanged(T1 value) {
        Function3 mapFunction = this.mapFunction;
        LiveData source2 = this.source2;
        LiveData source3 = this.source3;
        MutableLiveData result = this.result;
        // These throw if a field is null.
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(source3, "$source3");
        Intrinsics.checkNotNullParameter(result, "$result");
        // source2 and source3 are read at the moment of the change; later changes to them alone do
        // not trigger this observer.
        Object res = mapFunction.invoke(value, source2.getValue(), source3.getValue());
        // A null return is skipped, leaving result's previous value in place.
        if (res != null) {
            result.setValue(res);
        }
    }
}
