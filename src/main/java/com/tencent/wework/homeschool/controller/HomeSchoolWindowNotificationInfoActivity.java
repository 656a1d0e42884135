/*
 * Shows a school's logo and name, taken from intent extras and kept current by logo and name
 * events. Admins get a clickable logo item that opens a logo editor; the name item is shown
 * without a click listener. An event with code 101 or 102 and a String payload replaces both the
 * stored value and the shown item.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;

import unnamed.ResourceUtil;
import unnamed.MultiHeadParams;

public class HomeSchoolWindowNotificationInfoActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Carries the two values that createIntent writes into the intent.
     */
    public static class SchoolInfoParams {
        public String schoolName;
        public String schoolLogo;
    }

    /**
     * Registered in initData under this literal topic name.
     */
    private static final String[] eventTopics = new String[]{"HOME_SCHOOL_UPDATE"};

    private String schoolName;
    private String schoolLogo;

    private CommonItemView nameItem = null;
    private CommonItemView logoItem = null;


    public static Intent createIntent(Context context, SchoolInfoParams params) {
        Intent intent = new Intent(context, HomeSchoolWindowNotificationInfoActivity.class);
        // Both extras are written only when a name is present. A null name leaves the intent with
        // neither extra, so the screen starts with a null name and a null logo.
        if (params.schoolName != null) {
            intent.putExtra("key_school_name", params.schoolName);
            intent.putExtra("key_school_logo", params.schoolLogo);
        }
        return intent;
    }

    @Override
    public int baseContentLayout() {
        return R.layout.aoh;
    }

    @Override
    public void bindView() {
        super.bindView();
        nameItem = (CommonItemView) findViewById(R.id.cob);
        logoItem = (CommonItemView) findViewById(R.id.coa);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        // Reads back the two extras written by createIntent; either can be null.
        schoolName = intent.getStringExtra("key_school_name");
        schoolLogo = intent.getStringExtra("key_school_logo");

        ResourceUtil.getEventCenter().register(this, eventTopics);

    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.eg2));

        logoItem.setTopDividerVisible(true);
        logoItem.setBlackTitle(ResourceUtil.getString(R.string.ef_));
        logoItem.setBottomDividerType(1);
        logoItem.setHeadPortrait(schoolLogo);

        // Only admins get the logo click listener and right icon type 1; everyone else gets type 0
        // and no listener.
        if (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            logoItem.setOnClickListener(this);
            logoItem.setRightIconType(1);
        } else {
            logoItem.setOnClickListener(null);
            logoItem.setRightIconType(0);
        }

        nameItem.setBlackTitle(ResourceUtil.getString(R.string.efe));
        nameItem.setRightText(schoolName);
        nameItem.setRightIconType(0);
        nameItem.setOnClickListener(null);


        TextView titleView = nameItem.findViewById(R.id.ax);
        // Sets the title's start margin to 38dp only when its layout params are LinearLayout
        // params, so the cast cannot fail.
        if (titleView != null && titleView.getLayoutParams() != null && titleView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.setMarginStart(ResourceUtil.dip2px(38.0f));
            titleView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public String logTag() {
        return "HomeSchoolWindowNotificationInfoActivity";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coa:
                openLogo();
                break;
            case R.id.cob:
                openSetName();
                break;
        }
    }

    private void openLogo() {
        // The editor receives a one-element URL array holding the current logo, marked editable
        // and titled like the logo item.
        MultiHeadParams param = new MultiHeadParams();
        param.canEdit = true;
        param.hasMore = true;
        param.showTopBar = true;
        param.title = ResourceUtil.getString(R.string.ef_);
        param.headUrls = new String[]{schoolLogo};
        Intent intent = IMsg$_CC.get().obtainIntent_HomeSchoolShowLogoActivity(this, param);
        ResourceUtil.startActivity(intent);
    }

    private void openSetName() {
        HomeSchoolWindowSetNameActivity.LaunchParams launchParams = new HomeSchoolWindowSetNameActivity.LaunchParams();
        // Passes the current name, which may already reflect a later name event.
        launchParams.schoolName = this.schoolName;
        Intent intent = HomeSchoolWindowSetNameActivity.createIntent(this, launchParams);
        ResourceUtil.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().detach(eventTopics, this);
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String eventName, int notifyCode, int param1, int param2, Object object) {
        // Payloads that are not Strings are ignored. Unlike the fragment, no loaded config is
        // required before applying an update.
        switch (notifyCode) {
            case 101: {
                if (object instanceof String) {
                    String logo = (String) object;
                    schoolLogo = logo;
                    logoItem.setHeadPortrait(logo);
                }
                break;
            }

            case 102: {
                if (object instanceof String) {
                    String name = (String) object;
                    schoolName = name;
                    nameItem.setRightText(name);
                }
            }
        }
    }
}
