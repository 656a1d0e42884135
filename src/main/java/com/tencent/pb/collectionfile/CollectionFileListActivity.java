// Stand-in for the screens of the maker's favourites module (com.tencent.pb.collectionfile): one plain list.
package com.tencent.pb.collectionfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.MessageItem;

/**
 * A plain list of collected items: the favorites (or those found by a search key), the files of
 * the user or of one conversation, or the messages of a chat record. A tap previews the item, or
 * in select mode (or when started for a result) picks it for the caller (ICollectionFile.getSelectedMessageEntity) and closes.
 */
public class CollectionFileListActivity extends Activity {
    private static final String TAG = "CollectionFileListActivity";

    /**
     * Stored under EXTRA_SOURCE. load handles chat records and my files separately; any other
     * value takes the favorites path.
     */
    public static final int SOURCE_FAVORITE = 0;
    public static final int SOURCE_MY_FILE = 1;
    public static final int SOURCE_CHAT_RECORD = 2;

    /**
     * ICollectionFile's default methods write some of these keys as string literals, so those
     * literals must stay equal to these values.
     */
    public static final String EXTRA_SOURCE = "extra_key_source";
    public static final String EXTRA_MODE = "extra_key_mode";
    public static final String EXTRA_SELECT_MODE = "extra_key_select_mode";
    public static final String EXTRA_CONVERSATION_ID = "extra_key_conversation_id";
    public static final String EXTRA_MESSAGE_ID = "extra_key_message_id";
    public static final String EXTRA_MESSAGE_SUB_ID = "extra_key_message_sub_id";
    public static final String EXTRA_TITLE = "extra_key_title";
    public static final String EXTRA_SEARCH_KEY = "extra_key_search_key";
    public static final String EXTRA_FROM = "extra_key_from";

    /**
     * Parallel to the adapter's rows: show fills both in the same order, so a clicked position
     * indexes this list.
     */
    private final List<CollectionEntity> entries = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;
    private boolean selectMode;

    public static Intent obtainIntent(Context context, int source, int mode, boolean selectMode, long conversationId,
            String title) {
        Intent intent = new Intent(context, CollectionFileListActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_SELECT_MODE, selectMode);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_file_list);
        Intent intent = getIntent();
        // A caller waiting for a result (the mail composer, the disk) picks an item too.
        selectMode = intent.getBooleanExtra(EXTRA_SELECT_MODE, false) || getCallingActivity() != null;
        TopBarView topBar = (TopBarView) findViewById(R.id.collection_file_list_top_bar);
        topBar.setButton(1, 2131236417, 0);
        topBar.setButton(2, 0, intent.getStringExtra(EXTRA_TITLE));
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Button 1, the one given an icon in onCreate, closes the screen.
                if (buttonId == 1) {
                    finish();
                }
            }
        });
        ListView listView = (ListView) findViewById(R.id.collection_file_list_view);
        // The adapter starts empty and must exist before load, because the chat record path calls
        // show synchronously.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<CharSequence>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClicked(entries.get(position));
            }
        });
        load(intent);
    }

    private void load(Intent intent) {
        // A missing source means the favorites.
        int source = intent.getIntExtra(EXTRA_SOURCE, SOURCE_FAVORITE);
        int mode = intent.getIntExtra(EXTRA_MODE, 0);
        long conversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, 0L);
        // Chat records are read from the local messages and need no collection service. A sub id
        // above 0 opens one part of the message.
        if (source == SOURCE_CHAT_RECORD) {
            long messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, 0L);
            int subId = intent.getIntExtra(EXTRA_MESSAGE_SUB_ID, 0);
            MessageItem record = subId > 0 ? IMsg.get().getSubMessageItem(conversationId, messageId, subId)
                    : IMsg.get().getMessageItem(conversationId, messageId);
            List<MessageItem> items = new ArrayList<>();
            IMsg.get().getMessageItemList(record, items);
            List<CollectionEntity> result = new ArrayList<>();
            for (MessageItem item : items) {
                // Each message is wrapped with its own content type.
                result.add(new CollectionEntity(item, item.getContentType()));
            }
            show(result);
            return;
        }
        CollectionProtocol service = CollectionProtocol.getService();
        // Without the service the screen stays empty and the user sees no message.
        if (service == null) {
            Logger.w(TAG, "load no service", source);
            return;
        }
        if (source == SOURCE_MY_FILE) {
            // An empty key stands for all of the user's files. A conversation id of 0, or one no
            // known conversation has, keeps it empty.
            LocalJNI.ConversationKey key = new LocalJNI.ConversationKey();
            ConversationItem conversation = conversationId == 0 ? null
                    : ConversationManager.getInstance().getItemByLocalId(conversationId);
            if (conversation != null) {
                key = conversation.getConversationID().toConversationKey();
            }
            service.GetMyFileDataRefreshList(key, mode, 0L, new ICollectionMyFileListCallack() {
                @Override
                public void onResult(int errorCode, byte[][] items) {
                    onLoaded(errorCode, items, false);
                }
            }, 0);
            return;
        }
        final String searchKey = intent.getStringExtra(EXTRA_SEARCH_KEY);
        ICollectionFavoriteListCallack callback = new ICollectionFavoriteListCallack() {
            @Override
            public void onResult(int errorCode, byte[][] items) {
                // Only an unsearched listing counts as the full favorites list, whatever its mode;
                // search results never replace the service's cache.
                onLoaded(errorCode, items, TextUtils.isEmpty(searchKey));
            }
        };
        if (!TextUtils.isEmpty(searchKey)) {
            service.SearchFavoriteDataByKeyword(searchKey, callback);
        } else {
            service.GetFavoriteDataRefreshList(mode, 0L, callback, 0);
        }
    }

    /** Shows the listed items; the whole favorites list also goes to the service. */
    private void onLoaded(int errorCode, byte[][] items, boolean allFavorites) {
        // On an error the list keeps what it showed before.
        if (errorCode != 0 || items == null) {
            Logger.w(TAG, "onLoaded", errorCode);
            return;
        }
        final List<CollectionEntity> result = new ArrayList<>();
        List<Long> messageIds = new ArrayList<>();
        for (byte[] bytes : items) {
            // Parsing goes through the service's parseItem, so the message ids stay index-aligned
            // with the entities passed to setFavorites.
            CollectionEntity entity = CollectionFileApiImpl.parseItem(bytes, messageIds);
            if (entity != null) {
                result.add(entity);
            }
        }
        ICollectionFile service = ICollectionFile.get();
        // The cache is updated only when MK hands out this implementation.
        if (allFavorites && service instanceof CollectionFileApiImpl) {
            ((CollectionFileApiImpl) service).setFavorites(result, messageIds);
        }
        // Parsing and the cache update run on whatever thread the callback uses; only the adapter
        // is touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(result);
            }
        });
    }

    private void show(List<CollectionEntity> result) {
        // Entries and adapter rows are replaced together, keeping click positions aligned.
        entries.clear();
        entries.addAll(result);
        adapter.clear();
        for (CollectionEntity entity : result) {
            adapter.add(entity.getTitle());
        }
        adapter.notifyDataSetChanged();
    }

    private void onEntryClicked(CollectionEntity entity) {
        if (selectMode) {
            // The pick goes back through the service, not the result intent: RESULT_OK carries no
            // data, and the caller reads it with getSelectedMessageEntity().
            ICollectionFile.get().setSelectedMessageEntity(entity);
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Outside select mode the tap previews the item, which also makes it the service's
        // selection.
        ICollectionFile.get().previewCollectionByMyFavoriteListFragment(this, entity);
    }
}
