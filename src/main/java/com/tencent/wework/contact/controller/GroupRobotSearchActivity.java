/*
 * Search screen that opens a GroupRobotSearchFragment preloaded with selected contacts. Callers
 * build the intent through createIntent, which stores a Param under the "param" extra. initData
 * reads that extra back into the param field and initView hands its items to the fragment, so
 * initData must run before initView. Param carries its contact list across the intent by writing
 * it to the parcel and reading it back as a typed list.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import com.tencent.wework.R;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata
public class GroupRobotSearchActivity extends CommonSearchActivity {

    /**
     * Set only by initData, and stays null if the activity has no intent.
     */
    public Param param;

    public final static IntentFactory intentFactory = new IntentFactory();

    @Metadata
    public static final class IntentFactory {

        /**
         * Private, so intentFactory is the only instance.
         */
        private IntentFactory() {
        }

        public final Intent createIntent(Activity context, Param param) {
            // Kotlin null checks: a null context or param throws before any intent is built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(param, "param");
            Intent intent = new Intent(context, GroupRobotSearchActivity.class);
            intent.putExtra("param", (Parcelable) param);
            return intent;
        }
    }

    /**
     * Static shortcut that delegates to intentFactory.
     */
    public final static Intent createIntent(Activity context, Param param) {
        return intentFactory.createIntent(context, param);
    }

    @Metadata
    public static final class Param implements Parcelable {

        /**
         * Starts empty, and setItems rejects null, so items is never null.
         */
        private List<ContactItem> items = new ArrayList<>();

        /**
         * Returns the list this Param holds, not a copy.
         */
        public final List<ContactItem> getItems() {
            return items;
        }

        public final void setItems(List<ContactItem> list) {
            Intrinsics.checkParameterIsNotNull(list, "<set-?>");
            // Stores the caller's list itself, not a copy.
            items = list;
        }

        @Metadata
        public static final class ParamCreator implements Parcelable.Creator<com.tencent.wework.contact.controller.GroupRobotSearchActivity.Param> {
            private ParamCreator() {
            }

            public com.tencent.wework.contact.controller.GroupRobotSearchActivity.Param createParam(android.os.Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                return new Param(parcel);
            }

            @java.lang.Override
            public com.tencent.wework.contact.controller.GroupRobotSearchActivity.Param createFromParcel(android.os.Parcel parcel) {
                return createParam(parcel);
            }

            public com.tencent.wework.contact.controller.GroupRobotSearchActivity.Param[] newParamArray(int size) {
                return new Param[size];
            }

            @java.lang.Override
            public com.tencent.wework.contact.controller.GroupRobotSearchActivity.Param[] newArray(int size) {
                return newParamArray(size);
            }
        }

        /**
         * Android looks up this public static CREATOR field when it rebuilds a Param from a
         * parcel.
         */
        public static final ParamCreator CREATOR = new ParamCreator();

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkParameterIsNotNull(dest, "dest");
            // Writes only items, so the Parcel constructor must read the same typed list in the
            // same order.
            dest.writeTypedList(this.items);
        }

        public Param() {
        }

        public Param(Parcel parcel) {
            this();
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Fills the list created by the field initializer, reading each entry with
            // ContactItem.CREATOR.
            parcel.readTypedList(this.items, ContactItem.CREATOR);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // 初始化参数
            Parcelable parcelableExtra = getIntent().getParcelableExtra("param");
            // Throws if the extra is missing, so an intent not built by createIntent fails here.
            Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "intent.getParcelableExtra(\"param\")");
            this.param = (Param) parcelableExtra;
        }

    }

    @Override
    public void initView() {
        GroupRobotSearchFragment fragment = new GroupRobotSearchFragment();
        Param param = this.param;
        // Stops initView when param was never set, for example when there was no intent; the error
        // message names mParam.
        if (param == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        // Passes the list the intent carried, so the fragment opens with those contacts as its
        // selected items.
        fragment.setSelectedItems(param.getItems());
        fragment.setFragmentContainer(R.id.activity_body);
        addFragment((Fragment) fragment, R.id.activity_body);
    }
}
