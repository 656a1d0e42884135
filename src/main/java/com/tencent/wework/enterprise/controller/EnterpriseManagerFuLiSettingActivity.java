/*
 * Shows one of five settings pages for the corporation's welfare entries, picked by the integer
 * "type" extra. Page 1 is a list with one row per entry, and pages 2 to 5 each hold a switch for
 * one entry (types 1, 2, 3 and 4). Each entry's state is read from the welfareInfos array of the
 * current profile's corp info through getWelfareInfo, cached in a boolean field, and drawn by
 * updateView on resume, on notification 24 (page 1 only) and after a hongBao change. A switch tap
 * flips the view at once and sends a one-entry CorpConfig through modifyCorpConfig; the callback
 * keeps the new state on result 0, or puts the switch back and shows a toast on any other result.
 * Turning an entry off asks for confirmation first, except for the rank switch.
 */
package com.tencent.wework.enterprise.controller;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.statistics.SS;

import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

/**
 * Acts as its own top-bar click listener and its own notification observer; the observer side is
 * only registered on page 1.
 */
public class EnterpriseManagerFuLiSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, INotificationObserver {

    /**
     * Page type of the list page, and also the value mType keeps when there is no intent;
     * initData's own fallback for a missing extra is the same value 1.
     */
    private static final int KWINCHILD1 = 1;

    /**
     * Page shown by this instance, expected to be 1 to 5. initData sets it, and initTopBarView,
     * initUI and updateView all branch on it; any other value makes every one of those switches do
     * nothing.
     */
    private int mType = KWINCHILD1;
    private TopBarView mTopBarView;
    private CommonItemView hongBaoSettingItem;
    private CommonItemView type3SettingItem;
    private CommonItemView type4SettingItem;
    private CommonItemView llSettingItem;
    private ConfigurableTextView headerText;
    private CommonItemView hongBaoToggleItem;
    private CommonItemView hongBaoAmountItem;
    private CommonItemView rankToggleItem;
    private ConfigurableTextView hongBaoDescText;
    private CommonItemView llToggleItem;
    private ConfigurableTextView llDescText;
    private CommonItemView type3ToggleItem;
    private ConfigurableTextView type3DescText;
    /**
     * Last confirmed isenable of entry type 1, loaded in initData on page 2. It changes only when
     * modifyCorpConfig reports 0, so while a request is pending the switch view can show the
     * opposite of this field.
     */
    private boolean hongBaoEnabled = false;
    /**
     * Last confirmed isrankenable of entry type 1, also loaded on page 2 and changed only by a
     * successful toggleRankSwitch.
     */
    private boolean rankEnabled = false;
    /**
     * Confirmed isenable of entry type 2, used on page 3.
     */
    private boolean llEnabled = false;
    /**
     * Confirmed isenable of entry type 3, used on page 4.
     */
    private boolean type3Enabled = false;
    private CommonItemView welfareToggleItem;
    private ConfigurableTextView welfareDescText;
    /**
     * Confirmed isenable of entry type 4, used on page 5.
     */
    private boolean welfareEnabled = false;
    /**
     * Created only on page 1, where it observes notification code 24. On other pages it stays
     * null, which is why onDestroy checks it before removing the observer.
     */
    private WeworkNotificationListener notificationListener = null;

    public EnterpriseManagerFuLiSettingActivity() {
    }

    /**
     * Builds the intent that opens this activity on a given page. updateView on page 1 uses it
     * with types 2 to 5 to open the switch pages.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, EnterpriseManagerFuLiSettingActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Looks up every view of the layout, whether or not the current page uses it. The fields are
     * used later without null checks, so the layout set in initLayout needs to contain each of
     * these ids. initUI then reveals only the views of the current page.
     */
    public void bindView() {
        this.mTopBarView = (TopBarView) this.findViewById(2131304652);
        this.hongBaoSettingItem = (CommonItemView) this.findViewById(2131300356);
        this.type3SettingItem = (CommonItemView) this.findViewById(2131302887);
        this.llSettingItem = (CommonItemView) this.findViewById(2131301035);
        this.headerText = (ConfigurableTextView) this.findViewById(2131304473);
        this.hongBaoToggleItem = (CommonItemView) this.findViewById(2131300355);
        this.hongBaoAmountItem = (CommonItemView) this.findViewById(2131300349);
        this.rankToggleItem = (CommonItemView) this.findViewById(2131300348);
        this.hongBaoDescText = (ConfigurableTextView) this.findViewById(2131300362);
        this.llToggleItem = (CommonItemView) this.findViewById(2131301034);
        this.llDescText = (ConfigurableTextView) this.findViewById(2131301036);
        this.type3ToggleItem = (CommonItemView) this.findViewById(2131302885);
        this.type3DescText = (ConfigurableTextView) this.findViewById(2131302886);
        this.type4SettingItem = (CommonItemView) this.findViewById(2131301222);
        this.welfareToggleItem = (CommonItemView) this.findViewById(2131301211);
        this.welfareDescText = (ConfigurableTextView) this.findViewById(2131301212);
    }

    /**
     * Reads the page type, then either subscribes to notifications (page 1) or copies the state of
     * the single entry that the page edits into its boolean field. If the entry is missing,
     * getWelfareInfo returns a newly built message, so the field takes that message's default
     * instead of failing.
     */
    public void initData(Context context, AttributeSet attributeSet) {
        // With no intent at all, mType keeps its initial value 1, so the list page is shown.
        if (this.getIntent() != null) {
            this.mType = this.getIntent().getIntExtra("type", 1);
        }

        switch (this.mType) {
            case 1:
                // Only the list page listens; it shows several entries read from the profile, so a
                // code-24 notification should redraw it.
                this.notificationListener = new WeworkNotificationListener();
                this.notificationListener.addObserver(24, this);
                return;
            case 2:
                // Page 2 edits both the enable flag and the rank flag, and both come from the same
                // type-1 entry.
                Corpinfo.WelfareClientMngInfo info = getWelfareInfo(1);
                this.hongBaoEnabled = info.isenable;
                this.rankEnabled = info.isrankenable;
                return;
            case 3:
                info = getWelfareInfo(2);
                this.llEnabled = info.isenable;
                return;
            case 4:
                info = getWelfareInfo(3);
                this.type3Enabled = info.isenable;
                return;
            case 5:
                info = getWelfareInfo(4);
                this.welfareEnabled = info.isenable;
                return;
            default:
                return;
        }
    }

    /**
     * Sets the layout on the activity itself and returns null, so no inflated view is handed back
     * to the caller.
     */
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(2131494268);
        return null;
    }

    /**
     * The top bar is set up before the page body. Both branch on mType, so initData has to fill
     * mType from the intent before this runs.
     */
    public void initView() {
        this.initTopBarView();
        this.initUI();
    }

    /**
     * Only page 1 registered an observer; the null check skips removal on the other pages.
     */
    public void onDestroy() {
        if (this.notificationListener != null) {
            this.notificationListener.removeObserver(24, this);
        }

        super.onDestroy();
    }

    /**
     * The notification code is not checked here. The listener was registered only for code 24, and
     * every notification triggers a full redraw.
     */
    public void onObserve(int code, NotificationInfo info) {
        this.updateView();
    }

    /**
     * Redraws on each resume, so page 1 reads each entry from the profile again when the user
     * comes back from a switch page.
     */
    public void onResume() {
        super.onResume();
        this.updateView();
    }

    /**
     * Index 1 is the button that initTopBarView gives the back icon; taps on any other index are
     * ignored.
     */
    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 1) {
            this.onBackClick();
        }
    }

    /**
     * 获取福利类型信息
     */
    public static Corpinfo.WelfareClientMngInfo getWelfareInfo(int type) {
        //获取所有福利类型
        Corpinfo.WelfareClientMngInfo[] welfareClientMngInfos = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().welfareInfos;
        //遍历福利类型，返回对应type的福利类型
        for (Corpinfo.WelfareClientMngInfo info : welfareClientMngInfos) {
            // The first matching entry wins, so if the array held two entries of the same type,
            // the later one would never be returned.
            if (info.type == type) {
                return info;
            }
        }
        //若未找到则返回默认的福利类型
        return new Corpinfo.WelfareClientMngInfo();
    }

    /**
     * Tells whether the corp info lists an entry of the given type. Unlike getWelfareInfo, it has
     * no default fallback, so page 1 uses it to hide rows for entries the corp does not have.
     */
    private boolean hasWelfare(int type) {
        // Type 4 counts as absent whenever AppConfig.isDebug is false, whatever the profile holds,
        // which hides page 1's type-4 row.
        if (!AppConfig.isDebug && 4 == type) {
            return false;
        } else {
            // Linear scan over the same array that getWelfareInfo reads; an empty array returns
            // false.
            Corpinfo.WelfareClientMngInfo[] welfareInfos = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().welfareInfos;
            Corpinfo.WelfareClientMngInfo[] infos = welfareInfos;
            int count = welfareInfos.length;

            for (int index = 0; index < count; ++index) {
                Corpinfo.WelfareClientMngInfo info = infos[index];
                if (info.type == type) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Flips the switch before the server answers, then asks for the opposite of the confirmed
     * state. Example: welfareEnabled false, so the switch shows on and the request carries
     * isenable true. Result 0 makes the field true and keeps the switch on; any other result shows
     * a toast and sets the switch back to off.
     */
    private void toggleWelfareSwitch() {
        this.welfareToggleItem.setChecked(!this.welfareEnabled);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        Corpinfo.WelfareClientMngInfo info = new Corpinfo.WelfareClientMngInfo();
        // The config carries only this one type-4 entry. Operation 15 is the same code that the
        // other isenable switches send.
        info.type = 4;
        info.isenable = !this.welfareEnabled;
        config.welfareInfos = new Corpinfo.WelfareClientMngInfo[]{info};
        IEnterpriseMgr.get().modifyCorpConfig(15, config, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                if (result == 0) {
                    EnterpriseManagerFuLiSettingActivity.this.welfareEnabled = !EnterpriseManagerFuLiSettingActivity.this.welfareEnabled;
                    EnterpriseManagerFuLiSettingActivity.this.welfareToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.welfareEnabled);
                } else {
                    ToastUtil.showToast(2131824013);
                    EnterpriseManagerFuLiSettingActivity.this.welfareToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.welfareEnabled);
                }

                return true;
            }
        });
    }

    /**
     * Same flip, request, then commit-or-restore steps as toggleWelfareSwitch, but it also
     * animates the amount and rank rows toward the requested state straight away.
     */
    private void toggleHongBaoSwitch() {
        this.hongBaoToggleItem.setChecked(!this.hongBaoEnabled);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        Corpinfo.WelfareClientMngInfo info = new Corpinfo.WelfareClientMngInfo();
        info.type = 1;
        info.isenable = !this.hongBaoEnabled;
        // The rows move toward the requested state, not the confirmed one; the updateView call in
        // the callback then snaps them to the confirmed state.
        this.animateItemVisibility(this.hongBaoAmountItem, !this.hongBaoEnabled);
        this.animateItemVisibility(this.rankToggleItem, !this.hongBaoEnabled);
        config.welfareInfos = new Corpinfo.WelfareClientMngInfo[]{info};
        IEnterpriseMgr.get().modifyCorpConfig(15, config, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                if (result == 0) {
                    EnterpriseManagerFuLiSettingActivity.this.hongBaoEnabled = !EnterpriseManagerFuLiSettingActivity.this.hongBaoEnabled;
                    EnterpriseManagerFuLiSettingActivity.this.hongBaoToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.hongBaoEnabled);
                } else {
                    ToastUtil.showToast(2131824013);
                    EnterpriseManagerFuLiSettingActivity.this.hongBaoToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.hongBaoEnabled);
                }

                // Redraws page 2 from the confirmed fields. setHongBaoSubItemsVisible then shows
                // or hides the sub-rows to match hongBaoEnabled, which after a failure is still
                // the old state.
                EnterpriseManagerFuLiSettingActivity.this.updateView();
                return true;
            }
        });
    }

    /**
     * Changes only the rank flag of entry type 1, sending operation 16 instead of 15. No
     * updateView follows, so the visibility of the hongBao rows is not touched.
     */
    private void toggleRankSwitch() {
        this.rankToggleItem.setChecked(!this.rankEnabled);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        Corpinfo.WelfareClientMngInfo info = new Corpinfo.WelfareClientMngInfo();
        info.type = 1;
        info.isrankenable = !this.rankEnabled;
        config.welfareInfos = new Corpinfo.WelfareClientMngInfo[]{info};
        IEnterpriseMgr.get().modifyCorpConfig(16, config, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                if (result == 0) {
                    EnterpriseManagerFuLiSettingActivity.this.rankEnabled = !EnterpriseManagerFuLiSettingActivity.this.rankEnabled;
                    EnterpriseManagerFuLiSettingActivity.this.rankToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.rankEnabled);
                } else {
                    ToastUtil.showToast(2131824013);
                    EnterpriseManagerFuLiSettingActivity.this.rankToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.rankEnabled);
                }

                return true;
            }
        });
    }

    /**
     * Switch for entry type 2 on page 3; same flip, request, then commit-or-restore steps as
     * toggleWelfareSwitch.
     */
    private void toggleLuckySwitch() {
        this.llToggleItem.setChecked(!this.llEnabled);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        Corpinfo.WelfareClientMngInfo info = new Corpinfo.WelfareClientMngInfo();
        info.type = 2;
        info.isenable = !this.llEnabled;
        config.welfareInfos = new Corpinfo.WelfareClientMngInfo[]{info};
        IEnterpriseMgr.get().modifyCorpConfig(15, config, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                if (result == 0) {
                    EnterpriseManagerFuLiSettingActivity.this.llEnabled = !EnterpriseManagerFuLiSettingActivity.this.llEnabled;
                    EnterpriseManagerFuLiSettingActivity.this.llToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.llEnabled);
                } else {
                    ToastUtil.showToast(2131824013);
                    EnterpriseManagerFuLiSettingActivity.this.llToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.llEnabled);
                }

                return true;
            }
        });
    }

    /**
     * Switch for entry type 3 on page 4; same steps, with no redraw afterwards.
     */
    private void toggleThirdSwitch() {
        this.type3ToggleItem.setChecked(!this.type3Enabled);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        Corpinfo.WelfareClientMngInfo info = new Corpinfo.WelfareClientMngInfo();
        info.type = 3;
        info.isenable = !this.type3Enabled;
        config.welfareInfos = new Corpinfo.WelfareClientMngInfo[]{info};
        IEnterpriseMgr.get().modifyCorpConfig(15, config, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                if (result == 0) {
                    EnterpriseManagerFuLiSettingActivity.this.type3Enabled = !EnterpriseManagerFuLiSettingActivity.this.type3Enabled;
                    EnterpriseManagerFuLiSettingActivity.this.type3ToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.type3Enabled);
                } else {
                    ToastUtil.showToast(2131824013);
                    EnterpriseManagerFuLiSettingActivity.this.type3ToggleItem.setChecked(EnterpriseManagerFuLiSettingActivity.this.type3Enabled);
                }

                return true;
            }
        });
    }

    /**
     * Animates a row's layout height over 200 ms and sets its final visibility when the animation
     * ends. Showing grows the height from 0 to a dimension resource. Hiding shrinks it from the
     * current measured height to 0, so a row that has not been laid out yet (height 0) simply
     * stays at 0. A null item is ignored.
     */
    private void animateItemVisibility(final CommonItemView item, final boolean visible) {
        if (item != null) {
            ValueAnimator animator;
            if (visible) {
                // The target height comes from a fixed dimension resource, not from the row's
                // measured size.
                animator = ValueAnimator.ofInt(new int[]{0, ResourceUtil.getDimension(2131165877)});
            } else {
                animator = ValueAnimator.ofInt(new int[]{item.getHeight(), 0});
            }

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated value into the row's existing layout params
                    // in place, and requestLayout makes the new height take effect.
                    int height = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                    layoutParams.height = height;
                    item.requestLayout();
                }
            });
            animator.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Visibility changes only at the end, so a row being hidden keeps its space,
                    // shrinking, until the height reaches 0 and it then leaves the layout.
                    item.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(200L);
            animator.start();
        }
    }

    /**
     * Button 1 always gets the same icon. Button 2 gets a page-specific string, and pages 2 and 4
     * format the value of getItilRedEnvelopeName(true) into it. Types outside 1 to 5 leave button
     * 2 unset.
     */
    private void initTopBarView() {
        this.mTopBarView.setButton(1, 2131236417, 0);
        switch (this.mType) {
            case 1:
                this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131825929));
                break;
            case 2:
                this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131826053, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}));
                break;
            case 3:
                this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131825979));
                break;
            case 4:
                this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131825953, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}));
                break;
            case 5:
                this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131825925));
                break;
        }

        // Registered after the buttons are set, so onTopBarViewButtonClicked receives the taps for
        // all of them.
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Reveals the views of the current page. Page 1 shows the header and one row per entry that
     * hasWelfare finds, with the type-3 row always hidden. Pages 3 and 5 show their switch and
     * description. Page 4 changes nothing here, so its views keep the visibility the layout gives
     * them. Page 2 also sets titles on the amount and rank rows but leaves their visibility to
     * updateView.
     */
    private void initUI() {
        switch (this.mType) {
            case 1:// 福利设置
                this.hongBaoSettingItem.setTitle(ResourceUtil.getString(2131826053, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}));
                this.hongBaoSettingItem.setVisibility(this.hasWelfare(1) ? View.VISIBLE : View.GONE);
                this.llSettingItem.setVisibility(this.hasWelfare(2) ? View.VISIBLE : View.GONE);
                this.type3SettingItem.setVisibility(View.GONE);
                this.type4SettingItem.setVisibility(this.hasWelfare(4) ? View.VISIBLE : View.GONE);
                this.headerText.setVisibility(View.VISIBLE);
                break;
            case 2:// 红包设置
                this.hongBaoToggleItem.setTitle(ResourceUtil.getString(2131826053, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}));
                this.hongBaoToggleItem.setVisibility(View.VISIBLE);
                // The same name fills all three format arguments of this description string.
                this.hongBaoDescText.setText(ResourceUtil.getString(2131825934, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true), IRedenvelope.get().getItilRedEnvelopeName(true), IRedenvelope.get().getItilRedEnvelopeName(true)}));
                this.hongBaoDescText.setVisibility(View.VISIBLE);
                this.hongBaoAmountItem.setTitle(ResourceUtil.getString(2131825932, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}));
                this.rankToggleItem.setTitle(ResourceUtil.getString(2131825919, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}));
                break;
            case 3:
                this.llToggleItem.setVisibility(View.VISIBLE);
                this.llDescText.setVisibility(View.VISIBLE);
                break;
            case 4:
                break;
            case 5:
                this.welfareToggleItem.setVisibility(View.VISIBLE);
                this.welfareDescText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Static shortcut for entry type 1's isenable. It reads the profile directly rather than this
     * activity's cached field, so callers need no instance.
     */
    public static boolean isEnableInviteColleageGetHongBao() {
        Corpinfo.WelfareClientMngInfo info = getWelfareInfo(1);
        return info.isenable;
    }

    /**
     * Snaps both hongBao sub-rows to a visibility without animation. updateView calls it with the
     * confirmed state on every page-2 redraw.
     */
    private void setHongBaoSubItemsVisible(boolean visible) {
        if (visible) {
            this.hongBaoAmountItem.setVisibility(View.VISIBLE);
            this.rankToggleItem.setVisibility(View.VISIBLE);
        } else {
            this.hongBaoAmountItem.setVisibility(View.GONE);
            this.rankToggleItem.setVisibility(View.GONE);
        }

    }

    /**
     * Draws the current page and binds its click listeners. It runs on every resume, on
     * notifications and after a hongBao toggle, so it is written to be repeatable. Page 1 reads
     * each entry again through getWelfareInfo, while pages 2 to 5 draw from the booleans that
     * initData loaded and the toggle callbacks keep current.
     */
    private void updateView() {
        switch (this.mType) {
            case 1://福利设置
                // The right-hand text picks one string when the entry is enabled and another when
                // it is not; a missing entry shows the default message's isenable.
                this.hongBaoSettingItem.setRightText(getWelfareInfo(1).isenable ? ResourceUtil.getString(2131832822) : ResourceUtil.getString(2131832825));
                this.hongBaoSettingItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_HBCLICK, 1);
                        Intent intent = EnterpriseManagerFuLiSettingActivity.createIntent(EnterpriseManagerFuLiSettingActivity.this, 2);
                        EnterpriseManagerFuLiSettingActivity.this.startActivity(intent);
                    }
                });
                // The type-3 row is filled in and given a listener even though initUI always hides
                // it on this page.
                Corpinfo.WelfareClientMngInfo info = getWelfareInfo(3);
                this.type3SettingItem.setRightText(info.isenable ? ResourceUtil.getString(2131832822) : ResourceUtil.getString(2131832825));
                this.type3SettingItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = EnterpriseManagerFuLiSettingActivity.createIntent(EnterpriseManagerFuLiSettingActivity.this, 4);
                        EnterpriseManagerFuLiSettingActivity.this.startActivity(intent);
                    }
                });
                // The type-2 row opens page 3; it is visible only when hasWelfare(2) was true in
                // initUI.
                this.llSettingItem.setRightText(getWelfareInfo(2).isenable ? ResourceUtil.getString(2131832822) : ResourceUtil.getString(2131832825));
                this.llSettingItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_LLCLICK, 1);
                        Intent intent = EnterpriseManagerFuLiSettingActivity.createIntent(EnterpriseManagerFuLiSettingActivity.this, 3);
                        EnterpriseManagerFuLiSettingActivity.this.startActivity(intent);
                    }
                });
                // The type-4 row opens page 5; it is visible only when hasWelfare(4) passed in
                // initUI, which outside AppConfig.isDebug it never does.
                Corpinfo.WelfareClientMngInfo type4Info = getWelfareInfo(4);
                this.type4SettingItem.setRightText(type4Info.isenable ? ResourceUtil.getString(2131832822) : ResourceUtil.getString(2131832825));
                this.type4SettingItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = EnterpriseManagerFuLiSettingActivity.createIntent(EnterpriseManagerFuLiSettingActivity.this, 5);
                        EnterpriseManagerFuLiSettingActivity.this.startActivity(intent);
                    }
                });
                break;
            case 2: // 红包
                // Turning on goes straight to toggleHongBaoSwitch. Turning off first shows a
                // dialog, and only the positive button goes on, so dismissing the dialog or
                // pressing the other button changes nothing.
                this.hongBaoToggleItem.setAccessoryChecked(this.hongBaoEnabled, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (EnterpriseManagerFuLiSettingActivity.this.hongBaoEnabled) {
                            SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_hBOFF, 1);
                            DialogUtil.showDialog(EnterpriseManagerFuLiSettingActivity.this, (String) null, ResourceUtil.getString(2131825933, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_HBOFFOK, 1);
                                        EnterpriseManagerFuLiSettingActivity.this.toggleHongBaoSwitch();
                                    }
                                }
                            });
                        } else {
                            SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_HBON, 1);
                            EnterpriseManagerFuLiSettingActivity.this.toggleHongBaoSwitch();
                        }

                    }
                });
                // The amount comes from the entry's extrainfo bytes parsed as a
                // WelfareClientMngHBExtraInfo, with quota divided by 100; for example, a quota of
                // 250 shows as 2.5. If parsing fails, the stack trace is printed and 0.0 is shown.
                Corpinfo.WelfareClientMngInfo hongBaoInfo = getWelfareInfo(1);
                float quota = 0.0F;

                try {
                    quota = (float) Corpinfo.WelfareClientMngHBExtraInfo.parseFrom(hongBaoInfo.extrainfo).quota / 100.0F;
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                }

                this.hongBaoAmountItem.setRightText(ResourceUtil.getString(2131823770, new Object[]{quota}));
                // The rank switch toggles without confirmation in both directions; only the
                // reported item differs.
                this.rankToggleItem.setAccessoryChecked(this.rankEnabled, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (EnterpriseManagerFuLiSettingActivity.this.rankEnabled) {
                            SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_HBFEEDOFF, 1);
                        } else {
                            SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_HBFEEDON, 1);
                        }

                        EnterpriseManagerFuLiSettingActivity.this.toggleRankSwitch();
                    }
                });
                // The sub-rows follow the confirmed hongBao state, so they stay hidden while it is
                // off.
                this.setHongBaoSubItemsVisible(this.hongBaoEnabled);
                break;
            case 3:
                // Page 3 applies the same confirm-before-off rule to entry type 2, with its own
                // report items.
                this.llToggleItem.setAccessoryChecked(this.llEnabled, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (EnterpriseManagerFuLiSettingActivity.this.llEnabled) {
                            SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_LLOFF, 1);
                            DialogUtil.showDialog(EnterpriseManagerFuLiSettingActivity.this, (String) null, ResourceUtil.getString(2131825936), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_LLOFF_OK, 1);
                                        EnterpriseManagerFuLiSettingActivity.this.toggleLuckySwitch();
                                    }

                                }
                            });
                        } else {
                            SS.report(SS.EmCountReportItem.FULI_JI_MOBILESET_LLON, 1);
                            EnterpriseManagerFuLiSettingActivity.this.toggleLuckySwitch();
                        }

                    }
                });
                break;
            case 4:
                // Page 4 applies the same confirm-before-off rule to entry type 3, with no report
                // calls.
                this.type3ToggleItem.setAccessoryChecked(this.type3Enabled, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (EnterpriseManagerFuLiSettingActivity.this.type3Enabled) {
                            DialogUtil.showDialog(EnterpriseManagerFuLiSettingActivity.this, (String) null, ResourceUtil.getString(2131825951, new Object[]{IRedenvelope.get().getItilRedEnvelopeName(true)}), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        EnterpriseManagerFuLiSettingActivity.this.toggleThirdSwitch();
                                    }

                                }
                            });
                        } else {
                            EnterpriseManagerFuLiSettingActivity.this.toggleThirdSwitch();
                        }

                    }
                });
                break;
            case 5:
                // Page 5 applies the same confirm-before-off rule to entry type 4, also with no
                // report calls.
                this.welfareToggleItem.setAccessoryChecked(this.welfareEnabled, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (EnterpriseManagerFuLiSettingActivity.this.welfareEnabled) {
                            DialogUtil.showDialog(EnterpriseManagerFuLiSettingActivity.this, (String) null, ResourceUtil.getString(2131825923), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        EnterpriseManagerFuLiSettingActivity.this.toggleWelfareSwitch();
                                    }

                                }
                            });
                        } else {
                            EnterpriseManagerFuLiSettingActivity.this.toggleWelfareSwitch();
                        }

                    }
                });
                break;
        }

    }
}
