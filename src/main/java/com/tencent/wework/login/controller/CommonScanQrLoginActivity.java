/*
 * Base screen for confirming a QR-code login. It inflates a fixed layout and binds an icon, a tip
 * text, a confirm button and a cancel view. Clicks on the button and the cancel view go to
 * onConfirm and onCancel, which subclasses implement. The page parameter, holding a URL, is read
 * in initData. initView relies on bindView having run first, since it attaches listeners to the
 * views that bindView looks up.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.WWIconButton;

public abstract class CommonScanQrLoginActivity extends CommonActivity implements View.OnClickListener {
    protected View cancelView;
    protected WWIconButton confirmButton;
    protected PhotoImageView mIcon;
    protected TextView mText;
    protected Param pageParam;

    /**
     * Parcelable page argument holding only the URL; the constructor reads exactly the one string
     * that writeToParcel writes.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel in) {
                return createParamFromParcel(in);
            }

            public Param createParamFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        };
        public String mUrl;

        public int describeContents() {
            return 0;
        }

        protected Param(Parcel in) {
            this.mUrl = in.readString();
        }

        public Param() {
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mUrl);
        }
    }

    public int baseContentLayout() {
        return R.layout.common_scan_qr_login_activity;
    }

    public void bindView() {
        super.bindView();
        this.mIcon = (PhotoImageView) findViewById(R.id.deviceIcon);
        this.mText = (TextView) findViewById(R.id.infoTips);
        this.confirmButton = (WWIconButton) findViewById(R.id.online_device_show_website);
        this.cancelView = findViewById(R.id.dialogCancelView);
    }

    public void initData(Context ctx, AttributeSet attrs) {
        super.initData(ctx, attrs);
        // The parameter is cast to Param, so a parameter of another type fails here with
        // ClassCastException, while a null one passes the cast.
        this.pageParam = (Param) getParam();
    }

    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.title_scan_qr);
        this.confirmButton.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
    }

    public String logTag() {
        return "CommonScanQrLoginActivity";
    }

    /**
     * Dispatches by view id: the confirm button's id leads to onConfirm, the cancel view's id to
     * onCancel, and clicks from any other view are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.online_device_show_website) {
            onConfirm();
        } else if (v.getId() == R.id.dialogCancelView) {
            onCancel();
        }
    }

    /**
     * Subclasses decide what confirming does; this runs on every click of the confirm button.
     */
    protected abstract void onConfirm();

    protected abstract void onCancel();
}
