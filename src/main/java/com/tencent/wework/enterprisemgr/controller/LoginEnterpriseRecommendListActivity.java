/*
 * Shows the recommended enterprise identities handed over by createIntent and lets the user pick
 * one or declare that none is theirs. createIntent parks the list and the chosen enterprise in the
 * EnterpriseSelectionManager singleton, and initData reads them back into the list adapter.
 * Tapping a row either offers a re-login (active accounts) or requests a captcha for the row's
 * phone or email; the shared captcha callback then may open the verification page for the row
 * remembered in mSelectedRecommCorpVidInfo. The "not mine" dialog branches on the source type into
 * creating a real corp, WeChat authorization, or accepting an invite, which ends in selecting the
 * enterprise and loading conversations.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.GrandLogin.CreateRealCorp;
import com.tencent.wework.foundation.model.pb.GrandLogin.RecommCorpVidInfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseRecommendAdapter;
import unnamed.ConversationManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;

public class LoginEnterpriseRecommendListActivity extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnTopBarButtonClickListener {

	private TopBarView mTopBarView = null;
	/**
	 * List view whose rows come from mRecommendAdapter; item clicks are routed to onItemClick.
	 */
	private EnterpriseListView mEnterpriseListView = null;
	private TextView mNotMineTextView = null;
	private TextView mActionTextView = null;
	/**
	 * Read from EnterpriseSelectionManager in initData, not from the intent, so it is whatever the
	 * last createIntent call stored there.
	 */
	private List<RecommCorpVidInfo> mRecommCorpVidInfoList = null;
	/**
	 * Set in onItemClick before any captcha request, because gotoCorpConfirmPage reads it later
	 * from the asynchronous captcha callback.
	 */
	private RecommCorpVidInfo mSelectedRecommCorpVidInfo = null;
	/**
	 * Starts as the enterprise stored by createIntent; doInitInviteCorp replaces it with one built
	 * from the server response.
	 */
	private EnterpriseEntity mEnterpriseEntity = null;
	private EnterpriseRecommendAdapter mRecommendAdapter = null;

	/**
	 * 0 sends the "not mine" confirmation to real-corp creation or WeChat authorization, any other
	 * value to the invite flow; 1 also changes the verification type chosen in
	 * gotoCorpConfirmPage.
	 */
	private int mSourceType = 0;
	/**
	 * The empty default is replaced by null if the intent lacks the extra, since getStringExtra
	 * returns null for a missing key.
	 */
	private String mInputUserName = "";
	private String mInputEmail = "";

	@Override
	public View initLayout(final LayoutInflater inflater) {
		this.setContentView(2131495624);
		return null;
	}

	@Override
	public boolean isLoginActivity() {
		return true;
	}

	@Override
	public void bindView() {
		super.bindView();

		this.mTopBarView = (TopBarView) this.findViewById(R.id.e2m);
		this.mEnterpriseListView = (EnterpriseListView) this.findViewById(R.id.e9g);
		this.mActionTextView = (TextView) this.findViewById(R.id.e7h);
		this.mNotMineTextView = (TextView) this.findViewById(R.id.e16);

		this.mActionTextView.setOnClickListener(this);
		this.mNotMineTextView.setOnClickListener(this);

		this.mRecommendAdapter = new EnterpriseRecommendAdapter(this);
		this.mEnterpriseListView.setAdapter(this.mRecommendAdapter);
		this.mEnterpriseListView.setOnItemClickListener(this);
	}

	@Override
	public void initData(final Context context, final AttributeSet attrs) {
		super.initData(context, attrs);

		if (this.getIntent() != null) {
			this.mSourceType = getIntent().getIntExtra("extra_source_type", 0);
			this.mInputUserName = getIntent().getStringExtra("extra_input_user_name");
			this.mInputEmail = getIntent().getStringExtra("extra_input_email");
		}

		this.mEnterpriseEntity = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
		this.mRecommCorpVidInfoList = EnterpriseSelectionManager.getInstance().getRecommCorpVidInfoList();

		this.updateData();
	}

	@Override
	public void initView() {
		super.initView();
		this.initTopBar();
	}

	@Override
	public void updateData() {
		super.updateData();

		if (this.mRecommendAdapter != null) {
			this.mRecommendAdapter.setData(this.mRecommCorpVidInfoList);
		}
	}

	/**
	 * Same array instance is used to register in onCreate and unregister in onDestroy, so both
	 * calls name the same event keys.
	 */
	private String[] mEvent = new String[]{"wework.msg.captcha.event"};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceUtil.getEventCenter().register(this, this.mEvent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ResourceUtil.getEventCenter().unregister(this.mEvent, this);
	}

	@Override
	public void onTPFEvent(String key, int mode, int error, int errno, Object arg) {

		if ("wework.msg.captcha.event".equals(key)) {
			if (1 == mode) {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.e16) {
            SS.ok(78502730, "login_find_v2r_recommend_notMine", 1);
            this.showNotMineDialog();

        }
	}

	/**
	 * Button 1 configured here is the one onTopBarViewButtonClicked maps to back navigation.
	 */
	private void initTopBar() {
		this.mTopBarView.setButton(1, 2131236414, null);
		this.mTopBarView.getButton(1).setBackgroundResource(0);
		this.mTopBarView.setBackgroundColor(this.getResources().getColor(2131101760));

		this.mTopBarView.setOnButtonClickedListener(this);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

		final RecommCorpVidInfo recommCorpVidInfo = (RecommCorpVidInfo)parent.getAdapter().getItem(position);
		if (recommCorpVidInfo == null) {
			return;
		}
		this.mSelectedRecommCorpVidInfo = recommCorpVidInfo;
		this.handleRecommCorpVidInfo(recommCorpVidInfo);
	}

	/**
	 * Always returns true for a non-null row, whichever branch runs; false only for null.
	 */
	private boolean handleRecommCorpVidInfo(final RecommCorpVidInfo recommCorpVidInfo) {
		if (recommCorpVidInfo == null) {
			return false;
		}
		final int accountActiveStatus = recommCorpVidInfo.accountActiveStatus;
		// accountActiveStatus 1 offers logout and a fresh login; every other value goes through
		// verification of the account's phone or email.
		if (accountActiveStatus == 1) {

			final String phone = StringUtil.formatPhone(recommCorpVidInfo.internationCode, recommCorpVidInfo.phone);
			final String name = (recommCorpVidInfo.wxInfo == null) ? "" : recommCorpVidInfo.wxInfo.nickname;

			String message = ResourceUtil.getString(2131829266);
			final String negativeButtonText = ResourceUtil.getString(2131824033);
			final String positiveButtonText = ResourceUtil.getString(2131823783);

			// Message choice prefers the fullest contact: name and phone together, else name
			// alone, else phone alone, else the generic text fetched above.
			if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(name)) {
				message = ResourceUtil.getString(2131829268, name, phone);
			} else if (!StringUtil.isEmpty(name)) {
				message = ResourceUtil.getString(2131829267, name);
			} else if (!StringUtil.isEmpty(phone)) {
				message = ResourceUtil.getString(2131829265, phone);
			}

            SS.ok(78502730, "login_find_v2r_active", 1);

			DialogUtil.showDialog(this, null, message, negativeButtonText, positiveButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (DialogInterface.BUTTON_POSITIVE == which) {
                        SS.ok(78502730, "login_find_v2r_active_reLogin", 1);
						reLogin();
					}
				}
			});

        } else {
            final String phone = StringUtil.formatPhone(recommCorpVidInfo.internationCode, recommCorpVidInfo.phone);
            final String email = recommCorpVidInfo.email;
            final String name = (recommCorpVidInfo.wxInfo == null) ? "" : recommCorpVidInfo.wxInfo.nickname;
            final String negativeButtonText = ResourceUtil.getString(2131824033);
            final String positiveButtonText = ResourceUtil.getString(2131823783);
            String message = ResourceUtil.getString(2131829261);
            // A phone wins over an email: both requests start immediately and return without any
            // dialog, and the fourth getVerifyCode argument carries the email.
            if (!StringUtil.isEmpty(phone)) {
                this.getVerifyCode(recommCorpVidInfo.vid, recommCorpVidInfo.internationCode, recommCorpVidInfo.phone, "");
                return true;
            } else if (!StringUtil.isEmpty(email)) {
                this.getVerifyCode(recommCorpVidInfo.vid, "", "", recommCorpVidInfo.email);
                return true;
            } else if (!StringUtil.isEmpty(name)) {
                message = ResourceUtil.getString(2131829263, name);
            } else if (recommCorpVidInfo.wxInfo != null) {
                message = ResourceUtil.getString(2131829264);
            } else if (!StringUtil.isEmpty(recommCorpVidInfo.rtx)) {
                message = ResourceUtil.getString(2131829262);
            }

            DialogUtil.showDialog(this, null, message, negativeButtonText, positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        if (!StringUtil.isEmpty(phone)) {
                            getVerifyCode(recommCorpVidInfo.vid, recommCorpVidInfo.internationCode, recommCorpVidInfo.phone, "");
                        } else if (!StringUtil.isEmpty(email)) {
                            getVerifyCode(recommCorpVidInfo.vid, "", "", recommCorpVidInfo.email);
                        } else {
                            reLogin();
                        }
                    }
                }
            });
        }

		return true;
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int idButton) {
		switch (idButton) {
			case 1: {
				this.onBackClick();
			}
			break;

			default:
				break;
		}
	}

	/**
	 * On confirmation, source type 0 creates a real corp when already logged in by WeChat,
	 * otherwise opens WeChat authorization; any other source type accepts the invite via
	 * doInitInviteCorp.
	 */
	private void showNotMineDialog() {
		String title = ResourceUtil.getString(2131826299);//非当前企业管理员
		final String message = ResourceUtil.getString(2131826387);
		String buttonTextCancel = ResourceUtil.getString(2131826103);
        String buttonTextOK = ResourceUtil.format(ResourceUtil.getString(2131823783), new Object[0]);

        DialogUtil.showIconDialog(this, null, title, buttonTextCancel, buttonTextOK,
                null,
                ResourceUtil.getDrawable(2131234408), null,
                null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            if (0 == mSourceType) {

                                if (MK.service(IAccount.class).isLoginByWx()) {
                                    doCreateRealCorp();
                                } else {
                                    Intent intent = MK.service(IAccount.class).obtainIntent_SimpleWxAuthActivity(LoginEnterpriseRecommendListActivity.this, true);
                                    startActivity(intent);
                                }
                            } else {
                                doInitInviteCorp();
                            }

                        }
                    }

                }, false);

	}

	/**
	 * Must be used to start this activity: the list and enterprise go into the
	 * EnterpriseSelectionManager singleton instead of the intent, and initData reads them back
	 * from there.
	 */
	public static Intent createIntent(final Context context, final int sourceType, final List<RecommCorpVidInfo> recommCorpVidInfoList, final EnterpriseEntity enterpriseEntity, final String userName, final String email) {

		EnterpriseSelectionManager.getInstance().setRecommCorpVidInfoList(recommCorpVidInfoList);
		EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);

		final Intent intent = new Intent(context, LoginEnterpriseRecommendListActivity.class);
		intent.putExtra("extra_source_type", sourceType);
		intent.putExtra("extra_input_user_name", userName);
		intent.putExtra("extra_input_email", email);
		return intent;
	}

	//实名注册企业微信
	private void doCreateRealCorp() {
	    // Needs the enterprise's brief info to fill the request; without it nothing is sent and no
	    // progress dialog appears.
	    if (this.mEnterpriseEntity == null || this.mEnterpriseEntity.getCorpBriefInfo() == null) {
	        return;
        }
		String enterpriseName = ResourceUtil.getString(2131830960);
		DialogUtil.showProgress(this, enterpriseName);
		final CreateRealCorp createRealCorp = new CreateRealCorp();
		createRealCorp.corpName = this.mEnterpriseEntity.getCorpBriefInfo().corpName;
		createRealCorp.mail = this.mEnterpriseEntity.getCorpBriefInfo().mail;
		createRealCorp.ownerName = this.mEnterpriseEntity.getCorpBriefInfo().ownername;
		// Fields are copied from the selected enterprise's brief info; the progress dialog shown
		// above is dismissed first thing in the callback for every result code.
		createRealCorp.recommType = 0;
		EnterpriseManager.getInstance().createRealCorp(createRealCorp, new ICreateRealCorpCallback() {
			@Override
			public void onResult(int errCode, String errMsg, byte[] corpVidInfoByteArray, byte[] corpCredentialsByteArray) {
                Logger.d("LoginEnterpriseRecommendListActivity", "doCreateRealCorp()->onResult", errCode, corpVidInfoByteArray == null, MK.service(IAccount.class).getGid());

                DialogUtil.dismissProgress(LoginEnterpriseRecommendListActivity.this);
                // Code 49 only dismisses progress; codes 0 and 48 both report the exit, hand off
                // to the WeChat login finish and close this screen; 110 shows an alert and stays;
                // anything else toasts the server message or a fallback string.
                if (49 == errCode) {

                } else if (0 == errCode) {
                    EnterpriseManager.getInstance().handleNotMyCorpExitReport(mEnterpriseEntity);
                    MK.service(IAccount.class).handleWXLoginFinish(LoginEnterpriseRecommendListActivity.this);
                                                finish();
                } else if (48 == errCode) {
                    EnterpriseManager.getInstance().handleNotMyCorpExitReport(mEnterpriseEntity);
                    MK.service(IAccount.class).handleWXLoginFinish(LoginEnterpriseRecommendListActivity.this);
                    finish();

                } else if (110 == errCode) {
                    DialogUtil.showAlert(
                            LoginEnterpriseRecommendListActivity.this,
                            null,
                            ResourceUtil.getString(2131824597),
                            ResourceUtil.getString(2131823745),
                            null);

                    return;
                } else {
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.showText(errMsg);
                    } else {
                        ToastUtil.showTextRes(2131833332);
                    }
                    return;
                }
            }
        });
	}

	//同意邀请并加入企业
	private void doInitInviteCorp() {
	    // Same precondition as doCreateRealCorp: no brief info means no request and no progress
	    // dialog.
	    if (this.mEnterpriseEntity == null || this.mEnterpriseEntity.getCorpBriefInfo() == null) {
	        return;
        }
		GrandLogin.CorpBriefInfo corpBriefInfo = this.mEnterpriseEntity.getCorpBriefInfo();
		Logger.d("LoginEnterpriseRecommendListActivity", "doInitInviteCorp()", this.mEnterpriseEntity.getCorpId(), this.mEnterpriseEntity.getMail(), this.mInputEmail, this.mEnterpriseEntity.getPhone(), this.mEnterpriseEntity.getUserName(), this.mInputUserName);
		// Fills in the email the user typed only when the enterprise has none, so an existing
		// enterprise email is never overwritten.
		if (StringUtil.isEmpty(this.mEnterpriseEntity.getMail()) && !StringUtil.isEmpty(this.mInputEmail)) {
			corpBriefInfo.mail = this.mInputEmail;
		}
		//弹个菊花
		String title = ResourceUtil.getString(2131830960);
		DialogUtil.showProgress(this, title);
        final GrandLogin.InitInviteCorp initInviteCorp = new GrandLogin.InitInviteCorp();
		initInviteCorp.corpid = corpBriefInfo.corpid;
		// The request carries just the corp id and the typed user name; a null name is passed
		// through as is.
		initInviteCorp.name = this.mInputUserName;

		EnterpriseManager.getInstance().initInviteCorp(initInviteCorp, new IInitVirtualCorpCallback() {
			@Override
			public void onResult(int errCode, byte[] corpCredentialsByteArray, byte[] cookieByteArray, String errMsg) {
                Logger.d("LoginEnterpriseRecommendListActivity", "doInitInviteCorp()->onResult:", errCode, corpCredentialsByteArray == null, errMsg);
                //关闭菊花
                DialogUtil.dismissProgress(LoginEnterpriseRecommendListActivity.this);
                // On success the credentials bytes are parsed as a CorpBriefInfo and become the
                // new mEnterpriseEntity before the exit report and enterprise selection; a parse
                // failure or any nonzero code ends with a toast.
                if (0 == errCode) {
                    try {
                        GrandLogin.CorpBriefInfo corpBriefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpCredentialsByteArray);
                        mEnterpriseEntity = new EnterpriseEntity(corpBriefInfo);
                        EnterpriseManager.getInstance().handleNotMyCorpExitReport(mEnterpriseEntity);
                        gotoConversationPage(mEnterpriseEntity);
                    } catch (Exception e) {
                        Logger.error("LoginEnterpriseRecommendListActivity", "doInitInviteCorp Exception. ", e);
                        ToastUtil.showTextRes(2131833332);
                        return;
                    }
                } else {
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.showText(errMsg);
                    } else {
                        ToastUtil.showTextRes(2131833332);
                    }
                    return;
                }
            }
        });
	}

	/**
	 * Shared by every getVerifyCode call; it clears the adapter's loading row by setting the vid
	 * to 0 before handling the result type.
	 */
	private ICommonLoginCallback mCaptchaCallback = new ICommonLoginCallback() {
		@Override
		public void onLogin(int type, int errCode, int data, String msg) {
			Logger.d("LoginEnterpriseRecommendListActivity", "mRecomnCorpConfirmGetCaptcharCallback GetCaptcha error:", type, errCode, data, msg);

			if (mRecommendAdapter != null) {
				mRecommendAdapter.setLoadingVid(0);
			}

			// Type 0 only confirms the code was sent; types 47, 46 and 38 move on to the
			// verification page; all other types show a failure toast.
			if (type == 0) {
				//发送验证码成功
				ToastUtil.showWithType(ResourceUtil.getString(2131829284), 3);
			} else if (type == 47 || type == 46 || type == 38) {
				gotoCorpConfirmPage();
			} else {
				ToastUtil.showWithType(ResourceUtil.getString(2131829290), 3);
			}
		}
	};

	/**
	 * Offline requests stop with a toast before the row is marked loading, so no spinner is left
	 * behind; otherwise the row's vid is marked until mCaptchaCallback resets it.
	 */
	private void getVerifyCode(long vid, String internationCode, String phone, String rtx) {
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.showTextResWithDuration(2131829408, 0);
			return;
		}

		Logger.d("LoginEnterpriseRecommendListActivity", "getVerifyCode", vid, internationCode, phone, rtx);

		if (this.mRecommendAdapter != null) {
			this.mRecommendAdapter.setLoadingVid(vid);
		}

		MK.service(IAccount.class).doGetCaptcha(phone, internationCode, rtx, this.mCaptchaCallback);
	}

	/**
	 * Depends on mSelectedRecommCorpVidInfo set by onItemClick; the email field is passed on as
	 * rtx.
	 */
	private void gotoCorpConfirmPage() {
		Logger.d("LoginEnterpriseRecommendListActivity", "gotoCorpConfirmPage", this.mSelectedRecommCorpVidInfo.corpid, this.mSelectedRecommCorpVidInfo.internationCode, this.mSelectedRecommCorpVidInfo.phone, this.mSelectedRecommCorpVidInfo.email);
		final String internationCode = this.mSelectedRecommCorpVidInfo.internationCode;
		final String phone = this.mSelectedRecommCorpVidInfo.phone;
		final String rtx = this.mSelectedRecommCorpVidInfo.email;

		// Nothing happens when both phone and email are empty.
		if (!StringUtil.isEmpty(phone) || !StringUtil.isEmpty(rtx)) {

			// Worked example: source type 1 with a phone gives 17, with only an email 18; any
			// other source type gives 19 with a phone, 20 with only an email.
			int verifyToType = 0;

			if (1 == this.mSourceType) {
				verifyToType = 17;
			} else {
				verifyToType = 19;
			}

			if (StringUtil.isEmpty(phone) && !StringUtil.isEmpty(rtx)) {
				if (1 == this.mSourceType) {
					verifyToType = 18;
                } else {
                    verifyToType = 20;

                }
            }

            //打点待激活用户
            SS.ok(78502730, "login_find_v2r_unactive_verify", 1);
            final Intent intent = MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(LoginEnterpriseRecommendListActivity.this,
						verifyToType, internationCode, phone, rtx, false, false, false, this.mSelectedRecommCorpVidInfo.corpid);

			ResourceUtil.startActivitySafely(
					LoginEnterpriseRecommendListActivity.this,
					intent
					);

        }
	}

	/**
	 * Selects the enterprise, then loads conversations, keeping one progress dialog up across both
	 * asynchronous steps and dismissing it in whichever callback ends the chain.
	 */
	private void gotoConversationPage(EnterpriseEntity enterpriseEntity) {
		Logger.d("LoginEnterpriseRecommendListActivity", "gotoConversationPage()", enterpriseEntity == null);
        if (enterpriseEntity == null) {
            return;
        }

        String title = ResourceUtil.getString(2131830960);
        DialogUtil.showProgress(this, title);
        EnterpriseManager.getInstance().selectMyEnterprise(this, enterpriseEntity, false, new ICommonLoginCallback() {
            @Override
            public void onLogin(final int errorCode, int errno, final int normalCode, final String message) {
                Logger.d("LoginEnterpriseRecommendListActivity", "gotoConversationPage(): errorCode=", errorCode, normalCode);

                // A nonzero selection error only dismisses progress and leaves the user on this
                // screen.
                if (errorCode == 0) {
                    ConversationManager.INSTANCE.loadData(LoginEnterpriseRecommendListActivity.this, new ICommonCallback2() {
                        @Override
                        public void onResult(final int errnoConComplete, final int idInfo) {
                            DialogUtil.dismissProgress(LoginEnterpriseRecommendListActivity.this);

                            // Opens the chat screen and closes this one only when the load result
                            // is negative; other results just dismiss progress.
                            if (errnoConComplete < 0) {
                                ResourceUtil.startActivitySafely(LoginEnterpriseRecommendListActivity.this, ChatIntentFactory.obtainIntent(true));
                                finish();
                            }
                        }
                    });
                } else {
                    DialogUtil.dismissProgress(LoginEnterpriseRecommendListActivity.this);
                }
            }
        });
    }

    /**
     * Everything after logout runs inside the logout callback, so the login screen opens and this
     * activity finishes only once logout has completed.
     */
    private void reLogin() {
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                IAccount.get().notifyAccountMsg(2, -1);
				MK.service(IAccount.class).startLoginActivity(LoginEnterpriseRecommendListActivity.this, true, false);
				finish();
			}
        }
        );
    }

}
