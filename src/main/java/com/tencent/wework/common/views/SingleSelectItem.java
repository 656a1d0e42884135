/*
 * A serializable value object for one entry in a single-choice list. It holds a title, a detail, a
 * URI, a size, an id, a ring-tone flag and a free data string, each with a plain getter and
 * setter.
 */
package com.tencent.wework.common.views;

import java.io.Serializable;

import unnamed.StringUtil;

public class SingleSelectItem implements Serializable {
	/**
	 * Explicit serial version, so Java serialization checks this value instead of one computed
	 * from the class's shape.
	 */
	private static final long serialVersionUID = 1;

	private String mTitle;
	private String mDetail;
	private String mUri;
	private Integer mSizeInteger;
	private long mId;
	private boolean mIsRingTone;
	private String mData;

	/**
	 * Builds the copy field by field. Each non-null string goes through new String, so the copy
	 * holds distinct String objects with the same text. The mSizeInteger reference is shared, and
	 * mId and mIsRingTone are copied by value.
	 */
	public SingleSelectItem cloneSelf() {
		SingleSelectItem singleSelectItem = new SingleSelectItem();
		singleSelectItem.mData = null == mData ? null : new String(mData);
		singleSelectItem.mDetail = null == mDetail ? null : new String(mDetail);
		singleSelectItem.mId = this.mId;
		singleSelectItem.mIsRingTone = this.mIsRingTone;
		singleSelectItem.mSizeInteger = this.mSizeInteger;
		singleSelectItem.mTitle = null == mTitle ? null : new String(mTitle);
		singleSelectItem.mUri = null == mUri ? null : new String(mUri);
		return singleSelectItem;
	}

	public String getmData() {
		return mData;
	}

	public String getmDetail() {
		return mDetail;
	}

	public long getmId() {
		return mId;
	}

	public boolean getmIsRingTone() {
		return mIsRingTone;
	}

	public Integer getmSizeInteger() {
		return mSizeInteger;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getmUri() {
		return mUri;
	}

	public void setmData(String mData) {
		this.mData = mData;
	}

	public void setmDetail(String mDetail) {
		this.mDetail = mDetail;
	}

	public void setmId(long mId) {
		this.mId = mId;
	}

	public void setmIsRingTone(boolean mIsRingTone) {
		this.mIsRingTone = mIsRingTone;
	}

	public void setmSizeInteger(Integer mSizeInteger) {
		this.mSizeInteger = mSizeInteger;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public void setmUri(String mUri) {
		this.mUri = mUri;
	}

	/**
	 * Only mId, mTitle and mUri appear in the text; detail, size, ring-tone flag and data are left
	 * out.
	 */
	@Override
	public String toString() {
		return StringUtil.toKeyValueString("mId", mId, "mTitle", mTitle, "mUri", mUri);
	}

}
