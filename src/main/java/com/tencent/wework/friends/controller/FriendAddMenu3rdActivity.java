/*
 * Hosts an add-friend menu fragment under a top bar, plus an overlay view (selfWechatView) that
 * offers to send an invite for the user's own WeChat. Launch parameters travel as a parcelable
 * extra written by createIntent and read back in initData; initView then builds the top bar, adds
 * the fragment and hides the overlay. The overlay's first button runs a network check and then
 * sendInvite, whose server callback feeds handleAddResult; success slides the overlay away one
 * second later. The second button, the icon and back while the overlay is visible all call
 * animateDown, which the isInAnimateDown flag keeps from running twice at once.
 */
package com.tencent.wework.friends.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.views.FriendsAddSelfWechatView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import android.support.v4.app.FragmentTransaction;
import unnamed.ContactActions;

public class FriendAddMenu3rdActivity extends FriendAddMenuBaseActivity implements TopBarView.OnTopBarButtonClickListener {
    protected TopBarView mTopBarView;
    /**
     * Starts as an empty params object so it is never null; initData replaces it with the intent
     * extra and falls back to a fresh object when the extra is missing, so setupTopBar,
     * showFragment and initView can read its fields without null checks.
     */
    private FriendAddMenu3rdActivity_Params launchParams = new FriendAddMenu3rdActivity_Params();
    /**
     * True from the start of the slide-down animation until its end; animateDown returns early
     * while it is set, so a second tap during the 200 ms slide starts no second animation.
     */
    private boolean isInAnimateDown = false;

    public FriendAddMenu3rdActivity() {
    }

    /**
     * The key written here must match the one initData reads, or the activity falls back to
     * default params.
     */
    public static Intent createIntent(Context context, FriendAddMenu3rdActivity_Params friendAddMenu3rdActivity_Params) {
        Intent intent = new Intent(context, FriendAddMenu3rdActivity.class);
        intent.putExtra("extra_key_intent_data_params", friendAddMenu3rdActivity_Params);
        return intent;
    }

    private void setupTopBar() {
        // The resource string is the default title; a non-empty pageTitle from the launch params
        // replaces it, while a null or empty one keeps the default.
        String title = ResourceUtil.getString(2131823762);
        if (this.launchParams != null && !StringUtil.isEmpty(this.launchParams.pageTitle)) {
            title = this.launchParams.pageTitle;
        }
        // Slot 1 gets an icon and slot 2 the title text; onTopBarViewButtonClicked acts only on id
        // 1, by finishing.
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, title);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * errorCode is the OperateContact result code and 0 means success. errorMsg is the accompanying message,
     * shown for some non-zero codes.
     */
    private void handleAddResult(int errorCode, String errorMsg) {
        // Success shows a toast, records the add, publishes a topic on the message center, reports
        // the count, and slides the overlay away one second later through animateDown.
        if (errorCode == 0) {
            ToastUtil.showIconToast(ResourceUtil.getString(2131828134), 2131234364);
            ContactActions.markSelfWechatAdded();
            ResourceUtil.getMessageCenter().publish("FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS", 0, 0, 0, null);
            SS.report(SS.EmCountReportItem.ADD_SELF_WECHAT_GUIDE_APPLY_SUC, 1);
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FriendAddMenu3rdActivity.this.animateDown();
                }
            }, 1000L);
            return;
        }
        if (errorCode == 6101) {
            // offer to bind WeChat before retrying
            DialogUtil.showDialog(this, ResourceUtil.getString(2131822827), ResourceUtil.getString(2131822826), ResourceUtil.getString(2131823778), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // A successful bind (code 0) only shows a toast and refreshes the
                        // account's WeChat info; the invite is not resent here, so the user has to
                        // tap the button again.
                        IEnterpriseMgr.get().doBindWeixin(FriendAddMenu3rdActivity.this, false, new ILoginCallback() {
                            @Override
                            public void onLogin(int code, int type, int subCode) {
                                Logger.debug("FriendAddMenu3rdActivity", new Object[]{"doBindWeixin()...", code, subCode});
                                if (code == 0) {
                                    ToastUtil.showToast(ResourceUtil.getString(2131829384));
                                    MK.service(IAccount.class).updateWxInfo();
                                }
                            }
                        });
                    }
                }
            });
            return;
        }
        // Codes 215 and 216 hand the server's errorMsg to dedicated dialogs instead of the generic
        // handling below.
        if (errorCode == 215) {
            ICustomerService.get().showCustomerAtTheLimitToAddDialog(this, errorMsg, null);
            return;
        }
        if (errorCode == 216) {
            ContactActions.showExpandCustomerLimitDialog(this, errorMsg);
            return;
        }
        // 219 shows errorMsg with a single button. Other codes show errorMsg if it is non-empty, otherwise a
        // generic error toast.
        if (errorCode == 219) {
            DialogUtil.showDialog(this, null, errorMsg, ResourceUtil.getString(2131823745), null, null, null);
        } else if (!StringUtil.isEmpty(errorMsg)) {
            DialogUtil.showDialog(this, null, errorMsg, ResourceUtil.getString(2131823994), null);
        } else {
            ToastUtil.showIconToast(ResourceUtil.getString(2131832092), 2131234278);
        }
    }

    private void animateDown() {
        // Does nothing while a slide is already running, or when the overlay view was never bound.
        if (this.isInAnimateDown || this.selfWechatView == null) {
            return;
        }
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101669)));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        // Both animators run together over 200 ms: the view moves down by its own height from its
        // current offset while alpha falls from 1 to 0; for example, with translationY 0 and a
        // height of 600 px it ends at 600 and is fully transparent.
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.selfWechatView, "translationY", this.selfWechatView.getTranslationY(), this.selfWechatView.getTranslationY() + this.selfWechatView.getHeight()), ObjectAnimator.ofFloat(this.selfWechatView, "alpha", 1.0f, 0.0f));
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                FriendAddMenu3rdActivity.this.isInAnimateDown = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the flag here lets a later animateDown call run again.
                FriendAddMenu3rdActivity.this.isInAnimateDown = false;
                // The view is hidden only once the slide has finished.
                FriendAddMenu3rdActivity.this.selfWechatView.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * The attempt is reported before any check, so it is counted even when a later gate stops the
     * send.
     */
    private void sendInvite() {
        SS.report(SS.EmCountReportItem.ADD_SELF_WECHAT_GUIDE_ADD_APPLY, 1);
        // Gates run in order: the corp must allow external friends, then WeChat must be bound;
        // when checkWechatBind returns false the method does nothing more.
        if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            ContactActions.showNotAllowAddOutFriendDialog2(this);
        } else if (!IEnterpriseMgr.get().checkWechatBind(this, ResourceUtil.getString(2131822821))) {
        } else {
            // A failed real-name check for the login user stops the send before any progress UI
            // appears.
            if (!ContactActions.realNameCheck(this, MK.service(IAccount.class).getLoginUserInfo(null), 0, 2131827296, 2131825400)) {
                return;
            }
            // The progress shown here is dismissed at the top of the callback, before
            // handleAddResult, so each result path runs with the progress already gone.
            showProgress(ResourceUtil.getString(2131832099));
            User loginUser = MK.service(IAccount.class).getLoginUser();
            // Sends operation type 14 built from the login user's own data; the other constants
            // are passed through unchanged, and the result code and message go straight to
            // handleAddResult.
            ContactService.getService().OperateContact(14, ContactActions.buildOperateData(loginUser), loginUser, 110, true, true, 0, new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg) {
                    FriendAddMenu3rdActivity.this.dismissProgress();
                    FriendAddMenu3rdActivity.this.handleAddResult(errorCode, errorMsg);
                    Logger.log("FriendAddMenu3rdActivity", new Object[]{"handleSendInvite()", "ContactService.OPERATE_TYPE_SEND_MSG->onResult:", errorCode, errorMsg});
                }
            });
        }
    }

    @Override
    public void bindView() {
        // selfWechatView is the base class field; binding it here is required before initView's
        // hideSelfWechatView and before any animateDown or onActivityResult call touches it.
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.selfWechatView = (FriendsAddSelfWechatView) findViewById(2131296450);
    }

    @Override
    public void onIconClick() {
        animateDown();
    }

    @Override
    public void onFirstButtonClick() {
        // Without a connection only a toast is shown and no invite is attempted.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(ResourceUtil.getString(2131830589));
        } else {
            sendInvite();
        }
    }

    @Override
    public void onSecondButtonClick() {
        SS.report(SS.EmCountReportItem.ADD_SELF_WECHAT_GUIDE_ADD_LATER, 1);
        animateDown();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // The extra is read under the key that createIntent writes.
        if (getIntent() != null) {
            this.launchParams = (FriendAddMenu3rdActivity_Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (this.launchParams == null) {
            this.launchParams = new FriendAddMenu3rdActivity_Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly and null is returned, so no inflated view is handed back to
        // the caller.
        setContentView(2131494465);
        return null;
    }

    @Override
    public void initView() {
        // Order matters: the top bar needs launchParams from initData, and hideSelfWechatView
        // needs the overlay bound in bindView.
        super.initView();
        setupTopBar();
        showFragment();
        hideSelfWechatView(this.launchParams.isShowTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For request code 1, result code 2 sets overlay status 1 and any other result sets status
        // 0; for example, RESULT_OK (-1) gives status 0. Every result is then passed to the
        // current fragment and to the superclass.
        if (requestCode == 1) {
            if (resultCode != 2) {
                this.selfWechatView.setStatus(0);
            } else {
                this.selfWechatView.setStatus(1);
            }
            this.selfWechatView.invalidate();
        }
        if (this.mCurrentFragment != null) {
            this.mCurrentFragment.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackClick() {
        // Back while the overlay shows dismisses it and counts as "later",
        // instead of leaving.
        if (this.selfWechatView.getVisibility() == View.VISIBLE) {
            SS.report(SS.EmCountReportItem.ADD_SELF_WECHAT_GUIDE_ADD_LATER, 1);
            animateDown();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button 1 (the icon slot) finishes the activity; clicks on the title slot are
        // ignored.
        if (buttonId == 1) {
            finish();
        }
    }

    public void showFragment() {
        OutFriendAddMenuV3Fragment outFriendAddMenuV3Fragment = new OutFriendAddMenuV3Fragment();
        // fromType values 1, 2 and 3 pass through unchanged; any other value, such as 0 or 5,
        // becomes 0.
        outFriendAddMenuV3Fragment.setFromType(this.launchParams.fromType == 1 ? 1 : this.launchParams.fromType == 2 ? 2 : this.launchParams.fromType == 3 ? 3 : 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added into its container with an empty tag and shown, and the same
        // transaction goes to showStackFragment before it is committed.
        transaction.add(2131299884, outFriendAddMenuV3Fragment, "");
        transaction.show(outFriendAddMenuV3Fragment);
        outFriendAddMenuV3Fragment.showFragment();
        showStackFragment(transaction, true);
        // Commits synchronously first; if that throws, it retries with an asynchronous commit, and
        // a second failure is swallowed. mCurrentFragment is assigned either way, so
        // onActivityResult forwards to it.
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            try {
                transaction.commitAllowingStateLoss();
            } catch (Throwable ignored) {
            }
        }
        this.mCurrentFragment = outFriendAddMenuV3Fragment;
    }
}
