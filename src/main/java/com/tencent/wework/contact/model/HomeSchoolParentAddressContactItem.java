/*
 * A contact list item of type 11 that pairs a school party (the data object) with a User supplied
 * later through setUser. Title, subtitle, avatar, phone and id are all derived from these two. The
 * subtitle is found by matching the party's partyid against the user's school attributes, so it
 * stays empty until both are set. useMobileTitle switches the title to the user's mobile phone.
 * Recommend nickname and map-based display names are always empty here.
 */
package com.tencent.wework.contact.model;

import android.text.Spannable;
import android.text.SpannableString;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.ConversationID;

import java.util.List;
import java.util.Map;

import unnamed.ContactEntity;
import unnamed.StringUtil;

public class HomeSchoolParentAddressContactItem extends ContactItem {

    /**
     * Stays null when the constructor's data is not a SchoolParty; the title and subtitle methods
     * then return empty text.
     */
    WwNewHomeSchool.SchoolParty schoolParty = null;
    User user = null;

    /**
     * When true, getDisplayTitle shows the mobile phone instead of the party path name.
     */
    public boolean useMobileTitle = false;

    public HomeSchoolParentAddressContactItem(Object data, boolean keyAuth) {
        super(11, data, keyAuth);
        if (data instanceof WwNewHomeSchool.SchoolParty) {
            schoolParty = (WwNewHomeSchool.SchoolParty) data;
        }
    }

    @Override
    public String getRecommendNickName() {
        return "";
    }

    @Override
    public String getDisplayNameFromMap(Map<String, ContactEntity> map) {
        return "";
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public CharSequence getSubtitle(boolean isMuted) {
        // Delegates with no keywords and a 0..0 range, so the muted flag has no effect.
        return getSubtitleWithPosition(null, 0, 0, false);
    }

    @Override
    public CharSequence getSubtitleWithPosition(Object keywords, int start, int end, boolean forceWithDepartment) {
        // Needs the user, its info, its extras and the party to all be present; otherwise the
        // result is empty.
        if (user == null || user.getInfo() == null || user.getInfo().extras == null || schoolParty == null) {
            return "";
        }
        // The first attribute whose partyid equals the party's id wins. For example, for party 5
        // the result is that party's name, then "-", then that attribute's staff relation. No
        // match gives "".
        for (WwUser.UserExtras.SchoolAttr schoolAttr : user.getInfo().extras.schoolAttr) {
            if (schoolAttr.partyid == schoolParty.partyid) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringUtil.bytesToString(schoolParty.partyName));
                stringBuilder.append("-");
                stringBuilder.append(StringUtil.bytesToString(schoolAttr.schoolStaffRelation));
                return stringBuilder.toString();
            }
        }
        return "";
    }

    @Override
    public String getAvatarUrl() {
        if (user != null) {
            return user.getHeadUrl();
        }
        return "";
    }

    @Override
    public List<String> getAvatarUrls() {
        // mAvatarUrlList is cleared and refilled on each call, and the same list object is
        // returned, so a later call changes a list returned earlier.
        mAvatarUrlList.clear();
        String url = getAvatarUrl();
        if (!StringUtil.isEmpty(url)) {
            mAvatarUrlList.add(url);
        }
        return mAvatarUrlList;
    }

    @Override
    public Spannable getSpannableTitle(ConversationID conversationID) {
        // getDisplayTitle(true) decides the text, so useMobileTitle applies here too.
        return new SpannableString(getDisplayTitle(true));
    }

    @Override
    public Spannable getSpannableSubtitle(Object keywords, boolean forceWithDepartment) {
        // Builds the same "partyName-relation" text as getSubtitleWithPosition, wrapped in a
        // SpannableString; the keywords are not used.
        if (user == null || user.getInfo() == null || user.getInfo().extras == null || schoolParty == null) {
            return new SpannableString("");
        }
        for (WwUser.UserExtras.SchoolAttr schoolAttr : user.getInfo().extras.schoolAttr) {
            if (schoolAttr.partyid == schoolParty.partyid) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringUtil.bytesToString(schoolParty.partyName));
                stringBuilder.append("-");
                stringBuilder.append(StringUtil.bytesToString(schoolAttr.schoolStaffRelation));
                return new SpannableString(stringBuilder.toString());
            }
        }
        return new SpannableString("");
    }

    @Override
    public CharSequence getDisplayTitle(boolean sourceMask) {
        // useMobileTitle takes precedence over the party path name, even when schoolParty is set.
        if (useMobileTitle) {
            return getMobilePhone();
        }
        if (schoolParty != null) {
            return StringUtil.bytesToString(schoolParty.pathName);
        }
        return "";
    }

    @Override
    public long getItemId() {
        // Uses the staffid of the first school attribute, whatever party it belongs to; a missing
        // user, info or extras, or an empty attribute array, gives 0.
        if (user != null && user.getInfo() != null
                && user.getInfo().extras != null && user.getInfo().extras.schoolAttr.length > 0) {
            return user.getInfo().extras.schoolAttr[0].staffid;
        } else {
            return 0;
        }
    }

    @Override
    public String getMobilePhone() {
        if (user != null) {
            return user.getMobilePhone();
        }
        return "";
    }

    @Override
    public boolean isValid() {
        // Every item counts as valid, even one with no party and no user.
        return true;
    }


    @Override
    public boolean equals(Object object) {
        //判断空
        if (object == null || !(object instanceof HomeSchoolParentAddressContactItem)) {
            //类型不匹配，返回
            return false;
        }

        if (this == object) {
            return true;
        }

        HomeSchoolParentAddressContactItem item = (HomeSchoolParentAddressContactItem) object;
        // Equality rests on getItemId and the party id, so items for different parties stay
        // distinct even when they share a user or have none.
        return getItemId() == item.getItemId()
                && (schoolParty == null ? item.schoolParty == null
                        : item.schoolParty != null && schoolParty.partyid == item.schoolParty.partyid);
    }

    /**
     * Null when the constructor's data was not a SchoolParty.
     */
    public WwNewHomeSchool.SchoolParty getSchoolParty() {
        return schoolParty;
    }
}
