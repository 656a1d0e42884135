/*
 * Renders a card with a title and a list of member rows built from a school node tree. setUserList
 * clears the list container, then adds one row for each member sub-node, but only when the given
 * node's party has type 6. Each row comes from createItemView with its checkbox, indicator and
 * remove control hidden. setCardClickListener sends taps on the whole card and on one inner area
 * to a single listener, passing a different view for each so the listener can tell them apart.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.DepartmentEditListView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.List;

import unnamed.NodeHelper;
import unnamed.ResourceUtil;

public final class HomeSchoolStudentListCardItemView extends RelativeLayout {
    public HomeSchoolStudentListCardItemView(Context context) {
        super(context);
        init();
    }

    public HomeSchoolStudentListCardItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public HomeSchoolStudentListCardItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private final CommonListItemView createItemView(Context context) {
        CommonListItemView commonListItemView = new CommonListItemView(context, null, true);
        commonListItemView.setItemCheckBoxVisibility(View.GONE);
        commonListItemView.setItemIndicatorVisible(false);
        commonListItemView.setRemoveItemVisible(false);
        commonListItemView.setHeadMargin(0);
        return commonListItemView;
    }

    private final void init() {
        // The card sets its own layout params at construction: full width, with height wrapping
        // the inflated content.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(getContext(), R.layout.uj, this);
    }

    public final void setCardClickListener(final View.OnClickListener onClickListener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap on the card body passes the card itself to the listener.
                onClickListener.onClick(HomeSchoolStudentListCardItemView.this);
            }
        });
        ((LinearLayout) findViewById(R.id.aw8)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap on the inner area passes that area's view instead of the card, so the
                // listener can compare the view it receives against that id.
                onClickListener.onClick(HomeSchoolStudentListCardItemView.this.findViewById(R.id.aw8));
            }
        });
    }

    public final void setTitle(CharSequence title) {
        ((ConfigurableTextView) findViewById(R.id.ezh)).setText(title);
    }

    public final void setUserList(SchoolNode schoolNode, List<User> list) {
        ((DepartmentEditListView) findViewById(R.id.d5h)).removeAllViews();
        // The container is cleared before the null check, so a node without sub-nodes leaves the
        // list empty instead of showing old rows.
        int rowCount = 0;
        SchoolNode[] subNodeList = schoolNode.getSubNodeList();
        if (subNodeList == null) {
            return;
        }
        int length = subNodeList.length;
        int index = 0;
        // Only member nodes under a student party get a row
        while (index < length) {
            SchoolNode subNode = subNodeList[index];
            // The party is read from the given node, not from the sub-node, so the check gives the
            // same answer on every pass. With no party, or a type other than 6, no rows are added.
            WwNewHomeSchool.SchoolParty party = schoolNode.getParty();
            if ((party != null ? party.type : 0) == 6) {
                // Sub-nodes of other types are skipped and do not advance rowCount.
                if (subNode.getType() == 1) {
                    CommonListItemView itemView = createItemView(getContext());
                    // This hidden state is overwritten below, where rowCount decides whether the
                    // row keeps its line.
                    itemView.setBottomLineVisible(false);
                    User userInfo = subNode.getUserInfo();
                    String headUrl = userInfo.getHeadUrl();
                    itemView.setPhotoList(ResourceUtil.asList(new String[]{headUrl}), R.drawable.bg1, false, -1);
                    // The main text comes from NodeHelper, which gets the given node's party, the
                    // member's user info and the member's parent-user info together.
                    itemView.setMainInfo(NodeHelper.INSTANCE.getMainInfo(schoolNode.getParty(), subNode.getUserInfo(), subNode.getParentUserInfo()));
                    // The detail text is set to an empty string for every row.
                    itemView.setDetailInfo("");
                    // rowCount counts rows added so far, and list is used only for its size. For
                    // example, with a list of 3 and three member nodes, the third row has no
                    // bottom line. If the sizes differ, every row keeps its line.
                    if (rowCount == list.size() - 1) {
                        itemView.setBottomLineVisible(false);
                    } else {
                        itemView.setBottomLineVisible(true);
                        itemView.setBottomDividerMargin(0);
                    }
                    ((DepartmentEditListView) findViewById(R.id.d5h)).addView(itemView);
                    rowCount++;
                    // An added row advances both index and rowCount, and continue skips the shared
                    // index++ below, so index still moves by exactly one.
                    index++;
                    continue;
                }
            }
            index++;
        }
    }
}
