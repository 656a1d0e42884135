/*
 * Lists the current user's blacklisted mail addresses, stored by BlackListChecker under its
 * current-user key. Each row can be swiped to delete it, and tapping a row opens
 * MailSettingBlackListItemFragment. The top bar switches into a search mode that filters the list.
 * onCreateView builds the views and onActivityCreated attaches the adapter, then every onResume
 * re-reads the stored set through refreshView. refreshView depends on the views initUI creates,
 * and resetTopBar leaves search mode and restores the normal buttons.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.graphics.drawable.ColorDrawable;
import android.indexablelistview.IndexableStickyListView;
import android.os.Bundle;
import android.swipemenulistview.SwipeMenuListView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.BlackListAdapter;
import unnamed.BlackListItem;
import unnamed.BlackListChecker;
import unnamed.IndexableItem;
import unnamed.ListDecoration;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;

public class MailSettingBlackListFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private BlackListAdapter blackListAdapter;
    private IndexableStickyListView blackListView;
    private View emptyView;
    private TopBarView mTopBarView = null;

    /**
     * Runs from onActivityCreated; the list stays empty until refreshView supplies items.
     */
    private void initData() {
        this.blackListAdapter = new BlackListAdapter(getActivity());
        this.blackListView.setAdapter(this.blackListAdapter);
    }

    private void initUI() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.f1p);
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131829703);
        // Button 16 enters search mode, and refreshView hides it when the list is empty.
        this.mTopBarView.setButton(16, 2131236457, null);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.blackListView = (IndexableStickyListView) this.mRootView.findViewById(R.id.bu1);
        // Each row gets a single menu item, so a click on index 0 is always the delete action.
        this.blackListView.setSwipeMenuCreator(new SwipeMenuCreator() {
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(MailSettingBlackListFragment.this.getActivity());
                item.setBackground(new ColorDrawable(ResourceUtil.getColor(2131100844)));
                item.setWidth(ResourceUtil.dip2px(90.0f));
                item.setTitle(2131829704);
                item.setTitleSize(ResourceUtil.getDimensionPixelSize(2131166301));
                item.setTitleColor(-1);
                menu.addMenuItem(item);
            }
        });
        this.blackListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The position indexes the adapter's current, possibly filtered, contents.
                BlackListItem item = MailSettingBlackListFragment.this.blackListAdapter.getItem(position);
                switch (index) {
                    case 0:
                        MailSettingBlackListFragment.this.deleteEmailAddr(position, item.getEmailAddr());
                        break;
                }
                return false;
            }
        });
        // Opens the detail fragment for the tapped address inside container R.id.bnh, which is
        // also passed to the fragment.
        this.blackListView.setOnItemContentClickListener(new IndexableStickyListView.b() {
            public void a(View view, IndexableItem item) {
                BlackListItem blackListItem = (BlackListItem) item;
                MailSettingBlackListItemFragment fragment = new MailSettingBlackListItemFragment();
                fragment.setEmailAddr(blackListItem.getEmailAddr());
                fragment.setFragmentContainer(R.id.bnh);
                MailSettingBlackListFragment.this.addFragment(fragment, R.id.bnh);
            }
        });
        this.emptyView = this.mRootView.findViewById(R.id.bnf);
        ViewUtils.setupView(this.emptyView);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(2131494261, null);
        ViewUtils.setupView(this.mRootView);
        initUI();
        return this.mRootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Button 1 leaves search mode if it is active and otherwise navigates back.
     */
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                if (!this.mTopBarView.isSearchMode()) {
                    onBackClick();
                    return;
                } else {
                    resetTopBar();
                    return;
                }
            case 16:
                enableSearchMode();
                return;
            default:
                return;
        }
    }

    private void enableSearchMode() {
        this.mTopBarView.setSearchMode(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Re-filters the list with the full search text after every edit.
                MailSettingBlackListFragment.this.blackListView.B(s.toString());
            }
        }, null, -1);
    }

    private void deleteEmailAddr(int position, String emailAddr) {
        Logger.t("MailSettingBlackListFragment", new Object[]{"onDeleteEmailAddr:", emailAddr, " at position:", Integer.valueOf(position)});
        // Removes the address from stored data first, so the refreshView that follows rebuilds the
        // list without it.
        BlackListChecker.removeAddress(BlackListChecker.getCurrentUserKey(), emailAddr);
        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Reads the set fresh on each call, so changes made in the detail screen appear on resume.
        Set<String> mailAddrs = BlackListChecker.getBlackList(BlackListChecker.getCurrentUserKey());
        // An empty set leaves search mode, hides the search button and shows the empty view
        // without passing new items to the list.
        if (mailAddrs.isEmpty()) {
            resetTopBar();
            ViewUtils.setVisible(this.mTopBarView.getButton(16), false);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        ViewUtils.setVisible(this.mTopBarView.getButton(16), true);
        this.emptyView.setVisibility(View.GONE);
        List<IndexableItem> blackListItems = new ArrayList();
        for (String addr : mailAddrs) {
            BlackListItem item = new BlackListItem();
            item.setName(addr);
            blackListItems.add(item);
        }
        // Replaces the list contents with one item per address and no decorations.
        this.blackListView.b(blackListItems, new ListDecoration[0]);
    }

    private void resetTopBar() {
        // Clears the list filter as well as the search box, so the full list shows again.
        this.blackListView.B("");
        this.mTopBarView.clearSearchKey();
        this.mTopBarView.setNoneSearchMode();
        // Restores the same three buttons that initUI sets up.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131829703);
        this.mTopBarView.setButton(16, 2131236457, null);
    }

    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * The back key first leaves search mode and reports the key as handled, and only a second
     * press goes to the default handling.
     */
    public boolean handleBackKeyClicked() {
        if (this.mTopBarView.isSearchMode()) {
            resetTopBar();
            return true;
        }
        return super.handleBackKeyClicked();
    }
}
