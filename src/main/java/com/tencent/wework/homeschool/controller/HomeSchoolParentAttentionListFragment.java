/*
 * Starts from an empty FrameLayout. Once the view exists it runs initData, initView and loadData
 * in that order, so a subclass can prepare state before the RecyclerView is inserted and the data
 * requested. loadData asks HomeSchoolService for the locally kept followed parents and moves the
 * result to the UI thread. There the bytes are parsed as a SchoolParentDataList and reported
 * through onRefreshResult; then the adapter's rows are replaced and onDataLoaded runs. The base
 * hooks do nothing, so subclasses override them.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.list.BaseContentActivity;
import com.tencent.wework.common.list.BaseListAdapter;
import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;

import java.util.ArrayList;
import java.util.List;

import unnamed.CellViewHolder;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ThreadUtil;

/**
 * The parents who follow the school, one contact row each, as the core keeps them locally. A tap
 * on a row goes to onItemClicked, which opens the parent's profile; subclasses hear each load through onRefreshResult and
 * onDataLoaded.
 */
public class HomeSchoolParentAttentionListFragment extends SuperFragment {

    private static final String TAG = "HomeSchoolParentAttentionListFragment";

    /**
     * The single instance holding the launcher.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Opens the list in a screen of its own. */
        public void startHomeSchoolParentAttentionListActivity(Activity activity) {
            Intent intent = new Intent(activity, BaseContentActivity.class);
            // Only the fragment's class name goes into the intent; no other arguments are passed.
            intent.putExtra("fragment_class", HomeSchoolParentAttentionListFragment.class.getName());
            activity.startActivity(intent);
        }
    }

    /** The row of one parent. */
    public class ParentItem extends ListItem<HomeSchoolParentData> {

        public ParentItem(HomeSchoolParentData parent) {
            // The parent is kept in the inherited data field, which onBindViewHolder reads.
            this.data = parent;
        }

        @Override
        public CellViewHolder createViewHolder(ViewGroup parent) {
            return new CellViewHolder(new ContactListItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(CellViewHolder viewHolder) {
            final ContactListItemView itemView = (ContactListItemView) viewHolder.itemView;
            itemView.setTitle(data.getDisplayName());
            itemView.setPhotoImage(data.getHeadUrl(), 0);
            // Checkability follows getEditable and the checked state follows getMarked.
            itemView.setCheckable(data.getEditable());
            itemView.setChecked(data.getMarked());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click goes through onItemClicked, so a subclass override replaces
                    // opening the profile.
                    onItemClicked(data, itemView);
                }
            });
        }
    }

    protected final BaseListAdapter adapter = new BaseListAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain container that initView later adds the list into.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order lets subclass state from initData exist before the list view is built and
        // before the data is requested.
        initData();
        initView(view);
        loadData();
    }

    public void initData() {
    }

    /** Puts the list first in view. */
    public void initView(View view) {
        RecyclerView recyclerView = new RecyclerView(view.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        // A LinearLayout root gives the list zero height with weight 1, so it fills the space its
        // siblings leave. Any other root gets match_parent in both directions. Index 0 places the
        // list before any existing children.
        ViewGroup.LayoutParams params = view instanceof LinearLayout
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) view).addView(recyclerView, 0, params);
    }

    /** Reads the followed parents the core keeps and shows them. */
    protected void loadData() {
        HomeSchoolService.getService().GetLocalFollowedParentsList(new ICommonCallback() {
            @Override
            public void call(final int errorCode, long nFlag, long reserved, final byte[] pbData) {
                // The result is moved to the UI thread before any parsing, view or adapter work.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onParentsLoaded(errorCode, pbData);
                    }
                });
            }
        });
    }

    private void onParentsLoaded(int errorCode, byte[] pbData) {
        ArrayList<HomeSchoolParentData> parents = new ArrayList<>();
        // A nonzero error code or null data gives an empty list. A parse failure is logged, and
        // success still depends only on errorCode, so code 0 with bad bytes reports true with an
        // empty list.
        if (errorCode == 0 && pbData != null) {
            try {
                WwHomeschool.SchoolParentDataList list = WwHomeschool.SchoolParentDataList.parseFrom(pbData);
                // A list without datas adds nothing.
                if (list.datas != null) {
                    for (WwHomeschool.SchoolParentData data : list.datas) {
                        parents.add(new HomeSchoolParentData(data, HomeSchoolParentData.ViewType.DEFAULT));
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, "onParentsLoaded", e);
            }
        }
        // Subclasses see the parents before the rows are replaced; onDataLoaded runs only after
        // the adapter has the new cells.
        onRefreshResult(errorCode == 0, parents);
        List<ParentItem> cells = new ArrayList<>();
        for (HomeSchoolParentData parent : parents) {
            cells.add(new ParentItem(parent));
        }
        // The adapter receives the new cell list even on failure, when that list is empty.
        adapter.setData(cells);
        onDataLoaded();
    }

    /** A load of the whole list ended; success tells whether it worked. */
    public void onRefreshResult(boolean success, ArrayList<HomeSchoolParentData> result) {
    }

    /** A further page was loaded. */
    public void onPageResult(boolean success, ArrayList<HomeSchoolParentData> result) {
    }

    /** The rows show the loaded parents. */
    public void onDataLoaded() {
    }

    /** Opens the tapped parent's profile. */
    public void onItemClicked(HomeSchoolParentData data, ContactListItemView itemView) {
        // Nothing happens without the raw parent data or when the fragment has no activity. The
        // profile receives the data serialized back to bytes.
        if (data.getSchoolParentData() != null && getActivity() != null) {
            HomeSchoolContractProfileActivity.Launcher.start(getActivity(),
                    WwHomeschool.SchoolParentData.toByteArray(data.getSchoolParentData()));
        }
    }
}
