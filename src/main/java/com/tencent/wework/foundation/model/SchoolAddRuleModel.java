/*
 * Wraps a native add-rule object held through a long handle, exposing its rule id, all-parent
 * flag, teachers, parents and label list through getters and setters that each pass the handle to
 * a native method. Parents and labels cross the boundary as protobuf-nano bytes, decoded on read
 * and encoded on write, while teachers pass as TeacherItem arrays. No accessor checks the handle,
 * so calls made after Free pass zero to native code.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.StdNativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwUserLabel;

import unnamed.Logger;

public class SchoolAddRuleModel extends StdNativeHandleHolder implements Parcelable {

    private SchoolAddRuleModel(long handle) {
        init(handle);
    }

    /**
     * Rebuilds an instance from a parcel by reading back the single long that writeToParcel
     * stored.
     */
    public static final Parcelable.Creator<SchoolAddRuleModel> CREATOR = new Parcelable.Creator<SchoolAddRuleModel>() {
        @Override
        public SchoolAddRuleModel createFromParcel(Parcel source) {
            return new SchoolAddRuleModel(source);
        }

        @Override
        public SchoolAddRuleModel[] newArray(int size) {
            return new SchoolAddRuleModel[size];
        }
    };

    protected SchoolAddRuleModel(Parcel source) {
        long handle = source.readLong();
        Logger.log("SchoolAddRuleModel", new Object[]{"SchoolAddRuleModel Parcel handle =",
                handle});
        init(handle);
    }

    /**
     * Creation is delegated to the inherited NewObject factory; the cast throws ClassCastException
     * if that factory returns some other type.
     */
    public static SchoolAddRuleModel NewSchoolAddRuleModel() {
        return (SchoolAddRuleModel) NewObject(1);
    }

    /**
     * A zero handle is logged and reported but still stored, so construction never fails and later
     * native calls simply receive zero.
     */
    private void init(long handle) {
        if (handle == 0L) {
            Logger.e("SchoolAddRuleModel", new Object[]{"handle = 0"});
            Logger.reportError("SchoolAddRuleModel invalid handle", "");
        }
        this.mNativeHandle = handle;
    }

    private native boolean nativeAllParent(long paramLong);

    private native long nativeCopy(long paramLong);

    private native byte[] nativeGetLabelFullList(long paramLong);

    private native byte[] nativeGetParents(long paramLong);

    private native long nativeGetRuleId(long paramLong);

    private native TeacherItem[] nativeGetTeachers(long paramLong);

    private native void nativeSetAllParent(long paramLong, boolean paramBoolean);

    private native void nativeSetLabelFullList(long paramLong, byte[] paramArrayOfByte);

    private native void nativeSetParents(long paramLong, byte[] paramArrayOfByte);

    private native void nativeSetTeachers(long paramLong, TeacherItem[] paramArrayOfTeacherItem);

    /**
     * Releases the handle at most once. The field is cleared only after nativeFree returns; any
     * Throwable is logged, not rethrown, and then the handle stays set.
     */
    @Override
    public void Free(int flag) {
        try {
            if (this.mNativeHandle != 0L) {
                nativeFree(this.mNativeHandle, flag);
                this.mNativeHandle = 0L;
            }
        } catch (Throwable throwable) {
            Logger.log("SchoolAddRuleModel", new Object[]{"Free ", throwable});
        }
    }

    public boolean allParent() {
        return nativeAllParent(this.mNativeHandle);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Runs when the object is collected and frees the handle only if it is still set. This happens
     * through Free(1), which already clears the field.
     */
    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0L) {
            Logger.log("SchoolAddRuleModel", new Object[]{"SchoolAddRuleModel finalize handle =",
                    this.mNativeHandle});
            Free(1);
            this.mNativeHandle = 0L;
        }
    }

    /**
     * Any exception while parsing the native bytes is logged and null is returned, so callers must
     * handle a null list.
     */
    public WwUserLabel.WWContactCustomerLabelFullInfoList getLabelFullList() {
        WwUserLabel.WWContactCustomerLabelFullInfoList list = null;

        byte[] bytes = nativeGetLabelFullList(this.mNativeHandle);
        try {
            list = WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(bytes);

        } catch (Exception e) {

            Logger.log("SchoolAddRuleModel", new Object[]{"getLabelFullList()", e});
        }

        return list;
    }

    /**
     * Uses the same decode-or-null pattern as getLabelFullList.
     */
    public WwHomeschool.SchoolParentDataList getParents() {
        WwHomeschool.SchoolParentDataList list = null;

        byte[] bytes = nativeGetParents(this.mNativeHandle);
        try {
            list = WwHomeschool.SchoolParentDataList.parseFrom(bytes);

        } catch (Exception e) {

            Logger.log("SchoolAddRuleModel", new Object[]{"getParents()", e});
        }

        return list;
    }

    public long getRuleId() {
        return nativeGetRuleId(this.mNativeHandle);
    }

    public TeacherItem[] getTeachers() {
        return nativeGetTeachers(this.mNativeHandle);
    }

    public void setAllParent(boolean allParent) {
        nativeSetAllParent(this.mNativeHandle, allParent);
    }

    /**
     * The message is serialised before the native call, and nothing here catches exceptions thrown
     * while serialising.
     */
    public void setLabelFullList(WwUserLabel.WWContactCustomerLabelFullInfoList labelFullList) {
        nativeSetLabelFullList(this.mNativeHandle, MessageNano.toByteArray(labelFullList));
    }

    public void setParents(WwHomeschool.SchoolParentDataList parents) {
        nativeSetParents(this.mNativeHandle, MessageNano.toByteArray(parents));
    }

    public void setTeachers(TeacherItem[] teachers) {
        nativeSetTeachers(this.mNativeHandle, teachers);
    }

    /**
     * Parcels only a handle, taken from nativeCopy rather than this object's own mNativeHandle;
     * createFromParcel then makes that value the new object's handle.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nativeCopy(this.mNativeHandle));
    }
}
