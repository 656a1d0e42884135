/*
 * Implements the moments plugin entry points by delegating to activities, the debug config
 * singleton, and the timeline service and manager singletons; it holds no state of its own. The
 * main decision is obtainEnterMomentsIntentWithCheck, which reads the corp config and chooses
 * between a web apply page, the welcome screen and the index list. It asks
 * isNeedToEnterWelcomePage to choose between the last two. Most other methods are one-line
 * forwards that build intents, start activities or read and write debug flags.
 */
package com.tencent.wework.moments.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.model.pb.WxtimelineModel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.moments.api.IMoments;
import com.tencent.wework.moments.api.MomentsComposeActivity_Params;
import com.tencent.wework.moments.controller.MomentDetailFragment;
import com.tencent.wework.moments.controller.MomentsComposeActivity;
import com.tencent.wework.moments.controller.MomentsDetailActivity;
import com.tencent.wework.moments.controller.MomentsIndexListActivity;
import com.tencent.wework.moments.controller.MomentsListActivity;
import com.tencent.wework.moments.controller.MomentsMsgListActivity;
import com.tencent.wework.moments.controller.MomentsWelcomeActivity;
import com.tencent.wework.setting.api.ISetting;

import unnamed.ResourceUtil;
import unnamed.MomentsManagerEngine;
import unnamed.Logger;
import unnamed.MomentsDebugConfig;
import unnamed.MomentsWelcomeHelper;
import unnamed.ServiceGroupCallback;
import unnamed.ServiceGroupDataManager;

public class MomentsApiImpl implements IMoments {


	/**
	 * Picks the entry intent, and only a timelineUseStatus of 1 counts as enabled. When enabled,
	 * the tencent_apply_for_customer_sns_h5 config URL wins if the H5 flag is on; otherwise the
	 * result is the welcome page or the index list. For example, status 1 with the flag off and
	 * isNeedToEnterWelcomePage true yields the welcome activity intent. A null config or any other
	 * status falls through to the apply web page.
	 */
	@Override
	public Intent obtainEnterMomentsIntentWithCheck(Context context) {
		Corpinfo.CorpConfig corpConfig = ISetting.get().getCorpInfo(false);
		// String placeholder so the log line shows null when no corp config is available; it is
		// only logged, never compared.
		Object corpConfigTimelineUseStatus = "null";
		if (corpConfig != null) corpConfigTimelineUseStatus = corpConfig.timelineUseStatus;

		Logger.i("MomentsApiImpl", "obtainEnterMomentsIntentWithCheck()",
				corpConfigTimelineUseStatus,
				MomentsDebugConfig.INSTANCE.isMomentsNeedShowTencentApplyH5(),
				isNeedToEnterWelcomePage()
		);

		/**
		 * 服务端返回timelineUseStatus为1的时候是使用
		 */
		if (corpConfig != null && corpConfig.timelineUseStatus == 1 /*使用朋友圈*/) {
			// 开启朋友圈
			if (MomentsDebugConfig.INSTANCE.isMomentsNeedShowTencentApplyH5()) {
				return JsWebLauncher.obtainWebIntent(context,
						"",
						0,
						ISetting.get().getConfigOption("tencent_apply_for_customer_sns_h5"),
						0, true, false, -1, false);
			} else {
				// 否则，看要不要展示欢迎信息
				if (isNeedToEnterWelcomePage()) {
					return new Intent(context, MomentsWelcomeActivity.class);
				} else {
					return MomentsIndexListActivity.getIntent(context);
				}
			}
		}

		// Set to 0 once isMomentsTestFinish is true, otherwise to the fixed value; it is passed in
		// the right-tip icon argument of obtainWebIntent.
		final int rightTipIconResId = ISetting.get().isMomentsTestFinish() ? 0 : 2131235087;

		// 不开启朋友圈
		return JsWebLauncher.obtainWebIntent(context,
				"",
				rightTipIconResId,
				"https://portal.example/wework_admin/customer/sns/apply",
				0, true, false, -1, false);
	}

	@Override
	public Intent obtainIntent_MomentsIndexActivity(Context context) {
		return MomentsIndexListActivity.getIntent(context);
	}

	public Intent obtainIntent_MomentWelcomeActivity(Context context) {
		return new Intent(context, MomentsWelcomeActivity.class);
	}

	@Override
	public void startMomentsWelcomeActivity(Context context) {
		ResourceUtil.startActivity(context, new Intent(context, MomentsWelcomeActivity.class));
	}

	public Intent obtainIntent_MomentsDetailActivity(Activity activity, WxtimelineModel.SnsOpKey key) {
		return MomentsDetailActivity.createIntent(activity, key);
	}

	@Override
	public Intent obtainIntent_MomentsDetailActivity(Activity activity, WxtimelineModel.SnsOpKey key, Wxtimeline.SnsCommentInfo location) {
		return MomentsDetailActivity.createIntent(activity, key, location);
	}

	public Intent obtainIntent_MomentsComposeActivity(Context context, MomentsComposeActivity_Params.Param param) {
		return MomentsComposeActivity.Companion.createIntent(context, param);
	}

	public Intent obtainIntent_MomentDetailFragment(Activity activity) {
		return MomentDetailFragment.createIntent(activity);
	}

	public boolean MomentsUtil_checkMomentsPermitAuth() {
		return MomentsDebugConfig.INSTANCE.checkMomentsPermitAuth();
	}

	public boolean MomentsUtils_enableH5AndLocation() {
		return MomentsDebugConfig.INSTANCE.enableH5AndLocation();
	}

	public boolean MomentsUtils_isDebugEnableAlbumCover() {
		return MomentsDebugConfig.INSTANCE.isDebugEnableAlbumCover();
	}

	/**
	 * 判断是否需要跳转到朋友圈H5
	 */
	@Override
	public boolean isMomentsNeedShowTencentApplyH5() {
		return MomentsDebugConfig.INSTANCE.isMomentsNeedShowTencentApplyH5();
	}

	public boolean isMomentsAuthApplyUrl(String url) {
		// Exact string match against one fixed address, so a trailing slash or query string gives
		// false, and a null url throws NullPointerException.
		return url.equals("https://portal.example/wework_admin/customer/sns");
	}

	@Override
	public boolean isNeedToEnterWelcomePage() {
		boolean needWelcome = MomentsWelcomeHelper.needWelcome();

		if (!needWelcome) return true;

		// Only reached when the helper reports that a welcome is needed; a ticked self permit from
		// the timeline service then skips the welcome page.
		boolean permitInSettings = WxTimelineService.getWxTimelineService().GetSelfSnsPermit();

		// 如果勾上了，那么就不走欢迎页面
		if (permitInSettings) return false;

		// 没勾上企业管理员，走欢迎页面, 如果是企业管理员，那么不走
		final boolean isNeedPermit = !IAccount.get().isCurrentUserEnterpriseAdmin();
		// With no permit, non-admins get true and enterprise admins get false.
		return isNeedPermit;
	}


	public void startMomentsListActivity(Activity activity) {
		MomentsListActivity.start(activity);
	}

	public void startMomentsMsgListActivity(Activity activity) {
		MomentsMsgListActivity.start(activity);
	}

	public boolean MomentsManagerEngine_isBetaMoment() {
		return MomentsManagerEngine.getInstance().isBetaMoment();
	}

	/**
	 * The beta flag lives on the MomentsManagerEngine singleton, so a value set here is what every
	 * other caller of that instance reads.
	 */
	public void MomentsManagerEngine_setBetaMoment(boolean useBeta) {
		MomentsManagerEngine.getInstance().setBetaMoment(useBeta);
	}

	public void refreshServiceGroupData(WwCustomer.ServiceGroupData serviceGroupData, ServiceGroupCallback serviceGroupCallback) {
		ServiceGroupDataManager.getInstance().refreshServiceGroupData(serviceGroupData, serviceGroupCallback);
	}

	@Override
	public void MomentsUtils_setDebugEnableAlbumCover(boolean state) {
		MomentsDebugConfig.INSTANCE.setDebugEnableAlbumCover(state);
	}


	public boolean MomentsUtils_isDebugEnableH5AndPOI() {
		return MomentsDebugConfig.INSTANCE.isDebugEnableH5AndPOI();
	}


	@Override
	public void MomentsUtils_setDebugEnableH5AndPOI(boolean state) {
		MomentsDebugConfig.INSTANCE.setDebugEnableH5AndPOI(state);
	}

	public void momentSyncToServer() {
		Logger.d("MomentsApiImpl", "momentSyncToServer()");

		// Both calls go to the same service singleton: the general sync first, then the
		// service-group meta list refresh with argument 0.
		WxTimelineService.getWxTimelineService().Sync();
		WxTimelineService.getWxTimelineService().RefreshServiceGroupMetaList(0);
	}
}
