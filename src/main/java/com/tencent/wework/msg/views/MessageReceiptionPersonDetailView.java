/*
 * Shows one recipient row on a message's receipt detail screen: an avatar, a name with an optional
 * trailing icon, an optional status line with a loaded icon, and a read or unread label. Each
 * setter stores its value and then calls updateView, which redraws the whole row from the fields.
 * The child views it touches are only found in bindView, so the setters must not be called before
 * bindView has run. initView draws the row once and makes the avatar open the contact page for the
 * id given to setContactId. The status line is built right away with whatever drawable the loader
 * returns, and again in the loader's callback.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.setting.api.IWorkStatus;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageReceiptionPersonDetailView extends BaseRelativeLayout
        implements View.OnClickListener {
    private PhotoImageView photoView;
    private TextView nameView;
    private String mName;
    private int suffixIcon;
    private CharSequence userStatus;
    private String userStatusIcon;
    private EmojiconTextView statusText;
    private BaseLinearLayout statusLayout;
    private boolean hasRead = false;
    private TextView statusView;
    private String photoContact;
    private boolean translucent;
    private long contactId;

    public MessageReceiptionPersonDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws every part of the row from the current fields, so calling it again with the same
     * state gives the same result.
     */
    private void updateView() {
        // Null inputs become empty strings so that setContact, setText and buildSpan never receive
        // null. An empty status usually yields an empty label, which keeps the status layout
        // hidden.
        if (photoContact == null) {
            photoContact = "";
        }
        if (mName == null) {
            mName = "";
        }
        if (userStatus == null) {
            userStatus = "";
        }

        photoView.setContact(photoContact);
        photoView.setTranslucent(translucent);
        // Hidden first so the status layout only appears when one of the two builds below gives a
        // non-empty label.
        ViewUtils.hide(statusLayout);
        // Rebuilds the status text once the status icon has been loaded
        final BitmapDrawable drawable = ImageLoader2.getInstance().loadDrawable(this.userStatusIcon, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object tag, int resultCode, BitmapDrawable bm) {
                // Reads userStatus when the callback runs, not when the load started, so a status
                // set after the request is still the one shown next to the icon.
                CharSequence label = IWorkStatus.get().buildSpan(getResources(), "", bm, MessageReceiptionPersonDetailView.this.userStatus, 12, ResourceUtil.getColor(2131100803));
                statusText.setText(label);
                ViewUtils.setVisible(statusLayout, !TextUtils.isEmpty(label));
            }
        });
        nameView.setText(mName);
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, suffixIcon, 0);
        // Uses the drawable that loadDrawable handed back directly. The callback above may later
        // replace this label with one built from the loaded bitmap.
        final CharSequence label = IWorkStatus.get().buildSpan(getResources(), "", drawable, userStatus, 12, ResourceUtil.getColor(2131100803));
        statusText.setText(label);
        ViewUtils.setVisible(statusLayout, !TextUtils.isEmpty(label));
        // Chooses between two string resources by hasRead. The default false shows the second one.
        statusView.setText(hasRead ? ResourceUtil.getString(2131830016) : ResourceUtil.getString(2131830017));
    }

    @Override
    public void bindView() {
        super.bindView();
        // Looks up the child views inside the inflated layout. updateView dereferences all of
        // them.
        photoView = (PhotoImageView) findViewById(2131301721);
        nameView = (TextView) findViewById(2131301720);
        statusText = (EmojiconTextView) findViewById(2131305566);
        statusView = (TextView) findViewById(2131304005);
        statusLayout = (BaseLinearLayout) findViewById(2131305578);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131495091, this);
    }

    @Override
    public void initView() {
        super.initView();
        updateView();
        photoView.setOnClickListener(this);
    }

    /**
     * Only stored. It is read when the avatar is clicked, and stays 0 if it is never set.
     */
    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the avatar view are handled, since that is the only view given this
        // listener.
        if (v.getId() == 2131301721) {
            IContact.get().startContactDetailActivity(getContext(), 11, 0, contactId);
        }
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
        updateView();
    }

    public void setName(String name) {
        this.mName = name;
        updateView();
    }

    public void setPhotoImage(String contact, boolean translucent) {
        this.photoContact = contact;
        this.translucent = translucent;
        updateView();
    }

    public void setSuffixIcon(int resid) {
        this.suffixIcon = resid;
        updateView();
    }

    public void setUserStatus(CharSequence userStatus) {
        this.userStatus = userStatus;
        updateView();
    }

    public void setUserStatusIcon(String statusIcon) {
        this.userStatusIcon = statusIcon;
        updateView();
    }
}
