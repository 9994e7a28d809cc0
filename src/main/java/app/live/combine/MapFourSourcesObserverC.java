/*
 * Combines four LiveData values when the third source changes: source1, source2 and source4 are
 * read through getValue() and placed around the incoming value, which takes the third argument.
 * The output type T4 is shared with source4. Each input is checked for null before the next is
 * read, and a null mapped result is not set, so result only changes once all four sources have
 * non-null values.
 */
package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

public final class MapFourSourcesObserverC<T1, T2, T3, T4> implements Observer<T3> {

    public final LiveData<T1> source1;
    public final LiveData<T2> source2;
    public final LiveData<T4> source4;
    public final Function4<T1, T2, T3, T4, T4> mapFunction;
    public final MediatorLiveData<T4> result;

    public MapFourSourcesObserverC(@NonNull LiveData<T1> source1,
                                   @NonNull LiveData<T2> source2,
                                   @NonNull LiveData<T4> source4,
                                   @NonNull Function4<T1, T2, T3, T4, T4> mapFunction,
                                   @NonNull MediatorLiveData<T4> result) {
        this.source1 = source1;
        this.source2 = source2;
        this.source4 = source4;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T3 value3) {
        LiveData source1 = this.source1;
        LiveData source2 = this.source2;
        LiveData source4 = this.source4;
        Function4 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        // These throw on a null field, which the @NonNull annotations alone do not prevent.
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(source4, "$source4");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object value1 = source1.getValue();
        if (value1 != null) {
            Object value2 = source2.getValue();
            // Example: if source1 holds x but value3 is null, the check fails here, source4 is
            // never read and result keeps its old value.
            if (value2 != null && value3 != null) {
                Object value4 = source4.getValue();
                if (value4 != null) {
                    Object res = mapFunction.invoke(value1, value2, value3, value4);
                    if (res != null) {
                        result.setValue(res);
                    }
                }
            }
        }
    }
}
