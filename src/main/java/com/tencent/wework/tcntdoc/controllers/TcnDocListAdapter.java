/*
 * RecyclerView adapter that shows document items and resolves the users named on them. Each bind
 * fills the icon, title and time line, then requests any last-modifier or creator ids that are not
 * yet in mUserMap. Results are cached there, and a debounced notifyDataSetChanged on the main
 * looper redraws the rows so the time line can add the modifier's display name. Taps on a row or
 * on its more button go through onClick to the ItemClickListener. BaseItemData wraps an optional
 * protobuf item and can be parceled.
 */
package com.tencent.wework.tcntdoc.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Tcntdoc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.StringUtil;
import unnamed.DocItemViewHolder;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.DateFormatter;
import unnamed.ResourceUtil;

public
class TcnDocListAdapter extends RecyclerView.Adapter<DocItemViewHolder> implements View.OnClickListener
{

	private final LayoutInflater mLayoutInflater;
	private ItemClickListener itemClickListener;
	/**
	 * Set only by bindData and used as given, not copied; null means zero items.
	 */
	private List<BaseItemData> mArray;
	private Context mContext;
	/**
	 * Cache of resolved users keyed by remote id. Entries are only ever added in this class, never
	 * removed.
	 */
	private HashMap<Long, User> mUserMap = new HashMap<>();
	/**
	 * When true, the more button is hidden. It is read only during binding, so a change shows on
	 * each row at its next bind.
	 */
	private boolean mIsSelet = false;

	public TcnDocListAdapter(final Context mContext)
	{
		// Bound to the main looper, so the redraw runs on the UI thread whichever thread delivers
		// the user lookup result.
		this.mHandler = new Handler(Looper.getMainLooper());
		this.mContext = mContext;
		this.mLayoutInflater = LayoutInflater.from(mContext);
	}

	private Handler mHandler;

	/**
	 * Collects up to two ids, last modifier first and then creator, that are missing from mUserMap
	 * and requests them in one call. If both ids are the same uncached value, that id is added
	 * twice.
	 */
	private void fetchUsers(final BaseItemData itemData)
	{

		if (itemData == null) {
			return;
		}
		final List<Long> fetchUserId = new ArrayList<>();

		// Items without a protobuf item request nothing.
		if (itemData.qqDocItem != null)
		{
			if (!this.mUserMap.containsKey(itemData.qqDocItem.lastModifyId)) {
				fetchUserId.add(itemData.qqDocItem.lastModifyId);
			}
			if (!this.mUserMap.containsKey(itemData.qqDocItem.creatorId)) {
				fetchUserId.add(itemData.qqDocItem.creatorId);
			}

		}

		final long[] fetchIds = new long[fetchUserId.size()];

		for (int i = 0; i < fetchUserId.size(); i++) {
			fetchIds[i] = fetchUserId.get(i);
		}

		// No request is made once both users are cached. Until the reply arrives, every bind of
		// the row sends another request.
		if (fetchIds.length > 0)
		{
			final String docId = itemData.getDocId();
			IUserManager$_CC.get().getUserByIdWithScene(fetchIds,
					new UserSceneType(25, docId),
					new IGetUserByIdCallback()
					{
						@Override
						public void onResult(final int errCode, final User[] users)
						{
							if (errCode == 0) {
								if (users != null) {
									// Keyed by getRemoteId, so later lookups by lastModifyId find
									// the user.
									for (final User user : users) {
										TcnDocListAdapter.this.mUserMap.put(user.getRemoteId(), user);
									}
								}

								// Removing and then re-posting with a 300 ms delay merges replies
								// that arrive close together into one redraw. For example, three
								// replies 100 ms apart give a single notify 300 ms after the last
								// one.
								TcnDocListAdapter.this.mHandler.removeCallbacks(TcnDocListAdapter.this.mNotifyDataChangeRunnable);
								TcnDocListAdapter.this.mHandler.postDelayed(TcnDocListAdapter.this.mNotifyDataChangeRunnable, 300);
							} else {
								// Errors are only logged, with no retry here, so affected rows
								// keep showing just the date.
								Logger.e("TcnDocListAdapter", "receivers", "get user by id error", errCode);
							}
						}
					});
		}

	}

	/**
	 * A single shared instance, which is what lets removeCallbacks cancel the pending redraw.
	 */
	private Runnable mNotifyDataChangeRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					TcnDocListAdapter.this.notifyDataSetChanged();
				}
			};

	public void setItemClickListener(final ItemClickListener itemClickListener)
	{ this.itemClickListener = itemClickListener; }

	public void bindData(final List<BaseItemData> data)
	{
		this.mArray = data;
		// Redraws every row, because the whole list may have changed.
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{ return this.mArray == null ? 0 : this.mArray.size(); }

	@Override
	public int getItemViewType(final int position)
	{
		if (this.mArray == null) {
			return 0;
		}
		// Returns the item's type field. onCreateViewHolder inflates the same layout for every
		// type, so the type only reaches the click listener.
		return this.mArray.get(position).type;
	}

	@Override
	public void onBindViewHolder(final DocItemViewHolder holder, final int position)
	{
		final BaseItemData data = this.mArray.get(position);

		final ImageView ivIcon = (ImageView) holder.findView(R.id.cabn);
		{
			// Doc type 0 gets one icon, and types 1 and 2 share another. Any other type leaves the
			// image from the view's previous binding in place.
			if (data.getDocType() == 0) {
				ivIcon.setImageResource(R.drawable.ae4);
			}
			else
			{
				if (data.getDocType() == 1) {
					ivIcon.setImageResource(R.drawable.ae7);
				} else if (data.getDocType() == 2) {
					ivIcon.setImageResource(R.drawable.ae7);
				}
			}
		}
		final TextView titleTxt = (TextView) holder.findView(R.id.cabp);
		{
			titleTxt.setText(data.getTitle());
		}
		final TextView timeTxt = (TextView) holder.findView(R.id.cabm);
		{
			final String dateString = data.getTimeString();

			// Once the modifier is cached, the formatted string resource combines the date and the
			// display name. Before that, only the date shows.
			if (this.mUserMap.containsKey(data.getlastModifyId())) {
				final User user = this.mUserMap.get(data.getlastModifyId());
				timeTxt.setText(ResourceUtil.getString(R.string.ajf, dateString, user.getDisplayName()));
			} else {
				timeTxt.setText(dateString);
			}
		}
		final ImageView more = (ImageView) holder.findView(R.id.cabo);
		{
			if (!this.mIsSelet)
			{
				more.setVisibility(View.VISIBLE);
				// The holder tag lets onClick recover the row position from the button.
				more.setTag(holder);
				more.setOnClickListener(this);
			}
			else
			{
				more.setVisibility(View.GONE);
			}
		}

		// Runs after the row is filled, so the first draw shows the plain date and a later redraw
		// adds the name.
		this.fetchUsers(data);

	}

	@Override
	public void onClick(final View v)
	{
		// Both the row and the more button carry the holder as their tag, so this one handler
		// serves both. The view id tells them apart.
		final Object holder = v.getTag();

		if (holder instanceof DocItemViewHolder)
		{
			final int pos = ((DocItemViewHolder) holder).getAdapterPosition();
			// getAdapterPosition is negative once the holder no longer has an adapter position, so
			// such taps are dropped.
			if (this.itemClickListener != null && pos >= 0) {
				final int itemType = this.mArray.get(pos).type;
				final boolean isOpMore = v.getId() == R.id.cabo;
				this.itemClickListener.onItemClick(itemType, pos, isOpMore, v, this.mArray.get(pos));
			}

		}

	}

	@Override
	public DocItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		final View itemView = this.mLayoutInflater.inflate(R.layout.auc, parent, false);
		final DocItemViewHolder holder = new DocItemViewHolder(itemView);
		// Tagging the row with its holder is what lets onClick find the position.
		itemView.setTag(holder);
		itemView.setOnClickListener(this);
		return holder;
	}

	public void setIsSelect(final boolean isSelet)
	{
		this.mIsSelet = isSelet;
	}

	public interface ItemClickListener
	{

		/**
		 * isOpMore is true when the tap came from the more button rather than the row itself.
		 */
		void onItemClick(final int type, int position, boolean isOpMore, View view, BaseItemData itemData);

	}

	/**
	 * One list entry: a type, title and detail strings, and an optional protobuf item. Each getter
	 * prefers the protobuf item's field and falls back to a default when the item is null.
	 */
	public static class BaseItemData implements Parcelable
	{

		public static final Parcelable.Creator<BaseItemData> CREATOR = new Parcelable.Creator<BaseItemData>()
		{

			@Override
			public BaseItemData createFromParcel(final Parcel in)
			{ return new BaseItemData(in); }

			@Override
			public BaseItemData[] newArray(final int size)
			{ return new BaseItemData[size]; }

		};
		public int type = 0;
		public Tcntdoc.QQDocItem qqDocItem;
		public String title = "";
		public String detail = "";

		public BaseItemData()
		{
		}

		protected BaseItemData(final Parcel in)
		{
			super();
			// Read order matches writeToParcel: int, string, string, then the protobuf item
			// through ProtobufUtil.
			this.type = in.readInt();
			this.title = in.readString();
			this.detail = in.readString();
			this.qqDocItem = ProtobufUtil.readObject(in, Tcntdoc.QQDocItem.class);
		}

		@Override
		public int describeContents()
		{ return 0; }

		@Override
		public void writeToParcel(final Parcel dest, final int flags)
		{
			dest.writeInt(this.type);
			dest.writeString(this.title);
			dest.writeString(this.detail);
			ProtobufUtil.writeObject(dest, this.qqDocItem);
		}

		public String getTitle()
		{
			if (this.qqDocItem != null) {
				// Overwrites the stored title with the decoded protobuf title on every call, so a
				// title set directly lasts only while there is no protobuf item.
				this.title = StringUtil.decode(this.qqDocItem.title);
			}
			return this.title;
		}

		public String getTimeString()
		{
			if (this.qqDocItem != null) {
				// updatetimestamp is in seconds. The L suffix keeps the multiplication in long
				// arithmetic, so 1,000 s becomes 1,000,000 ms without int overflow.
				return DateFormatter.formatTime(this.qqDocItem.updatetimestamp * 1000L, false, true);
			}
			return "";
		}

		public String getDocId()
		{
			if (this.qqDocItem != null) {
				return StringUtil.decode(this.qqDocItem.docid);
			}

			return "";
		}

		public int getDocType()
		{
			if (this.qqDocItem != null) {
				return this.qqDocItem.doctype;
			}

			return 0;
		}

		public long getlastModifyId()
		{
			if (this.qqDocItem != null) {
				return this.qqDocItem.lastModifyId;
			}
			// With no protobuf item this returns 0, and the adapter then looks up id 0 in its user
			// cache.
			return 0L;
		}

		public long getCreatorId()
		{
			if (this.qqDocItem != null) {
				return this.qqDocItem.creatorId;
			}
			return 0L;
		}

		public boolean isCreator()
		{
			if (this.qqDocItem != null) {
				return this.qqDocItem.iscreator;
			}
			return false;
		}

	}

}
