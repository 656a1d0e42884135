/*
 * Lists past conversations of an inner customer service group, grouped under day headers. initView
 * subscribes to department-chain events and registers with InnerCustomerServiceManager for the
 * group's service user, then asks the manager to refresh its list. showConversationsByDay turns a
 * flat list of entries into rows with day headers, fills in department chain names and hands the
 * rows to HistoryAdapter. A department-chain event re-resolves the names on the adapter's current
 * rows, onDataChanged only redraws, and onDestroy undoes both registrations. The group id arrives
 * in a Param parcel passed to start().
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.api.IContactManager$_CC;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DateFormatter;
import unnamed.HistoryAdapter;
import unnamed.HistoryEntry;
import unnamed.InnerCustomerServiceManager;
import unnamed.InnerCustomerServiceManager.InnerCustomerServiceObserver;
import unnamed.Logger;
import unnamed.TpfEventListener;
import unnamed.ViewUtils;

public class InnerCustomerServiceHistoryConversationListActivity extends CommonActivity
        implements AdapterView.OnItemClickListener, TpfEventListener, InnerCustomerServiceObserver {

    /**
     * Shown only when the adapter has rows; refreshView shows emptyViewStub otherwise.
     */
    private SuperListView listView;
    private HistoryAdapter adapter;
    private EmptyViewStub emptyViewStub;

    /**
     * Read from the launch intent in initData; initView uses groupId to look up the conversation.
     */
    private Param param;

    //获取部门的名称要监听这个方法
    private String[] TOPICS = new String[]{
            "event_topic_contact_department_chain_changed",
    };



    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        this.param = (Param) this.getParam();
        // Created in initData so it already exists when initView attaches it to the list.
        this.adapter = new HistoryAdapter(this);
    }

    @Override
    public int baseContentLayout() {
        return R.layout.by;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.listView = (SuperListView) this.getBaseContentView().findViewById(R.id.c69);
        this.emptyViewStub = (EmptyViewStub) this.getBaseContentView().findViewById(R.id.c50);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered with the TOPICS array; onDestroy unregisters the same array.
        ResourceUtil.getEventBus().register(this, TOPICS);
        this.getTopBar().setDefaultStyle(R.string.nm);
        this.getRootLayout().setBackgroundResource(R.color.ne);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setDividerHeight(0);
        // The empty text is set once here, and refreshView decides whether the stub is visible.
        this.emptyViewStub.setState(EmptyViewStub.STATE_EMPTY);
        this.emptyViewStub.getEmptyView().setText(EmptyViewStub.MAIN_TEXT, ResourceUtil.getString(R.string.nt));
        final ConversationItem conversation = ConversationManager.getInstance().getConversation(this.param.groupId);
        Logger.info(TAG, "initView");
        // A missing conversation closes the screen before any observer is registered or any
        // refresh is requested.
        if (conversation == null) {
            finish();
            return;
        }
        // Registers for this group's service user, adds a general observer, then requests a
        // refresh with true; the rows arrive later through the callbacks.
        InnerCustomerServiceManager.getInstance().registerServiceObserver(conversation.getServiceUserId(), this);
        InnerCustomerServiceManager.getInstance().addObserver(this);
        InnerCustomerServiceManager.getInstance().refreshInnerCustomerList(true);
    }

    public String logTag() {
        return "InnerCustomerServiceHistoryConversationListActivity";
    }

    @Override
    public void onDestroy() {
        // Removes the observer before super.onDestroy(), then drops the event-bus subscription.
        InnerCustomerServiceManager.getInstance().removeObserver(this);
        super.onDestroy();
        ResourceUtil.getEventBus().unregister(TOPICS, this);
    }

    /**
     * Only redraws the current rows; it does not rebuild the day headers or the names.
     */
    public void onDataChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Logger.info(TAG, "onItemClick position", position);
        // The position indexes the adapter's flat list, which contains header rows as well as
        // conversation entries.
        HistoryEntry historyEntry = this.adapter.getItemAt(position);
        ICollectionFile$_CC.get().startInnerCustomerServiceHistoryMessageListActivity(this, historyEntry.getConversationId());
    }


    @Override
    public void refreshView() {
        super.refreshView();
        // The list is shown when there is at least one row, header rows included, and the empty
        // stub otherwise.
        boolean visible = this.adapter.getCount() > 0;
        ViewUtils.setVisible(this.listView, visible);
        ViewUtils.setVisible(this.emptyViewStub, !visible);
    }

    public static void start(final Context context, final Param param) {
        final Intent intent = obtainIntent(context, InnerCustomerServiceHistoryConversationListActivity.class, param);
        ResourceUtil.startActivitySafely(context, intent);
    }

    /**
     * Walks the entries in the given order and inserts a header before an entry whenever that
     * entry starts on a different day from when the previous entry's last message was sent; the
     * day argument is not read.
     */
    public void showConversationsByDay(int day, final List<HistoryEntry> data) {
        final List<HistoryEntry> list = new ArrayList<HistoryEntry>();
        final Iterator<HistoryEntry> iterator = data.iterator();
        HistoryEntry previousEntry = null;
        while (iterator.hasNext()) {
            final HistoryEntry entry = iterator.next();
            // Times are stored in seconds and converted to milliseconds for DateFormatter, for
            // example 90 becomes 90000.
            final long createTime = entry.getConversationItem().getCreateTime() * 1000L;
            // With no previous entry the comparison time is 0 ms, so the first entry normally gets
            // a header.
            final long previousLastTime = (previousEntry == null) ? 0L : (1000L * previousEntry.getConversationItem().getLastMessageTime());
            // Compares the previous entry's last message time with this entry's create time, so a
            // conversation that ran past midnight can share a day group with the next one.
            if (!DateFormatter.isSameDay(previousLastTime, createTime)) {
                final HistoryEntry header = new HistoryEntry(null);
                header.setViewType(1);
                String title;
                // A header for today uses string b6; any other day uses the conversation's own day
                // label.
                if (DateFormatter.isToday(createTime)) {
                    title = ResourceUtil.getString(R.string.b6);
                }else {
                    title = entry.getConversationItem().getDayLabel();
                }
                header.setTitle(title);
                list.add(header);
                // The entry that closes a day group gets an empty subtitle instead of the single
                // space.
                if (previousEntry != null) {
                    previousEntry.setSubtitle("");
                }
            }
            // Every entry starts with a single-space subtitle, which is replaced by "" only if the
            // next entry opens a new day, so the final entry keeps the space.
            entry.setSubtitle(" ");
            list.add(entry);
            previousEntry = entry;
        }
        // The return value is ignored because the names are set on the entries themselves.
        this.attachDepartmentChainNames(list);
        this.adapter.setData(list);
        this.refreshView();
    }


    /**
     * Sets each row's description to the department chain name resolved from the row's id, header
     * rows included; a list that ResourceUtil.isEmpty rejects is returned untouched.
     */
    private List<HistoryEntry> attachDepartmentChainNames(final List<HistoryEntry> list) {
        if (!ResourceUtil.isEmpty(list)) {
            for (final HistoryEntry historyEntry : list) {
                long id = historyEntry.getId();
                final String departmentsChainName = IContactManager$_CC.get().getDepartmentsChainName(id, null);
                historyEntry.setDescription(departmentsChainName);
            }
        }
        return list;
    }

    @Override
    public void onTPFEvent(final String topic, final int event, final int arg1, final int arg2, final Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if (!TextUtils.equals(topic, "event_topic_contact_department_chain_changed")) {
            return;
        }
        // Only event 100 causes names to be resolved again.
        if (event != 100) {
            return;
        }
        // Resolves the names again on the rows already in the adapter and sets them back, so the
        // day grouping is kept.
        this.adapter.setData(this.attachDepartmentChainNames(this.adapter.getData()));
    }


    /**
     * Carries only the group id; writeToParcel and the Parcel constructor must read and write the
     * same single long in the same order.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR;
        public long groupId;

        public Param() {
        }

        protected Param(final Parcel parcel) {
            this.groupId = parcel.readLong();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.groupId);
        }

        static {
            // Rebuilds Param objects from the parcel when the activity reads its launch
            // parameters.
            CREATOR = new Parcelable.Creator<Param>() {
                public Param createFromParcel(final Parcel parcel) {
                    return new Param(parcel);
                }

                public Param[] newArray(final int n) {
                    return new Param[n];
                }
            };
        }
    }
}
