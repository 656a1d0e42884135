/*
 * Notification settings screen. initData copies stored preferences into boolean fields, bindView
 * looks up each row by resource id, and initView turns each row into a switch, an arrow that opens
 * another page, or an entry with a red point. Each switch handler writes the inverse of its cached
 * field to the preference store, and a refresh method then reads the stored value back into both
 * the field and the row. The master receive switch feeds updateItemsVisibility, which shows or
 * hides every dependent row. initView reads both the fields and the bound views, so initData and
 * bindView must run before it.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SingleSelectItem;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.pushsdk.api.IPushSdk;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.EnterpriseEntity;
import unnamed.Logger;
import unnamed.AppContext;

/**
 * The activity is its own top bar listener and also a click listener whose onClick only reacts to
 * the enterprise message row's id.
 */
public class NewNoticeActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, View.OnClickListener {
    private TopBarView mTopBarView = null;
    private CommonItemView receiveNoticeItem = null;
    private CommonItemView guideAuthItem = null;
    private CommonItemView showMsgDetailItem = null;
    private TextView showMsgDetailTip = null;
    private CommonItemView soundItem = null;
    private CommonItemView vibrationItem = null;
    private TextView vibrationTip = null;
    private CommonItemView pcOnlineItem = null;
    private TextView pcOnlineTip = null;
    private CommonItemView importantContactItem = null;
    private TextView importantContactTip = null;
    private CommonItemView onlyImportantItem = null;
    private CommonItemView ringtoneItem = null;
    private CommonItemView keymanItem = null;
    private CommonItemView enterpriseMsgItem = null;
    private TextView enterpriseMsgTip = null;
    private CommonItemView myEnterpriseItem = null;

    /**
     * Set in initData; every switch handler writes through it, so no handler may fire before
     * initData has run.
     */
    private AppContext.Prefs settingManager = null;
    /**
     * Cached switch states. Each lambda reads the field at click time rather than capturing it, so
     * after a refresh the next click inverts the newly stored value.
     */
    private boolean receiveNotice = false;
    private boolean showMsgDetail;
    private boolean soundEnabled = false;
    private boolean vibrationEnabled = false;
    private boolean importantContactEnabled = false;
    private boolean onlyImportantEnabled = false;
    private boolean enterpriseMsgEnabled = false;

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, so findViewById in bindView resolves against this
        // layout.
        setContentView(2131495317);
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the parent red point key is marked read whenever the screen
        // leaves the foreground, not only when a child entry is clicked.
        markRedRead("rp.setting.notify");
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        settingManager = AppContext.getPrefs();
        receiveNotice = settingManager.getRcvNewNotice();
        showMsgDetail = settingManager.getShowMsgDetail();
        soundEnabled = settingManager.getSoundEnable();
        vibrationEnabled = settingManager.getVibrationEnable();
        importantContactEnabled = settingManager.getImportantContactEnable();
        // Unlike the other flags, this one is read through a static AppContext accessor rather
        // than the Prefs instance. refreshOnlyImportantItem reads it the same way.
        onlyImportantEnabled = AppContext.getOnlyImportantContactNotify();
        // Hands the parent class the two child red point keys. refreshRedPoint reads these same
        // two keys.
        mSuperSettingCanShowRedItem = redItemKeys;
        // Receive type 2 means enabled. setupEnterpriseMsgToggle writes 2 or 3 and re-derives the
        // flag with this same test.
        enterpriseMsgEnabled = (IOpenApi.get().getEnterpriseMessageReceiveType() == 2);
    }

    /**
     * These keys must match the literals used in the pcOnline and ringtone click handlers and in
     * refreshRedPoint, or the dots would not clear.
     */
    protected String[] redItemKeys = new String[]{
            "rp.setting.notify.pconline",
            "rp.setting.notify.sound"
    };

    @Override
    public void bindView() {
        // Every view field is assigned here; initSettingItems and updateItemsVisibility
        // dereference them without null checks.
        mTopBarView = ((TopBarView) findViewById(2131304652));
        receiveNoticeItem = ((CommonItemView) findViewById(2131302872));
        guideAuthItem = ((CommonItemView) findViewById(2131304196));

        showMsgDetailItem = ((CommonItemView) findViewById(2131303824));
        showMsgDetailTip = ((TextView) findViewById(2131303823));

        soundItem = ((CommonItemView) findViewById(2131303916));
        vibrationItem = ((CommonItemView) findViewById(2131305003));
        vibrationTip = ((TextView) findViewById(2131303917));

        pcOnlineItem = ((CommonItemView) findViewById(2131302361));
        pcOnlineTip = ((TextView) findViewById(2131302367));

        importantContactItem = ((CommonItemView) findViewById(2131302069));
        importantContactTip = ((TextView) findViewById(2131302068));
        onlyImportantItem = ((CommonItemView) findViewById(2131300483));
        ringtoneItem = ((CommonItemView) findViewById(2131300484));
        keymanItem = ((CommonItemView) findViewById(2131300482));
        enterpriseMsgItem = ((CommonItemView) findViewById(2131299314));
        enterpriseMsgTip = ((TextView) findViewById(2131299313));
        myEnterpriseItem = ((CommonItemView) findViewById(2131299322));
    }

    @Override
    public void initView() {
        initTopBarView();
        initSettingItems();
    }

    private void initTopBarView() {
        // Button 1 gets an icon and no text. It is the only id onTopBarViewButtonClicked acts on.
        // Button 2 gets text only and is ignored on click.
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131832400);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initSettingItems() {
        receiveNoticeItem.setContentInfo(ResourceUtil.getString(2131832422));
        receiveNoticeItem.setContentStyleEnabled(true);
        // Click order matters. Report the change based on the old state, store the inverse, then
        // refresh, which reloads receiveNotice. The visibility call therefore sees the new value.
        // For example, old true stores false, the refresh sets receiveNotice to false, and the
        // dependent rows are hidden.
        receiveNoticeItem.setAccessoryChecked(receiveNotice, v -> {
            if (receiveNotice) {
                SS.reportCount(78502137, "close_tips", 1);
            } else {
                SS.reportCount(78502137, "open_tips", 1);
            }
            settingManager.setRcvNewNotice(!receiveNotice);
            refreshReceiveNoticeItem();
            updateItemsVisibility(receiveNotice);
        });
        // The guide row is shown only when the launch module asks for it. The receive row's bottom
        // divider is then dropped so the two rows read as one block.
        if (ILaunch.get().isNeedGuideAuth()) {
            receiveNoticeItem.setBottomDividerVisible(false);
            guideAuthItem.setVisibility(View.VISIBLE);
            guideAuthItem.setContentInfo(ResourceUtil.getString(2131832829));
            guideAuthItem.setArrowVisible(true);
            guideAuthItem.setOnClickListener(v -> {
                ILaunch.get().jumpKeepAliveAuth();
                SS.reportCount(78503141, "Android_sysset_click", 1);
            });
        } else {
            guideAuthItem.setVisibility(View.GONE);
        }
        showMsgDetailItem.setContentInfo(ResourceUtil.getString(2131832426));
        showMsgDetailItem.setContentStyleEnabled(true);
        showMsgDetailItem.setAccessoryChecked(showMsgDetail, v -> {
            settingManager.setShowMsgDetail(!showMsgDetail);
            refreshShowMsgDetailItem();
        });
        showMsgDetailTip.setText(2131832425);
        soundItem.setContentInfo(ResourceUtil.getString(2131832427));
        soundItem.setBottomDividerVisible(false);
        soundItem.setContentStyleEnabled(true);
        // When isOs8Notification is true, the sound row becomes an arrow into the system
        // notification settings. The local sound preference is then neither shown as a switch nor
        // toggled from here.
        if (IPushSdk.get().isOs8Notification()) {
            soundItem.setArrowVisible(true);
            soundItem.setOnClickListener(view -> {
                IPushSdk.get().jumpAppNotificationSettings(this, ResourceUtil.getString(2131834382));
            });
        } else {
            soundItem.setAccessoryChecked(soundEnabled, v -> {
                // Only turning sound off is counted. Turning it on reports nothing.
                if (soundEnabled) {
                    SS.reportCount(78502137, "close_music", 1);
                }
                settingManager.setSoundEnable(!soundEnabled);
                refreshSoundItem();
            });
        }
        vibrationItem.setContentInfo(ResourceUtil.getString(2131832473));
        // The same isOs8Notification branch as for sound, so vibration is either a local switch or
        // a jump to system settings, never both.
        if (IPushSdk.get().isOs8Notification()) {
            vibrationItem.setArrowVisible(true);
            vibrationItem.setOnClickListener(view -> {
                IPushSdk.get().jumpAppNotificationSettings(this, ResourceUtil.getString(2131834382));
            });
        } else {
            vibrationItem.setAccessoryChecked(vibrationEnabled, v -> {
                settingManager.setVibrationEnable(!vibrationEnabled);
                refreshVibrationItem();
            });
        }
        vibrationTip.setText(2131832428);
        pcOnlineItem.setContentInfo(ResourceUtil.getString(2131832405));
        pcOnlineItem.setContentStyleEnabled(true);
        pcOnlineItem.setArrowVisible(true);
        // The red item is marked clicked before refreshRedPoint runs, so the dot on this row
        // disappears as soon as the child page opens.
        pcOnlineItem.setOnClickListener(v -> {
            AppContext.getPrefs().setItemRedClicked("rp.setting.notify.pconline");
            ResourceUtil.startActivity(new Intent(this, SettingPcOLMobileNoticeActivity.class));
            refreshRedPoint();
        });
        pcOnlineTip.setText(2131832410);
        importantContactItem.setContentInfo(ResourceUtil.getString(2131832401));
        importantContactItem.setContentStyleEnabled(true);
        importantContactItem.setAccessoryChecked(importantContactEnabled, v -> {
            settingManager.setImportantContactEnable(!importantContactEnabled);
            refreshImportantContactItem();
        });
        importantContactTip.setText(2131832402);

        onlyImportantItem.setContentStyleEnabled(true);
        onlyImportantItem.setBottomDividerVisible(false);
        onlyImportantItem.setTopDividerType(1);
        // Stores the inverse and reloads the flag through AppContext. The unread count report
        // follows the store, so it runs after the new setting is saved.
        onlyImportantItem.setAccessoryChecked(onlyImportantEnabled, v -> {
            settingManager.setOnlyImportantContactNotify(!onlyImportantEnabled);
            refreshOnlyImportantItem();
            //重新上报一次未读数
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService().ReportUnreadCount();
        });
        onlyImportantItem.setContentInfoWithLimit(
                ResourceUtil.getString(2131830701));
        // Caps the label width at 280 dp, converted to pixels, so the limited content info text
        // wraps or cuts off within that width.
        onlyImportantItem.getContentInfoTv().setMaxWidth(ResourceUtil.dip2px(280.0F));

        ringtoneItem.setContentInfo(ResourceUtil.getString(2131830037));
        ringtoneItem.setBottomDividerVisible(false);
        ringtoneItem.setArrowVisible(true);
        // Same pattern as the pcOnline row. Clearing the sound red item before refreshRedPoint
        // removes its dot even though a dialog, not a new page, opens.
        ringtoneItem.setOnClickListener(v -> {
            AppContext.getPrefs().setItemRedClicked("rp.setting.notify.sound");
            showImportantContactRingtoneDialog();
            refreshRedPoint();
        });
        keymanItem.setContentInfo(ResourceUtil.getString(2131830036));
        keymanItem.setArrowVisible(true);
        keymanItem.setTopDividerVisible(false);
        keymanItem.setOnClickListener(v -> {
            openKeymanList();
        });

        // Picks switch or jump mode for the enterprise message row before any visibility is
        // applied.
        refreshEnterpriseMsgItem();

        // The timed span covers reading the stored ringtone, writing its summary and refreshing
        // the enterprise row, and it is logged in milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        SingleSelectItem item = AppContext.getPrefs().getImportantContactVoice();
        updateRingtoneSummary(item);
        refreshMyEnterpriseItem();
        Logger.d("NewNoticeActivity", "init sys ringtone time length", (System.currentTimeMillis() - currentTimeMillis));

        // Applies the initial visibility from the value loaded in initData, then sets both red
        // points from the stored flags.
        updateItemsVisibility(receiveNotice);
        refreshRedPoint();
    }

    private void closeActivity() {
        finish();
    }

    private void openKeymanList() {
        SS.reportCount(78502137, "view_keyman_list", 1);
        ContactListActivity_Params contactListActivity_params = new ContactListActivity_Params();
        // The contact list opens with mode 2 and scene 0 and no extra argument in the null slot.
        contactListActivity_params.mode = 2;
        contactListActivity_params.scene = 0;
        Intent intent = IContact.get().obtainIntent_ContactListActivity(this, null, contactListActivity_params);
        startActivity(intent);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonID) {
        // Only button 1 closes the screen. Any other id, including button 2, falls through with no
        // effect.
        switch (buttonID) {
            case 1:
                closeActivity();
                break;
            default:
                break;
        }
    }

    private void showImportantContactRingtoneDialog() {
        SingleSelectItem currentVoice = AppContext.getPrefs().getImportantContactVoice();
        Logger.d("NewNoticeActivity", "showStarContactNoticeDialog", currentVoice);
        // The dialog starts from the stored voice. A null selection is logged and leaves both the
        // preference and the summary untouched. Otherwise the voice is saved first and the summary
        // is then updated from the same item.
        AppContext.Prefs.showImportantContactVoiceDialog(currentVoice, this, getResources(), selectedItem -> {
            if (selectedItem == null) {
                Logger.t("NewNoticeActivity", "onSelectedRingtoneItem selectedItem null");
                return;
            }
            SS.reportCount(78502137, "keyman_music", 1);
            Logger.d("NewNoticeActivity", "showStarContactNoticeDialog", "setImportantContactVoice before", selectedItem);
            AppContext.getPrefs().setImportantContactVoice(selectedItem);
            Logger.d("NewNoticeActivity", "showStarContactNoticeDialog", "setImportantContactVoice after", selectedItem);
            updateRingtoneSummary(selectedItem);
        });
    }

    private void updateRingtoneSummary(SingleSelectItem selectedItem) {
        // Returns early if the item is null or the row has not been bound, as when called before
        // bindView. The row's second button text becomes the item's title.
        if (selectedItem == null || ringtoneItem == null) {
            return;
        }
        if (selectedItem != null) {
            StringBuilder sb = new StringBuilder(selectedItem.getmTitle());
            ringtoneItem.setButtonTwo(sb);
        }
    }


    @Override
    public void onClick(View v) {
        // Only this id, the one bindView assigned to enterpriseMsgItem, is handled. Clicks from
        // any other view are ignored.
        if (v.getId() == 2131299314) {
            openEnterpriseMessageReceiveType();
        }
    }

    private void refreshReceiveNoticeItem() {
        // Each refresh reads back from the store instead of trusting the value just written, so
        // the row shows whatever the store actually kept.
        receiveNotice = settingManager.getRcvNewNotice();
        receiveNoticeItem.setChecked(receiveNotice);
    }

    private void refreshShowMsgDetailItem() {
        showMsgDetail = settingManager.getShowMsgDetail();
        showMsgDetailItem.setChecked(showMsgDetail);
    }

    private void refreshSoundItem() {
        soundEnabled = settingManager.getSoundEnable();
        soundItem.setChecked(soundEnabled);
    }

    private void refreshVibrationItem() {
        vibrationEnabled = settingManager.getVibrationEnable();
        vibrationItem.setChecked(vibrationEnabled);
    }

    private void refreshImportantContactItem() {
        importantContactEnabled = settingManager.getImportantContactEnable();
        importantContactItem.setChecked(importantContactEnabled);
    }

    private void refreshOnlyImportantItem() {
        onlyImportantEnabled = AppContext.getOnlyImportantContactNotify();
        onlyImportantItem.setChecked(onlyImportantEnabled);
    }

    private void goMyEnterpriseList() {
        Logger.d("NewNoticeActivity", "goMyEnterpriseList()");
        // Opens the multi-corp settings page, passing a resource string as its argument.
        startActivity(IEnterpriseMgr.get().obtainIntent_MultiCorpMsgSettingActivity(this,
                ResourceUtil.getString(2131832285)));
    }

    private void refreshMyEnterpriseItem() {
        if (myEnterpriseItem == null) {
            return;
        }
        // The listener is installed again on each call. Since updateItemsVisibility also calls
        // this method, a later listener replaces the earlier one rather than stacking.
        myEnterpriseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMyEnterpriseList();
            }
        });
        // The list is fetched with argument 6 and may be null or empty. Both cases hide the row.
        List<EnterpriseEntity> enterpriseList = MK.service(IAccount.class).getMyEnterpriseList(6);
        if (enterpriseList != null && (!enterpriseList.isEmpty())) {

            // Walks backwards so removing index i does not shift any index still to be visited.
            // For example, with three entries and index 1 hidden, index 2 is checked first, then
            // index 1 is removed, then index 0 is checked.
            for (int i = enterpriseList.size() - 1; i >= 0; --i) {
                EnterpriseEntity item = enterpriseList.get(i);
                if (EnterpriseEntity.isHiddenType(item) || EnterpriseEntity.isHiddenState(item) ||
                        EnterpriseEntity.isHiddenStatus(item)) {
                    enterpriseList.remove(i);
                }
            }

            // The row shows only if more than one entry survives filtering. With three entries and
            // one removed, two remain and the row is shown. With one left, it is hidden.
            if (enterpriseList.size() > 1) {
                myEnterpriseItem.setVisibility(View.VISIBLE);
            } else {
                myEnterpriseItem.setVisibility(View.GONE);
            }
        } else {
            myEnterpriseItem.setVisibility(View.GONE);
        }
    }

    private void refreshEnterpriseMsgItem() {
        // Jump mode is chosen only when the bind check is false and the current corp has an open
        // session. Every other combination uses the switch.
        if (IOpenApi.get().isQYHBind()) {
            setupEnterpriseMsgToggle();
        } else if (isCorpSessionOpen()) {
            setupEnterpriseMsgJump();
        } else {
            setupEnterpriseMsgToggle();
        }
    }

    private void openEnterpriseMessageReceiveType() {
        EnterpriseMessageReceiveTypeActivity.start(this);
    }

    private boolean isCorpSessionOpen() {
        // A null current corp counts as no open session, so the caller falls back to the switch.
        if (IEnterpriseMgr.get().getCurrentCorpInfo() != null) {
            return IEnterpriseMgr.get().getCurrentCorpInfo().bOpenSession;
        }

        return false;
    }

    private void setupEnterpriseMsgToggle() {
        // Toggling writes type 3 when enabled and type 2 when disabled, then re-reads the type
        // rather than assuming the write took. For example, enabled true writes 3, the re-read
        // gives 3, so the flag and the row become false.
        enterpriseMsgItem.setAccessoryChecked(enterpriseMsgEnabled, v -> {
            if (enterpriseMsgEnabled) {
                SS.reportItemCount(SS.EmCountReportItem.APP_ONLY_WEWORK_RECIVED_CLOSE, 1);
                IOpenApi.get().setEnterpriseMessageReceiveType(3);
            } else {
                SS.reportItemCount(SS.EmCountReportItem.APP_ONLY_WEWORK_RECIVED_OPEN, 1);
                IOpenApi.get().setEnterpriseMessageReceiveType(2);
            }
            enterpriseMsgEnabled =
                    (IOpenApi.get().getEnterpriseMessageReceiveType() == 2);
            enterpriseMsgItem.setChecked(enterpriseMsgEnabled);
        });
        // Both modes set the same tip text, so the tip does not reveal which mode is active.
        enterpriseMsgTip.setText(2131832258);
    }

    private void setupEnterpriseMsgJump() {
        // In jump mode the row has an arrow and opens the receive type page. No switch is attached
        // and enterpriseMsgEnabled is not updated here.
        enterpriseMsgItem.setArrowVisible(true);
        enterpriseMsgItem.setOnClickListener(v -> openEnterpriseMessageReceiveType());
        enterpriseMsgTip.setText(2131832258);
    }

    private void updateItemsVisibility(boolean openNewNotice) {
        // The guide row is only touched when guidance is needed. Otherwise it keeps the GONE set
        // in initSettingItems, whatever the master switch says.
        if (ILaunch.get().isNeedGuideAuth()) {
            guideAuthItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);
        }
        showMsgDetailItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);
        showMsgDetailTip.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);

        soundItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);
        vibrationItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);

        pcOnlineItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);
        pcOnlineTip.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);

        onlyImportantItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);
        ringtoneItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);

        // The call that follows sets this row's visibility again from the filtered enterprise
        // count, so that count decides its final state.
        myEnterpriseItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);
        refreshMyEnterpriseItem();

        keymanItem.setVisibility(openNewNotice ? View.VISIBLE : View.GONE);
        updateEnterpriseMsgVisibility(openNewNotice);
    }

    private void updateEnterpriseMsgVisibility(boolean openNewNotice) {
        // The enterprise message row and its tip appear only when hasFollowWxPlugin is true and
        // notices are on. If either is false, both are hidden.
        boolean showEnterpriseMsg = IOpenApi.get().hasFollowWxPlugin() && openNewNotice;
        enterpriseMsgItem.setVisibility(showEnterpriseMsg ? View.VISIBLE : View.GONE);
        enterpriseMsgTip.setVisibility(showEnterpriseMsg ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshRedPoint() {
        // Reads both flags fresh from the store on each call, so a dot disappears as soon as
        // setItemRedClicked has stored its key.
        pcOnlineItem.setRedPointVisible(AppContext.getPrefs().isShowItemRed("rp.setting.notify.pconline"));
        ringtoneItem.setRedPointVisible(AppContext.getPrefs().isShowItemRed("rp.setting.notify.sound"));
    }
}
