/*
 * Builds the category menu of a conversation's message search as a three-column grid of tappable
 * text entries. Each entry either starts another activity (member picker, date picker,
 * conversation file list) or attaches a sibling search fragment from the hosting
 * ClassifiedSearchActivity into the shared container. The static Helper holds the entry points
 * other code calls: creating the fragment with its parameters, deciding whether the room-functions
 * entry appears, building file-list intents and checking document search. initData adds entries in
 * a fixed order with a running position that addMenuItem uses to hide dividers. Typing attaches
 * the all-results fragment, and onResume clears the stored key so that step can run again.
 */
package com.tencent.wework.msg.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.PendingMethod;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.search.date.SelectDateUI;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewHolder;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.SelectResultCallback;

@Keep
public class SearchCatagoryFragment extends SearchFragment {
    private static final String TAG = "SearchCatagoryFragment";
    /**
     * Single shared Helper, built through the synthetic constructor with a null marker.
     */
    public static final Helper helper = new Helper(null);
    private HashMap _$_findViewCache;

    /**
     * Read once per instance from the base class companion and returned unchanged by
     * getSearchType.
     */
    private final int searchType = SearchFragment.Companion.getTYPE_CATEGORY();

    @Keep
    public static final class Helper {
        private Helper() {

        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor so the
         * outer class can create the shared instance.
         */
        public /* synthetic */ Helper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Throws when param is null; otherwise the fragment carries the given parameters from
         * creation.
         */
        public final SearchCatagoryFragment newInstance(ClassifiedSearchActivity.Param param) {
            Intrinsics.checkNotNullParameter(param, "params");
            SearchCatagoryFragment instance = new SearchCatagoryFragment();
            instance.setSearchParam(param);
            return instance;
        }

        /**
         * Decides whether the room-functions entry is shown: true only when none of the checked
         * conversation kinds applies.
         */
        public final boolean isCatagoryAvailable(long convId) {
            boolean isSingle = ConversationManager.getInstance().isSingleConversation(convId) /* 单聊 */;
            boolean isDiCju = ConversationManager.getInstance().isRestrictedConversation(convId);
            boolean isFileHelper = ConversationManager.getInstance().isFileAssistantConversation(convId) /* 文件传输助手 */;
            // result is not used
            ConversationManager.getInstance().refreshConversation(convId);
            boolean isNSHFZ = ConversationManager.getInstance().isSharedGroupConversation(convId);
            boolean isWBLHFZ = !isNSHFZ && ConversationManager.getInstance().isSharedExternalConversation(convId);
            boolean isGroup = isNSHFZ || isWBLHFZ;

            boolean isCustomerService = false;
            ConversationItem item = ConversationManager.getInstance().getConversation(convId);
            if (item != null) {
                // Any one of these five item flags marks the conversation as a customer-service
                // kind and hides the entry.
                isCustomerService = item.isServiceConversation() || item.isExternal() || item.isEnterprise() ||
                        item.isExternalCustomerService() || item.isInnerCustomerService();
                if (!item.isDismissed()) {
                    // result is not used
                    item.isCustomerChat();
                }
            }
            // Example: a single chat gives isSingle true, so the result is false; a conversation
            // matching none of the checks gives true.
            return isSingle || isCustomerService || isGroup || isDiCju || isFileHelper ? false : true;
        }

        /** Opens the search screen for the messages of conversation convId. */
        public final void openConversationSearch(Context context, long convId) {
            ClassifiedSearchActivity.Param param = new ClassifiedSearchActivity.Param();
            param.setConvId(convId);
            context.startActivity(ClassifiedSearchActivity.Companion.createIntent(context, param));
        }

        public final void startAllFilePage(Context context, long convId) {
            Intrinsics.checkNotNullParameter(context, "context");
            ConversationItem item = ConversationManager.getInstance().getConversation(convId);
            // An id with no known conversation is logged and ignored, so no activity starts.
            if (item == null) {
                Logger.log(SearchCatagoryFragment.TAG, "goAllFilePage(), invliad conversationId! ", Long.valueOf(convId));
                return;
            }
            // Type 1 selects the same title string as the file menu entry in initData.
            context.startActivity(obtainFileListIntent(context, item.getRemoteId(), item.getLocalId(), 1));
        }

        public final Intent obtainFileListIntent(Context context, long remoeId, long localId, int type) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Type 0 and type 1 pick their own titles; any other type passes an empty title.
            String title = "";
            switch (type) {
                case 0:
                    title = ResourceUtil.getString(2131823870);
                    break;
                case 1:
                    title = ResourceUtil.getString(2131830410);
                    break;
            }

            Intent intentNew = ICollectionFile$_CC.get().obtainIntent_CommonFileList(
                    context, Long.valueOf(remoeId), Long.valueOf(localId), true, type, title);

            // Throws if the file-list service returned no intent, so callers always receive a
            // non-null Intent.
            Intrinsics.checkNotNullExpressionValue(intentNew, "intentNew");
            return intentNew;
        }

        /** The group tools are searched in groups. */
        public final boolean isGroupToolSupported(long convId) {
            return ConversationManager.getInstance().isGroupConversation(convId);
        }

        public final boolean isDocumentSearchAvailable(ConversationItem item) {
            IAccount account = MK.service(IAccount.class);
            Intrinsics.checkNotNullExpressionValue(account, "MK.service(IAccount::class.java)");
            User loginUser = account.getLoginUser();
            // Returns false when the logged-in user is an inner customer server, the item is null,
            // the item disables documents, the document setting is off, or documents are not
            // supported; true otherwise.
            if ((loginUser != null && loginUser.isInnerCustomerServer()) || item == null
                    || item.isDocumentDisabled() || !ISetting$_CC.get().isDocumentEnable()
                    || !ConversationManager.isDocumentSupported()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Static bridge so the anonymous Runnable in initData can reach the private openAllFilePage.
     */
    public static final void openFilePage(SearchCatagoryFragment $this, long convId) {
        $this.openAllFilePage(convId);
    }

    /**
     * itemPosition is the entry's index in the final list; the bind code compares it with the grid
     * width and the adapter size.
     */
    private final void addMenuItem(final List<ListItem<Object>> list, final CharSequence itemText, final Runnable itemClickAction, final int itemPosition) {
        list.add(new ListItem<Object>() {
            @Override
            public int getViewType() {
                // The view type is the item's own hashCode, and onCreateViewHolder hands it to the
                // new ViewHolder.
                return this.hashCode();
            }

            @Override
            public void onBindData(ViewHolder viewHolder, ListItem<?> preItem, ListItem<?> item, ListItem<?> nextItem) {
                View rootView = viewHolder != null ? viewHolder.itemView : null;
                TextView menuItem = rootView != null ? (TextView) rootView.findViewById(2131304342) : null;
                View dividerView = viewHolder != null && viewHolder.itemView != null ? viewHolder.itemView.findViewById(2131300954) : null;

                // Hides the divider on the third column and on the last item. Example with 7
                // entries: positions 2 and 5 hide by the column rule, position 6 as last; the
                // others show it.
                if (((itemPosition + 1) % 3 == 0) || itemPosition == SearchCatagoryFragment.this.getMAdapter().getItemCount() - 1) {
                    if (dividerView != null) {
                        dividerView.setVisibility(View.GONE);
                    }
                } else {
                    if (dividerView != null) {
                        dividerView.setVisibility(View.VISIBLE);
                    }
                }

                if (menuItem != null) {
                    // Set on every bind, replacing the listener left from the previous binding of
                    // this view.
                    menuItem.setOnClickListener(v -> {
                        if (itemClickAction != null) {
                            itemClickAction.run();
                        }
                    });
                }
                if (menuItem != null) {
                    menuItem.setText(itemText);
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131495258, parent, false), viewType);
            }
        });
    }

    private final void openAllFilePage(long convId) {
        Helper helper = SearchCatagoryFragment.helper;
        Context context = SearchCatagoryFragment.this.getActivity();
        // Throws NullPointerException when the fragment has no activity, so it must be attached
        // before this runs.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(context, "activity!!");
        helper.startAllFilePage(context, convId);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The cache may never have been created, hence the null check.
        HashMap map = this._$_findViewCache;
        if(map != null) {
            map.clear();
        }
    }

    @Override
    protected void initData() {
        List<ListItem<Object>> menuItems = new ArrayList<>();
        // Incremented after each added entry, so positions stay contiguous even when the optional
        // group and room entries are skipped.
        int position = 0;

        // 群搜索才有选择群成员
        if (getSearchParam().isGroup()) {
            addMenuItem(menuItems, ResourceUtil.getString(2131828011), new Runnable() {
                @Override
                public final void run() {
                    SS.e(79503255, "click_search_chat_log_by_group_member", 1);
                    openGroupMemberSelect(new SelectFactoryConstant.SelectCallback() {
                        @Override
                        public boolean onSelectResult(Activity activity, boolean firstFlag, boolean secondFlag, IContactItem[] selectedItems) {
                            // Only the first selected contact is used; an empty or null selection
                            // starts nothing and returns false.
                            if (selectedItems != null && selectedItems.length > 0) {
                                SearchUserActivity.Param mParam = new SearchUserActivity.Param();
                                mParam.setConvId(getSearchParam().getConvId());
                                // Passes whether the search is a group search on to the user
                                // search screen.
                                mParam.setFlag(getSearchParam().isGroup());
                                mParam.setUser(selectedItems[0].getUser());
                                SS.e(79503255, "click_search_chat_log_group_member", 1);
                                SearchCatagoryFragment.this.startActivity(SearchUserActivity.Companion.createIntent(getSearchActivity(), mParam));

                                return true;
                            }

                            return false;
                        }
                    });
                }
            }, position++);
        }

        addMenuItem(menuItems, ResourceUtil.getString(2131830405), new Runnable() {
            @Override
            public final void run() {
                SS.e(79503255, "click_search_chat_log_by_calendar", 1);
                ClassifiedSearchActivity searchActivity = getSearchActivity();
                long convId = getSearchParam().getConvId();
                PendingMethod itemClickCallback = new PendingMethod() {
                    @Override
                    public void call(Object... args) {
                        Intrinsics.checkNotNullParameter(args, "args");
                    }
                };
                SelectDateUI.start(searchActivity, convId, itemClickCallback);
            }
        }, position++);

        addMenuItem(menuItems, ResourceUtil.getString(2131830410), new Runnable() {
            @Override
            public final void run() {
                SS.e(79503255, "click_search_photo_doc", 1);
                // Goes through the static bridge to open the file list of this conversation.
                openFilePage(SearchCatagoryFragment.this, getSearchParam().getConvId());
            }
        }, position++);

        addMenuItem(menuItems, ResourceUtil.getString(2131830407), new Runnable() {
            @Override
            public final void run() {
                SS.e(79503255, "click_search_photo_doc", 1);
                SearchFragment target = getSearchActivity().getFragment(SearchFragment.Companion.getTYPE_FILE());
                try {
                    // A null target makes throwNpe throw, which the catch below swallows, so the
                    // tap does nothing; an already added fragment is left as it is.
                    Boolean isAdded = target != null ? target.isAdded() : null;

                    if (isAdded == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!isAdded) {
                        addFragment((Fragment) target, 2131298133);
                    }
                } catch (Throwable ignored) {
                    // failures while showing the page are ignored
                }
            }
        }, position++);

        addMenuItem(menuItems, ResourceUtil.getString(2131830411), new Runnable() {
            @Override
            public final void run() {
                SS.e(79503255, "click_search_by_link", 1);
                // Same attach pattern as the file entry, for the link search fragment.
                SearchFragment target = getSearchActivity().getFragment(SearchFragment.Companion.getTYPE_LINK());
                try {
                    Boolean isAdded = target != null ? target.isAdded() : null;

                    if (isAdded == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!isAdded) {
                        addFragment((Fragment) target, 2131298133);
                    }
                } catch (Throwable ignored) {
                    // failures while showing the page are ignored
                }
            }
        }, position++);

        addMenuItem(menuItems, ResourceUtil.getString(2131830418), new Runnable() {
            @Override
            public final void run() {
                SS.e(79503255, "click_search_by_minipro", 1);
                // Same attach pattern, for the mini-program search fragment.
                SearchFragment target = getSearchActivity().getFragment(SearchFragment.Companion.getTYPE_WX_APP());
                try {
                    Boolean isAdded = target != null ? target.isAdded() : null;

                    if (isAdded == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!isAdded) {
                        addFragment((Fragment) target, 2131298133);
                    }
                } catch (Throwable ignored) {
                    // failures while showing the page are ignored
                }
            }
        }, position++);

        // Entry shown only when Helper.isCatagoryAvailable passes for this conversation.
        if (helper.isCatagoryAvailable(getSearchParam().getConvId())) {
            addMenuItem(menuItems, ResourceUtil.getString(2131830415), new Runnable() {
                @Override
                public final void run() {
                    SearchFragment target = getSearchActivity().getFragment(SearchFragment.Companion.getTYPE_ROOM_FUNCTIONS());
                    try {
                        Boolean isAdded = target != null ? target.isAdded() : null;

                        if (isAdded == null) {
                            Intrinsics.throwNpe();
                        }
                        if (!isAdded) {
                            addFragment((Fragment) target, 2131298133);
                        }
                    } catch (Throwable ignored) {
                        // failures while showing the page are ignored
                    }
                }
            }, position++);
        }

        // Hands the whole list to the base class at once, after every position has been fixed.
        updateItems(menuItems);
    }

    @Override
    protected int getLayoutId() {
        return 2131495259;
    }

    public final void openGroupMemberSelect(SelectResultCallback pendingCallback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        // With multiSelect false, at most one member is returned despite the high count limit.
        params.maxSelectCount = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal();
        params.multiSelect = false;
        params.supportSearch = false;
        params.showAllSelectBtn = false;
        params.showFrameworkFolder = false;
        params.needOutFriendFolder = false;
        params.showRecentContact = false;
        params.closeAfterSelect = true;
        params.showGroupConvFolder = false;
        params.showCreateNewConversationItem = false;
        params.title = ResourceUtil.getString(2131830414);
        params.conversationId = getSearchParam().getConvId();

        if (pendingCallback != null) {
            // A null callback leaves the params' default onSelectResult in place.
            params.onSelectResult = pendingCallback;
        }

        Intent intent = ISelectFactory$_CC.get().obtainIntent((Context) getSearchActivity(), params);

        Context context = getSearchActivity();
        IContact contact = IContact$_CC.get();
        Intrinsics.checkNotNullExpressionValue(contact, "IContact.get()");
        Class<?> groupSearchActivity = contact.getGroupCategorySearchActivity();
        // Replaces the target class of the factory intent, so the built params are delivered to
        // the contact module's group category search activity.
        intent.setClass(context, groupSearchActivity);

        ClassifiedSearchActivity chcusSearchActivity = getSearchActivity();
        // No activity means nothing is started.
        if (chcusSearchActivity != null) {
            chcusSearchActivity.startActivity(intent);
        }
    }

    @Override
    public int getSearchType() {
        return searchType;
    }

    @Override
    public void onSearch(String keyWord) {
        // Switches to the all-results page only on the first non-empty keyword after the key was
        // empty. Later keystrokes just update the stored key.
        if (!TextUtils.isEmpty(keyWord) && TextUtils.isEmpty(getMSearchKey())) {
            SearchFragment target = getSearchActivity().getFragment(SearchFragment.Companion.getTYPE_ALL());
            try {
                // As with the menu entries, a missing target or a failure while attaching is
                // swallowed.
                Boolean isAdded = target != null ? target.isAdded() : null;

                if (isAdded == null) {
                    Intrinsics.throwNpe();
                }
                if (!isAdded) {
                    addFragment((Fragment) target, 2131298133);
                }
            } catch (Throwable ignored) {
                // failures while showing the page are ignored
            }
        }

        // Normalised so the stored key is never null; the check above still saw the previous key.
        if (keyWord == null) {
            keyWord = "";
        }

        setMSearchKey(keyWord);
    }

    @Override
    protected void initListView() {
        RecyclerView listView = getListView();
        if (listView != null) {
            listView.setAdapter((RecyclerView.Adapter<?>) getMAdapter());
        }

        RecyclerView gridListView = getListView();
        if (gridListView != null) {
            RecyclerView contextView = getListView();
            Context context = (contextView != null ? contextView.getContext() : null);
            // Three spans, matching the column rule that hides dividers in addMenuItem.
            gridListView.setLayoutManager(new GridLayoutManager(context, 3));
        }

        RecyclerView decoratedListView = getListView();
        if (decoratedListView != null) {
            // Adds the fixed bottom gap under each grid cell.
            decoratedListView.addItemDecoration(new SpacingDecoration());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache so no views from the destroyed layout are kept.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the key on every resume, so the next non-empty keyword attaches the all-results
        // page again.
        setMSearchKey("");
    }
}
