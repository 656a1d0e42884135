/*
 * A vertical list of mail addresses. setContacts inflates one row per address, fills its name and
 * address text, tags the row with the address object and appends it. One shared click listener
 * reads that tag back and passes it to the ContactClickListener given to setListener. Rows are
 * only appended, so a second setContacts call stacks its rows below the first.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.StringUtil;

public class MailContactView extends LinearLayout{	
	private ContactClickListener listener;
	public MailContactView(Context context) {
		super(context);
		init(context);
	}
	
	public MailContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MailContactView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	// full width, contacts stacked vertically
	private void init(Context context) {  
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * contacts must not be null; a null entry still gets a row, left with its inflated text, and
	 * its click reports a null address.
	 */
	public void setContacts(WwMail.MailAddress[] contacts) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View contactItemView = null;
		for (WwMail.MailAddress contact : contacts) {
			// Inflating with a null parent ignores the row root's layout parameters; addView then
			// gives it default LinearLayout parameters.
			contactItemView = inflater.inflate(2131494810, null);
			contactItemView.setOnClickListener(mClickListener);
			contactItemView.setTag(contact);
			if (contact != null) {
				TextView nameText = (TextView)contactItemView.findViewById(2131300719);
				TextView addressText = (TextView)contactItemView.findViewById(2131300694);
				nameText.setText(StringUtil.toSafeString(contact.name));
				addressText.setText(StringUtil.toSafeString(contact.address));
			}
			addView(contactItemView);
		}
	}
	
	private OnClickListener mClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The listener field is read at click time, so setListener works whether it is called
			// before or after setContacts.
			if (listener != null) {
				WwMail.MailAddress address = (WwMail.MailAddress)v.getTag();
				listener.onContactClick(address);
			}
			
		}
	};
	
	
	public void setListener(ContactClickListener listener) {
		this.listener = listener;
	}


	public static interface ContactClickListener {
		public void onContactClick(WwMail.MailAddress address);
	}
	
}
