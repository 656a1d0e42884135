/*
 * A FrameLayout card that inflates a fixed layout holding a title, status description, icon and
 * action button, and forwards taps to a DragViewListener. Each setter stores one value and calls
 * update, which rewrites all four values into the views, so the views show the layout's own
 * content until the first setter runs.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;

public class WorkStatusDragView extends FrameLayout {

    protected TextView title;
    protected ImageView icon;
    protected TextView workStatusDescView;
    protected TextView btnTextView;
    protected View actionButton;

    public WorkStatusDragView(Context context) {
        super(context);
        init();
    }

    public WorkStatusDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkStatusDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Field initializers run after the superclass constructor but before the init() call in the
     * constructor body, so these defaults exist before any setter.
     */
    private CharSequence mTitle = "";
    private CharSequence workStatusDesc = "";
    private CharSequence btnText = "";
    private int mIconResId = 2131236829;

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131496001, this);
        title = findViewById(R.id.title);
        workStatusDescView = (TextView) findViewById(R.id.work_status_desc_text);
        // clickListener is also a field initializer, so it is already assigned here even though it
        // is declared further down.
        workStatusDescView.setOnClickListener(clickListener);

        btnTextView = (TextView) findViewById(R.id.work_status_button_text);
        actionButton = findViewById(R.id.work_status_button);
        actionButton.setOnClickListener(clickListener);
        icon = (ImageView) findViewById(R.id.home_status_icon);
    }

    private void update() {
        // Every call rewrites all four views, not only the one whose setter was used.
        title.setText(mTitle);
        workStatusDescView.setText(workStatusDesc);
        btnTextView.setText(btnText);
        icon.setImageResource(mIconResId);
    }

    public void setBtnText(CharSequence btnText) {
        this.btnText = btnText;
        update();
    }

    public void setIcon(int mIconResId) {
        this.mIconResId = mIconResId;
        update();
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        update();
    }

    public void setWorkStatusDesc(CharSequence desc) {
        workStatusDesc = desc;
        update();
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both clickable views and dispatches on view id; a tap is ignored
            // while no DragViewListener is set.
            int id = v.getId();
            if (id == R.id.work_status_desc_text) {
                if (listener != null) {
                    listener.onStatusClick();
                }
            } else if (id == R.id.work_status_button) {
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        }
    };

    public void setListener(DragViewListener listener) {
        this.listener = listener;
    }

    private DragViewListener listener;

    public static interface DragViewListener {
        public void onStatusClick();

        public void onActionClick();
    }
}
