/*
 * Shows announcement settings, either for one conversation or in a general mode, depending on the
 * conversation id passed in the fragment arguments. initData reads that id, bindView looks up the
 * views, and initView builds the screen from both, so it depends on the other two having run
 * first. In conversation mode, the stickied and inactive toggles and the announcement entry are
 * shown; otherwise a description is shown instead. The send button is revealed only after an
 * asynchronous app-detail check. Conversation-update events keep the two toggles in step with
 * ConversationManager.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.CommonItemButton;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.ConversationManager;
import unnamed.ViewUtils;

public class AnnouncementSettingFragment extends BaseFragment implements View.OnClickListener {
    private static String[] TOPICS = {"event_topic_conversation_updata",};

    private CommonSummaryView headerView;
    private CommonDescriptionView descriptionView;

    private CommonItemView stickiedItemView;
    private CommonItemView inactiveItemView;

    private CommonItemView collectItemView;
    private CommonItemView announcementItemView;

    private CommonItemButton sendAnnouncementButton;

    /**
     * Zero means no conversation was given; isFromConversation treats only values above zero as a
     * conversation, so negative ids also select the general mode.
     */
    private long conversationId = 0;

    @Override
    public int baseContentLayout() {
        return R.layout.fragment_setting_announcement;
    }

    @Override
    public void bindView() {
        // Every view field is looked up here, and initView and the click handlers dereference them
        // without null checks.
        super.bindView();

        this.headerView = (CommonSummaryView) getBaseContentView().findViewById(R.id.ea);
        this.descriptionView = (CommonDescriptionView) getBaseContentView().findViewById(R.id.ea6);

        this.stickiedItemView = (CommonItemView) getBaseContentView().findViewById(R.id.ea9);
        this.inactiveItemView = (CommonItemView) getBaseContentView().findViewById(R.id.ea8);

        this.collectItemView = (CommonItemView) getBaseContentView().findViewById(R.id.ea5);
        this.announcementItemView = (CommonItemView) getBaseContentView().findViewById(R.id.ea7);

        this.sendAnnouncementButton = (CommonItemButton) getBaseContentView().findViewById(R.id.ea4);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        final Bundle bundle = getArguments();
        // With no arguments, or with a bundle lacking the key, the default 0 is kept and the
        // screen opens in general mode.
        if (bundle != null) {
            conversationId = bundle.getLong("extra_key_conversation_id", conversationId);
        }
    }

    @Override
    public void initView() {
        super.initView();

        this.getTopBar().setDefaultStyle(R.string.e5m);

        this.headerView.setPhoto("", R.drawable.bfj);
        this.headerView.setTitle(ResourceUtil.getString(R.string.e5m));

        // The value returned by setVisible gates the setup, so the description text is filled in
        // only in the branch the code treats as shown, which is when there is no conversation.
        if (ViewUtils.setVisible(this.descriptionView, !isFromConversation())) {
            this.descriptionView.setTitle(ResourceUtil.getString(R.string.doh));
            this.descriptionView.setContent(ResourceUtil.getString(R.string.e5p));
        }

        if (ViewUtils.setVisible(this.stickiedItemView, isFromConversation())) {
            this.stickiedItemView.setAccessoryChecked(ConversationManager.getInstance().isStickied(this.conversationId), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state is read back from ConversationManager rather than from the
                    // view, and the view is flipped at once, since no callback is passed to report
                    // the result.
                    final boolean isStickied = ConversationManager.getInstance().isStickied(conversationId);
                    ConversationManager.getInstance().setStickied(conversationId, !isStickied, null);
                    stickiedItemView.setChecked(!isStickied);
                }
            });
        }

        if (ViewUtils.setVisible(this.inactiveItemView, isFromConversation())) {
            this.inactiveItemView.setAccessoryChecked(ConversationManager.getInstance().isInactiveConversation(this.conversationId), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean isInactiveConversation = ConversationManager.getInstance().isInactiveConversation(conversationId);
                    // As with stickied, the toggle inverts the manager's state and updates the
                    // view immediately; the null callback means nothing reports back here.
                    ConversationManager.getInstance().setInactiveConversation(conversationId, !isInactiveConversation, (ISetShieldCallback) null);
                    inactiveItemView.setChecked(!isInactiveConversation);
                }
            });
        }

        if (ViewUtils.setVisible(this.announcementItemView, isFromConversation())) {
            this.announcementItemView.setShowArrow(true);
            this.announcementItemView.setOnClickListener(this);
        }

        // Unlike the conversation-only items above, the collect entry is clickable in both modes.
        this.collectItemView.setOnClickListener(this);

        // The send button's visibility and listener are set only inside this callback, so until it
        // returns the button keeps whatever state the layout gives it.
        BusinessUtils.getOneCorpAppDetail(10001L, new OpenApiEngineKey.CorpAppDetailCallback() {

            @Override
            public void onResult(int retCode, WwOpenapi.WSNewCorpAppDetail detail) {
                // Only checkAppDetail's answer is used; retCode is not examined, and a false
                // answer hides the button without attaching a listener.
                final boolean isAdmin = BusinessUtils.checkAppDetail(detail, true);
                ViewUtils.setVisible(AnnouncementSettingFragment.this.sendAnnouncementButton, isAdmin);
                if (isAdmin) {
                    AnnouncementSettingFragment.this.sendAnnouncementButton.setOnClickListener(AnnouncementSettingFragment.this);
                }
            }
        });
    }

    @Override
    public void onTPFEvent(String topic, int srcId, int code, int type, Object data) {
        super.onTPFEvent(topic, srcId, code, type, data);

        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            // 103 refreshes the stickied state, 107 the inactive state
            switch (srcId) {
                // Any other srcId on this topic, and every other topic, gets only the base class
                // handling.
                case 103:
                    refreshStickiedState();
                    break;
                case 107:
                    refreshInactiveState();
                    break;
            }
        }
    }

    private boolean isFromConversation() {
        return this.conversationId > 0;
    }

    /**
     * Syncs the toggle to the manager's current value, covering changes that did not come through
     * this screen's click handler.
     */
    private void refreshStickiedState() {
        stickiedItemView.setChecked(ConversationManager.getInstance().isStickied(conversationId));
    }

    private void refreshInactiveState() {
        inactiveItemView.setChecked(ConversationManager.getInstance().isInactiveConversation(conversationId));
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        if (vId == R.id.ea7) {
            final Intent intent = ISetting.get().getAnoucementIntent();
            // CLEAR_TOP brings an existing instance of the target activity forward, finishing the
            // activities above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (vId == R.id.ea5) {
            BusinessUtils.startAnnouncementCollect(getActivity());
        } else if (vId == R.id.ea4) {
            // A statistics event is reported before the send screen is built; the extra from-type
            // 2 tags this launch for the receiving activity.
            SS.report(79503292, "app_send_massage_mobile", 1);
            final Intent intent = ISetting.get().obtainIntent_EnterpriseAdministrationSendAnnouncementActivity(getActivity(), 10001L);
            intent.putExtra("extra_key_from_type", 2);
            ISetting.get().startEnterpriseAdministrationSendAnnouncementActivity(this, intent);
        }
    }
}
