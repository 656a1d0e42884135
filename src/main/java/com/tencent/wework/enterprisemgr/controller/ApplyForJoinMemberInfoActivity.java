/*
 * Shows one join application picked on an earlier screen and lets the user agree to it or refuse
 * it. The entry arrives through EnterpriseSelectionManager; initData reads it and starts an
 * asynchronous load of pending applications, and updateView then fills the top bar and card from
 * it, so bindView and initData must have run before initView. Agree goes straight to
 * EnterpriseManager, while refuse first asks for confirmation. On success, onApplyHandled shows a
 * toast and closes this page, and if another pending application is in the loaded list it reopens
 * the same page on that one.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.MemberApplyInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ApplyMemberEntity;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.ApplyMemberListCallback;
import unnamed.EnterpriseCheckHelper;

public class ApplyForJoinMemberInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener{
	private TopBarView mTopBarView = null;
	private MemberApplyInfoCardView cardView = null;
	private TextView agreeButton = null;
	private TextView refuseButton = null;
    private View statusContainer = null;
    private TextView statusText = null;
    private TextView reasonText = null;
    private TextView timeText = null;

    /**
     * The application shown; onApplyHandled replaces it when moving on to the next one.
     */
    private ApplyMemberEntity applyMember = null;
    /**
     * Pending applications from the last successful load. It stays empty until the load returns,
     * and onApplyHandled counts entries in it and picks the next one from it.
     */
    private List<ApplyMemberEntity> applyMembers = new ArrayList<ApplyMemberEntity>();


	@Override
	public void onClick(View view) {
		final int id = view.getId();
		// Both action buttons share this listener, which bindMemberInfo sets only for status 1.
		if (id == R.id.btn_contact_detail_operate){
		    agreeCurrentApply();
		} else if (id == R.id.btn_contact_detail_operate_sub){
		    showRefuseConfirm();
        }
	}
	
	/**
	 * Fills the card and picks the controls by status: status 1 gets the agree and refuse buttons,
	 * and every other value gets the status panel instead.
	 */
	private void bindMemberInfo() {
        if(applyMember == null) {
            return;
        }
        int status = applyMember.getApplyStatus();
        cardView.setPhotoImage(applyMember.getPhotoUrl());
        cardView.setContentLine1TextView(applyMember.getName());
        // without a mobile number the e-mail is shown instead
        if(StringUtil.isEmpty(applyMember.getMobile())) {
            cardView.setContentLine3TextView(applyMember.getEmail());
        }
        // The second content line always gets the mobile number, even when it is empty; the third
        // line is set only in the e-mail case above.
        cardView.setContentLine2TextView(applyMember.getMobile());
        cardView.setFooterRemarkTextView(applyMember.getRemark());

        if(status == 1) {
            statusContainer.setVisibility(View.GONE);
            agreeButton.setVisibility(View.VISIBLE);
            agreeButton.setText(R.string.btn_application_agree);
            agreeButton.setOnClickListener(this);
            refuseButton.setVisibility(View.VISIBLE);
            refuseButton.setText(R.string.btn_application_refuse);
            refuseButton.setOnClickListener(this);
        } else {
            statusContainer.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            reasonText.setVisibility(View.VISIBLE);

            // The apply time is scaled by 1000 to milliseconds; the long literal keeps the product
            // in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
            timeText.setText(StringUtil.formatTime("yyyy-MM-dd HH:mm:ss", applyMember.getApplyTime() * 1000L));
            reasonText.setText(applyMember.getApplyReason());


            if(status == 2) {
                statusText.setTextColor(ResourceUtil.getColor(R.color.f4));
                statusText.setText(ResourceUtil.getString(R.string.apply_already_agreed));
                timeText.setVisibility(View.VISIBLE);
            } else if(status == 5) {
                statusText.setTextColor(ResourceUtil.getColor(R.color.w));
                statusText.setText(ResourceUtil.getString(R.string.apply_already_handled_others));
                timeText.setVisibility(View.GONE);
            } else {
                statusText.setTextColor(ResourceUtil.getColor(R.color.f10));
                statusText.setText(ResourceUtil.getString(R.string.btn_application_refused));
                timeText.setVisibility(View.VISIBLE);
            }
        }
	}


	/**
	 * Keeps only non-null entries with status 1. A null or empty result returns without touching
	 * applyMembers, so the field keeps its earlier contents.
	 */
	private void onApplyMembersReady(final ArrayList<ApplyMemberEntity> pApplyMembers) {
		List<ApplyMemberEntity> tmpApplyMembers = new ArrayList<ApplyMemberEntity>();
		if ((pApplyMembers != null) && (pApplyMembers.size() > 0)) {
			Logger.d("ApplyForJoinMemberInfoActivity", "notifyDataPrepared()...", pApplyMembers.size());
			for (ApplyMemberEntity e : pApplyMembers) {
				if ((e == null) || (e.getApplyStatus() != 1)) {
					continue;
				}
				tmpApplyMembers.add(e);
			}
			applyMembers = new ArrayList<ApplyMemberEntity>(tmpApplyMembers);
		} else {
			Logger.d("ApplyForJoinMemberInfoActivity", "notifyDataPrepared()...applyMembers.size() <= 0");
			return;
		}
	}
	
	private void loadApplyMembers() {
		EnterpriseManager.getInstance().getApplyMemberList(new ApplyMemberListCallback() {
			@Override
			public void onResult(int errorCode, ArrayList<ApplyMemberEntity> applyMembers) {
		        // On a non-zero error, applyMembers stays as it was (empty at first), and
		        // onApplyHandled then finds no next application.
		        if (errorCode != 0) {
		            Logger.d("ApplyForJoinMemberInfoActivity", "GetMyFileDataNextList() onResult(): errorCode=", errorCode);
		            return;
		        }
		        onApplyMembersReady(applyMembers);
			}
			
		});
	}


    /**
     * The Intent carries no extras; the new instance reads the entity back from
     * EnterpriseSelectionManager in initData.
     */
    private void openMemberInfo(final ApplyMemberEntity applyMemberEntity) {
        if(applyMemberEntity == null) {
            return;
        }

        EnterpriseSelectionManager.getInstance().setSelectedApplyMemberEntity(applyMemberEntity);
        startActivity(new Intent(this, ApplyForJoinMemberInfoActivity.class));
    }

    private void agreeCurrentApply() {
	    // When the helper asks to interrupt, nothing is sent and the page stays as it is.
	    if(EnterpriseCheckHelper.shouldInterruptApply(this)) {
	        return;
        }
        SS.e(78502577, "checkApplication_profile_agree", 1);

        EnterpriseManager.getInstance().agreeApply(this, applyMember, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.t("ApplyForJoinMemberInfoActivity", "agreeApply errCode:", errorCode);
                // On failure the page keeps showing the same application.
                if(errorCode != 0) {
                    return;
                }

                onApplyHandled(true);
            }
        });

    }

    private void showRefuseConfirm() {
        DialogUtil.showDialog(ApplyForJoinMemberInfoActivity.this, null,
                ResourceUtil.getString(R.string.application_refuse_tips),
                ResourceUtil.getString(R.string.btn_application_refuse),
                ResourceUtil.getString(R.string.button_title_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button refuses; any other button does nothing here.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            refuseCurrentApply();
                        }
                    }
                });
    }

    private void refuseCurrentApply() {
        if(EnterpriseCheckHelper.shouldInterruptApply(this)) {
            return;
        }
        SS.e(78502577, "checkApplication_profile_refuse", 1);

        EnterpriseManager.getInstance().refuseApply(this, applyMember, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.t("ApplyForJoinMemberInfoActivity", "refuseApply errCode:", errorCode);
                if(errorCode != 0) {
                    return;
                }
                onApplyHandled(false);
            }
        });
    }



    private void initTopBarView() {
		// Button 1 is the back icon, handled in onTopBarViewButtonClicked; button 2 shows the
		// applicant's name when there is an entry.
		mTopBarView.setButton(1,
                R.drawable.navbar_icon_back,
                0);
		if(applyMember != null) {
			mTopBarView.setButton(2,
					0,
					applyMember.getName());			
		}
        mTopBarView.setOnButtonClickedListener(this);
	}

    /**
     * Called only after a successful agree or refuse. It toasts how many pending applications
     * remain and moves to the next one, or just closes the page when there is none.
     */
    private void onApplyHandled(boolean agree) {
        if ((applyMembers == null)) {
            finish();
            return;
        }

        // pending applications left besides the one just handled
        int unReadCount = 0;
        for (int i = 0; i < applyMembers.size(); ++i) {
            if (applyMembers.get(i).getApplyStatus() == 1) {
                unReadCount += 1;
            }
        }
        // The local list is not refreshed after the request, so the handled entry is still counted
        // and is taken off here. With three pending entries including the current one, the count
        // is 2; with an empty list it becomes -1.
        unReadCount = unReadCount - 1;
        boolean moveToNext = false;

        // Picks the first pending entry, in list order, whose apply id differs from the current
        // one.
        for (int i = 0; i < applyMembers.size(); ++i) {
            ApplyMemberEntity applyMemberEntity = applyMembers.get(i);
            if ((applyMemberEntity.getApplyId() != applyMember.getApplyId()) && (applyMemberEntity.getApplyStatus() == 1)) {
                applyMember = applyMemberEntity;
                moveToNext = true;
                break;
            }
        }

        // A count of zero or less, including -1 from an empty list, shows the plain agreed or
        // refused message instead of the count.
        if(unReadCount > 0) {
            if(agree) {
                ToastUtil.showFormatToast(R.string.application_agree_success_tips, unReadCount);
            } else {
                ToastUtil.showFormatToast(R.string.application_refuse_success_tips, unReadCount);
            }
        } else {
            if(agree) {
                ToastUtil.showFormatToast(R.string.apply_already_agreed, unReadCount);
			} else {
                ToastUtil.showToast(R.string.btn_application_refused);
			}

        }

        if (!moveToNext) {
            finish();
        } else {
            // This page is finished either way; when a next entry was found, a fresh instance of
            // this activity is opened for it.
            finish();
            openMemberInfo(applyMember);
        }
	}
	
	private void updateView() {
		this.initTopBarView();
		this.bindMemberInfo();
	}

	
    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.findViewById(R.id.topbar);
        
		this.cardView = (MemberApplyInfoCardView) this.findViewById(R.id.member_apply_cardview);
		this.agreeButton = (TextView) this.findViewById(R.id.btn_contact_detail_operate);
		this.refuseButton = (TextView) this.findViewById(R.id.btn_contact_detail_operate_sub);
		this.statusContainer = this.findViewById(R.id.status_container);
		this.statusText = (TextView)this.findViewById(R.id.apply_status);
        this.reasonText = (TextView)this.findViewById(R.id.apply_reason);
        this.timeText = (TextView)this.findViewById(R.id.apply_time);
    }


	@Override
    public void initData(Context ctx, AttributeSet attr) {
		super.initData(ctx, attr);

        // Whoever starts this page must set the entry in EnterpriseSelectionManager first; without
        // one the page closes at once.
        applyMember  = EnterpriseSelectionManager.getInstance().getSelectedApplyMemberEntity();
        if (applyMember == null) {
            finish();
            return;
        }
        // The list arrives later through the callback, so acting on an application before it
        // returns sees an empty applyMembers.
        loadApplyMembers();
    }
    
	@Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.setContentView(R.layout.enterprise_more_setting_apply_for_join_member_info_activity);
        // setContentView installs the layout, so no view is returned.
        return null;
    }

	@Override
    public void initView() {
        super.initView();
        this.updateView();
    }
	
	
	@Override
	public void onTopBarViewButtonClicked(View view, int buttonId) {
		if(buttonId == 1) {
			this.finish();
		}
	}

}
