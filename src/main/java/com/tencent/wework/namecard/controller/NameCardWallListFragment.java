/*
 * Shows one tab's business cards in a RecyclerView through CardWallAdapter, with a letter index
 * bar for jumping through the list. bindCards puts pinned cards first, newest first by createTime,
 * then the rest ordered by the pinyin of two item values. When more than 19 unpinned cards are
 * sorted, it fills in index titles and letters. The owning activity sets the data type before
 * initData and writes cardData.cards before calling bindCards. A "new_add_card_id" event stores a
 * card id that the next bindCards scrolls to once.
 */
package com.tencent.wework.namecard.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.namecard.model.NameCardManager;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.Logger;
import unnamed.TpfEventListener;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.NameCardDetailParams;
import unnamed.CardWallAdapter;
import unnamed.CardWallAdapter.CardItem;
import unnamed.CardWallAdapter.OnItemClickListener;
import unnamed.BaseListAdapter.ListItem;

public class NameCardWallListFragment extends SuperFragment implements TpfEventListener {

    /**
     * 0 puts the adapter in shared mode and any other value in my-card mode. The value is read
     * only in initData, so setDataType must come before it.
     */
    private int dataType = 0;

    static class PinyinComparator implements Comparator {
        /**
         * Converts item value 8 to upper-case pinyin. It falls back to the full-width asterisk
         * when the pinyin is empty or does not start with A–Z. For example, "zhang" becomes
         * "ZHANG" and "123" becomes "＊".
         */
        static String getSortKey(CardItem item) {
            AtomicReference<String> pinyinRef = new AtomicReference<String>();
            PinYinMatch.getPinyin(item.getValue(8), pinyinRef);
            String key = pinyinRef.get() != null ? pinyinRef.get().toUpperCase() : "";
            if (key.length() <= 0)
                return "＊";
            char firstLetter = key.toUpperCase().charAt(0);
            if (firstLetter < 'A' || firstLetter > 'Z')
                return "＊";
            return key;
        }

        /**
         * Same rule as getSortKey but applied to item value 1. It is used only to break ties.
         */
        static String getNameSortKey(CardItem item) {
            AtomicReference<String> pinyinRef = new AtomicReference<String>();
            PinYinMatch.getPinyin(item.getValue(1), pinyinRef);
            String key = pinyinRef.get() != null ? pinyinRef.get().toUpperCase() : "";
            if (key.length() <= 0)
                return "＊";
            char firstLetter = key.toUpperCase().charAt(0);
            if (firstLetter < 'A' || firstLetter > 'Z')
                return "＊";
            return key;
        }

        /**
         * Keys compare by String.compareTo. The full-width asterisk (U+FF0A) sorts after every A–Z
         * letter, so cards without a letter go last: "LI" comes before "＊".
         */
        public int compareByPinyin(CardItem cardItem1, CardItem cardItem2) {
            String a = getSortKey(cardItem1);
            String b = getSortKey(cardItem2);
            
            if(!StringUtil.isEmpty(a) && StringUtil.isEmpty(b)){
                return -1;
            }else if(StringUtil.isEmpty(a) && !StringUtil.isEmpty(b)){
                return 1;
            }
            
            if (a.equals(b)) {
                //排序键相同时，再按名字的拼音排序
                a = getNameSortKey(cardItem1);
                b = getNameSortKey(cardItem2);
                
                if(!StringUtil.isEmpty(a) && StringUtil.isEmpty(b)){
                    return 1;
                }else if(StringUtil.isEmpty(a) && !StringUtil.isEmpty(b)){
                    return -1;
                }else if(StringUtil.isEmpty(a) && StringUtil.isEmpty(b)){
                    return 0;
                }
                
                return a.compareTo(b);
            } else
                return a.compareTo(b);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByPinyin((CardItem) o1, (CardItem) o2);
        }
    }

    /**
     * Sorts newest first. For example, createTime 200 comes before 100, and equal times compare as
     * 0.
     */
    static class CreateTimeComparator implements Comparator {
        public int compareByCreateTime(CardItem c1, CardItem c2) {

            long time1 = c1.mBusinessCard.createTime;
            long time2 = c2.mBusinessCard.createTime;
            if (time1 > time2)
                return -1;
            else if (time1 < time2)
                return 1;
            else
                return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByCreateTime((CardItem) o1, (CardItem) o2);
        }
    }

    /**
     * cards is the list the activity hands in, sortedCards is what the adapter shows, indexLetters
     * feeds the index bar, and pendingCardId of 0 means no scroll target.
     */
    static class CardData {
        CardWallAdapter adapter = null;
        String[] indexLetters = null;
        List<BusinessCard> cards;
        List<ListItem> sortedCards;
        boolean hasData;
        int state;
        long pendingCardId;

        CardData() {
            this.cards = new ArrayList<BusinessCard>();
            this.sortedCards = new ArrayList<ListItem>();
            this.hasData = false;
            this.state = 0;
            this.pendingCardId = 0;
        }
    }

    /**
     * Public so the activity can write cardData.cards directly.
     */
    public CardData cardData = new CardData();

    static class IndexViews {
        RecyclerView recyclerView;
        ContactIndexTitleView indexView;
        RelativeLayout emptyLayout;
        ConfigurableTextView emptyText;
    }

    private IndexViews views = new IndexViews();
    private View mRootView = null;

    /**
     * Sorts the given list in place and returns it. Index data is built only when noIndexLetter is
     * false and there are more than 19 cards; otherwise indexLetters and the index view are left
     * as they are.
     */
    private List<CardItem> sortAndIndexCards(List<CardItem> cards, boolean noIndexLetter) {
        if (cards == null || cards.size() == 0) {
            return new ArrayList<CardItem>();
        }

        Collections.sort(cards, new PinyinComparator());

        if (!noIndexLetter && cards.size() > 19) {
            // A space never equals a getIndexLetter result, so the first item always opens a
            // group.
            char curLetter = ' ';
            List<String> strLetters = new ArrayList<String>();
            for (int i = 0; i < cards.size(); i++) {
                CardItem item = cards.get(i);

                if (item != null) {
                    char firstLetter = getIndexLetter(item);
                    String letter = null;
                    if (firstLetter != curLetter) {
                        curLetter = firstLetter;
                        letter = String.valueOf(firstLetter);
                    }

                    // Only the first item of each letter group gets a title; the rest get null.
                    // For example, sort keys A, A, B give titles "A", null, "B" and letters [A,
                    // B].
                    item.indexTitle = letter;
                    if (letter != null) {
                        strLetters.add(letter);
                    }
                }
            }
            cardData.indexLetters = new String[strLetters.size()];
            cardData.indexLetters = strLetters.toArray(cardData.indexLetters);

            refreshIndexView();
        }

        return cards;
    }

    /**
     * Takes the first letter of the sort key, with the full-width asterisk when it is not A–Z, so
     * the index groups follow the sort order.
     */
    private char getIndexLetter(CardItem item) {
        if (item == null)
            return '＊';
        String pinyin_name = PinyinComparator.getSortKey(item);
        char firstLetter = '＊';
        if (pinyin_name != null && pinyin_name.length() > 0) {
            char ch = pinyin_name.toUpperCase().charAt(0);
            if (ch >= 'A' && ch <= 'Z') {
                firstLetter = ch;
            }
        }

        return firstLetter;
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int pos, ListItem item) {
            boolean isItemNotNull = item != null;
            Logger.debug("NameCardWallActivity", new Object[]{"mOnItemClickerListener", Integer.valueOf(pos), Boolean.valueOf(isItemNotNull)});
            // List items that are not CardItem instances are ignored on click.
            if ((item == null) || (!(item instanceof CardItem))) {
                return;
            }

            CardItem cardItem = (CardItem) item;
            NameCardDetailParams params = new NameCardDetailParams();
            params.businessCardId = cardItem.businessCardId;
            params.isSearchResult = false;

            // Opens the detail screen for this card id, flagged as not coming from search.
            Intent intent = NameCardDetailActivity.createIntent(getActivity(), params);
            ResourceUtil.startActivity(getActivity(), intent);
            SS.e(78502870, "card_mobile_view", 1);
        }
    };

    /**
     * Uses the adapter created in initData, so initData must run first.
     */
    private void initRecyclerView() {
        this.views.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.views.recyclerView.setAdapter(this.cardData.adapter);
        this.views.recyclerView.setItemAnimator(new DefaultItemAnimator());

        this.views.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
        @Override
        public void onTouchDown() {
        }

        @Override
        public void onTouchUp() {
        }

        @Override
        public void onIndexSelected(int index, String indexLetter) {
            // Touching a letter scrolls to the position the adapter reports for that index letter.
            scrollToLetter(indexLetter);
        }
    };

    private void bindIndexView() {
        this.views.indexView.setOnIndexTouchLisener(indexTouchListener);
        // indexLetters may still be null at this point. refreshIndexView supplies them after the
        // first indexed sort.
        this.views.indexView.setIndexLetters(cardData.indexLetters);
    }

    private void refreshIndexView() {
        // Does nothing before bindView has found the index view. With no letters, the bar is
        // hidden.
        if (views.indexView == null)
            return;
        if (this.cardData.indexLetters != null && this.cardData.indexLetters.length > 0) {
            views.indexView.setIndexLetters(this.cardData.indexLetters);
            views.indexView.setVisibility(View.VISIBLE);
        } else {
            views.indexView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView() {
        this.views.recyclerView = (RecyclerView) mRootView.findViewById(R.id.d0u);
        this.views.indexView = (ContactIndexTitleView) mRootView.findViewById(R.id.bg4);
        this.views.emptyLayout = ((RelativeLayout) mRootView.findViewById(R.id.jlv));
        this.views.emptyText = (ConfigurableTextView) mRootView.findViewById(R.id.jlw);
    }

    @Override
    public void finish() {
        super.finish();        
        NameCardManager.getInstance().markRead();
    }

    /**
     * Visibility is set before the null check, so null hides the list and returns. An empty list
     * also hides it but still binds an empty list into the adapter.
     */
    public void bindCards(List<BusinessCard> businessCards) {
        if (businessCards == null || businessCards.size() == 0){
            this.views.recyclerView.setVisibility(View.GONE);
        } else {
            this.views.recyclerView.setVisibility(View.VISIBLE);
        }
                
        if (businessCards == null) {
            return;
        }

        List<CardItem> myNameCardList = new ArrayList<CardItem>();
        List<CardItem> topCardList = new ArrayList<CardItem>();
        for (BusinessCard businesscard : businessCards) {
            // Each card is wrapped once to test shouldShowOnTop and again for the list it joins.
            if (new CardItem(businesscard).shouldShowOnTop()) {
                topCardList.add(new CardItem(businesscard));
            } else {
                myNameCardList.add(new CardItem(businesscard));
            }
        }

        this.cardData.sortedCards = new ArrayList<ListItem>();

        Collections.sort(topCardList, new CreateTimeComparator());

        this.cardData.sortedCards.addAll(topCardList);//置顶的名片按创建时间排在前面
        this.cardData.sortedCards.addAll(sortAndIndexCards(myNameCardList, false));//其余名片按拼音排序
        this.cardData.adapter.bindData(this.cardData.sortedCards);

        // After scrolling to the target, if it is the last visible row, the list moves 250dp
        // further. The id is then reset to 0, so the scroll happens once.
        if (this.cardData.pendingCardId > 0) {
            int pos = this.cardData.adapter.getPositionByCardId(this.cardData.pendingCardId);
            this.views.recyclerView.scrollToPosition(pos);
            RecyclerView.LayoutManager layoutManager = this.views.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                Logger.debug("NameCardWallActivity", new Object[]{"scroll event", Integer.valueOf(pos),
                        Integer.valueOf(lastPos)});

                if (lastPos == pos) {
                    // 目标项在最底部时再多滚动一段
                    this.views.recyclerView.scrollBy(0, ResourceUtil.dip2px(250.0F));
                }
            }

            this.cardData.pendingCardId = 0;
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.cardData.adapter = new CardWallAdapter(context);
        this.cardData.adapter.setOnItemClickListener(this.onItemClickListener);
        this.cardData.adapter.setCardStack(false);

        // The data type must be set before this runs, which createFragment does.
        if (dataType == 0)
            cardData.adapter.setMyCardMode(false);
        else
            cardData.adapter.setMyCardMode(true);

        // Registers for the new-card topic that onTPFEvent handles.
        ResourceUtil.getEventCenter().registerListener(this, new String[]{"new_add_card_id"});
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(2131493179, null);
        return mRootView;
    }

    @Override
    public void initView() {
        initRecyclerView();
        bindIndexView();

        // Rebinds cards the activity stored before this view existed.
        if (this.cardData.cards.size() > 0) {
            bindCards(this.cardData.cards);
        }
    }

    protected void scrollToLetter(String indexLetter) {
        if (this.views.recyclerView == null)
            return;
        // Returns early before bindView has found the RecyclerView.
        int position = this.cardData.adapter.getPositionForIndex(indexLetter);
        this.views.recyclerView.scrollToPosition(position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1,
                           int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if (topic.equals("new_add_card_id")) {
            Logger.info("NameCardWallActivity", new Object[]{topic});
            // Only a Long payload is kept. It waits in pendingCardId until the next bindCards.
            if (data instanceof Long) {
                this.cardData.pendingCardId = ((Long) data).longValue();
            }
        }
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
