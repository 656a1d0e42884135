/*
 * Runs an activity with no layout of its own that carries out one named command from a calling
 * page, then closes. initData reads a ResultReceiver from the "rr" extra and a JSON string from
 * the "data" extra, then calls handleCommand. handleCommand dispatches on the "cmd" field.
 * "inviteWXFriends" opens a list dialog whose items lead to inviteFromWechat or inviteFromPhone,
 * each of which opens a contact-selection page. "fuliCompleMobile" starts a settings activity for
 * result, and onActivityResult reports success back through the receiver before finishing. finish
 * and onCreate apply the same transition animation pair, so entry and exit look alike.
 */
package com.tencent.wework.transition.appbrand;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ResourceUtil;
import unnamed.DelimiterJoiner;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.StringUtil;

/**
 * 公共界面，逻辑相关
 * 与原生app共用逻辑，UI，则通过这个代理类
 */
public class JsApiWwLogicInternalUIProxy extends SuperActivity {
    /**
     * 以 "值" 的形式列出本类 String 类型的静态字段，逗号分隔
     */
    public static final class StringConstantsDumper {
        /**
         * Reads every field declared on StringConstantsDumper itself, wraps each String-typed
         * value in double quotes and joins them with commas, so two fields holding a and b give
         * "a","b". A field that fails to read is skipped by the inner catch. Any other failure
         * makes the method return the empty string rather than throw.
         */
        public static String dumpStringFields() {
            try {
                ArrayList<String> keyValueAry = new ArrayList<String>();
                Class<?> clz = StringConstantsDumper.class;
                Field f[] = clz.getDeclaredFields();
                for (Field field : f) {
                    try {
                        if (field.getType() == String.class) {
                            // A null receiver only works for static fields, so an instance field
                            // throws here and is skipped. A null static value throws at toString
                            // and is skipped the same way.
                            Object value = field.get(null);
                            Object text = value.toString();

                            StringBuilder sb = new StringBuilder();

                            sb.append("\"").append(text).append("\"");
                            keyValueAry.add(sb.toString());
                        }
                    } catch (Exception e) {
                    }
                }
                // Order follows getDeclaredFields, which Java does not promise to be the order of
                // declaration.
                String ret = new DelimiterJoiner().setDelimiter(",").join(keyValueAry.toArray(new String[]{}));
                return ret;
            } catch (Throwable e) {
            }

            return "";
        }
    }

    /**
     * Extra keys read in initData; the caller must use these same strings when it builds the
     * intent.
     */
    private static final String TAG = "JsApiWwLogicInternalUIProxy";
    private static final String PARAM_KEY_DATA = "data";
    private static final String PARAM_KEY_RR = "rr";

    /**
     * Stays null when the "data" extra is missing, empty or not valid JSON, and handleCommand then
     * finishes at once.
     */
    JSONObject dataJson;
    /**
     * May stay null when the caller sends no "rr" extra; onActivityResult checks for null before
     * sending.
     */
    ResultReceiver mResultReceiver = null;

    /**
     * 弹出邀请方式对话框
     *
     * @param activivity
     */
    private void showInviteDialog(final Activity activivity) {
        //  企业用户管理员升级中，禁止某些操作
        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(activivity)) {
            return;
        }

        final List<ListItem> listItems = new ArrayList<ListItem>();
        // True only when the remaining count is strictly positive, so a count of zero or below
        // counts as disabled. This flag picks the note text, the note icon, the dialog message and
        // disableA.
        boolean isRedEvnEnable = IRedenvelope.get().getRedEnvelopeCorpRemain() > 0;

        // Admins get two items, id 0 and id 1, which the click listener routes to inviteFromWechat
        // and inviteFromPhone. Non-admins get a single item with id 0, so they can only reach
        // inviteFromWechat.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            listItems.add(new ListItem(ResourceUtil.getString(R.string.app_color_note),
                    0));
            listItems.add(new ListItem(ResourceUtil.getString(R.string.bcw),
                    1));
        } else {
            SpannableStringBuilder spb = new SpannableStringBuilder();
            String enabledNote = ResourceUtil.getString(R.string.n1v);
            String disabledNote = ResourceUtil.getString(R.string.n1w);

            int noteId = R.drawable.amz;
            // Called before the enabled check, so it runs for every non-admin whatever the
            // remaining count.
            StringUtil.reportEvent(R.drawable.amz, "REDENV", 1);
            if (isRedEvnEnable) {
                spb.append(enabledNote);
            } else {
                spb.append(disabledNote);
            }
            // The icon id survives only when enabled. For example, a remaining count of 0 sets
            // noteId to 0 and the item gets no icon.
            if (!isRedEvnEnable) {
                noteId = 0;
            }
            listItems.add(new ListItem(spb, 0, noteId));
        }


        // msg starts as the default text. When disabled, it becomes a formatted text holding the
        // masked short corp name, and any throwable during that lookup falls back to the default.
        // An admin then overrides it to null. For example, an admin with a remaining count of 0
        // builds the formatted text, but it is discarded.
        String defaultMsg = ResourceUtil.getString(R.string.awp);
        String msg = defaultMsg;

        if (!isRedEvnEnable) {
            try {
                msg = ResourceUtil.getString(R.string.awq,
                        IEnterpriseMgr.get().getMaskedCorpShortName(
                                MK.service(IAccount.class).getLoginUserInfo(null).mUser));
            } catch (Throwable e) {
                msg = defaultMsg;
            }
        }

        // 管理员不显示消息内容
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            msg = null;
        }

        // True only for a non-admin whose remaining count is positive.
        boolean disableA = !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && isRedEvnEnable;

        // 显示弹框
        DialogUtil.showListDialog(activivity, null, msg,
                2,
                2, disableA,
                listItems, new ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem item) {
                        // Dispatch goes by the item's mId and not by its position; an id other
                        // than 0 or 1 does nothing here.
                        if (item.mId == 1) {
                            inviteFromPhone(activivity);
                            return;
                        }

                        if (item.mId == 0) {
                            inviteFromWechat(activivity);
                            return;
                        }
                    }
                }, new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        Log.d(TAG, "dialog cancel");
                        finish();
                    }
                });
    }

    private void inviteFromWechat(final Activity activity) {
        Log.d(TAG, "handleAddMemberFromWechat()");
        // These ids are passed below as the fixed-member array of the selection page.
        long ids[] = IRedenvelope.get().getInvitedMembersForUnionId();
        ISelectFactory.get().openWechatFriendSelectPageWithFixedMembers(
                activity,
                1000,
                new SelectFactoryConstant.SelectCallback() {
                    // isCancel is not read. A null or empty selection finishes this proxy.
                    // Otherwise the members are passed to IRedenvelope along with ctxActivity, the
                    // activity the callback was given. Both branches return false.
                    public boolean onSelectResult(final Activity ctxActivity,
                                     boolean isCancel, final boolean isCustomButton,
                                     final IContactItem[] selectedMembers) {
                        Log.d(TAG, "handleAddMemberFromWechat()-->onSelectReulst(): %d", selectedMembers == null ? 0 : selectedMembers.length);

                        if (selectedMembers == null || selectedMembers.length <= 0) {
                            // 不需要回来，直接父activity就完了
                            finish();
                        } else {
                            IRedenvelope.get().onAddMemeberFromWechatFriend(
                                    ctxActivity, selectedMembers, isCustomButton);
                        }
                        return false;
                    }
                },
                ids,
                !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                !IRedenvelope.get().IsNormalUserNeedVerify(),
                IRedenvelope.get().getInviteMaxNumForRedEnv(),
                IRedenvelope.get().getInvitedFixedIcon(),
                MK.service(IAccount.class)
                        .isCurrentUserEnterpriseAdmin(), true, true);
    }

    private void inviteFromPhone(final Activity activity) {
        // Same flow as inviteFromWechat, but with the phone-invited ids and request code 1001.
        long ids[] = IRedenvelope.get().getInvitedMembersForPhone();
        SelectFactoryConstant.SelectCallback selectCallback = new SelectFactoryConstant.SelectCallback() {
            public boolean onSelectResult(Activity ctxActivity,
                             boolean isCancel, final boolean isCustomButton,
                             IContactItem[] selectedMembers) {
                Log.d(TAG, "handleAddMemberFromPhone()-->onSelectReulst(): %d", selectedMembers == null ? 0 : selectedMembers.length);
                if (selectedMembers == null || selectedMembers.length <= 0) {
                    // 不需要回来，直接父activity就完了
                    finish();
                    return false;
                }
                // Unlike the inviteFromWechat path, this hands over the outer activity instead of
                // the ctxActivity the callback received.
                IRedenvelope.get().onAddMemeberFromPhoneContacts(
                        activity, selectedMembers, isCustomButton);
                return false;
            }
        };
        ISelectFactory.get().openPhoneFriendSelectPageWithFixedMembers(activity,
                1001, selectCallback, ids, true,
                IRedenvelope.get().getInviteMaxNumForRedEnv(),
                IRedenvelope.get().getInvitedFixedIcon(), true);
    }

    /**
     * Needs dataJson to be set by initData first. A null dataJson finishes the activity. A missing
     * or non-string "cmd" is logged and the method returns. The match is case-insensitive, so
     * "INVITEWXFRIENDS" also opens the dialog, and any unknown command finishes.
     */
    private void handleCommand() {

        if (dataJson == null) {
            finish();
            return;
        }

        String cmd = "";
        try {
            cmd = dataJson.getString("cmd");
        } catch (Exception e) {
            Log.e(TAG, "Exception %s", e);
            return;
        }

        if ("inviteWXFriends".equalsIgnoreCase(cmd)) {
            showInviteDialog(this);
        } else if ("fuliCompleMobile".equalsIgnoreCase(cmd)) {
            // Request code 1002 must match the check in onActivityResult, or the success report is
            // never sent.
            startActivityForResult(ISetting.get().obtainIntent_PhoneNumberModifyConfirmActivity(this), 1002);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit path of this class goes through here, so each close gets the transition
        // animation.
        super.finish();
        overridePendingTransition(R.anim.aj,R.anim.ao);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // Extras are read before handleCommand runs, because the dispatch depends on dataJson.
            mResultReceiver = getIntent().getParcelableExtra(PARAM_KEY_RR);
            String dataString = getIntent().getStringExtra(PARAM_KEY_DATA);
            // Strings that StringUtil.isEmpty rejects are not parsed, and a parse error is only
            // logged; in both cases dataJson stays null.
            if (!StringUtil.isEmpty(dataString)) {
                try {
                    dataJson = new JSONObject(dataString);
                } catch (Exception e) {
                    Log.w(TAG, "jsonObject parse Exception. ", e);
                }
            }
        }

        handleCommand();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("JsApiWwLogicInternalUIProxy", "onReceiveResult() %d, %d",
                requestCode, resultCode);

        // 手机号码修改返回
        if (requestCode == 1002 && resultCode == 1) {
            if (mResultReceiver != null) {
                mResultReceiver.send(0, null);
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same animation pair as finish.
        overridePendingTransition(R.anim.aj,R.anim.ao);
    }

}
