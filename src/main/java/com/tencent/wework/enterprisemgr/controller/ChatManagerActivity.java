/*
 * Shows and edits a company's chat settings: how long messages are kept, the size limit for large
 * department groups, read receipts, one-to-one chat between staff, and internal groups. initData
 * copies the values from the current profile's Corpinfo.CorpConfig into fields, and initView then
 * builds the top bar and the rows from those fields. The two numeric rows open a value picker, and
 * the picked value goes through saveCorpIntConfig. The three switch rows go through
 * saveCorpSwitchConfig. Both helpers write into the profile's config object and pass it to
 * EnterpriseManager.modifyCorpConfig with a type code. A fresh field value and row are applied
 * only when the result is 0; any other result shows a toast.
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
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EnterpriseManager;

public class ChatManagerActivity extends SuperActivity implements View.OnClickListener, OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    
    /**
     * Stays at 15 when the profile has no adminConfig; it also sets the row text and the picker's
     * first selection.
     */
    private int msgSaveTime = 15; // 消息保存时长
    
    /**
     * Stays at 5 when the profile has no adminConfig; it is also the group-size picker's first
     * selection.
     */
    private int groupSize = 5; // 部门大群规模限制
    
    private boolean msgReadEnabled = false; // 是否允许消息已读
    
    /**
     * Holds the inverse of the config's bCloseCorpRoom flag, because the stored field records that
     * chat is closed.
     */
    private boolean corpChatEnabled = false; // 是否允许单聊
    
    private boolean partyChatEnabled = false; // 是否允许企业内部群
    
    private CommonItemView msgSaveItem = null; // 消息保存时长
    
    private CommonItemView groupSizeItem = null; // 部门大群规模限制
    
    private CommonItemView msgReadItem = null; // 消息已读
    
    private CommonItemView corpChatItem = null; // 员工之间单聊
    
    private CommonItemView partyChatItem = null; // 企业内部群
    
    @Override
    public void onResume() {
        super.onResume();
        
        refreshView();
    }
    
    /**
     * Must run before initView, because initTopBarView and initSwitchItems use these views without
     * null checks.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.efe);
        
        msgSaveItem = (CommonItemView) findViewById(R.id.d3w);
        groupSizeItem = (CommonItemView) findViewById(R.id.d3n);
        msgReadItem = (CommonItemView) findViewById(R.id.d3x);
        
        corpChatItem = (CommonItemView) findViewById(R.id.d2v);
        partyChatItem = (CommonItemView) findViewById(R.id.d2x);
    }
    
    /**
     * Fills each count into its format string. For example, msgSaveTime 30 gives
     * getString(R.string.d1i, 30). It is called again after each successful save, so the labels
     * only show saved values.
     */
    private void refreshLimitTexts() {
        msgSaveItem.setRightText(ResourceUtil.getString(R.string.d1i, Integer.valueOf(msgSaveTime)));
        
        groupSizeItem.setRightText(ResourceUtil.getString(R.string.d1f, Integer.valueOf(groupSize)));
    }
    
    private void initSwitchItems() {
        // Only the two picker rows are sent to onClick; the three switch rows get their own
        // listeners below.
        ViewUtils.setClickListener(findViewById(R.id.d_y), this, new int[] {
                R.id.d3w,
                R.id.d3n
        });
        
        refreshLimitTexts();
        
        // 消息已读
        msgReadItem.setShowSwitch(true);
        // The new state comes from the msgReadEnabled field, not from the switch. The field and
        // the switch change only when the result is 0, so after a failure both keep the old state.
        msgReadItem.setAccessoryChecked(msgReadEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgReadEnabled) {
                    SS.f(78502730, "ManageCorp_msgisRead_close", 1);
                } else {
                    SS.f(78502730, "ManageCorp_msgisRead_open", 1);
                }
                
                // Type 5 makes saveCorpSwitchConfig write forceReceipt.
                saveCorpSwitchConfig(
                        5,
                        !msgReadEnabled,
                        new ResultCallback2<Integer>() {
                            @Override
                            public boolean onResult(Integer result) {
                                if (result == 0) {
                                    msgReadEnabled = !msgReadEnabled;
                                    msgReadItem.setChecked(msgReadEnabled);
                                } else {
                                    ToastUtil.showToast(R.string.a2s);
                                }
                                
                                return true;
                            }
                        });
            }
        });
        
        // 员工之间单聊
        corpChatItem.setShowSwitch(true);
        corpChatItem.setAccessoryChecked(corpChatEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wanted state is the opposite of what the switch shows now, and it picks the
                // dialog text and button label. Nothing is saved unless the positive button is
                // pressed.
                final boolean enable = !corpChatItem.isChecked();
                String message = getString(R.string.d1r);
                String btnStr = getString(R.string.cri);
                if (enable) {
                    message = getString(R.string.d1s);
                    btnStr = getString(2131823997);
                }
                DialogUtil.showDialog(ChatManagerActivity.this, null, message,
                        btnStr, getString(R.string.cra),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // save corp roomPermission
                                    setCorpChatEnabled(enable);
                                }
                            }
                        });
            }
        });
        
        // 允许企业内部群
        partyChatItem.setShowSwitch(true);
        partyChatItem.setAccessoryChecked(partyChatEnabled, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // As with the single-chat row: the new state picks the message, and only the
                // positive button calls setPartyChatEnabled.
                final boolean allwParty = !partyChatItem.isChecked();
                
                String message = ResourceUtil.getString(allwParty ? R.string.d1x
                        : R.string.d1u);
                DialogUtil.showDialog(ChatManagerActivity.this, null,
                        message, ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(R.string.cra),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    setPartyChatEnabled(allwParty);
                                }
                            }
                        }, null);
            }
        });
        
    }
    
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        
        // Every early return leaves the field defaults in place, so the rows still show 15, 5 and
        // off switches when no profile or config is present.
        if (MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (profile == null) {
                return;
            }
            
            Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();
            if (corpInfo == null) {
                return;
            }
            
            this.msgReadEnabled = corpInfo.forceReceipt;
            // With no adminConfig, internal groups read as off, and time and size keep their
            // current values.
            this.partyChatEnabled = corpInfo.adminConfig == null ? false
                    : corpInfo.adminConfig.bRoomOpen;
            this.msgSaveTime = corpInfo.adminConfig == null ? msgSaveTime
                    : corpInfo.adminConfig.msgSaveTime;
            this.groupSize = corpInfo.adminConfig == null ? groupSize
                    : corpInfo.adminConfig.bigRoomSize;
            // Negated because the stored flag means closed; bCloseCorpRoom false makes the switch
            // on.
            this.corpChatEnabled = !corpInfo.bCloseCorpRoom;
        }
    }
    
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.hs);
        return null;
    }
    
    @Override
    public void initView() {
        initTopBarView();
        
        initSwitchItems();
    }
    
    private void initTopBarView() {
        // Button 1 is the back icon; onTopBarViewButtonClicked closes the screen for it.
        mTopBarView.setButton(1,
                R.drawable.bu9,
                0);
        mTopBarView.setButton(2, 0,
                R.string.e1r);
        mTopBarView.setOnButtonClickedListener(this);
    }
    
    private void closeActivity() {
        finish();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.d3w:
            onMsgSaveItemClicked();
            break;
        
        case R.id.d3n:
            onGroupSizeItemClicked();
            break;
        
        default:
            break;
        }
    }
    
    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        // Every other top bar button, including the title slot 2, is ignored here.
        if (button == 1) {
            closeActivity();
            
        }
    }
    
    public static Intent createIntent(Activity activity) {
        // A null activity gives a null intent, so callers must check before starting it.
        if (activity == null)
            return null;
        
        Intent itn = new Intent(activity, ChatManagerActivity.class);
        return itn;
    }
    
    private void onGroupSizeItemClicked() {
        // Fixed choices. textArray is built at the same indexes, so picking index 3 means 50 and
        // shows d1f formatted with 50.
        int[] values = new int[] {
                5, 10, 30, 50, 100, 200, 300, 500, 2000
        };
        
        String[] textArray = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            textArray[i] = ResourceUtil.getString(R.string.d1f, Integer.valueOf(values[i]));
        }
        
        final ResultCallback2<Integer> callback = new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(final Integer newGroupSize) {
                SS.f(78502730, "ManageCorp_editGroupMember", 1);
                
                // Type 4 makes saveCorpIntConfig write adminConfig.bigRoomSize.
                saveCorpIntConfig(
                        4,
                        newGroupSize,
                        new ResultCallback2<Integer>() {
                            @Override
                            public boolean onResult(Integer ret) {
                                if (ret == 0) {
                                    // groupSize changes only when the save succeeds, so a failed
                                    // save keeps the old label and the old next picker selection.
                                    groupSize = newGroupSize;
                                    refreshLimitTexts();
                                } else {
                                    ToastUtil.showToast(R.string.a2s);
                                }
                                
                                return false;
                            }
                        });
                
                return true;
            }
        };
        
        ISetting mISetting = ISetting.get();
        
        String btnTitleSetName = ResourceUtil.getString(2131823259);
        mISetting.showValuePicker_SettingCommonPickerActivity(btnTitleSetName,
                textArray, values, groupSize, ResourceUtil.getString(2131823260), callback);
        
    }
    
    private void onMsgSaveItemClicked() {
        
        // Options depend on bit 4 of reserved0. For example, reserved0 6 gives 6 & 4 = 4, so 180
        // is offered; reserved0 3 gives 0, so only three choices are offered. A missing profile or
        // config also gives the three-choice list.
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        Corpinfo.CorpConfig corpInfo = profile == null ? null : profile.getCorpInfo();
        int[] values = null;
        if (corpInfo != null) {
            Logger.v("ChatManagerActivity", "onCloudMsgSaveItemClicked", corpInfo.reserved0);
            if ((corpInfo.reserved0 & 4) != 0) {
                // 180-day option available
                values = new int[] {
                        15, 30, 90, 180
                };
            } else {
                values = new int[] {
                        15, 30, 90
                };
            }
        } else {
            values = new int[] {
                    15, 30, 90
            };
        }
        
        String[] textArray = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            textArray[i] = ResourceUtil.getString(R.string.d1i, Integer.valueOf(values[i]));
        }
        
        final ResultCallback2<Integer> callback = new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(final Integer newSavedTime) {
                SS.f(78502730, "ManageCorp_editchatReserveTime", 1);
                
                saveCorpIntConfig(
                        3,
                        newSavedTime,
                        new ResultCallback2<Integer>() {
                            @Override
                            public boolean onResult(Integer ret) {
                                if (ret == 0) {
                                    msgSaveTime = newSavedTime;
                                    refreshLimitTexts();
                                } else {
                                    ToastUtil.showToast(R.string.a2s);
                                }
                                
                                return false;
                            }
                        });
                
                return true;
            }
        };
        
        // The current msgSaveTime is passed as the first selection, even when it is not one of the
        // offered values.
        ISetting.get().showValuePicker_SettingCommonPickerActivity(
                ResourceUtil.getString(R.string.d1o),
                textArray, values, msgSaveTime, "", true, callback);
    }
    
    private void setPartyChatEnabled(boolean enabled) {
        // The switch is set at once, and the result then keeps it or sets it back through
        // partyChatEnabled.
        partyChatItem.setChecked(enabled);
        if (partyChatItem.isChecked()) {
            SS.f(78502730, "ManageCorp_partyChat_open", 1);
        } else {
            SS.f(78502730, "ManageCorp_partyChat_close", 1);
        }
        
        saveCorpSwitchConfig(
                6,
                partyChatItem.isChecked(), new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer result) {
                        if (result == 0) {
                            partyChatEnabled = partyChatItem.isChecked();
                        } else {
                            ToastUtil.showToast(R.string.a2s);
                        }
                        
                        // On failure, partyChatEnabled still holds the old state, so this line
                        // turns the switch back.
                        partyChatItem.setChecked(partyChatEnabled);
                        return true;
                    }
                });
    }
    
    private void setCorpChatEnabled(boolean enabled) {
        if (enabled) {
            SS.f(78502730, "ManageCorp_corpChat_open", 1);
        } else {
            SS.f(78502730, "ManageCorp_corpChatd_close", 1);
        }
        
        // The switch is set at once; the result handler keeps it or restores corpChatEnabled.
        corpChatItem.setChecked(enabled);
        
        saveCorpSwitchConfig(
                24,
                !corpChatItem.isChecked(), new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer result) {
                        if (result == 0) {
                            corpChatEnabled = corpChatItem.isChecked();
                        } else {
                            ToastUtil.showToast(R.string.a2s);
                        }
                        
                        corpChatItem.setChecked(corpChatEnabled);
                        return true;
                    }
                });
    }
    
    /**
     * Writes into the CorpConfig returned by getCorpInfo. It creates adminConfig when it is
     * missing, sets msgSaveTime for type 3 or bigRoomSize for type 4, then sends the whole config
     * with the type code. A missing profile or config reports -1 at once. Other types, or no
     * profile, return without calling back.
     */
    private void saveCorpIntConfig(final int type, final int value,
            final ResultCallback2<Integer> callback) {
        if (MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance()
                    .GetProfileManager().GetCurrentProfile();
            if (profile == null) {
                callback.onResult(-1);
                return;
            }
            
            Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();
            if (corpInfo == null) {
                callback.onResult(-1);
                return;
            }
            
            // set int value
            if (type == 3) {
                Corpinfo.AdminCorpConfigPart corpConfig = corpInfo.adminConfig;
                if (corpConfig == null) {
                    corpConfig = new Corpinfo.AdminCorpConfigPart();
                }
                
                corpConfig.msgSaveTime = value;
                
                corpInfo.adminConfig = corpConfig;
                
            } else if (type == 4) {
                Corpinfo.AdminCorpConfigPart corpConfig = corpInfo.adminConfig;
                if (corpConfig == null) {
                    corpConfig = new Corpinfo.AdminCorpConfigPart();
                }
                
                corpConfig.bigRoomSize = value;
                
                corpInfo.adminConfig = corpConfig;
            } else {
                // Any type other than 3 or 4 stops here, and nothing is sent.
                return;
            }
            
            // modify
            EnterpriseManager.getInstance().modifyCorpConfig(type, corpInfo,
                    new ResultCallback2<Integer>() {
                @Override
                public boolean onResult(Integer ret) {
                    // Logs type, value and result before passing the result on to the caller's
                    // callback.
                    Logger.t("ChatManagerActivity", "modifyCorpIntValue()", type, value, ret);
                    if (callback != null) {
                        callback.onResult(ret);
                    }
                    
                    return true;
                }
            });
        }
    }
    
    /**
     * Same flow as saveCorpIntConfig. Type 5 sets forceReceipt, type 6 sets adminConfig.bRoomOpen
     * (creating adminConfig if needed), and type 24 sets bCloseCorpRoom. The caller passes the
     * value already in the form the field stores.
     */
    private void saveCorpSwitchConfig(final int type, final boolean enabled,
            final ResultCallback2<Integer> callback)
    {
        if (MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance()
                    .GetProfileManager().GetCurrentProfile();
            if (profile == null) {
                callback.onResult(-1);
                return;
            }
            
            Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();
            if (corpInfo == null) {
                callback.onResult(-1);
                return;
            }
            
            // set switch value
            if (type == 5) {
                corpInfo.forceReceipt = enabled;
                
            } else if (type == 6) {
                Corpinfo.AdminCorpConfigPart corpConfig = corpInfo.adminConfig;
                if (corpConfig == null) {
                    corpConfig = new Corpinfo.AdminCorpConfigPart();
                }
                
                corpConfig.bRoomOpen = enabled;
                
                corpInfo.adminConfig = corpConfig;
            } else if (type == 24) {
                corpInfo.bCloseCorpRoom = enabled;
            } else {
                // Any type other than 5, 6 or 24 stops here without sending or calling back.
                return;
            }
            
            // modify
            EnterpriseManager.getInstance().modifyCorpConfig(type, corpInfo,
                    new ResultCallback2<Integer>() {
                @Override
                public boolean onResult(Integer ret) {
                    Logger.t("ChatManagerActivity", "modifyCorpSwitch()", type, enabled, ret);
                    if (callback != null) {
                        callback.onResult(ret);
                    }
                    
                    return true;
                }
            });
        }
    }
}
