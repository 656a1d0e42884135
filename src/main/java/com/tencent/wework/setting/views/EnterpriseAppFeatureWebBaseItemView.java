/*
 * Builds a feature card with a title row and a tappable cover over an embedded web preview, and
 * reports both clicks to one WebClickListener. Subclasses supply the title item, the web item and
 * the cover view through the three abstract getters. setData records the app open id and fills the
 * title row. setCustomData keeps a web view style only when its app open id matches that recorded
 * id, so setData has to run first. A tap on the cover takes the style's page path or jump URL,
 * chosen by the stored flag from getMIsWeixinApp(), and hands it to the listener as a string.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.Logger;
import unnamed.StringUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class EnterpriseAppFeatureWebBaseItemView extends EnterpriseAppFeatureBaseItemView {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "EnterpriseAppFeatureListBaseItemView";
    /**
     * Set through setButtonClickListener and read when a click happens, so it may be set before or
     * after initView. While it is null, both clicks do nothing.
     */
    private WebClickListener buttonClickListener;
    /**
     * Null until setCustomData accepts a matching type 4 entry, and while it is null a cover tap
     * passes StringUtil.utf8String(null) on. A call that does not match leaves the last accepted
     * style in place.
     */
    private WwOpenapi.UserCorpAppCustomWebviewStyle webStyle;

    @Keep
    public interface WebClickListener {
        void onTitleClick();

        void onWebClick(String url);
    }

    public abstract EnterpriseAppFeatureTitleItem getTitleViewItem();

    public abstract EnterpriseAppFeatureWebItem getWebItem();

    /**
     * The view laid over the web preview that takes its taps; the preview consumes its own
     * touches, so clicks are caught on this view instead.
     */
    public abstract View getWebWindscreen();

    public EnterpriseAppFeatureWebBaseItemView(Context context) {
        super(context);
    }

    public EnterpriseAppFeatureWebBaseItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void setButtonClickListener(WebClickListener webClickListener) {
        this.buttonClickListener = webClickListener;
    }

    @Override
    public void initView() {
        super.initView();
        getTitleViewItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebClickListener listener = buttonClickListener;
                if (listener != null) {
                    listener.onTitleClick();
                }
            }
        });
        getWebWindscreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebClickListener listener = buttonClickListener;
                if (listener != null) {
                    boolean isWeixinApp = getMIsWeixinApp();
                    byte[] target = null;
                    WwOpenapi.UserCorpAppCustomWebviewStyle style = webStyle;
                    // Weixin apps open by page path, others by jump URL
                    if (style != null) {
                        target = isWeixinApp ? style.path : style.jumpUrl;
                    }
                    listener.onWebClick(StringUtil.utf8String(target));
                }
            }
        });
    }

    @Override
    public void setCustomData(WwOpenapi.UserCorpAppCustomInfo userCorpAppCustomInfo) {
        if (userCorpAppCustomInfo == null) {
            return;
        }
        // For example, with getMAppOpenId() returning 7, an entry with appOpenId 7 and type 4
        // replaces webStyle, while appOpenId 8 or type 3 is only logged.
        int appOpenId = userCorpAppCustomInfo.appOpenId;
        int type = userCorpAppCustomInfo.type;
        Logger.log(TAG, "setCustomData", Integer.valueOf(appOpenId), Integer.valueOf(type));
        // type 4 carries the web view style
        if (getMAppOpenId() == appOpenId && type == 4) {
            this.webStyle = userCorpAppCustomInfo.userWebView;
        }
    }

    @Override
    public void setData(WwOpenapi.WSNewCorpAppDetail detail, boolean isWeixinApp) {
        if (detail == null) {
            return;
        }
        setMAppOpenId(detail.appOpenId);
        EnterpriseAppFeatureTitleItem titleViewItem = getTitleViewItem();
        String imgId = StringUtil.utf8String(detail.imgid);
        // checkNotNullExpressionValue throws if utf8String returned null, so a null result stops
        // setData after the app open id has already been recorded.
        Intrinsics.checkNotNullExpressionValue(imgId, "StringUtil.utf8String(detail.imgid)");
        String appName = StringUtil.utf8String(detail.name);
        Intrinsics.checkNotNullExpressionValue(appName, "StringUtil.utf8String(detail.name)");
        titleViewItem.setData(imgId, appName, isWeixinApp);
        // Icon visibility reads the stored flag through getMIsWeixinApp(), not the isWeixinApp
        // argument handed to the title item above.
        getTitleViewItem().setMiniAppIconVisible(getMIsWeixinApp());
    }

    @Override
    public void applyMode() {
        // Only the title row reflects the edit and hide state; the web item is left as it is.
        getTitleViewItem().setEditMode(getMIsEdit(), getMIsHide());
    }

    @Override
    public void setEditItemClickListener(View.OnClickListener listener, int pos) {
        getTitleViewItem().setEditClickListener(listener, pos);
    }
}
