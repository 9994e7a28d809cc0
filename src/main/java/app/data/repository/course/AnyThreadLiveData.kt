package app.data.repository.course

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData for state that the repository sets and reads back on the thread of its
 * fetch: off the main thread a value is read back at once and reaches the observers through
 * postValue on the main thread.
 */
class AnyThreadLiveData<T> : MutableLiveData<T>() {
    @Volatile
    private var pending: Any? = NONE

    override fun setValue(value: T) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postValue(value)
            return
        }
        if (pending === value) {
            pending = NONE
        }
        super.setValue(value)
    }

    override fun postValue(value: T) {
        pending = value
        super.postValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T? = pending.let { if (it !== NONE) it as T else super.getValue() }

    private companion object {
        val NONE = Any()
    }
}
