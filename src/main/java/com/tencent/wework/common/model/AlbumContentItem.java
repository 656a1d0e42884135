/*
 * One image or video in an album. It holds the id, the image and video paths, the size, the modify
 * time, the thumbnail path and bitmap, the duration, a selection flag and a type. compareTo orders
 * items by modify time, newest first, matching AlbumBucket. Fields change only through the setters
 * and start at Java defaults, except isSelected, which starts false.
 */
package com.tencent.wework.common.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AlbumContentItem implements Serializable ,Comparable <AlbumContentItem>{
	private int mImageId;
	private String mImagePath;
	private String mVideoPath;
	private long mSize;
	private long mModifyDate;
	private String mThumbnailPath;
	private Bitmap mThumbnail;
	private boolean isSelected = false;
	private long mDuration;
	private int mType;
	/**
	 * Returns mType, the value set through setBucketType.
	 */
	public int getBucketType() {
		return mType;
	}
	/**
	 * 降序排列
	 */
	public int compareTo(AlbumContentItem other) {
		// An item at 100 compared with one at 200 returns 1, so the item at 200 sorts first; equal
		// times return 0.
		if(mModifyDate<other.getModifyDate()){
			return 1;
		}else if(mModifyDate>other.getModifyDate()){
			return -1;
		}
		return 0;
	}
	public void setBucketType(int type) {
		this.mType = type;
	}
	public long getDuration() {
		return mDuration;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public int getImageId() {
		return mImageId;
	}
	public String getImagePath() {
		return mImagePath;
	}
	public String getThumbnailPath(){
		return mThumbnailPath;
	}
	public Bitmap getThumbnail() {
		return mThumbnail;
	}
	public long getSize() {
		return mSize;
	}
	public void setImageId(int id) {
		mImageId = id;
	}
	public void setImagePath(String path) {
		mImagePath = path;
	}
	public void setSize(long size) {
		mSize = size;
	}
	public void setModifyDate(long date) {
		mModifyDate = date;
	}
	public long getModifyDate() {
		return mModifyDate;
	}

	/**
	 * Despite the parameter name, this value is stored as the video path returned by getVideoPath.
	 */
	public void setVideoPath(String thumbPath) {
		mVideoPath = thumbPath;
		
	}
	public void setThumbnailPath(String thumbPath) {
		mThumbnailPath = thumbPath;
	}
	/**
	 * Sets the bitmap that getThumbnail returns; it is separate from the thumbnail path.
	 */
	public void setThumbnai(Bitmap bitmap) {
		mThumbnail = bitmap;
	}
	public void setDuration(long duration) {
		this.mDuration = duration;
	}
	public String getVideoPath() {
		return mVideoPath;
	}
	
}
