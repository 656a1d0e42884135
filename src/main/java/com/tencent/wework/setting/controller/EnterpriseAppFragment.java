/*
 * Drives the workbench screen: a RecyclerView of app items supplied by an EnterpriseAppModel,
 * shown either as a three-column grid or a linear list, plus a pull-down panel with up to three
 * platform icons taken from the corp configuration. Data flows from the model into the current
 * adapter through refreshView, which also rebuilds the top bar and rewires the pull panel each
 * time. Edit mode, the model's mode value and mType decide which top-bar buttons, click actions
 * and long-press actions are live. Lifecycle callbacks, event-center topics, notification 24 and
 * app-store callbacks all end in reloading the model. The views that bindView looks up must exist
 * before initView runs, and initData must create the model before either initView or the data
 * callbacks use it.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.admin.api.IAdmin;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWPullActionLayout;
import com.tencent.wework.common.views.WwPullActionView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.controller.EnterpriseBaseFragment;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.setting.views.BrokenLineView;
import com.tencent.wework.setting.views.CommonItemButton;
import com.tencent.wework.setting.views.EnterpriseMoreAppItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.DebugFlags;
import unnamed.AppDetail;
import unnamed.EnterpriseManageAppListCallback;
import unnamed.DialogUtil;
import unnamed.ClickGuard;
import unnamed.ConfigFactory;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.VibratorHelper;
import unnamed.ListDialog;
import unnamed.UserInfo;
import unnamed.ConversationItem;
import unnamed.AppItemData;
import unnamed.EnterpriseAppCallback;
import unnamed.AppItemAdapter;
import unnamed.AppItemGridAdapter;
import unnamed.AppItemListAdapter;
import unnamed.EnterpriseAppModel;
import unnamed.AppContext;
import unnamed.CommonCallback;

/**
 * Acts as its own listener for the top bar, notifications, card-recognition events, model and
 * app-list callbacks and item clicks. Each registration made in initData and initView has a
 * matching removal in onDestroy.
 */
public class EnterpriseAppFragment extends EnterpriseBaseFragment
        implements TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener, INotificationObserver,
                   IVcardrecognizeServiceObserver, CommonCallback, EnterpriseManageAppListCallback, UserInfo.UserInfoCallback,
                   EnterpriseAppCallback, AppItemAdapter.OnItemClickListener, AppItemAdapter.OnItemLongClickListener {
    private ViewGroup mRootView;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private CommonItemButton commonItemButton = null;
    private EnterpriseMoreAppItemView moreAppItemView = null;
    private AppItemAdapter adapter;
    private Context mContext;
    private WeworkNotificationListener notificationListener = null;
    private EnterpriseAppModel model;
    /**
     * Page kind read from the "key_type" argument. 1 is the default workbench, and 2 is the
     * more-apps page, which runs in model mode 3 and closes itself once its list is empty.
     */
    private int mType = 1;
    /**
     * Set to true by updateEnterpriseData when the corp id is not 1. Nothing in this class sets it
     * back to false.
     */
    private boolean isAdmin = false;
    /**
     * Refreshed by updateData and onUserInfoLoaded. Nothing else in this class reads it after it
     * is stored.
     */
    private UserInfo loginUserInfo = null;
    private boolean flagUnused = false;
    /**
     * Checked before an item click is handled. A click it rejects is dropped without any action.
     */
    private ClickGuard clickGuard = new ClickGuard();
    /**
     * App ids taken from the hosting activity's intent in onStart. scrollToHighlightApp clears
     * this once it has handled a non-empty array, so a later resume falls back to scrolling to
     * newly installed apps.
     */
    private int[] highlightAppIds = null;

    /**
     * Registered with the event center in initView and unregistered in onDestroy. onTPFEvent
     * branches on these exact strings, so a topic added here also needs a branch there.
     */
    private String[] observedTopics = new String[] {
            "wework.login.event", "topic_appstore", "event_topic_app_manager_update", "event_topic_web", "onTemplateStatusChanged"
    };

    private WWPullActionLayout pullActionLayout;
    /**
     * Built once and reused. It shows the pull panel already expanded on the next layout pass,
     * then removes itself so it runs only once per registration.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;
    /**
     * Runs on the main looper, so the delayed reset (message 1000) touches views on the UI thread.
     * postResetPullGuide schedules that message and cancelPullGuideReset removes it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                doResetPullGuideAction();
            }
        }
    };
    /**
     * Last offset and maximum over-pull reported by onPull. onTouch compares them at finger-up to
     * decide whether the pull fell short of the full range.
     */
    private int pullOffset = 0;
    private int pullRange = 0;

    /**
     * Pull distance (60dp) beyond which the broken line is shifted up by the extra distance, so it
     * stays visually pinned while the content keeps moving.
     */
    private static final int pullThreshold = ResourceUtil.dip2px(60.0f);
    /**
     * True while the expanded pull panel is visible. showPullActionView is the only place that
     * sets it.
     */
    private boolean pullGuideShowing = false;
    /**
     * True once the pull has reached the full over-pull range, or onPull reported a type above 0.
     * It drops back to false as soon as a smaller offset arrives, so backing off before release
     * cancels the trigger.
     */
    private boolean pullGuideTriggered = false;

    /**
     * Loaded by updateEnterpriseData, either refreshed or cached. updatePullToGuideView reads its
     * platform icon list.
     */
    private Corpinfo.CorpConfig corpConfig;

    /**
     * Deferred scroll to highlighted or newly installed apps. onResume creates and posts it,
     * onEnterpriseAppDataChanged moves it forward, and the runnable clears this field when it
     * runs.
     */
    private Runnable pendingRunnable;

    /**
     * Fades the icon and label of one pull item as the pull grows. When several ImageView or
     * TextView children exist, the last one of each kind wins, because the loop keeps overwriting.
     * A group that is null or not visible is left untouched.
     */
    public static void resetPullContentAlpha(ViewGroup viewGroup, int offset, int range) {
        if (viewGroup == null || viewGroup.getVisibility() != View.VISIBLE) {
            return;
        }

        ImageView imageView = null;
        TextView textView = null;

        try {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ImageView) {
                    imageView = (ImageView) child;
                } else if (child instanceof TextView) {
                    textView = (TextView) child;
                }
            }

            final int alphaBound = ResourceUtil.dip2px(40.0f);
            // Alpha stays at 0 for the first 40dp of the pull and then rises linearly to 255 at
            // the full range. Assuming 1px per dp, offset 100 and range 160 give 255*60/120 =
            // 127.5, which truncates to 127.
            int alpha = (int) (255.0f * (offset - alphaBound) / (range - alphaBound));
            if (alpha > 255) {
                alpha = 255;
            } else if (alpha < 0) {
                alpha = 0;
            }

            StringBuilder colorSB = new StringBuilder("#");
            // Pads single-digit hex values so the string always has eight digits. For example,
            // alpha 5 becomes "#05ffffff" rather than the invalid "#5ffffff".
            if (alpha < 16) {
                colorSB.append("0");
            }
            colorSB.append(Integer.toHexString(alpha));

            colorSB.append("ffffff");

            if (imageView != null) {
                // MULTIPLY with white keeps the icon's own colours and scales its alpha by the
                // computed value.
                imageView.setColorFilter(new PorterDuffColorFilter(
                        Color.parseColor(colorSB.toString()),
                        PorterDuff.Mode.MULTIPLY));
            }

            if (textView != null) {
                textView.setTextColor(Color.parseColor(colorSB.toString()));
            }
        } catch (Throwable e) {
            Logger.t("EnterpriseAppFragment", "resetPullContentAlpha", e.getMessage());
        }
    }

    /**
     * Decides whether the second and third pull icons are shown. The first icon is never passed
     * through this check. Type 0 hides the icon, and every type other than 0, 2 and 3 is always
     * visible.
     */
    private boolean checkIconVisible(Corpinfo.OneIconConfig iconConfig) {
        if (iconConfig.type == 0) {
            return false;
        }
        // types 2 and 3 are only shown to the enterprise admin
        if (iconConfig.type == 2
                && !IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            return false;
        }
        if (iconConfig.type == 3
                && !IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            return false;
        }
        return true;
    }

    /**
     * Clears buttons 1, 8 and 128 first, so a button set in an earlier mode does not linger.
     * onTopBarViewButtonClicked maps 1 to finish and maps 8 and 128 to toggleEditMode.
     */
    private void updateTopBarButtons() {
        int mode = model.getMode();

        getTopBar().setButton(1, 0, 0);
        getTopBar().setButton(8, 0, 0);
        getTopBar().setButton(128, 0, 0);

        // In edit mode only the text button 128 remains, and it is the control that leaves edit
        // mode.
        if (model.isEditMode()) {
            getTopBar().setButton(2, 0, 0);
            getTopBar().setButton(128, 0, ResourceUtil.getString(2131827168));
        } else if (mode != 0) {
            getTopBar().setButton(1, 2131236417, null);
            getTopBar().setButton(2, 0, 2131832255);
            getTopBar().setButton(128, 0, 0);
            getTopBar().setButton(8, 0, 0);
        } else {
            getTopBar().setButton(2, 0, 2131832255);

            // The icon that enters edit mode appears only on the type-1 page, and only when the
            // model reports the list as editable.
            boolean isToolBoxMode = (mType == 1);
            boolean isEditable = model.isEditable();
            if (isToolBoxMode && isEditable) {
                getTopBar().setButton(8, 2131236466, 0);
            }
        }

        if (ILaunch.get().instanceofWwMainActivity(getActivity())) {
            getTopBar().setStatusBarPadding();
        }
    }

    /**
     * Routes a tapped platform icon by its type. Type 1 opens a web page titled with the icon's
     * wording. Type 2 asks for an industry customer-service conversation asynchronously. Type 3
     * opens the operation-entry customer service. Any other type does nothing.
     */
    private void jumpToPlatformIcon(Corpinfo.OneIconConfig iconConfig) {
        if (iconConfig == null) {
            return;
        }
        Logger.d("EnterpriseAppFragment", "platformIconConfigJump", iconConfig.type, StringUtil.toSafeString(iconConfig.wording), StringUtil.toSafeString(iconConfig.url));
        if (iconConfig.type == 1) {
            IWeb.get().startJsWebActivityWhithoutMoreOperation(getActivity(), StringUtil.toSafeString(iconConfig.wording), StringUtil.toSafeString(iconConfig.url));
        } else if (iconConfig.type == 2) {
            CustomerServiceToolService.getService().CreateIndustyKefuConversation(new ICreateConversationCallback() {
                @Override
                public void onResult(int errorCode, Conversation conversation) {
                    // With no conversation returned, the code reports the event and falls back to
                    // the user's regular customer-service conversation, entry 11.
                    if (conversation == null) {
                        SS.reportEvent(79503205, "customer_contact_top_menu_help_contact", 1);
                        ICustomerService.get().startMyCustomerServiceConversation(11);
                        return;
                    }
                    // The conversation is put into the cache before it is looked up by ID. If no
                    // item is found, nothing opens.
                    IConversation.get().updateConversationCache(new Conversation[] {conversation}, true);
                    ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.obtainFromConversationModel(conversation));
                    if (conversationItem != null) {
                        IMsg.get().startActivityById_MessageListActivity(EnterpriseAppFragment.this.getActivity(), conversationItem.getId(), 0, null, false);
                    }
                }
            });
        } else if (iconConfig.type == 3) {
            ICustomerService.get().startMyCustomerServiceConversationFromOperationEntry(16);
        }
    }

    /**
     * Sets visibility and pullGuideShowing together, so the flag always matches what was
     * requested. Only a request that is both visible and animated slides the panel down from one
     * full height above its place, over 300ms.
     */
    private void showPullActionView(final View pullActionView, boolean visible, boolean animate) {
        Logger.d("EnterpriseAppFragment", "mPullToGuideView showPullActionView", visible, animate);
        pullActionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        pullGuideShowing = visible;
        if (visible && animate) {
            TranslateAnimation animationShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            AnimationSet setShow = new AnimationSet(true);
            setShow.addAnimation(animationShow);
            setShow.setInterpolator(new DecelerateInterpolator());
            setShow.setDuration(300);
            setShow.setFillEnabled(true);
            setShow.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Restores the vertical scale at the start of the slide, so a panel left with
                    // a different scale appears at full height.
                    pullActionView.setScaleY(1f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            pullActionView.startAnimation(setShow);
        }
    }

    /**
     * Vibrates only on the change from not triggered to triggered, so holding a full over-pull
     * buzzes once. It also cancels any pending reset so the panel is not hidden while the user is
     * pulling.
     */
    private void onPullGuideTriggered() {
        if (!pullGuideTriggered) {
            VibratorHelper.getInstance().vibrate(50);
        }
        pullGuideTriggered = true;
        cancelPullGuideReset();
    }

    /**
     * A null intent leaves the previous highlightAppIds in place. A missing extra sets the field
     * to null.
     */
    private void readHighlightAppIds(Intent intent) {
        if (intent == null) {
            return;
        }

        highlightAppIds = intent.getIntArrayExtra("extra_key_highlight_app_id");
    }

    /**
     * Called from initView and from every refreshView, so the listeners are replaced on each
     * refresh. Mode 3 and a missing layout return early without touching the enabled state. Edit
     * mode, or a config with no icons, disables the pull.
     */
    private void updatePullToGuideView() {
        if (model.getMode() == 3) {
            return;
        }
        if (pullActionLayout == null) {
            return;
        }
        if (model.isEditMode()) {
            pullActionLayout.setEnabled(false);
            return;
        }

        Corpinfo.PlatformIconConfig platformIcon = corpConfig.platformIcon;
        if (platformIcon == null || platformIcon.icons == null || platformIcon.icons.length <= 0) {
            pullActionLayout.setEnabled(false);
            return;
        }

        pullActionLayout.setEnabled(true);
        pullActionLayout.setEnableOverPull(true);
        final BrokenLineView brokenLineView = pullActionLayout.findViewById(2131300133);
        brokenLineView.setProperty(ResourceUtil.getColor(2131100625), ResourceUtil.dip2px(4.0f));
        pullActionLayout.setActionListener(new WwPullActionView.ActionListener() {
            @Override
            public void onStop() {
                Logger.d("EnterpriseAppFragment", "mPullToGuideView onStop");
            }

            @Override
            public void onTouch(MotionEvent event) {
                Logger.d("EnterpriseAppFragment", "mPullToGuideView onEventUpAction", event.getAction());
                // Only finger-up acts. A triggered pull that is not yet showing expands the panel
                // and fades the title. A pull released short of the full range restores the title
                // and hides the panel 300ms later.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancelPullGuideReset();
                    if (pullGuideTriggered && !pullGuideShowing) {
                        showPullActionView(pullActionLayout.findViewById(2131300130), true, true);
                        hideTopBarButtonWithFade();
                        SS.countReport(SS.EmCountReportItem.WORKSPACE_TOP_MENU_SHOW_PASSIVITY, 1);
                    } else if (pullOffset < pullRange) {
                        getTopBar().setButtonAlpha(2, 1.0f);
                        postResetPullGuide(300);
                    }
                }
            }

            @Override
            public void onPull(int offset, int maxOverPull, int type) {
                // Items 1 to 3 fade in with the same offset, using resetPullContentAlpha's 40dp
                // dead zone.
                resetPullContentAlpha(pullActionLayout.findViewById(2131300134), offset, maxOverPull);
                resetPullContentAlpha(pullActionLayout.findViewById(2131300137), offset, maxOverPull);
                resetPullContentAlpha(pullActionLayout.findViewById(2131300140), offset, maxOverPull);

                pullOffset = offset;
                pullRange = maxOverPull;

                // When the pull collapses back to 0 while the panel is showing, the panel is
                // hidden after 1000ms, unless a new finger-up or trigger cancels that first.
                if (offset == 0 && pullGuideShowing) {
                    Logger.d("EnterpriseAppFragment", "mPullToGuideView showPullActionView false from onPull");
                    postResetPullGuide(1000);
                }

                // Alpha reaches only 0.5 at the full range. Progress stays at 0 until half the
                // range, then grows by 1.8 per unit. At 75% of the range it is (0.75-0.5)*1.8 =
                // 0.45, and at 100% it is 0.9.
                float alpha = 1.0f * offset * 0.5f / maxOverPull;
                brokenLineView.setProgress((1.0f * offset / maxOverPull) > 0.5f ? ((1.0f * offset / maxOverPull) - 0.5f) * 1.8f : 0);
                // Beyond the threshold the line is moved up by the excess. With a 60px threshold
                // and a 100px offset, it is translated by -40.
                brokenLineView.setTranslationY(offset > pullThreshold ? pullThreshold - offset : 0);
                brokenLineView.setAlpha(alpha);

                if (offset >= maxOverPull || type > 0) {
                    onPullGuideTriggered();
                } else {
                    pullGuideTriggered = false;
                }
            }
        });

        // The panel is shown pre-expanded on the first visit for this account, or again when it
        // was already showing before this refresh. The first-visit flag is cleared as soon as the
        // listener is queued, not when it fires.
        boolean isFirst = ConfigFactory.isPullGuideFirstShow(IAccount.get().getVid());
        if (isFirst || pullGuideShowing) {
            if (globalLayoutListener == null) {
                // The listener is created once, so isFirst keeps the value it had at creation and
                // the initiative report reflects that first call.
                globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isFirst) {
                            SS.countReport(SS.EmCountReportItem.WORKSPACE_TOP_MENU_SHOW_INITIATIVE, 1);
                        }

                        showPullActionView(pullActionLayout.findViewById(2131300130), true, false);
                        // Hides the title button at once, with no fade, because the panel is
                        // already covering the top.
                        getTopBar().setButtonAlpha(2, 0);
                        // Over-pull is off while pullTo moves the layout to 132dp, so this
                        // programmatic move cannot count as a user trigger. It is switched back on
                        // after finishPull.
                        pullActionLayout.setEnableOverPull(false);

                        try {
                            pullActionLayout.pullTo(ResourceUtil.dip2px(132));
                        } catch (Exception e) {
                            Logger.e("EnterpriseAppFragment", e);
                        }

                        pullActionLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

                        mRootView.requestLayout();

                        pullActionLayout.finishPull();
                        pullActionLayout.setEnableOverPull(true);
                    }
                };
            }

            pullActionLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            ConfigFactory.setPullGuideFirstShow(IAccount.get().getVid(), false);
        }

        ((TextView) pullActionLayout.findViewById(2131300143)).setText(ResourceUtil.getString(2131830877) + StringUtil.toSafeString(platformIcon.industryName));

        // The earlier length check guarantees at least one icon. The first icon is shown and wired
        // without any visibility check.
        final Corpinfo.OneIconConfig firstIcon = platformIcon.icons[0];
        String icon1 = StringUtil.toSafeString(firstIcon.iconUrl);
        String title1 = StringUtil.toSafeString(firstIcon.wording);
        PhotoImageView iconIv1 = pullActionLayout.findViewById(2131300135);
        TextView titleTv1 = pullActionLayout.findViewById(2131300136);

        iconIv1.setImage(icon1, 2131233837, null);
        titleTv1.setText(title1);
        Logger.d("EnterpriseAppFragment", "mPullToGuideView item 1", icon1, title1, firstIcon.type);

        pullActionLayout.findViewById(2131300134).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.countReport(SS.EmCountReportItem.WORKSPACE_TOP_MENU_1, 1);
                jumpToPlatformIcon(firstIcon);
            }
        });

        // The second slot is shown only when a second icon exists and checkIconVisible accepts it.
        // Otherwise it is GONE, so a stale icon from an earlier config does not stay visible.
        final View iconItem2 = pullActionLayout.findViewById(2131300137);
        if (platformIcon.icons.length > 1) {
            final Corpinfo.OneIconConfig secondIcon = platformIcon.icons[1];
            if (checkIconVisible(secondIcon)) {
                iconItem2.setVisibility(View.VISIBLE);

                String icon2 = StringUtil.toSafeString(secondIcon.iconUrl);
                String title2 = StringUtil.toSafeString(secondIcon.wording);

                PhotoImageView iconIv2 = pullActionLayout.findViewById(2131300138);
                TextView titleTv2 = pullActionLayout.findViewById(2131300139);
                iconIv2.setImage(icon2, 2131233836, null);
                titleTv2.setText(title2);
                Logger.d("EnterpriseAppFragment", "mPullToGuideView item 2", icon2, title2, secondIcon.type);

                iconItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SS.countReport(SS.EmCountReportItem.WORKSPACE_TOP_MENU_2, 1);
                        jumpToPlatformIcon(secondIcon);
                    }
                });
            } else {
                iconItem2.setVisibility(View.GONE);
            }
        } else {
            iconItem2.setVisibility(View.GONE);
        }

        // Same rule for the third slot. Icons past the third are ignored.
        final View iconItem3 = pullActionLayout.findViewById(2131300140);
        if (platformIcon.icons.length > 2) {
            final Corpinfo.OneIconConfig thirdIcon = platformIcon.icons[2];
            if (checkIconVisible(thirdIcon)) {
                iconItem3.setVisibility(View.VISIBLE);

                String icon3 = StringUtil.toSafeString(thirdIcon.iconUrl);
                String title3 = StringUtil.toSafeString(thirdIcon.wording);
                PhotoImageView iconIv3 = pullActionLayout.findViewById(2131300141);
                TextView titleTv3 = pullActionLayout.findViewById(2131300142);
                iconIv3.setImage(icon3, 2131233835, null);
                titleTv3.setText(title3);
                Logger.d("EnterpriseAppFragment", "mPullToGuideView item 3", icon3, title3, thirdIcon.type);

                iconItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SS.countReport(SS.EmCountReportItem.WORKSPACE_TOP_MENU_3, 1);
                        jumpToPlatformIcon(thirdIcon);
                    }
                });
            } else {
                iconItem3.setVisibility(View.GONE);
            }
        } else {
            iconItem3.setVisibility(View.GONE);
        }
    }

    /**
     * Fades title button 2 out over 300ms. A missing button is skipped.
     */
    private void hideTopBarButtonWithFade() {
        View buttonView = getTopBar().getButton(2);
        if (buttonView == null) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation does not keep its final state, so the alpha is set to 0 when it
                // ends to leave the button hidden.
                getTopBar().setButtonAlpha(2, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        buttonView.startAnimation(set);
    }

    private void cancelPullGuideReset() {
        handler.removeMessages(1000);
    }

    /**
     * Reached only through handler message 1000. It collapses the panel without animation and
     * returns the broken line to zero progress, zero offset and full transparency, ready for the
     * next pull.
     */
    private void doResetPullGuideAction() {
        if (pullActionLayout != null) {
            Logger.d("EnterpriseAppFragment", "mPullToGuideView showPullActionView false from doResetPullGuideAction");
            showPullActionView(pullActionLayout.findViewById(2131300130), false, false);

            BrokenLineView brokenLineView = (BrokenLineView) pullActionLayout.findViewById(2131300133);
            brokenLineView.setProgress(0);
            brokenLineView.setTranslationY(0);
            brokenLineView.setAlpha(0);
        }
    }

    /**
     * Long-press editing in onItemLongClick is allowed only when this returns true.
     */
    private boolean isAdminNotBindQYH() {
        return IEnterpriseMgr.get().isCurrentEnterpriseAdmin()
                && !IEnterpriseMgr.get().isBindCorpQYH();
    }

    /**
     * Marks the items filterNewInstalledAppIds reports as highlighted, then scrolls to the first
     * of them. For example, with new ids [42, 7] and 42 at list index 5, the view scrolls to
     * position 5. The adapter is not notified here, so the highlight shows on the next rebind.
     */
    private void scrollToNewInstalledApp() {
        Logger.o("EnterpriseAppFragment", "scrollToNewInstalledApp");
        if (adapter == null || recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }

        adapter.highlightIds = filterNewInstalledAppIds(adapter.mArray);
        int pos = -1;

        if (!ResourceUtil.isEmpty(adapter.highlightIds)) {
            for (int i = 0; i < ResourceUtil.getSize(adapter.mArray); i++) {
                if (adapter.highlightIds.get(0) == adapter.mArray.get(i).appId) {
                    pos = i;
                    break;
                }
            }

            Logger.d("EnterpriseAppFragment", "scrollToNewInstalledApp pos", pos);
            if (pos >= 0 && pos < adapter.getItemCount()) {
                recyclerView.getLayoutManager().scrollToPosition(pos);
            }
        }
    }

    /**
     * Unlike scrollToNewInstalledApp, this walks the requested ids in intent order and scrolls to
     * the first one present in the list. If ids [9, 3] are given and only 3 is listed, it scrolls
     * to 3. The ids are widened from int to long to match highlightIds.
     */
    private void scrollToHighlightApp() {
        Logger.o("EnterpriseAppFragment", "scrollToHighlightApp");
        if (adapter == null || recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }

        adapter.highlightIds = new ArrayList<>();
        if (highlightAppIds != null) {
            for (int i = 0; i < highlightAppIds.length; i++) {
                adapter.highlightIds.add((long) highlightAppIds[i]);
            }
        }

        int pos = -1;

        if (adapter.highlightIds.size() > 0) {
            for (int i = 0; i < adapter.highlightIds.size(); i++) {
                boolean find = false;
                for (int j = 0; j < ResourceUtil.getSize(adapter.mArray); j++) {
                    if (adapter.highlightIds.get(i) == adapter.mArray.get(j).appId) {
                        find = true;
                        pos = j;
                        break;
                    }
                }
                if (find) {
                    break;
                }
            }

            Logger.d("EnterpriseAppFragment", "scrollToHighlightApp pos", pos);
            if (pos >= 0 && pos < adapter.getItemCount()) {
                recyclerView.getLayoutManager().scrollToPosition(pos);
                // Notifies the adapter only when a matching position was found, so the highlight
                // is drawn right away.
                adapter.notifyDataSetChanged();
            }

            // Cleared whenever the array was non-empty, even when no id matched, so one intent
            // leads to one attempt.
            highlightAppIds = null;
        }
    }

    /**
     * Copies the name-card wall unread count onto the first item whose business id is 10045, sets
     * its count colour, and redraws. A null list or a missing adapter leaves the items unchanged.
     */
    private void updateVcardUnreadCount() {
        if (adapter == null) {
            return;
        }
        List<AppItemData> list = model.getDataList();
        if (list == null) {
            return;
        }
        for (AppItemData item : list) {
            if (item.getBusinessId() == 10045L) {
                item.setCount(INameCard.get().getWallNameCardUnreadCount());
                item.setCountColor(ResourceUtil.getColor(2131101320));
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void onResumeHook() {
    }

    /**
     * Dropping the long-click listener ends inline editing. The type-2 page closes when it has no
     * items left and otherwise returns to mode 3. Other pages return to mode 0 and report opcode
     * 100, which commonCallback handles by showing the more entry and reloading.
     */
    private void exitEditMode() {
        adapter.setOnItemLongClickListener((AppItemAdapter.OnItemLongClickListener) null);
        if (mType != 2) {
            model.setMode(0);
            doCallback(100, 0, 0, null, null);
        } else {
            if (model.getDataCount() < 1) {
                finish();
            } else {
                model.setMode(3);
            }
        }
    }

    private void exitEditModeIfNeeded() {
        if (model.isEditMode()) {
            exitEditMode();
        }
    }

    /**
     * Edit mode is entered only from mode 0, so modes 2 and 3 ignore the toggle. Entering attaches
     * this fragment as the long-click listener and reports opcode 100 with code 1.
     */
    private void toggleEditMode() {
        if (model.isEditMode()) {
            exitEditMode();
        } else if (model.getMode() == 0) {
            adapter.setOnItemLongClickListener((AppItemAdapter.OnItemLongClickListener) this);
            model.setMode(1);
            doCallback(100, 1, 0, null, null);
        }
    }

    private void openAppStore() {
        startActivity(IAppStore.get().obtainIntent_AppStoreHomePageActivity());
    }

    /**
     * Swaps the adapter only when the model's square flag disagrees with the current adapter
     * class, so repeated calls are cheap. The new adapter gets the click listener, and refreshView
     * binds data to whichever adapter is current.
     */
    private void updateAppItemGroupPresent() {
        Logger.d("EnterpriseAppFragment", "updateAppItemGroupPresent mIsAppSquare", model.isAppSquare());
        if (model.isAppSquare() && !(adapter instanceof AppItemGridAdapter)) {
            Logger.d("EnterpriseAppFragment", "updateAppItemGroupPresent change to grid");
            adapter = new AppItemGridAdapter(mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    // The span lookup reads the adapter field each time it is called, so it always
                    // uses the current grid adapter. Listed single-cell types take 1 of the 3
                    // columns, full-row types take 3, type 4 asks the adapter, and unknown types
                    // return -1.
                    int adapterItemType = adapter.getItemViewType(pos);
                    switch (adapterItemType) {
                        case 0:
                        case 6:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            return 1;
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                        case 7:
                        case 8:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            return 3;
                        case 4:
                            return adapter.getMoreAppSpanSize();
                        default:
                            return -1;
                    }
                }
            });
            // The grid gets 9dp side padding. The list branch resets it to 0, so switching back
            // does not keep the inset.
            recyclerView.setPadding(ResourceUtil.dip2px(9), 0, ResourceUtil.dip2px(9), 0);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter((RecyclerView.Adapter) adapter);
            adapter.setOnItemClickListener((AppItemAdapter.OnItemClickListener) this);
        }

        if (!model.isAppSquare() && !(adapter instanceof AppItemListAdapter)) {
            Logger.d("EnterpriseAppFragment", "updateAppItemGroupPresent change to linear");
            adapter = new AppItemListAdapter(mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setAdapter((RecyclerView.Adapter) adapter);
            adapter.setOnItemClickListener((AppItemAdapter.OnItemClickListener) this);
        }
        mRootView.setBackgroundResource(model.isAppSquare() ? 2131231825 : 2131100759);
    }

    /**
     * Builds one red-point path per app. Type 10000 gives "rp.application.third.<thirdappid>",
     * type 20000 gives "rp.application.openapi.<openApiId>", and any other type from 10001 to
     * 29999 gives "rp.application.normal.<appType>", so 10005 becomes
     * "rp.application.normal.10005".
     */
    private void updateSuperSettingRedItems(List<AppItemData> list) {
        if (list == null) {
            return;
        }
        String[] outList = new String[list.size()];
        int index = 0;

        for (AppItemData data : list) {
            if (data.appType == 10000) {
                outList[index] = "rp.application.third" + "." + data.thirdappid;
                index += 1;
            } else if (data.appType == 20000) {
                outList[index] = "rp.application.openapi" + "." + data.openApiId;
                index += 1;
            } else if (data.appType > 10000 &&
                    data.appType < 30000) {
                outList[index] = "rp.application.normal" + "." + data.appType;
                index += 1;
            }
        }
        // The array is sized to the whole list and filled from the front. Items of other types
        // leave null slots at the end.
        mSuperSettingCanShowRedItem = outList;
    }

    /**
     * Keeps, in list order, the ids whose flag says installed but that IOpenApi does not yet list
     * as installed. When that installed collection is empty, the result is always empty.
     */
    private List<Long> filterNewInstalledAppIds(List<AppItemData> array) {
        List<Long> newInstalledAppIds = new ArrayList<>();
        final Collection<Long> installedIds = IOpenApi.get().fetchInstalledAppIds();
        for (int i = 0; i < ResourceUtil.getSize(array); i++) {
            final AppItemData itemData = array.get(i);
            if (!ResourceUtil.isEmpty(installedIds)
                    && AppItemData.isInstalledFlag(itemData.getFlag())
                    && !installedIds.contains(itemData.appId)) {
                newInstalledAppIds.add(itemData.appId);
            }
        }

        Logger.d("EnterpriseAppFragment", "filterNewInstalledAppIds ret", newInstalledAppIds);
        return newInstalledAppIds;
    }

    /**
     * Any earlier reset is removed first, so only one is ever pending and the latest delay wins.
     */
    private void postResetPullGuide(long delayMillis) {
        Message msg = handler.obtainMessage();
        msg.obj = "";
        msg.what = 1000;
        handler.removeMessages(1000);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Reads the admin state once and passes it to both preload steps, so they agree even if the
     * state changes in between.
     */
    private void preload() {
        boolean isAdmin = IEnterpriseMgr.get().isCurrentEnterpriseAdmin();

        tryFetchVipWelcome(isAdmin);

        preloadAppStoreApps(isAdmin);
    }

    /**
     * Does nothing when no profile exists, so corpConfig keeps its last value. forceRequest
     * chooses a fresh fetch over the cached corp info. The model is updated only when it already
     * exists, so the first call in initData is placed after the model is created.
     */
    private void updateEnterpriseData(boolean forceRequest) {
        if (MK.service(IAccount.class).isProfileExist()) {
            final Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            corpConfig = forceRequest ? profile.refreshCorpInfo() : profile.getCorpInfo();
            Logger.d("EnterpriseAppFragment", "updateEnterpriseData corpInfo: ", corpConfig.id);
            if (corpConfig.id != 1) {
                isAdmin = true;
            }

            if (model != null) {
                model.setAppSquare(corpConfig.isWorkbenchSquared);
            }
        }
    }

    /**
     * Fetches the VIP welcome entry config only for admins.
     */
    private void tryFetchVipWelcome(boolean isAdmin) {
        if (isAdmin) {
            CustomerServiceToolService.getService().TryFetchVipWelcomeEntryConfig();
        }
    }

    /**
     * App-store apps are preloaded for admins and for corps created from the app.
     */
    private void preloadAppStoreApps(boolean isAdmin) {
        boolean fromCreateApp = IEnterpriseMgr.get().isCurrentCorpCreatedFromApp();
        if (isAdmin || fromCreateApp) {
            IAppStore.get().preloadAppStoreApps();
        }
    }

    @Override
    public void OnAddBusinessCards(BusinessCard[] cards) {

    }

    @Override
    public void OnDeleteBusinessCards(BusinessCard[] cards) {

    }

    @Override
    public void OnSyncStateChanged(int totalCount, int state) {

    }

    @Override
    public void OnUpdateBusinessCards(BusinessCard[] cards) {

    }

    @Override
    public void OnVCardTotalCountChanged(int gid, int totalCount) {
    }

    /**
     * Updates the unread count, then does a full refreshView, which also rebinds the list and the
     * pull panel.
     */
    @Override
    public void OnVCardUnReadCountChanged(int gid, int unreadCount) {
        updateVcardUnreadCount();
        refreshView();
    }

    /**
     * Clicks are ignored for null items, in edit mode, and when clickGuard refuses them. An item
     * that is not open shows its info page instead of launching.
     */
    @Override
    public void onItemClick(int index, final int position, View itemView, View subView, final AppItemData appItemData) {
        if (appItemData == null) {
            return;
        }

        if (model.isEditMode()) {
            return;
        }

        if (!clickGuard.canClick()) {
            return;
        }

        Logger.d("EnterpriseAppFragment", "onItemClick", "AppItemData", appItemData);

        if (!appItemData.isOpen) {
            IEnterprise.get().openEnterpriseAppInfoActivity(getActivity(), appItemData);
            return;
        }
        // Tells apart a group tag from a group dot by whether TeamService holds badge info for the
        // group's red-point path.
        if (adapter != null && AppItemAdapter.hasGroupRedPoint(appItemData)) {
            String groupTag = AppItemAdapter.getGroupRedPointPath(appItemData);
            final TeamService teamService = TeamService.getService();
            if (teamService.HasRedPointBadageInfo(groupTag)) {
                SS.reportEvent(79503205, "workplace_app_group_tag_tap", 1);
            } else {
                SS.reportEvent(79503205, "workplace_app_group_dot_tap", 1);
            }
        }
        // Type 4 is the more-apps entry. It opens the type-2 page with request code 3 only when
        // hidden apps exist, and onActivityResult reloads on return.
        if (4 == appItemData.itemType) {
            boolean hasHiddenApp = model.hasHiddenApp();
            Logger.d("EnterpriseAppFragment", "onItemClick", "hasHiddenApp", hasHiddenApp, "hasMoreAppGuideEntry", EnterpriseAppModel.hasMoreAppGuideEntry());
            if (hasHiddenApp) {
                EnterpriseAppActivity.EnterpriseAppParams params = new EnterpriseAppActivity.EnterpriseAppParams();
                params.type = 2;
                startActivityForResult(EnterpriseAppActivity.newIntent(getContext(), params), 3);
            }
        } else if (9 == appItemData.itemType) {
            Intent intent;
            intent = IEnterpriseMgr.get().obtainIntent_EnterpriseManagerActivity(getContext());
            final boolean subAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin();
            if (subAdmin) {
                intent.setClass(getContext(), IEnterpriseMgr.get().getSubAdminEnterpriseManagerActivityClass());
                SS.countReport(SS.EmCountReportItem.SUBADMIN_MANAGE, 1);
            }
            startActivity(intent);

            // Marks the manage-corp red point as clicked and redraws only this row.
            AppContext.getInstance().setItemRedClicked("rp.app.managecorp");
            adapter.notifyItemChanged(position);
        } else if (14 == appItemData.itemType) {
            SS.countReport(SS.EmCountReportItem.WORKSPACE_MY_SERVICE_CLICK, 1);

            if (IEnterpriseMgr.get().isInWhiteListToShowDoor2DoorService()) {
                SS.reportEvent(79503256, "channel_vip_workspace_whitelist_click", 1);
                startActivity(IAdmin.get().obtainIntent_OnsiteServiceActivity(getActivity()));
            } else {
                IMsg.get().startMyCustomerServiceConversation(5);
            }
        } else if (12 == appItemData.itemType) {
            SS.reportEvent(79503258, "hd_manage_hdmanagement_click", 1);
            startActivity(IHardware.get().obtainIntent_HardwareModelListActivity(getActivity()));
        } else if (10 == appItemData.itemType) {
            SS.addCommonRecordByVid(78503081, "workspace_addapps_click", "1");
            SS.addCommonRecordByCorp(78503081, "workspace_addapps_click_corp", "1", IAccount.get().getCorpId());
            SS.countReport(SS.EmCountReportItem.WORKSPACE_THIRDAPP_CLICK, 1);
            if (MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin()) {
                SS.reportEvent(79503292, "mobile_otherapp", 1);
            }
            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                SS.addCommonRecordByVid(78503081, "workspace_addapps_click_admin", "1");
            } else {
                SS.addCommonRecordByVid(78503081, "workspace_addapps_click_member", "1");
            }
            AppContext.getInstance().setItemRedClicked("rp.app.thirdstore");
            openAppStore();
        } else if (11 == appItemData.itemType) {
            JsWebLauncher.open(getContext(), ResourceUtil.getString(2131829760), "https://workspace.example/admin/contacts/connection_guide");
        } else if (13 == appItemData.itemType) {
            startActivity(IAdmin.get().obtainIntent_OnsiteServiceActivity(getContext()));
        } else {
            // Records the report id, preferring reportInfo.id and falling back to appId. A
            // detached fragment reports task id 0.
            IMsg.get().recordDrawerActivityReportId(appItemData.reportInfo != null ? appItemData.reportInfo.id : appItemData.appId, getActivity() != null ? getActivity().getTaskId() : 0);
            if (appItemData.isMiniProgram()) {
                if (appItemData.isLinkCorpApp()) {
                    SS.countReport(SS.EmCountReportItem.LINKCORP_MINIPROGRAM_OPEN, 1);
                }

                // Mini-programs with their own page open that page. Others open the mini-program
                // directly from the workspace scene.
                if (appItemData.hasAppPage()) {
                    EnterpriseAppModel.jumpToAppPage(getActivity(), appItemData, 1);
                } else {
                    EnterpriseAppModel.openMiniProgram(getContext(), IdKey_78503230.FromScene.WORKSPACE, appItemData.getMiniProgramInfo(), "");
                }
            } else {
                if (appItemData.isLinkCorpApp()) {
                    SS.countReport(SS.EmCountReportItem.LINKCORP_APP_OPEN, 1);
                }

                EnterpriseAppModel.jumpToAppPage(getActivity(), appItemData, 1);
            }
        }
    }

    /**
     * Fetches again with a null callback, so this does not register for another load.
     */
    @Override
    public void onUserInfoLoaded(User user, UserInfo profileInfo) {
        loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
    }

    /**
     * Ignores its arguments and reloads the whole list with flag true.
     */
    @Override
    public void onAppHiddenChanged(int position, boolean hidden) {
        model.loadData(true);
    }

    /**
     * Always returns true, so every long press is consumed even when nothing happens. Only admins
     * passing isAdminNotBindQYH, on open items other than types 4, 9, 10 and 11, get an action.
     */
    @Override
    public boolean onItemLongClick(int index, final int position, View itemView, View subView, final AppItemData appItemData) {
        if (!isAdminNotBindQYH()) {
            return true;
        }
        if (appItemData == null) {
            return true;
        }
        if (!appItemData.isOpen) {
            return true;
        }
        if (4 == appItemData.itemType) {
            return true;
        }
        if (9 == appItemData.itemType) {
            return true;
        }
        if (10 == appItemData.itemType) {
            return true;
        }
        if (11 == appItemData.itemType) {
            return true;
        }
        // In square mode a long press starts inline editing at once. The type-1 page switches to
        // mode 1, and other pages set the model's square-edit flag instead.
        if (model.isAppSquare()) {
            adapter.setOnItemLongClickListener((AppItemAdapter.OnItemLongClickListener) this);
            if (mType != 1) {
                model.setSquareEditMode(true);
            } else {
                model.setMode(1);
            }
            doCallback(100, 1, 0, null, null);
            return true;
        }

        List<ListItem> items = new ArrayList<>();
        // In edit mode the label follows the app's current hidden state. Outside edit mode the
        // type-2 page, whose apps are hidden, offers 1001 and other pages offer 1000.
        if (model.isEditMode()) {
            if (IOpenApi.get().isHiddenApp(appItemData)) {
                items.add(new ListItem(ResourceUtil.getString(2131826091), 1001));
            } else {
                items.add(new ListItem(ResourceUtil.getString(2131826045), 1000));
            }
        } else {
            if (mType == 2) {
                items.add(new ListItem(ResourceUtil.getString(2131826091), 1001));
            } else {
                items.add(new ListItem(ResourceUtil.getString(2131826045), 1000));
            }
        }

        if (!DebugFlags.IS_PUBLISH && DebugFlags.SHOW_DEBUG_MENU) {
            //just for debug
            items.add(new ListItem(ResourceUtil.getString(2131825215), 1002));
        }

        DialogUtil.showListDialog(getActivity(), null, items, new ListDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                switch (item.id) {
                    case 1000:
                    case 1001:
                        // Both ids flip the hidden state read when the item is clicked, rather
                        // than setting a fixed value.
                        IOpenApi.get().setHiddenApp(appItemData.getBusinessId(), appItemData.getSubId(), !IOpenApi.get().isHiddenApp(appItemData));
                        onAppHiddenChanged(position, IOpenApi.get().isHiddenApp(appItemData));
                        model.refreshData();
                        break;
                    case 1002:
                        DebugInfoActivity.start(getContext(), appItemData.getDebugString());
                        break;
                }
            }
        });

        return true;
    }

    /**
     * Must run before initView, which uses the top bar and recyclerView found here.
     */
    @Override
    public void bindView() {
        setTopBar((TopBarView) mRootView.findViewById(2131304652));
        recyclerView = (RecyclerView) mRootView.findViewById(2131296812);
        emptyView = (EmptyView) mRootView.findViewById(2131296635);
        pullActionLayout = (WWPullActionLayout) mRootView.findViewById(2131302691);
    }

    @Override
    public void commonCallback(int opCode, int code, int subCode, String strValue, Object data) {
        super.commonCallback(opCode, code, subCode, strValue, data);
        Logger.d("EnterpriseAppFragment", "commonCallback", "opCode", opCode, "arg1", code, "arg2", subCode, "str", strValue, "object", data);
        // Opcode 100 comes from entering or leaving edit mode. The more entry is turned back on
        // before reloading, including on the type-2 page where initData turned it off.
        if (opCode == 100) {
            model.setShowMoreEntry(true);
            model.loadData(false);
        }
    }

    /**
     * Returns true only while in edit mode.
     */
    @Override
    public boolean handleBackKeyClicked() {
        boolean handled = isHomeOnBackClicked();
        return !handled;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        notificationListener = new WeworkNotificationListener();
        // Observes notification 24. Every delivery reaches onObserve, which does not check the
        // type.
        notificationListener.addObserver(24, this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("key_type", 1);
        }

        // Created before updateEnterpriseData so the square flag from the corp config lands on the
        // model.
        model = new EnterpriseAppModel(this);
        if (mType == 2) { //the more apps
            model.setShowMoreEntry(false);
        }
        mContext = context;
        updateEnterpriseData(true);
        SS.reportPage(78502671, "appcenter");
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root's layout params come from whoever attaches it.
        mRootView = (ViewGroup) layoutInflater.inflate(2131494213, null);
        return mRootView;
    }

    @Override
    public void initView() {
        commonItemButton = new CommonItemButton(getActivity());
        commonItemButton.setText(getString(2131826496));
        commonItemButton.showDividers(true, true);
        moreAppItemView = new EnterpriseMoreAppItemView(getActivity());
        getTopBar().setOnButtonClickedListener(this);
        getTopBar().setOnDoubleClickedListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter must exist before loadData, because the data callbacks call into it.
        updateAppItemGroupPresent();
        updateData();
        model.loadData(false);
        // The mode is set after loadData is started, so the first load runs under the model's
        // default mode.
        if (mType == 1) {
            model.setMode(0);
        } else if (mType == 2) {
            model.setMode(3);
        }
        updateTopBarButtons();

        if (DebugFlags.ENABLE_VCARD_RECOGNIZE) {
            VcardrecognizeService.getService().AddObserver(this);
        }
        updatePullToGuideView();
        IOpenApi.get().addCallback(this);
        ResourceUtil.getEventCenter().register(this, observedTopics);
    }

    /**
     * True when not in edit mode, meaning back should leave the page rather than exit editing.
     */
    public boolean isHomeOnBackClicked() {
        return !model.isEditMode();
    }

    /**
     * Runs after each model load. Red-point paths, the adapter kind and the bound list are updated
     * in that order, so refreshView binds to the adapter that matches the square flag.
     */
    @Override
    public void onEnterpriseAppDataChanged(boolean isDataChaned) {
        Logger.d("EnterpriseAppFragment", "onEnterpriseAppDataChanged", "changed", isDataChaned);
        List<AppItemData> list = model.getDataList();
        updateSuperSettingRedItems(list);
        updateAppItemGroupPresent();
        refreshView();
        if (mType == 2 && model.getDataCount() < 1) {
            finish();
        }

        // a scroll is still pending from onResume: run it right after the new data is bound
        if (pendingRunnable != null) {
            ThreadUtil.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
            // Replaces the 1200ms wait from onResume with a 10ms post. This replacement does not
            // touch pendingRunnable, which is already null, so the next onResume creates a fresh
            // one.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (highlightAppIds != null && highlightAppIds.length > 0) {
                        scrollToHighlightApp();
                    } else {
                        scrollToNewInstalledApp();
                    }
                }
            }, 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 opens the mail inbox only on success. Request 2 refreshes the model. Request
        // 3, from the more-apps page, reloads and refreshes.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    IMail.get().startMailRecvMsgListActivity();
                }
                break;
            case 2:
                model.refreshData();
                refreshView();
                break;
            case 3:
                model.loadData(false);
                model.refreshData();
                refreshView();
                break;
        }
    }

    /**
     * Outside edit mode back goes to the base handler. In edit mode toggleEditMode leaves edit
     * mode.
     */
    @Override
    public void onBackKeyEvent() {
        if (isHomeOnBackClicked()) {
            super.onBackClick();
        } else {
            toggleEditMode();
        }
    }

    /**
     * Undoes the registrations made in initData and initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(observedTopics, this);
        IOpenApi.get().removeCallback(this);
        if (notificationListener != null) {
            notificationListener.removeObserver(24, this);
        }
        VcardrecognizeService.getService().RemoveObserver(this);
    }

    /**
     * Forces a fresh corp info fetch so a changed square setting switches the adapter before the
     * reload.
     */
    @Override
    public void onObserve(int what, NotificationInfo info) {
        Logger.v("EnterpriseAppFragment", "EnterpriseAppFragment.onObserve" + " type: " + what);
        updateEnterpriseData(true);
        updateAppItemGroupPresent();
        model.loadData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the app red point as clicked when leaving. The callback delegates both queries to
        // AppContext.
        clickRedPointItem("rp.application", new EnterpriseBaseFragment.RedPointCallback() {
            @Override
            public boolean ShouldDisplayRedPoint(String pathName) {
                return AppContext.getInstance().ShouldDisplayRedPoint(pathName);
            }

            @Override
            public void setItemRedClicked(String pathName) {
                AppContext.getInstance().setItemRedClicked(pathName);
            }
        });
        // Leaving the page always drops edit mode.
        exitEditModeIfNeeded();

        // Cancels the pending scroll but keeps the field, so the next onResume posts the same
        // runnable again.
        ThreadUtil.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Red points can change while the page is hidden, so they are refreshed and redrawn on
        // every resume.
        adapter.refreshRedPoints();
        adapter.notifyDataSetChanged();
        if (DebugFlags.ENABLE_VCARD_RECOGNIZE) {
            updateVcardUnreadCount();
        }
        onResumeHook();
        preload();
        // Reuses a runnable that was cancelled in onPause but never ran. The 1200ms delay gives
        // data time to load, and onEnterpriseAppDataChanged shortens it when data arrives first.
        if (pendingRunnable == null) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (highlightAppIds != null && highlightAppIds.length > 0) {
                        scrollToHighlightApp();
                    } else {
                        scrollToNewInstalledApp();
                    }
                    pendingRunnable = null;
                }
            };
        }
        ThreadUtil.postDelayed(pendingRunnable, 1200);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read on every start, so returning with the same intent highlights those apps again.
        readHighlightAppIds(getActivity().getIntent());
    }

    @Override
    public void onTPFEvent(String topic, int eventCode, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, eventCode, arg1, arg2, data);

        if (TextUtils.equals(topic, "wework.login.event")) {
            if (eventCode == 1/*ACCOUNT_LOGIN_MSG_SUCCESS*/) {
                Logger.d("EnterpriseAppFragment", "onTPFEvent", "ACCOUNT_LOGIN_MSG_SUCCESS");
                // Login success reloads with flag true. The other topics, each for its own event
                // code (and every template status change), ask IOpenApi to sync the managed app
                // list and pass this fragment as the callback.
                model.loadData(true);
            }
        } else if (TextUtils.equals(topic, "topic_appstore")) {
            if (eventCode == 200) {
                Logger.d("EnterpriseAppFragment", "onTPFEvent", "EVENT_INSTALL_SUCC");
                IOpenApi.get().syncEnterpriseManageAppList(this);
            }
        } else if (TextUtils.equals(topic, "event_topic_app_manager_update")) {
            if (eventCode == 101) {
                Logger.d("EnterpriseAppFragment", "onTPFEvent", "EVENT_CODE_APP_PROPERTY_UPDATE");
                IOpenApi.get().syncEnterpriseManageAppList(this);
            }
        } else if (TextUtils.equals(topic, "onTemplateStatusChanged")) {
            Logger.d("EnterpriseAppFragment", "onTPFEvent", "EVENT_TOPIC_TEMPLATE_STATUS_CHANGED");
            IOpenApi.get().syncEnterpriseManageAppList(this);
        } else if (TextUtils.equals(topic, "event_topic_web")) {
            if (eventCode == 1) {
                Logger.d("EnterpriseAppFragment", "onTPFEvent", "EVENT_PAGE_STATUS_CHANGED");
                IOpenApi.get().syncEnterpriseManageAppList(this);
            }
        }
    }

    @Override
    public void onTopBarDoubleClicked() {
        // Debug-only switch between grid and list. It changes only the model flag, and the adapter
        // switches at the next data change.
        if (!DebugFlags.IS_PUBLISH && DebugFlags.ENABLE_SQUARE_SWITCH)
            model.setAppSquare(!model.isAppSquare());
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 8:
            case 128:
                toggleEditMode();
                break;
        }
    }

    @Override
    public void onAppsUpdated(int operation, List<AppDetail> outApps) {
        // Ignores the operation and app list and reloads everything with flag true.
        model.loadData(true);
    }

    @Override
    public void refreshRedPoint() {
        adapter.refreshRedPoints();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshView() {
        // The single place where model data reaches the adapter. It also rebuilds the top bar and
        // rewires the pull panel, which depend on mode and config.
        List<AppItemData> list = model.getDataList();
        Logger.d("EnterpriseAppFragment", "refreshView", "mType", mType, ResourceUtil.getSize(list));
        adapter.bindData(list);
        adapter.notifyDataSetChanged();
        updateTopBarButtons();
        updatePullToGuideView();
    }

    @Override
    public void showFragment() {
        Logger.d("EnterpriseAppFragment", "on showFragment");
        // Uses the cached corp info here, unlike the forced fetch in initData and onObserve.
        updateEnterpriseData(false);
        updateData();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        SS.reportPage(79505660, "workbench");
    }

    @Override
    public void updateData() {
        try {
            // Registers this fragment for the user-info load, then requests the email type. A null
            // user info makes the userId access throw, and that exception is only logged.
            loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetEmailType(loginUserInfo.userId, null);

            Logger.t("EnterpriseAppFragment", loginUserInfo);
        } catch (Exception e) {
            Logger.t("EnterpriseAppFragment", "trimData: ", e);
        }
    }
}
