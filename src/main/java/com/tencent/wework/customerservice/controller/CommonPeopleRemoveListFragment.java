/*
 * Lists the contact items passed in through the Param, lets the user delete entries in edit mode,
 * and returns the remaining ids when the user leaves. The param comes from setParam, or from the
 * screen's intent after a restore. initView builds the adapter from the param's options, wires the
 * delete handler, loads the list and tells the callback through onListLoaded. Top-bar slot 1 acts
 * as back and slot 128 toggles edit mode. Leaving outside edit mode stores the ids as
 * "remain_vid", calls onPickFinished and finishes.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChildClickListener;
import unnamed.CommonPeopleAdapter;
import unnamed.ContactPickSession;
import unnamed.ListItemData;
import unnamed.CustomerServiceManager;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ResourceUtil;

/**
 * 常用人移除列表页面Fragment
 */
public class CommonPeopleRemoveListFragment extends GaryBaseListFragment<ListItemData, CommonPeopleAdapter> {

    /**
     * Set through setParam before initView, which reads its fields directly; a fragment the system
     * restores reads it from the screen's intent.
     */
    private CommonPeopleDisplayListActivity.Param param = null;

    public static long[] getRemainVids(Intent intent) {
        if (intent != null) {
            // A null intent or a missing extra gives null; the ids are the ones
            // saveResultAndFinish put there.
            return intent.getLongArrayExtra("remain_vid");
        }
        return null;
    }

    private void updateTopBar() {
        // Slot 1 shows no icon while editing and an icon otherwise. Slot 128 switches its label
        // with the mode and is enabled by param.confirmEnabled, so param must be set first.
        if (getListAdapter().isEditable()) {
            getTopBar().setButton(1, 0, 0);

        } else {
            getTopBar().setButton(1, 2131236417, 0);

        }

        getTopBar().setButton(2, 0, getButtonText());

        getTopBar().setButton(128, 0,
                ResourceUtil.getString(getListAdapter().isEditable() ? 2131823994 : 2131825476));
        getTopBar().setButtonEnabled(128, param.confirmEnabled);

    }

    private void toggleEditMode() {
        // setEditableAndRefresh flips the adapter's mode and redraws the top bar; the notify call
        // then redraws the rows for the new mode.
        setEditableAndRefresh(!getListAdapter().isEditable());
        getListAdapter().notifyDataSetChanged();
    }

    private void saveResultAndFinish() {
        List<Object> memberDataList = getListAdapter().getDataList();
        // With a null data list, no result is set and the screen stays open. Otherwise every entry
        // is cast to MemberDataItem and its id stored in list order, so three entries give a
        // three-element array. The result is set before the callback runs and the screen finishes.
        if (memberDataList != null) {
            long[] vids = new long[memberDataList.size()];
            for (int i = 0; i < memberDataList.size(); i++) {
                vids[i] = ((MemberDataItem) memberDataList.get(i)).getId();
            }
            Intent data = new Intent();
            data.putExtra("remain_vid", vids);

            getActivity().setResult(Activity.RESULT_OK, data);

            if (param.callback != null) {
                param.callback.onPickFinished(memberDataList);
            }
            finish();
        }
    }

    private String getButtonText() {
        if (param != null) {
            return param.buttonText;
        }
        return "";
    }

    private void setEditableAndRefresh(boolean editable) {
        getListAdapter().setEditable(editable);
        updateTopBar();
    }

    public void setParam(CommonPeopleDisplayListActivity.Param param) {
        this.param = param;
    }

    @Override
    public boolean handleBackKeyClicked() {
        boolean isHandled = false;
        // Returns true only when it has just left edit mode; the other path saves and finishes
        // instead.
        if (getListAdapter().isEditable()) {
            setEditableAndRefresh(false);
            isHandled = true;
        } else {
            saveResultAndFinish();
        }
        return isHandled;
    }

    @Override
    public void initView() {
        super.initView();
        if (param == null) {
            // Restored by the system after a recreation, so setParam was not called: the param
            // comes from the screen's intent, with its list and callback from the static fields.
            param = CommonPeopleDisplayListActivity.Param.fromIntent(getActivity().getIntent());
        }
        getBaseContentView().setBackgroundResource(2131100759);
        setListAdapter(new CommonPeopleAdapter(getContext(), param.showSearch, param.searchHint, param.allowDelete,
                param.emptyText));

        getListAdapter().setChildClickListener(new ChildClickListener() {

            @Override
            public void onItemButtonClick(View v, int groupPos, int childPos) {
                // 删除按钮被点击
                Logger.v("CommonPeopleRemoveListFragment", "CommonPeopleRemoveListFragment.onListItemButtonClick",
                        groupPos, childPos);

                try {
                    // Looked up by child position; a null item means nothing is removed.
                    MemberDataItem item = (MemberDataItem) getListAdapter().getDataItem(childPos);

                    if (item == null) {
                        return;
                    }

                    // A new list is built and set in place of the old one, rather than removing
                    // from the old list.
                    List<Object> newList = new ArrayList<Object>();
                    List<Object> oldList = getListAdapter().getDataList();
                    if (ResourceUtil.sizeOf(oldList) > 0) {
                        for (Object o : oldList) {
                            MemberDataItem iterator = (MemberDataItem) o;
                            // Compared by identity, so only the tapped instance is removed.
                            // Entries with neither a user nor a department are also left out of
                            // the new list.
                            if (item == iterator) {
                                continue;
                            }
                            if (iterator.getUser() != null || iterator.getDepartment() != null) {
                                newList.add(iterator);
                            }

                        }
                    }

                    getListAdapter().setDataList(newList);

                } catch (Throwable e) {

                    Logger.e("CommonPeopleRemoveListFragment", "onListItemButtonClick", e);
                }

            }
        });

        updateTopBar();
        if (param != null) {
            // The contact items are converted into list data. onListLoaded receives the host
            // activity as the ContactPickSession, so the host must implement it.
            List<Object> oldList = CustomerServiceManager.transformMemberDataFromContactItem(param.contactItems);
            getListAdapter().setDataList(oldList);
            if (param != null && param.callback != null) {
                param.callback.onListLoaded((ContactPickSession) getActivity(), oldList);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        Logger.v("CommonPeopleRemoveListFragment", "CommonPeopleRemoveListFragment.onItemClick", position, id);

        // Only rows of view type 0 pass the click on, to onAddItemClicked, and the host is cast to
        // CommonPeopleDisplayListActivity.
        if (getListAdapter().getItemViewType(position) == 0) {

            if (param != null && param.callback != null) {
                param.callback.onAddItemClicked((CommonPeopleDisplayListActivity) getActivity());
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int eventType) {
        if (eventType == 1) {
            // onBackClick runs only when handleBackKeyClicked has left edit mode; otherwise that
            // method has already taken the save path.
            if (handleBackKeyClicked()) {
                onBackClick();
            }
        } else if (eventType == 128) {

            // 编辑、完成按钮被点击

            toggleEditMode();

        } else {
            super.onTopBarViewButtonClicked(v, eventType);
        }
    }
}
