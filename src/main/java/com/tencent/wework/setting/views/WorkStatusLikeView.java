/*
 * A like-summary card with two modes chosen by setNew: the new mode shows up to three avatar
 * images and the like count as a number, the other hides avatars and shows a formatted hint
 * containing the count. setNew and setLikeCount redraw at once through updateView; setAvatar first
 * looks up users by id and redraws from the lookup callback, so avatars appear only after that
 * result arrives. updateView reads the shared fields mIsNew, mLikeCount and users each time.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;

public class WorkStatusLikeView extends FrameLayout {

    private boolean mIsNew = false;
    private int mLikeCount = 0;
    private ImageView leftIcon;

    private PhotoImageView avatarView1, avatarView2, avatarView3;

    private TextView likeCountView, likeHintView;
    private ImageView bottomIcon;
    /**
     * Holds the last lookup result; null means no avatars are drawn.
     */
    private User[] users = null;

    public WorkStatusLikeView(Context context) {
        super(context);
        init();
    }

    public WorkStatusLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkStatusLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131496003,
                this);
        leftIcon = findViewById(R.id.work_status_like_rank_icon);
        likeCountView = findViewById(R.id.work_status_rank_num_text);
        avatarView1 = findViewById(R.id.work_status_rank_avatar1);
        avatarView1.setRoundedCornerMode(true, ResourceUtil.dp(1));
        avatarView2 = findViewById(R.id.work_status_rank_avatar2);
        avatarView2.setRoundedCornerMode(true, ResourceUtil.dp(1));
        avatarView3 = findViewById(R.id.work_status_rank_avatar3);
        avatarView3.setRoundedCornerMode(true, ResourceUtil.dp(1));

        likeHintView = findViewById(R.id.work_status_like_hint_desc);
        bottomIcon = findViewById(R.id.work_status_like_jump_icon);

    }

    private void updateView() {
        // All three avatars are hidden first, so a shorter users array leaves no avatar from an
        // earlier result showing.
        avatarView1.setVisibility(GONE);
        avatarView2.setVisibility(GONE);
        avatarView3.setVisibility(GONE);

        if (mIsNew) {
            if (users != null) {
                // Indices past 2 fall through the switch untouched, so at most three avatars show.
                for (int i = 0; i < users.length; i++) {
                    switch (i) {
                        case 0:
                            avatarView1.setVisibility(VISIBLE);
                            avatarView1.setContact(users[i].getHeadUrl());
                            break;
                        case 1:
                            avatarView2.setVisibility(VISIBLE);
                            avatarView2.setContact(users[i].getHeadUrl());
                            break;
                        case 2:
                            avatarView3.setVisibility(VISIBLE);
                            avatarView3.setContact(users[i].getHeadUrl());
                            break;
                    }
                }
            }
            leftIcon.setImageResource(2131236167);
            this.setBackgroundResource(2131236828);
            likeCountView.setVisibility(VISIBLE);
            likeCountView.setText(String.valueOf(mLikeCount));
            likeHintView.setVisibility(GONE);
            bottomIcon.setImageResource(2131234243);
        } else {
            leftIcon.setImageResource(2131236166);
            this.setBackgroundResource(2131236828);
            likeHintView.setVisibility(VISIBLE);
            // The hint is a formatted string that receives mLikeCount as its argument; the avatars
            // stay hidden in this mode.
            likeHintView.setText(ResourceUtil.getString(2131834248, mLikeCount));
            likeCountView.setVisibility(GONE);
            bottomIcon.setImageResource(2131234243);
        }

    }

    public void setAvatar(long[] ids) {
        // With no ids, users is left as it was and the view is redrawn from the current fields.
        if (ids == null || ids.length == 0) {
            updateView();
            return;
        }
        // Only the first three ids are requested; for five ids, newIds holds ids[0] to ids[2].
        long[] newIds = new long[Math.min(3, ids.length)];
        for (int i = 0; i < newIds.length; i++) {
            newIds[i] = ids[i];
        }

        IUserManager$_CC.get().getUserByIdWithScene(newIds, 4,
                0, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int resultCode, User[] u) {
                        // Any non-zero result code clears users, which hides every avatar on the
                        // redraw.
                        if (resultCode == 0) {
                            users = u;
                        } else {
                            users = null;
                        }
                        updateView();
                    }
                });
    }

    /**
     * Each setter redraws immediately from all current fields.
     */
    public void setLikeCount(int count) {
        mLikeCount = count;
        updateView();
    }

    public void setNew(boolean isNew) {
        mIsNew = isNew;
        updateView();
    }
}
