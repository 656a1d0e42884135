/*
 * Shows a read-only summary of a paid app order as a list of InfoItem rows and spacers, built once
 * in onContentReady from the params held by the base fragment. The mode field, set through
 * Factory.newInstance, switches the title texts, the note on the first row, the top bar button
 * text and whether a submit button is added. In mode 0 that button opens AppEditionListFragment in
 * the same container. Several rows read required fields from params and throw NullPointerException
 * when those fields are absent, so the fragment needs complete order data.
 */
package com.tencent.wework.appstore.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppOderActivity_Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppOrderParams;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ListItem;
import unnamed.AppStoreProtos.PaidAppInfo;
import unnamed.ResourceUtil;

@Keep
public final class AppOrderDiscountInfoFragment extends AppOderFragment {
    public static final Factory FACTORY = new Factory(null);
    private static final String TAG = "AppOrderDiscountInfoFragment";
    private HashMap _$_findViewCache;
    /**
     * 0 selects the first set of texts and adds the submit button; any other value selects the
     * second set and adds no button. Defaults to 0 when setMode is never called.
     */
    private int mode;

    /**
     * The argument order differs from InfoItem's constructor, which takes highlight first and note
     * before label and value.
     */
    private final void addItem(List<ListItem<Object>> list, CharSequence label, CharSequence value, CharSequence note, boolean highlight) {
        list.add(new InfoItem(highlight, note, label, value));
    }

    /**
     * A price type of 1 shows a fixed string instead of a number. Any other type, or missing app
     * info, falls through to the numeric price turned into text with String.valueOf.
     */
    private final CharSequence getAppPriceText() {
        AppOderActivity_Params params = getParams();
        if (params != null) {
            AppInfo appInfo = params.appInfo;
            if (appInfo != null) {
                PaidAppInfo paidAppInfo = appInfo.paidAppInfo;
                if (paidAppInfo != null && paidAppInfo.priceType == 1) {
                    return ResourceUtil.getString(2131821900);
                }
            }
        }
        AppOderActivity_Params params2 = getParams();
        AppInfo appInfo2;
        PaidAppInfo paidAppInfo2;
        Integer price;
        if (params2 != null && (appInfo2 = params2.appInfo) != null && (paidAppInfo2 = appInfo2.paidAppInfo) != null) {
            price = paidAppInfo2.price;
        } else {
            price = null;
        }
        return String.valueOf(price);
    }

    /**
     * Reads remarkInfo.priceCents and formats it through AppOderFragment.Formatter. A missing
     * params, remarkInfo or price throws NullPointerException before any formatting.
     */
    private final CharSequence getPriceSubtitle() {
        AppOderFragment.Formatter formatter = AppOderFragment.Formatter;
        AppOderActivity_Params params = getParams();
        AppOrderParams remarkInfo;
        Integer priceCents;
        if (params != null && (remarkInfo = params.remarkInfo) != null) {
            priceCents = remarkInfo.priceCents;
        } else {
            priceCents = null;
        }
        if (priceCents == null) {
            Intrinsics.throwNpe();
        }
        // The second argument is left to its default value.
        return formatter.formatCents(priceCents, false);
    }

    // The view cache is this fragment's own: no base method.
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected String[] getTopBarButtons() {
        // Returns two slots: only the first is filled, with text chosen by mode, and the second
        // stays null.
        if (this.mode == 0) {
            return new String[]{ResourceUtil.getString(2131821600), null};
        }
        return new String[]{ResourceUtil.getString(2131821599), null};
    }

    @Override
    protected void onContentReady() {
        int i;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        // Mode 0 sets one label and hides the h2u view. Other modes fill both views, giving h2u
        // the same string that mode 0 uses for its top bar button.
        if (this.mode == 0) {
            View rootView3 = getRootView3();
            if (!(rootView3 == null || (textView2 = (TextView) rootView3.findViewById(R.id.fe8)) == null)) {
                textView2.setText(2131821597);
            }
            View rootView32 = getRootView3();
            if (!(rootView32 == null || (textView3 = (TextView) rootView32.findViewById(R.id.h2u)) == null)) {
                textView3.setVisibility(View.GONE);
            }
        } else {
            View rootView33 = getRootView3();
            if (!(rootView33 == null || (textView4 = (TextView) rootView33.findViewById(R.id.h2u)) == null)) {
                textView4.setText(2131821600);
            }
            View rootView34 = getRootView3();
            if (!(rootView34 == null || (textView5 = (TextView) rootView34.findViewById(R.id.fe8)) == null)) {
                textView5.setText(2131821596);
            }
        }
        // Rows are added in display order: the app id with a mode-dependent note, the rule and
        // price taken from actionParam, the app price, the remark or remaining days, then the
        // highlighted price subtitle, with spacers between them.
        List<ListItem<Object>> arrayList = new ArrayList<>();
        String string = ResourceUtil.getString(2131821913);
        String paidAppId = getPaidAppId();
        if (this.mode == 0) {
            i = 2131821911;
        } else {
            i = 2131821912;
        }
        addItem(arrayList, string, paidAppId, ResourceUtil.getString(i), false);
        // Spacer heights are dp values converted by ResourceUtil.dp. The boolean matches the
        // highlight flag of the row that follows it, as with the 28 dp spacer placed before the
        // highlighted price row.
        addSpacerItem(arrayList, ResourceUtil.dp(10.0f), false);
        AppOderActivity_Params params = getParams();
        CharSequence ruleLabel = getRuleLabel(params != null ? params.actionParam : null);
        AppOderActivity_Params params1 = getParams();
        CharSequence priceText = getPriceText(params1 != null ? params1.actionParam : null);
        addItem(arrayList, ruleLabel, priceText, null, false);
        addSpacerItem(arrayList, ResourceUtil.dp(10.0f), false);
        addItem(arrayList, ResourceUtil.getString(2131821514), getAppPriceText(), null, false);
        addSpacerItem(arrayList, ResourceUtil.dp(10.0f), false);
        CharSequence string2 = ResourceUtil.getString(2131821513);
        AppOderActivity_Params params2 = getParams();
        AppOrderParams remarkInfo;
        String priceDesc;
        if (params2 != null && (remarkInfo = params2.remarkInfo) != null) {
            priceDesc = remarkInfo.priceDesc;
        } else {
            priceDesc = null;
        }
        CharSequence charSequence;
        // A non-empty priceDesc is shown as it is; otherwise the row shows the whole days left
        // until expiry.
        if (!TextUtils.isEmpty(priceDesc)) {
            AppOderActivity_Params params3 = getParams();
            charSequence = null;
            if (params3 != null) {
                AppOrderParams remarkInfo2 = params3.remarkInfo;
                if (remarkInfo2 != null) {
                    charSequence = remarkInfo2.priceDesc;
                }
            }
        } else {
            AppOderActivity_Params params3 = getParams();
            Integer expireTime = null;
            if (params3 != null) {
                AppInfo appInfo = params3.appInfo;
                if (appInfo != null) {
                    PaidAppInfo paidAppInfo = appInfo.paidAppInfo;
                    if (paidAppInfo != null) {
                        expireTime = paidAppInfo.expireTime;
                    }
                }
            }
            // With no expire time this row cannot be built, and a NullPointerException is thrown.
            if (expireTime == null) {
                Intrinsics.throwNpe();
            }
            // expireTime is in seconds: it is scaled to milliseconds, the current time is
            // subtracted and the result is divided by 86400000 ms per day, truncating toward zero.
            // For example, an expiry 172800 s from now gives 2 and 129600 s gives 1, while a past
            // expiry gives zero or a negative count. The 1000L keeps the product in long
            // arithmetic.
            charSequence = ResourceUtil.getString(2131821920,
                    new Object[]{Long.valueOf((expireTime.intValue() * 1000L - System.currentTimeMillis()) / 86400000L)});
        }
        addItem(arrayList, string2, charSequence, null, false);
        addSpacerItem(arrayList, ResourceUtil.dp(20.0f), false);
        addSpacerItem(arrayList, ResourceUtil.dp(28.0f), true);
        addItem(arrayList, ResourceUtil.getString(2131821901), getPriceSubtitle(), null, true);
        addSpacerItem(arrayList, ResourceUtil.dp(34.0f), false);
        // Only mode 0 enables the action and offers the submit button.
        if (this.mode == 0) {
            setActionEnabled(true);
            String string3 = ResourceUtil.getString(2131821916);
            Intrinsics.checkNotNullExpressionValue(string3, "WwUtil.getString(R.strin…ore_submit_price_submit2)");
            addButtonItem(arrayList, string3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes on the same params object, so the edition list sees the order this
                    // summary showed.
                    AppEditionListFragment fragment = AppEditionListFragment.Factory.create(AppOrderDiscountInfoFragment.this.getParams());
                    AppOrderDiscountInfoFragment.this.addFragment(fragment, 16908290);
                }
            });
        }
        updateItems(arrayList);
    }

    public final String getPaidAppId() {
        AppOderActivity_Params params = getParams();
        AppInfo appInfo;
        PaidAppInfo paidAppInfo;
        // Throws NullPointerException instead of returning null when any link from params to
        // paidAppId is missing.
        String str = (params == null || (appInfo = params.appInfo) == null || (paidAppInfo = appInfo.paidAppInfo) == null) ? null : paidAppInfo.paidAppId;
        if (str == null) {
            Intrinsics.throwNpe();
        }
        return str;
    }

    @Override
    protected int getLayoutRes() {
        return 2131493391;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Must be called before onContentReady for the mode to shape the rows; Factory.newInstance
     * does this.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    @Keep
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sets params and mode on a new fragment without checking them. Null params only fail
         * later, when rows read from them.
         */
        public final AppOrderDiscountInfoFragment newInstance(AppOderActivity_Params appOderActivity_Params, int mode) {
            AppOrderDiscountInfoFragment appOrderDiscountInfoFragment = new AppOrderDiscountInfoFragment();
            appOrderDiscountInfoFragment.setParams(appOderActivity_Params);
            appOrderDiscountInfoFragment.setMode(mode);
            return appOrderDiscountInfoFragment;
        }
    }
}
