/*
 * Builds the settings screen for one mail conversation and routes every tap through a single
 * onClick keyed on view id. onCreateView first resolves the conversation from its id argument.
 * initUI then reads the stored mail tips flag and the conversation's sticky and muted states into
 * switch rows. The tips toggle is saved to the profile settings. Sticky and muted go through the
 * conversation service, whose callbacks reset each switch from the returned conversation. Other
 * rows start the corporate mail check, compose or search. Request codes 1 and 2 passed to
 * MailCheckHelper are handled in onActivityResult.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class MailSettinsFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView  = null;
    private CommonItemView tipsSwitchItem = null;//邮件到达提醒开关
    private CommonItemView stickyItem = null, mutedItem = null;
    private CommonItemView mailEntryItem = null, searchItem = null;
    /**
     * Null when the argument is missing or the lookup throws. The sticky and muted switches then
     * start unchecked and their taps return early.
     */
    private ConversationItem conversationInfo = null;

    /**
     * The area shown or collapsed with the mail tips switch; its visibility follows
     * tipsSwitchItem.
     */
    private ViewGroup tipsContainer = null;

    /**
     * Picks one of two dialogs. When MailHelper reports mail invalid, confirming runs
     * MailCheckHelper with requestCode. Otherwise confirming opens MailNotSupportActivity and
     * requestCode is unused.
     */
    private void showMailDialog(final int requestCode) {
        if (!MailHelper.isMailValid()) {
            final String message = ResourceUtil.getString(R.string.cad);
            final String positiveText = ResourceUtil.getString(R.string.cac);

            String title = ResourceUtil.getString(R.string.car);
            final String buttonTxt = ResourceUtil.getString(R.string.xu);
            DialogUtil.showDialog(getActivity(), title, message, positiveText, buttonTxt,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                MailCheckHelper.checkMailSatusAndJump(getActivity(), true, requestCode);
                            }
                        }
                    });
        } else {
            final String name = MK.service(IAccount.class).getLoginUserInfo(null).name;
            String message = ResourceUtil.getString(R.string.cah, name);
            final String positiveText = ResourceUtil.getString(R.string.cag);

            String title = ResourceUtil.getString(R.string.cai);
            final String buttonTxt = ResourceUtil.getString(R.string.xu);
            DialogUtil.showDialog(getActivity(), title, message, positiveText, buttonTxt,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                MailNotSupportActivity.start(getActivity());
                            }
                        }
                    });
        }
    }

    private void initUI() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.b7y);
        this.mTopBarView.setButton(1, R.drawable.th, 0);
        this.mTopBarView.setButton(2, 0, R.string.l4);
        this.mTopBarView.setOnButtonClickedListener(this);

        this.tipsSwitchItem = (CommonItemView) this.mRootView.findViewById(R.id.aui);
        this.tipsSwitchItem.setContentInfo(getString(R.string.c9k));
        // The accessory listener calls onClick with the item itself, so the R.id.aui test in
        // onClick matches. The sticky and muted rows use the same pattern.
        this.tipsSwitchItem.setAccessoryChecked(Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_RECV_MAIL_TIPS"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailSettinsFragment.this.onClick(tipsSwitchItem);
            }
        });
        this.tipsSwitchItem.setBottomDividerVisible(true);

        this.stickyItem = (CommonItemView) this.mRootView.findViewById(R.id.b8o);
        this.stickyItem.setContentInfo(getString(R.string.cd5));
        // With no conversation the switch shows unchecked, and onClick returns early for it, so it
        // cannot be changed.
        this.stickyItem.setAccessoryChecked(conversationInfo != null && conversationInfo.getConversation() != null ? conversationInfo.getConversation().getInfo().isStickied : false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailSettinsFragment.this.onClick(stickyItem);
            }
        });
        this.stickyItem.setBottomDividerVisible(true);
        this.stickyItem.setBottomDividerType(1);

        this.mutedItem = (CommonItemView) this.mRootView.findViewById(R.id.b7e);
        this.mutedItem.setContentInfo(getString(R.string.dab));
        this.mutedItem.setAccessoryChecked(conversationInfo != null && conversationInfo.getConversation() != null ? conversationInfo.getConversation().getIsInactive() : false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailSettinsFragment.this.onClick(mutedItem);
            }
        });

        this.mailEntryItem = (CommonItemView) this.mRootView.findViewById(R.id.b7b);
        this.mailEntryItem.setContentInfo(getString(R.string.dbc));
        this.mailEntryItem.setArrowVisible(true);
        // These rows use this fragment as a plain click listener, so onClick sees their own view
        // ids.
        this.mailEntryItem.setOnClickListener(this);
        this.mailEntryItem.setBottomDividerVisible(true);
        this.mailEntryItem.setBottomDividerType(1);

        this.searchItem = (CommonItemView) this.mRootView.findViewById(R.id.b8d);
        this.searchItem.setContentInfo(getString(R.string.dga));
        this.searchItem.setArrowVisible(true);
        this.searchItem.setOnClickListener(this);

        this.tipsContainer = (ViewGroup) this.mRootView.findViewById(R.id.aug);
        // The checked state was set just above from KEY_RECV_MAIL_TIPS, so this branch mirrors the
        // stored value.
        if (tipsSwitchItem.isChecked()) {
            this.tipsContainer.setVisibility(View.VISIBLE);
        } else {
            // Collapse the tips area immediately when the switch is off
            AnimatorSet animationSet = new AnimatorSet();
            // A zero-duration run of the collapse animation leaves the container scaled to 0 and
            // transparent with no visible transition. It stays VISIBLE, so the expand in onClick
            // can bring it back. Before the first layout pass getHeight() is 0, so the translation
            // here is 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tipsContainer, "scaleY", 1, 0.6f, 0);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(tipsContainer, "alpha", 1, 0.6f, 0);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.tipsContainer, "translationY", 0, -tipsContainer.getHeight() / 2);
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.playTogether(animatorY, animator, animatorAlpha);
            animationSet.setDuration(0);
            animationSet.start();
        }

        // The compose row is wired here without a field; onResume finds it again by id to hide it.
        this.mRootView.findViewById(R.id.b7d).setOnClickListener(this);
    }

    public void composeMail() {
        // If corporate mail is available the composer opens at once. Otherwise the dialog uses
        // request code 2, which onActivityResult answers by opening the composer on RESULT_OK.
        if (MailHelper.isCorpMailAvailabel()) {
            ComposeMailActivity.openCompose(getActivity(), null);
        } else {
            showMailDialog(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the one the corporate mail row passes. Both codes act only on RESULT_OK, so
        // any other result does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            MailRecvMsgListActivity.startMailRecvMsgListActivity();
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ComposeMailActivity.openCompose(getActivity(), null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.aui) {
            // The new state is the inverse of the one shown, and it is saved to the profile
            // settings before any animation starts.
            boolean checked = !tipsSwitchItem.isChecked();
            tipsSwitchItem.setChecked(checked);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_RECV_MAIL_TIPS", checked);
            if (checked) {
                // Made visible before animating so the expand can be seen, including after a
                // collapse that set it GONE.
                this.tipsContainer.setVisibility(View.VISIBLE);
                AnimatorSet animationSet = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(tipsContainer, "scaleY", 0, 0.6f, 1);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(tipsContainer, "alpha", 0, 0.6f, 1);
                // Slides down from half the container height above, for example from -80 to 0 for
                // a container 160 pixels tall. Scale and alpha go 0 to 0.6 to 1 over 160 ms.
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.tipsContainer, "translationY", -tipsContainer.getHeight() / 2, 0);
                animationSet.setInterpolator(new AccelerateInterpolator());
                animationSet.playTogether(animatorY, animator, animatorAlpha);
                animationSet.setDuration(160);
                animationSet.start();
            } else {
                AnimatorSet animationSet = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(tipsContainer, "scaleY", 1, 0.6f, 0);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(tipsContainer, "alpha", 1, 0.6f, 0);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.tipsContainer, "translationY", 0, -tipsContainer.getHeight() / 2);
                animationSet.setInterpolator(new AccelerateInterpolator());
                animationSet.playTogether(animatorY, animator, animatorAlpha);
                animationSet.setDuration(160);
                animationSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Re-checks the switch at the end, so re-enabling it during the 160 ms
                        // collapse does not leave the container hidden.
                        if (!tipsSwitchItem.isChecked())
                            tipsContainer.setVisibility(View.GONE);
                    }
                });
                animationSet.start();
                SS.e(78502205, "MailReminClose", 1);
            }
        } else if (id == R.id.b8o) { //置顶
            if (conversationInfo == null || conversationInfo.getConversation() == null)
                return;
            // Requests the opposite of the current sticky state; the switch is not changed until
            // the callback runs.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SetTop(conversationInfo.getConversation(), !conversationInfo.getConversation().getInfo().isStickied, new ISetConversationTopCallback() {
                @Override
                public void onResult(int code, Conversation conversation) {
                    if (code != 0) {
                        Logger.error("MailSettinsFragment", "set top error code " + code);
                        if (!NetworkUtil.isNetworkConnected()) {
                            ToastUtil.showToast(R.string.da_, 1);
                        }
                    }
                    // Runs for success and error codes alike. The switch takes whatever sticky
                    // state the returned conversation holds, and the toast appears only when the
                    // network is down.
                    stickyItem.setChecked(conversation.getInfo().isStickied);
                }
            });
        } else if (id == R.id.b7e) { //静音
            if (conversationInfo == null || conversationInfo.getConversation() == null)
                return;
            // Same pattern as the sticky toggle: request the opposite inactive state and let the
            // callback set mutedItem.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SetShield(conversationInfo.getConversation(), !conversationInfo.getConversation().getIsInactive(), new ISetShieldCallback() {
                @Override
                public void onResult(int code, Conversation conversation) {
                    if (code != 0) {
                        Logger.error("MailSettinsFragment", "conv active err " + code);
                        if (!NetworkUtil.isNetworkConnected()) {
                            ToastUtil.showToast(R.string.da_, 1);
                        }
                    }
                    mutedItem.setChecked(conversation.getIsInactive());
                }
            });
        } else if (id == R.id.b7b) { //企业邮箱
            MailCheckHelper.checkMailSatusAndJump(getActivity(), false, 1);
        } else if (id == R.id.b8d) { //搜索邮件
            // Adds the global search fragment to container R.id.b0e, the same container
            // MailSettinsActivity uses for this fragment.
            addFragment(IContact.get().initGlobalSearchFragmentForMailSetting(), R.id.b0e);
            SS.e(78502205, "mailsearch_mail_clicksearch", 1);
        } else if (id == R.id.b7d) { //撰写邮件
            composeMail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.mx, null);
        try {
            // A missing key reads as id 0. A null arguments bundle or a failed lookup throws, is
            // swallowed here, and leaves conversationInfo null.
            long conversationId = getArguments().getLong("extra_key_conversation_id", 0L);
            this.conversationInfo = IConversation.get().getConversationItem(conversationId);
        } catch (Throwable e) {
            ;
        }
        // initUI runs after the lookup because it reads conversationInfo to set the sticky and
        // muted switches.
        initUI();
        return this.mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the views exist. When ISetting reports app 10004 not open,
        // the mail entry, search and compose rows are hidden.
        if (!ISetting.get().isAppOpen(10004)) {
            ViewUtils.hideView(this.mailEntryItem);
            ViewUtils.hideView(this.searchItem);
            ViewUtils.hideView(this.mRootView.findViewById(R.id.b7d));
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // Button 1 carries the back icon; the other top bar button is not handled.
        if (buttonId == 1) {
            onBackClick();
        }
    }
}
