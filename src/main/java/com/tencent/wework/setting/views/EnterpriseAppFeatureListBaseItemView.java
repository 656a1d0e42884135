/*
 * Abstract base for a card that shows an app's title row above a list of up to three custom
 * entries. Subclasses supply the two child views through getListItem and getTitleViewItem.
 * initView routes clicks from both children into one ItemListener. A row click maps its index to
 * the stored customListStyle item and forwards that item's path or jumpUrl as a UTF-8 string.
 * setData records the bound appOpenId and clears the list when the app changes, and setCustomData
 * fills the list only for a matching id, so setData has to run first.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.StringUtil;

@Keep
public abstract class EnterpriseAppFeatureListBaseItemView
        extends EnterpriseAppFeatureBaseItemView {
    public static final Companion companion = new Companion(null);
    private static final String TAG = "EnterpriseAppFeatureListBaseItemView";
    /**
     * Last list-style content accepted by setCustomData, read on every row click to map the row
     * index to an item; set back to null when setData binds a different app, so a click before new
     * content arrives forwards no target.
     */
    private WwOpenapi.UserCorpAppCustomListStyle customListStyle;
    /**
     * One receiver for both title and row clicks; clicks are dropped while it is null.
     */
    private ItemListener buttonClickListener;

    public EnterpriseAppFeatureListBaseItemView(Context context) {
        super(context);
    }

    public EnterpriseAppFeatureListBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract EnterpriseAppFeatureListItem getListItem();

    public abstract EnterpriseAppFeatureTitleItem getTitleViewItem();

    @Override
    public void initView(){
        super.initView();
        // The listener field is read at click time, so a listener set after initView still
        // receives title clicks.
        this.getTitleViewItem().setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View v) {
                ItemListener listener = buttonClickListener;
                if (listener != null) {
                    listener.onTitleClick();
                }

            }
        }));
        this.getListItem().setButtoClickListener((EnterpriseAppFeatureListItem.ItemClickListener) (new EnterpriseAppFeatureListItem.ItemClickListener() {
            @Override
            public void onItemClick(String content, int index) {
                WwOpenapi.UserCorpAppCustomListStyleItem item_custom = null;
                WwOpenapi.UserCorpAppCustomListStyleItem[] item;

                byte[] url = null;
                // The row index from the list view is used directly as the array position, e.g. a
                // tap on the second row (index 1) selects items[1].
                if (customListStyle != null && (item = customListStyle.items) != null) {
                    item_custom = item[index];
                }

                ItemListener listener = buttonClickListener;
                if (listener != null) {
                    byte[] target;
                    // mini programs open by path, other apps by jump URL
                    if (getMIsWeixinApp()) {
                        target = item_custom != null ? item_custom.path : null;
                    } else {
                        target = item_custom != null ? item_custom.jumpUrl : null;
                    }

                    // url stays null when no custom content is stored or the chosen field is
                    // absent.
                    url = target;
                    listener.onItemClick(StringUtil.utf8String(url), index);
                }

            }
        }));
    }

    @Override
    public void applyMode() {
        // Only the title row reacts to edit mode; the list content is left as it is.
        this.getTitleViewItem().setEditMode(this.getMIsEdit(), this.getMIsHide());
    }

    public final void setButtonClickListener(ItemListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    public void setEditItemClickListener(OnClickListener listener, int index) {
        // The title row attaches the listener to its grid or list edit control and tags that
        // control with index.
        this.getTitleViewItem().setEditClickListener(listener, index);
    }

    @Override
    public void setData(WwOpenapi.WSNewCorpAppDetail detail, boolean isContact) {
        // A null detail leaves the whole view unchanged.
        if (detail != null) {
            // An id of 0 means no app is bound yet. Slots are cleared on the first bind and on a
            // rebind to another app, before the id is recorded.
            if (getMAppOpenId() == 0 || getMAppOpenId() != detail.appOpenId) {
                this.customListStyle = null;
                this.getListItem().init();
                this.getListItem().setBackground(ResourceUtil.getDrawable(2131231005));
            }

            // Recorded after the comparison above so the next call can detect a change of app;
            // setCustomData filters on this same id.
            this.setMAppOpenId(detail.appOpenId);
            EnterpriseAppFeatureTitleItem titleItem = this.getTitleViewItem();
            String iconUrl = StringUtil.utf8String(detail.imgid);
            // checkNotNullExpressionValue throws if the conversion yields null, because
            // titleItem.setData rejects null arguments.
            Intrinsics.checkNotNullExpressionValue(iconUrl, "StringUtil.utf8String(detail.imgid)");
            String title = StringUtil.utf8String(detail.name);
            Intrinsics.checkNotNullExpressionValue(title, "StringUtil.utf8String(detail.name)");
            titleItem.setData(iconUrl, title, isContact);
            this.getTitleViewItem().setMiniAppIconVisible(this.getMIsWeixinApp());
        }
    }

    @Override
    public void setCustomData(WwOpenapi.UserCorpAppCustomInfo info) {
        if (info != null) {
            int appOpenId = info.appOpenId;
            int customType = info.type;
            // Logged before the id and type filter, so rejected updates are logged as well.
            Object[] object = new Object[]{"setCustomData", appOpenId, customType};
            Logger.log(TAG, object);
            // type 3 carries the list-style custom content
            if (this.getMAppOpenId() == appOpenId && customType == 3) {
                List contents;
                // Stored even when userList is null, in which case later row clicks forward no
                // target.
                this.customListStyle = info.userList;
                EnterpriseAppFeatureListItem listItem = this.getListItem();
                contents = (List) null;
                // Without a userList or items array, contents stays null, and the list's setData
                // then only empties the titles and hides rows two and three.
                if (info.userList != null && info.userList.items != null) {
                    WwOpenapi.UserCorpAppCustomListStyleItem[] items = info.userList.items;
                    // Texts are added in array order, so list position i matches items[i], which
                    // the row click lookup relies on.
                    Collection list = (Collection) (new ArrayList(items.length));

                    for (WwOpenapi.UserCorpAppCustomListStyleItem item : items) {
                        String itemContent = StringUtil.utf8String(item.itemContent);
                        list.add(itemContent);
                    }

                    contents = (List) list;
                }

                listItem.setData(contents);
                this.getListItem().setBackground(ResourceUtil.getDrawable(2131231825));
            }
        }
    }

    @Keep
    public interface ItemListener {
        void onItemClick(String content, int index);

        void onTitleClick();
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
