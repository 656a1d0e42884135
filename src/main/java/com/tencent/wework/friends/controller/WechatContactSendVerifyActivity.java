/*
 * Lets the user edit a greeting and send a contact application for a cached User, then turns the
 * server reply into a result code, a message and usually a closed screen. createIntent puts the
 * params in the intent and the user in User's cache; initData reads both back. initView fills the
 * greeting editor, sets up the send view and registers this activity as the animation view's
 * callback. Text typed in the editor is mirrored into the business card, cut to 49 characters, and
 * the card's description becomes the invite reason. When the card animation starts, a changed
 * greeting may be saved, OperateContact is called, and its reply goes to handleSendResult.
 */
package com.tencent.wework.friends.controller;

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
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.friends.views.FriendsAddSendApplicationAnimationView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ContactActions;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.ViewUtils;

public class WechatContactSendVerifyActivity extends SuperActivity implements FriendsAddSendApplicationAnimationView.Callback {
    private static final String TAG = "WechatContactSendVerifyActivity";
    /**
     * Set as the result on the 6101 branch and on generic failures; RESULT_SEND_SUCCESS is set
     * only when the error code is 0.
     */
    public static final int RESULT_NEED_PWD = 4;
    public static final int RESULT_SEND_SUCCESS = 2;
    private ClearableEditText descEditText = null;

    protected FriendsAddSendApplicationAnimationView animationView;
    protected UserInfo loginUserInfo = null;
    /**
     * Makes show() run at most once, although resetAndShowAnimation runs from initView and from
     * every onResume callback.
     */
    private boolean animationShown = false;
    protected User user;

    /**
     * Both are reset to null each time a send starts.
     */
    private Integer pendingApplyId = null;
    private String pendingApplyKey = null;
    private Common.UserInfo userInfo = null;
    /**
     * Starts as a default instance, and initData replaces a null from the intent, so params is not
     * null once initData has run.
     */
    protected WechatContactSendVerifyActivity_Params params = new WechatContactSendVerifyActivity_Params();
    /**
     * Becomes true once a send begins. From then on the end of the animation no longer closes the
     * screen, and handleSendResult decides instead.
     */
    private boolean sendRequested = false;
    /**
     * Has three states. It is null until buildGreetText takes its non-greeting branch, which sets
     * false; a card edit turns false into true; onCardAnimationStart saves the greeting on true
     * and sets false again. With needGreeting set it stays null, so edits are never saved.
     */
    private Boolean canSaveGreet;

    public static Intent createIntent(Context context, WechatContactSendVerifyActivity_Params params, User user) {
        Intent intent = new Intent(context, WechatContactSendVerifyActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        User.setCacheUser(user);
        return intent;
    }

    /**
     * Refreshes the send view and closes the edit panel on every call, but shows the animation
     * view only on the first.
     */
    private void resetAndShowAnimation() {
        this.updateSendViewState();
        this.animationView.hideEditPanel();
        if (!this.animationShown) {
            this.animationShown = true;
            this.animationView.show();
        }
    }

    /**
     * The editor is filled before its watcher is added, so the initial text does not pass through
     * the watcher; the explicit applyDescText call copies it into the card instead.
     */
    private void initEditViews() {
        String corpName = getDefaultCorpName();

        this.descEditText.setText(buildGreetText(corpName));
        this.descEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                applyDescText(text);
            }
        });
        this.applyDescText(this.descEditText.getText().toString());
        this.animationView.getBusinessCardView().setDescTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // This watcher is registered after the card got its initial text, so only later
            // changes to the card count as edits.
            @Override
            public void afterTextChanged(Editable s) {
                //当用户没有输入新的验证语，或者根本没有加载好验证语时，屏蔽修改后的验证语的保存
                if (canSaveGreet != null) {
                    canSaveGreet = true;
                }
                Logger.d(TAG, "initEditTextView afterTextChanged mCanSaveGreet", canSaveGreet);
            }
        });
    }

    /**
     * For friendType 15, fromPage 0 and fromPage 1 each pass their own event name to SS.e. The
     * invite reason is read after onCardAnimationStart's save step, and the flag passed after true
     * is the inverse of needGreeting.
     */
    private void handleSendInvite3() {
        Logger.d(TAG, "handleSendInvite()", params.sourceType, params.needGreeting);
        if (this.params.friendType == 15) {
            if (this.params.fromPage == 0) {
                SS.e(79503252, "new_contacts_add_invite", 1);
            } else if (this.params.fromPage == 1) {
                SS.e(79503252, "new_contacts_addtocontacts_invite", 1);
            }
        }
        ContactService.getService().OperateContact(14, getInviteReason(), user, params.sourceType, true, !params.needGreeting, params.recommendReason, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String msg) {
                // b is only logged; handleSendResult runs whether or not the view is visible or
                // the screen is finishing.
                boolean b = ViewUtils.isVisible(animationView) && !isFinishing();
                Logger.d(TAG, "handleSendInvite()", "ContactService.OPERATE_TYPE_SEND_MSG->onResult:", errorCode, "b", b, msg);
                handleSendResult(errorCode, msg);
            }
        });
    }

    /**
     * Prefers the login user's corp name and falls back to IEnterpriseMgr's current short name. It
     * returns "" rather than null when both are missing.
     */
    private String getDefaultCorpName() {
        String corpName = "";
        if (this.loginUserInfo != null && this.loginUserInfo.mUser != null) {
            corpName = this.loginUserInfo.mUser.getCorpName();
        }
        if (TextUtils.isEmpty(corpName)) {
            corpName = IEnterpriseMgr.get().getCurrentCorpShortName();
        }
        return StringUtil.nullToEmpty(corpName);
    }

    /**
     * Returns "" when the animation view or its card is missing, or when the description is empty.
     */
    private String getBusinessCardDesc() {
        String businessCardDesc = "";
        if (this.animationView != null && this.animationView.getBusinessCardView() != null && !StringUtil.isEmpty(this.animationView.getBusinessCardView().getDesc())) {
            businessCardDesc = this.animationView.getBusinessCardView().getDesc();
        }
        return StringUtil.nullToEmpty(businessCardDesc);
    }

    /**
     * The message text is always set; only its visibility depends on shouldShowSendDesc, which
     * subclasses override.
     */
    private void updateSendDescText() {
        this.animationView.getSendDescTextView().setText(params.verifyMessage);
        if (shouldShowSendDesc()) {
            this.animationView.getSendDescTextView().setVisibility(View.VISIBLE);
            return;
        }
        this.animationView.getSendDescTextView().setVisibility(View.GONE);
    }

    /**
     * Only the card copy is cut; the editor keeps the full text. Example: for a 60-character edit
     * the card shows the first 49 characters and the editor cursor moves to position 49. A null
     * text skips both steps and reaches the card as null.
     */
    private void applyDescText(String text) {
        if (text != null) {
            if (text.length() > 49) {
                text = text.substring(0, 49);
            }
            descEditText.setSelection(text.length());
        }
        this.animationView.getBusinessCardView().setDescText(text);
    }

    /**
     * Maps the reply as follows. 0 sets RESULT_SEND_SUCCESS and finishes. 6101 shows a dialog. 215
     * shows ICustomerService's limit dialog and keeps the screen open. 216 finishes after its
     * error dialog. 219 finishes only on the positive button. Any other code shows errMsg, or a
     * default text when errMsg is empty, then sets RESULT_NEED_PWD and finishes.
     */
    protected void handleSendResult(int errorCode, String errMsg) {
        if (errorCode == 0) {
            if (this.isFromAddToContacts()) {
                SS.reportCount(SS.EmCountReportItem.SEND_APPLY_EXTERNAL_SUC, 1);
            }
            ToastUtil.showWithIcon(ResourceUtil.getString(2131828134), 2131234364);
            this.setResult(RESULT_SEND_SUCCESS);
            finish();
        } else if (errorCode == 6101) {
            DialogUtil.showDialog(this, ResourceUtil.getString(2131822827), ResourceUtil.getString(2131822826), ResourceUtil.getString(2131823778), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Binding is started and the screen finishes right after. On success the
                        // binding callback shows a toast and calls updateWxInfo.
                        IEnterpriseMgr.get().doBindWeixin(WechatContactSendVerifyActivity.this, false, new ILoginCallback() {
                            @Override
                            public void onLogin(int errorCode, int subCode, int isWxNewReg) {
                                Logger.d(TAG, "doBindWeixin()...", errorCode, isWxNewReg);
                                if (errorCode == 0) {
                                    ToastUtil.show(ResourceUtil.getString(2131829384));
                                    IAccount iAccount = MK.service(IAccount.class);
                                    iAccount.updateWxInfo();
                                }
                            }
                        });
                    }
                    // Runs for either button, so this dialog always closes the screen.
                    finish();
                }
            });
            // The result is set before the user answers the dialog.
            this.setResult(RESULT_NEED_PWD);
            return;
        } else if (errorCode == 215) {
            ICustomerService.get().showCustomerAtTheLimitToAddDialog(this, errMsg, null);
        } else if (errorCode == 216) {
            ContactActions.showErrorDialog(this, errMsg, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    finish();
                }
            });
        } else if (errorCode == 219) {
            DialogUtil.showDialog(this, null, errMsg, ResourceUtil.getString(2131823745), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface,
                                    int id) {
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            });
        } else if (!StringUtil.isEmpty(errMsg)) {
            ToastUtil.showWithIcon(errMsg, 2131234278);
            this.setResult(RESULT_NEED_PWD);
            this.finish();
        } else {
            ToastUtil.showWithIcon(ResourceUtil.getString(2131832092), 2131234278);
            this.setResult(RESULT_NEED_PWD);
            this.finish();
        }
    }

    @Override
    public void bindView() {
        this.descEditText = (ClearableEditText) this.findViewById(R.id.vo);
        this.animationView = (FriendsAddSendApplicationAnimationView) this.findViewById(R.id.b2z);
    }

    @Override
    public void onCardAnimationStart() {
        Logger.d(TAG, "onApplicationSend");
        this.pendingApplyId = null;
        this.pendingApplyKey = null;
        this.sendRequested = true;

        // The null check avoids unboxing a null Boolean, and resetting the flag makes one edit be
        // saved only once.
        if (canSaveGreet != null && canSaveGreet) {
            ContactActions.setFriendAddApplicationGreet(getBusinessCardDesc());
            canSaveGreet = false;
        }
        handleSendInvite3();
    }

    @Override
    public void onEditCancelled() {
        this.resetAndShowAnimation();
    }

    @Override
    public boolean shouldInterceptClick() {
        return false;
    }

    /**
     * Closes the screen when the animation ends without a send having started.
     */
    @Override
    public void onAnimationFinished() {
        if (!sendRequested) {
            finish();
        }
    }

    /**
     * The second flag is false when there is no user.
     */
    protected void updateSendViewState() {
        animationView.refreshUserInfo(loginUserInfo, user == null ? false : user.isWeixinXidUser());
    }

    protected boolean shouldShowSendDesc() {
        return params.needGreeting;
    }

    protected void setSendButtonText() {
        animationView.getSendButton().setText(2131827322);
    }

    /**
     * Uses the card description, or else rebuilds the default greeting; in the non-greeting case
     * that rebuild also sets canSaveGreet back to false.
     */
    protected String getInviteReason() {
        String desc = this.getBusinessCardDesc();
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        }
        return buildGreetText(getDefaultCorpName());
    }

    protected boolean isFromAddToContacts() {
        return params.fromPage == 1;
    }

    /**
     * Suppresses the exit transition, matching onCreate, which suppresses the enter transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (this.getIntent() != null) {
            params = this.getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (params == null) {
            params = new WechatContactSendVerifyActivity_Params();
        }
        user = User.getCacheUser();
        // finish() does not stop this method; a subclass initData still continues after super
        // returns.
        if (user == null) {
            finish();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493238);
        return null;
    }

    @Override
    public void initView() {
        // Looks up the login info directly, and the result may be null; buildGreetText and
        // getDefaultCorpName both handle a null login user.
        this.loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
        this.initEditViews();
        this.setSendButtonText();
        this.updateSendDescText();
        this.resetAndShowAnimation();
        this.animationView.setCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that the enter transition is suppressed.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animationView != null) {
            IAccount iAccount = MK.service(IAccount.class);
            // Reloads the login info through a callback. Posting to the main looper keeps the view
            // update on the UI thread whichever thread the callback uses, and the animationView
            // guard skips this before bindView.
            iAccount.getLoginUserInfo(new UserInfoCallback() {
                public void onUserInfoLoaded(User user, final UserInfo info) {
                    loginUserInfo = info;
                    new Handler(Looper.getMainLooper()).post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    resetAndShowAnimation();
                                }
                            });
                }
            }, true);
        }
    }

    /**
     * With needGreeting set, the fixed greeting is used and canSaveGreet is left alone. Otherwise
     * a saved greeting wins. Without one, the name is the English name when a nickname is
     * available, else the real name, else "", and a non-empty corpName picks the two-argument
     * format. Example: with no saved greeting, corpName "C" and no login user, the result is the
     * two-argument string formatted with ("C", "").
     */
    protected String buildGreetText(String corpName) {
        String text;
        if (this.params.needGreeting) {
            text = ResourceUtil.getString(2131833965);
        } else {
            boolean isEnglishName = this.loginUserInfo != null
                    && this.loginUserInfo.mUser != null && this.loginUserInfo.mUser.isNickAvailable();
            String applicationGreet = ContactActions.getFriendAddApplicationGreet();
            canSaveGreet = false;
            if (TextUtils.isEmpty(applicationGreet)) {
                if (StringUtil.isEmpty(corpName)) {
                    String name;
                    if (isEnglishName) {
                        name = this.loginUserInfo.mUser.getEnglishName();
                    } else if (this.loginUserInfo != null && this.loginUserInfo.mUser != null) {
                        name = this.loginUserInfo.mUser.getUserRealName();
                    } else {
                        name = "";
                    }
                    text = ResourceUtil.getString(2131833964, new Object[]{name});
                } else {
                    String name;
                    if (isEnglishName) {
                        name = this.loginUserInfo.mUser.getEnglishName();
                    } else if (this.loginUserInfo != null && this.loginUserInfo.mUser != null) {
                        name = this.loginUserInfo.mUser.getUserRealName();
                    } else {
                        name = "";
                    }
                    text = ResourceUtil.getString(2131833963, new Object[]{corpName, name});
                }
            } else {
                text = applicationGreet;
            }
        }
        return text;
    }
}
