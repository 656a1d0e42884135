/*
 * Shows an install failure page: an error message whose phone numbers can be tapped to dial, a
 * retry control and a top bar whose back button returns RESULT_OK. showInActivity creates the page
 * with vendor info and a title and swaps it into the host activity. setErrorInfo stores the code
 * and message and draws them at once, and onCreateView draws the stored values again once the
 * views exist, so error info can arrive before or after view creation. The text comes from the
 * error message when it is non-empty, otherwise from the vendor's brand name and service phone.
 * tryShowFailure lets ImageLoader deal with an error first; callers fall back to this page only
 * when it returns false.
 */
package com.tencent.wework.appstore.presenter.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.StringUtil;
import unnamed.ClickableLinkSpan;
import unnamed.LinkMovementHelper;
import unnamed.AppStoreDebugConfig;
import unnamed.InstallContract.InstallErrorView;
import unnamed.InstallContract.InstallPresenter;
import unnamed.ImageLoader;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LinkClickListener;
import android.text.method.LinkMovementMethod;

public class AppStoreInstallFailFragment extends SuperFragment implements InstallErrorView {
    /**
     * Default label for top bar button 2; showInActivity overwrites it with the caller's title.
     */
    private String topBarButtonText = ResourceUtil.getString(2131821681);
    private TopBarView topBarView;
    private TextView errorText;
    private View retryView;
    private InstallPresenter listener;
    private AppStoreVendorInfo vendorInfo;
    /**
     * Code and message are kept so refreshError can redraw them after onCreateView; they stay 0
     * and null until setErrorInfo runs.
     */
    private int errorcode;
    private String errMsg;

    /**
     * vendorInfo and the title are set on the new instance before changeToFragment, so
     * onCreateView can read them when the views are built.
     */
    public static AppStoreInstallFailFragment showInActivity(SuperActivity activity, int container, AppStoreVendorInfo vendorInfo, String topBarButtonText) {
        AppStoreInstallFailFragment appStoreInstallFailFragment = new AppStoreInstallFailFragment();
        appStoreInstallFailFragment.vendorInfo = vendorInfo;
        appStoreInstallFailFragment.topBarButtonText = topBarButtonText;
        activity.changeToFragment(appStoreInstallFailFragment, null, container);
        return appStoreInstallFailFragment;
    }

    /**
     * Returns ImageLoader's result unchanged; true means the error was dealt with there and no
     * failure page should be shown.
     */
    public static boolean tryShowFailure(SuperActivity activity, int errorcode, String errMsg) {
        return ImageLoader.tryHandleError(activity, errorcode, errMsg);
    }

    /**
     * Runs from onCreateView so that values passed to setErrorInfo before the views existed still
     * appear.
     */
    private void refreshError() {
        showErrorText(errorcode, errMsg);
        updateRetryVisibility(errorcode);
    }

    private void initTopBarView() {
        // Button 1 is the back button; a click sets RESULT_OK on the activity before onBackClick,
        // and clicks on other buttons are ignored.
        this.topBarView.setButton(1, 2131236417, -1);
        this.topBarView.setButton(2, -1, topBarButtonText);
        this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                if (buttonId == 1) {
                    AppStoreInstallFailFragment.this.getActivity().setResult(Activity.RESULT_OK);
                    AppStoreInstallFailFragment.this.onBackClick();
                }
            }
        });
    }

    private void updateRetryVisibility(int errorcode) {
        // Retry is shown only for error code 3; every other code, including 0, hides it.
        boolean showRetry = errorcode == 3;
        ViewUtils.setVisible(retryView, showRetry);
    }

    private void showErrorText(int errorcode, String errMsg) {
        // errorText is null until onCreateView, and setErrorInfo may be called before then; those
        // values are drawn later by refreshError.
        if (this.errorText == null) {
            return;
        }
        int color = ContextCompat.getColor(this.getContext(), 2131100884);
        SpannableStringBuilder ssb = null;
        // A non-empty message has its phone numbers turned into links. Tapping a "tel:" URL dials
        // its scheme-specific part, for example "tel:12345" dials "12345". onClickUrl returns true
        // for every URL, so non-tel links do nothing.
        if (!StringUtil.isEmpty(errMsg)) {
            ssb = new SpannableStringBuilder(errMsg);
            WwLinkify.addLinks(ssb, Linkify.PHONE_NUMBERS, color, 0, 0, new LinkClickListener() {
                @Override
                public boolean onClickUrl(String url) {
                    if (url.toLowerCase().startsWith("tel:")) {
                        Uri uriTarget = Uri.parse(url);
                        FileTypeUtil.callPhone(uriTarget.getSchemeSpecificPart(), IEnterpriseMgr$_CC.get().isCurrentCorpTencent());
                    }

                    return true;
                }

                public boolean onClickIntent(Intent intent, String s) {
                    return false;
                }
            });
            this.errorText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Fallback used only when the message is empty. The span covers only the phone: with a
        // 20-character vendor text and an 11-character phone, it spans 20 to 31.
        if (ssb == null && this.vendorInfo != null) {
            ssb = new SpannableStringBuilder(ResourceUtil.getString(2131821661, new Object[]{this.vendorInfo.serviceCorp.brandName}));
            int start = ssb.length();
            ssb.append(this.vendorInfo.serviceCorp.servicePhone);
            int end = ssb.length();
            ssb.setSpan(new ClickableLinkSpan(color, color, 0, 0) {
                public void onLinkClick(View widget) {
                    FileTypeUtil.callPhone(AppStoreInstallFailFragment.this.vendorInfo.serviceCorp.servicePhone, IEnterpriseMgr$_CC.get().isCurrentCorpTencent());
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            this.errorText.setMovementMethod(LinkMovementHelper.getInstance());
        }
        // In debug builds a non-zero code adds a second line, such as "errorcode=3". With an empty
        // message and no vendorInfo, ssb stays null and setText(null) clears the text.
        if (ssb != null && AppStoreDebugConfig.isDebug && errorcode != 0) {
            ssb.append("\n").append("errorcode=" + errorcode);
        }
        this.errorText.setText(ssb);
    }

    @Override
    public void setListener(InstallPresenter installPresenter) {
        this.listener = installPresenter;
    }

    @Override
    public void onBackKeyEvent() {
        super.onBackKeyEvent();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(2131493372, null);
        this.topBarView = (TopBarView) rootView.findViewById(R.id.dzc);
        this.errorText = (TextView) rootView.findViewById(R.id.ctd);
        this.retryView = rootView.findViewById(R.id.bpq);
        // Only the retry view is wired; tapping it hands the retry to ImageLoader.handleRetry.
        ViewUtils.setOnClickListener(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.bpq) {
                    ImageLoader.handleRetry();
                }
            }
        }, new int[]{R.id.bpq});
        initTopBarView();
        refreshError();
        return rootView;

    }

    /**
     * Returns this so the caller can chain setListener, as showFailure in the multi-app fragment
     * does.
     */
    public InstallErrorView setErrorInfo(int errorcode, String errMsg) {
        this.errorcode = errorcode;
        this.errMsg = errMsg;

        Logger.d("AppStoreInstallFailFragment", "setErrMsg errorcode=", errorcode, " errMsg=", errMsg);

        showErrorText(errorcode, errMsg);
        updateRetryVisibility(errorcode);
        return this;
    }
}
