/*
 * A contact list item of type 10 wrapping a school parent record. Avatar, remark and phone are
 * decoded from the record's byte fields, and each falls back to "" when the record or the field is
 * missing or empty. getItemId is the record's xid, and equals compares only that id.
 */
package com.tencent.wework.contact.model;

import com.tencent.wework.foundation.model.pb.WwHomeschool;

import java.util.List;
import java.util.Map;

import unnamed.ContactEntity;
import unnamed.StringUtil;

public class HomeSchoolParentAttentionSelectItem extends ContactItem {

    WwHomeschool.SchoolParentData schoolParentData = null;

    public HomeSchoolParentAttentionSelectItem(Object data) {
        // keyAuth is always passed as false for this item.
        super(10, data, false);
        if (data instanceof WwHomeschool.SchoolParentData) {
            schoolParentData = (WwHomeschool.SchoolParentData) data;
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

    @Override
    public String getAvatarUrl() {
        if (schoolParentData != null && schoolParentData.headUrl != null && schoolParentData.headUrl.length > 0) {
            return StringUtil.bytesToString(schoolParentData.headUrl);
        }
        return "";
    }

    @Override
    public String getRemark() {
        if (schoolParentData != null && schoolParentData.remark != null && schoolParentData.remark.length > 0) {
            return StringUtil.bytesToString(schoolParentData.remark);
        }
        return "";
    }

    @Override
    public List<String> getAvatarUrls() {
        // The shared mAvatarUrlList is cleared and refilled on each call, and the same list object
        // is returned each time.
        mAvatarUrlList.clear();
        String url = getAvatarUrl();
        if (!StringUtil.isEmpty(url)) {
            mAvatarUrlList.add(url);
        }
        return mAvatarUrlList;
    }

    @Override
    public long getItemId() {
        // Without a SchoolParentData record the id is 0.
        if (schoolParentData != null) {
            return schoolParentData.xid;
        }
        return 0;
    }

    @Override
    public String getMobilePhone() {
        if (schoolParentData != null && schoolParentData.phone != null && schoolParentData.phone.length > 0) {
            // Only the first entry of the phone array is used.
            return StringUtil.bytesToString(schoolParentData.phone[0]);
        }
        return "";
    }

    @Override
    public boolean equals(Object object) {
        //判断空
        if (object == null || !(object instanceof HomeSchoolParentAttentionSelectItem)) {
            //类型不匹配，返回
            return false;
        }

        if (this == object) {
            return true;
        }

        HomeSchoolParentAttentionSelectItem item = (HomeSchoolParentAttentionSelectItem) object;
        // Only the item ids are compared, so two items without a record (both id 0) are equal.
        return getItemId() == item.getItemId();
    }
}
