/*
 * Binds share-apply detail items as key/value rows. onCreateViewHolder inflates the single row
 * layout, and the static ViewHolder installs the key and value views and records the value's
 * original text colors. setData decodes the item's UTF-8 key, value and jumpUrl bytes. A non-empty
 * jumpUrl turns the value into a tappable link that passes the decoded URL to the IWeDoc service.
 * An empty one restores the recorded colors and removes click handling, so a reused holder does
 * not keep a previous row's link.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import com.tencent.wework.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.wedoc.api.IWeDoc;

import unnamed.BaseItemAdapter;
import unnamed.AttachmentViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListItem;
import kotlin.Metadata;
import unnamed.StringUtil;

/**
 * Shows share-apply detail items as key/value rows. View type 1 is the only type.
 */
@Metadata
public final class TcntShareApplyListAdapter extends BaseItemAdapter {

    public static final Companion Companion = new Companion(null);
    /**
     * Must equal the type KeyValueItem passes to its super constructor (1), the only type this
     * adapter creates holders for.
     */
    public static final int KEY_VALUE_ITEM = 1;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // Inflated with attachToRoot false, so the parent supplies layout params but the
                // list itself attaches the view.
                View view = LayoutInflater.from(parent.getContext()).inflate(2131495807, parent, false);
                viewHolder = new ViewHolder(view, this, viewType);
                break;
        }
        // Any view type other than 1 leaves the holder null, and the check below throws.
        if (viewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
        }
        return viewHolder;
    }

    @Metadata
    public static final class ViewHolder extends AttachmentViewHolder {
        private ColorStateList defaultValueColors;

        public ViewHolder(View view, BaseItemAdapter parentAdapter, int type) {
            super(view, parentAdapter, type);
            switch (type) {
                case 1:
                    installView(2131300812);
                    installView(2131304960);
                    // Captured once per holder from the freshly inflated layout, before any bind
                    // changes it, so the empty-jumpUrl branch in setData can restore the layout's
                    // colors after a linked row reused this holder.
                    defaultValueColors = ((TextView) getView(2131304960)).getTextColors();
                    break;
            }
        }

        @Override
        public void setData(ListItem<?> prev, ListItem<?> curr, ListItem<?> next) {
            Integer num;
            if (curr != null) {
                num = Integer.valueOf(curr.type);
            } else {
                num = null;
            }
            if (num != null && num.intValue() == 1) {
                // A type-1 item that is not a KeyValueItem becomes null and is not bound.
                if (!(curr instanceof KeyValueItem)) {
                    curr = null;
                }
                ListItem<?> baseItemData = curr;
                if (baseItemData != null) {
                    TextView key = (TextView) getView(2131300812);
                    Intrinsics.checkExpressionValueIsNotNull(key, "getView<TextView>(R.id.key)");
                    key.setText(StringUtil.utf8String(((KeyValueItem) baseItemData).getDetailItem().key));
                    TextView value = (TextView) getView(2131304960);
                    Intrinsics.checkExpressionValueIsNotNull(value, "getView<TextView>(R.id.value)");
                    value.setText(StringUtil.utf8String(((KeyValueItem) baseItemData).getDetailItem().value));
                    byte[] jumpUrl = ((KeyValueItem) baseItemData).getDetailItem().jumpUrl;
                    // Throws if jumpUrl is null, so an item with no link must carry an empty array
                    // rather than null.
                    Intrinsics.checkExpressionValueIsNotNull(jumpUrl, "curr.detailItem.jumpUrl");
                    // An empty jumpUrl leaves the value in its layout color with no click listener
                    // added.
                    boolean isClickable = !(jumpUrl.length == 0);
                    // On Android, setting a non-null click listener also makes the view clickable.
                    // That is why the other branch clears both the listener and the clickable
                    // flag.
                    if (isClickable) {
                        ((TextView) getView(2131304960)).setTextColor(Color.parseColor("#477CB8"));
                        ((TextView) getView(2131304960)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                // The URL is decoded at click time from the item captured when
                                // this row was bound.
                                String url = StringUtil.utf8String(((KeyValueItem) baseItemData).getDetailItem().jumpUrl);
                                Intrinsics.checkExpressionValueIsNotNull(url, "StringUtil.utf8String(curr.detailItem.jumpUrl)");
                                // The service is looked up on each tap, not when the row is bound.
                                IWeDoc service = MK.service(IWeDoc.class);
                                service.doLoginAndRefreshSt(url, 0L, 0);
                            }
                        });
                    } else {
                        ((TextView) getView(2131304960)).setTextColor(defaultValueColors);
                        ((TextView) getView(2131304960)).setOnClickListener(null);
                        ((TextView) getView(2131304960)).setClickable(false);
                    }
                }
            }
        }
    }
}
