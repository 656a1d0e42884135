/*
 * A JsWebActivity variant for announcement pages. createIntent reuses the generic web intent and
 * points it at this class. The parseIntArrayExtra override stores the activity's Params and
 * returns the default info types instead of reading any array from the intent.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PageInfoListener;

public class JsAnnouncementWebActivity extends JsWebActivity {

    /**
     * Assigned only inside parseIntArrayExtra, so it is null before that method has run.
     */
    private JsAnnouncementWebActivity.Params params;

    public JsAnnouncementWebActivity() {
    }

    public static Intent createIntent(Context context, String title, String targetUrl) {
        Intent intent = JsWebLauncher.createWebIntent(context, title, targetUrl);
        // setClass replaces whatever component createWebIntent set and keeps the extras it added.
        intent.setClass(context, JsAnnouncementWebActivity.class);
        return intent;
    }

    @Override
    protected int[] parseIntArrayExtra(Intent intent) {
        // The intent argument is not read. The cast expects getParam2 to hold a Params instance;
        // any other non-null type throws ClassCastException.
        this.params = (JsAnnouncementWebActivity.Params) this.getParam2();
        return PageInfoListener.defaultInfoTypes;
    }

    public static class Params implements Parcelable {
        public boolean hideTitle = false;
        public static final Parcelable.Creator<JsAnnouncementWebActivity.Params> CREATOR = new Parcelable.Creator<JsAnnouncementWebActivity.Params>() {
            public JsAnnouncementWebActivity.Params createFromParcel(Parcel source) {
                return new JsAnnouncementWebActivity.Params(source);
            }

            public JsAnnouncementWebActivity.Params[] newArray(int size) {
                return new JsAnnouncementWebActivity.Params[size];
            }
        };

        public Params() {
        }

        protected Params(Parcel in) {
            // hideTitle is stored as one byte. Any nonzero value reads as true, which matches the
            // 1 or 0 that writeToParcel writes.
            this.hideTitle = in.readByte() != 0;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.hideTitle ? 1 : 0));
        }
    }
}
