/*
 * Lists the members of a chat that may still be revoked and lets the user revoke one by tapping
 * its row. The chat id and invited member ids arrive in a Parcelable Param, read in initData and
 * used by each refreshView to rebuild the adapter data. Conversation and company-name update
 * events trigger refreshes; the event listener is registered in initView and removed in onRelease.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.statistics.SS;

import java.util.Arrays;

import unnamed.ResourceUtil;
import unnamed.CommonCallbackListener;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.RevocationListAdapter;
import unnamed.RevocationMemberItem;

public class ConversationMemberRevocationListActivity
        extends CommonItemListActivity<RevocationMemberItem, RevocationListAdapter>
        implements CommonCallbackListener<RevocationMemberItem> {

    private static final String[] TOPICS = new String[]{
            "event_topic_conversation_updata",
            "event_topic_corp_name_update"
    };

    private Param param;

    /**
     * Fields are written and read in the same order, chatId then the array, so any new field must
     * go at the same spot in both methods.
     */
    public static class Param implements Parcelable {
        private long chatId;
        private long[] invitedMembers;

        public Param() {
        }

        protected Param(Parcel in) {
            chatId = in.readLong();
            invitedMembers = in.createLongArray();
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

        /**
         * A null array is stored as empty; otherwise up to the first 10 ids are logged joined by
         * '|' (e.g. {5,6} logs "|5|6") and a copy of the array is kept.
         */
        public void setInvitedMembers(long[] members) {
            Logger.d(TAG, "setInvitedMembers count", ResourceUtil.sizeOf(members));
            if (members == null) {
                invitedMembers = new long[0];
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0;i < members.length;i ++) {
                    if (i < 10) {
                        builder.append('|');
                        builder.append(members[i]);
                    }
                }
                Logger.d(TAG, "setInvitedMembers", builder);
                invitedMembers = Arrays.copyOf(members, members.length);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public long getChatId() {
            return chatId;
        }

        /**
         * The array can be null for a Param built with the default constructor, or one unparceled
         * after writing a null array. Callers still always get an array.
         */
        public long[] getInvitedMembers() {
            return invitedMembers == null ? new long[0] : invitedMembers;
        }

        public void setChatId(long chatId) {
            this.chatId = chatId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(chatId);
            dest.writeLongArray(invitedMembers);
        }
    }

    public static Intent createIntent(Context context, Param param) {
        return obtainIntent(context, ConversationMemberRevocationListActivity.class, param);
    }

    @Override
    public String logTag() {
        return "ConversationMemberRevocationListActivity";
    }

    @Override
    public void revokeMember(int position, RevocationMemberItem item) {
        // A success is only counted for statistics here; the list itself is refreshed by the
        // conversation update events handled in onTPFEvent.
        ConversationManager.getInstance().revokeMember(this, item.getId(), new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    SS.reportCount(SS.EmCountReportItem.REVOKE_SUC, 1);
                }
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // param must be set here before initView calls refreshView, which reads it.
        param = (Param) getParam();
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(ResourceUtil.getString(2131827821));
        // This activity is both the context and the click callback, so row taps reach
        // revokeMember.
        setAdapter(new RevocationListAdapter(this, this));
        ResourceUtil.getEventCenter().register(this, TOPICS);
        refreshView();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String topic, int msgCode, int arg1, int arg2, Object object) {
        Logger.d(TAG, "onTPFEvent topic", topic, "msgCode", msgCode);
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (msgCode) {
                case 104:
                case 105:
                    refreshView();
                    // Once no revocable member is left, the screen closes itself.
                    if (getAdapter().getCount() < 1) {
                        finish();
                    }
                    break;
                default:
                    super.onTPFEvent(topic, msgCode, arg1, arg2, object);
            }
        } else if (TextUtils.equals(topic, "event_topic_corp_name_update")) {
            // Other codes on the company-name topic are dropped rather than passed to the
            // superclass.
            switch (msgCode) {
                case 100:
                    refreshView();
                    break;
            }
        } else {
            super.onTPFEvent(topic, msgCode, arg1, arg2, object);
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The list is recomputed from the chat id and invited ids on each call rather than patched
        // item by item.
        this.getAdapter().setData(ConversationManager.getRevocableMembers(param.getChatId(), param.getInvitedMembers()));
    }
}
