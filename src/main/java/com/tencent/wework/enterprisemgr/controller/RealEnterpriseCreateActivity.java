/*
 * Collects a corporation name and an administrator name, checks them, and sends a
 * create-enterprise request. If the request succeeds, it switches the session into the new
 * enterprise and prepares conversations, and the preparation result decides whether the chat
 * screen opens. bindView must run before initView, because initView uses the root, top bar, text
 * fields and terms view that bindView looks up. The confirm button's enabled state is shared by
 * the text watcher and the request flow. Return code 154 shows a binding dialog, and a successful
 * login from that dialog runs doSendCreate again.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICreateCorpInfoCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;

import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;

public class RealEnterpriseCreateActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private Context mContext = null;
    private View mRootView = null;
    private TopBarView mTopBarView = null;
    private EditText corpNameEditText = null;
    private EditText adminNameEditText = null;
    private TextView confirmButton = null;
    private TextView eulaTextView = null;

    /**
     * corpNameInactiveIcon and corpNameActiveIcon swap with the corp name field's focus, and
     * corpInactiveIcon and adminNameActiveIcon swap with the admin name field's focus.
     */
    private View corpNameInactiveIcon = null;
    private View corpInactiveIcon = null;
    private View corpNameActiveIcon = null;
    private View adminNameActiveIcon = null;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    @Override
    public void bindView() {
        this.mRootView = findViewById(2131299255);
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.corpNameEditText = (EditText) findViewById(2131299319);
        this.adminNameEditText = (EditText) findViewById(2131299202);
        this.corpNameInactiveIcon = findViewById(2131297907);
        this.corpInactiveIcon = findViewById(2131298829);
        this.corpNameActiveIcon = findViewById(2131297908);
        this.adminNameActiveIcon = findViewById(2131298830);
        this.confirmButton = (TextView) findViewById(2131298287);
        // The button starts disabled, and only the text watcher enables it, once both fields hold
        // text.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setOnClickListener(this);
        this.eulaTextView = (TextView) findViewById(2131296811);
        this.corpNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Each focus listener keeps exactly one icon of its pair visible: gaining focus
                // shows the active icon, and losing it shows the inactive one.
                if (hasFocus) {
                    RealEnterpriseCreateActivity.this.corpNameInactiveIcon.setVisibility(View.GONE);
                    RealEnterpriseCreateActivity.this.corpNameActiveIcon.setVisibility(View.VISIBLE);
                    return;
                }
                RealEnterpriseCreateActivity.this.corpNameActiveIcon.setVisibility(View.GONE);
                RealEnterpriseCreateActivity.this.corpNameInactiveIcon.setVisibility(View.VISIBLE);
            }
        });
        this.adminNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    RealEnterpriseCreateActivity.this.corpInactiveIcon.setVisibility(View.GONE);
                    RealEnterpriseCreateActivity.this.adminNameActiveIcon.setVisibility(View.VISIBLE);
                    return;
                }
                RealEnterpriseCreateActivity.this.adminNameActiveIcon.setVisibility(View.GONE);
                RealEnterpriseCreateActivity.this.corpInactiveIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        this.mContext = context;
        getIntent();
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495637);
        return null;
    }

    @Override
    public void initView() {
        // These helpers depend on views that bindView has already found, so initView must not run
        // before it.
        setRootTouchListener();
        initTopBar();
        initEditText();
        this.eulaTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JsWebLauncher.openWebPage(ResourceUtil.getString(2131829320), "https://corp-portal.example/eula?mobile=true");
            }
        });
    }

    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Only the confirm button's id is handled, and the keyboard is hidden before the request
     * starts.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131298287:
                ResourceUtil.hideSoftInput(v);
                doSendCreate();
                return;
            default:
                return;
        }
    }

    /**
     * Button 1 closes the screen. Any other id, including the text button 2, only hides the
     * keyboard.
     */
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        ResourceUtil.hideSoftInput(v);
        switch (buttonId) {
            case 1:
                closeActivity();
                return;
            default:
                return;
        }
    }

    private void setRootTouchListener() {
        this.mRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInput(v);
                // Returning false leaves the touch unconsumed, so it still reaches the views below
                // while the keyboard is dismissed.
                return false;
            }
        });
    }

    private void initTopBar() {
        // Button 1 gets an icon and no text, while button 2 gets text and no icon.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131826569);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Runs from the confirm button and also again after a successful bind. Each run reads the
     * fields fresh, so the values sent are those on screen at that moment.
     */
    private void doSendCreate() {
        Logger.d("RealEnterpriseCreateActivity", "doSendCreate()...");
        if (this.corpNameEditText != null && this.adminNameEditText != null) {
            // The corp name is checked first, so if both fields are empty only the corp-name toast
            // appears.
            if (this.corpNameEditText.getText().toString().length() <= 0) {
                ToastUtil.showToast(2131826477, 1);
            } else if (this.adminNameEditText.getText().toString().length() <= 0) {
                ToastUtil.showToast(2131825908, 1);
            } else {
                // The button is disabled before the network check so it can't be tapped while a
                // request is pending. Every failure path below turns it back on, and only success
                // leaves it off.
                this.confirmButton.setEnabled(false);
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(2131830631, 1);
                    this.confirmButton.setEnabled(true);
                    return;
                }
                // Declared final so the callback can write the returned corp id into the same
                // object that goes to selectMyEnterprise.
                final EnterpriseEntity enterpriseEntity = new EnterpriseEntity();
                enterpriseEntity.setCorpName(this.corpNameEditText.getText().toString());
                enterpriseEntity.setAdminName(this.adminNameEditText.getText().toString());
                showProgress(ResourceUtil.getString(2131826570));
                EnterpriseManager.getInstance().createEnterprise(enterpriseEntity, new ICreateCorpInfoCallback() {
                    public void onResult(int retCode, long nCorpId, String errmsg, int corpTypeSelect) {
                        String strTips64;
                        Logger.d("RealEnterpriseCreateActivity", "createMyEnterprise()->onResult(): errorCode=", Integer.valueOf(retCode));
                        // The progress indicator is dismissed before any branch runs, so every
                        // result code closes it.
                        RealEnterpriseCreateActivity.this.dismissProgress();
                        String strTips = ResourceUtil.getString(2131826561);
                        // Codes 150 to 153 each map to a fixed message, and 154 opens the bind
                        // dialog instead of an alert. Any other nonzero code shows the server's
                        // errmsg, or the generic message when errmsg is empty. For example,
                        // retCode 7 with an empty errmsg shows the generic message.
                        if (150 == retCode) {
                            strTips64 = ResourceUtil.getString(2131826568);
                        } else if (151 == retCode) {
                            strTips64 = ResourceUtil.getString(2131826565);
                        } else if (152 == retCode) {
                            strTips64 = ResourceUtil.getString(2131826562);
                        } else if (153 == retCode) {
                            strTips64 = ResourceUtil.getString(2131826563);
                        } else if (154 == retCode) {
                            RealEnterpriseCreateActivity.this.showBindWeixinDialog();
                            RealEnterpriseCreateActivity.this.confirmButton.setEnabled(true);
                            return;
                        } else if (retCode != 0) {
                            RealEnterpriseCreateActivity.this.updateConfirmBtnStatus();
                            if (StringUtil.isEmpty(errmsg)) {
                                strTips64 = ResourceUtil.getString(2131826561);
                            } else {
                                strTips64 = errmsg;
                            }
                        } else {
                            strTips64 = strTips;
                        }
                        // Every nonzero code except 154 reaches this alert. Code 0 skips it and
                        // continues to enterprise selection.
                        if (retCode != 0) {
                            DialogUtil.showAlert(RealEnterpriseCreateActivity.this, null, strTips64, ResourceUtil.getString(2131823994), null);
                            RealEnterpriseCreateActivity.this.confirmButton.setEnabled(true);
                            return;
                        }
                        // The returned corp id and the trust flag are set on the same entity
                        // before it is passed to selectMyEnterprise.
                        enterpriseEntity.setCorpId(nCorpId);
                        enterpriseEntity.getCorpInfo().trust = true;
                        RealEnterpriseCreateActivity.this.selectMyEnterprise(enterpriseEntity);
                    }
                });
            }
        }
    }

    /**
     * Only the positive button starts binding, and any other choice closes the dialog with no
     * further action.
     */
    private void showBindWeixinDialog() {
        DialogUtil.showConfirm(this, null, ResourceUtil.getString(2131826566), ResourceUtil.getString(2131826564), ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            EnterpriseManager.getInstance().doBindWeixin(RealEnterpriseCreateActivity.this, false, new ILoginCallback() {
                                public void onLogin(int nLogin, int subLogin, int loginFailType) {
                                    // When nLogin is 0, creation is retried through doSendCreate,
                                    // which checks both fields again. Any other login result ends
                                    // the flow.
                                    if (nLogin == 0) {
                                        RealEnterpriseCreateActivity.this.doSendCreate();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Both fields share one watcher, so editing either one updates the button. The keyboard opens
     * on the corp name field.
     */
    private void initEditText() {
        this.corpNameEditText.addTextChangedListener(this.mTextWatcher);
        this.adminNameEditText.addTextChangedListener(this.mTextWatcher);
        ResourceUtil.showSoftInput(this.corpNameEditText);
    }

    /**
     * The flag true is passed through to EnterpriseManager. A nonzero res is ignored here, and the
     * screen stays as it is.
     */
    private void selectMyEnterprise(EnterpriseEntity enterpriseInfo) {
        EnterpriseManager.getInstance().selectMyEnterprise(this, enterpriseInfo, true, new ICommonLoginCallback() {
            public void onLogin(int res, int subRes, int failType, String errMsg) {
                if (res == 0) {
                    ConversationManager.instance.prepare(RealEnterpriseCreateActivity.this, new ICommonCallback2() {
                        public void onResult(int retCode, int timeUsage) {
                            // Only a negative retCode from prepare opens the chat intent and
                            // closes this screen. Zero or positive results leave it open.
                            if (retCode < 0) {
                                ResourceUtil.startActivity(RealEnterpriseCreateActivity.this, ChatIntentFactory.createIntent(true));
                                RealEnterpriseCreateActivity.this.finish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only afterTextChanged does anything. It recomputes the button from both fields after every
     * edit.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            RealEnterpriseCreateActivity.this.updateConfirmBtnStatus();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * The button is enabled only when both lengths are above zero. Whitespace counts as text, so a
     * single space in each field enables it, just as doSendCreate's length checks accept it.
     */
    private void updateConfirmBtnStatus() {
        boolean enabled;
        if (this.corpNameEditText.getText().length() <= 0 || this.adminNameEditText.getText().length() <= 0) {
            enabled = false;
        } else {
            enabled = true;
        }
        this.confirmButton.setEnabled(enabled);
    }
}
