/*
 * Provides a panel for choosing an electronic card style and reviewing privacy settings. It holds
 * a preview of the selected card, a horizontal style list, a hint text and confirm/cancel buttons.
 * bindView must run before initView, because initView builds the style list in the RecyclerView
 * and wires the confirm and cancel buttons that bindView looks up. The style list shows the
 * built-in cards, then the filtered custom cards from ElectronicCardDataHelper. Its events are
 * turned into numeric codes sent to PanelCallback: onCardChanged gets 2 for select, 5 for add or
 * preview and 6 for delete; onPanelAction gets 0 for cancel, 1 for confirm and 3 for settings.
 * Selecting, confirming and cancelling use the PrivacySettingHelper without a null check, so
 * setPrivateSettingHelper must be called first.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.friends.model.ElectronicCardCache;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigFactory;
import unnamed.ElectronicCardDataHelper;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.PrivacySettingHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class ElectronicCardEditPanel extends BaseLinearLayout implements View.OnClickListener {
    private static final String TAG = "ElectronicCardEditPanel";

    private ImageView selectedCardImage;
    private TextView hintText;
    private TextView confirmButton;
    private View cancelButton;
    private ImageView redPointView;
    private View settingsEntry;

    /**
     * Set only through setPrivateSettingHelper. Until then, refreshState does nothing.
     */
    private PrivacySettingHelper privateSettingHelper;
    private RecyclerView cardStyleRecyclerView;
    private CardStyleListAdapter styleAdapter;

    private PanelCallback callback;
    private String defaultText = "";
    private ViewGroup previewContainer;
    private TextView titleView;

    /**
     * Receives the numeric action and change codes described above. The second onCardChanged
     * argument holds an item id, or -1 for add.
     */
    public interface PanelCallback {
        void onPanelAction(int action);

        void onCardChanged(int changeType, int cardId, ElectronicCardCache.CustomElectronicCard info);
    }

    public ElectronicCardEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stored style index is styleId - 1 when the card has a positive style id; otherwise it is
     * pos - 1. For example, built-in card 4 with style 4 stores 3. A null card resets the selected
     * card id to 0 and keeps the previous subtitle. The callback gets the same arguments
     * unchanged.
     */
    private void selectCard(int changeType, int pos, ElectronicCardCache.CustomElectronicCard info) {
        if (info != null && info.styleId > 0) {
            privateSettingHelper.setCardStyle(getContext(), info.styleId - 1);
        } else {
            privateSettingHelper.setCardStyle(getContext(), pos - 1);
        }
        if (info != null) {
            ElectronicCardDataHelper.getInstance().setSubtitle(info.subtitle);
            ElectronicCardDataHelper.getInstance().setElectronicCardId(info.id);
        } else {
            ElectronicCardDataHelper.getInstance().setElectronicCardId(0);
        }

        if (callback != null) {
            callback.onCardChanged(changeType, pos, info);
        }
    }

    /**
     * Falls back to defaultResId on an empty path, on a null immediate result and on a null async
     * result. When loading is deferred, the default shows first and the callback replaces it once
     * the image arrives.
     */
    private void loadCardImage(final ImageView iv, String path, final int defaultResId) {

        Logger.d(TAG, "updateImageByPath():", path);
        if (iv == null) {
            return;
        }

        if (StringUtil.isEmpty(path)) {
            iv.setImageResource(defaultResId);
            return;
        }

        BitmapDrawable bmd = ImageLoader2.getInstance().loadImage(path,
                3, null,
                new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object aKey, int aWidth, BitmapDrawable aDrawable) {
                        Logger.d(TAG, "updateImageByPath()-->onCallBack:", aWidth, aDrawable == null);
                        if (aDrawable != null) {
                            iv.setImageDrawable(aDrawable);
                        } else {
                            iv.setImageResource(defaultResId);
                        }
                    }
                });

        if (bmd != null) {
            iv.setImageDrawable(bmd);
        } else {
            iv.setImageResource(defaultResId);
        }
    }

    // 生成使用说明
    private String buildDescription(PrivacySettingHelper settingHelper) {
        String result = "";

        StringBuilder scopeText = new StringBuilder();
        int scopeNum = 0;
        if (settingHelper.hasPrivateScope()) {
            scopeNum = 1;
            scopeText.append(ResourceUtil.getString(2131832424));
        } else if (settingHelper.hasSettingInfoScope()) {
            scopeNum = 1;
            scopeText.append(ResourceUtil.getString(2131825511));
        }

        if (settingHelper.hasSettingDetailScope()) {
            if (scopeNum == 1) {
                scopeText.append(ResourceUtil.getString(2131831098));
            }
            scopeNum = 1;
            scopeText.append(ResourceUtil.getString(2131825510));
        }
        if (settingHelper.isAddressShown()) {
            if (scopeNum == 1) {
                scopeText.append(ResourceUtil.getString(2131831098));
            }
            scopeNum = 1;
            scopeText.append(ResourceUtil.getString(2131825507));
        }
        if (hasBlockingState(settingHelper)) {
            if (scopeNum == 1) {
                scopeText.append(ResourceUtil.getString(2131831098));
            }
            scopeNum = 1;
            scopeText.append(ResourceUtil.getString(2131825509));
        }
        // Nothing follows this fragment, so the flag is not updated.
        if (settingHelper.isInvalid()) {
            if (scopeNum == 1) {
                scopeText.append(ResourceUtil.getString(2131831098));
            }
            scopeText.append(ResourceUtil.getString(2131825506));
        }

        result = scopeText.toString();
        return result;
    }

    /**
     * True only when blocking is on and the flag for the active mode (primary or secondary) is
     * set. A null helper gives false.
     */
    private boolean hasBlockingState(PrivacySettingHelper settingHelper) {
        if (settingHelper == null) {
            return false;
        }

        if (settingHelper.isBlockingEnabled()) {
            if (settingHelper.isPrimaryBlockingMode() &&
                    settingHelper.isBlockedInPrimaryMode()) {
                return true;
            }
            if (!settingHelper.isPrimaryBlockingMode() &&
                    settingHelper.isBlockedInSecondaryMode()) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Needs cardStyleRecyclerView from bindView. Binds the items before the listener is attached,
     * which maps adapter events to selection, edit mode and callback codes.
     */
    private void initStyleList() {
        // style list
        styleAdapter = new CardStyleListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardStyleRecyclerView.setLayoutManager(linearLayoutManager);
        cardStyleRecyclerView.setAdapter(styleAdapter);
        styleAdapter.bindData(buildStyleItems());
        styleAdapter.setItemListener(new CardStyleListAdapter.ItemListener() {
            @Override
            public void onDeleteItem(View view, int position, CardStyleListAdapter.ItemData item) {
                Logger.d(TAG, "onDeleteItemClick()", position);
                if (item == null) {
                    return;
                }

                if (callback != null) {
                    // The adapter has already removed the row. Code 6 reports the deleted card by
                    // id, together with its card info.
                    callback.onCardChanged(6, item.mId, item.cardInfo);
                }

                if (styleAdapter != null) {
                    styleAdapter.notifyItemRemoved(position);
                    styleAdapter.notifyItemRangeChanged(position, styleAdapter.getItemCount());
                }
            }

            @Override
            public void onItemSelected(View view, int position, CardStyleListAdapter.ItemData item) {
                if (item == null) {
                    return;
                }

                // The item id, not the list position, is passed as pos to selectCard. The full
                // rebind then clears the old selection mark.
                selectCard(2, item.mId, item.cardInfo);
                styleAdapter.setSelectedId(item.mId);
                styleAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongPressed(View view, int position, CardStyleListAdapter.ItemData item) {
                // Only custom cards can be deleted, so only their long press turns on edit mode.
                if (item != null && item.mType == 1) {
                    // 非可删除型忽略
                    updateEditMode(1);
                }
                return false;
            }

            @Override
            public void onAddClicked(View view) {
                if (callback != null) {
                    // Same code and arguments as a tap on the preview in onClick.
                    callback.onCardChanged(5, -1, null);
                }
            }
        });
    }

    /**
     * Built-in cards come first, with images from their style ids, then the filtered custom cards.
     * Custom cards with style 8 get a fixed image resource so they show even without a thumbnail.
     * Three built-ins plus two valid custom cards give five items, and the adapter shows six
     * cells.
     */
    private List<CardStyleListAdapter.ItemData> buildStyleItems() {
        List<CardStyleListAdapter.ItemData> result = new ArrayList<>();
        List<ElectronicCardCache.CustomElectronicCard> defaultCards = createDefaultCards();
        for (ElectronicCardCache.CustomElectronicCard card : defaultCards) {
            CardStyleListAdapter.ItemData cardItem = new CardStyleListAdapter.ItemData();
            cardItem.mId = card.id;
            cardItem.mType = 0;
            cardItem.imageResId = ElectronicCardDataHelper.getStyleImageRes(card.styleId);
            cardItem.cardInfo = card;
            result.add(cardItem);
        }

        List<ElectronicCardCache.CustomElectronicCard> customCards = filterCards(ElectronicCardDataHelper.getInstance().getCustomCards());
        Logger.d(TAG, "buildCardStyleDataList()", ResourceUtil.listToString(customCards));
        for (int i = 0; i < customCards.size(); i++) {
            ElectronicCardCache.CustomElectronicCard card = customCards.get(i);

            CardStyleListAdapter.ItemData cardItem = new CardStyleListAdapter.ItemData();
            cardItem.mId = card.id;
            cardItem.mType = 1;
            if (card.styleId == 8) {
                cardItem.imageResId = 2131232367;
            }
            cardItem.cardInfo = card;
            result.add(cardItem);
        }

        return result;
    }

    /**
     * Each built-in entry has an id equal to its style id: 1, 2 and 4.
     */
    private List<ElectronicCardCache.CustomElectronicCard> createDefaultCards() {
        List<ElectronicCardCache.CustomElectronicCard> result = new ArrayList<>();

        ElectronicCardCache.CustomElectronicCard card1 = new ElectronicCardCache.CustomElectronicCard();
        card1.id = 1;
        card1.styleId = 1;
        card1.backgroundId = 0;
        result.add(card1);

        ElectronicCardCache.CustomElectronicCard card2 = new ElectronicCardCache.CustomElectronicCard();
        card2.id = 2;
        card2.styleId = 2;
        card2.backgroundId = 0;
        result.add(card2);

        ElectronicCardCache.CustomElectronicCard card3 = new ElectronicCardCache.CustomElectronicCard();
        card3.id = 4;
        card3.styleId = 4;
        card3.backgroundId = 0;
        result.add(card3);

        return result;
    }

    /**
     * Returns without confirming when the button is missing or its text is null.
     */
    private void onConfirm() {
        if (confirmButton == null || confirmButton.getText() == null) {
            return;
        }

        privateSettingHelper.doConfirm();

        if (callback != null) {
            callback.onPanelAction(1);
        }
    }

    /**
     * Keeps cards in SparseArray index order. Style ids up to 4, which the log calls default
     * cards, are dropped; the list's built-in entries come from createDefaultCards. A style above
     * 4 also needs a thumbnail path, except style 8. So style 6 without a thumbnail is dropped,
     * while style 8 without one is kept.
     */
    private List<ElectronicCardCache.CustomElectronicCard> filterCards(SparseArray<ElectronicCardCache.CustomElectronicCard> cards) {
        List<ElectronicCardCache.CustomElectronicCard> result = new ArrayList<>();

        if (cards == null || cards.size() <= 0) {
            return result;
        }

        for (int i = 0; i < cards.size(); i++) {
            ElectronicCardCache.CustomElectronicCard card = cards.valueAt(i);

            if (card.styleId > 4 && StringUtil.isEmpty(card.thumbPath) && card.styleId != 8) {
                Logger.w(TAG, "filter() invalidCard:", card.id, card.styleId, card.backgroundId, card.nameText, card.thumbPath);
                continue;
            }

            if (card.styleId <= 4) {
                Logger.w(TAG, "filter() default card invalidCard:", card.id, card.styleId);
                continue;
            }

            result.add(card);
        }

        return result;
    }

    /**
     * 红点逻辑
     */
    private void refreshRedPoint() {
        // The shown/unshown state is stored per account vid.
        if (ConfigFactory.shouldShowRedPoint(IAccount.get().getVid())) {
            //表示未查看
            redPointView.setVisibility(VISIBLE);
        } else {
            redPointView.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the items without a full notify and reports one insertion at count - 2, the last
     * data row just before the add cell. For example, 6 items give count 7 and an insertion at 5.
     * An id of 0 or less keeps the current selection. The list then scrolls to the add cell.
     */
    public void refreshStyleList(int selectedId) {
        if (styleAdapter != null) {
            if (selectedId > 0) {
                styleAdapter.setSelectedId(selectedId);
            }
            styleAdapter.setDataList(buildStyleItems());
            styleAdapter.notifyItemInserted(styleAdapter.getItemCount() - 2);
            // 滚动到最右侧
            cardStyleRecyclerView.smoothScrollToPosition(styleAdapter.getItemCount() - 1);
        }
    }

    /**
     * Changes the mode only when it differs, which avoids a full rebind of the list.
     */
    public void updateEditMode(int mode) {
        if (styleAdapter != null) {
            if (styleAdapter.getEditMode() != mode) {
                styleAdapter.setEditMode(mode);
            }
        }
    }

    /**
     * Previews the helper's selected card, using its thumbnail or its style image. With no card,
     * the null path makes loadCardImage show the style 9 image.
     */
    public void refreshSelectedCardImage(int cardStyleId) {
        int selectId = ElectronicCardDataHelper.getInstance().getSelectedCardId();
        Logger.d(TAG, "refreshSelectedCardImageView()", selectId, cardStyleId);
        if (selectedCardImage != null) {
            ElectronicCardCache.CustomElectronicCard card = ElectronicCardDataHelper.getInstance().getCard(selectId);
            if (card != null) {
                loadCardImage(selectedCardImage, card.thumbPath, ElectronicCardDataHelper.getStyleImageRes(card.styleId));
            } else {
                loadCardImage(selectedCardImage, null, ElectronicCardDataHelper.getStyleImageRes(9));
            }
        }
    }

    /**
     * Both branches show the hint and give the settings entry the same height. An empty
     * description shows a fixed string instead. Any throwable, such as from views not yet bound,
     * is swallowed.
     */
    public void updateHint(PrivacySettingHelper privateSettingHelper) {
        try {
            final ViewGroup.LayoutParams paramsEntry = settingsEntry.getLayoutParams();
            String description = buildDescription(privateSettingHelper);
            if (StringUtil.isEmpty(description)) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(ResourceUtil.getString(2131830939));
                paramsEntry.height = ResourceUtil.getDimensionPixelSize(2131166157);
                settingsEntry.setLayoutParams(paramsEntry);
            } else {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(description);
                paramsEntry.height = ResourceUtil.getDimensionPixelSize(2131166157);
                settingsEntry.setLayoutParams(paramsEntry);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Looks up every child view. Taps on the preview image, the preview container and the settings
     * entry are routed to onClick.
     */
    @Override
    public void bindView() {
        super.bindView();
        cardStyleRecyclerView = ((RecyclerView) findViewById(R.id.rv_card_style_list));
        selectedCardImage = ((ImageView) findViewById(R.id.iv_card_style_preview));
        previewContainer = ((ViewGroup) findViewById(R.id.rl_card_style_preview));
        settingsEntry = findViewById(R.id.ll_privacy_settings);
        hintText = (TextView) findViewById(R.id.tv_privacy_settings_hint);
        redPointView = (ImageView) findViewById(R.id.iv_preview_red_point);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.tv_set_desc);

        selectedCardImage.setOnClickListener(this);
        settingsEntry.setOnClickListener(this);
        previewContainer.setOnClickListener(this);
    }

    /**
     * Syncs the selection mark with the helper's stored card id, then rebuilds the hint.
     */
    public void refreshState() {
        if (privateSettingHelper == null) {
            return;
        }
        if (styleAdapter != null) {
            styleAdapter.setSelectedId(ElectronicCardDataHelper.getInstance().getSelectedCardId());
            styleAdapter.notifyDataSetChanged();
        }
        updateHint(privateSettingHelper);
    }

    /** Marks the card with this id as the picked one in the style list. */
    public void setSelectedCardId(int cardId) {
        if (styleAdapter != null) {
            styleAdapter.setSelectedId(cardId);
            styleAdapter.notifyDataSetChanged();
        }
    }

    /** Scrolls the style list to the card with this id; an id not in the list leaves it where it is. */
    public void scrollToCardId(int cardId) {
        if (styleAdapter == null || cardStyleRecyclerView == null) {
            return;
        }
        // The last index is the add cell; getItemData returns null there, so it never matches.
        for (int i = 0; i < styleAdapter.getItemCount(); i++) {
            CardStyleListAdapter.ItemData item = styleAdapter.getItemData(i);
            if (item != null && item.mId == cardId) {
                cardStyleRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Returns the list to normal mode (0), rebinding only if it was in another mode.
     */
    public void resetEditMode() {
        if (styleAdapter != null) {
            if (styleAdapter.getEditMode() != 0) {
                styleAdapter.setEditMode(0);
            }
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater tLayoutInflater) {
        // Inflates straight into this panel as its parent.
        return tLayoutInflater.inflate(2131494145, this);
    }

    /**
     * Runs after bindView, whose views it uses, and shows the red point state from the start.
     */
    @Override
    public void initView() {
        super.initView();
        initStyleList();
        mLayoutHelper.setCornerRadius(ResourceUtil.getDimensionPixelSize(2131165761), 0);
        setBackgroundResource(2131231831);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        refreshRedPoint();
    }

    /**
     * Tapping the preview marks the red point as seen and sends the same code 5 as the add cell.
     * Cancel restores the helper's settings before reporting action 0; confirm reports 1 through
     * onConfirm.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_card_style_preview ||
                v.getId() == R.id.rl_card_style_preview) {
            //设置为已读，更新红点状态
            ConfigFactory.clearRedPoint(IAccount.get().getVid());
            if (callback != null) {
                callback.onCardChanged(5, -1, null);
            }
            refreshRedPoint();
        } else if (v.getId() == R.id.ll_privacy_settings) {
            if (callback != null) {
                callback.onPanelAction(3);
            }
        } else if (v.getId() == R.id.tv_confirm) {
            onConfirm();
        } else if (v.getId() == R.id.tv_cancel) {
            // 恢复设置
            privateSettingHelper.doCancel();
            if (callback != null) {
                callback.onPanelAction(0);
            }
        }
    }

    public void setCallback(PanelCallback callback) {
        this.callback = callback;
    }

    public void setConfirmBtnContent(String content) {
        if (confirmButton == null || StringUtil.isEmpty(content)) {
            return;
        }
        confirmButton.setText(content);
    }

    /**
     * Calls refreshState at once, so the selection mark and the hint follow the new helper.
     */
    public void setPrivateSettingHelper(PrivacySettingHelper privateSettingHelper) {
        this.privateSettingHelper = privateSettingHelper;
        refreshState();
    }

    public RecyclerView getCardStyleRecycleListView() {
        return cardStyleRecyclerView;
    }
}
