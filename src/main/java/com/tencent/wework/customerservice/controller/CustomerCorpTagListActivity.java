/*
 * Shows the current corporation's tag groups as a vertical list, with each row giving the group
 * name and its tag names, and lets an enterprise admin open an editor to create or edit a group.
 * Group lists are fetched asynchronously through CustomerTagManageHelper, once in initData and
 * again whenever the label service reports a personal or corporate label change. Each result goes
 * to dataCallback, which posts it to a main-thread handler that copies it into mData and refreshes
 * the list. The adapter, the group-limit check and the group names passed to the editor all read
 * that same mData list. isAdmin is read once in initData and decides whether the create button,
 * row click handlers and arrow icons appear, so it has to be set before updateCreateButton runs
 * and before holders are created.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.observer.IUserLabelServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.CustomerTagManageHelper;
import unnamed.DialogUtil;
import unnamed.StringUtil;
import unnamed.CorpTagGroupListCallback;
import unnamed.ResourceUtil;

/**
 * 企业标签管理page
 *
 */
public class CustomerCorpTagListActivity extends SuperActivity {
    /**
     * Created on the first registration and then kept, so removeObserver can hand the same
     * instance back to the label service.
     */
    private IUserLabelServiceObserver labelServiceObserver;
    /**
     * 顶部按钮
     */
    private TopBarView topBarView;

    private GroupAdapter adapter;
    /**
     * Set from the account service in initData; until then it is false, which hides every
     * admin-only control.
     */
    private boolean isAdmin = false;
    /**
     * Makes the corporate-library group-count statistic report only the first result this activity
     * receives, not the reloads that label changes trigger.
     */
    private boolean hasReportedCount = false;

    // 数据
    ArrayList<CustomerCorpTagGroupItem> mData;
    // 列表
    private RecyclerView recyclerView;
    private EmptyViewStub mEmptyView;

    // 创建标签
    private View createTagView;

    //非管理员查看的页面
    private View nonAdminView;

    /**
     * Bound to the main looper, so mData changes and adapter notifications run on the UI thread
     * whatever thread delivers a callback result. Message 1 carries a group list in obj.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The list is cleared and refilled in place, because the adapter reads mData
                    // directly; it changes only here, right before the adapter is told.
                    mData.clear();
                    mData.addAll((ArrayList<CustomerCorpTagGroupItem>) msg.obj);
                    refreshList();
                    break;
                default:
                    break;
            }
        };

    };

    @Override
    public void bindView() {
        topBarView = (TopBarView) findViewById(R.id.user_topbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        createTagView = findViewById(R.id.create_tag);
        nonAdminView = findViewById(R.id.empty_edit_view);
        mEmptyView = (EmptyViewStub) findViewById(R.id.list_empty_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mData = new ArrayList<>();
        // Loading starts before the observer is registered. Results land in mData, which is
        // created just above, with the refresh that follows them.
        CustomerTagManageHelper.getInstance().getCustomerCorpTagGrpListAsync(dataCallback);
        // The admin status is read only here, so it stays fixed for the life of this activity.
        IAccount accountService = MK.service(IAccount.class);
        isAdmin = accountService.isCurrentUserEnterpriseAdmin();

        registerObserver();
    }

    /**
     * Both label-change events trigger the same full reload of the group list, which is routed
     * through dataCallback like the initial load.
     */
    private void registerObserver() {
        if (labelServiceObserver == null) {
            labelServiceObserver = new IUserLabelServiceObserver() {

                public void OnPersonalLabelDataChanged() {
                    CustomerTagManageHelper.getInstance().getCustomerCorpTagGrpListAsync(dataCallback);
                }

                public void OnCorpLabelDataChanged() {
                    CustomerTagManageHelper.getInstance().getCustomerCorpTagGrpListAsync(dataCallback);
                }
            };
        }

        UserLabelService.getService().AddUserLabelServiceObserver(labelServiceObserver);
    }


    /**
     * Shared by the initial load and every observer-triggered reload, so all results take the same
     * debounce and refresh path.
     */
    CorpTagGroupListCallback dataCallback = new CorpTagGroupListCallback() {

        @Override
        public void onTagGroupListResult(ArrayList<CustomerCorpTagGroupItem> data) {
            // The result goes to mData with the refresh. A null result would make addAll throw.
            // Any pending refresh is dropped before a new one is queued. Several results that
            // arrive within 50 ms therefore cause a single redraw of the latest data.
            mHandler.removeMessages(1);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1, data), 50);

            if (!hasReportedCount) {
                // The value reported is the number of groups in this first result.
                SS.reportCount(SS.EmCountReportItem.TAGS_FOLDER_CORP_LIBRARY, data.size());
                hasReportedCount = true;
            }
        }

    };

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // bindView looks up the top bar, recycler_view, create_tag, empty_edit_view and
        // list_empty_view ids, so they must exist in this layout.
        setContentView(R.layout.cs_corp_tag_list);
        return null;
    }

    @Override
    public void initView() {
        // The top bar is set up first, then the list and its adapter, then the admin-dependent
        // create button.
        initTopBar();
        initRecyclerView();
        updateCreateButton();
    }

    /**
     * Admins get the create entry and the non-admin notice is hidden; other users see the reverse.
     * The click listener is attached only in the admin branch.
     */
    private void updateCreateButton() {
        if (isAdmin) {
            createTagView.setVisibility(View.VISIBLE);
            nonAdminView.setVisibility(View.GONE);

            if (createTagView != null) {
                createTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns without opening the editor when the limit dialog has just been
                        // shown.
                        if (checkGroupLimit()) {
                            return;
                        }
                        // 1: create a new group
                        openTagEdit(null, 1);
                        SS.reportCount(SS.EmCountReportItem.CREATE_CORP_TAG_GROUP, 1);
                    }
                });
            }
        } else {
            createTagView.setVisibility(View.GONE);
            nonAdminView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true after showing a dialog with only a confirm button when the group count is at
     * the limit, and false otherwise. An empty message from getLimitMessage means the limit has
     * not been reached.
     */
    private boolean checkGroupLimit() {
        String msg = getLimitMessage();
        if (StringUtil.isEmpty(msg)) {
            return false;
        }

        DialogUtil.showDialog(this, null, msg,
                ResourceUtil.getString(R.string.confirm),
                null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            default:
                                break;
                        }
                    }
                });
        return true;
    }

    /**
     * The limit counts the groups now in mData: with 99 groups creation goes ahead, and with 100
     * or more the tag_group_limit text is returned. Before the first result arrives mData is
     * empty, so the check passes.
     */
    private String getLimitMessage() {
        final int LIMIT_GROUP = 100;
        if (mData.size() >= LIMIT_GROUP) {
            return ResourceUtil.getString(R.string.tag_group_limit);
        } else {
            return "";
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new GroupAdapter();
    }

    /**
     * When mData is empty the adapter is not notified; updateEmptyView has already hidden the
     * recycler view and shown the empty view in its place.
     */
    private void refreshList() {
        updateEmptyView();
        if (mData != null && mData.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateEmptyView() {
        if (mData != null && mData.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Every row uses view type 1 and is a group row backed by mData at the same position.
     */
    class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            bindGroupHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    // Inflated with a null parent, so layout params from the item XML's root are
                    // not resolved against the RecyclerView.
                    View groupView = LayoutInflater.from(CustomerCorpTagListActivity.this).inflate(R.layout.cs_corp_tag_list_item, null);
                    return new GroupViewHolder(groupView);
            }
            // Reached only for view types other than 1, which getItemViewType never returns.
            return null;
        }
    }

    /**
     * Click handlers are attached once, when the holder is created, and read the group from view
     * tags that bindGroupHolder resets on every bind. A recycled holder therefore opens the group
     * it is currently showing.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        View root;
        View topDivider;
        View bottomDivider;
        TextView groupNameText;
        TextViewsAutoNewLineGroup tagsGroup;
        ImageView arrowIcon;


        public GroupViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            topDivider = root.findViewById(R.id.group_top_divider);
            bottomDivider = root.findViewById(R.id.group_bottom_divider);
            groupNameText = (TextView) root.findViewById(R.id.group_name_text);
            tagsGroup = (TextViewsAutoNewLineGroup) root.findViewById(R.id.tag_name_group);
            arrowIcon = (ImageView) root.findViewById(R.id.info_arrow);

            // isAdmin is checked when the holder is built, so a holder's admin controls never
            // change after it is created.
            if (isAdmin) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof CustomerCorpTagGroupItem) {
                            CustomerCorpTagGroupItem group = (CustomerCorpTagGroupItem) v.getTag();
                            // 3: edit an existing group
                            openTagEdit(group, 3);
                        }
                    }
                });

                tagsGroup.setOnMultipleTVItemClickListener(new TextViewsAutoNewLineGroup.ItemClickListener() {
                    @Override
                    public void onItemClick(View item_view, int resId) {
                        // A click on any tag text opens the same group editor as a row click. The
                        // group is identified by the tag view group's own tag, not by the item
                        // that was clicked.
                        if (tagsGroup.getTag() != null && tagsGroup.getTag() instanceof CustomerCorpTagGroupItem) {
                            CustomerCorpTagGroupItem group = (CustomerCorpTagGroupItem) tagsGroup.getTag();
                            openTagEdit(group, 3);
                        }
                    }
                });
                arrowIcon.setVisibility(View.VISIBLE);
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.item_clickable_bg);
                root.setBackground(drawable);
            } else {
                arrowIcon.setVisibility(View.GONE);
            }
        }

    }

    private void bindGroupHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end are ignored; for example, with 3 groups, position 3 returns here.
        if (position > mData.size() - 1) {
            return;
        }
        if (!(holder instanceof GroupViewHolder)) {
            return;
        }

        final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        // Only the last row shows its bottom divider: with 3 groups, positions 0 and 1 hide it and
        // position 2 shows it. Both dividers are set on every bind because holders are reused
        // across positions.
        if (position != mData.size() - 1) {
            groupViewHolder.bottomDivider.setVisibility(View.GONE);
        } else {
            groupViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }
        groupViewHolder.topDivider.setVisibility(View.VISIBLE);

        CustomerCorpTagGroupItem item = mData.get(position);

        groupViewHolder.groupNameText.setText(item.name);

        // These tags are what the click listeners set up in GroupViewHolder read to find the
        // group.
        groupViewHolder.root.setTag(item);
        groupViewHolder.tagsGroup.setTag(item);
        fillTagNames(groupViewHolder.tagsGroup, item.tagList);
    }

    /**
     * The editor receives the group (null when creating), the mode, and a fresh list of all
     * current group names taken from mData, with -1 as the last launch argument.
     */
    private void openTagEdit(CustomerCorpTagGroupItem item, int mode) {
        CustomerCorpTagEditActivity.launch(CustomerCorpTagListActivity.this,
                new CustomerCorpTagEditActivity.TagEditParam(item, mode, getGroupNames()), -1);
    }

    /**
     * Names are copied in list order and duplicates are kept; an empty mData gives an empty list.
     */
    private ArrayList<String> getGroupNames() {
        ArrayList<String> list = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            for (CustomerCorpTagGroupItem group : mData) {
                list.add(group.name);
            }
        }
        return list;
    }

    private void fillTagNames(TextViewsAutoNewLineGroup group, ArrayList<CustomerTagItem> tagList) {
        if (group == null) {
            return;
        }

        // A group with no tags clears any tag views left over from an earlier bind of this reused
        // holder.
        if (tagList == null || tagList.size() <= 0) {
            group.removeAllViews();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (CustomerTagItem item : tagList) {
            names.add(item.mTagName);
        }
        group.setTextViews(names);
    }

    private void initTopBar() {
        // Corporations in the education industry get the student tag title; all others get the
        // corporate customer tag title.
        boolean isEducationIndustry = IEnterpriseMgr.get().isCurrentCorpEducationIndustry();
        int textResID = isEducationIndustry ? R.string.student_tag_manage_title : R.string.cs_cunstomer_corp_tag_manage_page_header;
        final String title = ResourceUtil.getString(textResID);
        topBarView.setDefaultStyle(title);
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {

            @Override
            public void onTopBarViewButtonClicked(View view, int nButtonID) {
                // Button id 1 closes the page; any other id is ignored.
                if (nButtonID == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The anonymous observer holds a reference to this activity, so unregistering it stops the
        // label service from keeping the activity reachable after it is destroyed.
        removeObserver();
    }

    private void removeObserver() {
        UserLabelService.getService().RemoveUserLabelServiceObserver(labelServiceObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds an explicit intent with no extras; the page loads its own group data when it starts.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CustomerCorpTagListActivity.class);
        return intent;
    }
}
