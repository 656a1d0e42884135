/*
 * Carries a MeetingChooseHostmanScene value and a BinderLocalInvoker callback across a Parcel.
 * writeToParcel stores the scene by its enum name followed by the invoker, and the Creator reads
 * them back in that same order, so both sides must change together. Equality and hash code are
 * based on both fields, and the constructor rejects null for either.
 */
package com.tencent.wework.multitalk.controller.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class MeetingChooseHostmanParams implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final BinderLocalInvoker doneCallback;
    private final MeetingChooseHostmanScene scene;

    @Keep
    public static final class Creator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Enum.valueOf throws if the stored name is not a constant of the enum, and a null
            // invoker read back makes the constructor's null check throw.
            return new MeetingChooseHostmanParams(Enum.valueOf(MeetingChooseHostmanScene.class, parcel.readString()), (BinderLocalInvoker) parcel.readParcelable(MeetingChooseHostmanParams.class.getClassLoader()));
        }

        public final Object[] newArray(int size) {
            return new MeetingChooseHostmanParams[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MeetingChooseHostmanParams) {
                MeetingChooseHostmanParams meetingChooseHostmanParams = (MeetingChooseHostmanParams) obj;
                // BinderLocalInvoker defines no equals, so two callbacks match only when they are
                // the same instance.
                if (Intrinsics.areEqual(this.scene, meetingChooseHostmanParams.scene) && Intrinsics.areEqual(this.doneCallback, meetingChooseHostmanParams.doneCallback)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        MeetingChooseHostmanScene meetingChooseHostmanScene = this.scene;
        // Example: a scene hash h and a callback hash c give 31*h + c, with 0 used for a null
        // field; the int arithmetic may wrap around.
        return ((meetingChooseHostmanScene != null ? meetingChooseHostmanScene.hashCode() : 0) * 31) + (this.doneCallback != null ? this.doneCallback.hashCode() : 0);
    }

    public String toString() {
        return "MeetingChooseHostmanParams(scene=" + this.scene + ", doneCallback=" + this.doneCallback + ")";
    }

    public MeetingChooseHostmanParams(MeetingChooseHostmanScene meetingChooseHostmanScene, BinderLocalInvoker binderLocalInvoker) {
        Intrinsics.checkParameterIsNotNull(meetingChooseHostmanScene, "scene");
        Intrinsics.checkParameterIsNotNull(binderLocalInvoker, "doneCallback");
        this.scene = meetingChooseHostmanScene;
        this.doneCallback = binderLocalInvoker;
    }

    public final MeetingChooseHostmanScene getScene() {
        return this.scene;
    }

    public final BinderLocalInvoker getDoneCallback() {
        return this.doneCallback;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.scene.name());
        parcel.writeParcelable(this.doneCallback, flags);
    }
}
