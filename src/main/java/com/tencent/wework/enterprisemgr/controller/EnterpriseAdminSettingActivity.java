/*
 * Screen that lists a corp's creator and administrators and lets the user add or remove
 * administrators. requestCorpAdmin fetches the creator and admins through EnterpriseManager, and
 * bindData places them between extra type-4 items from initContactItem in adminList, which feeds
 * EnterpriseAdminAdapter. Row callbacks in adapterListener start adding, deleting or the guide
 * page. Adding goes through a contact selection screen and modifyCorpAdmin with first argument 2,
 * then fetches the whole list again; deleting uses first argument 1 and on success trims the local
 * list. manageMode is switched by top-bar button 128 and the back key, and refreshView keeps that
 * button's text in step with it.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.MoreSettingGuideActivity_Param;
import com.tencent.wework.enterprisemgr.api.MoreSettingListAdapter_ItemData;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CorpAdminListCallback;
import unnamed.DialogUtil;
import unnamed.EnterpriseAdminAdapter;
import unnamed.EnterpriseAdminAdapter.AdapterListener;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * 企业管理员设置界面
 */

public class EnterpriseAdminSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView = null;
    private RecyclerView adminRecyclerView;
    private EnterpriseAdminAdapter adminAdapter;
    /**
     * Rows the adapter shows, replaced wholesale by bindData; it starts empty so initListView can
     * bind it before the first fetch returns.
     */
    private List<IContactItem> adminList = new ArrayList<>();
    /**
     * True only while mode 257 is set; read by updateTopBarButton and onBackClick.
     */
    private boolean manageMode = false;  //是否是管理模式

    /**
     * Mode 257 turns manage mode on and any other value turns it off; the raw value also goes to
     * the adapter, and refreshView then redraws the top-bar button through updateTopBarButton. The
     * null check lets this run before initListView has built the adapter.
     */
    private void setManageMode(int mode) {
        manageMode = (mode == 257);
        if (adminAdapter != null) {
            adminAdapter.setManageMode(mode);
        }
        refreshView();
    }

    /**
     * Row callbacks from EnterpriseAdminAdapter: a plain row tap does nothing beyond its null
     * check, while delete, add and guide taps start the matching flows.
     */
    AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void onItemClick(View parentView, int position, final IContactItem item) {
            if (null == item) return;

        }

        @Override
        public void onItemDelete(View parentView, int position, final IContactItem item) {
            if (null == item) return;

            // The creator row cannot be removed: deletion stops when the item's id equals the
            // current real creator vid, but an item with id 0 is never treated as the creator.
            boolean isMustExistCorpAdmin = item.getItemId() != 0 && EnterpriseSelectionManager.getInstance().getCurrentRealCorpCreatorVid() == item.getItemId();
            if (isMustExistCorpAdmin) return;

            if (item.getItemId() == MK.service(IAccount.class).getVid()) return;   //管理员不允许删除自己

            // Removal starts only from the dialog's positive button; any other button just closes
            // the dialog.
            DialogUtil.showConfirmDialog(EnterpriseAdminSettingActivity.this, null,
                    ResourceUtil.getString(2131826394),
                    ResourceUtil.getString(2131823825),
                    ResourceUtil.getString(2131823783), (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteAdmin(item);
                        }
                    });
        }

        @Override
        public void onAddClick(View parentView, int position, final IContactItem item) {
            openAddAdminSelect();
        }

        @Override
        public void onGuideClick(View parentView, int position, final IContactItem item) {
            openGuidePage();
        }
    };

    /**
     * Builds a three-entry guide, each entry an image resource with a title and a body string, and
     * opens MoreSettingGuideActivity with it; the resource ids are passed through as they are.
     */
    private void openGuidePage() {
        MoreSettingGuideActivity_Param param = new MoreSettingGuideActivity_Param();
        param.guideType = 2131826396;
        param.guideStep = 2131826471;
        List<MoreSettingListAdapter_ItemData> list = new ArrayList<>();
        list.add(new MoreSettingListAdapter_ItemData(2131233295,
                ResourceUtil.getString(2131826466), ResourceUtil.getString(2131826465)));
        list.add(new MoreSettingListAdapter_ItemData(2131233296,
                ResourceUtil.getString(2131826468), ResourceUtil.getString(2131826467)));
        list.add(new MoreSettingListAdapter_ItemData(2131233294,
                ResourceUtil.getString(2131826470), ResourceUtil.getString(2131826469)));
        param.items = list;
        startActivity(MoreSettingGuideActivity.buildIntent(EnterpriseAdminSettingActivity.this, param));
    }

    /**
     * 打开选人页面，增加企业管理员
     */
    private void openAddAdminSelect() {
        // ids is always an empty array, since it is built from a new empty set.
        long[] ids = Longs.toArray(new HashSet<>());
        // members gathers the ids of the type-1 rows now in adminList, so the type-4 items are
        // left out and repeated ids collapse into one.
        Set<Long> selected = new HashSet<>();
        if (null != adminList && adminList.size() > 0) {
            for (IContactItem item : adminList) {
                if (item.getType() == 1) {
                    selected.add(item.getItemId());
                }
            }
        }
        long[] members = Longs.toArray(selected);
        ISelectFactory.get().openAddEnterpriseAdminSelect(this, ids, members, new SelectFactoryConstant.SelectCallback() {

            @Override
            public boolean onSelected(Activity activity, boolean canNone, boolean closeWhenComplete, IContactItem[] selected) {
                // Only a non-null selection with canNone false reaches addAdmins; in every other
                // case false is returned and no request is sent.
                if (!canNone && selected != null) {
                    return addAdmins(activity, selected, closeWhenComplete);
                }
                return false;
            }

        }, IContact.get().getClassCommonSelectActivity());
    }

    /**
     * Sends the chosen contacts' ids to modifyCorpAdmin with first argument 2 and returns true
     * once the request is sent, or false for a null or empty array; the outcome arrives later in
     * the callback. activity is the screen handed over by the selection callback, and the callback
     * may close it.
     */
    private boolean addAdmins(Activity activity, IContactItem[] contactItems, boolean closeWhenComplete) {
        if (contactItems == null) {
            return false;
        }

        boolean res = false;
        if (contactItems != null && contactItems.length > 0) {
            // 增加企业管理员
            long[] members = new long[contactItems.length];

            for (int i = 0; i < contactItems.length; i++) {
                members[i] = contactItems[i].getItemId();
            }

            // The progress dialog sits on the selection activity, and the callback dismisses it
            // there whatever the response code.
            DialogUtil.showProgress(activity, "");

            SS.f(78502730, "ManageCorp_addManager", 1);

            EnterpriseManager.getInstance().modifyCorpAdmin(2,
                    members, new ICommonLongArrayCallback() {
                        @Override
                        public void onResult(final int responseCode, String errMsg, long reserved, long[] ids) {
                            Logger.info("EnterpriseAdminSettingActivity", "onAddMemeberToCorpAdmin()-->onResult:", responseCode, errMsg, (ids == null ? "null" : ids.length));

                            DialogUtil.dismissProgress(activity);
                            // Code 0 fetches the list again and closes the selection activity.
                            // Code 174 also fetches again, then shows errMsg in a confirm dialog
                            // whose buttons both close the activity, or closes it at once when
                            // errMsg is empty. Any other code shows a toast and leaves the
                            // activity open.
                            if (responseCode == 0) {
                                reloadAdminList(contactItems);
                                if (activity != null) {
                                    activity.finish();
                                }
                            } else if (responseCode == 174) {
                                reloadAdminList(contactItems);
                                if (!StringUtil.isEmpty(errMsg)) {
                                    DialogUtil.showConfirmDialog(activity, null, errMsg,
                                            ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
                                            new DialogInterface.OnClickListener() {
                                                @Override public void onClick(DialogInterface dialog, int which) {
                                                    if (activity != null) {
                                                        activity.finish();
                                                    }
                                                }
                                            });
                                } else {
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(2131824013);
                            }
                        }
                    });
            res = true;
        }
        return res;
    }

    /**
     * 拉取列表后绑定数据
     */
    private void bindData(List<IContactItem> list) {
        // A null list becomes empty. The passed list is changed in place: a type-4 item is
        // appended to it, and a second type-4 item heads the new adminList, so a creator and two
        // admins give [type 4, creator, admin, admin, type 4].
        if (null == list) {
            list = new ArrayList<>();
        }
        list.add(IContact.get().initContactItem(4, null, false, false));

        List<IContactItem> itemList = new ArrayList<>();
        itemList.add(IContact.get().initContactItem(4, null, false, false));
        itemList.addAll(list);
        // adminList is replaced, not edited; if the adapter does not exist yet, initListView binds
        // this list when it runs.
        adminList = itemList;
        if (adminAdapter != null) {
            adminAdapter.bindData(this.adminList);
        }
        refreshView();
    }

    /**
     * Returns null when activity is null; the intent carries no extras.
     */
    public static Intent createIntent(final Activity activity) {
        if (activity == null) return null;

        Intent intent = new Intent(activity, EnterpriseAdminSettingActivity.class);
        return intent;
    }

    /**
     * 更新顶部右侧按钮
     */
    private void updateTopBarButton() {
        if (manageMode) {
            mTopBarView.setButton(128, 0, 2131823804);
        } else {
            mTopBarView.setButton(128, 0, 2131825476);
        }
    }

    /**
     * 请求企业管理员列表
     */
    private void requestCorpAdmin() {
        // The callback puts the creator first, skipping it when null, then the admins, and hands
        // the combined list to bindData; its parameter adminList hides the field of the same name.
        EnterpriseManager.getInstance().GetCorpCreatorAndAdminList(new CorpAdminListCallback() {
            public void onResult(IContactItem creator, List<IContactItem> adminList) {
                Logger.info("EnterpriseAdminSettingActivity", "requestCorpAdmin()-->onGetCorpCreatorAndAdminList():", (adminList == null ? "null" : adminList.size()));

                List<IContactItem> newList = new ArrayList<>();
                if (creator != null) {
                    newList.add(creator);
                }
                if (adminList != null && adminList.size() > 0) {
                    newList.addAll(adminList);
                }

                bindData(newList);
            }
        });
    }

    /**
     * Switches between 256 and 257, the only two values ever passed to setManageMode.
     */
    private void toggleManageMode() {
        if (manageMode) {
            setManageMode(256);
        } else {
            setManageMode(257);
        }
    }

    /**
     * In manage mode, back only leaves manage mode and keeps the screen open; outside it, back
     * gets the default handling.
     */
    @Override public void onBackClick() {
        if (manageMode) {
            setManageMode(256);
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        // Button 1 acts like the back key and 128 toggles manage mode; every other id, including
        // 2, is ignored.
        switch (id) {
            case 1:
                onBackClick();
                break;
            case 128:
                toggleManageMode();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化顶部topbar
     */
    private void initTopBarView() {
        // Button 1 gets an icon and no text, and button 2 gets text only; button 128 is set last
        // by updateTopBarButton from manageMode.
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131826391);
        mTopBarView.setOnButtonClickedListener(this);
        updateTopBarButton();
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // Binds the current adminList right away, which is still empty unless the admin fetch has
        // already returned, and registers adapterListener for row events.
        adminAdapter = new EnterpriseAdminAdapter(this);
        adminRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adminRecyclerView.setAdapter(adminAdapter);
        adminAdapter.bindData(this.adminList);
        adminAdapter.setAdapterListener(adapterListener);
    }

    /**
     * 更新列表
     */
    private void reloadAdminList(final IContactItem[] result) {
        // Fetches the full creator and admin list again through requestCorpAdmin, whose result
        // replaces adminList via bindData.
        requestCorpAdmin();
    }

    /**
     * 移除管理员
     */
    private void deleteAdmin(final IContactItem item) {
        if (null == item) return;
        final long itemId = item.getItemId();

        // The progress dialog belongs to this activity, and the callback dismisses it before it
        // checks the code.
        DialogUtil.showProgress(this, "");
        // On response code 0 the callback drops the row from the local list; any other code
        // shows a toast. Nothing is fetched again here.
        EnterpriseManager.getInstance().modifyCorpAdmin(1,
                new long[]{itemId}, new ICommonLongArrayCallback() {
                    @Override
                    public void onResult(final int responseCode, String errMsg, long reserved, long[] ids) {
                        Logger.info("EnterpriseAdminSettingActivity", "doDeleteEnterpriseAdmin()-->onResult:", responseCode);

                        DialogUtil.dismissProgress(EnterpriseAdminSettingActivity.this);
                        if (responseCode == 0) {
                            removeAdminFromList(item);
                        } else {
                            ToastUtil.showToast(2131824013);
                        }
                    }
                });
    }

    /**
     * 从列表移除
     */
    private void removeAdminFromList(final IContactItem removed) {
        // Rebuilds the list from type-1 rows only, dropping each row whose id matches removed;
        // rows of any other type are left out, and bindData adds two new type-4 items. Example:
        // [4, A, B, C, 4] without B gives [4, A, C, 4] when A and C are type 1.
        if (removed == null || adminList == null) {
            return;
        }
        List<IContactItem> tmpList = new ArrayList<>();
        for (IContactItem item : adminList) {
            if (item.getType() == 1) {
                if (item.getItemId() != removed.getItemId()) {
                    tmpList.add(item);
                }
            }
        }
        bindData(tmpList);
    }

    @Override
    public void bindView() {
        // initTopBarView and initListView use both views without null checks.
        mTopBarView = findViewById(R.id.enterprise_admin_setting_topbar_view);
        adminRecyclerView = findViewById(R.id.enterprise_admin_setting_list);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Starts the admin fetch; its result reaches the adapter through initListView or through
        // bindData, whichever of the two runs later.
        super.initData(context, attrs);
        requestCorpAdmin();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of an inflated view.
        setContentView(2131495677);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        initListView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Each refresh also redraws button 128 so that its text matches manageMode.
        updateTopBarButton();
    }
}
