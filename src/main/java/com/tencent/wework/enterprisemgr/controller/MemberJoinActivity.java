/*
 * Shows how many corp members have joined, with a two-slice chart of joined versus unjoined
 * members, and hosts the switches and entries used to bring members in. initData reads the member
 * counts and the allow-new-member and join-verification flags synchronously. It also starts
 * asynchronous loads of the root department and the auto-notify state, and their callbacks redraw
 * the screen. updateViews rebuilds every derived view from the fields and runs from initView,
 * onResume and those callbacks. The allow-new-member and join-verification switches update the UI
 * first and send the change through modifyCorpSwitch; on failure they restore the previous state
 * and show a toast.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactManager$_CC;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.view.CakeChartView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseCheckHelper;

/**
 * Acts as its own click listener for the apply-list, red-envelope and QR-code rows and as the top
 * bar's listener; the invite button uses the separate inviteClickListener instead.
 */
public class MemberJoinActivity extends SuperActivity
        implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView = null;
    private TextView tvTotalMembers;
    private TextView tvJoinTitle;
    private TextView tvInviteButton;
    private CakeChartView joinCakeChart;
    private TextView tvJoinedCount;
    private TextView tvUnjoinedCount;
    private View layoutEmptyHint;
    private View layoutChart;

    private CommonItemView itemAutoNotify;
    private CommonItemView itemAllowNewMember;
    private CommonItemView itemJoinVerify;
    private CommonItemView itemApplyList;
    private CommonItemView itemRedEnvelope;
    private CommonItemView itemQrCode;

    /**
     * Local copies of the three switch states; the two corp switches flip these only after a zero
     * result comes back, while auto-notify flips immediately on tap.
     */
    private boolean autoNotifyEnabled = false;
    private boolean allowNewMember = false;
    private boolean joinNeedVerify = false;

    /**
     * First department returned for a null parent, loaded asynchronously; the invite path does
     * nothing until it is set.
     */
    private Department corpRootDepartment = null;

    /**
     * Read once in initData; onResume redraws from these values without querying them again, and
     * they drive the chart, the empty hint and the invite button.
     */
    private long totalMemberCount = 0;
    private long unjoinedMemberCount = 0;

    @Override
    public void bindView() {
        mTopBarView = findViewById(R.id.fra);
        tvTotalMembers = findViewById(R.id.frc);
        tvJoinTitle = findViewById(R.id.frd);
        tvInviteButton = findViewById(R.id.buc);
        joinCakeChart = findViewById(R.id.bee);
        tvJoinedCount = findViewById(R.id.bef);
        tvUnjoinedCount = findViewById(R.id.beg);
        layoutEmptyHint = findViewById(R.id.buk);
        layoutChart = findViewById(R.id.fqz);
        itemAutoNotify = findViewById(R.id.fqn);
        itemAllowNewMember = findViewById(R.id.fqk);
        itemJoinVerify = findViewById(R.id.fqp);
        itemApplyList = findViewById(R.id.fqc);
        itemRedEnvelope = findViewById(R.id.fqh);
        itemQrCode = findViewById(R.id.fqi);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // Both asynchronous loads redraw when they complete, so the screen may be drawn several
        // times before it settles.
        loadRootDepartment();
        loadAutoNotifyState();

        totalMemberCount = DepartmentService.getDepartmentService().GetCorpMembersCount();
        unjoinedMemberCount = DepartmentService.getDepartmentService().GetCorpUnjoinedMembersCount();

        // New members count as allowed only when the open API does not ask to interrupt this
        // setting and the current corp allows them.
        boolean want = !IOpenApi$_CC.get().shouldInterruptAllowNewMemeber()
                && EnterpriseSelectionManager.isCurrentCorpAllowNewMember();
        allowNewMember = want;

        joinNeedVerify = EnterpriseSelectionManager.isCurrentCorpJoinNeedVerify();

        // A result code of 0 is read as auto-notify being on.
        EnterpriseSelectionManager.getAutoNotifyNonactivatedMember(new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                autoNotifyEnabled = (result == 0);
                updateViews();
            }
        });
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.a_h);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        initItemViews();
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rows are matched by view id: the apply list, the red-envelope welfare settings (opened with
     * argument 2) and the corp QR code page with a default Param.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fqc) {
            startActivity(ApplyForJoinMemberListActivity.createIntent(this));
        } else if (id == R.id.fqh) {
            SS.logEvent(79505362, "managetool_invite_hongbao_click", 1);
            Intent intent = IEnterprise$_CC.get()
                    .obtainIntent_EnterpriseManagerFuLiSettingActivity(this, 2);
            startActivity(intent);
        } else if (id == R.id.fqi) {
            SS.logEvent(79505362, "managetool_invite_post_click", 1);
            startActivity(EnterpriseCorpQrcodeActivity.buildIntent(this, new EnterpriseCorpQrcodeActivity.Param()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int type) {
        // Type 1 is the left button given an icon in initTopBarView; other button types are
        // ignored.
        if (type == 1) {
            closeActivity();
        }
    }

    @Override
    public void refreshView() {
        updateViews();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Returns null for a null activity, so callers must check before starting it.
     */
    public static Intent buildIntent(Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(activity, MemberJoinActivity.class);
        return intent;
    }

    private void initTopBarView() {
        // Button 1 gets only an icon and button 2 only a title string.
        mTopBarView.setButton(1, R.drawable.bti, 0);
        mTopBarView.setButton(2, 0, R.string.cax);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initItemViews() {
        // Registers this activity as the click listener for the fqc row inside the fqe view.
        ViewUtils.setClickListener(findViewById(R.id.fqe), this, new int[]{R.id.fqc});

        // The auto-notify switch changes local state and the UI at once and sends the new value
        // without waiting for a result; the reported event name follows the new state.
        itemAutoNotify.setAccessoryChecked(autoNotifyEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.logEvent(79505362, "managetool_invite_spaminvite_click", 1);
                autoNotifyEnabled = !autoNotifyEnabled;
                itemAutoNotify.setChecked(autoNotifyEnabled);
                if (autoNotifyEnabled) {
                    SS.report(78502730, "corpNotify_manage_open", 1);
                } else {
                    SS.report(78502730, "corpNotify_manage_close", 1);
                }
                EnterpriseSelectionManager.setAutoNotifyNonactivatedMember(autoNotifyEnabled);
            }
        });

        itemAllowNewMember.setAccessoryChecked(allowNewMember, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning new members off asks for confirmation first and toggles only on the
                // positive button. Turning them on skips the dialog, but EnterpriseCheckHelper may
                // intercept and stop it.
                if (allowNewMember) {
                    DialogUtil.showDialog(
                            MemberJoinActivity.this,
                            null,
                            getString(R.string.cg6),
                            getString(R.string.ax2),
                            getString(R.string.apb),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        toggleAllowNewMember();
                                    }
                                }
                            }
                    );
                } else {
                    if (EnterpriseCheckHelper.interceptIfNeeded(MemberJoinActivity.this)) {
                        return;
                    }
                    toggleAllowNewMember();
                }
            }
        });

        itemJoinVerify.setAccessoryChecked(joinNeedVerify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleJoinVerify();
            }
        });

        // Both texts format red-envelope names from IRedenvelope into string templates; the gray
        // sub-info colour below is applied to both rows.
        itemRedEnvelope.setContentInfo(ResourceUtil.getString(
                R.string.ba_,
                new Object[]{IRedenvelope$_CC.get().getItilRedEnvelopeName(true)}));
        itemRedEnvelope.setContentSubInfo(ResourceUtil.getString(
                R.string.ba8,
                new Object[]{IRedenvelope$_CC.get().getItilEnterpriseRedEnvelopeName(true)}));
        itemRedEnvelope.setOnClickListener(this);
        itemQrCode.setOnClickListener(this);

        itemRedEnvelope.getContentSubInfoTv()
                .setTextColor(Color.parseColor("#99A2A9"));
        itemQrCode.getContentSubInfoTv()
                .setTextColor(Color.parseColor("#99A2A9"));

        // The QR code row is visible in both branches; only the red-envelope row depends on red
        // envelopes being enabled.
        if (!EnterpriseSelectionManager.isRedEnvelopeEnabled()) {
            itemRedEnvelope.setVisibility(View.GONE);
            itemQrCode.setVisibility(View.VISIBLE);
        } else {
            itemRedEnvelope.setVisibility(View.VISIBLE);
            itemQrCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds every derived view from fields alone, so it can be called repeatedly; each call also
     * reports the invite-button exposure event again through updateInviteButton.
     */
    private void updateViews() {
        if (tvTotalMembers != null) {
            tvTotalMembers.setText(
                    ResourceUtil.getString(R.string.cb1, new Object[]{
                            Long.valueOf(totalMemberCount)
                    }));
        }

        itemAutoNotify.setChecked(autoNotifyEnabled);

        updateJoinChart();
        updateEmptyHint();
        updateInviteButton();

        // The verification switch only applies while new members are allowed, so here it is hidden
        // outright without animation.
        if (!allowNewMember) {
            itemJoinVerify.setVisibility(View.GONE);
        } else {
            itemJoinVerify.setVisibility(View.VISIBLE);
        }

        // Welfare entry type 1 decides the red-envelope row's right-hand status text.
        int value = getWelfareInfo(1).isenable
                ? R.string.bca
                : R.string.bcd;
        itemRedEnvelope.setRightText(ResourceUtil.getString(value));
    }

    /**
     * Scans the current profile's corp welfare entries for the first one with the given type; when
     * none matches it returns a newly constructed entry rather than null.
     */
    private Corpinfo.WelfareClientMngInfo getWelfareInfo(int type) {
        Profile profile = Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile();
        Corpinfo.CorpConfig corpConfig = profile.getCorpInfo();
        for (Corpinfo.WelfareClientMngInfo info : corpConfig.welfareInfos) {
            if (info.type == type) {
                return info;
            }
        }
        return new Corpinfo.WelfareClientMngInfo();
    }

    // type 0 switches whether new members are accepted, type 1 whether joining needs verification
    private void modifyCorpSwitch(final int type, final boolean enabled, final ResultCallback2<Integer> callback) {
        // Nothing happens when no profile exists, and a null profile or corp config reports -1 to
        // the callback. Otherwise the chosen field is written into the current corp config, and
        // the whole config is sent to EnterpriseManager together with the type.
        if (MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (profile == null) {
                callback.onResult(-1);
                return;
            }
            Corpinfo.CorpConfig corpConfig = profile.getCorpInfo();
            if (corpConfig == null) {
                callback.onResult(-1);
                return;
            }
            if (type == 0) {
                corpConfig.isAccepted = enabled;
            } else {
                if (type != 1) {
                    return;
                }
                corpConfig.joinNeedVerify = enabled;
            }
            EnterpriseManager.getInstance().modifyCorpConfig(type, corpConfig, new ResultCallback2<Integer>() {
                @Override
                public boolean onResult(Integer result) {
                    return handleResult(result);
                }

                public boolean handleResult(Integer result) {
                    // Logs type, value and result, then forwards the raw result code; both toggle
                    // handlers treat 0 as success.
                    Logger.log("MemberJoinActivity", new Object[]{"modifyCorpSwitch()", type, enabled, result});
                    if (callback != null) {
                        callback.onResult(result);
                    }
                    return true;
                }
            });
        }
    }

    private void loadAutoNotifyState() {
        EnterpriseSelectionManager.getAutoNotifyNonactivatedMember(new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                autoNotifyEnabled = (result == 0);
                refreshView();
            }
        });
    }

    private void loadRootDepartment() {
        // Children of a null parent are requested and the first one is kept as the root; a failed
        // or empty result leaves the field null and triggers no redraw.
        IContact$_CC.get().getChildDepartments(null, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int code, Department[] departments) {
                if (code == 0 && departments != null && departments.length > 0) {
                    Department root = departments[0];
                    corpRootDepartment = root;
                    refreshView();
                }
            }
        });
    }

    private void updateJoinChart() {
        // With no unjoined members the chart is hidden, and updateEmptyHint shows the empty hint
        // instead.
        if (unjoinedMemberCount <= 0) {
            layoutChart.setVisibility(View.GONE);
            return;
        }

        List<CakeChartView.CakeData> cells = new ArrayList<>();

        CakeChartView.CakeData unjoined = new CakeChartView.CakeData();
        // Joined is clamped at 0 when the counts disagree. Example: total 10 and unjoined 3 give
        // joined 7, and since 7 > 3 the unjoined slice is highlighted. With total 4 and unjoined
        // 6, joined becomes 0 and neither slice is highlighted.
        long joined = totalMemberCount - unjoinedMemberCount;
        if (joined < 0) {
            joined = 0;
        }
        // The percent fields receive raw member counts, not percentages, and the unjoined slice is
        // added first.
        unjoined.percent = unjoinedMemberCount;
        unjoined.color = ResourceUtil.getColor(R.color.ko);
        unjoined.highlighted = (joined > unjoinedMemberCount);
        cells.add(unjoined);

        CakeChartView.CakeData joinedCell = new CakeChartView.CakeData();
        joinedCell.percent = joined;
        joinedCell.color = ResourceUtil.getColor(R.color.jw);
        joinedCell.highlighted = false;
        cells.add(joinedCell);

        joinCakeChart.setCakeData(cells);
        tvJoinedCount.setText(joined + "");
        tvUnjoinedCount.setText(unjoinedMemberCount + "");
        layoutChart.setVisibility(View.VISIBLE);
    }

    private void updateEmptyHint() {
        // Visible exactly when the chart is hidden, since both test unjoinedMemberCount against
        // zero.
        if (unjoinedMemberCount > 0) {
            layoutEmptyHint.setVisibility(View.GONE);
        } else {
            layoutEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    private void updateInviteButton() {
        if (tvInviteButton == null) {
            return;
        }

        // With unjoined members the button invites them. Otherwise it offers to add members and is
        // hidden when isEnterpriseOpenRtxMode or isBindCorpMail is true.
        if (unjoinedMemberCount > 0) {
            tvInviteButton.setText(ResourceUtil.getString(R.string.cb0));
            tvInviteButton.setVisibility(View.VISIBLE);
            SS.report(78502730, "ManageCorp_ContactJoin_invite_appear", 1);
        } else {
            tvInviteButton.setText(ResourceUtil.getString(R.string.caz));
            SS.report(78502730, "ManageCorp_ContactJoin_add_appear", 1);
            if (MK.service(IAccount.class).isEnterpriseOpenRtxMode()
                    || EnterpriseSelectionManager.isBindCorpMail()) {
                tvInviteButton.setVisibility(View.GONE);
            } else {
                tvInviteButton.setVisibility(View.VISIBLE);
            }
        }

        // The same listener is reattached on every refresh; it checks the unjoined count again
        // itself at tap time.
        tvInviteButton.setOnClickListener(inviteClickListener);
    }

    private void toggleJoinVerify() {
        // The switch shows the requested value before the request is sent. On success the field
        // flips to match it; on failure the switch returns to the unchanged field value and a
        // toast appears.
        itemJoinVerify.setChecked(!joinNeedVerify);
        modifyCorpSwitch(1, !joinNeedVerify, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                return handleResult(result);
            }

            public boolean handleResult(Integer result) {
                if (result == 0) {
                    joinNeedVerify = !joinNeedVerify;
                    itemJoinVerify.setChecked(joinNeedVerify);
                } else {
                    itemJoinVerify.setChecked(joinNeedVerify);
                    ToastUtil.showToast(R.string.b36);
                }
                return false;
            }
        });
    }

    private void toggleAllowNewMember() {
        // The switch and the verification row change before the request, and a failure restores
        // both to the unchanged field value. Example: while new members are allowed, disabling
        // collapses the verification row at once, and a non-zero result expands it again.
        itemAllowNewMember.setChecked(!allowNewMember);
        setVerifyItemVisible(!allowNewMember);
        modifyCorpSwitch(0, !allowNewMember, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                return handleResult(result);
            }

            public boolean handleResult(Integer result) {
                if (result == 0) {
                    allowNewMember = !allowNewMember;
                    itemAllowNewMember.setChecked(allowNewMember);
                } else {
                    ToastUtil.showToast(R.string.b36);
                    itemAllowNewMember.setChecked(allowNewMember);
                    setVerifyItemVisible(allowNewMember);
                }
                return false;
            }
        });
    }

    /**
     * Showing makes the row visible before growing it. Hiding starts the collapse and then makes
     * the row invisible at once, so only the shrinking space is animated.
     */
    private void setVerifyItemVisible(boolean visible) {
        if (visible) {
            itemJoinVerify.setVisibility(View.VISIBLE);
            animateItemVisibility(itemJoinVerify, true);
        } else {
            animateItemVisibility(itemJoinVerify, false);
            itemJoinVerify.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Animates the layout height over 200 ms, either from 0 to the abp dimension or from the
     * current height to 0, and at the end sets the row VISIBLE or GONE. Afterwards the height
     * stays at its final value, so a later show has to animate it back up.
     */
    private void animateItemVisibility(final CommonItemView itemView, final boolean show) {
        if (itemView == null) {
            return;
        }

        ValueAnimator animator;
        if (show) {
            animator = ValueAnimator.ofInt(new int[]{
                    0,
                    ResourceUtil.getDimensionPixelSize(R.dimen.abp)
            });
        } else {
            animator = ValueAnimator.ofInt(new int[]{
                    itemView.getHeight(),
                    0
            });
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                itemView.getLayoutParams().height = value;
                itemView.requestLayout();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {}

            public void onAnimationEnd(Animator animation) {
                itemView.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            public void onAnimationCancel(Animator animation) {}

            public void onAnimationRepeat(Animator animation) {}
        });

        animator.setDuration(200);
        animator.start();
    }

    /**
     * When there are unjoined members, a tap starts the invitation flow from the root department
     * with an empty list and a no-op listener, and does nothing while the root department is still
     * unloaded. Otherwise a multi-select enterprise contact picker opens with mode 3 and scene 2.
     */
    OnClickListener inviteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (unjoinedMemberCount > 0) {
                if (corpRootDepartment != null) {
                    SS.report(78502730, "ManageCorp_ContactJoin_invite", 1);
                    IContactManager$_CC.get()
                            .startNonactivatedMemberInvitation(
                                    MemberJoinActivity.this,
                                    corpRootDepartment,
                                    new ArrayList<String>(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                }
            } else {
                SS.report(78502730, "ManageCorp_ContactJoin_add", 1);
                EnterpriseContactActivity_Params params =
                        new EnterpriseContactActivity_Params();
                params.mode = 3;
                params.scene = 2;
                params.multiSelect = true;
                Intent intent = IContact$_CC.get()
                        .obtainIntent_EnterpriseContactActivity(
                                MemberJoinActivity.this, params);
                startActivity(intent);
            }
        }
    };
}
