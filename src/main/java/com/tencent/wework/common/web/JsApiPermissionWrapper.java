/*
 * Records which JS APIs a web page may call, in two separate forms. One is a set of allowed API
 * names, checked by canJsCall. The other is a per-id byte table together with a hardcoded mode,
 * checked by getJsPermission and hasPermission. Only the byte table and the mode are parceled and
 * compared by equals, so the name set survives neither. update adds names, links equivalent share
 * and history aliases, and adds a fixed list of app APIs for every non-null list.
 */
package com.tencent.wework.common.web;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import unnamed.JsApiConfig;
import unnamed.Logger;

public class JsApiPermissionWrapper implements Parcelable {
    public static final Parcelable.Creator<JsApiPermissionWrapper> CREATOR = new Parcelable.Creator<JsApiPermissionWrapper>() {
        public JsApiPermissionWrapper createFromParcel(Parcel source) {
            return new JsApiPermissionWrapper(source);
        }

        public JsApiPermissionWrapper[] newArray(int size) {
            return new JsApiPermissionWrapper[size];
        }
    };
    /**
     * Filled only by update and merge, and not written to a parcel.
     */
    private HashSet<String> allowedApis = new HashSet<>();
    /**
     * Indexed by numeric API id. It is null unless set by the int constructor (as an empty array)
     * or read from a parcel.
     */
    private byte[] controlBytes = null;
    /**
     * 1 allows all, 2 allows none, and any other value makes getJsPermission look up controlBytes.
     */
    private int hardcodePermission = 0;
    public static final JsApiPermissionWrapper ALLOW_ALL = new JsApiPermissionWrapper(1);
    public static final JsApiPermissionWrapper ALLOW_NONE = new JsApiPermissionWrapper(2);

    public JsApiPermissionWrapper() {
    }

    /**
     * The table is empty, so for a mode other than 1 or 2, every id except -2 and -3 gives 0.
     */
    public JsApiPermissionWrapper(int permission) {
        this.hardcodePermission = permission;
        this.controlBytes = new byte[0];
    }

    /**
     * Reads the byte table and then the mode, the same order writeToParcel uses. allowedApis
     * starts empty.
     */
    private JsApiPermissionWrapper(Parcel parcel) {
        this.controlBytes = parcel.createByteArray();
        this.hardcodePermission = parcel.readInt();
    }

    public JsApiPermissionWrapper(String[] apiNames) {
        this.update(apiNames);
    }

    /**
     * Only names are merged; the other wrapper's byte table and mode are ignored. A null argument
     * does nothing.
     */
    public void merge(JsApiPermissionWrapper other) {
        if (other != null) {
            this.allowedApis.addAll(other.allowedApis);
        }
    }

    public boolean canJsCall(String api) {
        return JsApiConfig.debugAllowAll ? true : this.allowedApis.contains(api);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Equal when both byte tables are the same array (including both null) or match byte for byte.
     * A null table never equals a non-null one, and mode and names are not compared.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof JsApiPermissionWrapper)) {
            return false;
        } else {
            JsApiPermissionWrapper another = (JsApiPermissionWrapper)obj;
            if (this.controlBytes == another.controlBytes) {
                return true;
            } else if (this.controlBytes != null && another.controlBytes != null) {
                if (this.controlBytes.length != another.controlBytes.length) {
                    return false;
                } else {
                    for(int i = 0; i < this.controlBytes.length; ++i) {
                        if (this.controlBytes[i] != another.controlBytes[i]) {
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Worked cases: in mode 1, ids 34 and 75 are logged and give 0, while id 5 gives 1. In mode 2,
     * only -3 gives 1. Otherwise -3 and -2 give 1, and id 7 gives controlBytes[7] if the table has
     * at least 8 entries, else 0.
     */
    public int getJsPermission(int api, boolean generateApiListIfNull) {
        if (this.hardcodePermission == 1) {
            switch(api) {
                case 34:
                case 75:
                    Logger.w("MicroMsg.JsApiPermissionWrapper", "on reserved bytes control : %d", api);
                    return 0;
                default:
                    return 1;
            }
        } else if (this.hardcodePermission == 2) {
            switch(api) {
                case -3:
                    return 1;
                default:
                    return 0;
            }
        } else {
            switch(api) {
                case -3:
                case -2:
                    return 1;
                default:
                    // The bounds check makes a negative or too-large id give 0 instead of
                    // throwing.
                    return this.controlBytes != null && api >= 0 && api < this.controlBytes.length ? this.controlBytes[api] : 0;
            }
        }
    }

    public boolean hasPermission(int api) {
        // Only a value of exactly 1 counts; any other nonzero byte is a denial.
        return this.getJsPermission(api, false) == 1;
    }

    /**
     * Shows only the name set, not the byte table or the mode.
     */
    public String toString() {
        return this.allowedApis.toString();
    }

    public void update(String[] allowedList) {
        Logger.d("MicroMsg.JsApiPermissionWrapper", "update");
        // A null list changes nothing, not even the fixed names added at the end.
        if (allowedList != null) {
            for (String s : allowedList) {
                this.allowedApis.add(s);
            }

            // Any one alias in a group pulls in the others. Given ["sendAppMessage"], the set also
            // gains onMenuShareAppMessage and menu:share:appmessage.
            if (this.allowedApis.contains("onMenuShareAppMessage") || this.allowedApis.contains("menu:share:appmessage") || this.allowedApis.contains("sendAppMessage")) {
                this.allowedApis.add("sendAppMessage");
                this.allowedApis.add("onMenuShareAppMessage");
                this.allowedApis.add("menu:share:appmessage");
            }

            if (this.allowedApis.contains("onMenuShareWechat") || this.allowedApis.contains("menu:share:wechat") || this.allowedApis.contains("shareWechat")) {
                this.allowedApis.add("shareWechat");
                this.allowedApis.add("onMenuShareWechat");
                this.allowedApis.add("menu:share:wechat");
            }

            if (this.allowedApis.contains("shareTimeline") || this.allowedApis.contains("menu:share:timeline") || this.allowedApis.contains("onMenuShareTimeline")) {
                this.allowedApis.add("menu:share:timeline");
                this.allowedApis.add("shareTimeline");
                this.allowedApis.add("onMenuShareTimeline");
            }

            // "HistoryBack" triggers this group but is not added by it; only historyBack and
            // onHistoryBack are.
            if (this.allowedApis.contains("historyBack") || this.allowedApis.contains("onHistoryBack") || this.allowedApis.contains("HistoryBack")) {
                this.allowedApis.add("historyBack");
                this.allowedApis.add("onHistoryBack");
            }

            // These names are added for every non-null list, even an empty one.
            this.allowedApis.add("wwapp.selectHistoryMessages");
            this.allowedApis.add("wwapp.attendance.newCheckinRule");
            this.allowedApis.add("wwapp.openConversation");
            this.allowedApis.add("wwapp.openRealNameVerifyPage");
            this.allowedApis.add("wwapp.readData");
            this.allowedApis.add("wwapp.writeData");
            this.allowedApis.add("wwapp.jumpToSelectAuthPage");
            this.allowedApis.add("appmarketViewDetail");
            this.allowedApis.add("uploadLog");
            this.allowedApis.add("innerSaveWebPerformance");
            this.allowedApis.add("scanBusinessCard");
            this.allowedApis.add("onUserCaptureScreen");
            this.allowedApis.add("bioassayAuthentication");
            this.allowedApis.add("wwapp.openWxBusinessUrl");
            this.allowedApis.add("wwapp.onWxBusinessUrlBack");
            this.allowedApis.add("wwapp.doc.onTcntDocNotify");
            this.allowedApis.add("wwapp.doc.onKeyBoardHeightNotify");
            this.allowedApis.add("wwapp.selectLocation");
            this.allowedApis.add("wwapp.selectGroupChat");
        }

    }

    public void writeToParcel(Parcel dest, int flags) {
        // allowedApis is not written. A wrapper rebuilt from a parcel therefore has an empty name
        // set, and canJsCall is false for every name unless the debug flag is on.
        dest.writeByteArray(this.controlBytes);
        dest.writeInt(this.hardcodePermission);
    }


}
