/*
 * Detail page for a customer of external customer service, showing photo, name, gender icon and
 * source. A submit button closes it with RESULT_OK. It first draws from the passed param, then
 * asks UserInfo.loadUser for the user whose remote id is param.customerSeq; once that callback
 * succeeds, the loaded user replaces the param values. From initView until onDestroy it listens
 * for customer_service_changed events and redraws on sub-type 100.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.contact.api.ExternalCustomerServiceCustomerDetailActivity_Param;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.ICustomerManager$_CC;

import unnamed.UserInfo;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class ExternalCustomerServiceCustomerDetailActivity extends CommonActivity
        implements View.OnClickListener, IGetUserByIdCallback {

    /**
     * Both start overloads open the given class with the same param. This one waits for a result
     * under requestCode, which finishWithResult answers with RESULT_OK.
     */
    public static void start(Context context, int requestCode, Class<? extends Activity> clazz,
            ExternalCustomerServiceCustomerDetailActivity_Param param) {
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, clazz, param));
    }

    public static void start(Context context, Class<? extends Activity> clazz,
            ExternalCustomerServiceCustomerDetailActivity_Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, clazz, param));
    }

    private CommonSummaryView summaryView;
    protected CommonItemView sourceItemView;
    protected View mButtonView;

    /**
     * The same array is used to register and to unregister, so both calls cover the same events.
     */
    private String[] observedEvents = new String[]{"customer_service_changed"};

    /**
     * Stays null until a user load succeeds; refreshView uses it to choose between loaded values
     * and passed values.
     */
    private User mUser;
    private ExternalCustomerServiceCustomerDetailActivity_Param param;

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private int getTitleIcon(boolean isFemale) {
        return isFemale ? 2131231919 : 2131231931;
    }

    @Override
    public int baseContentLayout() {
        return 2131494308;
    }

    @Override
    public void bindView() {
        super.bindView();

        summaryView = (CommonSummaryView) findViewById(R.id.contact_santary_view);
        sourceItemView = (CommonItemView) findViewById(R.id.source_item_view);
        mButtonView = findViewById(R.id.submit_btn);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.param = ((ExternalCustomerServiceCustomerDetailActivity_Param) getParam());
        Logger.d(TAG, "initData mUserId", param.customerSeq, "mFwId", param.mFwId);
    }

    @Override
    public void initView() {
        super.initView();

        // A temporary user that carries only remoteId from param.customerSeq serves as the lookup
        // key for loadUser, with this activity as its callback.
        User user = User.getTemp();
        WwUser.User info = new WwUser.User();
        info.remoteId = param.customerSeq;
        user.setInfo(info);
        UserInfo.loadUser(user, new UserSceneType(11, 0L), this);

        mButtonView.setOnClickListener(this);
        ResourceUtil.getEventCenter().register(this, observedEvents);
        ICustomerManager$_CC.get().initObserver();

        // Draws straight away; refreshView falls back to the param values while mUser is null.
        refreshView();
    }

    @Override
    public String logTag() {
        return "ExternalCustomerServiceCustomerDetailActivity";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                finishWithResult();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(observedEvents, this);
    }

    @Override
    public void onResult(int resultCode, User[] users) {
        // Only result code 0 stores a user, taking the first element of the array; other codes
        // leave the view as it is.
        if (resultCode == 0) {
            mUser = ResourceUtil.getFirstItem(users);
            refreshView();
        }
    }

    @Override
    public void onTPFEvent(String type, int subType, int param1, int param2, Object object) {
        if (TextUtils.equals(type, "customer_service_changed")) {
            // Other sub-types of this event are ignored, and other event types go to the parent.
            if (subType == 100) {
                refreshView();
            }
        } else {
            super.onTPFEvent(type, subType, param1, param2, object);
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        getTopBar().setDefaultStyle(ResourceUtil.getString(2131826609));
        // 用户信息未加载到时先用传入的参数展示
        if (mUser == null) {
            summaryView.setPhoto(param.photoUrl);
            summaryView.setTitle(param.mName);
            summaryView.setTitleRightDrawable(getTitleIcon(param.isFemale));
        } else {
            summaryView.setPhoto(mUser.getHeadUrl());
            summaryView.setTitle(mUser.getDisplayName());
            summaryView.setTitleRightDrawable(getTitleIcon(IConversation$_CC.get().isFemale(mUser)));
        }
        // The source text always comes from param.mFwId, whether or not the user has loaded.
        sourceItemView.setRightText(ICustomerManager$_CC.get().getExternalCustomerServiceSource(param.mFwId));
    }

}
