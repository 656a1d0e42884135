/*
 * Lists the apps the current user can send messages from and opens the send screen for the chosen
 * one. initView asks IOpenApi for the managed app list with this activity as callback.
 * onAppListLoaded filters that list and shows either the list or an empty view whose action opens
 * app management. Picking an app opens the announcement sender or the message sender with request
 * code 100. onActivityResult closes this screen once those report success, or once app management
 * returns.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerListView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;
import com.tencent.wework.setting.api.ISetting;

import java.util.List;

import unnamed.AppDetail;
import unnamed.AppManagerCallback;
import unnamed.ResourceUtil;

public class EnterpriseAppManagerSelectActivity extends CommonActivity implements EnterpriseAppManagerListView.SelectCallback, AppManagerCallback {
    protected EmptyViewStub mEmptyView;
    private EnterpriseAppManagerListView appListView;

    public static Intent createIntent(Context context) {
        Param param = new Param();
        Intent intent = obtainIntent(context, EnterpriseAppManagerSelectActivity.class, param);
        return intent;
    }

    /**
     * Launch parameter with no fields: writeToParcel writes nothing and the parcel constructor
     * reads nothing, which keeps the two in step. createIntent passes an empty instance to
     * obtainIntent.
     */
    public static class Param implements Parcelable {
        protected Param(Parcel in) {
        }

        public Param() {
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param[] newArray(int size) {
                return createTypedArray(size);
            }

            @Override
            public Param createFromParcel(Parcel in) {
                return createParam(in);
            }

            public Param createParam(Parcel in) {
                return new Param(in);
            }

            public Param[] createTypedArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Empty
        }
    }

    @Override
    public int baseContentLayout() {
        return R.layout.enterprise_admin_manager_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        appListView = findViewById(R.id.aj9);
        mEmptyView = findViewById(R.id.aj7);
        mEmptyView.setup();
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerSelectActivity";
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.biz));
        appListView.setSelectCallback(this);
        // The list comes back asynchronously through onAppListLoaded, because this activity is the
        // AppManagerCallback passed here.
        IOpenApi.get().fetchEnterpriseManageAppList(this);


        mEmptyView.setImageResource(EmptyViewStub.IMAGE, R.drawable.emptyview_image_norecord);
        mEmptyView.setTextResource(EmptyViewStub.TITLE, R.string.cry);
        mEmptyView.setTextResource(EmptyViewStub.SUBTITLE, 2131826492);
        mEmptyView.setTextResource(EmptyViewStub.ACTION, R.string.epd);

        mEmptyView.setViewClickListener(EmptyViewStub.ACTION, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动应用管理界面
                Intent intent = new Intent();
                // Sub-admins get their own manager screen class. Either way, request code 101
                // makes onActivityResult close this screen on return.
                if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
                    //子管理员可管理的应用
                    intent.setClass(EnterpriseAppManagerSelectActivity.this, IEnterprise.get().getSubAdminEnterpriseAppManagerActivityClass());
                } else {
                    intent.setClass(EnterpriseAppManagerSelectActivity.this, IEnterprise.get().getEnterpriseAppManagerActivityClass());
                }
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 100 comes from the send screens opened in onItemSelected. This screen closes
            // only when they report RESULT_OK, so cancelling returns to the list.
            case 100:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            // Code 101 comes from the empty view's management action. Its result code is ignored,
            // and RESULT_OK is always passed back before closing.
            case 101:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AppDetail appDetail) {
        // Announcement apps and ordinary apps open different send screens; both get
        // extra_key_from_type 1 and request code 100.
        if (IOpenApi.get().isAnnouncement(appDetail.getId())) {
            // 新闻公告消息
            final Intent intent = wrapAnnouncementIntent(ISetting.get().obtainIntent_EnterpriseAdministrationSendAnnouncementActivity(this, appDetail.getId()));
            intent.putExtra("extra_key_from_type", 1);
            ISetting.get().startEnterpriseAdministrationSendAnnouncementActivity(this, 100, intent);
        } else {
            final Intent intent = wrapSendMessageIntent(ISetting.get().obtainIntent_EnterpriseAdministrationSendMessageActivity(this, appDetail.getId()));
            intent.putExtra("extra_key_from_type", 1);
            ISetting.get().startEnterpriseAdministrationSendMessageActivity(this, 100, intent);
        }
    }

    /**
     * Returns the intent unchanged. Being protected, it lets a subclass add to the intent before
     * launch; wrapSendMessageIntent works the same way.
     */
    protected Intent wrapAnnouncementIntent(Intent intent) {
        return intent;
    }

    protected Intent wrapSendMessageIntent(Intent intent) {
        return intent;
    }

    @Override
    public void onAppListLoaded(int result, List<AppDetail> list) {
        // The result code is not checked. The list is filtered to apps that can send messages
        // before choosing between the list and the empty view.
        list = IEnterpriseAppManagerHelper.get().filterSendMessageAppList(list);
        if (ResourceUtil.isEmpty(list)) {
            appListView.setVisibility(View.GONE);
            mEmptyView.show();
        } else {
            ResourceUtil.first(list).setHeader(" ");
            ResourceUtil.last(list).setDescription(" ");
            appListView.setVisibility(View.VISIBLE);
            mEmptyView.hide();
        }

        // The list view receives the filtered result in both branches, so it always holds the
        // latest load, empty or not.
        appListView.setItems(list);
    }
}
