/*
 * Groups the launch key types for an external friend list page. Params carries eight page settings
 * as a Parcelable, written and read in one fixed order; MessageHandler is a Handler subclass whose
 * switch has only a default branch.
 */
package com.tencent.wework.friends.api;

import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

public class OutFriendListActivityKey {
	public static class Params implements Parcelable {
		/**
		 * pageType and launchType default to 1, while every other field defaults to 0 or the empty
		 * string.
		 */
		public int pageType = 1;
		public String pageTitle = "";
		public int launchType = 1;
		public long groupId = 0;
		public String groupName = "";
		public int sortType = 0;
		// 页面来源
		public int fromPage = 0;
		public int groupType = 0;
		

		public static final Creator<Params> CREATOR = new Creator<Params>() {
		
			@Override
			public Params createFromParcel(Parcel source) {
				return createParams(source);
			}
		
			@Override
			public Params[] newArray(int size) {
				return newParamsArray(size);
			}
			
			public Params[] newParamsArray(int size) {
				return new Params[size];
			}
			
			public Params createParams(Parcel in) {
			 return new Params(in);
			}
		
		};

		public Params() {
		}
		
		protected Params(Parcel in) {
			pageType = in.readInt();
			pageTitle = in.readString();
			launchType = in.readInt();
			// groupId is a long, so it is read with readLong to match writeLong; reading it as an
			// int would shift every later field.
			groupId = in.readLong();
			groupName = in.readString();
			sortType =in.readInt();
			fromPage = in.readInt();
			groupType = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(pageType);
			dest.writeString(pageTitle);
			dest.writeInt(launchType);
			dest.writeLong(groupId);
			dest.writeString(groupName);
			dest.writeInt(sortType);
			dest.writeInt(fromPage);
			dest.writeInt(groupType);
		}
	}
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * creates it; every message reaches the default branch and is dropped.
	 */
	public static class MessageHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			default:
				break;
			}
		}
	}

}
