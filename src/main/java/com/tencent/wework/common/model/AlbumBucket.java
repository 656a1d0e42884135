/*
 * An album group of content items with a name, an item count, a type code and the latest modify
 * time seen. compareTo orders buckets newest first.
 */
package com.tencent.wework.common.model;

import java.io.Serializable;
import java.util.List;

public class AlbumBucket implements Serializable , Comparable <AlbumBucket>{
	public List<AlbumContentItem> mContentList =null;
	public String mBucketName;
	public int count;
	public int type=3;
	public long mModifyDate=0;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setBucketName(String name) {
		mBucketName = name;
	}
	public String getBucketName() {
		return mBucketName;
	}
	public void updateModifyDate(long ModifyDate){
		// Keeps the maximum: updates with 100, then 50, leave mModifyDate at 100.
		if(ModifyDate>mModifyDate){
			mModifyDate=ModifyDate;
		}
	}
	/**
	 * 按修改时间降序
	 */
	public int compareTo(AlbumBucket another) {
		// For example, this bucket at 200 and another at 100 give d = 100 and a result of -1, so
		// the newer bucket sorts first.
		long d=mModifyDate-another.mModifyDate;
		if(d>0){
			return -1;
		}else if(d<0){
			return 1;
		}else{
			return 0;
		}
	}
	public void setImageList(List<AlbumContentItem> list) {
		mContentList= list;
	}
	public List<AlbumContentItem> getImageList() {
		return mContentList;
	}
	
}
