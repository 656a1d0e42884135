/*
 * Horizontal bar holding a mode button that switches between states 1 and 2 when clicked, with a
 * matching icon for each state. Each change can be sent to listeners held through weak references,
 * so a registered listener does not keep its owner alive. The listener list is created in
 * initData, the button is looked up in bindView, and its click handler is attached in initView. A
 * secondary icon is inflated from a view stub only when a caller asks for it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.WeakListenerList;

public class MessageEditBarInputControllerView extends BaseLinearLayout implements View.OnClickListener {

    public static interface ButtonStateListener {
        void onButtonStateChanged(int oldState, int newState);
    }

    /**
     * Its icon shows the current state, and clicking it is the only way a user changes the state.
     */
    private ImageView modeButton;
    private WeakListenerList<ButtonStateListener> listeners;
    private ImageView secondaryIconView; // 辅助按钮区域
    
    /**
     * Starts at 0, which is neither 1 nor 2. A click in state 0 moves to state 2, and the first
     * set to 1 or 2 always counts as a change.
     */
    private int buttonState = 0;

    private boolean receiptEnabled;

    private void notifyButtonStateChanged(int oldState, int newState) {
        if (listeners != null) {
            Iterator<WeakReference<ButtonStateListener>> iterator = listeners.getIterator();
            while (iterator.hasNext()) {
                WeakReference<ButtonStateListener> weakRef = iterator.next();
                
                // Entries whose listener has been collected are skipped, so a listener that was
                // never removed costs nothing once it is gone.
                if (weakRef == null || weakRef.get() == null) {
                    continue;
                }
    
                ButtonStateListener listener = weakRef.get();
                listener.onButtonStateChanged(oldState, newState);
            }
        }
    }
    
    public void addStateListener(ButtonStateListener l) {
        if (l != null) {
            // Null listeners are ignored. The list exists only after initData has run, so
            // registering earlier would fail.
            listeners.add(l);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        
        modeButton = (ImageView) findViewById(2131300560);
    }

    public boolean isReceiptSupported() {
        // Receipts count as supported only when the enterprise setting allows them and
        // setReceiptEnabled(true) has been called.
        return IEnterpriseMgr.get().isSupportMessageEditBarReceipt() && receiptEnabled;
    }
    
    public int getButtonState() {
        return buttonState;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        listeners = new WeakListenerList<MessageEditBarInputControllerView.ButtonStateListener>();
    }

    public View initLayout(LayoutInflater inflater) {
        
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        
        // Inflates into this view itself, so the children from the layout become direct children
        // of the bar.
        return inflater.inflate(2131494859, this);
    }

    @Override
    public void initView() {
        modeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Logger.d("MessageEditBarInputControllerView", new Object[]{ "onClick",
                "",buttonState,
                "getResourceEntryName", getResources().getResourceEntryName(v.getId())});

        // Toggle: state 2 goes to 1, and every other state, including the initial 0, goes to 2.
        // Clicks from views other than the mode button change nothing.
        if (buttonState == 2) {
            if (v.getId() == 2131300560) {
                setButtonState(1, true);
            }
        } else {
            if (v.getId() == 2131300560) {
                setButtonState(2, true);
            }
        }
    }

    /**
     * 设置当前状态
     */
    public void setButtonState(int state, boolean needNotify) {
        
        // Setting the current state again is a no-op, so the icon is not reapplied and no listener
        // is told.
        if(buttonState == state){
            return;
        }
        
        int oldState = buttonState;
        buttonState = state;
        
        // States other than 1 and 2 are stored, but the button's icon and visibility stay as they
        // were.
        switch (buttonState) {
            case 1:
                ViewUtils.showView(modeButton);
                modeButton.setImageResource(2131234778);
                break;
                
            case 2:
                ViewUtils.showView(modeButton);
                modeButton.setImageResource(2131236516);
                break;

            default:
                break;
        }

        // With needNotify false, a caller can change the state without listeners hearing about it;
        // clicks always pass true.
        if (needNotify) {
            notifyButtonStateChanged(oldState, buttonState);
        }
    }
    
    public void setReceiptEnabled(boolean enabled) {
        this.receiptEnabled = enabled;
    }
    
    /**
     * 获取辅助图标View
     * 
     * @param create 是否需要延迟创建
     */
    public ImageView getSecondaryIconView(boolean create) {
        // With create false, this returns null until some earlier call has inflated the stub.
        // After that, the inflated view is cached and returned.
        if (secondaryIconView == null && create) {
            secondaryIconView = (ImageView) ViewUtils.inflateViewStub(this, 2131305383, 2131303994);
        }
        return secondaryIconView;
    }

    public MessageEditBarInputControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
