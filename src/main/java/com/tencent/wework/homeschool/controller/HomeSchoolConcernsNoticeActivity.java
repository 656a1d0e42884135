/*
 * Lists parents who have not yet joined, fetched for the id in the launch param, and lets the user
 * invite a chosen subset of them. loadData fills mDataSource, and rebuildAdapterList wraps each
 * pair in a ListItem inside mAdapterList. notifyDataSetChanged then brings the select-all header
 * and the bottom button in line with selectedCount. Every click path updates the selection fields
 * allSelected, clearedSelection and selectedCount together. The bottom button gathers the staff
 * ids of selected rows and sends them with InviteUnjoinedParents, finishing the screen on success.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.wework.common.controller.CommonFloatActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.callback.IGetUnjoinedParentsByClassidCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.homeschool.model.HomeSchoolConcernsNoticeActivity_Param;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.ArrayUtil;
import unnamed.StringUtil;
import unnamed.CollectionUtil;
import unnamed.DialogUtil;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.NodeHelper;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewHolder;
import unnamed.ViewUtils;

public final class HomeSchoolConcernsNoticeActivity extends CommonFloatActivity implements ItemClickListener {
    /**
     * Shared factory; its private constructor leaves this field as the way to reach createIntent.
     */
    public static final ConcernsIntentFactory Companion = new ConcernsIntentFactory();
    private static final String TAG = "HomeSchoolConcernsNoticeActivity";
    private ImageView backImage;
    private Button bottomButton;
    /**
     * Set only when select-all turns everything off, so rebuildAdapterList forces each new item
     * unselected; a select-all toggle or a row click clears it again.
     */
    private boolean clearedSelection;
    /**
     * Pairs from the last successful load; its size is the total that selectedCount is compared
     * against.
     */
    private final ArrayList<WwNewHomeSchool.SchoolPartyUserPair> mDataSource = new ArrayList<>();
    private final ItemAdapter recyclerAdapter = new ItemAdapter();
    private RecyclerView mRecyclerView;
    /**
     * Bound to the adapter once in initRecyclerView; rebuildAdapterList clears and refills this
     * same list rather than replacing it.
     */
    private final ArrayList<ListItem<?>> mAdapterList = new ArrayList<>();
    /**
     * Starts true so the first load shows every row selected; notifyDataSetChanged recomputes it
     * from selectedCount after every change.
     */
    private boolean allSelected = true;
    /**
     * Kept in step by hand, never by counting items: set to the full size on load and on
     * select-all, 0 on deselect-all, and moved by one per row click.
     */
    private int selectedCount;
    private CommonItemView selectAllItem;
    private HomeSchoolConcernsNoticeActivity_Param param;
    private String placeholderText = "";
    private final Runnable dismissProgressTask;

    public static final class ConcernsIntentFactory {
        private ConcernsIntentFactory() {
        }

        public final Intent createIntent(Context context, HomeSchoolConcernsNoticeActivity_Param param) {
            Intent intent = new Intent(context, HomeSchoolConcernsNoticeActivity.class);
            intent.putExtra("param", (Parcelable) param);
            return intent;
        }
    }

    public HomeSchoolConcernsNoticeActivity() {
        this.dismissProgressTask = new Runnable() {
            @Override
            public final void run() {
                HomeSchoolConcernsNoticeActivity.this.dismissProgress();
            }
        };
    }

    public int getBottomPadding() {
        return 2131493075;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mRecyclerView = (RecyclerView) findViewById(2131302909);
        this.selectAllItem = (CommonItemView) findViewById(2131300286);
        this.bottomButton = (Button) findViewById(2131300284);
        this.backImage = (ImageView) findViewById(2131297540);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            // param stays null when there is no intent, and loadData then queries with id 0.
            this.param = (HomeSchoolConcernsNoticeActivity_Param) getIntent().getParcelableExtra("param");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is set up before loadData, whose callback rebuilds the list it displays.
        initRecyclerView();
        // Called only with false, so the header is shown and its clicks reach onClick.
        configureHeader(false);
        loadData();
    }

    public void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == 2131300286) {
            // Example with 5 rows all selected: the tap makes allSelected false, selectedCount 0
            // and clearedSelection true, so the rebuild unchecks every item and the button is
            // disabled. The next tap restores the count to 5 and checks all rows.
            this.allSelected = !this.allSelected;
            this.clearedSelection = false;
            if (this.allSelected) {
                this.selectedCount = this.mDataSource.size();
            }
            if (!this.allSelected) {
                this.selectedCount = 0;
                this.clearedSelection = true;
            }
            rebuildAdapterList();
            notifyDataSetChanged();
        } else if (num != null && num.intValue() == 2131300284) {
            // Taps with nothing selected are ignored here, on top of the button being disabled in
            // that state.
            if (this.selectedCount > 0) {
                // When NodeHelper reports available, no invite is sent; the dialog's button only
                // dismisses it and finishes the screen.
                if (NodeHelper.instance.isAvailable()) {
                    DialogUtil.showDialog(this, null, ResourceUtil.getString(2131828410), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            HomeSchoolConcernsNoticeActivity.this.finish();
                        }
                    });
                    return;
                }
                // The two SS.e calls pass a fixed 1 and the current selectedCount before the
                // invite starts.
                SS.e(79505458, "commu_notice_click_invitebar_send", 1);
                SS.e(79505458, "commu_notice_click_invitebar_send_amount", this.selectedCount);
                inviteUnjoinedParents();
            }
        } else if (num != null && num.intValue() == 2131297540) {
            finish();
        }
    }

    private final void configureHeader(boolean hideHeader) {
        if (!hideHeader) {
            CommonItemView selectAllForTitle = this.selectAllItem;
            if (selectAllForTitle != null) {
                // This icon is the one notifyDataSetChanged uses when not every row is selected.
                selectAllForTitle.setBlackTitleWithIcon(ResourceUtil.getString(2131824059), 2131231774);
            }
            CommonItemView selectAllForTopDivider = this.selectAllItem;
            if (selectAllForTopDivider != null) {
                selectAllForTopDivider.setTopDividerVisible(true);
            }
            CommonItemView selectAllForBottomDivider = this.selectAllItem;
            if (selectAllForBottomDivider != null) {
                selectAllForBottomDivider.setBottomDividerVisible(true);
            }
            CommonItemView selectAllForDividerType = this.selectAllItem;
            if (selectAllForDividerType != null) {
                selectAllForDividerType.setBottomDividerType(1);
            }
            CommonItemView selectAllForClick = this.selectAllItem;
            if (selectAllForClick != null) {
                selectAllForClick.setOnClickListener(this);
            }
            Button button = this.bottomButton;
            if (button != null) {
                button.setOnClickListener(this);
            }
        } else {
            ViewUtils.setVisible(this.selectAllItem, false);
        }
        // Because allSelected starts true, the header shows the all-selected icon before any data
        // arrives.
        if (this.allSelected) {
            CommonItemView selectAll = this.selectAllItem;
            if (selectAll != null) {
                selectAll.setBlackTitleWithIcon(ResourceUtil.getString(2131824059), 2131230880);
            }
        }
        ImageView imageView = this.backImage;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
    }

    private final void loadData() {
        NewHomeSchoolService.getService().GetUnjoinedParentsByClassid(this.param != null ? this.param.activityId : 0, new IGetUnjoinedParentsByClassidCallback() {
            @Override
            public void onResult(int errorCode, WwNewHomeSchool.SchoolPartyUserPairList userPairList) {
                // On an error code or a null list nothing is refreshed, so the list stays empty.
                if (errorCode == 0 && userPairList != null) {
                    mDataSource.clear();
                    CollectionUtil.addAll(mDataSource, userPairList.list);
                    // Every loaded row counts as selected, matching allSelected, which starts true
                    // and makes rebuildAdapterList check each item.
                    selectedCount = mDataSource.size();
                    rebuildAdapterList();
                }
            }
        });
    }

    private final void initRecyclerView() {
        RecyclerView recyclerForLayout = this.mRecyclerView;
        if (recyclerForLayout != null) {
            recyclerForLayout.setLayoutManager(new LinearLayoutManager(this));
        }
        this.recyclerAdapter.setItemClickListener(this);
        RecyclerView recyclerForAdapter = this.mRecyclerView;
        if (recyclerForAdapter != null) {
            recyclerForAdapter.setAdapter(this.recyclerAdapter);
        }
        RecyclerView recyclerForTouch = this.mRecyclerView;
        if (recyclerForTouch != null) {
            recyclerForTouch.setOnTouchListener(null);
        }
        this.recyclerAdapter.bindData(this.mAdapterList);
    }

    private final void inviteUnjoinedParents() {
        // The progress is dismissed in the invite callback on both outcomes.
        showProgress(ResourceUtil.getString(2131832099));
        ArrayList staffIds = new ArrayList();
        // Walks the adapter items rather than mDataSource, since selection is stored on each
        // ListItem.
        for (ListItem item : this.mAdapterList) {
            if (item.isSelected()) {
                WwNewHomeSchool.SchoolPartyUserPair schoolPartyUserPair = (WwNewHomeSchool.SchoolPartyUserPair) item.getData();
                WwUser.UserExtras userExtras = schoolPartyUserPair.user.extras;
                WwUser.UserExtras.SchoolAttr schoolAttr = userExtras != null && userExtras.schoolAttr != null ? ArrayUtil.first(userExtras.schoolAttr) : null;
                if (userExtras != null && userExtras.schoolAttr != null) {
                    for (WwUser.UserExtras.SchoolAttr attr : userExtras.schoolAttr) {
                        if (attr.partyid == schoolPartyUserPair.party.partyid) {
                            schoolAttr = attr;
                            break;
                        }
                    }
                }
                // Uses the staffid of the schoolAttr entry whose partyid matches the row's party,
                // else the first entry. It falls back to 0 when extras or schoolAttr is null.
                staffIds.add(Long.valueOf(schoolAttr != null ? schoolAttr.staffid : 0));
            }
        }
        Logger.info(TAG, "InviteUnjoinedParents", staffIds);
        // CollectionUtil.toLongArray turns the boxed list into the array the service call takes.
        NewHomeSchoolService.getService().InviteUnjoinedParents(CollectionUtil.toLongArray(staffIds), new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                // On success the screen finishes; on failure it stays open with the selection
                // unchanged.
                if (errorCode == 0) {
                    SS.e(79505657, "finish_invite_parents_in_buttom_blue_words", 1);
                    ToastUtil.showSuccess(ResourceUtil.getString(2131823804));
                    HomeSchoolConcernsNoticeActivity.this.finish();
                } else {
                    ToastUtil.showFailure(ResourceUtil.getString(2131823869));
                }
                HomeSchoolConcernsNoticeActivity.this.dismissProgress();
            }
        });
    }

    /**
     * Builds fresh items on every call. Selection is forced only by clearedSelection or
     * allSelected; otherwise each item keeps ListItem's initial state.
     */
    private final void rebuildAdapterList() {
        this.mAdapterList.clear();
        for (final WwNewHomeSchool.SchoolPartyUserPair schoolPartyUserPair : this.mDataSource) {
            ListItem item = new ListItem<WwNewHomeSchool.SchoolPartyUserPair>() {
                // Runs for each bound row; a row view that is not a CommonListItemView is left
                // untouched.
                public void onBindData(ViewHolder viewHolder, ListItem<?> prev, ListItem<?> curr, ListItem<?> next) {
                    if (viewHolder.itemView instanceof CommonListItemView) {
                        View itemView = viewHolder.itemView;
                        CommonListItemView listItemView = itemView instanceof CommonListItemView ? (CommonListItemView) itemView : null;
                        WwUser.UserExtras extras = schoolPartyUserPair.user.extras;
                        if (extras != null) {
                            WwUser.UserExtras.SchoolAttr[] schoolAttrs = extras.schoolAttr;
                            if (schoolAttrs != null) {
                                // The loop does not stop at a match, so if several attributes
                                // share the row's partyid the last one sets the main text; with no
                                // match the main text is not set.
                                for (WwUser.UserExtras.SchoolAttr attr : schoolAttrs) {
                                    if (attr.partyid == schoolPartyUserPair.party.partyid && listItemView != null) {
                                        String partyName = StringUtil.asString(schoolPartyUserPair.party.partyName);
                                        listItemView.setMainInfo(partyName + "-" + StringUtil.asString(attr.schoolStaffRelation));
                                    }
                                }
                            }
                        }
                        if (listItemView != null) {
                            listItemView.setDetailInfo((Spannable) null);
                        }
                        if (listItemView != null) {
                            // The check mark mirrors the item's own selected flag, which
                            // onItemClick toggles.
                            listItemView.setItemChecked(isSelected());
                        }
                        if (listItemView != null) {
                            listItemView.setItemIndicatorVisible(false);
                        }
                        ArrayList photoList = new ArrayList();
                        // A one-element photo list holding the user's avatar URL.
                        photoList.add(schoolPartyUserPair.user.avatorUrl);
                        if (listItemView != null) {
                            listItemView.setPhotoList(photoList, 2131232101, false, 0);
                        }
                        // Uses the id that onCreateViewHolder gives the row view.
                        viewHolder.setChildClickable(2131300642, true);
                    }
                }

                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    CommonListItemView view = new CommonListItemView(HomeSchoolConcernsNoticeActivity.this);
                    view.setId(2131300642);
                    return new ViewHolder(view, viewType);
                }
            };
            item.setData(schoolPartyUserPair);
            // allSelected is applied after clearedSelection, so if both are true the item ends up
            // selected.
            if (this.clearedSelection) {
                item.setSelected(false);
            }
            if (this.allSelected) {
                item.setSelected(true);
            }
            this.mAdapterList.add(item);
        }
        notifyDataSetChanged();
    }

    private final void notifyDataSetChanged() {
        // Example: 3 rows with 2 selected gives allSelected false and the other icon; 0 rows with
        // 0 selected counts as all selected.
        if (this.selectedCount == this.mDataSource.size()) {
            this.allSelected = true;
            CommonItemView selectAll = this.selectAllItem;
            if (selectAll != null) {
                selectAll.setBlackTitleWithIcon(ResourceUtil.getString(2131824059), 2131230880);
            }
        } else {
            this.allSelected = false;
            CommonItemView selectAll = this.selectAllItem;
            if (selectAll != null) {
                selectAll.setBlackTitleWithIcon(ResourceUtil.getString(2131824059), 2131231774);
            }
        }
        this.recyclerAdapter.notifyDataSetChanged();
        // With nothing selected the button shows a fixed text and is both unclickable and
        // disabled; otherwise its text is the template filled with the count, such as 3 for three
        // selected rows.
        if (this.selectedCount == 0) {
            Button buttonForText = this.bottomButton;
            if (buttonForText != null) {
                buttonForText.setText(ResourceUtil.getString(2131828171));
            }
            Button buttonForClickable = this.bottomButton;
            if (buttonForClickable != null) {
                buttonForClickable.setClickable(false);
            }
            Button buttonForEnabled = this.bottomButton;
            if (buttonForEnabled != null) {
                buttonForEnabled.setEnabled(false);
            }
        } else {
            Button buttonForClickable = this.bottomButton;
            if (buttonForClickable != null) {
                buttonForClickable.setClickable(true);
            }
            Button buttonForText = this.bottomButton;
            if (buttonForText != null) {
                String template = ResourceUtil.getString(2131828170);
                String format = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(this.selectedCount)}, 1));
                buttonForText.setText(format);
            }
            Button buttonForEnabled = this.bottomButton;
            if (buttonForEnabled != null) {
                buttonForEnabled.setEnabled(true);
            }
        }
    }

    /**
     * Toggles the clicked item and moves selectedCount by one to match, so the count tracks the
     * number of selected items as long as it started equal to it.
     */
    public void onItemClick(int position, int viewType, View clickView, View itemView, ViewHolder viewHolder, ListItem<?> data) {
        Logger.debug(TAG, "item onClick" + position);
        // Cleared so a later rebuild does not force rows off.
        this.clearedSelection = false;
        data.setSelected(!data.isSelected());
        if (data.isSelected()) {
            this.selectedCount++;
        } else {
            this.selectedCount--;
        }
        notifyDataSetChanged();
    }

    public boolean onItemLongClick(int position, int viewType, View clickView, View itemView, ViewHolder viewHolder, ListItem<?> data) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
