/*
 * Notification card for customer-service notify messages: binding shows the item's title and
 * description and looks up one corp app entry in the background, and a content click routes by the
 * item's notify type to a customer-service, moments, conversation, group or home-school screen.
 * bindConversationItem stores the NotifyMessageItem and the corp app detail in fields that
 * onContentClick and its helpers read later, so a bind must come before any click. Every click
 * first checks that the customer service is enabled and triggers a sync. Several branches pass
 * through redirectIfCustomerServiceNotReady, which may send the user to an apply page or a welcome
 * screen instead. The CRM-conversation and home-school branches wait for asynchronous service
 * callbacks before they open anything.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.moments.api.IMoments$_CC;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.RoomInfo;
import unnamed.ConversationItem;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.NotifyMessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class MessageListCustomerNotifyMsgItemView extends MessageListBaseItemView {
    /**
     * Set only when the bound item is a NotifyMessageItem and read by every click path. A later
     * bind with a null or non-notify item returns before this assignment, so the earlier value
     * stays in place.
     */
    private NotifyMessageItem notifyMessageItem = null;

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        // A null item or an item of another class leaves the title and description texts as they
        // were.
        if (messageItem == null) {
            return;
        }

        if (!(messageItem instanceof NotifyMessageItem)) {
            return;
        }

        this.notifyMessageItem = (NotifyMessageItem) messageItem;
        // The cast relies on customer_service_notify_msg_view inflating a
        // CustomerServiceNotifyMsgView as the content view.
        CustomerServiceNotifyMsgView views = (CustomerServiceNotifyMsgView) getContentView2();
        views.setText1(this.notifyMessageItem.getTitle());

        final NotifyMessageItem tipsTextMessageItem = this.notifyMessageItem;
        // For type 1 the pattern "\\n" is a regex that matches newline characters, so the
        // description is flattened to one line. For example, "Line A\nLine B" is shown as "Line A
        // Line B"; other types keep their line breaks.
        if (tipsTextMessageItem.getType() == 1) {
            views.setText2(tipsTextMessageItem.getDesc().replaceAll("\\n", " "));
        } else {
            views.setText2(tipsTextMessageItem.getDesc());
        }

        // init corp app
        IOpenApi$_CC.get().getCorpAppGroupList(new OpenApiEngineKey.CorpAppDetailListCallback() {
            @Override
            public void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> list) {
                // This runs on every bind. The loop scans the returned list and keeps the first
                // entry whose id is 10067. Types 2, 3 and 7, and the customer-server path of type
                // 8, pass that entry to startMainPageOrWelcomePage. Until the callback fires, or
                // when no entry matches, corpAppDetail keeps its previous value, which starts as
                // null.
                for (WwOpenapi.WSNewCorpAppDetail d : list) {
                    if (d.id == 10067) {
                        // find customer service app
                        corpAppDetail = d;
                        break;
                    }
                }
            }
        });
    }


    public MessageListCustomerNotifyMsgItemView(Context context) {
        super(context);
    }

    public MessageListCustomerNotifyMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Filled asynchronously by the lookup callback in bindConversationItem.
     */
    private WwOpenapi.WSNewCorpAppDetail corpAppDetail = null;

    @Override
    protected boolean isLongClickEnabled() {
        // Long-press is enabled only when debug mode is off.
        boolean b = !DebugFlags.isDebugMode();
        return b;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.customer_service_notify_msg_view;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    public int getType() {
        // View type id that identifies this item view, alongside 156 and 159 in the sibling views.
        return 148;
    }

    @Override
    protected void onContentClick() {
        // The base click handling runs before the enabled check, so it still happens when the
        // service is offline.
        super.onContentClick();

        // While the service is disabled, the user sees an offline toast and the click stops there,
        // with no sync or navigation.
        if (!CustomerServiceToolService.getService().IsCustomerServiceEnabled()) {
            ToastUtil.show(R.string.customer_service_msg_item_is_offline);
            return;
        }

        // Every click that passes the enabled check syncs first, including types 0 and 1, which
        // then do nothing further.
        ICustomerService$_CC.get().sync();
        final Intent intent;
        final NotifyMessageItem tipsTextMessageItem = this.notifyMessageItem;
        // Dispatches on the notify type. Any value outside 0 to 13 shows a not-supported toast.
        switch (tipsTextMessageItem.getType()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                ICustomerService$_CC.get().startMainPageOrWelcomePage(getContext(), corpAppDetail);
                break;
            case 3:
                // Types 3 and 4 report a count before they navigate. Type 4 counts the click even
                // when the readiness check then redirects elsewhere.
                SS.reportCount(SS.EmCountReportItem.INFORM_BECOME_SERVICE_APP, 1);
                ICustomerService$_CC.get().startMainPageOrWelcomePage(getContext(), corpAppDetail);
                break;
            case 4:
                SS.reportCount(SS.EmCountReportItem.INFORM_DIMISSION_APP, 1);
                if (redirectIfCustomerServiceNotReady()) {
                    return;
                }
                intent = new Intent(getContext(), ICustomerService$_CC.get().getEnterpriseDistributableCustomerListActivityClass());
                ResourceUtil.startActivity(getContext(), intent);
                break;
            case 5:
                IAccount account = MK.service(IAccount.class);

                if (!account.isCurrentUserEnterpriseAdmin()) { //  只有管理员才能修改规则
                    ToastUtil.show(R.string.customer_service_msg_rule_only_admin_can_set);
                    return;
                }

                // Opens group management with every optional argument null, starting from the
                // hosting activity rather than the context.
                intent = ICustomerService$_CC.get().obtainIntent_EnterpriseCustomerServerGroupManageActivity(getContext(), ICustomerService$_CC.get().getEnterpriseCustomerServerGroupManageActivityClass(), null, null, null);
                ResourceUtil.startActivity(getActivity(), intent);
                break;
            case 6:
                // The event is reported before the readiness check, so redirected clicks are
                // counted too.
                SS.reportEvent(79505360, "reach_card_click", 1);
                if (redirectIfCustomerServiceNotReady()) {
                    return;
                }
                ICustomerService$_CC.get().goToExpansion(getActivity(), 241);
                break;

            case 7:
                ICustomerService$_CC.get().startMainPageOrWelcomePage(getContext(), corpAppDetail);
                break;

            case 8:
                handleCustomerServiceEntry();
                break;

            // 朋友圈
            case 9:
                startMomentsEntry();
                break;

            // CRM会话
            case 10:
                this.openCrmConversation();
                break;

            // 收回群分配给企业
            case 11:
                if (redirectIfCustomerServiceNotReady()) {
                    return;
                }

                // Reached only when redirectIfCustomerServiceNotReady returns false.
                this.openRetiredGroupAssignPage();
                break;

            // 群拓展
            case 12:
                SS.reportStatistic(79503294, "group_customer_expansion_message_click", 1);

                // When the apply page is required, the URL comes from the setting key
                // tencent_apply_for_customer_room_h5 and the fixed expansion page is skipped.
                if (ICustomerService$_CC.get().isGroupManagementNeedShowTencentApplyH5()) {
                    JsWebLauncher.open(getActivity(), "", ISetting$_CC.get().getConfigOption("tencent_apply_for_customer_room_h5"));
                    return;
                }

                JsWebLauncher.open(getContext(), "", "https://work.weixin.qq.com/wework_admin/customer/expansion/room");
                break;

            // 家校通知服务
            case 13:
                // Does nothing unless the item is type 13 with a non-zero room id.
                this.createHomeSchoolGroupFromRoom();
                break;

            default:
                ToastUtil.show(R.string.not_support_now);
                break;
        }
    }

    /**
     * Returns true when it has already sent the user elsewhere, and callers must then stop. It
     * checks the apply page first and, only if that is not required, the can-start flag, which on
     * failure opens the welcome activity. It returns false when neither redirect applies.
     */
    private boolean redirectIfCustomerServiceNotReady() {
        if (ICustomerService$_CC.get().isCustomerServiceNeedShowTencentApplyH5()) {
            JsWebLauncher.open(getActivity(), "", ISetting$_CC.get().getConfigOption("tencent_apply_for_customer_h5"));
            return true;
        }

        if (!ISetting$_CC.get().canStartCustomerService()) {
            ICustomerService$_CC.get().startCustomerServiceWelcomeActivity(getContext());
            return true;
        }

        return false;
    }

    /**
     * Routes by role, in this order: enterprise admin, then rule-group owner, then customer
     * server, then everyone else. An admin who is also an owner therefore always goes to group
     * management, which opens with the default owner admin group. Owners reach the scope-rule
     * editor only when no welcome page is needed, and otherwise go to the apply page or the
     * welcome page.
     */
    private void handleCustomerServiceEntry() {
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            WwCustomer.ServiceGroupData adminData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            Intent intent = ICustomerService$_CC.get().obtainIntent_EnterpriseCustomerServerGroupManageActivity(getContext(), ICustomerService$_CC.get().getEnterpriseCustomerServerGroupManageActivityClass(), null, adminData, null);
            ResourceUtil.startActivity(getContext(), intent);
        } else if (ICustomerService$_CC.get().isSelfRuleGroupOwner()) {
            if (!ICustomerService$_CC.get().isNeedShowWelcomePage()) {
                this.openOwnerAdminGroupScopeRule();
                return;
            }

            if (ICustomerService$_CC.get().isCustomerServiceNeedShowTencentApplyH5()) {
                JsWebLauncher.open(getContext(), "", ISetting$_CC.get().getConfigOption("tencent_apply_for_customer_h5"));
                return;
            }

            ICustomerService$_CC.get().goWelcomePage(getContext());
        } else if (ICustomerService$_CC.get().isSelfCustomerServer()) {
            // Customer servers go straight to the main or welcome page without the apply-page
            // check.
            ICustomerService$_CC.get().startMainPageOrWelcomePage(getContext(), corpAppDetail);

        } else {
            if (ICustomerService$_CC.get().isCustomerServiceNeedShowTencentApplyH5()) {
                JsWebLauncher.open(getContext(), "", ISetting$_CC.get().getConfigOption("tencent_apply_for_customer_h5"));
                return;
            }

            ICustomerService$_CC.get().goWelcomePage(getContext());
        }
    }

    /**
     * Returns silently when there is no default owner admin group or its groupId is zero or
     * negative. The Logger call runs first, so the id, or "null", is logged even in those cases.
     */
    private void openOwnerAdminGroupScopeRule() {
        WwCustomer.ServiceGroupData adminData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        Logger.d("MessageListBaseItemView", "onItemClick()", adminData == null ? "null" : adminData.groupId);
        if (adminData == null) {
            return;
        }
        if (adminData.groupId <= 0) {
            return;
        }
        final Intent intent = ICustomerService$_CC.get().obtainIntent_EnterpriseCustomerServerEditScopeRuleActivity(getActivity(), adminData, null);
        // Started through getContext() directly rather than ResourceUtil.startActivity, as the
        // other branches do.
        getContext().startActivity(intent);
    }

    /**
     * Checks in order: the moments apply page (from the setting key
     * tencent_apply_for_customer_sns_h5), then the moments welcome screen, and only then the
     * moments index.
     */
    private void startMomentsEntry() {
        if (IMoments$_CC.get().isMomentsNeedShowTencentApplyH5()) {
            JsWebLauncher.open(getActivity(), "", ISetting$_CC.get().getConfigOption("tencent_apply_for_customer_sns_h5"));
            return;
        }

        if (IMoments$_CC.get().isNeedToEnterWelcomePage()) {
            IMoments$_CC.get().startMomentsWelcomeActivity(getActivity());
            return;
        }

        Intent intent = IMoments$_CC.get().obtainIntent_MomentsIndexActivity(getActivity());
        ResourceUtil.startActivity(getActivity(), intent);
    }

    private void openCrmConversation() {
        // The proto message must be a CustomerSettingNotifyMsg. A crmroomid of zero or less means
        // there is no room, and the click does nothing.
        if (((WwRichmessage.CustomerSettingNotifyMsg) notifyMessageItem.getProtoMessage()).crmroomid > 0) {
            ConversationItem item = IConversation$_CC.get().getConversationItemByRemoteId(((WwRichmessage.CustomerSettingNotifyMsg) notifyMessageItem.getProtoMessage()).crmroomid);
            if (item != null) {
                // A conversation already known locally by remote id opens at once using its local
                // id.
                MessageListActivity.startActivityByConversation(this.getActivity(), item.getLocalId(), false);
            } else {
                // Otherwise the conversation is fetched by key, and the message list opens only if
                // the callback returns a conversation that resolves to a local ConversationItem.
                IConversation$_CC.get().fetchConversationByKey(new ConversationID(1, 0, ((WwRichmessage.CustomerSettingNotifyMsg) notifyMessageItem.getProtoMessage()).crmroomid), new ICreateConversationCallback() {
                    @Override
                    public void onResult(int errCode, Conversation conversation) {
                        // Any throwable raised while resolving or launching is caught and dropped,
                        // so a failure just leaves the user on the current screen.
                        try {
                            ConversationItem item = null;
                            if (conversation != null) {
                                item = IConversation$_CC.get().getConversationItem(new ConversationID(conversation));
                            }

                            if (item != null) {
                                MessageListActivity.startActivityByConversation(MessageListCustomerNotifyMsgItemView.this.getActivity(), item.getLocalId(), false);
                            }
                        } catch (Throwable t) {
                        }
                    }
                });
            }
        }
    }

    private void openRetiredGroupAssignPage() {
        ICustomerService$_CC.get().startGroupAppAssignRetiredGroupFragment(getActivity());
    }

    /**
     * 创建家校通讯录联系的课堂群
     */
    private void createHomeSchoolGroupFromRoom() {
        if (notifyMessageItem.getType() != 13 || notifyMessageItem.getRoomId() == 0) {
            return;
        }
        WwNewHomeSchool.GetClassRoomInfoReq req = new WwNewHomeSchool.GetClassRoomInfoReq();
        // Requests info for exactly one room, the id carried by the notify item.
        req.roomid = new long[] {notifyMessageItem.getRoomId()};
        NewHomeSchoolService.getService().GetClassRoomInfo(req, new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errorCode, String file, byte[] data) {
                new WwNewHomeSchool.GetClassRoomInfoRsp();
                // A non-zero error code or missing payload ends the flow without any feedback.
                if (errorCode != 0 || data == null) {
                    return;
                }
                try {
                    WwNewHomeSchool.GetClassRoomInfoRsp clsroomrsp = WwNewHomeSchool.GetClassRoomInfoRsp.parseFrom(data);
                    // Only the first room info is used. A parse failure or an empty roominfos
                    // array lands in the catch below and is logged as a warning.
                    final RoomInfo clsroom_info = clsroomrsp.roominfos[0];
                    NewHomeSchoolService.getService().FecthConversation(clsroom_info, new ICreateConversationCallback() {
                        @Override
                        public void onResult(int code, Conversation conversation) {
                            // The conversation fetch must succeed with a non-null conversation
                            // before anything is reported or opened.
                            if (code != 0 || conversation == null) {
                                return;
                            }

                            SS.reportStatistic(79505673, "click_create_class_group_notification_card", 1);
                            // The fetched conversation is written into the conversation cache
                            // before the settings screen is launched with it.
                            IConversation$_CC.get().updateConversationCache(new Conversation[] {conversation});
                            // The room ticket is encoded with StringUtil.encode to form the
                            // session key. The room info is passed as serialized proto bytes.
                            String SessionKey = StringUtil.encode(conversation.getConvExtra().schoolRoomInfo.ticket);
                            Intent intent = IMsg$_CC.get().obtainIntentForConvData_HomeSchoolGroupManagerEntranceSettingActivity(getActivity(), conversation, SessionKey, MessageNano.toByteArray(clsroom_info));
                            ResourceUtil.launch(intent);
                        }
                    });
                } catch (Exception e) {
                    Logger.w("MessageListBaseItemView", new Object[] {e});
                }

            }
        });
    }
}
