/*
 * Lists the members who chose one vote option, followed by a summary row with the vote count and
 * its share of all members. The option and the member total come in through a Parcelable Param
 * stored in the launching intent. onCreate reads that Param, builds the view controller, sets the
 * title from the option name, then fills MemberListData with buildList and binds it to the
 * adapter. The screen loads no data of its own; it only shows what the caller passed.
 */
package com.tencent.wework.vote.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.vote.api.VoteOption;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.VoteMemberItem;
import unnamed.VoteMemberListAdapter;
import unnamed.VoteMemberSummaryItem;

public class VoteMemberListActivity extends SuperActivity {

    private MemberListViewController memberViewController = new MemberListViewController();
    private Param param = null;
    private MemberListData data = new MemberListData();

    /**
     * putIntent adds the extra to this same intent, so its return value is not needed.
     */
    public static Intent createIntent(Context context, Param param) {
        final Intent intent = new Intent();
        intent.setClass(context, VoteMemberListActivity.class);
        if (param != null) {
            param.putIntent(intent);
        }
        return intent;
    }

    /**
     * Builds one VoteMemberItem per voter id, then appends the summary row last. With no param or
     * no option the list stays empty. For example, a count of 3 out of 8 members gives 3 / 8 =
     * 0.375, times 100 is 37.5, which rounds to 38, so "38%" is shown.
     */
    private void buildList() {
        data.items.clear();

        if (param == null || param.option == null) {
            return;
        }

        for (long vid : param.option.getVoterVids()) {
            VoteMemberItem memberItem = new VoteMemberItem(vid);
            data.items.add(memberItem);
        }


        VoteMemberSummaryItem summaryItem = new VoteMemberSummaryItem();

        int rate = 0;
        // When totalMembers is zero the rate stays 0, so no division by zero occurs.
        if (param.totalMembers > 0) {
            rate = Math.round(param.option.getCount() * 1.0f / param.totalMembers * 100);
        }

        int count = param.option.getCount();

        summaryItem.setText(ResourceUtil.getString(R.string.czc, count, rate + "%"));
        data.items.add(summaryItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fromIntent never returns null; without the extra it returns an empty Param whose option
        // is null.
        param = Param.fromIntent(getIntent());

        // init must come before update and refreshList, because both use the views it looks up.
        memberViewController.init();
        memberViewController.update();

        buildList();
        memberViewController.refreshList();
    }

    /**
     * Travels inside the intent under the key "intent_key_data"; option is the choice to show and
     * totalMembers is the base for the percentage.
     */
    public static class Param implements Parcelable {
        public VoteOption option;
        public int totalMembers = 0;

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return readParam(in);
            }

            public Param readParam(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return createArray(size);
            }

            public Param[] createArray(int size) {
                return new Param[size];
            }
        };

        public Param() {

        }

        /**
         * Reads the fields in the same order writeToParcel writes them, option first and then
         * totalMembers, and the two must stay in step.
         */
        protected Param(Parcel in) {
            this.option = in.readParcelable(VoteOption.class.getClassLoader());
            this.totalMembers = in.readInt();
        }

        /**
         * A missing extra yields a default Param, with a null option and a totalMembers of 0.
         */
        public static Param fromIntent(Intent intent) {
            Param param = intent.getParcelableExtra("intent_key_data");
            if (param == null) {
                param = new Param();
            }

            return param;
        }

        public Intent putIntent(Intent intent) {
            intent.putExtra("intent_key_data", this);
            return intent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(option, flags);
            dest.writeInt(totalMembers);
        }
    }

    /**
     * Rows currently bound to the adapter; buildList clears and refills it.
     */
    class MemberListData {
        List<ListItem> items = new ArrayList<>();
    }

    class MemberListViewController implements TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        RecyclerView recyclerView;
        VoteMemberListAdapter adapter;

        /**
         * Button 1 is given an icon and finishes the screen when clicked.
         */
        void init() {
            setContentView(R.layout.webo_vote_member_record_list_layout);

            topBarView = (TopBarView) findViewById(R.id.dux);
            topBarView.setButton(1, R.drawable.bl9, 0);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.bl4);
            recyclerView.setLayoutManager(new LinearLayoutManager(VoteMemberListActivity.this));

            adapter = new VoteMemberListAdapter();
            recyclerView.setAdapter(adapter);
        }

        /**
         * Uses the option name as the top bar title; when there is no option, the title is left
         * unset.
         */
        void update() {
            if (param != null && param.option != null) {
                topBarView.setButton(2, 0, param.option.getName());
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int button) {
            if (button == 1) {
                finish();
            }
        }

        /**
         * Rebinds the whole list and redraws every row; it must run after buildList.
         */
        void refreshList() {
            adapter.bindData(data.items);
            adapter.notifyDataSetChanged();
        }
    }
}
