package unnamed;

import kotlin.jvm.functions.Function1;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Arrays and lists: emptiness, membership, the first element, and casts that keep only the
 * elements of the wanted type.
 */
public class ArrayUtil {

    private static final String TAG = "ArrayUtil";

    /** a followed by b; a null array counts as empty. */
    public static long[] concat(long[] a, long[] b) {
        long[] first = a == null ? new long[0] : a;
        long[] second = b == null ? new long[0] : b;
        long[] out = java.util.Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    public static boolean isEmpty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean contains(long[] a, long v) {
        if (a != null) {
            for (long x : a) {
                if (x == v) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean contains(long v, long[] a) {
        return contains(a, v);
    }

    public static boolean contains(int v, int[] a) {
        if (a != null) {
            for (int x : a) {
                if (x == v) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> T first(T[] a) {
        return a == null || a.length == 0 ? null : a[0];
    }

    public static <T> T firstOrNull(T[] a) {
        return first(a);
    }

    /** o as a T, or null when it is not one. */
    public static <T> T safeCast(Object o, Class<T> cls) {
        return cls != null && cls.isInstance(o) ? cls.cast(o) : null;
    }

    public static <T> T castTo(Object o, Class<T> cls) {
        return safeCast(o, cls);
    }

    public static <T> T castAs(Object o, Class<T> cls) {
        return safeCast(o, cls);
    }

    public static <T> T castItem(Object o, Class<T> cls) {
        return safeCast(o, cls);
    }

    public static <T> T convert(Object o, Class<T> cls) {
        return safeCast(o, cls);
    }

    /** A new list of the elements that are T's, in order; null for null. */
    public static <T> List<T> castList(Collection<?> list, Class<T> cls) {
        if (list == null) {
            return null;
        }
        List<T> out = new ArrayList<T>(list.size());
        for (Object o : list) {
            if (cls.isInstance(o)) {
                out.add(cls.cast(o));
            }
        }
        return out;
    }

    /** A new array, made by newArray, of the elements that are T's, in order; null for null. */
    public static <T> T[] castArray(Object[] items, Class<T> cls, Function1<Integer, T[]> newArray) {
        if (items == null) {
            return null;
        }
        List<T> kept = castList(Arrays.asList(items), cls);
        return kept.toArray(newArray.invoke(kept.size()));
    }

    public static <T> T[] convert(Object[] items, Class<T> cls, Function1<Integer, T[]> newArray) {
        return castArray(items, cls, newArray);
    }

    /** The message of type cls read from data; null when data is null or does not parse. */
    public static <T extends MessageNano> T parseFrom(byte[] data, Class<T> cls) {
        if (data == null) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(cls.newInstance(), data);
        } catch (Exception e) {
            Logger.e(TAG, "parseFrom", cls.getName(), e);
            return null;
        }
    }

    /** The message of type cls read from the holder's notify bytes. */
    public static <T extends MessageNano> T parseFrom(MassMsgHolder holder, Class<T> cls) {
        return holder == null ? null : parseFrom(holder.getNotifyBytes(), cls);
    }
}
