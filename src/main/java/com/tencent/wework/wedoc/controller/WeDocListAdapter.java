/*
 * Turns a list of BaseItemData rows into RecyclerView rows, each showing an icon chosen by doc
 * type, a title and a time line that may include the creator's display name. Binding a row starts
 * a lookup for its creator, and the result is cached in mUserMap by remote id. Each successful
 * lookup schedules a delayed full refresh on the main thread, so rows rebind with the name. Row
 * clicks, long clicks and menu icon clicks are mapped back to a position through the holder tag
 * and passed to the OnItemClickListener. BaseItemData writes its fields to a parcel in a fixed
 * order, and its parcel constructor reads them back in that order.
 */
package com.tencent.wework.wedoc.controller;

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

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Tcntdoc.QQDocItem;
import com.tencent.wework.wedoc.model.api.IDocUtil;
import com.tencent.wework.wedoc.model.api.IDocUtilManager;
import com.tencent.wework.wedoc.utils.DocUtilFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConfigFactory;
import unnamed.DateFormatter;
import unnamed.DebugFlags;
import unnamed.DocItemViewHolder;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.StringUtil;
import unnamed.ThemeResourceManager;

/**
 * Acts as the click and long-click listener for every row and menu icon, and as an IDocUtilManager
 * that hands out the shared doc util.
 */
public class WeDocListAdapter extends RecyclerView.Adapter<DocItemViewHolder> implements View.OnClickListener, View.OnLongClickListener, IDocUtilManager<IDocUtil>
{
    private static final String TAG = "TcnDocListAdapter";
    /**
     * These values go in BaseItemData.type, which getItemViewType returns as is; new items default
     * to TYPE_DEFAULT.
     */
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_DEFAULT = 0;

    /**
     * Holds the caller's list by reference as set in bindData, so changes the caller makes later
     * appear only after a notify.
     */
    private List<BaseItemData> mArray;
    private Context mContext;
    /**
     * When true, onBindViewHolder hides the menu icon; setIsSelect does not rebind by itself.
     */
    private boolean mIsSelet;
    private OnItemClickListener mItemClickListener;
    private final LayoutInflater mLayoutInflater;

    /**
     * Bound to the main looper, so the delayed refresh runs on the UI thread whatever thread the
     * user callback runs on.
     */
    private Handler mHandler;

    /**
     * Maps creator remote id to User; only lookup callbacks fill it, nothing here clears it, and
     * bind reads it to build the time line.
     */
    protected HashMap<Long, User> mUserMap;

    /**
     * A single shared instance, so removeCallbacks can cancel a pending refresh before a new one
     * is posted.
     */
    private Runnable mNotifyDataChangeRunnable;

    /**
     * 0 sends the time line through setTimeStringForAllType; any other value uses the inline
     * branch in onBindViewHolder.
     */
    private int mSortType;

    public WeDocListAdapter(Context context)
    {
        mUserMap = new HashMap<Long, User>();
        mIsSelet = false;
        // Starts from the saved tab preference, or 0 when the preference is absent.
        mSortType = ConfigFactory.getInstance().getPreferences().getInt("we_doc_list_tab_selected",0);
        mHandler = new Handler(Looper.getMainLooper());
        mNotifyDataChangeRunnable = new Runnable() {
            @Override
            public void run() {
                WeDocListAdapter.this.notifyDataSetChanged();
            }
        };
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Requests one item's creator only when it is not cached yet. A null item, a null doc item or
     * a cached creator leaves the array empty and sends no request. A request that is still
     * pending is not in the map, so binding the row again sends another one.
     */
    private void refreshUsreMap(BaseItemData itemData) {
        if (itemData == null) {
            return;
        }
        List userIds = new ArrayList();
        if ((itemData.qqDocItem != null) && (!this.mUserMap.containsKey(Long.valueOf(itemData.qqDocItem.creatorId)))) {
            userIds.add(Long.valueOf(itemData.qqDocItem.creatorId));
        }
        // Copies the boxed ids into the primitive array the user manager takes; this holds at most
        // one id.
        long[] userIdArray = new long[userIds.size()];
        for (int i = 0; i < userIds.size(); i++) {
            userIdArray[i] = ((Long)userIds.get(i)).longValue();
        }
        if (userIdArray.length > 0) {
            String property = itemData.getDocId();
            IUserManager.get().getUserByIdWithScene(userIdArray, new UserSceneType(25, property), new IGetUserByIdCallback()
            {
                public void onResult(int retCode, User[] users)
                {
                    // Only retCode 0 counts as success; any other code is logged and no refresh is
                    // scheduled.
                    if (retCode == 0)
                    {
                        if (users != null)
                        {
                            User[] userArray = users;
                            int count = userArray.length;
                            int index = 0;
                            while (index < count)
                            {
                                User user = userArray[index];
                                // Keyed by remote id so that bind finds the user under the item's
                                // creatorId.
                                WeDocListAdapter.this.mUserMap.put(user.getRemoteId(), user);
                                index++;
                            }
                        }
                        // Coalesce refreshes when several user lookups finish close together
                        WeDocListAdapter.this.mHandler.removeCallbacks(WeDocListAdapter.this.mNotifyDataChangeRunnable);
                        // Each success moves the refresh 300 ms later; for example, three results
                        // arriving 100 ms apart give a single notifyDataSetChanged about 300 ms
                        // after the last.
                        WeDocListAdapter.this.mHandler.postDelayed(WeDocListAdapter.this.mNotifyDataChangeRunnable, 300L);
                        return;
                    }
                    Logger.e("TcnDocListAdapter", new Object[] { "receivers", "get user by id error", Integer.valueOf(retCode) });
                }
            });
        }
    }

    /**
     * Replaces the whole list and rebinds every row; passing null makes getItemCount return zero.
     */
    public void bindData(List<BaseItemData> data)
    {
        this.mArray = data;
        notifyDataSetChanged();
    }

    /**
     * discId is not used; every call returns the factory's doc util.
     */
    @Override
    public IDocUtil getDocUtil(String discId) {
        return DocUtilFactory.getWeDocUtil();
    }

    public int getItemCount() {
        if (this.mArray == null) {
            return 0;
        }
        return this.mArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.mArray == null) {
            return 0;
        }
        // For example, an item whose type is 1 reports TYPE_CUSTOM.
        return this.mArray.get(position).type;
    }

    @Override
    public void onBindViewHolder(DocItemViewHolder holder, final int position) {
        // Steps in order: optional URL prefetch, icon, title, time line, menu icon, then the
        // creator lookup, so a missing name only arrives with a later rebind.
        WeDocListAdapter.BaseItemData itemData = this.mArray.get(position);
        if (DebugFlags.enablePrefetchDocUrl) {
            Logger.d("TcnDocListAdapter", new Object[] { "preFetchDocRealUrl doc list, doc id:", StringUtil.bytesToString(itemData.qqDocItem.docid) });
            preFetchData("", StringUtil.bytesToString(itemData.qqDocItem.docid));
        }
        ImageView iconView = (ImageView)holder.findView(2131298854);
        // Doc types 1 and 2 use the same icon; any other type leaves whatever image the recycled
        // view already had.
        if (itemData.getDocType() == 0) {
            iconView.setImageResource(2131236259);
        } else if (itemData.getDocType() == 1) {
            iconView.setImageResource(2131236263);
        } else if (itemData.getDocType() == 2) {
            iconView.setImageResource(2131236263);
        }
        ((TextView)holder.findView(2131298856)).setText(itemData.getTitle());
        TextView textview = (TextView)holder.findView(2131298853);
        // If the creator is cached, the line is a formatted string of display name and time; if
        // not, it is the time alone.
        if (this.mSortType == 0) {
            setTimeStringForAllType(itemData, textview);
        } else {
            String timeString = itemData.getTimeString();
            if (this.mUserMap.containsKey(Long.valueOf(itemData.getCreatorId()))) {
                textview.setText(ResourceUtil.getString(2131833839, new Object[] { this.mUserMap.get(Long.valueOf(itemData.getCreatorId())).getDisplayName(), timeString }));
            } else {
                textview.setText(timeString);
            }
        }
        final ImageView menuIcon = (ImageView)holder.findView(2131298855);
        menuIcon.setImageDrawable(ThemeResourceManager.instance.getDrawable(mContext, 2131234298));
        if (!this.mIsSelet) {
            menuIcon.setVisibility(View.VISIBLE);
            // The holder stored as the tag lets onClick find the row's adapter position from the
            // icon.
            menuIcon.setTag(holder);
            menuIcon.setOnClickListener(this);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
        // This runs after the row is filled, so the first bind with an uncached creator shows only
        // the time.
        refreshUsreMap(itemData);
    }

    public void onClick(View view)
    {
        // The row view and its menu icon both carry the holder as their tag, so this one handler
        // serves both, and the view id tells them apart.
        Object tag = view.getTag();
        if ((tag instanceof DocItemViewHolder))
        {
            // getAdapterPosition returns -1 while the holder's position is pending or after
            // removal. The position >= 0 check drops such clicks.
            int position = ((RecyclerView.ViewHolder)tag).getAdapterPosition();
            if ((this.mItemClickListener != null) && (position >= 0))
            {
                BaseItemData itemData = this.mArray.get(position);
                OnItemClickListener listener = this.mItemClickListener;
                int type = itemData.type;
                boolean clickOnIcon;
                if (view.getId() == 2131298855) {
                    clickOnIcon = true;
                } else {
                    clickOnIcon = false;
                }
                // For example, tapping the icon on row 3 calls onItemClick(item.type, 3, true,
                // icon, item).
                listener.onItemClick(type, position, clickOnIcon, view, this.mArray.get(position));
            }
        }
    }

    public DocItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the background comes from the theme manager
        // with a fixed color resource.
        View view = mLayoutInflater.inflate(2131495792, parent, false);
        view.setBackground(ThemeResourceManager.instance.createBackground(this.mContext, ResourceUtil.getColor(2131099650)));
        DocItemViewHolder holder = new DocItemViewHolder(view);
        // Tagging the row itself lets onClick and onLongClick map the row view back to its holder.
        holder.itemView.setTag(holder);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    /**
     * Always returns true, so the long press is consumed even with no listener or a position of
     * -1, and no normal click follows from the same press.
     */
    public boolean onLongClick(View view)
    {
        Object tag = view.getTag();
        if ((tag instanceof DocItemViewHolder))
        {
            int i = ((RecyclerView.ViewHolder)tag).getAdapterPosition();
            if ((this.mItemClickListener != null) && (i >= 0))
            {
                // The third argument is always true here.
                this.mItemClickListener.onItemLongClick(this.mArray.get(i).type, i, true, view, this.mArray.get(i));
            }
        }
        return true;
    }

    /**
     * Passes straight to the doc util from getDocUtil; bind calls it with the doc id decoded from
     * the item.
     */
    protected void preFetchData(String url, String docId) {
        getDocUtil((String)null).preFetchDocRealUrl(url, docId);
    }

    /**
     * Takes effect on the next bind only; visible rows change after a notify.
     */
    public void setIsSelect(boolean value)
    {
        mIsSelet = value;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mItemClickListener = listener;
    }

    /**
     * Like setIsSelect, this only affects rows bound afterwards.
     */
    public void setSortType(int value) {
        mSortType = value;
    }

    /**
     * Shows name and time through the formatted resource when the creator is cached, otherwise the
     * time alone; a null doc item gives creator id 0.
     */
    protected void setTimeStringForAllType(BaseItemData item, TextView tv) {
        String tempStr = item.getTimeString();
        if (this.mUserMap.containsKey(Long.valueOf(item.getCreatorId())))
            tv.setText(ResourceUtil.getString(2131833839, new Object[] { this.mUserMap.get(Long.valueOf(item.getCreatorId())).getDisplayName(), tempStr }));
        else
            tv.setText(tempStr);
    }

    /**
     * One list row: a type, a title and a detail, plus an optional doc item message; each getter
     * reads the message and returns a default when it is null.
     */
    public static class BaseItemData implements Parcelable {
        public static final Parcelable.Creator<BaseItemData> CREATOR = new Parcelable.Creator<BaseItemData>()
        {
            public BaseItemData createFromParcel(Parcel parcel)
            {
                return new BaseItemData(parcel);
            }

            public BaseItemData[] newArray(int size)
            {
                return new BaseItemData[size];
            }
        };
        public String detail;
        public QQDocItem qqDocItem;
        public String title;
        public int type;

        public BaseItemData()
        {
            this.type = 0;
            this.title = "";
            this.detail = "";
        }

        /**
         * Reads in the same order writeToParcel writes: type, title, detail, then the doc item;
         * the defaults set first are overwritten.
         */
        protected BaseItemData(Parcel parcel)
        {
            this.type = 0;
            this.title = "";
            this.detail = "";
            this.type = parcel.readInt();
            this.title = parcel.readString();
            this.detail = parcel.readString();
            this.qqDocItem = ProtobufUtil.readMessage(parcel, QQDocItem.class);
        }

        public int describeContents()
        {
            return 0;
        }

        /**
         * Returns 0 without a doc item, and that id is then used as the map key.
         */
        public long getCreatorId() {
            if (this.qqDocItem != null)
                return this.qqDocItem.creatorId;
            return 0L;
        }

        public String getDocId() {
            if (this.qqDocItem != null) {
                return StringUtil.bytesToString(this.qqDocItem.docid);
            }
            return "";
        }

        public int getDocType() {
            if (this.qqDocItem != null) {
                return this.qqDocItem.doctype;
            }
            return 0;
        }

        public String getTimeString() {
            if (this.qqDocItem != null) {
                // The stored timestamp is in seconds and is scaled to milliseconds; for example,
                // 120 becomes 120000 before formatting.
                return DateFormatter.formatTime(1000L * this.qqDocItem.updatetimestamp, false, true);
            }
            return "";
        }

        public String getTimeStringForBrowse() {
            if (this.qqDocItem != null) {
                // Same as getTimeString, but uses the open timestamp instead of the update
                // timestamp.
                return DateFormatter.formatTime(1000L * this.qqDocItem.opents, false, true);
            }
            return "";
        }

        public String getTitle() {
            if (this.qqDocItem != null) {
                // Overwrites the title field with the decoded doc title, so a later parcel write
                // carries the decoded value.
                this.title = StringUtil.bytesToString(this.qqDocItem.title);
                return this.title;
            }
            return this.title;
        }

        public long getlastModifyId() {
            if (this.qqDocItem != null) {
                return this.qqDocItem.lastModifyId;
            }
            return 0L;
        }

        public boolean isCreator() {
            if (this.qqDocItem != null) {
                return this.qqDocItem.iscreator;
            }
            return false;
        }

        /**
         * The write order must match the parcel constructor; changing one without the other
         * misreads every field after the change.
         */
        public void writeToParcel(Parcel parcel, int flags)
        {
            parcel.writeInt(this.type);
            parcel.writeString(this.title);
            parcel.writeString(this.detail);
            ProtobufUtil.writeMessage(parcel, this.qqDocItem);
        }
    }

    /**
     * The type and the data both come from the same item; the position is an adapter position
     * already checked to be non-negative.
     */
    public static abstract interface OnItemClickListener
    {
        public abstract void onItemClick(int type, int position, boolean clickOnIcon, View view, BaseItemData data);

        public abstract void onItemLongClick(int type, int pos, boolean longClick, View view, BaseItemData data);
    }
}
