/*
 * Feeds the value from the LiveData it observes, plus the current values of three other sources,
 * through a four-argument function and sets the result on a MediatorLiveData. Inputs are read
 * lazily in argument order and checked one by one, so a null input stops the chain before later
 * sources are read. A null mapped result is also dropped, leaving the previous result in place.
 */
package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the second of four sources. The incoming value is the second argument, with source1,
 * source3 and source4 read through getValue() around it, and the output type T4 matches source4.
 */
public final class MapFourSourcesObserverB<T1, T2, T3, T4> implements Observer<T2> {

    public final LiveData<T1> source1;
    public final LiveData<T3> source3;
    public final LiveData<T4> source4;
    public final Function4<T1, T2, T3, T4, T4> mapFunction;
    public final MediatorLiveData<T4> result;

    public MapFourSourcesObserverB(@NonNull LiveData<T1> source1,
                                   @NonNull LiveData<T3> source3,
                                   @NonNull LiveData<T4> source4,
                                   @NonNull Function4<T1, T2, T3, T4, T4> mapFunction,
                                   @NonNull MediatorLiveData<T4> result) {

        this.source1 = source1;
        this.source3 = source3;
        this.source4 = source4;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T2 value2) {
        LiveData source1 = this.source1;
        LiveData source3 = this.source3;
        LiveData source4 = this.source4;
        Function4 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        // These throw if a field was given null despite @NonNull, before any source is read.
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(source3, "$source3");
        Intrinsics.checkNotNullParameter(source4, "$source4");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object value1 = source1.getValue();
        // The observed value is checked here together with source1, so a null change is ignored
        // even when the other three sources hold values.
        if (value1 != null && value2 != null) {
            Object value3 = source3.getValue();
            if (value3 != null) {
                Object value4 = source4.getValue();
                if (value4 != null) {
                    // Argument order is fixed as source1, observed value, source3, source4,
                    // whichever source triggered the change.
                    Object res = mapFunction.invoke(value1, value2, value3, value4);
                    if (res != null) {
                        result.setValue(res);
                    }
                }
            }
        }
    }
}
