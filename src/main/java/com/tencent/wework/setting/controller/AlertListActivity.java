/*
 * Shows the user's message reminders as a list: unpinned items first, then a separator entry if
 * both groups are present, then pinned items. requestAlerts asks the remind service for items
 * after lastMsgId. Its callback passes them to updateAlerts, which rebuilds both lists, gives the
 * merged list to the adapter and calls refreshView to switch the empty view and the load-more
 * footer. A tap opens the conversation at the reminded message, and a delayed handler message
 * blocks repeat taps for 1.5 seconds. A long press on a cancelable item offers to cancel its
 * reminder. A clock-change event resets the cursor and asks for a reload on the next onResume.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.IGetAlertItemsCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.setting.views.AlertListFooterView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertListAdapter;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.RemindUiItem;
import unnamed.ToastUtil;
import unnamed.ActionSheetBuilder;

public class AlertListActivity extends SuperActivity
        implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.ScrollTracer, TopBarView.OnTopBarButtonClickListener {
    /**
     * Registered in initView and unregistered in onDestroy; onTPFEvent matches incoming topics
     * against TOPICS[0].
     */
    private static final String[] TOPICS = {"topic_message_list_clock_changed"};
    private EmptyViewStub emptyView = null;
    private AlertListAdapter alertAdapter;
    private boolean hasMore = true;
    private AlertListFooterView footerView = null;
    private boolean loading = false;

    /**
     * Paging cursor sent to GetAlertItems: the msgId of the last non-null alert in the latest
     * response, reset to 0 by the clock-change event.
     */
    private long lastMsgId = 0;
    /**
     * Set by the clock-change event and consumed once in onResume.
     */
    private boolean needsReload = false;

    private TopBarView topBarView;
    private SuperListView listView;

    /**
     * Both lists are rebuilt by updateAlerts and kept in step with the adapter by removeItem.
     */
    private List<RemindUiItem> unpinnedItems = new ArrayList<>();
    private List<RemindUiItem> pinnedItems = new ArrayList<>();

    private Handler mHandler = null;

    /**
     * Message 100 is the repeat-tap guard posted 1500 ms after a successful tap. While it is
     * pending, hasMessages(100) makes onItemClick return early. When it arrives, any other queued
     * copies are removed and it is reported as handled.
     */
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 100: {
                mHandler.removeMessages(100);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * hasMore stays true only when the response is non-empty and the service reports more: 5
     * alerts with hasMore=true gives true, while an empty array with hasMore=true gives false. A
     * null array also gives false, and it leaves both lists untouched, so the adapter gets the
     * previous items again.
     */
    private void updateAlerts(WwRemind.Alert[] alerts, boolean hasMore) {
        this.loading = false;
        if (null != alerts) {
            if (!ResourceUtil.isArrayEmpty(alerts) && hasMore) {
                this.hasMore = true;
            } else {
                this.hasMore = false;
            }

            // The lists are cleared on every non-null response, so each response replaces the
            // shown items rather than appending to them.
            this.pinnedItems.clear();
            this.unpinnedItems.clear();

            for (WwRemind.Alert alert : alerts) {
                if (alert != null) {
                    final RemindUiItem remindUiItem = new RemindUiItem(alert);
                    if (remindUiItem.isPinned()) {
                        // 置顶
                        pinnedItems.remove(remindUiItem);
                        pinnedItems.add(remindUiItem);
                    } else {
                        unpinnedItems.remove(remindUiItem);
                        unpinnedItems.add(remindUiItem);
                    }
                    // Runs for each non-null alert, so the cursor ends at the msgId of the last
                    // one in the array.
                    this.lastMsgId = alert.msgId;
                }
            }
        } else {
            this.hasMore = false;
        }

        // Merge order example: 3 unpinned and 2 pinned items give 6 entries, with the separator at
        // index 3. If either group is empty, no separator is added.
        List<RemindUiItem> items = new ArrayList<>(unpinnedItems);
        if (!ResourceUtil.isEmpty(items) && !ResourceUtil.isEmpty(pinnedItems)) {
            // 插入置顶分割符
            items.add(new RemindUiItem(""));
        }
        if (!ResourceUtil.isEmpty(pinnedItems)) {
            items.addAll(pinnedItems);
        }

        // The adapter must hold the new items before refreshView, which reads its count to choose
        // between the empty view and the list.
        this.alertAdapter.setItems(items);

        refreshView();
    }

    /**
     * Removes the item from both backing lists and from the adapter, so a later merge cannot bring
     * it back.
     */
    private void removeItem(RemindUiItem remindUiItem) {
        this.pinnedItems.remove(remindUiItem);
        this.unpinnedItems.remove(remindUiItem);
        this.alertAdapter.removeItem(remindUiItem);
    }

    @Override
    public void bindView() {
        super.bindView();

        this.topBarView = (TopBarView) findViewById(2131304652);

        this.listView = (SuperListView) findViewById(2131298480);
        this.emptyView = (EmptyViewStub) findViewById(2131299151);
        // The empty view is configured once here with the default type, an icon and a text
        // resource; refreshView only shows or hides it.
        this.emptyView.setType(EmptyViewStub.TYPE_DEFAULT);
        this.emptyView.getViewConfig().setImage(EmptyViewStub.VIEW_ICON, 2131234338).setText(EmptyViewStub.VIEW_TEXT, 2131831663);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view directly and returns null instead of returning an inflated view.
        setContentView(2131495523);
        return null;
    }

    private void requestAlerts(boolean more) {
        // While loading is true, a request is dropped rather than queued; updateAlerts clears the
        // flag.
        if (this.loading) {
            return;
        }
        Logger.d("AlertListActivity", "getAlertItems, lastMsgItemId", this.lastMsgId, more);
        // The more flag and lastMsgId are passed as they stand; the service decides the page from
        // them.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().GetAlertItems(this.lastMsgId, more, new IGetAlertItemsCallback() {
            @Override
            public void onResult(int errorCode, WwRemind.Alert[] alerts, boolean hasMore) {
                // errorCode is only logged: every result goes to updateAlerts, where a null array
                // counts as no more data.
                Logger.d("AlertListActivity", "getAlertItems", errorCode, ResourceUtil.getArrayLength(alerts), hasMore);
                updateAlerts(alerts, hasMore);
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // The adapter must exist before requestAlerts, because the callback's updateAlerts calls
        // setItems on it.
        this.alertAdapter = new AlertListAdapter(this);
        // The handler uses the main looper, so the delayed repeat-tap message is delivered on the
        // UI thread.
        this.mHandler = new Handler(Looper.getMainLooper(), this);

        // The first load runs with more=false and the cursor at its initial 0.
        requestAlerts(false);
    }

    private void setupTopBar() {
        this.topBarView.setButton(1, 2131236417, -1);
        this.topBarView.setButton(2, -1, 2131831643);
        // onTopBarViewButtonClicked only acts on button 1, which finishes the activity.
        this.topBarView.setOnButtonClickedListener(this);
    }

    /**
     * The action sheet holds one action. It first looks up the message by its conversation and
     * message remote ids, then cancels that message's reminder. The item is removed only when both
     * calls return error code 0; a failed lookup returns silently.
     */
    private void showCancelAlertDialog(final RemindUiItem remindUiItem) {
        final ActionSheetBuilder dialog = new ActionSheetBuilder();
        dialog.addAction(ResourceUtil.getString(2131825339), new Runnable() {
            public void run() {
                IMsg.get().pickMessage(remindUiItem.getConversationRemoteId(), remindUiItem.getMessageRemoteId(), new IPickMessageCallback() {
                    @Override
                    public void onResult(int errorCode, Message message) {
                        Logger.d("AlertListActivity", "onResult", "pickMessage", errorCode, MessageID.getMessageID(message));
                        if (errorCode != 0) {
                            return;
                        }

                        IMsg.get().CancelMessageAlert(message, new ICancelMessageAlertCallback() {
                            @Override
                            public void onResult(int errorCode) {
                                Logger.d("AlertListActivity", "onResult", "CancelMessageAlert", errorCode);
                                if (errorCode == 0) {
                                    removeItem(remindUiItem);
                                }
                            }
                        });
                    }
                });
            }
        });

        // The list index the user picks goes back to the builder through performAction(which), so
        // titles and actions share the same order.
        DialogUtil.showListDialog(this, null, dialog.getTitles(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.performAction(which);
            }
        });
    }

    private void initFooter() {
        this.footerView = new AlertListFooterView(this);
        this.footerView.setGravity(Gravity.CENTER_VERTICAL);
        this.footerView.setFooterText(ResourceUtil.getString(2131831664));
        this.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Footer taps ask for the next page with more=true, starting from the current
                // lastMsgId.
                requestAlerts(true);
            }
        });
    }

    private void initListView() {
        // footerView must already exist, which is why initView calls initFooter before
        // initListView.
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.alertAdapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnScrollTracer(this);
        this.listView.setOnItemLongClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        setupTopBar();

        initFooter();
        initListView();

        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().unregister(TOPICS, this);

        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header count is subtracted because ListView positions include header rows, while
        // adapter indices do not.
        final RemindUiItem remindUiItem = (RemindUiItem) this.alertAdapter.getItem(position - this.listView.getHeaderViewsCount());
        Logger.d("AlertListActivity", "onItemClick", "RemindUiItem", remindUiItem);
        // Only items of type 0 that carry an alert lead anywhere; any other item is ignored.
        if (null == remindUiItem || null == remindUiItem.getAlert() || remindUiItem.getItemType() != 0) {
            return;
        }

        // The conversation is found from the alert's convtype and conversationid. If there is
        // none, a toast is shown and nothing opens.
        final ConversationItem conversationItem = IConversation.get().getConversationItem(remindUiItem.getAlert().convtype, remindUiItem.getAlert().conversationid, 0L);
        Logger.d("AlertListActivity", "onItemClick", "ConversationItem", conversationItem);
        if (null == conversationItem) {
            ToastUtil.showToast(2131831645, 0);
            return;
        }

        if (this.mHandler.hasMessages(100)) {
            Logger.d("AlertListActivity", "onItemClick", "Repeat click");
            return;
        }

        final long msgRemoteId = remindUiItem.getAlert().msgId;
        final long convId = conversationItem.getId();

        Logger.d("AlertListActivity", "onItemClick", "convId", convId, "msgRemoteId", msgRemoteId);
        // pickMessage uses the local conversation id with the alert's remote message id. On
        // failure the deleted-message prompt is shown; on success the message list opens at that
        // message, and the guard message is posted only then.
        IMsg.get().pickMessage(convId, msgRemoteId, new IPickMessageCallback() {
            public void onResult(int errorCode, Message message) {
                Logger.d("AlertListActivity", "onItemClick", "onResult", "errorCode", errorCode, "message remote id", IMsg.get().getMessageRemoteId(message));
                if (errorCode != 0) {
                    IMsg.get().showMessageDeletedPrompt(AlertListActivity.this);
                } else {
                    MessageListActivity_LocatePositionAction action = new MessageListActivity_LocatePositionAction();
                    action.setAction(2);
                    action.setExtraAction(65536);
                    IMsg.get().startActivityByIdWithoutClearTop_MessageListActivity(convId, 0, msgRemoteId, false, action);
                    // 1.5 秒内忽略重复点击
                    mHandler.sendEmptyMessageDelayed(100, 1500);
                }
            }
        });
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = this.alertAdapter.getItem(position);
        if (item instanceof RemindUiItem) {
            final RemindUiItem remindUiItem = (RemindUiItem) item;
            // The long press counts as consumed only when a cancel dialog is shown.
            boolean cancelable = remindUiItem.isCancelable();
            if (cancelable) {
                showCancelAlertDialog(remindUiItem);
            }
            return cancelable;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsReload) {
            // The more flag passed is the inverse of hasMore; lastMsgId has already been set to 0
            // by the event that set needsReload.
            requestAlerts(!this.hasMore);
            this.needsReload = false;
        }
        // Runs on every resume, so the empty view and footer match the adapter even when nothing
        // is reloaded.
        refreshView();
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);

        // Event 109 on the clock topic does not fetch at once; it only marks the list for reload
        // on the next onResume.
        if (TextUtils.equals(topic, TOPICS[0]) && event == 109) {
            Logger.d("AlertListActivity", "onTPFEvent", "EVENT_CODE_MESSAGE_LIST_CLOCK_CHANGED");
            this.needsReload = true;
            this.lastMsgId = 0;
        }
    }

    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1: {
                finish();
            }
            break;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        if (this.alertAdapter.getCount() == 0) {
            this.emptyView.show();
        } else {
            this.emptyView.hide();
        }

        // The load-more footer stays visible only while the last response reported more data.
        if (this.hasMore) {
            this.footerView.setVisibility(View.VISIBLE);
        } else {
            this.footerView.setVisibility(View.GONE);
        }
    }

    /**
     * When dy is exactly 0, neither branch runs and nothing happens.
     */
    @Override
    public void onScrollTrace(PointF down, PointF up) {
        // Positive dy, such as 320 - 300 = 20, is ignored once the list has handled scrolling.
        // Negative dy, such as 300 - 320 = -20, always calls handleScroll.
        float dy = down.y - up.y;
        if (dy > 0.0f && this.listView.isScrollHandled()) {
            return;
        }
        if (dy < 0.0f) {
            this.listView.handleScroll();
        }
    }

}
