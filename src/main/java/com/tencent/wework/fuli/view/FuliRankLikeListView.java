/*
 * Shows who liked an item as a wrapping row of names, preceded by an icon. setLikeUserList stores
 * the list and rebuilds the float layout from scratch: the icon first, then one single-line text
 * view per user with comma separators. Each text view carries its User, so a tap is reported
 * through LikeUserListener with that user.
 */
package com.tencent.wework.fuli.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qmui.widget.QMUIFloatLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.User;

import java.util.List;

import unnamed.ResourceUtil;

public class FuliRankLikeListView extends FrameLayout {
    private Context mContext;
    private List<User> likeUsers;
    private QMUIFloatLayout likeLayout = null;
    private LikeUserListener listener;
    private ImageView moreIcon;

    public FuliRankLikeListView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public FuliRankLikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    /**
     * A text view that keeps its User, so the click handler can recover the user from the tapped
     * view alone.
     */
    class LikeUserView extends ConfigurableTextView {
        private User mUser;

        public LikeUserView(Context context) {
            super(context);
        }

        public User getUser() {
            return mUser;
        }

        public void setUser(User user) {
            mUser = user;
        }
    }

    /**
     * moreIcon is created once here and re-added on every rebuild. Its padding puts 5dp above it
     * and 5dp to its right.
     */
    private void initUI() {
        LayoutInflater.from(getContext()).inflate(2131494515, this);
        likeLayout = (QMUIFloatLayout) findViewById(2131299813);
        moreIcon = new ImageView(mContext);
        moreIcon.setImageResource(2131236176);
        moreIcon.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        moreIcon.setPadding(0, ResourceUtil.dipToPx(5.0f), ResourceUtil.dipToPx(5.0f), 0);
    }

    private void updateView() {
        // Clearing first keeps repeated calls from piling up views. It also detaches moreIcon, so
        // adding it back does not fail for already having a parent.
        likeLayout.removeAllViews();
        likeLayout.addView(moreIcon);

        // likeUsers must be non-null here. An empty list leaves only the icon.
        for (int i = 0; i < likeUsers.size(); i++) {
            LikeUserView likeUserView = new LikeUserView(mContext);
            likeUserView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            likeUserView.setGravity(Gravity.CENTER);
            likeUserView.setTextColor(0xFF5B646E);
            likeUserView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            likeUserView.setMaxLines(1);
            likeUserView.setMaxWidth(ResourceUtil.dipToPx(200.0f));
            likeUserView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            StringBuffer name = new StringBuffer();
            name.append(likeUsers.get(i).getDisplayName("", true, 2131824167));
            // Every name except the last gets a full-width comma. For three users A, B, C the
            // texts are "A，", "B，" and "C".
            if (i < likeUsers.size() - 1) {
                name.append("，");
            }

            likeUserView.setText(name);
            likeUserView.setUser(likeUsers.get(i));
            likeUserView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so setListener works whether it runs
                    // before or after setLikeUserList. With no listener a tap does nothing.
                    if (view instanceof LikeUserView) {
                        if (listener != null) {
                            listener.onUserClick(((LikeUserView) view).getUser());
                        }
                    }
                }
            });

            likeLayout.addView(likeUserView);
        }

    }

    public void setLikeUserList(List<User> list) {
        likeUsers = list;
        updateView();
    }

    public void setListener(LikeUserListener listener) {
        this.listener = listener;
    }

    public interface LikeUserListener {
        void onUserClick(User user);
    }
}
