/*
 * Lists the messages loaded for one conversation as a day-grouped list and opens the linked
 * document when an item's target view is tapped. initView builds the adapter and calls loadData,
 * whose callback sorts the messages newest first, keeps them in allMessages and passes them to
 * showMessages, which rebuilds listItems with a date header wherever the day changes. In search
 * mode each edit schedules a main-looper message that runs filterMessages 300 ms later over
 * allMessages, and leaving search redraws the full allMessages list. listItems is shared by
 * showMessages and onItemClick, so click positions index the list last shown.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.foundation.callback.IGetNewerMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BackClickListener;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DateFormatter;
import unnamed.DocumentListAdapter;
import unnamed.DocumentListAdapter.DateHeaderItem;
import unnamed.DocumentListAdapter.DocumentItem;
import unnamed.ListItem;
import unnamed.MessageHelper;
import unnamed.MessageItem;
import unnamed.StringUtil;

/**
 * 文档列表界面
 */
public class GroupDocumentListActivity extends CommonActivity implements BackClickListener {

    private RecyclerView recyclerView;

    private DocumentListAdapter adapter;
    /**
     * Rows currently handed to the adapter, mixing date headers and document items; showMessages
     * rebuilds it in place and onItemClick indexes it by position.
     */
    private List<ListItem> listItems;
    /**
     * Full sorted result of the last load; search filters read from it and leaving search shows it
     * again.
     */
    private List<Message> allMessages;
    private EmptyViewStub mEmptyView;

    /**
     * True while the top bar is in search mode; it stops initTopBar and updateEmptyView from
     * touching the bar and the empty view.
     */
    private boolean searchMode;

    private Param param;

    /**
     * Latest search text, written on every edit and read when the delayed filter runs, so the
     * filter uses the newest keyword rather than the one carried by the handler message.
     */
    private String mSearchKey;
    private Handler mHandler;

    /**
     * Parcelable launch argument; only conversationId is written and read, so the parcel holds a
     * single long.
     */
    public static class Param implements Parcelable {

        /** 会话id */
        public long conversationId;

        public Param() {
            conversationId = 0L;
        }

        protected Param(Parcel in) {
            conversationId = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(conversationId);
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel parcel) {
                return new Param(parcel);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    public static void launch(Context context, Param param) {
        launch(context, 0, param);
    }

    /**
     * A null param is replaced by a default one whose conversationId is 0; the two-argument
     * overload passes request code 0.
     */
    public static void launch(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }

        Intent intent = obtainIntent(context, GroupDocumentListActivity.class, param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    @Override
    public int baseContentLayout() {
        return 2131494537;
    }

    @Override
    public void bindView() {
        super.bindView();

        recyclerView = (RecyclerView) findViewById(2131298857);
        mEmptyView = (EmptyViewStub) findViewById(2131299151);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        param = (Param) getParam();
        listItems = new ArrayList<>();
        allMessages = new ArrayList<>();

        // Handler on the main looper so the delayed filter runs on the UI thread; what 1 runs
        // filterMessages and is reported handled, any other code returns false.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(android.os.Message message) {
                boolean result;
                switch (message.what) {
                    case 1:
                        filterMessages();
                        result = true;
                        break;
                    default:
                        result = false;
                }
                return result;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        adapter = new DocumentListAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The empty view starts hidden; updateEmptyView shows it only after data arrives empty.
        mEmptyView.setVisibility(View.GONE);
        mEmptyView.setEmptyType(EmptyViewStub.TYPE_NORMAL);
        mEmptyView.getViewHolder()
                .setImageResource(EmptyViewStub.VIEW_KEY_IMAGE, 2131232162)
                .setTextResource(EmptyViewStub.VIEW_KEY_TEXT, 2131825446);

        // loadData comes last because its callback calls showMessages, which needs the adapter set
        // above.
        loadData();
    }

    private void initTopBar() {
        // Skipped in search mode so a redraw does not replace the search bar with the normal
        // buttons.
        if (searchMode) {
            return;
        }

        // Button ids 1 and 16 are the ones onTopBarViewButtonClicked maps to back and search.
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131825455);
        getTopBar().setButton(16, 2131236457, 0);
    }

    @Override
    public String logTag() {
        return "GroupDocumentListActivity";
    }

    @Override
    public void onBackClick() {
        // In search mode back only leaves search: the normal bar returns and refreshView shows the
        // whole allMessages list again instead of the filtered one.
        if (searchMode) {
            searchMode = false;
            getTopBar().setNoneSearchMode();
            refreshView();
            ResourceUtil.hideKeyboard(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onSearchClicked() {
        searchMode = true;
        mSearchKey = null;
        getTopBar().setSearchMode(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                mSearchKey = keyword;
                // Dropping the pending filter message before posting a new one debounces typing:
                // keys at 0, 100 and 200 ms leave one filter run at 500 ms, using the last text.
                mHandler.removeMessages(1);
                android.os.Message message = mHandler.obtainMessage(1, keyword);
                mHandler.sendMessageDelayed(message, 300L);
            }
        });
        getTopBar().clearSearchKey();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                onBackClick();
                break;
            case 16:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshView() {
        initTopBar();
        showMessages(allMessages);
    }

    private void loadData() {
        ConversationManager manager = ConversationManager.getInstance();
        manager.loadNewerMessages(param.conversationId, new IGetNewerMessageCallback() {
            @Override
            public void onResult(int result, Message[] messages) {
                List<Message> dataList = new ArrayList<>();
                // On a non-zero result or a null array the list stays empty, so the empty view is
                // shown.
                if (result == 0 && messages != null) {
                    Collections.addAll(dataList, messages);
                    Collections.sort(dataList, new Comparator<Message>() {
                        @Override
                        public int compare(Message msg1, Message msg2) {
                            if (msg1.getInfo() == null || msg2.getInfo() == null) {
                                return 0;
                            }

                            // Descending by sendTime, so the newest message comes first; a message
                            // without info compares equal to anything.
                            return msg1.getInfo().sendTime > msg2.getInfo().sendTime ? -1 : msg1.getInfo().sendTime < msg2.getInfo().sendTime ? 1 : 0;
                        }
                    });
                }

                allMessages = dataList;
                showMessages(dataList);
            }
        });
    }

    private void filterMessages() {
        List<Message> messages = new ArrayList<>();
        // An empty keyword yields an empty list rather than all messages.
        if (mSearchKey.length() > 0 && allMessages != null) {
            for (Message msg : allMessages) {
                MessageItem messageItem = MessageItem.fromMessage(msg);

                // Only link messages have searchable text: the title, or the description when the
                // title is empty; other messages keep "" and, with a non-empty keyword, never
                // match.
                String title = "";
                if (messageItem != null && messageItem.getRichContent() instanceof WwRichmessage.LinkMessage) {
                    WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage) messageItem.getRichContent();
                    if (linkMessage.title.length > 0) {
                        title = StringUtil.toText(linkMessage.title);
                    } else {
                        title = StringUtil.toText(linkMessage.description);
                    }
                }

                // contains is case-sensitive, and the output keeps the newest-first order of
                // allMessages.
                if (title.contains(mSearchKey)) {
                    messages.add(msg);
                }
            }
        }
        showMessages(messages);
    }

    private void showMessages(List<Message> dataList) {
        listItems.clear();

        if (dataList != null) {
            // sendTime is in seconds, hence the multiplication by 1000 for millisecond dates;
            // preTime starts at 0, so the first message gets a header unless it falls on that same
            // day. Example: sends on day D at 10:00, D at 09:00 and D-1 at 20:00 give header D,
            // item, item, header D-1, item; the input must already be sorted or a day's header
            // repeats.
            long preTime = 0L;
            for (Message msg : dataList) {
                if (!DateFormatter.isSameDay(preTime * 1000L, msg.getInfo().sendTime * 1000L)) {
                    String dateStr = DateFormatter.formatDate(ResourceUtil.getString(2131827570), msg.getInfo().sendTime * 1000L);
                    listItems.add(new DateHeaderItem(dateStr));
                }
                listItems.add(new DocumentItem(msg));
                preTime = msg.getInfo().sendTime;
            }
        }

        updateEmptyView();
        adapter.bindData(listItems);
        adapter.notifyDataSetChanged();
    }

    private void updateEmptyView() {
        // During search the visibility of the list and the empty view is left as it was, so a
        // search with no hits shows an empty list, not the empty view.
        if (searchMode) {
            return;
        }

        if (listItems.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, View view, View subView) {
        // Rows of type 1 are cast to DocumentItem below; other row types and other tapped views
        // are ignored.
        switch (listItems.get(position).type) {
            case 1:
                switch (view.getId()) {
                    case 2131303201:
                        // Stops before opening when the platform-version check fails.
                        if (!ConversationManager.checkDocumentEnableByAndroidVersion(this)) {
                            return;
                        }
                        openDocument((DocumentItem) listItems.get(position));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void openDocument(DocumentItem item) {
        MessageItem messageItem = item.messageItem;

        // Nothing opens unless the message is a link carrying a document message and the
        // conversation is still known to the manager.
        if (messageItem != null && messageItem.getRichContent() instanceof WwRichmessage.LinkMessage) {
            WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage) messageItem.getRichContent();
            WwRichmessage.DocumentMessage docMessage = MessageHelper.getDocumentMessage(linkMessage);
            ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(param.conversationId);

            if (docMessage != null && conversationItem != null) {
                String docId = StringUtil.bytesToString(docMessage.docid);
                long convRemoteId = conversationItem.getRemoteId();
                int convType = conversationItem.getConversationType();
                // A creator value of 0 or less falls back to the message sender, and ownership is
                // whether the logged-in user is that creator.
                long creatorId = docMessage.creator > 0 ? docMessage.creator : messageItem.getSenderId();
                boolean isOwner = MK.service(IAccount.class).getLoginUserId() == creatorId;

                IDocShare iDocShare = IDocShare.get();
                // Encrypted conversations open with type 2, all others with 0.
                int docOpenType = conversationItem.isEncryptedConversation() ? 2 : 0;
                Intent intent = iDocShare.createIntentForView(this, docId, "", convRemoteId, convType, false, isOwner, creatorId, docOpenType, 0);
                ResourceUtil.startActivity(intent);
            }
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(int position, View view, View subView) {
        return false;
    }
}
