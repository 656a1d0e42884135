/*
 * Shows a list of contacts in a CommonPeopleRemoveListFragment and serves as that fragment's
 * ContactPickSession. createIntent puts the contact list and callback into static fields and the
 * other Param options into the intent. initView rebuilds the Param from the intent, fills in the
 * list and callback from those fields, and hands it to the fragment before switching to it.
 * onContactsSelected replaces both the shared list and the fragment's data, while getCurrentIds
 * and getCurrentContactItems read the fragment's adapter data back. The static fields are cleared
 * when a finishing screen is destroyed.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactPickSession;
import unnamed.CustomerServiceManager;
import unnamed.ItemPickCallback;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ResourceUtil;

public class CommonPeopleDisplayListActivity extends SuperActivity implements ContactPickSession {
    /**
     * Set in initView; the session methods below use it, so they must not run before initView.
     */
    private CommonPeopleRemoveListFragment removeFragment = null;

    /**
     * Shared by every instance, so a later createIntent replaces them for any screen that has not
     * read them yet. They are cleared in onDestroy once the screen finishes.
     */
    static List<IContactItem> sharedContactItems;
    static ItemPickCallback sharedCallback;

    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, CommonPeopleDisplayListActivity.class);

        // With a null param, the intent carries no Param extras and the static fields keep their
        // earlier values.
        if (param != null) {
            // The list and callback are kept in static fields instead of the intent
            sharedContactItems = param.contactItems;
            sharedCallback = param.callback;

            // writeToParcel leaves out the list and callback, so those reach the new screen only
            // through the static fields.
            param.putIntent(intent);
        }

        return intent;
    }

    public static long[] getRemainVids(Intent intent) {
        // Reads the "remain_vid" ids that the fragment puts in its result when it finishes.
        return CommonPeopleRemoveListFragment.getRemainVids(intent);
    }

    @Override
    public void onContactsSelected(List<IContactItem> selectedList) {
        try {

            // The static list is updated too, so a recreated screen shows this selection rather
            // than the one given to createIntent.
            CommonPeopleDisplayListActivity.sharedContactItems = selectedList;
            removeFragment.getListAdapter().setDataList(CustomerServiceManager.transformMemberDataFromContactItem(selectedList));
        } catch (Throwable e) {
        }
    }

    @Override
    public long[] getCurrentIds() {
        try {
            List<Object> currentList = removeFragment.getListAdapter().getDataList();
            if (currentList == null) {
                return null;
            }
            List<Long> idList = new ArrayList<Long>();

            // Only MemberDataItem entries with a non-zero id are kept, in list order: ids 5, 0 and
            // 9 give [5, 9]. A null data list, or any error (which is logged), gives null.
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i) instanceof MemberDataItem) {
                    MemberDataItem memberDataItem = (MemberDataItem) currentList.get(i);
                    if (memberDataItem.getId() != 0) {

                        idList.add(Long.valueOf(memberDataItem.getId()));
                    }
                }
            }
            return Longs.toArray(idList);
        } catch (Throwable e) {
            Logger.v("CommonPeopleDisplayListActivity", "CommonPeopleDisplayListActivity.getCurrentListAsIdArray", e);
        }
        return null;
    }

    @Override
    public List<IContactItem> getCurrentContactItems() {
        List<IContactItem> contactItems = new ArrayList<IContactItem>();
        List<Object> currentList = removeFragment.getListAdapter().getDataList();
        if (currentList == null) {
            return contactItems;
        }
        // An entry with a user becomes a contact item of kind 1; otherwise one with a department
        // becomes kind 2. Entries with neither, or of another class, are skipped, and a null data
        // list gives an empty result.
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i) instanceof MemberDataItem) {
                MemberDataItem memberDataItem = (MemberDataItem) currentList.get(i);
                if (memberDataItem.getUser() != null) {
                    contactItems.add(IContact.get().initContactItem(1, memberDataItem.getUser(), false));
                } else if (memberDataItem.getDepartment() != null) {
                    contactItems.add(IContact.get().initContactItem(2, memberDataItem.getDepartment(), false));
                }
            }
        }
        return contactItems;
    }

    /**
     * 获得移除界面列表的Fragment
     */
    protected final CommonPeopleRemoveListFragment getRemoveFragment() {
        // Created once and cached; a subclass supplies a different fragment by overriding
        // createRemoveFragment.
        CommonPeopleRemoveListFragment fragment = this.removeFragment;
        if (fragment == null) {
            fragment = createRemoveFragment();
            this.removeFragment = fragment;
        }
        return fragment;
    }

    protected CommonPeopleRemoveListFragment createRemoveFragment() {
        return new CommonPeopleRemoveListFragment();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494441);

        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        removeFragment = getRemoveFragment();
        // The parcel carries only the plain options, so the list and callback are set again from
        // the static fields before the fragment gets the Param.
        Param parem = (Param) Param.fromIntent(getIntent());
        parem.contactItems = sharedContactItems;
        parem.callback = sharedCallback;
        removeFragment.setParam(parem);
        changeToFragment(removeFragment, getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the list and callback are not held after this screen is gone; a screen that
        // the system recreates (a rotation) reads them again in its new instance's initView.
        if (isFinishing()) {
            sharedContactItems = null;
            sharedCallback = null;
        }
    }

    /**
     * Options for the screen and its fragment. Everything except contactItems and callback is
     * written to the parcel; those two are shared through the activity's static fields. By default
     * the texts are empty, search is off, and confirm and delete are on.
     */
    public static class Param extends AbsIntentParam {

        public String buttonText = "";
        public String emptyText = "";
        public List<IContactItem> contactItems = null;

        public boolean showSearch = false;
        public String searchHint = ResourceUtil.getString(2131827947);

        public ItemPickCallback callback = null;
        public boolean confirmEnabled = true;
        public boolean allowDelete = true;

        public Param() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same order the Parcel constructor reads them, with
            // booleans as 1 or 0, so a change on one side needs the same change on the other.
            dest.writeString(buttonText);
            dest.writeInt(showSearch ? 1 : 0);
            dest.writeString(searchHint);
            dest.writeInt(confirmEnabled ? 1 : 0);
            dest.writeInt(allowDelete ? 1 : 0);
            dest.writeString(emptyText);
        }

        public Param(Parcel src) {
            buttonText = src.readString();
            // Taken from the static fields at the time of reading, not from the parcel.
            contactItems = CommonPeopleDisplayListActivity.sharedContactItems;
            callback = CommonPeopleDisplayListActivity.sharedCallback;
            showSearch = src.readInt() == 1 ? true : false;
            searchHint = src.readString();

            confirmEnabled = (src.readInt() == 1) ? true : false;
            allowDelete = (src.readInt() == 1) ? true : false;
            emptyText = src.readString();
        }

        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {

            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
