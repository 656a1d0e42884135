/*
 * Hosts an outside-contact add menu in a fragment, together with a sliding panel that lets the
 * signed-in user send an invite about themselves. createIntent stores the launch parameters, and
 * initData reads them back. bindView finds the top bar and panel, and initView builds the title
 * and fragment and sets whether the panel shows. A tap on the panel's first button checks the
 * network and runs sendFriendInvite, whose callback passes the result to handleInviteResult. That
 * method may slide the panel away through animateDown, which is also reached from the icon, the
 * second button and back; isInAnimateDown guards it.
 */
package com.tencent.wework.friends.controller;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.views.FriendsAddSelfWechatView;
import com.tencent.wework.friends.views.FriendsAddSelfWechatView.ActionListener;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import android.support.v4.app.FragmentTransaction;
import unnamed.ContactActions;

public class FriendAddMenuNewActivity extends FriendAddMenuBaseActivity implements OnTopBarButtonClickListener, ActionListener {
    /**
     * Holds a default until initData replaces it with the parcelled parameters; initData restores
     * a default when none arrive, so later code reads it without null checks.
     */
    private FriendAddMenuNewActivity_Params launchParams = new FriendAddMenuNewActivity_Params();
    protected TopBarView mTopBarView;
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; while true, animateDown returns
     * without starting another animation.
     */
    private boolean isInAnimateDown = false;

    /**
     * The extra key must match the one initData reads, or the parameters fall back to defaults.
     */
    public static Intent createIntent(Context context, FriendAddMenuNewActivity_Params params) {
        Intent i = new Intent(context, FriendAddMenuNewActivity.class);
        i.putExtra("extra_key_intent_data_params", params);
        return i;
    }

    private void setupTopBar() {
        // The resource string is the default title; a non-empty pageTitle from the launch
        // parameters replaces it.
        String title = ResourceUtil.getString(2131823762);
        if (!(this.launchParams == null || StringUtil.isEmpty(this.launchParams.pageTitle))) {
            title = this.launchParams.pageTitle;
        }
        // Slot 1 gets an icon and slot 2 the title text; clicks on slot 1 reach
        // onTopBarViewButtonClicked with id 1.
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, title);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Maps the invite result code to UI. Code 0 is success, 6101 offers a binding dialog, and 215,
     * 216 and 219 show limit or message dialogs with the server text. Any other code shows a
     * generic icon toast when errMsg is empty, otherwise an alert with that message.
     */
    private void handleInviteResult(int errCode, final String errMsg) {
        if (errCode == 0) {
            ToastUtil.showIconToast(ResourceUtil.getString(2131828134), 2131234364);
            ContactActions.onAddSelfWechatSuccess();
            ResourceUtil.getEventBus().publish("FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS", 0, 0, 0, null);
            SS.reportCount(EmCountReportItem.ADD_SELF_WECHAT_GUIDE_APPLY_SUC, 1);
            // The panel stays for 1000 ms after the success toast and event, then slides away.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FriendAddMenuNewActivity.this.animateDown();
                }
            }, 1000);
            return;
        } else if (errCode == 6101) {
            // Only the positive button starts binding; the other button just closes the dialog.
            DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131822827), ResourceUtil.getString(2131822826), ResourceUtil.getString(2131823778), ResourceUtil.getString(2131823783), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        IEnterpriseMgr.get().doBindWeixin(FriendAddMenuNewActivity.this, false, new ILoginCallback() {
                            @Override
                            public void onLogin(int resp, int encryptRet, int loginRet) {
                                Logger.d("FriendAddMenuNewActivity", new Object[]{"doBindWeixin()...", Integer.valueOf(resp), Integer.valueOf(loginRet)});
                                // Only resp 0 gives the success toast and refreshes the account's
                                // linked info; other values are only logged.
                                if (resp == 0) {
                                    ToastUtil.showToast(ResourceUtil.getString(2131829384));
                                    MK.service(IAccount.class).updateWxInfo();
                                }
                            }
                        });
                    }
                }
            });
            return;
        } else if (errCode == 215) {
            ICustomerService.get().showCustomerAtTheLimitToAddDialog(this, errMsg, null);
            return;
        } else if (errCode == 216) {
            ContactActions.showExpandCustomerLimitDialog(this, errMsg);
            return;
        } else if (errCode == 219) {
            DialogUtil.showMessageDialog(this, null, errMsg, ResourceUtil.getString(2131823745), null, null, null);
            return;
        } else if (StringUtil.isEmpty(errMsg)) {
            ToastUtil.showIconToast(ResourceUtil.getString(2131832092), 2131234278);
            return;
        } else {
            DialogUtil.showAlertDialog(this, null, errMsg, ResourceUtil.getString(2131823994), null);
            return;
        }
    }

    /**
     * Slides the panel down by its own height while fading alpha from 1 to 0 over 200 ms. For
     * example, translationY 0 and height 300 animate from 0 to 300. It does nothing while an
     * animation runs or when the panel is null.
     */
    private void animateDown() {
        if (!this.isInAnimateDown && this.selfWechatView != null) {
            // Recolours the status bar before the panel starts moving.
            adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101669)));
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorDown = ObjectAnimator.ofFloat(this.selfWechatView, "translationY", new float[]{this.selfWechatView.getTranslationY(), this.selfWechatView.getTranslationY() + ((float) this.selfWechatView.getHeight())});
            ObjectAnimator animatorHide = ObjectAnimator.ofFloat(this.selfWechatView, "alpha", new float[]{1.0f, 0.0f});
            animatorSet.setDuration(200);
            animatorSet.playTogether(new Animator[]{animatorDown, animatorHide});
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    FriendAddMenuNewActivity.this.isInAnimateDown = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the flag here lets a later call animate again.
                    FriendAddMenuNewActivity.this.isInAnimateDown = false;
                    // GONE, so the panel takes no layout space once hidden and
                    // onBackClick no longer intercepts.
                    FriendAddMenuNewActivity.this.selfWechatView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Reports the attempt before any checks, so it counts even when a gate stops the invite. It
     * passes three gates in order: the corp allows outside friends (otherwise a dialog explains),
     * the WeChat binding check and the real-name check. A false from either check ends the method
     * with no further action here.
     */
    private void sendFriendInvite() {
        SS.reportCount(EmCountReportItem.ADD_SELF_WECHAT_GUIDE_ADD_APPLY, 1);
        if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            if (IEnterpriseMgr.get().checkWechatBind(this, ResourceUtil.getString(2131822821))) {
                if (ContactActions.realNameCheck(this, MK.service(IAccount.class).getLoginUserInfo(null), 0, 2131827296, 2131825400)) {
                    // The progress shown here is dismissed in the callback before the result is
                    // handled, whatever the code.
                    showProgress(ResourceUtil.getString(2131832099));
                    final User user = MK.service(IAccount.class).getLoginUser();
                    // Operation type 14 is sent with contact info built from the login user; the
                    // reply arrives in onResult.
                    ContactService.getService().OperateContact(14, ContactActions.buildContactInfo(user), user, 110, true, true, 0, new ICommonStringCallback() {
                        @Override
                        public void onResult(int errorCode, String errorMsg) {
                            FriendAddMenuNewActivity.this.dismissProgress();
                            FriendAddMenuNewActivity.this.handleInviteResult(errorCode, errorMsg);
                            // Logged after handling, so the record follows any dialog or toast
                            // already shown.
                            Logger.logKey("FriendAddMenuNewActivity", new Object[]{"handleSendInvite()", "ContactService.OPERATE_TYPE_SEND_MSG->onResult:", Integer.valueOf(errorCode), errorMsg});
                        }
                    });
                    return;
                }
                return;
            }
            return;
        }
        ContactActions.showNotAllowAddOutFriendDialog2(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        // selfWechatView is inherited from the base activity; animateDown, onActivityResult and
        // onBackClick all rely on it being found here.
        this.selfWechatView = (FriendsAddSelfWechatView) findViewById(2131296450);
    }

    @Override
    public void onIconClick() {
        animateDown();
    }

    @Override
    public void onFirstButtonClick() {
        // When offline, only a toast appears; sendFriendInvite is not called and the apply count
        // is not reported.
        if (NetworkUtil.isNetworkConnected()) {
            sendFriendInvite();
        } else {
            ToastUtil.showToast(ResourceUtil.getString(2131830589));
        }
    }

    @Override
    public void onSecondButtonClick() {
        // The "later" count is reported before the panel hides; onBackClick reports the same item.
        SS.reportCount(EmCountReportItem.ADD_SELF_WECHAT_GUIDE_ADD_LATER, 1);
        animateDown();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Reads the parameters with the key createIntent used; a missing intent or extra leaves
        // null, which the next check replaces with defaults.
        if (getIntent() != null) {
            this.launchParams = (FriendAddMenuNewActivity_Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (this.launchParams == null) {
            this.launchParams = new FriendAddMenuNewActivity_Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly on the activity, so no view is returned to the caller.
        setContentView(2131494465);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        showFragment();
        // Panel visibility is decided by the base method from the isShowTitle launch flag.
        hideSelfWechatView(this.launchParams.isShowTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 updates the panel: result code 2 sets status 1, and any other result sets
        // status 0. The panel is then redrawn.
        if (requestCode == 1) {
            if (resultCode != 2) {
                this.selfWechatView.setStatus(0);
            } else {
                this.selfWechatView.setStatus(1);
            }
            this.selfWechatView.invalidate();
        }
        // Every result, including code 1, is also forwarded to the hosted fragment, which is null
        // until showFragment has run.
        if (this.mCurrentFragment != null) {
            this.mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackClick() {
        // While the panel shows, back dismisses it, counted like "later",
        // instead of leaving the page.
        if (this.selfWechatView.getVisibility() == View.VISIBLE) {
            SS.reportCount(EmCountReportItem.ADD_SELF_WECHAT_GUIDE_ADD_LATER, 1);
            animateDown();
            return;
        }
        super.onBackClick();
    }

    /**
     * Only id 1 is handled. It finishes the activity directly, skipping onBackClick, so a visible
     * panel is neither animated nor counted.
     */
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }

    public void showFragment() {
        OutFriendAddMenuFragment fragment = new OutFriendAddMenuFragment();
        // fromType values 1, 2 and 3 pass through unchanged; any other value, for example 5,
        // becomes 0.
        int type = 0;
        if (this.launchParams.fromType == 1) {
            type = 1;
        } else if (this.launchParams.fromType == 2) {
            type = 2;
        } else if (this.launchParams.fromType == 3) {
            type = 3;
        }
        fragment.setFromType(type);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(2131299884, fragment, "");
        trans.show(fragment);
        fragment.showFragment();
        // The base helper receives the transaction before commit, with true as its flag.
        showStackFragment(trans, true);
        // Fall back to an asynchronous commit if the immediate one fails
        try {
            trans.commitNowAllowingStateLoss();
        } catch (Throwable err) {
            try {
                // The asynchronous commit runs later on the main thread; its exceptions are
                // swallowed as well.
                trans.commitAllowingStateLoss();
            } catch (Throwable th) {
            }
        }
        // Recorded so onActivityResult can forward results to this fragment.
        this.mCurrentFragment = fragment;
    }
}
