/*
 * Holds an ordered list of customer keys that can be built from any collection, extended, cleared
 * and sent through a Parcel. The constructor copies the given collection into a list of its own,
 * and getKeys hands out a read-only view of it. getCustomerIds projects the keys to their customer
 * ids in list order and keeps duplicates.
 */
package com.tencent.wework.customerservice.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CustomerManageDefine_Customer_keys implements Parcelable {

    private List<CustomerManageDefine_Key> keyList;

    public CustomerManageDefine_Customer_keys(Collection<CustomerManageDefine_Key> keys) {
        super();

        if (keys == null) {
            this.keyList = new ArrayList();
        } else {
            // Copies the collection, so later changes to the caller's collection do not reach this
            // list.
            this.keyList = new ArrayList(keys);
        }

    }

    public void addKey(CustomerManageDefine_Key key) {
        this.keyList.add(key);
    }

    public List<Long> getCustomerIds() {
        ArrayList ids = new ArrayList();
        Iterator iterator = this.keyList.iterator();

        while (iterator.hasNext()) {
            CustomerManageDefine_Key key = (CustomerManageDefine_Key) iterator.next();
            ids.add(Long.valueOf(key.getCustomerId()));
        }

        return ids;
    }

    public void clear() {
        this.keyList.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CustomerManageDefine_Key> getKeys() {
        // Replaces a null list with an empty one before wrapping it. The returned view still
        // reflects later addKey and clear calls.
        if (this.keyList == null) {
            this.keyList = new ArrayList();
        }

        return Collections.unmodifiableList(this.keyList);
    }


    public int size() {
        return this.keyList.size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(keyList);
    }

    protected CustomerManageDefine_Customer_keys(Parcel in) {
        // Reads back the single typed list written by writeToParcel.
        keyList = in.createTypedArrayList(CustomerManageDefine_Key.CREATOR);
    }

    public static final Creator<CustomerManageDefine_Customer_keys> CREATOR = new Creator<CustomerManageDefine_Customer_keys>() {
        @Override
        public CustomerManageDefine_Customer_keys createFromParcel(Parcel source) {
            return new CustomerManageDefine_Customer_keys(source);
        }

        @Override
        public CustomerManageDefine_Customer_keys[] newArray(int size) {
            return new CustomerManageDefine_Customer_keys[size];
        }
    };
}
