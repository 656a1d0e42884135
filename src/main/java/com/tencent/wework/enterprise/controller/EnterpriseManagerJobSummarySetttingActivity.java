/*
 * Shows a settings screen of up to three summary switches, each an item view plus a row view. The
 * shared web module decides which switches are shown and what state they start in. bindView looks
 * up the views, and initView then binds each switch by its type code. A tap flips the switch in
 * the UI at once and reports a statistics count. It then asks the web module to store the new
 * state, and puts the switch back if that request fails.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.ToastUtil;

public class EnterpriseManagerJobSummarySetttingActivity extends CommonActivity {

    /**
     * Each switch has an item view and a separate row view; bindSwitchItem always shows or hides
     * the pair together.
     */
    private CommonItemView memberSumItem;
    private View memberSumRow;

    private CommonItemView deptSumItem;
    private View deptSumRow;

    private CommonItemView corpSumItem;
    private View corpSumRow;

    @Override
    public int baseContentLayout() {
        return R.layout.wework_enterprise_setting_data_notify;
    }

    @Override
    public String logTag() {
        return "EnterpriseManagerJobSummarySetttingActivity";
    }

    @Override
    public void bindView() {
        super.bindView();
        memberSumItem = findViewById(R.id.dnr);
        memberSumRow = findViewById(R.id.dnw);
        deptSumItem = findViewById(R.id.dns);
        deptSumRow = findViewById(R.id.dnt);
        corpSumItem = findViewById(R.id.dnp);
        corpSumRow = findViewById(R.id.dnq);
    }

    @Override
    public void initData(Context context, AttributeSet set) {
        super.initData(context, set);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // 1: member summary, 2: corp summary, 3: department summary
        bindSwitchItem(1, memberSumItem, memberSumRow);
        bindSwitchItem(2, corpSumItem, corpSumRow);
        bindSwitchItem(3, deptSumItem, deptSumRow);
    }

    private void initTopBar() {
        getTopBar().setButton(1, R.drawable.b3a, 0);
        getTopBar().setButton(2, 0, R.string.cod);
    }

    /**
     * Shows the pair only when the web module says this type is visible, starting the accessory
     * checked state from the stored value. Otherwise both views are GONE and no click listener is
     * attached, so a hidden switch can never be toggled.
     */
    private void bindSwitchItem(final int type, final CommonItemView item, View row) {
        if (IWeb$_CC.get().isSummarySwitchItemVisible(type)) {
            item.setVisibility(View.VISIBLE);
            row.setVisibility(View.VISIBLE);
            item.setAccessoryChecked(IWeb$_CC.get().isSummarySwitchItemEnable(type), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSwitchItem(type, item);
                }
            });
        } else {
            item.setVisibility(View.GONE);
            row.setVisibility(View.GONE);
        }
    }

    /**
     * The stored value is read again on each tap rather than taken from the view. The UI is
     * flipped before the request ends. For example, if oldValue is false, the item is checked, an
     * ON count is reported, and the web module is asked to store true.
     */
    private void toggleSwitchItem(final int type, final CommonItemView item) {
        final boolean oldValue = IWeb$_CC.get().isSummarySwitchItemEnable(type);
        item.setChecked(!oldValue);
        reportSwitchEvent(type, !oldValue);
        IWeb$_CC.get().setSummarySwitchItemEnable(type, !oldValue, new ResultCallback2<Integer>(){
            public boolean onResult(Integer res) {
                // Any nonzero result counts as failure: a toast is shown and the item goes back to
                // oldValue. The statistics count already sent is not withdrawn.
                if (res != 0) {
                    ToastUtil.show(R.string.cli);
                    item.setChecked(oldValue);
                }
                return true;
            }
        });
    }

    /**
     * Type codes other than 1, 2 or 3 report nothing.
     */
    private void reportSwitchEvent(int type, boolean enable) {
        if (type == 1) {
            if (enable) {
                SS.reportCount(SS.EmCountReportItem.YZXJ_SET_MEMBERSUM_ON, 1);
            } else {
                SS.reportCount(SS.EmCountReportItem.YZXJ_SET_MEMBERSUM_OFF, 1);
            }
        } else if (type == 2) {
            if (enable) {
                SS.reportCount(SS.EmCountReportItem.YZXJ_SET_CORPSUM_ON, 1);
            } else {
                SS.reportCount(SS.EmCountReportItem.YZXJ_SET_CORPSUM_OFF, 1);
            }
        } else if (type == 3) {
            if (enable) {
                SS.reportCount(SS.EmCountReportItem.YZXJ_SET_DEPSUM_ON, 1);
            } else {
                SS.reportCount(SS.EmCountReportItem.YZXJ_SET_DEPSUM_OFF, 1);
            }
        }
    }

    /**
     * A null param becomes an empty Param, so obtainIntent always receives a non-null value.
     */
    public static void startActivity(final Context ctx, final Param param) {
        final Param fixParams = (param == null ? new Param() : param);
        ResourceUtil.startActivity(ctx, obtainIntent(ctx, EnterpriseManagerJobSummarySetttingActivity.class, fixParams));
    }

    /**
     * Has no fields, so writeToParcel and the Parcel constructor write and read nothing.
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

        public Param() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected Param(Parcel in) {

        }
    }
}
