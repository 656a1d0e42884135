/*
 * Lists collection records fetched from RtxRplcService and acts on the one the user taps. onCreate
 * reads the launch parameters (scene, roomId, localConversationId), builds the adapter, lays out
 * the screen and sends an asynchronous GetCollectMetaList request. The response fills
 * collectDetails, then updateList turns it into HistoryItem rows and updateView picks the loading,
 * list or empty view. In scene 1 a tap returns the chosen record to the caller as serialized
 * bytes, which parseDetail decodes. In scene 2 a tap starts a collect in the current conversation.
 * The scene also sets each row's second line: the creator's name, resolved asynchronously, in
 * scene 2, and the room name in scene 1.
 */
package com.tencent.wework.collect.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.collect.api.Collection;
import com.tencent.wework.collect.api.CollectionHistoryActivity_Param;
import com.tencent.wework.collect.api.ICollect;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.ItemClickListener;
import unnamed.ItemViewHolder2;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class CollectionHistoryActivity extends SuperActivity
{
    private static final String TAG = "CollectionHistoryActivity";
    /**
     * Created in onCreate before initUI, because initUI attaches the click listener to it and sets
     * it on the RecyclerView.
     */
    CollectionHistoryActivity.HistoryAdapter adapter;
    EmptyViewStub emptyView;
    /**
     * Never null after onCreate, which falls back to a default instance when the intent carries no
     * parameters.
     */
    private CollectionHistoryActivity_Param param = null;
    private boolean isLoading = false;
    /**
     * Rows currently bound to the adapter; the click listener indexes into this list by adapter
     * position, so it must stay the same list the adapter holds.
     */
    List<ListItem> items = new ArrayList();
    /**
     * Raw records from the last successful response; null until one arrives, which makes
     * buildItems return an empty list.
     */
    private RTXReplaceProtocol.CollectDetail[] collectDetails = null;
    RecyclerView recyclerView;
    View loadingView;
    TopBarView topBarView;
    ItemClickListener itemClickListener = new ItemClickListener()
    {
        public void onItemClick(int grouppos, int childpos, View root, View view, ItemViewHolder2 vh)
        {
            // grouppos is the row position and is used directly as the index into items.
            ListItem item = CollectionHistoryActivity.this.items.get(grouppos);
            if (item != null)
            {
                // Only rows of type 1 that wrap a CollectDetail react to a tap; type 1 is set only
                // by the HistoryItem constructor here, which makes the cast below hold.
                if ((item.type == 1) && ((item.getData() instanceof RTXReplaceProtocol.CollectDetail)))
                {
                    RTXReplaceProtocol.CollectDetail data = ((CollectionHistoryActivity.HistoryItem)item).getData();
                    if (CollectionHistoryActivity.this.param.scene == 1)
                    {
                        if (data != null)
                        {
                            Intent intent = new Intent();
                            // Serialized with MessageNano under the key "data", the same key and
                            // format that parseDetail reads back.
                            intent.putExtra("data", MessageNano.toByteArray(data));
                            CollectionHistoryActivity.this.setResult(Activity.RESULT_OK, intent);
                            CollectionHistoryActivity.this.finish();
                        }
                    }
                    else if (CollectionHistoryActivity.this.param.scene == 2)
                    {
                        // The activity stays open in this scene; the chosen record is wrapped in a
                        // Collection and started in the conversation given by localConversationId.
                        MK.service(ICollect.class).startCollect(CollectionHistoryActivity.this, new Collection(data), CollectionHistoryActivity.this.param.localConversationId);
                    }
                }
            }
        }

        public boolean onItemLongClick(int groupPos, int childPos, View root, View view, ItemViewHolder2 vh)
        {
            return false;
        }
    };
    TopBarView.OnTopBarButtonClickListener topBarListener = new TopBarView.OnTopBarButtonClickListener()
    {
        public void onTopBarViewButtonClicked(View view, int buttonId)
        {
            // Button 1 is the left button set in initUI; finishing here sets no result, so the
            // caller gets the default canceled result.
            if (buttonId == 1)
            {
                CollectionHistoryActivity.this.finish();
            }
        }
    };

    /**
     * Decodes the record that the scene 1 tap handler put into the result intent. Returns null for
     * a null intent, a missing "data" extra, or bytes that fail to parse, in which case the stack
     * trace is printed.
     */
    public static RTXReplaceProtocol.CollectDetail parseDetail(Intent intent)
    {
        if (intent == null) {
            return null;
        }
        byte[] data = intent.getByteArrayExtra("data");
        if (data != null) {
            try
            {
                return RTXReplaceProtocol.CollectDetail.parseFrom(data);
            }
            catch (InvalidProtocolBufferNanoException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds one HistoryItem for each record, in response order, without filtering elements; a
     * null array gives an empty list, never null.
     */
    private List<ListItem> buildItems()
    {
        List items = new ArrayList();

        RTXReplaceProtocol.CollectDetail[] arrayOfCollectDetail = this.collectDetails;
        if (arrayOfCollectDetail != null)
        {
            int length = arrayOfCollectDetail.length;
            for (int i = 0; i < length; i++)
            {
                RTXReplaceProtocol.CollectDetail data = arrayOfCollectDetail[i];

                items.add(new CollectionHistoryActivity.HistoryItem(data));
            }
        }

        return items;
    }

    private void requestData()
    {
        // The room id is sent only in scene 2; in every other scene the request uses 0, even if
        // the parameters carry a roomId.
        long roomId = 0L;
        if (this.param.scene == 2) {
            roomId = this.param.roomId;
        }
        Logger.log(TAG, new Object[] { "CollectionHistoryActivity.requestData", "roomId", Long.valueOf(roomId) });
        RtxRplcService.getService().GetCollectMetaList(roomId, new ICommonResponseCallback() {
            public void onResult(int errorCode, int responseCode, byte[] data) {
                Logger.log(CollectionHistoryActivity.TAG, new Object[] { "CollectionHistoryActivity.onResult", Integer.valueOf(errorCode), Integer.valueOf(responseCode) });
                // Cleared for every outcome, including errors, so the updateView call below always
                // leaves the loading state.
                CollectionHistoryActivity.this.isLoading = false;
                if ((errorCode == 0) && (responseCode == 0) && (data != null)) {
                    try {
                        RTXReplaceProtocol.GetCollectMetaListRsp meta = RTXReplaceProtocol.GetCollectMetaListRsp.parseFrom(data);

                        // collectDetails changes only after a successful parse; a parsed response
                        // with no list sets it to null, so the empty view is shown. On failure the
                        // previous records are kept.
                        if (meta != null) {
                            CollectionHistoryActivity.this.collectDetails = meta.collectMetaList;
                        }
                        if ((meta != null) && (meta.collectMetaList != null)) {
                            Logger.log(CollectionHistoryActivity.TAG, new Object[] { "CollectionHistoryActivity.onResult", Integer.valueOf(meta.collectMetaList.length) });
                        } else {
                            Logger.log(CollectionHistoryActivity.TAG, new Object[] { "CollectionHistoryActivity.onResult", "null" });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Runs for success and failure alike: the rows are rebuilt first so that
                // updateView checks the new items.
                CollectionHistoryActivity.this.updateList();
                CollectionHistoryActivity.this.updateView();
            }
        });
        // Set after the request is issued, so onCreate's later updateView shows the loading view
        // while the request is pending.
        this.isLoading = true;
    }

    /**
     * Needs param and adapter to be set first. The right-hand button's text depends on whether
     * scene is 2.
     */
    private void initUI()
    {
        setContentView(R.layout.akc);
        this.topBarView = ((TopBarView)findViewById(R.id.if_));
        this.topBarView.setButton(1, 2131236417, null);
        if (this.param.scene == 2)
        {
            this.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.d3u));
        }
        else
        {
            this.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.d5y));
        }
        this.topBarView.setOnButtonClickedListener(this.topBarListener);
        this.recyclerView = ((RecyclerView)findViewById(R.id.cyj));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter.setListener(this.itemClickListener);
        this.recyclerView.setAdapter(this.adapter);
        this.emptyView = ((EmptyViewStub)findViewById(R.id.ca8));
        // The empty view uses the default layout, then gets its image and text; updateView only
        // toggles its visibility.
        this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
        this.emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.kb).setTextResource(EmptyViewStub.TEXT_ID, R.string.d5x);

        this.loadingView = findViewById(R.id.chp);
    }

    /**
     * Replaces the items reference rather than mutating it, and hands the same list to the adapter
     * so taps and bound rows stay aligned.
     */
    private void updateList()
    {
        this.items = buildItems();
        this.adapter.bindData(this.items);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Exactly one of the three views is visible. Loading wins; otherwise the list shows when there
     * is at least one row, else the empty view.
     */
    private void updateView()
    {
        if (this.isLoading)
        {
            this.loadingView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
        else
        {
            this.loadingView.setVisibility(View.GONE);
            if ((this.items != null) && (this.items.size() > 0))
            {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
            else
            {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Order matters: param before the adapter (which takes the scene), the adapter before initUI,
     * and initUI before any view update. The first updateList builds an empty list because
     * collectDetails is still null.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.param = ((CollectionHistoryActivity_Param)CollectionHistoryActivity_Param.fromIntent(getIntent()));
        if (this.param == null) {
            this.param = new CollectionHistoryActivity_Param();
        }
        Logger.log(TAG, new Object[] { "CollectionHistoryActivity.onCreate", Integer.valueOf(this.param.scene), Long.valueOf(this.param.roomId) });
        this.adapter = new CollectionHistoryActivity.HistoryAdapter(this.param.scene);
        initUI();
        requestData();
        updateList();
        updateView();
    }

    /**
     * Receives the creator's display name, or an empty string when the lookup fails.
     */
    static abstract interface CreatorNameCallback
    {
        public abstract void onNameReady(String name);
    }

    /**
     * Keeps the scene so that each bound row knows whether to show the creator name or the room
     * name.
     */
    static class HistoryAdapter extends BaseRecyclerAdapter
    {
        private int mScene = 0;

        public HistoryAdapter(int scene)
        {
            this.mScene = scene;
        }

        public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int type)
        {
            ItemViewHolder2 holder = null;
            // Type 1 inflates the record row layout and type 2 a different layout; any other type
            // returns a null holder.
            switch (type)
            {
                case 1:
                    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                    View view = layoutInflater.inflate(R.layout.akf, parent, false);
                    holder = new CollectionHistoryActivity.HistoryAdapter.HistoryViewHolder(view, this, type);
                    break;
                case 2:
                    LayoutInflater layoutInflater2 = LayoutInflater.from(parent.getContext());
                    View view2 = layoutInflater2.inflate(R.layout.apm, parent, false);
                    holder = new CollectionHistoryActivity.HistoryAdapter.HistoryViewHolder(view2, this, type);
                    break;
            }
            return holder;
        }

        class HistoryViewHolder extends ItemViewHolder2
        {
            public HistoryViewHolder(View itemView, BaseRecyclerAdapter adapter, int viewType)
            {
                super(itemView, adapter, viewType);
                // Only record rows register their child views; type 2 holders install none and
                // bind nothing in setData.
                if (viewType == 1)
                {
                    installView(R.id.my);
                    installView(R.id.chy, false);
                    installView(R.id.db_, false);
                    installView(R.id.ce8, false);
                    installView(R.id.cr7, false);
                    installView(R.id.cr9, false);
                    installView(R.id.crc, false);
                    installView(R.id.cr8, false);
                    installView(R.id.cra, false);
                    installView(R.id.crd, false);
                }
            }

            public void setData(ListItem<?> pre, ListItem<?> item, ListItem<?> next)
            {
                super.setData(pre, item, next);
                if (item.type == 1)
                {
                    CollectionHistoryActivity.HistoryItem data = (CollectionHistoryActivity.HistoryItem)item;
                    ((TextView)getView(R.id.db_)).setText(data.getTitle());
                    // Declared final so that the asynchronous name callback below can write into
                    // it.
                    final TextView creator = (TextView)getView(R.id.chy);
                    ((TextView)getView(R.id.ce8)).setText(data.getCreateTimeText());
                    if (CollectionHistoryActivity.HistoryAdapter.this.mScene == 2)
                    {
                        data.loadCreatorName(new CollectionHistoryActivity.CreatorNameCallback()
                        {
                            public void onNameReady(String name)
                            {
                                creator.setText(name);
                            }
                        });
                    }
                    else if (CollectionHistoryActivity.HistoryAdapter.this.mScene == 1)
                    {
                        creator.setText(data.getRoomName());
                    }
                    final View q1 = getView(R.id.cr7);
                    final View q2 = getView(R.id.cr9);
                    final View q3 = getView(R.id.crc);
                    TextView q1text = (TextView)getView(R.id.cr8);
                    TextView q2text = (TextView)getView(R.id.cra);
                    TextView q3text = (TextView)getView(R.id.crd);
                    List qs = data.getQuestions();

                    // All three question rows are hidden first, so a recycled holder never keeps
                    // rows from an earlier item. For example, with two questions rows 1 and 2 are
                    // shown and row 3 stays hidden; questions past the third are not shown.
                    q1.setVisibility(View.GONE);
                    q2.setVisibility(View.GONE);
                    q3.setVisibility(View.GONE);
                    if (qs != null)
                    {
                        if (qs.size() >= 1)
                        {
                            q1.setVisibility(View.VISIBLE);
                            q1text.setText((CharSequence)qs.get(0));
                        }
                        if (qs.size() >= 2)
                        {
                            q2.setVisibility(View.VISIBLE);
                            q2text.setText((CharSequence)qs.get(1));
                        }
                        if (qs.size() >= 3)
                        {
                            q3.setVisibility(View.VISIBLE);
                            q3text.setText((CharSequence)qs.get(2));
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps one CollectDetail as a list row of type 1, the type the adapter and the click listener
     * test for.
     */
    static class HistoryItem extends ListItem<RTXReplaceProtocol.CollectDetail>
    {
        public HistoryItem(RTXReplaceProtocol.CollectDetail detail)
        {
            super(detail);
            this.type = 1;
        }

        /**
         * Reports an empty name when errorCode is nonzero or no user came back; a null callback is
         * ignored in both cases.
         */
        void onCreatorResolved(CollectionHistoryActivity.CreatorNameCallback callback, int errorCode, User user) {
            if ((errorCode != 0) || (user == null)) {
                if (callback != null) {
                    callback.onNameReady("");
                }
            } else if (callback != null) {
                String time = getCreateTimeText();
                callback.onNameReady(user.getDisplayName());
            }
        }

        private String getCreateTimeText()
        {
            // Treats createTime as seconds and scales it to milliseconds before formatting; for
            // example, 1700 becomes 1700000.
            return DateFormatter.format(getData().createTime * 1000L, true, true, true, true, 0);
        }

        public void loadCreatorName(CollectionHistoryActivity.CreatorNameCallback callback)
        {
            // The user lookup is asynchronous; the lambda forwards its error code and user to
            // onCreatorResolved, which calls the callback.
            IUserManager$_CC.get().getUserByIdWithScene(getData().creator, 4, 0L, (c, u) -> CollectionHistoryActivity.HistoryItem.this.onCreatorResolved(callback, c, u));
        }

        /**
         * Returns an empty list when the record or its question array is null, skips null
         * questions, and passes each text through toSafeString.
         */
        public List<String> getQuestions()
        {
            List qs = new ArrayList();
            if ((getData() != null) && (getData().collectQues != null))
            {
                for (RTXReplaceProtocol.CollectQue q : getData().collectQues) {
                    if (q != null) {
                        qs.add(StringUtil.toSafeString(q.ques));
                    }
                }
            }
            return qs;
        }

        /**
         * Falls back to an empty string when the row wraps no record.
         */
        public String getRoomName()
        {
            if (getData() != null) {
                return StringUtil.toSafeString(getData().roomName);
            }
            return "";
        }

        public String getTitle()
        {
            return StringUtil.toSafeString(getData().title);
        }
    }
}
