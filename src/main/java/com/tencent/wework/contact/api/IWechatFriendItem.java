package com.tencent.wework.contact.api;

/**
 * A contact item that also carries a WeChat remote id and a WeChat name.
 */
public interface IWechatFriendItem extends IContactItem {

    long getExtraWechatRemoteId();

    CharSequence getWechatName();

    /** Whether the item has the data it shows. */
    boolean isValid();

    /** The index letter the item is listed under: the first letter of its sort key, A to Z, else "#". */
    default String getSectionKey() {
        String key = getSortKey();
        char c = key == null || key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

}
