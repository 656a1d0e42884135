/*
 * Lists group welcome messages together with the user who last operated on each one. Data moves in
 * one chain: a list fetch fills welcomeMsgList, fetchUsers looks up the operators into users, and
 * refreshList pairs the two into items, feeds the adapter, and sets the empty view and add button.
 * Nothing is fetched unless canManageWelcomeMessage is true; otherwise only the empty view is
 * shown. The list reloads on each resume and when the "tpf_has_created_welcome_msg" event arrives;
 * the activity registers for that event in initData and unregisters in finish.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerServiceManager;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.WelcomeMsgAdapter;

/**
 * Row clicks arrive through OnItemClickListener, since initView passes this activity to the
 * adapter.
 */
public class CustomerServiceWelcomeMessageListActivity extends CommonActivity
        implements OnItemClickListener {
    private Param param;
    /**
     * Rebuilt from welcomeMsgList on every refresh, so its positions match the adapter's
     * positions.
     */
    private List<ListItem> items;
    /**
     * Replaced as a whole by each successful fetch; a failed fetch keeps the previous list.
     */
    private List<WwCustomer.GroupWelcomeMsgData> welcomeMsgList;
    private WelcomeMsgAdapter adapter;
    /**
     * Operators from the last lookup, searched linearly by findUserById.
     */
    private List<User> users;
    private RecyclerView mRecyclerView;
    private EmptyViewStub mEmptyView;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        param = (Param) getParam();
        items = new ArrayList<>();
        welcomeMsgList = new ArrayList<>();
        users = new ArrayList<>();

        ResourceUtil.getEventCenter().register(this, new String[]{"tpf_has_created_welcome_msg"});
    }

    private void openWelcomeMessage(WwCustomer.GroupWelcomeMsgData data) {
        // A non-admin opening the corp's own group message (groupId equal to corpId) gets the
        // no-permission screen; every other case opens the editor.
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() &&
                data.groupId == MK.service(IAccount.class).getCorpId()) {
            final CustomerServiceWelcomeMessageWithoutPermission2Activity.Param param = new CustomerServiceWelcomeMessageWithoutPermission2Activity.Param();
            param.groupWelcomeMsgData = data;
            CustomerServiceWelcomeMessageWithoutPermission2Activity.start(this, param);
            return;
        }
        final CustomerServiceWelcomeMessage2Activity.Param param = new CustomerServiceWelcomeMessage2Activity.Param();
        param.groupData = data;
        CustomerServiceWelcomeMessage2Activity.start(this, param);
    }

    private void refreshList() {
        items.clear();
        // One item per message. The user is null when the operator was not returned by the lookup.
        for (int i = 0, len = welcomeMsgList.size(); i < len; i++) {
            User user = findUserById(welcomeMsgList.get(i).data.operator);
            items.add(new WelcomeMsgAdapter.WelcomeMsgItem(welcomeMsgList.get(i), user));
        }

        final boolean isEmpty = ResourceUtil.isEmpty(items);
        // The empty view is inflated only when the list first becomes empty.
        ViewUtils.setEmptyState(showEmptyView(isEmpty), isEmpty);

        updateTopBarAddButton(isEmpty);

        adapter.bindData(items);
        adapter.notifyDataSetChanged();
    }

    private void fetchWelcomeMessages() {
        CustomerServiceManager.getWelcomeMsgV2List(getWelcomeMsgType(),
                new IGetWelcomeMessageV2ListCallback() {
                    @Override
                    public void onResult(int err, List<WwCustomer.GroupWelcomeMsgData> msgList) {
                        if (err == 0) {
                            // On failure the old list is kept, and fetchUsers still runs, so the
                            // screen refreshes either way.
                            welcomeMsgList = msgList;
                        }

                        //不管成没成功，继续下一步的请求。
                        fetchUsers();
                    }
                });
    }

    private void fetchUsers() {
        List<Long> temList = new ArrayList<>();
        for (int i = 0; i < welcomeMsgList.size(); i++) {
            // Operator ids of 0 or below are skipped; duplicates are not removed, so two messages
            // by the same operator send that id twice.
            if (welcomeMsgList.get(i).data.operator > 0) {
                temList.add(welcomeMsgList.get(i).data.operator);
            }
        }

        final long[] vids = new long[temList.size()];

        int index = 0;
        for (long vid : temList) {
            vids[index] = vid;
            index++;
        }

        IUserManager.get().getUserByIdWithScene(vids, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int err, User[] users) {
                // Each response replaces users. A null or empty array leaves it empty, so every
                // row then gets a null user.
                CustomerServiceWelcomeMessageListActivity.this.users.clear();
                if (users != null && users.length > 0) {
                    for (User user : users) {
                        CustomerServiceWelcomeMessageListActivity.this.users.add(user);
                    }
                }

                // The list is rebuilt whatever err is.
                refreshList();
            }
        });
    }

    /**
     * 是否已经有企微管理员创建过（欢迎语）
     */
    private boolean hasAdminWelcomeMessage() {
        if (welcomeMsgList == null) {
            return false;
        }

        // True if any message belongs to the default owner-admin group, or, for an admin, to the
        // current corp. For example, an admin whose corpId matches one message's groupId gets
        // true.
        for (WwCustomer.GroupWelcomeMsgData element : welcomeMsgList) {
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                if (element.groupId == MK.service(IAccount.class).getCorpId()) {
                    return true;
                }
            }
            if (element.groupId == CustomerServiceManager.getDefaultOwnerAdminGroupId()) {
                return true;
            }
        }

        return false;
    }

    private void openNewWelcomeMessage() {
        final CustomerServiceWelcomeMessage2Activity.Param param = new CustomerServiceWelcomeMessage2Activity.Param();
        // A new message starts from an empty GroupWelcomeMsgData, with selfOpMode set.
        param.groupData = new WwCustomer.GroupWelcomeMsgData();
        param.selfOpMode = true;
        CustomerServiceWelcomeMessage2Activity.start(this, param);
    }

    /**
     * 是否拥有欢迎语的管理权限
     */
    private boolean canManageWelcomeMessage() {
        // Checked afresh on each call; nothing is cached.
        return CustomerServiceManager.checkOwnerAdminAuthorityInGroup(128);
    }

    private int getWelcomeMsgType() {
        // Education-industry corps use type 1, all others type 0.
        return IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ?
                1 : 0;
    }

    private User findUserById(long userId) {
        if (this.users != null && this.users.size() > 0) {
            for (final User user : this.users) {
                if (user.getRemoteId() == userId) {
                    return user;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private EmptyViewStub showEmptyView(boolean show) {

        // The view is built once: only the first call with show true inflates and configures it.
        // Later calls return the same stub, and a call with show false before that returns null.
        if (mEmptyView == null && show) {

            mEmptyView = (EmptyViewStub) findViewById(R.id.empty_stub);
            mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7);

            int topText = IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? 2131828482 : 2131825104;

            mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131232090)
                    .setTextResource(EmptyViewStub.TEXT_ID, topText)
                    .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, 2131825102)
                    .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(2131824923));
            mEmptyView.setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewWelcomeMessage();
                }
            });

            // canManageWelcomeMessage is read only here, at inflation, so a later permission
            // change does not update the button or the icon text.
            mEmptyView.setChildEnabled(EmptyViewStub.BUTTON_RIGHT_ID, canManageWelcomeMessage());
            mEmptyView.setChildVisibleOrInvisible(EmptyViewStub.ICON_TEXT_ID, !canManageWelcomeMessage());
        }

        return mEmptyView;
    }

    private void updateTopBarAddButton(boolean viewEmpty) {
        // The add button (8) is hidden when an admin message already exists, when the list is
        // empty, or when the user lacks permission. A manager whose list holds only non-admin
        // messages sees it.
        if (hasAdminWelcomeMessage() || viewEmpty || !canManageWelcomeMessage()) {
            getTopBar().setButton(8, 0, 0);
        } else {
            getTopBar().setButton(8, 2131236410, 0);
        }
    }

    private void initTopBar() {
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int editId) {
                switch (editId) {
                    case 1:
                        finish();
                        break;
                    case 8:
                        openNewWelcomeMessage();
                        break;
                }
            }
        });

        getTopBar().setDefaultStyle(ResourceUtil.getString(2131825094));
    }

    @Override
    public int baseContentLayout() {
        return 2131493010;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView = (RecyclerView) findViewById(R.id.work_wx_framework_activity_list_view);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        adapter = new WelcomeMsgAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        // Without permission nothing is fetched, and loadData in onResume skips fetching too.
        if (!canManageWelcomeMessage()) {
            ViewUtils.setEmptyState(showEmptyView(true), true);
        } else {
            // On first start this fetch and the one from loadData in onResume both run, and each
            // ends in refreshList.
            fetchWelcomeMessages();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    private void loadData() {
        if (canManageWelcomeMessage()) {
            CustomerServiceManager.FetchWelcomeMsgV2List(getWelcomeMsgType(), 0, new IGetWelcomeMessageV2ListCallback() {
                @Override
                public void onResult(int err, List<WwCustomer.GroupWelcomeMsgData> msgList) {
                    if (err == 0) {
                        welcomeMsgList = msgList;
                    } else {
                        // Failure shows a toast but still continues to fetchUsers with the old
                        // list.
                        ToastUtil.showToast(ResourceUtil.getString(2131823869), Toast.LENGTH_SHORT);
                    }

                    fetchUsers();
                }
            });
        }
    }

    @Override
    public void finish() {
        // Pairs with the registration in initData.
        ResourceUtil.getEventCenter().unregister(this, new String[]{"tpf_has_created_welcome_msg"});
        super.finish();
    }

    @Override
    public String logTag() {
        return "CustomerServiceWelcomeMessageListActivity";
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        if ("tpf_has_created_welcome_msg".equals(topic)) {
            loadData();
        }
    }

    @Override
    public void onItemButtonClick(int position, View itemView, View viewClicked) {
        // Acts only on type-1 rows whose itemView id matches the send-button id, and only when the
        // item is a WelcomeMsgItem.
        if (items.get(position).type == 1) {
            if (itemView.getId() == R.id.work_wx_item_customer_group_msg_send_btn) {
                Object item = items.get(position);
                if (item instanceof WelcomeMsgAdapter.WelcomeMsgItem) {
                    openWelcomeMessage(((WelcomeMsgAdapter.WelcomeMsgItem) item).groupData);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position, View itemView, View viewClicked) {
        return false;
    }

    /**
     * Carries no fields: writeToParcel writes nothing and the parcel constructor reads nothing.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel source) {
                return createParam(source);
            }

            public Param createParam(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        };

        public Param() {

        }

        protected Param(Parcel in) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
