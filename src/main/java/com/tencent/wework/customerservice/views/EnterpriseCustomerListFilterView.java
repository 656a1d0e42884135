/*
 * A filter bar row with a main text, which can carry a drop-menu icon, and a right button. This
 * view is itself the click listener for both children and dispatches by view id to a
 * FilterListener. The listener is held only through a WeakReference, so the caller must keep its
 * own strong reference. Once the listener is collected, clicks are silently ignored.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class EnterpriseCustomerListFilterView extends BaseRelativeLayout implements View.OnClickListener {
    private WeakReference<FilterListener> callbackRef;
    private TextView mainText;
    private ImageView rightButton;

    public interface FilterListener {
        void onMainTextClick();

        void onRightButtonClick();
    }

    public EnterpriseCustomerListFilterView(Context context) {
        super(context);
    }

    public EnterpriseCustomerListFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mainText = (TextView) findViewById(2131299263);
        this.rightButton = (ImageView) findViewById(2131299264);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494242, this);
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the row a minimum height of 48dp, converted to pixels, plus a divider and
        // background from resources. The click wiring uses the fields bound in bindView.
        setMinimumHeight(ResourceUtil.dpToPx(48.0F));
        setDivider(0, 0, 0, ResourceUtil.getDimen(2131165917));
        setBackgroundResource(2131100846);
        this.mainText.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The callback is null both before setCallback is called and after the listener has been
        // garbage collected. In either case the click does nothing.
        FilterListener cb = this.callbackRef == null ? null : this.callbackRef.get();
        if (cb != null) {
            // These ids must match the ones used in bindView; a click from any other view is
            // ignored.
            switch (view.getId()) {
                case 2131299263:
                    cb.onMainTextClick();
                    return;
                case 2131299264:
                    cb.onRightButtonClick();
                    return;
                default:
                    return;
            }
        }
    }

    public void setCallback(FilterListener callback) {
        // Passing null stores a reference to null, which onClick treats the same as no callback.
        this.callbackRef = new WeakReference(callback);
    }

    public void setMainText(CharSequence mainText, boolean hasDropMenu) {
        int i;
        this.mainText.setText(mainText);
        TextView textView = this.mainText;
        // When hasDropMenu is true, the drop-menu drawable goes at the end of the text. A value of
        // 0 clears that slot, so a later call with false removes the icon.
        if (hasDropMenu) {
            i = 2131232007;
        } else {
            i = 0;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
    }

    public void setRightButtonVisible(boolean visible) {
        ViewUtils.setVisible(this.rightButton, visible);
    }
}
