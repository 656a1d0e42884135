/*
 * Binds one enterprise app as a title row plus up to four key/value rows, and forwards taps on
 * either to a ButtonClickListener. setData stores the app's open id and fills the title.
 * setCustomData is applied only when its appOpenId equals that stored id and its type is 1; it
 * then keeps the keyword style and turns its items into key/value pairs for the key/value child. A
 * tap on a row is mapped back by its index to the kept style to pick the value that is reported.
 * Subclasses supply the two child views, and initView wires both click paths and clears the rows
 * to placeholders.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.foundation.model.pb.WwOpenapi.UserCorpAppCustomInfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi.UserCorpAppCustomKeyWordStyle;
import com.tencent.wework.foundation.model.pb.WwOpenapi.UserCorpAppCustomKeyWordStyleItem;
import com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.StringUtil;

@Keep
public abstract class EnterpriseAppFeatureKeyValueBaseItemView extends EnterpriseAppFeatureBaseItemView {

    private final static String TAG = "EnterpriseAppFeatureKeyValueBaseItemView";

    public static final Companion Companion = new Companion(null);

    /**
     * 自定义KeyValue的点击回调
     */
    private ButtonClickListener buttonClickListener = null;

    /**
     * 当前正在使用的KeyWordStyle
     */
    private UserCorpAppCustomKeyWordStyle keyWordStyle = null;

    public EnterpriseAppFeatureKeyValueBaseItemView(final Context context) {
        super(context);
    }

    public EnterpriseAppFeatureKeyValueBaseItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // $FF: synthetic method
    public static final ButtonClickListener access$getButtonClickListener$p(EnterpriseAppFeatureKeyValueBaseItemView itemView) {
        // Static accessor used by the anonymous listeners below; they read the field at tap time,
        // so a listener set after initView still receives taps.
        return itemView.buttonClickListener;
    }

    // $FF: synthetic method
    public static final UserCorpAppCustomKeyWordStyle access$getKeyWordStyle$p(EnterpriseAppFeatureKeyValueBaseItemView itemView) {
        // Static accessor for the style kept by setCustomData; read at tap time, so it is the
        // latest accepted style, or null after a rebind to another app.
        return itemView.keyWordStyle;
    }

    /**
     * Supplied by the subclass; the subclasses shown look the child up by id on every call.
     */
    public abstract EnterpriseAppFeatureTitleItem getTitleViewItem();

    public abstract EnterpriseAppFeatureKeyValueItem getKeyValueItem();

    @Override
    public void initView() {
        super.initView();

        // Title taps reach onTitleClick only while a ButtonClickListener is set; otherwise they
        // are dropped.
        getTitleViewItem().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                final ButtonClickListener listener = access$getButtonClickListener$p(EnterpriseAppFeatureKeyValueBaseItemView.this);
                if (null != listener) {
                    listener.onTitleClick();
                }
            }
        });


        getKeyValueItem().setButtoClickListener(new EnterpriseAppFeatureKeyValueItem.ItemClickListener() {
            @Override
            public final void onItemClick(final String key, final String value, final int index) {
                // The index is the tapped row, 0 to 3, and selects the style entry with the same
                // position.
                final UserCorpAppCustomKeyWordStyle style = access$getKeyWordStyle$p(EnterpriseAppFeatureKeyValueBaseItemView.this);

                // the item may be a placeholder without a matching style entry
                final UserCorpAppCustomKeyWordStyleItem keyValueData = null != style && null != style.items && index < style.items.length ? style.items[index] : null;

                final ButtonClickListener listener = access$getButtonClickListener$p(EnterpriseAppFeatureKeyValueBaseItemView.this);
                if (null != listener) {
                    // When getMIsWeixinApp() is true the entry's path is reported, otherwise its
                    // jumpUrl; with no matching entry, utf8String receives null. Example: with a
                    // two-item style, a tap on the third row (index 2) finds no entry, so the key
                    // is the placeholder and the value comes from null.
                    listener.onKeyValueClick(key, StringUtil.utf8String(getMIsWeixinApp() ? (null != keyValueData ? keyValueData.path : null) : (null != keyValueData ? keyValueData.jumpUrl : null)));
                }
            }
        });

        // All rows show placeholders until setCustomData supplies pairs.
        getKeyValueItem().reset();
    }

    @Override
    public void applyMode() {
        // Only the title row takes the edit and hide state; the key/value rows are unaffected.
        getTitleViewItem().setEditMode(getMIsEdit(), getMIsHide());
    }

    @Override
    public void setData(final WSNewCorpAppDetail appDetail, final boolean isDecendantSuite) {
        // A null detail leaves the open id, style and rows as they were.
        if (null == appDetail) {
            return;
        }

        // Placeholders are restored on the first bind, while the id is still 0, and whenever the
        // view is rebound to another app, which also drops the stored style of the previous app.
        if (0 == getMAppOpenId() || getMAppOpenId() != appDetail.appOpenId){
            this.keyWordStyle = null;
            getKeyValueItem().reset();
        }

        // Assigned after the comparison above so that the next setData and every setCustomData
        // compare against this app.
        setMAppOpenId(appDetail.appOpenId);

        getTitleViewItem().setData(
                StringUtil.utf8String(appDetail.imgid),
                StringUtil.utf8String(appDetail.name),
                isDecendantSuite);

        getTitleViewItem().setMiniAppIconVisible(getMIsWeixinApp());
    }

    @Override
    public void setCustomData(final UserCorpAppCustomInfo customInfo) {
        // Null custom info is ignored.
        if (null != customInfo) {

            final int appOpenId = customInfo.appOpenId;

            final int type = customInfo.type;

            Logger.log(TAG, "setCustomData", appOpenId, type);

            // Info for a different app id, or of any type other than 1, is dropped without
            // touching the stored style or the rows.
            if (getMAppOpenId() == appOpenId && 1 == type) {

                // Stored even when null; a later tap then finds no entry and reports no path or
                // URL.
                this.keyWordStyle = customInfo.userKeyWord;

                // data stays null when the style or its items are null, and the key/value child
                // then only resets its rows to placeholders.
                List<Pair<String, String>> data = null;
                if (null != keyWordStyle && null != keyWordStyle.items) {
                    // Pairs keep the order of style.items, so row n maps back to items[n] when
                    // tapped.
                    data = new ArrayList<>(keyWordStyle.items.length);
                    for (UserCorpAppCustomKeyWordStyleItem item : keyWordStyle.items) {
                        data.add(new Pair<>(StringUtil.utf8String(item.key), StringUtil.utf8String(item.value)));
                    }
                }

                getKeyValueItem().setData(data);
            }
        }
    }

    @Override
    public void setEditItemClickListener(final OnClickListener listener, final int position) {
        getTitleViewItem().setEditClickListener(listener, position);
    }

    public final void setButtonClickListener(final ButtonClickListener listener) {
        // May be null; taps on the title and the rows are then ignored.
        buttonClickListener = listener;
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        // $FF: synthetic method
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Keep
    public interface ButtonClickListener {
        void onKeyValueClick(String key, String value);

        void onTitleClick();
    }
}
