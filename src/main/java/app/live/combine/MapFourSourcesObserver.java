/*
 * Combines three LiveData sources with the value from the LiveData this observer is attached to,
 * and pushes the mapped result into a MediatorLiveData. All four inputs share type T1T, and the
 * incoming value is passed as the fourth argument. Nothing is emitted unless every input and the
 * mapped result are non-null, so result keeps its previous value until all sources have produced
 * one.
 */
package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

public final class MapFourSourcesObserver<T1T, T5> implements Observer<T1T> {
    public final LiveData<T1T> source1;
    public final LiveData<T1T> source2;
    public final LiveData<T1T> source3;
    public final Function4<T1T, T1T, T1T, T1T, T5> mapFunction;
    public final MediatorLiveData<T5> result;

    public MapFourSourcesObserver(@NonNull LiveData<T1T> source1,
                           @NonNull LiveData<T1T> source2,
                           @NonNull LiveData<T1T> source3,
                           @NonNull Function4<T1T, T1T, T1T, T1T, T5> mapFunction,
                           @NonNull MediatorLiveData<T5> result) {
        this.source1 = source1;
        this.source2 = source2;
        this.source3 = source3;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T1T value) {
        LiveData source1 = this.source1;
        LiveData source2 = this.source2;
        LiveData source3 = this.source3;
        Function4 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        // These throw if a field was constructed with null, which shows up on the first change
        // rather than in the constructor.
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(source2, "$source2");
        Intrinsics.checkNotNullParameter(source3, "$source3");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object value1 = source1.getValue();
        if (value1 != null) {
            Object value2 = source2.getValue();
            if (value2 != null) {
                Object value3 = source3.getValue();
                // Example: source1=a, source2=b, source3=null and value=d stops here, so
                // mapFunction is not called and result is unchanged.
                if (value3 != null && value != null) {
                    Object res = mapFunction.invoke(value1, value2, value3, value);
                    if (res != null) {
                        result.setValue(res);
                    }
                }
            }
        }
    }
}
