/*
 * Shared constants for message-list fragments: a shortened animation duration, the event topic
 * names in TOPICS, and the relax-mode topic kept in its own array.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.msg.views.MessageListTipView;
import com.tencent.wework.voip.api.IVoip;

public abstract class MessageListFragmentDefine extends BaseFragment {

    /**
     * Computed once at class load as MessageListTipView's duration minus 50; for example, 300
     * gives 250.
     */
    protected final static int animationDuration = MessageListTipView.getAnimationDuration() - 50;

    /**
     * Built in the static initializer, so loading this class calls IVoip.get() and
     * ICustomerService.get() for the topics they supply; the other entries are fixed strings.
     */
    protected final static String TOPICS[] = {
            "topic_message_list_update",
            "event_topic_conversation_updata",
            "event_topic_conversation_list_updata",

            "event_topic_message_item_operation",
            "event_topic_message_item_voice_play_state",
            IVoip.get().get_MMPcmRecorder_TOPIC_RECORD_GUILD_ERROR(),
            "topic_proximity",
            "event_topic_message_item_voice_clickplay",

            "topic_message_list_message_revoke",
            "topic_message_list_message_forward",
            "topic_set_conv_bg_success",
            "event_topic_expression_update",
            "event_topic_corp_name_update",
            "topic_show_red_envelope_error_dialog",
            "event_topic_user_property_updata",
            "has_changed_remark",
            "event_topic_user_status_changed",
            "event_topic_message_item_voice_mode_change",
            IVoip.get().get_DualSimCallReceiver_TOPIC_DUALSIM_EVNET(),
            ICustomerService.get().get_EventTopic_QUICK_REPLY(),
            ICustomerService.get().get_EnterpriseCustomerServerManageHelper_EventTopic_CUSTOMER_SERVER_LIST_OPERATION(),
            "TOPIC_MESSAGE_VIEW_ORIGIN_MSG_BY_MEDIA"
    };

    /**
     * Held apart from TOPICS so relax-mode switching can be handled on its own.
     */
    protected final static String relaxModeTopics[] = {
            "event_topic_relax_mode",//模式切换
    };

}
