/*
 * A conversation-list screen built on ConversationListFragment. Its adapter loads every
 * conversation from the ConversationManager singleton, it uses filter types 1 and 3, and a
 * ConversationFolder serves as its current conversation. refreshView is the central path: it
 * reloads the adapter, whose loadData also restyles the top bar, and it shows the empty guide when
 * nothing loads. Refreshes also arrive through the event topic the fragment joins in initView and
 * leaves in onRelease, and onResume posts command 125 on that topic when the list is empty.
 * Top-bar button 8 asks for confirmation, then unmarks all conversations and closes the screen on
 * success.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.model.SpecialConversationItem;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.CollectionUtil;
import unnamed.ConversationFolder;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ConversationSearchAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtil;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ToastUtil;
import unnamed.EventCenter;
import unnamed.ViewUtils;

@Keep
public final class CollectionConversationListFragment extends ConversationListFragment {

    /**
     * Event topics this fragment listens to. Registration in initView and removal in onRelease
     * both use this same array, so the two stay paired.
     */
    private static final String[] TOPICS = new String[]{
            "event_topic_conversation_list_updata"
    };

    public static final Companion companion = new Companion(null);

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private HashMap _$_findViewCache;

    /**
     * The folder that acts as this screen's current conversation. Its name titles the top bar and
     * its ID is copied into folderId.
     */
    private final ConversationFolder folder = new ConversationFolder(0);

    {
        // Runs at construction, so the folder's unread state is computed before initView or any
        // getter touches the folder.
        folder.updateUnreadState();
    }

    /**
     * Static entry point that the confirm dialog's listener uses to reach the private unmarkAll.
     */
    public static final void unmarkAllFrom(CollectionConversationListFragment $this) {
        $this.unmarkAll();
    }

    /**
     * Asks ConversationManager to unmark every conversation and treats an errorCode of 0 as
     * success. A non-zero code only shows a toast and leaves the screen open. Success reports the
     * count, reloads the list and then finishes the fragment, in that order.
     */
    private final void unmarkAll() {
        ConversationManager.getInstance().unmarkAllConversations(new ICommonResultCallback() {
            @Override
            public final void onResult(int errorCode) {
                if (errorCode != 0) {
                    ToastUtil.showToast(2131823869);
                } else {
                    SS.report(SS.EmCountReportItem.UNMARK_DIAG_A, 1);
                    CollectionConversationListFragment.this.refreshView();
                    CollectionConversationListFragment.this.finish();
                }
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap map = this._$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected void reportMarkResult(int errCode, Conversation item) {
        // Reports only a successful result on a non-null item that is no longer marked, that is, a
        // completed unmark. A result where IsMarked is true sends nothing.
        if (errCode == 0 && item != null) {
            Conversation conv = item.IsMarked() ? null : item;
            if (conv != null) {
                SS.report(SS.EmCountReportItem.UNMARK_DIAG_F, 1);
            }
        }
    }

    @Override
    protected void finishIfEmpty() {
        // Only refreshes the empty guide; nothing in this override finishes the fragment.
        updateEmptyGuideView();
    }

    @Override
    protected ConversationSearchAdapter createAdapter() {
        return new ConversationSearchAdapter((Activity) getActivity(), new SpecialConversationItem.Companion.SpecialConversationID(124)) {
            // Every conversation is kept. A null list, or a null result from
            // CollectionUtil.copyOf, gives a new empty list; otherwise copyOf's result is returned
            // unfiltered.
            public List<ConversationItem> filterConversations(List<ConversationItem> conversations) {
                List<ConversationItem> copy;
                return (conversations == null || (copy = CollectionUtil.copyOf((Collection) conversations)) == null) ? new ArrayList() : copy;
            }

            @Override
            public void loadData() {
                // Loads all conversations from the manager, then restyles the top bar with
                // postNotify false, because the empty or non-empty state may have changed.
                ConversationManager instance = ConversationManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "ConversationEngine.getInstance()");
                super.setConversations(instance.getAllConversations());
                CollectionConversationListFragment.this.updateTopBar(false);
            }
        };
    }

    @Override
    protected ConversationItem getCurrentConversation() {
        return this.folder;
    }

    @Override
    protected ConversationID getCurrentConversationId() {
        // As a side effect this getter stores the ID in the inherited folderId field, which keeps
        // folderId in step with the folder.
        ConversationID id = getCurrentConversation().getConversationID();
        this.folderId = id;
        Intrinsics.checkNotNullExpressionValue(id, "folder.getID().also { mFolderID = it }");
        return id;
    }

    @Override
    protected void updateTopBarButtons() {
    }

    @Override
    protected void showEmptyGuide() {
        // The empty view is inflated only on first use and reused once emptyView is set. If the
        // root view is missing, or the ID does not resolve to an EmptyViewStub, emptyView stays
        // null and ViewUtils.show receives null.
        EmptyViewStub emptyViewStub = this.emptyView;
        if (emptyViewStub == null) {
            View rootView = this.mRootView;
            View view = rootView != null ? rootView.findViewById(2131298198) : null;
            EmptyViewStub stub = view instanceof EmptyViewStub ? (EmptyViewStub) view : null;
            if (stub != null) {
                stub.setEmptyStyle(EmptyViewStub.STYLE_DEFAULT);
                emptyViewStub = stub.inflateView().setImageResource(EmptyViewStub.KEY_IMAGE, 2131234731).setTextResource(EmptyViewStub.KEY_TEXT, 2131829765);
            } else {
                emptyViewStub = null;
            }
        }
        this.emptyView = emptyViewStub;
        ViewUtils.show(this.emptyView);
    }

    @Override
    protected int[] getFilterTypes() {
        return new int[]{1, 3};
    }

    @Override
    public void initView() {
        super.initView();
        // Loads data right after the base view exists, before registering for update events.
        refreshView();
        ResourceUtil.getEventManager().registerListener(this, TOPICS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Releases the shared ConversationManager instance, then drops the listener registered in
        // initView.
        ConversationManager.getInstance().release();
        ResourceUtil.getEventManager().unregisterListener(this, TOPICS);
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationSearchAdapter conversationSearchAdapter = this.adapter;
        // An empty list on resume triggers a reload through the event bus. Command 125 on this
        // topic comes back to onTPFEvent, which calls refreshView.
        if (conversationSearchAdapter != null && conversationSearchAdapter.isEmpty()) {
            EventCenter.getInstance().postEvent("event_topic_conversation_list_updata", 125, 0, 0, null);
        }
    }

    @Override
    public void onTPFEvent(String action, int command, int subtype, int error, Object data) {
        // Events on other topics are ignored entirely and are not passed to super. On this topic
        // only command 125 is handled here; every other command goes to the base class.
        if (TextUtils.equals(action, "event_topic_conversation_list_updata")) {
            switch (command) {
                case 125:
                    refreshView();
                    return;
                default:
                    super.onTPFEvent(action, command, subtype, error, data);
                    return;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 8 is the one whose enabled state updateTopBar controls; every other ID goes to
        // the base class.
        if (buttonId != 8) {
            super.onTopBarViewButtonClicked(view, buttonId);
        } else {
            DialogUtil.showDialog(getContext(), null, ResourceUtil.getString(2131829764), ResourceUtil.getString(2131824131), ResourceUtil.getString(2131823986), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Only the positive button starts the unmark; other buttons do nothing here.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        CollectionConversationListFragment.unmarkAllFrom(CollectionConversationListFragment.this);
                    }
                }
            });
        }
    }

    @Override
    protected void updateTopBar(boolean postNotify) {
        TopBarView topBar = getTopBar();
        if (topBar != null) {
            // The bar is reset first, so the style and button state below are applied to a fresh
            // bar.
            topBar.resetTopBar();
        }
        ConversationSearchAdapter conversationSearchAdapter = this.adapter;
        // True when the adapter is null or has no items. A null adapter gives true and a one-item
        // adapter gives false. The flag picks the icon resource and disables button 8 while the
        // list is empty.
        boolean isEmpty = !(conversationSearchAdapter != null && !conversationSearchAdapter.isEmpty());
        TopBarView styledTopBar = getTopBar();
        if (styledTopBar != null) {
            styledTopBar.setDefaultStyle(getCurrentConversation().getName(), isEmpty ? 2131234730 : 2131234732);
        }
        TopBarView buttonTopBar = getTopBar();
        if (buttonTopBar != null) {
            buttonTopBar.setButtonEnabled(8, !isEmpty);
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        ConversationSearchAdapter conversationSearchAdapter = this.adapter;
        if (conversationSearchAdapter != null) {
            // loadData refills the adapter and restyles the top bar. Emptiness is checked only
            // after that reload, so the guide reflects the fresh data.
            conversationSearchAdapter.loadData();
        }
        ConversationSearchAdapter reloadedAdapter = this.adapter;
        if (reloadedAdapter != null && reloadedAdapter.isEmpty()) {
            updateEmptyGuideView();
        }
    }
}
