/*
 * Shows a settings list for how messages from each of the user's other enterprises are received,
 * with switches to turn those sessions off and to pin them. initData reads the page title from the
 * intent, loads the per-enterprise message types and the disabled flag from ISetting, then posts
 * two handler messages: one loads the cached enterprise list and one asks IAccount to refresh it,
 * whose callback posts the load again. Every load or setting change calls refreshView, which
 * rebuilds the whole item list from enterpriseList, otherCorpMsgMap and otherCorpSessionDisabled
 * and rebinds the adapter. Tapping an enterprise opens a value picker whose result is stored in
 * the map and written back in full. refreshView uses listAdapter, so initListView must have run
 * before the first handler message is handled.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CorpMsgAdapter;
import unnamed.CorpMsgAdapter.DividerItem;
import unnamed.CorpMsgAdapter.EnterpriseItem;
import unnamed.CorpMsgAdapter.ItemClickListener;
import unnamed.CorpMsgAdapter.ListItem;
import unnamed.CorpMsgAdapter.SwitchItem;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.StringUtil;

public class MultiCorpMsgSettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
    /**
     * Parcelable carrier for the launch options; createIntent stores it under
     * "extra_intent_params" and initData reads it back.
     */
    public static class IntentParams implements Parcelable{
        /**
         * Defaults to empty so the top bar gets a title even when initData falls back to a fresh
         * instance.
         */
        public String pageTitle = "";

        public IntentParams() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them, so adding a field means
         * changing both methods together.
         */
        protected IntentParams(Parcel in) {
            pageTitle = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pageTitle);
        }

        public static final Creator<IntentParams> CREATOR = new Creator<IntentParams>() {
            @Override
            public IntentParams createFromParcel(Parcel in) {
                return new IntentParams(in);
            }

            @Override
            public IntentParams[] newArray(int size) {
                return new IntentParams[size];
            }
        };
    }

    private TopBarView mTopBarView = null;
    private RecyclerView recyclerView;

    private CorpMsgAdapter listAdapter;

    /**
     * Keyed by enterprise vid. initData replaces it with the stored map, and saveMsgType updates
     * one entry and then saves every entry.
     */
    private Map<Long, Common.GlobalOtherCorpMsg> otherCorpMsgMap = new HashMap<>();
    /**
     * Stays null until the first loadEnterpriseList; buildListItems treats null as no enterprises
     * and shows only the switches.
     */
    private ArrayList<EnterpriseEntity> enterpriseList;

    /**
     * Mirrors the stored setting. While true, buildListItems leaves out the pin switch and every
     * enterprise row.
     */
    private boolean otherCorpSessionDisabled = false;

    // 标记是否置顶所有企业会话
    private SwitchItem stickyGidItem;

    private IntentParams intentParams = new IntentParams();

    /**
     * Returns null for a null context, so callers must check before starting the activity.
     */
    public static Intent createIntent(Activity context, IntentParams params)
    {
        if (context == null) {
            return null;
        }

        final Intent intent = new Intent(context, MultiCorpMsgSettingActivity.class);
        intent.putExtra("extra_intent_params", params);
        return intent;
    }

    @Override
    public void bindView() {
        mTopBarView = findViewById(R.id.rb);
        recyclerView = this.findViewById(R.id.c_7);
    }

    @Override
    public void updateData()
    {
        // Removing before sending means repeated updateData calls leave at most one pending
        // message of each kind; the local load is queued first so cached data shows before the
        // refresh completes.
        mHandler.removeMessages(MSG_LOAD_LOCAL_ENTERPRISE_DATA);
        mHandler.sendEmptyMessage(MSG_LOAD_LOCAL_ENTERPRISE_DATA);

        mHandler.removeMessages(MSG_FETCH_ENTERPRISE_LIST);
        mHandler.sendEmptyMessage(MSG_FETCH_ENTERPRISE_LIST);
    }

    public void reloadData() { updateData(); }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);

        // Falls back to a default IntentParams when the extra is missing, so later code can read
        // pageTitle without a null check.
        if (getIntent() != null) {
            intentParams = getIntent().getParcelableExtra("extra_intent_params");
        }
        if (intentParams == null) {
            intentParams = new IntentParams();
        }

        otherCorpMsgMap = loadOtherCorpMsgMap();

        // 读取是否关闭了其他企业的会话
        otherCorpSessionDisabled = ISetting.get().isOtherCorpSessionDisable();

        reloadData();
    }

    /**
     * Maps type 2 to brk, type 1 to brm, and null or any other type to brl, which matches the
     * picker order in getPickerLabels and getPickerValues (labels at index 0, 1, 2 for values 0,
     * 1, 2).
     */
    private String getMsgTypeLabel(Common.GlobalOtherCorpMsg entity)
    {
        if (entity != null) {
            if (entity.type == 2) {
                return ResourceUtil.getString(R.string.brk);
            } else if (entity.type == 1) {
                return ResourceUtil.getString(R.string.brm);
            }
            // 其他值则目前处理按默认值
        }

        return ResourceUtil.getString(R.string.brl);
    }

    private void initTopBarView()
    {
        // Button slot 1 is the one onTopBarViewButtonClicked treats as close.
        mTopBarView.setButton(1, R.drawable.axg, 0);
        mTopBarView.setButton(2, 0, intentParams.pageTitle);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initExtraViews()
    {
    }

    private void initListView()
    {
        // The adapter is created only here; refreshView binds into it on every rebuild.
        listAdapter = new CorpMsgAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        // Sets the content view itself and returns null instead of handing back an inflated view.
        setContentView(R.layout.a3w);
        return null;
    }

    @Override
    public void initView()
    {
        initTopBarView();
        initExtraViews();
        initListView();
    }

    @Override
    public void onClick(View v)
    {
        v.getId();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
        if (buttonId == 1) {
            closePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存选择的企业消息接收方式
     */
    private void saveMsgType(EnterpriseEntity enterprise, Integer newType)
    {
        // A null enterprise saves nothing and does not refresh.
        if (enterprise == null) {
            return;
        }

        // Reuses the stored record when there is one, so its other fields are kept; otherwise it
        // creates a record with only the vid set.
        Common.GlobalOtherCorpMsg entity = otherCorpMsgMap.get(enterprise.getVid());
        if (entity == null) {
            entity = new Common.GlobalOtherCorpMsg();
            entity.vid = enterprise.getVid();
        }

        entity.type = newType;
        // The statistics event is sent only for types 1 and 2, so choosing type 0 records nothing.
        if (entity.type == 1) {
            SS.e(78503086, "corpmsg_set_vip", 1);
        }
        else if (entity.type == 2) {
            SS.e(78503086, "corpmsg_set_close", 1);
        }

        otherCorpMsgMap.put(entity.vid, entity);

        // save
        Common.GlobalOtherCorpMsgList listDto = new Common.GlobalOtherCorpMsgList();
        // The array is sized to the map and filled in HashMap iteration order, and the whole set
        // is saved rather than just the changed entry.
        listDto.list = new Common.GlobalOtherCorpMsg[otherCorpMsgMap.size()];

        int index = 0;
        for (Common.GlobalOtherCorpMsg item : otherCorpMsgMap.values()) {
            listDto.list[index++] = item;
        }

        ISetting.get().setGlobalOtherCorpMsg(listDto);

        // Rebuilds the list so the enterprise row shows its new label.
        refreshView();
    }

    private Map<Long, Common.GlobalOtherCorpMsg> loadOtherCorpMsgMap()
    {
        Map<Long, Common.GlobalOtherCorpMsg> mappingMap = new HashMap<>();
        Common.GlobalOtherCorpMsgList listDto = ISetting.get().getGlobalOtherCorpMsgList();
        // A missing list gives an empty map; if a vid repeats, the later entry replaces the
        // earlier one.
        if (listDto != null && listDto.list != null) {
            for (Common.GlobalOtherCorpMsg itemEntity : listDto.list) {
                mappingMap.put(itemEntity.vid, itemEntity);
            }
        }

        return mappingMap;
    }

    /**
     * 关闭本页面
     */
    private void closePage()
    {
        this.finish();
    }

    /**
     * 读取企业列表并刷新界面
     */
    private void loadEnterpriseList()
    {
        enterpriseList = MK.service(IAccount.class).getMyEnterpriseList(6);
        refreshView();
    }

    private void fetchEnterpriseList()
    {
        // The callback ignores the returned code and list and only requeues the local load, so the
        // rows always come from getMyEnterpriseList, including after a failed refresh.
        MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
            @Override
            public void onResult(int code, String errMsg,
                                               ArrayList<EnterpriseEntity> enterprises)
            {
                Logger.d("MultiCorpMsgSettingActivity", "refreshMyEnterpriseList:", code, enterprises != null ? enterprises.size() : 0);
                mHandler.removeMessages(MSG_LOAD_LOCAL_ENTERPRISE_DATA);
                mHandler.sendEmptyMessage(MSG_LOAD_LOCAL_ENTERPRISE_DATA);
            }
        });
    }

    @Override
    public void refreshView()
    {
        super.refreshView();

        // The list is rebuilt from scratch on each call, so the switch item references change
        // every time.
        List<ListItem> listItems = buildListItems();
        listAdapter.bindData(listItems);
    }

    /**
     * 构建列表的items
     */
    private List<ListItem> buildListItems()
    {
        // Example with three active enterprises and sessions enabled: divider, session switch,
        // divider, pin switch, then three enterprise rows. With sessions disabled it stops after
        // the session switch.
        List<ListItem> listItems = new ArrayList<>();

        listItems.add(new DividerItem());

        {
            SwitchItem itemEntity = new SwitchItem();
            itemEntity.title = ResourceUtil.getString(R.string.brn);
            itemEntity.checked = !otherCorpSessionDisabled;

            itemEntity.subtitle = ResourceUtil.getString(R.string.bro);
            listItems.add(itemEntity);

            // Kept so the one-enterprise case below can remove it from the list.
            sessionSwitchItem = itemEntity;
        }

        // 开启了才支持置顶所有会话
        if (!otherCorpSessionDisabled) {
            SwitchItem itemEntity = new SwitchItem();
            itemEntity.title = ResourceUtil.getString(R.string.acl);

            itemEntity.checked = ISetting.get().isStickiedGid();
            listItems.add(new DividerItem());
            listItems.add(itemEntity);

            stickyGidItem = itemEntity;
        }

        // With exactly one enterprise the session switch is removed, but the pin switch stays when
        // sessions are enabled.
        if (enterpriseList != null && enterpriseList.size() == 1) {
            listItems.remove(sessionSwitchItem);
        }

        if (enterpriseList != null && enterpriseList.size() > 0 && otherCorpSessionDisabled == false) {
            for (int i = 0; i < enterpriseList.size(); ++i) {
                EnterpriseEntity entity = enterpriseList.get(i);
                if (!EnterpriseEntity.isPendingJoin(entity)
                        && !EnterpriseEntity.isSuspended(entity)
                        && !EnterpriseEntity.isDismissed(entity)) {
                    EnterpriseItem itemEntity = new EnterpriseItem();
                    itemEntity.enterprise = entity;
                    itemEntity.title = getEnterpriseDisplayName(entity);
                    Common.GlobalOtherCorpMsg msgEntity = otherCorpMsgMap.get(entity.getVid());
                    // The enterprise matching the current account's corp id gets the fixed b5n
                    // label instead of a message-type label.
                    if (entity.getCorpId() == IAccount.get().getCorpId()) {
                        itemEntity.valueLabel = ResourceUtil.getString(R.string.b5n);
                    }
                    else {
                        itemEntity.valueLabel = getMsgTypeLabel(msgEntity);
                    }

                    // The header depends on the index in enterpriseList, so if the first
                    // enterprise is filtered out, no row gets a header.
                    if (i == 0) {
                        itemEntity.headerTitle = ResourceUtil.getString(R.string.brj);
                    }
                    else {
                        itemEntity.headerTitle = null;
                    }

                    listItems.add(itemEntity);
                }
                else {
                    Logger.w("MultiCorpMsgSettingActivity", "过滤掉待加入企业:${entity.toString()}");
                }
            }
        }

        return listItems;
    }

    /**
     * Prefers the short name, then the full name, and returns empty when the entity is null or
     * both are empty.
     */
    private String getEnterpriseDisplayName(EnterpriseEntity entity)
    {
        if (entity == null) {
            return "";
        }
        if (!StringUtil.isEmpty(entity.getShortName())) {
            return entity.getShortName();
        }
        if (!StringUtil.isEmpty(entity.getFullName())) {
            return entity.getFullName();
        }

        return "";
    }

    private SwitchItem sessionSwitchItem;

    /**
     * Must stay parallel to getPickerValues: label i is shown for value i.
     */
    private String[] getPickerLabels()
    {
        return new String[] {
                ResourceUtil.getString(R.string.brl),
                ResourceUtil.getString(R.string.brm),
                ResourceUtil.getString(R.string.brk),
        };
    }

    private int[] getPickerValues()
    {
        return new int[] {0 ,
                1,
                2,
        };
    }

    /**
     * Returns 0 when no type is stored for the enterprise; this becomes the picker's initial
     * selection.
     */
    private int getEnterpriseMsgType(EnterpriseEntity enterprise) {
        if (enterprise == null) {
            return 0;
        }
        Common.GlobalOtherCorpMsg entity = otherCorpMsgMap.get(enterprise.getVid());
        if (entity != null) {
            return entity.type;
        }
        return 0;
    }
    /**
     * Load work is sent through this handler so it runs on the handler's thread after the current
     * call returns, and duplicate requests can be dropped with removeMessages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case MSG_LOAD_LOCAL_ENTERPRISE_DATA:
                    loadEnterpriseList();
                    break;
                case MSG_FETCH_ENTERPRISE_LIST:
                    fetchEnterpriseList();
                    break;
            }
        }
    };

    /**
     * These codes only need to be distinct from each other inside this handler.
     */
    final static int MSG_LOAD_LOCAL_ENTERPRISE_DATA = 0x101; // 257
    final static int MSG_FETCH_ENTERPRISE_LIST = MSG_LOAD_LOCAL_ENTERPRISE_DATA + 1; // 258


    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int groupPosition, int childPosition, View itemView, View fixedTypedView, ListItem itemEntity) {
            if (itemEntity == null) {
                return;
            }

            // 点击了企业
            if (itemEntity instanceof EnterpriseItem) {
                final EnterpriseItem enterpriseItem = (EnterpriseItem) itemEntity;
                // Picker results go to saveMsgType for the enterprise captured when the row was
                // tapped.
                ISetting.get().showValuePicker_SettingCommonPickerActivity(ResourceUtil.getString(R.string.bri),
                        getPickerLabels(), getPickerValues(),
                        getEnterpriseMsgType(enterpriseItem.enterprise), "", new ResultCallback2<Integer>() {
                            @Override
                            public boolean onResult(Integer result) {
                                Integer newValue = result;
                                return handleSelected(newValue);
                            }

                            public boolean handleSelected(Integer newValue)
                            {
                                saveMsgType(enterpriseItem.enterprise, newValue);
                                return true;
                            }
                        });
            }
        }

        @Override
        public void onSwitchClick(int groupPosition, int childPosition, ListItem itemEntity) {
            // Compared by reference with the item from the latest buildListItems; any other switch
            // is treated as the session switch.
            if (itemEntity == stickyGidItem) {
                // The new value is the inverse of the stored setting, not of the switch's checked
                // state, and it is copied onto the matching conversation if one exists.
                boolean isStickied = ISetting.get().isStickiedGid();
                Logger.v("MultiCorpMsgSettingActivity", "isStickiedGid is " + isStickied + " set to " + !isStickied);
                ISetting.get().setStickiedGid(!isStickied);

                // 取出对应会话并同步置顶状态
                ConversationItem conversationItem = IConversation.get().getConversationItem(3, 10049L, 0L);
                if (conversationItem != null) {
                    IConversation.get().setStickied(conversationItem.getLocalId(), !isStickied, null);
                }

                refreshView();
                return;
            }

            // The flag is flipped, saved, and the conversation list is told to refresh only when
            // that conversation exists; the statistics event fires only when sessions are turned
            // off.
            otherCorpSessionDisabled = !otherCorpSessionDisabled;

            if (otherCorpSessionDisabled) {
                SS.e(78503086, "corpmsg_close", 1);
            }

            ISetting.get().setOtherCorpSessionDisable(otherCorpSessionDisabled);

            if (IConversation.get().getConversationItem(3, 10049L, 0L) != null) {
                IConversation.get().notifyConversationListRefresh();
            }

            refreshView();
        }
    };
}
