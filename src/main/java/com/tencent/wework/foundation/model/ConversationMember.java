/*
 * Plain value holder for one conversation member: the user, the join time scaled by 1000, a ban
 * type and a kf vid. Nested interfaces hold the int codes for join scenes and ban types.
 */
package com.tencent.wework.foundation.model;

public class ConversationMember {
    public interface ConversationMemberJoinScene {
        // 普通入群方式
        public final static int JOIN_SCENE_NORMAL = 1;
        public final static int JOIN_SCENE_ADDED = 2;
        // 通过二维码入群
        public final static int JOIN_SCENE_QRCODE = 3;
    }

    /**
     * Codes that may appear in mBanType; the constructor stores whatever int it is given without
     * checking it against these.
     */
    public interface ConversationMemberBanType {
        public final static int BAN_TYPE_DEFAULT = 0;
        public final static int BAN_TYPE_STOP = 1;
        public final static int BAN_TYPE_PASS = 2;
    }

    private long mJoinTime;
    private User mUser;
    private int mBanType;
    private long mKfVid;

    /**
     * Private, so Java code outside this class cannot call it directly. joinTime is multiplied by
     * 1000 before storing, so 5 becomes 5000, and that scaled value is what getJoinTime and
     * toString expose.
     */
    private ConversationMember(User user, User operator,
                               long joinTime, int banType, long kf_vid) {
        mUser = user;
        mJoinTime = joinTime * 1000;
        mBanType = banType;
        mKfVid = kf_vid;
    }

    public int getBanType() {
        return mBanType;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public long getKfVid() {
        return mKfVid;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * The output includes only the user and the scaled join time; the ban type and kf vid are left
     * out.
     */
    @Override
    public String toString() {
        StringBuilder mTempParamsBuilder = new StringBuilder();
        mTempParamsBuilder.append("ConversationMember  ");
        mTempParamsBuilder.append(getUser());
        mTempParamsBuilder.append(" mJoinTime: ");
        mTempParamsBuilder.append(mJoinTime);
        return mTempParamsBuilder.toString();
    }
}
