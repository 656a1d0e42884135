/*
 * Lists join applications and routes taps to the matching detail pages. Loading and view updates
 * go through mHandler. doRequestData posts a request message, loadApplyMembers fetches the list,
 * and onApplyMembersReady stores it and posts a notify message. The handler then hands the list to
 * the adapter and toggles the list against the empty view. A request is made in initData and again
 * from onResume once the enterprise refresh calls back. Agree buttons in rows call back into
 * onAgreeClicked, and onDestroy marks every loaded record as read.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ApplyMemberEntity;
import unnamed.ApplyMemberAdapter;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseResultCallback;
import unnamed.ApplyMemberListCallback;
import unnamed.EnterpriseCheckHelper;
import unnamed.EnterpriseEntity;

public class ApplyForJoinMemberListActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, ApplyMemberAdapter.OnActionListener{
	private TopBarView mTopBarView = null;
	private SuperListView listView = null;
	private EmptyView emptyView = null;
	private ApplyMemberAdapter adapter = null;
	/**
	 * Latest loaded applications. The handler hands this list to the adapter, and markRecordsRead
	 * reads it again on destroy.
	 */
	private List<ApplyMemberEntity> applyMembers = new ArrayList<ApplyMemberEntity>();


    /**
     * Created with no Looper argument, so handleMessage runs on the thread that created the
     * activity, whatever thread the data callbacks arrive on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UI_MSG_NOTIFY_ADAPTER_RUN: {
                    if (adapter != null) {
                        adapter.updateData(applyMembers);
                    }
                    // Runs after updateData so the empty-view check sees the new count.
                    refreshView();
                }
                break;
                case UI_MSG_REQ_DATA: {
                    loadApplyMembers();
                }
                break;
            }
        }
    };


	private void closePage() {
		this.finish();
	}


	/**
	 * Drops null entries but, unlike the info page, keeps every status. Both branches post a
	 * notify message; a null or empty result leaves applyMembers as it was.
	 */
	private void onApplyMembersReady(final ArrayList<ApplyMemberEntity> pApplyMembers) {
		List<ApplyMemberEntity> tmpApplyMembers = new ArrayList<ApplyMemberEntity>();
        if ((pApplyMembers != null) && (pApplyMembers.size() > 0)) {
            Logger.d("ApplyForJoinMemberListActivity", "notifyDataPrepared()...", pApplyMembers.size());
            for (ApplyMemberEntity e : pApplyMembers) {
                if ((e == null)) {
                    continue;
                }
                tmpApplyMembers.add(e);
            }
            applyMembers = new ArrayList<ApplyMemberEntity>(tmpApplyMembers);

            // Removing any queued notify message before sending keeps at most one pending, so
            // rapid results cause a single adapter update.
            mHandler.removeMessages(UI_MSG_NOTIFY_ADAPTER_RUN);
            mHandler.sendEmptyMessage(UI_MSG_NOTIFY_ADAPTER_RUN);
        } else {
            Logger.d("ApplyForJoinMemberListActivity", "notifyDataPrepared()...applyMembers.size() <= 0");
            mHandler.removeMessages(UI_MSG_NOTIFY_ADAPTER_RUN);
            mHandler.sendEmptyMessage(UI_MSG_NOTIFY_ADAPTER_RUN);
            return;
        }
	}
	
	private void loadApplyMembers() {
		EnterpriseManager.getInstance().getApplyMemberList(new ApplyMemberListCallback() {
			@Override
			public void onResult(int errorCode, ArrayList<ApplyMemberEntity> applyMembers) {
		        Logger.d("ApplyForJoinMemberListActivity", "requestData() -> getApplyMemberList()-> onResult(): errorCode=", errorCode);
		        // On error nothing is posted, so the list and the adapter keep their previous
		        // data.
		        if (errorCode != 0) {
		            return;
		        }
		        
                onApplyMembersReady(applyMembers);
			}
		});
	}

    /**
     * Resolves the applicant's vid to a User and opens the contact detail page for the first
     * match; errors and empty results are dropped without feedback.
     */
    private void jumpToContactDetail(final ApplyMemberEntity applyMember) {
        long vid = applyMember.getVid();

        final IUserManager userManager = IUserManager.get();
        IGetUserByIdCallback iGetUserByIdCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                Logger.d("ApplyForJoinMemberListActivity", "jumpToContactDetailPage() -> GetUserById -> onResult()", errorCode);
                if (errorCode != 0) {
                    return;
                }
                if ((users == null) || (users.length <= 0)) {
                    return;
                }
                IContact.get().startContactDetailActivity(ApplyForJoinMemberListActivity.this, users[0], -1L, new UserSceneType(4, 0L));
            }
        };
        userManager.getUserByIdWithScene(new long[]{vid}, 4, 0L, iGetUserByIdCallback);
    }

    /**
     * A plain Intent with no extras; this page needs nothing from its caller.
     */
    public static Intent createIntent(final Context pContext) {
        Intent retIntent = new Intent(pContext, ApplyForJoinMemberListActivity.class);
        return retIntent;
    }




    @Override
    public void bindView() {
		super.bindView();
		mTopBarView = (TopBarView) this.findViewById(R.id.topbar);
		mTopBarView.setButton(1,
						  R.drawable.navbar_icon_back,
						  0);
		mTopBarView.setButton(2,
      						  0,
						  R.string.enterprise_more_setting_item_apply_for_join);
		mTopBarView.setOnButtonClickedListener(this);
		
		listView = (SuperListView) this.findViewById(R.id.notifications_list);
		emptyView = (EmptyView) this.findViewById(R.id.empty_tips);
    }
    
	@Override
    public void initData(Context ctx, AttributeSet attr) {
		super.initData(ctx, attr);
		
		Intent intent = this.getIntent();
		
        this.adapter = new ApplyMemberAdapter(this, this);

        // Starts from an empty list; the handler serves the request itself later.
        applyMembers.clear();
        doRequestData();
    }
    
	@Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.setContentView(R.layout.enterprise_more_setting_apply_for_join_member_list_activity);
        return null;
    }
	
    private void bindListView() {
    	this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);    
    }
    
    @Override
    public void initView() {
        super.initView();
        this.bindListView(); 
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.markRecordsRead();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	final ApplyMemberEntity applyMemberEntity = this.adapter.getApplyMember(position);
    	if(applyMemberEntity == null) {
    		return;
    	}
    	final int applyStatus = applyMemberEntity.getApplyStatus();
    	// Statuses 2 and 6 open the applicant's contact page. Any other status opens
    	// ApplyForJoinMemberInfoActivity, which receives the entry through
    	// EnterpriseSelectionManager because the Intent has no extras.
    	if(applyStatus == 2 || applyStatus == 6) {
            this.jumpToContactDetail(applyMemberEntity);
            return;
        }

        EnterpriseSelectionManager.getInstance().setSelectedApplyMemberEntity(applyMemberEntity);
        startActivity(new Intent(ApplyForJoinMemberListActivity.this, ApplyForJoinMemberInfoActivity.class));

	}

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the page comes back to the front, for example after the info
        // page has agreed to or refused an application.
        this.refreshEnterpriseInfo();
    }

    @Override
	public void onTopBarViewButtonClicked(View view, int buttonId) {
		if(buttonId == 1) {
			this.closePage();
		}
	}
	
	/**
	 * Needs the adapter from initData. A count of 0 shows only the empty view, and any other count
	 * shows only the list.
	 */
	@Override
	public void refreshView() {
		super.refreshView();
		
    	if(this.adapter.getCount() == 0) {
    		this.emptyView.setVisibility(View.VISIBLE);
    		this.listView.setVisibility(View.GONE);
    	} else {
    		this.emptyView.setVisibility(View.GONE);
    		this.listView.setVisibility(View.VISIBLE);
    	}
	}


    /**
     * Sends the ids of every loaded record, of any status, in one call. Nothing is sent when the
     * list is empty, and the result is only logged.
     */
    private void markRecordsRead() {
        if ((applyMembers == null) || (applyMembers.size() <= 0)) {
            return;
        }
        Logger.d("ApplyForJoinMemberListActivity", "markApplyRecordReaded()...size=", applyMembers.size());
        List<Long> applyIds = new ArrayList<Long>();
        for (ApplyMemberEntity e : applyMembers) {
            applyIds.add(e.getApplyId());
        }
        EnterpriseManager.getInstance().markApplyRecordRead(applyIds, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d("ApplyForJoinMemberListActivity", "markApplyRecordReaded()--> onResult(): errorCode=", errorCode);
            }
        });
    }

    private void refreshEnterpriseInfo() {
        final EnterpriseEntity currentEnterprise = EnterpriseManager.getInstance().getCurrentEnterprise();
        EnterpriseManager.getInstance().refreshEnterpriseInfo(currentEnterprise, new EnterpriseResultCallback() {
            @Override
            public void onResult(int errorCode, EnterpriseEntity enterpriseEntity) {
                Logger.d("ApplyForJoinMemberListActivity", "refreshCurrentEnterpriseInfo()...", errorCode);
                // Requests the list whatever errorCode says, so a failed enterprise refresh still
                // leads to a reload.
                doRequestData();
            }
        });
    }

    private void doRequestData() {
        // Collapses repeated requests, for example from initData and onResume close together, into
        // one queued load.
        mHandler.removeMessages(UI_MSG_REQ_DATA);
        mHandler.sendEmptyMessage(UI_MSG_REQ_DATA);
    }


    /**
     * Called by the adapter's agree button. On success the rows are redrawn from the current data
     * without refetching; on failure only an error is logged.
     */
    @Override
    public void onAgreeClicked(View view, final ApplyMemberEntity pApplyMember) {
        if(EnterpriseCheckHelper.shouldInterruptApply(this)) {
            return;
        }

        EnterpriseManager.getInstance().agreeApply(this, pApplyMember, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                if (errCode != 0) {
                    Logger.e("ApplyForJoinMemberListActivity", "click pass ,errcode:", errCode);
                    return;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Message codes for mHandler; distinct values let removeMessages drop one kind without
     * touching the other.
     */
    private static final int UI_MSG_NOTIFY_ADAPTER_RUN = 0x0100;
    private static final int UI_MSG_REQ_DATA = 0x0101;
}
