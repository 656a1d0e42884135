/*
 * A block that lists up to six member avatars with names, an optional member count, and an arrow
 * that appears when there are more members. setMembers only prepares data: it makes a fresh
 * adapter, copies the first six members and records the full count and whether any were cut.
 * Nothing appears until refreshViews runs, through updateView or setMemberInfoList. That step
 * attaches the adapter to the grid, hands it the copied list and reads display flags such as the
 * count toggle. The nested MemberAdapter turns each MemberInfo into an avatar and a name through a
 * view holder stored as each row's tag.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * 成员头像列表（可显示成员人数）
 */
public class CommonMemberInfoView extends RelativeLayout {
    public CommonMemberInfoView(final Context context) {
        this(context, null);
    }

    public CommonMemberInfoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // attachToRoot true makes the inflated children part of this view, so bindView can find
        // them right after.
        LayoutInflater.from(getContext()).inflate(2131493847, this, true);
        bindView();
    }

    public void setMembers(List<? extends MemberInfo> results) {
        // A new adapter is made on every call, even for null input, and it stays detached from the
        // grid until the next refresh.
        adapter = new MemberAdapter(mContext);
        // On null input the members, count and more flag from the previous call are kept.
        if (results == null) {
            return;
        }

        // Example: 8 members give hasMore true, a list of the first 6 and mCount 8; exactly 6 give
        // hasMore false and all 6 in the list. The loop stops after index 5, the sixth member.
        hasMore = results.size() > MAX_SHOW_MEMBER;
        List<MemberInfo> tmp = new ArrayList<MemberInfo>(MAX_SHOW_MEMBER);
        if (!results.isEmpty()) {
            for (int idx = 0; idx < results.size(); ++idx) {
                tmp.add(results.get(idx));
                if (idx == MAX_SHOW_MEMBER - 1) {
                    break;
                }
            }
        }

        this.displayMembers = tmp;
        mCount = results.size();
    }

    public void setBottomDividerVisible(boolean isVisible) {
        if (isVisible) {
            bottomDivider.setVisibility(VISIBLE);
        } else {
            // GONE removes the divider's space, unlike the arrow, which uses INVISIBLE.
            bottomDivider.setVisibility(GONE);
        }
    }

    public void setTopDividerVisible(boolean isVisible) {
        if (isVisible) {
            topDivider.setVisibility(VISIBLE);
        } else {
            topDivider.setVisibility(GONE);
        }
    }

    public void setBottomDividerMargin(boolean isLong) {
        MarginLayoutParams tmpParams = (MarginLayoutParams) bottomDivider.getLayoutParams();
        if (isLong) {
            tmpParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165885);
        } else {
            tmpParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165882);
        }
    }

    public void setHeaderVisible(boolean isVisible) {
        headerView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void refreshViews() {
        emptyLayout.setVisibility(GONE);
        memberGridContainer.setVisibility(VISIBLE);
        memberGrid.setVisibility(VISIBLE);
        // INVISIBLE keeps the arrow's space, so the row lines up the same whether or not there are
        // more members.
        arrowView.setVisibility(hasMore ? VISIBLE : INVISIBLE);
        // mCount is the full member count, not the number shown, so 8 members show 6 avatars next
        // to "8".
        countView.setText(String.valueOf(mCount));
        countView.setVisibility(showMemberCount ? VISIBLE : GONE);

        // The adapter is attached before it gets the list, so the notifyDataSetChanged inside its
        // setMembers reaches the grid.
        memberGrid.setAdapter(adapter);
        adapter.setMembers(displayMembers);
    }

    public void setShowMemberCount(boolean showMemberCount) {
        // Takes effect at the next refresh, because only refreshViews reads this flag.
        this.showMemberCount = showMemberCount;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    private void bindView() {
        headerView = findViewById(R.id.ach);
        topDivider = findViewById(R.id.ac5);
        memberGridContainer = (RelativeLayout) findViewById(R.id.bcv);
        countView = (TextView) findViewById(R.id.b7e);
        memberGrid = (GroupSettingGridView) findViewById(R.id.ajk);
        memberGrid.setTouchBlocked(true);
        arrowView = (ImageView) findViewById(R.id.y5);
        emptyLayout = (RelativeLayout) findViewById(R.id.c1q);
        photoView = (PhotoImageView) findViewById(R.id.c1p);
        emptyText = (TextView) findViewById(R.id.c1r);
        bottomDivider = findViewById(R.id.ac3);
        mTitleView = (TextView) findViewById(R.id.b7h);
    }

    public void updateView() {
        refreshViews();
    }

    /** Sets the members and shows them at once; needRefresh also asks for a new layout pass. */
    public void setMemberInfoList(List<? extends MemberInfo> results, boolean needRefresh) {
        setMembers(results);
        refreshViews();
        if (needRefresh) {
            requestLayout();
        }
    }

    public void setTitleVisible(boolean isVisible) {
        mTitleView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setShowTitle(boolean isVisible) { setTitleVisible(isVisible); }

    /** Shows or hides the arrow until the next refresh, which shows it only with more members. */
    public void setShowArrow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setShowAvatars(boolean show) {
        // The next refresh shows the container again, since refreshViews always makes it visible.
        memberGridContainer.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowDivider(boolean show) {
        setBottomDividerVisible(show);
    }

    /** The grid shows members read-only and has no delete buttons, so there is nothing to switch. */
    public void setShowDeleteButton(boolean show) {
    }

    private MemberAdapter adapter;
    private List<MemberInfo> displayMembers;
    private boolean hasMore;
    private boolean showMemberCount = true;

    private RelativeLayout memberGridContainer = null;
    private RelativeLayout emptyLayout = null;
    private GroupSettingGridView memberGrid = null;
    private ImageView arrowView = null;
    private View bottomDivider = null;
    private View headerView;

    private TextView countView = null;
    private PhotoImageView photoView = null;
    private TextView emptyText = null;
    private View topDivider = null;
    private TextView mTitleView = null;
    private Context mContext;
    private int mCount = 0;

    private static final int MAX_SHOW_MEMBER = 6;

    /**
     * Supplied by the caller for each member: a display name, an avatar URL and a default avatar
     * resource, which is passed to the avatar view together with the URL.
     */
    public interface MemberInfo {
        String getDisplayName();

        String getPhotoUrl();

        int getDefaultPhotoRes();
    }

    // 头像列表使用的adapter
    static class MemberAdapter extends BaseListAdapter {

        public MemberAdapter(Context context) {
            super(context);
        }

        @Override
        public View newView(int position, ViewGroup parent, int type) {

            // Inflated with no parent; the holder is stored as the tag so bindView can reuse the
            // children it already looked up.
            View itemView = LayoutInflater.from(mContext).inflate(2131493729, null);
            itemView.setTag(new MemberViewHolder(itemView));

            return itemView;
        }

        public void setMembers(final List<MemberInfo> memberInfos) {
            this.mMemberList = memberInfos;
            // The count is fixed here, so getCount matches the list as it was handed in, and a
            // null list gives no rows.
            this.mCount = this.mMemberList == null ? 0 : this.mMemberList.size();

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are not exposed; bindView reads the list directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void bindView(View itemView, int position, int type) {
            final Object tag = itemView.getTag();

            // A row without a holder is logged and left as it is.
            if (!(tag instanceof MemberViewHolder)) {
                Logger.error(TAG, "bindView", "invalid view Tag");
                return;
            }

            MemberViewHolder viewHolder = (MemberViewHolder) tag;
            // Clears the old name first, so a reused row never shows a stale name, even when this
            // position holds null.
            viewHolder.reset();

            final MemberInfo memberInfo = this.mMemberList.get(position);
            if (memberInfo == null) {
                return;
            }

            viewHolder.setMemberAvatar(memberInfo.getPhotoUrl(), memberInfo.getDefaultPhotoRes());
            viewHolder.setMemberName(memberInfo.getDisplayName());
        }

        private static final String TAG = "CloudDiskMemberAdapter";
        private List<CommonMemberInfoView.MemberInfo> mMemberList;
        private int mCount = 0;

        public static class MemberViewHolder {
            public MemberViewHolder(View itemView) {
                this.avatarView = (PhotoImageView) itemView.findViewById(R.id.cl);
                this.nameView = (TextView) itemView.findViewById(R.id.bxm);
            }

            public void reset() {
                this.nameView.setText("");
            }

            public void setMemberAvatar(final String avatarUrl, int defaultPhotoRes) {
                // These guards cover a row layout that lacks the avatar or the name child.
                if (avatarView == null) {
                    return;
                }

                avatarView.setContact(avatarUrl, defaultPhotoRes);
            }

            public void setMemberName(final String name) {
                if (nameView == null) {
                    return;
                }

                nameView.setText(name);
            }

            public TextView nameView = null;
            public PhotoImageView avatarView = null;
        }

    }
}
