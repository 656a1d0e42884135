/*
 * A debug settings screen made of on/off rows and two launch rows. initData reads the launch Param
 * and the stored head mode, bindView looks up the rows, and initView's setupItems wires every row.
 * setupItems reads fields set by bindView and initData, so it must run after both. Most toggles
 * flip their row's checked state and write it straight through to an AppContext, RelaxModeHelper,
 * IEnterpriseMgr or ISetting setter. The old message-state toggle waits for a confirm dialog
 * before it changes anything. Param travels in the intent and marks which message-state rows start
 * highlighted.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.CommonHighlightItemView;
import com.tencent.wework.statistics.SS;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.MultiHeadParams;
import unnamed.RelaxModeHelper;
import unnamed.ViewUtils;

public class SettingTencentDebugActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private CommonItemView mHeadModeItem;
    /**
     * Cached copy of the stored head mode, loaded in initData as getTencentHeadMode() == 1, so any
     * stored value other than 1 reads as off.
     */
    private boolean mHeadModeEnabled = false;
    private CommonItemView mWorkCardItem;
    private CommonItemView mMyHeadItem;
    private CommonItemView mRelaxModeItem;
    protected CommonHighlightItemView mOldMessageStateItem;
    protected View mOldMessageStateDivider;
    protected CommonHighlightItemView mNewMessageStateItem;
    protected CommonItemView mTextReceiptStyleItem;
    protected View mNewMessageStateDivider;
    protected TopBarView mTopBarView;
    /**
     * Never null once initData has run, because a missing extra is replaced by a default Param
     * with both flags false.
     */
    private Param mLaunchParam;

    /**
     * Takes the target class so a subclass can be launched with the same Param, which goes under
     * the key initData reads back; a null param is replaced by the default in initData.
     */
    public static Intent newIntent(Context context, Class<?> clazz, Param param) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("extra_key_param", param);

        return intent;
    }

    private void setupItems() {
        mHeadModeItem.setAccessoryChecked(mHeadModeEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is set from the cached field before the field flips. For example, with
                // the field false the row becomes checked, the field turns true, and 1 is stored.
                mHeadModeItem.setChecked(!mHeadModeEnabled);
                mHeadModeEnabled = !mHeadModeEnabled;
                AppContext.getInstance().setTencentHeadMode(mHeadModeItem.isChecked() ? 1 : 0);
            }
        });

        mWorkCardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingTencentWorkCardActivity.createIntent(SettingTencentDebugActivity.this));
            }
        });

        mMyHeadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User loginUser = MK.service(IAccount.class).getLoginUser();
                // With no logged-in user the click does nothing.
                if (loginUser == null) {
                    return;
                }
                MultiHeadParams multiHeadOptions = new MultiHeadParams();
                // Only the user's own head URL, as a one-element array.
                multiHeadOptions.headUrls = new String[] {loginUser.getHeadUrlIgnoreRTX()};
                multiHeadOptions.isSelf = true;
                multiHeadOptions.title = ResourceUtil.getString(R.string.c0f);
                multiHeadOptions.hasMore = true;
                Intent intent = IMsg.get().obtainIntent_ShowMultiHeadActivity(SettingTencentDebugActivity.this, multiHeadOptions);
                intent.putExtra("popupAnimation", false);
                startActivity(intent);
            }
        });

        boolean isRelaxEnabled = RelaxModeHelper.isRelaxModeEnabled();
        mRelaxModeItem.setAccessoryChecked(isRelaxEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopRest runs before the mode flips, whichever way the user is switching.
                RelaxModeHelper.stopRest(null);
                // Unlike the head-mode row, this toggle reads the row's own checked state rather
                // than a cached field.
                mRelaxModeItem.setChecked(!mRelaxModeItem.isChecked());
                RelaxModeHelper.setRelaxModeEnabled(mRelaxModeItem.isChecked());
                // Publishes on the conversation-list topic after the mode changes, so listeners on
                // that topic see the new setting.
                ResourceUtil.getEventBus().publish("event_topic_conversation_list_updata", 120, 0, 0, null);
                if (mRelaxModeItem.isChecked()) {
                    SS.report(SS.EmCountReportItem.OPEN_NEW_TODO, 1);
                } else {
                    SS.report(SS.EmCountReportItem.CANCEL_NEW_TODO, 1);
                }
                // The dialog appears only when turning the mode on while go-home no-disturb mode
                // was set; the next line clears that mode on every click in either direction.
                if (mRelaxModeItem.isChecked() && AppContext.isGoHomeNoDisturbMode()) {
                    DialogUtil.showMessage(SettingTencentDebugActivity.this, null, ResourceUtil.getString(R.string.c12), ResourceUtil.getString(R.string.s3), "");
                }
                AppContext.setGoHomeNoDisturbMode(false);
            }
        });

        // The row is set up only when setVisible reports true for the enterprise debug-entry flag;
        // otherwise it gets no listener and no highlight.
        if (ViewUtils.setVisible(mOldMessageStateItem, IEnterpriseMgr.get().isShowOldMessageStateDebugEntry())) {
            mOldMessageStateItem.setAccessoryChecked(IEnterpriseMgr.get().isSupportAutoReceiptForCreateConversation(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target state is worked out now, but the row is not touched until the
                    // positive button is pressed.
                    final boolean enable = !mOldMessageStateItem.isChecked();

                    String content;
                    String title;
                    if (enable) {
                        content = ResourceUtil.getString(R.string.rw);
                        title = ResourceUtil.getString(R.string.c0d);
                    } else {
                        content = ResourceUtil.getString(R.string.s7);
                        title = ResourceUtil.getString(R.string.c0b);
                    }

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any other button leaves the row and the stored setting unchanged.
                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                return;
                            }
                            applyAutoReceiptSetting(enable);
                        }

                        private void applyAutoReceiptSetting(boolean enable) {
                            mOldMessageStateItem.setChecked(enable);
                            IEnterpriseMgr.get().setSupportAutoReceiptForCreateConversation(enable);

                            if (enable) {
                                SS.report(SS.EmCountReportItem.CLICK_CHAT_READSTAT_NEW_OPTION_OPEN_COUNT, 1);
                            } else {
                                // Turning the option off also resets read receipts across all
                                // conversations through IConversation.
                                IConversation.get().resetAllConvReadReceipt();
                                SS.report(SS.EmCountReportItem.CLICK_CHAT_READSTAT_NEW_OPTION_CLOSE_COUNT, 1);
                            }
                        }
                    };

                    DialogUtil.showConfirm(SettingTencentDebugActivity.this, null, title, content, ResourceUtil.getString(R.string.f2a), listener);
                }
            });

            // The null check matters only if setupItems runs before initData; the SS.report call
            // and the highlight both depend on the launch flag.
            if (mLaunchParam != null && mLaunchParam.highlightReadStat) {
                SS.report(SS.EmCountReportItem.REDSPOT_GUIDE_READSTAT_OPTION_FINISH, 1);
                mOldMessageStateItem.setHighlight(true);
            }
        }

        // The divider copies the row's visibility, so this must follow the setVisible call above.
        ViewUtils.setVisible(mOldMessageStateDivider, ViewUtils.isVisible(mOldMessageStateItem));

        if (ViewUtils.setVisible(mNewMessageStateItem, IEnterpriseMgr.get().isShowNewMessageStateDebugEntry())) {
            mNewMessageStateItem.setAccessoryChecked(IEnterpriseMgr.get().isNewPersonalMessageStateEnabled(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No confirmation here: the row flips and the new state is written at once.
                    mNewMessageStateItem.setChecked(!mNewMessageStateItem.isChecked());
                    IEnterpriseMgr.get().setPersonalMessageStateEnabled(mNewMessageStateItem.isChecked());

                    if (mNewMessageStateItem.isChecked()) {
                        SS.report(SS.EmCountReportItem.CLICK_SINGLE_MODE_TRACK_MES_DEBUG_OPEN, 1);
                    } else {
                        SS.report(SS.EmCountReportItem.CLICK_SINGLE_MODE_TRACK_MES_DEBUG_CLOSE, 1);
                    }
                }
            });

            // This highlight is set without any SS.report call, unlike the old message-state row.
            if (mLaunchParam != null && mLaunchParam.highlightNewMessage) {
                mNewMessageStateItem.setHighlight(true);
            }
        }

        ViewUtils.setVisible(mNewMessageStateDivider, ViewUtils.isVisible(mNewMessageStateItem));

        // This row has no visibility gate and is always wired.
        mTextReceiptStyleItem.setAccessoryChecked(ISetting.get().isSupportTextReceiptStyle(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextReceiptStyleItem.setChecked(!mTextReceiptStyleItem.isChecked());
                ISetting.get().setSupportTextReceiptStyle(mTextReceiptStyleItem.isChecked());
            }
        });
    }

    private void initTopBarView() {
        mTopBarView.setDefaultStyle(R.string.c0g);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Each id must exist in layout gk with the cast type; a missing id leaves a null field that
     * setupItems then dereferences.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.ez1);
        mHeadModeItem = (CommonItemView) findViewById(R.id.eks);
        mWorkCardItem = (CommonItemView) findViewById(R.id.ds2);
        mMyHeadItem = (CommonItemView) findViewById(R.id.dnw);
        mRelaxModeItem = (CommonItemView) findViewById(R.id.ed1);
        mOldMessageStateItem = (CommonHighlightItemView) findViewById(R.id.dmw);
        mOldMessageStateDivider = findViewById(R.id.dmx);
        mNewMessageStateItem = (CommonHighlightItemView) findViewById(R.id.dls);
        mNewMessageStateDivider = findViewById(R.id.dlr);
        mTextReceiptStyleItem = (CommonItemView) findViewById(R.id.dlt);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Unparcelled through Param.CREATOR.
        mLaunchParam = getIntent().getParcelableExtra("extra_key_param");
        if (mLaunchParam == null) {
            mLaunchParam = new Param();
        }

        mHeadModeEnabled = AppContext.getInstance().getTencentHeadMode() == 1;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set directly here and null is returned.
        setContentView(R.layout.gk);

        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        setupItems();
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // Only the old message-state row's highlight is cleared here.
        mOldMessageStateItem.setHighlight(false);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button id 1 is handled; other ids are ignored.
        if (buttonId == 1) {
            finish();
        }
    }

    /**
     * Parcelled as two bytes, highlightReadStat then highlightNewMessage; the Parcel constructor
     * reads them in the same order, so changing one side means changing the other.
     */
    public static class Param implements Parcelable {
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            public Param createParam(Parcel in) {
                return new Param(in);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel source) {
                return createParam(source);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        };
        public boolean highlightReadStat;
        public boolean highlightNewMessage;

        public Param() {
        }

        protected Param(Parcel in) {
            // Any non-zero byte reads back as true.
            highlightReadStat = in.readByte() != 0;
            highlightNewMessage = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // No special objects in the parcel, so 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (highlightReadStat ? 1 : 0));
            dest.writeByte((byte) (highlightNewMessage ? 1 : 0));
        }
    }
}
