package com.tencent.wework.contact.api;

/**
 * A contact item that also carries a WeChat remote id and a WeChat name.
 */
public interface IWechatFriendItem extends IContactItem {

    long getExtraWechatRemoteId();

    CharSequence getWechatName();

}
