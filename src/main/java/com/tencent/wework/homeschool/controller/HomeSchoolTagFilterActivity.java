package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.controller.CustomerTagSelectConfigNewStyleActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ArrayUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

/**
 * Tag picker. Unless all_parent is set, it offers only the tags whose ids appear in
 * filter_id_array.
 */
@Keep
public final class HomeSchoolTagFilterActivity extends CustomerTagSelectConfigNewStyleActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private boolean allParent;
    private long[] filterIds;

    public static final void launch(Context context, ArrayList<CustomerTagItem> arrayList, boolean z, boolean z2, long[] jArr, boolean z3, int i) {
        companion.launch(context, arrayList, z, z2, jArr, z3, i);
    }

    public static final void launchFromFragment(FragmentActivity fragmentActivity, Fragment fragment, ArrayList<CustomerTagItem> arrayList, boolean z, boolean z2, long[] jArr, boolean z3, int i) {
        companion.launchFromFragment(fragmentActivity, fragment, arrayList, z, z2, jArr, z3, i);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Both fields are read before super.initData runs, so they are already set during that
        // call.
        this.filterIds = getIntent().getLongArrayExtra("filter_id_array");
        this.allParent = getIntent().getBooleanExtra("all_parent", false);
        super.initData(context, attributeSet);
    }

    @Override
    public ArrayList<CustomerCorpTagGroupItem> filterByLabels(ArrayList<CustomerCorpTagGroupItem> arrayList) {
        ArrayList<CustomerCorpTagGroupItem> groups = super.filterByLabels(arrayList);
        // With all_parent set, the groups from super are returned unfiltered, including a null
        // result.
        if (this.allParent) {
            return groups;
        }
        ArrayList arrayList2 = new ArrayList();
        // A null or empty input gives an empty list, not null.
        if (groups != null) {
            if (!groups.isEmpty()) {
                // Keep only the tags listed in filterIds, then drop groups left empty.
                for (CustomerCorpTagGroupItem customerCorpTagGroupItem : groups) {
                    Iterable<CustomerTagItem> iterable = customerCorpTagGroupItem.tagList;
                    Intrinsics.checkNotNullExpressionValue(iterable, "it.mTagItemList");
                    Collection arrayList3 = new ArrayList();
                    for (CustomerTagItem customerTagItem : iterable) {
                        long[] jArr = this.filterIds;
                        // A null id array keeps no tags at all. Example: filterIds {3, 7} turns a
                        // group holding tags 1, 3, 5 into one holding only tag 3. A group holding
                        // tags 2 and 4 is left empty and is dropped below.
                        if (jArr != null ? ArrayUtil.contains(jArr, customerTagItem.id) : false) {
                            arrayList3.add(customerTagItem);
                        }
                    }
                    // This replaces the list on the group object itself, so the items returned by
                    // super are changed in place.
                    customerCorpTagGroupItem.tagList = new ArrayList((List) arrayList3);
                }
                Collection arrayList4 = new ArrayList();
                for (CustomerCorpTagGroupItem customerCorpTagGroupItem2 : groups) {
                    ArrayList arrayList5 = customerCorpTagGroupItem2.tagList;
                    Intrinsics.checkNotNullExpressionValue(arrayList5, "it.mTagItemList");
                    if (!arrayList5.isEmpty()) {
                        arrayList4.add(customerCorpTagGroupItem2);
                    }
                }
                arrayList2.addAll((List) arrayList4);
            }
        }
        return arrayList2;
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds the base activity's intent and keeps its extras, but retargets it to this class.
         * i is the request code the result comes back with.
         */
        public final void launch(Context context, ArrayList<CustomerTagItem> arrayList, boolean z, boolean z2, long[] jArr, boolean z3, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(arrayList, "initSelected");
            Intrinsics.checkNotNullParameter(jArr, "tagIdArray");
            Intent intent = CustomerTagSelectConfigNewStyleActivity.createIntent(context, arrayList, z, z2, 0);
            intent.setClass(context, HomeSchoolTagFilterActivity.class);
            intent.putExtra("filter_id_array", jArr);
            intent.putExtra("all_parent", z3);
            ResourceUtil.startActivityForResult(context, i, intent);
        }

        /**
         * Puts the same extras as launch, but the result is delivered to the given fragment
         * instead of the context.
         */
        public final void launchFromFragment(FragmentActivity fragmentActivity, Fragment fragment, ArrayList<CustomerTagItem> arrayList, boolean z, boolean z2, long[] jArr, boolean z3, int i) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "context");
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(arrayList, "initSelected");
            Intrinsics.checkNotNullParameter(jArr, "tagIdArray");
            Intent intent = CustomerTagSelectConfigNewStyleActivity.createIntent((Context) fragmentActivity, arrayList, z, z2, 0);
            intent.setClass(fragmentActivity, HomeSchoolTagFilterActivity.class);
            intent.putExtra("filter_id_array", jArr);
            intent.putExtra("all_parent", z3);
            fragmentActivity.startActivityFromFragment(fragment, intent, i);
        }
    }
}
