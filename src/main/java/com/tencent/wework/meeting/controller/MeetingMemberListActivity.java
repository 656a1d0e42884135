/*
 * Shows the users behind a list of vids passed in the launch intent, and opens a contact's detail
 * screen when their row is tapped. initData reads Param from the intent and looks up all vids in
 * one call. On success it turns each returned user into a row that keeps its vid, then refreshes
 * the adapter once. Param carries the vids as a Parcelable under the "data" extra.
 */
package com.tencent.wework.meeting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachmentViewHolder;
import unnamed.ListItem;
import unnamed.MeetingMemberAdapter;
import unnamed.MeetingMemberItem;
import unnamed.OnAttachmentItemListener;

public class MeetingMemberListActivity extends SuperActivity implements OnTopBarButtonClickListener, OnAttachmentItemListener {

    private final String LOG_TAG = "MeetingMemberListActivity";
    private TopBarView topBar;

    private Param param;
    private MeetingMemberAdapter adapter;
    private RecyclerView mRecyclerView;

    /**
     * Row i matches the user at index i of the lookup result.
     */
    List<ListItem> memberItems = new ArrayList<>();

    /**
     * Unlike createIntent, this accepts a null param and then sets only the target class.
     */
    public static Intent newIntent(Param param, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MeetingMemberListActivity.class);
        return param != null ? param.putIntent(intent) : intent;
    }

    /**
     * Rebinds the full list on each call.
     */
    private void refreshList() {
        adapter.bindData(memberItems);
        adapter.notifyDataSetChanged();
    }

    private void doBack() {
        finish();
    }

    private void initTopBar() {
        topBar.setButton(1, 2131236417, 0);
        topBar.setButton(2, 0, 2131827784);
        topBar.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        topBar = (TopBarView) this.findViewById(R.id.top_bar);
        mRecyclerView = findViewById(2131300982);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.param = Param.fromIntent(getIntent());
        // Cleared before the lookup so that a repeated initData does not keep rows from an earlier
        // load.
        memberItems.clear();
        adapter = new MeetingMemberAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // fromIntent never returns null, so this branch always runs.
        if (param != null) {
            IUserManager$_CC.get().getUserByIdWithScene(this.param.vids,
                    4,0L, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorCode, User[] users) {
                            // On a nonzero error code no rows are added and the list is not
                            // refreshed.
                            if (errorCode == 0) {
                                for (int j = 0; j < users.length; j++) {
                                    MeetingMemberItem item = new MeetingMemberItem(users[j].getRTXAvatarUrl(), users[j].getDisplayName());
                                    // The vid is stored on the row so onItemClick can open the
                                    // matching contact.
                                    item.setVid(users[j].getRemoteId());
                                    memberItems.add(item);
                                }
                                // Refreshes once after all users are added, not once per row.
                                refreshList();
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(2131493153);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
    }

    public void onTopBarViewButtonClicked(View button, int buttonId) {
        if (buttonId == 1) {
            this.doBack();
        }
    }

    @Override
    public void onItemClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
        if (itemViewType == 0) {
            int id = itemView.getId();
            switch (id) {
                // Taps on the avatar, the head or the name all open the same contact detail for
                // that row's vid.
                case R.id.v_mt_member_avatar:
                case R.id.v_mt_member_head:
                case R.id.v_mt_member_name:
                    IContact$_CC.get().startContactDetailActivity(this,
                            4, 0, ((MeetingMemberItem) memberItems.get(position)).getVid());
                    break;
                default:
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
        return false;
    }
    /**
     * Calls putIntent on param directly, so param must not be null.
     */
    public static Intent createIntent(Param param, Context context) {
        return param.putIntent(new Intent(context, MeetingMemberListActivity.class));
    }

    /**
     * Launch arguments for the screen. vids is written and read as a single long array, and a
     * Param built by the no-argument constructor has vids null.
     */
    public static class Param implements Parcelable {
        public long[] vids;

        public Param() {
        }

        protected Param(Parcel in) {
            vids = in.createLongArray();
        }

        /**
         * Returns an empty Param rather than null when the intent has no "data" extra.
         */
        public static Param fromIntent(Intent intent) {
            Param param = intent.getParcelableExtra("data");
            if (param == null) {
                param = new Param();
            }
            return param;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Stores the Param under the same "data" key that fromIntent reads, so the two keys must
         * stay identical.
         */
        public Intent putIntent(Intent intent) {
            intent.putExtra("data", this);
            return intent;
        }


        /**
         * Writes only vids, matching the single read in the Parcel constructor; a field added to
         * one side must be added to the other in the same order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLongArray(vids);
        }

        /**
         * createFromParcel and newArray delegate to fromParcel and newParamArray, which call the
         * Parcel constructor and allocate the array.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel source) {
                return fromParcel(source);
            }

            public Param fromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        };
    }
}
