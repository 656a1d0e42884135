/*
 * Holds a parcelable user filter that rejects users by remote id or by department. matches accepts
 * a user only when the id is absent from vids and none of the user's departments appear in
 * partyIds. The two arrays cross a Parcel in a fixed order, vids then partyIds, and the Parcel
 * constructor, the only one shown, reads them back in that same order.
 */
package com.tencent.wework.contact.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

public class UserFilterFactory {
    public static class UserDepFilter extends CommonSelectFragment_CommonSelectParams.UserFilter implements Parcelable {

        private long[] partyIds;
        private long[] vids;

        /**
         * The read order must mirror writeToParcel; reading them the other way round would swap
         * the id list and the department list.
         */
        protected UserDepFilter(Parcel p) {
            vids = p.createLongArray();
            partyIds = p.createLongArray();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean matches(User user) {
            // Any id match rejects the user at once; for example, with vids {5, 9}, a user whose
            // remote id is 9 returns false.
            for (long id : vids) {
                if (user.getRemoteId() == id) {
                    return false;
                }
            }

            // An empty partyIds skips the department scan. Otherwise a match between any
            // department in the user's list and any entry in partyIds rejects the user.
            if (partyIds.length > 0) {
                for (WwUser.UserDepartmentInfo departmentInfo : user.getInfo().userDeptInfoList) {
                    for (long dep : partyIds) {
                        if (departmentInfo.partyid == dep) {
                            return false;
                        }
                    }
                }
            }

            return true;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLongArray(vids);
            dest.writeLongArray(partyIds);
        }

        public static final Creator<UserDepFilter> CREATOR = new Creator<UserDepFilter>() {
            @Override
            public UserDepFilter createFromParcel(Parcel in) {
                return new UserDepFilter(in);
            }

            @Override
            public UserDepFilter[] newArray(int size) {
                return new UserDepFilter[size];
            }
        };
    }
}
