/*
 * Shows a list of quick replies in a RecyclerView backed by QuickReplyAdapter, which the user can
 * reorder by dragging while in edit mode. At startup initData reads the intent params, runs the
 * subclass hook onInitData, builds the lists and adapter, and subscribes to events and the
 * tool-manager observer. bindView finds the views, then initView sets up the top bar and list and
 * calls requestData. Subclasses fill rapidReplyList and call buildDataList, which turns it into
 * rows and picks between list, empty view and edit layout. Entering edit mode snapshots mDataList
 * into backupList, back restores it, and the edit button submits instead.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Logger;
import unnamed.CustomerServiceManager;
import unnamed.CustomerServiceToolManager;
import unnamed.DialogUtil;
import unnamed.GuideTipConfig;
import unnamed.LinkMovementHelper;
import unnamed.QuickReplyAdapter;
import unnamed.QuickReplyAdapter.ItemData;
import unnamed.QuickReplyAdapter.NormalItemData;
import unnamed.QuickReplyAdapter.OnDragListener;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Abstract: a subclass must implement onInitData and may override requestData, onViewReady,
 * onItemClick and onItemMoved to supply data and behaviour for its page type.
 */
public abstract class QuickReplyActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, OnDragListener {
    private static final String TAG = "QuickReplyActivity";
    /**
     * Registered in initData and removed in onDestroy with this same array; onTPFEvent branches on
     * each of these topics.
     */
    private static final String[] TOPICS = new String[]{
        "quick_reply",
        "customer_server_list_operation",
        "enterprise_customer_update"
    };
    private TopBarView mTopBarView;

    /**
     * The rows the adapter is given by updateData; buildDataList rebuilds it, removeItem shrinks
     * it, and onBackClick refills it from backupList.
     */
    List<ItemData> mDataList;
    protected QuickReplyParams params;
    protected RelativeLayout contentLayout;
    private RecyclerView recyclerView;

    /**
     * Source records for buildDataList; null yields an empty row list, and its size gates the
     * first-use tip after a 258 result.
     */
    List<WwCustomer.RapidReplyInfo> rapidReplyList;
    protected QuickReplyAdapter adapter;
    protected EmptyViewStub mEmptyView;
    /**
     * Set when a drag starts; the next ACTION_UP on the list consumes it with one full adapter
     * refresh.
     */
    protected boolean sortChanged = false;
    protected boolean editMode = false;

    /**
     * When true, a successful 258 result does not trigger the first-use guide dialog.
     */
    protected boolean fromCreate = false;

    /**
     * Value 0 changes the top-bar title and allows the guide dialog; it is passed to the adapter
     * only once, in initData, so it must be set by onInitData to reach the adapter.
     */
    protected int pageType = 0;

    /**
     * Snapshot of mDataList taken on entering edit mode, used by onBackClick to undo edits.
     */
    List<ItemData> backupList;

    /**
     * A null intent or a missing extra leaves params null and fromCreate false.
     */
    private void loadParams() {
        if (getIntent() != null) {
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }

        if (this.params != null) {
            fromCreate = this.params.fromCreate;
        }
    }

    private void setupRecyclerView() {
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);
        adapter.setOnDragListener(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Returns false so the RecyclerView still handles every touch; onMove only sends
        // notifyItemMoved, so the full rebind on finger lift redraws rows whose head and foot
        // flags changed during the drag.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    if(sortChanged){
                        adapter.notifyDataSetChanged();
                        sortChanged = false;
                    }
                }
                return false;
            }
        });

        // The list is still empty here; rows appear once data arrives through buildDataList.
        updateData();
    }

    /**
     * Leaving edit mode calls submitData and then exits, even when submitData returned early
     * because there was no network; entering takes the backup first so back can undo.
     */
    private void toggleEditMode() {
        if (editMode) {
            submitData();
            exitEditMode();
        } else {
            backupData();
            enterEditMode();
        }
    }

    private void enterEditMode() {
        editMode = true;
        updateData();
        updateEmptyView();
    }

    private void exitEditMode() {
        editMode = false;
        updateData();
        updateEmptyView();
    }

    /**
     * Copies element references only, so a restore brings back the row order and membership, not
     * field values of the item objects.
     */
    private void backupData() {
        backupList.clear();
        backupList.addAll(mDataList);
    }

    /**
     * Picks the text by whether the corp is in the education industry and the image by whether the
     * enterprise tools panel is supported.
     */
    private static void showGuideDialog(Context context) {
        String tip = ResourceUtil.getString(2131832166);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            tip = ResourceUtil.getString(2131828812);
        }

        int imageRes = CustomerServiceManager.isEnterpriseToolsPanelSupport() ? 2131232054 : 2131232053;
        DialogUtil.showDialog(context, null, null,
                tip, null,
                ResourceUtil.getDrawable(imageRes), 2,
                null, null, ResourceUtil.getString(2131824089)
                , false, null);
    }

    private void initTopBarView() {
        updateTopBarButtons(1);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Invoked by the CustomerServiceToolManager data-change listener set in initData; false is
     * ignored.
     */
    void onDataChanged(boolean needRefresh) {
        if (needRefresh) {
            requestData();
        }
    }

    /** A tap on a row; the page type's subclass decides what it opens. */
    public void onItemClick(int viewType, int position, View leftIcon, View rightIcon, ItemData data) {
    }

    /**
     * Out-of-range positions, including negatives, are ignored without touching the adapter.
     */
    protected void removeItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            updateData();
        }
    }

    /**
     * Mode 0 is used when the list has rows, mode 1 initially and when empty, mode 2 in edit mode.
     * Modes 0 and 1 set the same icon and title and differ only in flag 8: mode 0 gives it a
     * label, mode 1 clears it, so the edit toggle exists only while rows are shown.
     */
    protected void updateTopBarButtons(int mode) {
        switch (mode) {
            case 0:
                this.mTopBarView.setButton(1, 2131236417, 0);
                String title = ResourceUtil.getString(2131832165);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    title = ResourceUtil.formatString(ResourceUtil.getString(2131831853), new Object[0]);
                }
                // Checked after the education-industry case, so pageType 0 wins over it.
                if (pageType == 0) {
                    title = ResourceUtil.getString(2131832178);
                }
                this.mTopBarView.setButton(2, 0, title);
                this.mTopBarView.setButton(8, 0, 2131825476);
                break;
            case 1:
                this.mTopBarView.setButton(1, 2131236417, 0);
                String title1 = ResourceUtil.getString(2131832165);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    title1 = ResourceUtil.formatString(ResourceUtil.getString(2131831853), new Object[0]);
                }
                if (pageType == 0) {
                    title1 = ResourceUtil.getString(2131832178);
                }
                this.mTopBarView.setButton(2, 0, title1);
                this.mTopBarView.setButton(8, 0, 0);
                break;
            case 2:
                this.mTopBarView.setButton(1, 0, 0);
                this.mTopBarView.setButton(2, 0, 0);
                this.mTopBarView.setButton(8, 0, 2131827168);
                break;
        }
    }

    /**
     * The base version only logs; initView, the event handlers, onDataChanged and the 257 result
     * all call it to reload.
     */
    protected void requestData() {
        Logger.d(TAG, new Object[]{"requestData"});
    }

    /**
     * Each RapidReplyInfo becomes one NormalItemData carrying its info and type; for example three
     * records yield three rows, and if the stat is 2 updateEmptyView hides the empty view and
     * content layout and uses top-bar mode 0.
     */
    protected void buildDataList() {
        mDataList.clear();

        if (rapidReplyList != null) {
            for (WwCustomer.RapidReplyInfo info : rapidReplyList) {
                NormalItemData data = new NormalItemData();
                data.data = info.info;
                data.style = info.type;
                mDataList.add(data);
            }
        }
        updateData();
        updateEmptyView();
    }

    /**
     * Runs after loadParams but before mDataList, backupList and adapter exist, so implementations
     * must not touch those fields.
     */
    abstract void onInitData();

    /**
     * True only when the stat equals 2; this decides between the list and the empty view and
     * enables the empty view's create button.
     */
    protected boolean isCustomerServiceStat() {
        return CustomerServiceToolService.getService().GetMyCustomerStat() == 2;
    }

    /**
     * Offline, it shows a toast and returns before showProgress; otherwise it collects each row's
     * data object in list order.
     */
    protected void submitData() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131833096, 0);
            return;
        }
        showProgress("");

        List<Object> submitList = new ArrayList<>();
        if (mDataList != null) {
            for (ItemData data : mDataList) {
                submitList.add(data.data);
            }
        }
    }

    /**
     * Hook that runs after the list is wired up and before the first requestData.
     */
    protected void onViewReady() {

    }

    /**
     * Order matters here: params must load before onInitData, and onInitData must run before the
     * adapter is built because the adapter reads pageType.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        loadParams();
        onInitData();
        mDataList = new ArrayList<>();
        backupList = new ArrayList<>();

        adapter = new QuickReplyAdapter(this);
        adapter.setPageType(pageType);
        // Forwards adapter clicks to the overridable onItemClick of this activity.
        adapter.setOnItemClickListener(new QuickReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int viewType, int position, View leftIcon, View rightIcon, ItemData data) {
                QuickReplyActivity.this.onItemClick(viewType, position, leftIcon, rightIcon, data);
            }
        });
        // These registrations are undone in onDestroy; the refresh requests the stat that
        // isCustomerServiceStat later reads.
        ResourceUtil.getEventManager().addListener(this, TOPICS);
        CustomerServiceManager.getInstance().refreshMyCustomerStat(null);
        CustomerServiceToolManager.instance.startObserver();//开启观察
        CustomerServiceToolManager.instance.setDataChangeListener(needRefresh -> onDataChanged(needRefresh));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of handing back an inflated
        // view.
        setContentView(2131493193);
        return null;
    }

    /**
     * Uses mTopBarView and recyclerView, so it depends on bindView having already assigned them.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        setupRecyclerView();
        onViewReady();
        requestData();
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(R.id.topbar);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
    }

    /**
     * For 257 it reloads after the stat refresh calls back, whatever the errorCode; 258 is the
     * request code used when the empty view opens the create screen.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        switch (requestCode) {
            case 257:
                CustomerServiceManager.getInstance().refreshMyCustomerStat(new ICommonCallback2() {
                    @Override
                    public void onResult(int errorCode, int value) {
                        requestData();
                    }
                });
                break;
            case 258:
                // For example, after creating the first reply the list size is below 2, so on
                // pageType 0 the guide may show, unless the screen was opened with fromCreate set.
                if (resultCode == Activity.RESULT_OK && !fromCreate && ResourceUtil.getListSize(rapidReplyList) < 2) {
                    showFirstTipIfNeeded(this);
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Marks the tip as shown for the current account right after showing it, so each account sees
     * it at most once.
     */
    protected final void showFirstTipIfNeeded(Context context) {
        if (pageType == 0 && GuideTipConfig.isFirstTip(IAccount.get().getVid())) {
            showGuideDialog(context);
            GuideTipConfig.markFirstTipShown(IAccount.get().getVid());
        }

    }

    /**
     * In edit mode, back discards the edits and restores the list saved when editing began.
     */
    @Override
    public void onBackClick() {
        // Unlike the edit button, this path skips submitData, so nothing is sent.
        if (editMode) {
            mDataList.clear();
            mDataList.addAll(backupList);
            exitEditMode();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the registrations made in initData.
        CustomerServiceToolManager.instance.stopObserver();//停止观察
        ResourceUtil.getEventManager().removeListener(TOPICS, this);

        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String topic, int eventId, int isOK, int errorCode, Object param) {
        Logger.d(TAG, new Object[]{"onTPFEvent", "Topic", topic, "MsgCode", eventId, "isCustomerService", isCustomerServiceStat()});
        super.onTPFEvent(topic, eventId, isOK, errorCode, param);
        if (TextUtils.equals(topic, "quick_reply")) {
            if (eventId == 101 && !editMode) {
            }
        } else if (TextUtils.equals(topic, "customer_server_list_operation")) {
            if (eventId == 101 && !editMode) {
                requestData();
            }
        } else if (TextUtils.equals(topic, "enterprise_customer_update")) {
            if (eventId == 102 && !editMode) {
                requestData();
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonFlag) {
        switch (buttonFlag) {
            case 1:
                finish();
                return;
            case 8:
                toggleEditMode();
                return;
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        adapter.setEditMode(editMode);
        adapter.setData(mDataList);
    }

    /**
     * Three cases: edit mode shows the content layout with top-bar mode 2; rows present with stat
     * 2 hide both views with mode 0; otherwise the empty view shows with mode 1.
     */
    protected void updateEmptyView() {
        if (editMode) {
            ViewUtils.setVisible(contentLayout);
            updateTopBarButtons(2);
        } else if (adapter.getItemCount() > 0 && isCustomerServiceStat()) {
            ViewUtils.setGone(mEmptyView);
            ViewUtils.setGone(contentLayout);
            updateTopBarButtons(0);
        } else {
            // The empty view is looked up and filled in only the first time; later calls just
            // update its button and icon text.
            if (mEmptyView == null) {
                mEmptyView = (EmptyViewStub) findViewById(R.id.emptyViewStub);
                mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7);

                String tip = ResourceUtil.getString(2131832167);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    tip = ResourceUtil.getString(2131828769);
                }

                mEmptyView.inflateWithDefaults()
                        .setImageResource(EmptyViewStub.IMAGE_ID, 2131232051)
                        .setText(EmptyViewStub.TEXT_ID, tip)
                        .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, 2131832173)
                        .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(2131832175))
                        .setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The result comes back to onActivityResult under request code
                                // 258.
                                ResourceUtil.startActivityForResult(QuickReplyActivity.this, 258, QuickReplyCreateActivity.createNewIntent(QuickReplyActivity.this));
                            }
                        });
                ((TextView) mEmptyView.getViewById(EmptyViewStub.ICON_TEXT_ID)).setMovementMethod(LinkMovementHelper.getInstance());
            }

            // With stat 2 the create button is enabled and the icon text hidden; otherwise the
            // button is disabled and the text shown.
            mEmptyView.setChildEnabled(EmptyViewStub.BUTTON_RIGHT_ID, isCustomerServiceStat());
            mEmptyView.setChildVisibleOrInvisible(EmptyViewStub.ICON_TEXT_ID, !isCustomerServiceStat());
            ViewUtils.setVisible(mEmptyView);
            ViewUtils.setVisible(contentLayout);
            updateTopBarButtons(1);
        }
    }

    public boolean isEnterpriseAdmin() {
        return MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
    }

    /**
     * Hook called once per adjacent swap during a drag, with the two swapped positions.
     */
    protected void onItemMoved(int from, int to) {

    }

    /**
     * Created during construction; long-press drag is off, so dragging starts only through
     * startDrag in onItemDragStart.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical drags are allowed; swipe flags are 0, so no swipe happens although
            // swipe is reported as enabled.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            // Moves that would go past the end of mDataList are rejected by the checks below.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            if (fromPosition > mDataList.size()) {
                return false;
            }

            if (toPosition >= mDataList.size()) {
                return false;
            }

            // Moves the item one step at a time; for example from 1 to 4 it swaps (1,2), (2,3),
            // (3,4), so the item lands at 4, rows 2 to 4 shift up one, and onItemMoved runs three
            // times.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getDataList(), i, i + 1);
                    onItemMoved(i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getDataList(), i, i - 1);
                    onItemMoved(i, i - 1);
                }
            }

            // Swapping the head and foot flags between the two end positions keeps those markers
            // on the same positions rather than letting them travel with the moved items.
            boolean isHead = adapter.getDataList().get(fromPosition).isHead;
            adapter.getDataList().get(fromPosition).isHead = adapter.getDataList().get(toPosition).isHead;
            adapter.getDataList().get(toPosition).isHead = isHead;

            boolean isFoot = adapter.getDataList().get(fromPosition).isFoot;
            adapter.getDataList().get(fromPosition).isFoot = adapter.getDataList().get(toPosition).isFoot;
            adapter.getDataList().get(toPosition).isFoot = isFoot;

            // Only animates the move; the full rebind waits for ACTION_UP via sortChanged.
            adapter.notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    });

    @Override
    public boolean onItemDragStart(int place, int size, View root, View view, RecyclerView.ViewHolder vh) {
        if (place == 0 && root instanceof ImageView) {
            itemTouchHelper.startDrag(vh);
            sortChanged = true;
        }
        return false;
    }

    /**
     * Carries a single flag through the intent extra read by loadParams, stored in the parcel as
     * one byte.
     */
    public static class QuickReplyParams implements Parcelable {
        public boolean fromCreate;

        /**
         * Must read fields in the same order writeToParcel writes them; any nonzero byte means
         * true.
         */
        protected QuickReplyParams(Parcel in) {
            fromCreate = in.readByte() != 0;
        }

        public QuickReplyParams(boolean fromCreate) {
            this.fromCreate = fromCreate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (fromCreate ? 1 : 0));
        }

        public static final Creator<QuickReplyParams> CREATOR = new Creator<QuickReplyParams>() {
            @Override
            public QuickReplyParams createFromParcel(Parcel in) {
                return new QuickReplyParams(in);
            }

            @Override
            public QuickReplyParams[] newArray(int size) {
                return new QuickReplyParams[size];
            }
        };
    }

}
