/*
 * A grid of member cells fed by an adapter. The constructor creates that adapter and passes it the
 * avatar width, text color and text size from any XML attributes. The adapter is attached and the
 * click listener set only in onFinishInflate, so the grid shows items when it is inflated from
 * XML. Lifting or cancelling a touch schedules a main-thread message that clears the pressed look
 * of every visible cell. Clicks on a cell whose item is a TempConversation go to the
 * OperationListener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import java.util.List;

import unnamed.Logger;
import unnamed.MemberDisplayAdapter;
import unnamed.UserAbstract;
import unnamed.StyleableAttrs;
import unnamed.TempConversation;

public class CommonMemberDisplayGridView extends GridView implements Callback, OnItemClickListener {

    /**
     * Receives the conversation behind a clicked cell; a cell holding any other item type is not
     * reported.
     */
    public interface OperationListener {
        void onItemOperate(TempConversation conversation);
    }

    public CommonMemberDisplayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public void setMembers(final List<? extends UserAbstract> results) {
        this.adapter.setMembers(results);
    }

    public void initData(Context context, AttributeSet attrs) {
        adapter = new MemberDisplayAdapter(context);
        // Bound to the main looper, so the delayed reset of the pressed state touches the views on
        // the UI thread; this view itself handles the messages.
        mHandler = new Handler(Looper.getMainLooper(), this);

        if (attrs != null) {
            try {
                TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CommonMemberDisplayGridView);
                for (int i = 0; i < ta.getIndexCount(); ++i) {
                    int index = ta.getIndex(i);
                    // 2: 头像宽度，1: 文字颜色，0: 文字大小
                    if (index == 2) {
                        int photoWidth = Math.round(ta.getDimension(i, 0));
                        setPhotoWidth(photoWidth);

                        Logger.debug(TAG, "initData", "CommonMemberDisplayGridView_photoWidth", photoWidth);
                    } else if (index == 1) {
                        int textColor = ta.getColor(i, 0);
                        setTextColor(textColor);
                        Logger.debug(TAG, "initData", "CommonMemberDisplayGridView_textColor", textColor);
                    } else if (index == 0) {
                        int textSize = Math.round(ta.getDimension(i, 0));
                        setTextSize(textSize);

                        Logger.debug(TAG, "initData", "CommonMemberDisplayGridView_textSize", textSize);
                    }
                }

                ta.recycle();

            } catch (Exception e) {
                Logger.error(TAG, "initData", e);
            }
        }
    }

    public void initView() {
        setOnItemClickListener(this);
        this.setAdapter(this.adapter);
    }

    @Override
    public boolean handleMessage(Message msg) {

        boolean bRet = false;

        switch (msg.what) {

            // Only onTouchEvent sends message 100; it clears any pressed highlight left on a child
            // and is reported as handled.
            case 100: {

                for (int idx = 0; idx < getChildCount(); ++idx) {

                    final View view = getChildAt(idx);
                    view.setPressed(false);
                }

                bRet = true;
            }
            break;


            default:
                break;
        }


        return bRet;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clears the highlight at once, so the tapped cell does not stay pressed after the click.
        view.setPressed(false);

        if (this.operationListener != null) {
            final Object object = adapter.getItem(position);
            if (object instanceof TempConversation) {
                TempConversation tempConversation = (TempConversation) object;
                this.operationListener.onItemOperate(tempConversation);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height limit is the largest size a measure spec can carry, with AT_MOST, so the grid
        // reports a height that fits all its rows rather than a bounded one.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean bRet = super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Removing the pending message first keeps at most one reset queued: a lift
                // followed 50 ms later by a cancel gives a single reset 100 ms after the cancel.
                mHandler.removeMessages(100);
                mHandler.sendEmptyMessageDelayed(100, 100);
            }
            break;

            default:
                break;
        }


        return bRet;
    }

    public void setOperationListener(final OperationListener listener) {
        this.operationListener = listener;
    }

    public void setPhotoWidth(int photoWidth) {
        adapter.setPhotoWidth(photoWidth);
    }

    public void setTextColor(int textColor) {
        adapter.setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        adapter.setTextSize(textSize);
    }

    private static final String TAG = "CommonMemberDisplayGridView";

    private MemberDisplayAdapter adapter = null;
    private OperationListener operationListener = null;
    private Handler mHandler = null;
}
