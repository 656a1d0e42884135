/*
 * Shows a paged list of group welcome messages from CrmRoomService, opens a message's detail
 * screen, and in pick mode returns the tapped message to the caller instead. initView sets up the
 * list and calls loadFirstPage. Its callback replaces welcomeMsgs, resolves operator users, then
 * posts loadMoreData, which fetches from nextCursor and appends later pages. Each load rebuilds
 * displayItems through refreshAdapter, once right away and again when the operator users arrive,
 * and then switches between the list and the empty or tip panel. The list-update event registered
 * in initData restarts from the first page, and finish unregisters it.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetGrpWelcomeMessageCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigFactory;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.WelcomeMsgAdapter;
import unnamed.WelcomeMsgAdapter.WelcomeMsgItem;

/**
 * The adapter reports clicks on row children back through the OnItemClickListener methods.
 */
public class EnterpriseGrpWelcomeMessageSetActivity extends CommonActivity implements OnItemClickListener {
    private WelcomeMsgAdapter adapter;
    private EmptyViewStub mEmptyView;
    /**
     * Bound to the main looper, so work posted from service callbacks runs on the UI thread.
     */
    private Handler mHandler;
    /**
     * Set by the scroll listener just before it asks for a page and cleared at the start of the
     * fetch callback, so scrolling does not start a second request while one is pending.
     */
    private boolean mIsLoading;
    private RecyclerView mRecyclerView;
    private Param param;
    /**
     * Each load callback builds a new list and swaps this reference, rather than changing the old
     * list in place.
     */
    private ArrayList<WwCustomer.WelcomMsgDataInfo> welcomeMsgs = new ArrayList<>();
    /**
     * Page cursor: 0 asks for the first page, later values come from the fetch callback, and -1
     * means no more pages, which stops loadMoreData.
     */
    private int nextCursor = 0;
    /**
     * Filtered rows bound to the adapter; onItemChildClick indexes into it by adapter position.
     */
    private List<ListItem> displayItems;
    private List<User> users;
    /**
     * Must match the name checked in onTPFEvent; it is registered in initData and unregistered in
     * finish.
     */
    private String[] eventNames;

    public EnterpriseGrpWelcomeMessageSetActivity() {
        this.mHandler = new Handler(Looper.getMainLooper());
        this.eventNames = new String[]{"CRM_ROOM_WELCOME_LIST_UPDATE"};
    }

    /**
     * A null param becomes a non-pick Param, so the cast in initData and every param.pickMode read
     * get an object when launched this way.
     */
    public static void startForResult(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param(false);
        }
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, EnterpriseGrpWelcomeMessageSetActivity.class,
                param));
    }

    public static void start(Context context, Param param) {
        startForResult(context, 0, param);
    }

    @Override
    public int baseContentLayout() {
        return 2131493027;
    }

    @Override
    public String logTag() {
        return "EnterpriseGrpWelcomeMessageSetActivity";
    }

    @Override
    public void onTPFEvent(String eventName, int eventId, int flags, int scope, Object data) {
        // Resets the cursor and reloads everything, so edits made in the detail screen show up
        // here.
        if ("CRM_ROOM_WELCOME_LIST_UPDATE".equals(eventName)) {
            loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds one row per message that is neither null nor deleted, paired with its operator User
     * or with null if that user is not loaded yet. For example, 3 messages with 1 deleted give 2
     * rows.
     */
    private void refreshAdapter() {
        displayItems.clear();
        int len = welcomeMsgs.size();
        for (int i = 0; i < len; i++) {
            User u = findUserByRemoteId(welcomeMsgs.get(i).operator);
            if (isValidMsg(welcomeMsgs.get(i))) {
                displayItems.add(new WelcomeMsgItem(welcomeMsgs.get(i), u));
            }
        }

        // An empty row list removes the top-bar add button.
        updateTopBarButton(ResourceUtil.isEmpty(displayItems));
        adapter.bindData(displayItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts the message into a detail Param (isTemplate false) under "grp_welcome_msg_extra" with
     * RESULT_OK. The caller still has to finish, as onItemChildClick does, and a null message
     * leaves the result unset.
     */
    private void returnSelectedMsg(WwCustomer.WelcomMsgDataInfo welcomMsg) {
        if (welcomMsg == null) {
            return;
        }
        Intent intent = new Intent();
        EnterpriseGrpWelcomeMessageDetailActivity.Param param = new EnterpriseGrpWelcomeMessageDetailActivity.Param();
        param.isTemplate = false;
        param.welcomeInfo = welcomMsg;
        intent.putExtra("grp_welcome_msg_extra", param);
        setResult(Activity.RESULT_OK, intent);
    }

    private void loadFirstPage() {
        // The posted loadMoreData reads this 0, so its result replaces this first list rather than
        // adding to it.
        nextCursor = 0;
        CrmRoomService.getService().GetWelcomeMessageList(new IGetGrpWelcomeMessageCallback() {
            @Override
            public void onResult(int retCode, byte[] datas, int cursor) {
                // Entries with null data are dropped. A parse failure is only logged, and the list
                // keeps whatever was added before it.
                ArrayList<WwCustomer.WelcomMsgDataInfo> tmpMsgs = new ArrayList<>();
                if (retCode == 0) {
                    if (datas != null) {
                        try {
                            WwCustomer.WelcomeMsgDataInfoList dataList = WwCustomer.WelcomeMsgDataInfoList
                                    .parseFrom(datas);
                            if (dataList != null && dataList.items != null && dataList.items.length > 0) {
                                for (WwCustomer.WelcomMsgDataInfo subInfo : dataList.items) {
                                    if (subInfo.data != null) {
                                        tmpMsgs.add(subInfo);
                                    }
                                }
                            }

                        } catch (Throwable e) {
                            Logger.log(TAG, "firstLoadData", e.getMessage());
                        }
                    }
                } else {
                    Logger.log(TAG, "firstLoadData errcode", retCode);
                }
                // An error code or null bytes leave an empty list here, which replaces the
                // previous messages.
                welcomeMsgs = tmpMsgs;
                loadOperatorUsers();
                // Posted to the main thread; the same cursor-0 fetch then fills the list and the
                // empty or tip panel state.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                    }
                });
            }
        });
    }

    /**
     * Only positive operator ids are looked up; with no ids an empty array is still passed.
     * refreshAdapter runs right after the request, using whatever users holds at that moment. The
     * callback refills users and then rebuilds the list.
     */
    private void loadOperatorUsers() {
        List<Long> remoteIds = new ArrayList<>();
        for (int i = 0; i < welcomeMsgs.size(); i++) {
            if (welcomeMsgs.get(i).operator > 0) {
                remoteIds.add(welcomeMsgs.get(i).operator);
            }
        }
        // Unboxed into a primitive array for getUserByIdWithScene.
        long[] ids = new long[remoteIds.size()];
        int index = 0;
        for (Long id : remoteIds) {
            ids[index] = id;
            index++;
        }
        IUserManager.get().getUserByIdWithScene(ids, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int code, User[] users) {
                // Replaces all known users with this result, then rebuilds the rows on the main
                // thread so names appear once they are resolved.
                EnterpriseGrpWelcomeMessageSetActivity.this.users.clear();
                if (users != null && users.length > 0) {
                    for (User u : users) {
                        EnterpriseGrpWelcomeMessageSetActivity.this.users.add(u);
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdapter();
                    }
                });
            }
        });
        refreshAdapter();
    }

    /**
     * A blank WelcomMsgDataInfo with isTemplate true marks a new message; the top-bar add button
     * and the empty panel's button both use it.
     */
    private void openNewMessageDetail() {
        EnterpriseGrpWelcomeMessageDetailActivity.Param param = new EnterpriseGrpWelcomeMessageDetailActivity.Param();
        param.welcomeInfo = new WwCustomer.WelcomMsgDataInfo();
        param.isTemplate = true;
        param.isPreset = true;
        EnterpriseGrpWelcomeMessageDetailActivity.launch(this, param);
    }

    private void openIntro() {
        EnterpriseGrpWelcomeMessageIntroActivity.start(this);
    }

    /**
     * The tip flag is stored per current account vid. Once set, loadMoreData stops keeping the tip
     * panel over a non-empty list.
     */
    private boolean isWelcomeTipHidden() {
        return ConfigFactory.isWelcomeTipHidden(IAccount.get().getCurrentVid());
    }

    private void setWelcomeTipHidden() {
        ConfigFactory.setWelcomeTipHidden(IAccount.get().getCurrentVid());
    }

    private boolean isValidMsg(WwCustomer.WelcomMsgDataInfo welcomMsg) {
        if (welcomMsg == null) {
            return false;
        }

        if (WelcomeMsgAdapter.isDeleted(welcomMsg)) {
            return false;
        }

        return true;
    }

    /**
     * Same screen as a new message, but with the existing message and isTemplate false.
     */
    private void openMessageDetail(WwCustomer.WelcomMsgDataInfo welcomMsg) {
        EnterpriseGrpWelcomeMessageDetailActivity.Param param = new EnterpriseGrpWelcomeMessageDetailActivity.Param();
        param.welcomeInfo = welcomMsg;
        param.isTemplate = false;
        param.isPreset = true;
        EnterpriseGrpWelcomeMessageDetailActivity.launch(this, param);
    }

    /**
     * Linear scan that returns the first user whose remote id matches, or null when users is null,
     * empty or has no match.
     */
    private User findUserByRemoteId(long rId) {
        List<User> _users = users;
        if (_users == null) {
            return null;
        }
        if (_users.size() > 0) {
            for (User u : _users) {
                if (u.getRemoteId() == rId) {
                    return u;
                }
            }
        } else {
            return null;
        }

        return null;
    }

    /**
     * In pick mode the panel is a plain image and text. Otherwise it is a tip panel whose right
     * button label depends on whether any rows exist. Tapping that button sets the tip-hidden
     * flag, then either opens a new message (no rows) or hides the panel to show the list. Because
     * `empty` is captured each time this runs, and every showEmptyView call runs it, the listener
     * always reflects the rows at that moment.
     */
    private EmptyViewStub setupEmptyView(boolean show) {
        final boolean empty = ResourceUtil.isEmpty(displayItems);
        if (mEmptyView == null) {
            this.mEmptyView = ((EmptyViewStub) this.findViewById(2131299151));
        }

        if (param.pickMode) {
            mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
            mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131233847).setTextResource(EmptyViewStub.TEXT_ID, 2131826322);
        } else {
            mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7);
            int rightBtnId = empty ? 2131826334 : 2131826335;
            mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131236774).setTextResource(EmptyViewStub.TEXT_ID,
                    2131826336).setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, rightBtnId);

            mEmptyView.setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWelcomeTipHidden();
                    if (empty) {
                        openNewMessageDetail();
                    } else {
                        showEmptyView(false);
                    }
                }
            });
            mEmptyView.setChildEnabled(EmptyViewStub.BUTTON_RIGHT_ID, true);
        }
        return mEmptyView;
    }

    @Override
    public void finish() {
        ResourceUtil.getEventCenter().unregister(this, eventNames);
        super.finish();
    }

    /**
     * The add button gets its icon only when rows exist and pick mode is off; otherwise resource 0
     * is passed.
     */
    private void updateTopBarButton(boolean empty) {
        if (empty) {
            this.getTopBar().setButton(8, 0, 0);
        } else {
            if (!param.pickMode) {
                getTopBar().setButton(8, 2131236410, 0);
            } else {
                this.getTopBar().setButton(8, 0, 0);
            }
        }
    }

    /**
     * Button 1 finishes, 8 opens a new message and 128 opens the intro; pick mode uses a different
     * title.
     */
    private void initTopBar() {
        this.getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        finish();
                        break;
                    case 8:
                        openNewMessageDetail();
                        break;
                    case 128:
                        openIntro();
                        break;
                    default:
                        break;
                }
            }
        });
        String title = ResourceUtil.getString(2131826339);
        if (param.pickMode) {
            title = ResourceUtil.getString(2131826326);
        }
        this.getTopBar().setDefaultStyle(title);
        updateIntroButton(false);
    }

    /**
     * The intro button gets resource 0 in pick mode or when asked for an empty list, and an icon
     * otherwise.
     */
    private void updateIntroButton(boolean empty) {
        if (param.pickMode || empty) {
            getTopBar().setButton(128, 0, 0);
        } else {
            getTopBar().setButton(128, 2131233821, 0);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mRecyclerView = ((RecyclerView) this.findViewById(2131302909));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Requires launching with a Param, as startForResult ensures; many later methods read
        // param.pickMode without a null check.
        this.param = ((Param) this.getParam());
        displayItems = new ArrayList<>();
        welcomeMsgs = new ArrayList<>();
        this.users = new ArrayList<>();
        ResourceUtil.getEventCenter().register(this, eventNames);
    }

    /**
     * Fetches the page at nextCursor. While nextCursor is above 0 it keeps the existing messages;
     * for example, 20 kept plus a page of 10 gives 30. The returned cursor is stored, and -1 ends
     * paging. An error shows a toast and leaves the list and cursor unchanged.
     */
    private void loadMoreData() {
        if (nextCursor == -1) {
            return;
        }
        CrmRoomService.getService().FetchWelcomeMessageList(nextCursor, new IGetGrpWelcomeMessageCallback() {
            @Override
            public void onResult(int retCode, byte[] datas, int cursor) {
                mIsLoading = false;
                boolean isEmptyPage = true;
                if (retCode == 0) {
                    ArrayList<WwCustomer.WelcomMsgDataInfo> tmpMsgs = new ArrayList<>();
                    // nextCursor still holds the cursor this request used, because it is updated
                    // only further down.
                    if (nextCursor > 0 && welcomeMsgs != null && welcomeMsgs.size() > 0) {
                        tmpMsgs.addAll(welcomeMsgs);
                    }

                    try {
                        WwCustomer.WelcomeMsgDataInfoList dataList = WwCustomer
                                .WelcomeMsgDataInfoList.parseFrom(datas);
                        if (dataList != null && dataList.items != null && dataList.items.length > 0) {
                            for (WwCustomer.WelcomMsgDataInfo subInfo : dataList.items) {
                                if (subInfo.data != null) {
                                    tmpMsgs.add(subInfo);
                                }
                            }
                        }

                    } catch (Throwable e) {
                        Logger.log(TAG, "firstLoadData", e.getMessage());
                    }
                    welcomeMsgs = tmpMsgs;
                    // The last page with no messages at all goes straight to the empty panel
                    // without loading users.
                    if (cursor == -1 && welcomeMsgs.size() <= 0) {
                        nextCursor = cursor;
                        showEmptyView(true);
                    } else {
                        nextCursor = cursor;

                        loadOperatorUsers();

                        // displayItems has just been rebuilt by loadOperatorUsers. The panel stays
                        // up if there are no rows, or if the tip is not yet hidden outside pick
                        // mode. For example, rows present, tip not hidden and pick mode off still
                        // show the tip panel, and its button then hides it.
                        if (!ResourceUtil.isEmpty(displayItems)) {
                            if (!isWelcomeTipHidden() && !param.pickMode) {
                                isEmptyPage = true;
                            } else {
                                isEmptyPage = false;
                            }
                        }
                        showEmptyView(isEmptyPage);
                    }
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131823869), 0);
                    Logger.log(TAG, "loadMoreData errcode", retCode);
                }
            }
        });
    }

    /**
     * Showing the panel also clears the intro button; hiding it switches only the visibility of
     * the panel and the list.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            ViewUtils.setVisible(setupEmptyView(true), true);
            ViewUtils.hide(mRecyclerView);
            updateIntroButton(true);
        } else {
            ViewUtils.setVisible(mRecyclerView, true);
            ViewUtils.hide(setupEmptyView(true));
        }
    }

    /**
     * Relies on mRecyclerView from bindView and param from initData, and starts the first load
     * once the adapter is attached.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        adapter = new WelcomeMsgAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastPos = layoutManager.findLastVisibleItemPosition();

                if (!mIsLoading) {
                    // Fires when the last visible row is the last row; for example, itemCount 20
                    // and lastPos 19 give 20 <= 20.
                    if (itemCount <= (lastPos + 1)) {
                        mIsLoading = true;
                        // With nextCursor at -1 no request is made, and mIsLoading stays true
                        // until some later fetch callback clears it.
                        boolean noMore = nextCursor == -1;
                        if (!noMore) {
                            loadMoreData();
                        }
                    }
                }
            }
        });
        adapter.setListener(this);
        loadFirstPage();
    }

    @Override
    public boolean onItemChildLongClick(int position, View clickView, View parentView) {
        return false;
    }

    /**
     * Only rows of type 1 react, and only to the child view 2131298166. Pick mode returns the
     * message and closes; otherwise it opens that message's detail.
     */
    @Override
    public void onItemChildClick(int position, View clickView, View parentView) {
        final int type = displayItems.get(position).type;
        switch (type) {
            case 1:
                if (clickView.getId() == 2131298166) {
                    ListItem clickedItem = displayItems.get(position);
                    if (clickedItem instanceof WelcomeMsgItem) {
                        if (param.pickMode) {
                            returnSelectedMsg(((WelcomeMsgItem) clickedItem).welcomeInfo);
                            finish();
                        } else {
                            openMessageDetail(((WelcomeMsgItem) clickedItem).welcomeInfo);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parcelable launch options holding only pickMode, written as a single byte.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable
                .Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
        public boolean pickMode = false;

        /**
         * Must read the same single byte, in the same order, that writeToParcel writes.
         */
        protected Param(Parcel source) {
            this.pickMode = (source.readByte() != 0);
        }

        public Param(boolean pmode) {
            pickMode = pmode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (pickMode ? 1 : 0));
        }
    }
}
