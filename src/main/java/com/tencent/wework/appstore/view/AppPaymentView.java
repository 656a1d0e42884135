/*
 * Shows the payment line under an app, choosing text, left icon, text color and divider from the
 * app's payType. payType 0 hides the whole view, 1 and 2 each apply their own style, and any other
 * value makes the view visible without changing its contents. bind() expects a ListItem whose data
 * is an App with an AppInfo. Any exception inside, such as a wrong data type or a null AppInfo, is
 * swallowed and leaves the view in whatever state it had reached.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class AppPaymentView extends FrameLayoutForRecyclerItemView {
    private TextView descView;
    private View dividerView;

    public AppPaymentView(Context context) {
        super(context);
        init();
    }

    public AppPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppPaymentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(2131493445, this);
        descView = (TextView) findViewById(2131296808);
        dividerView = findViewById(2131296807);
    }


    public void bind(ListItem item) {
        try {
            AppInfo data = ((App) item.getData()).getAppInfo();
            if (data.payType == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                if (data.payType == 1) {
                    descView.setText(ResourceUtil.getString(2131821532));
                    descView.setCompoundDrawablesWithIntrinsicBounds(2131231101, 0, 0, 0);
                    descView.setTextColor(0xff757980);
                    dividerView.setVisibility(View.GONE);
                    // After the payType 1 styling, ViewUtils.collapse is applied to this whole
                    // view, and the divider is already hidden.
                    ViewUtils.collapse(this);
                } else if (data.payType == 2) {
                    String descTxt;

                    if (((App) item.getData()).isTypeOneApp()) {
                        descTxt = ResourceUtil.getString(2131821790);
                    } else {
                        descTxt = ResourceUtil.getString(2131821790);
                    }
                    // A price suffix would be appended in full-width parentheses only if
                    // formattedPrice is non-empty. With "" here the text stays the plain string.
                    String formattedPrice = "";
                    if (!"".equals(formattedPrice)) {
                        descTxt = descTxt + "（" + formattedPrice + "）";
                    }
                    descView.setText(descTxt);

                    descView.setCompoundDrawablesWithIntrinsicBounds(2131231102, 0, 0, 0);
                    descView.setTextColor(0xff1a1a1a);
                    // The payType 2 style shows the divider, unlike payType 1.
                    dividerView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Throwable e) {
        }
    }
}
