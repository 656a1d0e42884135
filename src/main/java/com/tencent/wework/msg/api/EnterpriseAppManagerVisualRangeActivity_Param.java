/*
 * Carries the settings for a visual range screen between components as a Parcelable. writeToParcel
 * writes the plain fields in a fixed order, and the parcel constructor reads them back in that
 * same order. The two callback fields cannot go into a parcel, so writeToParcel leaves them in
 * static fields, and the next parcel constructor in the same process picks them up and clears
 * them. A write must therefore come before its matching read. Any later write in between replaces
 * what is waiting.
 */
package com.tencent.wework.msg.api;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.model.OpenApiEngineKey;

/**
 * All fields are public and set directly; the no-arg constructor keeps the initializer defaults,
 * while the parcel constructor replaces every one of them.
 */
public class EnterpriseAppManagerVisualRangeActivity_Param implements Parcelable {
    /**
     * Takes an Activity; it never enters the parcel and crosses only through pendingCallback.
     */
    public interface ActivityCallback {
        public void onActivity(Activity activity);
    }

    /**
     * Told when the range screen's add button is tapped, with that screen. Callers override one of
     * the three names; each default passes the tap on to the next.
     */
    public interface VisualRangeParamListener {
        /**
         * Outer link of the chain. A listener that overrides onAddBtnClicked stops the call there,
         * so onAddButtonClicked is not reached from handleAddClick.
         */
        default void handleAddClick(Activity activity) {
            onAddBtnClicked(activity);
        }

        default void onAddBtnClicked(Activity activity) {
            onAddButtonClicked(activity);
        }

        /**
         * Empty end of the chain, so a listener that overrides none of the three does nothing on a
         * tap.
         */
        default void onAddButtonClicked(Activity activity) {
        }
    }

    // Like pendingCallback: the listener is handed over in-process from writeToParcel to the next
    // parcel constructor.
    static VisualRangeParamListener pendingListener = null;

    // The callback cannot be written to the parcel; it is handed over in-process
    // from writeToParcel to the next parcel constructor.
    static ActivityCallback pendingCallback = null;

    public String source = "";
    public boolean selectAll = false;

    public boolean allowEdit = false;

    public long mId;

    public long corpId;

    public int scopeType;

    public OpenApiEngineKey.VisualRange visualRange;

    public boolean showMembers = false;

    public String mTitle = "";

    public String subtitle = "";

    public int selectMode = 2;

    public int maxCount = 300;

    public int displayMode = 1;

    public int limit = 300;

    public String extraInfo = "";

    public String extraData = "";

    /**
     * Unlike the other strings it has no initializer, so it stays null unless set; writeString and
     * readString carry that null across.
     */
    public String tips;

    public boolean showSearchBar = true;

    public boolean showCheckbox = true;

    public String hint = "";

    /**
     * When this is null, writeToParcel sets pendingCallback to null and so drops any callback
     * still waiting from an earlier write.
     */
    public ActivityCallback callback = null;

    public boolean finishOnSelect = true;

    /** Add-button listener; listener and addClickHandler are the same listener under two names. */
    public VisualRangeParamListener listener = null;
    /**
     * writeToParcel sends this one only when listener is null; after a parcel read, both fields
     * point to the same object.
     */
    public VisualRangeParamListener addClickHandler = null;

    public int scene = 0;
    public long appId = 0;
    public long appFlag = 0;
    public long enterpriseId = 0;
    public boolean isCustomApp = false;
    public boolean editable = true;
    public boolean readOnly = false;
    public boolean editEnabled = false;
    public boolean addEnabled = true;
    public boolean allowEmpty = true;
    public boolean allRangeMode = false;
    public boolean selectedRangeMode = false;
    public boolean customSelect = false;
    public boolean supportSuperior = false;
    public boolean showAppList = false;
    public boolean visualRangeMustNotEmpty = false;
    public boolean includeDepartments = true;
    public boolean includeMembers = true;
    public boolean includeTags = true;
    public int maxContactCount = 0;
    public int maxSelectCount = 0;
    public String header = "";
    public String prompt = "";
    public String description = "";
    public String editTitle = "";
    public String selectTitle = "";
    public String memberTitle = "";
    public String rangeTitle = "";
    public String overLimitTip = "";
    public String templateId = "";

    public EnterpriseAppManagerVisualRangeActivity_Param() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A field added, removed or moved on only
     * one side shifts every later value, for example turning a long into two wrong ints. Each
     * boolean is one byte, and any nonzero byte counts as true.
     */
    protected EnterpriseAppManagerVisualRangeActivity_Param(Parcel parcel) {
        this.source = parcel.readString();
        this.selectAll = parcel.readByte() != 0;
        this.allowEdit = parcel.readByte() != 0;
        this.mId = parcel.readLong();
        this.corpId = parcel.readLong();
        this.scopeType = parcel.readInt();
        // Uses VisualRange's class loader so the nested Parcelable can be rebuilt; a null written
        // here reads back as null.
        this.visualRange = (OpenApiEngineKey.VisualRange) parcel.readParcelable(OpenApiEngineKey.VisualRange.class.getClassLoader());
        this.showMembers = parcel.readByte() != 0;
        this.mTitle = parcel.readString();
        this.subtitle = parcel.readString();
        this.selectMode = parcel.readInt();
        this.maxCount = parcel.readInt();
        this.displayMode = parcel.readInt();
        this.limit = parcel.readInt();
        this.extraInfo = parcel.readString();
        this.extraData = parcel.readString();
        this.tips = parcel.readString();
        this.showSearchBar = parcel.readByte() != 0;
        this.showCheckbox = parcel.readByte() != 0;
        this.hint = parcel.readString();
        // Takes the waiting callback and clears it, so the next object read from a parcel does not
        // get it as well. Static fields belong to one process, so a copy read in another process
        // gets null here.
        this.callback = pendingCallback;
        pendingCallback = null;
        this.finishOnSelect = parcel.readByte() != 0;
        // The single waiting listener goes into both fields before the static is cleared.
        this.listener = pendingListener;
        this.addClickHandler = pendingListener;
        pendingListener = null;
        this.scene = parcel.readInt();
        this.appId = parcel.readLong();
        this.appFlag = parcel.readLong();
        this.enterpriseId = parcel.readLong();
        this.isCustomApp = parcel.readByte() != 0;
        this.editable = parcel.readByte() != 0;
        this.readOnly = parcel.readByte() != 0;
        this.editEnabled = parcel.readByte() != 0;
        this.addEnabled = parcel.readByte() != 0;
        this.allowEmpty = parcel.readByte() != 0;
        this.allRangeMode = parcel.readByte() != 0;
        this.selectedRangeMode = parcel.readByte() != 0;
        this.customSelect = parcel.readByte() != 0;
        this.supportSuperior = parcel.readByte() != 0;
        this.showAppList = parcel.readByte() != 0;
        this.visualRangeMustNotEmpty = parcel.readByte() != 0;
        this.includeDepartments = parcel.readByte() != 0;
        this.includeMembers = parcel.readByte() != 0;
        this.includeTags = parcel.readByte() != 0;
        this.maxContactCount = parcel.readInt();
        this.maxSelectCount = parcel.readInt();
        this.header = parcel.readString();
        this.prompt = parcel.readString();
        this.description = parcel.readString();
        this.editTitle = parcel.readString();
        this.selectTitle = parcel.readString();
        this.memberTitle = parcel.readString();
        this.rangeTitle = parcel.readString();
        this.overLimitTip = parcel.readString();
        this.templateId = parcel.readString();
    }

    /**
     * createFromParcel goes through createItem to the parcel constructor, and newArray goes
     * through createArray to a plain array.
     */
    public static final Parcelable.Creator<EnterpriseAppManagerVisualRangeActivity_Param> CREATOR = new Parcelable.Creator<EnterpriseAppManagerVisualRangeActivity_Param>() {
        public EnterpriseAppManagerVisualRangeActivity_Param[] createArray(int size) {
            return new EnterpriseAppManagerVisualRangeActivity_Param[size];
        }

        @Override
        public EnterpriseAppManagerVisualRangeActivity_Param createFromParcel(Parcel parcel) {
            return createItem(parcel);
        }

        public EnterpriseAppManagerVisualRangeActivity_Param createItem(Parcel in) {
            return new EnterpriseAppManagerVisualRangeActivity_Param(in);
        }

        @Override
        public EnterpriseAppManagerVisualRangeActivity_Param[] newArray(int size) {
            return createArray(size);
        }
    };

    @Override
    public int describeContents() {
        // Zero: no contents flags, such as a file descriptor, are reported.
        return 0;
    }

    /**
     * The two static handoffs sit where the constructor reads them, but they add no bytes to dest;
     * only their timing relative to the read matters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeByte(this.selectAll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mId);
        dest.writeLong(this.corpId);
        dest.writeInt(this.scopeType);
        // Passes flags through to the nested VisualRange so it is written under the same rules as
        // this object.
        dest.writeParcelable(this.visualRange, flags);
        dest.writeByte(this.showMembers ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeString(this.subtitle);
        dest.writeInt(this.selectMode);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.displayMode);
        dest.writeInt(this.limit);
        dest.writeString(this.extraInfo);
        dest.writeString(this.extraData);
        dest.writeString(this.tips);
        dest.writeByte(this.showSearchBar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCheckbox ? (byte) 1 : (byte) 0);
        dest.writeString(this.hint);
        // Example: writing param A with callback c, then param B with a null callback, leaves
        // pendingCallback null, so a later read of A gets no callback.
        pendingCallback = callback;
        dest.writeByte(this.finishOnSelect ? (byte) 1 : (byte) 0);
        // listener takes priority: with listener null and addClickHandler h, h is passed on; with
        // both null, any listener still waiting is cleared.
        pendingListener = listener != null ? listener : addClickHandler;
        dest.writeInt(this.scene);
        dest.writeLong(this.appId);
        dest.writeLong(this.appFlag);
        dest.writeLong(this.enterpriseId);
        dest.writeByte(this.isCustomApp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.readOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.addEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEmpty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allRangeMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selectedRangeMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.customSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportSuperior ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showAppList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visualRangeMustNotEmpty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.includeDepartments ? (byte) 1 : (byte) 0);
        dest.writeByte(this.includeMembers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.includeTags ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxContactCount);
        dest.writeInt(this.maxSelectCount);
        dest.writeString(this.header);
        dest.writeString(this.prompt);
        dest.writeString(this.description);
        dest.writeString(this.editTitle);
        dest.writeString(this.selectTitle);
        dest.writeString(this.memberTitle);
        dest.writeString(this.rangeTitle);
        dest.writeString(this.overLimitTip);
        dest.writeString(this.templateId);
    }
}
