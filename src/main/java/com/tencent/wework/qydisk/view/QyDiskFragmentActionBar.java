/*
 * Three-button action bar that inflates its own layout, caches the three TextViews in a
 * SparseArray keyed by their view ids, and forwards taps and long presses to listener interfaces
 * with the tapped id. Callers configure it through chainable setters that look up a button by one
 * of the ButtonIds constants and quietly do nothing for an id that is not cached.
 */
package com.tencent.wework.qydisk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class QyDiskFragmentActionBar extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Keyed by resource id so setters and click callbacks can share the ButtonIds constants
     * directly.
     */
    private SparseArray<TextView> textViews = new SparseArray<>();
    private ActionClickListener clickListener;
    private ActionLongClickListener longClickListener;

    public QyDiskFragmentActionBar(Context context) {
        this(context, null);
    }

    public QyDiskFragmentActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QyDiskFragmentActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run after inflation, because the findViewById calls below only succeed once the layout
     * is attached to this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qy_disk_fragment_actionbar, this);
        ViewUtils.initView(this);
        TextView tv = null;

        tv = (TextView) findViewById(ButtonIds.ID_FIRST);
        textViews.put(ButtonIds.ID_FIRST, tv);

        tv = (TextView) findViewById(ButtonIds.ID_SECOND);
        textViews.put(ButtonIds.ID_SECOND, tv);

        tv = (TextView) findViewById(ButtonIds.ID_THIRD);
        textViews.put(ButtonIds.ID_THIRD, tv);

        // Listeners are attached only to buttons the layout marks clickable or long-clickable, so
        // a button can opt out of either gesture from XML alone.
        for (int i = 0; i != textViews.size(); ++i) {
            tv = textViews.valueAt(i);
            if (tv != null) {
                if (tv.isClickable()) {
                    tv.setOnClickListener(this);
                }
                if (tv.isLongClickable()) {
                    tv.setOnLongClickListener(this);
                }
            }
        }
    }

    /**
     * Returns this so calls can chain, for example
     * bar.setClickListener(l).setButtonEnabled(ButtonIds.ID_FIRST, false).
     */
    public QyDiskFragmentActionBar setClickListener(ActionClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * Ids that are not one of the three cached buttons are ignored rather than throwing.
     */
    public QyDiskFragmentActionBar setButtonEnabled(int id, boolean enabled) {
        TextView tv = textViews.get(id);
        if (tv != null) {
            tv.setEnabled(enabled);
        }
        return this;
    }

    public QyDiskFragmentActionBar setButtonText(int id, CharSequence text) {
        TextView tv = textViews.get(id);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    /**
     * Passes the view id, which equals one of the ButtonIds constants, so the listener can switch
     * on it.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onActionClick(this, view.getId());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            return longClickListener.onActionLongClick(this, view.getId());
        }
        return false;
    }

    public interface ActionClickListener {
        void onActionClick(QyDiskFragmentActionBar bar, int id);
    }

    public interface ActionLongClickListener {
        boolean onActionLongClick(QyDiskFragmentActionBar bar, int id);
    }

    /**
     * These constants are the layout's own view ids, so they match both the SparseArray keys and
     * the ids passed to listeners.
     */
    public static class ButtonIds {
        public static final int ID_FIRST = R.id.qydisk_actionbar_item_in_disk;
        public static final int ID_SECOND = R.id.qydisk_actionbar_item_add_doc;
        public static final int ID_THIRD = R.id.qydisk_actionbar_item_select;
    }
}
