/*
 * Shows a scrollable list of contacts with an index bar and checks each selection against
 * member-type rules and member limits. Accepted selections go to the hosting
 * GroupChatSelectActivity, whose selected list is the shared selection state. Subclasses fetch
 * rows in loadItems and keep them in mDataList. refreshList marks preselected ids, pushes
 * mDataList into the adapter and updates the count footer and empty view. The adapter's listener
 * routes check, uncheck, click and disabled queries through canSelectMembers, which runs
 * checkInterflowRestriction and then checkMemberLimitWithDialog. Overscrolling asks loadItems for
 * more rows, and touching the index bar scrolls to a section and briefly shows a hint.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.groupchatselect.GroupChatSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.GroupChatContactListAdapter;
import unnamed.ContactListItem;
import unnamed.ContactUtil;
import unnamed.ConversationItem;

public abstract class BaseContactListFragment extends SuperFragment {
    /**
     * Both footers are created lazily and stay attached to the list once added; showCountFooter,
     * showLoadMoreFooter and refreshCountFooter only toggle their visibility.
     */
    private TextView countFooterView = null;
    private CollectionFileListLoadMoreView loadMoreView = null;
    private SuperListView listView;
    private GroupChatContactListAdapter<ContactListItem> adapter;

    /**
     * Side index bar and its hint, both looked up in bindView; the hint is shown by showIndexHint
     * and hidden by HideIndexHintTask.
     */
    private ContactIndexTitleView indexTitleView;
    private TextView indexHintView;
    private View mRootView;
    private EmptyViewStub emptyViewStub;

    /**
     * Letters for the side index bar, read by bindView and updateIndexTitles, so a subclass that
     * changes them must call updateIndexTitles.
     */
    protected String[] indexTitles;
    protected List<ContactListItem> mDataList;
    /**
     * Load-more guard flags. onListOverScrolled needs dataLoading and enableLoadMore true and
     * loadingMore false, and then sets loadingMore. refreshList clears it, so only one extra page
     * is requested per refresh.
     */
    protected boolean dataLoading = false;
    private boolean loadingMore = false;
    private boolean enableLoadMore = true;

    /**
     * Bound to the main looper so the delayed hint-hiding task touches views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private HideIndexHintTask hideHintTask = new HideIndexHintTask();

    /**
     * Passed to loadItems by refreshData; overscroll loads pass null instead.
     */
    protected ContactListItem headerItem = null;

    protected GroupChatSelectActivity_UiParam uiParam = null;

    /**
     * uiParam may be null; every reader of this field then falls back to conversation id 0, an
     * empty member set or false.
     */
    public BaseContactListFragment( GroupChatSelectActivity_UiParam uiParam) {
        this.uiParam = uiParam;
    }

    /**
     * Both checks must pass. Because of the short-circuit, a failed interflow check stops the
     * member-limit check and its dialog from running.
     */
    public final boolean canSelectMembers(Context context, Collection<ContactListItem> items, boolean overflowAlert) {
        return checkInterflowRestriction(context, items)
                && checkMemberLimitWithDialog(context, items, overflowAlert);
    }

    /**
     * Two mixes are refused: an inner customer-service user already selected while an outside
     * friend is being added, or an outside friend already selected while an inner customer-service
     * user is being added. Each case has its own message, and a null context still gets false but
     * no dialog.
     */
    protected boolean checkInterflowRestriction(Context context, Collection<ContactListItem> selectingItems) {
        String toastMessage = "";
        Boolean hasInnerServer = hasInnerCustomerServer(getSelectedItems());

        if (hasInnerServer && hasOutFriend(selectingItems)) {
            toastMessage = ResourceUtil.getString(R.string.user_type_restriction_customer_server_with_wework);
        } else if (hasOutFriend(getSelectedItems()) && hasInnerCustomerServer(selectingItems)) {
            toastMessage = ResourceUtil.getString(R.string.user_type_restriction_with_customer_server);
        }

        if (context != null && !TextUtils.isEmpty(toastMessage)) {
            DialogUtil.showDialog(context, null, toastMessage, ResourceUtil.getString(R.string.confirm), null);
        }

        // An empty message means neither mix was found, so the items may be added.
        return TextUtils.isEmpty(toastMessage);
    }

    /**
     * The limit check reads the whole selecting collection but runs inside the loop, at the first
     * item that has a user. A non-empty message returns false at once. When showAlertDialog is
     * false no check runs and true is returned. A null context, as passed by shouldDisableItem,
     * still gets the result, only without a dialog.
     */
    protected boolean checkMemberLimitWithDialog(Context context, Collection<ContactListItem> selectingItems, boolean showAlertDialog) {
        for (ContactListItem item : ResourceUtil.emptyIfNull(selectingItems)) {
            if (item.getContactItem() == null) {
                continue;
            }

            // Reset for each item, so a message from one item never carries over to the next
            // item's test.
            String errorMsg = "";
            if (item.getContactItem().getUser() != null && showAlertDialog) {
                // When the conversation already has WeChat members, or the current selection has
                // an Xid user, the combined count is always checked. Otherwise the check runs only
                // when the selecting items include an Xid user.
                if (hasWechatMember() || hasWeixinXidUser(getSelectedItems())) {
                    errorMsg = checkMemberLimitMessage(selectingItems);
                    // Null from checkMemberLimitMessage means within limits. An empty string marks
                    // the general overflow case and is replaced by a text carrying the
                    // conversation's threshold, looked up with local id 0 when uiParam is null.
                    if (errorMsg != null && errorMsg.isEmpty()) {
                        errorMsg = ResourceUtil.getString(R.string.contact_select_group_member_overflow,
                                IConversation.get().getWechatInterflowGroupMemberCountThreshold(ConversationID.obtainByLocalId(this.uiParam == null ? 0 : this.uiParam.conversationId)));
                    }
                } else {
                    if (hasWeixinXidUser(selectingItems)) {
                        errorMsg = checkMemberLimitMessage(selectingItems);
                        if (errorMsg != null && errorMsg.isEmpty()) {
                            errorMsg = ResourceUtil.getString(R.string.add_invitation_wechat_overflow_error,
                                    IConversation.get().getWechatInterflowGroupMemberCountThreshold(ConversationID.obtainByLocalId(this.uiParam == null ? 0 : this.uiParam.conversationId)));
                        }
                    }
                }

                if (context != null && !TextUtils.isEmpty(errorMsg)) {
                    DialogUtil.showDialog(context, null, errorMsg, ResourceUtil.getString(2131824089), null);
                }
            }

            if (!TextUtils.isEmpty(errorMsg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the union of already-selected user ids, selecting user ids and the conversation's
     * members, then asks IMsg which rule applies. Returns null when allowed, the message from the
     * create or invite check, or an empty string when the general interflow limit is exceeded.
     */
    private String checkMemberLimitMessage(Collection<ContactListItem> selectingItems) {
        // A set, so a user who is both selected and already in the conversation counts once; 3
        // selected, 2 selecting and 4 members with one overlap gives 8.
        Set<Long> userids = new HashSet<>();
        userids.addAll(BaseContactListFragment.collectUserIds(getSelectedItems()));
        userids.addAll(BaseContactListFragment.collectUserIds(ResourceUtil.emptyIfNull(selectingItems)));
        Pair<Collection<Long>, Boolean> pair = getInterflowMemberPair();
        // A single chat, or a conversation with no known members, is checked as creating a new
        // group. The pair's ids, the two chat parties or none, are added first.
        if (pair.second || ResourceUtil.isEmpty(pair.first)) {
            userids.addAll(pair.first);
            String ret = IMsg.get().checkMemberRestrictionForCreateWechatInterflowGroup(null, userids.size());
            // The create check's empty result becomes null, which callers read as allowed.
            String wechatCreateresult = TextUtils.isEmpty(ret) ? null : ret;
            Logger.info(BaseContactListFragment.class.getSimpleName(), "checkMemberExceededForWechatInterflowGroup checkMemberRestrictionForCreateWechatInterflowGroup ret", wechatCreateresult);
            return wechatCreateresult;
        }
        long cid = this.uiParam == null ? 0 : this.uiParam.conversationId;
        ConversationID conversationId = ConversationID.obtainByLocalId(cid);
        // Otherwise the selection is checked as an invite into an existing group. The count here
        // covers only selected and selecting users, before the members are added below.
        String retInvite = IMsg.get().checkMemberRestrictionForInviteWechatInterflowGroup(null, conversationId, userids.size());
        retInvite = TextUtils.isEmpty(retInvite) ? null : retInvite;
        Logger.info(BaseContactListFragment.class.getSimpleName(), "checkMemberExceededForWechatInterflowGroup checkMemberRestrictionForInviteWechatInterflowGroup ret", retInvite);
        if (!TextUtils.isEmpty(retInvite)) {
            return retInvite;
        }

        // The general check uses the full count, including existing members.
        userids.addAll(pair.first);
        String ret = IMsg.get().checkMemberRestrictionForWechatInterflowGroup(null, conversationId, userids.size());
        // 超出人数上限时返回空串，由调用方替换为人数上限提示
        String wechatresult = TextUtils.isEmpty(ret) ? null : "";
        Logger.info(BaseContactListFragment.class.getSimpleName(), "checkMemberExceededForWechatInterflowGroup checkMemberRestrictionForWechatInterflowGroup ret", wechatresult);
        return wechatresult;
    }

    // 添加数据
    public void refreshData() {
        // Does nothing when hosted elsewhere. The activity's selected list is passed as the rows
        // argument, with clearList true.
        if (getActivity() instanceof GroupChatSelectActivity) {
            GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
            this.loadItems(headerItem, null, activity.getSelectedList(), true);
        }
    }

    // 刷新数据列表
    public void refreshList() {
        // Items are marked before the adapter receives them, and the footer and empty view run
        // last so they read the new list and adapter count.
        markSelectedItems(this.mDataList);
        // Clearing the guard here lets the next overscroll request another page.
        this.loadingMore = false;
        this.adapter.setDataList(this.mDataList);
        this.refreshCountFooter();
        this.refreshEmptyView();
    }

    /**
     * Implemented by subclasses. refreshData calls it with the header, the selected list and
     * clearList true, while onListOverScrolled calls it with nulls and clearList false.
     */
    protected abstract void loadItems(ContactListItem header, List<ContactListItem> sections, List<ContactListItem> rows, boolean clearList);

    /**
     * initView sets this to true; turning it off stops onListOverScrolled from starting loads.
     */
    protected void setLoadMoreEnabled(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    /**
     * Run by HideIndexHintTask and needs bindView to have found the hint view first.
     */
    protected void hideIndexHint() {
        indexHintView.setVisibility(View.GONE);
    }

    /**
     * Copies display fields from the contact item. The name keeps its default when the display
     * name is empty, and the item id is copied so markSelectedItems, collectUserIds and
     * selectDepartmentByIds can match it.
     */
    protected ContactListItem convertToItem(IContactItem data) {
        ContactListItem item = new ContactListItem();
        item.setContactItem(data);
        CharSequence desc = data.getDisplayName(false, false);
        if (!StringUtil.isEmpty(desc)) {
            item.name = desc.toString();
        }
        item.photoUrl = data.getSearchKey();
        item.label = data.getSpannableLabel();
        item.unreadCount = data.getUnreadCount();
        item.sortIndex = data.getSortIndex();
        item.sortKey = data.getSortKey();
        item.setItemId(data.getItemId());
        return item;
    }

    /**
     * Takes effect on the next refreshData, which passes it to loadItems.
     */
    protected void setHeaderItem(ContactListItem item) {
        this.headerItem = item;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_contact_list, null);
        return mRootView;
    }

    @Override
    public void initView() {
        super.initView();

        // setupAdapter needs listView already found, because it attaches the adapter to it and
        // then calls refreshData.
        this.listView = (SuperListView) mRootView.findViewById(R.id.list_view);
        this.setupAdapter();
        this.setLoadMoreEnabled(true);
    }

    @Override
    public void bindView() {
        super.bindView();

        // Looks the list up again and wires overscroll, the index bar and the empty view; the
        // index bar gets the titles as they are at this moment.
        this.listView = (SuperListView) mRootView.findViewById(R.id.list_view);
        listView.setOnOverScrolledListener((scrollX, scrollY, clampedX, clampedY) -> {
            onListOverScrolled(scrollX, scrollY, clampedX, clampedY);
        });
        this.indexTitleView = (ContactIndexTitleView) mRootView.findViewById(R.id.contact_list_window_main_content_cywv);
        indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        indexTitleView.setIndexTitles(this.indexTitles);
        this.indexHintView = (TextView) mRootView.findViewById(R.id.fragment_contact_list_tv_hint);
        this.emptyViewStub = (EmptyViewStub) this.mRootView.findViewById(R.id.fragment_contact_list_empty_guide_view);
        emptyViewStub.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
        // Adds the count footer at bind time; it stays visible until refreshCountFooter sets its
        // text or hides it.
        this.showCountFooter();
    }

    /**
     * Called by the adapter's check callback just before selectItem is asked to add the item.
     */
    protected abstract void onSelectionLimitReached();

    /**
     * Used by refreshEmptyView only when both this and getEmptyMessageResId are greater than 0.
     */
    protected abstract int getEmptyTitleResId();

    protected abstract int getEmptyMessageResId();

    /**
     * Returns null when the host is not a GroupChatSelectActivity.
     */
    protected TopBarView getTopBar2() {
        if (getActivity() instanceof GroupChatSelectActivity) {
            GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
            return activity.getTopBarView();
        }
        return null;
    }

    /**
     * Reads the activity's uiParam, not this fragment's field, and sets selectState 5 on every
     * item whose id appears in selectedIds. Each item is compared with every id, so the cost is
     * items times ids. Nothing changes when there are no ids, no such activity or no list.
     */
    private void markSelectedItems(List<ContactListItem> dataList) {
        long[] selectedIds = null;
        if (getActivity() instanceof GroupChatSelectActivity) {
            GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
            selectedIds = activity.getUiParam().selectedIds;
        }

        if (selectedIds != null && selectedIds.length != 0 && dataList != null) {
            for (ContactListItem item : dataList) {
                for (long id : selectedIds) {
                    if (item.getItemId() == Long.valueOf(id).longValue()) {
                        item.selectState = 5;
                    }
                }
            }
        }
    }

    /**
     * The offline state takes precedence over the subclass resources. When online and either
     * resource id is 0 or less, the stub keeps its current content. Any exception is logged rather
     * than thrown.
     */
    protected void refreshEmptyView() {
        try {
            if (adapter.getCount() > 0) {
                ViewUtils.hideView(emptyViewStub);
            } else {
                ViewUtils.showView(emptyViewStub);
                if (ILaunch.get().isOffline()) {
                    emptyViewStub.setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.empty_guide_failed)
                            .setTextResource(EmptyViewStub.TEXT_ID, R.string.loading_failed);
                } else if (this.getEmptyTitleResId() > 0 && this.getEmptyMessageResId() > 0) {
                    emptyViewStub.setImageResource(EmptyViewStub.IMAGE_ID, this.getEmptyTitleResId())
                            .setTextResource(EmptyViewStub.TEXT_ID, this.getEmptyMessageResId());
                }
            }
        } catch (Exception e) {
            Logger.warn("BaseContactListFragment", "refreshEmptyGuideView", e);
        }
    }

    /**
     * Hides the index bar entirely when there are no titles.
     */
    protected void updateIndexTitles() {
        if (this.indexTitles != null && this.indexTitles.length != 0) {
            this.indexTitleView.setVisibility(View.VISIBLE);
            this.indexTitleView.setIndexTitles(this.indexTitles);
        } else {
            this.indexTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * The scroll values are not read, so any overscroll report may start a load. On start the
     * count footer is swapped for the load-more footer and loadItems is asked to append.
     */
    void onListOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (enableLoadMore && isDataLoading() && !loadingMore) {
            loadingMore = true;
            showLoadMoreFooter();
            loadItems(null, null, null, false);
        }
    }

    private boolean isDataLoading() {
        return dataLoading;
    }

    /**
     * The first call builds a centred text view with 15dp of vertical padding, wraps it in a
     * full-width LinearLayout and adds it as a footer. Every call then shows it, when listView is
     * set, and hides the load-more view if one exists.
     */
    private void showCountFooter() {
        if (this.countFooterView == null) {
            this.countFooterView = new ConfigurableTextView(getActivity());
            countFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            // CENTER, the combination of horizontal and vertical centering.
            countFooterView.setGravity(Gravity.CENTER);
            countFooterView.setPadding(0, ResourceUtil.dip2px(15.0f), 0, ResourceUtil.dip2px(15.0f));
            countFooterView.setTextColor(ResourceUtil.getColor(R.color.v3_1_bg_006_6));
            // Pixels match the pixel value returned by getDimension.
            countFooterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(R.dimen.x4));

            LinearLayout footer = new LinearLayout(getActivity());
            footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footer.addView(this.countFooterView);
            // Passing false for isSelectable keeps the footer from acting as a list item.
            listView.addFooterView(footer, null, false);
            countFooterView.setVisibility(View.GONE);
        }

        if (listView != null) {
            countFooterView.setBackgroundResource(R.drawable.selector_white_view);
            countFooterView.setVisibility(View.VISIBLE);
        }

        if (this.loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the count and load-more footers from showing together. It hides the count footer and
     * on first use adds a spinner footer with loading text.
     */
    private void showLoadMoreFooter() {
        if (countFooterView != null) {
            countFooterView.setVisibility(View.GONE);
        }

        if (this.loadMoreView == null) {
            loadMoreView = new CollectionFileListLoadMoreView(getActivity());
            loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(R.dimen.y2));
            loadMoreView.setProgress(true);
            loadMoreView.setTextContent(R.string.attendance_list_loading_tip);
            loadMoreView.setBackgroundResource(R.drawable.selector_white_view);

            LinearLayout footer = new LinearLayout(getActivity());
            footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footer.addView(this.loadMoreView);
            listView.addFooterView(footer, null, false);
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a load, hides the load-more footer and shows the count footer again. Only items of
     * view type 0 are counted, so 2 items of another type plus 5 of type 0 give 5. A count of zero
     * hides the footer.
     */
    private void refreshCountFooter() {
        if (this.loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
            if (this.countFooterView != null) {
                countFooterView.setBackgroundResource(R.drawable.selector_white_view);
                countFooterView.setVisibility(View.VISIBLE);
            }
        }

        // Nothing to update before showCountFooter has created the view.
        if (this.countFooterView == null) {
            return;
        }

        long count = 0L;
        if (this.mDataList != null) {
            for (ContactListItem l : this.mDataList) {
                if (l.getViewType() == 0) {
                    ++count;
                }
            }
        }

        if (count > 0L) {
            this.countFooterView.setText(ResourceUtil.getString(R.string.total_list_count, count));
            this.countFooterView.setVisibility(View.VISIBLE);
        } else {
            this.countFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter and its callbacks, attaches it and starts the first load through
     * refreshData. Each callback reaches the selection only when the host is a
     * GroupChatSelectActivity; otherwise it returns false or does nothing.
     */
    protected void setupAdapter() {
        adapter = new GroupChatContactListAdapter<ContactListItem>(getContext());
        adapter.setItemActionListener(new GroupChatContactListAdapter.ItemActionListener() {
            @Override
            public boolean onItemCheck(ContactListItem item) {
                // On this branch the subclass is told through onSelectionLimitReached, then
                // selectItem is asked to add the item, and its callback adds the list to the
                // activity's selection. The result of selectItem becomes the return value; the
                // other branch returns false.
                if (!canSelectItem(item, true)) {
                    onSelectionLimitReached();
                    return selectItem(item, true, new ResultCallback2<List<ContactListItem>>() {
                        @Override
                        public boolean onResult(List<ContactListItem> items) {
                            if (getActivity() instanceof GroupChatSelectActivity) {
                                GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
                                activity.addSelectedItems(items);
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                }

                return false;
            }

            @Override
            public boolean onItemUncheck(ContactListItem item) {
                if (!canSelectItem(item, false)) {
                    // fromUser is false here, so selectItem skips the 2000 cap, and the callback
                    // removes the item from the activity's selection.
                    return selectItem(item, false, new ResultCallback2<List<ContactListItem>>() {
                        @Override
                        public boolean onResult(List<ContactListItem> items) {
                            if (getActivity() instanceof GroupChatSelectActivity) {
                                GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
                                activity.removeSelectedItems(items);
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                }
                return false;
            }

            @Override
            public boolean onItemClick(ContactListItem item) {
                // Returns true only when the onItemUnselected hook ran.
                if (!canSelectItem(item, false)) {
                    onItemUnselected(item);
                    return true;
                }
                return false;
            }

            @Override
            public boolean isItemSelected(ContactListItem item) {
                // Selection means membership in the activity's list, as decided by containsItem.
                if (getActivity() instanceof GroupChatSelectActivity) {
                    GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
                    return containsItem(item, activity.getSelectedList());
                }
                return false;
            }

            @Override
            public boolean isItemDisabled(ContactListItem item) {
                if (getActivity() instanceof GroupChatSelectActivity) {
                    GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
                    return shouldDisableItem(item, activity.getSelectedList());
                }
                return false;
            }

            @Override
            public void onSelectionRefresh() {
                // Asks the activity to refresh its contact lists after a selection change.
                if (getActivity() instanceof GroupChatSelectActivity) {
                    GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
                    activity.refreshContactLists();
                }
            }
        });
        // Forwards the adapter's sort index to onIndexSelected, which does nothing unless
        // overridden.
        adapter.setSortListener(index -> {
            onIndexSelected(index);
        });
        listView.setAdapter(adapter);
        listView.setHideInuputOntouch(true);
        // The first load starts only after the adapter is attached to the list.
        refreshData();
    }

    protected void onItemUnselected(ContactListItem item) {
    }

    /**
     * Depends on ContactListItem equality, as used by List.contains.
     */
    protected boolean containsItem(ContactListItem item, List<ContactListItem> list) {
        return list.contains(item);
    }

    protected void onIndexSelected(int index) {
    }

    /**
     * Items flagged disabled, and pinned contacts of type 1, are disabled. Other type-1 contacts
     * are disabled when canSelectMembers fails for them alone; the null context means no dialog
     * appears while rows are drawn. Null items, items without a contact and other types stay
     * enabled.
     */
    protected boolean shouldDisableItem(ContactListItem item, List<ContactListItem> list) {
        if (item == null) {
            return false;
        }
        if (item.isDisabled()) {
            return true;
        }
        if (item.getContactItem() == null) {
            return false;
        }
        if (item.getContactItem().getType() == 1) {
            if (item.getContactItem().isPinned()) {
                return true;
            }
            return !canSelectMembers(null, ResourceUtil.listOf(item), true);
        }
        return false;
    }

    /**
     * Wraps the item in a one-element list and returns the negation of canSelectMembers. With the
     * activity as context, a failed check can show its dialog; shouldCheck turns the member-limit
     * check on.
     */
    protected boolean canSelectItem(ContactListItem item, boolean shouldCheck) {
        List<ContactListItem> items = new ArrayList<>();
        items.add(item);

        return !canSelectMembers(getActivity(), items, shouldCheck);
    }

    /**
     * The cap applies only when fromUser is true and compares the count already selected: 2000
     * selected still passes, while 2001 shows a toast and returns false. Otherwise the callback
     * gets a one-item list synchronously and true is returned; the callback's own result is not
     * read.
     */
    protected boolean selectItem(ContactListItem item, boolean fromUser, ResultCallback2<List<ContactListItem>> callback) {
        int selectedCount = 0;
        if (getActivity() instanceof GroupChatSelectActivity) {
            GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
            selectedCount = ResourceUtil.sizeOf(activity.getSelectedList());
        }
        if (fromUser && selectedCount > 2000) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.add_invitation_max_selected, 2000));
            return false;
        } else {
            List<ContactListItem> list = new ArrayList<ContactListItem>();
            list.add(item);

            callback.onResult(list);
        }
        return true;
    }

    /**
     * Filter hook for users fetched by selectDepartmentByIds; the default keeps all of them.
     */
    protected boolean acceptItem(ContactItem item, boolean isLeaf) {
        return true;
    }

    /**
     * The cap counts the union of the selected items' ids and the given ids, so duplicates count
     * once: 1990 selected plus 15 ids, 5 of them already selected, gives 2000 and passes. Users
     * are then fetched asynchronously, and the return value only says whether any ids were given,
     * not whether the fetch or the checks succeeded.
     */
    protected boolean selectDepartmentByIds(long[] departmentIds, boolean showAlertDialog, ResultCallback2<List<ContactListItem>> callback) {

        // The cap runs only when showAlertDialog is true and at least one id is given.
        if (showAlertDialog && ResourceUtil.lengthOf(departmentIds) > 0) {
            Set<Long> userIds = new HashSet<>();
            List<ContactListItem> selectedItems = null;
            if (getActivity() instanceof GroupChatSelectActivity) {
                GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
                selectedItems = activity.getSelectedList();
            }

            if (ResourceUtil.sizeOf(selectedItems) > 0) {
                for (ContactListItem item : selectedItems) {
                    userIds.add(item.getItemId());
                }
            }

            for (long id : departmentIds) {
                userIds.add(id);
            }

            if (userIds.size() > 2000) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.add_invitation_max_selected, 2000));
                return false;
            }
        }

        if (departmentIds != null && departmentIds.length > 0) {
            ContactUtil.getUserByIdWithScene(departmentIds, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    if (AppConfig.isDebug) {
                        Logger.d("BaseContactListFragment", "doDepartmentItemSelectesdByIds()", "[GYCircle_ChatSelAll] end", System.currentTimeMillis());
                    }

                    // A failed lookup is only logged, and the callback is not called.
                    if (errorCode != 0) {
                        Logger.warn("BaseContactListFragment", "doDepartmentItemSelectesdByIds() -> GetUserById -> onResult()", errorCode);
                    } else {
                        List<ContactListItem> dataList = new ArrayList<ContactListItem>();
                        for (User user : users) {
                            // Each user becomes a contact item of type 1, the type that
                            // collectUserIds and shouldDisableItem treat as a user.
                            ContactItem item = new ContactItem(1, user, false);

                            if (acceptItem(item, false)) {
                                dataList.add(convertToItem(item));
                            }
                        }

                        Logger.warn("BaseContactListFragment", "doDepartmentItemSelectesdByIds() -> dataList.size=", users == null ? "null" : users.length, dataList.size());

                        // The fetched batch goes through the same interflow and member checks,
                        // which may show a dialog; if they fail, nothing is added.
                        if (!canSelectMembers(getContext(), dataList, showAlertDialog)) {
                            return;
                        }

                        callback.onResult(dataList);
                    }
                }
            });
        }

        return ResourceUtil.lengthOf(departmentIds) > 0;
    }

    /**
     * Returns the ids already in the conversation and whether it is a single chat. With no
     * uiParam, a conversation id of 0 or less, or an unknown conversation, the set is empty and
     * the flag false. A single chat yields the current user's id and the remote id; any other chat
     * yields its member ids.
     */
    protected Pair<Collection<Long>, Boolean> getInterflowMemberPair() {
        if (this.uiParam == null || this.uiParam.conversationId <= 0) {
            return new Pair<>(new HashSet<Long>(), false);
        }

        ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.obtainByLocalId(this.uiParam.conversationId));
        Collection<Long> selectedVids = new HashSet<>();
        boolean isNewStateConversationItem = false;
        if (conversationItem != null) {
            if (isNewStateConversationItem = conversationItem.isSingleChat()) {
                selectedVids.add(MK.service(IAccount.class).getCurrentVid());
                selectedVids.add(conversationItem.getRemoteId());
            } else {
                selectedVids.addAll(conversationItem.getMemberIds());
            }

        }
        return new Pair<>(selectedVids, isNewStateConversationItem);
    }

    /**
     * Null when the host is not a GroupChatSelectActivity; the check helpers and collectUserIds
     * receive this value as it is.
     */
    private Collection<ContactListItem> getSelectedItems() {
        if (getActivity() instanceof GroupChatSelectActivity) {
            GroupChatSelectActivity activity = (GroupChatSelectActivity) getActivity();
            return activity.getSelectedList();
        }
        return null;
    }

    /**
     * False when uiParam is null or the conversation is not found.
     */
    protected boolean hasWechatMember() {
        boolean result = false;
        if (uiParam != null) {
            ConversationItem item = IConversation.get().getConversationItem(uiParam.conversationId);
            result = item != null && item.hasWechatMember();
        }
        return result;
    }

    /**
     * True as soon as one item's user is an inner customer-service user; items without a contact
     * or user are skipped.
     */
    protected static boolean hasInnerCustomerServer(Collection<ContactListItem> items) {
        for (ContactListItem l : ResourceUtil.emptyIfNull(items)) {
            if (l.getContactItem() == null) {
                continue;
            }

            User user = l.getContactItem().getUser();
            if (user != null && user.isInnerCustomerServer()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as above, looking for an outside friend.
     */
    protected static boolean hasOutFriend(Collection<ContactListItem> items) {
        for (ContactListItem l : ResourceUtil.emptyIfNull(items)) {
            if (l.getContactItem() == null) {
                continue;
            }

            User user = l.getContactItem().getUser();
            if (user != null && user.isOutFriend()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the two scans above, this one also skips null entries.
     */
    protected static boolean hasWeixinXidUser(Collection<ContactListItem> items) {
        for (ContactListItem l : ResourceUtil.emptyIfNull(items)) {
            if (l == null || l.getContactItem() == null) {
                continue;
            }

            User user = l.getContactItem().getUser();
            if (user != null && user.isWeixinXidUser()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only contact items of type 1 contribute, keyed by item id, and duplicates collapse. A null
     * collection yields an empty set.
     */
    public static Set<Long> collectUserIds(Collection<ContactListItem> items) {
        Set<Long> userIds = new HashSet<>();
        if (items != null) {
            for (ContactListItem item : items) {
                if (item.getContactItem() != null && 1 == item.getContactItem().getType()) {
                    userIds.add(item.getItemId());
                }
            }
        }

        return userIds;
    }

    /**
     * Posted on mHandler by onTouchUp to hide the hint once the finger leaves the index bar.
     */
    final class HideIndexHintTask implements Runnable {
        public void run() {
            hideIndexHint();
        }
    }

    /**
     * A touch down cancels any pending hide, so the hint stays while sliding. A touch up removes
     * any earlier hide and schedules one 200 ms later, so only one is ever pending.
     */
    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
        public void onIndexSelected(int position, String section) {
            // The % section scrolls and sets the hint text without making the hint visible.
            if ("%".equals(section)) {
                setIndexHint("%");
            } else {
                showIndexHint();
                setIndexHint(section);
            }
        }

        public void onTouchDown() {
            mHandler.removeCallbacks(hideHintTask);
        }

        public void onTouchUp() {
            mHandler.removeCallbacks(hideHintTask);
            mHandler.postDelayed(hideHintTask, 200L);
        }
    };

    /**
     * The list scrolls to the adapter's position for the section even when the hint view is
     * missing.
     */
    protected void setIndexHint(String section) {
        if (indexHintView != null) {
            this.indexHintView.setText(section);
        }

        int position = adapter.getPositionForIndex(section);
        listView.setSelection(position);
    }

    /**
     * The hint only appears while the index bar itself is visible.
     */
    protected void showIndexHint() {
        if (indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (indexHintView != null) {
            indexHintView.setVisibility(View.VISIBLE);
        }
    }
}
