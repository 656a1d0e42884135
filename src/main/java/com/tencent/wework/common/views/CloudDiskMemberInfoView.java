/*
 * Shows a member summary row with a title, a total count, a grid of at most six member avatars, a
 * "more" arrow and two dividers. setMembers only prepares the data: it builds a new adapter, keeps
 * the first six members and stores the full count. updateView then hides the empty-state container
 * and pushes that data into the grid. So updateView relies on setMembers having run first. The
 * divider, title, count and arrow setters act on the inflated views directly.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.MemberAdapter;

public class CloudDiskMemberInfoView extends RelativeLayout {
    private Context mContext;

    private View topDivider = null;
    private View bottomDivider = null;
    private TextView mTitleView = null;

    private RelativeLayout gridContainer = null;
    private TextView countView = null;
    private GroupSettingGridView memberGrid = null;
    private ImageView moreArrow = null;

    private RelativeLayout emptyContainer = null;
    private PhotoImageView avatarView = null;
    private TextView nameView = null;

    private List<MemberAdapter.MemberItem> memberList;
    private MemberAdapter memberAdapter;
    private boolean overLimit = false;
    private boolean arrowVisible = true;
    private int mCount;

    public CloudDiskMemberInfoView(Context context) {
        this(context, null);
    }

    public CloudDiskMemberInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        // The layout is attached to this view, so bindView can find every child by id right after
        // inflation.
        LayoutInflater.from(getContext()).inflate(2131493730, this, true);

        bindView();
    }

    private void refreshMembers() {
        this.emptyContainer.setVisibility(View.GONE);

        this.gridContainer.setVisibility(View.VISIBLE);
        memberGrid.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift. The
        // arrow shows only when there are more than six members and setArrowVisible has not turned
        // it off.
        moreArrow.setVisibility(overLimit && arrowVisible ? View.VISIBLE : View.INVISIBLE);

        countView.setText(String.valueOf(mCount));

        // The adapter is set on the grid before the members are handed to it.
        memberGrid.setAdapter(memberAdapter);
        this.memberAdapter.setMembers(this.memberList);
    }

    private void bindView() {
        topDivider = findViewById(2131300692);
        gridContainer = (RelativeLayout) findViewById(2131301949);
        countView = (TextView) findViewById(2131301404);
        memberGrid = (GroupSettingGridView) findViewById(2131300016);
        // The grid is set to block touches, so the avatars only display and do not respond to
        // taps.
        memberGrid.setTouchBlocked(true);
        moreArrow = (ImageView) findViewById(2131296627);
        emptyContainer = (RelativeLayout) findViewById(2131303857);
        avatarView = (PhotoImageView) findViewById(2131303856);
        nameView = (TextView) findViewById(2131303858);
        bottomDivider = findViewById(2131300690);
        mTitleView = (TextView) findViewById(2131301408);
    }

    public void setMembers(List<? extends MemberAdapter.MemberItem> members) {
        // A new adapter is created even for null input; with null the earlier list and count are
        // kept.
        memberAdapter = new MemberAdapter(mContext);
        if (members == null) {
            return;
        }
        int size = members.size();
        boolean overLimit = false;
        if (size > 6) {
            overLimit = true;
        }
        this.overLimit = overLimit;
        // only the first six members are shown
        ArrayList shown = new ArrayList(6);
        if (!(members.isEmpty())) {
            for (int index = 0; index < members.size(); index++) {
                shown.add(members.get(index));
                if (index == 5) {
                    break;
                }
            }
        }

        this.memberList = shown;
        this.mCount = members.size();
    }

    public void setBottomDividerVisible(boolean visible) {
        if (visible) {
            this.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            this.bottomDivider.setVisibility(View.GONE);
        }
    }

    public void setTopDividerVisible(boolean visible) {
        if (visible) {
            this.topDivider.setVisibility(View.VISIBLE);
        } else {
            this.topDivider.setVisibility(View.GONE);
        }
    }

    public void setBottomDividerIndent(boolean indent) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.bottomDivider.getLayoutParams();
        if (indent) {
            // Picks between two dimension resources for the left margin, changing the divider's
            // existing layout params in place.
            layoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165885);
            return;
        }
        layoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165882);
    }

    public void setCount(int count) {
        // setMembers overwrites this count, so a custom total must be set after it.
        this.mCount = count;
        this.countView.setText(String.valueOf(count));
    }

    /** With false the arrow stays hidden even when there are more members than shown. */
    public void setArrowVisible(boolean visible) {
        // Passing true does not show the arrow right away; it returns on the next updateView if
        // the member count is over six.
        this.arrowVisible = visible;
        if (!visible) {
            moreArrow.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(String title) {
        this.mTitleView.setText(title);
    }

    public void updateView() {
        refreshMembers();
    }
}
