/*
 * A tag picker that reuses the customer tag-selection screen and can narrow the offered tags to a
 * given set of ids. Launch helpers build the base screen's intent, point it at this class and add
 * a filter-id array and an all-parent flag. initData reads both extras back. filterByLabels uses
 * them to cut the base-filtered groups down to the allowed tags, and it drops any group left with
 * no tags.
 */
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

@Keep
public final class HomeSchoolTagFilterActivity extends CustomerTagSelectConfigNewStyleActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * When true, no id filtering is applied and the base-filtered groups are returned as they are.
     */
    private boolean allParent;
    /**
     * Ids of the tags that may be shown; null when the extra is absent, and then no tag passes the
     * filter.
     */
    private long[] filterIds;

    /**
     * Static forwarder so Java callers can launch without going through the companion instance.
     */
    public static final void launch(Context context, ArrayList<CustomerTagItem> initSelected, boolean isContainsSelfTag, boolean isContainsCorpTag, long[] tagIdArray, boolean allParent, int requestCode) {
        companion.launch(context, initSelected, isContainsSelfTag, isContainsCorpTag, tagIdArray, allParent, requestCode);
    }

    public static final void launchFromFragment(FragmentActivity fragmentActivity, Fragment fragment, ArrayList<CustomerTagItem> initSelected, boolean isContainsSelfTag, boolean isContainsCorpTag, long[] tagIdArray, boolean allParent, int requestCode) {
        companion.launchFromFragment(fragmentActivity, fragment, initSelected, isContainsSelfTag, isContainsCorpTag, tagIdArray, allParent, requestCode);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Both extras are read before the base initData runs, so the fields are already set for
        // any base-class work that follows.
        this.filterIds = getIntent().getLongArrayExtra("filter_id_array");
        this.allParent = getIntent().getBooleanExtra("all_parent", false);
        super.initData(context, attributeSet);
    }

    @Override
    public ArrayList<CustomerCorpTagGroupItem> filterByLabels(ArrayList<CustomerCorpTagGroupItem> originData) {
        // The base class filters first, and the id filter then narrows its output further.
        ArrayList<CustomerCorpTagGroupItem> groups = super.filterByLabels(originData);
        if (this.allParent) {
            return groups;
        }
        // A null or empty input from the base filter yields an empty list, never null.
        ArrayList result = new ArrayList();
        if (groups != null) {
            if (!groups.isEmpty()) {
                // Keep only the tags listed in filterIds, then drop groups left empty.
                for (CustomerCorpTagGroupItem group : groups) {
                    // Each group's tagList is replaced in place, so the group objects the base
                    // filter returned are themselves changed.
                    Iterable<CustomerTagItem> tags = group.tagList;
                    Intrinsics.checkNotNullExpressionValue(tags, "it.mTagItemList");
                    Collection keptTags = new ArrayList();
                    for (CustomerTagItem tag : tags) {
                        long[] ids = this.filterIds;
                        // Example: filterIds {3, 7}, group A with tags 1 and 3, and group B with
                        // tag 2; A keeps only tag 3 and B ends up empty.
                        if (ids != null ? ArrayUtil.contains(ids, tag.id) : false) {
                            keptTags.add(tag);
                        }
                    }
                    group.tagList = new ArrayList((List) keptTags);
                }
                // This second pass removes groups emptied above, so in the example the result
                // holds only group A.
                Collection nonEmptyGroups = new ArrayList();
                for (CustomerCorpTagGroupItem group : groups) {
                    ArrayList tags = group.tagList;
                    Intrinsics.checkNotNullExpressionValue(tags, "it.mTagItemList");
                    if (!tags.isEmpty()) {
                        nonEmptyGroups.add(group);
                    }
                }
                result.addAll((List) nonEmptyGroups);
            }
        }
        return result;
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
         * requestCode is the request code the result comes back with.
         */
        public final void launch(Context context, ArrayList<CustomerTagItem> initSelected, boolean isContainsSelfTag, boolean isContainsCorpTag, long[] tagIdArray, boolean allParent, int requestCode) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(initSelected, "initSelected");
            Intrinsics.checkNotNullParameter(tagIdArray, "tagIdArray");
            // The base screen's intent carries the initial selection and the self-tag and corp-tag
            // options; only the target class and the two extra keys are changed after that.
            Intent intent = CustomerTagSelectConfigNewStyleActivity.createIntent(context, initSelected, isContainsSelfTag, isContainsCorpTag, 0);
            intent.setClass(context, HomeSchoolTagFilterActivity.class);
            // These keys must match the ones initData reads, or the activity starts with no filter
            // ids and allParent false.
            intent.putExtra("filter_id_array", tagIdArray);
            intent.putExtra("all_parent", allParent);
            ResourceUtil.startActivityForResult(context, requestCode, intent);
        }

        public final void launchFromFragment(FragmentActivity fragmentActivity, Fragment fragment, ArrayList<CustomerTagItem> initSelected, boolean isContainsSelfTag, boolean isContainsCorpTag, long[] tagIdArray, boolean allParent, int requestCode) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "context");
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(initSelected, "initSelected");
            Intrinsics.checkNotNullParameter(tagIdArray, "tagIdArray");
            Intent intent = CustomerTagSelectConfigNewStyleActivity.createIntent(fragmentActivity, initSelected, isContainsSelfTag, isContainsCorpTag, 0);
            intent.setClass(fragmentActivity, HomeSchoolTagFilterActivity.class);
            intent.putExtra("filter_id_array", tagIdArray);
            intent.putExtra("all_parent", allParent);
            // Started through the host activity on behalf of the fragment, so the result goes back
            // to that fragment's onActivityResult.
            fragmentActivity.startActivityFromFragment(fragment, intent, requestCode);
        }
    }
}
