/*
 * Collects a name and an 18-character ID number, checks them on the device and with
 * IdentityRecognitionManager, and hands a matching pair on to the identity verification flow. The
 * ID field accepts digits and x or X. idTextWatcher uses calcCheckDigit to append X after 17
 * characters when X is the computed check character. Submit checks for a non-empty name, a length
 * of 18 and the network, then calls checkRealName. Its result code 3 leads to startRealNameVerify,
 * which configures the manager, registers a callback, starts verification and opens the agreement
 * screen. The overseas button opens InternationalIdentityActivity with request code 1, and an OK
 * result from it closes this page.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.IdentityRecognitionBundle;
import unnamed.IdentityRecognitionManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class UserRealNameCardIdCheckActivity extends CommonActivity {
    /**
     * Holds the ID number; initView restricts it to digits and x or X.
     */
    private EditText idInput = null;
    /**
     * Holds the name: param.name fills it, and submit reads it as the name.
     */
    private EditText idNumberInput = null;
    private Param param;
    private TextView submitButton = null;
    private TextView overseaButton = null;
    /**
     * Set after an automatic X, so that deleting that X back to 17 characters does not append it
     * again; cleared once the text drops below 17.
     */
    boolean autoXAppended = false;
    // Appends the "X" check digit automatically once 17 digits are entered
    TextWatcher idTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                try {
                    // Example: typing 00000010000000000 gives a sum of 2 and check X, so the text
                    // becomes 18 characters ending in X. setText fires this watcher again, but 18
                    // matches neither branch. Deleting the X leaves 17 with the flag still set, so
                    // nothing is added back until the text goes below 17.
                    if (s.toString().length() == 17) {
                        String _checkdigit = UserRealNameCardIdCheckActivity.this.calcCheckDigit(s.toString());
                        if (StringUtil.equals(_checkdigit.toLowerCase(), "x") && !UserRealNameCardIdCheckActivity.this.autoXAppended) {
                            UserRealNameCardIdCheckActivity.this.idInput.setText(s.toString() + "X");
                            // Puts the cursor after the appended X.
                            UserRealNameCardIdCheckActivity.this.idInput.setSelection(UserRealNameCardIdCheckActivity.this.idInput.getText().toString().length());
                            UserRealNameCardIdCheckActivity.this.autoXAppended = true;
                        }
                    } else if (s.toString().length() < 17) {
                        UserRealNameCardIdCheckActivity.this.autoXAppended = false;
                    }
                } catch (Throwable th) {
                }
            }
        }
    };

    // Computes the check digit of an 18-digit ID number from its first 17 digits
    private String calcCheckDigit(String code) {
        // Eighteen weights are listed but only the first 17 are used. The weighted sum modulo 11
        // indexes checkDigit, which has 11 entries.
        int[] digitWeight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
        String[] checkDigit = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        int mod = 0;
        try {
            // Empty, wrong-length or non-digit input gives an empty string, because an x makes
            // parseInt throw into the catch. Example: 10000000000000000 sums to 7, which gives 5.
            if (StringUtil.isEmpty(code)) {
                return "";
            }
            if (code.length() != 17) {
                return "";
            }
            for (int i = 0; i < 17; i++) {
                mod += Integer.parseInt(code.substring(i, i + 1)) * digitWeight[i];
            }
            return checkDigit[mod % 11];
        } catch (Throwable th) {
            return "";
        }
    }

    public static void start(Context context, int requestCode, Param param) {
        // A null param becomes an empty Param whose name is an empty string, so initView can read
        // name without a null check.
        if (param == null) {
            param = new Param();
        }
        Intent intent = obtainIntent(context, UserRealNameCardIdCheckActivity.class, param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    public static void start(Context context, Param param) {
        // Uses request code 0.
        start(context, 0, param);
    }

    private void checkRealName(final String _name, final String _idcard) {
        // The first argument is 3, the same value set as the bundle scene in startRealNameVerify.
        // Codes 1 and 2 share one toast, 3 starts verification with the same name and ID, 4 and 5
        // show one-button dialogs, and other codes do nothing.
        IdentityRecognitionManager.getInstance().CheckCredName(3, _name, _idcard, new ISuccessCallback() {
            @Override
            public void onResult(int errCode) {
                switch (errCode) {
                    case 1:
                    case 2:
                        ToastUtil.show(ResourceUtil.getString(2131829284), 1);
                        return;
                    case 3:
                        UserRealNameCardIdCheckActivity.this.startRealNameVerify(_name, _idcard);
                        return;
                    case 4:
                        DialogUtil.showDialog(UserRealNameCardIdCheckActivity.this, (CharSequence) null, ResourceUtil.getString(2131833232), ResourceUtil.getString(2131823994), (String) null);
                        return;
                    case 5:
                        DialogUtil.showDialog(UserRealNameCardIdCheckActivity.this, (CharSequence) null, ResourceUtil.getString(2131833233), ResourceUtil.getString(2131823994), (String) null);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private void startRealNameVerify(String name, String phoneAuthToken) {
        // The ID number arrives as phoneAuthToken and goes to startVerify in that slot. The last
        // version is read before reset and passed on unchanged. The bundle and the callback are
        // set before startVerify, and the agreement screen opens last.
        String identityReadyLastVersion = IdentityRecognitionManager.getInstance().getLastVersion();
        IdentityRecognitionManager.getInstance().reset();
        IdentityRecognitionManager.getInstance().setReady(false);
        IdentityRecognitionBundle bundle = new IdentityRecognitionBundle();
        bundle.scene = 3;
        bundle.showTips = false;
        bundle.showResult = false;
        bundle.fromRegister = false;
        bundle.verifyRealName = true;
        IdentityRecognitionManager.getInstance().setIdentityRecognitionBundle(bundle);
        IdentityRecognitionManager.IdentityRecognitionCallback callbackAfterCommit = new IdentityRecognitionManager.IdentityRecognitionCallback() {
            // Each flag makes its handler act only on its first call for this callback instance,
            // so a repeated done or fail event does not report or navigate twice.
            private boolean doneHandled = false;
            private boolean failHandled = false;

            @Override
            public void onReleaseNoteReady(String tmpIdentityReadyReleaseNote) {
            }

            @Override
            public void onLastVersionReady(String tmpIdentityReadyLastVersion) {
            }

            @Override
            public void onDone() {
                if (!this.doneHandled) {
                    this.doneHandled = true;
                    SS.reportCount(SS.EmCountReportItem.REALNAME_VERIFY_SUCCESS, 1);
                    // The toast is posted to the main thread, while finish is called directly on
                    // the calling thread.
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showSuccess(ResourceUtil.getString(2131823889));
                        }
                    });
                    UserRealNameCardIdCheckActivity.this.finish();
                }
            }

            @Override
            public void onFail() {
                if (!this.failHandled) {
                    this.failHandled = true;
                    SS.reportCount(SS.EmCountReportItem.REALNAME_VERIFY_FAIL, 1);
                    int errorCode = IdentityRecognitionManager.getInstance().getLastErrorCode();
                    ToastUtil.showError(IdentityRecognitionManager.getErrorMessage(errorCode, Boolean.valueOf(true)));
                    // Only these two error codes or the forceUpload flag open the upload page.
                    // That page receives the name field's text, not the ID number, together with
                    // true.
                    if (errorCode == 191328006 || errorCode == 191328019 || IdentityRecognitionManager.forceUpload) {
                        SS.reportCount(SS.EmCountReportItem.REALNAME_VERIFY_FAIL_UPLOAD, 1);
                        UserRealNameCardIdCheckActivity.this.startActivity(UserRealNameUploadIdActivity.createIntent(UserRealNameCardIdCheckActivity.this, UserRealNameCardIdCheckActivity.this.idNumberInput.getText().toString(), true));
                    }
                }
            }
        };
        IdentityRecognitionManager.getInstance().setCallback(callbackAfterCommit);
        IdentityRecognitionManager.getInstance().startVerify(name, phoneAuthToken, identityReadyLastVersion);
        Intent agreement = new Intent(this, IdentityRecognitionAgreementActivity.class);
        startActivity(agreement);
    }

    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131833259);
        getTopBar().setOnButtonClickedListener(this);
    }

    @Override
    public int baseContentLayout() {
        return 2131495860;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.submitButton = (TextView) findViewById(2131297678);
        this.idNumberInput = (EditText) findViewById(2131301996);
        this.idInput = (EditText) findViewById(2131297626);
        this.overseaButton = (TextView) findViewById(2131300590);
    }

    /**
     * Carries only the name. writeToParcel and the Parcel constructor have to read and write
     * fields in the same order.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
        public String name = "";

        @Override
        public int describeContents() {
            return 0;
        }

        public Param() {
        }

        protected Param(Parcel in) {
            this.name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Cast to Param; start always supplies one, turning null into a new Param.
        this.param = (Param) getParam();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        this.idInput.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
        this.idNumberInput.setText(this.param.name);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idNumber = UserRealNameCardIdCheckActivity.this.idInput.getText().toString();
                String name = UserRealNameCardIdCheckActivity.this.idNumberInput.getText().toString();
                // The name is checked first, then only the ID length; the check character is not
                // validated here. No request is sent when the network check fails.
                if (name.length() == 0) {
                    ToastUtil.show(ResourceUtil.getString(2131830140), 0);
                } else if (idNumber.length() != 18) {
                    ToastUtil.show(ResourceUtil.getString(2131828901), 0);
                } else if (FileTypeUtil.checkNetworkAvailable(UserRealNameCardIdCheckActivity.this)) {
                    UserRealNameCardIdCheckActivity.this.checkRealName(name, idNumber);
                }
            }
        });
        this.overseaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.reportCount(SS.EmCountReportItem.VERIFYNAME_OVERSEA_CLICK, 1);
                InternationalIdentityActivity.Param param = new InternationalIdentityActivity.Param();
                if (UserRealNameCardIdCheckActivity.this.idNumberInput != null) {
                    // The trimmed name goes to the overseas page, and request code 1 is the code
                    // onActivityResult matches.
                    param.name = UserRealNameCardIdCheckActivity.this.idNumberInput.getText().toString().trim();
                }
                InternationalIdentityActivity.start(UserRealNameCardIdCheckActivity.this, 1, param);
            }
        });
        // The watcher is added after the listeners, and the flag starts false for this page.
        this.idInput.addTextChangedListener(this.idTextWatcher);
        this.autoXAppended = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the overseas page keeps this page open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public String logTag() {
        return "UserRealNameCardIdCheckActivity";
    }
}
