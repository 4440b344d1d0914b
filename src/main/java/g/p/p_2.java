package g.p;

import androidx.lifecycle.MutableLiveData;

/**
 * Adapter: androidx.lifecycle's MutableLiveData under its garbled name: i(..) posts a value from any
 * thread.
 */
public class p_2<T> extends MutableLiveData<T> {
    public void i(T value) {
        postValue(value);
    }
}
