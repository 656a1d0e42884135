/*
 * Shows the moments welcome screen and sets up its start button, bottom tip and click action. Two
 * inputs decide the setup: whether the user holds the self SNS permit, and whether they are an
 * enterprise admin. initView draws the screen from the permit read from WxTimelineService. The
 * observer registered in initData redraws it when OnSelfSnsPermitUpdated fires, until onDestroy
 * removes it. Depending on the case, a start click sends SetSnsPermit and opens
 * MomentsIndexListActivity on success, opens that list directly, or opens an admin picker.
 */
package com.tencent.wework.moments.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MomentsManagerEngine;
import unnamed.MomentsWelcomeHelper;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class MomentsWelcomeActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion companion;
    /**
     * One observer instance per activity; the same object must go to addObserver in initData and
     * removeObserver in onDestroy, or the removal would not match the registration.
     */
    private final SnsPermitObserver observer = new SnsPermitObserver();

    /**
     * Every callback is empty except the self-permit update, which is forwarded through
     * applySelfSnsPermit to updateEntryView so the start button is rewired for the new permit.
     */
    private final class SnsPermitObserver implements IWxTimelineServiceObserver {
        @Override
        public void OnHasFailTimelineChanged(int count) {
        }

        @Override
        public void OnMyAdminServiceGroupsChanged() {
        }

        @Override
        public void OnNotifyMsgAdd() {
        }

        @Override
        public void OnNotifyMsgCountChange(int count) {
        }

        @Override
        public void OnOneGroupTimelineChanged(byte[] data) {
        }

        @Override
        public void OnOneTimelineChanged(byte[] data) {
        }

        @Override
        public void OnSelfSnsPermitUpdated(boolean permit) {
            MomentsWelcomeActivity.applySelfSnsPermit(MomentsWelcomeActivity.this, permit);
        }

        @Override
        public void OnServiceGroupListChanged() {
        }

        @Override
        public void OnSnsPermitUpdated(byte[] data) {
        }

        @Override
        public void OnTaskSent(long taskId) {
        }

        @Override
        public void OnTotalSentFeedsCntChanged(int count) {
        }
    }

    static {
        Companion instance = new Companion(null);
        companion = instance;
    }

    /**
     * Static bridges that let the observer and the click listeners reach the private methods; each
     * only delegates to the given activity.
     */
    public static final void callSetSnsPermit(MomentsWelcomeActivity $this) {
        $this.setSnsPermitAndEnter();
    }

    public static final void applySelfSnsPermit(MomentsWelcomeActivity $this, boolean hasSnsPermit) {
        $this.updateEntryView(hasSnsPermit);
    }

    /**
     * Checks run in order and stop at the first hit: no network shows one toast, a busy
     * MomentsManagerEngine shows another, and only otherwise is the permit request sent. The
     * outcome arrives later in the callback, not in this call.
     */
    private final void setSnsPermitAndEnter() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131830583, 0);
            return;
        }
        MomentsManagerEngine engine = MomentsManagerEngine.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(engine, "MomentsManagerEngine.getInstance()");
        if (!engine.isBusy()) {
            Wxtimeline.SetSnsPermitReq req = new Wxtimeline.SetSnsPermitReq();
            req.isFromGuide = true;
            WxTimelineService.getWxTimelineService().SetSnsPermit(req, new ICommonPbDataCallback() {
                @Override
                public final void onResult(int errorCode, String errorMessage, byte[] data) {
                    Logger.d("MomentsWelcomeActivity", "SetSnsPermit onResult", Integer.valueOf(errorCode), errorMessage);
                    // Error code 0 is success. The entered flag is stored, the self permit is
                    // queried again with its return value unused, then the index list starts and
                    // finish() closes this screen so Back does not land on it.
                    if (errorCode == 0) {
                        MomentsWelcomeHelper.setHasEnteredMoments(true);
                        WxTimelineService.getWxTimelineService().GetSelfSnsPermit();
                        Intent intent = MomentsIndexListActivity.companion.createIntent(MomentsWelcomeActivity.this);
                        MomentsWelcomeActivity.this.startActivity(intent);
                        MomentsWelcomeActivity.this.finish();
                    } else {
                        // Any nonzero code leaves the user on this screen with a failure toast and
                        // nothing stored.
                        ToastUtil.show(2131823869, 0);
                    }
                }
            });
            return;
        }
        // Reached only when the engine reports busy; no request is sent.
        ToastUtil.show(2131830221, 0);
    }

    // 1 for enterprise admins, 2 for other members
    private final int getScene() {
        IAccount account = IAccount.get();
        Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
        // Read again on every call, so each updateEntryView run uses the account's admin status at
        // that moment.
        return account.isCurrentUserEnterpriseAdmin() ? 1 : 2;
    }

    /**
     * Slot 1 gets an icon, and its click closes the screen in onTopBarViewButtonClicked. Slot 2
     * gets one of two text resources, chosen by whether the corp is in the education industry.
     * Slot 4 gets an extra drawable only while the moments test is not marked finished.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304619)).setButton(1, 2131236417, 0);
        IEnterpriseMgr iEnterpriseMgr = IEnterpriseMgr.get();
        Intrinsics.checkExpressionValueIsNotNull(iEnterpriseMgr, "IEnterpriseMgr.get()");
        if (iEnterpriseMgr.isCurrentCorpEducationIndustry()) {
            ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131830158);
        } else {
            ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131830157);
        }
        ISetting iSetting = ISetting.get();
        Intrinsics.checkExpressionValueIsNotNull(iSetting, "ISetting.get()");
        if (!iSetting.isMomentsTestFinish()) {
            ((TopBarView) findViewById(2131304619)).setButtonExtraDrawable(4, 2131235087, false);
        }
        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    /**
     * Each run sets a new click listener on the start button and replaces the old one, so a later
     * permit update fully switches its action. Admins get the same label, a hidden tip and a
     * permit request whether permitted or not. Permitted members get the same label, a hidden tip
     * and direct entry. Unpermitted members get another label, a visible tip and the admin picker.
     * A scene other than 1 or 2 leaves the views as they are.
     */
    private final void updateEntryView(boolean hasSnsPermit) {
        if (hasSnsPermit) {
            switch (getScene()) {
                case 1: {
                    Button start = (Button) findViewById(2131303967);
                    Intrinsics.checkExpressionValueIsNotNull(start, "start");
                    start.setText(ResourceUtil.getString(2131830387));
                    ConfigurableTextView bottomTip = (ConfigurableTextView) findViewById(2131297256);
                    Intrinsics.checkExpressionValueIsNotNull(bottomTip, "bottom_tip");
                    // GONE, so the tip takes no layout space.
                    bottomTip.setVisibility(View.GONE);
                    ((Button) findViewById(2131303967)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The count is taken before setSnsPermitAndEnter runs, so it also
                            // counts clicks that later stop at the network or busy check or fail.
                            SS.reportCount(SS.EmCountReportItem.MOMENTS_POSTER_USENOW_ADMIN, 1);
                            MomentsWelcomeActivity.callSetSnsPermit(MomentsWelcomeActivity.this);
                        }
                    });
                    return;
                }
                case 2: {
                    Button start = (Button) findViewById(2131303967);
                    Intrinsics.checkExpressionValueIsNotNull(start, "start");
                    start.setText(ResourceUtil.getString(2131830387));
                    ConfigurableTextView bottomTip = (ConfigurableTextView) findViewById(2131297256);
                    Intrinsics.checkExpressionValueIsNotNull(bottomTip, "bottom_tip");
                    bottomTip.setVisibility(View.GONE);
                    ((Button) findViewById(2131303967)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Members are counted as charger or staff only for reporting; both
                            // then enter without any permit request.
                            if (WxTimelineService.getWxTimelineService().IsRuleGroupCharger()) {
                                SS.reportCount(SS.EmCountReportItem.MOMENTS_POSTER_USENOW_CHARGE, 1);
                            } else {
                                SS.reportCount(SS.EmCountReportItem.MOMENTS_POSTER_USENOW_STAFF, 1);
                            }
                            // Same flag, navigation and finish as the success path of
                            // setSnsPermitAndEnter, minus the server call.
                            MomentsWelcomeHelper.setHasEnteredMoments(true);
                            Intent intent = MomentsIndexListActivity.companion.createIntent(MomentsWelcomeActivity.this);
                            MomentsWelcomeActivity.this.startActivity(intent);
                            MomentsWelcomeActivity.this.finish();
                        }
                    });
                    return;
                }
                default:
                    return;
            }
        } else {
            switch (getScene()) {
                case 1: {
                    Button start = (Button) findViewById(2131303967);
                    Intrinsics.checkExpressionValueIsNotNull(start, "start");
                    start.setText(ResourceUtil.getString(2131830387));
                    ConfigurableTextView bottomTip = (ConfigurableTextView) findViewById(2131297256);
                    Intrinsics.checkExpressionValueIsNotNull(bottomTip, "bottom_tip");
                    bottomTip.setVisibility(View.GONE);
                    ((Button) findViewById(2131303967)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            SS.reportCount(SS.EmCountReportItem.MOMENTS_POSTER_USENOW_ADMIN, 1);
                            MomentsWelcomeActivity.callSetSnsPermit(MomentsWelcomeActivity.this);
                        }
                    });
                    return;
                }
                case 2: {
                    Button start = (Button) findViewById(2131303967);
                    Intrinsics.checkExpressionValueIsNotNull(start, "start");
                    start.setText(ResourceUtil.getString(2131830386));
                    ConfigurableTextView bottomTip = (ConfigurableTextView) findViewById(2131297256);
                    Intrinsics.checkExpressionValueIsNotNull(bottomTip, "bottom_tip");
                    // Only unpermitted members see the tip.
                    bottomTip.setVisibility(View.VISIBLE);
                    ((Button) findViewById(2131303967)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            SS.reportCount(SS.EmCountReportItem.MOMENTS_PUSH_CLICK, 1);
                            // Unlike the other paths, this screen is not finished and stays on the
                            // back stack behind the picker.
                            IFriends.get().openSelectAdminList(MomentsWelcomeActivity.this, 8, "");
                        }
                    });
                    return;
                }
                default:
                    return;
            }
        }
    }

    /**
     * The observer stays registered from here until onDestroy, so permit updates redraw the entry
     * view for the whole life of the activity.
     */
    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        WxTimelineService.getWxTimelineService().addObserver(this.observer);
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public View initLayout(LayoutInflater inflater) {
        // The layout is applied here through setContentView, so no view is handed back to
        // SuperActivity.
        setContentView(2131493169);
        return null;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {
        super.initView();
        initTopBarView();
        // Draws the first state from the permit read now; later changes arrive only through the
        // observer.
        updateEntryView(WxTimelineService.getWxTimelineService().GetSelfSnsPermit());
        // Only when debug mode is on, tapping the image clears the entered flag through
        // MarkClearClickListener.
        if (DebugFlags.isDebug) {
            ((ImageView) findViewById(2131300475)).setOnClickListener(MarkClearClickListener.INSTANCE);
        }
        ISetting iSetting = ISetting.get();
        Intrinsics.checkExpressionValueIsNotNull(iSetting, "ISetting.get()");
        Logger.d("MomentsWelcomeActivity", "isMomentsTestFinish", Boolean.valueOf(iSetting.isMomentsTestFinish()));
        IEnterpriseMgr iEnterpriseMgr = IEnterpriseMgr.get();
        Intrinsics.checkExpressionValueIsNotNull(iEnterpriseMgr, "IEnterpriseMgr.get()");
        // Education-industry corps get another image, title and description, and the title reuses
        // the text that initTopBarView picks for those corps. Other corps keep the layout's
        // defaults.
        if (iEnterpriseMgr.isCurrentCorpEducationIndustry()) {
            ((ImageView) findViewById(2131300475)).setImageResource(2131235093);
            ConfigurableTextView text = (ConfigurableTextView) findViewById(2131304342);
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            text.setText(ResourceUtil.getString(2131830158));
            ConfigurableTextView textDesc = (ConfigurableTextView) findViewById(2131304362);
            Intrinsics.checkExpressionValueIsNotNull(textDesc, "text_desc");
            textDesc.setText(ResourceUtil.getString(2131830389));
        }
        // Reported each time initView runs.
        SS.reportEvent(79503294, "moments_ad", 1);
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in initData, so the service stops forwarding permit updates
        // to this finished activity.
        WxTimelineService.getWxTimelineService().removeObserver(this.observer);
    }

    @Override // com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only slot 1, the icon set in initTopBarView, is handled; clicks on any other top-bar
        // button are ignored.
        if (buttonId == 1) {
            finish();
        }
    }

    /**
     * Companion has no fields or methods; the static initializer builds its single instance
     * through the public constructor, which only calls the private one.
     */
    @hmt
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
