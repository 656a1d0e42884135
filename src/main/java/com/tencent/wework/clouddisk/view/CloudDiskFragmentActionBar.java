/*
 * Top action bar with three text buttons. init inflates the layout and stores each button in a
 * sparse array keyed by its view id. The setters look a button up there, change it and return
 * this, so calls can be chained. Clicks and long clicks on the buttons become listener calls that
 * carry the bar and the button's view id.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class CloudDiskFragmentActionBar extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * 按钮点击事件监听器
     */
    public interface OnActionClickListener {
        void onActionClick(CloudDiskFragmentActionBar actionBar, int buttonId);
    }

    /**
     * 按钮长按点击事件监听器
     */
    public interface OnActionLongClickListener {
        boolean onActionLongClick(CloudDiskFragmentActionBar actionBar, int buttonId);
    }

    /**
     * These view ids are the keys of buttonMap and the ids reported to the listeners.
     */
    public static class ButtonIds {
        // 按钮1
        public static final int ID_BUTTON_ONE = R.id.action_bar_one;
        // 按钮2
        public static final int ID_BUTTON_TWO = R.id.action_bar_two;
        // 按钮3
        public static final int ID_BUTTON_THREE = R.id.action_bar_three;
    }

    /**
     * Keyed by the button view id. A SparseArray holds int keys without boxing.
     */
    private SparseArray<TextView> buttonMap = new SparseArray<TextView>();

    private OnActionClickListener clickListener;

    private OnActionLongClickListener longClickListener;

    public CloudDiskFragmentActionBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public CloudDiskFragmentActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudDiskFragmentActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cloud_disk_top_actionbar_layout, this);
        ViewUtils.applyDefaultStyle(this);
        // findViewById returns null for an id the layout lacks. Such entries stay in the map but
        // are skipped below.
        buttonMap.put(ButtonIds.ID_BUTTON_ONE, (TextView) findViewById(ButtonIds.ID_BUTTON_ONE));
        buttonMap.put(ButtonIds.ID_BUTTON_THREE, (TextView) findViewById(ButtonIds.ID_BUTTON_THREE));
        buttonMap.put(ButtonIds.ID_BUTTON_TWO, (TextView) findViewById(ButtonIds.ID_BUTTON_TWO));
        for (int i = 0; i != buttonMap.size(); i++) {
            TextView button = buttonMap.valueAt(i);
            if (button != null) {
                // Only buttons that the layout already marks clickable or long-clickable get this
                // bar as their listener.
                if (button.isClickable()) {
                    button.setOnClickListener(this);
                }
                if (button.isLongClickable()) {
                    button.setOnLongClickListener(this);
                }
            }
        }
    }

    /**
     * An unknown id or a missing button is ignored, and this is still returned for chaining.
     */
    public CloudDiskFragmentActionBar setButtonEnabled(int buttonId, boolean enabled) {
        TextView button = buttonMap.get(buttonId);
        if (button != null) {
            button.setEnabled(enabled);
        }
        return this;
    }

    public CloudDiskFragmentActionBar setButtonText(int buttonId, CharSequence text) {
        final TextView button = buttonMap.get(buttonId);
        if (button != null) {
            button.setText(text);
        }
        return this;
    }

    public CloudDiskFragmentActionBar setOnActionClickListener(OnActionClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a click does nothing. The id passed on is the clicked view's id,
        // which matches a ButtonIds constant.
        if (clickListener != null) {
            clickListener.onActionClick(this, view.getId());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The listener's answer becomes the consumed flag. With no listener it is false, so the
        // event is not consumed.
        if (longClickListener != null) {
            return longClickListener.onActionLongClick(this, view.getId());
        }
        return false;
    }
}
