/*
 * Gives subclasses three debug actions. loadDepartmentAndCreateGroups fetches the department
 * framework and collects every user id it lists. It hands them to createRandomGroups, which runs
 * ten rounds of taking up to 2000 shuffled ids, resolving them to users and creating a
 * conversation that receives its round number as a text message. A progress dialog stays up while
 * groups are created; it is dismissed on a failed user lookup or when the tenth round's
 * conversation callback arrives. The two measure methods time 100000 repeated calls and show the
 * elapsed milliseconds in a dialog.
 */
package com.tencent.wework.setting.controller;

import android.content.DialogInterface;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUserIDMapCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Deptuser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.LongCache;

public abstract class DebugFlagSettingBaseActivity extends SuperActivity {

    /**
     * Filled only by measureCacheLatency, with keys 0 to 99999 all mapping to the login user;
     * entries stay for the life of the activity, and a second run overwrites the same keys.
     */
    private LongCache<User> userCache = new LongCache<>();

    private void createTestConversation(User[] users, final int index) {

        Logger.w("DebugFlagSettingBaseActivity", "debugCreate()",
                (users == null) ? "null" : users.length);

        IConversation$_CC.get().createConversation(
                "",
                users, 0, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation, String errText) {

                // Logs the error code for every result, success included.
                Logger.w("DebugFlagSettingBaseActivity",
                        "debugCreate() users create conv erro:",
                        errCode);

                // The last of the ten groups closes the progress dialog
                if (index == 9) {
                    DialogUtil.dismissProgress(DebugFlagSettingBaseActivity.this);
                }

                // Codes 0 and 6 both count as usable when a conversation comes back; the message
                // text is the round number, e.g. "3" for the fourth group.
                if ((errCode == 0 || errCode == 6)
                        && conversation != null) {
                    IMsg$_CC.get().sendTextualMessage(
                            null, conversation.requestInfo().id, index + "",
                            false);
                }
            }
        });
    }

    private void createRandomGroups(List<Long> allUserList) {

        Logger.w("DebugFlagSettingBaseActivity", "doRandomCreate10Group()",
                (allUserList == null) ? "null" : allUserList.size());

        // A null or empty list returns before the progress dialog is shown, so nothing is left to
        // dismiss.
        if (ResourceUtil.isEmpty(allUserList)) {
            return;
        }

        DialogUtil.showProgress(this, ResourceUtil.getString(R.string.bpt));

        for (int k = 0; k < 10; ++k) {

            // Shuffles the caller's list in place each round, so every group is a fresh random
            // sample; with 500 ids each group holds all 500, and with 5000 ids each holds 2000
            // chosen at random.
            Collections.shuffle(allUserList);

            List<Long> randList = new ArrayList<>();

            for (int x = 0; x < allUserList.size(); ++x) {

                if (x >= 2000) {
                    break;
                }

                randList.add(allUserList.get(x));
            }

            // Copied to an effectively final local so the callback can pass this round's number
            // on.
            final int index = k;

            // Unboxed into a long[] because getUserByIdWithScene takes a primitive array.
            long[] userIds = new long[randList.size()];
            for (int i = 0; i < randList.size(); ++i) {
                userIds[i] = randList.get(i);
            }

            // The ten lookups are issued back to back; this loop does not wait for any callback.
            IUserManager$_CC.get().
                    getUserByIdWithScene(userIds,
                            new UserSceneType(4, 0L),
                            new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errCode, User[] users) {
                                    // Any failed or empty lookup dismisses the progress dialog,
                                    // even while other rounds are still outstanding.
                                    if (errCode != 0 || users == null || users.length <= 0) {
                                        DialogUtil.dismissProgress(DebugFlagSettingBaseActivity.this);
                                    } else {
                                        createTestConversation(users, index);
                                    }
                                }
                            });
        }
    }

    public void loadDepartmentAndCreateGroups() {
        Logger.d("DebugFlagSettingBaseActivity", "testCreateGroup():");

        DepartmentService.getDepartmentService().GetDepartmentFramework(0, new IGetDepartmentUserIDMapCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Logger.d("DebugFlagSettingBaseActivity",
                        "updateFullDepartmentCache():", errCode);

                if (errCode != 0) {
                    return;
                }

                if (bytes == null) {
                    return;
                }

                // Stays null if parsing throws, and the loop below treats that like an empty map.
                Deptuser.DepartUserMap deptMap = null;

                try {
                    deptMap = Deptuser.DepartUserMap.parseFrom(bytes);

                    Logger.d("DebugFlagSettingBaseActivity", "asynUpdateCache", "parse end");
                } catch (Exception inva) {
                    Logger.w("DebugFlagSettingBaseActivity", "asynUpdateCache", inva);
                }

                List<Long> allUserList = new ArrayList<>();

                do {
                    if (deptMap == null || deptMap.departUsers == null) {
                        break;
                    }

                    if (deptMap.departUsers.length <= 0) {
                        break;
                    }

                    // A user listed under several departments is added once per listing, so the
                    // same id can appear more than once in a group.
                    for (Deptuser.KeyValueItem kvitem : deptMap.departUsers) {

                        if (kvitem.userIds == null) {
                            continue;
                        }

                        long[] uids = kvitem.userIds;

                        for (long id : uids) {
                            allUserList.add(id);
                        }
                    }
                } while (false);

                // Groups are created only when at least one id was found.
                if (allUserList.size() > 0) {
                    createRandomGroups(allUserList);
                }
            }
        });
    }

    public void measureInterfaceLatency() {
        Logger.d("DebugFlagSettingBaseActivity", "testInterfaceLatency():");

        final User loginUser = MK.service(IAccount.class).getLoginUser();

        if (loginUser == null) {
            return;
        }

        // The two calls are timed in separate windows; time1 and time2 are read back to back, so
        // the gap between them is not counted.
        long time = System.currentTimeMillis();
        for (int i = 0; i < 100000; ++i) {
            loginUser.getRemoteId();
        }

        long time1 = System.currentTimeMillis();

        long time2 = System.currentTimeMillis();
        for (int i = 0; i < 100000; ++i) {
            loginUser.getHeadUrl();
        }

        long time3 = System.currentTimeMillis();

        // The dialog text is formatted from the two elapsed times in milliseconds, getRemoteId
        // first and getHeadUrl second.
        String commnetText = ResourceUtil.getString(2131825259, time1 - time, time3 - time2);

        // The listener ignores both buttons; the dialog only reports the numbers.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        DialogUtil.showDialog(this, null,
                commnetText, ResourceUtil.getString(R.string.a2a), ResourceUtil.getString(R.string.s6), listener);
    }

    public void measureCacheLatency() {
        Logger.d("DebugFlagSettingBaseActivity", "testCacheLatency():");

        final User loginUser = MK.service(IAccount.class).getLoginUser();

        if (loginUser == null) {
            return;
        }

        long time = System.currentTimeMillis();
        // The first pass times 100000 puts and the second times 100000 gets of the same keys.
        for (long i = 0; i < 100000; ++i) {
            userCache.put(i, loginUser);
        }

        long time1 = System.currentTimeMillis();

        long time2 = System.currentTimeMillis();
        for (long i = 0; i < 100000; ++i) {
            User user = userCache.get(i);
        }

        long time3 = System.currentTimeMillis();

        // The first elapsed time covers the puts and the second the gets, both in milliseconds.
        String commnetText = ResourceUtil.getString(2131825258, time1 - time, time3 - time2);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        DialogUtil.showDialog(this, null,
                commnetText, ResourceUtil.getString(R.string.a2a), ResourceUtil.getString(R.string.s6), listener);
    }
}
