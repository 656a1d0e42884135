/*
 * Opens the customer-service conversation with one fixed user id and records how it was entered.
 * startMyCustomerServiceConversation reuses an existing conversation when the conversation manager
 * has one. Otherwise it asks the user manager for that user and, in the callback, starts the chat
 * from the matching User. The operation-entry variant stores its entry type in the static
 * entryType, maps it to a source code and delegates. The fragment reads entryType while the
 * activity lives, and onStop resets it to 0.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class MyCustomerServiceMessageListActivity extends MessageListActivity {
    /**
     * Static, so it is shared across instances. 0 means no operation entry; the value is set
     * before the conversation opens and cleared in onStop.
     */
    protected static int entryType = 0;

    public static void startMyCustomerServiceConversation(int from) {
        Logger.d("MyCustomerServiceMessageListActivity", new Object[]{"startMyCustomerServiceConversation source", Integer.valueOf(from)});

        if (DebugFlags.DEBUG) {
            ToastUtil.show("source:" + from);
        }

        // Lookup by the fixed service account id; a hit skips the user fetch entirely.
        ConversationItem customerServiceConversation = ConversationManager.getInstance().findConversationByUserId(1688850522843493L);
        if (customerServiceConversation == null) {
            Logger.w("MyCustomerServiceMessageListActivity", new Object[]{"startWexinWorkCustomerServiceConversation ConversationItem is null"});

            // Fetches the user record asynchronously, and the conversation opens only from inside
            // the callback. The 10 and 0L arguments are passed as-is.
            IUserManager.get().getUserByIdWithScene(
                    new long[]{1688850522843493L},
                    10,
                    0L,
                    new IGetUserByIdCallback() {

                        @Override
                        public void onResult(int errorCode, User[] users) {
                            Logger.d("MyCustomerServiceMessageListActivity",
                                    new Object[]{
                                            "startWexinWorkCustomerServiceConversation GetUserById errorCode: ",
                                            Integer.valueOf(errorCode),
                                            " users.length: ",
                                            Integer.valueOf(users == null ? 0 : users.length)
                                    });

                            // A null array ends the flow without opening a chat. errorCode is only
                            // logged, not checked.
                            if (users == null) {
                                return;
                            }

                            for (User user : users) {
                                // Skips null users, users without info and any user whose remoteId
                                // differs, so only the service account itself can open the chat.
                                if (user == null || user.getInfo() == null || user.getInfo().remoteId != 1688850522843493L) {
                                    continue;
                                }

                                // Opens the first match and returns, so a duplicate entry in the
                                // array cannot start the activity twice.
                                MessageListActivity.startActivityByUserWithWechat(
                                        "", user, null, false, 1, false, from, false);
                                return;
                            }
                        }
                    }
            );

        } else {
            // Reuses the found conversation id and passes from through as the source.
            MyCustomerServiceMessageListActivity.startActivityByMessage(
                    customerServiceConversation.getId(),
                    0L,
                    null,
                    false,
                    from);
        }
    }

    public static void startMyCustomerServiceConversationFromOperationEntry(int entryType) {
        MyCustomerServiceMessageListActivity.entryType = entryType;
        // Map the operation entry type to a conversation source.
        int source = -1;
        // Example: entryType 4 gives source 10 and 16 gives 5. Any unlisted value, including 0,
        // leaves source at -1 before delegating.
        switch (MyCustomerServiceMessageListActivity.entryType) {
            case 1: {
                source = 8;
                break;
            }
            case 2: {
                source = 9;
                break;
            }
            case 4: {
                source = 10;
                break;
            }
            case 8: {
                source = 11;
                break;
            }
            case 16: {
                source = 5;
                break;
            }
            case 32: {
                source = 7;
                break;
            }
            default: {
                break;
            }
        }
        Logger.d("MyCustomerServiceMessageListActivity", new Object[]{"startMyCustomerServiceConversationFromOperationEntry mEntryType", Integer.valueOf(MyCustomerServiceMessageListActivity.entryType)});
        MyCustomerServiceMessageListActivity.startMyCustomerServiceConversation(source);
    }

    @Override
    protected MessageListFragment getOrCreateFragment() {
        // Creates the fragment on first use and returns that same instance afterwards.
        if (messageListFragment == null) {
            messageListFragment = new MyCustomerServiceMessageListFragment();
        }

        return messageListFragment;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Reset after super so a later ordinary open does not carry over the operation entry;
        // pushVipWelcome in the fragment skips when this is 0.
        entryType = 0;
    }
}
