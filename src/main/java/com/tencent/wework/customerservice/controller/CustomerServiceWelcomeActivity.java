/*
 * Shows the customer service welcome screen and picks one of six user scenes to set the action
 * button text and the tip. The scene depends on whether the user is an admin, whether the corp is
 * new (from the welcome setting), and whether the server list holds staff. onCreate reads a cached
 * welcome setting and then fetches a fresh one, and initData requests the server list and corp
 * info. Each of these results calls updateView, which recomputes the scene from the shared fields.
 * Pressing the button opens the main page, opens an admin picker, or first adds an id to the
 * server list and then opens the main page. An event topic registered in initView reloads the
 * list, and onRelease unregisters it.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.homeschool.api.IHomeSchool$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;

public class CustomerServiceWelcomeActivity extends SuperActivity {
    /**
     * These views are looked up in bindView and stay null until then. updateView writes to
     * actionButton and tipText, so it cannot run before bindView.
     */
    TopBarView topBarView;
    Button actionButton;
    TextView titleText;
    TextView descText;
    TextView featureText;
    TextView educationText;
    TextView tipText;
    ImageView iconImage;
    TextView extraText;

    /**
     * The same array is passed to the event center when registering in initView and when
     * unregistering in onRelease, so both calls cover the same topic.
     */
    private String[] TOPICS = {"enterprise_customer_update"};

    /**
     * The type ids and admin ids from the last server list response. The join methods copy them
     * into arrays and add one extra id.
     */
    private List<Long> serverTypeIds = new ArrayList<>();
    private List<Long> serverIds = new ArrayList<>();
    /**
     * Makes sure onServerListLoaded fires only after the first server list response, not after
     * reloads caused by events.
     */
    private boolean hasLoadedServerList = false;


    /**
     * Stays null until the cached read in onCreate or the later fetch succeeds. isNewCorp treats
     * null as an old corp.
     */
    private WwCustomer.GetWelComeSettingResp welcomeSetting = null;


    // Pushes the action button down when the content area is tall enough
    class ContentLayoutChangeListener implements OnLayoutChangeListener {
        ContentLayoutChangeListener() {
        }

        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The margin is only set when the content is tall enough. Nothing here resets it if
            // the content later gets shorter.
            if (bottom - top > ResourceUtil.getDimensionPixelSize(R.dimen.jk)) {
                ViewUtils.setMargins(CustomerServiceWelcomeActivity.this.actionButton, -1, ResourceUtil.getDimensionPixelSize(R.dimen.jl), -1, -1);
            }
        }
    }

    /**
     * Handles the department lookup started by joinServerListNewCorp. The remote id of the first
     * returned department becomes an extra server id before the list is updated.
     */
    class AdminDepartmentCallback implements IGetChildDepartmentsCallback {
        AdminDepartmentCallback() {
        }

        public void onResult(int errorCode, Department[] departments) {
            // A nonzero error, a null array or an empty array all fall through to the failure
            // toast at the end. A null first element shows the same toast.
            if (errorCode == 0 && departments != null && departments.length > 0) {
                Department adminDepart = departments[0];
                if (adminDepart == null) {
                    ToastUtil.show(ResourceUtil.getString(R.string.c3k), 0);
                    return;
                }
                // The type ids are copied as they are, but the id array gets one extra slot. For
                // example, serverIds [5, 7] and department remote id 9 give [5, 7, 9].
                long[] serverTypeIdArr = new long[CustomerServiceWelcomeActivity.this.serverTypeIds.size()];
                for (int i = 0; i < CustomerServiceWelcomeActivity.this.serverTypeIds.size(); i++) {
                    serverTypeIdArr[i] = CustomerServiceWelcomeActivity.this.serverTypeIds.get(i).longValue();
                }
                long[] serverIdArr = new long[(CustomerServiceWelcomeActivity.this.serverIds.size() + 1)];
                for (int i = 0; i < CustomerServiceWelcomeActivity.this.serverIds.size(); i++) {
                    serverIdArr[i] = CustomerServiceWelcomeActivity.this.serverIds.get(i).longValue();
                }
                serverIdArr[serverIdArr.length - 1] = adminDepart.getRemoteId();
                // The update type comes from getServerUpdateType, which returns 2 here unless a
                // subclass overrides it.
                CustomerServiceToolService.getService().UpdateCustomerServerList(serverTypeIdArr, serverIdArr, CustomerServiceWelcomeActivity.this.getServerUpdateType(), new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d("CustomerServiceWelcomeActivity", "onClick_newCorp_noStaff.UpdateCustomerServerList onResult errorCode", Integer.valueOf(errorCode));
                        if (errorCode == 0) {
                            // On success the customer stat is refetched first. Its callback then
                            // marks the welcome as shown, opens the main page and finishes,
                            // whatever that callback's own error code is.
                            CustomerServiceToolService.getService().FetchMyCustomerStat(new ICommonCallback2() {
                                @Override
                                public void onResult(int errorCode, int unClosedCount) {
                                    CustomerServiceWelcomeActivity.this.markWelcomeShown();
                                    CustomerServiceWelcomeActivity.this.openMainPage();
                                    CustomerServiceWelcomeActivity.this.finish();
                                }
                            });
                        } else {
                            ToastUtil.show(ResourceUtil.getString(R.string.c3k), 0);
                        }
                    }
                });
                // Returning here skips the failure toast below, which is only for a bad department
                // result.
                return;
            }
            ToastUtil.show(ResourceUtil.getString(R.string.c3k), 0);
        }
    }

    /**
     * An empty hook that subclasses can override. It runs once, after the first server list
     * response has filled the lists and refreshed the view.
     */
    protected void onServerListLoaded() {
    }

    /**
     * The preference key is the simple class name plus "_" plus the account vid, so the flag is
     * stored per vid. For example, vid 42 gives "CustomerServiceWelcomeActivity_42". The default
     * is false. The class literal is fixed, so subclasses share this key.
     */
    public static boolean hasShownWelcome() {
        String key = CustomerServiceWelcomeActivity.class.getSimpleName() + "_" + MK.service(IAccount.class).getVid();
        return ConfigFactory.getInstance().getPreferences().getBoolean(key, false);
    }

    /**
     * Writes under the same key that hasShownWelcome reads.
     */
    public static void setWelcomeShown(boolean shown) {
        String key = CustomerServiceWelcomeActivity.class.getSimpleName() + "_" + MK.service(IAccount.class).getVid();
        ConfigFactory.getInstance().getPreferences().setBoolean(key, shown);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceWelcomeActivity.class));
    }

    private void loadCustomerServerList() {
        // The request is asynchronous. Its callback sets the staff flag, refills both lists,
        // refreshes the view and fires the one-time hook.
        CustomerServiceToolService.getService().RequestCustomerServerList(new ITwoLongArrCallback() {
            public void onResult(long[] typeIds, long[] admins) {
                boolean hasStaff;
                String tag = "CustomerServiceWelcomeActivity";
                String message = "getCorpCustomerServiceStaffList() --> CustomerServiceWelcomeActivity.onResult";
                Object[] logArgs = new Object[5];
                logArgs[0] = message;
                logArgs[1] = "types";
                // The "null" placeholder is reused for both counts. Each array is logged as its
                // length, or as "null" when it is missing.
                Object countOrNull = "null";
                logArgs[2] = typeIds == null ? countOrNull : Integer.valueOf(typeIds.length);
                logArgs[3] = "ids";
                if (admins != null) {
                    countOrNull = Integer.valueOf(admins.length);
                }
                logArgs[4] = countOrNull;
                Logger.e(tag, logArgs);
                CustomerServiceWelcomeActivity customerServiceWelcomeActivity = CustomerServiceWelcomeActivity.this;
                // Staff is present when either array has an entry. typeIds null with admins []
                // gives false, and typeIds [3] with admins null gives true.
                if ((typeIds == null || typeIds.length <= 0) && (admins == null || admins.length <= 0)) {
                    hasStaff = false;
                } else {
                    hasStaff = true;
                }
                customerServiceWelcomeActivity.hasCustomerServiceStaff = hasStaff;
                // The lists are refilled here. Each reload, for example one triggered by
                // event 103, replaces the ids already held with the returned ones.
                CustomerServiceWelcomeActivity.this.serverTypeIds.clear();
                CustomerServiceWelcomeActivity.this.serverIds.clear();
                if (typeIds != null) {
                    for (long serverTypeId : typeIds) {
                        CustomerServiceWelcomeActivity.this.serverTypeIds.add(Long.valueOf(serverTypeId));
                    }
                }
                if (admins != null) {
                    for (long adminId : admins) {
                        CustomerServiceWelcomeActivity.this.serverIds.add(Long.valueOf(adminId));
                    }
                }
                Logger.v("CustomerServiceWelcomeActivity", "CustomerServiceWelcomeActivity.onResult", "hasCustomerServiceStaff", Boolean.valueOf(CustomerServiceWelcomeActivity.this.hasCustomerServiceStaff));
                // The staff flag may have changed, so the scene and texts are recomputed.
                CustomerServiceWelcomeActivity.this.updateView();
                if (!CustomerServiceWelcomeActivity.this.hasLoadedServerList) {
                    CustomerServiceWelcomeActivity.this.onServerListLoaded();
                    CustomerServiceWelcomeActivity.this.hasLoadedServerList = true;
                }
            }
        });
    }

    /**
     * Both join paths pass this value to UpdateCustomerServerList. Subclasses can override it.
     */
    protected int getServerUpdateType() {
        return 2;
    }

    protected Scene getScene() {
        // In non-release builds, when the cached-scene flag is set, the scene is taken by its
        // position in Scene. The index must be between 0 and 11 or the array access throws.
        if (!AppConfig.isRelease() && this.hasCachedScene) {
            return Scene.values()[this.cachedSceneIndex];
        }
        // Admins get one of four scenes from isNewCorp and the staff flag. For example, an admin
        // with settingType 2 and empty lists gets Admin_NewCorp_NoStaff. This method never returns
        // the retail values.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            if (isNewCorp()) {
                if (this.hasCustomerServiceStaff) {
                    return Scene.Admin_NewCorp_HasStaff;
                }
                return Scene.Admin_NewCorp_NoStaff;
            } else if (this.hasCustomerServiceStaff) {
                return Scene.Admin_OldCorp_HasStaff;
            } else {
                return Scene.Admin_OldCorp_NoStaff;
            }
        } else if (CustomerServiceToolService.getService().isCustomerServiceStaff()) {
            return Scene.CustomerServiceStaff;
        } else {
            return Scene.NormalUser;
        }
    }

    /**
     * Education-industry corps go to the home-school main activity. All other corps open
     * CustomerServiceMainActivity with a new, default Params.
     */
    protected void openMainPage() {
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            IHomeSchool$_CC.get().startHomeSchoolMainActivity(this);
        } else {
            CustomerServiceMainActivity.launch(this, new CustomerServiceMainActivity.Params());
        }
    }


    @Override
    public void bindView() {
        // The base class binds first, and the views cast below must match the layout set in
        // initLayout.
        super.bindView();
        this.actionButton = (Button) findViewById(R.id.b2z);
        this.topBarView = (TopBarView) findViewById(R.id.bsc);
        this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int type) {
                // Only button type 1 closes the screen; that is the button given a drawable in
                // initView. Other top bar button clicks are ignored.
                if (type != 1) {
                    return;
                }
                CustomerServiceWelcomeActivity.this.finish();
            }
        });
        this.titleText = (TextView) findViewById(R.id.bnr);
        this.descText = (TextView) findViewById(R.id.bo3);
        this.featureText = (TextView) findViewById(R.id.bo0);
        this.educationText = (TextView) findViewById(R.id.bo1);
        this.extraText = (TextView) findViewById(R.id.bo2);
        this.iconImage = (ImageView) findViewById(R.id.bno);
        this.tipText = (TextView) findViewById(R.id.mm);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Starts the stat refresh, the server list request and the corp info refresh. The last two
        // both end in updateView, so the screen redraws as each one returns.
        super.initData(context, attributeSet);
        CustomerServiceManager.getInstance().refreshMyCustomerStat(null);
        loadCustomerServerList();
        ISetting$_CC.get().getProfileSetting().refreshCorpInfo(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                CustomerServiceWelcomeActivity.this.updateView();
            }
        });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly from its resource id. Null is returned, so no separate view
        // is handed back to the base class.
        setContentView(2131493009);
        return null;
    }

    @Override
    public void initView() {
        int featureIcon;
        int icon;
        super.initView();
        // The listener field is set when the instance is created, so it is already non-null when
        // initView attaches it.
        this.actionButton.setOnClickListener(this.actionClickListener);
        this.topBarView.setButton(1, R.drawable.bas, 0);
        String topBarTitle = ResourceUtil.getString(R.string.bh5);
        String title = ResourceUtil.getString(R.string.bks);
        String desc = ResourceUtil.getString(R.string.bkt);
        String feature = ResourceUtil.getString(R.string.bko);
        // Education corps replace the title, icon, description and feature with their own. Only in
        // this branch is the education text given an icon and text.
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            topBarTitle = ResourceUtil.getString(2131828286);
            title = ResourceUtil.getString(R.string.dq);
            icon = 2131233930;
            desc = ResourceUtil.getString(R.string.m6);
            featureIcon = 2131233891;
            feature = ResourceUtil.getString(2131828179);
            this.educationText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a1a, 0, 0);
            this.educationText.setText(R.string.dl);
        } else {
            featureIcon = R.drawable.a0f;
            icon = R.drawable.a0x;
        }
        this.topBarView.setButton(2, 0, topBarTitle);
        this.titleText.setText(title);
        this.iconImage.setImageResource(icon);
        this.descText.setText(desc);
        this.featureText.setCompoundDrawablesWithIntrinsicBounds(0, featureIcon, 0, 0);
        this.featureText.setText(feature);
        // This first pass runs before any async result arrives. The staff flag still defaults to
        // true, and welcomeSetting holds only the cached value, if any.
        updateView();
        findViewById(R.id.abe).addOnLayoutChangeListener(new ContentLayoutChangeListener());
        // After this call onTPFEvent can receive the topic, so the list reload can happen at any
        // time until onRelease.
        ResourceUtil.getEventCenter().register(this, this.TOPICS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The cached setting for argument 1 is read synchronously, so isNewCorp has a value
            // before the fetch returns. Any Throwable here leaves welcomeSetting as it was and
            // still goes on to reportPageShow.
            this.welcomeSetting = CustomerServiceToolService.getService().GetWelComeSetting(1);
            String tag = "CustomerServiceWelcomeActivity";
            String message = "CustomerServiceWelcomeActivity.onCreate";
            Object[] logArgs = new Object[3];
            logArgs[0] = message;
            logArgs[1] = "mWelcomeSettingResp";
            logArgs[2] = this.welcomeSetting == null ? "null" : Integer.valueOf(this.welcomeSetting.settingType);
            Logger.v(tag, logArgs);
            CustomerServiceToolService.getService().FetchWelComeSetting(1, new ICommonCallback() {
                @Override
                public void call(int errorCode, long fromType, long fromId, byte[] settingResp) {
                    // The setting is replaced only on success with non-null bytes. A parse failure
                    // prints the stack trace and keeps the earlier value.
                    if (errorCode == 0 && settingResp != null) {
                        try {
                            CustomerServiceWelcomeActivity.this.welcomeSetting = WwCustomer.GetWelComeSettingResp.parseFrom(settingResp);
                            Logger.v("CustomerServiceWelcomeActivity", "CustomerServiceWelcomeActivity.call", Integer.valueOf(CustomerServiceWelcomeActivity.this.welcomeSetting.settingType));
                            CustomerServiceWelcomeActivity.this.updateView();
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable th) {
        }
        // This runs after the cached read, so the page report uses the cached settingType and not
        // the fetched one.
        reportPageShow();
    }

    protected void reportPageShow() {
        // Admins report exactly one of the new or old corp keys, depending on isNewCorp. The staff
        // check is separate, so an admin who is also staff reports a corp key and "server_page".
        if (isNewCorp() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            SS.f(79503205, "new_corp_page", 1);
        }
        if (!isNewCorp() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            SS.f(79503205, "old_corp_page", 1);
        }
        if (CustomerServiceToolService.getService().isCustomerServiceStaff()) {
            SS.f(79503205, "server_page", 1);
        } else if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            SS.f(79503205, "employee_page", 1);
        }
    }

    protected void reportClick() {
        // The scene is recomputed at click time. The three staff-related scenes share one key, and
        // the retail scenes report nothing.
        switch (getScene()) {
            case NormalUser:
                SS.f(79503205, "click_employee_page", 1);
                return;
            case Admin_OldCorp_NoStaff:
                SS.f(79503205, "click_old_corp_page", 1);
                return;
            case Admin_NewCorp_NoStaff:
                SS.f(79503205, "click_new_corp_page", 1);
                return;
            case Admin_OldCorp_HasStaff:
            case Admin_NewCorp_HasStaff:
            case CustomerServiceStaff:
                SS.f(79503205, "click_server_page", 1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IFriends$_CC.get().clearReport();
    }


    @Override
    public void onRelease() {
        super.onRelease();
        // Matches the registration done in initView, using the same topic array.
        ResourceUtil.getEventCenter().unregister(this, this.TOPICS);
    }

    /**
     * A protected wrapper so subclasses can change it. Every path in this class that opens the
     * main page calls it first.
     */
    protected void markWelcomeShown() {
        setWelcomeShown(true);
    }

    protected boolean isNewCorp() {
        boolean result;
        if (this.welcomeSetting == null) {
            result = false;
        } else {
            Logger.v("CustomerServiceWelcomeActivity", "CustomerServiceWelcomeActivity.isNewCorp", Integer.valueOf(this.welcomeSetting.settingType));
            // Only settingType 2 counts as a new corp; every other value and a null setting count
            // as old.
            if (this.welcomeSetting.settingType == 2) {
                result = true;
            } else {
                result = false;
            }
        }
        Logger.v("CustomerServiceWelcomeActivity", "CustomerServiceWelcomeActivity.isNewCorp", Boolean.valueOf(result));
        return result;
    }


    @Override
    public void onTPFEvent(String originSender, int eventType, int arg1, int arg2, Object data) {
        super.onTPFEvent(originSender, eventType, arg1, arg2, data);
        Logger.d("CustomerServiceWelcomeActivity", "onTPFEvent()", originSender, Integer.valueOf(eventType), Integer.valueOf(arg1), Integer.valueOf(arg2));
        // Only event 103 from the "enterprise_customer_update" sender reloads the server list. Any
        // other sender or event type is passed to the base class.
        if (!TextUtils.equals(originSender, "enterprise_customer_update")) {
            super.onTPFEvent(originSender, eventType, arg1, arg2, data);
        } else if (eventType != 103) {
            super.onTPFEvent(originSender, eventType, arg1, arg2, data);
        } else {
            loadCustomerServerList();
        }
    }
    protected void updateView() {
        CharSequence tip;
        // The NormalUser scene gets its own button text and tip. The other five user scenes share
        // one button text and an empty tip. The retail values match no case, so the texts stay as
        // they were.
        Scene scene = getScene();
        Logger.v("CustomerServiceWelcomeActivity", "CustomerServiceWelcomeActivity.updateView", "scene", scene);
        if (AppConfig.isRelease()) {
        }
        switch (scene) {
            case NormalUser:
                this.actionButton.setText(R.string.buh);
                this.tipText.setText(R.string.bui);
                break;
            case Admin_OldCorp_NoStaff:
                this.actionButton.setText(R.string.bkr);
                this.tipText.setText("");
                break;
            case Admin_NewCorp_NoStaff:
                this.actionButton.setText(R.string.bkr);
                this.tipText.setText("");
                break;
            case Admin_OldCorp_HasStaff:
            case Admin_NewCorp_HasStaff:
            case CustomerServiceStaff:
                this.actionButton.setText(R.string.bkr);
                this.tipText.setText("");
                break;
        }
        // For education corps the button and tip are reset after the switch, whatever the scene,
        // so their tip is always empty.
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            this.actionButton.setText(R.string.bkr);
            this.tipText.setText("");
        }
        tip = this.tipText.getText();
        // The tip shows only when it has text. For example, a NormalUser in a non-education corp
        // sees it, while education corps and admins do not.
        ViewUtils.setVisible(this.tipText, !TextUtils.isEmpty(tip));
    }

    /**
     * getScene reads these only in non-release builds. cachedSceneIndex is a position in
     * Scene.values().
     */
    private boolean hasCachedScene = false;
    private int cachedSceneIndex = 0;


    /**
     * The default is true until the first server list response, so before that an admin's scene is
     * one of the HasStaff variants.
     */
    protected boolean hasCustomerServiceStaff = true;

    protected OnClickListener actionClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The click is reported before any navigation, using the scene as it is at this
            // moment.
            CustomerServiceWelcomeActivity.this.reportClick();
            // Education corps go straight to the main page and skip the scene branches.
            if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                CustomerServiceWelcomeActivity.this.markWelcomeShown();
                CustomerServiceWelcomeActivity.this.openMainPage();
                CustomerServiceWelcomeActivity.this.finish();
                return;
            }
            Scene scene = CustomerServiceWelcomeActivity.this.getScene();
            switch (scene) {
                case NormalUser:
                    // Normal users get the admin picker and a report of the apply click. The
                    // welcome is not marked as shown, and the screen stays open.
                    IFriends$_CC.get().openSelectAdminList(CustomerServiceWelcomeActivity.this, 3, "");
                    IFriends$_CC.get().reportWhenClickPositiveBtn(79503205, "apply_server", 1);
                    return;
                case Admin_OldCorp_HasStaff:
                case Admin_NewCorp_HasStaff:
                case CustomerServiceStaff:
                    CustomerServiceWelcomeActivity.this.markWelcomeShown();
                    CustomerServiceWelcomeActivity.this.openMainPage();
                    CustomerServiceWelcomeActivity.this.finish();
                    return;
                // A new corp admin with no staff first looks up a department, whose remote id
                // joins the server list in AdminDepartmentCallback.
                case Admin_NewCorp_NoStaff:
                    CustomerServiceWelcomeActivity.this.joinServerListNewCorp();
                    return;
                // An old corp admin with no staff adds their own vid to the list directly.
                case Admin_OldCorp_NoStaff:
                    CustomerServiceWelcomeActivity.this.joinServerListOldCorp();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * getScene returns only the first six values. The debug path indexes Scene.values(), so
     * reordering these constants changes which scene a cached index selects.
     */
    public enum Scene {
        NormalUser,
        CustomerServiceStaff,
        Admin_NewCorp_NoStaff,
        Admin_NewCorp_HasStaff,
        Admin_OldCorp_NoStaff,
        Admin_OldCorp_HasStaff,
        // The states of a retail welcome page.
        SCENE_CONSTRUCTION,
        SCENE_NONSUPPORT,
        SCENE_NO_PERMISSION,
        SCENE_NONE_CUSTOMER_SERVER,
        SCENE_NETWORK_ERROR,
        SCENE_OFFLINE
    }

    /**
     * Handles the update started by joinServerListOldCorp. On success it follows the same steps as
     * the new corp path: refetch the stat, mark shown, open the main page, finish. On error it
     * shows the failure toast.
     */
    class OldCorpServerListCallback implements ICommonResultCallback {
        OldCorpServerListCallback() {
        }

        @Override
        public void onResult(int errorCode) {
            Logger.d("CustomerServiceWelcomeActivity", "onClick_oldCorp_SelfIsNotStaff.UpdateCustomerServerList onResult errorCode", Integer.valueOf(errorCode));
            if (errorCode == 0) {
                CustomerServiceToolService.getService().FetchMyCustomerStat(new ICommonCallback2() {
                    @Override
                    public void onResult(int errorCode, int unClosedCount) {
                        CustomerServiceWelcomeActivity.this.markWelcomeShown();
                        CustomerServiceWelcomeActivity.this.openMainPage();
                        CustomerServiceWelcomeActivity.this.finish();
                    }
                });
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.c3k), 0);
            }
        }
    }

    private void joinServerListOldCorp() {
        // Here the extra slot is in the type id array and receives the current vid, while the ids
        // are copied as they are. For example, types [3], ids [5] and vid 42 give types [3, 42]
        // and ids [5].
        long[] serverTypeIdArr = new long[(this.serverTypeIds.size() + 1)];
        for (int i = 0; i < this.serverTypeIds.size(); i++) {
            serverTypeIdArr[i] = this.serverTypeIds.get(i).longValue();
        }
        serverTypeIdArr[serverTypeIdArr.length - 1] = MK.service(IAccount.class).getVid();
        long[] serverIdArr = new long[this.serverIds.size()];
        for (int i = 0; i < this.serverIds.size(); i++) {
            serverIdArr[i] = this.serverIds.get(i).longValue();
        }
        CustomerServiceToolService.getService().UpdateCustomerServerList(serverTypeIdArr, serverIdArr, getServerUpdateType(), new OldCorpServerListCallback());
    }

    private void joinServerListNewCorp() {
        // Passes null as the first argument. The result, handled by AdminDepartmentCallback,
        // supplies the department whose remote id is added.
        IContact$_CC.get().getChildDepartments(null, new AdminDepartmentCallback());
    }
}
