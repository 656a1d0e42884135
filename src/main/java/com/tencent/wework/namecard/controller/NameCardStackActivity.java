/*
 * Shows a scrollable stack of business cards: either all of the user's cards with an
 * export-history row (from_type 1), or only the cards tagged with the intent's tag name (from_type
 * 2). NameCardManager callbacks store cards in CardStackState.cards. updateListView then turns
 * them into pinned rows, pinyin-sorted rows with an optional letter index bar, and a trailing
 * history row, and binds these to CardWallAdapter. A service observer, registered in initData and
 * removed in onDestroy, refetches the list whenever cards are added, deleted or updated. A card id
 * announced through the new_add_card_id event is held until the next list rebuild, which then
 * scrolls to that card.
 */
package com.tencent.wework.namecard.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.IOperateHistoryCardCallback;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;
import com.tencent.wework.namecard.model.NameCardManager;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BaseListAdapter.ListItem;
import unnamed.CardWallAdapter;
import unnamed.CardWallAdapter.CardItem;
import unnamed.CardWallAdapter.HistoryItem;
import unnamed.CardWallAdapter.OnItemClickListener;
import unnamed.Logger;
import unnamed.NameCardDetailParams;
import unnamed.StringUtil;
import unnamed.TpfEventListener;

public class NameCardStackActivity extends SuperActivity implements
        TopBarView.OnTopBarButtonClickListener, TpfEventListener
{
    /**
     * Data shared between callbacks: the adapter, fetched cards, built rows, index titles, and the
     * mode and tag read from the intent.
     */
    private CardStackState listState = new CardStackState();

    /**
     * Filled by bindView; refreshIndexBar and scrollToIndex check their view for null, but the
     * other view methods assume bindView has already run.
     */
    private CardStackViews views = new CardStackViews();
    /**
     * Each card change it hears triggers a fresh fetch into cardCallback.
     */
    private CardServiceObserver serviceObserver = new CardServiceObserver();

    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener()
    {
        @Override
        public void onTouchDown()
        {

        }

        @Override
        public void onTouchUp()
        {

        }

        @Override
        public void onIndexSelected(int currIndex, String currKey)
        {
            // Only the key is used; scrollToIndex asks the adapter for the row position mapped to
            // that letter.
            scrollToIndex(currKey);
        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, ListItem item) {
            Logger.d("NameCardStackActivity", "mOnItemClickerListener", position, item != null);
            if (item == null) {
                return;
            }

            if (item instanceof CardItem) {
                SS.report(78502870, "card_me_view", 1);

                // Card rows open the detail page with isOwner set, and the view is reported under
                // two keys, one before and one after the activity is started.
                NameCardDetailParams params = new NameCardDetailParams();
                params.card = ((CardItem) item).businessCard;
                params.isOwner = true;
                Intent intent = NameCardDetailActivity.createIntent(NameCardStackActivity.this, params);
                ResourceUtil.startActivity(NameCardStackActivity.this, intent);
                SS.report(78502870, "card_mobile_view", 1);

            } else if (item instanceof HistoryItem) {
                // This row exists only when updateListView appended it, which happens when
                // historyCount is positive.
                openExportHistory();
            }


        }
    };

    /**
     * Shared by the unfiltered fetch in onResume and by every observer-triggered refetch; it keeps
     * every returned card with no tag filtering and then rebuilds the list.
     */
    private ICommonBusinessCardCallback cardCallback = new ICommonBusinessCardCallback() {
        @Override
        public void onResult(int vid, BusinessCard[] cards) {
            Logger.i("NameCardStackActivity", "mGetAllNameCardCallback", vid, cards == null ? 0 : cards.length);
            hideLoading();

            // A result code of 2000 returns before any state changes, so the current rows stay on
            // screen; the loading dialog has already been dismissed above.
            if (vid == 2000) {
                return;
            }

            List<BusinessCard> cardList;
            // Copying into a fresh list turns a null array into an empty list, which
            // updateListView shows as the empty view.
            cardList = new ArrayList<BusinessCard>();
            if (cards != null) {
                for (BusinessCard card : cards) {
                    cardList.add(card);
                }
            }
            listState.cards = cardList;
            updateListView();
        }
    };

    /**
     * Sorts the list in place with the pinyin comparator and returns that same list; a null or
     * empty input returns a new empty list instead. For 20 or more rows outside search mode, it
     * also stamps each row's indexTitle and pushes new titles to the index bar. The only caller
     * here passes false.
     */
    private List<CardItem> buildSortedCards(List<CardItem> list, boolean isSearchResult) {
        List<CardItem> result = new ArrayList<CardItem>();
        if (list == null || list.size() == 0) {
            return result;
        }

        Collections.sort(list, new NameCardWallListFragment.PinyinComparator());

        // the index bar is only shown for longer lists
        if (!isSearchResult && list.size() > 19) {
            List<String> indexTitles = new ArrayList<String>();
            // A space is never returned by indexCharOf, so the first non-null row always starts a
            // section.
            char pChar = ' ';
            for (int i = 0; i < list.size(); i++) {
                CardItem item = list.get(i);
                if (item == null) {
                    continue;
                }

                // Example: sort keys an, bo, bu give title A on the first row, B on the second and
                // null on the third, so indexTitles becomes [A, B].
                char currChar = indexCharOf(item);
                String currTitle = null;
                if (currChar != pChar) {
                    currTitle = String.valueOf(currChar);
                    pChar = currChar;
                }

                item.indexTitle = currTitle;
                if (currTitle != null) {
                    indexTitles.add(currTitle);
                }
            }

            // The array is sized first so toArray fills it in place; the titles feed both the
            // visible bar and the keys passed back to scrollToIndex.
            listState.indexTitles = new String[indexTitles.size()];
            listState.indexTitles = indexTitles.toArray(listState.indexTitles);

            refreshIndexBar();
        }

        return list;
    }

    /**
     * Returns the upper-cased first character of the row's pinyin sort key when it lies in A to Z,
     * and the full-width star otherwise. Example: zhang gives Z, while 3m, an empty key or a null
     * key gives the star, so all such rows share one section.
     */
    private char indexCharOf(CardItem item) {
        if (item == null) {
            return '＊';
        }

        String sortKey = NameCardWallListFragment.PinyinComparator.getSortKey(item);
        if (sortKey == null) {
            return '＊';
        }

        if (sortKey.length() <= 0) {
            return '＊';
        }

        char currChar = sortKey.toUpperCase().charAt(0);
        if (currChar < 'A' || currChar > 'Z') {
            return '＊';
        }

        return currChar;
    }

    private void openScanCamera() {
        // Reached from the scan top-bar button and from the empty view's button; name_card_type is
        // set to true on the returned intent before launching.
        Intent startAddCardIntent = IFileScan.get().obtainIntent_ScanRegionCameraActivity(this, 2);
        startAddCardIntent.putExtra("name_card_type", true);
        ResourceUtil.startActivity(this, startAddCardIntent);
    }

    /**
     * initData reads from_type back, treating 1 as the full card holder and 2 as a filter on
     * tagName; when the extra is absent it defaults to 1.
     */
    public static Intent createIntent(Context context, String tagName, int fromType) {
        Intent intent = new Intent(context,NameCardStackActivity.class);
        intent.putExtra("tag", tagName);
        intent.putExtra("from_type", fromType);
        return intent;
    }

    /**
     * Depends on initData having created listState.adapter; otherwise the list gets a null
     * adapter. The scroll listener only forwards to the base class.
     */
    private void setupRecyclerView() {
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        views.recyclerView.setAdapter(listState.adapter);

        views.recyclerView.setItemAnimator(new DefaultItemAnimator());
        views.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setupIndexBar() {
        views.indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        // indexTitles is still null here unless a list was already built; refreshIndexBar later
        // pushes real titles.
        views.indexTitleView.setIndexTitles(listState.indexTitles);
    }

    /**
     * With no titles the bar is hidden; otherwise it receives the latest titles and is made
     * visible.
     */
    private  void refreshIndexBar() {
        if (views.indexTitleView == null) {
            return;
        }
        if (listState.indexTitles == null || listState.indexTitles.length <= 0) {
            views.indexTitleView.setVisibility(View.GONE);
            return;
        }
        views.indexTitleView.setIndexTitles(listState.indexTitles);
        views.indexTitleView.setVisibility(View.VISIBLE);
    }

    private void openSearch() {
        Intent intent = NameCardSearchActivity.newIntent(this, true);
        ResourceUtil.startActivity(this, intent);
    }

    private void openExportHistory() {
        ResourceUtil.startActivity(this, new Intent(this, NameCardExportHistoryCardActivity.class));
    }

    private void showLoading() {
        showProgress(ResourceUtil.getString(R.string.wv_loading));
    }

    private void hideLoading() {
        dismissProgress();
    }

    private void initEmptyView() {
        // Only VIEW_BUTTON gets a click listener, which opens the scan camera. The view starts
        // hidden, and the history callback in onResume may rebuild it with a link.
        views.emptyView.setMode(EmptyViewStub.TYPE_DEFAULT);
        views.emptyView.builder()
                .setImage(EmptyViewStub.VIEW_IMAGE, R.drawable.default_qrcode)
                .setButton(EmptyViewStub.VIEW_TITLE, R.string.add_card_from_camera)
                .setButton(EmptyViewStub.VIEW_BUTTON, R.string.add_card_from_album)
                .setFlag(EmptyViewStub.VIEW_BUTTON, true)
                .setFlag(EmptyViewStub.VIEW_TITLE, true)
                .setClickListener(EmptyViewStub.VIEW_BUTTON, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openScanCamera();
                    }
                });
        views.emptyView.hide();
    }

    private void initTopBarView() {
        // These button ids match onTopBarViewButtonClicked: 1 is back, 16 is search and 8 is scan,
        // and search and scan appear only when fromType is 1. Slot 2 shows the fixed title string
        // for fromType 1 and the intent's tag name otherwise.
        views.topBar.setButton(1, R.drawable.public_nav_icon_back_normal, 0);
        if (listState.fromType == 1) {
            views.topBar.setButton(2, 0, R.string.my_card_head);
        } else {
            views.topBar.setButton(2, 0, listState.tagName);
        }
        if (listState.fromType == 1) {
            views.topBar.setButton(16, R.drawable.search_icon, 0);
            views.topBar.setButton(8, R.drawable.public_nav_icon_scan_normal, 0);
        }

        views.topBar.setOnButtonClickedListener(this);
    }

    private void scrollToIndex(String values) {
        if (views.recyclerView == null) {
            return;
        }

        // values is a key from the index bar; the adapter maps it to a row position.
        int indexPosition = listState.adapter.getIndexPosition(values);
        views.recyclerView.scrollToPosition(indexPosition);
    }

    /**
     * Rebuilds all rows from listState.cards in this order: pinned cards sorted by creation time,
     * then the rest via buildSortedCards, then one history row if historyCount is positive. Both
     * onResume callbacks call this and read shared state, so the final list is complete whichever
     * fetch finishes last.
     */
    private void updateListView() {
        // With no cards nothing is bound and only the empty view shows, even when historyCount is
        // positive.
        if (listState.cards == null || listState.cards.size() == 0) {
            views.emptyView.show();
            views.recyclerView.setVisibility(View.GONE);
            return;
        }

        views.emptyView.hide();
        views.recyclerView.setVisibility(View.VISIBLE);

        if (listState.cards == null) {
            return;
        }

        List<CardItem> cardItems = new ArrayList<CardItem>();
        List<CardItem> stickItems = new ArrayList<CardItem>();
        for (BusinessCard card : listState.cards) {
            CardItem item = new CardItem(card);
            // Rows are split by the adapter item's pinned flag before any sorting.
            if (item.isPinned()) {
                stickItems.add(new CardItem(card));
            } else {
                cardItems.add(item);
            }
        }

        listState.displayItems = new ArrayList<ListItem>();

        Collections.sort(stickItems, new NameCardWallListFragment.CreateTimeComparator());
        listState.displayItems.addAll(stickItems);

        listState.displayItems.addAll(buildSortedCards(cardItems, false));

        if (listState.historyCount > 0) {
            HistoryItem item = new HistoryItem(listState.historyCount);
            listState.displayItems.add(item);
        }

        // Binding comes before the pending-card lookup so the position refers to the rows just
        // built.
        listState.adapter.bindData(listState.displayItems);

        // A positive pendingCardId comes from onTPFEvent; it is reset to 0 afterwards so later
        // rebuilds do not scroll again.
        if (listState.pendingCardId > 0) {
            int position = listState.adapter.getPositionById(listState.pendingCardId);
            views.recyclerView.scrollToPosition(position);
            // when the new card ends up as the last visible row, scroll a bit further

            RecyclerView.LayoutManager lm = views.recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                int lastPosition = llm.findLastVisibleItemPosition();
                Logger.d("NameCardStackActivity", "scroll event", position, lastPosition);
                if (lastPosition == position) {
                    // The 250 dp offset is converted to pixels, so the extra scroll covers the
                    // same physical distance at any screen density.
                    views.recyclerView.scrollBy(0, ResourceUtil.dipToPx(250.0f));
                }
            }
            listState.pendingCardId = 0;

        }
    }


    @Override
    public void bindView() {
        // Views come from activity_cardstack, which initLayout sets as the content view.
        views.topBar = (TopBarView) findViewById(R.id.top_bar);
        views.emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
        views.recyclerView = (RecyclerView) findViewById(R.id.list_view);
        views.indexTitleView = (ContactIndexTitleView) findViewById(R.id.index_bar);

        views.contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        views.tipText = (ConfigurableTextView) findViewById(R.id.text_tip);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // Missing extras leave fromType at 1 and tagName null.
            listState.fromType = getIntent().getIntExtra("from_type", 1);
            listState.tagName = getIntent().getStringExtra("tag");
        }

        // Paired with RemoveObserver in onDestroy.
        VcardrecognizeService.getService().AddObserver(serviceObserver);
        listState.adapter = new CardWallAdapter(context);
        listState.adapter.setOnItemClickListener(itemClickListener);
        listState.adapter.setHeaderEnabled(true);
        listState.adapter.setCardStack(true);

        // Tag mode fetches once here rather than on every resume, and keeps only cards whose extra
        // info lists a holder tag equal to tagName.
        if (listState.fromType == 2) {
            NameCardManager.getInstance().GetCorpAllBusinessCards(true, new ICommonBusinessCardCallback() {
                @Override
                public void onResult(int vid, BusinessCard[] cards) {
                    Logger.i("NameCardStackActivity", "mGetAllNameCardCallback", vid, cards == null ? 0 : cards.length);
                    hideLoading();
                    if (vid == 2000) {
                        return;
                    }

                    List<BusinessCard> businessCards = new ArrayList<>();
                    if (cards != null) {
                        for (BusinessCard card :cards) {
                            WwBusinesscard.CardExtra extra = null;
                            try {
                                // extraInfo holds a serialized CardExtra protobuf; a card whose
                                // bytes fail to parse is logged and left out of the list.
                                extra = WwBusinesscard.CardExtra.parseFrom(card.requestBusinessCardInfo().extraInfo);
                                for (WwBusinesscard.TimeTag tag : extra.holderTagList) {
                                    String tagName = StringUtil.asString(tag.tag);
                                    // The break stops at the first matching tag, so each card is
                                    // added at most once.
                                    if (tagName.equals(listState.tagName)) {
                                        businessCards.add(card);
                                        break;
                                    }
                                }
                            } catch (InvalidProtocolBufferNanoException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    listState.cards = businessCards;
                    updateListView();
                }
            });
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_cardstack);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initEmptyView();

        setupRecyclerView();
        setupIndexBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in initData, then marks the card holder as read through
        // NameCardManager.
        VcardrecognizeService.getService().RemoveObserver(serviceObserver);
        NameCardManager.getInstance().MarkCardHolderRead();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only full mode refetches on every resume, so returning from the detail, search or scan
        // screens shows fresh data. Tag mode relies on its fetch in initData and on observer
        // refetches.
        if (listState.fromType == 1) {
            showLoading();
            NameCardManager.getInstance().GetCorpAllBusinessCards(true, cardCallback);
            NameCardManager.getInstance().GetHistoryCards(new IOperateHistoryCardCallback() {
                @Override
                public void onResult(int vid, int count) {
                    Logger.i("NameCardStackActivity", "GetHistoryCards  localErrorCode " + vid + " count" + count );
                    if (vid == 0) {//获取成功

                        if (count > 0)//有记录
                        {
                            // Joins three strings around the count, for example prefix, 3, unit,
                            // suffix. The link is only visible while the list is empty, because
                            // updateListView hides the empty view otherwise.
                            final String testButton = ResourceUtil.getString(R.string.vcard_history_export) + count + ResourceUtil.getString(R.string.vcard_history_count) + ResourceUtil.getString(R.string.vcard_history_check);
                            views.emptyView.setMode(EmptyViewStub.TYPE_DEFAULT);
                            views.emptyView.builder()
                                    .setImage(EmptyViewStub.VIEW_IMAGE, R.drawable.default_qrcode)
                                    .setText(EmptyViewStub.VIEW_LINK, testButton)
                                    .setFlag(EmptyViewStub.VIEW_LINK, true)
                                    .setClickListener(EmptyViewStub.VIEW_LINK, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openExportHistory();
                                        }
                                    });
                        }

                        // Stored even when zero, which leaves out the history row on the rebuild
                        // below.
                        listState.historyCount = count;
                        updateListView();
                    }
                }
            });
        }
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        // Only the id is stored; the scroll happens at the next updateListView.
        if (topic.equals("new_add_card_id")) {
            Logger.i("NameCardStackActivity", topic);
            if (data instanceof Long) {
                listState.pendingCardId = ((Long) data).longValue();
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {

        // Ids match those assigned in initTopBarView; button 2, the title, falls to default.
        switch (button) {
            case 1:
                finish();
                break;
            case 16:
                openSearch();
                break;
            case 8:{
                openScanCamera();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    /**
     * Plain holder for the views found in bindView.
     */
    static class CardStackViews {
        TopBarView topBar = null;
        EmptyViewStub emptyView;
        RecyclerView recyclerView;
        ContactIndexTitleView indexTitleView;
        RelativeLayout contentLayout;
        ConfigurableTextView tipText;
    }

    static class CardStackState {
        CardWallAdapter adapter = null;
        String[] indexTitles = null;
        List<BusinessCard> cards = new ArrayList<BusinessCard>();
        List<ListItem> displayItems = new ArrayList<ListItem>();
        boolean loadFlag = false;
        /**
         * 0 means no new card is waiting to be scrolled to.
         */
        long pendingCardId = 0;
        String tagName = "";
        int fromType = 0;
        /**
         * Set by the history callback in onResume; any positive value appends the trailing history
         * row.
         */
        int historyCount = 0;
    }

    /**
     * Each card change triggers a full refetch into cardCallback rather than applying the passed
     * cards, and passes false where onResume passes true.
     */
    class CardServiceObserver implements IVcardrecognizeServiceObserver {

        @Override
        public void OnAddBusinessCards(BusinessCard[] cards) {
            Logger.verbose("NameCardStackActivity", "OnAddBusinessCards");

            hideLoading();
            NameCardManager.getInstance().GetCorpAllBusinessCards(false, cardCallback);
        }

        @Override
        public void OnDeleteBusinessCards(BusinessCard[] cards) {
            Logger.verbose("NameCardStackActivity", "OnDeleteBusinessCards");

            hideLoading();
            NameCardManager.getInstance().GetCorpAllBusinessCards(false, cardCallback);
        }

        @Override
        public void OnUpdateBusinessCards(BusinessCard[] cards) {
            Logger.verbose("NameCardStackActivity", "OnUpdateBusinessCards");

            hideLoading();
            NameCardManager.getInstance().GetCorpAllBusinessCards(false, cardCallback);

        }

        @Override
        public void OnSyncStateChanged(int showtype, int syncState) {
            Logger.verbose("NameCardStackActivity", "OnSyncStateChanged", showtype, syncState);
            hideLoading();
            // Only this showtype and syncState pair reloads, and it reads the cached list instead
            // of fetching.
            if (showtype == 3 && syncState == 1) {
                NameCardManager.getInstance().GetCachedCorpAllBusinessCards(cardCallback);
            }
        }


        @Override
        public void OnVCardUnReadCountChanged(int first, int second) {

        }

        @Override
        public void OnVCardTotalCountChanged(int first, int second) {

        }
    }
}
