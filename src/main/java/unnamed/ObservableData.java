package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A value that tells its observers each time it changes; a new observer hears the current value. */
public class ObservableData<T> {

    /** Hears the value. */
    public interface DataCallback<T> {
        void onValueChanged(T value);
    }

    private final List<DataCallback<T>> callbacks = new ArrayList<>();
    private T value;

    public void observe(DataCallback<T> callback) {
        callbacks.add(callback);
        if (value != null) {
            callback.onValueChanged(value);
        }
    }

    public void removeObserver(DataCallback<T> callback) {
        callbacks.remove(callback);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        for (DataCallback<T> callback : new ArrayList<>(callbacks)) {
            callback.onValueChanged(value);
        }
    }
}
