/*
 * Base for install-step fragments whose content is a RecyclerView list of ListItems. A caller runs
 * setupList first, which creates the input panel helper, puts the agreement text in the header and
 * adds the hint row. It then adds its own items, spacers and the next-button item, and finally
 * passes everything to bindAdapter. Expanding the input panel swaps the hint row for the header
 * through setHintVisible. nextEnabled and hintVisible are kept as fields so rows the list rebinds
 * pick up the current state. calcInstallPermit groups selected members by type and asks the
 * service for a count, and other helpers highlight digits, check the pay type and build an item
 * for the logged-in user.
 */
package com.tencent.wework.appstore.presenter.install;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.Logger;
import unnamed.AppStoreProtos.InstallPermitRequest;
import unnamed.AppStoreProtos.InstallPermitResponse;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;
import unnamed.InputPanelHelper;
import unnamed.InputPanelHelper.OnStateChangeListener;
import unnamed.LinkConstants;

public abstract class AppStoreInstallSuperFragment extends SuperFragment {

    private View mRootView;
    /**
     * These views are captured when their list rows create holders, so they are null until the
     * list has laid those rows out.
     */
    protected AppStoreListAdapter adapter;
    protected TextView nextButton;
    protected TextView hintView;
    protected TextView headerView;
    /**
     * One shared listener is attached on every bind of the next-button row and forwards to the
     * subclass's onNextClick.
     */
    protected final View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNextClick();
        }
    };
    protected InputPanelHelper inputPanel;
    /**
     * Expanded shows the hint row and hides the header; collapsed does the reverse.
     */
    protected final OnStateChangeListener stateListener = new OnStateChangeListener() {
        @Override
        public void onStateChanged(boolean isExpand) {
            setHintVisible(isExpand);
        }
    };
    protected boolean nextEnabled = false;
    protected boolean hintVisible = false;

    // colours the first run of digits in the text
    protected CharSequence highlightDigits(String orig, int color) {
        if (TextUtils.isEmpty(orig)) {
            return orig;
        }
        int startPos = -1;
        int endPos = -1;
        for (int i = 0; i < orig.length(); i++) {
            if (startPos < 0 && Character.isDigit(orig.charAt(i))) {
                startPos = i;
            } else if (startPos >= 0 && !Character.isDigit(orig.charAt(i))) {
                endPos = i;
                break;
            }
        }
        // Example: "abc12" gives a start of 3, no non-digit after it, so the end becomes 5.
        if (startPos >= 0 && endPos < 0) {
            // the digits run to the end of the text
            endPos = orig.length();
        }
        if (startPos >= 0 && endPos >= 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(orig);
            ssb.setSpan(new ForegroundColorSpan(color), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        } else {
            return orig;
        }
    }

    /**
     * Must come before bindAdapter, whose inputPanel refresh is skipped while inputPanel is null.
     * The panel is given a 70dp value, and the hint row is added to outList ahead of anything the
     * caller appends afterwards.
     */
    protected final void setupList(View rootView, RecyclerView recyclerView, ArrayList<ListItem> outList) {
        inputPanel = new InputPanelHelper(recyclerView, ResourceUtil.dip2px(70), stateListener);

        mRootView = rootView;
        headerView = (TextView) rootView.findViewById(2131302562);
        setupAgreement(headerView);

        outList.add(new ListItem() {
            @Override
            public void bind(ViewHolder vh) {
                View hintView = vh.view(2131302563);
                if (hintView == null) {
                    return;
                }

                // Applying hintVisible on every bind keeps a recycled row in line with the last
                // setHintVisible call.
                hintView.setVisibility(hintVisible ? View.VISIBLE: View.GONE);
                setupAgreement((TextView) hintView);
            }

            @Override
            public int getViewType() {
                // The view type comes from this item instance's hashCode, so the row's layout is
                // not pooled with other item kinds.
                return hashCode();
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                ViewHolder vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131495386, parent, false));

                // Captured so setHintVisible can toggle the row directly without waiting for a
                // rebind.
                hintView = (TextView) vh.view(2131302563);

                return vh;
            }
        });
    }

    /**
     * Null arguments are ignored. The panel is refreshed after the data is bound and before the
     * adapter is notified.
     */
    protected void bindAdapter(AppStoreListAdapter adapter, ArrayList<ListItem> dataList) {
        if (adapter == null || dataList == null) {
            return;
        }
        this.adapter = adapter;
        this.adapter.bindData(dataList);

        if (inputPanel != null) {
            inputPanel.refresh();
        }

        adapter.notifyDataSetChanged();
    }

    protected abstract void onNextClick();

    /**
     * Null or empty data returns without calling the callback. Sets remove repeated ids, so two
     * entries for user 5 send one id. Types other than user, department and tag, such as
     * SUPERIOR_TYPE, are dropped from the request.
     */
    protected void calcInstallPermit(String appId, InstallAppSelectViewAbstract.Data[] data, ICommonCallback2 commonCallback) {
        if (ResourceUtil.isEmpty(data)) {
            return;
        }

        Set<Long> deptId = new HashSet<>();
        Set<Long> userId = new HashSet<>();
        Set<Long> tagId = new HashSet<>();
        for (InstallAppSelectViewAbstract.Data d : data) {
            switch (d.getType()) {
                case USER_TYPE:
                    userId.add(d.getId());
                    break;
                case DEPARTMENT_TYPE:
                    deptId.add(d.getId());
                    break;
                case TAG_TYPE:
                    tagId.add(d.getId());
                    break;
                default:
            }
        }

        InstallPermitRequest req = new InstallPermitRequest();
        req.thirdappId = appId;
        req.deptIds = Longs.toArray(deptId);
        req.userIds = Longs.toArray(userId);
        req.tagIds = Longs.toArray(tagId);

        // Progress is dismissed before parsing, so it closes even when the reply fails to parse.
        showProgress("");
        Logger.log(AppStoreInstallSuperFragment.class.getSimpleName(), "calMemberSize");
        AppStoreService.getService().CalInstallAppPermit(req, new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int i, String s, byte[] bytes) {
                Logger.log(AppStoreInstallSuperFragment.class.getSimpleName(), "calMemberSize onResult", i, s);
                dismissProgress();
                // A failed parse is logged and the callback is never called; on success both
                // callback arguments carry rsp.count.
                try {
                    InstallPermitResponse rsp = InstallPermitResponse.parseFrom(bytes);

                    commonCallback.onResult(rsp.count, rsp.count);
                } catch (Throwable t) {
                    Logger.log(AppStoreInstallSuperFragment.class.getSimpleName(), "calMemberSize onResult", t);
                }
            }
        });
    }

    /**
     * The adapter is notified unconditionally, so it must already be set by bindAdapter. The hint
     * and the header are always shown opposite ways.
     */
    protected final void setHintVisible(boolean visible) {
        hintVisible = visible;
        if (hintView != null) {
            hintView.setVisibility(hintVisible ? View.VISIBLE : View.GONE);
        }
        if (headerView != null) {
            headerView.setVisibility(hintVisible ? View.GONE : View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The field holds the state for the button row; bind applies it when the button is created or
     * recycled.
     */
    protected final void setNextEnabled(boolean enabled) {
        this.nextEnabled = enabled;
        if (nextButton != null) {
            nextButton.setEnabled(nextEnabled);
        }
    }

    /**
     * Subclasses may override this to change the label set when the button row is created.
     */
    protected CharSequence getNextButtonText() {
        return getString(2131821657);
    }

    /**
     * The height is in pixels and the spacer fills the list's width; bind is empty because nothing
     * on the spacer changes. whiteBg sets a background resource.
     */
    protected void addSpacer(ArrayList<ListItem> dataList, int height, boolean whiteBg) {
        // spacer
        dataList.add(new ListItem() {
            @Override
            public void bind(ViewHolder vh) {

            }

            @Override
            public int getViewType() {
                return hashCode();
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                View spacer = new View(parent.getContext());
                if (whiteBg) {
                    spacer.setBackgroundResource(2131231268);
                }
                spacer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
                return new ViewHolder(spacer);
            }
        });
    }

    /**
     * Builds the lead text, a space and the agreement link, then a space and the privacy link.
     * Each link opens its web page only while the fragment is attached to an activity. The
     * movement method is set because the spans do not react to taps without one.
     */
    protected void setupAgreement(final TextView v) {
        if (v == null) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(ResourceUtil.getString(2131821732));

        final String agreement = ResourceUtil.getString(2131821734);
        SpannableString agreementSpan = new SpannableString(agreement);
        agreementSpan = WwLinkify.linkify(agreementSpan, 0, agreementSpan.length(),
                ResourceUtil.getColor(2131236301),
                LinkConstants.LINK_STYLE,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        JsWebLauncher.startWebActivityDefault(activity, "", "https://open.vendor.example/agreement/appstore");
                    }
                });
        ssb.append(" ").append(agreementSpan);

        final String customData = ResourceUtil.getString(2131829321);
        SpannableString customDataSpan = new SpannableString(customData);
        customDataSpan = WwLinkify.linkify(customDataSpan, 0, customDataSpan.length(),
                ResourceUtil.getColor(2131236301),
                LinkConstants.LINK_STYLE,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        JsWebLauncher.startWebActivityDefault(activity, customData, "https://www.vendor.example/privacy?mobile=true");
                    }
                });
        ssb.append(" ").append(customDataSpan);

        v.setText(ssb);
        v.setMovementMethod(LinkMovementHelper.getInstance());
    }

    /**
     * Bind applies nextEnabled and the shared listener each time, and creating the holder captures
     * the button and sets its label from getNextButtonText.
     */
    protected void addNextButton(ArrayList<ListItem> dataList) {
        dataList.add(new ListItem() {
            @Override
            public void bind(ViewHolder vh) {
                View v = vh.view(2131297303);
                if (v != null) {
                    v.setEnabled(nextEnabled);
                    v.setOnClickListener(nextClickListener);
                }
            }

            @Override
            public int getViewType() {
                return hashCode();
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                ViewHolder vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493378, parent, false));

                nextButton = (TextView) vh.view(2131297303);
                nextButton.setText(getNextButtonText());

                return vh;
            }
        });
    }

    /**
     * data must be non-null. It returns true when there is no app or paid info, and otherwise only
     * for pay types 0, 1, 2 and 5; for example, payType 3 gives false.
     */
    protected boolean checkPaidApp(AppStoreInstallInfo data) {
        if (data.appInfo == null || data.appInfo.paidAppInfo == null) {
            return true;
        }
        return data.appInfo.paidAppInfo.payType == 1
                || data.appInfo.paidAppInfo.payType == 5
                || data.appInfo.paidAppInfo.payType == 0
                || data.appInfo.paidAppInfo.payType == 2;

    }

    /**
     * Makes the logged-in user into a USER_TYPE selection item, using the account's vid, name and
     * head URL.
     */
    protected InstallAppSelectViewAbstract.Data createUserItem(){
        InstallUserData userData = new InstallUserData();
        userData.id = IAccount.get().getVid();
        userData.name = IAccount.get().getLoginUserName();
        userData.avatar = IAccount.get().getLoginUserHeadUrl();
        userData.type = InstallAppSelectViewAbstract.Data.Type.USER_TYPE;
        return userData;
    }

    /**
     * Plain holder for one selection entry; getDisplayName ignores the search key.
     */
    static class InstallUserData implements InstallAppSelectViewAbstract.Data{

        public long id;
        public String name = "";
        public String avatar = "";

        public InstallAppSelectViewAbstract.Data.Type type = InstallAppSelectViewAbstract.Data.Type.USER_TYPE;

        @Override
        public String getDisplayName(String searchKey) {
            return name;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public String getPhotoUrl() {
            return avatar;
        }

        @Override
        public int getDefaultPhotoRes() {
            // Departments and tags get their own default photo; superior, user and any other type
            // share the user photo.
            switch (type) {
                case USER_TYPE:
                    return 2131231918;
                case DEPARTMENT_TYPE:
                    return 2131231920;
                case TAG_TYPE:
                    return 2131231947;
                case SUPERIOR_TYPE:
                    return 2131231918;
                default:
                    break;
            }
            return 2131231918;
        }

        @Override
        public InstallAppSelectViewAbstract.Data.Type getType() {
            return type;
        }

    }


}
