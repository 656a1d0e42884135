/*
 * Composes and sends a text message through one enterprise app to a chosen set of recipients, and
 * saves or discards the unsent content as a draft. Setup runs in order: initData reads the app id
 * and entry type from the intent, and initView looks up the app detail asynchronously. The first
 * matching detail triggers doInitView, which builds the top bar and headers and then loads any
 * saved draft. applyDraft fills the fields and only then attaches the text listeners, so
 * hasChanged and the send button react only to later edits. generateAppMessage builds the outgoing
 * message from corpAppDetail, visualRange, the encrypt toggle and the body text, and the same
 * builder serves sending, draft writing and draft deletion.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.views.EnterpriseAdministrationSendMessageHeaderView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class EnterpriseAdministrationSendMessageActivity extends CommonActivity implements TextWatcher, View.OnClickListener, EnterpriseAdministrationSendMessageHeaderView.OperationCallback {
    /**
     * Entry type from the intent, 0 when the extra is absent; 2 makes initView try a single-app
     * fetch first, and 1 adds an extra report when a send result arrives.
     */
    private int fromType;
    /**
     * Detail of the app whose id equals mId; it stays null until a lookup matches, and
     * generateAppMessage, initHeaders and onSelectMember do nothing useful while it is null.
     */
    private WwOpenapi.WSNewCorpAppDetail corpAppDetail;
    protected EditText mEditText;
    protected EnterpriseAdministrationSendMessageHeaderView topHeaderView;
    protected EnterpriseAdministrationSendMessageHeaderView targetHeaderView;
    protected long mId;
    /**
     * Starts at 2 and is overwritten by a restored draft's encrypt value; the outgoing flag is
     * taken from getEncryptFlag, which reads the toggle rather than this field.
     */
    protected int encryptMode = 2;
    /**
     * Set by user text edits and by the encrypt toggle; onBack only prompts about or deletes the
     * draft when this is true.
     */
    protected boolean hasChanged;
    /**
     * Current recipient selection, restored from a draft or returned by the picker; when null the
     * message is sent with selectAll 0.
     */
    private OpenApiEngineKey.VisualRange visualRange;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasChanged = true;
        updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Stores the first entry whose id equals mId, builds the view and returns true so callers stop
     * their fallback chain. A nonzero code, a null list or no match returns false. For example,
     * with mId 7 and a list holding ids 5 and 7, the second entry is chosen.
     */
    private boolean handleAppDetailResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetailList) {
        if (errorCode == 0 && corpAppDetailList != null) {
            for (WwOpenapi.WSNewCorpAppDetail appDetail : corpAppDetailList) {
                // Null entries are skipped, which also covers the one-element list that initView
                // builds from a null single-app result.
                if (appDetail != null && appDetail.id == this.mId) {
                    this.corpAppDetail = appDetail;

                    doInitView();
                    return true;
                }
            }
        }
        Logger.d(TAG, "handleCallback ret false");
        return false;
    }

    /**
     * Turns a nonzero send result into feedback: one code shows a dialog whose only button just
     * dismisses it, one code shows a specific toast, and any other code shows a generic failure
     * toast.
     */
    private void handleSendError(int errorCode) {
        switch (errorCode) {
            case -1000014:
                DialogUtil.showDialog(this, null, ResourceUtil.getString(2131825530), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;
            case 2010:
                ToastUtil.showToast(2131825961);
                break;
            default:
                ToastUtil.showToast(2131825965);
                break;
        }
    }

    /**
     * The two extras are read back in initData; a fromType of 2 selects the single-app lookup in
     * initView.
     */
    public static Intent newIntent(Context context, long appId, int fromType) {
        Intent intent = new Intent(context, EnterpriseAdministrationSendMessageActivity.class);
        intent.putExtra("extra_key_id", appId);
        intent.putExtra("extra_key_from_type", fromType);
        return intent;
    }

    /**
     * Keeps non-empty names in selection order and skips null entries; an array that isArrayEmpty
     * reports as empty yields an empty list.
     */
    private List<String> getNames(OpenApiEngineKey.VisualRange.InternalData[] selectList) {
        List<String> names = new ArrayList<String>();

        if (!ResourceUtil.isArrayEmpty(selectList)) {
            for (OpenApiEngineKey.VisualRange.InternalData data : selectList) {
                if (data != null && !TextUtils.isEmpty(data.name)) {
                    names.add(data.name);
                }
            }
        }
        return names;
    }

    /**
     * Returns early when no message can be built, for example before the app detail has loaded. On
     * a zero result it shows the success tip, deletes the matching draft, calls onSendFinished,
     * sets RESULT_OK and closes the screen.
     */
    private void onSend() {
        Logger.d(TAG, "onSend");
        final WwOpenapi.SendAppMsg appMsg = generateAppMessage();
        if (appMsg == null) {
            Logger.d(TAG, "onSend onSend is null");
            return;
        }

        IOpenApi.get().sendApplicationMessage(this, getSendLabel(), appMsg, new ICommonResultCallback() {

            @Override
            public void onResult(int errorCode) {
                Logger.d(TAG, "onSend onResult errorCode", errorCode);

                // Entry type 1 gets an additional report before the general one.
                if (fromType == 1) {
                    SS.report(78502730, "ManageCorp_appSendMsg", 1);
                }
                SS.report(79503292, "app_send_massage_succeed", 1);
                if (errorCode != 0) {
                    handleSendError(errorCode);
                } else {
                    ToastUtil.showDoneToast(getSendSuccessTip());

                    // The message that was just sent identifies the draft to remove.
                    IOpenApi.get().deleteApplicationMessageDraft(appMsg);
                    onSendFinished();
                    setResult(Activity.RESULT_OK);
                    EnterpriseAdministrationSendMessageActivity.this.finish();
                }
            }
        });
    }

    /**
     * Without the entry-type extra, initData reads fromType as 0 and initView goes straight to the
     * list lookups.
     */
    public static Intent newIntentForId(Context context, long id) {
        Intent intent = new Intent(context, EnterpriseAdministrationSendMessageActivity.class);
        intent.putExtra("extra_key_id", id);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();

        // Both headers are the same view class; onClick tells them apart by id, and only the
        // target header is given the click listener.
        topHeaderView = (EnterpriseAdministrationSendMessageHeaderView) findViewById(2131299207);
        targetHeaderView = (EnterpriseAdministrationSendMessageHeaderView) findViewById(2131299208);
        mEditText = (EditText) this.findViewById(2131299206);
    }

    @Override
    public int baseContentLayout() {
        return 2131494187;
    }

    private void initTopBar() {
        getTopBar().setDefaultStyle(getTitleText());
        // Button id 32 is the send button: updateSendButton enables or disables it, and
        // onTopBarViewButtonClicked routes it to onSend.
        getTopBar().setButton(32, 0, ResourceUtil.getString(2131824061));
    }

    private List<String> getSelectedNames(OpenApiEngineKey.VisualRange visualRange) {
        List<String> names = new ArrayList<String>();
        if (visualRange != null) {
            names.addAll(getNames(visualRange.selectList));
        }
        return names;
    }

    /**
     * Returns true when it has shown the keep-draft dialog, which then closes the screen itself,
     * so callers skip their default close. If there are changes but every field is empty, it
     * deletes the stored draft and returns false. Without changes it does nothing and returns
     * false.
     */
    private boolean onBack() {
        boolean hasDraft = hasDraft();
        Logger.d(TAG, "onBack mHasChange", hasChanged, "hasDraft", hasDraft);
        boolean ret = false;
        if (hasChanged) {
            if (hasDraft) {
                DialogUtil.showDialog(EnterpriseAdministrationSendMessageActivity.this, null, ResourceUtil.getString(2131825962), ResourceUtil.getString(2131824047), ResourceUtil.getString(2131823991), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Positive saves the current content as the draft and negative
                                // deletes it; either way the screen then finishes.
                                IOpenApi.get().writeApplicationMessageDraft(generateAppMessage());
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                IOpenApi.get().deleteApplicationMessageDraft(generateAppMessage());
                                break;
                            default:
                                break;
                        }
                        finish();
                    }
                });

                ret = true;
            } else {
                IOpenApi.get().deleteApplicationMessageDraft(generateAppMessage());
            }
        }
        return ret;
    }

    /**
     * A null range only logs and leaves the header as it was, and selecting everyone shows a fixed
     * text. Otherwise, while names remain, each partial list goes through a format string. The
     * first candidate is always accepted even if it is too wide, and a later candidate that
     * reaches the content width stops the loop and keeps the previous one. For example, with names
     * A, B and C, if the A,B candidate overflows, the header shows the formatted text for A alone.
     * An empty name list clears the header.
     */
    private void updateMemberSummary(OpenApiEngineKey.VisualRange visualRange) {
        if (visualRange == null) {
            Logger.warn(TAG, "doSelectMember visualRange is null");
        } else {
            String summary = "";
            if (!visualRange.selectAll) {
                List<String> names = getSelectedNames(visualRange);

                int index = 0;
                StringBuilder sbMemberList = new StringBuilder();

                // Append names until the text no longer fits the header's content area
                for (String name : names) {
                    if (sbMemberList.length() > 0) {
                        sbMemberList.append(ResourceUtil.getString(2131823799));
                    }
                    sbMemberList.append(name);
                    index++;

                    String text;
                    if (index < names.size()) {
                        text = ResourceUtil.getString(2131825967, sbMemberList);
                    } else {
                        text = sbMemberList.toString();
                    }
                    int textWidth = targetHeaderView.measureTextWidth(text);
                    int areaWidth = targetHeaderView.getContentWidth();
                    Logger.verbose(TAG, "doSelectMember textWidth", textWidth, "areaWidth", areaWidth, "temp", text);

                    if (!TextUtils.isEmpty(summary) && textWidth >= areaWidth) {
                        break;
                    } else {
                        summary = text;
                    }
                }
            } else {
                summary = ResourceUtil.getString(2131825966);
            }
            targetHeaderView.setContent("", 0, summary);
        }
    }

    public static void launchIntent(Context context, Intent intent) {
        launchWithResultCode(context, Activity.RESULT_OK, intent);
    }

    public static void launchWithResultCode(Context context, int resultCode, Intent target) {
        ResourceUtil.startActivity(context, resultCode, target);
    }

    /**
     * Runs for a null draft too, so the send button state, the listeners and the toggle callback
     * are always set up here. Listeners are attached after setText, so restoring a draft leaves
     * hasChanged false.
     */
    protected void applyDraft(WwOpenapi.SendAppMsg appMsg) {
        Logger.d(TAG, "doInitDraft appMsg is null", appMsg == null);
        if (appMsg != null) {

            encryptMode = appMsg.encrypt;
            // An encrypt value of 1 highlights the toggle, which getEncryptFlag later reads.
            topHeaderView.setOperationViewHighlight(1 == appMsg.encrypt);

            visualRange = IOpenApi.get().extractVisualRange(appMsg);
            updateMemberSummary(visualRange);

            mEditText.setText(StringUtil.fromUtf8Bytes(appMsg.content));
            if (!TextUtils.isEmpty(mEditText.getText())) {
                mEditText.setSelection(mEditText.getText().length() - 1);
            }
        }
        updateSendButton();
        targetHeaderView.addTextChangedListener(this);
        topHeaderView.addTextChangedListener(this);
        mEditText.addTextChangedListener(this);
        topHeaderView.setOperationCallback(this);
    }

    /**
     * Hook run after a successful send, before the result is set and the screen closes; it does
     * nothing here.
     */
    protected void onSendFinished() {

    }

    /**
     * Returns null until corpAppDetail is set. Otherwise it fills a base message with the title,
     * author and body as UTF-8, turning null text into an empty string first. It also sets the
     * encrypt flag from the toggle, and sets selectAll to 1 only when a range exists and selects
     * everyone.
     */
    private WwOpenapi.SendAppMsg generateAppMessage() {
        if (null == corpAppDetail) {
            Logger.d(TAG, "generateAppMessage null == mCorpAppDetail");
            return null;
        }
        WwOpenapi.SendAppMsg appMsg = IOpenApi.get().generateBaseAppMessage(corpAppDetail.id, corpAppDetail.appId, visualRange);
        if (appMsg != null) {
            appMsg.title = StringUtil.utf8Bytes(StringUtil.nonNullString(getAppMessageTitle()));
            appMsg.author = StringUtil.utf8Bytes(StringUtil.nonNullString(getAppMessageAuthor()));
            appMsg.content = StringUtil.utf8Bytes(StringUtil.nonNullString(mEditText.getText()));

            appMsg.encrypt = getEncryptFlag();
            appMsg.selectAll = (visualRange != null && visualRange.selectAll) ? 1 : 0;

            Logger.d(TAG, "generateAppMessage ret", appMsg);
        }
        return appMsg;
    }

    /**
     * True when the encrypt toggle is on, a recipient summary is shown, or the body has text;
     * onBack and onDestroyWithoutFinish use this to decide how to handle the draft.
     */
    protected boolean hasDraft() {
        return topHeaderView.isOperationViewSelected()
                || !TextUtils.isEmpty(targetHeaderView.getContent())
                || !TextUtils.isEmpty(mEditText.getText());
    }

    protected int getEncryptFlag() {
        return topHeaderView.isOperationViewSelected() ? 1 : 0;
    }

    protected String getSendLabel() {
        return ResourceUtil.getString(2131825964);
    }

    /**
     * Subclasses can supply a title and an author; this screen sends neither.
     */
    protected CharSequence getAppMessageTitle() {
        return "";
    }

    protected CharSequence getAppMessageAuthor() {
        return "";
    }

    protected String getEditHint() {
        return ResourceUtil.getString(2131825963);
    }

    private void updateSendButton() {
        getTopBar().setButtonEnabled(32, isSendable());
    }

    /**
     * Needs both a recipient summary and body text. The summary text is the only recipient check,
     * so a select-all range passes through its fixed text.
     */
    protected boolean isSendable() {
        return !TextUtils.isEmpty(targetHeaderView.getContent()) && !TextUtils.isEmpty(mEditText.getText());
    }

    /**
     * The draft is loaded only after the container reports that its children are laid out, so
     * updateMemberSummary can measure the target header's width; a container without that callback
     * loads the draft at once.
     */
    private void doInitView() {
        initTopBar();
        initHeaders();
        mEditText.setHint(getEditHint());
        View view = findViewById(2131299205);
        if (view instanceof ViewGroupLayoutHelper.LayoutCallbackHolder) {
            ((ViewGroupLayoutHelper.LayoutCallbackHolder) view).setLayoutCallback(new ViewGroupLayoutHelper.OnSelfLayoutListener() {
                @Override
                public void onSelfLayoutFinished() {

                }

                @Override
                public void onChildrenLayoutFinished() {
                    initDraft();
                }
            });
        } else {
            initDraft();
        }
    }

    protected void initHeaders() {
        if (null == corpAppDetail) {
            return;
        }
        updateAppHeader(corpAppDetail);
        initTargetHeader();
    }

    @Override
    public int getRootLayoutBackgroundResId() {
        return 2131100846;
    }

    protected String getTitleText() {
        return ResourceUtil.getString(2131830029);
    }

    private void onSelectMember() {
        Logger.d(TAG, "onSelectMember");
        if (corpAppDetail == null) {
            Logger.d(TAG, "onSelectMember mCorpAppDetail is null");
        } else {
            // Opens the picker with request code 100 and the current selection; onActivityResult
            // sends a RESULT_OK answer back to onMemberSelected.
            IOpenApi.get().selectContactAndDepartmentFromH5(this, 100, corpAppDetail.appId, visualRange);
        }
    }

    /**
     * Replaces visualRange with the picker's result, redraws the summary and moves focus to the
     * body.
     */
    protected void onMemberSelected(Intent intent) {
        if (intent == null) {
            Logger.warn(TAG, "onSelectMember intent is null");
        } else {
            visualRange = intent.getParcelableExtra("extra_key_js_visual_range");
            updateMemberSummary(visualRange);

            ResourceUtil.focusEditText(mEditText);
        }
    }

    /**
     * One specific app id gets its own success tip; every other id, and any exception thrown here,
     * gets the default tip.
     */
    private String getSendSuccessTip() {
        try {
            if (mId == 10077L) {
                return ResourceUtil.getString(2131825969);
            }
        } catch (Throwable th) {
        }

        return ResourceUtil.getString(2131828132);
    }

    /**
     * applyDraft runs for every result, including an error code, with whatever message the
     * callback passes, which may be null.
     */
    private void initDraft() {
        IOpenApi.get().readApplicationMessageDraft(corpAppDetail, new OpenApiEngineKey.SendAppMsgCallback() {
            @Override
            public void onResult(int errorCode, WwOpenapi.SendAppMsg appMsg) {
                Logger.d(TAG, "initDraft onAppSendDraft errorCode", errorCode, "appMsg", appMsg);
                applyDraft(appMsg);
            }
        });
    }

    @Override
    public String logTag() {
        return "EnterpriseAdministrationSendMessageActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Intent intent = this.getIntent();
        if (intent != null) {
            // Missing extras read as 0.
            mId = intent.getLongExtra("extra_key_id", 0);
            fromType = intent.getIntExtra("extra_key_from_type", 0);
            Logger.d(TAG, "initData", "mId", mId, "mFromType", fromType);
        }
    }

    /**
     * For entry type 2 the single-app fetch comes first, and the list chain runs only when that
     * fetch finds no match. Non-admins use the group list alone. If every step fails, doInitView
     * never runs, so the headers stay empty and generateAppMessage returns null.
     */
    @Override
    public void initView() {
        super.initView();

        // Admins look the app up in the managed app lists first, then fall back to the corp app group list
        Runnable getAll = new Runnable() {
            @Override
            public void run() {
                boolean isAdmin = IEnterpriseMgr.get().isAdministrator();
                if (isAdmin) {
                    IOpenApi.get().fetchEnterpriseManageAppList(new OpenApiEngineKey.CorpAppDetailListCallback() {
                        @Override
                        public void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetailList) {
                            if (!handleAppDetailResult(errorCode, corpAppDetailList)) {
                                IOpenApi.get().syncEnterpriseManageAppList(new OpenApiEngineKey.CorpAppDetailListCallback() {
                                    @Override
                                    public void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetailList) {
                                        if (!handleAppDetailResult(errorCode, corpAppDetailList)) {
                                            IOpenApi.get().getCorpAppGroupList(new OpenApiEngineKey.CorpAppDetailListCallback() {
                                                @Override
                                                public void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetailList) {
                                                    handleAppDetailResult(errorCode, corpAppDetailList);
                                                }
                                            });
                                        }
                                    }
                                });

                            }
                        }
                    });
                } else {
                    IOpenApi.get().getCorpAppGroupList(new OpenApiEngineKey.CorpAppDetailListCallback() {
                        @Override
                        public void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> corpAppDetailList) {
                            handleAppDetailResult(errorCode, corpAppDetailList);
                        }
                    });
                }
            }
        };

        if (fromType == 2) {
            IOpenApi.get().getOneCorpAppDetail(mId, new OpenApiEngineKey.CorpAppDetailCallback() {
                @Override
                public void onResult(int result, WwOpenapi.WSNewCorpAppDetail WSNewCorpAppDetail) {
                    if (!handleAppDetailResult(result, java.util.Collections.singletonList(WSNewCorpAppDetail))) {
                        getAll.run();
                    }
                }
            });
        } else {
            getAll.run();
        }
    }

    /**
     * Shows the app name read-only, and its operation view acts as the encrypt toggle that
     * onOperationClick flips.
     */
    protected void updateAppHeader(WwOpenapi.WSNewCorpAppDetail detail) {
        topHeaderView.setTitle(ResourceUtil.getString(2131825914));
        topHeaderView.setEllipsize(TextUtils.TruncateAt.END);
        topHeaderView.setContent("", 0, StringUtil.fromUtf8Bytes(detail.name));
        topHeaderView.setOperationView(ResourceUtil.getString(2131825954));
        topHeaderView.setEditable(false);
    }

    /**
     * Starts empty, non-editable and clickable; a click opens the member picker, and only
     * updateMemberSummary writes its content.
     */
    protected void initTargetHeader() {
        targetHeaderView.setTitle(ResourceUtil.getString(2131825916));
        targetHeaderView.setContent("", 0, "");
        targetHeaderView.setHint(ResourceUtil.getString(2131825917));
        targetHeaderView.setOperationView(2131236057, false);
        targetHeaderView.setOnClickListener(this);
        targetHeaderView.setEditable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131299208: {
                onSelectMember();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Flips the encrypt toggle and marks a change. When the toggle is being turned on and the
     * preference is still 0, a one-time tip is shown first, and confirming it stores 1 so the tip
     * is not shown again.
     */
    @Override
    public void onOperationClick() {
        if (!topHeaderView.isOperationViewSelected()
                && ConfigFactory.getInstance().getPreference().getInt("KEY_SECRET_BUTTON_CLICK", 0) == 0) {
            DialogUtil.showTipDialog(this, null, null, ResourceUtil.getString(2131825955), 3, ResourceUtil.getString(2131823745),
                    null, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConfigFactory.getInstance().getPreference().setInt("KEY_SECRET_BUTTON_CLICK", 1);
                        }
                    });
        }
        hasChanged = true;
        topHeaderView.setOperationViewHighlight(!topHeaderView.isOperationViewSelected());
    }

    @Override
    public void onBackClick() {
        // Both back and finish go through onBack, which returns true when the draft dialog will
        // close the screen itself.
        if (!onBack()) {
            super.onBackClick();
        }
    }

    @Override
    public void onFinish() {
        if (!onBack()) {
            super.onFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ResourceUtil.hideSoftInput(this);
    }

    @Override
    public void onDestroyWithoutFinish() {
        super.onDestroyWithoutFinish();

        // When the screen is destroyed without finishing and any field has content, the current
        // content is saved as the draft.
        if (hasDraft()) {
            IOpenApi.get().writeApplicationMessageDraft(generateAppMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK answer to request 100 updates the recipients; a cancelled picker leaves
        // the selection unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onMemberSelected(data);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btnId) {
        super.onTopBarViewButtonClicked(v, btnId);
        if (btnId == 32) {
            onSend();
        }
    }
}
