/*
 * Carries the options for opening the contact list screen through an Android Parcel. The
 * constructor that reads a Parcel must read the fields in exactly the order writeToParcel writes
 * them, because a Parcel stores no field names.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactListActivity_Params implements Parcelable {
	public int mode = 0;
	public int scene = 0;
	public boolean multiSelect = false;
	public int fromType = 0;
	public int maxCount = 0;		
	/** Which part of the opening screen it came from. */
	public int fromSubType = 0;

	public ContactListActivity_Params() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// The order of these writes is the wire format. A new field must go in the same slot here
		// and in the Parcel constructor, or every value after it is read shifted.
		dest.writeInt(this.mode);
		dest.writeInt(this.scene);
		dest.writeByte((byte) (this.multiSelect ? 1 : 0));
		dest.writeInt(this.fromType);
		dest.writeInt(this.maxCount);		
		dest.writeInt(this.fromSubType);

	}

	protected ContactListActivity_Params(Parcel parcel) {
		this.mode = parcel.readInt();
		this.scene = parcel.readInt();
		this.multiSelect = parcel.readByte() != 0;
		this.fromType = parcel.readInt();
		this.maxCount = parcel.readInt();		
		this.fromSubType = parcel.readInt();

	}


    public static final Creator<ContactListActivity_Params> CREATOR = new Creator<ContactListActivity_Params>() {

        @Override
        public ContactListActivity_Params createFromParcel(Parcel source) {
            return new ContactListActivity_Params(source);
        }

        @Override
        public ContactListActivity_Params[] newArray(int size) {
            return new ContactListActivity_Params[size];
        }
    };
}
