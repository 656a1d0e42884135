/*
 * Base activity for forwarding a message. onCreate lets the subclass prepare through
 * onPrepareForward, then opens a contact and conversation selector with request code 1000.
 * onActivityResult turns the selection into one forward target, hands it to the subclass's
 * setForwardTarget and finishes. A selection that yields no target goes through onCancel, which by
 * default sets RESULT_CANCELED. onCreate and onActivityResult are final, so this order stays fixed
 * for every subclass. The selector's op type picks the conversion: one path may create a new group
 * conversation asynchronously, the other joins the selected ids into a comma-separated string.
 */
package com.tencent.wework.transition.appbrand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ConversationCreateCallback;

/**
 * Forward消息的UI代理.
 *
 */
public abstract class ForwardMessageUIProxy extends SuperActivity {

    /**
     * In the calls below only one target is set per call: a conversation id, one user's remote id,
     * or a comma-separated id string. custom carries the optional input-text bytes.
     */
    protected abstract void setForwardTarget(long convId, long contactRealId, String contactId, Bundle custom);

    protected void onPrepareForward(Bundle inst) {
    }

    protected void onCancel() {
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1000 forwards; any other request code or result
        // code runs onCancel and finishes.
        if (1000 == requestCode && RESULT_OK == resultCode) {
            boolean forwardToSelectedContacts = true;
            if (null != data) {
                int opType = data.getIntExtra("select_extra_key_forward_op_type", -1);
                // Op type -1 (extra missing) and 0 forward to the selected contacts, and null data
                // does too; any other value goes to forwardToConversations.
                if (-1 == opType) {
                    forwardToSelectedContacts = true;
                } else if (0 == opType) {
                    forwardToSelectedContacts = true;
                } else {
                    forwardToSelectedContacts = false;
                }
            }
            if (forwardToSelectedContacts) {
                forwardToSelectedContacts(data);
            } else {
                forwardToConversations(data);
            }
            return;
        }

        onCancel();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustSystemStatusBar(false, 0);
        onPrepareForward(savedInstanceState);
        // Scene 3 opens the mini-program selector with the title and image from appbrand_params,
        // so that extra must be present here; it is used without a null check.
        if (getIntent() != null && 3 == getIntent().getIntExtra("scene_from", 0)) {// 如果小程序要转发消息
            HashMap appbrandParams = (HashMap) getIntent().getSerializableExtra("appbrand_params");
            ISelectFactory.get().openSelectForWxaMsgForward(this, 1000, 1,
                    ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), (String) appbrandParams.get("title"), (String) appbrandParams.get("img_path"), 0);
        } else {
            ISelectFactory.get().openSelectForMsgForward(this, 1000, 0, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);
        }
    }

    private void forwardToConversations(Intent selectData) {
        IContactItem[] contactItems = ISelectFactory.get().getSelectedResultFromIntent(selectData);
        StringBuilder convIds = new StringBuilder();
        Bundle custom = new Bundle();
        try {
            // The input-text bytes are copied into custom unchanged; the parse attempt's result
            // and any parse error are discarded.
            if (null != selectData && selectData.hasExtra("select_extra_key_forward_input_text")) {
                byte[] content = selectData.getByteArrayExtra("select_extra_key_forward_input_text");
                try {
                    WwRichmessage.RichMessage.parseFrom(content);
                } catch (Exception ex) {
                }
                custom.putByteArray("select_extra_key_forward_input_text", selectData.getByteArrayExtra("select_extra_key_forward_input_text"));
            }
        } catch (Throwable e) {
        }
        if (null != contactItems) {
            for (IContactItem item : contactItems) {
                // Type 1 adds the item id, and type 3 adds id + "@chatroom" unless checkSelfExit
                // returns true; any other type is skipped and gets no comma.
                if (1 == item.getType()) {
                    convIds.append(String.valueOf(item.getItemId()));
                } else if (3 == item.getType()) {
                    if (!IMsg.get().checkSelfExit(null, item.getItemId())) {
                        convIds.append(String.valueOf(item.getItemId()) + "@chatroom");
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                // Each kept id is followed by a comma. For example, user 12 and group 34 give
                // "12,34@chatroom,".
                convIds.append(",");
            }
        }
        String selectedChatIds = convIds.toString();
        // Any kept id produces at least two characters (digit plus comma), so a length over 1
        // means something was selected.
        if (selectedChatIds.length() > 1) {
            setForwardTarget(0, 0L, selectedChatIds, custom);
            finish();
        } else {
            onCancel();
            finish();
        }
    }

    private void forwardToSelectedContacts(Intent selectData) {
        IContactItem[] contacts = ISelectFactory.get().getSelectedResultFromIntent(selectData);
        if (null == contacts) {
            // A null selection returns without setting a result or finishing.
            return;
        }

        ArrayList<User> users = new ArrayList<User>();
        Long conversationId = null;
        for (IContactItem item : contacts) {
            if (1 == item.getType()) {
                users.add(item.getUser());
            } else if (3 == item.getType()) {
                if (!IMsg.get().checkSelfExit(null, item.getItemId())) {
                    // A later type-3 item overwrites an earlier one, so the last qualifying
                    // conversation is the one used.
                    conversationId = item.getItemId();
                }
            }
        }

        Bundle custom = new Bundle();
        try {
            if (null != selectData && selectData.hasExtra("select_extra_key_forward_input_text")) {
                byte[] content = selectData.getByteArrayExtra("select_extra_key_forward_input_text");
                try {
                    WwRichmessage.RichMessage.parseFrom(content);
                } catch (Exception ex) {
                }
                custom.putByteArray("select_extra_key_forward_input_text", selectData.getByteArrayExtra("select_extra_key_forward_input_text"));
            }
        } catch (Throwable e) {
        }

        // Priority: a conversation beats any users; then no users cancels; then one user is
        // forwarded by remote id; otherwise a new conversation is created from all users.
        if (null != conversationId) {
            // Forward to selected conversations.
            setForwardTarget(conversationId, 0L, "", custom);
            finish();
            return;
        } else if (users.isEmpty()) {
            // Select nobody.
            onCancel();
            finish();
            return;
        } else if (1 == users.size()) {
            // Forward to one user.
            setForwardTarget(0, users.get(0).getRemoteId(), "", custom);
            finish();
            return;
        } else {
            // Create a new conversation.
            User[] userArray = users.toArray(new User[users.size()]);
            // The activity stays open until this callback runs. operationId 0 forwards to the new
            // conversation id; any other value cancels.
            IConversation.get().createConversation(userArray, new ConversationCreateCallback() {
                @Override
                public void onConversationCreated(int operationId, long conversationId) {
                    if (0 == operationId) {
                        setForwardTarget(conversationId, 0L, "", custom);
                        finish();
                    } else {
                        onCancel();
                        finish();
                    }
                }
            });
            return;
        }
    }

}
