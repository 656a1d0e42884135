/*
 * Drives the bottom panel for customizing an electronic business card, where the user switches
 * card style, picks a background or a saved custom card from a horizontal list, edits a personal
 * signature, and confirms or closes. Style clicks first save the current card from the share
 * animation view, then selectStyle updates styleId and backgroundIndex, applies the zero-based
 * style through the PrivacySettingHelper and notifies the PanelCallback, and refreshPanel redraws
 * the layers, list and signature views. buildCardData fills cardDataMap, keyed by style, and
 * updateBackgroundList feeds it to the adapter. Nothing refreshes until setPrivateSettingHelper
 * runs, and initPanel dereferences that helper, so it must be set first.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.friends.controller.ElectronicCardPersonalSignatureEditActivity;
import com.tencent.wework.friends.model.ElectronicCardCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigFactory;
import unnamed.ElectronicCardDataHelper;
import unnamed.Logger;
import unnamed.PrivacySettingHelper;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import unnamed.StringUtil;

/**
 * 美化名片底部选择框
 */
public class ElectronicCardCustomPanel extends BaseLinearLayout implements View.OnClickListener {
    private static final String TAG = "ElectronicCardCustomPanel";

    /**
     * Re-enabled on each refreshPanel and disabled by its own click, so a second confirm tap does
     * nothing until the panel is refreshed again.
     */
    private View mConfirmButton;


    /**
     * Each style button saves the outgoing card before switching, so edits to the previous style
     * are stored under that style's slot.
     */
    private View styleOneButton;
    private View styleFiveButton;
    private View styleSixButton;
    private View styleSevenButton;
    private View styleEightButton;
    private View closeButton;
    /**
     * Source of the card id, style, background, thumbnail and name that saveCurrentCard stores;
     * while it is null, style switches save nothing.
     */
    private ElectronicCardShareAnimationView shareAnimationView = null;


    /**
     * Source codes reported through PanelCallback: 2 and 3 go to onSelectionChanged, 5 and 6 go to
     * onCardChanged.
     */
    private static final int CARD_SELECTED_SOURCE_STYLE = 2;
    private static final int CARD_SELECTED_SOURCE_BACKGROUND = 3;
    private static final int CARD_SELECTED_SOURCE_LIST = 5;
    private static final int CARD_SELECTED_SOURCE_DELETE = 6;


    /**
     * Styles 1, 2 and 4 form one family that shares a background list and a saved-card slot; its
     * three background choices map to these three style ids.
     */
    private static final int STYLE_FIVE_INDEX = 5;
    private static final int STYLE_ONE_INDEX = 1;
    private static final int STYLE_ONE_INDEX_1 = 2;

    private static final int STYLE_ONE_INDEX_2 = 4;

    /**
     * Background group numbers chosen by the four thumbnails; group 4 is a background only in
     * style 5.
     */
    private static final int BACKGROUND_ONE_INDEX = 1;
    private static final int BACKGROUND_TWO_INDEX = 2;
    private static final int BACKGROUND_THREE_INDEX = 3;
    private static final int BACKGROUND_FOUR_INDEX = 4;

    /**
     * Ids of the six built-in style-five list items; the other built-in lists continue the
     * negative sequence from -7 to -18.
     */
    private static final int BACKGROUND_ITEM_ONE_INDEX = -1;
    private static final int BACKGROUND_ITEM_TWO_INDEX = -2;
    private static final int BACKGROUND_ITEM_THREE_INDEX = -3;
    private static final int BACKGROUND_ITEM_FOUR_INDEX = -4;
    private static final int BACKGROUND_ITEM_FIVE_INDEX = -5;
    private static final int BACKGROUND_ITEM_SIX_INDEX = -6;

    /**
     * Current style, 0 until initPanel or a selection; updateBackgroundList shows style 7's list
     * when it is 0 or below.
     */
    private int styleId;


    /**
     * Style index handed to initPanel as the saved style, kept apart from the current styleId.
     */
    private int savedStyleId;

    /**
     * Current background group number, or a custom card id after a list card is picked; 0 is shown
     * as group 1.
     */
    private int backgroundIndex;

    /**
     * Receives zero-based style indices (style id minus one) in applyStyle, and also handles
     * cancel on close; while null, refreshPanel and updateStyleLayers do nothing.
     */
    private PrivacySettingHelper privateSettingHelper;


    /**
     * Per-style layers toggled by updateStyleLayers, which leaves at most one of them visible at a
     * time.
     */
    private View styleFiveLayer;
    private View styleSixLayer;
    private View styleSevenLayer;
    private View styleNineLayer;
    private View styleEightLayer;
    private View classicBackgroundLayer;
    private ImageView toggleImageView;

    private RecyclerView backgroundListView;
    private CardBackgroundListAdapter backgroundAdapter;


    /**
     * Holds the four background thumbnails that are shown whenever the signature editor layer is
     * hidden.
     */
    private View defaultCardLayer;
    private ImageView backgroundThumbOne;
    private ImageView backgroundThumbTwo;
    private ImageView backgroundThumbThree;
    private ImageView backgroundThumbFour;
    private View indicatorOne;
    private View indicatorTwo;
    private View indicatorThree;
    private View indicatorFour;

    /**
     * Shown instead of defaultCardLayer only for style 8; clicking it opens the signature editor.
     */
    private View signatureEditLayer;
    private TextView signatureTitleView;
    private TextView signatureTextView;
    private TextView titleTextView;


    //不同名片风格
    private static final int STYLE_INDEX_FIVE = 5;
    /**
     * Keys into cardDataMap for styles whose background lists are built separately in
     * buildCardData.
     */
    private static final int STYLE_INDEX_SIX = 6;
    private static final int STYLE_INDEX_SEVEN = 7;
    private static final int STYLE_INDEX_NINE = 9;
    //卡片列表缓存数据
    private Map<Integer, List<CardBackgroundListAdapter.ItemData>> cardDataMap = new HashMap<>();

    /**
     * Receives every outcome of the panel; onPanelAction codes used here are 0 for close, 1 for
     * confirm, 4 for the add button or the fourth thumbnail outside style 5, and 7 for the add
     * button in style 9.
     */
    public  static interface  PanelCallback{
        void onPanelAction(int action);


        /**
         * 背景或者模版选择改变回调
         *
         * @param source 2 切换模板，3 切换背景
         * @param index  当前选择的模板或背景
         */
        void  onSelectionChanged(int source, int index);

        /**
         * 签名修改回调
         */
        void  onSignatureChanged(String signature);


        /**
         * 名片切换回调
         *
         * @param action 5 使用自定义名片，6 删除名片
         * @param index 索引
         * @param card  名片
         */
        void  onCardChanged(int action, int index, ElectronicCardCache.CustomElectronicCard card);
    }


    //底部选择块回调事件
    private PanelCallback callback;

    /**
     * Layout inflation and view wiring happen later through initLayout, bindView and initView.
     */
    public ElectronicCardCustomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Changes the adapter's edit mode only when it differs; a long press on a custom card passes 1
     * and resetBackgroundSelection passes 0. Before setupBackgroundList has run there is no
     * adapter and the call does nothing.
     */
    public void selectListItem(int action){
        if (backgroundAdapter != null){
            if (backgroundAdapter.getEditMode() != action){
                backgroundAdapter.setEditMode(action);
            }
        }
    }


    //切换名片样式
    private void selectStyle(int index) {
        // Reselecting the current style returns early, so no style is reapplied, no callback fires
        // and backgroundIndex keeps any background chosen since.
        if (styleId == index) {
            return;
        }
        this.styleId = index;


        // Restores the background saved for this style's custom card, or group 1 if none is
        // stored, so switching back to a style brings back its last saved background.
        ElectronicCardCache.CustomElectronicCard card =
                ElectronicCardDataHelper.getInstance().getCustomCard(index);
        if (card != null) {
            backgroundIndex = card.backgroundId;
        }else {
            backgroundIndex = 1;
        }

        // Every style from 1 to 9 is applied as index minus one, so style 7 becomes applyStyle(6);
        // any other index skips the apply but still notifies the callback.
        if (index == 5) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 6) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 7) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 8) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 9) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 1) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 2) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 3) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        } else if (index == 4) {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        }

        if (callback != null) {
            callback.onSelectionChanged(CARD_SELECTED_SOURCE_STYLE, index);
        }
    }


    /**
     * Only records and reports the choice; callers follow it with refreshPanel to redraw the
     * panel.
     */
    private void selectBackground(int index) {
        backgroundIndex = index;
        if (callback != null){
            callback.onSelectionChanged(CARD_SELECTED_SOURCE_BACKGROUND, index);
        }
    }

    /**
     * Applies the card's own style when it has one above zero, otherwise index minus one; for a
     * card with styleId 6 that is applyStyle(5). It then copies the card's subtitle and id into
     * the data helper, or sets id 0 for a null card, before telling the callback.
     */
    private void dispatchCardSelected(int action, int index, ElectronicCardCache.CustomElectronicCard card) {

        if (card != null && card.styleId > 0) {
            privateSettingHelper.applyStyle(getContext(), card.styleId - 1);
        }else {
            privateSettingHelper.applyStyle(getContext(), index - 1);
        }

        if (card != null) {
            ElectronicCardDataHelper.getInstance().setPersonalSignature(card.subtitle);
            ElectronicCardDataHelper.getInstance().setElectronicCardId(card.id);
        } else {
            ElectronicCardDataHelper.getInstance().setElectronicCardId(0);
        }

        if (callback != null) {
            callback.onCardChanged(action, index, card);
        }



    }




    /**
     * Packs the values read from the business card view into a cache entry. Only style 8 gets a
     * subtitle: the current personal signature, or the default signature string when it is empty.
     */
    private ElectronicCardCache.CustomElectronicCard buildCard(int id, int style, int background, String name, String thumbPath) {
        Logger.d(TAG, "parseElectronicCard()", -65535, id, style, background, name, thumbPath);
        ElectronicCardCache.CustomElectronicCard card = new ElectronicCardCache.CustomElectronicCard();
        card.id = id;
        card.styleId = style;
        card.backgroundId = background;
        card.thumbPath = thumbPath;
        card.nameText = name;
        if (style == 8) {
            String signature = ElectronicCardDataHelper.getInstance().getPersonalSignature();
            if (StringUtil.isEmpty(signature)) {
                signature = ResourceUtil.getString(2131825512);
            }
            card.subtitle = signature;
        }
        return card;
    }


    /**
     * Sets up the horizontal list, seeds its selection from backgroundIndex, and routes item
     * events by mType: 0 for a background, 1 for the add button, 2 for a saved custom card.
     */
    private void setupBackgroundList() {
        backgroundAdapter = new CardBackgroundListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundListView.setLayoutManager(layoutManager);
        backgroundListView.setAdapter(backgroundAdapter);
        backgroundAdapter.setSelectedId(backgroundIndex);
        backgroundAdapter.setItemListener(new CardBackgroundListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int index, CardBackgroundListAdapter.ItemData data) {
                if (data == null) {
                    return;
                }

                //背景项点击事件
                if (data.mType == 0) {
                    // Inside the 1/2/4 family a background pick is also a style pick, with group 2
                    // giving style 2, group 3 giving style 4 and any other group giving style 1.
                    // selectStyle runs first because it resets backgroundIndex from the stored
                    // card, and selectBackground then overwrites it with the clicked group; group
                    // 3 therefore ends as style 4 with background 3.
                    if (styleId == STYLE_ONE_INDEX || styleId == STYLE_ONE_INDEX_1 || styleId == STYLE_ONE_INDEX_2) {
                        int style = STYLE_ONE_INDEX;
                        if (data.groupId == BACKGROUND_TWO_INDEX) {
                            style = STYLE_ONE_INDEX_1;
                        } else if (data.groupId == BACKGROUND_THREE_INDEX) {
                            style = STYLE_ONE_INDEX_2;
                        }
                        selectStyle(style);
                        selectBackground(data.groupId);
                        refreshPanel();
                    }else {
                        selectBackground(data.groupId);
                        refreshPanel();
                    }


                    //添加按钮点击事件
                } else if (data.mType == 1) {
                    // The add button only forwards an action code, 7 in style 9 and 4 elsewhere;
                    // the panel's own state does not change.
                    if (callback != null) {
                        if (styleId == 9){
                            callback.onPanelAction(7);
                        }else {
                            callback.onPanelAction(4);
                        }

                    }

                    //自定义名片点击事件
                } else if (data.mType == 2) {

                    if (data == null) {
                        return;
                    }
                    // Applies and reports the custom card, then uses its id as both
                    // backgroundIndex and the list selection. styleId is not changed here and
                    // refreshPanel is not called, so only the list is redrawn.
                    dispatchCardSelected(CARD_SELECTED_SOURCE_LIST, data.customCard.styleId, data.customCard);
                    selectBackground(data.id);

                    backgroundAdapter.setSelectedId(data.id);
                    backgroundAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onItemDelete(View view, int position, CardBackgroundListAdapter.ItemData data) {
                // Reports the deletion with the card's own id as the index, then tells the
                // RecyclerView that the row at position is gone and that every row from there on
                // must rebind its position.
                Logger.d(TAG, "onDeleteItemClick()", position);
                if (data == null){
                    return;
                }
                if (callback != null) {
                    callback.onCardChanged(CARD_SELECTED_SOURCE_DELETE, data.customCard.id, data.customCard);
                }


                if (backgroundAdapter != null){
                    backgroundAdapter.notifyItemRemoved(position);
                    backgroundAdapter.notifyItemRangeChanged(position, backgroundAdapter.getItemCount());
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position, CardBackgroundListAdapter.ItemData data) {
                // Only custom cards (mType 2) enter edit mode 1 on a long press; the method
                // returns true for every item.
                if (data != null){
                    if (data.mType == 2){
                        selectListItem(1);
                    }
                }
                return true;
            }
        });
    }


    /**
     * Shows the layer of the current style and hides the rest; for example, style 2 shows only
     * classicBackgroundLayer and style 3 shows none.
     */
    private void updateStyleLayers() {
        // Layers stay as they are until a PrivacySettingHelper has been set.
        if (privateSettingHelper == null) {
            return;
        }


        int style = styleId;
        if (style == STYLE_INDEX_FIVE) {
            styleFiveLayer.setVisibility(VISIBLE);
        } else {
            styleFiveLayer.setVisibility(GONE);
        }

        if (style == STYLE_INDEX_SIX) {
            styleSixLayer.setVisibility(VISIBLE);
        } else {
            styleSixLayer.setVisibility(GONE);
        }

        if (style == STYLE_INDEX_SEVEN) {
            styleSevenLayer.setVisibility(VISIBLE);
        } else {
            styleSevenLayer.setVisibility(GONE);
        }

        if (style == 8) {
            styleEightLayer.setVisibility(VISIBLE);
        } else {
            styleEightLayer.setVisibility(GONE);
        }

        if (style == 9) {
            styleNineLayer.setVisibility(VISIBLE);
        } else {
            styleNineLayer.setVisibility(GONE);
        }

        if (style == STYLE_ONE_INDEX || style == STYLE_ONE_INDEX_1 || style == STYLE_ONE_INDEX_2) {
            classicBackgroundLayer.setVisibility(VISIBLE);
        } else {
            classicBackgroundLayer.setVisibility(GONE);
        }

    }




    /**
     * Chooses the list selection, the title and the list contents from styleId and
     * backgroundIndex, without notifying the callback.
     */
    private void updateBackgroundList(){
        int style = styleId;
        int background = backgroundIndex;
        if (cardDataMap == null) {
            return;
        }

        // Group 4 outside style 5 and group 2 in style 9 select nothing, which the adapter
        // receives as -1; otherwise 0 becomes 1, so style 6 with background 0 selects 1.
        if (style != 5 && background == BACKGROUND_FOUR_INDEX){
            backgroundAdapter.setSelectedId(-1);
        }else if (style == 9 && background == 2){
            backgroundAdapter.setSelectedId(-1);
        }else {
            background = backgroundIndex == 0 ? 1 : backgroundIndex;
            backgroundAdapter.setSelectedId(background);
        }

        if (style == STYLE_INDEX_NINE){
            titleTextView.setText(2131825503);
        }else {
            titleTextView.setText(2131825502);
        }

        // An unset style (0 or below) falls back to style 7's list; styles with no entry, such as
        // 8, pass null to bindData.
        if (style <= 0) {
            style = 7;
        }

        backgroundAdapter.bindData(cardDataMap.get(style));
    }


    /**
     * Style 8 swaps the thumbnail row for the signature layer; the signature text is refreshed for
     * every style, falling back to the default string when empty.
     */
    private void updateSignatureView(){
        if (styleId == 8) {
            defaultCardLayer.setVisibility(GONE);
            signatureEditLayer.setVisibility(VISIBLE);
        }  else {
            defaultCardLayer.setVisibility(VISIBLE);
            signatureEditLayer.setVisibility(GONE);
        }


        String signature = ElectronicCardDataHelper.getInstance().getPersonalSignature();
        if (StringUtil.isEmpty(signature)) {
            signature = ResourceUtil.getString(2131825512);
        }
        showSignature(signature);
    }


    /**
     * The local styleId shadows the field and holds the style read from the business card view,
     * not the panel's current selection.
     */
    private void saveCurrentCard() {
        int cardId, styleId, bgId,  styleIndex;
        String name, thumb;

        if (shareAnimationView != null) {
            cardId = shareAnimationView.getBusinessCardView().getCustomCardId();
            styleId = shareAnimationView.getBusinessCardView().getCustomStyleId();
            bgId = shareAnimationView.getBusinessCardView().getCustomBackgroundId();
            thumb = shareAnimationView.getBusinessCardView().saveThumbnails(true);
            name = shareAnimationView.getBusinessCardView().getNameText(true);

            // 美化名片1，2，4 保存时按照同一套保存
            //2和4保存到id为1的地方
            styleIndex = styleId;
            // Styles 1, 2 and 4 share the slot of style 1, so saving a style-4 card stores it
            // under key 1 while the card itself keeps styleId 4.
            if (styleId == 1 || styleId == 2 || styleId == 4) {
                styleIndex = 1;
            }
            ElectronicCardCache.CustomElectronicCard card = buildCard(cardId, styleId, bgId, name, thumb);
            ElectronicCardDataHelper.getInstance().putCustomCard(styleIndex, card);
        }
    }


    /**
     * Opens the signature editor prefilled with the shown text (empty if none), capped at 20
     * characters; a result goes through onSignatureModified and a cancel changes nothing.
     */
    private void showSignatureEditor(){
        ElectronicCardPersonalSignatureEditActivity.Params params = new ElectronicCardPersonalSignatureEditActivity.Params();
        String initialText = "";
        if (signatureTextView != null){
            if (!StringUtil.isEmptyText(signatureTextView.getText())){
                initialText = signatureTextView.getText().toString();
            }
        }
        params.initialText = initialText;
        params.hint = ResourceUtil.getString(2131825517);
        params.maxLength = 20;
        params.callback = new ResultCallback<String>() {
            @Override
            public void onResult(String text) {
                Logger.t(TAG, "handleModifyPersonalSignatureClicked()-->onResult()", text);
                onSignatureModified(text);
            }

            @Override
            public void onCancel() {
            }
        };
        getContext().startActivity(ElectronicCardPersonalSignatureEditActivity.createIntent(getContext(), params));

    }


    /**
     * Mirrors the current ConfigFactory toggle in the image, so it runs after each switchToggle
     * and once in initView.
     */
    private void updateToggleImage(){
        boolean isOn = ConfigFactory.isToggleOn();
        if (isOn){
            toggleImageView.setImageResource(2131232362);
        }else {
            toggleImageView.setImageResource(2131232363);
        }

    }


    /**
     * Keeps cards with style 4 or lower, style 8, or a non-empty thumbnail path, and logs and
     * drops the rest; a style-6 card without a thumbnail is dropped while a style-2 one is kept. A
     * null or empty array yields an empty list.
     */
    private List<ElectronicCardCache.CustomElectronicCard> filterValidCards(SparseArray<ElectronicCardCache.CustomElectronicCard> cardMap){
        List<ElectronicCardCache.CustomElectronicCard> resultList = new ArrayList<>();
        if (cardMap == null || cardMap.size() <= 0) {
            return resultList;
        }
        for (int i = 0; i < cardMap.size(); i++) {
            ElectronicCardCache.CustomElectronicCard card = cardMap.valueAt(i);
            // 样式大于4且没有缩略图的名片无效（样式8除外）
            if (card.styleId <= 4 || !StringUtil.isEmpty(card.thumbPath) || card.styleId == 8) {
                resultList.add(card);
            } else {
                Logger.t(TAG, "filter() invalidCard:", card.id, card.styleId, card.backgroundId, card.nameText, card.thumbPath);
            }
        }
        return resultList;
    }



    /**
     * Persists the new signature before showing it, then reports it so the caller can redraw the
     * card.
     */
    private void onSignatureModified(String signature) {
        Logger.d(TAG, "onPersonalSignatureModified()", signature);
        ElectronicCardDataHelper.getInstance().setPersonalSignature(signature);
        showSignature(signature);
        if (callback != null){
            callback.onSignatureChanged(signature);
        }
    }


    /**
     * The title is set and made visible in both branches; only the body text differs, falling back
     * to the default signature string.
     */
    private void showSignature(String signature) {
        if (!StringUtil.isEmpty(signature)) {
            this.signatureTitleView.setText(ResourceUtil.getString(2131825514));
            this.signatureTitleView.setVisibility(View.VISIBLE);
            this.signatureTextView.setText(signature);
        } else {
            this.signatureTitleView.setText(ResourceUtil.getString(2131825514));
            this.signatureTitleView.setVisibility(View.VISIBLE);
            this.signatureTextView.setText(ResourceUtil.getString(2131825512));
        }

    }


    @Override
    public void bindView() {
        super.bindView();
        this.toggleImageView = (ImageView) this.findViewById(2131299060);

        //底部风格
        this.styleSevenButton = this.findViewById(2131299062);
        this.styleSixButton = this.findViewById(2131299064);
        this.styleFiveButton = this.findViewById(2131299066);
        this.styleEightButton = this.findViewById(2131299068);
        this.styleOneButton = this.findViewById(2131299070);
        // Each style layer sits beside its button in the layout; style nine's layer is paired with
        // the toggle image.
        this.styleNineLayer = this.findViewById(2131299061);
        this.styleSevenLayer = this.findViewById(2131299063);
        this.styleSixLayer = this.findViewById(2131299065);
        this.styleFiveLayer = this.findViewById(2131299067);
        this.styleEightLayer = this.findViewById(2131299069);
        this.classicBackgroundLayer = this.findViewById(2131299071);

        //背景风格
        this.backgroundListView = (RecyclerView) this.findViewById(2131297570);

        // The indicator views are only looked up here.
        this.defaultCardLayer = this.findViewById(2131299045);
        this.backgroundThumbOne = (ImageView) this.findViewById(2131299035);
        this.backgroundThumbTwo = (ImageView) this.findViewById(2131299037);
        this.backgroundThumbThree = (ImageView) this.findViewById(2131299039);
        this.backgroundThumbFour = (ImageView) this.findViewById(2131299041);
        this.indicatorOne = this.findViewById(2131299036);
        this.indicatorTwo = this.findViewById(2131299038);
        this.indicatorThree = this.findViewById(2131299040);
        this.indicatorFour = this.findViewById(2131299042);


        //个人签名
        this.signatureEditLayer = this.findViewById(2131299054);
        this.signatureTitleView = (TextView) this.findViewById(2131299053);
        this.signatureTextView = (TextView) this.findViewById(2131299052);
        this.titleTextView = (TextView) this.findViewById(2131299051);


        //确认和关闭按钮
        this.mConfirmButton = this.findViewById(2131298026);
        this.closeButton = this.findViewById(2131297540);

        this.styleSevenButton.setOnClickListener(this);
        this.styleSixButton.setOnClickListener(this);
        this.styleFiveButton.setOnClickListener(this);
        this.styleEightButton.setOnClickListener(this);
        this.toggleImageView.setOnClickListener(this);
        this.styleOneButton.setOnClickListener(this);
        this.backgroundThumbOne.setOnClickListener(this);
        this.backgroundThumbTwo.setOnClickListener(this);
        this.backgroundThumbThree.setOnClickListener(this);
        this.backgroundThumbFour.setOnClickListener(this);
        this.signatureEditLayer.setOnClickListener(this);

    }


    //核心数据构建
    public void buildCardData(){

        //构建默认背景数据
        cardDataMap = new HashMap<>();


        // Builds the map from scratch on every call, so custom-card items are not added twice.
        // Style 5 gets six background items with ids -1 to -6 and groups 1 to 6.
        List<CardBackgroundListAdapter.ItemData> dataList = new ArrayList<>();
        CardBackgroundListAdapter.ItemData itemDataOne = new CardBackgroundListAdapter.ItemData();
        itemDataOne.id = BACKGROUND_ITEM_ONE_INDEX;
        itemDataOne.mType = 0;
        itemDataOne.groupId = 1;
        itemDataOne.placeholderResId = 2131232347;
        itemDataOne.flags = 2131232334;
        dataList.add(itemDataOne);

        CardBackgroundListAdapter.ItemData itemDataTwo = new CardBackgroundListAdapter.ItemData();
        itemDataTwo.id = BACKGROUND_ITEM_TWO_INDEX;
        itemDataOne.mType = 0;
        itemDataTwo.groupId = 2;
        itemDataTwo.placeholderResId = 2131232348;
        itemDataTwo.flags = 2131232335;
        dataList.add(itemDataTwo);

        CardBackgroundListAdapter.ItemData itemDataThree = new CardBackgroundListAdapter.ItemData();
        itemDataThree.id = BACKGROUND_ITEM_THREE_INDEX;
        itemDataOne.mType = 0;
        itemDataThree.groupId = 3;
        itemDataThree.placeholderResId = 2131232349;
        itemDataThree.flags = 2131232336;
        dataList.add(itemDataThree);

        CardBackgroundListAdapter.ItemData itemDataFour = new CardBackgroundListAdapter.ItemData();
        itemDataFour.id = BACKGROUND_ITEM_FOUR_INDEX;
        itemDataOne.mType = 0;
        itemDataFour.groupId = 4;
        itemDataFour.placeholderResId = 2131232350;
        itemDataFour.flags = 2131232337;
        dataList.add(itemDataFour);

        CardBackgroundListAdapter.ItemData itemDataFive = new CardBackgroundListAdapter.ItemData();
        itemDataFive.id = BACKGROUND_ITEM_FIVE_INDEX;
        itemDataOne.mType = 0;
        itemDataFive.groupId = 5;
        itemDataFive.placeholderResId = 2131232351;
        itemDataFive.flags = 2131232338;
        dataList.add(itemDataFive);

        CardBackgroundListAdapter.ItemData itemDataSix = new CardBackgroundListAdapter.ItemData();
        itemDataSix.id = BACKGROUND_ITEM_SIX_INDEX;
        itemDataOne.mType = 0;
        itemDataSix.groupId = 6;
        itemDataSix.placeholderResId = 2131232352;
        itemDataSix.flags = 2131232339;
        dataList.add(itemDataSix);

        cardDataMap.put(STYLE_INDEX_FIVE, dataList);

        //构建样式6背景列表数据
        List<CardBackgroundListAdapter.ItemData> classicDataList = new ArrayList<>();
        // Style 6 has three backgrounds with groups 1 to 3, followed by an add button that custom
        // cards are inserted in front of.
        CardBackgroundListAdapter.ItemData classicItemDataOne = new CardBackgroundListAdapter.ItemData();
        classicItemDataOne.id = -7;
        classicItemDataOne.mType = 0;
        classicItemDataOne.groupId = 1;
        classicItemDataOne.placeholderResId = 2131232353;
        classicItemDataOne.flags = 2131232340;
        classicDataList.add(classicItemDataOne);

        CardBackgroundListAdapter.ItemData classicItemDataTwo = new CardBackgroundListAdapter.ItemData();
        classicItemDataTwo.id = -8;
        classicItemDataTwo.mType = 0;
        classicItemDataTwo.groupId = 2;
        classicItemDataTwo.placeholderResId = 2131232354;
        classicItemDataTwo.flags = 2131232341;
        classicDataList.add(classicItemDataTwo);

        CardBackgroundListAdapter.ItemData classicItemDataThree = new CardBackgroundListAdapter.ItemData();
        classicItemDataThree.id = -9;
        classicItemDataThree.mType = 0;
        classicItemDataThree.groupId = 3;
        classicItemDataThree.placeholderResId = 2131232355;
        classicItemDataThree.flags = 2131232342;
        classicDataList.add(classicItemDataThree);

        //添加按钮
        CardBackgroundListAdapter.ItemData classicItemDataFour = new CardBackgroundListAdapter.ItemData();
        // mType 1 makes a click report an action code through the callback rather than select a
        // background.
        classicItemDataFour.id = -10;
        classicItemDataFour.mType = 1;
        classicItemDataFour.groupId = 4;
        classicItemDataFour.placeholderResId = 2131232332;
        classicDataList.add(classicItemDataFour);
        cardDataMap.put(STYLE_INDEX_SIX, classicDataList);


        //---------------------------构建样式7背景列表数据----------------------------//
        List<CardBackgroundListAdapter.ItemData> classicTwoDataList = new ArrayList<>();
        // Style 7 mirrors style 6: three backgrounds with ids -11 to -13, then an add button.
        CardBackgroundListAdapter.ItemData classicTwoItemDataOne = new CardBackgroundListAdapter.ItemData();
        classicTwoItemDataOne.id = -11;
        classicTwoItemDataOne.mType = 0;
        classicTwoItemDataOne.groupId = 1;
        classicTwoItemDataOne.placeholderResId = 2131232356;
        classicTwoItemDataOne.flags = 2131232343;
        classicTwoDataList.add(classicTwoItemDataOne);

        CardBackgroundListAdapter.ItemData classicTwoItemDataTwo = new CardBackgroundListAdapter.ItemData();
        classicTwoItemDataTwo.id = -12;
        classicTwoItemDataTwo.mType = 0;
        classicTwoItemDataTwo.groupId = 2;
        classicTwoItemDataTwo.placeholderResId = 2131232357;
        classicTwoItemDataTwo.flags = 2131232344;
        classicTwoDataList.add(classicTwoItemDataTwo);

        CardBackgroundListAdapter.ItemData classicTwoItemDataThree = new CardBackgroundListAdapter.ItemData();
        classicTwoItemDataThree.id = -13;
        classicTwoItemDataThree.mType = 0;
        classicTwoItemDataThree.groupId = 3;
        classicTwoItemDataThree.placeholderResId = 2131232358;
        classicTwoItemDataThree.flags = 2131232345;
        classicTwoDataList.add(classicTwoItemDataThree);

        //添加按钮
        CardBackgroundListAdapter.ItemData classicTwoItemDataFour = new CardBackgroundListAdapter.ItemData();
        classicTwoItemDataFour.id = -14;
        classicTwoItemDataFour.mType = 1;
        classicTwoItemDataFour.groupId = 4;
        classicTwoItemDataFour.placeholderResId = 2131232332;
        classicTwoDataList.add(classicTwoItemDataFour);

        cardDataMap.put(STYLE_INDEX_SEVEN, classicTwoDataList);


        //---------------------------构建样式9底部数据列表----------------------------//
        List<CardBackgroundListAdapter.ItemData>  signaturePgDataList = new ArrayList<>();
        // Style 9's list holds only an add button with group 2, which is why updateBackgroundList
        // selects nothing for style 9 with background 2.
        CardBackgroundListAdapter.ItemData  signatureItemData = new CardBackgroundListAdapter.ItemData();
        signatureItemData.id = -15;
        signatureItemData.mType = 1;
        signatureItemData.groupId = 2;
        signatureItemData.placeholderResId = 2131232332;
        signaturePgDataList.add(signatureItemData);

        cardDataMap.put(STYLE_INDEX_NINE, signaturePgDataList);


        //---------------------------构建样式1、2、4底部数据列表----------------------------//
        List<CardBackgroundListAdapter.ItemData>  styleOnedataList = new ArrayList<>();
        // Groups 1 to 3 here are translated into styles 1, 2 and 4 by the list click handler.
        CardBackgroundListAdapter.ItemData  styleOneItemDataOne = new CardBackgroundListAdapter.ItemData();
        styleOneItemDataOne.id = -16;
        styleOneItemDataOne.mType = 0;
        styleOneItemDataOne.groupId = 1;
        styleOneItemDataOne.placeholderResId = 2131232359;
        styleOneItemDataOne.flags = 2131232388;
        styleOnedataList.add(styleOneItemDataOne);

        CardBackgroundListAdapter.ItemData  styleOneItemDataTwo = new CardBackgroundListAdapter.ItemData();
        styleOneItemDataTwo.id = -17;
        styleOneItemDataTwo.mType = 0;
        styleOneItemDataTwo.groupId = 2;
        styleOneItemDataTwo.placeholderResId = 2131232360;
        styleOneItemDataTwo.flags = 2131232392;
        styleOnedataList.add(styleOneItemDataTwo);

        CardBackgroundListAdapter.ItemData  styleOneItemDataThree = new CardBackgroundListAdapter.ItemData();
        styleOneItemDataThree.id = -18;
        styleOneItemDataThree.mType = 0;
        styleOneItemDataThree.groupId = 3;
        styleOneItemDataThree.placeholderResId = 2131232361;
        styleOneItemDataThree.flags = 2131232398;
        styleOnedataList.add(styleOneItemDataThree);

        // All three keys point to the same List instance, so a change made through one key shows
        // under the others.
        cardDataMap.put(STYLE_ONE_INDEX, styleOnedataList);
        cardDataMap.put(STYLE_ONE_INDEX_1, styleOnedataList);
        cardDataMap.put(STYLE_ONE_INDEX_2, styleOnedataList);


        //---------------------------构建自定义名片列表----------------------------//
        List<ElectronicCardCache.CustomElectronicCard> cardList = filterValidCards(ElectronicCardDataHelper.getInstance().getCustomCards());
        // The style list is looked up for every card but is only dereferenced for styles 6 and 7,
        // whose lists always exist at this point.
        Logger.d(TAG, "buildCardStyleDataList()", ResourceUtil.describe(cardList));

        for (int i = 0; i < cardList.size(); i++){
            ElectronicCardCache.CustomElectronicCard card = cardList.get(i);
            if (card == null){
                continue;
            }
            List<CardBackgroundListAdapter.ItemData>  styleList  = cardDataMap.get(card.styleId);

            CardBackgroundListAdapter.ItemData cardItemData = new CardBackgroundListAdapter.ItemData();
            cardItemData.id = card.id;
            cardItemData.mType = 2;
            cardItemData.customCard = card;
            // Only cards with an id above 4 and style 6 or 7 are inserted into a list; cards with
            // ids 1, 2 or 4 only get a placeholder image on their item.
            if (card.id <= 4){
                if (card.id == 1){
                    cardItemData.placeholderResId = 2131232401;
                }else if (card.id == 2) {
                    cardItemData.placeholderResId = 2131232402;
                }else if (card.id == 4){
                    cardItemData.placeholderResId = 2131232404;
                }
            }else {

                if (card.styleId == 6 || card.styleId == 7){
                    // Inserting at size minus one keeps the add button last; with four items, a
                    // first card goes to index 3 and a second card to index 4, both ahead of the
                    // button.
                    if (styleList.size() > 1){
                        styleList.add(styleList.size() - 1, cardItemData);
                    }
                }
            }

        }
    }



    //刷新界面
    public void refreshPanel(){

        // Nothing refreshes until a PrivacySettingHelper is set; setPrivateSettingHelper then
        // triggers the first refresh.
        if (privateSettingHelper == null){
            return;
        }


        // Re-enables confirm, which its own click disabled.
        mConfirmButton.setEnabled(true);

        //更新不同style布局
        updateStyleLayers();
        // The list and signature updates both read styleId and backgroundIndex, which the
        // preceding selectStyle or selectBackground calls have already set.
        updateBackgroundList();
        updateSignatureView();
    }


    /**
     * Returns the list to normal mode 0, for example after a long press put it into edit mode 1.
     */
    public void resetBackgroundSelection(){
        if (backgroundAdapter != null){
            if (backgroundAdapter.getEditMode() != 0){
                backgroundAdapter.setEditMode(0);
            }
        }
    }

    public RecyclerView getCardBackgroundRecycleListView(){
        return backgroundListView;
    }

    /**
     * Moves the list selection without a callback or a full refresh; group 4 outside style 5 still
     * shows no selection.
     */
    public void setSelectedBackgroundIndex(int index){
        this.backgroundIndex = index;
        updateBackgroundList();
    }



    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflates into this view, so the children found in bindView belong to the panel.
        return inflater.inflate(2131494143, this);
    }


    @Override
    public void initView() {
        super.initView();
        // Depends on bindView having found the list, confirm and close views, because
        // setupBackgroundList and the listeners use them directly.
        this.mLayoutHelper.setCornerRadius(ResourceUtil.getDimensionPixelSize(2131165761), 0);
        this.setBackgroundResource(2131231831);
        this.setupBackgroundList();



        this.mConfirmButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        updateToggleImage();
    }


    @Override
    public void onClick(View v) {
        // Style buttons save the outgoing card, select the new style and refresh, in that order,
        // so the saved card reflects the style being left.
        int id = v.getId();

        // The toggle also selects style 9, then flips the ConfigFactory toggle and redraws its
        // image.
        if (id == 2131299060) {
            //保存之前的数据卡片
            saveCurrentCard();

            selectStyle(9);
            refreshPanel();

            ConfigFactory.switchToggle();
            updateToggleImage();

        } else if (id == 2131299062) {
            saveCurrentCard();
            selectStyle(STYLE_INDEX_SEVEN);
            refreshPanel();
        } else if (id == 2131299064) {
            saveCurrentCard();

            selectStyle(STYLE_INDEX_SIX);
            refreshPanel();
        } else if (id == 2131299066) {

            saveCurrentCard();

            selectStyle(STYLE_INDEX_FIVE);
            refreshPanel();
        } else if (id == 2131299068) {

            saveCurrentCard();

            selectStyle(8);
            refreshPanel();
        } else if (id == 2131299070) {

            saveCurrentCard();
            selectStyle(STYLE_ONE_INDEX);

            refreshPanel();
        } else if (id == 2131299035) {
            // Inside the 1/2/4 family the first three thumbnails pick styles 1, 2 and 4; outside
            // it they pick background groups 1, 2 and 3.
            if (styleId == STYLE_ONE_INDEX || styleId == STYLE_ONE_INDEX_1 || styleId == STYLE_ONE_INDEX_2){
                selectStyle(STYLE_ONE_INDEX);
                refreshPanel();
            }else {
                selectBackground(BACKGROUND_ONE_INDEX);
                refreshPanel();
            }

        } else if (id == 2131299037) {
            if (styleId == STYLE_ONE_INDEX || styleId == STYLE_ONE_INDEX_1 || styleId == STYLE_ONE_INDEX_2){
                selectStyle(STYLE_ONE_INDEX_1);
                refreshPanel();
            }else {
                selectBackground(BACKGROUND_TWO_INDEX);
                refreshPanel();
            }

        } else if (id == 2131299039) {
            if (styleId == STYLE_ONE_INDEX || styleId == STYLE_ONE_INDEX_1 || styleId == STYLE_ONE_INDEX_2){
                selectStyle(STYLE_ONE_INDEX_2);
                refreshPanel();
            }else {
                selectBackground(BACKGROUND_THREE_INDEX);
                refreshPanel();
            }
        } else if (id == 2131299041) {

            // The fourth thumbnail is a background only in style 5; elsewhere it asks the callback
            // for action 4.
            if (styleId == STYLE_FIVE_INDEX){
                selectBackground(BACKGROUND_FOUR_INDEX);
                refreshPanel();
            }else {

                if (callback != null) {
                    callback.onPanelAction(4);
                }
            }

        } else if (id == 2131297540) {
            // Close ends editing and cancels through the helper, which must already be set, before
            // reporting action 0.
            ElectronicCardDataHelper.getInstance().finishEditing();
            privateSettingHelper.doCancel();

            if (callback != null) {
                callback.onPanelAction(0);
            }
        } else if (id == 2131298026) {
            // Confirm ends editing and disables itself until the next refresh before reporting
            // action 1.
            ElectronicCardDataHelper.getInstance().finishEditing();
            mConfirmButton.setEnabled(false);
            if (callback != null) {
                callback.onPanelAction(1);
            }
        } else if (id == 2131299054) {
            showSignatureEditor();
        }
    }



    public void setElectronicCardShareAnimationView(ElectronicCardShareAnimationView shareAnimationView){
        this.shareAnimationView = shareAnimationView;
    }

    public void setCallback(PanelCallback callback){
        this.callback = callback;
    }


    /**
     * Setting the helper unblocks refreshPanel and performs the first refresh at once.
     */
    public void setPrivateSettingHelper(PrivacySettingHelper privateSettingHelper){
        this.privateSettingHelper = privateSettingHelper;
        this.refreshPanel();
    }


    /**
     * Sets state directly, so unlike selectStyle there is no early return for the same style and
     * no onSelectionChanged callback. initPanel(7, x, 2) applies style 6, then shows style 7's
     * list with background 2 selected.
     */
    public void  initPanel(int styleIndex, int savedStyleIndex, int backgroundIndex){
        Logger.d(TAG, "initPanel()", styleIndex, savedStyleIndex, backgroundIndex);
        this.savedStyleId = savedStyleIndex;
        this.styleId = styleIndex;
        this.backgroundIndex = backgroundIndex;

        this.privateSettingHelper.applyStyle(getContext(), styleIndex - 1);
        this.refreshPanel();
    }
}
