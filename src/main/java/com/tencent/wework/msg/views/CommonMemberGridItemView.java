/*
 * A member cell for a grid: an avatar, a name and a delete badge inflated into a RelativeLayout.
 * mType marks the cell's role: 0 by default, 1 for the add cell and 2 for the remove cell set up
 * by setAddMemberItem and setDelMemberItem, or any value passed to setType. Callers set the
 * avatar, name, id, sizes and listeners after construction. setTag is redirected to the delete
 * badge, so the badge's click handler can read the tag from the clicked view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

import java.io.UnsupportedEncodingException;

import unnamed.ResourceUtil;
import unnamed.CountFormatter;
import unnamed.ToastUtil;

public class CommonMemberGridItemView extends RelativeLayout {
    private View mRoot;
    private PhotoImageView avatarView;
    private ImageView ellipsisIcon;
    private FrameLayout ellipsisContainer;
    private ImageView deleteView;
    private TextView nameView;
    private long memberID;

    private int mType = 0;

    public CommonMemberGridItemView(Context context) {
        this(context, null);
    }

    public CommonMemberGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initLayout must run before the lookups below, so a subclass that overrides it has to
        // supply views with the same ids.
        initLayout();

        mRoot = findViewById(R.id.common_member_root);
        avatarView = (PhotoImageView) findViewById(R.id.common_member_avatar);
        nameView = (TextView) findViewById(R.id.common_member_name);
        deleteView = (ImageView) findViewById(R.id.common_member_delete);
        ellipsisIcon = (ImageView) findViewById(R.id.common_member_ellipsis_icon);
        ellipsisContainer = (FrameLayout) findViewById(R.id.common_member_ellipsis_container);

    }

    public long getMemberID() {
        return memberID;
    }

    /**
     * 获取item上的名字
     *
     * @return 名字
     */
    public String getMemberName() {
        // Returns the text set last, such as the single space that add and delete cells use.
        return (String) nameView.getText();
    }

    public int getType() {
        return mType;
    }

    protected void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.message_common_member_grid_item, this, true);
    }

    public void setAddMemberItem() {
        // The name becomes a single space rather than empty text, and the delete badge is hidden
        // for this cell.
        nameView.setText(" ");
        mType = 1;
        avatarView.setContact("", R.drawable.messagelist_addmenber);
        deleteView.setVisibility(View.GONE);
    }

    public void setDelMemberItem() {
        nameView.setText(" ");
        mType = 2;
        avatarView.setContact("", R.drawable.messagelist_delmenber);
        deleteView.setVisibility(View.GONE);
    }

    /**
     * 设置头像右上角叉号按钮监听
     *
     * @param listener 监听事件
     */
    public void setDeleteButtonListener(OnClickListener listener) {
        // A null listener is replaced by a fallback that shows a toast: "delete" plus the tag when
        // the clicked view is an ImageView (the badge carries the tag set through setTag),
        // otherwise "rootView".
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof ImageView)
                    {
                        ToastUtil.show("delete" + v.getTag(), 1);
                    }
                    else{
                        ToastUtil.show("rootView", 1);
                    }
                }
            };
        }
        deleteView.setOnClickListener(listener);

    }

    public void setEllipsisItem() {
        // Shows the avatar slot with the more icon and hides the separate ellipsis icon and
        // container, the same visibility reset that setMemberAvatar does.
        ellipsisIcon.setVisibility(View.GONE);
        ellipsisContainer.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setPadding(0, 0, 0, 0);
        avatarView.setImageResource(R.drawable.ic_more);
    }

    public void setItemViewHeight(float height) {
        // Converts the dp value to pixels and writes it into the root's existing layout params
        // without calling setLayoutParams.
        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.height = ResourceUtil.dpToPx(height);
    }

    public void setItemViewListener(OnClickListener listener) {
        // A null listener becomes a placeholder that toasts "rootView"; either way the listener
        // goes on this view itself.
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("rootView", 1);
                }
            };
        }
        setOnClickListener(listener);
    }

    public void setItemViewWidth(float width) {
        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.width = ResourceUtil.dpToPx(width);
    }

    /**
     * 根据url设置头像
     */
    public void setMemberAvatar(String memberAvatar, int defaultPicId) {
        ellipsisIcon.setVisibility(View.GONE);
        ellipsisContainer.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setPadding(0, 0, 0, 0);
        avatarView.setContact(memberAvatar, defaultPicId);
    }

    public void setMemberID(long memberID) {
        this.memberID = memberID;
    }

    /**
     * 设置名字
     */
    public void setMemberName(String memberName) {
        // A null name is ignored and the previous name stays.
        if (memberName == null) {
            return;
        }

        try {
            // The name is truncated with a limit of 7 passed to CountFormatter; if an encoding
            // exception is thrown, the untruncated name is shown instead.
            memberName = CountFormatter.truncate(memberName, 7);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nameView.setText(memberName);
    }

    public void setPhotoWidthAndHeight(float width, float height) {
        // Both sizes are in dp and are converted to pixels before being written into the avatar's
        // existing params.
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        layoutParams.width = ResourceUtil.dpToPx(width);
        layoutParams.height = ResourceUtil.dpToPx(height);
    }

    @Override
    public void setTag(Object tag)
    {
        // Overrides View.setTag so the tag is stored only on the delete badge and getTag on this
        // item does not return it; the default delete listener reads the tag from the badge.
        deleteView.setTag(tag);
    }

    public void setType(int type) {
        mType = type;
    }

}
