/*
 * Recomputes a MediatorLiveData from three inputs whenever the middle source changes, using the
 * current values of source1 and source3. Unlike observers that check each input, this one passes
 * the inputs to mapFunction as they are, including null before a source has a value, so the
 * function itself has to cope with null.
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
 * Observes the middle source. The incoming value sits between source1 and source3, both read
 * through getValue(), and the output shares type T2 with the observed source.
 */
public final class MapMiddleSourceObserver<T1, T2, T3> implements Observer<T2> {
    public final Function3<T1, T2, T3, T2> mapFunction;
    public final LiveData<T1> source1;
    public final LiveData<T3> source3;
    public final MediatorLiveData<T2> result;

    public MapMiddleSourceObserver(@NonNull Function3<T1, T2, T3, T2> mapFunction,
                                   @NonNull LiveData<T1> source1,
                                   @NonNull LiveData<T3> source3,
                                   @NonNull MediatorLiveData<T2> result) {
        this.mapFunction = mapFunction;
        this.source1 = source1;
        this.source3 = source3;
        this.result = result;
    }

    @Override
    public final void onChanged(T2 value) {
        Function3 mapFunction = this.mapFunction;
        LiveData source1 = this.source1;
        LiveData source3 = this.source3;
        MutableLiveData result = this.result;
        // Each check throws if the matching field is null.
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(source3, "$source3");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object res = mapFunction.invoke(source1.getValue(), value, source3.getValue());
        // Only a null return is filtered; a non-null return always replaces result's value, even
        // when it equals the old one.
        if (res != null) {
            result.setValue(res);
        }
    }
}
