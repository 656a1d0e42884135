/*
 * A ContactItem that carries a long contactKey. The key is returned by getExtraId, takes part in
 * equals and hashCode, and is written to the parcel after the parent's fields. When the type is 1,
 * the data object is also kept as mUser.
 */
package com.tencent.wework.contact.model;

import android.os.Parcel;

import com.tencent.wework.foundation.model.User;

public class CustomerFriendItem extends ContactItem {
    private long contactKey;

    /**
     * CustomerFriendItem 构造函数
     *
     * @param type
     * @param data
     * @param contactKey
     * @param keyAuth
     */
    public CustomerFriendItem(int type, Object data, long contactKey, boolean keyAuth) {
        super(type, data, keyAuth);

        mType = type;
        searchResult = keyAuth;

        if (mType == 1) {
            mUser = (User) data;
        }
        this.contactKey = contactKey;
    }

    /**
     * For type 1, hashes the string "remoteId-contactKey"; for example, remoteId 42 and key 7 hash
     * "42-7". If the user or its info is null, an empty string is hashed instead, ignoring
     * contactKey. Other types use super.getItemId().
     */
    private long computeKeyHash() {
        long itemId = 0;
        if (mType == 1) {
            StringBuilder sb = new StringBuilder();
            if (null != mUser && null != mUser.getInfo()) {
                sb.append(mUser.getInfo().remoteId);
                sb.append("-");
                sb.append(contactKey);

            }
            itemId = sb.toString().hashCode();
        } else {
            itemId = super.getItemId();
        }
        return itemId;
    }

    @Override
    public long getExtraId() {
        return this.contactKey;
    }

    @Override
    public boolean equals(Object object) {
        // Two items are equal only when their type, their getItemId and their contactKey all
        // match.
        if (object == null || !(object instanceof CustomerFriendItem)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        CustomerFriendItem item = (CustomerFriendItem) object;
        boolean ret = false;

        /**
         * 先判断类型是否一致
         */
        if (item.getType() == getType()) {
            /**
             * 再判断ItemId和ContactKey
             */
            if (item.getItemId() == getItemId() && item.contactKey == contactKey) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Hashes the string "type_keyHash"; for example, type 1 with a key hash of 99 hashes
        // "1_99".
        StringBuilder sb = new StringBuilder();
        sb.append(mType);
        sb.append("_");
        sb.append(computeKeyHash());

        return sb.toString().hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        super.writeToParcel(parcel, flag);

        // contactKey goes last, after the parent's fields, so whatever reads this parcel must read
        // it after those fields.
        parcel.writeLong(this.contactKey);
    }
}
