/*
 * Card showing the account's WeChat avatar and nickname, read from the IAccount service, with an
 * icon and two buttons whose clicks are forwarded to an ActionListener. bindView looks up the
 * children and initView then wires the clicks and fills the avatar and name, so initView depends
 * on bindView having run. Clicks are dropped while no listener is set.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.login.api.IAccount;

public class FriendsAddSelfWechatView extends BaseRelativeLayout implements View.OnClickListener {

    private ImageView iconView;
    private View nickContainer;
    private TextView nickNameView;
    private PhotoImageView avatarView;
    private View firstButton;
    private View secondButton;
    private ActionListener listener;
    /**
     * Stored status. setStatus only records it, and in this class it is only written, never read.
     */
    private int mStatus = 0;

    public FriendsAddSelfWechatView(Context context) {
        this(context, null);
    }

    public FriendsAddSelfWechatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public void bindView() {
        super.bindView();

        iconView = (ImageView) findViewById(2131297795);
        nickContainer = findViewById(2131296447);
        nickNameView = (TextView) findViewById(2131296446);
        avatarView = (PhotoImageView) findViewById(2131296445);
        firstButton = findViewById(2131296439);
        secondButton = findViewById(2131296440);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494469, this);
    }

    @Override
    public void initView() {
        super.initView();
        iconView.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        // Avatar and nickname are read only here, so they stay as they were when initView ran.
        avatarView.setContact(MK.service(IAccount.class).getWxNickPhotoUrl());
        nickNameView.setText(MK.service(IAccount.class).getWxNickName());

        // Re-applies the stored status after the views are set up.
        setStatus(mStatus);
    }

    @Override
    public void onClick(View v) {
        // The three clickable views share this handler and are told apart by id; any other id is
        // ignored.
        int id = v.getId();
        if (id == 2131297795){
            if (listener != null) {
                listener.onIconClick();
            }

        }else if(id == 2131296439){
            if (listener != null) {
                listener.onFirstButtonClick();
            }

        }else if(id == 2131296440){
            if (listener != null) {
                listener.onSecondButtonClick();
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setButtonClickListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the icon and the two buttons, one for each clickable view.
     */
    public interface ActionListener {
        void onSecondButtonClick();

        void onFirstButtonClick();

        void onIconClick();
    }
}
