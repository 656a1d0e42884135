/*
 * Keeps a per-holder cache of child views by id, which getView fills on first lookup. Nearly every
 * public method is an alias that funnels into getView, cacheView, addClickableView,
 * setChildClickable or setChildVisible. Registered children get their own listeners, and these
 * read onChildClickListener and onChildLongClickListener only when a click comes, so the listeners
 * may be set before or after views are registered. The ItemAdapter constructor wires both
 * listeners to the adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

/**
 * A RecyclerView holder that finds and keeps its child views by id, and knows which children
 * take clicks; the adapter listens to them through setOnChildClickListener.
 */
public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Only views that were found are stored, so an id with no view is searched again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Per-id flags as last written by addClickableView or setChildClickable; an id never written
     * reads false.
     */
    private final SparseBooleanArray clickable = new SparseBooleanArray();
    private final SparseBooleanArray longClickable = new SparseBooleanArray();
    private final int viewType;
    /**
     * 0 means no divider child was given.
     */
    private int dividerId;
    private int layoutType;
    /**
     * Null drops child clicks; with a null long-click listener long clicks report false.
     */
    private View.OnClickListener onChildClickListener;
    private View.OnLongClickListener onChildLongClickListener;

    public ViewHolder(View itemView) {
        // Holders built without a type report view type 0.
        this(itemView, 0);
    }

    public ViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    /** A holder whose children's clicks and long clicks go to the adapter. */
    public ViewHolder(View itemView, final ItemAdapter adapter) {
        this(itemView, 0);
        // With a null adapter the holder has no child listeners until they are set.
        if (adapter != null) {
            setOnChildClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onChildClick(ViewHolder.this, v);
                }
            });
            setOnChildLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The adapter's answer decides whether the long click is consumed.
                    return adapter.onChildLongClick(ViewHolder.this, v);
                }
            });
        }
    }

    /** The view type given when the holder was made. */
    /** Records the layout kind of the row this holder shows. */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setLayoutResId(int layoutType) { setLayoutType(layoutType); }

    public void setViewId(int layoutType) { setLayoutType(layoutType); }

    public int getViewType() {
        return viewType;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Cache first, then a search of the item's tree; e.g. the first getView(id) searches,
        // later ones return the stored view. The cast is unchecked, so a wrong T fails at the
        // caller's assignment.
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) {
                views.put(id, v);
            }
        }
        return (T) v;
    }

    public <T extends View> T view(int id) {
        return getView(id);
    }

    public <T extends View> T findView(int id) {
        return getView(id);
    }

    public <T extends View> T installView(int id) {
        return getView(id);
    }

    public <T extends View> T installView(int id, boolean clickable) {
        return cacheView(id, clickable);
    }

    public <T extends View> T cacheClickableView(int id) {
        return cacheView(id, true);
    }

    public <T extends View> T cacheView(int id) {
        return getView(id);
    }

    /** Keeps the child; with clickable its clicks go to the child click listener. */
    public <T extends View> T cacheView(int id, boolean clickable) {
        // With clickable false nothing is registered and an existing listener stays.
        if (clickable) {
            addClickableView(id, true, false);
        }
        return getView(id);
    }

    public void addClickableView(int id, boolean click, boolean longClick) {
        View v = getView(id);
        // An id with no view records no flags.
        if (v == null) {
            return;
        }
        clickable.put(id, click);
        longClickable.put(id, longClick);
        // With click false the view keeps whatever click listener it had; only
        // setChildClickable(id, false) clears it.
        if (click) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onClick(view);
                    }
                }
            });
        }
        if (longClick) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reports false when no long-click listener is set, so the long click is not
                    // consumed.
                    return onChildLongClickListener != null && onChildLongClickListener.onLongClick(view);
                }
            });
        }
    }

    public void addClickableView(int id) { addClickableView(id, true, false); }
    public void addChildClick(int id) { addClickableView(id, true, false); }
    public void installClickView(int id) { addClickableView(id, true, false); }
    public void addClickView(int id) { addClickableView(id, true, false); }
    public void addClickViewId(int id) { addClickableView(id, true, false); }
    public void setItemClickId(int id) { addClickableView(id, true, false); }
    public void setClickableChild(int id) { addClickableView(id, true, false); }
    public void bindViewId(int id) { addClickableView(id, true, false); }
    public void registerView(int id) { addClickableView(id, true, false); }

    public void setViewClickable(int id, boolean click) { setChildClickable(id, click); }

    public void setChildClickable(int id, boolean click) {
        if (click) {
            // Keeps the recorded long-click flag: after addClickableView(id, true, true), turning
            // clicks off and on again re-installs both listeners.
            addClickableView(id, true, longClickable.get(id));
        } else {
            // The flag is cleared even when no view exists; the view loses its click listener and
            // clickability but keeps its long-click listener.
            clickable.put(id, false);
            View v = getView(id);
            if (v != null) {
                v.setOnClickListener(null);
                v.setClickable(false);
            }
        }
    }

    public boolean isChildClickable(int id) {
        return clickable.get(id);
    }

    public void setChildVisible(int id, boolean visible) {
        ViewUtils.setVisible(getView(id), visible);
    }
    public void setVisible(int id, boolean visible) { setChildVisible(id, visible); }
    public void setVisibility(int id, boolean visible) { setChildVisible(id, visible); }
    public void setViewState(int id, boolean visible) { setChildVisible(id, visible); }
    public void setViewVisible(int id, boolean visible) { setChildVisible(id, visible); }

    /** The child that draws the divider of the row. */
    public void setDividerResource(int id) {
        dividerId = id;
    }

    public View getDivider() {
        // Zero means none was set, so no lookup is made.
        return dividerId == 0 ? null : getView(dividerId);
    }

    /** A click on a view this holder listens to goes to the adapter like a child click. */
    @Override
    public void onClick(View v) {
        // Forwards to the same child listener the registered children use; nothing happens when
        // none is set.
        if (onChildClickListener != null) {
            onChildClickListener.onClick(v);
        }
    }

    public void setOnChildClickListener(View.OnClickListener listener) {
        onChildClickListener = listener;
    }

    public void setOnChildLongClickListener(View.OnLongClickListener listener) {
        onChildLongClickListener = listener;
    }
}
