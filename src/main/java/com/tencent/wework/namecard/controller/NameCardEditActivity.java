/*
 * Runs the screen for editing a business card: its recognized or typed fields go in a RecyclerView
 * list, above a preview that is either the scanned card image or a drawn card view. initData reads
 * the card and options from the launching Intent, and initView wires the keyboard, bottom buttons,
 * top bar, preview and list, in that order. updateValueList turns the card's field infos into
 * FieldItems grouped by field type, and FieldValueAdapter calls back here when a value is edited
 * or tapped. saveCard turns the edited items back into field infos and either creates or updates
 * the card through NameCardManager, first uploading a snapshot of the drawn card view when the
 * card was filled in by hand. The async callbacks then finish the screen, open the card detail
 * screen or show duplicate-card dialogs.
 */
package com.tencent.wework.namecard.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.namecard.model.NameCardManager;
import com.tencent.wework.namecard.view.MagnifyingImageView;
import com.tencent.wework.namecard.view.NameCardEditView;
import com.tencent.wework.statistics.SS;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.ActionSheetBuilder;
import unnamed.BitmapUtil;
import unnamed.DialogUtil;
import unnamed.FieldValueAdapter;
import unnamed.FieldValueAdapter.FieldEventListener;
import unnamed.FieldValueAdapter.FieldItem;
import unnamed.FieldValueAdapter.FieldViewHolder;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.PictureFileUtil;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MagnifierDialog;
import unnamed.NameCardDetailParams;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ColorIds;

/**
 * Acts as the top-bar listener and as the adapter's FieldEventListener, so all field events from
 * the list come back into this activity.
 */
public class NameCardEditActivity extends SuperActivity
        implements TopBarView.OnTopBarButtonClickListener, FieldEventListener {
    /**
     * Mutable edit state, shared by the UI callbacks and the async network callbacks, which all
     * run on this activity's state object.
     */
    private EditState state = new EditState();
    private CardViews views = new CardViews();

    /**
     * Main-thread handler, used only to delay focusing the first input after the list is bound.
     */
    private Handler mHandler = new Handler();

    /**
     * Plain holder for the screen's mutable state, kept apart from the view references in
     * CardViews.
     */
    static class EditState {
        /**
         * True when the card was entered by hand rather than recognized from an image; it picks
         * the drawn preview over the image preview and the upload-then-save path.
         */
        boolean isManual;
        boolean isKeyboardShown;
        boolean isDirty;
        /**
         * Transition resources, applied both on entering in initData and again in finish.
         */
        int enterAnim;
        int exitAnim;
        /**
         * The card being edited; the save and share callbacks replace it with the server's
         * returned card.
         */
        BusinessCard card;
        /**
         * Launch mode read from the Intent: saveCard creates a new card for 2? No — for 3 it
         * creates a new card, for 2 it updates an existing one, and for any other value it only
         * hides the progress.
         */
        int fromType;
        String imageUrl;
        /**
         * Adapter that holds the editable rows; getItemDataArray on it is the source of truth when
         * saving and when checking whether any field is filled.
         */
        FieldValueAdapter adapter;
        /**
         * Flat list of rows in display order, built by updateValueList and handed to the adapter.
         */
        List<FieldItem> itemList;
        boolean isEditable;
        /**
         * Company-name values (field type 2) as loaded, compared against the saved values to set
         * isCorpNameChanged.
         */
        List<String> oldCorpNames;
        boolean isCorpNameChanged;
        /**
         * Rows grouped by display key (see toFieldKey); SparseArray keeps keys sorted, so
         * iterating it gives the display order.
         */
        SparseArray<List<FieldItem>> valueListMap;
        /**
         * Pixel size of the loaded card bitmap before it is rotated; the location transforms in
         * onItemContentClick and the saved image info both rely on these unrotated sizes.
         */
        int imageWidth;
        int imageHeight;
        /**
         * Ratio of container height to bitmap height, set by adjustCardImage and passed to the
         * magnifier.
         */
        float imageScale;
        boolean isShareWhenCreate;//保存时是否分享名片
        boolean isMyCard;//是否是我的名片 此名片为联系人名片时为false，不传默认为我的名片
        /**
         * Set from saveCard's argument; saveCardCallback reads it to choose between a
         * toast-and-finish and posting the scan-finish event.
         */
        boolean isFinishAfterSave;
        Bitmap highlightBitmap;//被点击的内容区域的图片
        int highlightX;//区域位置
        int highlightY;

        EditState() {
            this.itemList = null;
            this.card = null;
            this.adapter = null;
            this.isEditable = true;
            this.oldCorpNames = new ArrayList<>();
            this.isCorpNameChanged = false;
            this.valueListMap = null;
            this.imageScale = 1.0f;
            this.isManual = false;
            this.isKeyboardShown = false;
            this.isDirty = false;
            this.enterAnim = 2130772063;
            this.exitAnim = 2130772063;
            this.isShareWhenCreate = false;
            this.isMyCard = true;
            this.isFinishAfterSave = false;

            highlightBitmap = null;
            highlightX = 0;
            highlightY = 0;
        }
    }

    /**
     * View references filled by bindView; the magnifier is created lazily on first use.
     */
    static class CardViews {
        KeyboardListenerRelativeLayout keyboardLayout;
        TopBarView topBarView;

        RelativeLayout cardContainer;
        MagnifyingImageView cardImageView;
        RecyclerView recyclerView;
        MagnifierDialog magnifier;
        NameCardEditView cardInfoView;
        ConfigurableTextView scanSaveButton;
        ConfigurableTextView saveButton;
        View bottomBar;
        View bottomCreateBar;
        ConfigurableTextView createCardButton;

        CardViews() {
            this.keyboardLayout = null;
            this.topBarView = null;

            this.cardContainer = null;
            this.cardImageView = null;
            this.recyclerView = null;
            this.magnifier = null;
            this.cardInfoView = null;
            this.scanSaveButton = null;
            this.saveButton = null;
            this.bottomBar = null;
            this.bottomCreateBar = null;
            this.createCardButton = null;
        }
    }

    /**
     * Maps a field type to its display-group key, and toFieldType is its inverse for the nine
     * known types. Types 2 and 3 swap keys, so the position field (3, key 2) is listed before the
     * company field (2, key 3), while address 101, website 103 and private 102 take keys 7, 8 and
     * 9. Any unknown type maps to 100, which is never a key in valueListMap, so updateValueList
     * drops such fields.
     */
    private int toFieldKey(int fieldType) {
        switch (fieldType) {
            case 1: {
                return 1;
            }

            case 2: {
                return 3;
            }

            case 3: {
                return 2;
            }

            case 4: {
                return 4;
            }

            case 5: {
                return 5;
            }

            case 6: {
                return 6;
            }

            case 101: {
                return 7;
            }

            case 102: {
                return 9;
            }

            case 103: {
                return 8;
            }

            default: {
                return 100;
            }
        }
    }

    /**
     * Inverse of toFieldKey; for example key 8 gives type 103 and key 9 gives type 102. Keys
     * outside 1..9 give 7, which no group in valueListMap uses.
     */
    private int toFieldType(int fieldKey) {
        switch (fieldKey) {
            case 1: {
                return 1;
            }

            case 2: {
                return 3;
            }

            case 3: {
                return 2;
            }

            case 4: {
                return 4;
            }

            case 5: {
                return 5;
            }

            case 6: {
                return 6;
            }

            case 7: {
                return 101;
            }

            case 8: {
                return 103;
            }

            case 9: {
                return 102;
            }

            default: {
                return 7;
            }
        }
    }

    /**
     * Returns the default label for a known field type, or an empty string for any other type; the
     * private field (102) gets a different label depending on isMyCard.
     */
    private String getFieldTitle(int fieldType) {
        String title = "";
        switch (fieldType) {
            case 1: {
                title = ResourceUtil.getString(2131830475);
                break;
            }

            case 2: {
                title = ResourceUtil.getString(2131830470);
                break;
            }

            case 3: {
                title = ResourceUtil.getString(2131830473);
                break;
            }

            case 4: {
                title = ResourceUtil.getString(2131830474);
                break;
            }

            case 5: {
                title = ResourceUtil.getString(2131830476);
                break;
            }

            case 6: {
                title = ResourceUtil.getString(2131830471);
                break;
            }

            case 101: {
                title = ResourceUtil.getString(2131830467);
                break;
            }

            case 102: {
                if (state.isMyCard) {
                    title = ResourceUtil.getString(2131830469);
                } else {
                    title = ResourceUtil.getString(2131830468);
                }

                break;
            }

            case 103: {
                title = ResourceUtil.getString(2131830477);
                break;
            }
        }

        return title;
    }

    /**
     * Builds the launch Intent; initData reads the same extra keys back, so renaming one here
     * means renaming it there too.
     */
    public static Intent createIntent(Activity activity, BusinessCard card, String imageUrl, int fromType, boolean isMyCard) {
        Intent intent = new Intent(activity, NameCardEditActivity.class);
        intent.putExtra("name_card_data", card);
        intent.putExtra("name_card_url", imageUrl);
        intent.putExtra("name_card_from_type", fromType);
        intent.putExtra("name_card_type", isMyCard);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Content is set directly and null is returned, leaving the base class with no separate
        // root view to install.
        setContentView(2131493173);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        final Intent intent = this.getIntent();
        if (intent != null) {
            state.card = intent.getParcelableExtra("name_card_data");
            state.imageUrl = intent.getStringExtra("name_card_url");
            // With no from-type extra the screen behaves as a new scanned card (3), which is the
            // create path in saveCard.
            state.fromType = intent.getIntExtra("name_card_from_type", 3);
            state.enterAnim = intent.getIntExtra("enter_anim", state.enterAnim);
            state.exitAnim = intent.getIntExtra("enter_anim", state.exitAnim);
            state.isMyCard = intent.getBooleanExtra("name_card_type", state.isMyCard);
        }
        // Overrides the value just read from the Intent, so from here on every branch that tests
        // isMyCard sees true.
        state.isMyCard = true;//通过此activity进入的 一定是我的名片
        // The manual flag comes from the card's own info, so it must be read before the adapter is
        // told about it below.
        if (state.card != null && state.card.requestBusinessCardInfo() != null) {
            state.isManual = state.card.requestBusinessCardInfo().isManual;
        }

        state.adapter = new FieldValueAdapter(this);
        state.adapter.setManual(state.isManual);
        state.adapter.setCardStack(state.isMyCard);
        // Applies the transition pair read above to this activity's entry.
        this.overridePendingTransition(state.enterAnim, state.exitAnim);
    }

    @Override
    public void bindView() {
        views.keyboardLayout = (KeyboardListenerRelativeLayout) this.findViewById(2131303201);
        views.topBarView = (TopBarView) this.findViewById(2131304652);
        views.cardContainer = (RelativeLayout) this.findViewById(2131297578);
        views.cardImageView = (MagnifyingImageView) this.findViewById(2131297577);
        views.recyclerView = this.findViewById(2131297620);
        views.cardInfoView = (NameCardEditView) this.findViewById(2131299013);
        views.scanSaveButton = this.findViewById(2131303251);
        views.saveButton = this.findViewById(2131303253);
        views.bottomBar = this.findViewById(2131303254);
        views.bottomCreateBar = this.findViewById(2131303255);
        views.createCardButton = this.findViewById(2131303256);
    }

    @Override
    public void initView() {
        // Order matters: initTopBarView must run before setupRecyclerView, because updateValueList
        // enables top-bar button 8, and initCardInfoView sets the preview visibility that
        // setFieldText checks.
        this.setupKeyboardListener();
        this.setupActionButtons();
        this.loadShareSetting();
        this.initTopBarView();
        this.initCardInfoView();
        this.setupRecyclerView();
    }

    private void setupKeyboardListener() {
        views.keyboardLayout.setOnKeyboardStateChangedListener(keyboardListener);
    }

    /**
     * Reacts to the keyboard layout's state codes, -3 for shown and -2 for hidden, as the log
     * labels say.
     */
    private KeyboardListenerRelativeLayout.KeyboardStateListener keyboardListener = new KeyboardListenerRelativeLayout.KeyboardStateListener() {
        @Override
        public void onKeyboardStateChanged(int state) {
            Logger.d("NameCardEditActivity", "onKeyboardStateChanged", state);
            switch (state) {
                case -3: {
                    Logger.d("NameCardEditActivity", "onKeyboardStateChanged", "KEYBOARD_STATE_SHOW", state);
                    // The shrink animation plays only on a hidden-to-shown change, so repeated
                    // show events do not shrink the card twice.
                    if (!NameCardEditActivity.this.state.isKeyboardShown) {
                        playKeyboardShowAnimation();
                    }

                    NameCardEditActivity.this.state.isKeyboardShown = true;

                    // Re-opens the magnifier on the last highlighted region, because
                    // setMagnifyInfo takes isKeyboardShown and the new keyboard state changes how
                    // it is placed.
                    if (NameCardEditActivity.this.state.highlightBitmap != null && !NameCardEditActivity.this.state.isManual) {
                        showMagnifier(views.cardImageView, NameCardEditActivity.this.state.highlightBitmap, NameCardEditActivity.this.state.highlightX, NameCardEditActivity.this.state.highlightY);
                    }
                    break;
                }

                // Mirror of the show case: the expand animation plays only on a shown-to-hidden
                // change.
                case -2: {
                    Logger.d("NameCardEditActivity", "onKeyboardStateChanged", "KEYBOARD_STATE_HIDE", state);
                    if (NameCardEditActivity.this.state.isKeyboardShown) {
                        playKeyboardHideAnimation();
                    }

                    NameCardEditActivity.this.state.isKeyboardShown = false;

                    if (NameCardEditActivity.this.state.highlightBitmap != null && !NameCardEditActivity.this.state.isManual) {
                        showMagnifier(views.cardImageView, NameCardEditActivity.this.state.highlightBitmap, NameCardEditActivity.this.state.highlightX, NameCardEditActivity.this.state.highlightY);
                    }
                    break;
                }
            }
        }
    };

    private void setupActionButtons() {
        // A new scanned own card gets two bottom buttons: scanSaveButton saves with
        // isFinishAfterSave true, and saveButton with false.
        if (state.fromType == 3 && state.isMyCard) {
            // 扫描名片态
            views.bottomBar.setVisibility(View.VISIBLE);
            views.scanSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveCard(true);
                }
            });

            views.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveCard(false);
                }
            });

            views.bottomCreateBar.setVisibility(View.GONE);
        } else if (state.isMyCard) {
            views.bottomBar.setVisibility(View.GONE);
            views.bottomCreateBar.setVisibility(View.VISIBLE);
            views.createCardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveCard(false);
                }
            });
        } else {
            views.bottomBar.setVisibility(View.GONE);
            views.bottomCreateBar.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        // Needs state.adapter, which initData created; updateValueList at the end fills it with
        // rows.
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        views.recyclerView.setAdapter(state.adapter);
        views.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Registers this activity so edits and taps on rows reach onItemContentChange,
        // onItemContentClick and onBottomButtonClick.
        state.adapter.setFieldEventListener(this);
        updateValueList();
    }

    private void loadShareSetting() {

        // Loads the share-on-create preference asynchronously; until it answers, isShareWhenCreate
        // keeps its default of false.
        NameCardManager.getInstance().GetIsShareWhenCreateCard(new ISuccessCallback() {
            @Override
            public void onResult(int err) {
                // A result code of 0 is read as "share is on"; any other code turns sharing off.
                if (err == 0) {
                    state.isShareWhenCreate = true;
                } else {
                    state.isShareWhenCreate = false;
                }

            }
        });

    }

    private void updateValueList() {
        // Without a card there is nothing to group, so the adapter stays empty.
        if (state.card == null) {
            return;
        }
        // Groups are appended in increasing key order 1 to 9, so the rows always come out as types
        // 1, 3, 2, 4, 5, 6, 101, 103, 102 no matter the order of the card's fields.
        state.valueListMap = new SparseArray<>();
        state.valueListMap.append(toFieldKey(1), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(3), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(2), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(4), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(5), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(6), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(101), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(103), new ArrayList<FieldItem>());
        state.valueListMap.append(toFieldKey(102), new ArrayList<FieldItem>());
        // Each stored field becomes a row; several fields of one type, such as two mobiles, all
        // land in the same group in their original order.
        if (state.card.getAllFieldList().size() > 0) {
            for (WwBusinesscard.FieldInfo info : state.card.getAllFieldList()) {
                String title = StringUtil.bytesToString(info.fieldName);
                String value = StringUtil.bytesToString(info.fieldValue);

                String defaultTitle = getFieldTitle(info.type);
                Logger.d("NameCardEditActivity", "updateValueListFromData", info.type, title, defaultTitle, value);

                // A known type's built-in label replaces the stored field name, so the stored name
                // is used only for types getFieldTitle does not know.
                if (!StringUtil.isEmpty(defaultTitle)) {
                    title = defaultTitle;
                }

                // A field with neither a built-in nor a stored name is skipped and never reaches
                // the editor.
                if (StringUtil.isEmpty(title)) {
                    Logger.d("NameCardEditActivity", "missing title", info.type, title, value);
                    continue;
                }

                // Records the loaded company names, whether or not the group lookup below later
                // drops the row.
                if (info.type == 2) {
                    state.oldCorpNames.add(value);
                }
                FieldItem fieldItem = new FieldItem(info.type, title, value);
                // Only for others' cards: the private field is shown with view type 32.
                if (info.type == 102 && !state.isMyCard) {
                    fieldItem.mViewType = 32;//联系人名片的隐私字段换用另一种展示样式
                }
                fieldItem.fieldInfo = info;
                // A type with no group (key 100, such as type 7) gets null here and is dropped;
                // saveCard copies type-7 fields back from the card itself.
                List<FieldItem> fieldItemList = state.valueListMap.get(toFieldKey(info.type));
                if (fieldItemList == null) {
                    continue;
                }

                fieldItemList.add(fieldItem);
            }
            Logger.v("NameCardEditActivity", "NameCardEditActivity.updateValueListFromData oldCorpName: "
                    + (state.oldCorpNames == null ? "null" : state.oldCorpNames.size()));
        }

        state.itemList = new ArrayList<>();

        List<FieldItem> privateItemList = null;
        // Walks the groups in key order, turning keys back into field types.
        for (int i = 0; i < state.valueListMap.size(); i++) {
            List<FieldItem> itemList = state.valueListMap.valueAt(i);
            int fieldType = toFieldType(state.valueListMap.keyAt(i));

            // The private group is held back so that it always ends up after every other group.
            if (102 == fieldType) {
                privateItemList = itemList;
                continue;
            }

            // An empty group still yields one blank row with a fresh FieldInfo of that type, so
            // every known field can be typed into. Such a row has no location, so tapping it
            // closes the magnifier.
            if (itemList == null || itemList.size() == 0) {
                String title = getFieldTitle(fieldType);
                if (StringUtil.isEmpty(title)) {
                    Logger.d("NameCardEditActivity", "missing title", fieldType, title);
                    continue;
                }
                FieldItem item = new FieldItem(fieldType, title, "");
                WwBusinesscard.FieldInfo fieldInfo = new WwBusinesscard.FieldInfo();
                fieldInfo.type = fieldType;
                item.fieldInfo = fieldInfo;
                state.itemList.add(item);
                continue;
            }
            state.itemList.addAll(itemList);
        }

        // When the card has no private field, a single placeholder row of type 102 is added; for
        // own cards it uses view type 32, otherwise 0.
        if (privateItemList == null || privateItemList.size() == 0) {
            int viewType = state.isMyCard ? 32 : 0;
            FieldItem item = new FieldItem(viewType);
            item.mType = 102;
            item.mTitle = ResourceUtil.getString(state.isMyCard ? 2131830469 : 2131830479);
            state.itemList.add(item);
        } else {
            state.itemList.addAll(privateItemList);
        }

        // Others' cards get an extra row with view type 64 at the end of the list.
        if (!state.isMyCard) {
            FieldItem item = new FieldItem(64);
            item.mTitle = "";
            state.itemList.add(item);
        }

        // The list must be bound before the enable checks below, because hasFilledField reads rows
        // back from the adapter.
        state.adapter.bindData(state.itemList);
        showFieldsSupport();
        // Save controls start disabled when every row's value is empty; onItemContentChange keeps
        // them current as values are typed.
        views.topBarView.setButtonEnabled(8, hasFilledField());
        if (views.scanSaveButton != null) {
            views.scanSaveButton.setEnabled(hasFilledField());
        }

        if (views.saveButton != null) {
            views.saveButton.setEnabled(hasFilledField());
        }

        if (views.createCardButton != null) {
            views.createCardButton.setEnabled(hasFilledField());
        }
        // For a new hand-filled card, the first input is focused after 200 ms, which gives the
        // RecyclerView time to lay out its first child.
        if (state.fromType == 3 && state.isManual) {
            mHandler.postDelayed(delayShowInputRunnable, 200);
        }
    }

    /**
     * Copies each row's type and value onto the drawn preview; setFieldText itself ignores the
     * call while that view is hidden.
     */
    private void showFieldsSupport() {
        // 手动填写的名片：把已有字段同步到名片预览上
        if (state.isManual && state.itemList != null) {
            for (FieldItem item : state.itemList) {
                setFieldText(item.mType, item.mValue);
            }
        }
    }

    private Runnable delayShowInputRunnable = new Runnable() {
        @Override
        public void run() {
            delayShowSoftInput();
        }
    };

    /**
     * Focuses the first visible row and opens the keyboard; this does nothing if the list has no
     * child yet, as on a layout slower than the delay.
     */
    private void delayShowSoftInput() {
        if (views.recyclerView == null) {
            return;
        }
        // getChildAt(0) is the first visible row, which is the top of the list at this point since
        // nothing has scrolled yet.
        View firstVisibleItemView = views.recyclerView.getChildAt(0);
        if (firstVisibleItemView == null) {
            Logger.e("NameCardEditActivity", "delayShowSoftInput view == null");
            return;
        }
        RecyclerView.ViewHolder firstVisibleItemViewHolder = views.recyclerView.getChildViewHolder(firstVisibleItemView);
        if (firstVisibleItemViewHolder instanceof FieldViewHolder) {
            FieldViewHolder fieldViewHolder = (FieldViewHolder) firstVisibleItemViewHolder;
            ResourceUtil.showSoftInput(fieldViewHolder.inputView);
        }
        // The adapter is told about the focused first row even when that row's holder is not a
        // FieldViewHolder.
        state.adapter.onFirstItemFocused();
    }

    private void initCardInfoView() {
        // Hand-filled cards preview the drawn card view, recognized ones the scanned image;
        // setFieldText and saveCardImageToFile depend on this visibility.
        if (state.isManual) {
            views.cardImageView.setVisibility(View.GONE);
            views.cardInfoView.setVisibility(View.VISIBLE);
        } else {
            views.cardImageView.setVisibility(View.VISIBLE);
            views.cardInfoView.setVisibility(View.GONE);
        }
        // Tapping either preview only hides the keyboard.
        views.cardImageView.setCenterFit(true);
        views.cardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResourceUtil.hideSoftInput(NameCardEditActivity.this);
            }
        });
        views.cardInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResourceUtil.hideSoftInput(NameCardEditActivity.this);
            }
        });
        // Long presses on the image are consumed and do nothing.
        views.cardImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        Logger.d("NameCardEditActivity", "image url", state.imageUrl);
        // The image may be served from cache at once as the return value or arrive later through
        // the callback, so both branches do the same size capture, rotation and fit.
        BitmapDrawable picDrawable = ImageLoader2.getInstance().loadImage(StringUtil.bytesToString(state.card.getImageInfo().imageUrl),
                0, null, 0,
                null, null, null, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object context, int degree, BitmapDrawable bitmapDrawable) {
                        if (bitmapDrawable == null) {
                            Logger.e("NameCardEditActivity", "initCardInfoView,loadImage bitmapDrawable == null");
                            return;
                        }
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap == null) {
                            Logger.e("NameCardEditActivity", "initCardInfoView,loadImage bitmap == null");
                            return;
                        }
                        // Sizes are stored before rotation, matching the unrotated space that the
                        // field locations use in onItemContentClick.
                        state.imageWidth = bitmap.getWidth();
                        state.imageHeight = bitmap.getHeight();
                        //按imageAngle把图片旋转回来
                        int rotationDegree = 360 - state.card.getImageInfo().imageAngle;
                        bitmap = BitmapUtil.rotate(rotationDegree, bitmap);
                        adjustCardImage(bitmap);
                        views.cardImageView.setImageBitmap(bitmap);
                    }
                });
        // A cache miss returns null here and leaves the work to the callback above.
        if (picDrawable == null) {
            return;
        }
        Bitmap bitmap = picDrawable.getBitmap();
        if (bitmap == null) {
            return;
        }
        state.imageWidth = bitmap.getWidth();
        state.imageHeight = bitmap.getHeight();
        //按imageAngle把图片旋转回来
        int rotationDegree = 360 - state.card.getImageInfo().imageAngle;
        bitmap = BitmapUtil.rotate(rotationDegree, bitmap);
        adjustCardImage(bitmap);
        views.cardImageView.setImageBitmap(bitmap);
    }

    /**
     * Scales the image view's width to the card container's fixed height while keeping the
     * bitmap's aspect ratio.
     */
    private void adjustCardImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Logger.d("NameCardEditActivity", "adjustCardImage", bitmapWidth, bitmapHeight);
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return;
        }
        // Uses the container's layout height, so it assumes the layout gives it a fixed pixel
        // height.
        int containerHeight = views.cardContainer.getLayoutParams().height;
        // For example a 1000x600 bitmap in a 300-pixel container gives a scale of 0.5.
        float scale = (containerHeight + 0.0f) / bitmapHeight;
        state.imageScale = scale;

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) views.cardImageView.getLayoutParams();
        int topMargin = marginLayoutParams.topMargin;
        int bottomMargin = marginLayoutParams.bottomMargin;

        ViewGroup.LayoutParams imageLayoutParams = views.cardImageView.getLayoutParams();
        Logger.d("NameCardEditActivity", "adjustCardImage", containerHeight, topMargin, bottomMargin);
        // With 10-pixel top and bottom margins that becomes 1000*280/600 = 466; the multiply
        // happens before the integer division so precision is kept.
        imageLayoutParams.width = bitmapWidth * (containerHeight - topMargin - bottomMargin) / bitmapHeight;
    }

    /**
     * Reuses one magnifier dialog, closing any open one first so only one shows at a time.
     */
    private void showMagnifier(View parentView, Bitmap sourceBitmap, int highlightX, int highlightY) {
        if (views.magnifier == null) {
            views.magnifier = new MagnifierDialog(this);
        }
        if (views.magnifier.isShowing()) {
            views.magnifier.dismiss();
        }

        double imageAngle = state.card.requestBusinessCardInfo().image.imageAngle;
        // The true flag is passed for the 90 and 270 angles, where the image's width and height
        // are swapped relative to the stored sizes.
        if (imageAngle == 90 || imageAngle == 270) {
            views.magnifier.setMagnifyInfo(sourceBitmap, highlightX, highlightY,
                    state.imageWidth, state.imageHeight,
                    state.imageScale, state.isKeyboardShown,
                    0.8f, true);
        } else {
            views.magnifier.setMagnifyInfo(sourceBitmap, highlightX, highlightY,
                    state.imageWidth, state.imageHeight,
                    state.imageScale, state.isKeyboardShown,
                    0.8f, false);
        }

        views.magnifier.showAt(parentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 returns a picked album image; request 2 is the detail screen opened by
        // showCardDetail, after which this screen closes too.
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // An unchecked cast of the extra; a missing or empty list or a wrong type
                        // throws and is only logged, through the catch below.
                        List<MediaSendData> datas = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                        if (datas.get(0) != null) {
                            String imagePath = datas.get(0).getContentPath();
                            views.cardImageView.setImage(imagePath, null);
                        }
                    } catch (Throwable e) {
                        Logger.e("NameCardEditActivity", "onActivityResult ", e);
                    }
                }

                break;
            }

            case 2: {
                this.finish();
                break;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        // Button 1 closes without saving; button 8 saves like the bottom save button, without the
        // finish-after-save flag.
        switch (id) {
            case 1: {
                finish();
                break;
            }

            case 8: {
                saveCard(false);
                break;
            }
        }
    }

    /**
     * Button 8 gets a text label only for others' cards; for own cards it is set with no icon or
     * text resource.
     */
    private void initTopBarView() {
        views.topBarView.setButton(1, 2131236417, 0);
        if (state.isMyCard) {
            views.topBarView.setButton(8, 0, 0);
        } else {
            views.topBarView.setButton(8, 0, 2131827168);
        }
        views.topBarView.setOnButtonClickedListener(this);
    }

    /**
     * Mirrors one field onto the drawn preview by its type; types without a setter (the private
     * 102 and unknown types) are ignored.
     */
    private void setFieldText(int type, CharSequence sequence) {
        // Nothing is drawn while the preview is hidden, which is always the case for recognized
        // cards.
        if (views.cardInfoView == null || views.cardInfoView.getVisibility() == View.GONE) {
            return;
        }
        switch (type) {
            case 1: {
                views.cardInfoView.setName(sequence);
                break;
            }

            case 2: {
                views.cardInfoView.setCorp(sequence);
                break;
            }

            case 3: {
                views.cardInfoView.setPosition(sequence);
                break;
            }

            case 4: {
                views.cardInfoView.setMobile(sequence);
                break;
            }

            case 5: {
                views.cardInfoView.setLindLine(sequence);
                break;
            }

            case 6: {
                views.cardInfoView.setEmail(sequence);
                break;
            }

            case 101: {
                views.cardInfoView.setAddress(sequence);
                break;
            }

            case 103: {
                views.cardInfoView.setWebsite(sequence);
                break;
            }
        }
    }

    /**
     * Collects the adapter's rows into field infos and sends them to the create or update path
     * chosen by fromType; the progress dialog shown here is closed by the callbacks or by the
     * branches that end the save at once.
     */
    private void saveCard(boolean isFinishAfterSave) {
        state.isFinishAfterSave = isFinishAfterSave;
        List<FieldItem> itemList = state.adapter.getItemDataArray();
        if (itemList == null) {
            Logger.t("NameCardEditActivity", "doCreateNameCard getItemDataArray == null");
            return;
        }

        // Hides the keyboard only when the shared flag says it is up, before the progress dialog
        // appears.
        if (ResourceUtil.isKeyboardShown) {
            ResourceUtil.hideSoftInput(NameCardEditActivity.this);
        }
        this.showProgress(ResourceUtil.getString(2131824120));
        List<WwBusinesscard.FieldInfo> fieldInfoList = new ArrayList<>();
        List<String> newCorpName = new ArrayList<>();

        // Every non-null row is saved, including blank ones, whose value becomes an empty string
        // rather than being dropped.
        for (FieldItem item : itemList) {
            if (item == null) {
                continue;
            }
            // Normalizes empty or null values to "" before they are converted, so they serialize
            // as an empty string.
            if (StringUtil.isEmpty(item.mValue)) {
                item.mValue = "";
            }
            WwBusinesscard.FieldInfo fieldInfo = new WwBusinesscard.FieldInfo();
            fieldInfo.type = item.mType;

            try {
                // A failure while converting is ignored, leaving that field's name or value unset
                // while the field is still saved.
                fieldInfo.fieldName = StringUtil.stringToBytes(item.mTitle.toString());
                fieldInfo.fieldValue = StringUtil.stringToBytes(item.mValue);
            } catch (Throwable ignore) {

            }
            if (fieldInfo.type == 2) {
                newCorpName.add(item.mValue);
            }
            // Keeps the original location of recognized fields so taps can still highlight them
            // after saving; rows added in the editor have none.
            if (item.fieldInfo != null) {
                fieldInfo.location = item.fieldInfo.location;
            }
            fieldInfoList.add(fieldInfo);
        }

        // Type-7 fields never reach the editor (toFieldKey gives them 100), so they are copied
        // from the card unchanged to keep them on save.
        for (int i = 0; i < state.card.requestBusinessCardInfo().fieldList.length; i++) {
            if (state.card.requestBusinessCardInfo().fieldList[i] != null && state.card.requestBusinessCardInfo().fieldList[i].type == 7) {
                fieldInfoList.add(state.card.requestBusinessCardInfo().fieldList[i]);
            }
        }

        // Computed on every save; isCorpNameChanged also sorts oldCorpNames and newCorpName in
        // place.
        state.isCorpNameChanged = isCorpNameChanged(newCorpName);

        Logger.v("NameCardEditActivity", String.format(Locale.CHINA,"NameCardEditActivity.onSave newCorpName: %d isCorpNameChange: %s",
                newCorpName.size(), state.isCorpNameChanged));

        // fromType 2 updates an existing card, 3 creates a new one; any other value ends the save
        // with only the progress dismissed.
        switch (state.fromType) {
            case 2: {
                if (state.card == null || state.card.requestBusinessCardInfo() == null) {
                    return;
                }

                if (state.isManual) {
                    // A hand-filled card has no photo, so the drawn preview is saved as a JPEG and
                    // uploaded as the card image.
                    final String imagePath = saveCardImageToFile();

                    if (MK.service(IAccount.class).isProfileExist()) {
                        // The upload runs only when a profile exists; the card is updated after
                        // its callback reports success.
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().FtnUploadFileOnPath(true, imagePath, new IFtnUploadCallback() {
                            @Override
                            public void onResult(int rspCode, String fileId, String fileKey) {
                                Logger.d("NameCardEditActivity", "FtnUploadFileOnPath", rspCode, fileId, fileKey);
                                if (rspCode == 0) {
                                    // Links the local file to the uploaded file id so the image
                                    // loader can serve it locally.
                                    ImageLoader2.getInstance().cacheLocalPath(imagePath, fileId, !TextUtils.isEmpty(fileId));
                                    final WwBusinesscard.BusinessCard card = state.card.requestBusinessCardInfo();
                                    // Java's toArray fills the passed array when it is long enough
                                    // for the list and otherwise allocates one of the list's size.
                                    card.fieldList = fieldInfoList.toArray(state.card.requestBusinessCardInfo().fieldList);
                                    card.image.imageUrl = StringUtil.stringToBytes(fileId);
                                    card.image.imageHeight = state.imageHeight;
                                    card.image.imageWidth = state.imageWidth;
                                    state.card.setInfo(card);
                                    NameCardManager.getInstance().updateBusinessCard(state.card, state.isMyCard, updateCardCallback);
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(2131824110), 2131234278);
                                    dismissProgress();
                                }
                            }
                        }, new IFtnProgressCallback() {
                            @Override
                            public void onProgress(String filePath, int percent, int needSent) {

                            }
                        });
                    }

                } else {
                    // Recognized cards keep their original image URL; only the fields and the
                    // measured size are updated.
                    WwBusinesscard.BusinessCard card = state.card.requestBusinessCardInfo();
                    //手机识别 更新字段
                    card.fieldList = fieldInfoList.toArray(state.card.requestBusinessCardInfo().fieldList);
                    card.image.imageHeight = state.imageHeight;
                    card.image.imageWidth = state.imageWidth;
                    state.card.setInfo(card);
                    NameCardManager.getInstance().updateBusinessCard(state.card, state.isMyCard, updateCardCallback);
                }

                break;
            }

            // Create path: it mirrors the update path but calls createBusinessCard and reports
            // through saveCardCallback.
            case 3: {
                if (state.isManual) {
                    final String imagePath = saveCardImageToFile();

                    if (MK.service(IAccount.class).isProfileExist()) {
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().FtnUploadFileOnPath(true, imagePath, new IFtnUploadCallback() {
                            @Override
                            public void onResult(int rspCode, String fileId, String fileKey) {
                                Logger.d("NameCardEditActivity", "FtnUploadFileOnPath", rspCode, fileId, fileKey);
                                if (rspCode == 0) {
                                    WwBusinesscard.BusinessCard card = state.card.requestBusinessCardInfo();
                                    ImageLoader2.getInstance().cacheLocalPath(imagePath, fileId, !TextUtils.isEmpty(fileId));
                                    WwBusinesscard.ImageInfo imageInfo = state.card.getImageInfo();
                                    imageInfo.imageUrl = StringUtil.stringToBytes(fileId);
                                    imageInfo.imageHeight = state.imageHeight;
                                    imageInfo.imageWidth = state.imageWidth;
                                    card.image = imageInfo;
                                    if (fieldInfoList == null) {
                                        card.fieldList = WwBusinesscard.FieldInfo.emptyArray();
                                    } else {
                                        card.fieldList = fieldInfoList.toArray(card.fieldList);
                                    }
                                    state.card.setInfo(card);
                                    NameCardManager.getInstance().createBusinessCard(state.card, state.isMyCard, saveCardCallback);
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(2131823821), 2131234278);
                                    dismissProgress();
                                }
                            }
                        }, new IFtnProgressCallback() {
                            @Override
                            public void onProgress(String filePath, int percent, int needSent) {

                            }
                        });
                    }

                } else {

                    WwBusinesscard.BusinessCard card = state.card.requestBusinessCardInfo();
                    // Logs a statistics event telling whether the recognized fields were changed
                    // before saving.
                    if (state.adapter.isModified()) {
                        SS.e(78502870, "card_mobile_scan_edit", 1);
                    } else {
                        SS.e(78502870, "card_mobile_scan_save", 1);
                    }

                    // For recognized cards the image URL is not changed; only its measured size is
                    // written back.
                    WwBusinesscard.ImageInfo imageInfo = state.card.getImageInfo(); //手机识别 图片信息不能更新
                    imageInfo.imageHeight = state.imageHeight;
                    imageInfo.imageWidth = state.imageWidth;
                    card.image = imageInfo;
                    card.fieldList = fieldInfoList.toArray(card.fieldList);
                    state.card.setInfo(card);
                    NameCardManager.getInstance().createBusinessCard(state.card, state.isMyCard, saveCardCallback);
                }

                break;
            }

            // Any other launch mode makes no request, so the progress dialog is closed here.
            default: {
                this.dismissProgress();
                break;
            }
        }
    }

    /**
     * Compares company names as multisets: for example old [B, A] and new [A, B] both sort to [A,
     * B] and give false. A null on exactly one side, or a different count, gives true.
     */
    private boolean isCorpNameChanged(List<String> newCorpNameList) {
        if (state.oldCorpNames == null) {
            if (newCorpNameList == null) {
                return false;
            } else {
                return true;
            }
        } else {
            if (newCorpNameList == null) {
                return true;
            }
        }

        if (state.oldCorpNames.size() != newCorpNameList.size()) {
            return true;
        }

        // Sorting in place changes oldCorpNames' stored order, which no later code depends on.
        Collections.sort(state.oldCorpNames);
        Collections.sort(newCorpNameList);

        for (int i = 0; i < state.oldCorpNames.size(); i++) {
            if (!state.oldCorpNames.get(i).equals(newCorpNameList.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Snapshots the drawn card view through its drawing cache into a JPEG at quality 95 and
     * returns the file path, or "" when the write throws.
     */
    private String saveCardImageToFile() {
        views.cardInfoView.setDrawingCacheEnabled(true);
        Bitmap bitmap = views.cardInfoView.getDrawingCache();
        String imagePath = PictureFileUtil.getExportImagePath("jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (Exception e) {
            Logger.t("NameCardEditActivity", "saveMyQRCode: ", e);
            // The finally block still closes the stream before this empty path is returned.
            return "";
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    Logger.e("NameCardEditActivity", e);
                }
            }
        }
        views.cardInfoView.setDrawingCacheEnabled(false);
        return imagePath;
    }

    /**
     * Button ids from the adapter: 16 opens the add-field menu, 48 adds a fixed placeholder row,
     * and 64 opens the share-on-create choice.
     */
    @Override
    public void onBottomButtonClick(int buttonId, int position) {
        switch (buttonId) {
            case 16: {
                showAddFieldDialog(position);
                break;
            }

            case 48: {
                state.adapter.addItem("add title", "add value");
                break;
            }

            // The first choice turns sharing on, the second turns it off; each stores the choice
            // and redraws the list so the rows show it.
            case 64: {
                ActionSheetBuilder dialog = new ActionSheetBuilder();
                dialog.addItem(ResourceUtil.getString(2131830550), new Runnable() {
                    @Override
                    public void run() {
                        NameCardManager.getInstance().SetIsShareWhenCreateCard(true);
                        state.isShareWhenCreate = true;
                        state.adapter.notifyDataSetChanged();
                    }
                });
                dialog.addItem(ResourceUtil.getString(2131830545), new Runnable() {
                    @Override
                    public void run() {
                        NameCardManager.getInstance().SetIsShareWhenCreateCard(false);
                        state.isShareWhenCreate = false;
                        state.adapter.notifyDataSetChanged();
                    }
                });

                DialogUtil.showActionSheet(this, null, dialog);
                break;
            }
        }
    }

    @Override
    public void onItemClick(int clickedItem, int position, WwBusinesscard.FieldInfo fieldInfo) {

    }

    /**
     * Highlights the tapped field's region of the scanned image in the magnifier; hand-filled
     * cards have no image, so they are skipped.
     */
    @Override
    public void onItemContentClick(int clickedItem, int position, WwBusinesscard.FieldInfo fieldInfo) {
        if (state.isManual) {
            return;
        }
        // Rows without a location, such as blank rows or added ones, close any open magnifier
        // instead.
        if (fieldInfo == null || fieldInfo.location == null) {
            Logger.t("NameCardEditActivity", "onItemContentClick", "fieldInfo == null || fieldInfo.location == null");
            if (views.magnifier != null && views.magnifier.isShowing()) {
                views.magnifier.dismiss();
            }
            return;
        }

        // The location is in the unrotated image space (imageWidth by imageHeight) and is mapped
        // into the upright image for the stored angle.
        WwBusinesscard.FieldCoordinate coordinate = fieldInfo.location;
        WwBusinesscard.FieldCoordinate realCoordinate = new WwBusinesscard.FieldCoordinate();
        double imageAngle = state.card.requestBusinessCardInfo().image.imageAngle;

        // For 90 degrees, with imageWidth 1000 and a box x=100, y=50, w=200, h=40, the result is
        // x=50, y=1000-100-200=700, w=40, h=200.
        if (imageAngle == 90) {
            realCoordinate.xAxis = coordinate.yAxis;
            realCoordinate.yAxis = state.imageWidth - coordinate.xAxis - coordinate.width;
            realCoordinate.width = coordinate.height;
            realCoordinate.height = coordinate.width;
        } else if (imageAngle == 180) {
            realCoordinate.xAxis = state.imageWidth - coordinate.xAxis - coordinate.width;
            realCoordinate.yAxis = state.imageHeight - coordinate.yAxis - coordinate.height;
            realCoordinate.width = coordinate.width;
            realCoordinate.height = coordinate.height;
        } else if (imageAngle == 270) {
            realCoordinate.xAxis = state.imageHeight - coordinate.yAxis - coordinate.height;
            realCoordinate.yAxis = coordinate.xAxis;
            realCoordinate.width = coordinate.height;
            realCoordinate.height = coordinate.width;
        } else {
            realCoordinate.xAxis = coordinate.xAxis;
            realCoordinate.yAxis = coordinate.yAxis;
            realCoordinate.width = coordinate.width;
            realCoordinate.height = coordinate.height;
        }
        int bubbleViewLeft = realCoordinate.xAxis;
        int bubbleViewTop = realCoordinate.yAxis;
        int bubbleViewWidth = realCoordinate.width;
        int bubbleViewHeight = realCoordinate.height;

        Logger.v("NameCardEditActivity", "Bubble",
                bubbleViewLeft,
                bubbleViewTop,
                bubbleViewWidth,
                bubbleViewHeight
        );
        // A box at the origin or with zero size is treated as having no position, so the magnifier
        // is closed.
        if (bubbleViewLeft + bubbleViewTop == 0 || bubbleViewWidth + bubbleViewHeight == 0) {
            if (views.magnifier != null && views.magnifier.isShowing()) {
                views.magnifier.dismiss();
            }
            return;
        }
        // Crops from the image view in upright image coordinates, after adjustCardImage has
        // already sized the view.
        Bitmap bitmap = views.cardImageView.crop(bubbleViewLeft,
                bubbleViewTop,
                bubbleViewWidth,
                bubbleViewHeight
        );

        showMagnifier(views.cardImageView, bitmap, bubbleViewLeft, bubbleViewTop);

        // Stored so the keyboard listener can re-show this same highlight when the keyboard opens
        // or closes.
        state.highlightBitmap = bitmap;
        state.highlightX = bubbleViewLeft;
        state.highlightY = bubbleViewTop;
    }

    /**
     * Re-checks all save controls on every edit, then mirrors the edit onto the drawn preview.
     */
    @Override
    public void onItemContentChange(int type, int position, WwBusinesscard.FieldInfo fieldInfo, CharSequence content) {
        views.topBarView.setButtonEnabled(8, hasFilledField());
        if (views.scanSaveButton != null) {
            views.scanSaveButton.setEnabled(hasFilledField());
        }
        if (views.saveButton != null) {
            views.saveButton.setEnabled(hasFilledField());
        }
        if (views.createCardButton != null) {
            views.createCardButton.setEnabled(hasFilledField());
        }
        if (fieldInfo == null) {
            Logger.t("NameCardEditActivity", "onItemContentChange", "fieldInfo == null");
            return;
        }
        // Only item kinds 0 and 16 are mirrored; the field type for the preview comes from the
        // row's FieldInfo.
        if (type == 0 || type == 16) {
            setFieldText(fieldInfo.type, content);
        }
    }

    /**
     * True as soon as any non-null row has a non-empty value; it re-reads the adapter on each
     * call.
     */
    private boolean hasFilledField() {
        List<FieldItem> itemList = state.adapter.getItemDataArray();
        if (itemList == null) {
            return false;
        }
        for (FieldItem item : itemList) {
            if (item == null || StringUtil.isEmpty(item.mValue)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Offers mobile or landline; onAddFieldSelected inserts the picked type at the tapped
     * position.
     */
    private void showAddFieldDialog(final int position) {
        List<ListItem> itemList = new ArrayList<>();
        itemList.add(new ListItem(ResourceUtil.getString(2131830474), ColorIds.MOBILE_ITEM_ID));
        itemList.add(new ListItem(ResourceUtil.getString(2131830476), ColorIds.LANDLINE_ITEM_ID));
        DialogUtil.showMenuDialog(this, null, itemList, (item) ->
                onAddFieldSelected(position, item));
    }

    /**
     * Scales the visible preview to 80% around its top center while ShrinkCardAnimation reduces
     * the container's height by 20%, both over 300 ms.
     */
    private void playKeyboardShowAnimation() {
        if (views.cardInfoView == null) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setRepeatMode(Animation.RESTART);
        animation.setDuration(300);
        // fillAfter keeps the 80% scale after the animation ends, until the hide animation scales
        // it back.
        animation.setFillAfter(true);
        if (state.isManual) {
            views.cardInfoView.startAnimation(animation);
        } else {
            views.cardImageView.startAnimation(animation);
        }

        if (views.cardContainer == null) {
            return;
        }
        // The container's height is changed through its layout params on each frame, unlike the
        // scale animation, which only changes how the view is drawn.
        ShrinkCardAnimation shrinkCardAnimation = new ShrinkCardAnimation();
        shrinkCardAnimation.setDuration(300);
        views.cardContainer.startAnimation(shrinkCardAnimation);
    }

    /**
     * Reverses the show animation: the preview scales from 80% back to 100%, and
     * ExpandCardAnimation grows the container.
     */
    private void playKeyboardHideAnimation() {
        if (views.cardInfoView == null) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setRepeatMode(Animation.RESTART);
        animation.setDuration(300);
        animation.setFillAfter(true);
        if (state.isManual) {
            views.cardInfoView.startAnimation(animation);
        } else {
            views.cardImageView.startAnimation(animation);
        }

        if (views.cardContainer == null) {
            return;
        }
        ExpandCardAnimation expandCardAnimation = new ExpandCardAnimation();
        expandCardAnimation.setDuration(300);
        views.cardContainer.startAnimation(expandCardAnimation);
    }

    /**
     * Shrinks the container's height by 20% over the animation's length, from the height it had at
     * the first frame.
     */
    class ShrinkCardAnimation extends Animation {
        private ViewGroup.LayoutParams cardLayoutParams;
        private int startHeight;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The start height is captured only at time 0, so each frame scales from the same base
            // instead of compounding.
            if (interpolatedTime == 0) {
                cardLayoutParams = views.cardContainer.getLayoutParams();
                startHeight = cardLayoutParams.height;
            }

            // For example a start height of 500 goes to 500 - 100 = 400 at the last frame.
            cardLayoutParams.height = startHeight - (int) (startHeight * 0.2f * interpolatedTime);
            views.cardContainer.setLayoutParams(cardLayoutParams);
            views.cardContainer.invalidate();
        }
    }

    /**
     * Grows the container's height by 25% from its height at the first frame.
     */
    class ExpandCardAnimation extends Animation {
        private ViewGroup.LayoutParams cardLayoutParams;
        private int startHeight;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 0) {
                cardLayoutParams = views.cardContainer.getLayoutParams();
                startHeight = cardLayoutParams.height;
            }
            // 25% undoes a 20% shrink: 400 + (int)(400*0.25) = 500 restores the earlier 500-pixel
            // height.
            cardLayoutParams.height = startHeight + (int) (startHeight * 0.25f * interpolatedTime);
            views.cardContainer.setLayoutParams(cardLayoutParams);
            views.cardContainer.invalidate();
        }
    }

    /**
     * Hands the saved card back to the caller as an Intent aimed at the detail screen, then
     * closes.
     */
    private void finishWithResult() {
        final NameCardDetailParams params = new NameCardDetailParams();
        params.card = state.card;
        params.fromEdit = true;
        params.enterAnim = 2130771982;
        params.exitAnim = 2130771981;
        params.isMyCard = state.isMyCard;

        setResult(Activity.RESULT_OK, NameCardDetailActivity.createIntent(this, params));
        finish();
    }

    /**
     * Handles the result of updateBusinessCard from the fromType 2 path.
     */
    private IUpdateBusinessCardCallback updateCardCallback = new IUpdateBusinessCardCallback() {

        @Override
        public void onResult(int errorCode, BusinessCard data) {
            dismissProgress();
            Logger.d("NameCardEditActivity", "mUpdateBusinessCardCallback errorCode: ", errorCode);

            // A failure or a missing card keeps the screen open so the user can try again.
            if (data == null || errorCode != 0) {
                Logger.t("NameCardEditActivity", "mUpdateBusinessCardCallback card is null");
                ToastUtil.show(ResourceUtil.getString(2131824110), 2131234278);
                return;
            }

            // Own cards return at once; others' cards first bring the server's share state in line
            // with the share-on-create preference.
            if (state.isMyCard) {
                finishWithResult();
            } else {
                // Sharing is requested only when it is wanted and the card is not shared yet; if
                // it fails, a toast is shown and the screen stays open.
                if (state.isShareWhenCreate) {
                    if (!state.card.isShared()) {
                        NameCardManager.getInstance().shareBusinessCard(state.card, new NameCardManager.BusinessCardCallback() {
                            @Override
                            public void onResult(int errorCode, BusinessCard data) {
                                if (errorCode == 0) {
                                    NameCardEditActivity.this.state.card = data;
                                    finishWithResult();
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(2131830551), 2131234278);
                                }
                            }
                        });

                    } else {
                        finishWithResult();
                    }
                } else {
                    // When sharing is off but the card is shared, it is unshared first; if that
                    // fails, the screen stays open.
                    if (state.card.isShared()) {
                        NameCardManager.getInstance().noShareBusinessCard(state.card, new NameCardManager.BusinessCardCallback() {
                            @Override
                            public void onResult(int errorCode, BusinessCard data) {
                                if (errorCode == 0) {
                                    NameCardEditActivity.this.state.card = data;
                                    finishWithResult();
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(2131830539), 2131234278);
                                }
                            }
                        });
                    } else {
                        finishWithResult();
                    }
                }
            }
        }
    };

    /**
     * Closes the progress dialog and opens the detail screen for the current card, whatever error
     * code is reported.
     */
    private ISharedCardCommentCallback commentCallback = new ISharedCardCommentCallback() {
        @Override
        public void onResult(int errorCode, byte[] readCcookie) {
            Logger.v("NameCardEditActivity", "NameCardEditActivity.onResult err: " + errorCode);
            dismissProgress();
            showCardDetail(state.card, true);
        }
    };

    /**
     * Handles the result of createBusinessCard from the fromType 3 path.
     */
    private NameCardManager.BusinessCardCallback saveCardCallback = new NameCardManager.BusinessCardCallback() {
        @Override
        public void onResult(int errorCode, BusinessCard data) {
            dismissProgress();
            Logger.d("NameCardEditActivity", "mShareNameCardCallback", errorCode, data != null);
            // Code 2001 means a duplicate card: own cards get a notice, and others' cards look up
            // the owner of the existing card.
            if (errorCode == 2001) {
                if (state.isMyCard) {
                    showCardExistsHint();
                } else {
                    checkRepeatedCard(data);//联系人重复名片提示处理
                }
                return;
            }

            // Checked after the duplicate case, because 2001 is handled even when data is null.
            if (data == null) {
                Logger.t("NameCardEditActivity", "mShareNameCardCallback data is null!!!");
                ToastUtil.show(ResourceUtil.getString(2131823821), 2131234278);
                return;
            }

            if (errorCode == 0) {
                // Announces the new card id on the event bus so other screens can refresh.
                if (data.requestBusinessCardInfo() != null)
                    ResourceUtil.getEventBus().post("new_add_card_id", 0, 0, 0, data.requestBusinessCardInfo().cardId.id);

                if (state.isMyCard) {
                    state.card = data;
                    if (state.isManual) {
                        SS.e(78502870, "card_me_fill", 1);
                    }
                    // The scan-mode save button (isFinishAfterSave) just closes with a toast;
                    // other saves also post the scan-finish event before closing.
                    if (state.isFinishAfterSave) {
                        //扫描智能名片保存后走这里
                        ToastUtil.show(ResourceUtil.getString(2131830544), 2131234364);
                        SS.e(78502870, "card_me_scan_cards", 1);
                        finish();
                    } else {
                        ResourceUtil.getEventBus().post("scan_region_finish", 0, 0, 0, null);
                        finish();
                    }
                } else {
                    // For others' cards, sharing follows the preference before the detail screen
                    // opens; a share failure leaves this screen open.
                    if (state.isShareWhenCreate) {
                        NameCardManager.getInstance().shareBusinessCard(data, new NameCardManager.BusinessCardCallback() {
                            @Override
                            public void onResult(int errorCode, BusinessCard data) {
                                if (errorCode == 0) {
                                    Logger.v("NameCardEditActivity", "NameCardEditActivity.onResult err: " + errorCode);
                                    NameCardEditActivity.this.state.card = data;
                                    ToastUtil.show(ResourceUtil.getString(2131830552), 2131234364);
                                    showCardDetail(NameCardEditActivity.this.state.card, true);
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(2131830551), 2131234278);
                                }
                            }
                        });
                    } else {
                        state.card = data;
                        ToastUtil.show(ResourceUtil.getString(2131830544), 2131234364);
                        showCardDetail(state.card, true);
                    }
                }
            } else {
                ToastUtil.show(ResourceUtil.getString(2131823821), 2131234278);
            }
        }
    };

    /**
     * Finds who owns the existing card in a duplicate case and asks to open it.
     */
    private void checkRepeatedCard(BusinessCard data) {
        if (data == null) {
            Logger.t("NameCardEditActivity", "mUpdateBusinessCardCallback card is null");
            return;
        }
        long vid;
        // Any exception while reading the vid from the shared-card info is caught, so a missing
        // part of it ends the lookup quietly.
        try {
            vid = data.requestSharedBusinessCardInfo().userinfo.vid;
        } catch (Exception e) {
            Logger.e("NameCardEditActivity", "showRepeatedNameCardDialog get vid error");
            return;
        }

        // The user lookup is asynchronous; the dialog appears only if it returns a user without
        // error.
        IUserManager.get().getUserByIdWithScene(vid, 4, 0L,
                (errorCode, user) -> showRepeatedCardDialog(data, errorCode, user));
    }

    /**
     * Shows the owner's display name; only the positive button opens the existing card, with
     * fromCardScan false.
     */
    void showRepeatedCardDialog(BusinessCard data, int errorCode, User user) {
        if (errorCode == 0 && user != null) {
            DialogUtil.showConfirmDialog(this,
                    ResourceUtil.getString(2131830541, new Object[]{user.getDisplayName()}),
                    null,
                    ResourceUtil.getString(2131830502),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                showCardDetail(data, false);
                            }
                        }
                    });
        } else {
            Logger.e("NameCardEditActivity", "getUserByIdWithScene error", errorCode, user == null);
        }

    }

    /**
     * Opens the detail screen for the given card; a null card does nothing.
     */
    private void showCardDetail(BusinessCard data, boolean fromCardScan) {
        if (data != null) {
            // The local image path of the current card is carried over onto the new card object,
            // because the server's card replaces state.card.
            String localImagePath = state.card.localImagePath;
            state.card = data;
            if (!StringUtil.isEmpty(localImagePath)) {
                state.card.localImagePath = localImagePath;
            }
            final NameCardDetailParams params = new NameCardDetailParams();
            params.card = state.card;
            params.fromEdit = true;
            params.enterAnim = 2130771982;
            params.exitAnim = 2130771981;
            params.fromCardScan = fromCardScan;
            params.isMyCard = state.isMyCard;
            // Started with request code 2, so when the detail screen returns, onActivityResult
            // closes this screen as well.
            ResourceUtil.startActivityForResult(NameCardEditActivity.this, 2, NameCardDetailActivity.createIntent(NameCardEditActivity.this, params));
            ResourceUtil.getEventBus().post("scan_region_finish", 0, 0, 0, null);
        }
    }

    /**
     * Informs the user that the card already exists; the button only closes the dialog.
     */
    private void showCardExistsHint() {
        DialogUtil.showConfirmDialog(this,
                ResourceUtil.getString(2131830500),
                null,
                ResourceUtil.getString(2131823994),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Every exit hides the keyboard and plays the stored transition pair.
     */
    @Override
    public void finish() {
        super.finish();
        ResourceUtil.hideSoftInput(NameCardEditActivity.this);
        // overridePendingTransition has to be called after finish for the transition to apply to
        // this exit.
        this.overridePendingTransition(state.enterAnim, state.exitAnim);
    }

    /**
     * Maps the menu choice to field type 4 (mobile) or 5 (landline) and inserts a row at the given
     * position with the choice's title; a null or other choice does nothing.
     */
    void onAddFieldSelected(int position, ListItem item) {
        if (item == null) {
            return;
        }

        if (item.id == ColorIds.MOBILE_ITEM_ID) {
            state.adapter.insertItem(position, 4, item.title);
        } else if (item.id == ColorIds.LANDLINE_ITEM_ID) {
            state.adapter.insertItem(position, 5, item.title);
        }
    }
}
