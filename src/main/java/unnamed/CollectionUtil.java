package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers for lists and other collections: emptiness, building lists and maps, copies, sorting,
 * arrays of numbers, and keeping the elements of one type (the casts as in ArrayUtil).
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    // ---- emptiness and size

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(int[] a) {
        return a == null || a.length == 0;
    }

    /** The size of a collection; fallback for other iterables, whose size is not known. */
    public static int sizeOrDefault(Iterable<?> it, int fallback) {
        return it instanceof Collection ? ((Collection<?>) it).size() : fallback;
    }

    public static int collectionSizeOrDefault(Iterable<?> it, int fallback) {
        return sizeOrDefault(it, fallback);
    }

    /** Thrown where a counted index passes Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // ---- building

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return listOf(items);
    }

    /** A list of the array's elements; an empty list for null. */
    public static <T> ArrayList<T> newArrayList(T[] items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return newArrayList(items);
    }

    /** The collection's elements in an array of the element class; empty for null. */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<? extends T> c, Class<T> cls) {
        T[] out = (T[]) java.lang.reflect.Array.newInstance(cls, c == null ? 0 : c.size());
        return c == null ? out : c.toArray(out);
    }

    /** A map from pairs laid out key, value, key, value. */
    public static <T> Map<T, T> toMap(T[] keysAndValues) {
        Map<T, T> map = new HashMap<>();
        if (keysAndValues != null) {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                map.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    public static <T> Map<T, T> asMap(T[] keysAndValues) {
        return toMap(keysAndValues);
    }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> items) {
        boolean changed = false;
        if (target != null && items != null) {
            for (T item : items) {
                changed |= target.add(item);
            }
        }
        return changed;
    }

    public static <T> boolean addAll(Collection<? super T> target, T[] items) {
        return items != null && addAll(target, Arrays.asList(items));
    }

    /** The elements of the collection followed by those of items. */
    public static <T> List<T> plus(Collection<? extends T> c, Iterable<? extends T> items) {
        List<T> out = new ArrayList<>();
        if (c != null) {
            out.addAll(c);
        }
        addAll(out, items);
        return out;
    }

    // ---- copies

    public static <T> List<T> toList(Collection<? extends T> c) {
        return c == null ? new ArrayList<T>() : new ArrayList<T>(c);
    }

    public static <T> List<T> toList(T[] items) {
        return listOf(items);
    }

    public static <T> List<T> copyOf(Collection<? extends T> c) {
        return toList(c);
    }

    public static <T> List<T> copyToList(Collection<? extends T> c) {
        return toList(c);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> c) {
        return toList(c);
    }

    public static <T> List<T> toUnmodifiableList(Collection<? extends T> c) {
        return Collections.unmodifiableList(toList(c));
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> items) {
        List<T> out = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (item != null) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** The last element; null for an empty list. */
    public static <T> T lastOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The last element; throws for an empty list. */
    public static <T> T last(List<T> list) {
        if (list == null || list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    // ---- sorting

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list != null && list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        sort(list, comparator);
    }

    public static <T> List<T> sortedCopy(List<? extends T> list, Comparator<? super T> comparator) {
        List<T> copy = toList(list);
        sort(copy, comparator);
        return copy;
    }

    // ---- numbers

    public static long[] toLongArray(Collection<? extends Number> c) {
        if (c == null) {
            return new long[0];
        }
        long[] out = new long[c.size()];
        Iterator<? extends Number> it = c.iterator();
        for (int i = 0; i < out.length; i++) {
            Number n = it.next();
            out[i] = n == null ? 0L : n.longValue();
        }
        return out;
    }

    public static int[] toIntArray(Collection<? extends Number> c) {
        if (c == null) {
            return new int[0];
        }
        int[] out = new int[c.size()];
        Iterator<? extends Number> it = c.iterator();
        for (int i = 0; i < out.length; i++) {
            Number n = it.next();
            out[i] = n == null ? 0 : n.intValue();
        }
        return out;
    }

    // ---- types

    /** o as a T, or null when it is not one. */
    public static <T> T cast(Object o, Class<T> cls) {
        return ArrayUtil.safeCast(o, cls);
    }

    /** The elements that are T's, in a new list; null for null. */
    public static <T> List<T> cast(Collection<?> c, Class<T> cls) {
        return ArrayUtil.castList(c, cls);
    }

    public static <T> T castTo(Object o, Class<T> cls) {
        return ArrayUtil.safeCast(o, cls);
    }

    public static <T> T safeCast(Object o, Class<T> cls) {
        return ArrayUtil.safeCast(o, cls);
    }

    public static <T> List<T> castList(Collection<?> c, Class<T> cls) {
        return ArrayUtil.castList(c, cls);
    }

    public static <T> List<T> ofType(Collection<?> c, Class<T> cls) {
        return ArrayUtil.castList(c, cls);
    }
}
