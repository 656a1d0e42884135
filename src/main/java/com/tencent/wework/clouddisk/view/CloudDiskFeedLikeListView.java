/*
 * Shows who liked a feed item as one line of clickable names, led by a like icon, plus a separate
 * marker that is visible when liked is true. setData stores the id, user ids and flag. updateView
 * then tags the view with the id and looks up all users in one call. When the answer comes back
 * for the id still on the tag, setContentInternal builds the text. Each name is its own clickable
 * span that passes that user to the listener from setOnClickListener.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.DrawableSpan;
import unnamed.FeedTag;
import unnamed.ResourceUtil;

public class CloudDiskFeedLikeListView extends FrameLayout {
    private TextView likeTextView;
    private View likeIconView;

    /**
     * All ids are passed to the user lookup in a single call.
     */
    private long[] userIds;
    private String mId;
    private boolean liked = false;
    private OnClickListener mOnClickListener = null;

    public CloudDiskFeedLikeListView(Context context) {
        super(context);
        init();
    }

    public CloudDiskFeedLikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloudDiskFeedLikeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Appends the user's display name and covers exactly that range, from the old length to the
     * new, with a click span and a color span. Example: after a 2-character prefix, a 4-character
     * name spans 2 to 6.
     */
    private void appendUserLink(SpannableStringBuilder ssb, final User user) {
        int start = ssb.length();
        String name = user.getDisplayName();

        int end = start + name.length();
        ssb.append(name);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                // The user is stored on the tapped TextView's tag before the listener runs, so the
                // listener can read it. The same widget serves every name, so the tag holds the
                // last name tapped.
                widget.setTag(new FeedTag(0, user));
                mOnClickListener.onClick(widget);
            }
        };

        ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtil.getColor(R.color.cloud_disk_n2));

        ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.cloud_disk_feed_like_list_view, this);
        likeTextView = (TextView) findViewById(R.id.cloud_disk_feed_like_text);
        likeIconView = this.findViewById(R.id.cloud_disk_feed_like_icon);
    }

    private void setContentInternal(User[] users) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // These two characters put the first name at offset 2. The first character is the one the
        // icon span covers.
        ssb.append("x");
        ssb.append(" ");
        String splitter = ResourceUtil.getString(R.string.cloud_disk_comma);
        for (int i = 0; i < users.length; i++) {
            User user = users[i];
            appendUserLink(ssb, user);

            // The comma string goes only between names, never after the last one. Example: three
            // users give name, comma, name, comma, name.
            if (i < users.length - 1) {
                ssb.append(splitter);
            }
        }
        // 用图标替换开头的占位字符
        DrawableSpan iconSpan = new DrawableSpan(
                ResourceUtil.getDrawable(R.drawable.cloud_disk_like_icon), ResourceUtil.dpToPx(15.0F), ResourceUtil.dpToPx(15.0F));
        ssb.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        likeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        likeTextView.setText(ssb);
    }

    private void updateView() {
        // The id is captured and set as the tag before the lookup. A callback that arrives after
        // setData was called with another id sees a different tag and does nothing.
        final String boundId = mId;
        setTag(boundId);
        likeIconView.setVisibility(liked ? View.VISIBLE : View.INVISIBLE);

        IUserManager$_CC.get().getUserByIdWithScene(userIds, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (((String) getTag()).equals(boundId)) {
                    // A failed lookup or an empty result leaves the current text as it was.
                    if (errorCode == 0 && null != users && users.length > 0) {
                        setContentInternal(users);
                    }
                }
            }
        });
    }

    public void setData(String id, long[] userIds, boolean liked) {
        this.userIds = userIds;
        this.mId = id;
        this.liked = liked;
        updateView();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
