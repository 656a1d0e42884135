/*
 * Shows one blacklisted address and lets the user remove it. The caller sets the address, and
 * initUI then shows it and sends the top bar's back button and the btb view to this fragment.
 * Tapping btb opens a confirm dialog. On the positive answer the address is removed from the
 * current user's blacklist, the calling fragment is refreshed and the screen closes.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;

import java.lang.ref.WeakReference;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.BlackListChecker;

/**
 * Detail screen for one blacklisted address. Call setEmailAddr before the view is created, because
 * initUI shows emailAddr at that point.
 */
public class MailSettingBlackListItemFragment extends SuperFragment implements OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Filled only by setEmailAddr. If that is never called, both the item view and the dialog text
     * are given null.
     */
    private String emailAddr;
    private TopBarView mTopBarView = null;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(2131494260, null);
        ViewUtils.setupView(this.mRootView);
        initUI();
        return this.mRootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Uses the same top-bar setup as the list screen but adds no search button, so only ids 1 and
     * 2 exist here.
     */
    private void initUI() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.f1p);
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131829703);
        this.mTopBarView.setOnButtonClickedListener(this);
        ((CommonItemView) this.mRootView.findViewById(R.id.bt1)).setContentInfo(this.emailAddr);
        // Only the btb view gets this listener, so onClick always means a delete request.
        ViewUtils.setOnClickListeners(this.mRootView, this, new int[]{R.id.btb});
    }

    /**
     * Only button 1 acts. Button 2 is the title and is ignored.
     */
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                onBackClick();
                return;
            default:
                return;
        }
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public void onClick(View v) {
        // The message string is formatted with emailAddr. Nothing is removed until the user
        // answers the dialog.
        DialogUtil.showConfirm(getActivity(), null, ResourceUtil.getString(2131829495, this.emailAddr), ResourceUtil.getString(2131829493), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // -1 is the dialog's positive button; any other choice leaves the address in the
                // blacklist.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Logger.t("MailSettingBlackListItemFragment", new Object[]{"onDeleteEmailAddr:", MailSettingBlackListItemFragment.this.emailAddr});
                    // The removal uses the same current-user key that the list screen's
                    // refreshView reads, so the refreshed list no longer contains this address.
                    BlackListChecker.removeAddress(BlackListChecker.getCurrentUserKey(), MailSettingBlackListItemFragment.this.emailAddr);
                    // A missing or failing refresh of the calling fragment is ignored so the
                    // screen still closes after the removal.
                    try {
                        WeakReference callingFragment = MailSettingBlackListItemFragment.this.getCallingFragment();
                        if (!(callingFragment == null || callingFragment.get() == null)) {
                            ((SuperFragment) callingFragment.get()).refreshView();
                        }
                    } catch (Exception e) {
                    }
                    // Runs only on the positive answer, after the removal and the refresh attempt,
                    // so a cancelled dialog keeps this screen open.
                    MailSettingBlackListItemFragment.this.onBackClick();
                }
            }
        });
    }
}
