/*
 * A system-info list item that, when its content view is tapped, opens the profile of the app this
 * conversation belongs to. refreshContentViews registers the item itself as the content view's
 * click listener, and onClick sends that tap to jumpToAppProfile. jumpToAppProfile fetches the
 * corp app list asynchronously and does its work in the callback.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.controller.OpenApiDetailActivity;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.StringUtil;

public class MessageListSystemAppNoRecvNewsMsgItem extends MessageListSystemInfoItemView {
    /**
     * Holds the last app whose appId matched the conversation's remote id. It is set inside the
     * app-list callback and kept between taps.
     */
    private WwOpenapi.WSNewCorpAppDetail appDetail = null;

    public MessageListSystemAppNoRecvNewsMsgItem(Context context) {
        super(context);
    }

    public MessageListSystemAppNoRecvNewsMsgItem(Context context,
                                                 AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor adds this item flag.
        addItemFlag(256);
    }

    @Override
    public int getType() {
        return 139;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == MessageListSystemInfoItemView.ContentViewIds.contentItemViewId) {
            jumpToAppProfile();
        }
    }

    private void jumpToAppProfile() {
        final ConversationItem conversationItem = getConversationItem();
        // Nothing happens without a bound conversation, because its remote id is the key used to
        // find the app.
        if (conversationItem != null) {
            BusinessUtils.requestCorpAppList(new OpenApiEngineKey.CorpAppDetailListCallback() {
                @Override
                public void onResult(int opCode, List<WwOpenapi.WSNewCorpAppDetail> list) {
                    if (ResourceUtil.isEmpty(list)) {
                        Logger.d("MessageListSystemAppNoRecvNewsMsgItem", "jumpToProfile no app");
                        return;
                    }
                    try {
                        long id = conversationItem.getRemoteId();

                        // Takes the first non-null app whose appId equals the remote id, stores
                        // it, opens its detail and stops scanning.
                        for (WwOpenapi.WSNewCorpAppDetail app : list) {
                            if (app != null && app.appId == id) {
                                appDetail = app;
                                BusinessUtils.getInstance().openAppDetail(getActivity(), appDetail);
                                break;
                            }
                        }
                        // If opening the profile by the conversation's local id fails, the code
                        // falls back to starting OpenApiDetailActivity with the stored app's name,
                        // image id, description, home info and report flag.
                        if (!BusinessUtils.getInstance().tryOpenAppProfile(getActivity(), conversationLocalId)) {
                            String appName = StringUtil.asString(appDetail.name);
                            String appImgid = StringUtil.asString(appDetail.imgid);
                            String appNameWithSource = StringUtil.asString(appDetail.desc);
                            String webviewUrl = StringUtil.asString(appDetail.homeInfo);
                            OpenApiDetailActivity.startWithClass(getActivity(), null, 100, appDetail.appId, appName, appImgid, webviewUrl, appNameWithSource, appDetail.reportLocFlag);
                        }
                    } catch (Exception e) {
                        // Any exception from the lookup or the launch is logged here and not
                        // rethrown.
                        Logger.trace("MessageListSystemAppNoRecvNewsMsgItem", "doInitAppControlBar", "onResult", e);
                    }
                }
            });
        }
    }

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();
        getContentItemView().setOnClickListener(this);
    }
}
