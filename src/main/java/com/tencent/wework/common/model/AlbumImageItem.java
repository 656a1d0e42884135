/*
 * A plain holder for an album image with its id, path, thumbnail bitmap and selection flag; unlike
 * AlbumContentItem, it has no ordering.
 */
package com.tencent.wework.common.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AlbumImageItem implements Serializable{
	private int mImageId;
	private String mImagePath;
	private Bitmap mThumbnail;
	/**
	 * Items start unselected until setSelected is called.
	 */
	private boolean isSelected = false;
	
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
	

	public Bitmap getThumbnail() {
		return mThumbnail;
	}
	

	public void setImageId(int id) {
		mImageId = id;
	}
	
	public void setImagePath(String path) {
		mImagePath = path;

	}
	

	/**
	 * Stores the bitmap that getThumbnail returns.
	 */
	public void setThumbnai(Bitmap bitmap) {
		mThumbnail = bitmap;
	}
}
