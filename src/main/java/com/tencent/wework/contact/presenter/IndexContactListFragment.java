/*
 * Shows a contact list in an indexed sticky list view under a top bar with back, title and done
 * buttons, and hands the data and every click to a presenter. onCreateView inflates the layout and
 * finds the views, and onActivityCreated then sets up the top bar and the list adapter. onResume
 * pulls the member list from the presenter and sends it through setMemberList and refreshList into
 * the list view, then notifies the adapter. That notification fires the adapter's observer, which
 * sets the done button's enabled state from presenter.hasSelection. findViews must run before
 * initTopBar and initListView, because both use the views it looks up.
 */
package com.tencent.wework.contact.presenter;

import android.database.DataSetObserver;
import android.indexablelistview.IndexableStickyListView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;
import unnamed.IndexAdapter;
import unnamed.IndexItem;
import unnamed.IndexPresenter;
import unnamed.ContactPresenter;
import unnamed.ItemBinder;
import unnamed.IndexableItem;
import unnamed.Section;

public class IndexContactListFragment extends SuperFragment {

    private IndexAdapter adapter;
    private IndexableStickyListView listView;
    private TopBarView topBarView;

    /**
     * Holds an empty title and a null done text by default; only initTopBar reads it, so changes
     * made after onActivityCreated never reach the bar.
     */
    private TopBarConfig topBarConfig = new TopBarConfig();
    /**
     * The presenter supplies the member list and the index titles, reports selection and select
     * mode, and handles item clicks, long clicks and done.
     */
    private IndexPresenter presenter = new ContactPresenter();

    /**
     * Starts empty and is replaced by reference in setMemberList; onDone and hasSelection receive
     * this same list.
     */
    private List<ContactItem> memberList = new ArrayList<>();

    private ViewGroup rootView;

    public static class TopBarConfig{
        public String title = "";
        public String doneText = null;
    }

    /* 成员列表数据 */
    public void setMemberList(List<ContactItem> memberList) {
        // Keeps the caller's list itself rather than a copy.
        this.memberList = memberList;
        refreshList();
    }

    private void refreshDoneButton() {
        // Button 128 carries the done text; it is enabled only while the presenter reports a
        // selection in the current list.
        topBarView.setButtonEnabled(128, presenter.hasSelection(memberList));
    }

    private void refreshList() {
        // listView is null until onCreateView has run, so a list set earlier is only stored here
        // and pushed on the next refresh, such as the one in onResume.
        if(listView != null) {
            // 刷新所有数据
            listView.b(IndexItem.wrap(memberList), new Section[0]);
            listView.p(presenter.getIndexTitles());
        }

        // adapter exists only after initListView; notifying it triggers the observer, which
        // re-evaluates the done button.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The fragment lifecycle runs onCreateView before onActivityCreated, so topBarView and
        // listView are already set here.
        initTopBar();
        initListView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the next line gives it match-parent layout
        // params explicitly.
        rootView = (ViewGroup) inflater.inflate(R.layout.common_index_listview_select_view, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the presenter on every resume, which re-runs the whole refresh.
        setMemberList(presenter.getMemberList());
    }

    private void initListView() {
        adapter = new IndexAdapter();

        // Each data change on the adapter recomputes the done button's enabled state.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshDoneButton();
            }
        });

        adapter.setItemBinder(new ItemBinder<IndexItem>() {
            @Override
            public void onBind(IndexItem item) {
                if(item.isHeader()) {
                     bindHeader(item);
                } else {
                    bindItem(item);
                }
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemContentClickListener(new IndexableStickyListView.b() {
            @Override
            public void a(View view, IndexableItem listElement) {
                // Only IndexItem elements carry a ContactItem; clicks on any other IndexableItem
                // are ignored.
                if(listElement instanceof IndexItem) {
                    ContactItem item = ((IndexItem)listElement).contactItem;
                    presenter.onItemClick(IndexContactListFragment.this, item);
                }
            }

            @Override
            public void b(View view, IndexableItem listElement) {
                if(listElement instanceof IndexItem) {
                    ContactItem item = ((IndexItem)listElement).contactItem;
                    presenter.onItemLongClick(IndexContactListFragment.this, item);
                }
            }
        });
    }

    private void initTopBar() {
        topBarView.setButton(1, R.drawable.bg_top_button_back_white, 0);
        topBarView.setButton(2, 0, topBarConfig.title);
        topBarView.setButton(128, 0, topBarConfig.doneText);
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Done passes the whole current list to the presenter. Back leaves only when the
                // presenter is not in select mode, so in select mode the tap is swallowed. Any
                // other button id does nothing.
                switch (buttonId) {
                    case 128:
                        presenter.onDone(memberList);
                        break;
                    case 1:
                        if(!presenter.isInSelectMode()) {
                            onBackClick();
                        }
                        break;
                }
            }
        });
        // The done button stays disabled until the first adapter change runs refreshDoneButton.
        topBarView.setButtonEnabled(128, false);
    }


    private void findViews(ViewGroup group) {
        // Both views are looked up by numeric id inside the inflated root group.
        topBarView = (TopBarView) SuperActivity.findViewById(group, 2131304652);
        listView = (IndexableStickyListView) SuperActivity.findViewById(group, 2131301013);
        ViewUtils.setupRootView(group);
    }
}
