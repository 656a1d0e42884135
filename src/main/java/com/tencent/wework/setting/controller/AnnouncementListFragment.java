package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.IAnnounceItem;
import com.tencent.wework.setting.views.AnnouncementLoadMoreView;

import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.AnnounceDataCallback;
import unnamed.AnnounceListAdapter;
import unnamed.AnnounceManager;
import unnamed.ActionSheetBuilder;

public class AnnouncementListFragment extends SuperFragment
        implements android.os.Handler.Callback, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        OpenApiEngineKey.CorpAppDetailCallback, SuperListView.OverScrollListener, AnnounceDataCallback {

    private static final int MSG_CODE_DELAY_CLEAR_UNREAD_APP_MSG = 11;
    private static final int MSG_CODE_FIRST_LOAD = 13;
    private static final String[] EVENT_TOPICS;
    private final String TAG;
    private long conversationId;
    private boolean isFirstShow;
    private boolean isFirstDataLoad;
    private boolean isLoadingMore;
    private View mRootView;
    private SuperListView listView;
    private Handler mHandler;

    private AnnounceListAdapter adapter;
    private List<IAnnounceItem> mDataList;

    private AnnouncementLoadMoreView headerLoadMoreView;
    private AnnouncementLoadMoreView footerLoadMoreView;

    private static final int MSG_CODE_RESET_LOAD_MORE = 10;
    private static final int MSG_CODE_SCROLL_TO_BOTTOM = 12;

    IAnnounceItem lastItem;
    private IAnnounceItem.AnnounceDataType announceDataType;

    private EmptyViewStub emptyView;
    private View sendButtonView;

    private boolean autoLoadPending;

    static {
        EVENT_TOPICS = new String[]{"event_topic_conversation_list_updata", "topic_annoucement_update"};
    }

    public AnnouncementListFragment() {
        this.mRootView = null;
        this.listView = null;
        this.adapter = null;
        this.headerLoadMoreView = null;
        this.footerLoadMoreView = null;
        this.isFirstDataLoad = true;
        this.isLoadingMore = false;
        this.conversationId = -1;
        this.isFirstDataLoad = true;
        this.mHandler = null;
        this.TAG = "AnnouncementListFragment";
        this.mDataList = null;
        this.emptyView = null;
        this.announceDataType = IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_RECEIVED;
        this.isFirstShow = true;
        this.lastItem = null;
        this.isLoadingMore = false;
    }

    private void openSendAnnouncement() {
        Intent intent = EnterpriseAdministrationSendAnnouncementActivity.newIntentForId(this.getActivity(), 10001L);
        intent.putExtra("extra_key_from_type", 2);
        EnterpriseAdministrationSendAnnouncementActivity.startForResult(this, 100, intent);
    }

    private void loadMoreData() {
        if (this.hasMoreData()) {
            if (this.isLoadingMore) {
                return;
            }

            Logger.d(this.TAG, "onMoreDataLoad");
            this.footerLoadMoreView.setProgress(true);
            this.mHandler.removeMessages(MSG_CODE_RESET_LOAD_MORE);
            this.mHandler.sendEmptyMessageDelayed(MSG_CODE_RESET_LOAD_MORE, 5000L);
            this.requestMoreData();
            this.isLoadingMore = true;
        } else {
            if (!this.isLoadingMore && this.isLastItemVisible()) {
                Logger.d(this.TAG, "onMoreDataLoad setLoadEnd");
                this.footerLoadMoreView.setLoadEnd();
            }
        }
    }

    private void requestMoreData() {
        if (!ResourceUtil.isEmpty(this.mDataList)) {
            this.lastItem = this.mDataList.get(this.mDataList.size() - 1);
        }

        boolean flag = this.isLoadingMore;

        if (!flag) {
            Logger.d(this.TAG, "requestMoreData");
            AnnounceManager.getInstance().getMoreAnnounceData(this.announceDataType, this.conversationId, this.lastItem, this);
        }
    }

    private void resetMoreDataLoad() {
        Logger.d(this.TAG, "resetMoreDataLoad");
        this.headerLoadMoreView.setVisible(false);
        this.footerLoadMoreView.setVisible(false);
        boolean hasMoreDataNow = this.hasMoreData();

        if (!hasMoreDataNow) {
            this.footerLoadMoreView.setLoadEnd();
            Logger.d(this.TAG, "resetMoreDataLoad setLoadEnd");
        }

        this.isLoadingMore = false;
    }

    private void clearUnreadMessages() {
        IConversation.get().clearAtMessage(this.conversationId);
        IConversation.get().clearReceiptionMessage(this.conversationId);
        IConversation.get().clearAtMeRedEnvelopeMessage(this.conversationId);
        IConversation.get().clearImportantContactMsg(this.conversationId);
        IMsg.get().markRead(this.conversationId);
    }

    private boolean isLastItemVisible() {
        int lastVisiblePosition = this.listView.getLastVisiblePosition();
        int firstVisiblePosition = this.listView.getFirstVisiblePosition();
        int visibleItemSize = 0;
        int adapterCount = this.adapter.getCount();
        if (adapterCount > 0) {
            visibleItemSize = lastVisiblePosition - firstVisiblePosition - this.listView.getHeaderViewsCount() - this.listView.getFooterViewsCount() + 1;
        }

        return this.adapter.getCount() > 0 && visibleItemSize < this.adapter.getCount();
    }

    private void scrollToBottom() {
        final SuperListView listView = this.listView;
        if (this.adapter == null) return;
        if (this.announceDataType == IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST) {
            listView.setSelection(this.adapter.getCount());
        }
    }

    private boolean hasMoreData() {
        return AnnounceManager.hasMoreData();
    }

    public void onResult(int errCode, WwOpenapi.WSNewCorpAppDetail detail) {
        Logger.d(TAG,
                "isCurrentUserEnterpriseAdmin",
                MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                "isCurrentUserEnterpriseSubAdmin",
                MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin());

        if (ViewUtils.setViewVisible(this.sendButtonView, IOpenApi.get().isSupportApplicationMessageSend(detail))) {
            this.sendButtonView.setOnClickListener(this);
        }
    }

    public void onDataLoadFinish(IAnnounceItem.AnnounceDataType type, boolean fromLocalDb, boolean autoLoadMoreData) {
        Logger.v(this.TAG, "AnnouncementListFragment.onDataLoadFinish-----");
        if (type != this.announceDataType) {
            return;
        }

        this.mHandler.removeMessages(MSG_CODE_RESET_LOAD_MORE);
        this.mHandler.sendEmptyMessageDelayed(MSG_CODE_RESET_LOAD_MORE, 100L);
        this.updateData();
        if (isFirstDataLoad) {
            boolean flag = this.isLastItemVisible();
            this.footerLoadMoreView.setProgress(flag);
            this.isFirstDataLoad = false;
            this.mHandler.sendEmptyMessageDelayed(MSG_CODE_SCROLL_TO_BOTTOM, 50L);
            this.mHandler.sendEmptyMessageDelayed(MSG_CODE_SCROLL_TO_BOTTOM, 100L);
            this.mHandler.sendEmptyMessageDelayed(MSG_CODE_SCROLL_TO_BOTTOM, 500L);
            if (autoLoadMoreData) {
               this.showProgress(ResourceUtil.getString(2131824120));
                this.autoLoadPending = true;
                this.emptyView.hide();
            }
        }
    }

    public void setAnnounceDataType(IAnnounceItem.AnnounceDataType type) {
        this.announceDataType = type;
    }

    public void bindView() {
       this.listView = (SuperListView) this.mRootView.findViewById(R.id.list_view_annoucement_list);
       this.headerLoadMoreView = new AnnouncementLoadMoreView(this.getActivity());
        ViewUtils.addView(this.listView, this.headerLoadMoreView, -1, -2);
        this.footerLoadMoreView = new AnnouncementLoadMoreView(this.getActivity());
        ViewUtils.addView(this.listView, this.footerLoadMoreView, -1, -2);
        this.emptyView = (EmptyViewStub) this.mRootView.findViewById(2131301006);
        this.emptyView.setMode(EmptyViewStub.MODE_DEFAULT);
        this.emptyView.getConfig().setImage(EmptyViewStub.KEY_IMAGE, 2131230916).setText(EmptyViewStub.KEY_TEXT, 2131820778);
        this.sendButtonView = this.mRootView.findViewById(2131297212);
    }

    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case MSG_CODE_RESET_LOAD_MORE:
                this.resetMoreDataLoad();
                break;
            case MSG_CODE_DELAY_CLEAR_UNREAD_APP_MSG:
                this.clearUnreadMessages();
                break;
            case MSG_CODE_SCROLL_TO_BOTTOM:
                this.scrollToBottom();
                break;
            case MSG_CODE_FIRST_LOAD:
                Logger.d(this.TAG, "handleMessage MSG_CODE_FIRST_LOAD mDataList size", ResourceUtil.size(this.mDataList), "mAutoLoad", this.autoLoadPending);
                if (!ResourceUtil.isEmpty(this.mDataList) || !this.autoLoadPending) {
                    this.updateData();
                } else {
                    AnnounceManager.getInstance().getMoreAnnounceData(this.announceDataType, this.conversationId, null, this);
                }

                this.dismissProgress();
                break;
        }
        return result;
    }

    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.adapter = new AnnounceListAdapter(context);
        if (!ResourceUtil.isEmpty(this.mDataList)) {
            this.lastItem = this.mDataList.get(this.mDataList.size() - 1);
        }
        ResourceUtil.getEventCenter().subscribe(this, EVENT_TOPICS);

        this.showProgress(ResourceUtil.getString(2131824120));
        this.mHandler.sendEmptyMessageDelayed(MSG_CODE_FIRST_LOAD, 4000L);
        AnnounceManager.getInstance().getMoreAnnounceData(this.announceDataType, this.conversationId, this.lastItem, (AnnounceDataCallback) this);
    }

    public View initLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(2131493264, null);
        return this.mRootView;
    }

    public void initView() {
        super.initView();
        this.headerLoadMoreView.setMinimumHeight(ResourceUtil.getDimenPixels(2131166513));
        this.footerLoadMoreView.setMinimumHeight(0);
        this.headerLoadMoreView.setVisible(false);
        this.footerLoadMoreView.setVisible(false);
        if (this.announceDataType == IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST) {
            this.listView.addHeaderView(this.headerLoadMoreView);
        } else {
            View holder = new View(this.getActivity());
            holder.setMinimumHeight(ResourceUtil.getDimenPixels(2131165523));
            this.listView.addFooterView(this.footerLoadMoreView);
        }
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnOverScrolledListener(this);

        // Load more when the list settles at its loading end: the top for conversation lists, the bottom otherwise
        this.listView.setOnScrollListener(new SuperListView.CustomScrollListener() {
            @Override
            public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Logger.u(TAG, "onScroll",
                        "firstVisibleItem", firstVisibleItem,
                        "visibleItemCount", visibleItemCount,
                        "totalItemCount", totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.u(TAG, "onScrollStateChanged",
                        scrollState,
                        view.getFirstVisiblePosition(),
                        view.getLastVisiblePosition(),
                        view.getCount());
                if (scrollState == 0) {
                    if (view.getCount() <= 0) {
                        return;
                    }

                    if (AnnouncementListFragment.this.announceDataType == IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST) {
                        if (view.getFirstVisiblePosition() == 0 && AnnouncementListFragment.this.hasMoreData()) {
                            AnnouncementListFragment.this.loadMoreData();
                        }
                    } else if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        AnnouncementListFragment.this.loadMoreData();
                    }
                }
            }
        });
        this.mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_CLEAR_UNREAD_APP_MSG, 1000L);
        IOpenApi.get().getOneCorpAppDetail(10001L, (OpenApiEngineKey.CorpAppDetailCallback) this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(this.TAG, "onActivityResult requestCode", requestCode, "resultCode", resultCode);
        boolean needRefresh = false;
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            needRefresh = true;
        }

        if (needRefresh) {
            AnnounceManager.getInstance().getMoreAnnounceData(this.announceDataType, this.conversationId, null, this);
        }
    }

    public void onClick(View view) {
        if (view.getId() != R.id.btn_Annoucement_send_entry_view) {
            return;
        }
        this.openSendAnnouncement();
    }

    public void onDestroy() {
        ResourceUtil.getEventCenter().unsubscribe(EVENT_TOPICS, this);
        this.mHandler.removeCallbacksAndMessages(null);
        this.clearUnreadMessages();
        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = this.listView.getHeaderViewsCount();
        IAnnounceItem item = (IAnnounceItem) this.adapter.getItem(position - headerCount);
        AnnounceManager.openAnnounceDetail(this.getActivity(), item);
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        int headerCount = this.listView.getHeaderViewsCount();
        IAnnounceItem announceItem = (IAnnounceItem) this.adapter.getItem(position - headerCount);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DialogUtil.showConfirmDialog(AnnouncementListFragment.this.getContext(),
                        null,
                        ResourceUtil.getString(2131821167),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    AnnounceManager.getInstance().doDeleteAnnouncement(announceItem.getItemId(), announceItem.getAuthorAvatarUrl());
                                }
                            }
                        });
            }
        };

        builder.addItem(ResourceUtil.getString(2131825339), runnable);
        DialogUtil.showItemsDialog(this.getContext(), null, builder.build(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                builder.performAction(which);
            }
        });
        return true;
    }

    public void onNotifySyncStateChanged(boolean isSyncing) {
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    public void onTPFEvent(String topic, int code, int param1, int param2, Object value) {
        if (TextUtils.equals(topic, "event_topic_conversation_list_updata")) {
            if (code == 100) {
                if (this.announceDataType == IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST) {
                    AnnounceManager.getInstance().getMoreAnnounceData(this.announceDataType, this.conversationId, null, this);
                    this.mHandler.removeMessages(MSG_CODE_DELAY_CLEAR_UNREAD_APP_MSG);
                    this.mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_CLEAR_UNREAD_APP_MSG, 1000L);
                }
            }
        } else if (TextUtils.equals(topic, "topic_annoucement_update")) {
            if (code == 100 && value instanceof String) {
                this.adapter.removeById((String) value);
            }
        } else {
            super.onTPFEvent(topic, code, param1, param2, value);
        }
    }

    public void updateData() {
        final int oldSize = ResourceUtil.size(this.mDataList);
        List<IAnnounceItem> data = AnnounceManager.getInstance().getAnnounceData(this.announceDataType);
        this.mDataList = data;
        final int newSize = ResourceUtil.size(this.mDataList);
        Logger.d(this.TAG, "updateData size", oldSize, "new size", newSize);
        if (this.mDataList != null && this.mDataList.size() > 0) {
            this.emptyView.hide();
            this.adapter.setItems(this.mDataList);
            this.mHandler.removeMessages(MSG_CODE_FIRST_LOAD);
            this.dismissProgress();
        } else {
            this.dismissProgress();
            this.emptyView.show();
        }
    }

}
