/*
 * Parcelable holder of list-screen options: a selection-mode flag, the conversation being selected
 * for, and whether items are selectable. Booleans travel as single bytes.
 */
package com.tencent.wework.tcntdoc.api;

import android.os.Parcel;
import android.os.Parcelable;

public
class TcnDocListActivity_Params implements Parcelable
{

	public boolean isSelect = false;
	public long selectConversationId = 0;
	public boolean isSelectable  = false;
	public TcnDocListActivity_Params() {
		super();
	}
	protected TcnDocListActivity_Params(final Parcel in)
	{
		super();

		// Fields must be read in the order writeToParcel writes them (byte, long, byte). Changing
		// one side without the other misreads every field after the change. Any nonzero byte reads
		// as true.
		this.isSelect = in.readByte() != 0;
		this.selectConversationId = in.readLong();
		this.isSelectable = in.readByte() != 0;
	}

	@Override
	public int describeContents()
	{ return 0; }

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		// Each flag is written as the byte 1 or 0; the constructor reads them back in this order.
		dest.writeByte((byte) (this.isSelect ? 1 : 0));
		dest.writeLong(this.selectConversationId);
		dest.writeByte((byte) (this.isSelectable  ? 1 : 0));
	}

	public static final Parcelable.Creator<TcnDocListActivity_Params> CREATOR = new Parcelable.Creator<TcnDocListActivity_Params>()
	{

		@Override
		public TcnDocListActivity_Params createFromParcel(final Parcel in)
		{ return new TcnDocListActivity_Params(in); }

		@Override
		public TcnDocListActivity_Params[] newArray(final int size)
		{ return new TcnDocListActivity_Params[size]; }

	};

}
