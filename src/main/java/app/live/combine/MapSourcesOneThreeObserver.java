package app.live.combine;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines source1, the observed value and source3 into a value of source3's type T3, and sets it
 * on a MediatorLiveData when the observed LiveData changes. The call happens only when all three
 * inputs are non-null, and a null return is dropped.
 */
public final class MapSourcesOneThreeObserver<T1, T2, T3> implements Observer<T2> {

    public final LiveData<T1> source1;
    public final LiveData<T3> source3;
    public final Function3<T1, T2, T3, T3> mapFunction;
    public final MediatorLiveData<T3> result;

    public MapSourcesOneThreeObserver(@NonNull LiveData<T1> source1,
                                      @NonNull LiveData<T3> source3,
                                      @NonNull Function3<T1, T2, T3, T3> mapFunction,
                                      @NonNull MediatorLiveData<T3> result) {
        this.source1 = source1;
        this.source3 = source3;
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public final void onChanged(T2 value) {
        LiveData source1 = this.source1;
        LiveData source3 = this.source3;
        Function3 mapFunction = this.mapFunction;
        MutableLiveData result = this.result;
        // These throw if a field is null.
        Intrinsics.checkNotNullParameter(source1, "$source1");
        Intrinsics.checkNotNullParameter(source3, "$source3");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(result, "$result");
        Object value1 = source1.getValue();
        // The incoming value is checked together with source1, before source3 is read, so a null
        // change skips reading source3.
        if (value1 != null && value != null) {
            Object value3 = source3.getValue();
            if (value3 != null) {
                // Example: source1=a, value=b and source3=c give mapFunction(a, b, c); the return
                // becomes result's value if non-null.
                Object res = mapFunction.invoke(value1, value, value3);
                if (res != null) {
                    result.setValue(res);
                }
            }
        }
    }
}
