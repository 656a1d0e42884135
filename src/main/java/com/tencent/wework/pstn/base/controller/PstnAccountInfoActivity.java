/*
 * Shows the account's remaining minutes and, for enterprise admins who are out of minutes, an item
 * that requests a minute gift. refreshView reads the cached result from PstnAccountManager and
 * updates, in order, the remaining-minute block, the gift item and the admin-only view. A gift
 * reply, an event on the observed name or a failure sets local flags and posts updateFreeTryItem,
 * and may start refreshProfileAndView, which reloads the profile and account and then posts
 * refreshView again. The event observer is registered in onCreate and removed in onDestroy with
 * the same array, and every onResume triggers a reload.
 */
package com.tencent.wework.pstn.base.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.statistics.SS;

import java.util.HashSet;
import java.util.Set;

import unnamed.ResourceUtil;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.PstnAccountManager;
import unnamed.PstnAccountRefreshListener;
import unnamed.PstnAccountResult;
import unnamed.PstnGiftResult;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.DialogUtil;

public class PstnAccountInfoActivity extends PstnAccountBasePresenter {
    /**
     * The only event name listened for; the same array is passed to register and unregister.
     */
    private static final String[] observedEvents = new String[]{"pstn_corpauth"};
    /**
     * Built once when the class loads, from a resource string with a leading space; formatMinutes
     * appends it and highlightUnit searches for it.
     */
    private static final String unitSuffix = (" " + ResourceUtil.getString(2131830986));
    private static Typeface typeface = null;

    private View mFreeTryBg;
    private TextView mRemainLabel;
    private TextView mRemainValue;
    private TextView mStatusText;
    private ConfigurableTextView mExpireText;
    private View mExtraView;

    private View mFreeTryArrow;
    private boolean mFreeTryShown = false;
    private TextView mHintText;
    private TextView mActionBtn;

    private View mFreeTryItem;
    /**
     * Set after a successful gift so updateFreeTryItem hides the item before the refreshed account
     * arrives; it is never cleared on this instance.
     */
    private boolean mLocalGiftReceived = false;
    private boolean mH5Succeeded = false;
    /**
     * Set when the gift result is 2; like mLocalGiftReceived, it keeps the item hidden for the
     * life of this instance.
     */
    private boolean mOutOfCorpCount = false;
    /**
     * Code 0 on the event counts as success and starts a reload; any other code goes to onFail,
     * which only re-evaluates the gift item.
     */
    private TpfEventListener mEventObserver = new TpfEventListener() {
        @Override
        public void onTPFEvent(String str, int code, int i1, int i2, Object obj) {
            if (StringUtil.isEqual(str, "pstn_corpauth")) {
                if (code != 0) {
                    onFail(code, "eventObserver fail, event=" + str);
                } else {
                    onH5Success();
                }
            }
        }
    };
    /**
     * Guards the show counter in setFreeTryVisible so it is reported at most once per instance.
     */
    private boolean mShowReported = false;
    /**
     * Items already sent through reportOnce; the set belongs to the instance, so a new activity
     * reports them again.
     */
    private Set<SS.EmCountReportItem> mReportedItems =
            new HashSet<>();

    /**
     * Shrinks the last occurrence of unitSuffix to 60% size. For formatMinutes(120), the index is
     * 3 and the span runs from 3 to 3 plus the suffix length. If the suffix is absent, lastIndexOf
     * gives -1 and setSpan throws.
     */
    private static CharSequence highlightUnit(String data) {
        SpannableStringBuilder builder = new SpannableStringBuilder(data);
        int index = data.lastIndexOf(unitSuffix);
        int length = unitSuffix.length();
        builder.setSpan(new RelativeSizeSpan(0.6f), index, (index + length), 17);
        return builder;
    }

    @Deprecated
    private static void clearSpan(TextView textView) {
    }

    private static String formatMinutes(int i) {
        return i + unitSuffix;
    }

    /**
     * The local flag is set and success is reported before the reload, so the item is already
     * hidden when the posted updateFreeTryItem runs.
     */
    private void onGiftSuccess(int remainMin) {
        Logger.log("PstnAccountInfoActivity", new Object[]{"onSucc remainmin=", Integer.valueOf(remainMin)});
        mLocalGiftReceived = true;
        reportOnce(SS.EmCountReportItem.PSTN_GETTIME_CLICK_SUCCESS);

        // Passes the gift's remainMin, which replaces remindMinutes only when it is nonzero.
        fakeRemindMinRsp(remainMin, "onSucc");
        ThreadUtil.post(new Runnable() {
            public void run() {
                updateFreeTryItem();
                refreshProfileAndView();
            }
        });
    }

    private void reportOnce(SS.EmCountReportItem emCountReportItem) {
        // A repeat key is only logged, so each item is counted at most once per instance.
        if (mReportedItems.contains(emCountReportItem)) {
            Logger.log("PstnAccountInfoActivity", new Object[]{"reportOnce ignore key=", emCountReportItem});
            return;
        }
        mReportedItems.add(emCountReportItem);
        SS.report(emCountReportItem, 1);
    }

    // Patches the cached account response locally until the next refresh arrives.
    private void fakeRemindMinRsp(int i, String str) {
        PstnAccountResult accountResult = PstnAccountManager.getInstance().getAccountResult();
        // Does nothing when no result is cached. Otherwise remindEnabled is always cleared, while
        // remindMinutes changes only for a nonzero i; the result-2 path passes 0 to keep it.
        if (accountResult != null) {
            Logger.log("PstnAccountInfoActivity", new Object[]{"fakeGetCorpPstnRemindMinRsp fake start, reason=", str});
            accountResult.remindEnabled = false;
            if (i != 0) {
                accountResult.remindMinutes = i;
            }
            Logger.log("PstnAccountInfoActivity", new Object[]{"fakeGetCorpPstnRemindMinRsp fake done"});
        }
    }


    private void openAuthCenter() {
        JsWebLauncher.open(
                this,
                "",
                "https://portal.example/admin/auth_center_for_mobile?verify_status=1"
        );
    }

    private void highlightHint() {
        if (mHintText == null) {
            return;
        }
        // The try/catch leaves the hint as it was when highlighting fails, as happens when its
        // text lacks unitSuffix.
        try {
            clearSpan(mHintText);
            mHintText.setText(highlightUnit(mHintText.getText().toString()));
        } catch (Exception e) {
        }
    }

    private boolean isOutOfMinutes() {
        PstnAccountResult accountResult = PstnAccountManager.getInstance().getAccountResult();
        // Having no cached result counts as out of minutes, and so does a remainMinutes of 0 or
        // below.
        return accountResult == null || accountResult.remainMinutes < 1;
    }

    private void refreshRemainInfo() {
        String format;
        PstnAccountResult accountResult = PstnAccountManager.getInstance().getAccountResult();
        // The out-of-minutes branch hides the status line and may show an expiry line; the other
        // branch shows the status line with the result's errorCode.
        if (isOutOfMinutes()) {
            ViewUtils.hide(mStatusText);
            mRemainLabel.setText(2131830982);
            mRemainValue.setText(highlightUnit(formatMinutes(PstnAccountManager.getInstance().getRemainMinutes())));
            // The expiry line is made visible only when a result exists and remindLeft is above 0.
            if (accountResult != null && accountResult.remindLeft > 0) {
                mExpireText.setVisibility(View.VISIBLE);
                // expireTime is in seconds and is scaled by 1000 to milliseconds; the year pattern
                // is used only when the expiry does not fall on the current day.
                if (DateFormatter.isSameDay(System.currentTimeMillis(), accountResult.expireTime * 1000L)) {
                    format = "M\u6708d\u65e5";
                } else {
                    format = "yyyy\u5e74M\u6708d\u65e5";
                }
                String format2 = DateFormatter.format(format, accountResult.expireTime * 1000L);
                // When remindLeft equals remindMinutes the count is left out; with remindLeft 300
                // and remindMinutes 1000, "300" is put before the date text.
                if (accountResult.remindLeft == accountResult.remindMinutes) {
                    mExpireText.setText(ResourceUtil.getString(2131830972) + format2 + ResourceUtil.getString(2131831052));
                } else {
                    mExpireText.setText(accountResult.remindLeft + ResourceUtil.getString(2131830973) + format2 + ResourceUtil.getString(2131831052));
                }
            }
        } else {
            ViewUtils.show(mStatusText);
            mRemainLabel.setText(2131830984);
            mRemainValue.setText(highlightUnit(formatMinutes(PstnAccountManager.getInstance().getRemainMinutes())));
            // accountResult is non-null here, because isOutOfMinutes returns true for null.
            mStatusText.setText(ResourceUtil.getString(2131830985, accountResult.errorCode));
        }
    }

    private void updateFreeTryItem() {
        // With minutes left, the item is hidden without touching its background or arrow.
        if (!isOutOfMinutes()) {
            ViewUtils.hide(mFreeTryItem);
        } else if (!IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()) {
            ViewUtils.hide(mFreeTryItem);
            setFreeTryVisible(false);
        } else {
            PstnAccountResult accountResult = PstnAccountManager.getInstance().getAccountResult();
            boolean z = true;
            // z2 is true when a cached result has freeTryClaimed false; with no cached result it
            // is false, so the item can still show.
            boolean z2 = accountResult != null && !accountResult.freeTryClaimed;
            // Any local flag, or z2, hides the item. z only feeds the log and is true when no
            // result is cached.
            if (mLocalGiftReceived || mOutOfCorpCount || z2) {
                boolean z3 = mLocalGiftReceived;
                boolean z4 = mOutOfCorpCount;
                if (accountResult != null) {
                    z = false;
                }
                Logger.log("PstnAccountInfoActivity", new Object[]{"updateAdminFreeTryItemView disable local=", Boolean.valueOf(z3), Boolean.valueOf(z4), " server=", Boolean.valueOf(z2), " null?=", Boolean.valueOf(z)});
                ViewUtils.hide(mFreeTryItem);
                setFreeTryVisible(false);
                return;
            }
            // Showing the item reports PSTN_GETTIME_SHOW once, and setFreeTryVisible reports its
            // own show count once.
            mFreeTryShown = true;
            setFreeTryVisible(true);
            reportOnce(SS.EmCountReportItem.PSTN_GETTIME_SHOW);
            ViewUtils.showView(mFreeTryItem);
        }
    }

    private void updateAdminViews() {
        // The admin-only view is shown for either an enterprise admin or a sub-admin.
        boolean z = (((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) || (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin());
        if (!z) {
            ViewUtils.hide(findViewById(2131302650));
        } else {
            ViewUtils.show(findViewById(2131302650));
        }
    }

    private void gotoInvite() {
        IEnterpriseMgr$_CC.get().gotoInvite_PstnAccountInfoActivity(this);
    }

    private void onAdminFreeTryClick() {
        // The click is counted before the network check, so offline taps are counted too.
        SS.reportCount(79502168, "pstn_zs_click", 1);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131830537, 0);
        } else {
            PstnAccountManager.requestGift(new PstnAccountManager.GiftCallback() {
                @Override
                public void onSuccess(PstnGiftResult pstnGiftResult) {
                    DialogUtil.dismissProgress(PstnAccountInfoActivity.this);
                    // A null result only dismisses the progress dialog.
                    if (pstnGiftResult != null) {
                        String empty = StringUtil.nullToEmpty(pstnGiftResult.errmsg);
                        if (pstnGiftResult.result != 0) {
                            // Result 2 sets mOutOfCorpCount and passes 0 to fakeRemindMinRsp,
                            // which clears remindEnabled and keeps remindMinutes; onFail then
                            // hides the item.
                            if (2 == pstnGiftResult.result) {
                                mOutOfCorpCount = true;
                                fakeRemindMinRsp(0, "GetPstn1000MinGiftResp_Result_ErrOutOfCorpCount");
                            }
                            onFail(pstnGiftResult.result, "onAdminFreeTryClick doGetPstn1000MinGift onCompete fail, errorcdoe=" + pstnGiftResult.result);
                            // With no errmsg, the generic text becomes the dialog message;
                            // otherwise it becomes the title and errmsg the message.
                            if (StringUtil.isEmpty(empty)) {
                                DialogUtil.showAlertDialog(
                                        PstnAccountInfoActivity.this,
                                        null,
                                        ResourceUtil.getString(2131830966),
                                        ResourceUtil.getString(
                                                2131823994),
                                        null,
                                        null,
                                        null
                                );
                            } else {
                                DialogUtil.showAlertDialog(
                                        PstnAccountInfoActivity.this,
                                        ResourceUtil.getString(2131830966),
                                        empty,
                                        ResourceUtil.getString(
                                                2131823994),
                                        null,
                                        null,
                                        null
                                );
                            }
                        } else {
                            // Result 0 is the only success path: a toast, then onGiftSuccess with
                            // the returned minutes.
                            ToastUtil.showIconToast(
                                    ResourceUtil.getString(2131830965),
                                    2131234364
                            );
                            onGiftSuccess(pstnGiftResult.remainMin);
                        }
                    }
                }

                @Override
                public void onError(int errorcode) {
                    DialogUtil.dismissProgress(PstnAccountInfoActivity.this);
                    onFail(errorcode, "onAdminFreeTryClick doGetPstn1000MinGift onError fail, errorcdoe=" + errorcode);
                    // Code -2035 is counted and gets a dialog whose positive button calls
                    // openAuthCenter; every other code gets the same generic alert as a failed
                    // result.
                    switch (errorcode) {
                        case -2035:
                            SS.reportCount(79502168, "pstn_zs_click_prove", 1);
                            DialogUtil.showAlertDialog(
                                    PstnAccountInfoActivity.this,
                                    null,
                                    ResourceUtil.getString(2131830964),
                                    ResourceUtil.getString(2131830963),
                                    ResourceUtil.getString(2131823783),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface,
                                                            int i) {
                                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                                openAuthCenter();
                                            }
                                        }
                                    },
                                    null
                            );
                            break;
                        default:
                            DialogUtil.showAlertDialog(
                                    PstnAccountInfoActivity.this,
                                    null,
                                    ResourceUtil.getString(2131830966),
                                    ResourceUtil.getString(
                                            2131823994),
                                    null,
                                    null,
                                    null
                            );
                            break;
                    }
                }

                @Override
                public void onStart() {
                    // The progress dialog shown here is dismissed first thing in both onSuccess
                    // and onError.
                    DialogUtil.showProgress(PstnAccountInfoActivity.this, null);
                }
            });
        }
    }

    /**
     * Sets mH5Succeeded, then posts the same item update and reload as onGiftSuccess.
     */
    private void onH5Success() {
        Logger.log("PstnAccountInfoActivity", new Object[]{"onH5Succ"});
        mH5Succeeded = true;
        ThreadUtil.post(new Runnable() {
            public void run() {
                updateFreeTryItem();
                refreshProfileAndView();
            }
        });
    }

    /**
     * Uses two posts. The first refreshes the profile and asks PstnAccountManager to refresh. When
     * the listener gets a non-null result, refreshView is posted; a null result is only logged and
     * leaves the screen as is.
     */
    private void refreshProfileAndView() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Application.getInstance().GetProfileManager().RefreshCurrentProfile();
                PstnAccountManager.getInstance().refresh(new PstnAccountRefreshListener() {
                    @Override
                    public void onRefresh(int errcode, PstnAccountResult pstnAccountResult) {
                        Logger.log("PstnAccountInfoActivity", new Object[]{"postRefreshView null resp?=", Boolean.valueOf(pstnAccountResult == null)});
                        if (pstnAccountResult != null) {
                            ThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.log("PstnAccountInfoActivity", new Object[]{"postRefreshView start"});
                                    refreshView();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public static Intent newIntent(Context context, long j) {
        Intent intent = new Intent(context, PstnAccountInfoActivity.class);
        putBizId(intent, j);
        return intent;
    }


    private void initTopBar() {
        TopBarView topBar = (TopBarView) findViewById(2131304652);

        if (topBar != null) {
            topBar.setDefaultStyle(ResourceUtil.getString(2131831039));
        }
    }

    /**
     * Only logs and re-evaluates the gift item and reloads nothing, so the flags set just before
     * the call decide what the item shows.
     */
    private void onFail(int errCode, String msg) {
        Logger.log("PstnAccountInfoActivity", new Object[]{"onFail errCode=", Integer.valueOf(errCode), " errMsg=", msg});
        ThreadUtil.post(new Runnable() {
            public void run() {
                updateFreeTryItem();
            }
        });
    }

    /**
     * Swaps the item's background and arrow; the pstn_zs_show count fires only on the first
     * visible call, tracked by mShowReported.
     */
    private void setFreeTryVisible(boolean b) {
        if (b) {
            mFreeTryBg.setBackgroundResource(2131231274);
            ViewUtils.show(mFreeTryArrow);
            if (!mShowReported) {
                SS.reportCount(79502168, "pstn_zs_show", 1);
                mShowReported = true;
            }
        } else {
            mFreeTryBg.setBackgroundResource(2131231277);
            ViewUtils.hide(mFreeTryArrow);
        }
    }

    @Override
    public void bindView() {
        // Views are looked up after super.bindView, and highlightHint runs right after mHintText
        // is found, so the hint's unit is shrunk once at bind time.
        super.bindView();
        mFreeTryBg = findViewById(2131302651);
        mRemainLabel = (TextView) findViewById(2131302653);
        mRemainValue = (TextView) findViewById(2131302652);
        mStatusText = (TextView) findViewById(2131302654);
        clearSpan(mRemainValue);
        mExpireText = (ConfigurableTextView) findViewById(2131302655);
        mExtraView = findViewById(2131303585);

        mFreeTryArrow = findViewById(2131302649);
        mHintText = (TextView) findViewById(2131302648);
        highlightHint();
        mActionBtn = (TextView) findViewById(2131302647);

        // One listener serves both targets by switching on the clicked view's id; any other id
        // does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case 2131302646:
                        gotoInvite();
                        return;
                    case 2131302647:
                        onAdminFreeTryClick();
                        return;
                }
            }
        };

        mActionBtn.setOnClickListener(onClickListener);

        mFreeTryItem = findViewById(2131302645);
        // The item and the id array are handed to ViewUtils with the shared listener, whose
        // 2131302646 case opens the invite flow.
        ViewUtils.setClickListener(
                mFreeTryItem,
                onClickListener,
                new int[]{2131302646}
        );
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // setContentView runs before the base initLayout builds on it.
        setContentView(2131495392);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        refreshView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ResourceUtil.getEventManager().register(mEventObserver, observedEvents);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventManager().unregister(observedEvents, mEventObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so coming back from another screen re-reads the profile and
        // account.
        refreshProfileAndView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Each step reads the cached result again; none of them fetches, so the data is only as
        // fresh as the last refresh.
        refreshRemainInfo();
        updateFreeTryItem();
        updateAdminViews();
        Logger.log("PstnAccountInfoActivity", new Object[]{"refreshView done"});
    }
}
