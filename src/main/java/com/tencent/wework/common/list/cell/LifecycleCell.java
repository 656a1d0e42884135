/*
 * A list cell base that observes the lifecycle of its view's context while bound, so subclasses
 * can react to DefaultLifecycleObserver callbacks. Both bind methods register the cell, and
 * onViewRecycled unregisters it before delegating to the superclass. When the item view's context
 * is not a LifecycleOwner, the cell observes nothing.
 */
package com.tencent.wework.common.list.cell;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import java.util.List;

import unnamed.Cell;
import unnamed.CellViewHolder;

abstract public class LifecycleCell<DATA> extends Cell<DATA> implements DefaultLifecycleObserver {

    public LifecycleCell(DATA data) {
        super(data);
    }

    /**
     * This one-argument bind only registers the observer; the overload below also runs the
     * superclass bind first.
     */
    public void onBindViewHolder(CellViewHolder viewHolder) {
        final Object lifecycleOwner = viewHolder.itemView.getContext();
        if (lifecycleOwner instanceof LifecycleOwner) {
            final Lifecycle lifecycle = ((LifecycleOwner) lifecycleOwner).getLifecycle();
            // Removing before adding makes each bind a fresh registration, and a newly added
            // observer is replayed the events up to the lifecycle's current state.
            lifecycle.removeObserver((LifecycleObserver) this);
            ((LifecycleOwner) lifecycleOwner).getLifecycle().addObserver((LifecycleObserver) this);
        }
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder, List<?> payloads) {
        super.onBindViewHolder(viewHolder, payloads);
        final Object lifecycleOwner = viewHolder.itemView.getContext();
        if (lifecycleOwner instanceof LifecycleOwner) {
            final Lifecycle lifecycle = ((LifecycleOwner) lifecycleOwner).getLifecycle();
            lifecycle.removeObserver((LifecycleObserver) this);
            ((LifecycleOwner) lifecycleOwner).getLifecycle().addObserver((LifecycleObserver) this);
        }
    }

    @Override
    public void onViewRecycled() {
        final CellViewHolder viewHolder = getViewHolder();
        // A missing holder or item view yields null here, and null fails the instanceof check
        // below, so recycling without a bound view only runs the superclass step.
        final Object lifecycleOwner = viewHolder != null && viewHolder.itemView != null ? viewHolder.itemView.getContext() : null;
        if (lifecycleOwner instanceof LifecycleOwner) {
            final Lifecycle lifecycle = ((LifecycleOwner) lifecycleOwner).getLifecycle();
            lifecycle.removeObserver((LifecycleObserver) this);
        }
        super.onViewRecycled();
    }

}
