/*
 * Produces a MediatorLiveData value of type R from three inputs each time the first source
 * changes. Null checks run in argument order, and each later source is read only after the earlier
 * inputs pass, so the function never sees null. A null return is discarded, so result keeps its
 * last value until a change yields a non-null one.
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
 * Observes the first source. The observed value is the first argument, followed by source2 and
 * source3 read through getValue().
 */
public final class MapSourceTwoThreeObserver<T1, T2, T3, R> implements Observer<T1> {

    public final LiveData<T2> source2;
    public final LiveData<T3> source3;
    public final Function3<T1, T2, T3, R> mapFunction;
    public final MediatorLiveData<R> result;

    public MapSourceTwoThreeObserver(@NonNull LiveData<T2> source2,
                              @NonNull LiveData<T3> source3,
                              @NonNull Function3<T1, T2, T3, R> mapFunction,
                              @NonNull MediatorLiveData<R> result) {
        this.source2 = source2;
        this.source3 = source3;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T1 value) {
        LiveData source2 = this.source2;
        LiveData source3 = this.source3;
        Function3 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        // These throw if any field is null; the @NonNull annotations do not enforce this at
        // construction.
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(source3, "$source3");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        if (value != null) {
            Object value2 = source2.getValue();
            if (value2 != null) {
                Object value3 = source3.getValue();
                if (value3 != null) {
                    // Example: value=1 with source2 holding 2 and source3 holding 3 calls
                    // mapFunction(1, 2, 3); if source3 is still empty the call is skipped.
                    Object res = mapFunction.invoke(value, value2, value3);
                    if (res != null) {
                        result.setValue(res);
                    }
                }
            }
        }
    }
}
