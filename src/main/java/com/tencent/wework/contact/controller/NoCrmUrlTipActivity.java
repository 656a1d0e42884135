/*
 * Shows a read-only profile card for the User passed in extra_key_user: the avatar, the name with
 * a gender icon, and a subtitle. The SuperActivity hooks split the work: initData reads the user,
 * initLayout sets the content view, bindView looks up the views, and initView fills them. The user
 * and the views must therefore both be set before initView runs. The top bar's button 1 closes the
 * screen.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class NoCrmUrlTipActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView;
    private User mUser;
    private PhotoImageView photo;
    private TextView tvName;
    private TextView tvSubTitle;

    private void bindAvatar() {
        this.photo.setContact(this.mUser.getHeadUrl());
        this.photo.setRoundedCornerMode(false, 0.0f);
    }

    /**
     * When isWeixinXidUser is true and the remark is non-empty, the remark becomes the name and
     * the subtitle shows string d9n followed by getZhName. With no remark, the display name is
     * used and the subtitle is hidden. Other users show the display name and the masked short corp
     * name.
     */
    private void bindNameAndTitle() {
        if (this.mUser.isWeixinXidUser()) {
            if (StringUtil.isEmpty(this.mUser.getRealRemark())) {
                this.tvName.setText(this.mUser.getDisplayName());
                this.tvSubTitle.setVisibility(View.GONE);
            } else {
                this.tvName.setText(this.mUser.getRealRemark());
                this.tvSubTitle.setVisibility(View.VISIBLE);
                this.tvSubTitle.setText(ResourceUtil.getString(R.string.d9n).concat(this.mUser.getZhName()));
            }
        } else {
            this.tvName.setText(this.mUser.getDisplayName());
            this.tvSubTitle.setVisibility(View.VISIBLE);
            this.tvSubTitle.setText(IEnterpriseMgr$_CC.get().getMaskedCorpShortName(this.mUser));
        }
        this.tvName.setCompoundDrawablePadding(ResourceUtil.dip2px(5.0f));
        // Gender 2 selects drawable biu and any other value selects bix. The icon sits to the
        // right of the name, 5dp away after conversion to pixels.
        this.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.mUser.getGender() == 2 ? R.drawable.biu : R.drawable.bix, 0);
    }

    private void initTopBarView() {
        this.mTopBarView.setDefaultStyle(R.string.dts);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.ct1);
        this.photo = (PhotoImageView) findViewById(R.id.li);
        this.tvName = (TextView) findViewById(R.id.a4v);
        this.tvSubTitle = (TextView) findViewById(R.id.dk);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.mUser = (User) getIntent().getParcelableExtra("extra_key_user");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly here, so null is returned instead of a view.
        setContentView(R.layout.t5);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        bindAvatar();
        bindNameAndTitle();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }
}
