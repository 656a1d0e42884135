/*
 * A dialog body listing calendar event alerts above confirm and cancel buttons. bindView finds the
 * title, list and buttons, initData creates the adapter, and initView connects the adapter and the
 * click handlers to those views. setAlerts gives the events to the adapter, which makes one
 * CalEventAlertItemView per row and binds the event at its position. Each button hands the dialog
 * given to setListener to its own listener and does nothing when that listener is unset.
 */
package com.tencent.wework.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.SuperListView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.CommonDialog;
import unnamed.CalEvent;

public class CalEventAlertView extends BaseRelativeLayout {
	private SuperListView listView;
	private TextView mTitleTv;
	private AlertAdapter alertAdapter;
	private TextView confirmButton;
	private TextView cancelButton;
	private OnConfirmListener confirmListener;
	private OnCancelListener cancelListener;
	private CommonDialog mDialog;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public CalEventAlertView(Context context) {
		super(context);
	}

	/**
	 * Needs the adapter from initData. A null list is accepted and shows as empty.
	 */
	public void setAlerts(List<CalEvent> alerts) {
		alertAdapter.setData(alerts);
	}

	@Override
	public void bindView() {
		mTitleTv = (TextView) findViewById(2131304379);
		listView = (SuperListView) findViewById(2131298481);
		confirmButton = (TextView) findViewById(2131304369);
		cancelButton = (TextView) findViewById(2131304358);
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		alertAdapter = new AlertAdapter(context);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// Inflates into this view itself and returns null instead of the inflated root.
		inflater.inflate(2131494289, this);
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return null;
	}

	@Override
	public void initView() {
		listView.setAdapter(alertAdapter);
		// The item listener is read here, and setListener passes a later one to the list directly.
		listView.setOnItemClickListener(mOnItemClickListener);
		// Both button handlers read their listener and mDialog at click time, so values set later
		// through setListener are used.
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onConfirm(mDialog);
				}
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelListener != null) {
					cancelListener.onCancel(mDialog);
				}
			}
		});
	}

	/**
	 * Stores the dialog and both listeners for the button handlers. It also sets the item listener
	 * on the list at once, which needs listView to be bound already.
	 */
	public void setListener(CommonDialog dialog, OnCancelListener cancelListener, OnConfirmListener confirmListener, AdapterView.OnItemClickListener listener) {
		this.cancelListener = cancelListener;
		this.confirmListener = confirmListener;
		mDialog = dialog;
		mOnItemClickListener = listener;
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Holds the list it is given, not a copy. A null list counts as empty, and getItem returns
	 * null past the end. Every item id is 0.
	 */
	class AlertAdapter extends BaseListAdapter {
         private List<CalEvent> mDataList = null;

         public AlertAdapter(Context context) {
             super(context);
         }

         @Override
         public View createView(int position, ViewGroup parent, int type) {
        	 return new CalEventAlertItemView(mContext);
         }

         public void setData(List<CalEvent> dataList) {
             this.mDataList = dataList;
             notifyDataSetChanged();
         }
         
         @Override
         public int getCount() {
             return mDataList == null ? 0 : mDataList.size();
         }

         @Override
         public Object getItem(int position) {
             if (mDataList == null || mDataList.size() <= position) {
                 return null;
             }

             return mDataList.get(position);
         }

         @Override
         public long getItemId(int position) {
             return 0;
         }

         @Override
         public void bindView(View view, int position, int type) {
        	 
             CalEvent data = (CalEvent)getItem(position);
            
             final CalEventAlertItemView itemView = (CalEventAlertItemView) view;
             
             // A missing item leaves the reused row with whatever it showed before. Position 0
             // passes true, which hides that row's top divider.
             if (data != null) {
            	 itemView.bindData(data, position == 0);
             }
         }
     }
	

	/**
	 * Both callbacks receive the dialog passed to setListener, which is null if none was given.
	 */
	public interface OnConfirmListener {
		public void onConfirm(Dialog dialog);
	}

	public interface OnCancelListener {
		public void onCancel(Dialog dialog);
	}
}
