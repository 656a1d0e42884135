/*
 * Draws a task card's title, info text and a list of buttons inside a container. The owning item
 * view sets the listener first, then calls setTitle, setInfo and refreshButtons on each bind.
 * refreshButtons rebuilds the button views from the SparseArray and passes each entry's key as the
 * button id that the listener later gets back.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.TaskCardButtonView;

import unnamed.ResourceUtil;

public class MessageListTaskCardView extends BaseRelativeLayout {

    private CharSequence info;
    private String mTitle;

    private TextView mTitleTv;
    private TextView mInfoTv;

    private LinearLayout buttonContainer;

    /**
     * Attached to the buttons that refreshButtons creates, so it has to be set before
     * refreshButtons runs.
     */
    private TaskCardButtonView.OnTaskButtonClickListener buttonListener;

    public MessageListTaskCardView(Context context) {
        this(context, null);
    }

    public MessageListTaskCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131495057, this);
    }

    @Override
    public void bindView() {
        this.mTitleTv = (TextView) this.findViewById(R.id.ciy);
        this.mInfoTv = (TextView) this.findViewById(R.id.cix);
        this.buttonContainer = (LinearLayout) this.findViewById(R.id.civ);
    }

    private void addButtonView(View buttonView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // Width stays MATCH_PARENT while the height is fixed from a dimension resource, so every
        // button row has the same height.
        params.height = ResourceUtil.getDimensionPixelSize(2131166607);
        buttonContainer.addView(buttonView, params);
    }

    public void refreshButtons(boolean onlyEnableButton, SparseArray<TaskCardButtonView.TaskButton> taskButtons) {
        // removeAllViewsInLayout does not request a layout by itself; the setLayoutParams call at
        // the end does that once the new buttons are in.
        buttonContainer.removeAllViewsInLayout();
        int size = taskButtons.size();
        // After a click only the clicked type 1 button is drawn, with no listener attached so it
        // cannot be pressed again; buttons of any other type still show their url and stay
        // clickable.
        if (onlyEnableButton) {
            // a button was clicked: show only the clicked button and the url buttons
            for (int i = 0; i < size; i++) {
                TaskCardButtonView.TaskButton taskButton = taskButtons.valueAt(i);
                int buttonid = taskButtons.keyAt(i);

                if (taskButton.type == 1) {
                    if (taskButton.clicked) {
                        TaskCardButtonView buttonView = new TaskCardButtonView(getContext());
                        addButtonView(buttonView);
                        boolean displaceNameEmpty = TextUtils.isEmpty(taskButton.displaceName);
                        String text = displaceNameEmpty ? ResourceUtil.getString(2131824015) : taskButton.displaceName;
                        // An empty displaceName falls back to a resource string with colour type
                        // 1; otherwise the button shows displaceName in displaceNameColour.
                        int nameType = displaceNameEmpty ? 1 : taskButton.displaceNameColour;
                        buttonView.setTaskButton(buttonid, text, nameType);
                    }
                } else {
                    TaskCardButtonView buttonView = new TaskCardButtonView(getContext());
                    addButtonView(buttonView);
                    buttonView.setTaskButton(buttonid, taskButton.url, 2);
                    buttonView.setTaskButtonListener(this.buttonListener);
                }
            }
        } else {
            // No click yet, so every button is drawn and clickable: type 1 buttons with their name
            // and colour, the others with their url and colour type 2.
            for (int i = 0; i < size; i++) {
                TaskCardButtonView.TaskButton button = taskButtons.valueAt(i);
                int buttonid = taskButtons.keyAt(i);
                TaskCardButtonView buttonView = new TaskCardButtonView(getContext());
                addButtonView(buttonView);
                if (button.type == 1) {
                    buttonView.setTaskButton(buttonid, button.buttonName, button.buttonNameColour);
                } else {
                    buttonView.setTaskButton(buttonid, button.url, 2);
                }
                buttonView.setTaskButtonListener(this.buttonListener);
            }
        }
        // Setting the same params again requests a layout, so the rebuilt container is measured
        // again.
        buttonContainer.setLayoutParams(buttonContainer.getLayoutParams());
    }

    public void setInfo(CharSequence info) {
        this.info = info;
        mInfoTv.setText(this.info);
    }

    public void setTaskButtonListener(TaskCardButtonView.OnTaskButtonClickListener listener) {
        this.buttonListener = listener;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        mTitleTv.setText(this.mTitle);
    }
}
