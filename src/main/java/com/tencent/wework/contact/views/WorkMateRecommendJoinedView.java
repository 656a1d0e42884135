/*
 * A row with up to three round avatars and a title. initView hides every avatar, and each
 * setAvatar call loads an image into its slot and shows it, so slots never set stay gone. initView
 * uses the views bindView finds, so bindView must run first.
 */
package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

public class WorkMateRecommendJoinedView extends BaseLinearLayout {
    private PhotoImageView avatarView1;
    private PhotoImageView avatarView2;
    private PhotoImageView avatarView3;
    private TextView titleView;

    public WorkMateRecommendJoinedView(Context context) {
        this(context, null);
    }

    public WorkMateRecommendJoinedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        avatarView1 = (PhotoImageView) findViewById(R.id.ax8);
        avatarView2 = (PhotoImageView) findViewById(R.id.axa);
        avatarView3 = (PhotoImageView) findViewById(R.id.axc);
        titleView = (TextView) findViewById(R.id.te6);
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Attaches the layout to this view, so the returned view is this layout rather than the
        // inflated child.
        View view = inflater.inflate(2131496000, this);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Hiding all three here keeps empty slots from taking space before their setters run.
        avatarView1.setCircularMode(true);
        avatarView2.setCircularMode(true);
        avatarView3.setCircularMode(true);
        avatarView1.setVisibility(View.GONE);
        avatarView2.setVisibility(View.GONE);
        avatarView3.setVisibility(View.GONE);
    }

    /**
     * Once shown, a slot stays visible; calling again only replaces its image. The same holds for
     * setAvatar2 and setAvatar3.
     */
    public void setAvatar1(String imgUrl){
        avatarView1.setContact(imgUrl);
        avatarView1.setVisibility(View.VISIBLE);
    }

    public void setAvatar2(String imgUrl){
        avatarView2.setContact(imgUrl);
        avatarView2.setVisibility(View.VISIBLE);
    }

    public void setAvatar3(String imgUrl){
        avatarView3.setContact(imgUrl);
        avatarView3.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
