/*
 * Shows and edits the signed-in user's work status, a short text plus an icon, and saves it to the
 * profile and the department service. Intent extras seed the current and last-saved text and icon;
 * clicks on preset items, the emoji picker, the clear button or typing in the field set the dirty
 * and editing flags. updateView then switches between an edit layout (preset grid, confirm and
 * cancel) and a view layout (like counts, workmate entry). Confirm runs submitStatus, then
 * saveStatus, then the async modifyCallback, which copies the edited values into the saved ones.
 * Cancel copies the saved values back.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonCardDragDisappearAnimationActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetHolidayInfoListCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.views.SettingStatusActionView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.StatisticsHelper;
import unnamed.StatusAdapter;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class SettingStatusActivity extends CommonCardDragDisappearAnimationActivity implements TextWatcher, View.OnClickListener, TopBarView.OnTopBarButtonClickListener, SettingStatusActionView.ActionClickListener, StatusAdapter.StatusActionListener{

    private ImageView cancelButton;
    private ImageView confirmButton;
    private ViewFlipper iconFlipper;
    private EmojiconEditText statusEditText;
    private ImageView clearButton;
    private SettingStatusActionView actionView;

    private RecyclerView mRecyclerView;
    private StatusAdapter iconAdapter;

    /**
     * Index of the preset icon chosen most recently; 0 means no preset, and applyStatusFromIcon
     * then turns it into an empty icon URL.
     */
    private int iconIndex = 0;
    private String iconUrl = "";
    private String statusText = "";

    /**
     * True when the last saved status has text; together with a clean state it selects the view
     * layout with the like counts.
     */
    private boolean hasStatus = false;
    /**
     * Last saved icon and text, restored when an edit is cancelled and replaced only after a save
     * succeeds.
     */
    private String savedIconUrl = "";
    private String savedStatusText = "";
    /**
     * All likes on the current status, and the subset newer than the user's list read time;
     * loadUnreadClickInfos fills both.
     */
    private List<Common.HolidayClickInfo> clickInfos = new ArrayList<>();
    private List<Common.HolidayClickInfo> unreadClickInfos = new ArrayList<>();
    private List<StatusAdapter.StatusItem> mItems;
    private TextView workmateEntry;
    /**
     * Status code sent to saveStatus: submitStatus sets 1000 when there is text and 1 when the
     * text is blank.
     */
    private int mStatus = 1;

    private RelativeLayout contentLayout;

    /**
     * dirty drives isDirty() and so every branch in updateView; editing selects the cancel icon
     * and decides whether cancel reverts or closes the screen. Every user edit sets both.
     */
    private boolean dirty = false;
    private boolean editing = false;
    private boolean hasSaved = false;
    private boolean showBubble = true;

    private ImageView headerImage;

    /**
     * Receives the result of ModifyUserHolidayInfo; the activity may already be finishing by then,
     * so it returns early and touches no views in that case.
     */
    private IModifyUserInfoCallback modifyCallback = new IModifyUserInfoCallback() {
        @Override
        public void onResult(int retCode) {
            Logger.log("SettingStatusActivity", new Object[]{"mModifyUserInfoCallback onResult", retCode});
            if (isFinishing() || isDestroyed()) {
                return;
            }
            dismissProgress();
            // On success the saved copies take the edited values, and dirty is cleared before
            // updateView so the screen drops back to the view layout.
            if (retCode == 0) {
                dirty = false;
                editing = false;

                if (!hasSaved) {
                    hasSaved = true;
                }
                // Epoch seconds cut to int, stored as the status creation time that the share
                // screen reads through getCreateTime.
                setCreateTime((int) (System.currentTimeMillis() / 1000));
                savedStatusText = statusText;
                savedIconUrl = iconUrl;
                hasStatus = !StringUtil.isEmpty(statusText);
                setResult(RESULT_OK);
                // A new status has no likes yet, so the old counts are dropped before
                // refreshActionView runs inside updateView.
                clearClickInfos();
                updateView();
                refreshEditText();
                clearEditFocus();
                // With no preset icon index the flipper adds the new icon with animation;
                // otherwise it rebuilds without animation.
                addIconToFlipper(iconIndex == 0);
                ResourceUtil.hideSoftInput(SettingStatusActivity.this);
                onStatusSaved();
            } else {
                ToastUtil.showToast(2131825479, 2);
            }
        }
    };

    /**
     * Does nothing when no profile exists, so no progress dialog is shown and the callback never
     * fires. Otherwise it updates the cached holiday info and sends it to the server.
     */
    private void saveStatus(int status, String newIconUrl, String newStatus) {
        if (MK.service(IAccount.class).isProfileExist()) {
            Common.GlobalHolidayInfo info;
            // A failed or null read falls back to a fresh object, so the save still goes ahead
            // with default fields.
            try {
                info = AppContext.getProfileSetting().getValue(Common.cMDBOOLHOLIDAYPUSH);
            } catch (Exception e) {
                info = new Common.GlobalHolidayInfo();
            }
            if (info == null) {
                info = new Common.GlobalHolidayInfo();
            }

            Common.HolidayInfo holidayInfo;
            if (info.holidayinfo == null) {
                holidayInfo = new Common.HolidayInfo();
            } else {
                holidayInfo = info.holidayinfo;
            }

            // Only two codes go out: 1 stays 1 and any other value becomes 1000.
            holidayInfo.holidayStatus = status == 1? 1 : 1000;
            holidayInfo.holidayIconIndex = StatisticsHelper.getIconIndex(newIconUrl);

            Logger.log("SettingStatusActivity", new Object[]{"doSetStatus holidayStatus", holidayInfo.holidayStatus,
                    "holidayIconIndex", holidayInfo.holidayIconIndex,
                    "holidayStatusNew", holidayInfo.holidayStatusNew,
                    "holidayDesc", ResourceUtil.getLength(holidayInfo.holidayDesc)});
            // Empty text is sent as a zero-length byte array, not left unchanged, so clearing the
            // status also clears the stored description.
            if (StringUtil.isEmpty(newStatus)) {
                holidayInfo.holidayDesc = new byte[0];
            } else {
                holidayInfo.holidayDesc = StringUtil.utf8Bytes(newStatus);
            }
            // The local write happens before the request and any error from it is ignored, so the
            // server call runs either way.
            try {
                AppContext.getProfileSetting().setValue(Common.cMDBOOLHOLIDAYPUSH, info);
            } catch (Exception e) {

            }
            showProgress(ResourceUtil.getString(2131831669));
            DepartmentService.getDepartmentService().ModifyUserHolidayInfo(holidayInfo, this.modifyCallback);
        }
    }

    /**
     * Writes only when the logged-in user already has holiday info; otherwise the time is dropped.
     */
    private void setCreateTime(int time) {
        if (MK.service(IAccount.class).getLoginUser().getHolidayInfo() != null) {
            MK.service(IAccount.class).getLoginUser().getHolidayInfo().createTime = time;
        }
    }

    /**
     * Builds the intent that initData reads back; popupAnimation is always false here.
     */
    public static Intent createIntent(Context context, int status, String customIcon, String customContent) {
        Intent intent = new Intent(context, SettingStatusActivity.class);
        intent.putExtra("extra_key_status", status);
        intent.putExtra("extra_key_custom_icon", customIcon);
        intent.putExtra("extra_key_custom_content", customContent);
        intent.putExtra("popupAnimation", false);
        return intent;
    }

    /**
     * Slides the view up from an offset of factor times its own height while fading it in. For
     * example, factor 1.0 starts one full height below its final place and 0.4 starts 40 percent
     * below.
     */
    private void playEntranceAnimation(View v, int duration, float factor) {
        if (v == null) {
            return;
        }
        final TranslateAnimation tAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, factor,
                Animation.RELATIVE_TO_SELF, 0f);
        final AlphaAnimation aAnim = new AlphaAnimation(0.0f, 1.0f);

        AnimationSet aniSet = new AnimationSet(true);
        aniSet.addAnimation(tAnim);
        aniSet.addAnimation(aAnim);
        aniSet.setInterpolator(new DecelerateInterpolator());
        aniSet.setDuration(duration);
        aniSet.setFillEnabled(true);
        aniSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Resets vertical scale when the animation starts, so the view is at full height
                // while it slides.
                v.setScaleY(1.0F);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(aniSet);
    }

    /**
     * Normalizes the edited text and picks the status code. For example, "  busy " becomes "busy"
     * with code 1000, and a default icon is filled in if none was chosen. Blank text gives code 1
     * with the icon cleared, which removes the status.
     */
    private void submitStatus() {
        statusText = StringUtil.defaultIfNull(statusText, "").trim();
        if (!StringUtil.isBlank(statusText, true)) {
            mStatus = 1000;
            if (iconUrl.equals("")) {
                iconUrl = StatisticsHelper.getIconUrl(1);
            }
        } else {
            mStatus = 1;
            iconUrl = "";
        }

        saveStatus(mStatus, iconUrl, statusText);
    }

    private void clearEditFocus() {
        // Requests focus for a view other than statusEditText, so the text field stops holding
        // focus after a refresh or save.
        EditText edit = findViewById(2131300229);
        edit.requestFocus();
    }

    /**
     * The bubble flag defaults to true until onDestroy stores false.
     */
    private boolean readShowBubble() {
        return ConfigFactory.getInstance().getPreferences().getBoolean("key_work_status_is_show_bubble", true);
    }

    private int getCreateTime() {
        if (MK.service(IAccount.class).getLoginUser().getHolidayInfo() != null) {
            return MK.service(IAccount.class).getLoginUser().getHolidayInfo().createTime;
        }
        return 0;
    }

    private void initIconFlipper() {
        iconFlipper.setInAnimation(this, 2130772008);
        iconFlipper.setOutAnimation(this, 2130772117);
        iconFlipper.setOnClickListener(this);
        addIconToFlipper(false);
    }

    private void refreshActionView() {
        if (actionView == null) {
            return;
        }
        // Like counts appear only for a saved status that is not being edited; otherwise both
        // counts show zero.
        if (hasStatus && !isDirty()) {
            actionView.setLikeGain(clickInfos.size(), unreadClickInfos.size());
        } else {
            actionView.setLikeGain(0, 0);
        }
    }

    /**
     * True only when both text and icon are empty; the clear button is hidden in that case.
     */
    private boolean isStatusEmpty() {
        return StringUtil.isEmpty(statusText) && iconUrl.equals("");
    }

    /**
     * Fills the grid with six fixed presets, each pairing a status code with an icon index from 2
     * to 7. With three columns they form two rows. The first item is marked selected and the last
     * has no divider.
     */
    private void initStatusItems() {
        // Without text, any incoming icon is dropped and the flipper is reset to the default icon.
        if (StringUtil.isEmpty(statusText)) {
            iconUrl = "";
            addIconToFlipper(true);
        }
        mItems = new ArrayList<>();
        StatusAdapter.StatusItem item0 = new StatusAdapter.StatusItem();
        item0.status = 6;
        item0.iconIndex = 2;
        item0.type = 0;
        item0.statusRes = StatisticsHelper.GetStatusRes(6);
        item0.content = StatisticsHelper.getStatusText(6);
        item0.selected = true;
        item0.isFirst = true;
        mItems.add(item0);

        StatusAdapter.StatusItem item1 = new StatusAdapter.StatusItem();
        item1.status = 2;
        item1.iconIndex = 3;
        item1.type = 0;
        item1.statusRes = StatisticsHelper.GetStatusRes(2);
        item1.content = StatisticsHelper.getStatusText(2);
        mItems.add(item1);

        StatusAdapter.StatusItem item2 = new StatusAdapter.StatusItem();
        item2.status = 7;
        item2.iconIndex = 4;
        item2.type = 0;
        item2.statusRes = StatisticsHelper.GetStatusRes(7);
        item2.content = StatisticsHelper.getStatusText(7);
        mItems.add(item2);

        StatusAdapter.StatusItem item3 = new StatusAdapter.StatusItem();
        item3.status = 3;
        item3.iconIndex = 5;
        item3.type = 0;
        item3.statusRes = StatisticsHelper.GetStatusRes(3);
        item3.content = StatisticsHelper.getStatusText(3);
        mItems.add(item3);

        StatusAdapter.StatusItem item4 = new StatusAdapter.StatusItem();
        item4.status = 4;
        item4.iconIndex = 6;
        item4.type = 0;
        item4.statusRes = StatisticsHelper.GetStatusRes(4);
        item4.content = StatisticsHelper.getStatusText(4);
        mItems.add(item4);

        StatusAdapter.StatusItem item5 = new StatusAdapter.StatusItem();
        item5.status = 5;
        item5.iconIndex = 7;
        item5.type = 0;
        item5.statusRes = StatisticsHelper.GetStatusRes(5);
        item5.content = StatisticsHelper.getStatusText(5);
        item5.hasDivider = false;
        mItems.add(item5);

        iconAdapter.bindData(mItems);
    }

    private void openEmojiSelect() {
        ResourceUtil.hideSoftInput(this);
        SS.reportCount(SS.EmCountReportItem.STATUS_EXPROSURE_EMOJI_LIST, 1);
        // Request code 257 is matched in onActivityResult to pick up the chosen icon index.
        startActivityForResult(SettingStatusSelectActivity.createIntent(this), 257);
    }

    private void showMoreMenu() {
        final List<ListItem> listItems = new ArrayList<>();
        // The one menu entry is labelled by the current switch state, and picking it flips that
        // state.
        final boolean enabled = AppContext.getInstance().isStatusSwitchOn();
        listItems.add(new ListItem(ResourceUtil.getString(enabled ? 2131832828 : 2131832739), 0));

        DialogUtil.showListDialog(this, null, listItems, new ListDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem listItem) {
                if (listItem.id == 0) {
                    AppContext.getInstance().setStatusSwitchOn(!enabled);
                }
            }
        });
    }

    /**
     * Derives icon and text from iconIndex and mStatus; text longer than 39 characters is cut to
     * its first 39.
     */
    private void applyStatusFromIcon() {
        iconUrl = iconIndex > 0? StatisticsHelper.getIconUrl(iconIndex) : "";
        statusText = StatisticsHelper.getStatusText(mStatus);
        if (statusText.length() > 39) {
            statusText = statusText.substring(0, 39);
        }
    }

    private void refreshEditText() {
        // The listener is detached while the text is set from code, because otherwise
        // afterTextChanged would mark the screen dirty and editing again.
        statusEditText.removeTextChangedListener(this);
        statusEditText.setText(statusText);
        statusEditText.addTextChangedListener(this);
        if (!StringUtil.isEmpty(statusText)) {
            statusEditText.setSelection(statusText.length());
        }
    }

    private void openWorkmateList() {
        SS.reportCount(SS.EmCountReportItem.STATUS_EXPOSURE_MATE_STATUS_PAGE, 1);
        startActivity(SettingStatusWorkmateActivity.newIntent(this));
    }

    private void openLikeList() {
        SS.reportCount(SS.EmCountReportItem.STATUS_EXPOSURE_LIKE_PAGE, 1);
        startActivity(SettingStatusLikeActivity.createIntent(this));
    }

    private void clearClickInfos() {
        unreadClickInfos.clear();
        clickInfos.clear();
    }

    /**
     * Rebuilds the like lists from the service cache. A like counts as unread when its click time
     * is later than holidayListReadTime: with a read time of 100, likes at 90 and 120 give one
     * unread. Without extra info, unread stays empty and clickInfos keeps its old contents.
     */
    private void loadUnreadClickInfos() {
        Common.UserHolidayExtraInfo extrInfo = MK.service(IAccount.class).getLoginUser().getHolidayExtraInfo();

        if (unreadClickInfos == null) {
            unreadClickInfos = new ArrayList<>();
        } else {
            unreadClickInfos.clear();
        }

        if (extrInfo != null) {
            clickInfos = DepartmentService.getDepartmentService().getCacheHolidayClickList();

            if (clickInfos != null) {
                for (Common.HolidayClickInfo info : clickInfos) {
                    if (info.clickTime > extrInfo.holidayListReadTime) {
                        unreadClickInfos.add(info);
                    }
                }
            }
        }
    }

    /**
     * Skips the request without a profile, without a logged-in user, or when the holiday id is 0,
     * meaning no status record.
     */
    private void requestHolidayClickInfos() {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }
        User user = MK.service(IAccount.class).getLoginUser();

        if (user == null) {
            return;
        }

        long holidayId = user.getUserHolidayId();

        if (holidayId == 0) {
            return;
        }
        DepartmentService.getDepartmentService().getHolidayClickInfoList(holidayId, new IGetHolidayInfoListCallback() {

            @Override
            public void onResult(int retCode, byte[][] holidayClickInfos) {
                // The byte arrays in the result are not parsed; on success the lists are reloaded
                // from the service cache instead.
                if (retCode == 0) {
                    loadUnreadClickInfos();
                    refreshActionView();
                }
            }
        });
    }

    /**
     * Pre-fills the field with long text cut to its first 40 characters, then attaches the text
     * listener so later edits mark the screen dirty.
     */
    private void initEditText() {
        if (!StringUtil.isEmpty(statusText)) {
            if (statusText.length() > 39) {
                statusText = statusText.substring(0, 40);
            }
            statusEditText.setText(statusText);
            statusEditText.setSelection(statusText.length());
        }

        statusEditText.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        clearEditFocus();

        playEntranceAnimation(contentLayout, 500, 1.0F);
    }

    /**
     * A three-column grid whose listener is this activity; the grid and the action view use the
     * same 0.4 entrance offset.
     */
    private void initRecyclerView() {
        iconAdapter = new StatusAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(iconAdapter);
        iconAdapter.setActionListener(this);
        initStatusItems();
        playEntranceAnimation(mRecyclerView, 500, 0.4F);
        playEntranceAnimation(actionView, 500, 0.4F);
    }

    private void initTopBarView() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Draws the screen from dirty, editing, hasStatus, statusText and iconUrl, and is called after
     * every change to them.
     */
    private void updateView() {
        // topbar 视图
        if (isDirty()) {
            if (editing) {
                cancelButton.setImageResource(2131230824);
            } else {
                cancelButton.setImageResource(2131235904);
            }
            confirmButton.setImageResource(2131235903);
            // While editing, confirm is disabled when the text is blank but an icon is set, since
            // submitStatus would clear that icon anyway.
            if (StringUtil.isBlank(statusText, true) && !TextUtils.isEmpty(iconUrl)) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        } else {
            cancelButton.setImageResource(2131235904);
            // Outside edit mode the confirm button opens the menu, and is hidden and disabled when
            // status interaction is off.
            if (StatisticsHelper.isStatusInteractionEnabled()) {
                confirmButton.setImageResource(2131234374);
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setImageResource(0);
                confirmButton.setEnabled(false);
            }
        }

        // 编辑框视图
        if (isDirty()) {
            if (isStatusEmpty()) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            clearButton.setVisibility(View.GONE);
        }

        // 中部视图
        if (hasStatus && !isDirty()) {
            actionView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            actionView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            workmateEntry.setVisibility(View.GONE);
        }
        refreshActionView();
        // This last step sets the workmate entry from isDirty alone, whatever the branch above
        // set.
        workmateEntry.setVisibility(isDirty() ? View.GONE : View.VISIBLE);
    }

    private void setBubbleShown(boolean shown) {
        ConfigFactory.getInstance().getPreferences().setBoolean("key_work_status_is_show_bubble", shown);
    }

    /**
     * Adds a new icon view, either the default image or the icon loaded from iconUrl. The loader
     * callback swaps in the image once it arrives.
     */
    private void addIconToFlipper(boolean requireAnimation) {
        final PhotoImageView iconView = new PhotoImageView(this);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (StringUtil.isEmpty(this.iconUrl)) {
            iconView.setImageResource(StatisticsHelper.getDefaultIconRes());
        } else {
            iconView.setImageDrawable(ImageLoader2.getInstance().loadDrawable(this.iconUrl, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object key, int state, BitmapDrawable bitmapDrawable) {
                    iconView.setImageDrawable(bitmapDrawable);
                }
            }));
        }
        iconView.setPadding(0, ResourceUtil.dip2px(10.0F), 0, ResourceUtil.dip2px(10.0F));

        // With no icon or no animation wanted, old views are removed and the first view appears
        // without animation. Otherwise the new view is appended, and showNext plays the in and out
        // animations set in initIconFlipper.
        if (iconUrl == null || iconUrl.equals("") || !requireAnimation) {
            iconFlipper.removeAllViews();
            iconFlipper.setAnimateFirstView(false);
        }

        iconFlipper.addView(iconView);
        iconFlipper.showNext();
    }

    @Override
    protected boolean isDirty() {
        return this.dirty;
    }

    @Override
    public void finish() {
        // Runs on every exit, before the soft keyboard is hidden and the activity finishes.
        DepartmentService.getDepartmentService().updateHolidayListReadTime();
        ResourceUtil.hideSoftInput(this);
        super.finish();
    }

    /**
     * Empty hooks called after a cancelled edit and after a successful save.
     */
    @Override
    protected void onCancelEdit() {

    }

    protected void onStatusSaved() {

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        showBubble = readShowBubble();

        // The extras set both the working values and the saved copies, so nothing counts as
        // changed at start.
        if (getIntent() != null) {
            mStatus = getIntent().getIntExtra("extra_key_status", 1);
            iconUrl = getIntent().getStringExtra("extra_key_custom_icon");
            savedIconUrl = iconUrl;
            statusText = getIntent().getStringExtra("extra_key_custom_content");
            savedStatusText = statusText;
        }

        hasStatus = !StringUtil.isEmpty(statusText);
        loadUnreadClickInfos();
        // The list is first filled from cache, then refreshed from the server only when status
        // interaction is enabled.
        if (StatisticsHelper.isStatusInteractionEnabled()) {
            requestHolidayClickInfos();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly, so null is returned.
        setContentView(2131493203);

        return null;
    }

    /**
     * Order matters: listeners and the grid are set up before updateView reads their views, and
     * refreshEditText follows initEditText so the field shows the final statusText.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initIconFlipper();
        initEditText();
        initRecyclerView();
        updateView();
        refreshEditText();
        clearEditFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the emoji picker result; a missing index becomes 0.
        if (requestCode == 257 && resultCode == RESULT_OK && data != null) {
            int emojiIndex = data.getIntExtra("result_index", 0);
            ToastUtil.showText(String.valueOf(emojiIndex));

            iconUrl = StatisticsHelper.getIconUrl(emojiIndex);
            dirty = true;
            editing = true;
            addIconToFlipper(true);
            updateView();
            refreshEditText();

            // After a real icon is picked with no text yet, the keyboard is opened 100 ms later so
            // the user can type a description.
            if (emojiIndex > 0 && TextUtils.isEmpty(statusText)) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ResourceUtil.showSoftInput(statusEditText);
                    }
                }, 100L);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // This id is the cancel button bound in bindView. While editing it reverts to the saved
        // text and icon; otherwise it plays the dismiss animation.
        if (v.getId() == 2131297534) {
            if (editing) {
                editing = false;
                dirty = false;
                boolean hasIconChanged = !iconUrl.equals(savedIconUrl);
                iconUrl = savedIconUrl;
                statusText = savedStatusText;

                // The flipper is rebuilt only when the icon actually changed, so no new view or
                // animation is added for text-only edits.
                if (!hasIconChanged) {
                    // do nothing
                } else {
                    addIconToFlipper(true);
                }
                updateView();
                refreshEditText();
                clearEditFocus();
                ResourceUtil.hideSoftInput(this);
                onCancelEdit();
            } else {
                playDismissAnimation();
            }
        } else if (v.getId() == 2131298021) {
            if (isDirty()) {
                submitStatus();
            } else {
                showMoreMenu();
            }
        } else if (v.getId() == 2131297774) {
            mStatus = 1;
            iconIndex = 0;
            dirty = true;
            editing = true;
            applyStatusFromIcon();
            updateView();
            refreshEditText();
            addIconToFlipper(true);
        } else if (v.getId() == 2131300400) {
            openEmojiSelect();
        } else if (v.getId() == 2131305586) {
            openWorkmateList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The bubble is shown at most until the first time this screen closes.
        if (showBubble) {
            setBubbleShown(false);
        }
    }

    @Override
    public void onLikeGainClick(View v) {
        openLikeList();
    }

    /**
     * Reloads likes on every return, for example from the like list, and redraws.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUnreadClickInfos();
        updateView();
        refreshEditText();
    }

    @Override
    public void onShareWxClick(View v) {
        SS.reportCount(SS.EmCountReportItem.STATUS_SHARE_TO_MOMENTS, 1);
        // Shares the current text, the icon index derived from iconUrl and the stored creation
        // time, which is 0 when no holiday info exists.
        startActivity(WorkStatusShareWxActivity.createIntent(this, statusText, StatisticsHelper.getIconIndex(iconUrl), getCreateTime()));
    }

    @Override
    public void onStatusItemClick(int pos, int type, boolean inflate, View vi, StatusAdapter.StatusItem item) {
        // A preset tap sets code, icon and text in one step and enters edit mode.
        ResourceUtil.hideSoftInput(this);

        mStatus = item.status;
        iconIndex = item.iconIndex;
        iconUrl = StatisticsHelper.getIconUrl(iconIndex);
        // Taken from the URL for iconIndex before applyStatusFromIcon recomputes it; when that URL
        // is empty the flipper is left unchanged.
        boolean needRefresh = iconUrl.equals("");
        applyStatusFromIcon();

        dirty = true;
        editing = true;
        updateView();
        refreshEditText();
        if (!needRefresh) {
            addIconToFlipper(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change to the field, except those made by refreshEditText, copies the text and
        // enters edit mode.
        statusText = statusEditText.getText().toString();
        dirty = true;
        editing = true;
        updateView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Binds views by id; the ids given to cancelButton, confirmButton, clearButton, iconFlipper
     * and workmateEntry are the ones onClick compares against.
     */
    @Override public void bindView() {
        mRootView = findViewById(2131303201);
        cancelButton = findViewById(2131297534);
        confirmButton = findViewById(2131298021);
        scrollView = findViewById(2131303287);

        contentLayout = findViewById(2131298126);
        headerImage = findViewById(2131303432);
        iconFlipper = findViewById(2131300400);
        statusEditText = findViewById(2131298979);
        if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
            statusEditText.setHint(2131832436);
        } else {
            statusEditText.setHint(2131832435);
        }
        // Focusing the field counts as starting an edit, even before any text changes.
        statusEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    dirty = true;
                    editing = true;
                    updateView();
                    refreshEditText();
                }
            }
        });
        clearButton = findViewById(2131297774);

        mRecyclerView = findViewById(2131302909);
        actionView = findViewById(2131296358);
        actionView.setActionClickListener(this);
        workmateEntry = findViewById(2131305586);
        if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
            workmateEntry.setText(2131832447);
        } else {
            workmateEntry.setText(2131832446);
        }
        workmateEntry.setOnClickListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int type) {
        // Type 1 closes the screen with RESULT_OK, and type 8 saves the same way the confirm
        // button does.
        switch (type) {
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            case 8:
                submitStatus();
                break;
        }
    }
}
