/*
 * Builds and checks a red-envelope payment screen for one conversation, then passes the order to
 * RedEnvelopesWxPayHelper and acts on the result. Intent extras read in initData choose between a
 * single-recipient layout and a multi-recipient layout with two tabs. In the multi layout, the tab
 * (mCurrentType) and the amount mode (modeType) together set sendType through updateSendType. Text
 * watchers on the count and amount fields copy the typed values into envelopeCount and
 * totalAmount, in hundredths. updateTotalAmount, checkInputValid and updateSendButton then refresh
 * the total label, the error colors and the send button. onSendClick runs account and limit checks
 * before paying, and onPayResult closes the screen or shows an error.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.redenvelopes.model.IRedEnvelopesPayResultCallback;
import com.tencent.wework.enterprise.redenvelopes.model.RedEnvelopesWxPayHelper;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeSwitchTabView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.ConfigFactory;
import unnamed.ContactHeadAdapter;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.RedEnvelopeHelper;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * The activity is its own listener for root-view clicks, tab changes, top-bar buttons and pay
 * results, so each of those callbacks below runs on this instance.
 */
public class RedEnvelopeSenderActivity extends SuperActivity implements View.OnClickListener, SwitchTab.OnTabChangeListener, TopBarView.OnTopBarButtonClickListener, IRedEnvelopesPayResultCallback {
    /**
     * Fallback limits in hundredths. initData replaces all three with the values from the
     * red-envelope config. Because they are static, every instance of this screen sees the values
     * loaded last.
     */
    private static long minPerAmount = 1;
    private static long totalMaxAmount = 2000000;
    private static long perMaxAmount = 20000;
    protected long roomId;
    protected int envelopeCount;
    protected SwitchTab switchTab;
    private TopBarView mTopBarView;
    protected TextView countLabel;
    protected EditText countEdit;
    private TextView errorTextView;
    private ViewStub announcementStub;
    protected ConfigurableTextView randomHint;
    private ConfigurableTextView tipText;
    private ConfigurableTextView modeButton;
    private ConfigurableTextView modeSwitchText;
    private ConfigurableTextView selectedCountText;
    protected TextView countHint;
    private TextView payTipText;
    protected EditText amountEdit;
    protected TextView amountLabel;
    private TextView descriptionText;
    private TextView announcementText;
    private LinearLayout countRow;
    private LinearLayout contactRow;
    protected RelativeLayout tabContainer;
    private RelativeLayout randomLayout;
    private RelativeLayout contactSelectLayout;
    private RelativeLayout errorTipsLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout announcementLayout;
    private LinearLayout amountContainer;
    private GroupSettingGridView contactGrid;
    private ConfigurableTextView emptyContactHint;
    protected TextView totalAmountText;
    protected WWIconButton sendButton;
    protected EmojiconEditText wishingEdit;
    /**
     * Amount in hundredths parsed from amountEdit. For sendType 2 it is the total to split. For
     * types 1 and 3 it is the amount of one envelope, and the charged sum is this times
     * envelopeCount.
     */
    private int totalAmount;
    protected RedEnvelopesWxPayHelper payHelper;
    /**
     * Index of the selected tab. Tab 0 takes a typed count; tab 1 takes recipients picked in the
     * contact selector.
     */
    protected int mCurrentType;
    /**
     * Holds 1, 2 or 3 as set by updateSendType. It chooses the limit rules in getAmountError, the
     * total shown by updateTotalAmount and the payment branch in onSendClick.
     */
    protected int sendType;
    /**
     * Two-decimal pattern used for every amount written to the screen; 12.5 formats as "12.50".
     */
    private final DecimalFormat amountFormat;
    private boolean shareToWx = false;
    private User mUser;
    /**
     * Amount mode on tab 0, toggled by modeSwitchText. Mode 0 maps to sendType 2, where the amount
     * is a total split over envelopeCount. Mode 1 maps to sendType 1, where the amount is per
     * envelope.
     */
    protected int modeType;
    private boolean isMulti;
    protected int contactNum;
    /**
     * Result of the contact selector. Its length becomes envelopeCount on tab 1, and its item ids
     * become the recipient list in onSendClick.
     */
    private IContactItem[] selectedContacts;
    private long singleVid;
    private String normalWishingCache;
    private String incentiveWishingCache;
    private boolean announcementInflated = false;
    private String shareVcode;
    private View announcementView;
    private int maxGridColumns;
    private ArrayList<String> selectedNames;
    private ContactHeadAdapter contactAdapter;
    private String announcement;
    private int configVersion;
    private boolean hasAnnouncement;
    private String defaultWishing;
    private String incentiveWishing;
    private String groupWishing;
    private boolean isPaying;
    /**
     * savedEnvelopeCount and savedTotalAmount keep tab 0's values while tab 1 is shown.
     * tempTotalAmount keeps tab 1's amount while tab 0 is shown.
     */
    protected int savedEnvelopeCount;
    private int savedTotalAmount;
    private int tempTotalAmount;
    private boolean offlineMsgSupported;
    private boolean hasWechatMember;
    private LoadingDialog progressDialog;
    private Context mContext;
    private int mScene;

    /**
     * Starts with sendType 1 and an empty share code, so shareVcode is non-null even before
     * initData reads the intent.
     */
    public RedEnvelopeSenderActivity() {
        this.announcementView = null;
        this.amountFormat = new DecimalFormat("0.00");
        this.roomId = 0;
        this.envelopeCount = 0;
        this.totalAmount = 0;
        this.payHelper = null;
        this.mCurrentType = 0;
        this.modeType = 0;
        this.isMulti = false;
        this.sendType = 1;
        this.selectedContacts = null;
        this.singleVid = 0;
        this.normalWishingCache = null;
        this.incentiveWishingCache = null;
        // Caps both the grid's column count and its width in updateContactGrid.
        this.maxGridColumns = 6;
        this.announcement = null;
        this.configVersion = 0;
        this.hasAnnouncement = false;
        this.defaultWishing = null;
        this.incentiveWishing = null;
        this.groupWishing = null;
        this.isPaying = false;
        this.offlineMsgSupported = false;
        this.mScene = 0;
        this.shareToWx = false;
        this.shareVcode = "";
    }

    /**
     * Shows the picked recipients in a grid with at most maxGridColumns columns. A null or empty
     * list hides the grid and shows the empty hint instead.
     */
    private void updateContactGrid(ArrayList<String> names) {
        if (names == null || (names != null && names.size() == 0)) {
            this.contactGrid.setVisibility(View.GONE);
            this.emptyContactHint.setVisibility(View.VISIBLE);
            return;
        }
        this.contactGrid.setVisibility(View.VISIBLE);
        this.emptyContactHint.setVisibility(View.GONE);
        this.selectedCountText.setVisibility(View.VISIBLE);
        this.selectedCountText.setText(String.format(ResourceUtil.getString(2131831362), names.size()));
        ViewGroup.LayoutParams layoutParams = this.contactGrid.getLayoutParams();
        // The width is 34 dp per visible column. For example, 8 names with the cap of 6 give 6
        // columns and 6 * 34 = 204 dp, while 3 names give 3 columns and 102 dp.
        layoutParams.width = ResourceUtil.dip2px((names.size() > this.maxGridColumns ? this.maxGridColumns : names.size()) * 34);
        this.contactGrid.setNumColumns(names.size() > this.maxGridColumns ? this.maxGridColumns : names.size());
        // The adapter reads the selectedNames field. onActivityResult passes that same list as
        // names, so both hold the same entries.
        contactAdapter.setData(selectedNames, maxGridColumns);
        // The total label is refreshed because the picked count feeds the charged total for
        // sendType 3.
        updateTotalAmount();
    }

    /**
     * Builds the launch intent from the application context. FLAG_ACTIVITY_NEW_TASK lets it start
     * an activity from a context that is not an activity. The extra keys must match the ones
     * initData reads back.
     */
    public static Intent createIntent(long roomId, int contactCount, boolean isMulti, boolean shareToWx, String shareVcode) {
        Intent intent = new Intent(ResourceUtil.appContext, RedEnvelopeSenderActivity.class);
        intent.putExtra("extra_key_contact_num", contactCount);
        intent.putExtra("extra_key_room_id", roomId);
        intent.putExtra("extra_key_is_multi", isMulti);
        intent.putExtra("extra_key_share_to_wx", shareToWx);
        intent.putExtra("extra_key_share_vcode", shareVcode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns the first message that blocks sending, or null when the values pass. count is
     * envelopeCount and amount is totalAmount, in hundredths. A count of 0 is checked as 1, so an empty
     * count field never divides by zero.
     */
    private String getAmountError(int count, double amount, boolean checkMinimum) {
        String s;
        if (count == 0) {
            count = 1;
        }
        // The count cap is checked first. It is the only check in this method that also turns the
        // count field to the error color; the amount colors are left to checkInputValid.
        int maxCnt = RedEnvelopesService.getService().getHongBaoConfig().maxCnt;
        if (count > maxCnt) {
            s = String.format(ResourceUtil.getString(2131831342), maxCnt);
            this.setCountErrorState(true);
            return s;
        }
        double perMaxAmount = RedEnvelopesService.getService().getHongBaoConfig().perMaxAmount;
        if (count > 0) {
            // For sendType 2, amount is the total to be split at random, so the per-envelope cap
            // applies to amount / count. For example, 300.00 over 2 envelopes is 15000 / 2 = 7500
            // hundredths each. For the other types, amount is already the amount of one envelope.
            if (sendType == 2 && amount / count > perMaxAmount) {
                // The cap is shown in whole units by dividing by 100 and truncating to int, so
                // 20000 hundredths appear as 200.
                return String.format(ResourceUtil.getString(2131831343), (int) (perMaxAmount / 100));
            }
            if (sendType != 2 && amount > perMaxAmount) {
                return String.format(ResourceUtil.getString(2131831343), (int) (perMaxAmount / 100));
            }
        }
        double totalMaxAmount = RedEnvelopesService.getService().getHongBaoConfig().totalMaxAmount;
        // The total cap compares the sum that will be charged. For sendType 2 that is amount itself.
        // For types 1 and 3 it is count * amount, for example 5 envelopes at 2.00 giving 5 * 200 = 1000.
        if (sendType == 2 && amount > totalMaxAmount) {
            return String.format(ResourceUtil.getString(2131831346), (int) (totalMaxAmount / 100));
        } else if (sendType == 3 && count * amount > totalMaxAmount) {
            return String.format(ResourceUtil.getString(2131831346), (int) (totalMaxAmount / 100));
        } else if (sendType == 1 && count * amount > totalMaxAmount) {
            return String.format(ResourceUtil.getString(2131831346), (int) (totalMaxAmount / 100));
        } else {
            double perMinAmount = RedEnvelopesService.getService().getHongBaoConfig().perMinAmount;
            // The minimum per envelope is checked only when checkMinimum is true. checkInputValid passes
            // false so a half-typed amount raises no error, and onSendClick passes true.
            if (checkMinimum && count > 0) {
                if (sendType == 2 && amount / count < perMinAmount) {
                    // Here the minimum stays a double after division, so a minimum of 1 hundredth
                    // reaches the format string as 0.01.
                    return String.format(ResourceUtil.getString(2131831344), perMinAmount / 100);
                } else if (sendType == 3 && amount < perMinAmount) {
                    return String.format(ResourceUtil.getString(2131831344), perMinAmount / 100);
                } else if (sendType == 1 && isMulti && amount < perMinAmount) {
                    return String.format(ResourceUtil.getString(2131831344), perMinAmount / 100);
                } else if (sendType == 1 && !isMulti && amount / count < perMinAmount) {
                    return String.format(ResourceUtil.getString(2131831344), perMinAmount / 100);
                }
            }
            return null;
        }
    }

    /**
     * The button ids 1, 16 and 2 set here are the ids onTopBarViewButtonClicked switches on, so
     * the two must stay in step. The status bar gets the same color as the top bar.
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, 2131236420, 0);
        this.mTopBarView.setButton(16, 2131235664, 0);
        this.mTopBarView.setButton(2, 0, getRightButtonText());
        this.mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131101491));
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101491)));
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setRightButtonBackground(2131236426);
        this.mTopBarView.setLeftButtonBackground(2131236426);
        this.mTopBarView.setTitleColor(ResourceUtil.getResources().getColor(2131101495));
    }

    /**
     * Starts the Weixin binding flow and reports the outcome with a toast. errorCode 0 counts as
     * success and any other code as failure. The screen stays open either way, so the user taps
     * send again after binding.
     */
    private void bindWeixin() {
        IEnterpriseMgr.get().doBindWeixin(mContext, false, new ILoginCallback() {
            @Override
            public void onLogin(int errorCode, int vid, int extra) {
                if (errorCode == 0) {
                    ToastUtil.showToast(2131822820, 2);
                } else {
                    ToastUtil.showToast(2131822706, 2);
                }
            }
        });
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Taps on send go through onSendClick. updateSendButton then sets the starting enabled state
     * from the current field values.
     */
    private void bindSendButton() {
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onSendClick();
            }
        });
        updateSendButton();
    }

    /**
     * hasAnnouncement is settled in initData, and this is called from initView to show or hide the
     * banner to match.
     */
    private void updateAnnouncement() {
        if (hasAnnouncement) {
            showAnnouncement(announcement);
        } else {
            hideAnnouncement();
        }
    }

    /**
     * Maps layout, tab and mode to sendType. A multi chat on tab 1 gives 3, and a multi chat on
     * tab 0 with modeType 0 gives 2. Every other case, including the single chat, gives 1. It must
     * run after mCurrentType or modeType changes and before anything that reads sendType.
     */
    private void updateSendType() {
        if (isMulti) {
            if (mCurrentType == 1) {
                sendType = 3;
            } else {
                if (modeType == 0) {
                    sendType = 2;
                } else {
                    sendType = 1;
                }
            }
        } else {
            sendType = 1;
        }
    }

    /**
     * Keeps a wishing text per tab. When onTabChanged calls this, mCurrentType already holds the
     * new tab. With 1, the field's text goes into incentiveWishingCache and the field is loaded
     * from normalWishingCache; with 0 it is the other way round. The cursor moves to the end of
     * the loaded text when it is non-empty.
     */
    private void swapWishing() {
        if (this.mCurrentType == 1) {
            this.incentiveWishingCache = this.wishingEdit.getText().toString();
            this.wishingEdit.setText(this.normalWishingCache);
            if (!StringUtil.isEmpty(this.normalWishingCache)) {
                this.wishingEdit.setSelection(this.normalWishingCache.length());
            }
        } else {
            this.normalWishingCache = this.wishingEdit.getText().toString();
            this.wishingEdit.setText(this.incentiveWishingCache);
            if (!StringUtil.isEmpty(this.incentiveWishingCache)) {
                this.wishingEdit.setSelection(this.incentiveWishingCache.length());
            }
        }
    }

    /**
     * Builds the fallback wishings used as hints and by onSendClick. incentiveWishing joins config
     * entries 0 and 1, and groupWishing joins entries 2 and 3; each needs the list to reach that
     * index, or a string resource is used instead. defaultWishing comes from the config's own
     * field when that field is non-null.
     */
    private void loadWishingConfig() {
        if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null && RedEnvelopesService.getService().getHongBaoConfig().wishingList.length > 1) {
            char[] charArray = RedEnvelopesService.getService().getHongBaoConfig().wishingList[0].toCharArray();
            // full-width exclamation marks become full-width commas before the second part is appended
            for (int i = 0; i < charArray.length; i++) {
                if (charArray[i] == '！') charArray[i] = '，';
            }
            String val = String.copyValueOf(charArray);
            String next = RedEnvelopesService.getService().getHongBaoConfig().wishingList[1];
            // For example, entries "A！B！" and "C" give "A，B，C".
            this.incentiveWishing = val.concat(next);
        } else {
            this.incentiveWishing = ResourceUtil.getString(2131831333);
        }

        if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null && RedEnvelopesService.getService().getHongBaoConfig().wishingList.length > 3) {
            char[] charArray = RedEnvelopesService.getService().getHongBaoConfig().wishingList[2].toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                if (charArray[i] == '！') charArray[i] = '，';
            }
            String val = String.copyValueOf(charArray);
            String next = RedEnvelopesService.getService().getHongBaoConfig().wishingList[3];
            this.groupWishing = val.concat(next);
        } else {
            this.groupWishing = ResourceUtil.getString(2131831335);
        }

        if (RedEnvelopesService.getService().getHongBaoConfig().defaultWishing != null) {
            this.defaultWishing = StringUtil.normalize(RedEnvelopesService.getService().getHongBaoConfig().defaultWishing);
        } else {
            this.defaultWishing = ResourceUtil.getString(2131831334);
        }

    }

    /**
     * The pay tip is shown only when initData found the conversation and its hasWechatMember flag
     * was true.
     */
    private void updatePayTipVisibility() {
        payTipText.setVisibility(hasWechatMember ? View.VISIBLE : View.GONE);
    }

    /**
     * announcementLayout stays null until showAnnouncement has inflated the stub, hence the check.
     */
    private void hideAnnouncement() {
        if (this.announcementLayout != null) {
            this.announcementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the single-recipient layout. It hides the tabs, count row, contact rows and mode
     * link, and gives the amount block a 20 dp top margin where the tab strip would be.
     * envelopeCount and contactNum are fixed at 1, so the per-envelope checks in getAmountError
     * divide by 1.
     */
    private void setupSingleLayout() {
        this.switchTab.setVisibility(View.GONE);
        this.tabContainer.setVisibility(View.GONE);
        LinearLayout.LayoutParams amountParams = (LinearLayout.LayoutParams) this.amountContainer.getLayoutParams();
        amountParams.setMargins(ResourceUtil.dip2px(15.0F), ResourceUtil.dip2px(20.0F), ResourceUtil.dip2px(15.0F), 0);
        this.amountContainer.setLayoutParams(amountParams);
        this.randomLayout.setVisibility(View.GONE);
        this.countRow.setVisibility(View.GONE);
        this.randomHint.setVisibility(View.GONE);
        this.contactSelectLayout.setVisibility(View.GONE);
        this.contactRow.setVisibility(View.GONE);
        this.tipText.setVisibility(View.GONE);
        this.modeSwitchText.setVisibility(View.GONE);

        // The single chat uses groupWishing as its hint, the same text onSendClick sends when the
        // field is blank.
        this.wishingEdit.setHint(this.groupWishing);
        this.modeButton.setText(ResourceUtil.getString(2131831369));
        this.descriptionText.setText(RedEnvelopeHelper.getSendTips(false));
        this.envelopeCount = 1;
        this.contactNum = 1;
        // No arrow, because the mode cannot be switched in this layout.
        setModeArrow(false);
    }

    /**
     * Sets up the multi-recipient layout. It builds the tabs, applies tab 0 through switchSendType
     * and starts in modeType 0. The mode link's listener flips modeType and runs recalcAmount
     * before updateSendType, so the shown amount is converted while the old type is still set.
     */
    private void setupMultiLayout() {
        setupTabs();
        switchSendType(mCurrentType);
        this.modeType = 0;
        Spanned html = Html.fromHtml(ResourceUtil.getString(2131831370));
        this.modeSwitchText.setText(html);
        this.modeSwitchText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (modeType == 0) {
                    modeType = 1;
                } else {
                    modeType = 0;
                }
                Spanned modeText;
                if (modeType == 0) {
                    modeText = Html.fromHtml(ResourceUtil.getString(2131831370));
                } else {
                    modeText = Html.fromHtml(ResourceUtil.getString(2131831371));
                }
                modeSwitchText.setText(modeText);
                // recalcAmount rewrites amountEdit. Its watcher updates totalAmount and re-checks
                // the input under the old sendType, and the calls after it redo that work under
                // the new type.
                recalcAmount();
                updateSendType();
                updateTotalAmount();
                if (modeType == 0) {
                    modeButton.setText(ResourceUtil.getString(2131831368));
                } else {
                    modeButton.setText(ResourceUtil.getString(2131831363));
                }
                setModeArrow(modeType == 0);
                // The button stays off when the converted amount breaks a limit. Otherwise
                // updateSendButton checks that the needed fields are filled.
                if (RedEnvelopeSenderActivity.this.checkInputValid()) {
                    RedEnvelopeSenderActivity.this.updateSendButton();
                } else {
                    RedEnvelopeSenderActivity.this.sendButton.setEnabled(false);
                }
            }
        });
        this.sendButton.setText(getTitleText());
        setupWishingHint();
        this.descriptionText.setText(RedEnvelopeHelper.getSendTips(true));
    }

    /**
     * Opens the contact selector with request code 257 and the current picks preselected;
     * onActivityResult matches the same code. The grid starts in its empty state.
     */
    private void setupContactSelect() {
        contactSelectLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ISelectFactory.get().openSelectForIncentiveRedEnvelope(RedEnvelopeSenderActivity.this, 257, roomId, selectedContacts);
            }
        });
        contactAdapter = new ContactHeadAdapter(mContext);
        contactAdapter.setType(2);
        contactGrid.setExpanded(true);
        contactGrid.setAdapter(contactAdapter);
        updateContactGrid(null);
    }

    /**
     * The trailing arrow appears on the mode button only in modeType 0 on tab 0; every other state
     * clears the drawable.
     */
    private void setModeArrow(boolean showArrow) {
        if (showArrow) {
            modeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(2131235669), null);
        } else {
            modeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Switches the mode button, amount field and amount label between the error color and the
     * normal colors. checkInputValid resets them to normal before re-checking, so a corrected
     * value clears the error color.
     */
    private void setAmountErrorState(Boolean isError) {
        if (isError) {
            this.modeButton.setTextColor(ResourceUtil.getColor(2131101483));
            this.amountEdit.setTextColor(ResourceUtil.getColor(2131101483));
            this.amountLabel.setTextColor(ResourceUtil.getColor(2131101483));
        } else {
            this.modeButton.setTextColor(ResourceUtil.getColor(2131101493));
            this.amountEdit.setTextColor(ResourceUtil.getColor(2131100024));
            this.amountLabel.setTextColor(ResourceUtil.getColor(2131101493));
        }
    }

    /**
     * Shows a getAmountError message in a one-button dialog that a tap outside cannot dismiss. The
     * button only closes the dialog, and the entered values stay.
     */
    private void showAmountErrorDialog(String message) {
        DialogUtil.showDialog(
                mContext,
                message,
                null,
                ResourceUtil.getString(2131823994),
                null,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                break;
                        }
                    }
                }
        ).setCanceledOnTouchOutside(false);
    }

    /**
     * A ViewStub can be inflated once, so the inflated view is kept in announcementView and reused
     * on later calls.
     */
    private void showAnnouncement(String text) {
        if (!this.announcementInflated) {
            this.announcementView = this.announcementStub.inflate();
            this.announcementInflated = true;
        }
        this.announcementLayout = this.announcementView.findViewById(2131302933);
        this.announcementText = this.announcementView.findViewById(2131302934);
        this.announcementText.setText(text);
        this.announcementLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the shown count and amount when the tab changes. Entering tab 1 saves tab 0's count
     * and amount, takes the count from the picked names and restores tempTotalAmount. Leaving tab
     * 1 stores its amount in tempTotalAmount and restores the saved tab 0 values.
     */
    protected void switchSendType(int type) {
        ResourceUtil.hideSoftInput(this);
        this.mCurrentType = type;
        if (this.mCurrentType == 1) {
            this.savedEnvelopeCount = this.envelopeCount;
            this.savedTotalAmount = this.totalAmount;
            this.envelopeCount = (selectedNames == null) ? 0 : selectedNames.size();
            this.totalAmount = this.tempTotalAmount;
            this.contactSelectLayout.setVisibility(View.VISIBLE);
            this.contactRow.setVisibility(View.VISIBLE);
            this.randomLayout.setVisibility(View.GONE);
            this.countRow.setVisibility(View.GONE);
            this.randomHint.setVisibility(View.GONE);
            this.wishingEdit.setHint(incentiveWishing);
            this.tipText.setVisibility(View.GONE);
            this.modeSwitchText.setVisibility(View.GONE);
            this.modeButton.setText(ResourceUtil.getString(2131831363));
            setModeArrow(false);
        } else {
            tempTotalAmount = totalAmount;
            this.envelopeCount = savedEnvelopeCount;
            this.totalAmount = savedTotalAmount;
            this.contactSelectLayout.setVisibility(View.GONE);
            this.contactRow.setVisibility(View.GONE);
            this.randomLayout.setVisibility(View.VISIBLE);
            this.countRow.setVisibility(View.VISIBLE);
            this.wishingEdit.setHint(defaultWishing);
            this.randomHint.setVisibility(View.VISIBLE);
            this.tipText.setVisibility(View.GONE);
            this.modeSwitchText.setVisibility(View.VISIBLE);
            this.selectedCountText.setVisibility(View.GONE);
            if (modeType == 0) {
                this.modeButton.setText(ResourceUtil.getString(2131831368));
            } else {
                this.modeButton.setText(ResourceUtil.getString(2131831363));
            }
            this.setModeArrow(modeType == 0);
        }
        // Writing the fields fires any attached text watchers, which parse envelopeCount and
        // totalAmount again from the text just set. Zero becomes an empty field, and 1234
        // hundredths show as "12.34" through amountFormat.
        this.countEdit.setText(this.envelopeCount == 0 ? "" : String.valueOf(this.envelopeCount));
        this.amountEdit.setText(this.totalAmount == 0 ? "" : amountFormat.format((float) this.totalAmount / 100.0F));
        ToastUtil.showDebugToast("" + envelopeCount + " " + totalAmount);
    }

    @Override
    public void onPayResult(IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode redEnvelopePayResultCode, String msg) {
        Logger.d("RedEnvelopeSenderActivity", "onPayResult", "code", redEnvelopePayResultCode, msg);
        // Closes both the progress shown by onWaitingHongBaoResult and the loading dialog from
        // onSendClick before the outcome is handled.
        dismissProgress();
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Throwable e) {
        }
        // isPaying is reset whatever the outcome.
        isPaying = false;
        // Success and the still-paying code both close the screen. Every other code leaves it open
        // with an error.
        if (redEnvelopePayResultCode == IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS) {
            RedEnvelopeHelper.onSendSuccess(mContext);
            finish();
        } else if (redEnvelopePayResultCode == IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_PAYING) {
            finish();
        } else if (redEnvelopePayResultCode == IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_AUTH_INVALID) {
            // finish sets mContext to null. A result that arrives after the screen has closed
            // therefore goes to postPaymentError with its own code (100, 102, 103 or 104) instead
            // of a dialog.
            if (mContext != null) {
                RedEnvelopeHelper.showDialogReBindError(mContext, ResourceUtil.getString(2131831354));
            } else {
                RedEnvelopeHelper.postPaymentError(102, ResourceUtil.getString(2131831354));
            }
        } else if (redEnvelopePayResultCode == IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_ACCOUNT_BANNED) {
            if (mContext != null) {
                RedEnvelopeHelper.showPaymentErrorTipsDialog(mContext, ResourceUtil.getString(2131831327));
            } else {
                RedEnvelopeHelper.postPaymentError(103, ResourceUtil.getString(2131831327));
            }
        } else if (payHelper.isWxPayFrequent()) {
            if (mContext != null) {
                RedEnvelopeHelper.showPaymentErrorTipsDialog(mContext, ResourceUtil.getString(2131831326));
            } else {
                RedEnvelopeHelper.postPaymentError(104, ResourceUtil.getString(2131831326));
            }
        } else {
            if (mContext != null) {
                RedEnvelopeHelper.showPaymentErrorTipsDialog(mContext, msg);
            } else {
                RedEnvelopeHelper.postPaymentError(100, msg);
            }
        }
    }

    /**
     * Builds two tab views, index 0 with the dot visible and index 1 without, and selects tab 0.
     * The amount block loses its top margin because the tab strip sits above it.
     */
    protected void setupTabs() {
        this.switchTab.setVisibility(android.view.View.VISIBLE);
        this.tabContainer.setVisibility(android.view.View.VISIBLE);
        LinearLayout.LayoutParams amountParams = (LinearLayout.LayoutParams) this.amountContainer.getLayoutParams();
        amountParams.setMargins(ResourceUtil.dip2px(15.0F), 0, ResourceUtil.dip2px(15.0F), 0);
        this.amountContainer.setLayoutParams(amountParams);
        this.switchTab.addTabChangeListener(this);
        RedEnvelopeSwitchTabView[] redEnvelopeSwitchTabViewArr = new RedEnvelopeSwitchTabView[2];
        redEnvelopeSwitchTabViewArr[0] = new RedEnvelopeSwitchTabView(this);
        redEnvelopeSwitchTabViewArr[0].setTabIndex(0);
        redEnvelopeSwitchTabViewArr[0].setTitle(ResourceUtil.getString(2131831367));
        redEnvelopeSwitchTabViewArr[0].setRedDotVisible(true);
        redEnvelopeSwitchTabViewArr[1] = new RedEnvelopeSwitchTabView(this);
        redEnvelopeSwitchTabViewArr[1].setTabIndex(1);
        redEnvelopeSwitchTabViewArr[1].setTitle(ResourceUtil.getString(2131831360));
        redEnvelopeSwitchTabViewArr[1].setRedDotVisible(false);
        this.switchTab.setTabView(redEnvelopeSwitchTabViewArr);
        this.switchTab.setSelectedTab(0);
    }

    /**
     * Acts only in the multi layout and only when the tab really changes. The order matters:
     * switchSendType sets mCurrentType, updateSendType reads it, updateTotalAmount needs the new
     * sendType, and swapWishing needs the new mCurrentType.
     */
    public void onTabChanged(int oldTab, int newTab) {
        if (oldTab != newTab && isMulti) {
            switchSendType(newTab);
            updateSendType();
            updateTotalAmount();
            swapWishing();
            updateSendButton();
        }
    }

    @Override
    public void bindView() {
        this.rootLayout = findViewById(2131303211);
        this.mTopBarView = findViewById(2131304652);
        this.switchTab = findViewById(2131304175);
        this.tabContainer = findViewById(2131304692);
        this.announcementStub = findViewById(2131302912);
        this.errorTipsLayout = findViewById(2131302913);
        this.errorTextView = findViewById(2131302934);
        // An empty listener makes the tips bar clickable, so taps on it are handled there and lead
        // nowhere.
        this.errorTipsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.countRow = findViewById(2131302518);
        this.randomLayout = findViewById(2131302517);
        this.countEdit = findViewById(2131302514);
        this.contactSelectLayout = findViewById(2131302508);
        this.contactRow = findViewById(2131302513);
        this.contactGrid = findViewById(2131302511);
        this.emptyContactHint = findViewById(2131302510);
        this.selectedCountText = findViewById(2131302512);
        this.randomHint = findViewById(2131302507);
        this.modeButton = findViewById(2131302529);
        this.amountEdit = findViewById(2131302534);
        this.tipText = findViewById(2131303863);
        this.modeSwitchText = findViewById(2131302533);
        this.wishingEdit = findViewById(2131302535);

        this.totalAmountText = findViewById(2131302525);
        this.amountLabel = findViewById(2131302530);
        this.countHint = findViewById(2131302516);
        this.countLabel = findViewById(2131302515);

        this.bottomLayout = findViewById(2131302531);
        this.amountContainer = findViewById(2131302532);
        this.sendButton = findViewById(2131302524);
        this.descriptionText = findViewById(2131303563);
        // The layout setup methods fill descriptionText but leave it hidden.
        this.descriptionText.setVisibility(View.GONE);
        this.payTipText = findViewById(2131302914);
    }

    @Override
    public void onWaitingHongBaoResult() {
        Logger.d("RedEnvelopeSenderActivity", "onEnvelopeMsgWaiting");
        showProgress(ResourceUtil.getString(2131829421));
    }

    /**
     * The amount field accepts digits and a decimal point. onTextChanged trims input to two
     * decimals and turns a lone leading point into "0.". afterTextChanged then converts the text
     * to hundredths.
     */
    protected void setupAmountInput() {
        this.amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.amountEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String valueOf = String.valueOf(editable);
                // Text starting with "." is not parsed. A lone "." is rewritten to "0." by
                // onTextChanged, which runs this method again on the new text.
                if (valueOf.startsWith(".")) return;
                valueOf = amountEdit.getText().toString();
                if (StringUtil.isEmpty(valueOf)) {
                    totalAmount = 0;
                } else {
                    // BigDecimal keeps the decimal text exact, so "0.29" becomes 29. In double
                    // arithmetic 0.29 * 100 is 28.999999999999996, which would truncate to 28.
                    // intValue drops anything past two places.
                    BigDecimal bigDecimal = new BigDecimal(valueOf);
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100));
                    totalAmount = bigDecimal.intValue();
                }
                updateTotalAmount();
                // The send button stays off while the amount is empty or any limit check fails.
                if (RedEnvelopeSenderActivity.this.checkInputValid() && (!StringUtil.isEmpty(valueOf))) {
                    updateSendButton();
                } else {
                    sendButton.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // keep at most two decimal places
                if (charSequence.toString().contains(".")) {
                    // For example, "1.234" has its point at index 1 and 5 - 1 - 1 = 3 digits after
                    // it, so it is cut to "1.23". setText runs the watchers again on the shorter
                    // text, and the cursor moves to its end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        amountEdit.setText(charSequence);
                        amountEdit.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the point.
                if (charSequence.toString().startsWith(".") && charSequence.toString().trim().length() < 2) {
                    charSequence = "0" + charSequence;
                    amountEdit.setText(charSequence);
                    amountEdit.setSelection(2);
                }
            }
        });
    }

    /**
     * Resets both error colors and the tips bar, checks the typed amount against the static
     * limits, then asks getAmountError with the minimum check turned off. Returns true only when
     * no message comes back and the amount is in range. An empty amount counts as in range.
     */
    protected boolean checkInputValid() {
        boolean valid = false;
        setCountErrorState(false);
        setAmountErrorState(false);
        hideErrorTips();
        String s = String.valueOf(amountEdit.getText());
        boolean inRange;
        if (!StringUtil.isEmpty(s)) {
            // The text is converted to hundredths again here, so "12.5" gives 1250.0. A zero
            // amount is not flagged by the minimum check.
            double amount = Double.parseDouble(s) * 100;
            if (amount < minPerAmount && Double.parseDouble(s) > 0) {
                setAmountErrorState(true);
                inRange = false;
            } else {
                inRange = true;
            }
            if (amount > totalMaxAmount) {
                setAmountErrorState(true);
                inRange = false;
            }
            if (sendType != 2 && amount > perMaxAmount) {
                setAmountErrorState(true);
                inRange = false;
            }
            // A count of 0 is checked as 1, so the per-envelope split for sendType 2 never divides
            // by zero. For example, 300.00 with an empty count is checked as 30000 per envelope.
            int count = envelopeCount;
            if (envelopeCount == 0) {
                count = 1;
            }
            if (sendType == 2 && amount / count > perMaxAmount) {
                setAmountErrorState(true);
                inRange = false;
            }
        } else {
            inRange = true;
        }
        // getAmountError receives totalAmount as set by the watcher, not the value parsed above.
        // An error message shows the tips bar and makes the result false.
        s = getAmountError(envelopeCount, totalAmount, false);
        if (!StringUtil.isEmpty(s)) {
            showErrorTips(s);
        } else {
            valid = inRange;
        }
        return valid;
    }

    /**
     * Converts the amount field to the new mode's meaning after modeType has flipped, reading an
     * envelopeCount of 0 as 1. In mode 0 a per-envelope amount becomes a total: 250 hundredths for
     * 4 envelopes shows as 10.00. In mode 1 a total becomes per envelope: 1000 over 4 shows as
     * 2.50, and anything under 0.01 is raised to 0.01.
     */
    protected void recalcAmount() {
        double shownAmount;
        if (totalAmount == 0) {
            // An empty amount is left as it is.
            return;
        }
        int count = envelopeCount;
        if (envelopeCount == 0) {
            count = 1;
        }
        if (modeType == 0) {
            shownAmount = (double) totalAmount * count / 100.0;
        } else {
            shownAmount = (double) totalAmount / count / 100.0;
            if (shownAmount < 0.01) {
                shownAmount = 0.01;
            }
        }

        amountEdit.setText(String.valueOf(amountFormat.format(shownAmount)));
        // Focus is cleared from all three fields after the change made in code.
        amountEdit.clearFocus();
        countEdit.clearFocus();
        wishingEdit.clearFocus();
    }

    /**
     * Writes the charged total to the label. For sendType 3 and multi-chat sendType 1 the field
     * holds a per-envelope amount, so 2.50 with 4 envelopes shows 10.00. For sendType 2 and the
     * single chat the field is the total itself. An empty field shows zero.
     */
    protected void updateTotalAmount() {
        String s = String.valueOf(this.amountEdit.getText());
        if (StringUtil.isEmpty(s)) {
            this.totalAmountText.setText(String.format(ResourceUtil.getString(2131831345), amountFormat.format((long) 0)));
            return;
        }
        double d = Double.parseDouble(s);
        if (sendType == 3) {
            d *= (double) envelopeCount;
        } else if (sendType == 1 && isMulti) {
            d *= (double) envelopeCount;
        }
        this.totalAmountText.setText(String.format(ResourceUtil.getString(2131831345), amountFormat.format(d)));
    }

    /**
     * Enables send only when the fields the current sendType needs are filled. Type 1 needs a
     * count and an amount. Type 3 needs at least one picked recipient and an amount. Type 2 needs
     * count text, a non-zero count and an amount. Limits are left to checkInputValid.
     */
    protected void updateSendButton() {
        if (sendType == 1) {
            if (envelopeCount == 0 || StringUtil.isEmpty(String.valueOf(amountEdit.getText()))) {
                this.sendButton.setEnabled(false);
                return;
            }
            this.sendButton.setEnabled(true);
        } else if (sendType == 3) {
            if (this.selectedNames == null || this.selectedNames.size() <= 0 || StringUtil.isEmpty(String.valueOf(this.amountEdit.getText()))) {
                this.sendButton.setEnabled(false);
                return;
            }
            this.sendButton.setEnabled(true);
        } else if (sendType == 2) {
            if (envelopeCount == 0 || StringUtil.isEmpty(String.valueOf(this.countEdit.getText())) || StringUtil.isEmpty(String.valueOf(this.amountEdit.getText()))) {
                this.sendButton.setEnabled(false);
                return;
            }
            this.sendButton.setEnabled(true);
        }

    }

    /**
     * Sends in stages, and any failed stage stops with a dialog: sharing must be available, a
     * Weixin account must be bound, and the binding must not be expired. Next, getAmountError runs
     * with the minimum check turned on. Only then does the loading dialog appear and the order go
     * to payHelper, after which markWxPayTime is recorded and isPaying is set.
     */
    protected void onSendClick() {
        if (!ShareManager.getInstance().isAvailable()) {
            DialogUtil.showDialog(mContext, ResourceUtil.getString(2131831311), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            break;
                    }
                }
            });
            return;
        }
        if (!IEnterpriseMgr.get().isBindWeixin()) {
            DialogUtil.showDialog(mContext, ResourceUtil.getString(2131831296), null, ResourceUtil.getString(2131831376), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            bindWeixin();
                            break;
                    }
                }
            });
            return;
        }
        if (IEnterpriseMgr.get().isWeixinExpried()) {
            SS.report(78503114, "login_again_guide_alert", 1);
            DialogUtil.showDialog(
                    mContext,
                    ResourceUtil.getString(2131834337),
                    null,
                    ResourceUtil.getString(2131829237),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    SS.report(78503114, "login_again_guide_alert_cancel", 1);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    SS.report(78503114, "login_again_guide_alert_ok", 1);
                                    bindWeixin();
                                    break;
                            }
                        }
                    }
            );
            return;
        }

        // envelopeCount and totalAmount are logged as the watchers last left them.
        Logger.d("RedEnvelopeSenderActivity", "onPayButtonClick", envelopeCount, totalAmount);
        String errorInfo = getAmountError(envelopeCount, totalAmount, true);
        if (!StringUtil.isEmpty(errorInfo)) {
            showAmountErrorDialog(errorInfo);
            return;
        }
        try {
            progressDialog = LoadingDialog.create(mContext, ResourceUtil.getString(2131831454), null);
            progressDialog.show();
        } catch (Throwable th) {
            Logger.logThrowable("RedEnvelopeSenderActivity", "onPayButtonClick err:", th);
        }

        // A blank wishing falls back by type: incentiveWishing for type 3, groupWishing for the
        // single chat and defaultWishing otherwise.
        String content = String.valueOf(this.wishingEdit.getText());
        if (StringUtil.isBlank(content)) {
            if (sendType == 3) {
                content = incentiveWishing;
            } else if (sendType == 1 && isMulti) {
                content = defaultWishing;
            } else if (sendType == 1 && !isMulti) {
                content = groupWishing;
            } else {
                content = defaultWishing;
            }
        }

        Logger.d("RedEnvelopeSenderActivity", "onPayButtonClick", envelopeCount, totalAmount, content);
        ConversationItem convItem = IConversation.get().getConversationItem(roomId);
        if (convItem == null) return;
        long remoteId = convItem.getRemoteId();
        // For multi-chat type 1 and for type 3, the amount passed is totalAmount * envelopeCount,
        // which turns the per-envelope value into the charged total; for example, 200 hundredths
        // for 5 envelopes sends 1000. Type 2 passes totalAmount unchanged because it is already
        // the total.
        if (sendType == 1) {
            ToastUtil.showTextToast("common pay", 1);
            if (isMulti) {
                payHelper.sendRedEnvelope(1, 4, envelopeCount, totalAmount * envelopeCount, content, convItem, null, RedEnvelopeHelper.getRedEnvDisplayName(mUser), offlineMsgSupported ? 1 : 0, convItem.isExternal(), shareVcode);
            } else {
                if (singleVid == 0) {
                    Logger.e("RedEnvelopeSenderActivity", "single red envelope payment vid is 0", "room id", remoteId);
                }
                Logger.d("RedEnvelopeSenderActivity", "mSingleVid", singleVid);
                // The single chat sends one envelope to singleVid. A zero vid is logged before the
                // call.
                payHelper.sendRedEnvelope(1, 3, 1, totalAmount, content, convItem, new long[]{singleVid}, RedEnvelopeHelper.getRedEnvDisplayName(mUser), offlineMsgSupported ? 1 : 0, convItem.isExternal(), shareVcode);
            }
        } else if (sendType == 2) {
            ToastUtil.showTextToast("random pay", 1);
            payHelper.sendRedEnvelope(2, envelopeCount, totalAmount, content, convItem, null, RedEnvelopeHelper.getRedEnvDisplayName(mUser), offlineMsgSupported ? 1 : 0, convItem.isExternal(), shareVcode);
        } else if (sendType == 3) {
            ToastUtil.showTextToast("incentive pay", 1);
            if (selectedContacts == null) return;
            // Recipient ids come from the contact selector's items, and their count is passed as
            // the envelope count.
            long[] vids = new long[selectedContacts.length];
            for (int i = 0; i < selectedContacts.length; i++) {
                vids[i] = selectedContacts[i].getItemId();
            }
            payHelper.sendRedEnvelope(3, vids.length, totalAmount * envelopeCount, content, convItem, vids, RedEnvelopeHelper.getRedEnvDisplayName(mUser), offlineMsgSupported ? 1 : 0, convItem.isExternal(), shareVcode);
        }
        // The pay time is recorded after each order is handed off; onPayResult later asks
        // payHelper.isWxPayFrequent when choosing its message.
        payHelper.markWxPayTime();
        isPaying = true;
    }

    protected void hideErrorTips() {
        this.errorTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Runs the first two checks of onSendClick when the screen opens, so the user learns early
     * that sharing is unavailable or that a Weixin binding is needed. Unlike onSendClick, it
     * blocks nothing else.
     */
    protected void checkPayPrecondition() {
        if (!ShareManager.getInstance().isAvailable()) {
            DialogUtil.showDialog(mContext, ResourceUtil.getString(2131831311), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            break;
                    }
                }
            });
            return;
        }
        if (!IEnterpriseMgr.get().isBindWeixin()) {
            DialogUtil.showDialog(mContext, ResourceUtil.getString(2131831296), null, ResourceUtil.getString(2131831376), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            bindWeixin();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Text for the top bar's right button; overridable by subclasses like getTitleText.
     */
    protected String getRightButtonText() {
        return ResourceUtil.getString(2131831372);
    }

    protected String getTitleText() {
        return ResourceUtil.getString(2131831331);
    }

    /**
     * The wishing field starts with defaultWishing as its hint. switchSendType and swapWishing
     * change the hint and the text later.
     */
    protected void setupWishingHint() {
        wishingEdit.setVisibility(View.VISIBLE);
        wishingEdit.setHint(defaultWishing);
    }

    /**
     * The count field takes digits only. Each change sets envelopeCount, with empty meaning 0,
     * then refreshes the total and enables send only when checkInputValid passes and the field is
     * non-empty.
     */
    protected void setupCountInput() {
        countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        countEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String s = countEdit.getText().toString();
                if (StringUtil.isEmpty(s)) {
                    envelopeCount = 0;
                } else {
                    // A digit string too long for an int makes Integer.parseInt throw
                    // NumberFormatException.
                    envelopeCount = Integer.parseInt(s);
                }
                updateTotalAmount();
                if (checkInputValid() && (!StringUtil.isEmpty(s))) {
                    updateSendButton();
                } else {
                    sendButton.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    @Override
    public void finish() {
        ResourceUtil.hideSoftInput(this);
        mContext = null;
        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        mContext = context;
        RedEnvelopesService.getService().updateHongBaoConfigIfNeed();
        this.payHelper = new RedEnvelopesWxPayHelper(this);

        minPerAmount = RedEnvelopesService.getService().getHongBaoConfig().perMinAmount;
        totalMaxAmount = RedEnvelopesService.getService().getHongBaoConfig().totalMaxAmount;
        perMaxAmount = RedEnvelopesService.getService().getHongBaoConfig().perMaxAmount;
        if (getIntent() != null) {
            this.contactNum = getIntent().getIntExtra("extra_key_contact_num", 0);
            this.roomId = getIntent().getLongExtra("extra_key_room_id", 0L);
            this.shareToWx = getIntent().getBooleanExtra("extra_key_share_to_wx", false);
            // isMulti defaults to true when the extra is missing. createIntent puts neither
            // extra_key_single_vid nor extra_key_from_sence, so an intent built only by it leaves
            // singleVid and mScene at 0.
            this.isMulti = getIntent().getBooleanExtra("extra_key_is_multi", true);
            this.singleVid = getIntent().getLongExtra("extra_key_single_vid", 0L);
            this.mScene = getIntent().getIntExtra("extra_key_from_sence", 0);
            shareVcode = getIntent().getStringExtra("extra_key_share_vcode");
            shareVcode = shareVcode == null ? "" : shareVcode;
        }
        updateSendType();

        this.announcement = RedEnvelopesService.getService().getHongBaoConfig().announcement;
        ConfigFactory.getInstance().getPreferences().getInt("key_red_envelope_announcement_version", 0);
        this.configVersion = RedEnvelopesService.getService().getHongBaoConfig().version;
        // The announcement is shown only when the config text is non-empty and the current corp
        // info exists and has its announce flag set.
        if (!StringUtil.isEmpty(this.announcement) && (IEnterpriseMgr.get().getCurrentCorpInfo() != null) && IEnterpriseMgr.get().getCurrentCorpInfo().hasHongbaoAnnounce) {
            this.hasAnnouncement = true;
        } else {
            this.hasAnnouncement = false;
        }
        loadWishingConfig();

        IAccount account = MK.service(IAccount.class);
        mUser = account.getLoginUser();
        // offlineMsgSupported and hasWechatMember stay false when the conversation cannot be
        // found.
        ConversationItem convItem = IConversation.get().getConversationItem(roomId);
        if (convItem != null) {
            this.offlineMsgSupported = ConversationService.getService().ConvSupportOfflineMsgAndDoHavePendingMember(convItem.getConversation());
            this.hasWechatMember = convItem.hasWechatMember();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131495503);
        return null;
    }

    @Override
    public void initView() {
        this.rootLayout.setOnClickListener(this);
        initTopBar();
        if (isMulti) {
            setupContactSelect();
            setupCountInput();
            this.randomHint.setText(String.format(ResourceUtil.getString(2131831338), contactNum));
            setupMultiLayout();
        } else {
            setupSingleLayout();
        }
        setupAmountInput();
        updateTotalAmount();
        bindSendButton();
        updateAnnouncement();
        checkPayPrecondition();
        updatePayTipVisibility();
    }

    /**
     * Failed selections and double taps on a tab need no handling on this screen.
     */
    public void onTabSelectFailed(int index) {
    }

    public void onTabDoubleTapped(int index) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d("RedEnvelopeSenderActivity", "onActivityResult", requestCode, resultCode, intent);
        ResourceUtil.hideSoftInput(this);
        if (requestCode == 257) {
            if (resultCode == Activity.RESULT_OK) {
                selectedContacts = ISelectFactory.get().getSelectedResultFromIntent(intent);
                if (selectedContacts == null || selectedContacts.length <= 0) {
                    this.selectedNames = null;
                    this.updateContactGrid(null);
                    this.envelopeCount = 0;
                } else {
                    selectedNames = new ArrayList<>(selectedContacts.length);
                    for (int i = 0; i < selectedContacts.length; i++) {
                        selectedNames.add(selectedContacts[i].getName());
                    }
                    this.envelopeCount = selectedContacts.length;
                    updateContactGrid(this.selectedNames);
                }
            }

            this.updateSendButton();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131303211) {
            ResourceUtil.hideSoftInput(this);
        }
    }

    @Override
    public void onResume() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Throwable th) {
        }
        if (!RedEnvelopeHelper.canSendRedEnvelope()) {
            DialogUtil.showDialog(
                    mContext,
                    ResourceUtil.getString(2131831320),
                    null,
                    ResourceUtil.getString(2131823994),
                    null,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    finish();
                            }
                        }
                    }
            ).setCanceledOnTouchOutside(false);
            isPaying = false;
        }
        countEdit.clearFocus();
        amountEdit.clearFocus();
        wishingEdit.clearFocus();
        ResourceUtil.hideSoftInput(this);
        super.onResume();
    }

    /**
     * The ids match the buttons set in initTopBar. Id 1 closes the screen, id 16 reports the event
     * and opens the help page in the web launcher, and id 2 does nothing here.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {

            case 2:
                break;

            case 16:
                SS.report(78502492, "c_hb_help_enterfrom_gen", 1);
                JsWebLauncher.open(this, ResourceUtil.getString(2131831414), "https://support.example/touch/scene_product.html?scene_id=kf1584");
                break;

            case 1:
                closeActivity();
                break;
        }
    }

    /**
     * Switches the count label, field and hint between the error color and the normal colors. Only
     * getAmountError's count-cap check sets the error state, and checkInputValid resets it.
     */
    protected void setCountErrorState(Boolean isError) {
        if (isError) {
            this.countLabel.setTextColor(ResourceUtil.getColor(2131101483));
            this.countEdit.setTextColor(ResourceUtil.getColor(2131101483));
            this.countHint.setTextColor(ResourceUtil.getColor(2131101483));
        } else {
            this.countLabel.setTextColor(ResourceUtil.getColor(2131101493));
            this.countEdit.setTextColor(ResourceUtil.getColor(2131100024));
            this.countHint.setTextColor(ResourceUtil.getColor(2131101493));
        }
    }

    /**
     * The message goes into errorTextView when that view was found, and the tips bar is shown
     * regardless. hideErrorTips undoes this.
     */
    protected void showErrorTips(String message) {
        if (this.errorTextView != null) {
            this.errorTextView.setText(message);
        }
        this.errorTipsLayout.setVisibility(View.VISIBLE);
    }
}
