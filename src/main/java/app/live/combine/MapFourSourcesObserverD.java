/*
 * Combines four values when the observed LiveData changes, passing that value first and the
 * current values of source2, source3 and source4 after it. The observed value shares type T2 with
 * source2. Evaluation stops at the first null input, checked in argument order, and a null mapped
 * result is dropped, so result is set only when the function returns a value from four non-null
 * inputs.
 */
package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

public final class MapFourSourcesObserverD<T2, T3, T4, T5> implements Observer<T2> {
    public final LiveData<T2> source2;
    public final LiveData<T3> source3;
    public final LiveData<T4> source4;
    public final Function4<T2, T2, T3, T4, T5> mapFunction;
    public final MediatorLiveData<T5> result;

    public MapFourSourcesObserverD(@NonNull LiveData<T2> source2,
                            @NonNull LiveData<T3> source3,
                            @NonNull LiveData<T4> source4,
                            @NonNull Function4<T2, T2, T3, T4, T5> mapFunction,
                            @NonNull MediatorLiveData<T5> result) {
        this.source2 = source2;
        this.source3 = source3;
        this.source4 = source4;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T2 value1) {
        LiveData source2 = this.source2;
        LiveData source3 = this.source3;
        LiveData source4 = this.source4;
        Function4 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(source3, "$source3");
        Intrinsics.checkNotNullParameter(source4, "$source4");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");

        // The incoming value is checked before any source is read, so a null change costs no
        // getValue() calls.
        if (value1 != null) {
            Object value2 = source2.getValue();
            if (value2 != null) {
                Object value3 = source3.getValue();
                if (value3 != null) {
                    Object value4 = source4.getValue();
                    if (value4 != null) {
                        // Example: value1=a with source2=b, source3=c and source4=d calls
                        // mapFunction(a, b, c, d); its return goes to result only if non-null.
                        Object res = mapFunction.invoke(value1, value2, value3, value4);
                        if (res != null) {
                            result.setValue(res);
                        }
                    }
                }
            }
        }
    }
}
