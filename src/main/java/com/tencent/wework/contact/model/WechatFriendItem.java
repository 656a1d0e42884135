/*
 * A contact item for a friend whose fields come from the extra data of a User. That User is kept
 * only when the type is 1; for any other type, the string getters return "", the numeric getters
 * return 0 and getAvatarUrls returns null. getRemark combines two remarks, or falls back to a
 * name, and this text serves as both display name and display subtitle. equals matches on type and
 * item id, then lets the sort key decide; failing that, isSamePhoneContact can still make two
 * items equal.
 */
package com.tencent.wework.contact.model;

import android.text.TextUtils;

import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.foundation.model.User;

import java.util.List;
import java.util.Map;

import unnamed.ContactEntity;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class WechatFriendItem extends ContactItem implements IWechatFriendItem {
    /**
     * WechatFriendItem 构造函数
     *
     * @param type
     * @param data
     * @param keyAuth
     */
    public WechatFriendItem(int type, Object data, boolean keyAuth) {
        super(type, data, keyAuth);

        mType = type;
        searchResult = keyAuth;

        if (mType == 1) {
            mUser = (User) data;
        }
    }

    @Override
    public CharSequence getDisplayName(boolean isMuted, boolean avatar) {
        // Name and subtitle both show getRemark, so the muted and avatar flags are not used.
        return getRemark();
    }

    @Override
    public CharSequence getDisplaySubtitle(boolean isMuted, boolean avatar) {
        return getRemark();
    }

    @Override
    public String getDisplayNameFromMap(Map<String, ContactEntity> map) {
        String oldNickName = getRecommendNickName();
        // The mobile-keyed map is consulted only when there is no recommend nickname, the map is
        // given and getMobile() is non-empty; with no map entry the empty nickname is returned.
        if (TextUtils.isEmpty(oldNickName) && map != null && !StringUtil.isEmpty(getMobile())) {
            ContactEntity contactEntity = map.get(getMobile());
            if (contactEntity != null) {
                oldNickName = contactEntity.displayName;
            }
        }
        return oldNickName;
    }

    @Override
    public CharSequence getSubtitleWithPosition(Object keywords, int start, int end, boolean forceWithDepartment) {
        // Pass-through override; the parent's behavior is unchanged.
        return super.getSubtitleWithPosition(keywords, start, end, forceWithDepartment);
    }

    @Override
    public CharSequence getSubtitleWithFlags(Object keywords, boolean forceWithDepartment, boolean withSelection, boolean keepSelectionOrder) {
        // Pass-through override; the parent's behavior is unchanged.
        return super.getSubtitleWithFlags(keywords, forceWithDepartment, withSelection, keepSelectionOrder);
    }

    @Override
    public CharSequence getDefaultCorpLabel() {
        if (mType == 1) {
            if (null == mUser || null == mUser.getInfo()) {
                return "";
            }

            // The invite hint is shown only for recommend sources 13 and 15; any other source gets
            // an empty label.
            if (getRecommendSource() == 13 || getRecommendSource() == 15) {
                return ContactManager.inviteHintText;
            }
        }

        return "";
    }

    @Override
    public String getAvatarUrl() {
        if (mType == 1) {
            return mUser.getExtraWechatHeadUrl();
        }
        return "";
    }

    @Override
    public CharSequence getWechatName() {
        if (mType == 1) {
            return mUser.getExtraWechatName();
        }
        return "";
    }

    @Override
    public String getRecommendNickName() {
        if (mType == 1) {
            return mUser.getExtraRecommendNickName();
        }
        return "";
    }

    @Override
    public long getExtraWechatRemoteId() {
        if (mType == 1) {
            return mUser.getExtraWechatRemoteId();
        }
        return 0;
    }

    @Override
    public int getUserAttribute() {
        if (mType == 1) {
            return mUser.getExtraWechatAttribute();
        }
        return 0;
    }

    @Override
    public int getRecommendSource() {
        if (mType == 1) {
            return mUser.getRecommendSource();
        }
        return 0;
    }

    @Override
    public List<String> getAvatarUrls() {
        mAvatarUrlList.clear();
        // For types other than 1, the list is still cleared, but null is returned instead of the
        // list.
        if (mType == 1) {
            String url = getAvatarUrl();
            if (url != null) {
                mAvatarUrlList.add(url);
            }
            return mAvatarUrlList;
        }
        return null;
    }

    @Override
    public String getMobilePhone() {
        if (mType == 1) {
            return mUser.getExtraWechatMobile();
        }
        return "";
    }

    @Override
    public long getItemId() {
        if (mType == 1) {
            // For type 1, the id is the hash code of the extra contact key; other types keep the
            // parent's mItemId.
            return mUser.getExtraContactKey().hashCode();
        }

        return mItemId;
    }

    @Override
    public String getRemark() {
        if (mType == 1) {
            String wechatRemark = mUser.getExtraWechatRealRemark();
            String enterpriseRemark = mUser.getCorpRemark();
            // Without a real remark, source 14 uses the recommend nickname and other sources use
            // the extra name; either is followed by the separator string and the corp remark when
            // that remark is non-empty.
            if (StringUtil.isEmpty(wechatRemark)) {
                if (getRecommendSource() == 14) {
                    String recommendNickName = getRecommendNickName();
                    if (!StringUtil.isEmpty(enterpriseRemark)) {
                        return StringUtil.valueOf(TextUtils.concat(new CharSequence[]{
                                recommendNickName,
                                ResourceUtil.getString(2131824054),
                                enterpriseRemark}));
                    }
                    return recommendNickName;
                }
                String wechatName = mUser.getExtraWechatName();
                if (!StringUtil.isEmpty(enterpriseRemark)) {
                    return StringUtil.valueOf(TextUtils.concat(new CharSequence[]{
                            wechatName,
                            ResourceUtil.getString(2131824054),
                            enterpriseRemark}));
                }
                return wechatName;
            } else if (StringUtil.isEmpty(enterpriseRemark)) {
                return wechatRemark;
            } else {
                return StringUtil.valueOf(TextUtils.concat(new CharSequence[]{
                        wechatRemark,
                        ResourceUtil.getString(2131824054),
                        enterpriseRemark}));
            }
        }

        return "";
    }

    @Override
    public boolean equals(Object object) {
        //判断空
        if (object == null || !(object instanceof WechatFriendItem)) {
            //类型不匹配，返回
            return false;
        }

        if (this == object) {
            return true;
        }

        WechatFriendItem item = (WechatFriendItem) object;
        boolean ret = false;

        /**
         * 先判断类型是否一致
         */
        if (item.getType() == getType()) {
            if (item.getItemId() == this.getItemId()) {
                ret = true;
            }
        }

        // Once type and id match and this item has a sort key, a case-insensitive sort-key
        // comparison gives the final answer, and the phone check is skipped.
        if (ret && null != getSortKey()) {
            ret = ret && getSortKey().equalsIgnoreCase(item.getSortKey());
            return ret;
        }

        // The phone check can make items equal even when their type or id differ; otherwise the
        // type-and-id result stands.
        if (isSamePhoneContact(this, item)) {
            // 判定为同一联系人
            ret = true;
        } else {
            ret = ret && item.getType() == getType() && item.getItemId() == this.getItemId();
        }

        return ret;
    }
}
