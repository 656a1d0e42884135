/*
 * Collects a mail address, asks the department service to classify it, and routes to the next step
 * of a mail binding flow hosted by MailVerifyActivity. onCreateView reads the "func" argument into
 * funcType, which both initUI and the click handler use to pick header text and to relax or
 * tighten checks. The next button lowercases and validates the input, shows the host's progress,
 * and asks GetEmailType for a numeric type. The reply picks, through one shared Runnable, a
 * web-view login, a quick login, a config query or a pushed MailPasswordInputFragment. Before that
 * Runnable runs, the handler may ask the user to confirm an address that differs from the login
 * user's, or may report the bind as done straight to the host.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.GetEmailTypeCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.login.api.IAccount;

import unnamed.BuildFlags;
import unnamed.DialogUtil;
import unnamed.TextCheckUtil;
import unnamed.Logger;
import unnamed.MailHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.CommonCallback;

public class MailInfoInputFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;
    /**
     * Mode read from the "func" argument; it is -1 until onCreateView sets it, and any value of 0
     * or less closes the fragment. Values 1, 2 and 6 change the header text. Value 6 also skips
     * the enterprise interrupt check, requires type 2, and prefers the Runnable over the direct
     * bind result.
     */
    private int funcType = -1;

    /**
     * Both loading helpers cast the host to MailVerifyActivity. If the cast or call throws, for
     * example under another host or with no activity attached, the failure is ignored and nothing
     * is shown.
     */
    private void hideLoading() {
        try {
            ((MailVerifyActivity) getActivity()).dismissProgress();
        } catch (Throwable e) {
        }
    }

    /**
     * Paired with hideLoading: each request below calls this first, and its callback calls
     * hideLoading before doing anything else.
     */
    private void showLoading() {
        try {
            ((MailVerifyActivity) getActivity()).showProgress();
        } catch (Throwable e) {
        }
    }

    private void initUI() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.cqg);
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, R.string.af4);
        this.mTopBarView.setOnButtonClickedListener(this);
        // Header text depends on funcType. Values 1 and 6 share the title; 6 also sets the second
        // line and picks a subtitle by whether the host's auth type is 2; 2 sets only the title.
        // Other values leave the layout's own text.
        if (this.funcType == 1) {
            ((TextView) this.mRootView.findViewById(R.id.cqe)).setText(R.string.b46);
            ((TextView) this.mRootView.findViewById(2131304353)).setText(R.string.b6o);
        } else if (this.funcType == 6) {
            ((TextView) this.mRootView.findViewById(R.id.cqe)).setText(R.string.b46);
            ((TextView) this.mRootView.findViewById(2131304352)).setText(R.string.b6p);
            ((TextView) this.mRootView.findViewById(2131304353)).setText(((MailVerifyActivity) getActivity()).getAuthType() == 2 ? R.string.b6r : R.string.b6q);
        } else if (this.funcType == 2) {
            ((TextView) this.mRootView.findViewById(R.id.cqe)).setText(R.string.b4z);
        }
        ((TextView) this.mRootView.findViewById(2131304353)).setTextColor(getResources().getColor(R.color.qx));
        final TextView nextButton = (TextView) this.mRootView.findViewById(R.id.x4);
        nextButton.setText(2131829414);
        final EditText mailInput = (EditText) this.mRootView.findViewById(R.id.cjv);
        mailInput.setHint(R.string.b50);
        mailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView textView = nextButton;
                // The button is enabled only while the field holds at least one character, so an
                // empty address cannot be submitted; deleting the last letter disables it at once.
                boolean hasText = mailInput.getText() != null && mailInput.getText().length() > 0;
                textView.setEnabled(hasText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher fires only on later edits, so the same rule is applied once here for the
        // starting text.
        boolean hasText = mailInput.getText() != null && mailInput.getText().length() > 0;
        nextButton.setEnabled(hasText);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mail = mailInput.getText().toString();
                if (mail != null) {
                    mail = mail.toLowerCase();
                }
                Logger.d("mail_info", "onClick", Integer.valueOf(MailInfoInputFragment.this.funcType), mail);
                // Except in funcType 6, the enterprise manager can veto the change; when it
                // returns true the click stops here.
                if (MailInfoInputFragment.this.funcType != 6 && IEnterpriseMgr.get().shouldInterruptMailModify(MailInfoInputFragment.this.getActivity())) {
                    return;
                }
                // An invalid address stops with a toast before any loading indicator or network
                // request starts.
                if (!TextCheckUtil.isValidEmail(mail)) {
                    ToastUtil.show(R.string.d0x, 1);
                    return;
                }
                // The loading shown here is hidden first thing in the GetEmailType callback,
                // before the detach check, so it does not stay up if the fragment is gone.
                MailInfoInputFragment.this.showLoading();
                final String lowerCaseMail = mail;
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetEmailType(mail, new GetEmailTypeCallback() {
                    @Override
                    public void onResult(int errCode, int type, final String corpName) {
                        Logger.d("mail_info", "onResult", Integer.valueOf(MailInfoInputFragment.this.funcType), Integer.valueOf(errCode), Integer.valueOf(type));
                        MailInfoInputFragment.this.hideLoading();
                        // Results that arrive after the fragment is detached, or with no activity,
                        // are dropped once the loading indicator is hidden.
                        if (!MailInfoInputFragment.this.isDetached() && MailInfoInputFragment.this.getActivity() != null) {
                            // Error code 157 gets a message dialog whose text includes the
                            // returned corpName; every other non-zero code gets a generic toast
                            // and nothing more.
                            if (errCode == 157) {
                                DialogUtil.showMessageDialog(MailInfoInputFragment.this.getActivity(), ResourceUtil.getString(R.string.b6g), ResourceUtil.getString(R.string.b6h, corpName), ResourceUtil.getString(2131823994), null);
                            } else if (errCode != 0) {
                                ToastUtil.show(R.string.b6x, 1);
                            } else {
                                // corporate addresses are handled as type 2
                                if (MailHelper.isCorpMail(lowerCaseMail)) {
                                    // The override happens before every later test, so the
                                    // funcType 6 check, the MailHelper branch and the Runnable all
                                    // see 2, whatever the service returned.
                                    type = 2;
                                }
                                // In funcType 6 only type 2 may continue; for example, a service
                                // type 1 for a non-corporate address shows a dialog and stops.
                                if (MailInfoInputFragment.this.funcType == 6 && type != 2) {
                                    DialogUtil.showMessageDialog(MailInfoInputFragment.this.getActivity(), null, ResourceUtil.getString(R.string.b6f), ResourceUtil.getString(2131823994), null);
                                    return;
                                }
                                final int mailType = type;
                                // The Runnable holds the final step. It is deferred so the
                                // branches below can run it at once, after a confirm dialog, or
                                // not at all.
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Branch order matters. Type 4 takes the web-view login
                                        // only in a domestic build, and type 1 takes the password
                                        // page in any build. In a non-domestic build any type
                                        // other than 1 falls through to the final dialog; type 4
                                        // outside a domestic build, for example, shows that
                                        // dialog.
                                        if (mailType == 4 && BuildFlags.isDomesticBuild) {
                                            GoogleMailHelper.INSTANCE.startWebViewForGmailLogin(MailInfoInputFragment.this.getActivity(), lowerCaseMail, 1);
                                        } else if (mailType == 1) {
                                            MailPasswordInputFragment frag = new MailPasswordInputFragment();
                                            // The new arguments copy this fragment's own
                                            // arguments, so "func" and the other keys travel to
                                            // the password page alongside "mail_addr".
                                            Bundle bundle = new Bundle(MailInfoInputFragment.this.getArguments());
                                            bundle.putString("mail_addr", lowerCaseMail);
                                            frag.setFragmentContainer(2131494441);
                                            frag.setArguments(bundle);
                                            MailInfoInputFragment.this.addFragment(frag, 2131299883);
                                        } else if (BuildFlags.isDomesticBuild && mailType == 2) {
                                            // Type 2 in a domestic build leaves this page and
                                            // hands the address to the quick-login helper, with
                                            // parameters built by MailAuthHelper.
                                            Application.getInstance().GetWtloginHelper().quickLogin(MailInfoInputFragment.this.getActivity(), 756044602, 2, ResourceUtil.getQuickLoginKey(), MailAuthHelper.getQuickLoginParam(lowerCaseMail));
                                        } else if (BuildFlags.isDomesticBuild) {
                                            // Remaining domestic types first query a mail config
                                            // from the mail service and then open the password
                                            // page with it.
                                            MailInfoInputFragment.this.showLoading();
                                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().QueryMailConfig(lowerCaseMail, new ICommonCallback() {
                                                @Override
                                                public void call(int result, long flag, long reserved, byte[] extras) {
                                                    // A one-slot array holds the config; it stays null
                                                    // when result is non-zero or parsing throws.
                                                    MailConfig.MailConfigInfo[] mailConfigInfo = {null};
                                                    Logger.d("mail_info", "QueryMailConfig result", Integer.valueOf(result), Long.valueOf(flag), Long.valueOf(reserved));
                                                    MailInfoInputFragment.this.hideLoading();
                                                    if (result == 0) {
                                                        try {
                                                            mailConfigInfo[0] = MailConfig.MailConfigInfo.parseFrom(extras);
                                                        } catch (Throwable th) {
                                                            Logger.d("mail_info", "QueryMailConfig", th);
                                                        }
                                                    }
                                                    // Missing fields fall back to the typed address and
                                                    // to type 1. A failed query, for example, yields a
                                                    // config whose user and emailAddress equal the
                                                    // address and whose type is 1.
                                                    if (mailConfigInfo[0] == null) {
                                                        mailConfigInfo[0] = new MailConfig.MailConfigInfo();
                                                    }
                                                    if (TextUtils.isEmpty(mailConfigInfo[0].user)) {
                                                        mailConfigInfo[0].user = lowerCaseMail;
                                                    }
                                                    if (TextUtils.isEmpty(mailConfigInfo[0].emailAddress)) {
                                                        mailConfigInfo[0].emailAddress = lowerCaseMail;
                                                    }
                                                    if (mailConfigInfo[0].type == 0) {
                                                        mailConfigInfo[0].type = 1;
                                                    }
                                                    MailPasswordInputFragment passwordFragment = new MailPasswordInputFragment();
                                                    Bundle bundle = new Bundle(MailInfoInputFragment.this.getArguments());
                                                    bundle.putString("mail_addr", lowerCaseMail);
                                                    try {
                                                        // If serialization throws, the bundle lacks
                                                        // "mail_config", but the password page is still
                                                        // pushed with "mail_addr".
                                                        bundle.putByteArray("mail_config", MessageNano.toByteArray(mailConfigInfo[0]));
                                                    } catch (Throwable th) {
                                                        th.printStackTrace();
                                                    }
                                                    passwordFragment.setFragmentContainer(2131494441);
                                                    passwordFragment.setArguments(bundle);
                                                    MailInfoInputFragment.this.addFragment(passwordFragment, 2131299883);
                                                }
                                            });
                                        } else {
                                            DialogUtil.showMessageDialog(MailInfoInputFragment.this.getActivity(), null, ResourceUtil.getString(R.string.b51), ResourceUtil.getString(2131823994), null);
                                        }
                                    }
                                };
                                // When the host's auth type is 2, the Runnable runs at once and
                                // skips the address-mismatch and direct-bind checks.
                                if (((MailVerifyActivity) MailInfoInputFragment.this.getActivity()).getAuthType() == 2) {
                                    runnable.run();
                                } else if (MailHelper.isQQMail() && type == 2) {
                                    // This form of isDifferntEmail answers through the callback.
                                    // With busyAction 1, a confirm dialog quotes the login user's
                                    // email and runs the Runnable only on the positive button.
                                    // Otherwise the Runnable runs if corporate mail is unavailable
                                    // or funcType is 6; in every other case the host is told the
                                    // bind succeeded.
                                    MailHelper.isDifferntEmail(lowerCaseMail, new CommonCallback() {
                                        @Override
                                        public void commonCallback(int busyAction, int code, int functionCode, String content, Object reserve) {
                                            if (busyAction == 1) {
                                                DialogUtil.showConfirmDialog(MailInfoInputFragment.this.getActivity(), ResourceUtil.getString(R.string.b58), ResourceUtil.getString(R.string.b57, MK.service(IAccount.class).getLoginUserInfo(null).email), ResourceUtil.getString(2131823994), ResourceUtil.getString(R.string.afg), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                                            runnable.run();
                                                        }
                                                    }
                                                });
                                            } else if (!MailHelper.isCorpMailAvailabel() || MailInfoInputFragment.this.funcType == 6) {
                                                runnable.run();
                                            } else {
                                                ((MailVerifyActivity) MailInfoInputFragment.this.getActivity()).onMailBindResultOk(lowerCaseMail, 1, false);
                                            }
                                        }
                                    });
                                } else if (MailHelper.isDifferntEmail(lowerCaseMail, null)) {
                                    // With a null callback, isDifferntEmail returns its answer
                                    // directly. When it is true but the login user's email is
                                    // empty, the Runnable runs with no dialog; otherwise the
                                    // dialog quotes that email and only its positive button
                                    // proceeds.
                                    if (StringUtil.isEmpty(MK.service(IAccount.class).getLoginUserInfo(null).email)) {
                                        runnable.run();
                                    } else {
                                        DialogUtil.showConfirmDialog(MailInfoInputFragment.this.getActivity(), ResourceUtil.getString(R.string.b58), ResourceUtil.getString(R.string.b57, MK.service(IAccount.class).getLoginUserInfo(null).email), ResourceUtil.getString(2131823994), ResourceUtil.getString(R.string.afg), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    runnable.run();
                                                }
                                            }
                                        });
                                    }
                                } else if (!MailHelper.isCorpMailAvailabel() || MailInfoInputFragment.this.funcType == 6) {
                                    // With no mismatch, the Runnable runs if corporate mail is
                                    // unavailable or funcType is 6. Otherwise the host records the
                                    // bind as done, passing the address, 1 and false, with no
                                    // password step.
                                    runnable.run();
                                } else if (MailInfoInputFragment.this.getActivity() != null) {
                                    ((MailVerifyActivity) MailInfoInputFragment.this.getActivity()).onMailBindResultOk(lowerCaseMail, 1, false);
                                }
                            }
                        }
                    }
                });
            }
        });
        // The keyboard opens on the address field as soon as the UI is built.
        ResourceUtil.showSoftKeyboard(mailInput);
        Logger.d("mail_info", "init func", Integer.valueOf(this.funcType));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Pan mode shifts the window to keep the focused field visible instead of resizing the
            // layout; failures, such as no activity, are ignored.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Throwable th) {
        }
        this.mRootView = inflater.inflate(R.layout.ar4, (ViewGroup) null);
        try {
            // A missing "func" key gives 0, and null arguments throw into the empty catch, leaving
            // -1. Both are 0 or less, so the fragment finishes without building the UI yet still
            // returns the inflated root.
            this.funcType = getArguments().getInt("func");
        } catch (Throwable th) {
        }
        if (this.funcType <= 0) {
            finish();
        } else {
            initUI();
        }
        return this.mRootView;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button id 1, given an icon in initUI, reacts; it routes to the standard back
        // handling.
        if (buttonId == 1) {
            onBackClick();
        }
    }
}
