package com.tencent.wework.customerservice.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExtraDataStore;
import unnamed.ResourceUtil;

public class EnterpriseCustomerSelectListActivity_Param implements Parcelable {
    public static final Parcelable.Creator<EnterpriseCustomerSelectListActivity_Param> CREATOR = new Parcelable.Creator<EnterpriseCustomerSelectListActivity_Param>() {
        @Override
        public EnterpriseCustomerSelectListActivity_Param createFromParcel(Parcel source) {
            return new EnterpriseCustomerSelectListActivity_Param(source);
        }

        @Override
        public EnterpriseCustomerSelectListActivity_Param[] newArray(int size) {
            return new EnterpriseCustomerSelectListActivity_Param[size];
        }
    };
    public boolean showDisabled;
    public boolean singleSelect;
    /** The pick is made in the user's own customer space. */
    public boolean selectMineSpace;
    private List<CustomerManageDefine_Key> selectedKeys;

    public EnterpriseCustomerSelectListActivity_Param() {
        selectedKeys = new ArrayList<>();
    }

    /**
     * If the shared store holds nothing under the key, selectedKeys stays null until
     * getSelectedKeys creates an empty list.
     */
    protected EnterpriseCustomerSelectListActivity_Param(Parcel parcel) {
        // The selected keys are handed over through a shared store instead of the parcel.
        selectedKeys = (List<CustomerManageDefine_Key>) ExtraDataStore.getInstance().get("EnterpriseCustomerSelectListActivity_Param_mInitSelectedKeys");
        // Three bytes are read after the keys, in the same order writeToParcel wrote them. Any
        // nonzero byte counts as true.
        showDisabled = parcel.readByte() != 0;
        singleSelect = parcel.readByte() != 0;
        selectMineSpace = parcel.readByte() != 0;
    }

    /**
     * Replaces a null list with an empty one and keeps it, so the returned list is never null and
     * can be added to.
     */
    public List<CustomerManageDefine_Key> getSelectedKeys() {
        List<CustomerManageDefine_Key> list = selectedKeys;
        if (list == null) {
            list = new ArrayList<>();
            selectedKeys = list;
        }
        return list;
    }

    /**
     * Appends to the list from getSelectedKeys, creating that list first if it is null.
     */
    public void addSelectedKeys(List<CustomerManageDefine_Key> list) {
        getSelectedKeys().addAll(ResourceUtil.safeList(list));
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the three booleans go into the parcel. This key string must match the one read in the
        // Parcel constructor.
        ExtraDataStore.getInstance().put("EnterpriseCustomerSelectListActivity_Param_mInitSelectedKeys", selectedKeys);
        // Booleans are written as 1 or 0 bytes.
        parcel.writeByte((byte) (showDisabled ? 1 : 0));
        parcel.writeByte((byte) (singleSelect ? 1 : 0));
        parcel.writeByte((byte) (selectMineSpace ? 1 : 0));
    }
}
