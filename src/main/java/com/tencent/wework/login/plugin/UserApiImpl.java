/*
 * Implements IUser by reading fields of a User's WwUser.User info, with null-tolerant accessors
 * that fall back to defaults. fillUserInfo merges a freshly obtained user into an existing one,
 * filling only the fields the existing user lacks. The merged result is written back into oldUser,
 * and oldUser is returned.
 */
package com.tencent.wework.login.plugin;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IUser;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class UserApiImpl implements IUser {
    /**
     * True only when both users have extras, the new one has a non-empty contactInfoWx name, and
     * the old one has no contactInfoWx or an empty name. This means an existing name is never
     * overwritten.
     */
    private boolean isNeedFillContactInfoWx(WwUser.User newUser, WwUser.User oldUser) {
        return newUser.extras != null
                && oldUser.extras != null
                && newUser.extras.contactInfoWx != null
                && !StringUtil.isEmpty(newUser.extras.contactInfoWx.name)
                && (oldUser.extras.contactInfoWx == null || StringUtil.isEmpty(oldUser.extras.contactInfoWx.name));
    }

    @Override
    public User fillUserInfo(User newUser, User oldUser) {
        // If either side is null, oldUser is returned unchanged, and that result may itself be
        // null.
        if (newUser == null || oldUser == null) {
            return oldUser;
        }

        WwUser.User originUserInfo = newUser.getInfo();
        WwUser.User targetUserInfo = oldUser.getInfo();
        if (originUserInfo == null || targetUserInfo == null) {
            return oldUser;
        }

        // The ticket is copied only when the target has none, so a ticket it already holds wins.
        if (ResourceUtil.isEmpty(targetUserInfo.ticket)) {
            targetUserInfo.ticket = originUserInfo.ticket;
        }

        // With no target extras, the source extras object is adopted by reference, and the
        // newContactApplyContent override in the else branch is then not applied.
        if (targetUserInfo.extras == null) {
            targetUserInfo.extras = originUserInfo.extras;
        } else {
            if (originUserInfo.extras != null) {
                if (TextUtils.isEmpty(targetUserInfo.extras.contactKey)) {
                    targetUserInfo.extras.contactKey = originUserInfo.extras.contactKey;
                }

                if (ResourceUtil.isEmpty(targetUserInfo.extras.openid)) {
                    targetUserInfo.extras.openid = originUserInfo.extras.openid;
                }

                if (isNeedFillContactInfoWx(originUserInfo, targetUserInfo)) {
                    targetUserInfo.extras.contactInfoWx = originUserInfo.extras.contactInfoWx;
                }
            }

            // This runs even when the source has no extras, and it replaces any existing apply
            // content whenever newUser carries a non-empty one.
            if (!TextUtils.isEmpty(newUser.mNewContactApplyContent)) {
                targetUserInfo.extras.newContactApplyContent = newUser.mNewContactApplyContent;
            }
        }

        // Values below 1 count as unset. For example, target 0 with source 42 becomes 42, while
        // target 0 with source 0 stays 0.
        if (targetUserInfo.cardSourceVid < 1 && originUserInfo.cardSourceVid > 0) {
            targetUserInfo.cardSourceVid = originUserInfo.cardSourceVid;
        }

        // Writes the merged info back so that oldUser reflects the changes.
        oldUser.setInfo(targetUserInfo);

        return oldUser;
    }

    @Override
    public long getCorpId(User user) {
        // Returns 0 for a null user or missing info.
        return user != null && user.getInfo() != null ? user.getInfo().corpid : 0;
    }

    @Override
    public String getDisplayName(User user) {
        return getDisplayName(user, true);
    }

    @Override
    public String getDisplayName(User user, boolean withRemark) {
        return user != null ? user.getDisplayName(withRemark) : "";
    }

    @Override
    public String getMobilePhone(User user) {
        String mobilePhone = "";
        if (user != null && user.getInfo() != null) {
            mobilePhone = user.getInfo().mobile;
        }

        // A null mobile field comes back as an empty string, never null.
        return StringUtil.nullToEmpty(mobilePhone);
    }

    @Override
    public boolean isMale(User user) {
        boolean isMale = true;
        if (user != null && user.getInfo() != null) {
            // Only gender value 2 yields false. A null user, missing info, or any other gender
            // value, 0 included, yields true.
            isMale = 2 == user.getInfo().gender ? false : true;
        }

        return isMale;
    }
}
