/*
 * Shows the app languages (follow system, simplified Chinese, traditional Chinese, English) and
 * applies the one the user chooses. initData takes the current app locale as the starting choice
 * and builds the fixed item list. updateData passes that choice and the items to LanguageAdapter.
 * Tapping a row only updates currentLocale and redraws. Done (button 16) runs doSwitchLanguage,
 * which applies the locale to the app context and saves the language string. It then calls
 * applyLanguageAndRefresh, whose callback dismisses the progress, starts the launch intent and
 * finishes. applyLanguageAndRefresh and saveAppLanguage are public static and keep no state of
 * this screen.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.StringUtil;
import unnamed.ChatIntentFactory;
import unnamed.FileTypeUtil;
import unnamed.ConfigFactory;
import unnamed.DeviceFeature;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.LanguageAdapter;
import unnamed.LanguageItem;
import unnamed.AppContext;

public class SettingLanguageListActivity extends SuperActivity implements OnItemClickListener, OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;

    private ScrollListView listView = null;

    private LanguageAdapter adapter = null;

    /**
     * Rows shown by the adapter. The list is empty until buildLanguageItems replaces it whole in
     * initData.
     */
    private List<LanguageItem> languageItems = new ArrayList<LanguageItem>();

    /**
     * The language chosen on this screen but not yet applied. It starts as the app's current
     * locale, and updateData passes it to the adapter.
     */
    private Locale currentLocale;

    /**
     * A tap only records the choice and redraws the list. Nothing is applied until the Done
     * button, id 16.
     */
    private void onLanguageSelected(LanguageItem item) {
        // A null item leaves both the choice and the list unchanged.
        if (item == null) {
            return;
        }
        currentLocale = item.mLocale;
        updateData();
    }

    /**
     * No extras are needed, because the screen reads its starting state from DeviceFeature.
     */
    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, SettingLanguageListActivity.class);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_language_list_activity);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar);
        listView = findViewById(R.id.lv_contact);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The app locale in use becomes the starting choice, so the adapter first receives the
        // language currently applied.
        currentLocale = DeviceFeature.getAppLocale();
        buildLanguageItems();
        // The adapter is only attached and filled in initListView, after the items and
        // currentLocale are ready.
        adapter = new LanguageAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        updateTopBarView();
        initListView();
    }

    public boolean isLoginActivity() {
        return true;
    }

    private void initListView() {
        listView.setAdapter(adapter);
        // Fills the list right after the adapter is attached, so the first draw already has rows.
        updateData();
        listView.setOnItemClickListener(this);
    }

    private void buildLanguageItems() {
        List<LanguageItem> items = new ArrayList<LanguageItem>();
        // Rows are added in a fixed order: follow system, simplified Chinese, traditional Chinese,
        // English. Type numbers 0 to 3 follow that order.
        LanguageItem item = new LanguageItem();
        item.type = 0;
        // The follow-system entry is marked by an empty language, which doSwitchLanguage checks
        // for.
        item.mLocale = new Locale("");
        item.name = ResourceUtil.getString(R.string.setting_language_follow_system);
        items.add(item);

        item = new LanguageItem();
        item.type = 1;
        item.mLocale = Locale.SIMPLIFIED_CHINESE;
        item.name = ResourceUtil.getString(R.string.setting_language_zh_hans_cn);
        items.add(item);

        item = new LanguageItem();
        item.type = 2;
        item.mLocale = Locale.TRADITIONAL_CHINESE;
        item.name = ResourceUtil.getString(R.string.setting_language_zh_hant);
        items.add(item);

        item = new LanguageItem();
        item.type = 3;
        item.mLocale = Locale.ENGLISH;
        item.name = ResourceUtil.getString(R.string.setting_language_en);
        items.add(item);

        languageItems = items;
    }

    @Override
    public void updateData() {
        super.updateData();
        // The locale is set before the data, so the rows are drawn against the current choice.
        adapter.setCurrentLocale(currentLocale);
        adapter.setData(languageItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's own adapter at the raw position, with no header
        // adjustment.
        final Adapter adapter = parent.getAdapter();
        final Object item = adapter.getItem(position);
        // Rows whose item is not a LanguageItem are ignored.
        if (item instanceof LanguageItem) {
            onLanguageSelected((LanguageItem) item);
            return;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int id) {
        // Back finishes without applying the pending choice, so the app language stays as it was.
        switch (id) {
            case 1:
                finish();
                break;
            case 16:
                doSwitchLanguage();
                break;
        }
    }

    private void doSwitchLanguage() {
        try {
            showProgress("");
            // With no chosen locale, nothing is applied and the screen stays open.
            if (currentLocale != null) {
                Locale locale = currentLocale;
                // The saved language and country come from the chosen locale before any system
                // substitution. For example, SIMPLIFIED_CHINESE saves "zhCN" and ENGLISH saves
                // "en", while follow-system saves an empty value rather than the current system
                // locale.
                String language = currentLocale.getLanguage();
                String country = currentLocale.getCountry();
                if (TextUtils.isEmpty(locale.getLanguage())) {
                    locale = DeviceFeature.getSystemLocale();
                    // A statistics event is recorded only for the follow-system choice.
                    SS.e(79503255, "languages_setting_auto_click", 1);
                }

                // The resolved locale, which is the system locale for follow-system, is applied to
                // the app context before the language is saved.
                FileTypeUtil.applyLocale(locale, ResourceUtil.appContext);
                saveAppLanguage(language + country);

                // The progress shown above is dismissed only here, after the delayed refresh. The
                // app is then relaunched and this screen is finished.
                applyLanguageAndRefresh(new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String errMsg) {
                        dismissProgress();
                        ResourceUtil.startActivity(SettingLanguageListActivity.this, ChatIntentFactory.createLaunchIntent(true));
                        finish();
                    }
                });
            }
        } catch (Throwable throwable) {
            Logger.error("SettingLanguageListActivity", "doSwitchLanguage: ", throwable);
        }
    }

    /**
     * The locale is pushed to the server and the app context immediately. After a one-second
     * delay, server-driven config, cached messages, conversations and department names are
     * refreshed and all activities are cleared. callback gets (0, "") once these calls are issued;
     * the getSystemInfo result is not waited for.
     */
    public static void applyLanguageAndRefresh(ICommonStringCallback callback) {
        // These three steps run at once on the calling thread. Only the refreshes that follow are
        // delayed.
        Application.getInstance().setLocaleToSrv(FileTypeUtil.getServerLocale());

        AppContext.setAppLanguage();

        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().UploadToServer();

        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                IOpenApi.get().ForceGetNewSystemCorpAppDetailListFromServer(null);
                RedEnvelopesService.getService().ForceUpdateHongBaoConfig();

                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().DoInitSetting();
                // The calls after this one do not wait for its result. Special users,
                // unsupported-message tips and cached messages are refreshed only when onResult
                // arrives, which may be after the callback below has run.
                SettingManager.getInstance().getSystemInfo(new IGetSystemInfoCallback() {
                    @Override
                    public void onResult(int errorCode, WwAllconfig.systemconfig allconfig) {

                        IConversation.get().refreshSpecialUsers();

                        IConversation.get().updateUnsupportMessageTips(true);

                        IMsg.get().refreshCachedMessage();

                        // Only the first unknown-message tip and its content type are logged, or
                        // "null" when there are none.
                        String result = "null";
                        if (allconfig != null) {
                            if (!ResourceUtil.isEmpty(allconfig.unknowmsgs)) {
                                result = StringUtil.asString(allconfig.unknowmsgs[0].tips) + ":" + allconfig.unknowmsgs[0].contenttype;
                            }
                        }

                        Logger.info("SettingLanguageListActivity", "updateLanguageEnvWithCallback getSystemInfo onResult", result);
                    }
                }, true);

                // The conversation list, disaster notice data, app brand processes, tool panel and
                // department names are refreshed right after getSystemInfo is requested.
                IConversation.get().refreshConversationList();

                SettingManager.getInstance().ClearDisasterNoticeShowData();

                // Activities are cleared before the callback runs, so doSwitchLanguage's callback
                // starts the launch intent after this step.
                ILaunch.get().clearAllActivity();

                IWxAppApi.get().WxAppBoot_forceKillAllAppBrandInMainProc();

                IWeb.get().clearToolPanelHelper();

                //切换语言后重新获取部门名称
                DepartmentService.getDepartmentService().RefreshAllDepartmentsName();

                // A null callback is allowed, and the refresh still runs in full.
                if (callback != null) {
                    callback.onResult(0, "");
                }
            }
        }, 1000);
    }

    /**
     * Button 16 is Done and applies the chosen language. Button 1 leaves without applying it.
     */
    private void updateTopBarView() {
        mTopBarView.setButton(1, R.drawable.nav_icon_back, null);
        mTopBarView.setButton(2, 0,
                ResourceUtil.getString(R.string.setting_language_topbar_title));
        mTopBarView.setButton(16, 0,
                ResourceUtil.getString(R.string.common_done));

        mTopBarView.setOnButtonClickedListener(this);
    }


    /**
     * A null or empty language is stored as "", while WxAppBoot_setAppLanguage receives the value
     * unchanged.
     */
    public static void saveAppLanguage(String language) {
        ConfigFactory.getInstance();
        ConfigFactory.saveLanguage(StringUtil.isEmpty(language) ? "" : language);
        IWxAppApi.get().WxAppBoot_setAppLanguage(language);
    }
}
