/*
 * Binds a list of friend items to rows built on SearchItemHolder, giving each row a header,
 * avatar, name, right button, detail icon and divider. The right button has three states, checked
 * in order: added when the engine reports the friend both joined and invited, a follow-up state
 * for the row at selectedPosition, and otherwise an apply state. Pressing apply moves that row
 * into the follow-up state, widens its button, redraws the list and reports action 1; pressing the
 * follow-up button reports action 2. setIndexTitles and findPositionByKey map an index-bar letter
 * to the first row of its section.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.foundation.model.pb.GrandLogin;

import java.util.List;
import java.util.Map;

import unnamed.AnimatorUtil;
import unnamed.BaseListAdapter;
import unnamed.ContactEntry;
import unnamed.FriendAddWxEngine;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SearchItemHolder;
import unnamed.StringUtil;

class WechatFriendListAdapter extends BaseListAdapter<IWechatFriendItem> {
    private List<IWechatFriendItem> dataList = null;
    private int enterType;
    protected String[] filterKeys;
    private String[] indexTitles;
    Map<Long, GrandLogin.CorpBriefInfo> corpInfoMap = null;
    private Map<String, ContactEntry> contactInfoMap = null;
    /**
     * updateData turns this on when any item is not valid; nothing shown here turns it off.
     */
    private boolean hasInvalidItem = false;
    private OnFriendItemActionListener listener = null;
    /**
     * Switches bindHeaderTitle from section-key headers to per-item titles.
     */
    private boolean searchMode = false;
    /**
     * Position of the row in the follow-up state; -1 means none.
     */
    private int selectedPosition = -1;
    private String selectedContactKey = "";

    /**
     * Section keys are compared case-sensitively. For example, keys A, A, B put headers on rows 0
     * and 2.
     */
    static boolean isNewGroup(IWechatFriendItem previousItem, IWechatFriendItem currentItem) {
        if (currentItem == null) {
            return false;
        }
        if (previousItem == null || previousItem.getSectionKey() == null) {
            return true;
        }
        if (previousItem.getSectionKey().equals(currentItem.getSectionKey())) {
            return false;
        }
        return true;
    }

    public interface OnFriendItemActionListener {
        // action is 1 after the add button was pressed, 2 after the follow-up button was pressed
        void onFriendItemAction(int position, int action, IWechatFriendItem item);
    }

    public WechatFriendListAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int index, ViewGroup parent, int type) {
        View convertView = LayoutInflater.from(this.mContext).inflate(2131494458, null);
        convertView.setTag(new SearchItemHolder(convertView));
        return convertView;
    }

    public void setListener(OnFriendItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so later changes to it appear on the next redraw; invalid items
     * are logged with their type and id.
     */
    public void updateData(List<IWechatFriendItem> list) {
        Logger.d("WechatFriendListAdapter", "updateData", "contactList", ResourceUtil.sizeOf(list));
        this.dataList = list;
        if (!ResourceUtil.isEmpty(this.dataList)) {
            StringBuffer sBuffer = new StringBuffer();
            for (IWechatFriendItem iItem : this.dataList) {
                if (iItem != null && !iItem.isValid()) {
                    this.hasInvalidItem = true;
                    sBuffer.append(" getItemRawType:");
                    sBuffer.append(iItem.getType());
                    sBuffer.append(" getItemId:");
                    sBuffer.append(iItem.getItemId());
                }
            }
            Logger.d("WechatFriendListAdapter", "updateData", sBuffer);
        }
        notifyDataSetChanged();
    }

    public int getEnterType() {
        return this.enterType;
    }

    @Override
    public int getCount() {
        if (this.dataList != null) {
            return this.dataList.size();
        }
        return 0;
    }

    /**
     * Returns null for a negative index, an index past the end, or no list, so callers can probe
     * neighbouring rows without bounds checks.
     */
    public IWechatFriendItem getItemAt(int index) {
        if (index < 0 || this.dataList == null || index >= this.dataList.size()) {
            return null;
        }
        if (this.dataList != null) {
            return this.dataList.get(index);
        }
        return null;
    }

    public Object getItem(int index) {
        return getItemAt(index);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Marks the row as selected by position and key, switches its button to the follow-up text and
     * mode, and starts the widening. The new listener sends action 2 on later clicks.
     */
    public void applyAddingState(final IWechatFriendItem item, final int position, final SearchItemHolder holder) {
        this.selectedPosition = position;
        this.selectedContactKey = item.getExtraContactKey();
        holder.setRightText(ResourceUtil.getString(2131827408));
        holder.setRightFastMode();
        animateWidth(holder);
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (WechatFriendListAdapter.this.listener != null) {
                    WechatFriendListAdapter.this.listener.onFriendItemAction(position, 2, item);
                }
            }
        });
    }

    /**
     * A null key returns 0, and so does a key matched nowhere. For example, with titles A, B, C
     * and rows only in sections A and C, key "B" returns the first C row. A key that is not an
     * index title is matched directly against the rows' section keys.
     */
    public int findPositionByKey(String key) {
        if (key == null) {
            return 0;
        }
        // A letter with no rows goes to the next letter of the index that has some.
        int at = indexOf(this.indexTitles, key);
        if (at >= 0) {
            for (int i = at; i < this.indexTitles.length; i++) {
                for (int index = 0; index < getCount(); index++) {
                    IWechatFriendItem item = getItemAt(index);
                    if (item != null && this.indexTitles[i].equalsIgnoreCase(item.getSectionKey())) {
                        return index;
                    }
                }
            }
        }
        for (int index = 0; index < getCount(); index++) {
            IWechatFriendItem contactItem = getItemAt(index);
            if (contactItem != null && key.equalsIgnoreCase(contactItem.getSectionKey())) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public void bindView(View convertView, int adapterIndex, int sectionIndex) {
        SearchItemHolder holder;
        if (!(convertView.getTag() instanceof SearchItemHolder)) {
            Logger.warn("WechatFriendListAdapter", "bindView", "invalid view Tag");
        }
        // The holder is reset before the null-item check, so even a row with no item gets its
        // holder reset.
        holder = (SearchItemHolder) convertView.getTag();
        holder.reset();
        IWechatFriendItem item = getItemAt(adapterIndex);
        if (item == null) {
            return;
        }
        bindHeaderTitle(item, adapterIndex, holder);
        bindAvatar(item, holder);
        bindContentText(item, holder);
        bindSubDesc(item, holder);
        bindLeftSubDesc(item, holder);
        updateRootBackground(item, holder);
        bindRightButton(item, adapterIndex, holder);
        updateRightDetailIcon(item, adapterIndex, holder);
        bindDivider(item, adapterIndex, holder);
        updateDivider(item, adapterIndex, holder);
    }

    /**
     * Rows get one divider height when filter keys are set and another when they are not.
     */
    protected int getDividerHeight(boolean hasKeyword) {
        if (hasKeyword) {
            return ResourceUtil.getDimensionPixelSize(2131166116);
        }
        return ResourceUtil.getDimensionPixelSize(2131166095);
    }

    /** The letters of the index bar, in their order. */
    public void setIndexTitles(String[] indexTitles) {
        this.indexTitles = indexTitles;
    }

    /**
     * Returns the case-insensitive position of key in titles, or -1 when titles is null or does
     * not contain it.
     */
    private static int indexOf(String[] titles, String key) {
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                if (key.equalsIgnoreCase(titles[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setFilterKeys(String[] filterKeys) {
        this.filterKeys = filterKeys;
    }

    public void setSelectedContactKey(String selectedContactKey) {
        this.selectedContactKey = selectedContactKey;
    }

    /**
     * Outside search mode, a row gets a header only when it starts a new section, judged against
     * the previous row. In search mode every row except the type 4 row with id -200011 uses its
     * own title as the header.
     */
    private String bindHeaderTitle(IWechatFriendItem currentItem, int adapterIndex, SearchItemHolder holder) {
        IWechatFriendItem sectionItem = null;
        String headerTitle = null;
        if (adapterIndex > 0) {
            try {
                sectionItem = getItemAt(adapterIndex - 1);
            } catch (Exception e) {
            }
        }
        try {
            getItemAt(adapterIndex + 1);
        } catch (Exception e) {
        }
        if (!this.searchMode) {
            if (isNewGroup(sectionItem, currentItem)) {
                headerTitle = currentItem.getSectionKey();
            }
        } else if (currentItem.getType() != 4 || currentItem.getItemId() != -200011) {
            headerTitle = currentItem.getTitle();
            if (!(this.searchMode || adapterIndex != 0 || currentItem.getFriendType() == 5)) {
                headerTitle = " ";
            }
        }
        holder.setHeaderTitleTv(headerTitle);
        return headerTitle;
    }

    /**
     * Rows of type 4 with id -200008 or -200011 show the item's default image; every other row
     * loads its contact from getAvatarUrl.
     */
    private String bindAvatar(IWechatFriendItem item, SearchItemHolder holder) {
        if (item.getType() != 4 || (item.getItemId() != -200008 && item.getItemId() != -200011)) {
            String contactKey = item.getAvatarUrl();
            holder.photoView.setContact(contactKey);
            return contactKey;
        }
        holder.photoView.setImage(null, item.getDefaultImage(), null);
        return null;
    }

    private CharSequence bindContentText(IWechatFriendItem item, SearchItemHolder holder) {
        CharSequence name = FriendAddWxEngine.getInstance().getDisplayName(item, null);
        holder.contentView.setText(name);
        return name;
    }

    /**
     * desc is fixed at "", so this view is always hidden.
     */
    private String bindSubDesc(IWechatFriendItem item, SearchItemHolder holder) {
        String desc = "";
        holder.subDescView.setText(desc);
        holder.subDescView.setVisibility(StringUtil.isEmpty(desc) ? View.GONE : View.VISIBLE);
        return desc;
    }

    /**
     * desc is fixed at "", so this view is always hidden.
     */
    private String bindLeftSubDesc(IWechatFriendItem item, SearchItemHolder holder) {
        String desc = "";
        holder.setLeftSubDescTv(desc);
        holder.leftSubDescView.setVisibility(StringUtil.isEmpty(desc) ? View.GONE : View.VISIBLE);
        return desc;
    }

    /**
     * The states are checked in this order, so a friend who joined and was invited shows as added
     * even at selectedPosition.
     */
    private void bindRightButton(final IWechatFriendItem item, final int position, final SearchItemHolder holder) {
        if (FriendAddWxEngine.getInstance().isWechatFriendJoinedCorp(item.getExtraContactKey())
                && FriendAddWxEngine.getInstance().isWechatFriendInvited(item.getExtraContactKey())) {
            holder.setRightText(ResourceUtil.getString(2131827410));
            holder.setRightAddedMode();
            holder.rightButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clearing the key always happens; selectedPosition is reset to -1 and the
                    // list redrawn only when it is above 0.
                    WechatFriendListAdapter.this.selectedContactKey = null;
                    if (WechatFriendListAdapter.this.selectedPosition > 0) {
                        WechatFriendListAdapter.this.selectedPosition = -1;
                        WechatFriendListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        } else if (position == this.selectedPosition) {
            holder.setRightText(ResourceUtil.getString(2131827408));
            holder.setRightFastMode();
            holder.rightButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (WechatFriendListAdapter.this.listener != null) {
                        WechatFriendListAdapter.this.listener.onFriendItemAction(position, 2, item);
                    }
                }
            });
        } else {
            holder.setRightText(ResourceUtil.getString(2131827407));
            holder.setRightAddApplyMode();
            ViewGroup.LayoutParams params = holder.rightButton.getLayoutParams();
            // This undoes the fixed width animateWidth may have left on this
            // recycled button.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.rightButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // applyAddingState runs before the redraw, so the rebind finds position equal
                    // to selectedPosition and keeps the follow-up state; the listener then gets
                    // action 1.
                    WechatFriendListAdapter.this.applyAddingState(item, position, holder);
                    WechatFriendListAdapter.this.notifyDataSetChanged();
                    if (WechatFriendListAdapter.this.listener != null) {
                        WechatFriendListAdapter.this.listener.onFriendItemAction(position, 1, item);
                    }
                }
            });
        }
    }

    private void bindDivider(IWechatFriendItem item, int position, SearchItemHolder holder) {
        holder.setDividerBottom(true, 0);
    }

    private void updateDivider(IWechatFriendItem item, int position, SearchItemHolder holder) {
        holder.setDividerHeight(getDividerHeight(!ResourceUtil.isArrayEmpty(this.filterKeys)));
    }

    private void updateRootBackground(IWechatFriendItem item, SearchItemHolder holder) {
        // Only rows of friend type 5 or 7, or of type 1 when getEnterType is 2, get a background,
        // which isValid chooses.
        if (item.getFriendType() == 5 || item.getFriendType() == 7 || (item.getFriendType() == 1 && getEnterType() == 2)) {
            Logger.d("WechatFriendListAdapter", "updateRootView", "getFriendType", Integer.valueOf(item.getFriendType()), "getEnterType", Integer.valueOf(getEnterType()));
            if (!item.isValid()) {
                holder.rootView.setBackgroundResource(2131231828);
            } else {
                holder.rootView.setBackgroundResource(2131231825);
            }
        }
    }

    private void updateRightDetailIcon(IWechatFriendItem item, int position, SearchItemHolder holder) {
        // The icon is set on every bind, shown for the type 4 row with id -200011 and hidden
        // otherwise, so a recycled row drops it.
        if (item.getType() == 4 && item.getItemId() == -200011) {
            holder.setRightDetailIconVisible(true);
        } else {
            holder.setRightDetailIconVisible(false);
        }
    }

    /**
     * Gives animateWidth a getWidth and setWidth pair for the "width" property it animates;
     * setWidth writes the layout width and then requests layout so the change is applied.
     */
    static class ViewWrapper {
        private TextView mTarget;

        public ViewWrapper(TextView target) {
            this.mTarget = target;
        }

        public int getWidth() {
            return this.mTarget.getWidth();
        }

        public float getAlpha() {
            return this.mTarget.getAlpha();
        }

        public void setWidth(int value) {
            this.mTarget.getLayoutParams().width = value;
            this.mTarget.requestLayout();
        }

        public void setAlpha(float value) {
            this.mTarget.setAlpha(value);
        }

        /**
         * Takes a color resource id and resolves it through ResourceUtil.
         */
        public void setTextColor(int color) {
            this.mTarget.setTextColor(ResourceUtil.getColor(color));
        }
    }

    /**
     * Targets 2.5 times the current width over 200 ms; for example, 80 px grows to 200 px. A
     * button not yet laid out has width 0, so its target is also 0. Failures are only logged.
     */
    private void animateWidth(SearchItemHolder holder) {
        ViewWrapper wrapper = new ViewWrapper(holder.rightButton);
        int endWidth = Math.round(((float) holder.rightButton.getWidth()) * 2.5f);
        try {
            AnimatorUtil.ofInt(wrapper, "width", new int[]{endWidth}).setDuration(200L).start();
        } catch (Exception e) {
            Logger.warn("WechatFriendListAdapter", e);
        }
    }

    /**
     * Takes effect on the next bind; this does not redraw the list.
     */
    public void updateSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    /**
     * Takes effect on the next bind; pass -1 to clear the follow-up state.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
