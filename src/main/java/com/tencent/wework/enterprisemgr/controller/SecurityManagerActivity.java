/*
 * Keeps a page of corp security switches in step with the current profile's CorpConfig. initData
 * copies the room watermark, contact watermark and filter mode flags into boolean fields. initView
 * then builds the top bar and the item views, whose click listeners read those fields. Each switch
 * click calls modifyCorpSwitch with a command type, and that method edits the profile's config and
 * sends it through EnterpriseManager.modifyCorpConfig. The server's errcode comes back through a
 * ResultCallback2 and decides whether the cached field and the switch flip or revert. bindView
 * must run before initView, because initView dereferences the views that bindView looks up.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseManager;

/**
 * Corp security switches: room and contact watermarks, filter mode, and a link to profile
 * security. Switch state is cached in fields and flipped only after the server reports success.
 */
public class SecurityManagerActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private CommonItemView roomWatermarkItem;
    private CommonItemView contactWatermarkItem;
    private CommonItemView mobileSafeItem;
    private CommonItemView profileSecurityItem;
    private TopBarView mTopBarView;
    private boolean externalContactSwitch;
    /**
     * Holds the last state the server accepted for command 8. It is written only by initData and
     * by a success callback, never by the click itself.
     */
    private boolean roomWatermarking;
    private boolean contactWatermarking;
    /**
     * Backs mobileSafeItem and command 19. hasFilterPermission is checked only when this is false,
     * that is, when the user is turning filter mode on.
     */
    private boolean filterModeEnabled;

    public SecurityManagerActivity() {
        this.mTopBarView = null;
        this.externalContactSwitch = false;
        this.roomWatermarking = false;
        this.contactWatermarking = false;
        this.filterModeEnabled = false;
    }

    /**
     * Handles command types 7, 8, 9 and 19, each mapped to one CorpConfig field. Any other type
     * returns without calling the callback, and so does a missing profile. A null profile or
     * config reports -1. The config field is set before the request is sent.
     */
    private void modifyCorpSwitch(int cmdType, boolean newState, final ResultCallback2<Integer> callback){
        if(MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (profile != null) {
                // The config object from the profile is edited in place, so the new flag is in the
                // profile before the server answers.
                Corpinfo.CorpConfig config = profile.getCorpInfo();
                if (config != null) {
                    if (cmdType == 7) {
                        config.isOpenExternalContact = newState;
                    } else if (cmdType == 9) {
                        config.isContactWatermaking = newState;
                    } else if (cmdType == 8) {
                        config.isOpenRoomWatermaking = newState;
                    } else if (cmdType == 19) {
                        config.isCorpFiltermode = newState;
                    } else {
                        return;
                    }
                    // newState is captured only for the log line.
                    final boolean finalReadonly = newState;
                    final int finalCmdType = cmdType;
                    // The whole CorpConfig goes out with the request, and cmdType tells the server
                    // which field changed.
                    EnterpriseManager.getInstance().modifyCorpConfig(cmdType, config, new ResultCallback2<Integer>() {
                        @Override
                        public boolean onResult(Integer errcode) {
                            Logger.info("SecurityManagerActivity", "modifyCorpSwitch()", finalCmdType, finalReadonly, errcode);
                            // This path accepts a null callback. The caller's callback receives
                            // the server's errcode unchanged.
                            if (callback != null) {
                               callback.onResult(errcode);
                            }
                            return true;
                        }
                    });
                } else {
                    callback.onResult(-1);
                }
            } else {
                callback.onResult(-1);
            }
        }
    }

    /**
     * The initial checked states come from the cached fields, so initData has to have loaded them
     * before this runs. Worked example: roomWatermarking is true, so the switch starts checked. A
     * click unchecks it, reports the close event and sends command 8 with false. On errcode 0 the
     * field becomes false and the switch stays unchecked.
     */
    private void initItemViews() {
        this.roomWatermarkItem.setCheckable(true);
        this.roomWatermarkItem.setAccessoryChecked(roomWatermarking, new View.OnClickListener() {
            public void onClick(View clickedView) {
                // The switch shows the requested state at once. The field flips only on errcode 0,
                // and on failure the switch reverts with a toast.
                roomWatermarkItem.setChecked(!roomWatermarking);
                if (roomWatermarking) {
                    SS.reportCorpEvent(78502730, "ManageCorp_partyChatSY_close", 1);
                } else {
                    SS.reportCorpEvent(78502730, "ManageCorp_groupChatSY_open", 1);
                }
                // The requested state is worked out from the field when the click happens. The
                // field does not change until the callback runs.
                modifyCorpSwitch(8, !roomWatermarking, new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer errcode) {
                        if (errcode == 0) {
                            roomWatermarking = !roomWatermarking;
                            roomWatermarkItem.setChecked(roomWatermarking);
                        } else {
                            ToastUtil.show(2131824013);
                            roomWatermarkItem.setChecked(roomWatermarking);
                        }
                        return true;
                    }
                });
            }
        });
        this.contactWatermarkItem.setCheckable(true);
        this.contactWatermarkItem.setAccessoryChecked(contactWatermarking, new View.OnClickListener() {
            public void onClick(View clickedView) {
                // Same optimistic pattern as the room watermark switch.
                contactWatermarkItem.setChecked(!contactWatermarking);
                if (contactWatermarking) {
                    SS.reportCorpEvent(78502730, "ManageCorp_contacySY_close", 1);
                } else {
                    SS.reportCorpEvent(78502730, "ManageCorp_contactSY_open", 1);
                }
                // Command 9 maps to isContactWatermaking in modifyCorpSwitch.
                modifyCorpSwitch(9, !contactWatermarking, new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer errcode) {
                        if (errcode == 0) {
                            contactWatermarking = !contactWatermarking;
                            contactWatermarkItem.setChecked(contactWatermarking);
                        } else {
                            ToastUtil.show(2131824013);
                            contactWatermarkItem.setChecked(contactWatermarking);
                        }
                        return true;
                    }
                });
            }
        });
        this.mobileSafeItem.setAccessoryChecked(filterModeEnabled, new View.OnClickListener() {
            public void onClick(View clickedView) {
                // turning filter mode on asks for confirmation first
                if (!filterModeEnabled && hasFilterPermission()) {
                    DialogUtil.showConfirm(SecurityManagerActivity.this, ResourceUtil.getString(2131830106), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button sends the request. Cancelling leaves both
                            // the switch and filterModeEnabled as they were.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                toggleFilterMode();
                            }
                        }
                    });
                    return;
                }
                toggleFilterMode();
            }
        });
        // This row has no switch. It only opens ProfileSecurityManagerActivity with an intent
        // built for this activity.
        this.profileSecurityItem.setOnClickListener(new View.OnClickListener(){
            public void onClick(View clickedView) {
                ResourceUtil.startActivity(SecurityManagerActivity.this, ProfileSecurityManagerActivity.createIntent(SecurityManagerActivity.this));
            }
        });
    }

    private void exitPage() {
        finish();
    }

    /**
     * Returns null for a null activity, so callers must check before starting it.
     */
    public static Intent createIntent(Activity activity) {
        // A non-null activity always yields an explicit intent with no extras. The page reads all
        // of its state from the profile in initData.
        if (activity == null) {
            return null;
        }
        return new Intent(activity, SecurityManagerActivity.class);
    }

    public void onClick(View clickedView) {
        int id = clickedView.getId();
    }

    private void toggleFilterMode() {
        // The switch is set optimistically and restored silently if the request fails, with no
        // toast here. On success filterModeEnabled flips and the count reports are sent.
        this.mobileSafeItem.setChecked(!filterModeEnabled);
        // Command 19 maps to isCorpFiltermode in modifyCorpSwitch. The requested value is the
        // opposite of the cached flag.
        modifyCorpSwitch(19, !filterModeEnabled, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer errcode) {
                if (errcode == 0) {
                    SS.reportCount(SS.EmCountReportItem.MOBILE_SAFE_OPEN, 1);
                    SS.reportCountForCorp(SS.EmCountReportItem.MOBILE_SAFE_OPEN_CORP, 1, MK.service(IAccount.class).getCorpId());
                    // The flip reads the field again inside the callback, so the final state is
                    // always the opposite of the cached value at that moment.
                    filterModeEnabled = !filterModeEnabled;
                    mobileSafeItem.setChecked(filterModeEnabled);
                } else {
                    mobileSafeItem.setChecked(filterModeEnabled);
                }
                return true;
            }
        });
    }

    // true when the login user's attribute has flag 2048 set
    private boolean hasFilterPermission() {
         // A null login user returns false, so the confirmation dialog is skipped.
         User loginUser = MK.service(IAccount.class).getLoginUser();
        // A negative attribute is rejected before the flag test. For example, -1 has every bit set
        // but still returns false.
        if (loginUser != null && loginUser.getUserAttr() >= 0 && ResourceUtil.hasFlag(loginUser.getUserAttr(), 2048)) {
            return true;
        }
        return false;
    }

    /**
     * refreshView is empty, so coming back to this page does not reload the switches from the
     * profile. They keep the cached field values.
     */
    public void onResume() {
        super.onResume();
        refreshView();
    }

    private void initTopBarView() {
        // Button 1 is the back button that exitPage handles. Button 2 shows the title text.
        this.mTopBarView.setButton(1, 2131236417, 0);
        // The title uses button slot 2 with only a text resource and no icon.
        this.mTopBarView.setButton(2, 0, 2131826464);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Other top-bar buttons are ignored. Button 1 closes the page through exitPage.
     */
    public void onTopBarViewButtonClicked(View v, int btnType) {
        if(btnType == 1) {
            exitPage();
        }
    }

    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.roomWatermarkItem = (CommonItemView) findViewById(2131303685);
        this.contactWatermarkItem = (CommonItemView) findViewById(2131303660);
        this.mobileSafeItem = (CommonItemView) findViewById(2131303697);
        this.profileSecurityItem = (CommonItemView) findViewById(2131303702);
    }

    /**
     * Only the three switches shown on the page are loaded. isOpenExternalContact, which
     * modifyCorpSwitch can write for command 7, is not read here.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Without a current profile or corp config, every switch starts unchecked.
        if(MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (profile != null) {
                Corpinfo.CorpConfig config = profile.getCorpInfo();
                if (config != null) {
                    this.roomWatermarking = config.isOpenRoomWatermaking;
                    this.contactWatermarking = config.isContactWatermaking;
                    this.filterModeEnabled = config.isCorpFiltermode;
                }
            }
        }
    }

    /**
     * setContentView is called directly here, and super.initLayout is not called. Returning null
     * means no inflated view is handed back.
     */
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495713);
        return null;
    }

    /**
     * The top bar is set up before the switch rows. Neither step calls super.initView.
     */
    public void initView() {
        initTopBarView();
        initItemViews();
    }

    public void refreshView() {
    }
}
