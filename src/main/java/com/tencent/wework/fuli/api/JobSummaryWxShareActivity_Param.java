/*
 * A Parcelable bundle of what the job-summary share page uses: the share texts and URLs, job type,
 * period, and start and end times. It also holds the weekly card's photo, week texts, last-work
 * data and counts. writeToParcel and the parceling constructor walk the fields in one fixed order
 * that differs from the declaration order, because shareUrlTitle is written after endTime rather
 * than with the other share strings.
 */
package com.tencent.wework.fuli.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class JobSummaryWxShareActivity_Param implements Parcelable {

	/**
	 * The strings default to null rather than empty, and writeString and readString carry null
	 * through, so a receiver must still check them.
	 */
	public String summaryTitle = null;
	public String shareTitle = null;
	public String shareDesc = null;
	public String shareUrl = null;
	public String imageUrl = null;
	public String shareIconUrl = null;
	public String shareUrlTitle = null;

	public int jobType = 0;
	public int period = 0;
	public long startTime = 0;
	public long endTime = 0;

	/** What the weekly summary card shows: the user's photo, the week, the last work time and the counts. */
	public String headUrl = null;
	public String weekStartText = null;
	public String weekEndText = null;
	public String lastWorkLabel = null;
	public String lastWorkTimeText = null;
	public String wording = null;
	public int processCount = 0;
	public int usedHours = 0;
	public long commentId = 0;
	public long lastWorkTime = 0;

	public JobSummaryWxShareActivity_Param() {

	}

	/**
	 * Each read must match the write at the same position. The order is six strings, two ints and
	 * two longs, then seven strings, two ints and two longs. Adding or moving a field in one
	 * method without the other shifts every later read.
	 */
	protected JobSummaryWxShareActivity_Param(Parcel in) {
		summaryTitle = in.readString();
		shareTitle = in.readString();
		shareDesc = in.readString();
		shareUrl = in.readString();
		imageUrl = in.readString();
		shareIconUrl = in.readString();

		jobType = in.readInt();
		period = in.readInt();
		startTime = in.readLong();
		endTime = in.readLong();
		shareUrlTitle = in.readString();
		headUrl = in.readString();
		weekStartText = in.readString();
		weekEndText = in.readString();
		lastWorkLabel = in.readString();
		lastWorkTimeText = in.readString();
		wording = in.readString();
		processCount = in.readInt();
		usedHours = in.readInt();
		commentId = in.readLong();
		lastWorkTime = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(summaryTitle);
		dest.writeString(shareTitle);
		dest.writeString(shareDesc);
		dest.writeString(shareUrl);
		dest.writeString(imageUrl);
		dest.writeString(shareIconUrl);

		dest.writeInt(jobType);
		dest.writeInt(period);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeString(shareUrlTitle);
		dest.writeString(headUrl);
		dest.writeString(weekStartText);
		dest.writeString(weekEndText);
		dest.writeString(lastWorkLabel);
		dest.writeString(lastWorkTimeText);
		dest.writeString(wording);
		dest.writeInt(processCount);
		dest.writeInt(usedHours);
		dest.writeLong(commentId);
		dest.writeLong(lastWorkTime);
	}

	public static final Creator<JobSummaryWxShareActivity_Param> CREATOR = new Creator<JobSummaryWxShareActivity_Param>() {
		@Override
		public JobSummaryWxShareActivity_Param createFromParcel(Parcel in) {
			return new JobSummaryWxShareActivity_Param(in);
		}

		@Override
		public JobSummaryWxShareActivity_Param[] newArray(int size) {
			return new JobSummaryWxShareActivity_Param[size];
		}
	};
}
