/*
 * Wraps a corp app detail from WwOpenapi as a list item that sorts by the pinyin form of its title
 * and is identified by a parcelable Key. The constructor copies the detail's id, open id and sub
 * id into a lazily created Key, sets image and title from the detail's byte fields, then derives
 * the pinyin sort string from that title, so the title must be set before the pinyin step. A
 * static check decides whether a detail counts as a home-school app.
 */
package com.tencent.wework.homeschool.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.AppItemData;
import unnamed.BaseListItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class HomeSchoolAppData extends BaseListItem implements Comparable {
    /**
     * Returns true only for a non-null detail with bit 1 of appFlag set and a non-empty homeInfo,
     * and then only if appExtraInfo has API-access bit 1 or AppItemData reports a school app. A null
     * appExtraInfo leaves only the school-app check.
     */
    public static boolean isHomeSchoolAppDetail(WwOpenapi.WSNewCorpAppDetail detail) {
        if (detail == null || !ResourceUtil.hasFlag(detail.appFlag, 1L)) {
            return false;
        }
        if (StringUtil.bytesToString(detail.homeInfo).isEmpty()) {
            return false;
        }
        boolean hasApiAccess = detail.appExtraInfo != null && ResourceUtil.hasFlag(detail.appExtraInfo.apiAccessFlags, 1L);
        boolean isSchoolApp = AppItemData.isSchoolApp(detail.appFlag);
        if (hasApiAccess || isSchoolApp) {
            return true;
        }
        return false;
    }

    /**
     * Parcelable holder of the app id; a subclass extends the parcel format by writing its own
     * fields after mId.
     */
    static class AppBaseKey implements Parcelable {
        /**
         * Android rebuilds Parcelables through a static CREATOR field; this one makes an
         * AppBaseKey from the single long that writeToParcel writes.
         */
        public static final Parcelable.Creator<AppBaseKey> CREATOR = new Parcelable.Creator<AppBaseKey>() {
            @Override
            public AppBaseKey[] newArray(int size) {
                return newAppBaseKeyArray(size);
            }

            @Override
            public AppBaseKey createFromParcel(Parcel parcel) {
                return createAppBaseKey(parcel);
            }

            public AppBaseKey[] newAppBaseKeyArray(int size) {
                return new AppBaseKey[size];
            }

            public AppBaseKey createAppBaseKey(Parcel parcel) {
                return new AppBaseKey(parcel);
            }
        };
        public long mId;

        @Override
        public int describeContents() {
            return 0;
        }

        public AppBaseKey(long id) {
            this.mId = id;
        }

        protected AppBaseKey(Parcel parcel) {
            this.mId = parcel.readLong();
        }

        public void setId(long id) {
            this.mId = id;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(this.mId);
        }
    }

    public static class Key extends AppBaseKey implements Parcelable {
        /**
         * Hides the base CREATOR so that an unparcelled Key comes back as a Key carrying open id
         * and sub id, not as a bare AppBaseKey.
         */
        public static final Parcelable.Creator<Key> CREATOR = new Parcelable.Creator<Key>() {
            @Override
            public Key[] newArray(int size) {
                return newKeyArray(size);
            }

            @Override
            public Key createFromParcel(Parcel parcel) {
                return createKey(parcel);
            }

            public Key[] newKeyArray(int size) {
                return new Key[size];
            }

            public Key createKey(Parcel parcel) {
                return new Key(parcel);
            }
        };
        /**
         * Open id and sub id stay 0 until setOpenIdAndSubId is called, so a Key built from an id
         * alone carries 0 and 0.
         */
        public long appOpenId;
        public int subId;

        @Override
        public int describeContents() {
            return 0;
        }

        // Constant hash, since equals matches either by id or by open id and sub id.
        @Override
        public int hashCode() {
            return 0;
        }

        public Key(long id) {
            super(id);
        }

        protected Key(Parcel parcel) {
            // Reads in the exact order writeToParcel writes: mId through super, then appOpenId,
            // then subId; changing one side without the other misreads the parcel.
            super(parcel);
            this.appOpenId = parcel.readLong();
            this.subId = parcel.readInt();
        }

        public void setOpenIdAndSubId(long appOpenId, int subId) {
            this.appOpenId = appOpenId;
            this.subId = subId;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeLong(this.appOpenId);
            parcel.writeInt(this.subId);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Key) {
                Key key = (Key) ResourceUtil.cast(obj);
                // Keys differ only when both the ids and the open id/sub id pair differ; for
                // example, ids 5 and 7 with open id 10 and sub id 2 on both are equal, and so are
                // two id-only keys, since both pairs are 0 and 0.
                if (this.mId != key.mId && (this.appOpenId != key.appOpenId || this.subId != key.subId)) {
                    return false;
                }
                return true;
            }
            // The base class keeps Object.equals, so any non-Key argument, null included, yields
            // false.
            return super.equals(obj);
        }
    }

    /**
     * Created on first getKey call and then reused, so setId and setOpenIdAndSubId write into this
     * same instance.
     */
    private Key cachedKey;
    private WwOpenapi.WSNewCorpAppDetail corpAppDetail;
    private String pinyinTitle;

    public HomeSchoolAppData(WwOpenapi.WSNewCorpAppDetail detail) {
        this.corpAppDetail = detail;
        WwOpenapi.WSNewCorpAppDetail appDetail = this.corpAppDetail;
        // With a null detail nothing is set, so title, image and pinyin title stay unset and the
        // key id reads as 0.
        if (appDetail != null) {
            // getKey creates the key here on first use.
            getKey().setId(this.corpAppDetail.id);
            getKey().setOpenIdAndSubId(this.corpAppDetail.appOpenId, this.corpAppDetail.subId);
            setImage(StringUtil.bytesToString(appDetail.imgid), 2131232106);
            setTitle(StringUtil.bytesToString(this.corpAppDetail.name));
            // The title is passed through toSafeString before conversion and the pinyin result is
            // passed through it again below.
            this.pinyinTitle = PinYinMatch.getPinyin(StringUtil.toSafeString(getTitle()));
            this.pinyinTitle = StringUtil.toSafeString(this.pinyinTitle);
        }
    }

    // Compares this item's pinyin title with the other item's pinyin title.
    public int compareByTitle(HomeSchoolAppData other) {
        // A null other counts as equal and yields 0.
        if (other == null) {
            return 0;
        }
        return this.pinyinTitle.compareTo(other.pinyinTitle);
    }

    public Key getKey() {
        Key key = this.cachedKey;
        if (key != null) {
            return key;
        }
        Key newKey = new Key(0L);
        this.cachedKey = newKey;
        return newKey;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a HomeSchoolAppData throws ClassCastException; null passes the
        // cast and compares as equal.
        return compareByTitle((HomeSchoolAppData) o);
    }

    public long getId() {
        // Goes through getKey, so an item built from a null detail reports 0.
        return getKey().mId;
    }
}
