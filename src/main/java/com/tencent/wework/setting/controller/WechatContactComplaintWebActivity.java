/*
 * Opens a JavaScript web page for a complaint flow and registers a ComplaintBridge on it. The
 * bridge is built from the conversation ID in the page's Param and the static Param.currentUser.
 * newIntent reuses JsWebLauncher's intent and points it at this class, and navigation is turned
 * off.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ComplaintBridge;
import unnamed.FilePreviewer;

public class WechatContactComplaintWebActivity extends JsWebActivity {

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = JsWebLauncher.newIntent(context, url, title);
        intent.setClass(context, WechatContactComplaintWebActivity.class);
        return intent;
    }

    @Override
    public void registerBridges(FilePreviewer context) {
        super.registerBridges(context);
        // Casts the web param to this class's Param, so the launching intent must carry one.
        context.registerBridge(new ComplaintBridge(
                context,
                ((Param)this.getWebParam()).mConversationID,
                Param.currentUser
        ));
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    public static class Param implements Parcelable {
        public ConversationID mConversationID;
        /**
         * Static and not parcelled. Each new Param() resets it to null, so it must be set after
         * constructing the Param.
         */
        public static User currentUser;

        public Param() {
            currentUser = null;
        }

        /**
         * Only the conversation ID crosses the parcel.
         */
        protected Param(Parcel in) {
            mConversationID = in.readParcelable(ConversationID.class.getClassLoader());
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mConversationID, flags);
        }
    }
}
