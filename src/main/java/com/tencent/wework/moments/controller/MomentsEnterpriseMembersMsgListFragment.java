/*
 * Lists the corp's member task records on top of EasyListFragment. The fragment-scoped view model
 * loads MemberRecordListData for the request that refreshParam builds, and createCells maps each
 * non-null record to a RecordCell showing its text. The top bar's back button finishes the host
 * activity.
 */
package com.tencent.wework.moments.controller;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.list.easy.EasyListFragment;
import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.ArrayList;
import java.util.List;

import unnamed.Cell;
import unnamed.CellViewHolder;
import unnamed.ListItem;
import unnamed.MemberRecordListData;

/**
 * The task records of the corp's members, one row per record, loaded in one page through
 * MomentsEnterpriseMembersMsgListViewModel. The back button closes the screen.
 */
public final class MomentsEnterpriseMembersMsgListFragment
        extends EasyListFragment<Wxtimeline.GetMemberSnsTaskRecordReq, MemberRecordListData> {

    @Override
    public EasyViewModel<Wxtimeline.GetMemberSnsTaskRecordReq, MemberRecordListData> initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls
        // and configuration changes get the same instance.
        return ViewModelProviders.of(this).get(MomentsEnterpriseMembersMsgListViewModel.class);
    }

    @Override
    public Object refreshParam() {
        // Each refresh starts from a new request with no fields set here.
        return new Wxtimeline.GetMemberSnsTaskRecordReq();
    }

    @Override
    protected List<? extends ListItem<?>> createCells(MemberRecordListData data, boolean loadMore) {
        List<ListItem<?>> cells = new ArrayList<ListItem<?>>();
        for (Wxtimeline.MemberTaskRecord record : data.getRecords()) {
            // Null records are skipped, so there can be fewer rows than records; records [a, null,
            // b] give two cells.
            if (record != null) {
                cells.add(new RecordCell(record));
            }
        }
        return cells;
    }

    @Override
    public void initTopBar(TopBarView topBarView) {
        super.initTopBar(topBarView);
        // Button id 1 is the one the listener below checks for.
        topBarView.setButton(1, com.tencent.wework.R.drawable.ck_new_top_back, 0);
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // getActivity() is null once the fragment is detached, so a late tap does nothing.
                if (buttonId == 1 && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /** A record as a row of text: the record's fields as the message prints them. */
    static final class RecordCell extends Cell<Wxtimeline.MemberTaskRecord> {

        RecordCell(Wxtimeline.MemberTaskRecord record) {
            super(record);
        }

        @Override
        public CellViewHolder createViewHolder(ViewGroup parent) {
            // A bare TextView built in code, with no layout resource.
            return new CellViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(CellViewHolder viewHolder) {
            ((TextView) viewHolder.itemView).setText(getData().toString());
        }
    }
}
