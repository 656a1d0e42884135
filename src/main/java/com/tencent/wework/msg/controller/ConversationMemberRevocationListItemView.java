/*
 * Shows one revocable member row: the avatar, the display name with either a marker icon or a
 * company name, and a tap target that sends the row's position and item to the registered
 * callback. The list adapter supplies the data, position and callback; clicks do nothing until a
 * callback is set.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.CommonCallbackListener;
import unnamed.MultiTypeItemView;
import unnamed.RevocationMemberItem;

public class ConversationMemberRevocationListItemView
        extends BaseRelativeLayout
        implements View.OnClickListener, MultiTypeItemView<RevocationMemberItem> {

    private int position;
    private RevocationMemberItem data;
    private PhotoImageView photoView;
    private CommonExternalContactDisplayView displayView;
    private View clickView;
    private CommonCallbackListener<RevocationMemberItem> callback;

    public ConversationMemberRevocationListItemView(Context context) {
        super(context);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131493943,this);
    }

    @Override
    public void bindView() {
        super.bindView();
        photoView = (PhotoImageView) findViewById(2131298209);
        displayView = (CommonExternalContactDisplayView) findViewById(2131298210);
        clickView = findViewById(2131298208);
    }

    public CommonCallbackListener<RevocationMemberItem> getCallback() {
        return callback;
    }

    public int getPostion() {
        return position;
    }

    @Override
    public void onClick(View v) {
        // Only the dedicated click area triggers revocation, and only when a callback exists.
        if (v.getId() == 2131298208) {
            if (callback != null) {
                callback.revokeMember(position, data);
            }
        }
    }

    public void setCallback(CommonCallbackListener<RevocationMemberItem> callback) {
        this.callback = callback;
    }

    @Override
    public void setViewType(int viewType) {

    }

    /**
     * A single row type is used, so the view type passed in is ignored.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void setData(RevocationMemberItem data) {
        this.data = data;
        // Returns before binding when the item or its user is missing, so the click listener is
        // not attached for such rows.
        if (this.data==null||this.data.getUser()==null){
            return;
        }
        photoView.setContact(data.getImage());
        int rightDrawable=0;
        String corpName = "";
        // Members where isWechat is true get a right-hand icon and no company name; external
        // members get their company name from IEnterpriseMgr, and others get neither.
        if (data.isWechat()) {
            rightDrawable=2131234398;
        } else if (data.isExternal()) {
            corpName = IEnterpriseMgr.get().getCorpName(data.getCorpId());
        }
        displayView.setText(data.getTitle(),corpName,true);
        displayView.setRightRightDrawable(rightDrawable);
        clickView.setOnClickListener(this);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
