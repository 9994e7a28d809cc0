/*
 * Combines each change of the observed LiveData, passed first, with source2's current value,
 * passed second, and sets the mapped value on a MediatorLiveData. The output type T4 is the same
 * as the observed value's type.
 */
package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MapSourceTwoObserver<T1T, T4> implements Observer<T4> {
    public final LiveData<T1T> source2;
    public final Function2<T4, T1T, T4> mapFunction;
    public final MediatorLiveData<T4> result;

    public MapSourceTwoObserver(@NonNull LiveData<T1T> source2,
                                @NonNull Function2<T4, T1T, T4> mapFunction,
                                @NonNull MediatorLiveData<T4> result) {
        this.source2 = source2;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T4 value1) {
        LiveData source2 = this.source2;
        Function2 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        // Checked before source2 is read, so a null change produces no output and no read.
        if (value1 != null) {
            Object value2 = source2.getValue();
            if (value2 != null) {
                // Reached only when both inputs are non-null; a null return is then filtered
                // below, leaving result unchanged.
                Object res = mapFunction.invoke(value1, value2);
                if (res != null) {
                    result.setValue(res);
                }
            }
        }
    }
}
