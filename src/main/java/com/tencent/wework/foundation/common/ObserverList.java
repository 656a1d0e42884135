package com.tencent.wework.foundation.common;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observer list that may be changed while it is being iterated: each iterator walks the snapshot
 * taken when it was created. Null entries and repeats of the same instance are not added.
 */
public class ObserverList<E> implements Iterable<E> {

    private final CopyOnWriteArrayList<E> mObservers = new CopyOnWriteArrayList<E>();

    public void addObserver(E observer) {
        if (observer != null) {
            mObservers.addIfAbsent(observer);
        }
    }

    public void removeObserver(E observer) {
        mObservers.remove(observer);
    }

    public boolean isEmpty() {
        return mObservers.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return mObservers.iterator();
    }
}
