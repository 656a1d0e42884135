/*
 * Holds a scene type with up to two numeric ids or a scene string, describing the context a user
 * was reached from; it is Serializable and, apart from setId, fixed after construction.
 */
package com.tencent.wework.common.model;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.StringUtil;

/**
 * 用户访问场景类型
 */
public class UserSceneType implements Serializable {

    private long mId = 0;
    private long mId2 = 0;

    private String mSceneString;
    private int mSceneType = 0;

    public UserSceneType(int sceneType, long id, long id2) {
        mSceneType = sceneType;
        mId = id;
        mId2 = id2;
    }

    public UserSceneType(int sceneType, long id) {
        mSceneType = sceneType;
        mId = id;
    }

    public UserSceneType(long id) {
        mId = id;
    }

    public UserSceneType(int sceneType, String sceneString) {
        mSceneType = sceneType;
        mSceneString = sceneString;
    }

    public long getId() {
        return mId;
    }

    public long getId2() {
        return mId2;
    }

    public String getSceneString() {
        return StringUtil.nonNullString(mSceneString);
    }

    public int getSceneType() {
        return mSceneType;
    }

    public boolean isEmpty() {
        // Empty needs type 0, both ids below 1 and no scene string. Unlike isInvalid, an id of -1
        // counts as empty here, while a non-empty scene string makes the object non-empty.
        return (mSceneType == 0) && (mId < 1) && (mId2 < 1) && TextUtils.isEmpty(mSceneString);
    }

    public boolean isFromConversation() {
        // True for type 0 with a positive id, or for types 11 and 1 whatever the ids.
        return ((0 == mSceneType) && (mId > 0))
                || (11 == this.mSceneType)
                || (1 == this.mSceneType);
    }

    /**
     * 判断对象是否无效
     */
    public boolean isInvalid() {
        return (mSceneType == 0) && (0 == mId) && (0 == mId2);
    }

    public boolean isSceneType() {
        return mSceneType > 0;
    }

    public void setId(long id) {
        mId = id;
    }

    @Override
    public String toString() {

        return StringUtil.formatFields(new Object[]{"mSceneType", mSceneType, "mId", mId, "mId2", mId2, "mSceneString", mSceneString});
    }
}
