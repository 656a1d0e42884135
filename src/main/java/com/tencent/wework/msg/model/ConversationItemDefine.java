/*
 * Holds a conversation's local id as a Parcelable value that can be filled from a ConversationID,
 * cleared and passed between Android components, where a value of 0 means empty.
 */
package com.tencent.wework.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.msg.api.ConversationID;

public interface ConversationItemDefine {

    public static class ConversationBaseID implements android.os.Parcelable {

        /**
         * Parcel rebuilding goes through two helpers: createFromParcel delegates to
         * readFromParcel, which calls the Parcel constructor, and newArray delegates to
         * createArray.
         */
        public static final Parcelable.Creator<ConversationBaseID> CREATOR = new Parcelable.Creator<ConversationBaseID>() {
            public ConversationBaseID createFromParcel(Parcel source) {
                return (readFromParcel(source));
            }

            public ConversationBaseID[] newArray(int size) {
                return createArray(size);
            }

            public ConversationBaseID[] createArray(int size) {
                return (new ConversationBaseID[size]);
            }

            public ConversationBaseID readFromParcel(Parcel source) {
                return (new ConversationBaseID(source));
            }
        };

        private long conversationLocalId;

        public ConversationBaseID(long conversationLocalId) {
            this.conversationLocalId = conversationLocalId;
        }

        /**
         * Reads exactly the one long that writeToParcel writes, so the two must keep the same type
         * and order.
         */
        protected ConversationBaseID(Parcel in) {
            this.conversationLocalId = in.readLong();
        }

        /**
         * Resets to 0, the value isEmpty treats as empty.
         */
        public void clear() {
            this.conversationLocalId = 0L;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * A null argument leaves the current id unchanged. Returning this allows chaining, e.g.
         * new ConversationBaseID(0L).bindConversation(id).getConversationLocalId().
         */
        public ConversationBaseID bindConversation(ConversationID conversationID) {
            if (conversationID != null) {
                this.conversationLocalId = conversationID.getConversationLocalId();
            }
            return (this);
        }

        public long getConversationLocalId() {
            return conversationLocalId;
        }

        /**
         * Only zero counts as empty; any other id, including a negative one, counts as set.
         */
        public boolean isEmpty() {
            return (0L == this.conversationLocalId);
        }

        public void setConversationLocalId(long id) {
            this.conversationLocalId = id;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.conversationLocalId);
        }
    }
}
