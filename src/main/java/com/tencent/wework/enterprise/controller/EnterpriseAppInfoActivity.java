/*
 * Builds and shows an information page for one of the corporation's default applications. Static
 * helpers turn a corp-config DefaultApplication into an AppItemData (buildAppItem,
 * findAppItemById). startWithSource copies the matching entry's text into an EnterpriseAppInfo,
 * and launch serializes that message into the intent. onCreate parses the message back and
 * finishes if it cannot; initUI then fills the views, and the bottom area shows either trust tips
 * or an apply button depending on the corp id. fromType also travels in the intent and gates the
 * PSTN shortcut in onClick.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.AppConfig;
import unnamed.AppItemData;
import unnamed.EnterpriseAppProtos.EnterpriseAppInfo;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * 应用信息
 */
public class EnterpriseAppInfoActivity extends SuperActivity implements OnClickListener, OnTopBarButtonClickListener {
    /**
     * Caller source carried in the intent. It stays -1 when the extra is missing or parsing fails,
     * which blocks the PSTN action in onClick.
     */
    private int fromType;
    /**
     * Parsed from the intent in onCreate; while it is null the activity finishes before any view
     * is built.
     */
    private EnterpriseAppInfo appInfo = null;
    private View actionView = null;
    private TopBarView mTopBarView;

    public EnterpriseAppInfoActivity() {
        fromType = -1;
    }

    /**
     *
     * @param application 工作应用默认提供
     */
    public static AppItemData buildAppItem(Corpinfo.DefaultApplication application) {
        // 构造AppItem

        AppItemData ret = ISetting$_CC.get().EnterpriseAppItemPool_Handlers_transformFromDefaultApplication(application);

        // The settings service may already map the application. Its result wins, and the local
        // table below is only a fallback.
        if (ret != null) {
            return ret;
        }

        // Only appState 1 counts as enabled; any other value, including 0, builds a disabled item.
        final boolean enabled = (application.appState == 1);
        String appName = StringUtil.toStr(application.appName);

        // Business ids not listed here leave ret null, so the caller receives null.
        switch (application.businessId) {
            case 10001:
                ret = new AppItemData(10001,
                        R.drawable.header_icon_gonggao,
                        ResourceUtil.getString(R.string.notification),
                        enabled);
                break;

            case 10007:
            // 10012 shares the 10007 entry and is re-keyed to id 10007, so an application with
            // businessId 10012 is later found by findAppItemById(10007).
            case 10012:
                    ret = new AppItemData(10007,
                            R.drawable.header_icon_buy,
                            ResourceUtil.getString(R.string.buy_doutu),
                            enabled);
                break;
            case 10004:
                    ret = new AppItemData(10004,
                            R.drawable.header_icon_wwhongdian,
                            ResourceUtil.getString(R.string.enterprise_wework),
                            enabled);
                break;
            case 10031:
                    // For this id the label reports whether mail is closed (AppConfig.mailClosed)
                    // instead of showing the app name.
                    String strTips = AppConfig.mailClosed ? ResourceUtil.getString(R.string.wework_mail_is_closed) : ResourceUtil.getString(R.string.feature_is_removed);
                    ret = new AppItemData(10031,
                            R.drawable.header_icon_email,
                            strTips,
                            enabled);
                break;
            case 10011:
                ret = new AppItemData(10011,
                        R.drawable.header_icon_pstn,
                        ResourceUtil.getString(R.string.pstn_title),
                        enabled);
                break;
            case 10018:
                ret = new AppItemData(10018,
                        R.drawable.defaultavatar_calculator,
                        ResourceUtil.getString(R.string.call_center_name),
                        enabled);
                break;
            case 10017:
            // Both ids keep their own businessId. An empty server name falls back to the
            // app_name_wx_mp string; for example, an empty appName for 10040 gives that string
            // with id 10040.
            case 10040:
                appName = TextUtils.isEmpty(appName) ? ResourceUtil.getString(R.string.app_name_wx_mp) : appName;
                ret = new AppItemData(application.businessId, R.drawable.header_icon_wechat, appName, enabled);
                break;
            case 10019:
                ret = new AppItemData(10019,
                        R.drawable.switch_tab_bar_item_icon_audit_selector,
                        ResourceUtil.getString(R.string.approval_title),
                        enabled);
                break;
            case 10077:
                // There is no bundled icon (resource 0). The logo bytes become iconUrl, which
                // initUI loads because iconResId is 0.
                ret = new AppItemData(10077, 0, appName, enabled);
                ret.iconUrl = StringUtil.fromBytes(application.appLogo);
                break;
            case 10081:
                ret = new AppItemData(10081,
                        R.drawable.input_box_outside_icon_default,
                        ResourceUtil.getString(R.string.feature_is_removed),
                        enabled);
                break;
        }

        return ret;
    }

    /**
     * A null appInfo is ignored. The message travels as protobuf bytes under "appinfo" and is read
     * back by EnterpriseAppInfo.parseFrom in onCreate.
     */
    private static void launch(Context context, final EnterpriseAppInfo appInfo, int fromType, int reqCode) {
        if (appInfo == null) {
            return;
        }

        Intent intent = new Intent(context, EnterpriseAppInfoActivity.class);
        intent.putExtra("appinfo", MessageNano.toByteArray(appInfo));
        intent.putExtra("extra_key_from_type", fromType);

        // Only a positive request code asks for a result; start passes -1, so it takes the plain
        // startActivity branch.
        if (0 < reqCode) {
            ResourceUtil.startActivityForResult(context, reqCode, intent);
        } else {
            ResourceUtil.startActivity(intent);
        }
    }

    public static void start(Context context, final AppItemData appItem) {
        startWithSource(context, appItem, -1);
    }

    /**
     * Returns without launching when no profile, corp config, default-app list or matching
     * business id is found.
     */
    private static void startWithSource(Context context, final AppItemData appItem, int reqCode) {
        final EnterpriseAppInfo ai = new EnterpriseAppInfo();

        final Corpinfo.CorpConfig corpInfo = MK.service(IAccount.class).isProfileExist()
                ? Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo() : null;
        if (corpInfo == null) {
            return;
        }
        Logger.d("EnterpriseAppInfoActivity", "isEnterpriseAdmin corpInfo: ", corpInfo.id);

        final Corpinfo.DefaultApplication[] defaultApps = corpInfo.defaultApp;
        if (defaultApps == null) {
            return;
        }

        Corpinfo.DefaultApplication defaultApp = null;
        // The loop has no break, so if several entries share the business id, the last one is
        // used.
        for (Corpinfo.DefaultApplication da : defaultApps) {
            if (da.businessId == appItem.mBusinessId) {
                defaultApp = da;
            }
        }
        if (defaultApp == null) {
            return;
        }

        // name becomes the top bar title in initUI, while title, developer and description come
        // from the corp config entry.
        if (appItem.appName != null){
            ai.name = appItem.appName;
        }
        ai.title = StringUtil.toStr(defaultApp.appName);
        ai.developer = StringUtil.toText(defaultApp.appDeveloper);
        ai.desc = StringUtil.toText(defaultApp.appInfo);
        ai.iconResId = appItem.iconResId;
        ai.title = StringUtil.toStr(defaultApp.appName);
        // Items without tips get the description string formatted with the app title; items with
        // tips get the trust_has text. Both start with trust_title and are rendered as HTML in
        // initUI.
        if (TextUtils.isEmpty(appItem.tips)) {
            ai.tipsHtml = TextUtils.concat(ResourceUtil.getString(R.string.trust_title),
                    ResourceUtil.getString(R.string.trust_title_des, ai.title)).toString();
        } else {
            ai.tipsHtml = TextUtils.concat(ResourceUtil.getString(R.string.trust_title),
                    ResourceUtil.getString(R.string.trust_has)).toString();
        }

        if (appItem.iconUrl != null){
            ai.iconUrl = appItem.iconUrl;
        }

        ai.applyType = 1;
        ai.businessId = appItem.mBusinessId;

        launch(context, ai, appItem.fromType, reqCode);
    }

    /**
     * Builds each of the current profile's default applications through buildAppItem and returns
     * the first whose resulting business id equals appId, with its mobile URL filled in. Returns
     * null when there is no profile or no match. Because ids are compared after buildAppItem, the
     * local table's 10012 entry is found under 10007.
     */
    public static AppItemData findAppItemById(final long appId) {

        if (!MK.service(IAccount.class).isProfileExist()) {
            return null;
        }

        final Corpinfo.DefaultApplication[] defaultApps = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().defaultApp;

        for (Corpinfo.DefaultApplication da : defaultApps) {
            final AppItemData item = buildAppItem(da);
            if (item != null) {
                if (item.mBusinessId == appId) {
                    item.mUrlMobile = StringUtil.toUrl(da.urlMobile);
                    return item;
                }
            }
        }

        return null;
    }

    private void initUI() {
        mTopBarView = (TopBarView)findViewById(R.id.xb);
        // Button 1 is the back button handled in onTopBarViewButtonClicked; button 2 shows the app
        // name.
        mTopBarView.setButton(1, R.drawable.common_head_back, 0);
        mTopBarView.setButton(2, 0, appInfo.name);
        mTopBarView.setOnButtonClickedListener(this);

        // 应用icon
        PhotoImageView appIcon = (PhotoImageView) findViewById(R.id.cj0);
        // A bundled resource takes precedence; otherwise the image loads from iconUrl with no
        // resource placeholder.
        if (appInfo.iconResId != 0) {
            appIcon.setImageResource(appInfo.iconResId);
        } else {
            appIcon.setImage(appInfo.iconUrl, appInfo.iconResId, null);
        }

        // 应用标题
        ((TextView) findViewById(R.id.ci8)).setText(appInfo.title);
        // 应用开发者
        ((TextView) findViewById(R.id.v1)).setText(appInfo.developer);
        // 应用说明
        ((TextView) findViewById(R.id.va)).setText(appInfo.desc);

        // In a corp whose id is not 1, the trust tips show and the apply button is hidden. In corp
        // 1, the apply button sends an open request and the tips are hidden.
        if(isNotDefaultCorp(appInfo)){
            ((TextView) findViewById(R.id.vb)).setText(Html.fromHtml(appInfo.tipsHtml));
            findViewById(R.id.ceb).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ceb).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyOpenApplication(appInfo);
                }
            });
            ((TextView)findViewById(R.id.vb)).setVisibility(View.GONE);
        }

        actionView = findViewById(R.id.cdv);
        actionView.setOnClickListener(this);
    }

    /**
     * True when the current profile's corp id is anything other than 1.
     */
    public boolean isNotDefaultCorp(EnterpriseAppInfo appInfo) {
        Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
        return corpInfo.id != 1;
    }

    /**
     * Asks the team service to open the application by business id. The callback shows a success
     * toast on errCode 0; any other code is logged and shows an error toast.
     */
    public void applyOpenApplication(EnterpriseAppInfo enterpriseAppInfo) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService()
                .ApplyOpenApplication(enterpriseAppInfo.businessId, new ISuccessCallback() {
            public void onResult(final int errCode) {
                if (errCode == 0) {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.id_canceled_unapproved), R.drawable.common_btn_tips_correct);
                } else {
                    Logger.e("EnterpriseAppInfoActivity", "requestApp err", errCode);
                    ToastUtil.showToast(ResourceUtil.getString(R.string.upload_error), R.drawable.common_btn_tips_error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (appInfo == null) {
            return;
        }

        // Only the action view reacts, and only for business id 10007. It opens the PSTN call log
        // list only when the page came from source 1007 and findAppItemById reports the item
        // enabled.
        if (v.getId() == R.id.cdv) {
            switch (appInfo.businessId) {
                case 10007:
                    AppItemData item = findAppItemById(appInfo.businessId);
                    boolean enable = AppItemData.isEnabled(item);

                    Logger.d("EnterpriseAppInfoActivity", "onClick", fromType, enable);

                    if (1007 == fromType
                            && enable) {
                        IPstn$_CC.get().startPstnCallLogList(this, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // fromType is read after parsing, so a parse failure leaves it at -1 as well as
            // leaving appInfo null.
            appInfo = EnterpriseAppInfo.parseFrom(getIntent().getByteArrayExtra("appinfo"));
            fromType = getIntent().getIntExtra("extra_key_from_type", fromType);
        } catch (Throwable e) {
            Logger.warn("EnterpriseAppInfoActivity", "onCreate", e);
        }

        // Missing or unreadable data ends the activity before setContentView, because initUI
        // dereferences appInfo.
        if (appInfo == null) {
            finish();
            return;
        }

        setContentView(R.layout.enterprise_app_info_activity);
        initUI();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        if (buttonId == 1) {
            finish();
        }
    }
}
