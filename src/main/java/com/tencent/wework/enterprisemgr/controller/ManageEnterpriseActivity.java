/*
 * Shows and edits the current enterprise's settings: logo, description, pending join requests,
 * whether new members may join, whether joining needs verification, the whole-staff conversation
 * and automatic notice to nonactivated members. refreshCurrentEnterpriseInfo loads the entity and
 * the two join flags into fields, and setupItemViews and refreshView paint the rows from those
 * fields, so the fields must be loaded before the rows are built. Each switch sends the negated
 * field value to the server, and the async callback writes the returned entity back and resyncs
 * the row. A logo change runs as a chain of activity results: camera (2), crop (4), preview (5),
 * upload; or album (3), preview (5), upload. A description change runs as edit (1), then upload.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.PermissionHelper;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ContentUriDeleter;
import unnamed.StringUtil;
import unnamed.FileUriUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseResultCallback;
import unnamed.EnterpriseCheckHelper;
import unnamed.EnterpriseEntity;

/**
 * Serves as the click listener for the logo row, description, join requests, invite and guide
 * rows, and as the top bar listener for the back button.
 */
public class ManageEnterpriseActivity extends SuperActivity implements OnClickListener, OnTopBarButtonClickListener
{
	private Context mContext = null;
	
	private TopBarView mTopBarView = null;
	
	private RelativeLayout logoLayout = null;
	private CommonItemView descriptionItem = null;
	private CommonItemView joinApplyItem = null;
	private CommonItemView allowNewMemberItem = null;
	private CommonItemView inviteItem = null;
	private CommonItemView joinNeedVerifyItem = null;
	private CommonItemView wholeStaffConversationItem = null;
	private View wholeStaffDivider = null;
	private CommonItemView guideItem = null;
	
	private EnterpriseImageView logoImageView = null;
	
	/**
	 * Switch states, defaulted here and reloaded by refreshCurrentEnterpriseInfo; each toggle
	 * sends the negation of the current value.
	 */
	private boolean allowNewMember = true;
	private boolean joinNeedVerify = false;
	
	/**
	 * File-scheme URI whose path is uploaded as the new logo, set either by camera capture or by
	 * the album result.
	 */
	private Uri logoUri = null;
	/**
	 * Content URI given to the camera and the cropper as their output, and deleted when a capture
	 * is cancelled.
	 */
	private Uri cameraOutputUri = null;
	private String photoFileName = null;
	
	private CommonItemView notifyNonactivatedItem;

	/**
	 * Filled only by the refresh callback, so it stays 0 until the server answers.
	 */
	private int joinApplyCount = 0;
	
	/**
	 * Null when there is no current enterprise; replaced by the entity returned from each
	 * successful server call.
	 */
	private EnterpriseEntity enterpriseEntity = null;
	/**
	 * Created without a Looper, so it runs on the thread that builds the activity; message 0x100
	 * is the only one handled, and it triggers refreshView.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x100) {
				refreshView();
			}
		}
	};
	
	public ManageEnterpriseActivity()
	{
		super();
	}
	
	@Override
	public void bindView()
	{
		super.bindView();
		mTopBarView = (TopBarView) findViewById(R.id.confirmTopBar);
		logoLayout = (RelativeLayout) findViewById(R.id.manage_enterprise_logo_layout);
		// The logo image is looked up inside logoLayout, so the layout row must be bound first.
		logoImageView = (EnterpriseImageView) logoLayout.findViewById(R.id.enterprise_icon);
		descriptionItem = (CommonItemView) findViewById(R.id.manage_enterprise_description_layout);
		joinApplyItem = (CommonItemView) findViewById(R.id.manage_enterprise_join_layout);
		allowNewMemberItem = (CommonItemView) findViewById(R.id.manage_enterprise_allow_new_member);
		inviteItem = (CommonItemView) findViewById(R.id.manage_enterprise_invite_layout);
		
		wholeStaffConversationItem = (CommonItemView) findViewById(R.id.whole_staff);
		wholeStaffDivider = findViewById(R.id.whole_staff_divider);
		guideItem = (CommonItemView) findViewById(R.id.guide_item);
		joinNeedVerifyItem = (CommonItemView) findViewById(R.id.manage_enterprise_join_need_verify);
		notifyNonactivatedItem = (CommonItemView) findViewById(R.id.notify_nonactivated);
	}

	@Override
	public void initData(Context context, AttributeSet attrs)
	{
		super.initData(context, attrs);
		this.mContext = context;
		// Loads the entity and switch flags that setupItemViews later reads.
		this.refreshCurrentEnterpriseInfo();
	}

	@Override
	public View initLayout(LayoutInflater inflater)
	{
		super.initLayout(inflater);
		this.setContentView(R.layout.manage_enterprise_fragment);
		// The content is set directly with setContentView, so no view is handed back.
		return null;
	}

	@Override
	public void initView()
	{
		super.initView();
		this.initTopBarView();
		this.setupItemViews();
	}
	
	@Override
	public void refreshView()
	{
		super.refreshView();

		// With no entity the rows keep whatever they last showed.
		if (enterpriseEntity == null) {
			Logger.e("ManageEnterpriseActivity", "refreshView mSelectedEnterpriseEntity is null ");
			return;
		}
		
		updateEnterpriseLogo(enterpriseEntity.getLogoUrl());
		Logger.d("ManageEnterpriseActivity", "refreshView, LogoUrl:", enterpriseEntity.getLogoUrl());
		updateDescription(enterpriseEntity.getDescription());
		
		// Uses the last fetched count, which is still 0 if the refresh callback has not returned.
		updateApplyCount();
		
		updateJoinItemsVisibility();
	}
	
	@Override
	public void onClick(View view)
	{
		final int viewId = view.getId();
		// The logo row opens the photo source dialog, while the logo image itself has its own
		// listener from setupItemViews that opens a full-size view.
		if (viewId == R.id.manage_enterprise_logo_layout) {
			showLogoSourceDialog();
			
		} else if (viewId == R.id.manage_enterprise_description_layout) {
			editDescription();
			
		} else if (viewId == R.id.manage_enterprise_join_layout) {
			startActivity(new Intent(this, ApplyForJoinMemberListActivity.class));
			
		} else if (viewId == R.id.manage_enterprise_invite_layout) {
			IEnterpriseMgr mgr = MK.service(IEnterpriseMgr.class);
			mgr.showInviteDialog(enterpriseEntity, this, 1, 4);

		} else if (viewId == R.id.guide_item) {
			SS.reportCount(78502671, "phone_guide_login_web", 1);
			// The holder from buildGuideInitData supplies the guide's title, icon, tips, link text
			// and two detail rows.
			Intent intent = CommonGuideActivity.createIntent(ManageEnterpriseActivity.this, 5, buildGuideInitData());
			ResourceUtil.startActivity(ManageEnterpriseActivity.this, intent);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		refreshCurrentEnterpriseInfo();
		// Removing a pending 0x100 first keeps at most one refresh queued across repeated resumes.
		// The refresh is posted, so it runs after refreshCurrentEnterpriseInfo has reloaded the
		// fields above.
		mHandler.removeMessages(0x100);
		mHandler.sendEmptyMessage(0x100);
	}
	
	private void exitActivity()
	{
		// Reached from the top bar's back button.
		this.finish();
	}
	
	private void openAlbum() {
		// The picker class comes from the message module; its result returns as request 3 carrying
		// the chosen URI under "extra_key_album_select_uri".
		Intent intentAlbum = new Intent(ManageEnterpriseActivity.this, IMsg.get().getAvatarSelectAlbumActivityClass());
		intentAlbum.putExtra("extra_key_avatar_type", "EnterpriseLogo");
		startActivityForResult(intentAlbum, 3);
	}
	
	private CommonGuideActivity.InitDataHolder buildGuideInitData() {
		CommonGuideActivity.InitDataHolder holder = new CommonGuideActivity.InitDataHolder();
		holder.mTopbarTitle = ResourceUtil.getString(R.string.enterprise_membership_services);
		holder.mIconResId = R.drawable.icon_unknow_to_haowu;
		// The verified wording is used only when the current corp was created from the app and is
		// not licence-authorized; every other case gets the unverified wording.
		if (EnterpriseSelectionManager.isCurrentCorpCreatedFromApp() && !EnterpriseSelectionManager.isCurrentCorpAuthLicence()) {
			holder.mTipsWording = ResourceUtil.getString(R.string.guide_wording_verified);
		} else {
			holder.mTipsWording = ResourceUtil.getString(R.string.guide_wording_unverified);
		}
		holder.mUrlStr = ResourceUtil.getString(R.string.web_bottom_des);
		holder.mItems = new CommonGuideActivity.DetailItem[] {
				new CommonGuideActivity.DetailItem(R.drawable.icon_description_yqq, ResourceUtil.getString(R.string.guide_detail_wording_1)),
				new CommonGuideActivity.DetailItem(R.drawable.icon_description_baozl, ResourceUtil.getString(R.string.guide_detail_wording_2))
		};
		return holder;
	}
	
	private void modifyEnterpriseLogo() {
		// Uploads the file behind logoUri; a URI without a path skips the upload. On an error code
		// only a log line is written, so the old logo stays on screen.
		String logoPath = logoUri.getPath();
		Logger.t("ManageEnterpriseActivity", logoUri, logoPath);
		if (logoPath == null) {
			return;
		}
		EnterpriseManager.getInstance().modifyLogo(enterpriseEntity, logoPath, 
				new EnterpriseResultCallback() {
					@Override
					public void onResult(int errorCode, EnterpriseEntity entity) {
						if (errorCode != 0) {
							Logger.e("ManageEnterpriseActivity", "modifyMyEnterpriseLogo errorcode:", errorCode);
							return;
						}
						enterpriseEntity = entity;
						updateEnterpriseLogo(enterpriseEntity.getLogoUrl());
						Logger.d("ManageEnterpriseActivity", "modify callback LogoUrl:", enterpriseEntity.getLogoUrl());
					}
				});
	}
	
	private void updateEnterpriseLogo(String logoUrl) {
		Logger.d("ManageEnterpriseActivity", "updateEnterpriseLogo():", logoUrl);
		// Scale type is reset after every load so the logo is fitted whole inside the view.
		logoImageView.setEnterpriseLogo(logoUrl);
		logoImageView.setScaleType(ScaleType.FIT_CENTER);
	}
	
	private void updateDescription(String des) {
		try {
			// Shortens the text to 10 units; if the encoding exception is thrown, des keeps its
			// original value and the full text is shown.
			des = StringUtil.ellipsize(des, 10, R.string.at_search_no_result);
		} catch (UnsupportedEncodingException e) {
		}
		descriptionItem.setButtonTwo(des);
	}
	
	private void modifyEnterpriseDescription(String des) {
		// Same success rule as the logo upload: only errorCode 0 replaces the entity and repaints
		// the description.
		EnterpriseManager.getInstance().modifyDescription(enterpriseEntity, des, new EnterpriseResultCallback() {
			@Override
			public void onResult(int errorCode, EnterpriseEntity entity) {
				if (errorCode != 0) {
					Logger.e("ManageEnterpriseActivity", "modifyMyEnterpriseDescription errorcode:", errorCode);
					return;
				}
				enterpriseEntity = entity;
				updateDescription(enterpriseEntity.getDescription());
			}
			
		});
	}
	
	private void refreshCurrentEnterpriseInfo() {
		// The two flags are read from EnterpriseSelectionManager even when there is no entity, so
		// the switches still get values.
		this.enterpriseEntity = EnterpriseManager.getInstance().getCurrentEnterprise();
		// New members count as allowed only when the open API does not interrupt it and the corp
		// flag is set. doSetAllowNewMember later reads the entity flag alone.
		allowNewMember = !IOpenApi.get().shouldInterruptAllowNewMemeber() && EnterpriseSelectionManager.isCurrentCorpAllowNewMember();
		joinNeedVerify = EnterpriseSelectionManager.isCurrentCorpJoinNeedVerify();
		if (enterpriseEntity == null) {
			return;
		}
		Logger.d("ManageEnterpriseActivity", "refreshCurrentEnterpriseInfo(00)...", joinApplyCount, 
				enterpriseEntity.isAllowNewMember(), EnterpriseSelectionManager.isCurrentCorpAllowNewMember(),
				enterpriseEntity.isJoinNeedVerify(), EnterpriseSelectionManager.isCurrentCorpJoinNeedVerify());
		
		// The refresh result is used only for the join request count; the entity field itself is
		// not replaced here.
		EnterpriseManager.getInstance().refreshEnterprise(enterpriseEntity, new EnterpriseResultCallback() {
			@Override
			public void onResult(int errorCode, EnterpriseEntity entity) {
				// A failed or empty refresh leaves the previous count in place.
				if (errorCode != 0 || entity == null) {
					return;
				}
				joinApplyCount = entity.getJoinApplyCount();
				updateApplyCount();
			}
		});
	}
	
	/**
	 * Reads enterpriseEntity, allowNewMember and joinNeedVerify, so it must run after
	 * refreshCurrentEnterpriseInfo has filled them.
	 */
	public void setupItemViews() {
		Drawable arrow = getResources().getDrawable(R.drawable.arrow);
		
		// An empty URL is passed when no enterprise is loaded.
		updateEnterpriseLogo(enterpriseEntity == null ? "" : enterpriseEntity.getLogoUrl());
		logoImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.d("ManageEnterpriseActivity", "setHeadClickListener()...");
				Intent intent = new Intent(ManageEnterpriseActivity.this, CommonShowHeadActivity.class);
				intent.putExtra("popupAnimation", true);
				// The URL is read at click time, so a logo changed later is the one shown.
				intent.putExtra("extra_key_head_url", enterpriseEntity.getLogoUrl());
				ManageEnterpriseActivity.this.startActivity(intent);
			}
		});
		logoLayout.setOnClickListener(this);
		
		descriptionItem.setContentInfo(ResourceUtil.getString(R.string.enterprise_description));
		descriptionItem.setButtonOne(arrow);
		descriptionItem.setOnClickListener(this);
		
		joinApplyItem.setContentInfo(ResourceUtil.getString(R.string.manage_enterprise_join_apply));
		joinApplyItem.setButtonOne(arrow);
		joinApplyItem.setOnClickListener(this);
		// At this point the count is usually still 0; the refresh callback repaints it.
		updateApplyCount();
		
		allowNewMemberItem.setContentInfo(ResourceUtil.getString(R.string.allow_new_member_join));
		allowNewMemberItem.setAccessoryChecked(allowNewMember, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning the setting off needs confirmation in a dialog; turning it on first
				// passes EnterpriseCheckHelper.shouldIntercept, and stops there if that returns
				// true.
				if (allowNewMember) {
					prepareDisableAllowNewMember();
					
					DialogUtil.showConfirmDialog(mContext, null, getString(R.string.disable_allow_new_member_join_message), getString(R.string.not_close), getString(R.string.ensure_close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Only the positive button sends the change; any other choice leaves
							// the setting and the switch as they were.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								doSetAllowNewMember();
							}
						}
					});
				} else {
					if (EnterpriseCheckHelper.shouldIntercept(ManageEnterpriseActivity.this) == true) {
						return;
					}
					doSetAllowNewMember();
				}
			}
		});
		
		joinNeedVerifyItem.setContentInfo(ResourceUtil.getString(R.string.join_need_verify));
		joinNeedVerifyItem.setAccessoryChecked(joinNeedVerify, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the allow switch, this one sends its change at once with no confirmation.
				doSetJoinNeedVerify();
			}
		});
		
		inviteItem.setContentInfo(ResourceUtil.getString(R.string.invite));
		inviteItem.setOnClickListener(this);
		
		updateJoinItemsVisibility();

		// The whole-staff row is wired up only for admins of a corp that has the conversation;
		// otherwise its visibility is left as the layout sets it.
		if (EnterpriseSelectionManager.isCurrentEnterpriseAdmin() && IConversation.get().hasWholeStaffConversation()) {
			ViewUtils.show(wholeStaffDivider);
			wholeStaffConversationItem.setContentInfo(ResourceUtil.getString(R.string.str_whole_staff));
			wholeStaffConversationItem.setAccessoryChecked(IConversation.get().isWholeStaffConversationEnabled(), new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The state is re-read on each click and the request asks for its opposite, so
					// turning it off goes through the dialog and turning it on does not.
					final boolean enabled = IConversation.get().isWholeStaffConversationEnabled();
					if (enabled) {
						DialogUtil.showConfirmDialog(ManageEnterpriseActivity.this, null, ResourceUtil.getString(R.string.str_close_whole_staff_messages_tip), ResourceUtil.getString(R.string.not_close), ResourceUtil.getString(R.string.ensure_close), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									IConversation.get().setWholeStaffConversationEnabled(!enabled, new SetConversationOpenCallback() {

										@Override
										public void onResult(int errorCode) {
											Logger.d("ManageEnterpriseActivity", "setWholeStaffConversationEnabled", "onResult", "errorCode", errorCode);
											// On failure the switch is not flipped; a toast
											// appears only when the network is down, and any other
											// error is silent.
											if (errorCode != 0) {
												if (!NetworkUtil.isNetworkConnected()) {
													ToastUtil.showResource(R.string.str_network_error, 1);
												}
											} else {
												wholeStaffConversationItem.setChecked(!enabled);
											}
										}
										
									});
								}
							}
						});
					} else {
						IConversation.get().setWholeStaffConversationEnabled(!enabled, new SetConversationOpenCallback() {

							@Override
							public void onResult(int errorCode) {
								Logger.d("ManageEnterpriseActivity", "setWholeStaffConversationEnabled", "onResult", "errorCode", errorCode);
								if (errorCode != 0) {
									if (!NetworkUtil.isNetworkConnected()) {
										ToastUtil.showResource(R.string.str_network_error, 1);
									}
								} else {
									wholeStaffConversationItem.setChecked(!enabled);
								}
							}
							
						});
					}
				}
				
			});
			wholeStaffConversationItem.setVisibility(View.VISIBLE);
		}

		guideItem.setContentInfo(ResourceUtil.getString(R.string.enterprise_membership_services));
		guideItem.setButtonOne(arrow);
		guideItem.setOnClickListener(this);

		EnterpriseSelectionManager.getAutoNotifyNonactivatedMember(new ICommonResultCallback() {
			@Override
			public void onResult(int errorCode) {
				// An errorCode of 0 from the query is taken as "enabled" for the initial switch
				// state.
				notifyNonactivatedItem.setAccessoryChecked(errorCode == 0, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The switch flips locally before the new value is reported and sent, and
						// no result of the set call is handled here.
						notifyNonactivatedItem.setChecked(!notifyNonactivatedItem.isChecked());
						if (notifyNonactivatedItem.isChecked()) {
							SS.reportEvent(78502730, "corpNotify_manage_open", 1);
						} else {
							SS.reportEvent(78502730, "corpNotify_manage_close", 1);
						}
						EnterpriseSelectionManager.setAutoNotifyNonactivatedMember(notifyNonactivatedItem.isChecked());
					}
				});
			}
		});
	}
	
	private void prepareDisableAllowNewMember() {
		
	}
	
	private void doSetAllowNewMember() {
		// Sends the negation of allowNewMember. On success the returned entity is adopted; on
		// failure the old entity is kept and the flag is re-read from it, which snaps the switch
		// back. Example: true is stored, a request for false fails, the entity still says true,
		// and the switch returns to checked.
		EnterpriseManager.getInstance().setAllowNewMember(enterpriseEntity, !allowNewMember, new EnterpriseResultCallback() {
			@Override
			public void onResult(int errorCode, EnterpriseEntity entity) {
				Logger.d("ManageEnterpriseActivity", "doSetAllowNewMember()", errorCode, entity == null ? "null" : entity.isAllowNewMember());
				if (errorCode == 0) {
					enterpriseEntity = entity;
				}
				if (enterpriseEntity != null) {
					allowNewMember = enterpriseEntity.isAllowNewMember();
					allowNewMemberItem.setChecked(allowNewMember);
				}
				// Runs on both success and failure, so the verify row always follows the final
				// flag.
				updateJoinItemsVisibility();
			}
		});
	}
	
	private void doSetJoinNeedVerify() {
		// Same pattern as doSetAllowNewMember. The negated flag is sent, and the switch is
		// resynced from whichever entity is current after the call.
		EnterpriseManager.getInstance().setJoinNeedVerify(enterpriseEntity, !joinNeedVerify, new EnterpriseResultCallback() {
			@Override
			public void onResult(int errorCode, EnterpriseEntity entity) {
				Logger.d("ManageEnterpriseActivity", "doSetJoinNeedVerify()", errorCode, entity == null ? "null" : entity.isAllowNewMember());
				if (errorCode == 0) {
					enterpriseEntity = entity;
				}
				if (enterpriseEntity != null) {
					joinNeedVerify = enterpriseEntity.isJoinNeedVerify();
					joinNeedVerifyItem.setChecked(joinNeedVerify);
				}
				updateJoinItemsVisibility();
			}
		});
	}
	
	private void updateJoinItemsVisibility() {
		// Keeps the switch and the verify row in step: allowNewMember false hides the verify row
		// with GONE, true shows it again.
		allowNewMemberItem.setChecked(allowNewMember);
		if (allowNewMember == false) {
			joinNeedVerifyItem.setVisibility(View.GONE);
		} else {
			joinNeedVerifyItem.setVisibility(View.VISIBLE);
		}
	}
	
	protected void showLogoSourceDialog() {
		final List<String> items = new ArrayList<String>();
		items.add(ResourceUtil.getString(R.string.take_photo));
		items.add(ResourceUtil.getString(R.string.select_in_album_picture));
		DialogUtil.showListDialog(mContext, null, items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 is the camera, reached only after the camera permission is granted, and
				// index 1 is the album; the toast echoes the chosen label.
				switch (which) {
				case 0:
					ToastUtil.showText(ResourceUtil.getString(R.string.take_photo), 1);
					PermissionHelper.requestCameraPermission(ManageEnterpriseActivity.this, new PermissionHelper.PermissionCallback() {

						@Override
						public void onResult(boolean result) {
							if (result) {
								startCameraCapture();
							} else {
								ToastUtil.showResource(R.string.cant_get_permission_camera, 0);
							}
						}

					});
					break;

				case 1:
					ToastUtil.showText(ResourceUtil.getString(R.string.select_in_album_picture), 1);
					openAlbum();
					break;
				}
			}
		});
	}
	
	private void startCameraCapture() {
		// The file name is the current time plus ".jpg", e.g. 20240101120000.jpg, in the public
		// DCIM folder; a file with the same name from the same second is deleted and recreated.
		photoFileName = DateFormatter.formatNow("yyyyMMddHHmmss");
		photoFileName += ".jpg";
		final File cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photoFileName);
		try {
			if (cameraFile.exists()) {
				cameraFile.delete();
			}
			cameraFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// logoUri keeps the file path for the upload, while the camera writes through
		// cameraOutputUri; both name the same file.
		logoUri = Uri.fromFile(cameraFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraOutputUri = FileUriUtil.getUriForFile(cameraFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
		startActivityForResult(intent, 2);
	}
	
	private void startCropPhoto() {
		Logger.d("ManageEnterpriseActivity", "goCropCameraPhoto()...", logoUri);
		// Reads from and writes to cameraOutputUri, so the cropped image replaces the captured one
		// at the path logoUri holds; it asks for a 4:1 aspect with 702 by 180 pixel output and
		// returns as request 4.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(cameraOutputUri, "image/*");
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 702);
		intent.putExtra("outputY", 180);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
		startActivityForResult(intent, 4);
	}
	
	private void previewLogo() {
		// Passes the enterprise name and logoUri to the preview; a RESULT_OK there comes back as
		// request 5 and starts the upload.
		if (enterpriseEntity == null) {
			Logger.t("ManageEnterpriseActivity", "previewLogo()... mSelectedEnterpriseEntity == null");
			return;
		}
		
		Intent intent = new Intent(ManageEnterpriseActivity.this, PreviewEnterpriseLogoActivity.class);
		intent.putExtra("extra_key_enterprise_name", enterpriseEntity.getName());
		intent.putExtra("extra_key_enterprise_logo_uri", logoUri);
		startActivityForResult(intent, 5);
	}
	
	private void editDescription() {

		// Without an entity there is no description to hand to the editor, so the click only logs.
		if (enterpriseEntity == null) {
			Logger.e("ManageEnterpriseActivity", "click edit enterprise description, current selected EnterpriseEntity is null");
			return;
		}
		
		Intent intent = new Intent(this, EnterpriseDesEditActivity.class);
		intent.putExtra("extra_key_enterprise_description", enterpriseEntity.getDescription());
		// The edited text returns as request 1 under the same extra key.
		startActivityForResult(intent, 1);
	}
	
	private void updateApplyCount() {
		// A count of 3 shows "3"; 0 or less leaves the label blank.
		if (joinApplyCount > 0) {
			joinApplyItem.setButtonTwo("" + joinApplyCount);
		} else {
			joinApplyItem.setButtonTwo("");
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d("ManageEnterpriseActivity", "onActivityResult()...", requestCode, resultCode);
		
		if (resultCode != RESULT_OK) {
			// A cancelled or failed camera capture removes the file created before launch, so no
			// empty photo stays in DCIM; other non-OK results just return, skipping
			// super.onActivityResult.
			if (requestCode == 2) {
				ContentUriDeleter deleter = new ContentUriDeleter(this);
				deleter.delete(cameraOutputUri, null, null);
			}
			return;
		}
		
		switch (requestCode) {
		case 1:
			// On RESULT_OK the edit screen is expected to return data with the new description.
			String des = data.getStringExtra("extra_key_enterprise_description");
			modifyEnterpriseDescription(des);
			break;
			
		case 2:	// camera back

			//update photo data
			ToastUtil.showText("camera back", 1);
			// The media scanner broadcast registers the new photo before it is cropped.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(cameraOutputUri);
			ManageEnterpriseActivity.this.sendBroadcast(intent);
			
			startCropPhoto();
			break;
			
		case 3:
			ToastUtil.showText("album back", 1);
			// The album URI replaces logoUri and the crop step is skipped; the picture goes
			// straight to preview.
			logoUri = data.getParcelableExtra("extra_key_album_select_uri");
			previewLogo();
			break;
			
		case 4:
			ToastUtil.showText("crop back", 1);
			previewLogo();
			break;
			
		case 5:
			ToastUtil.showText("preview logo ok", 1);
			// The preview was accepted, so logoUri is uploaded.
			modifyEnterpriseLogo();
			break;

		default:
			break;
		}
		
		// Reached only for RESULT_OK results.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onTopBarViewButtonClicked(View v, int buttonId) 
	{
		if (buttonId == 1) {
			exitActivity();
		}
	}
	
	private void initTopBarView()
	{
		// Button 1 is the back button that onTopBarViewButtonClicked handles; button 2 shows the
		// "complete" text.
		mTopBarView.setButton(1, R.drawable.topbar_back_btn_bg, 0);
		mTopBarView.setButton(2, 0, R.string.complete);
		mTopBarView.setOnButtonClickedListener(this);
	}
}
