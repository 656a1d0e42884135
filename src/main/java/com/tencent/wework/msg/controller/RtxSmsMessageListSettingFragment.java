/*
 * Shows the settings page for one SMS conversation. initData resolves the conversation item from
 * the parcelable ID in the arguments. initView trims the inherited detail layout to a summary plus
 * pin and do-not-disturb switches, and wires those switches. refreshView fills the titles and
 * photo from the item, and each step skips its item work when the item is null.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ConversationItem;
import unnamed.ConversationService;
import unnamed.Logger;
import unnamed.ViewUtils;

public class RtxSmsMessageListSettingFragment extends OpenApiDetailFragment {
    private ConversationItem conversationItem;

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        final Bundle arguments = getArguments();
        // Without arguments the item stays null and the page is not finished, so initView wires no
        // switches and refreshView fills nothing.
        if (arguments != null) {
            final ConversationID conversationId = arguments.getParcelable("extra_key_conversation_id");
            this.conversationItem = ConversationService.getInstance().getConversationItem(conversationId);
            Logger.log("RtxSmsMessageListSettingFragment", "initData", conversationId, "mConversationItem", this.conversationItem);
            // An ID with no known conversation closes the page.
            if (this.conversationItem == null) {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Every child of the container is hidden first, so only the three views shown next stay
        // visible from the inherited page.
        ViewUtils.hideChildren((ViewGroup) getRootView().findViewById(2131302198));
        ViewUtils.show(this.summaryView);
        ViewUtils.show(this.stickyItem);
        ViewUtils.show(this.noDisturbItem);
        ViewUtils.setMargins(this.stickyItem, -1, 0, -1, -1);

        if (this.conversationItem != null) {
            this.stickyItem.setAccessoryChecked(this.conversationItem.isStickied(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the switch at once from the item's stored state and sends that value.
                    // The callback then resets the switch from the returned conversation; for
                    // example, a pinned item shows unchecked, then rechecks if the result is still
                    // pinned.
                    RtxSmsMessageListSettingFragment.this.stickyItem.setChecked(!RtxSmsMessageListSettingFragment.this.conversationItem.isStickied());
                    ConversationService.getInstance().setStickied(RtxSmsMessageListSettingFragment.this.conversationItem.getId(), RtxSmsMessageListSettingFragment.this.stickyItem.isChecked(), new ISetConversationTopCallback() {
                        @Override
                        public void onResult(int err, Conversation conversation) {
                            RtxSmsMessageListSettingFragment.this.stickyItem.setChecked(ConversationItem.isConversationStickied(conversation));
                        }
                    });
                }
            });
            this.noDisturbItem.setAccessoryChecked(this.conversationItem.isShielded(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows the same immediate flip and callback correction as pinning, using
                    // the shielded state.
                    RtxSmsMessageListSettingFragment.this.noDisturbItem.setChecked(!RtxSmsMessageListSettingFragment.this.conversationItem.isShielded());
                    ConversationService.getInstance().setShielded(RtxSmsMessageListSettingFragment.this.conversationItem.getId(), RtxSmsMessageListSettingFragment.this.noDisturbItem.isChecked(), new ISetShieldCallback() {
                        public void onResult(int err, Conversation conversation) {
                            RtxSmsMessageListSettingFragment.this.noDisturbItem.setChecked(ConversationItem.isConversationShielded(conversation));
                        }
                    });
                }
            });
        }
        refreshView();
    }

    @Override
    public void refreshView() {
        if (this.conversationItem != null) {
            // The top bar and the summary title both use the conversation name, and the photo uses
            // an empty url with the item's default image resource.
            this.mTopBarView.setDefaultStyle(this.conversationItem.getName());
            this.summaryView.setPhoto("", this.conversationItem.getDefaultPhotoResId());
            String name = this.conversationItem.getName();
            this.summaryView.setTitle(name);
        }
    }
}
