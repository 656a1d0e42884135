/*
 * Shows corporate information for a user, either as an authorized web page or as this native
 * screen. startEnterpriseInfo prefers the web page whenever EnterpriseSelectionManager has a
 * corp-info URL. When none is cached, it refreshes the brief-info list and falls back to the
 * native activity if the URL is still empty. The native path hands the User over through
 * User.setCacheUser and getCacheUser, not through the intent extras. initData loads briefCorpInfo,
 * and refreshInfoViews fills the short name, full name and source views. The corp-name-update
 * event reloads briefCorpInfo and redraws the views until onDestroy unregisters.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;

import unnamed.CookieUtil;
import unnamed.CookieUtil.UrlAuthCallback;
import unnamed.CommonRecordSwitch;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.UriParams;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.UserInfo;

public class EnterpriseInfoActivity extends SuperActivity {

    private LinearLayout mRootView = null;

    private LinearLayout corpInfoLayout = null;
    
    private TopBarView mTopBarView = null;
    
    private ConfigurableTextView shortNameView = null;
    private ConfigurableTextView fullNameView = null;
    private ConfigurableTextView sourceView = null;
    
    /**
     * These topics are registered in initData and unregistered in onDestroy; onTPFEvent acts on
     * the single topic listed.
     */
    private String[] eventTopics = { 
            "event_topic_corp_name_update" 
    };

    private User mUser = null;
    /**
     * While null, refreshInfoViews returns at once, so the views keep what the layout gives them.
     */
    private GrandLogin.CorpBriefInfo briefCorpInfo = null;

    /**
     * Nothing happens when isValidContext rejects the context. Otherwise the URL decides between
     * web and native, and a missing URL triggers a refresh first.
     */
    public static void startEnterpriseInfo(final Context context, final User user) {
        final long corpId = MK.service(IUser.class).getCorpId(user);
        String url = EnterpriseSelectionManager.getCorpInfoUrl(corpId);
        Logger.d("EnterpriseInfoActivity", "start", "corpId", corpId, "url", url);
        if (CommonRecordSwitch.isValidContext(context)) {
            if (TextUtils.isEmpty(url)) {
                EnterpriseSelectionManager.getInstance().refreshCorpBriefInfoList(corpId, new IGetCorpInfoListCallback() {

                    @Override
                    public void onResult(int errorCode, final byte[] entities) {
                        // The URL is looked up again after the refresh; errorCode is only logged,
                        // so a failed refresh still falls through to the native screen.
                        String url = EnterpriseSelectionManager.getCorpInfoUrl(corpId);
                        Logger.d("EnterpriseInfoActivity", "start refreshCorpBriefInfoList onResult errorCode", errorCode,"url", url);
                        if (TextUtils.isEmpty(url)) {
                            launchActivity(context, user);
                        } else {
                            openCorpWeb(context, user);
                        }
                    }
                });
            } else {
                openCorpWeb(context, user);
            }
        }

    }

    private void refreshInfoViews() {
        try {
            // Besides skipping the view update, this check guards the briefCorpInfo field reads
            // further down.
            if (briefCorpInfo == null) {
                return;
            }
            final String noLimit = ResourceUtil.getString(R.string.contact_info_no_limit);

            String shortName = EnterpriseSelectionManager.getMaskedCorpShortName(mUser);
            // An empty masked short name is shown as the no-limit text.
            shortNameView.setText(StringUtil.isEmpty(shortName) ? noLimit : shortName);

            String fullName = EnterpriseSelectionManager.getMaskedCorpFullName(mUser);
            // An empty masked full name hides the whole full-name row; otherwise the row is made
            // visible with the masked name.
            if (StringUtil.isEmpty(fullName)) {
                findViewById(R.id.full_name_layout).setVisibility(View.GONE);
            }else{
                fullNameView.setText(StringUtil.isEmpty(fullName) ? noLimit : fullName);
                findViewById(R.id.full_name_layout).setVisibility(View.VISIBLE);
            }

            // When corpStat equals 2, an icon is placed at the end of the full-name view.
            if (briefCorpInfo.corpStat == 2) {
                fullNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.enterprise_manager_unregisted_ico, 0);
            }

            IFriends ifriends = IFriends.get();
            String source = ifriends.getFriendCorpInformationSource(briefCorpInfo, mUser);
            sourceView.setText(StringUtil.isEmpty(source) ? noLimit : source);

            // If the computed source equals the request-auth text, it is shown as the no-auth text
            // in orange. For example, that source combined with bAuthedLicence false also gets a
            // leading caution icon, while bAuthedLicence true gets no icon.
            if (StringUtil.isEqual(source, ResourceUtil.getString(R.string.name_source_request_auth_text))) {
                sourceView.setTextColor(ResourceUtil.getColor(R.color.legacy_app_common_orange));
                sourceView.setText(R.string.name_source_no_auth_text);
                if (!briefCorpInfo.bAuthedLicence) {
                    sourceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.name_source_caution, 0, 0, 0);
                }
            }
        } catch (Throwable e) {
            // Any failure while filling the views is only logged, and views not yet reached keep
            // their previous content.
            Logger.trace("EnterpriseInfoActivity", "initInfoItemView ", e);
        }
    }

    /**
     * A null user returns without launching anything. A null context falls back to the application
     * context, and FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
     * Activity.
     */
    private static void launchActivity(final Context context, final User user){
        if(user == null){
            return;
        }
        Context mContext = context;
        if(mContext == null){
            mContext = ResourceUtil.appContext;
        }

        Intent intent = new Intent(mContext, EnterpriseInfoActivity.class);

        // The user is cached statically before the start; initData reads it back with
        // getCacheUser.
        User.setCacheUser(user);
        intent.putExtra("popupAnimation", true);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The URL is read again here and nothing opens if it is empty. After CookieUtil authorizes it,
     * the user id is encrypted with loginKeys.sk2, added as vid_code, and the web page is opened.
     * Any exception in the callback is caught, and then no page opens.
     */
    private static void openCorpWeb(final Context context, final User user) {
        final long corpId = MK.service(IUser.class).getCorpId(user);
        String url = EnterpriseSelectionManager.getCorpInfoUrl(corpId);
        // The user id becomes a decimal string, and its bytes in the platform default charset are
        // what AuthAesEncrypt encrypts.
        final String userIdString = String.valueOf(UserInfo.getUserId(user));
        Logger.d("EnterpriseInfoActivity", "startWeb", "corpId", corpId, "userId", userIdString , "url", url);
        if (!TextUtils.isEmpty(url)) {
            CookieUtil.authUrl(url, IAccount.get().getLoginUserId(), new UrlAuthCallback() {

                @Override
                public void onUrlAuthed(String formatedUrl, WwLoginKeys.LoginKeys loginKeys) {
                    try {
                        byte[] aesEncrypt = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().AuthAesEncrypt(userIdString.getBytes(), loginKeys.sk2);
                        
                        // The formatted URL is parsed, vid_code is added to its parameters, and
                        // the URL is rebuilt from them before launch.
                        UriParams params = UriParams.parse(formatedUrl);
                        params.put("vid_code", StringUtil.bytesToString(aesEncrypt));
                        formatedUrl = params.toString();                        
                        Logger.d("EnterpriseInfoActivity", "startWeb formatedUrl" ,formatedUrl);
                        // 打开链接
                        JsWebLauncher.startWebActivityDefault(context, "", formatedUrl);
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    @Override
    public void bindView() {
        mRootView = (LinearLayout) findViewById(R.id.info_root_view);
        corpInfoLayout = (LinearLayout) findViewById(R.id.corp_info_layout);
        
        shortNameView = (ConfigurableTextView) findViewById(R.id.short_name);
        fullNameView = (ConfigurableTextView) findViewById(R.id.full_name);
        sourceView = (ConfigurableTextView) findViewById(R.id.source);
        
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            // Registration and loading happen only when the cached object is a User. Otherwise
            // mUser stays null, no events arrive, and the views stay empty.
            Object object = User.getCacheUser();
            if (object instanceof User) {
                ResourceUtil.getEventCenter().register(this, eventTopics);
                mUser = (User) object;

                if (MK.service(IAccount.class).isProfileExist()) {
                    if (mUser != null && mUser.getInfo() != null) {
                        // The refresh is requested with no callback, and briefCorpInfo is read
                        // right away from whatever is already cached, without waiting for that
                        // refresh.
                        EnterpriseSelectionManager.getInstance().refreshCorpBriefInfoList(mUser.getInfo().corpid, null);
                        briefCorpInfo = EnterpriseSelectionManager.getInstance().getBriefCorpInfo(mUser.getInfo().corpid);
                    }
                }
                
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflaterSrc) {
        setContentView(R.layout.enterprise_company_info_layout);

        return null;
    }

    @Override
    public void initView() {
        // Tapping outside the card finishes the screen. The empty listener on corpInfoLayout makes
        // the card clickable, so taps on it are consumed instead of reaching the root view.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        corpInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        refreshInfoViews();
        // Refreshing before adjusting the status bar means the views are already filled when the
        // colour changes.
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.bg_img_main));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the event center stops calling this activity
        // after it is destroyed.
        ResourceUtil.getEventCenter().unregister(eventTopics, this);
    }

    @Override
    public void onTPFEvent(String topic, int msgCode, int param1, int param2, Object data) {
        try {
            super.onTPFEvent(topic, msgCode, param1, param2, data);
            Logger.trace("EnterpriseInfoActivity", "EnterpriseInfoActivity onTPFEvent topic",topic,"  msgCode: " , msgCode);
            if ("event_topic_corp_name_update".equals(topic)) {
                // Only message code 100 reloads, and only with an existing profile and a user that
                // has info; any other code is ignored.
                if (msgCode == 100 && MK.service(IAccount.class).isProfileExist() && mUser != null && mUser.getInfo() != null) {
                    briefCorpInfo = EnterpriseSelectionManager.getInstance().getBriefCorpInfo(mUser.getInfo().corpid); 
                    refreshInfoViews();
                }
            }
        } catch (Throwable throwable) {
            Logger.trace("EnterpriseInfoActivity", "EnterpriseInfoActivity onTPFEvent: ", throwable);
        }
    }

}
