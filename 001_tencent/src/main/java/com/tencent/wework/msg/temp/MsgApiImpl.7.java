package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface$OnClickListener;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue$IdleHandler;
import com.tencent.wework.common.utils.DebugHelperProxy$DebugFlag;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.pb.WwRichmessage$LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage$RichMessage;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.FolderDebugItemFactory;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppContextHolder;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.ChooserDialogConfig;
import unnamed.ListItemClickListener;
import unnamed.DrawerManager;
import unnamed.CloudDiskMessageItem;
import unnamed.AddMemberShareManager;
import unnamed.ConversationManager;
import unnamed.AppBrandUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.BusinessUtils;
import unnamed.MessageItemImpl;
import unnamed.VideoDownloader;
import unnamed.MsgUiInjector;
import unnamed.ShareManager;

/**
 * IMsg implementation that forwards each call to the message module's managers and utilities. It
 * also builds the interflow debug menu.
 */
public class MsgApiImpl implements IMsg {

    @Override
    public Object initWeDebugItem() {
        // Builds the debug folder for WeChat interflow settings. Each switch's initial boolean is
        // evaluated once, when this method runs. A later change made elsewhere is not reflected in
        // an item that was built earlier.
        return FolderDebugItemFactory.createFolderDebugItem("微信互通相关",
                new DebugItem[]{
                        ClickDebugItemFactory.createClickDebugItem("群互通功能开关",
                                new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        ChooserDialogConfig chooserDialogConfig = new ChooserDialogConfig();
                                        List<ListItem> itemList = new ArrayList<>();
                                        // The initial 0 is always overwritten before the dialog is
                                        // shown.
                                        int checkedIndex = 0;
                                        itemList.add(new ListItem("跟随云端配置", 0));
                                        itemList.add(new ListItem("开启", 1));
                                        itemList.add(new ListItem("关闭", 2));
                                        itemList.add(new ListItem("重置默认", 3));
                                        // The preselected row only reflects the effective on/off
                                        // result (index 1 or 2). It never lands on "follow cloud
                                        // config" (0) or "reset" (3), even if one of those
                                        // produced the current state.
                                        checkedIndex = ContactService.IsWechatGroupEnabled() ? 1 : 2;
                                        DialogUtil.show(activity, "功能启用", itemList,
                                                false,
                                                checkedIndex, 2131233696, new ListItemClickListener() {
                                                    @Override
                                                    public void onListItemClick(ListItem listItem) {
                                                        switch (listItem.index) {
                                                            case 0:
                                                                ContactService.SetWechatGroupEnabledServerConfig();
                                                                break;
                                                            case 1:
                                                                ContactService.SetWechatGroupEnabled(true);
                                                                break;
                                                            case 2:
                                                                ContactService.SetWechatGroupEnabled(false);
                                                                break;
                                                            // Case 3 falls into default, which only breaks, so
                                                            // it behaves like a plain break.
                                                            case 3:
                                                                ContactService.ClearWechatGroupEnabled();
                                                            default:
                                                                break;
                                                        }
                                                        // This is read after the switch above, so the toast
                                                        // shows the value now in effect. For options 0 and
                                                        // 3, that value comes from whatever source those
                                                        // calls restore.
                                                        String string = ContactService.IsWechatGroupEnabled() ? "开启" : "关闭";
                                                        // The corp verification status is read at toast time
                                                        // and shown next to the on/off result. It is not
                                                        // changed by the choice.
                                                        ToastUtil.showLongToast(string + "(" + ((IEnterpriseMgr$_CC.get().isVerifiedCorpForWechatInterflow() ? "企业已验证" : "企业未验证") + ")"));

                                                        // The refresh is queued as an idle handler, so the
                                                        // message cache clear and conversation refresh run
                                                        // only once this thread's queue has no pending work,
                                                        // after the click and toast have been handled.
                                                        // Looper.myQueue() needs a Looper on the calling
                                                        // thread.
                                                        Looper.myQueue().addIdleHandler(new MessageQueue$IdleHandler() {
                                                            @Override
                                                            public boolean queueIdle() {
                                                                MessageManager.getInstance().clearCache();
                                                                ConversationManager.getInstance().debugRefreshAllConversation();
                                                                // Returning false removes the handler after one run,
                                                                // so each click causes exactly one clear and
                                                                // refresh.
                                                                return false;
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem("查看后台开关",
                                new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        String open_canShowWechatContact = "微信互通功能：" + (IEnterpriseMgr$_CC.get().canShowWechatContact() ? "【已开启】" : "【已关闭】");
                                        // Any system info value above zero counts as enabled. Zero
                                        // or negative counts as disabled.
                                        String open_newWwwxRoomOpen = "微信群聊功能：" + (IEnterpriseMgr$_CC.get().getSystemInfo("new_wwwx_room_open") > 0 ? "【已开启】" : "【已关闭】");
                                        String isAllowRadicalMode = "激进模式开关：" + (ContactService.getService().IsAllowRadicalMode() ? "【已开启】" : "【已关闭】");
                                        // The three status lines are display-only. The click
                                        // listener does nothing.
                                        DialogUtil.show(activity, null, AppUtils.toList(new String[]{open_canShowWechatContact, open_newWwwxRoomOpen, isAllowRadicalMode}), true,
                                                new DialogInterface$OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                });
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("外部群各种人数限制(关闭使用云端配置)", DebugHelperProxy$DebugFlag.externalGroupMemberLimit,
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        StringBuilder contentSb = new StringBuilder();
                                        // The flag is written before any limit is read, so every
                                        // getter below reports values under the new switch state.
                                        // Moving this line down would show the previous state's
                                        // limits.
                                        DebugHelperProxy$DebugFlag.externalGroupMemberLimit = newValue;
                                        contentSb.append("外部群创建人数限制：");
                                        contentSb.append(ConversationManager.getCreateExternalGroupMemberLimit());
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部群一次性加群人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupAddMemberOnceLimit());
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部群入群触发邀请的人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupInviteMemberLimit());
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部群总人数人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupMemberLimit());
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部群二维码人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupQrCodeInviteMemberLimit());
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部群可管理(修改名称)人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupManageLimit());

                                        contentSb.append(StringUtil3.newLine());
                                        // The prefix states whether the enterprise counts as a big
                                        // interflow enterprise, because the creation threshold on
                                        // the next line is shown for that state.
                                        contentSb.append((IEnterprise$_CC.get().isBigWechatInterflowEnterprise() ? "是" : "不是") + "大互通企业 外部互通群创建人数限制：");
                                        contentSb.append(ConversationManager.getCreateWechatInterflowGroupMemberCountThreshold());
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部互通群人数限制：");
                                        // These thresholds are read with a null argument (and the
                                        // CRM limits with false), so the dialog shows the values
                                        // for that case, not for any particular group.
                                        contentSb.append(ConversationManager.getWechatInterflowGroupMemberCountThreshold(null));
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部互通群触发邀请限制：");
                                        contentSb.append(ConversationManager.getWechatInterflowGroupInviteThreshold(null));
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部CRM互通群人数限制：");
                                        contentSb.append(ConversationManager.getCrmGroupMemberLimit(false));
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部CRM互通C群人数限制：");
                                        contentSb.append(ConversationManager.getCrmGroupCMemberLimit(false));
                                        contentSb.append(StringUtil3.newLine());
                                        contentSb.append("外部CRM互通群触发邀请限制：");
                                        contentSb.append(ConversationManager.getCrmGroupInviteLimit());
                                        contentSb.append(StringUtil3.newLine());

                                        DialogUtil.show(activity, null, contentSb, AppUtils.getString(2131823994), null);
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("关系链拓展激进方案开关", VideoDownloader.isWechatAddMemberV3Enable(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        DebugHelperProxy$DebugFlag.wechatAddMemberExtEnabled = newValue;
                                        // The in-memory flag and the stored preference are set to
                                        // the same value on every change. The switch's starting
                                        // state comes from
                                        // VideoDownloader.isWechatAddMemberV3Enable(), not from
                                        // this flag.
                                        AppContextHolder.getInstance().getPreferences().setBoolean("key_is_enable_wechat_add_member_ext_switch", DebugHelperProxy$DebugFlag.wechatAddMemberExtEnabled);
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("是否是支持微信互通的认证企业", IEnterpriseMgr$_CC.get().isVerifiedCorpForWechatInterflow(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        // This handler and the VideoDownloader switches below
                                        // write a static field only and persist nothing to
                                        // preferences. Their starting state is read from the
                                        // getter passed to the item.
                                        DebugHelperProxy$DebugFlag.wechatInterflowVerifiedCorp = newValue;
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("小程序快捷入口灰度开关", IEnterpriseMgr$_CC.get().IsWeappShortcutEnable(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        IEnterpriseMgr$_CC.get().setIsWeappShortcutEnable(newValue);
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("是否显示\"加微信\"入口", VideoDownloader.isSupportAddFromWechatEntry(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.supportAddFromWechatEntry = newValue;
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("报名内测关闭", VideoDownloader.isWechatBetaTestClosed(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.wechatBetaTestClosed = newValue;
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("工作台连接微信入口", VideoDownloader.isEnterpriseAppLinkWechatVisbleInFirstPositionEnabled(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.enterpriseAppLinkWechatFirstPosition = newValue;
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem("消息面板小程序入口各种开关", new ClickDebugItemFactory.IOnItemClickCallback() {
                            @Override
                            public void onClick(Activity activity) {
                                String open_canShowWechatContact = ("是否显示小程序入口：" + ISetting$_CC.get().isShowConvWeappEntrance() + StringUtil3.newLine());
                                // The count is taken from the list returned with true; the size is
                                // all that is shown.
                                String strWeappCached = ("缓存的小程序数量：" + (BusinessUtils.GetCachedWeappAppList(true).size() + StringUtil3.newLine()));
                                DialogUtil.show(activity, "", open_canShowWechatContact + strWeappCached, AppUtils.getString(2131823994),
                                        "");
                            }
                        }),
                        SwitchDebugItemFactory.createSwitchDebugItem("是否是微信群互通试用", VideoDownloader.isWechatInterflowGroupTries(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.wechatInterflowGroupTries = newValue;
                                    }
                                }), ClickDebugItemFactory.createClickDebugItem("清理微信试用群的引导tips标记", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // This only clears the tips flag; nothing is refreshed on screen.
                        VideoDownloader.setShowChooseWXRoomTips(false);
                        ToastUtil.showToast("clear");
                    }
                }), ClickDebugItemFactory.createClickDebugItem("已经创建过互通体验群的gid和vid", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(final Activity activity) {
                        // The result is shown from the callback, so the dialog appears only after
                        // the refresh reports back. errorCode and errorMsg are not displayed.
                        VideoDownloader.refreshWechatInterflowGroupTries(new ICommonLongArrayCallback() {
                            @Override
                            public void onResult(int errorCode, String errorMsg, long gid, long[] vids) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // The gid goes on the first line, then "vids:", then each vid
                                // followed by a newline. For gid 5 and vids {7, 8} the text is
                                // "gid:5", "vids:7", "8", each on its own line with a trailing
                                // newline.
                                stringBuilder.append("gid:" + gid);
                                stringBuilder.append(StringUtil3.newLine());
                                stringBuilder.append("vids:");
                                // The raw double cast makes the compiler accept the list as
                                // List<Long> without checking it. A non-Long element would throw
                                // ClassCastException only when the loop reaches it.
                                for (Long vid : (List<Long>) (List) AppUtils.toLongList(vids)) {
                                    stringBuilder.append(vid.longValue());
                                    stringBuilder.append(StringUtil3.newLine());
                                }
                                // The same text is both shown and offered for copying. The builder
                                // is captured by the inner listener, so it must stay effectively
                                // final.
                                DialogUtil.show(activity, null, stringBuilder.toString(), AppUtils.getString(2131824552), null, new DialogInterface$OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Only the positive button copies to the clipboard, under
                                        // the label "debug". Any other button just closes the
                                        // dialog.
                                        if (i == DialogInterface.BUTTON_POSITIVE) {
                                            AppUtils.copyToClipboard("debug", stringBuilder.toString());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }), ClickDebugItemFactory.createClickDebugItem("重置“接收微信好友请求”引导入口", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        // All three guide entry points are made visible together, so each guide
                        // can be seen again.
                        IFriends$_CC.get().setWechatFriendApplicationAcceptItemViewVisible(true);
                        IFriends$_CC.get().setWechatFriendApplicationAcceptGuideDialogVisible(true);
                        IFriends$_CC.get().setWechatFriendApplicationAcceptGuideViewVisible(true);
                        ToastUtil.showToast("ok");
                    }
                }), ClickDebugItemFactory.createClickDebugItem("重置\"是否创建过包含微信的群聊\"", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        ConversationService.getService().ResetHasCreatedConversationContainWechat();
                        ToastUtil.showToast("ok");
                    }
                }), ClickDebugItemFactory.createClickDebugItem("接受微信好友请求视频引导界面", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        Intent intent = IContact$_CC.get().obtainIntent_WechatFriendAddApplicationAcceptActivity(activity);
                        // setClass replaces the target component. Whatever the obtained intent
                        // carried is sent to the recommend-contact-list variant, started with
                        // request code 3.
                        intent.setClass(activity, IContact$_CC.get().getClassWechatFriendAddApplicationAcceptFromRecommendContactListActivity());
                        AppUtils.startActivityForResult(activity, 3, intent);
                    }
                }), ClickDebugItemFactory.createClickDebugItem("是否允许接收微信好友请求", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        boolean supportAddFromWechatEntry = ISetting$_CC.get().isWechatAddFriendApplicationEnabled();
                        ToastUtil.showToast(String.valueOf(supportAddFromWechatEntry));
                    }
                }), ClickDebugItemFactory.createClickDebugItem("重置自动登陆状态", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        GrandProfileService.getService().ResetNeedAutoLogin();
                        ToastUtil.showToast("已重置");
                    }
                }), SwitchDebugItemFactory.createSwitchDebugItem("模拟微信未安装", !ShareManager.getInstance().isWechatInstalled(),
                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                    @Override
                    public void onSwitchChange(Activity activity, boolean newValue) {
                        ShareManager.mockWechatNotInstalled = !newValue;
                    }
                })});

    }

    @Override
    public void init_AddMemberShareMessageHelper(ConversationID id) {
        AddMemberShareManager.instance.getMessageHelper().init(id);
    }

    @Override
    public void injectMsgUI() {
        MsgUiInjector.instance.inject();
    }

    @Override
    public boolean isAppBrandSubType(WwRichmessage$LinkMessage message) {
        return AppBrandUtil.isAppBrandSubType(message);
    }

    @Override
    public boolean isApplyForwardMsg(WwRichmessage$LinkMessage linkMessage) {
        return MessageItem2.isApplyForwardMsg(linkMessage);
    }

    @Override
    public boolean isCanGifPicEmojiSend(String absFullPath) {
        return MessageManager.isCanGifPicEmojiSend(absFullPath);
    }

    @Override
    public boolean isCodeMessage(WwRichmessage$Message message) {
        return MessageItem2.isCodeMessage(message);
    }

    /**
     * Overload for list items: it unwraps the rich message from the item and then applies the
     * single-message code check.
     */
    @Override
    public boolean isCodeMessage(CloudDiskMessageItem messageItem) {
        // Only MessageItemImpl exposes the rich message checked here. Null and any other
        // CloudDiskMessageItem return false.
        if (messageItem != null && messageItem instanceof MessageItemImpl) {
            // The && short-circuits, so messages[0] is read only when there is exactly one
            // message. An empty rich message or a multi-part one returns false, even if one part
            // is code.
            return ((WwRichmessage$RichMessage) ((MessageItemImpl) messageItem).getRichMessage()).messages.length == 1 && MessageItemImpl.isCodeMessage(((WwRichmessage$RichMessage) ((MessageItemImpl) messageItem).getRichMessage()).messages[0]);
        }
        return false;
    }

    @Override
    public boolean isCurrentDrawerTask_DrawerManager(int task) {
        return DrawerManager.instance.hasTask(task);
    }

    @Override
    public boolean isCustomerServiceEnabled() {
        return VideoDownloader.isCustomerServiceEnabled();
    }

    @Override
    public boolean isDocument(WwRichmessage$LinkMessage linkMessage) {
        return AppBrandUtil.isDocument(linkMessage);
    }

    @Override
    public boolean isDocumentMessage(WwRichmessage$LinkMessage message) {
        return AppBrandUtil.isDocumentMessage(message);
    }


}
