/*
 * A Serializable holder for a contact's name, avatar URL, gender, friend type, status, openid and
 * unionid. clear() resets every field to null or 0, the same values the constructor already
 * assigns before calling it.
 */
package com.tencent.wework.contact.model;

import java.io.Serializable;

/**
 * 该类用来指代通讯录里面的好友的信息
 */
public class ContactInfo implements Serializable {
    /**
     * 用户名
     */
    public String name;

    public String avatarUrl;

    public int gender;

    public int friendType;

    public int status;

    public String openid;

    public String unionid;

    public ContactInfo() {
        name = null;
        avatarUrl = null;
        gender = 0;
        friendType = 0;
        status = 0;
        openid = null;
        unionid = null;
        clear();
    }

    /**
     * 清空所有字段
     */
    public void clear() {
        name = null;
        avatarUrl = null;
        gender = 0;
        friendType = 0;
        status = 0;
        openid = null;
        unionid = null;
    }
}
