/*
 * Main storage-clean screen: it lists cleanable files grouped by conversation, with a time filter
 * and a top-bar action that cleans items older than three months. Selection is kept in its own
 * selectedSet of CleanItems. Each row or select-all change expands the affected conversations into
 * their items through CleanManager, and getSelectedItems returns this set, so the base cleaning
 * flow uses it. Picking a filter in the list dialog sets filterIndex and calls reloadList, which
 * clears all selection. Row callbacks open the per-conversation clean list.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.CommonTabView2;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.statistics.SS;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseItemData;
import unnamed.TabItemView;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.CleanFileInfo;
import unnamed.CleanListModel;
import unnamed.CleanMainListAdapter;
import unnamed.CleanManager;
import unnamed.CleanManager.CleanItem;

public class SettingStorageCleanMainListFragment extends SettingStorageCleanListBaseFragment
        implements ListItemClickListener {
    private SwitchTab filterTab;
    private TextView filterLabel;
    private ViewGroup filterContainer;
    private SuperListView listView;

    /**
     * Holds items rather than rows; it is created in initData, cleared by reloadList and
     * overwritten by the three-month clean.
     */
    private Set<CleanItem> selectedSet;

    /**
     * An option's position in this list becomes filterIndex, which getCutoffTime maps to no
     * cutoff, 3, 6 or 12 months.
     */
    private List<ListItem> filterOptions = Arrays.asList(
            new ListItem(ResourceUtil.getString(2131832749), 0),
            new ListItem(ResourceUtil.getString(2131832750), 1),
            new ListItem(ResourceUtil.getString(2131832751), 2),
            new ListItem(ResourceUtil.getString(2131832752), 3)
    );

    private int filterIndex = 0;

    /**
     * The dialog shows the total size of the three-month items. Confirming replaces the whole
     * current selection with exactly those items before reporting and cleaning.
     */
    private void showCleanConfirm() {
        final Collection<CleanItem> set = CleanManager.getInstance().getThreeMonthItems();
        long size = CleanManager.getTotalSize(set);

        String sizeDesc = FileUtil.getFileSizeDesc(size);

        DialogUtil.showDialog(
                getActivity(),
                null,
                ResourceUtil.getString(2131832235, new Object[]{ sizeDesc }),
                ResourceUtil.getString(2131823826),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                selectedSet.clear();
                                selectedSet.addAll(set);

                                SS.reportEvent(
                                        78502607,
                                        "clean_three_m_use");
                                SS.reportValue(
                                        78502607,
                                        "clean_three_m_size",
                                        getSelectedSize());

                                doClean();
                                break;
                            }
                        }
                    }
                }
        );
    }

    private void resetSelectionState() {
    }

    private void cleanThreeMonths() {
        showCleanConfirm();
    }

    /**
     * Returns the current time minus 3, 6 or 12 months in seconds since the epoch (milliseconds /
     * 1000). Index 0 or any unknown index returns 0.
     */
    private Long getCutoffTime(int filterIndex) {
        if (filterIndex == 0) {
            return 0L;
        }

        Calendar calendar = Calendar.getInstance();
        switch (filterIndex) {
            case 1:
                calendar.add(Calendar.MONTH, -3);
                break;
            case 2:
                calendar.add(Calendar.MONTH, -6);
                break;
            case 3:
                calendar.add(Calendar.MONTH, -12);
                break;
            default:
                return 0L;
        }

        Date cutoffTime = calendar.getTime();
        return cutoffTime.getTime() / 1000;
    }

    /*
    * 根据筛选条件过滤可清理的会话文件列表
    * */
    private List<CleanFileInfo> getFilteredFiles() {
        List<CleanFileInfo> files = CleanManager.getInstance().getFileInfoList();

        // Files updated after the cutoff are removed, so only older files stay. The loop runs
        // backwards so a removal never shifts an index still to be visited.
        if (filterIndex != 0) {
            long cutoffTime = getCutoffTime(filterIndex);
            int i = files.size() - 1;
            while (i >= 0) {
                CleanFileInfo file = files.get(i);
                if (file.getUpdateTime() > cutoffTime) {
                    files.remove(i);
                }
                i--;
            }
        }
        return files;
    }

    @Override
    public void onCallback(int position, BaseItemData itemData) {
        CleanFileInfo cleanFileInfo = (CleanFileInfo) listAdapter.getItem(position);
        SettingStorageCleanListActivity.start(getActivity(), cleanFileInfo.getConversationID());
    }

    /**
     * A position in range picks one row's conversation; any other position (select-all) applies to
     * every filtered file. Each file's source conversation is expanded into its items, which are
     * added to or removed from selectedSet.
     */
    @Override
    protected void onItemSelectChanged(int position, boolean isSelected) {
        super.onItemSelectChanged(position, isSelected);

        ConversationID conversationID = null;
        if (ResourceUtil.isInRange(0, listAdapter.getCount() - 1, position)) {
            conversationID = ((CleanFileInfo) listAdapter.getItem(position)).getConversationID();
        }

        List<CleanFileInfo> files = getFilteredFiles();

        for (CleanFileInfo cleanFileInfo : files) {
            ConversationID conv = cleanFileInfo.getSourceConversationID();
            List<CleanItem> list = CleanManager.getInstance().getItemsByConversation(conv);
            boolean shouldContinue = true;

            if (conversationID == null) {
                if (isSelected) {
                    selectedSet.addAll(list);
                } else {
                    selectedSet.removeAll(list);
                }
                shouldContinue = true;
            } else if (conv.equals(conversationID)) {
                if (isSelected) {
                    selectedSet.addAll(list);
                } else {
                    selectedSet.removeAll(list);
                }
                shouldContinue = false;
            }

            // The loop stops only after the single chosen conversation has matched; in select-all
            // mode it visits every file.
            if (!shouldContinue) {
                break;
            }
        }

        Logger.d("SettingStorageCleanMainListFragment",
            "updateSelectedSet",
            "conversationID", conversationID,
            "isSelected", isSelected,
            "mSelectedSet", ResourceUtil.sizeOf(selectedSet));
    }

    @Override
    public void bindView() {
        super.bindView();
        filterContainer = (ViewGroup) findViewById(2131304152);
        filterTab = ((SwitchTab) getRootView().findViewById(2131304151));
        // The list view is created by inflating a view stub with a given layout, so it exists only
        // after bindView.
        listView = ((SuperListView) ViewUtils.inflateViewStubWithLayout(getRootView(), 2131305380, 2131303717, 2131493841));
    }

    /**
     * Reports the main-list size before super starts the clean task.
     */
    @Override
    protected void reportCleanUse() {
        SS.reportEvent(
                78502607,
                "clean_msglist_use");
        SS.reportValue(
                78502607,
                "clean_msglist_size",
                getSelectedSize());

        super.reportCleanUse();
    }

    @Override
    protected Set<CleanItem> getSelectedItems() {
        return selectedSet;
    }

    /**
     * Clears both the adapter's row selection and selectedSet, so no item hidden by the new filter
     * stays selected. With a filter active, the empty hint uses filter-specific text.
     */
    public void reloadList() {
        List<CleanFileInfo> datas = getFilteredFiles();

        listAdapter.setData(datas);

        listAdapter.setAllSelected(false);
        selectedSet.clear();
        resetSelectionState();
        refreshBottomBar();

        if (filterIndex > 0) {
            setEmptyHintVisible(
                    listAdapter.getCount() < 1,
                    ResourceUtil.getString(2131832753)
            );
        } else {
            showEmptyHint(listAdapter.getCount() < 1);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Replaces the base adapter after super.initData; selectedSet must exist before initView,
        // whose first refresh reads it.
        listAdapter = new CleanMainListAdapter(context, this);
        selectedSet = new HashSet<CleanItem>();
    }

    @Override
    public void initView() {
        super.initView();

        // The button set here raises event 8, which onTopBarViewButtonClicked turns into the
        // three-month clean.
        getTopBar().setDefaultStyle(2131832748, true);
        getTopBar().setButton(8, 0, 0);

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);

        // The file list is prepared before onDataChanged(0) at the end, which loads the rows
        // through refreshView.
        CleanManager.initFileList();

        filterContainer.setVisibility(View.VISIBLE);

        //初始化筛选标签
        CommonTabView2 customTabView = (CommonTabView2) findViewById(2131304146);
        filterLabel = ((TextView) customTabView.findViewById(2131304147));
        // The custom tab view is moved out of filterTab and set back as its single tab; its label
        // opens the filter dialog with the current filterIndex preselected.
        filterTab.removeView(customTabView);
        filterTab.setTabView(new TabItemView[] { customTabView });
        customTabView.findViewById(2131304147).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.reportCount(
                        78502730,
                        "clearstorage_downloadfile_filer_enter",
                        1
                );

                DialogUtil.showListDialog(
                        getActivity(),
                        ResourceUtil.getString(2131832756),
                        filterOptions,
                        false,
                        filterIndex,
                        2131233696,
                        SettingStorageCleanMainListFragment.this
                );
            }
        });

        onDataChanged(0);
    }

    @Override
    public void onListItemClick(ListItem item) {
        // filterIndex follows the chosen option's position in filterOptions.
        filterIndex = filterOptions.indexOf(item);
        reloadList();
        filterLabel.setText(item.title);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    /**
     * Event 8 triggers the three-month clean; every other event goes to the superclass.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int eventType) {
        switch (eventType) {
            case 8: {
                cleanThreeMonths();
                break;
            }
            default: {
                super.onTopBarViewButtonClicked(v, eventType);
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        listAdapter.setData(getFilteredFiles());

        resetSelectionState();
        refreshBottomBar();
    }
}
