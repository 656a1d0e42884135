/*
 * Carries the launch options for a custom camera screen (buttons to show, photo or video,
 * watermark, tips, save and size settings) and flattens them into an Android Parcel so they can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must visit the fields in
 * exactly the same order and with the same types. CREATOR links that constructor to the
 * framework's unparceling. Booleans travel as one byte each, 1 or 0.
 */
package com.tencent.wework.common.launch;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomCameraActivity_Param implements Parcelable {
    public boolean showFlashButton = true;
    public boolean showSwitchCameraButton = true;
    public boolean showRecordButton = true;
    public boolean showFilterButton = true;

    /**
     * Null by default. writeString and readString carry a null through as null, so an unset name
     * stays unset after unparceling.
     */
    public String fileName = null;
    public boolean allowPhoto = false;
    public boolean allowVideo = false;

    public int cameraMode = 0;

    public String title = "";
    public String description = "";

    public boolean isHDCamera = false;
    public boolean autoSave = false;


    public long fileSize = 0;
    public String videoPath;
    /**
     * Defaults to -1 and is copied as a long, so the negative value survives the round trip
     * unchanged.
     */
    public long maxDuration = -1;
    public boolean muteAudio = false;
    public  boolean showWatermark = false;
    public boolean showPreview = true;
    public String watermarkText;
    public  int watermarkType=0;
    public boolean finishOnSuccess=true;
    /** Mark (draw on) the photo before it is used. */
    public boolean markEnabled = false;
    /** Hand back only the file's path, without sending. */
    public boolean returnPathOnly = false;
    public boolean useFrontCamera = false;
    /** Remember the camera last used, per cameraKey. */
    public boolean rememberCamera = false;
    public String cameraKey = "";
    /** Show tipTopText, tipBottomText and tipImageRes over the preview. */
    public boolean showTips = false;
    public String tipTopText;
    public String tipBottomText;
    public int tipImageRes = 0;
    /** Use the picture as soon as it is taken, without the review screen. */
    public boolean autoConfirm = false;
    /** Also copy the picture to the album. */
    public boolean saveToAlbum = true;
    /** Where to write the picture; empty for a generated path. */
    public String savePath;
    /** Largest file size, in bytes, that is accepted; 0 for no limit. */
    public long fileSizeLimit = 0;
    /** Offer trimming a recorded video. */
    public boolean trimEnabled = false;
    /** Tell the user when a recording stops at maxDuration. */
    public boolean showMaxDurationTip = false;

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the wire format. Each write must match the read at the same
        // step in the Parcel constructor by position and type, or every later field is read from
        // the wrong bytes. A new field has to be added to both lists at the same point.
        dest.writeByte(showFlashButton ? (byte) 1 : (byte) 0);
        dest.writeByte(showSwitchCameraButton ? (byte) 1 : (byte) 0);
        dest.writeByte(showRecordButton ? (byte) 1 : (byte) 0);
        dest.writeByte(showFilterButton ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileName);
        dest.writeByte(allowPhoto ? (byte) 1 : (byte) 0);
        dest.writeByte(allowVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cameraMode);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeByte(isHDCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(autoSave ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fileSize);
        dest.writeString(this.videoPath);
        // muteAudio is written before maxDuration, though it is declared after it. The constructor
        // reads them in this same order, and that order is what counts.
        dest.writeByte(this.muteAudio? (byte) 1 : (byte) 0);
        dest.writeLong(this.maxDuration);
        dest.writeByte(this.showPreview ? (byte) 1 : (byte) 0);
        dest.writeInt(this.watermarkType);
        dest.writeString(this.watermarkText);
        dest.writeByte(this.showWatermark? (byte) 1 : (byte) 0);
        dest.writeByte(this.finishOnSuccess? (byte) 1 : (byte) 0);
        dest.writeByte(this.markEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.returnPathOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useFrontCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rememberCamera ? (byte) 1 : (byte) 0);
        dest.writeString(this.cameraKey);
        dest.writeByte(this.showTips ? (byte) 1 : (byte) 0);
        dest.writeString(this.tipTopText);
        dest.writeString(this.tipBottomText);
        dest.writeInt(this.tipImageRes);
        dest.writeByte(this.autoConfirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saveToAlbum ? (byte) 1 : (byte) 0);
        dest.writeString(this.savePath);
        dest.writeLong(this.fileSizeLimit);
        dest.writeByte(this.trimEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMaxDurationTip ? (byte) 1 : (byte) 0);
    }

    /**
     * Used when building options by hand; every field keeps its declared default until the caller
     * sets it.
     */
    public CustomCameraActivity_Param() {
    }

    protected CustomCameraActivity_Param(Parcel in) {
        // Any nonzero byte reads as true, so the 1 written by writeToParcel restores true and 0
        // restores false.
        this.showFlashButton = in.readByte() != 0;
        this.showSwitchCameraButton = in.readByte() != 0;
        this.showRecordButton = in.readByte() != 0;
        this.showFilterButton = in.readByte() != 0;
        this.fileName = in.readString();
        this.allowPhoto = in.readByte() != 0;
        this.allowVideo = in.readByte() != 0;
        this.cameraMode = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.isHDCamera = in.readByte() != 0;
        this.autoSave = in.readByte() != 0;
        this.fileSize = in.readLong();
        this.videoPath=in.readString();
        this.muteAudio=in.readByte() !=0;
        this.maxDuration = in.readLong();
        this.showPreview=in.readByte() !=0;
        this.watermarkType=in.readInt();
        this.watermarkText=in.readString();
        this.showWatermark=in.readByte() !=0;
        this.finishOnSuccess=in.readByte() !=0;
        this.markEnabled = in.readByte() != 0;
        this.returnPathOnly = in.readByte() != 0;
        this.useFrontCamera = in.readByte() != 0;
        this.rememberCamera = in.readByte() != 0;
        this.cameraKey = in.readString();
        this.showTips = in.readByte() != 0;
        this.tipTopText = in.readString();
        this.tipBottomText = in.readString();
        this.tipImageRes = in.readInt();
        this.autoConfirm = in.readByte() != 0;
        this.saveToAlbum = in.readByte() != 0;
        this.savePath = in.readString();
        this.fileSizeLimit = in.readLong();
        this.trimEnabled = in.readByte() != 0;
        this.showMaxDurationTip = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR. The framework uses it
     * to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<CustomCameraActivity_Param> CREATOR = new Creator<CustomCameraActivity_Param>() {
        @Override
        public CustomCameraActivity_Param createFromParcel(Parcel source) {
            return new CustomCameraActivity_Param(source);
        }

        @Override
        public CustomCameraActivity_Param[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CustomCameraActivity_Param[size];
        }
    };
}
