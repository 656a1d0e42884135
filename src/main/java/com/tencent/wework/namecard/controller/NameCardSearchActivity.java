/*
 * Runs the business-card search screen. Text typed in the top bar becomes a trimmed keyword,
 * performSearch hands it to the NameCardManager singleton, and searchCallback turns the returned
 * card lists into adapter items. Results are built either as one flat list or as grouped sections,
 * depending on isGroupedSearch. Each build ends by giving searchResults to the adapter and calling
 * updateView, which chooses between the tag cloud, the empty view and the list. In tag search
 * mode, set by the launching Intent's boolean extra, onCreate loads tag names once and shows them
 * as clickable chips while no keyword is entered.
 */
package com.tencent.wework.namecard.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;

import com.tencent.qmui.widget.QMUIFloatLayout;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.TimeTag;
import com.tencent.wework.namecard.model.NameCardManager;
import com.tencent.wework.namecard.view.NameCardTagView;
import com.tencent.wework.namecard.view.WwRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BaseListAdapter.ItemClickListener;
import unnamed.BaseListAdapter.ListItem;
import unnamed.Logger;
import unnamed.NameCardDetailParams;
import unnamed.NameCardSearchAdapter;
import unnamed.NameCardSearchAdapter.HeaderItem;
import unnamed.NameCardSearchAdapter.NameCardItem;
import unnamed.NameCardTextUtil;
import unnamed.StringUtil;

/**
 * Acts as its own listener for tag chip clicks, top bar buttons and adapter item clicks, so those
 * entry points are the methods below rather than separate objects.
 */
public class NameCardSearchActivity extends SuperActivity implements OnClickListener, OnTopBarButtonClickListener, ItemClickListener {
    /**
     * Chooses between grouped and flat result building each time searchCallback fires.
     */
    private boolean isGroupedSearch = false;
    /**
     * Receives the two card lists for a keyword; a null list counts as zero cards in the log, and
     * each builder checks for null itself.
     */
    private NameCardManager.SearchResultCallback searchCallback = new NameCardManager.SearchResultCallback() {
        @Override
        public void onSearchResult(int error, List<BusinessCard> exactRetainedCards, List<BusinessCard> exactAddedCards) {
            int exactRetainedCardCount;
            int exactAddedCardCount = 0;
            if (exactRetainedCards == null) {
                exactRetainedCardCount = 0;
            } else {
                exactRetainedCardCount = exactRetainedCards.size();
            }
            if (exactAddedCards != null) {
                exactAddedCardCount = exactAddedCards.size();
            }
            Object[] logArgs = new Object[4];
            logArgs[0] = "mSearchNameCardCallback";
            logArgs[1] = Integer.valueOf(error);
            logArgs[2] = Integer.valueOf(exactRetainedCardCount);
            logArgs[3] = Integer.valueOf(exactAddedCardCount);
            Logger.d("NameCardSearchActivity", logArgs);
            // A nonzero error leaves the adapter and views untouched, so the previous results stay
            // on screen.
            if (error != 0) {
                return;
            }
            if (NameCardSearchActivity.this.isGroupedSearch) {
                NameCardSearchActivity.this.buildGroupedResults(exactRetainedCards, exactAddedCards);
            } else {
                NameCardSearchActivity.this.buildFlatResults(exactRetainedCards, exactAddedCards);
            }
        }
    };
    /**
     * Created in initUI; performSearch and every builder dereference it, so initUI must run before
     * any search.
     */
    private NameCardSearchAdapter adapter = null;
    private LinearLayoutManager mLayoutManager = null;
    private ScrollListener scrollListener = new ScrollListener();
    private SearchState state = new SearchState();
    private ViewHolder views = new ViewHolder();

    /**
     * Registered on the list in initUI; onScrolled is empty, so scrolling changes no state and
     * loads nothing.
     */
    class ScrollListener extends OnScrollListener {
        private ScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * Shared mutable state. cardItems holds retained cards as header/card pairs, groupedItems maps
     * a group key to its header-first item list, groupExpanded flags groups that grew past five
     * cards, and searchResults is what the adapter shows. tagNames is set only by initData.
     */
    static final class SearchState {
        List<ListItem> cardItems = null;
        HashMap<String, List<ListItem>> groupedItems = null;
        HashMap<String, Boolean> groupExpanded = null;
        String keyword = null;
        List<ListItem> searchResults = null;
        List<String> tagNames;
        boolean tagSearchMode = false;
        private SearchState() {
        }
    }

    static final class ViewHolder {
        View contentView;
        View emptyView;
        View hintView;
        QMUIFloatLayout tagLayout;
        ScrollView tagScrollView;
        TopBarView topBarView;
        WwRecyclerView recyclerView;
        private ViewHolder() {
        }
    }

    /**
     * Rebuilds searchResults from scratch: all retained items first, then each group's items in
     * HashMap key order, which need not follow the order the groups arrived in. Needs cardItems,
     * groupedItems and groupExpanded to be non-null, as buildGroupedResults leaves them.
     */
    private void rebuildDisplayList() {
        this.state.searchResults = new ArrayList();
        this.state.searchResults.addAll(this.state.cardItems);
        for (String key : this.state.groupedItems.keySet()) {
            List<ListItem> childItems = this.state.groupedItems.get(key);
            if (childItems != null) {
                // Flagged groups with more than five entries only show their first five
                if (this.state.groupExpanded.containsKey(key) && this.state.groupExpanded.get(key).booleanValue() && childItems.size() > 5) {
                    ListItem groupHeader = childItems.get(0);
                    if (groupHeader instanceof HeaderItem) {
                        ((HeaderItem) groupHeader).expanded = true;
                    }
                    // subList(0, 5) includes the header at index 0, so a flagged group with six
                    // cards shows its header plus the first four cards; the header's expanded flag
                    // marks it as cut short.
                    this.state.searchResults.addAll(childItems.subList(0, 5));
                } else {
                    this.state.searchResults.addAll(childItems);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's default is the field's current value, false, so an Intent without the extra
        // opens plain search.
        if (getIntent() != null) {
            this.state.tagSearchMode = getIntent().getBooleanExtra("name_card_type", this.state.tagSearchMode);
        }
        initUI();
        // Tag data and chips are loaded only in tag search mode; otherwise tagNames stays null,
        // which updateView tolerates because it checks tagSearchMode first.
        if (this.state.tagSearchMode) {
            initData();
            addTagViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the current keyword on every resume, so results reflect changes made in screens
        // opened from here; with no keyword it only resets the views.
        performSearch();
    }

    @Override
    public void finish() {
        super.finish();
        ResourceUtil.onActivityFinish(this);
    }

    @Override
    public void onClick(View v) {
        // Only chips from addTagViews register this listener, so the cast holds; the chip's text
        // is passed to NameCardStackActivity.
        ResourceUtil.startActivitySafely(this, NameCardStackActivity.createIntent(this, ((NameCardTagView) v).getContent(), 2));
    }

    private void addTagViews() {
        for (int i = 0; i < this.state.tagNames.size(); i++) {
            NameCardTagView tagView = new NameCardTagView(this);
            tagView.setContent(this.state.tagNames.get(i));
            tagView.setSelected(false);
            tagView.setOnClickListener(this);
            // The view tag records the chip's index in tagNames.
            tagView.setTag(Integer.valueOf(i));
            this.views.tagLayout.addView(tagView);
        }
    }

    private void initData() {
        this.state.tagNames = new ArrayList();
        // A null tag list leaves tagNames empty, and updateView then keeps the tag cloud hidden.
        ArrayList<TimeTag> tags = NameCardManager.getInstance().GetSearchTagList();
        if (tags != null) {
            for (TimeTag tag : tags) {
                this.state.tagNames.add(StringUtil.toText(tag.tag));
            }
        }
    }

    private void initUI() {
        setContentView(2131493176);
        this.views.topBarView = (TopBarView) findViewById(2131304652);
        this.views.topBarView.setButton(1, 2131236417, 0);
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.topBarView.setSearchMode(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Every edit trims the text and searches again, so text made only of spaces counts
                // as an empty keyword.
                NameCardSearchActivity.this.state.keyword = s.toString().trim();
                NameCardSearchActivity.this.performSearch();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.views.recyclerView = (WwRecyclerView) findViewById(2131303394);
        this.views.recyclerView.addOnScrollListener(this.scrollListener);
        this.mLayoutManager = new LinearLayoutManager(this);
        this.views.recyclerView.setLayoutManager(this.mLayoutManager);
        this.adapter = new NameCardSearchAdapter();
        this.adapter.setItemClickListener(this);
        this.views.recyclerView.setAdapter(this.adapter);
        this.views.emptyView = findViewById(2131299151);
        this.views.contentView = findViewById(2131301052);
        this.views.tagScrollView = (ScrollView) findViewById(2131304280);
        this.views.hintView = findViewById(2131304281);
        this.views.tagLayout = (QMUIFloatLayout) findViewById(2131299813);
    }

    /**
     * isExact is stored under the extra that onCreate reads into tagSearchMode.
     */
    public static Intent newIntent(Context context, boolean isExact) {
        Intent intent = new Intent(context, NameCardSearchActivity.class);
        intent.putExtra("name_card_type", isExact);
        return intent;
    }

    /**
     * An empty or null keyword never reaches the manager: results are cleared to null and the
     * views updated at once. Otherwise display happens later, in searchCallback.
     */
    private void performSearch() {
        if (StringUtil.isEmpty(this.state.keyword)) {
            this.state.searchResults = null;
            this.adapter.setData(this.state.searchResults);
            this.adapter.notifyDataSetChanged();
            updateView();
            return;
        }
        NameCardManager.getInstance().searchNameCards(this.state.keyword, this.state.tagSearchMode, this.searchCallback);
    }

    private void updateView() {
        // The tag cloud shows only with no keyword, tag mode on and at least one tag name; this
        // operand order keeps tagNames from being read while it is null outside tag mode.
        if (StringUtil.isEmpty(this.state.keyword) && this.state.tagSearchMode && this.state.tagNames.size() > 0) {
            this.views.tagScrollView.setVisibility(View.VISIBLE);
            this.views.emptyView.setVisibility(View.GONE);
            this.views.recyclerView.setVisibility(View.GONE);
        } else if (this.state.searchResults == null || this.state.searchResults.size() == 0) {
            // With no results, the empty view appears only when a keyword was searched, so a blank
            // search box shows neither list nor empty message.
            int i;
            View view = this.views.emptyView;
            if (StringUtil.isEmpty(this.state.keyword)) {
                i = View.GONE;
            } else {
                i = View.VISIBLE;
            }
            view.setVisibility(i);
            this.views.recyclerView.setVisibility(View.GONE);
            this.views.tagScrollView.setVisibility(View.GONE);
        } else {
            this.views.emptyView.setVisibility(View.GONE);
            this.views.recyclerView.setVisibility(View.VISIBLE);
            this.views.tagScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces all grouped state: each retained card gets its own header, added cards are grouped
     * by key, then the display list is rebuilt and the views refreshed.
     */
    private void buildGroupedResults(List<BusinessCard> exactRetainedCards, List<BusinessCard> exactAddedCards) {
        this.state.cardItems = new ArrayList();
        this.state.groupedItems = new HashMap();
        this.state.groupExpanded = new HashMap();
        if (exactRetainedCards != null) {
            int size = exactRetainedCards.size();
            for (int i = 0; i < size; i++) {
                BusinessCard nc = exactRetainedCards.get(i);
                String group = NameCardTextUtil.getGroupKey(nc);
                if (StringUtil.isEmpty(group)) {
                    // Retained cards without a group key use a resource string as their header
                    // title.
                    group = ResourceUtil.getString(2131830490);
                }
                // A header is added before every retained card, even when neighbouring cards share
                // the group key.
                this.state.cardItems.add(new HeaderItem(group, false));
                this.state.cardItems.add(new NameCardItem(nc));
            }
        }
        if (exactAddedCards != null) {
            // Starts from an empty key, so the first card with a non-empty key opens a new group.
            String currentGroup = "";
            int count = 0;
            List<ListItem> childItems = new ArrayList();
            // Consecutive cards with the same group key form one group under a header
            for (BusinessCard nc : exactAddedCards) {
                String groupKey = NameCardTextUtil.getGroupKey(nc);
                // Keys A, A, B give groupedItems entries A to [header A, a1, a2] and B to [header
                // B, b1]; each group is stored when the next key differs, and the last one after
                // the loop.
                if (!groupKey.equals(currentGroup)) {
                    if (childItems != null) {
                        this.state.groupedItems.put(currentGroup, childItems);
                    }
                    currentGroup = groupKey;
                    childItems = new ArrayList();
                    childItems.add(0, new HeaderItem(groupKey, false));
                    count = 0;
                    this.state.groupExpanded.put(groupKey, Boolean.valueOf(false));
                }
                childItems.add(new NameCardItem(nc));
                count++;
                // count tracks cards only, not the header, so the sixth card of a group flags it;
                // that group then holds seven items.
                if (count > 5) {
                    this.state.groupExpanded.put(groupKey, Boolean.valueOf(true));
                }
            }
            this.state.groupedItems.put(currentGroup, childItems);
        }
        rebuildDisplayList();
        this.adapter.setData(this.state.searchResults);
        this.adapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * Builds one flat list: retained cards in order, then added cards that no retained card
     * equals. For retained [x, y] and added [y, z], the list is x, y, z.
     */
    private void buildFlatResults(List<BusinessCard> exactRetainedCards, List<BusinessCard> exactAddedCards) {
        // Added cards that are not already among the retained cards
        List<BusinessCard> tempList = new ArrayList();
        // When either list is null, tempList stays empty, so added cards are listed only when the
        // retained list is non-null as well.
        if (!(exactRetainedCards == null || exactAddedCards == null)) {
            int ncc = exactAddedCards.size();
            for (int j = 0; j < ncc; j++) {
                boolean fFind = false;
                int count = exactRetainedCards.size();
                int i = 0;
                while (i < count) {
                    // A linear scan with BusinessCard.equals, costing retained size times added
                    // size comparisons.
                    if (exactAddedCards.get(j).equals((BusinessCard) exactRetainedCards.get(i))) {
                        fFind = true;
                        break;
                    }
                    i++;
                }
                if (!fFind) {
                    tempList.add(exactAddedCards.get(j));
                }
            }
        }
        this.state.searchResults = new ArrayList();
        if (exactRetainedCards != null) {
            for (BusinessCard nc : exactRetainedCards) {
                this.state.searchResults.add(new NameCardItem(nc));
            }
        }
        if (exactAddedCards != null) {
            for (BusinessCard nc : tempList) {
                this.state.searchResults.add(new NameCardItem(nc));
            }
        }
        this.adapter.setData(this.state.searchResults);
        this.adapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * media 0 opens the detail screen for a card item; media 1 on the header view with that id
     * restores a cut-short group to its full list.
     */
    public void onItemClick(int position, int media, View view, View subView, ListItem changeTagItem) {
        switch (media) {
            case 0:
                if (changeTagItem instanceof NameCardItem) {
                    NameCardDetailParams params = new NameCardDetailParams();
                    params.cardId = ((NameCardItem) changeTagItem).getCardId();
                    // Carries the current search mode into the detail parameters.
                    params.tagSearchMode = this.state.tagSearchMode;
                    startActivity(NameCardDetailActivity.createIntent(this, params));
                    return;
                }
                return;
            case 1:
                if ((changeTagItem instanceof HeaderItem) && view.getId() == 2131300199) {
                    HeaderItem headerItem = (HeaderItem) changeTagItem;
                    String groupId = headerItem.title;
                    Logger.d("NameCardSearchActivity", "onItemClick NameCardSearchHeaderItem", groupId);
                    // Group keys are the header titles set in buildGroupedResults; a header whose
                    // title is not a key does nothing.
                    if (this.state.groupedItems != null && this.state.groupedItems.containsKey(groupId)) {
                        List<ListItem> childItems = this.state.groupedItems.get(groupId);
                        if (childItems != null && childItems.size() > 0) {
                            ListItem child = childItems.get(0);
                            if (child instanceof HeaderItem) {
                                ((HeaderItem) child).expanded = false;
                                // Clearing the flag makes rebuildDisplayList add every item of the
                                // group instead of the first five.
                                this.state.groupExpanded.put(groupId, Boolean.valueOf(false));
                            }
                        }
                        rebuildDisplayList();
                        this.adapter.setData(this.state.searchResults);
                        this.adapter.notifyDataSetChanged();
                        updateView();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only button type 1 is handled, closing the screen through finish.
     */
    public void onTopBarViewButtonClicked(View v, int type) {
        switch (type) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }
}
