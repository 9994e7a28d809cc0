/*
 * Recomputes a MediatorLiveData from source1, source2 and the observed value whenever the third
 * source changes. No input is null-checked, so mapFunction is called with null for any source that
 * has no value yet; only its return is filtered.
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
 * Observes the third source. source1 and source2, read through getValue(), fill the first two arguments,
 * and the output type T3 matches the observed source.
 */
public final class MapSourcesTwoObserver<T1, T2, T3> implements Observer<T3> {
    public final Function3<T1, T2, T3, T3> mapFunction;
    public final LiveData<T1> source1;
    public final LiveData<T2> source2;
    public final MediatorLiveData<T3> result;

    public MapSourcesTwoObserver(@NonNull Function3<T1, T2, T3, T3> mapFunction,
                                 @NonNull LiveData<T1> source1,
                                 @NonNull LiveData<T2> source2,
                                 @NonNull MediatorLiveData<T3> result) {
        this.mapFunction = mapFunction;
        this.source1 = source1;
        this.source2 = source2;
        this.result = result;
    }

    @Override
    public final void onChanged(T3 value3) {
        Function3 mapFunction = this.mapFunction;
        LiveData source1 = this.source1;
        LiveData source2 = this.source2;
        MutableLiveData result = this.result;
        // These throw if a field is null, before any source is read.
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object value1 = source1.getValue();
        Object value2 = source2.getValue();
        // Example: source1=a, source2 unset and value3=c calls mapFunction(a, null, c).
        Object res = mapFunction.invoke(value1, value2, value3);
        // A null return leaves result as it was, so mapFunction can return null to skip an update.
        if (res != null) {
            result.setValue(res);
        }
    }
}
