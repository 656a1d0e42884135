/*
 * Keeps a growable list of ints in a plain array that doubles when full, with the used length held
 * apart from the capacity. add appends, removeLast pops from the end, and clear empties the list
 * and shrinks it back to 8 slots. getInternalArray returns the backing array itself, so only its
 * first getSize() entries count. An array a caller got earlier stops tracking the list once add
 * grows it or clear replaces it.
 */
package com.tencent.xcast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;

/**
 * 预分配内存的List
 */
@Keep
public final class PreAllocIntArray {
    public static final Companion Companion = new Companion(null);

    /**
     * 初始大小
     */
    private static final int INIT_CAPACITY = 8;

    /**
     * 底层数组,自动扩容
     */
    private int[] internalArray = new int[INIT_CAPACITY];
    /**
     * 当前内部填充长度
     */
    private int _size;

    /**
     * 底层数组,自动扩容
     */
    public final int[] getInternalArray() {
        return internalArray;
    }

    private final void setInternalArray(int[] internalArray) {
        this.internalArray = internalArray;
    }

    /**
     * 当前内部填充长度
     */
    public final int getSize() {
        return _size;
    }


    /**
     * 添加一个元素到列表最后
     */
    public final void add(int value) {
        int a, b;
        // When full, capacity doubles, e.g. 8 -> 16 -> 32. It is never 0, since it starts at 8 and
        // clear resets it to 8.
        if (internalArray.length == _size) {
            // 容量翻倍
            b = _size + _size;
            a = b;
            int[] newInternal = new int[a];
            // Copies exactly _size ints, which is the whole full array here, e.g. 8 into the new
            // 16-slot array.
            System.arraycopy(internalArray, 0, newInternal, 0, _size);
            internalArray = newInternal;
        }
        internalArray[_size++] = value;
    }

    public final void clear() {
        // Old values are not zeroed. Only the size resets, and the array is replaced only if it
        // had grown past 8.
        _size = 0;
        //重置容量
        if (internalArray.length != INIT_CAPACITY) {
            internalArray = new int[INIT_CAPACITY];
        }
    }

    public final int removeLast() {
        // Precondition: the list is not empty.
        --_size;
        return this.internalArray[_size];
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
