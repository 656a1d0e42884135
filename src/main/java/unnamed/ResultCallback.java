package unnamed;

import java.util.Map;

/**
 * Hears the result of a piece of work. Implementers override the form they use: onResult(T) or
 * onComplete(T) for a value, onResult(int) or onResult(int, Map) for a result code (with values).
 * A code handed to a callback that takes a value arrives there as an Integer.
 */
public interface ResultCallback<T> {

    default void onResult(T result) {
        onComplete(result);
    }

    default void onComplete(T result) {
    }

    /** The value form some callers override; by default it goes on to onResult. */
    default void call(T result) {
        onResult(result);
    }

    /** The form that hands on the caller and the values; the first value is the result. */
    @SuppressWarnings("unchecked")
    default void onCallback(Object source, Object[] values) {
        onResult((T) (values == null || values.length == 0 ? null : values[0]));
    }

    /** The work was given up before it had a result. */
    default void onCancel() {
    }

    default void onResult(int resultCode) {
        onResult(resultCode, null);
    }

    @SuppressWarnings("unchecked")
    default void onResult(int resultCode, Map<String, Object> values) {
        onResult((T) Integer.valueOf(resultCode));
    }
}
