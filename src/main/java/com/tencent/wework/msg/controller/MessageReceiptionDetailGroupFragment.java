/*
 * Shows which group members have and have not acknowledged one message, as a list of a header row,
 * a summary row, member rows and an optional footer row. onCreate reads the conversation and
 * message named in the arguments, splits the message's receipt user ids into two member lists in
 * viewData, and fetches unknown users in the background. buildItems turns viewData into rows for
 * the adapter that ViewHolder wires up. Row clicks open a contact, switch between the two lists,
 * or start forwarding to the members in readUsers after a chat permission check. Subscribed events
 * either reload the receipts or only redraw the rows.
 */
package com.tencent.wework.msg.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ResourceUtil;
import unnamed.BackClickListener;
import unnamed.ConversationCallback;
import unnamed.ConversationItem;
import unnamed.ConversationItem.ConversationMember;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.FooterItem;
import unnamed.HeaderItem;
import unnamed.ListAdapter3;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.StringUtil;
import unnamed.SummaryItem;
import unnamed.UserAbstract;
import unnamed.ConversationInfo;
import unnamed.WechatListItem;

public class MessageReceiptionDetailGroupFragment extends SuperFragment
        implements OnTopBarButtonClickListener, BackClickListener
{
    /**
     * Event topics subscribed in onCreate and unsubscribed in onDestroy; onTPFEvent compares the
     * incoming topic against these same strings, so a renamed entry must change in both places.
     */
    private static final String[] TOPICS =
    {
        "topic_message_list_message_receipted",
        "event_topic_user_status_changed",
        "event_topic_corp_name_update",
    };

    /**
     * Owns the inflated root and the views found in it; init must run before update or any
     * updateList call, because update reads topBarView and updateList reads adapter, both set in
     * init.
     */
    class ViewHolder
    {
        View root;

        RecyclerView recyclerView;
        ListAdapter3 adapter;
        TopBarView topBarView = null;

        /**
         * The fragment itself is registered as listener for top bar buttons and for adapter item
         * clicks, which land in onTopBarViewButtonClicked and onItemClick.
         */
        void init()
        {
            this.topBarView = (TopBarView) this.root.findViewById(2131304652);
            this.topBarView.setOnButtonClickedListener(MessageReceiptionDetailGroupFragment.this);

            this.recyclerView = (RecyclerView) this.root.findViewById(2131300982);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            this.recyclerView.setLayoutManager(layoutManager);

            this.adapter = createAdapter();
            this.recyclerView.setAdapter(adapter);
            this.adapter.setListener(MessageReceiptionDetailGroupFragment.this);
        }

        /**
         * Picks one of two top bar styles depending on whether forced continuous receipt is
         * supported for the conversation in viewData.conversationId, so parseArguments must have
         * filled that id first.
         */
        void update()
        {
            TopBarView topbar = this.topBarView;
            if (IEnterpriseMgr.get().isSupportForceContinuousReceipt(ConversationManager.getInstance()
                    .getConversationItemById(viewData.conversationId)))
            {
                topbar.setDefaultStyle(2131829879);
            }
            else
            {
                topbar.setDefaultStyle(2131830011);
            }
        }
    }

    /**
     * Mutable state shared across the fragment: the loaded conversation and message, the two
     * receipt member lists, the built rows with their reused header, summary and footer, and the
     * current filter.
     */
    class ViewData
    {
        ViewData()
        {
            this.conversation = null;
            this.items = new ArrayList<ListItem>();
            this.headerItem = null;
            this.summaryItem = null;
            this.footerItem = null;

            // Holds 0 or 1, is changed only by onItemClick and is mirrored into
            // summaryItem.filterMode; buildItems combines it with isContinuousReceiptSupported to
            // pick which member list is shown.
            this.filterMode = 0;
            this.sceneType = null;
        }

        long conversationId;
        ConversationItem conversation;
        MessageItem messageItem;

        /**
         * Both stay null until parseArguments reaches its end, which is why the count helpers
         * check for null. loadReceipts and fillMissingUsers add to these same list objects, so
         * rows built later include every addition.
         */
        List<ConversationMember> readUsers = null;
        List<ConversationMember> unreadUsers = null;

        List<ListItem> items;
        HeaderItem headerItem;
        SummaryItem summaryItem;
        FooterItem footerItem;
        int filterMode;
        UserSceneType sceneType;
    }

    private ViewHolder viewHolder = new ViewHolder();
    protected ViewData viewData = new ViewData();

    /**
     * Shows message in a dialog; forwarding happens only when the click is the positive button and
     * forwardOnConfirm is true, so with false the dialog just informs.
     */
    private void showConfirmDialog(String message, final User[] users, final boolean forwardOnConfirm)
    {
        DialogUtil.showDialog(getContext(), null, message, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (which == DialogInterface.BUTTON_POSITIVE && forwardOnConfirm)
                {
                    forwardToUsers(users);
                }
            }
        });
    }

    /**
     * Resolves user ids that matched no conversation member and appends them to items, which is
     * one of viewData's member lists. Ids known locally are handled at once. The rest are
     * requested with the conversation's type and remote id, and on success each new non-null
     * member is appended and the rows are rebuilt. On a nonzero error code nothing is added and
     * the rows are not rebuilt.
     */
    private void fillMissingUsers(final Set<Long> missingUserIds, List<ConversationMember> items)
    {
        final List<ConversationMember> result = items;

        // Works on a fresh set, so removing resolved ids below leaves the caller's set untouched.
        final Set<Long> missingIds = new HashSet<>(ResourceUtil.copyOf(missingUserIds));
        Iterator<Long> iter = missingIds.iterator();
        while (iter.hasNext())
        {
            Long userId = iter.next();
            UserAbstract userAbstract = ConversationManager.getInstance().getUserAbstract(userId);
            if (userAbstract != null)
            {
                // WeChat users are skipped, but still count as resolved
                if (!userAbstract.isWechat())
                {
                    result.add(new ConversationMember(userAbstract));
                }
                // Resolved ids leave the set so that only unresolved ones are requested below;
                // with ids {5, 9} where only 5 is known locally, only 9 is fetched.
                iter.remove();
            }
        }

        // Runs asynchronously and needs viewData.conversation to be set; the callback appends to
        // the same list object passed in, so the shown rows change only after its updateList.
        IUserManager.get().getUserByIdWithConversation(ResourceUtil.toIdArray(missingIds), viewData.conversation
                .getConversationType(), viewData.conversation
                .getConversationRemoteId(), new IGetUserByIdCallback()
        {
            @Override
            public void onResult(int errorCode, User[] users)
            {
                if (errorCode == 0)
                {
                    for (User user : users)
                    {
                        ConversationInfo conversationInfo = new ConversationInfo();
                        conversationInfo.setUser(user);
                        ConversationMember conversationMember = new ConversationMember(conversationInfo);
                        // Skips members that ResourceUtil.containsUser already finds in the list,
                        // so a user added from local data is not added a second time.
                        if (!ResourceUtil.containsUser(result, conversationMember) && !isNullUser(conversationMember))
                        {
                            result.add(conversationMember);
                        }
                    }

                    // Rebuilds the rows so the appended members and the counts derived from list
                    // sizes appear.
                    updateList();
                }
            }
        });
    }

    /**
     * Loads the conversation and message named by the fragment arguments into viewData, then
     * creates empty member lists and the contact scene type. If the conversation id matches no
     * conversation it returns before the lists are created, leaving readUsers and unreadUsers
     * null.
     */
    private void parseArguments()
    {
        Bundle arg = getArguments();
        if (arg != null)
        {
            long messageRemoteId = arg.getLong("extra_key_message_remote_id", 0);
            viewData.conversationId = arg.getLong("extra_key_conversation_id", 0);
            ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(viewData
                    .conversationId);
            if (conversationItem == null)
            {
                Logger.d("MessageReceiptionDetailGroupFragment", "initView", "ConversationItem", viewData.conversationId);
                return;
            }
            else
            {
                viewData.conversation = conversationItem;
            }

            // When the message is not cached locally it is picked asynchronously; until then
            // messageItem stays null and loadReceipts returns without doing anything.
            int messageSubId = arg.getInt("extra_key_message_sub_id", 0);
            viewData.messageItem = MessageManager.getInstance().getMessage(
                    viewData.conversationId, messageRemoteId, 0, messageSubId);

            if (viewData.messageItem == null)
            {
                MessageManager.pickMessage(viewData.conversationId, messageRemoteId, new IPickMessageCallback()
                {
                    @Override
                    public void onResult(int errorCode, Message message)
                    {
                        Logger.d("MessageReceiptionDetailGroupFragment", "initView", "onResult", errorCode);
                        List<MessageItem> items = MessageItem.build(viewData.conversationId, viewData
                                .conversation.getConversationType(), message);
                        // An empty build result leaves messageItem null; otherwise the first built
                        // item is used.
                        if (items.size() < 1)
                        {
                            return;
                        }
                        viewData.messageItem = items.get(0);
                        Logger.d("MessageReceiptionDetailGroupFragment", "parseParam mData.mMessageItem", viewData.messageItem);
                        refreshView();
                    }
                });
            }
            else
            {
                Logger.d("MessageReceiptionDetailGroupFragment", "parseParam mData.mMessageItem", viewData.messageItem);
            }
        }

        viewData.readUsers = new ArrayList<>();
        viewData.unreadUsers = new ArrayList<>();

        // The scene type later passed to contact detail screens is built from the conversation's
        // remote id.
        viewData.sceneType = new UserSceneType(1, viewData.conversation
                .getRemoteId());
    }

    /**
     * Splits the message's receipt ids into the two member lists. Ids from getUnreadUserIds fill
     * viewData.readUsers and ids from getReadUserIds fill viewData.unreadUsers, and within each
     * list flagged members come before the others. Ids that match no conversation member are
     * handed to fillMissingUsers. Returns early while the conversation or the message is not
     * loaded.
     */
    private void loadReceipts()
    {
        if (viewData.conversation == null || viewData.messageItem == null)
        {
            return;
        }

        List<Long> flaggedUsers = viewData.messageItem.getFlaggedUserIds();
        boolean includesAll = false;
        Set<Long> flaggedUserSet = new HashSet<Long>();
        // Flagged ids mark members to list first. An id of 0 means every member counts as flagged,
        // and the loop stops there, so ids after it are not put in the set; includesAll covers
        // them anyway.
        if (flaggedUsers != null && flaggedUsers.size() > 0)
        {
            for (Long userId : flaggedUsers)
            {
                // an id of 0 flags every member
                if (userId == 0)
                {
                    includesAll = true;
                    break;
                }
                flaggedUserSet.add(userId);
            }
        }

        List<ConversationMember> readFlaggedList = new ArrayList<ConversationMember>();
        List<ConversationMember> unreadFlaggedList = new ArrayList<ConversationMember>();
        List<ConversationMember> readList = new ArrayList<ConversationMember>();
        List<ConversationMember> unreadList = new ArrayList<ConversationMember>();

        Set<ConversationMember> members = viewData.conversation.getMembers();

        // The list objects are reused, so they are cleared to keep a reload after a receipt event
        // from duplicating members.
        viewData.readUsers.clear();
        List<Long> unreadUserIds = viewData.messageItem.getUnreadUserIds();
        Set<Long> missingUserIds = new HashSet<Long>();
        // Nested scan: for each id, members are checked until one matches, so the cost is ids
        // times members.
        for (Long unreadUserId : unreadUserIds)
        {
            for (ConversationMember conversationMember : members)
            {
                if (isNullUser(conversationMember))
                {
                    continue;
                }
                if (unreadUserId == conversationMember.getUserId())
                {
                    if (flaggedUserSet.contains(unreadUserId) || includesAll)
                    {
                        readFlaggedList.add(conversationMember);
                    }
                    else
                    {
                        readList.add(conversationMember);
                    }
                    // An id stays in missingUserIds only if no member matched it, because every
                    // non-matching member adds it and a match removes it again. For example, id 7
                    // checked against members 3, 5, 7 is added twice and then removed. With an
                    // empty member set nothing is added.
                    missingUserIds.remove(unreadUserId);
                    break;
                }
                else
                {
                    missingUserIds.add(unreadUserId);
                }
            }
        }

        // Only these two lists are sorted by name; the lists filled from getReadUserIds keep the
        // member set's iteration order.
        Collections.sort(readFlaggedList, nameComparator);
        Collections.sort(readList, nameComparator);

        viewData.readUsers.addAll(readFlaggedList);
        viewData.readUsers.addAll(readList);
        // Flagged members come first and the rest follow; unresolved ids are appended after them,
        // locally known ones now and fetched ones when the request returns.
        fillMissingUsers(missingUserIds, viewData.readUsers);

        viewData.unreadUsers.clear();
        List<Long> readUserIds = viewData.messageItem.getReadUserIds();
        missingUserIds = new HashSet<Long>();
        for (Long readUserId : readUserIds)
        {
            for (ConversationMember conversationMember : members)
            {
                if (isNullUser(conversationMember))
                {
                    continue;
                }
                if (readUserId == conversationMember.getUserId())
                {
                    if (flaggedUserSet.contains(readUserId) || includesAll)
                    {
                        unreadFlaggedList.add(conversationMember);
                    }
                    else
                    {
                        unreadList.add(conversationMember);
                    }

                    missingUserIds.remove(readUserId);
                    break;
                }
                else
                {
                    missingUserIds.add(readUserId);
                }
            }
        }

        // Same order as for readUsers: flagged members, then the rest, then resolved missing ids.
        viewData.unreadUsers.addAll(unreadFlaggedList);
        viewData.unreadUsers.addAll(unreadList);
        fillMissingUsers(missingUserIds, viewData.unreadUsers);
    }

    /**
     * Collects the distinct users behind viewData.readUsers and asks the conversation service
     * whether they may be chatted with; with no users nothing happens. On success with an empty
     * message it forwards at once, on success with a message it asks for confirmation first, and
     * on failure it only shows the message.
     */
    private void checkPermission()
    {
        List<User> destUsers = new ArrayList<User>();
        for (UserAbstract userAbstract : viewData.readUsers)
        {
            // Deduplicates with List.contains, so one user reached through two members is sent
            // once.
            if (!destUsers.contains(userAbstract.getUser()))
            {
                destUsers.add(userAbstract.getUser());
            }
        }
        if (destUsers.size() > 0)
        {
            ConversationService.getService().checkChatPermission(destUsers, 0, new ICheckChatPermissionCallback()
            {
                public void onResult(int errorCode, String message, final User[] users)
                {
                    Logger.d("MessageReceiptionDetailGroupFragment", "checkChatPermission()", errorCode, message, users == null ? "null" : users.length);

                    if (errorCode == 0)
                    {
                        if (StringUtil.isEmpty(message))
                        {
                            forwardToUsers(users);
                        }
                        else
                        {
                            showConfirmDialog(message, users, true);
                        }
                    }
                    else
                    {
                        showConfirmDialog(message, users, false);
                    }
                }
            });
        }
    }

    /**
     * First count passed to setCounts: unreadUsers.size() when continuous receipts are supported,
     * otherwise readUsers.size(). For example, 3 members in readUsers and 5 in unreadUsers give 5
     * when supported and 3 when not; a null list gives 0.
     */
    private int getPrimaryCount()
    {
        if (isContinuousReceiptSupported())
        {
            if (viewData == null || viewData.unreadUsers == null)
            {
                return 0;
            }
            return viewData.unreadUsers.size();
        }
        else
        {
            if (viewData == null || viewData.readUsers == null)
            {
                return 0;
            }
            return viewData.readUsers.size();
        }
    }

    /**
     * Mirror of getPrimaryCount: readUsers.size() when continuous receipts are supported,
     * otherwise unreadUsers.size(), and 0 for a null list.
     */
    private int getSecondaryCount()
    {
        if (isContinuousReceiptSupported())
        {
            if (viewData == null || viewData.readUsers == null)
            {
                return 0;
            }
            return viewData.readUsers.size();
        }
        else
        {
            if (viewData == null || viewData.unreadUsers == null)
            {
                return 0;
            }
            return viewData.unreadUsers.size();
        }
    }

    /**
     * True when the conversation found by ConversationManager's current conversation id supports
     * forced continuous receipts, or when attachment continuous receipts are supported.
     */
    private boolean isContinuousReceiptSupported()
    {
        return IEnterpriseMgr.get().isSupportForceContinuousReceipt(ConversationManager.getInstance()
                .getConversationItemById(ConversationManager.getInstance().getCurrentConversationId()))
                || IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt();

    }

    /**
     * Stops if the users fail the check for creating a conversation; otherwise it opens a message
     * list with them and passes any result code to checkConversationErrorCode with the users
     * attached.
     */
    private void forwardToUsers(final User[] users)
    {
        if (ConversationManager.checkUserForCreateConversation(getActivity(),
                IContactManager.get().toContactItems(ResourceUtil.asList(users)), null) == false)
        {
            return;
        }
        MessageListActivity.startActivityByUsers(users, new ConversationCallback()
        {
            @Override
            public void onResult(int errCode, String message)
            {
                Logger.d("MessageReceiptionDetailGroupFragment", "onClick", "onResult", errCode);
                ConversationManager.checkConversationErrorCode(getContext(), errCode, message, new Object[]
                        { true, users });
            }
        }, 1);
    }

    /**
     * buildItems refills and returns viewData.items, so the assignment keeps the same list object;
     * notifyDataSetChanged then redraws all rows. Needs viewHolder.adapter, which exists only
     * after onCreateView.
     */
    private void updateList()
    {
        viewHolder.adapter.setData(viewData.items = buildItems());
        viewHolder.adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on the clicked row's view type: 0 opens the member's contact detail with
     * viewData.sceneType, 2 switches the filter by which child view was clicked, and 3 starts the
     * forward flow. Other types and out-of-range positions are ignored.
     */
    @Override
    public void onItemClick(int position, View view, View child)
    {
        Logger.v("MessageReceiptionDetailGroupFragment", "MessageReceiptionDetailGroupFragment.onItemClick", position);
        if (viewData.items.size() <= position)
        {
            return;
        }
        switch (viewData.items.get(position).viewType)
        {
            case 0:
                // buildItems adds member rows as WechatListItem, which this cast relies on.
                WechatListItem wechatListItem = (WechatListItem) viewData.items.get(position);
                IContact.get().startContactDetailActivity(getContext(), wechatListItem.member.getUser(),
                        viewData.sceneType);
                break;
            case 2:
                int id = view.getId();
                if (id == 2131300927)
                {
                    // Both copies of the filter are set so that viewData and the summary row agree
                    // before the rebuild.
                    viewData.filterMode = 0;
                    viewData.summaryItem.filterMode = 0;
                    updateList();
                }
                else if (id == 2131303175)
                {
                    viewData.filterMode = 1;
                    viewData.summaryItem.filterMode = 1;
                    updateList();
                }
                break;
            case 3:
                checkPermission();
                break;
        }
    }

    /**
     * Protected so a subclass can widen which members loadReceipts skips and fillMissingUsers
     * rejects; here only null counts.
     */
    protected boolean isNullUser(ConversationMember conversationMember)
    {
        return conversationMember == null;
    }

    @Override
    public boolean onItemLongClick(int position, View view, View child)
    {
        return false;
    }

    /**
     * Adapter factory called once from ViewHolder.init; a subclass can return its own adapter.
     */
    protected ListAdapter3 createAdapter()
    {
        return new ListAdapter3();
    }

    /**
     * When this returns false, buildItems never adds the footer row.
     */
    protected boolean shouldShowFooter()
    {
        return true;
    }

    /**
     * Rebuilds viewData.items in place: the header, the summary with both counts, one row per
     * member of the chosen list, then the footer when allowed. Header, summary and footer are
     * created on the first build and reused on later ones.
     */
    protected List<ListItem> buildItems()
    {
        if (viewData.items == null)
        {
            viewData.items = new ArrayList<ListItem>();
        }
        else
        {
            viewData.items.clear();
        }

        if (viewData.headerItem == null)
        {
            viewData.headerItem = new HeaderItem(viewData.messageItem);
        }
        viewData.items.add(viewData.headerItem);

        if (viewData.summaryItem == null)
        {
            viewData.summaryItem = new SummaryItem();
        }
        viewData.summaryItem.setCounts(getPrimaryCount(), getSecondaryCount(), isContinuousReceiptSupported());
        viewData.items.add(viewData.summaryItem);

        List<ConversationMember> mMembers = null;

        boolean filterImportant = false;
        // filterImportant selects unreadUsers. Mode 0 gives true when continuous receipts are
        // supported and false when not, and mode 1 reverses both, so mode 0 always shows the list
        // behind the first summary count and mode 1 the list behind the second.
        if (viewData.filterMode == 0)
        {
            filterImportant = isContinuousReceiptSupported();
        }
        else
        {
            filterImportant = !isContinuousReceiptSupported();
        }

        if (filterImportant)
        {
            mMembers = viewData.unreadUsers;
        }
        else
        {
            mMembers = viewData.readUsers;
        }
        if (!ResourceUtil.isEmpty(mMembers))
        {
            for (ConversationMember member : mMembers)
            {
                viewData.items.add(new WechatListItem(member));
            }
        }

        if (viewData.footerItem == null)
        {
            viewData.footerItem = new FooterItem();
        }
        // The footer appears only while readUsers is shown and non-empty and shouldShowFooter
        // allows it; the forward flow in checkPermission also works on readUsers.
        if (shouldShowFooter() && !filterImportant && !ResourceUtil.isEmpty(mMembers))
        {
            viewData.items.add(viewData.footerItem);
        }
        return viewData.items;
    }

    /**
     * Data is loaded before any view exists, and loadReceipts does nothing while the message still
     * has to be fetched. Events are received only from the subscription onward.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        parseArguments();
        loadReceipts();

        ResourceUtil.getEventBus().subscribe(this, TOPICS);
    }

    /**
     * Inflated without a parent; init must run before update because update styles the top bar
     * that init finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.viewHolder.root = inflater.inflate(2131495085, null);
        this.viewHolder.init();
        this.viewHolder.update();

        return this.viewHolder.root;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the subscription made in onCreate, so events stop reaching this fragment after
        // it is destroyed.
        ResourceUtil.getEventBus().unsubscribe(TOPICS, this);
    }

    /**
     * Rebuilds the rows each time the fragment starts; the adapter exists by then because
     * onCreateView runs before onStart.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        updateList();
    }

    /**
     * Reloads receipts only for event 106 of the receipt topic, and only when objArg is a Long
     * equal to the shown message's id. User status events 101 and 102 and corp name event 100 only
     * redraw the rows with the current data.
     */
    @Override
    public void onTPFEvent(String topic, int event, int intArg, int intArg2, Object objArg)
    {
        super.onTPFEvent(topic, event, intArg, intArg2, objArg);
        if (TextUtils.equals(topic, "topic_message_list_message_receipted"))
        {
            if (event == 106)
            {
                if (viewData.messageItem != null && objArg instanceof Long && viewData.messageItem.getId()
                        == ((Long) objArg).longValue())
                {
                    loadReceipts();
                    updateList();
                }
            }
        }
        else if (TextUtils.equals(topic, "event_topic_user_status_changed"))
        {
            switch (event)
            {
                case 101:
                case 102:
                    viewHolder.adapter.notifyDataSetChanged();
                    break;
            }
        }
        else if (TextUtils.equals(topic, "event_topic_corp_name_update"))
        {
            switch (event)
            {
                case 100:
                    if (viewHolder != null && viewHolder.adapter != null)
                    {
                        viewHolder.adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Button type 1 closes the hosting activity; other types are ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType)
    {
        switch (buttonType)
        {
            case 1:
                getActivity().finish();
                break;
        }
    }

    /**
     * Orders members by the lower-cased pinyin of their display names, then by user id, so equal
     * names still get a fixed order. For example, two members whose names give the same pinyin,
     * with ids 12 and 7, sort 7 first. A null member compares equal to anything.
     */
    private Comparator<ConversationMember> nameComparator = new Comparator<ConversationMember>()
    {
        @Override
        public int compare(ConversationMember member1, ConversationMember member2)
        {
            int result = 0;
            try
            {
                if (member1 != null && member2 != null)
                {
                    result = PinYinMatch.getPinyin(member1.getDisplayName()).toLowerCase().compareTo
                            (PinYinMatch.getPinyin(member2.getDisplayName()).toLowerCase());
                    if (result != 0)
                    {
                        return result;
                    }
                    long id1 = member1.getUserId();
                    long id2 = member2.getUserId();
                    return Long.compare(id1, id2);
                }
            }
            catch (Throwable throwable)
            {
                // Any failure while comparing is logged, and the pair counts as equal because
                // result is still 0 at that point.
                Logger.e("MessageReceiptionDetailGroupFragment", "Comparator mSorterForName err", throwable
                        .getMessage());
            }
            return result;
        }
    };

}
