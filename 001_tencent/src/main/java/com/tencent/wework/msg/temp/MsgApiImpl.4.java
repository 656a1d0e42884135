package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.controller.AlbumPreviewActivity;
import com.tencent.wework.msg.controller.AvatarSelectAlbumActivity;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.EmergencyAppNotificationDetailFragment;
import com.tencent.wework.msg.controller.LeaveNotifyDialogUtil;
import com.tencent.wework.msg.controller.MessageListJobSummaryActivity;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.msg.views.CollectionMultipleMessageView;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.FolderDebugItemFactory;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.SwitchDebugItem;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;
import java.util.Collection;
import java.util.List;
import unnamed.AddMemberShareManager;
import unnamed.AppUtils;
import unnamed.BusinessUtils;
import unnamed.CloudDiskMessageItem;
import unnamed.ConversationCreateCallback;
import unnamed.ConversationHolder;
import unnamed.ConversationItem;
import unnamed.ConversationItem2;
import unnamed.ConversationManager;
import unnamed.ConversationManager2;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.EmojiUtil;
import unnamed.ForwardCache;
import unnamed.ForwardCallback;
import unnamed.ImageDataManager;
import unnamed.InnerCustomerServiceManager;
import unnamed.InputDialogUtil;
import unnamed.Logger3;
import unnamed.MarkdownLinkHandler;
import unnamed.MarkdownSpanConfig;
import unnamed.MediaPickerLauncher;
import unnamed.MediaSelectManager;
import unnamed.MemberWarnManager;
import unnamed.MessageDebugConfig;
import unnamed.MessageIconUtil;
import unnamed.MessageItem2;
import unnamed.MessageListToolPanelManager;
import unnamed.MessageManager;
import unnamed.MessageMergeConfig;
import unnamed.MessageSettings;
import unnamed.MultipleMessageItem;
import unnamed.SpanUtils;
import unnamed.TextHolder;
import unnamed.TipsPopup;

/**
 * Implements IMsg mostly by handing each call to a message-module manager or utility. The
 * create…Item methods build debug menu entries whose switches write straight into static flags or
 * settings.
 */
public class MsgApiImpl implements IMsg {

    private static String TAG = "MsgApiImpl";

    @Override
    public Object create动态表情开关Item() {
        // Toggling changes only the static EmojiUtil.dynamicEmojiEnabled field.
        return SwitchDebugItemFactory.createSwitchDebugItem("动态表情开关", EmojiUtil.dynamicEmojiEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {


            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                EmojiUtil.dynamicEmojiEnabled = isChecked;
            }
        });
    }

    @Override
    public Object create工作小结Item() {
        // Builds a folder with a settings entry, a conversation entry and a text-size switch. The
        // first two use the same id, 10060L.
        return FolderDebugItemFactory.createFolderDebugItem("工作小结", new DebugItem[]{ClickDebugItemFactory.createClickDebugItem("工作小结设置", new ClickDebugItemFactory.IOnItemClickCallback() {


            @Override
            public void onClick(Activity activity) {
                CommonAppConvMenuActivity.start(activity, 10060L);
            }

        }), ClickDebugItemFactory.createClickDebugItem("工作小结会话", new ClickDebugItemFactory.IOnItemClickCallback() {


            @Override
            public void onClick(Activity activity) {
                // Opens the existing conversation when it is found. Otherwise it creates the
                // conversation first.
                ConversationItem2 conversationItem = ConversationManager.getInstance().getConversationItem(10060L);
                if (conversationItem != null) {
                    MessageListJobSummaryActivity.startByConversation(conversationItem.getLocalId(), true);
                } else {
                    Logger3.error(TAG, "doSeeApply", "conversationItem == null");
                    // Creation is asynchronous. The activity opens only from the callback, with
                    // the new local id and false instead of true.
                    ConversationManager.createSpecialConversation(3, 10060L, new ConversationCreateCallback() {

                        public void onConversationCreated(int requstType, long conversationLocalId) {
                            MessageListJobSummaryActivity.startByConversation(conversationLocalId, false);
                        }

                    });
                }
            }

        }), SwitchDebugItemFactory.createSwitchDebugItem("工作小结文案2倍显示", DebugFlags.docDouble, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {

            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                DebugFlags.docDouble = isChecked;
            }

        })
        });
    }

    @Override
    public Object create效率托盘Item() {
        // Builds a folder of three switches. The last two take their state from ISetting and write
        // the new state back through it.
        return FolderDebugItemFactory.createFolderDebugItem("效率托盘", new DebugItem[]{SwitchDebugItemFactory.createSwitchDebugItem("高斯模糊样式", !TipsPopup.gaussianBlurStyle, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                TipsPopup.gaussianBlurStyle = isChecked;
            }    // 高斯模糊样式
        }), SwitchDebugItemFactory.createSwitchDebugItem("效率托盘总灰度开关", ISetting.get().isShortcutDockSupport(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                ISetting.get().setIsShortcutDockSupport(isChecked);
            }
        }), SwitchDebugItemFactory.createSwitchDebugItem("效率托盘反馈灰度开关", ISetting.get().isShortcutDockCustomerServiceSupport(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                ISetting.get().setIsShortcutDockCustomerServiceSupport(isChecked);
            }
        })});
    }

    @Override
    public Object create消息相关Item() {
        // The label is built once, when the item is created. It shows the image limit and the
        // video limit joined by '|', followed by the fixed "/1.5M". A later change to either limit
        // is not shown until the folder is built again.
        StringBuilder sb = new StringBuilder();
        sb.append("图片转文件大小限制")
                .append(FileUtil.getFileSizeDesc(MessageManager.getImageFileSizeLimit()))
                .append('|').append(FileUtil.getFileSizeDesc(MessageManager.getVideoFileSizeLimit()))
                .append("/1.5M");
        String imageSizeLimitText = sb.toString();
        SwitchDebugItemFactory.IOnSwitchChangeCallback imageCompressCallback = new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                // On, this sets a limit of 1.5 * 1024 * 1024 = 1572864 bytes, which matches the
                // "/1.5M" in the label. Off, it sets null rather than a size.
                MessageManager.imageCompressSize = isChecked ? Math.round(1.5f * 1024 * 1024) : null;
            }
        };
        // This switch always starts unchecked, whatever imageCompressSize holds.
        SwitchDebugItem item1 = SwitchDebugItemFactory.createSwitchDebugItem(imageSizeLimitText, false, imageCompressCallback);
        // imageSizeByExtName is a nullable Boolean. Null counts as off here, so unboxing it cannot
        // throw.
        boolean imageSizeByExtName = MessageManager.imageSizeByExtName != null ? MessageManager.imageSizeByExtName : false;
        SwitchDebugItemFactory.IOnSwitchChangeCallback imageFileSizeCallback = new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageManager.imageSizeByExtName = isChecked;
            }
        };
        SwitchDebugItem item2 = SwitchDebugItemFactory.createSwitchDebugItem("图片转文件大小限制根据后缀", imageSizeByExtName, imageFileSizeCallback);
        // This switch always starts unchecked; it does not read forceVideoNoCompress.
        SwitchDebugItem item3 = SwitchDebugItemFactory.createSwitchDebugItem("视频强制不压缩", false, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageManager.forceVideoNoCompress = isChecked;
            }
        });
        // The flag may be null; null and false both show the switch as off.
        boolean enabled = DebugHelperProxy.DebugFlag.tagParseEnabled != null && DebugHelperProxy.DebugFlag.tagParseEnabled;
        SwitchDebugItem item4 = SwitchDebugItemFactory.createSwitchDebugItem("普通文本支持标签解析", enabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                DebugHelperProxy.DebugFlag.tagParseEnabled = isChecked;
            }
        });
        SwitchDebugItem item5 = SwitchDebugItemFactory.createSwitchDebugItem("默认15条未读消息", MessageSettings.defaultUnread15, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {

            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageSettings.defaultUnread15 = isChecked;
            }

        });
        // Null counts as off, the same as for tagParseEnabled.
        boolean retryFailure = MessageDebugConfig.retryOnBackendFailure != null && MessageDebugConfig.retryOnBackendFailure;
        SwitchDebugItem item6 = SwitchDebugItemFactory.createSwitchDebugItem("模拟消息后台容灾重试", retryFailure, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {

            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageDebugConfig.retryOnBackendFailure = isChecked;
            }

        });
        // Null counts as off. The callback replaces null with an explicit true or false.
        boolean simulateFailure = MessageDebugConfig.simulateSendFailure != null && MessageDebugConfig.simulateSendFailure;
        SwitchDebugItem simulateItem = SwitchDebugItemFactory.createSwitchDebugItem("模拟消息暂时发送失败", simulateFailure, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageDebugConfig.simulateSendFailure = isChecked;
            }
        });
        // Opens an input dialog prefilled with the current drag resistance and writes the entered
        // value back on confirm.
        DebugItem item7 = ClickDebugItemFactory.createClickDebugItem("消息回复拖拽阻力值", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                DialogUtil.InputParam param = new DialogUtil.InputParam();
                param.content = String.valueOf(MessageMergeConfig.instance.getDragResistance());
                // The hint tells the user the value acts inversely and should change in steps of
                // at least 100.
                param.message = "负相关,修改粒度不低于100";
                param.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
                param.positiveBtnText = "OK";
                param.negativeBtnText = "Cancel";
                param.callback = new InputDialogUtil.InputCallback() {
                    @Override
                    public boolean onViewClick(View view) {
                        return false;
                    }

                    @Override
                    public boolean onInputConfirm(boolean canceled, String content, String editInput) {
                        // A cancel or an empty input leaves the current resistance unchanged.
                        if (!canceled && !TextUtils.isEmpty(content)) {
                            MessageMergeConfig.instance.setDragResistance(Float.valueOf(content));
                        }
                        return true;
                    }
                };
                DialogUtil.show(activity, param);
            }
        });
        // The switch reads its initial state through the static isWarningEnabled() but writes
        // through the instance.
        SwitchDebugItem check05 = SwitchDebugItemFactory.createSwitchDebugItem("会话成员缓存警告", MemberWarnManager.isWarningEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MemberWarnManager.instance.setWarningEnabled(isChecked);
            }
        });
        // The array order is the order the items appear in the folder; simulateItem sits between
        // item6 and item7.
        return FolderDebugItemFactory.createFolderDebugItem("消息相关", new DebugItem[]{item1, item2, item3, item4, item5, item6, simulateItem, item7, check05});
    }

    @Override
    public void dealSwitchInherit(Activity activity, long newOwnerUserVid, User newUser) {
        LeaveNotifyDialogUtil.dealSwitchInherit(activity, newOwnerUserVid, newUser);
    }

    @Override
    public void debugClearSavedData_MessageListToolPanelHelper() {
        MessageListToolPanelManager.instance.getHelper().clearSavedData();
    }

    @Override
    public boolean deleteMessage(Context context, Conversation conversation, Message message, ICommonResultCallback callback) {
        return MessageManager.getInstance().deleteMessage(context, conversation, message, callback);
    }

    @Override
    public void doForceGetAllCorpAppDetailList() {
        BusinessUtils.doForceGetAllCorpAppDetailList();
    }

    /**
     * Shows a confirm dialog for sending a document to the chosen conversation. A null
     * conversationItem only logs an error: no dialog is shown and the callback is never called.
     */
    @Override
    public void doSelectToSend_WeDocListActivity(Activity activity, ConversationItem conversationItem, int type, String docName, ForwardCallback callback) {
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        if (conversationItem != null) {
            CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoKey(), conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
            keys.setConversationID(conversationItem.getConversationID());
            keys.setDesc(conversationItem.getName());
            param.setPhotoImageKeys(keys);
            String clickedData = AppUtils.getString(2131823716);
            String positiveText = AppUtils.getString(2131823715);
            String hintText = AppUtils.getString(2131834335);
            // Type 1 selects one prefix text; every other type selects the other. docName is
            // appended after the prefix in both cases.
            String contentText = type == 1 ? TextUtils.concat(AppUtils.getString(2131824543), docName).toString() : TextUtils.concat(AppUtils.getString(2131824541), docName).toString();
            // The clickedData string becomes the negative button text.
            param.setNegativeText(clickedData);
            param.setPositiveText(positiveText);
            param.setHintText(hintText);
            param.setContentText(contentText);
            ForwardDialogUtil.showForContext(activity, param, callback);
        } else {
            Logger3.error(TAG, "onItemClicked in select conversationItem == null");
        }
    }

    @Override
    public void doUsePicInAlbum(Activity activity, int reqCode) {
        // The extras turn off the preview bottom bar, expression use and video, and mark the pick
        // as being for a scan.
        Intent intent = MediaPickerLauncher.createIntent(activity, AppUtils.getString(2131823994), "", 1, false, 1);
        intent.putExtra("extra_key_preview_has_bottom_bar", false);
        intent.putExtra("extra_key_is_preview_for_expression", false);
        intent.putExtra("extra_key_use_for_scan", true);
        intent.putExtra("extra_key_has_video", false);
        // The picked result arrives in the activity's onActivityResult under reqCode.
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public Message fillConversationIdRealMessage(long conversationLocalId, Message message) {
        return MessageManager.fillConversationIdRealMessage(conversationLocalId, message);
    }

    @Override
    public void fillForwardMessage(WwRichmessage.ForwardMessage source, WwRichmessage.ForwardMessage target) {
        MultipleMessageItem.fillForwardMessage(source, target);
    }

    @Override
    public Message fillRealMessage(long conversationLocalId, Message message) {
        return MessageManager.fillRealMessage(conversationLocalId, message);
    }

    @Override
    public List<CloudDiskMessageItem> filterOneByOneForwardMessageItem(Collection<CloudDiskMessageItem> cloudDiskItems) {
        return MessageManager.filterOneByOneForwardMessageItem(cloudDiskItems);
    }

    @Override
    public CharSequence formatExpressionText(String inputText) {
        return EmojiUtil.formatExpressionText(inputText);
    }

    @Override
    public void formatExpressionText(Spannable spannable, ConfigurableTextView view) {
        MessageIconUtil.formatExpressionText(spannable, view);
    }

    @Override
    public void formatExpressionText(TextHolder holder, Spannable webMsgText) {
        MessageManager.formatExpressionText(holder, webMsgText);
    }

    @Override
    public boolean forwardFileMessageByLocalPath(Context context, User[] targetUsers, List<String> localPaths, SendExtraInfo extraInfo, ICommonConversationOperateCallback callback) {
        return MessageManager.forwardFileMessageByLocalPath(context, targetUsers, localPaths, extraInfo, callback);
    }

    @Override
    public void forwardHelperReset() {
        ForwardCache.getInstance().reset();
    }

    @Override
    public boolean forwardImageMessageByLocalPath(Context context, User[] targetUsers, String localPath, SendExtraInfo extraInfo, ICommonConversationOperateCallback callback) {
        return MessageManager.forwardImageMessageByLocalPath(context, targetUsers, localPath, extraInfo, callback);
    }

    @Override
    public boolean forwardMessage(Activity activity, Intent data, List<CloudDiskMessageItem> cloudDiskItems, boolean singleChat, int appid) {
        // The cloud-disk items are converted to message items before forwarding.
        return MessageManager.getInstance().forwardMessage(activity, data, MessageItem2.toMessageItems(cloudDiskItems), singleChat, appid);
    }

    @Override
    public boolean forwardMessage(Activity activity, User[] targetUsers, List<CloudDiskMessageItem> cloudDiskItems, SendExtraInfo extraInfo) {
        return MessageManager.getInstance().forwardMessage(activity, targetUsers, MessageItem2.toMessageItems(cloudDiskItems), extraInfo);
    }

    @Override
    public boolean forwardMessage(Context context, long selfUserVid, CloudDiskMessageItem cloudDiskItem, long targetConversationLocalId, SendExtraInfo extraInfo, ISendMessageCallback callback) {
        // This overload converts the item with toMessageItem. The overload below casts it instead.
        return MessageManager.sendForward(context, selfUserVid, MessageItem2.toMessageItem(cloudDiskItem), targetConversationLocalId, extraInfo, callback);
    }

    @Override
    public boolean forwardMessage(Context context, User[] targetUsers, CloudDiskMessageItem messageItem, SendExtraInfo extraInfo, ISendMessageCallback callback) {
        // messageItem must be a MessageItem2 instance; any other CloudDiskMessageItem throws
        // ClassCastException here.
        return MessageManager.sendForward(context, targetUsers, (MessageItem2) messageItem, extraInfo, callback);
    }

    @Override
    public boolean forwardMessageSingle(Activity activity, Intent data, CloudDiskMessageItem messageItem, boolean singleChat, int appid) {
        return MessageManager.forwardMessageSingle(activity, data, messageItem, singleChat, appid);
    }

    @Override
    public Spanned fromMarkdown(String markdownText, TextView view, Html.ImageGetter imageGetter, MarkdownSpanConfig config, MarkdownLinkHandler handler) {
        return SpanUtils.fromMarkdown(markdownText, view, imageGetter, config, handler);
    }

    @Override
    public CharSequence generateForwardMessageSummaryForMulti(List<CloudDiskMessageItem> cloudDiskItems, boolean showConversationName) {
        return MessageItem2.generateForwardMessageSummaryForMulti(cloudDiskItems, showConversationName);
    }

    @Override
    public CharSequence generateForwardSingleMessageSummaryForMulti(long selfUserVid, CloudDiskMessageItem messageItem) {
        // The same MessageItem2 cast applies here.
        return MessageItem2.summaryForSingle(selfUserVid, (MessageItem2) messageItem);
    }

    @Override
    public CharSequence generateSummary(WwRichmessage.LinkMessage linkmsg) {
        return MessageItem2.generateSummary(linkmsg);
    }

    @Override
    public Class getAlbumPreviewActivityClass() {
        return AlbumPreviewActivity.class;
    }

    @Override
    public byte[] getAppInfo(CloudDiskMessageItem messageItem) {
        // The same MessageItem2 cast applies here.
        return ((MessageItem2) messageItem).getAppInfoBytes();
    }

    /**
     * Resolves the message to its real form before building an item. If no real message results,
     * this returns null.
     */
    @Override
    public CloudDiskMessageItem getAppointMessageItem(long selfUserVid, Message realMessage) {
        MessageItem2 messageItem = null;
        realMessage = MessageManager.getRealMessage(realMessage);
        if (realMessage != null) {
            messageItem = MessageItem2.fromInfo(selfUserVid, realMessage.getInfo());
        }

        return messageItem;
    }

    @Override
    public Class getAvatarSelectAlbumActivityClass() {
        return AvatarSelectAlbumActivity.class;
    }

    @Override
    public Intent getBackUpIntent_ShowImageEngine() {
        return ImageDataManager.getInstance().getIntent();
    }

    @Override
    public WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId) {
        return BusinessUtils.getCachedOneCorpAppDetail(appId);
    }

    @Override
    public String getCanonicalName_EmergencyAppNotificationDetailFragment() {
        return EmergencyAppNotificationDetailFragment.class.getCanonicalName();
    }

    @Override
    public View getCollectionMultipleMessageView(Context context) {
        // Each call returns a new view bound to the given context.
        return new CollectionMultipleMessageView(context);
    }

    @Override
    public String getCompressVideoPath() {
        return MediaSelectManager.getCompressVideoPath();
    }

    @Override
    public List<WwConversation.ConvMember> getConversationMembers() {
        return ConversationManager2.getInstance().getConversationMembers();
    }

    @Override
    public User getConversationUserById(long vid) {
        return ConversationManager2.getInstance().getConversationUserById(vid);
    }

    @Override
    public void getCorpAppGroupList(OpenApiEngineKey.GroupListCallback callback) {
        BusinessUtils.getCorpAppGroupList(callback);
    }

    @Override
    public int getCount_AddMemberShareMessageHelper() {
        return AddMemberShareManager.instance.getHelper().getCount();
    }

    @Override
    public Class getCustomAlbumActivityClass() {
        return CustomAlbumActivity.class;
    }

    @Override
    public ConversationHolder getCustomerConversationItem(ConversationID conversationID) {
        return InnerCustomerServiceManager.getInstance().getConversationItem(conversationID);
    }

    @Override
    public long getCustomerServiceId(CloudDiskMessageItem messageItem) {
        // The same MessageItem2 cast applies here.
        return ((MessageItem2) messageItem).getConversationServiceId();
    }

    /**
     * May return null when the debug state was never set, so callers must handle null.
     */
    @Override
    public Boolean getDebugForceReadState() {
        return MessageManager.debugForceReadState;
    }

    /**
     * May return null. The debug switch in create消息相关Item treats that null as false.
     */
    @Override
    public Boolean getDebugImageSizeLimitByExtName() {
        return MessageManager.imageSizeByExtName;
    }

    @Override
    public int getDefaultAppIconRes() {
        return BusinessUtils.getDefaultAppIconRes();
    }
}
