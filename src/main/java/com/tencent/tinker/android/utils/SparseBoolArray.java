package com.tencent.tinker.android.utils;

/**
 * SparseBooleanArrays map integers to booleans. Unlike a normal array of
 * booleans there can be gaps in the indices.
 * 
 * <p>
 * Note that this container keeps its mappings in an array data structure, using
 * a binary search to find keys.
 */
public class SparseBoolArray implements Cloneable {
    /**
     * keys[0..mSize) is strictly ascending, and values[i] belongs to keys[i]; slots from mSize up
     * are spare capacity.
     */
    private int[] keys;
    private boolean[] values;
    private int mSize;
  
    /**
     * Creates a new SparseBooleanArray containing no mappings.
     */
    public SparseBoolArray() {
        this(10);
    }
  
    /**
     * Creates a new SparseBooleanArray containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings. If you supply an initial capacity of 0, the
     * sparse array will be initialized with a light-weight representation
     * not requiring any additional array allocations.
     */
    public SparseBoolArray(int initialCapacity) {
        // Capacity 0 shares the static empty arrays. The first put then allocates, because nothing
        // is ever written into a zero-length array.
        if (initialCapacity == 0) {
            keys = EMPTY_INT_ARRAY;
            values = EMPTY_BOOL_ARRAY;
        } else {
            keys = new int[initialCapacity];
            values = new boolean[keys.length];
        }
        mSize = 0;
    }
  
    /**
     * Shallow clone plus copied arrays, so the copy and the original share no storage. The catch
     * cannot fire because the class implements Cloneable, so null is never returned.
     */
    public SparseBoolArray copy() {
        SparseBoolArray clone = null;
        try {
            clone = (SparseBoolArray) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            /* ignore */
        }
        return clone;
    }
  
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
  
    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(int key, boolean value) {
        // A miss returns ~insertionPoint, which is always negative; ~i recovers the slot that
        // keeps keys sorted. E.g. with keys {2, 5, 9} and key 7 the search ends at lo = 2 and
        // returns -3, so 7 goes in at 2.
        int i = binarySearch(keys, mSize, key);
  
        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;
  
            // Keys and values grow by the same rule from the same length, so both arrays always
            // stay the same size.
            keys = insertKey(keys, mSize, i, key);
            values = insertValue(values, mSize, i, value);
            
            mSize++;
        }
    }
  
    /**
     * Returns the number of key-value mappings that this SparseBooleanArray
     * currently stores.
     */
    public int size() {
        return mSize;
    }
  
    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseBooleanArray stores.
     *
     * <p>The keys corresponding to indices in ascending order are guaranteed to
     * be in ascending order, e.g., <code>keyAt(0)</code> will return the
     * smallest key and <code>keyAt(size()-1)</code> will return the largest
     * key.</p>
     */
    public int keyAt(int index) {
        return keys[index];
    }
  
    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * SparseBooleanArray stores.
     *
     * <p>The values corresponding to indices in ascending order are guaranteed
     * to be associated with keys in ascending order, e.g.,
     * <code>valueAt(0)</code> will return the value associated with the
     * smallest key and <code>valueAt(size()-1)</code> will return the value
     * associated with the largest key.</p>
     */
    public boolean valueAt(int index) {
        return values[index];
    }
  
    /**
     * Returns the index for which {@link #keyAt} would return the
     * specified key, or a negative number if the specified
     * key is not mapped.
     */
    public int indexOfKey(int key) {
        return binarySearch(keys, mSize, key);
    }
    
    /**
     * Returns true if the key exists in the array. This is equivalent to
     * indexOfKey(key) >= 0.
     * 
     * @param key Potential key in the mapping
     * @return true if the key is defined in the mapping
     */
    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }
  
    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(mSize * 28);
        buffer.append('{');
        for (int i = 0; i < mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(keyAt(i));
            buffer.append('=');
            buffer.append(valueAt(i));
        }
        buffer.append('}');
        return buffer.toString();
    }

    private static final int[] EMPTY_INT_ARRAY = new int[0];
    private static final boolean[] EMPTY_BOOL_ARRAY = new boolean[0];
  
    private int binarySearch(int[] a, int size, int value) {
        int lo = 0;
        // Only the first size entries are searched, since spare slots beyond them are not sorted
        // keys.
        int hi = size - 1;
  
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = a[mid];
  
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }
  
    public static class KeyNotFoundException extends Exception {
        public KeyNotFoundException() {
            super();
        }
        public KeyNotFoundException(String reason) {
            super(reason);
        }
    }
    
    private static int growSize(int currentSize) {
        // Small arrays jump to 8 and larger ones grow by half: 0 -> 8, 8 -> 12, 10 -> 15.
        return currentSize <= 4 ? 8 : currentSize + (currentSize >> 1);
    }
    
    private int[] insertKey(int[] array, int currentSize, int index, int element) {
        if (currentSize > array.length) {
            throw new IllegalArgumentException("Bad currentSize, originalSize: " + array.length
                    + " currentSize: " + currentSize);
        }
        // With room left, the tail shifts one slot right in place and the element goes into the
        // gap.
        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }
        // Reached only when currentSize equals array.length, so the copy below moves exactly the
        // used tail one slot right in the larger array.
        int[] newArray = new int[growSize(currentSize)];
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }
    
    /**
     * Same rule as insertKey, applied in step with it so keys and values stay aligned.
     */
    private boolean[] insertValue(boolean[] array, int currentSize, int index, boolean element) {
        if (currentSize > array.length) {
            throw new IllegalArgumentException("Bad currentSize, originalSize: " + array.length
                    + " currentSize: " + currentSize);
        }
        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }
        boolean[] newArray = new boolean[growSize(currentSize)];
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }
    
}
