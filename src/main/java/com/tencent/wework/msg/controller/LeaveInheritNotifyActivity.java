/*
 * Shows a list of users with a tip and a description on a screen opened through createIntent,
 * which packs user ids and the tip into a LeaveIneritNotifyParam extra. initLayout sets the
 * layout, reads that extra back and starts an asynchronous user lookup. The callback appends the
 * results to the shared users list and sends message 1 to a main-looper handler. handleMessage
 * then builds the grid and its UserAdapter, which reads users on every count and bind. The top
 * bar, tip and description are set in initView independently of the lookup.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class LeaveInheritNotifyActivity extends SuperActivity implements Handler.Callback {
    private UserAdapter adapter;
    private TextView descriptionView;
    /**
     * Bound to the main looper with this activity as callback, so handleMessage runs on the main
     * thread whatever thread posts to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private LeaveIneritNotifyParam param;
    private RecyclerView recyclerView;
    private TextView tipView;
    private TopBarView topBar;
    /**
     * Stays null until the first successful lookup; UserAdapter treats null as zero items.
     */
    private ArrayList<User> users = null;

    public static Intent createIntent(Context context, long[] userIds, String tip) {
        Intent intent = new Intent();
        intent.setClass(context, LeaveInheritNotifyActivity.class);
        // Stored under "LeaveInheritKey", the key parseIntent reads back.
        intent.putExtra("LeaveInheritKey", new LeaveIneritNotifyParam(userIds, tip));
        return intent;
    }

    protected void parseIntent() {
        // param stays null when the extra is absent; showTip and loadUsers then do nothing.
        this.param = (LeaveIneritNotifyParam) getIntent().getParcelableExtra("LeaveInheritKey");
    }

    @Override
    public void bindView() {
        super.bindView();
        // These views are used by setupTopBar, showTip, showDescription and setupRecyclerView,
        // which need them bound first.
        this.topBar = (TopBarView) findViewById(R.id.cv8);
        this.tipView = (TextView) findViewById(R.id.b1g);
        this.descriptionView = (TextView) findViewById(R.id.b1i);
        this.recyclerView = (RecyclerView) findViewById(R.id.cu1);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.bau);
        // parseIntent must come before loadUsers, which reads param.
        parseIntent();
        loadUsers();
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        showTip();
        showDescription();
    }

    private void setupTopBar() {
        this.topBar.setButton(1, R.drawable.bd0, 0);
        this.topBar.setTitleColor(ResourceUtil.getResources().getColor(R.color.tp));
        this.topBar.setLeftButtonBackground(R.drawable.bco);
        this.topBar.setRightButtonBackground(R.drawable.bco);
        this.topBar.setButton(2, 0, R.string.bht);
        this.topBar.setBackgroundColor(ResourceUtil.getColor(R.color.ts));
        this.topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Only button 1 closes the screen; other ids, including button 2, are ignored.
                if (buttonId == 1) {
                    LeaveInheritNotifyActivity.this.finish();
                }
            }
        });
    }

    private void showTip() {
        LeaveIneritNotifyParam leaveIneritNotifyParam = this.param;
        // A null param or an empty tip leaves the tip view's text as the layout defines it.
        if (leaveIneritNotifyParam != null && !StringUtil.isEmpty(leaveIneritNotifyParam.tip)) {
            this.tipView.setText(this.param.tip);
        }
    }

    private void loadUsers() {
        LeaveIneritNotifyParam leaveIneritNotifyParam = this.param;
        // With no param or no ids no request is made, so the handler never fires and the grid is
        // never set up.
        if (leaveIneritNotifyParam != null && leaveIneritNotifyParam.userIds != null && this.param.userIds.length > 0) {
            IUserManager.get().getUserByIdWithScene(this.param.userIds, 22, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    // A nonzero error code or a null or empty result only logs; users stays as it
                    // was.
                    if (errorCode != 0 || users == null || users.length < 1) {
                        Logger.error("LeaveInheritNotifyActivity", "getUserByIdWithScene error", errorCode);
                        return;
                    }
                    if (LeaveInheritNotifyActivity.this.users == null) {
                        LeaveInheritNotifyActivity.this.users = new ArrayList<>();
                    }
                    for (User user : users) {
                        LeaveInheritNotifyActivity.this.users.add(user);
                    }
                    // Hands off to the main-looper handler; message 1 is the only value
                    // handleMessage acts on.
                    LeaveInheritNotifyActivity.this.mHandler.sendEmptyMessage(1);
                }
            });
        }
    }

    private void setupRecyclerView() {
        // The column count is the screen width divided by the pixel width of 57 dp, using integer
        // division; for example, 1080 px at 3 px per dp gives 1080 / 171 = 6 columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, ResourceUtil.getScreenWidth() / ResourceUtil.dip2px(57.0f)));
        initAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    private void showDescription() {
        this.descriptionView.setText(ResourceUtil.getString(R.string.bi7));
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            // The grid layout and a new adapter are created here each time message 1 arrives.
            setupRecyclerView();
        }
        // Returning false reports the message to the Handler as not handled.
        return false;
    }

    private void initAdapter() {
        this.adapter = new UserAdapter();
    }

    public static class LeaveIneritNotifyParam implements Parcelable {
        /**
         * Creator that getParcelableExtra uses to rebuild the param; createFromParcel and newArray
         * delegate to createParam and createArray.
         */
        public static final Parcelable.Creator<LeaveIneritNotifyParam> CREATOR = new Parcelable.Creator<LeaveIneritNotifyParam>() {

            public LeaveIneritNotifyParam createParam(Parcel parcel) {
                return new LeaveIneritNotifyParam(parcel);
            }

            public LeaveIneritNotifyParam[] createArray(int size) {
                return new LeaveIneritNotifyParam[size];
            }

            @Override
            public LeaveIneritNotifyParam createFromParcel(Parcel parcel) {
                return createParam(parcel);
            }

            @Override
            public LeaveIneritNotifyParam[] newArray(int size) {
                return createArray(size);
            }
        };
        public String tip;
        public long[] userIds;

        public int describeContents() {
            return 0;
        }

        public LeaveIneritNotifyParam(long[] userIds, String tip) {
            this.userIds = userIds;
            this.tip = tip;
        }

        protected LeaveIneritNotifyParam(Parcel parcel) {
            // Fields are read in the order writeToParcel writes them, ids then tip; changing one
            // side alone would misread the parcel.
            this.userIds = parcel.createLongArray();
            this.tip = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLongArray(this.userIds);
            parcel.writeString(this.tip);
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        public PhotoImageView avatarView = null;
        public TextView mName = null;

        public UserViewHolder(View view) {
            super(view);
            this.avatarView = (PhotoImageView) view.findViewById(R.id.cuh);
            this.mName = (TextView) view.findViewById(R.id.cui);
        }
    }

    class UserAdapter extends RecyclerView.Adapter {
        UserAdapter() {
        }

        public int getItemCount() {
            // A null list counts as zero items, so the adapter is valid before the lookup returns.
            if (LeaveInheritNotifyActivity.this.users == null) {
                return 0;
            }
            return LeaveInheritNotifyActivity.this.users.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with no parent, so layout attributes on the item's root are not applied
            // from the grid.
            return new UserViewHolder(LayoutInflater.from(LeaveInheritNotifyActivity.this).inflate(R.layout.b1q, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Positions outside the current list size and a null holder are skipped.
            if (position >= 0 && position < getItemCount() && viewHolder != null) {
                User user = LeaveInheritNotifyActivity.this.users.get(position);
                UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
                if (userViewHolder != null) {
                    userViewHolder.mName.setText(user.getDisplayName());
                    userViewHolder.avatarView.setContact(user.getHeadUrl());
                }
            }
        }
    }
}
