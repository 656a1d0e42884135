/*
 * Carries a chat's name, id and description to the external group preview screen through a Parcel.
 * It also holds one Conversation in a static field that is never parceled. setPendingConversation
 * stores that Conversation and takePendingConversation hands it out. The field is shared by every
 * instance and lasts only as long as the process.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.Conversation;

public class CreateExternalGroupPreviewActivity_Param implements Parcelable {

    public String chatName;
    public String chatId;
    public String chatDesc;

    private static Conversation pendingConversation;

    public CreateExternalGroupPreviewActivity_Param() {
    }

    protected CreateExternalGroupPreviewActivity_Param(Parcel parcel) {
        chatName = parcel.readString();
        chatId = parcel.readString();
        chatDesc = parcel.readString();
    }

    // Returns the stored conversation once and clears it.
    public static Conversation takePendingConversation() {
        // A second call with no new set in between returns null, so each stored conversation is
        // handed out at most once.
        Conversation temp = pendingConversation;
        pendingConversation = null;
        return temp;
    }

    /**
     * Overwrites any conversation not yet taken. Passing null clears the field.
     */
    public static void setPendingConversation(Conversation conv) {
        pendingConversation = conv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(chatName);
        dest.writeString(chatId);
        dest.writeString(chatDesc);
    }

    public static final Creator<CreateExternalGroupPreviewActivity_Param> CREATOR = new Creator<CreateExternalGroupPreviewActivity_Param>() {

        @Override
        public CreateExternalGroupPreviewActivity_Param createFromParcel(Parcel source) {
            return new CreateExternalGroupPreviewActivity_Param(source);
        }

        @Override
        public CreateExternalGroupPreviewActivity_Param[] newArray(int size) {
            return new CreateExternalGroupPreviewActivity_Param[size];
        }
    };
}
