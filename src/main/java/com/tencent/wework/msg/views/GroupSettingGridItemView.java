/*
 * Renders one cell of a member grid: either a member with avatar, name and id, or an add or remove
 * action shown as an icon. mType records which: 1 after setAddMemberItem, 2 after
 * setDelMemberItem, otherwise the last value given to setType, starting at 0. setMemberAvatar
 * hides the action icon and its container, while the action setters hide the avatar and delete
 * button, so the last call decides the cell's look. Null listeners are replaced with defaults that
 * only show a toast.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.io.UnsupportedEncodingException;

import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ToastUtil;

public class GroupSettingGridItemView extends RelativeLayout {
    private PhotoImageView avatarView;
    private ImageView addDelIcon;
    private FrameLayout iconContainer;
    private long memberId;
    private ImageView deleteButton;
    private TextView nameView;
    private int mType = 0;

    public GroupSettingGridItemView(Context context) {
        this(context, null);
    }

    public GroupSettingGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach true, so the lookups below search this cell's own children.
        LayoutInflater.from(getContext()).inflate(2131494564, this, true);
        this.avatarView = ((PhotoImageView) findViewById(2131300075));
        this.nameView = ((TextView) findViewById(2131300078));
        this.deleteButton = ((ImageView) findViewById(2131301393));
        this.addDelIcon = ((ImageView) findViewById(2131301381));
        this.iconContainer = ((FrameLayout) findViewById(2131300699));
    }

    public long getMemberID() {
        return this.memberId;
    }

    public String getMemberName() {
        return (String) this.nameView.getText();
    }

    public int getType() {
        return this.mType;
    }

    public void setAddMemberItem() {
        this.addDelIcon.setImageDrawable(ResourceUtil.getDrawable(2131233830));
        this.addDelIcon.setVisibility(View.VISIBLE);
        this.iconContainer.setVisibility(View.VISIBLE);
        // The name becomes a single space, so getMemberName on an action cell returns " ".
        this.nameView.setText(" ");
        // Type 1 marks the add cell and type 2 the remove cell; getType lets click handlers tell
        // them apart.
        this.mType = 1;
        this.avatarView.setVisibility(View.GONE);
        this.deleteButton.setVisibility(View.GONE);
    }

    public void setDelMemberItem() {
        this.addDelIcon.setImageDrawable(ResourceUtil.getDrawable(2131233831));
        this.addDelIcon.setVisibility(View.VISIBLE);
        this.iconContainer.setVisibility(View.VISIBLE);
        this.nameView.setText(" ");
        this.mType = 2;
        this.avatarView.setVisibility(View.GONE);
        this.deleteButton.setVisibility(View.GONE);
    }

    public void setDeleteButtonListener(View.OnClickListener listener) {
        // In the default handler, a click on an ImageView such as the delete button shows a toast
        // with its tag, which setTag stores on that button.
        if (listener == null) listener = new View.OnClickListener() {
            public void onClick(View view) {
                if ((view instanceof ImageView)) {
                    ToastUtil.show("delete" + view.getTag(), 1);
                    return;
                }
                ToastUtil.show("rootView", 1);
            }
        };
        this.deleteButton.setOnClickListener(listener);
    }

    public void setItemViewListener(View.OnClickListener listener) {
        // The default item handler only shows a toast, so a cell without a real listener still
        // responds to taps.
        if (listener == null) listener = new View.OnClickListener() {
            public void onClick(View view) {
                ToastUtil.show("rootView", 1);
            }
        };
        setOnClickListener(listener);
    }

    public void setMemberAvatar(String avatarUrl) {
        this.addDelIcon.setVisibility(View.GONE);
        this.iconContainer.setVisibility(View.GONE);
        this.avatarView.setVisibility(View.VISIBLE);
        // A null URL still switches the cell to member mode, but leaves the previous avatar and
        // padding unchanged.
        if (avatarUrl == null) return;
        // Padding is cleared before the contact is set, removing any padding from the layout
        // around the avatar.
        this.avatarView.setPadding(0, 0, 0, 0);
        this.avatarView.setContact(avatarUrl);
    }

    public void setMemberID(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String name) {
        if (name == null) return;
        try {
            ConversationManager.getInstance();
            // Names are shortened by truncate with a limit of 7; on UnsupportedEncodingException
            // the full name is shown instead.
            name = ConversationManager.truncate(name, 7);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.nameView.setText(name);
    }

    public void setTag(Object tag) {
        // Overrides View.setTag so the tag goes to the delete button, not to this cell; getTag on
        // the cell does not return it, and the default delete listener reads it from the button.
        this.deleteButton.setTag(tag);
    }

    public void setType(int type) {
        this.mType = type;
    }
}
