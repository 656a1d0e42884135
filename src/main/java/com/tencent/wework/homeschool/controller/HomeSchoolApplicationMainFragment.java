/*
 * Shows the home-school apps listed in a MsgServiceConfig that arrives as bytes in the activity
 * intent, and lets an enterprise admin delete or reorder them. initData parses the config into
 * appIdList, then loads the app data and builds one ListItem per id in that order. itemList,
 * appIdList and config.availableAppidList describe the same apps in the same order, so every edit
 * changes them together. Deletes are saved at once. Drag reorders only change appIdList until the
 * user leaves edit mode, when refreshViewState copies the order into config and saves it. A
 * HOME_SCHOOL_UPDATE event whose what is 103 replaces the list from outside.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.homeschool.api.HomeSchoolAppData;
import com.tencent.wework.homeschool.views.HomeSchoolApplicationListItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppDataListCallback;
import unnamed.DialogUtil;
import unnamed.DragCallbackBuilder;
import unnamed.DragListener;
import unnamed.HomeSchoolManager;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ViewHolder;

/**
 * 家校沟通应用主Fragment
 */
public class HomeSchoolApplicationMainFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, ItemClickListener, DragListener {
    /**
     * Registered in initData and unregistered in onDestroyView; onTPFEvent handles only what 103
     * for it.
     */
    private static final String[] updateEventNames = {"HOME_SCHOOL_UPDATE",};

    private RecyclerView mRecyclerView = null;
    private EmptyViewStub emptyViewStub = null;
    private TopBarView mTopBarView = null;
    private View mRootView = null;
    private CommonItemView addAppItem = null;
    private ConfigurableTextView subtitleTextView = null;
    private ConfigurableTextView descTextView = null;
    private ImageView expandArrow = null;
    private View emptyView = null;

    private TextView emptyHintTextView = null;
    private LinearLayout bottomLayout = null;
    private View nonAdminView = null;

    private ItemAdapter mAdapter = new ItemAdapter();

    /**
     * Index-aligned with appIdList: position n in both refers to the same app, which removeItem
     * and onItemMoved rely on.
     */
    private List<ListItem> itemList = new ArrayList<>();

    /**
     * Filled only by the initData load and handed to the drag callback; refreshViewState also
     * checks its size before it shows the edit-mode button.
     */
    private List<HomeSchoolAppData> appDataList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private List<Long> appIdList = null;
    /**
     * Only isMove, set by onItemMoved, tells refreshViewState that a new order is waiting to be
     * saved.
     */
    boolean isEditMode = false;
    private WwHomeschool.MsgServiceConfig config = null;
    private boolean isMove = false;
    private boolean isDragging = false;
    /**
     * Counts deletes the server accepted. It is reported and reset when edit mode ends, or
     * reported in onDestroyView.
     */
    private int deleteCount = 0;
    private boolean isExpanded = false;

    private void showDeleteConfirmDialog(final int position) {
        // Any button closes the dialog, but only the positive button deletes the row at the given
        // position.
        DialogUtil.showDialog(getContext(), ResourceUtil.getString(R.string.ak0), ResourceUtil.getString(R.string.ajs), ResourceUtil.getString(R.string.ajw), ResourceUtil.getString(R.string.ajv), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    removeItem(position);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * The str argument is unused; the whole config is sent, so callers must update
     * config.availableAppidList first. Offline, it shows a toast and sends nothing.
     */
    private void saveConfig(String str, final boolean isDelete) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastById(R.string.aso, 1);
            return;
        }
        HomeSchoolService.getService().SetSchoolMsgConfig(config, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                // Only a successful delete counts, so failed saves and reorder saves leave
                // deleteCount unchanged.
                if (errCode == 0 && isDelete) {
                    SS.reportEvent(79505458,"commu_notice_school_app_delete",1);
                    deleteCount++;
                }
            }
        });
    }

    private void addItem(final HomeSchoolAppData appData) {
        // Each row captures its own appData. Rows are appended, so the order of addItem calls is
        // the display order.
        ListItem item = new ListItem() {
            @Override
            public void onBindData(final ViewHolder holder, ListItem preItem, final ListItem item, ListItem nextItem) {
                HomeSchoolApplicationListItemView itemView = (HomeSchoolApplicationListItemView) holder.itemView;
                CommonItemView commonItemView = itemView.getCommonItemView();
                commonItemView.setAccessoryEnabled(false);
                itemView.setExpanded(true);
                commonItemView.setBlackTitleWithItemIcon(appData.getTitle(), appData.getImageUrl(), true);
                commonItemView.setTitle(appData.getTitle());
                // The last row has no next item, so its bottom divider is hidden.
                if (nextItem == null) {
                    itemView.setDividerVisible(false);
                }
                if (isEditMode) {
                    itemView.setLeftImageView(R.drawable.icon_sort_delete_small);
                    itemView.setRightIcon(R.drawable.bb8);
                    ImageView dragHandle = (ImageView) holder.getView(R.id.gr);
                    // ACTION_DOWN on the drag handle goes straight to onItemLongClick, which
                    // starts a drag without a long press. Returning true consumes that touch.
                    dragHandle.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                onItemLongClick(item.index, getViewType(), v, null, holder, null);
                                return true;
                            }

                            return false;
                        }
                    });
                } else {
                    // Rows are recycled, so leaving edit mode must clear the delete and sort icons
                    // set on an earlier bind.
                    itemView.setLeftImageView(null);
                    commonItemView.setRightIconType(0);
                }

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                Context context = viewGroup.getContext();
                ViewHolder holder = new ViewHolder(new HomeSchoolApplicationListItemView(context), viewType);
                // onItemClick treats a click on R.id.ajp as a delete request; R.id.gr is the drag
                // handle handled in onItemLongClick.
                holder.addClickableView(R.id.ajp, true, false);
                holder.addClickableView(R.id.ajw, false, false);
                holder.addClickableView(R.id.gr,false,true);
                return holder;
            }
        };
        itemList.add(item);
    }

    /**
     * Runs on every notifyDataSetChanged. An empty list or a non-admin forces edit mode off and
     * removes the edit button. Edit mode with loaded app data shows the button's finish label and
     * hides back. Otherwise the normal buttons are restored and pending work is flushed.
     */
    private void refreshViewState() {
        boolean isEmpty = itemList.isEmpty();
        if (isEmpty) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        if (isEmpty || !IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            isEditMode = false;
            mTopBarView.setButton(32, 0, null);
        } else if (isEditMode && ResourceUtil.sizeOf(appDataList) > 0) {
            mTopBarView.setButton(32, 0, ResourceUtil.getString(2131828288));
            mTopBarView.setButton(1, 0, null);
        } else {
            mTopBarView.setButton(1, R.drawable.titlebar_back_btn_selector, 0);
            mTopBarView.setButton(32, 0, ResourceUtil.getString(R.string.ak9));
            // Leaving edit mode after two accepted deletes reports 2 once and resets the count, so
            // the next report starts from zero.
            if(deleteCount!=0) {
                SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_DELETE_APPLICATION,deleteCount);
                deleteCount=0;
            }
            // isMove is cleared before saving so later refreshes outside edit mode do not save the
            // same order again. arg1 0, unlike removeItem's 104, makes onTPFEvent reload the list.
            if (isMove) {
                isMove=false;
                config.availableAppidList=ResourceUtil.toLongArray(appIdList);
                ResourceUtil.getEventCenter().post("HOME_SCHOOL_UPDATE", 103, 0, 0, config.availableAppidList);
                saveConfigSilently(null);
            }
        }
    }

    /**
     * Rebinding all rows shows or hides the edit icons, and the refresh saves a pending reorder
     * when edit mode ends.
     */
    private void toggleEditMode() {
        isEditMode = !isEditMode;
        notifyDataSetChanged();
    }

    private void onDataRefreshed() {

    }


    /**
     * 重新加载应用列表
     */
    private void reloadAppList() {
        itemList.clear();
        appIdList.clear();
        for (long id : config.availableAppidList) {
            appIdList.add(id);
            addItem(HomeSchoolManager.getInstance().getAppData(new HomeSchoolAppData.Key(id)));
        }
        notifyDataSetChanged();
    }

    private void finishActivity() {
        finish();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        DragCallbackBuilder dragCallbackBuilder = new DragCallbackBuilder();
        // The drag callback gets the same adapter, itemList and appDataList the fragment uses, and
        // reports moves back through onItemMoved and onDragOver.
        itemTouchHelper = new ItemTouchHelper(dragCallbackBuilder.setAdapter(mAdapter).setItems(itemList).setDataList(appDataList).setDragListener(this).build());
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the RecyclerView still handle the touch; this listener only
                // clears isDragging when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP && isDragging) {
                    isDragging = false;
                }
                return false;
            }
        });
        updateList();
    }

    private void initTopBarView() {
        mTopBarView.setDefaultStyle(ResourceUtil.getString(R.string.aoy));
        // Non-admins get no edit button at all, matching refreshViewState.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            mTopBarView.setButton(32, 0, ResourceUtil.getString(R.string.ak9));
        } else {
            mTopBarView.setButton(32, 0, 0);
        }
    }


    /**
     * Each tap flips isExpanded and redraws the description with the other toggle label. Drawing
     * uses the accent color with no underline.
     */
    private ClickableSpan toggleSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            isExpanded = !isExpanded;
            updateDescText(false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.a3));
            ds.setUnderlineText(false);
        }
    };

    // silent: 静默更新，不追加展开/收起的点击文字
    private void updateDescText(boolean silent) {
        if (descTextView == null) {
            return;
        }
        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        descTextView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder content;
        content = new SpannableStringBuilder(ResourceUtil.getString(R.string.akh));
        if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            content = new SpannableStringBuilder(ResourceUtil.getString(R.string.aki));
        }
        if (!silent) {
            int len;
            if (isExpanded) {
                content.append(ResourceUtil.getString(R.string.akd));
                len = ResourceUtil.getString(R.string.akd).length();
                // The arrow is shown with the expand label and hidden with the collapse label.
                ViewUtils.setVisible(expandArrow, true);
            } else {
                content.append(ResourceUtil.getString(R.string.akg));
                len = ResourceUtil.getString(R.string.akg).length();
                ViewUtils.setVisible(expandArrow, false);
            }
            content.setSpan(toggleSpan, content.length() - len, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        descTextView.setText(content);
    }

    private void removeItem(int position) {
        // The network is checked before any list is changed, so an offline delete leaves the rows,
        // ids and config as they were.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.aso), 1);
            return;
        }
        // The same position is removed from both aligned lists, and config is rebuilt from
        // appIdList before saving.
        itemList.remove(position);
        appIdList.remove(position);
        config.availableAppidList=ResourceUtil.toLongArray(appIdList);
        saveConfig(null, true);
        // arg1 104 marks this as a local delete, so onTPFEvent skips the reload because this
        // fragment's lists are already updated.
        ResourceUtil.getEventCenter().post("HOME_SCHOOL_UPDATE", 103, 104, 0, config.availableAppidList);
        notifyDataSetChanged();
    }

    private void showEmptyView(boolean isEmpty) {
        // Acts only for an empty list viewed by a non-admin; every other call changes nothing,
        // including calls with false.
        if (isEmpty&&!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            ViewUtils.setVisible(emptyView,true);
            ViewUtils.setVisible(expandArrow,true);
            ViewUtils.setVisible(bottomLayout,true);
            ViewUtils.setVisible(addAppItem, false);
            ViewUtils.setVisible(nonAdminView, false);
            updateDescText(true);
        }
    }

    private void updateList() {
        mAdapter.bindData(itemList);
    }


    /**
     * The result argument is unused. The save is not a delete, so deleteCount is untouched.
     */
    private void saveConfigSilently(String result) {
        saveConfig(null, false);
    }

    @Override
    public void onItemMoved(int startPosition, int endPosition, List<String> result) {
        isMove = true;
        // Only appIdList is swapped here; config is updated from it when edit mode ends. For
        // example, swapping 0 and 1 turns [a, b, c] into [b, a, c].
        Collections.swap(appIdList, startPosition, endPosition);
    }

    @Override
    public void onDragOver(RecyclerView.ViewHolder holder, int position, List<String> result) {
        Logger.d("ApplicationActivityFragment", "moveOver");
    }


    @Override
    public void bindView() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.c45);
        mTopBarView.setOnButtonClickedListener(this);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.ajr);
        emptyViewStub = (EmptyViewStub) mRootView.findViewById(R.id.ajq);
        addAppItem = (CommonItemView) mRootView.findViewById(R.id.aka);
        subtitleTextView = (ConfigurableTextView) mRootView.findViewById(R.id.ajh);
        descTextView = (ConfigurableTextView) mRootView.findViewById(R.id.ajf);
        expandArrow = (ImageView) mRootView.findViewById(R.id.ajm);
        emptyView = mRootView.findViewById(R.id.ajb);
        emptyHintTextView = (TextView) mRootView.findViewById(R.id.ajs);
        bottomLayout = (LinearLayout) mRootView.findViewById(R.id.aio);
        nonAdminView = mRootView.findViewById(R.id.aj_);

        addAppItem.setOnClickListener(this);
    }

    @Override
    public boolean handleBackKeyClicked() {
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The config comes from the intent as bytes. If parsing fails, config stays null and the
        // app data is never loaded.
        if(getActivity()!=null){
            byte[] data=getActivity().getIntent().getByteArrayExtra(ICustomerService.get().get_HomeSchoolWindowFragment_KEY_SCHOOL_CONFIG());
            try {
                config=WwHomeschool.MsgServiceConfig.parseFrom(data);
                appIdList=ResourceUtil.toLongList(config.availableAppidList);
            }catch (InvalidProtocolBufferNanoException e){
                Logger.error("ApplicationActivityFragment",e);
            }
        }
        if(config!=null&&appIdList!=null) {
            HomeSchoolManager.getInstance().getAppDataList(new AppDataListCallback() {
                @Override
                public void onAppDataList(int result, List<HomeSchoolAppData> list) {
                    if (result == 0) {
                        appDataList.clear();
                        itemList.clear();
                        appDataList.addAll(list);
                        for(int j=0;j<appIdList.size();j++){
                            HomeSchoolAppData data=HomeSchoolManager.getInstance().getAppData(new HomeSchoolAppData.Key(appIdList.get(j)));
                            addItem(data);
                        }

                    }
                    notifyDataSetChanged();

                }
            });
        }
        ResourceUtil.getEventCenter().register(this, updateEventNames);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The root is kept because bindView looks up every child view through it.
        mRootView = inflater.inflate(R.layout.ah9, null);
        return mRootView;
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecyclerView();
        addAppItem.setBlackTitleWithItemIcon(ResourceUtil.getString(R.string.aks), R.drawable.bb6);
        addAppItem.getItemIcon().setScaleType(ImageView.ScaleType.CENTER);
        addAppItem.setItemIconEnabled(true);
        addAppItem.setTopDividerType(1);
        addAppItem.setBottomDividerType(1);
        addAppItem.setTitleColor(ResourceUtil.getColor(R.color.a3));
        updateDescText(false);
        if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            ViewUtils.setVisible(addAppItem, false);
            ViewUtils.setVisible(nonAdminView, true);
        }
    }

    /**
     * Top bar and empty state are updated first, then the rows are rebound.
     */
    public void notifyDataSetChanged() {
        refreshViewState();
        mAdapter.notifyDataSetChanged();
        onDataRefreshed();
    }


    @Override
    public void onBackKeyEvent() {
        if (isEditMode) {
            isEditMode = false;
            notifyDataSetChanged();
        } else {
            super.onBackClick();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aka:
                Intent intent = new Intent(getContext(), HomeSchoolApplicationAddActivity.class);
                // The add screen receives the current config, including any deletes or saved
                // order, as serialized bytes.
                intent.putExtra(ICustomerService.get().get_HomeSchoolWindowFragment_KEY_APP_LIST(), WwHomeschool.MsgServiceConfig.toByteArray(config));
                ResourceUtil.startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Deletes made without leaving edit mode are still reported here.
        if(deleteCount!=0) {
            SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_DELETE_APPLICATION, deleteCount);
        }
        ResourceUtil.getEventCenter().unregister(this, updateEventNames);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position, int viewType, View v, View secondView, ViewHolder holder, ListItem item) {
        // Only the delete icon reacts to a click, and it first asks for confirmation.
        if (v.getId() == R.id.ajp) {
            showDeleteConfirmDialog(position);
        }
    }

    @Override
    public boolean onItemLongClick(int position, int viewType, View v, View secondView, ViewHolder holder, ListItem item) {
        // Only the drag handle starts a drag. The method returns true for any view, so the long
        // click is always consumed.
        if(v.getId()==R.id.gr){
            isDragging=true;
            itemTouchHelper.startDrag(holder);
        }
        return true;
    }

    @Override
    public void onTPFEvent(String type, int what, int arg1, int arg2, Object object) {
        super.onTPFEvent(type, what, arg1, arg2, object);
        switch (what) {
            case 103:
                // Applies any list sent with what 103 except this fragment's own delete post
                // (104), replacing config's ids before the reload.
                if(arg1!=104) {
                    long[] appList = (long[]) object;
                    config.availableAppidList = appList;
                    reloadAppList();
                }
                break;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        // Button 1 is the back button and button 32 toggles edit mode, as set up in initTopBarView
        // and refreshViewState.
        switch (buttonType) {
            case 1:
                finishActivity();
                break;
            case 32:
                toggleEditMode();
                break;
        }
    }
}
