package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Intent;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ClickDebugItem;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.DebugItemFactory;
import com.tencent.wework.setting.api.FolderDebugItemFactory;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.SwitchDebugItem;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;

import java.util.ArrayList;
import java.util.List;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.ReceiptDebugConfig;
import unnamed.ListItem;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.ListItemClickListener;
import unnamed.EnterpriseInfo;
import unnamed.ImageConfig;
import unnamed.ConversationManager;
import unnamed.ConversationItem2;
import unnamed.ConversationManager2;
import unnamed.MessageManager;
import unnamed.HandlerFactory;
import unnamed.ImageSettings;

/**
 * Implements IMsg. Its one method builds the debug folder of conversation and message switches and
 * actions shown here.
 */
public class MsgApiImpl implements IMsg {

    @Override
    public Object create会话相关Item() {
        final SwitchDebugItem receiptEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "回执入口", ConversationManager.isSupportReceiptionEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationManager.receiptionEntryEnabled = isOn;
            }
        });

        final SwitchDebugItem receiptMode = SwitchDebugItemFactory.createSwitchDebugItem(
                "回执模式", ConversationManager.isSupportReceiptMode(1), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationManager.receiptModeEnabled = isOn;
            }
        });

        final ClickDebugItem resetReceipt = ClickDebugItemFactory.createClickDebugItem(
                "重置回执红点", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                ConfigFactory.getInstance().getEditor().setInt("key_message_edit_bar_add_button_new_icon_for_receipt", 0);
                ConfigFactory.getInstance().getEditor().setInt("key_message_attachment_panel_new_icon_for_receipt", 0);
            }
        });

        final SwitchDebugItem supportTypingState = SwitchDebugItemFactory.createSwitchDebugItem(
                "支持输入状态", ConversationManager.isInputStateEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationManager.setTypingStateEnabled(isOn);
            }
        });

        final SwitchDebugItem supportAttachContinuousReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]支持普通连续回执", IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // These native debug setters are always passed 1 for on and -1 for off, never 0.
                // Keep that mapping if another receipt switch is added.
                Application.getInstance().nativeDebugSetContinusReceipt(isOn ? 1 : -1);
                // The native flag is set first and the cached messages are refreshed after it.
                // This order lets the refresh see the new value.
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem openTotalContinuousReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]打开全局范围已读未读状态", IEnterpriseMgr.get().isSupportForceContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                Application.getInstance().nativeDebugSetForceReceipt(isOn ? 1 : -1);
                // The conversation list is updated before the message cache is refreshed. The same
                // argument, 4, is used by the conversation-range switch below.
                ConversationManager.getConversationListController().updateConversationList(4);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem supportSessionReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]支持会话范围已读未读状态", ISetting.get().isSupportConversationForceReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // This value is stored through ISetting rather than a native setter. It is
                // followed by the same list update and cache refresh as the global-range switch.
                ISetting.get().setSupportConversationForceReceipt(isOn);
                ConversationManager.getConversationListController().updateConversationList(4);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem contactRangeReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]打开个人范围已读未读状态", IEnterpriseMgr.get().isSupportMixContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                Application.getInstance().nativeDebugSetMixReceipt(isOn ? 1 : -1);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem supportMediaReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]打开多种消息已读未读状态", IEnterpriseMgr.get().isMediaReceiptEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                Application.getInstance().nativeSetDebugMediaReceipt(isOn ? 1 : -1);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final ClickDebugItem resetPanelReceipt = ClickDebugItemFactory.createClickDebugItem(
                "[回执逻辑]清除面板回执按钮的状态", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                ConversationManager.clearContinuousReceipt();
                ToastUtil.showToast("clear success");
            }
        });

        final SwitchDebugItem supportForceReadMark = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]强制加已读未读标记", (MessageManager.forceReadMark == null || !MessageManager.forceReadMark) ? false : true, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                MessageManager.forceReadMark = isOn;
            }
        });

        final SwitchDebugItem supportSingleContinuousReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]新单条回执", ConversationManager.isSupportSimpleContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                Application.getInstance().nativeSetDebugSimpleReceipt(isOn ? 1 : -1);
            }
        });

        final SwitchDebugItem supportAddMemberSettingDebug = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]显示会话范围已读未读开关", IEnterpriseMgr.get().isConversationForceReceiptEntryVisible(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                IEnterpriseMgr.get().setConversationForceReceiptEntryVisible(isOn);
            }
        });

        final SwitchDebugItem oldMessageDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]旧阅读状态的Debug入口", IEnterpriseMgr.get().getIsShowOldMessageStateDebugEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                IEnterpriseMgr.get().setIsShowOldMessageStateDebugEntry(isOn);
            }
        });

        final SwitchDebugItem newMessageDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]新阅读状态的Debug入口", IEnterpriseMgr.get().getIsShowNewMessageStateDebugEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                IEnterpriseMgr.get().setIsShowNewMessageStateDebugEntry(isOn);
            }
        });

        final SwitchDebugItem receiptBadgeDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]回执角标Debug", unnamed.ReceiptDebugConfig.receiptBadgeDebug, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                unnamed.ReceiptDebugConfig.receiptBadgeDebug = isOn;
            }
        });

        final SwitchDebugItem supportNestedForward = SwitchDebugItemFactory.createSwitchDebugItem(
                "是否支持嵌套转发", MessageManager.nestedForwardEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                MessageManager.nestedForwardEnabled = isOn;
            }
        });

        final ClickDebugItem highlightTestEntry = ClickDebugItemFactory.createClickDebugItem(
                "代码高亮测试", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                Intent intent = new Intent();
                // The activity is named by a string, so the compiler does not check it. If that
                // class is renamed or moved, the failure only shows when this item is clicked.
                intent.setClassName(activity, "com.tencent.wework.setting.controller.HighLightTestActivity");
                AppUtils.startActivity(intent);
            }
        });

        final ClickDebugItem rollbackSynckeyDebugEntry = ClickDebugItemFactory.createClickDebugItem(
                "回滚synckey，性能测试专用", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                ConversationService.nativeRollbackSynckeyForDebug();
            }
        });

        final ClickDebugItem forwardTextDebugEntry = ClickDebugItemFactory.createClickDebugItem(
                "发短信", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                CommonSelectFragment_CommonSelectParams selectParams = new CommonSelectFragment_CommonSelectParams();
                // maxSelectCount and selectLimit are set to different values, 9999 and 2000. The
                // tip below is built from selectLimit only.
                selectParams.maxSelectCount = 9999;
                selectParams.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
                selectParams.enableMultiSelect = true;
                selectParams.enableSearch = true;
                selectParams.allowEmptySelection = false;
                selectParams.title = AppUtils.getString(2131824352);
                selectParams.selectLimit = 2000;
                // The tip is formatted from selectLimit itself, so changing the limit above keeps
                // the tip text in step with it.
                selectParams.selectLimitTip = AppUtils.getString(2131830601, selectParams.selectLimit);
                selectParams.contactFlags = 64;
                selectParams.includePhoneContacts = true;
                selectParams.selectScene = 2;
                // Request code 100 is returned to this activity's onActivityResult. Any handler
                // for the result must match that code.
                activity.startActivityForResult(ISelectFactory.get().obtainIntent(activity, selectParams), 100);
            }
        });

        final ClickDebugItem resetRevokeDialog = ClickDebugItemFactory.createClickDebugItem(
                "重置撤回编辑弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                ConfigFactory.getInstance().getEditor().setInt("key_revoked_message_edit", 0);
                ToastUtil.showToast("reset");
            }
        });
        final SwitchDebugItem receiptDebug = SwitchDebugItemFactory.createSwitchDebugItem(
                "会话/消息调试菜单", unnamed.ReceiptDebugConfig.debugMenuEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ReceiptDebugConfig.debugMenuEnabled = isOn;
            }
        });
        // The switch shows the negated flag, so the flag is stored negated as well.
        final SwitchDebugItem speechEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "优先使用语音转文字的本地结果", !HandlerFactory.onlineSpeechFirst, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                HandlerFactory.onlineSpeechFirst = !isOn;
            }
        });
        // This nested folder holds the local-inserted-message settings. Its items are built inline
        // rather than as named locals.
        final DebugItemFactory.FolderDebugItem test = FolderDebugItemFactory.createFolderDebugItem(
                "本地插消息设置", new DebugItem[]{
                        SwitchDebugItemFactory.createSwitchDebugItem(
                                "是否插入本地调试消息", DebugFlags.localDebugMessageEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean isOn) {
                                        DebugFlags.localDebugMessageEnabled = isOn;
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem(
                                "选择插入消息的类型", new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        List<ListItem> items = new ArrayList<>();
                                        // Each value is the message type code stored when the row
                                        // is picked. The built-in debug types use negative codes,
                                        // and -1 is labelled NONE. Two positive codes, 516 and 2,
                                        // are also offered.
                                        items.add(new ListItem("NONE", -1));
                                        items.add(new ListItem("RTX_NOTIFY", -2));
                                        items.add(new ListItem("SMS_NOTIFY", -3));
                                        items.add(new ListItem("ROOM_CREATER_CONFIRM", -4));
                                        items.add(new ListItem("JOBSUMMARY", -5));
                                        items.add(new ListItem("JOBSUMMARY_PRAISE", -6));
                                        items.add(new ListItem("API_TEXTCARD", -8));
                                        items.add(new ListItem("kCalEventShare", 516));
                                        items.add(new ListItem("带超链接的文本", 2));
                                        DialogUtil.showListDialog(activity, null, items, false, unnamed.ImageConfig.selectedMessageType, 2131231385, new ListItemClickListener() {
                                            @Override
                                            public void onListItemClick(ListItem item) {
                                                // This stores the row's type code, not its position
                                                // in the list.
                                                unnamed.ImageConfig.selectedMessageType = item.value;
                                            }
                                        });
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem(
                                "API_TEXTCARD卡片跳转企业corpid", new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        // The list is fetched once and kept final because the
                                        // click callback captures it. The callback maps rows back
                                        // by index into this same list, so the indices stay
                                        // consistent with the rows shown.
                                        final List<EnterpriseInfo> enterpriseList = ((IAccount) MK.service(IAccount.class)).getMyEnterpriseList();
                                        // An empty list shows a toast and returns without opening
                                        // the dialog.
                                        if (AppUtils.size(enterpriseList) <= 0) {
                                            ToastUtil.showToast("获取企业列表失败！");
                                            return;
                                        }
                                        List<ListItem> items = new ArrayList<>();
                                        // This stays -1 when no enterprise id matches the stored
                                        // selection.
                                        int selectedIndex = -1;
                                        for (int i = 0; i < AppUtils.size(enterpriseList); i++) {
                                            EnterpriseInfo item = enterpriseList.get(i);
                                            String name = item.getShortName();
                                            // The short name is preferred. An empty short name
                                            // falls back to the full name.
                                            if (StringUtil3.isEmpty(name)) {
                                                name = item.getName();
                                            }
                                            // The loop does not stop on a match. If ids repeat,
                                            // the last matching row is the one preselected.
                                            if (item.getEnterpriseId() == unnamed.ImageConfig.selectedEnterpriseId) {
                                                selectedIndex = i;
                                            }
                                            // The row value is the list index i, not the
                                            // enterprise id. The id is looked up again from the
                                            // list when a row is picked.
                                            items.add(new ListItem(name, i));
                                        }
                                        DialogUtil.showListDialog(activity, null, items, false, selectedIndex, 2131231385, new ListItemClickListener() {
                                            @Override
                                            public void onListItemClick(ListItem item2) {
                                                // Row values come from the loop, so they run from 0
                                                // to size-1. This check keeps the lookup within the
                                                // list's size.
                                                if (AppUtils.size(enterpriseList) > item2.value) {
                                                    EnterpriseInfo enterpriseInfo = (EnterpriseInfo) enterpriseList.get(item2.value);
                                                    // A null entry stores 0L as the selected enterprise
                                                    // id. The cached messages are then refreshed so they
                                                    // use the new id.
                                                    unnamed.ImageConfig.selectedEnterpriseId = enterpriseInfo != null ? enterpriseInfo.getEnterpriseId() : 0L;
                                                    MessageManager.getInstance().refreshCachedMessage();
                                                }
                                            }
                                        });
                                    }
                                })
                });
        final SwitchDebugItem setDebugDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "是否打开设置Debug入口", ReceiptDebugConfig.isShowSettingDebugEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ReceiptDebugConfig.setShowSettingDebugEntry(isOn);
            }
        });
        final ClickDebugItem resetRevokeInstruct = ClickDebugItemFactory.createClickDebugItem(
                "恢复撤回的首次弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // These two keys are booleans and are reset to true. The other reset items here
                // write 0 to int keys.
                ConfigFactory.getInstance().getEditor().setBoolean("first_tip_revoke", true);
                ConfigFactory.getInstance().getEditor().setBoolean("first_tip_revoke_for_external", true);
                ToastUtil.showToast("已重置");
            }
        });
        final SwitchDebugItem setConversationRule = SwitchDebugItemFactory.createSwitchDebugItem(
                "设置会话违规", ConversationItem2.ruleViolationEnabled != null && ConversationItem2.ruleViolationEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationItem2.ruleViolationEnabled = isOn;
            }
        });
        final ClickDebugItem resetSpeechToTextGuide = ClickDebugItemFactory.createClickDebugItem(
                "重置首次使用语音转文字的弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                ConfigFactory.getInstance().getEditor().setInt("key_voict_to_text_use_count", 0);
                ToastUtil.showToast("已重置");
            }
        });
        final ClickDebugItem resetExternalClickOption = ClickDebugItemFactory.createClickDebugItem(
                "外部群附件面板操作提示重置", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // One helper call and two int keys are reset together, so all three external-group
                // tips come back at once.
                ConfigFactory.setShowExternalDialog(false);
                ConfigFactory.getInstance().getEditor().setInt("key_show_external_vote_dialog", 0);
                ConfigFactory.getInstance().getEditor().setInt("key_show_external_voip_dialog", 0);
                ToastUtil.showToast("已重置");
            }
        });
        final ClickDebugItem resetFirstTranslateGuide = ClickDebugItemFactory.createClickDebugItem(
                "重置首次使用翻译的弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                ConfigFactory.getInstance().getEditor().setInt("key_text_translate_user_count", 0);
                ToastUtil.showToast("已重置");
            }
        });
        final SwitchDebugItem groupCollectEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "群收集入口", ConversationManager2.isGroupEntryEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationManager2.groupEntryEnabled = isOn;
            }
        });
        final ClickDebugItem resetGroupguideReset = ClickDebugItemFactory.createClickDebugItem(
                "发起群聊的高亮引导", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Both values are keyed by the current account's gid, so only that account's guide
                // state is reset.
                ConfigFactory.setGroupHighlightGuide(0, IAccount.get().getGid());
                ConfigFactory.setGroupHighlightGuideEnabled(false, IAccount.get().getGid());
                ToastUtil.showToast("clear");
            }
        });
        final ClickDebugItem createAndLearnMoreEntry = ClickDebugItemFactory.createClickDebugItem(
                "外部群首次创建了解更多入口重置", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // The reset is delegated to the conversation service instance rather than to a
                // config key.
                ConversationService.getService().ResetDebugFlags();
                ToastUtil.showToast("reset");
            }
        });
        final SwitchDebugItem _not_support_wxpic = SwitchDebugItemFactory.createSwitchDebugItem(
                "不支持微信图片", ImageSettings.isDebugFlagOn(101), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ImageSettings.setDebugFlag(isOn);
            }
        });
        final SwitchDebugItem enableGrayConversation = SwitchDebugItemFactory.createSwitchDebugItem("会话标记灰度开关", ConversationManager.isGrayConversationEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationManager.setGrayConversationEnabled(isOn);
            }
        });
        final SwitchDebugItem enableMembersShareConversation = SwitchDebugItemFactory.createSwitchDebugItem("拉人分享会话灰度开关", ISetting.get().isSupportAddMemberShareMessage(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ISetting.get().setSupportAddMemberShareMessage(isOn);
            }
        });
        // An item appears only if it is listed in this array, and the array order is the order
        // passed to the folder. A new item built above must also be added here.
        return FolderDebugItemFactory.createFolderDebugItem(
                "会话相关", new DebugItem[]{receiptEntry, receiptMode, resetReceipt, supportTypingState, supportAttachContinuousReceipt, openTotalContinuousReceipt, supportSessionReceipt,
                        contactRangeReceipt, supportMediaReceipt, resetPanelReceipt, supportForceReadMark, supportSingleContinuousReceipt, supportAddMemberSettingDebug,
                        oldMessageDebugEntry, newMessageDebugEntry, receiptBadgeDebugEntry, supportNestedForward, highlightTestEntry, rollbackSynckeyDebugEntry,
                        forwardTextDebugEntry, resetRevokeDialog, receiptDebug, speechEntry, test, setDebugDebugEntry,
                        resetRevokeInstruct, setConversationRule, resetSpeechToTextGuide,
                        resetExternalClickOption, resetFirstTranslateGuide, groupCollectEntry,
                        resetGroupguideReset, createAndLearnMoreEntry, _not_support_wxpic, enableGrayConversation,
                        enableMembersShareConversation});
    }
}
