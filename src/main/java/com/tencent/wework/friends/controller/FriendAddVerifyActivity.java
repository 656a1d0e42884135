/*
 * Shows a screen for sending a contact-add request with an editable greeting, and offers static
 * entry points that check the target before opening it. startVerify runs local checks (network,
 * binding, real-name, target validity). For an Activity caller with a request code above -1, it
 * then asks ContactService to run operation 6: code 0 and the codes that have their own dialog
 * stop there, and any other code opens the screen with that code and message attached. Inside the
 * screen, initData reads the extras, initView builds the greeting and card animation, and sending
 * starts from the card animation callback or the top-bar send button. handleSendInvite2 repeats
 * operation 6 and, for codes it does not handle itself, runs operation 1 with the greeting; that
 * result, or code 0 from the check, goes to handleInviteSendResult, which sets the activity result
 * and usually finishes.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.views.FriendsAddSendApplicationAnimationView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.Callback3;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ContactActions;
import unnamed.UserInfo;
import unnamed.ConversationItem;

/**
 * Acts as its own top-bar click listener and as the callback of the card animation view. initView
 * reads views that bindView looks up, so bindView has to run first.
 */
@ActivityConfig(1)
public class FriendAddVerifyActivity extends SuperActivity implements
        TopBarView.OnTopBarButtonClickListener,
        FriendsAddSendApplicationAnimationView.Callback {
    /**
     * Read from the "extra_key_friend_type_come" extra. mType picks the statistics keys, and
     * mSourceType and mFlag are passed to every ContactService call; it may be null when the extra
     * is missing.
     */
    protected FriendAddType friendAddType;
    private View mRootView;
    private TopBarView mTopBarView = null;
    private ClearableEditText editText = null;
    private FriendsAddSendApplicationAnimationView animationView;
    /**
     * Holds the result of the add operation until it is handled. Both this field and
     * inviteSendErrorMsg are cleared after handleInviteSendResult runs, so onAnimationFinished
     * does not act on the same result twice.
     */
    private Integer inviteSendResult = null;
    private String inviteSendErrorMsg = null;
    /**
     * Set once sending has started. onAnimationFinished uses it to tell a closed card (finish the
     * page) apart from a send whose result has not arrived yet (keep the page open).
     */
    private boolean isSend = false;
    protected UserInfo loginUserInfo = null;
    /**
     * Ensures animationView.show() runs only on the first refresh, even though
     * refreshAnimationView also runs on every resume and when an edit is cancelled.
     */
    boolean animationShown = false;
    boolean unusedFlag = false;
    private User mUser = null;
    /**
     * Copy of friendAddType.mType, or -1 without a type. It selects the statistics keys on success
     * and the per-conversation counters before sending.
     */
    private int mFriendTypeCome = -1;
    /**
     * Taken from "extra_key_search_type". Only used when mFriendTypeCome is 4, where 1 and 2
     * choose different success keys.
     */
    private int searchType = 0;
    /**
     * Taken from "extra_key_enter_type", keeping 0 when the extra is absent. Only checked for
     * mFriendTypeCome 2.
     */
    private int enterType = 0;
    private ConversationID fromConversation;
    /**
     * Taken from "extra_key_from_page". A value of 1 adds an extra success count.
     */
    private int fromPage = 0;
    /**
     * Becomes true when the card's description text changes, and is reset after the greeting has
     * been stored by handleSendInvite2.
     */
    private boolean canSaveGreet;

    /**
     * Puts only the target user, the add type and the search type into the intent. startVerify
     * adds the verify result, the enter type and the caller's bundle later. clazz lets callers
     * open a subclass instead of this activity.
     */
    public static Intent createIntent(Context context, User targetUser, FriendAddType friendAddType, int searchType, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("extra_key_user_info", targetUser);
        intent.putExtra("extra_key_friend_type_come", friendAddType);
        intent.putExtra("extra_key_search_type", searchType);
        return intent;
    }

    /**
     * Does nothing without a profile. Otherwise it looks the user up asynchronously and opens the
     * screen with the first user returned. If no user comes back, nothing is shown.
     */
    public static void startFromUserId(final Context context, long vid, long fromConversationIdHolder, final int friendType, final int requestCode) {
        if (MK.service(IAccount.class).isProfileExist()) {
            IUserManager.get().getUserByIdWithConversation(vid, fromConversationIdHolder, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    User user = ResourceUtil.getFirst(users);
                    if (user != null) {
                        FriendAddVerifyActivity.start(context, user, friendType, requestCode);
                    }
                }
            });
        }
    }

    /**
     * Uses search type 0, enter type 0 and no extra bundle.
     */
    public static void start(Context context, User targetUser, int friendType, final int requestCode) {
        FriendAddVerifyActivity.startWithExtras(context, targetUser, friendType, 0, requestCode, 0);
    }

    /**
     * Wraps the plain friendType int into a FriendAddType and always targets this class.
     */
    public static void startWithExtras(final Context context, final User targetUser, final int friendType, final int searchType, final int requestCode, final int enterType) {
        final Class<FriendAddVerifyActivity> clazz = FriendAddVerifyActivity.class;
        FriendAddVerifyActivity.startVerify(context, clazz, targetUser, new FriendAddType(friendType), searchType, requestCode, enterType, null);
    }

    /**
     * Checks run in order, and the first failure returns. Some checks show their own UI, some
     * return silently, so the caller gets no result in either case.
     */
    public static void startVerify(final Context context, Class<? extends Activity> clazz, final User targetUser, final FriendAddType friendAddType, final int searchType, final int requestCode, final int enterType, final Bundle bundle) {
        if (targetUser == null) {
            return;
        }
        // Without a network, a toast is shown and nothing opens.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResToast(2131834023, 0);
            return;
        }
        // Stops when the enterprise manager's binding check fails for the given string.
        if (!IEnterpriseMgr.get().checkWechatBind(context, ResourceUtil.getString(2131822821))) {
            return;
        }
        // Only an Activity can start the page for a result or pass the real-name check, so a
        // non-Activity context skips both and starts the page plainly at the end.
        final boolean httpCallDemand = context instanceof Activity;
        if (httpCallDemand) {
            UserInfo currentUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
            if (!ContactActions.realNameCheck((Activity) context, currentUserInfo, 0, 2131827295, 2131825400)) {
                return;
            }
        }
        if (!ContactActions.checkUserValidity(context, targetUser, null)) {
            return;
        }
        if (!ContactActions.checkOutFriendValidity(context, targetUser, null)) {
            return;
        }
        // When this contact kind is switched off and the target is flagged, the refusal dialog
        // appears only for a SuperActivity caller; any other caller just gets nothing.
        if (!IContactManager.get().isWechatContactEnabled() && targetUser.isWeixinXidUser()) {
            if (context instanceof SuperActivity) {
                ContactActions.showNotAllowAddOutFriendDialog2((SuperActivity)context);
            }
            return;
        }
        final Intent intent = FriendAddVerifyActivity.createIntent(context, targetUser, friendAddType, searchType, clazz);
        if (httpCallDemand) {
            // Request codes of -1 and below open the page at once, without the server check.
            // startSimple passes -1, so it takes this branch. Exceptions from the start call are
            // swallowed.
            if (requestCode <= -1) {
                try {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Throwable throwable) {
                }
            } else {
                // Request codes above -1 first run operation 6 against the server, with a progress
                // indicator for SuperActivity callers. The page opens only from the callback, and
                // only when a profile exists.
                try {
                    if (MK.service(IAccount.class).isProfileExist()) {
                        if (context instanceof SuperActivity) {
                            ((SuperActivity)context).showProgress(ResourceUtil.getString(2131824120), 800);
                        }
                        // cardSourceVid is read here only for the log line; it is not passed to
                        // the operation.
                        long cardSourceVid = 0L;
                        if (targetUser != null && targetUser.getInfo() != null) {
                            cardSourceVid = targetUser.getInfo().cardSourceVid;
                        }
                        Logger.d("FriendAddVerifyActivity", new Object[]{"ContactService.OperateContact OPERATE_TYPE_CHECK_CONTACT cardSourceVid", cardSourceVid});
                        // Operation 6 carries an empty greeting; the real greeting is only sent
                        // later by handleSendInvite2 with operation 1.
                        ContactService.getService().OperateContact(6, "", targetUser, friendAddType.mSourceType, false, true, friendAddType.mFlag, new ICommonStringCallback(){

                            @Override
                            public void onResult(int errorCode, String message) {
                                // The progress indicator is dismissed first, so it is gone
                                // whichever branch follows.
                                if (context instanceof SuperActivity) {
                                    ((SuperActivity)context).dismissProgress();
                                }
                                Logger.d("FriendAddVerifyActivity", new Object[]{"ContactService.OperateContact OPERATE_TYPE_CHECK_CONTACT->onResult:", errorCode, message});
                                // Codes 203, 204, 206, 212, 213, 214 and 208 each show their own
                                // UI and return, and 0 returns after statistics. Any other code,
                                // for example 215, breaks out of both switches and opens the page
                                // with that code attached.
                                switch (errorCode) {
                                    default: {
                                        switch (errorCode) {
                                            default: {
                                                break;
                                            }
                                            case 214: {
                                                IEnterpriseMgr.get().guideWechatBind(context, ResourceUtil.getString(2131822821));
                                                return;
                                            }
                                            case 213: {
                                                DialogUtil.showDialog(context, null, ResourceUtil.getString(2131830787), ResourceUtil.getString(2131823994), null);
                                                return;
                                            }
                                            case 212: {
                                                DialogUtil.showDialog(context, null, ResourceUtil.getString(2131826607), ResourceUtil.getString(2131823994), null);
                                                return;
                                            }
                                            case 208: {
                                                // For code 208, add types 101 and 103 each get a
                                                // titled dialog; every other type gets an icon toast
                                                // instead.
                                                if (101 == friendAddType.mType) {
                                                    DialogUtil.showDialog(context, ResourceUtil.getString(2131820717), null, ResourceUtil.getString(2131824089), null);
                                                    return;
                                                }
                                                if (103 == friendAddType.mType) {
                                                    DialogUtil.showDialog(context, ResourceUtil.getString(2131820718), null, ResourceUtil.getString(2131824089), null);
                                                    return;
                                                }
                                                ToastUtil.showIconToast(ResourceUtil.getString(2131832092), 2131234278);
                                                return;
                                            }
                                            case 206: {
                                                ContactActions.showCheckContactFailedDialog(context);
                                                return;
                                            }
                                        }
                                        break;
                                    }
                                    case 204: {
                                        ContactActions.showOtherSideRemovedDialog(context, targetUser.getRemoteId());
                                        return;
                                    }
                                    case 203: {
                                        String defaultTip = ResourceUtil.getString(2131830798);
                                        String tip = StringUtil.isEmpty(message) ? defaultTip : message;
                                        ContactActions.showOtherSideAddPermissionDialog(context, tip);
                                        return;
                                    }
                                    // A zero result does not open the page. It only counts the
                                    // attempt, and only when the conversation named in the bundle
                                    // exists and is external.
                                    case 0: {
                                        // Type is -1 when there is no add type, which falls into
                                        // the default branch and reports nothing.
                                        int type = friendAddType == null ? -1 : friendAddType.mType;
                                        ConversationID cid = null;
                                        if (bundle != null) {
                                            cid = (ConversationID)bundle.getParcelable("extra_key_from_conversation");
                                        }
                                        // cid stays null without a bundle. A null item skips both
                                        // counters below.
                                        ConversationItem ci = IConversation.get().getConversationItem(cid);
                                        switch (type) {
                                            default: {
                                                break;
                                            }
                                            case 101: {
                                                if (ci == null || !ci.isExternal() || targetUser == null) break;
                                                if (targetUser.isWeixinXidUser()) {
                                                    SS.reportCount(SS.EmCountReportItem.WW_ADD_WX_CARD_IN_EXTERNAL, 1);
                                                    break;
                                                }
                                                SS.reportCount(SS.EmCountReportItem.WW_ADD_WW_CARD_IN_EXTERNAL, 1);
                                                break;
                                            }
                                            case 102: {
                                                if (ci == null || !ci.isExternal() || targetUser == null) break;
                                                if (targetUser.isWeixinXidUser()) {
                                                    SS.reportCount(SS.EmCountReportItem.WW_ADD_WX_IN_EXTERNAL, 1);
                                                    break;
                                                }
                                                SS.reportCount(SS.EmCountReportItem.WW_ADD_WW_IN_EXTERNAL, 1);
                                                break;
                                            }
                                        }
                                        return;
                                    }
                                }
                                // Reached only for codes not handled above. The code and message
                                // travel as extras and are read back through parseVerifyResult or
                                // getVerifyResultFromIntent. The bundle is merged last, so its
                                // keys overwrite the same keys set earlier.
                                intent.putExtra("extra_key_enter_type", enterType);
                                intent.putExtra("extra_key_verify_result", errorCode);
                                intent.putExtra("extra_key_verify_error_msg", message);
                                if (bundle != null) {
                                    intent.putExtras(bundle);
                                }
                                ((Activity)context).startActivityForResult(intent, requestCode);
                                return;
                            }
                        });
                    }
                } catch (Throwable throwable) {
                }
            }
        } else {
            // A non-Activity context opens the page directly, with no request code and no server
            // check.
            ResourceUtil.startActivity(context, intent);
        }
    }

    /**
     * Maps an add result to UI, activity result and finishing. 0 and 203 set result 2, 208 sets
     * result 3, and other codes with an empty message also set 2. Codes 215, 216 and 219 keep the
     * page open until their dialog calls finish. Code 214 shows the binding guide and finishes at
     * once.
     */
    private void handleInviteSendResult(int errorCode, String errorMsg) {
        int type;
        boolean destroySelf = false;
        Logger.d("FriendAddVerifyActivity", new Object[]{"onInviteSendResult", "errorCode", errorCode, errorMsg, this.mFriendTypeCome});
        // On success, the outer switch covers types 106, 113, 1, 2, 3 and 4, and every other type
        // goes to the inner switch for 101 to 103. For example, type 4 with searchType 2 reports
        // the email key, while type 4 with searchType 0 reports nothing.
        if (errorCode == 0) {
            ToastUtil.showIconToast(ResourceUtil.getString(2131828134), 2131234364);
            destroySelf = true;
            type = this.mFriendTypeCome;
            switch (type) {
                default: {
                    switch (type) {
                        default: {
                            break;
                        }
                        case 101: {
                            SS.reportKeyValue(78502730, "ExternalContact_add_search_profielCard", 1);
                            break;
                        }
                        case 102: {
                            SS.reportKeyValue(78502730, "ExternalContact_add_search_groupMemberList", 1);
                            break;
                        }
                        case 103: {
                            SS.reportKeyValue(78502730, "ExternalContact_add_scan", 1);
                            break;
                        }
                    }
                    break;
                }
                case 106: {
                    SS.reportKeyValue(78502870, "card_mobile_view_add_send", 1);
                    break;
                }
                case 113: {
                    SS.reportKeyValue(79505336, "share_to_me_add", 1);
                    break;
                }
                case 1: {
                    SS.reportKeyValue(78502730, "ExternalContact_add_new", 1);
                    break;
                }
                case 2: {
                    Logger.d("FriendAddVerifyActivity", new Object[]{"onInviteSendResult", "ADDFRIENDSOURCETYPE_WEIXIN", "mEnterType", this.enterType});
                    // Enter type 2 reports one key for type 2 and every other enter type reports
                    // another.
                    if (this.enterType != 2) {
                        SS.reportKeyValue(78502730, "ExternalContact_new_weixin_add", 1);
                        break;
                    }
                    SS.reportKeyValue(78502730, "ExternalContact_add_wexin", 1);
                    break;
                }
                case 3: {
                    SS.reportKeyValue(78502730, "ExternalContact_add_mobile", 1);
                    break;
                }
                case 4: {
                    if (this.searchType == 1) {
                        SS.reportKeyValue(78502730, "ExternalContact_add_search_mobile", 1);
                        break;
                    }
                    if (this.searchType != 2) break;
                    SS.reportKeyValue(78502730, "ExternalContact_add_search_email", 1);
                    break;
                }
            }
            // Counted in addition to the per-type key, whatever the type.
            if (this.fromPage == 1) {
                SS.reportCount(SS.EmCountReportItem.SEND_APPLY_EXTERNAL_SUC, 1);
            }
            this.setResult(2);
        } else if (errorCode == 208) {
            this.setResult(3);
            destroySelf = true;
        } else if (errorCode == 203) {
            // A non-empty server message is shown as the toast; otherwise a fixed string is shown.
            if (!StringUtil.isEmpty(errorMsg)) {
                ToastUtil.showIconToast(errorMsg, 2131234278);
            } else {
                ToastUtil.showIconToast(ResourceUtil.getString(2131832092), 2131234278);
            }
            this.setResult(2);
            destroySelf = true;
        } else if (214 == errorCode) {
            IEnterpriseMgr.get().guideWechatBind(this, ResourceUtil.getString(2131822821));
            destroySelf = true;
        } else if (215 == errorCode) {
            // The page stays open here; only the dialog's callback finishes it, whatever Boolean
            // it passes.
            ICustomerService.get().showCustomerAtTheLimitToAddDialog(this, errorMsg, new Callback3<Boolean>(){

                @Override
                public void call(Boolean b) {
                    FriendAddVerifyActivity.this.finish();
                }
            });
        } else if (errorCode == 216) {
            ContactActions.showAddFailedDialog(this, errorMsg, new ICommonResultCallback(){

                @Override
                public void onResult(int errorCode) {
                    FriendAddVerifyActivity.this.finish();
                }
            });
        } else if (errorCode == 219) {
            // Only the positive button finishes the page; any other dismissal leaves it open.
            DialogUtil.showDialogWithListener(this, null, errorMsg, ResourceUtil.getString(2131823745), null, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        FriendAddVerifyActivity.this.finish();
                    }
                }
            });
        } else {
            // A server message is only shown as a toast. The activity result is set to 2 only when
            // the message is empty, so with a message the caller gets whatever result was set
            // before.
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showTextToast(errorMsg);
            } else {
                ToastUtil.showTextToast(ResourceUtil.getString(2131832092));
                this.setResult(2);
            }
            destroySelf = true;
        }
        if (destroySelf) {
            this.finish();
        }
    }

    /**
     * Returns 0 when the intent or its user extra is missing; otherwise the conversation API
     * converts the stored user to an id.
     */
    public static long getUserIdFromIntent(Intent intent) {
        if (intent != null) {
            User user = (User)intent.getParcelableExtra("extra_key_user_info");
            if (user != null) {
                return IConversation.get().getUserId(user);
            }
        }
        return 0L;
    }

    /**
     * A missing intent or extra reads as 0 here, the same value as a success code.
     * parseVerifyResult returns -1 for the same case.
     */
    public static int getVerifyResultFromIntent(Intent intent) {
        int n = 0;
        if (intent != null) {
            n = intent.getIntExtra("extra_key_verify_result", 0);
        }
        return n;
    }

    /**
     * Returns "" only for a null intent. When the extra is absent, getStringExtra returns null, so
     * callers must handle both.
     */
    public static String getVerifyErrorMsgFromIntent(Intent intent) {
        if (intent == null) {
            return "";
        }
        return intent.getStringExtra("extra_key_verify_error_msg");
    }

    /**
     * Friend type -1 and request code -1 send startVerify down the branch that opens the page
     * without the server check.
     */
    public static void startSimple(Context context, User targetUser) {
        FriendAddVerifyActivity.start(context, targetUser, -1, -1);
    }

    /**
     * Rebinds the current login user and target to the card and collapses the edit panel. It runs
     * from initView, from onEditCancelled and after each resume, but shows the card only once.
     */
    private void refreshAnimationView() {
        // The third argument is false when there is no target user, so the flag check never runs
        // on null.
        this.animationView.bindUserInfo(this.loginUserInfo, this.mUser, this.mUser != null && this.mUser.isWeixinXidUser());
        this.animationView.hideEditPanel();
        if (!this.animationShown) {
            this.animationShown = true;
            this.animationView.show();
        }
    }

    /**
     * Fills the edit box with the saved or default greeting and mirrors every edit into the card
     * description. The card's own watcher is added after the first sync, so that initial fill
     * happens before the watcher can set canSaveGreet.
     */
    private void initEditTextView() {
        User contact = this.loginUserInfo == null ? null : this.loginUserInfo.mUser;
        // The short name depends on the login user, the current company's short name and whether
        // the target is an external contact; buildGreetContent uses it only when no greeting has
        // been saved.
        String shortName = IEnterpriseMgr.get().getExternalCorpShortName(contact, IEnterpriseMgr.get().getCurrentCorpShortName(), IEnterpriseMgr.get().isExternalContact(this.mUser));
        this.editText.setText(this.buildGreetContent(shortName));
        this.editText.addTextChangedListener(new TextWatcher(){

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String text = s.toString();
                FriendAddVerifyActivity.this.updateGreetText(text);
            }
        });
        // The text set above may not reach the first watcher, so the card is synced once
        // explicitly.
        this.updateGreetText(this.editText.getText().toString());
        this.animationView.getBusinessCardView().setDescTextChangedListener(new TextWatcher(){

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Logger.d("FriendAddVerifyActivity", new Object[]{"initEditTextView mCanSaveGreet", FriendAddVerifyActivity.this.canSaveGreet});
                FriendAddVerifyActivity.this.canSaveGreet = true;
            }
        });
    }

    /**
     * Reads the greeting from the card, not from the edit box, so the card text is what gets sent;
     * null becomes "".
     */
    private String getGreetText() {
        String desc = this.animationView.getBusinessCardView().getDesc();
        desc = StringUtil.nullToEmpty(desc);
        return desc;
    }

    protected boolean isGreetSaveable() {
        return this.canSaveGreet;
    }

    /**
     * Sends the request in two steps, operation 6 as a check and then operation 1 with the
     * greeting. It does nothing without a profile. It can start from the top-bar button or from
     * onCardAnimationStart.
     */
    private void handleSendInvite2() {
        Logger.d("FriendAddVerifyActivity", new Object[]{"handleSendInvite()"});
        // Hides the keyboard before any network call so the card animation is not covered.
        ResourceUtil.hideSoftInput(this.editText);
        if (MK.service(IAccount.class).isProfileExist()) {
            // The greeting is stored only after the card text changed, and the flag is reset so a
            // later send does not store it again unless it changes.
            if (this.isGreetSaveable()) {
                ContactActions.setFriendAddApplicationGreet(this.getGreetText());
                this.canSaveGreet = false;
            }
            // The counters below fire only for types 101 and 102 when the source conversation
            // exists and is external, split by the target's flag.
            ConversationItem ci = IConversation.get().getConversationItem(this.fromConversation);
            switch (this.mFriendTypeCome) {
                default: {
                    break;
                }
                case 101: {
                    if (ci == null || !ci.isExternal() || this.mUser == null) break;
                    if (this.mUser.isWeixinXidUser()) {
                        SS.reportCount(SS.EmCountReportItem.WW_ADD_WX_CARD_IN_EXTERNAL, 1);
                        break;
                    }
                    SS.reportCount(SS.EmCountReportItem.WW_ADD_WW_CARD_IN_EXTERNAL, 1);
                    break;
                }
                case 102: {
                    if (ci == null || !ci.isExternal() || this.mUser == null) break;
                    if (this.mUser.isWeixinXidUser()) {
                        SS.reportCount(SS.EmCountReportItem.WW_ADD_WX_IN_EXTERNAL, 1);
                        break;
                    }
                    SS.reportCount(SS.EmCountReportItem.WW_ADD_WW_IN_EXTERNAL, 1);
                    break;
                }
            }
            // Without an add type, the check uses source type 0 and flag 0, while the add call
            // below uses source type -1.
            ContactService.getService().OperateContact(6, "", this.mUser, this.friendAddType == null ? 0 : this.friendAddType.mSourceType, false, true, this.friendAddType == null ? 0 : this.friendAddType.mFlag, new ICommonStringCallback(){

                @Override
                public void onResult(int errorCode, String message) {
                    Logger.d("FriendAddVerifyActivity", new Object[]{"ContactService.OPERATE_TYPE_CHECK_CONTACT->onResult:", errorCode, message});
                    // Codes 206, 212, 213, 214, 204 and 203 show a dialog and stop without
                    // sending. 0 counts as an immediate success. Any other code, for example 208,
                    // falls through to the real add call.
                    switch (errorCode) {
                        default: {
                            switch (errorCode) {
                                default: {
                                    break;
                                }
                                case 214: {
                                    IEnterpriseMgr.get().guideWechatBind(FriendAddVerifyActivity.this, ResourceUtil.getString(2131822821));
                                    return;
                                }
                                case 213: {
                                    DialogUtil.showDialog(FriendAddVerifyActivity.this, null, ResourceUtil.getString(2131830787), ResourceUtil.getString(2131823994), null);
                                    return;
                                }
                                case 212: {
                                    DialogUtil.showDialog(FriendAddVerifyActivity.this, null, ResourceUtil.getString(2131826607), ResourceUtil.getString(2131823994), null);
                                    return;
                                }
                                case 206: {
                                    ContactActions.showCheckContactFailedDialog(FriendAddVerifyActivity.this);
                                    return;
                                }
                            }
                            break;
                        }
                        case 204: {
                            ContactActions.showOtherSideRemovedDialog(FriendAddVerifyActivity.this, FriendAddVerifyActivity.this.mUser.getRemoteId());
                            return;
                        }
                        case 203: {
                            String defaultTip = ResourceUtil.getString(2131830798);
                            String tip = StringUtil.isEmpty(message) ? defaultTip : message;
                            ContactActions.showOtherSideAddPermissionDialog(FriendAddVerifyActivity.this, tip);
                            return;
                        }
                        case 0: {
                            FriendAddVerifyActivity.this.handleInviteSendResult(0, "");
                            return;
                        }
                    }
                    // The greeting is read when the check returns, so edits made while the check
                    // was running are included.
                    String greet = FriendAddVerifyActivity.this.getGreetText();
                    ContactService.getService().OperateContact(1, greet, FriendAddVerifyActivity.this.mUser, FriendAddVerifyActivity.this.friendAddType == null ? -1 : FriendAddVerifyActivity.this.friendAddType.mSourceType, false, true, FriendAddVerifyActivity.this.friendAddType == null ? 0 : FriendAddVerifyActivity.this.friendAddType.mFlag, new ICommonStringCallback(){

                        @Override
                        public void onResult(final int errorCode, final String message) {
                            // Only a successful add with a known target records that target's
                            // remote id with the customer service.
                            if (errorCode == 0 && FriendAddVerifyActivity.this.mUser != null) {
                                ICustomerService.get().setSendInviteCustomer(FriendAddVerifyActivity.this.mUser.getRemoteId());
                            }
                            // Both branches end in handleInviteSendResult. When the card is still
                            // visible, the result goes through the shared fields and they are
                            // cleared afterwards, so a later onAnimationFinished finds nothing
                            // pending and, with isSend set, leaves the page alone.
                            boolean b = ViewUtils.isVisible(FriendAddVerifyActivity.this.animationView) && !FriendAddVerifyActivity.this.isFinishing();
                            Logger.d("FriendAddVerifyActivity", new Object[]{"ContactService.OPERATE_TYPE_ADD->onResult:", errorCode, "b", b, message});
                            if (b) {
                                FriendAddVerifyActivity.this.inviteSendResult = errorCode;
                                FriendAddVerifyActivity.this.inviteSendErrorMsg = message;
                                if (FriendAddVerifyActivity.this.inviteSendResult != null) {
                                    FriendAddVerifyActivity.this.handleInviteSendResult(FriendAddVerifyActivity.this.inviteSendResult, FriendAddVerifyActivity.this.inviteSendErrorMsg);
                                    FriendAddVerifyActivity.this.inviteSendResult = null;
                                    FriendAddVerifyActivity.this.inviteSendErrorMsg = null;
                                } else {
                                    FriendAddVerifyActivity.this.finish();
                                }
                            } else {
                                FriendAddVerifyActivity.this.handleInviteSendResult(errorCode, message);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean shouldInterceptClick() {
        // Blocks the card click when the external contact count check fails.
        return !IContactManager.get().checkExternalContactCount(this);
    }

    @Override
    public void onEditCancelled() {
        // Cancelling an edit rebinds the card and collapses the edit panel; the card is not shown
        // again because animationShown is already set.
        this.refreshAnimationView();
    }

    @Override
    public void onCardAnimationStart() {
        Logger.d("FriendAddVerifyActivity", new Object[]{"onApplicationSend"});
        // Any leftover result is discarded before the new send, and isSend marks that the page
        // must wait for the result instead of closing when the animation ends.
        this.inviteSendResult = null;
        this.inviteSendErrorMsg = null;
        this.isSend = true;
        this.handleSendInvite2();
    }

    @Override
    public void onAnimationFinished() {
        Logger.d("FriendAddVerifyActivity", new Object[]{"onApplicationCancel", "mOnInviteSendResult", this.inviteSendResult});
        if (this.inviteSendResult != null) {
            this.handleInviteSendResult(this.inviteSendResult, this.inviteSendErrorMsg);
        } else if (!this.isSend) {
            this.finish();
        }
        this.inviteSendResult = null;
        this.inviteSendErrorMsg = null;
    }

    /**
     * Button 32 is the send action and button 1 closes the page; both are handled in
     * onTopBarViewButtonClicked, which ignores button 2.
     */
    private void initTopBarView() {
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, 2131827340);
        this.mTopBarView.setButton(32, 0, ResourceUtil.getString(2131824061));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Unlike getVerifyResultFromIntent, a missing intent or extra gives -1 rather than 0.
     */
    public static int parseVerifyResult(Intent intent) {
        if (intent == null) {
            return -1;
        }
        return intent.getIntExtra("extra_key_verify_result", -1);
    }

    public static String parseVerifyResultErrorMsg(Intent intent) {
        if (intent == null) {
            return "";
        }
        return intent.getStringExtra("extra_key_verify_error_msg");
    }

    /**
     * Limits the card text to 49 characters: a 60-character entry becomes its first 49, and the
     * cursor goes to position 49. The edit box itself keeps all 60. A null text skips the limit
     * and the cursor move and is passed to the card as is.
     */
    private void updateGreetText(String greetText) {
        if (greetText != null) {
            if (greetText.length() > 49) {
                greetText = greetText.substring(0, 49);
            }
            this.editText.setSelection(greetText.length());
        }
        this.animationView.getBusinessCardView().setDescText(greetText);
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation so the card animation is the only visible transition.
        this.overridePendingTransition(0, 0);
    }

    /**
     * Reads every launch extra. The enter type and from-page keep 0 when absent. A verify result
     * of 0, 203 or 204 returns RESULT_OK with the launch intent to the caller and finishes before
     * any view is shown; a missing result is -1 and is ignored.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = this.getIntent();
        if (intent != null) {
            this.mUser = (User)intent.getParcelableExtra("extra_key_user_info");
            this.friendAddType = (FriendAddType)intent.getParcelableExtra("extra_key_friend_type_come");
            this.mFriendTypeCome = this.friendAddType == null ? -1 : this.friendAddType.mType;
            this.searchType = intent.getIntExtra("extra_key_search_type", 0);
            this.enterType = intent.getIntExtra("extra_key_enter_type", this.enterType);
            this.fromConversation = (ConversationID)intent.getParcelableExtra("extra_key_from_conversation");
            this.fromPage = intent.getIntExtra("extra_key_from_page", this.fromPage);
            int verifyResult = intent.getIntExtra("extra_key_verify_result", -1);
            switch (verifyResult) {
                default: {
                    break;
                }
                case 203:
                case 204:
                case 0: {
                    this.setResult(Activity.RESULT_OK, this.getIntent());
                    this.finish();
                }
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set here directly, and null is returned, so the base class gets no
        // inflated view from this method.
        this.setContentView(2131494454);
        return null;
    }

    @Override
    public void bindView() {
        // Every view used later is looked up here, so initView and the callbacks depend on this
        // running first.
        this.mRootView = this.findViewById(2131303211);
        this.mTopBarView = (TopBarView)this.findViewById(2131304652);
        this.editText = (ClearableEditText)this.findViewById(2131299459);
        this.animationView = (FriendsAddSendApplicationAnimationView)this.findViewById(2131299915);
    }

    @Override
    public void initView() {
        this.initTopBarView();
        // The login user must be loaded before initEditTextView, because the default greeting is
        // built from it.
        this.loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
        this.initEditTextView();
        this.refreshAnimationView();
        this.animationView.setCallback(this);
        this.animationView.setParentRootView(this.mRootView);
        this.adjustSystemStatusBar((Boolean)true, (Integer)0, (Boolean)true);
        // push the top buttons and the card below the status bar
        ViewUtils.setMargins(this.animationView.getTopButtonContainerView(), 0, ResourceUtil.getStatusBarHeight(), 0, 0);
        // The card is placed 130dp, converted by dip2px, below the status bar, under the top
        // buttons.
        ViewUtils.setMargins(this.animationView.getBusinessCardView(), 0,
                ResourceUtil.getStatusBarHeight() + ResourceUtil.dip2px(130.0f), 0, 0);
    }

    @Override
    public void onBackClick() {
        // Back does not finish the page directly. Closing the card ends its animation, and
        // onAnimationFinished then finishes the page if nothing was sent.
        this.animationView.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns off the enter animation before the base class creates the page.
        this.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login user is fetched again with the true flag on each resume, and the card is
        // rebound through the main looper, so the view update runs on the UI thread whatever
        // thread the callback uses.
        if (this.animationView != null) {
            MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback(){

                public void onLoginUserInfo(User permDesc, final UserInfo userInfo) {
                    FriendAddVerifyActivity.this.loginUserInfo = userInfo;
                    new Handler(Looper.getMainLooper()).post(new Runnable(){

                        @Override
                        public void run() {
                            FriendAddVerifyActivity.this.refreshAnimationView();
                        }
                    });
                }
            }, true);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonID) {
        switch (buttonID) {
            default: {
                break;
            }
            case 32: {
                this.handleSendInvite2();
                break;
            }
            // Closing hides the keyboard and finishes without sending and without setting a
            // result.
            case 1: {
                ResourceUtil.hideSoftInput(this.editText);
                this.finish();
            }
        }
    }

    /**
     * Returns "" when there is no login user. With a short name it uses a two-argument template;
     * without one, a one-argument template. The name is the English name when isNickAvailable is
     * true and the real name otherwise.
     */
    protected final String buildDefaultGreet(String shortName) {
        String ret = "";
        String greet = "";
        if (this.loginUserInfo != null && this.loginUserInfo.mUser != null) {
            boolean b = this.loginUserInfo.mUser.isNickAvailable();
            if (!StringUtil.isEmpty(shortName)) {
                greet = ResourceUtil.getString(2131833963, new Object[]{shortName, b ? this.loginUserInfo.mUser.getEnglishName() : this.loginUserInfo.mUser.getUserRealName()});
            } else {
                greet = ResourceUtil.getString(2131833964, new Object[]{b ? this.loginUserInfo.mUser.getEnglishName() : this.loginUserInfo.mUser.getUserRealName()});
            }
            ret = greet;
        }
        return ret;
    }

    /**
     * A previously saved greeting takes priority; the default is built only when none is stored.
     * If anything throws, whatever was read so far is returned, and at worst that is "".
     */
    protected CharSequence buildGreetContent(String shortName) {
        String greet = "";
        try {
            greet = ContactActions.getFriendAddApplicationGreet();
            if (TextUtils.isEmpty(greet)) {
                greet = this.buildDefaultGreet(shortName);
            }
        } catch (Throwable ignored) {
            // keep the greeting read so far
        }
        return greet;
    }

}
