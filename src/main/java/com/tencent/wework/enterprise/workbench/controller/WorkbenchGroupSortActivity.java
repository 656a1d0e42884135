/*
 * Shows the admin's app groups as a vertical list that can be reordered by dragging, then submits
 * the new order to the server. onCreate reads the Param from the intent. SortState then parses the
 * groups into list items, and SortView builds the top bar and the RecyclerView around those items.
 * The drag callback, the touch listener and onComplete all read and change the one shared
 * sortState.items list. On submit, every non-fixed group gets a new order number from its
 * position, the list is sent through OpenApiService, and the screen closes with RESULT_OK when the
 * call succeeds.
 */
package com.tencent.wework.enterprise.workbench.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppGroup;
import unnamed.AppGroupUtil;
import unnamed.AttachmentViewHolder;
import unnamed.ListItem;
import unnamed.OnAttachmentItemListener;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.SortAdapter;
import unnamed.ToastUtil;

public class WorkbenchGroupSortActivity extends SuperActivity {

    /**
     * Long-press drag is turned off, so a drag only begins when onItemLongClick calls startDrag.
     */
    ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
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
            // Only up and down drags are allowed. The swipe flags are zero, so no swipe direction
            // is ever offered and onSwiped is never reached.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

            // a fixed group cannot be the drop target
            ListItem listItem = sortState.items.get(toPosition);
            if (listItem instanceof SortAdapter.GroupListItem) {
                AppGroup group = ((SortAdapter.GroupListItem) listItem).getData();
                if (group.isFixedGroup()) {
                    return false;
                }
            }

            // Each adjacent swap moves the dragged item one slot and shifts the others by one.
            // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the old item 1 ends at 4 and
            // items 2 to 4 move up to 1 to 3.
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(sortState.items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(sortState.items, i, i - 1);
                }
            }
            // This only animates the move. The full rebind happens on ACTION_UP through the touch
            // listener.
            sortView.adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    });
    /**
     * sortState and sortView are built when the activity is constructed, but they are not filled
     * until onCreate calls their init methods.
     */
    private SortView sortView = new SortView();
    private Param param = null;
    private SortState sortState = new SortState();

    /**
     * Holds the list rows the adapter shows and the group models they wrap. dragging is set when a
     * drag starts and cleared on finger-up.
     */
    class SortState {
        List<ListItem> items;
        List<AppGroup> groups = new ArrayList<>();
        boolean dragging;

        SortState() {
            items = new ArrayList<>();
            dragging = false;
        }

        /**
         * Must run after param has been assigned in onCreate. When the intent carried no group
         * list, groups stays empty and so does the list.
         */
        void init() {
            if (param.groupInfoList != null
                    && param.groupInfoList.groups != null) {
                sortState.groups = AppGroupUtil.parseGroups(param.groupInfoList);
            }

            buildList();
        }
    }

    class SortView implements TopBarView.OnTopBarButtonClickListener, OnAttachmentItemListener {

        TopBarView topBarView;
        RecyclerView recyclerView;
        SortAdapter adapter;

        void init() {
            // The layout must be set before the findViewById calls below can find these views.
            setContentView(R.layout.app_workbench_group_sort_view);

            topBarView = (TopBarView) findViewById(R.id.csv);
            topBarView.setButton(1,
                    2131236456, 0);
            topBarView.setButton(2,
                    0, R.string.bqq);
            topBarView.setButton(32,
                    0, R.string.q);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.apr);
            recyclerView.setLayoutManager(new LinearLayoutManager(WorkbenchGroupSortActivity.this));
            // Returning false lets the touch still reach the RecyclerView and the ItemTouchHelper.
            // On finger-up after a drag, the whole list is redrawn once.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 拖拽停止后刷新列表
                        if (sortState.dragging) {
                            adapter.notifyDataSetChanged();
                            sortState.dragging = false;
                        }
                    }

                    return false;
                }
            });

            adapter = new SortAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);

            touchHelper.attachToRecyclerView(recyclerView);
        }

        @Override
        public void onItemClick(int type, int subType, View anchorView, View clickView, AttachmentViewHolder data) {

        }

        @Override
        public boolean onItemLongClick(int type, int subType, View anchorView, View clickView, AttachmentViewHolder data) {

            // A drag starts only for subType 1 when the long-pressed view is the apv view. It also
            // marks the drag so the touch listener can refresh later.
            if (subType == 1) {
                if (anchorView.getId() == R.id.apv) {
                    touchHelper.startDrag(data);
                    sortState.dragging = true;
                }
            }
            return false;
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int id) {
            // Button 1 closes without saving and button 32 submits. Button 2 and any other id are
            // ignored.
            switch (id) {
                case 1:
                    finish();
                    break;
                case 32:
                    onComplete();
                    break;
                default:
                    break;
            }
        }

        /**
         * Must run after both init methods, because it binds the items built by SortState to the
         * adapter created by SortView.
         */
        void refreshList() {
            adapter.bindData(sortState.items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the rows from groups in their parsed order, which throws away any reordering done
     * by dragging.
     */
    private void buildList() {
        sortState.items.clear();
        if (sortState.groups != null
                && sortState.groups.size() > 0) {
            for (AppGroup appGroup : sortState.groups) {
                sortState.items.add(new SortAdapter.GroupListItem(appGroup));
            }
        }
    }

    /**
     * Order numbers start at 1 and skip fixed groups, which are also left out of the request. For
     * rows [fixed A, B, C], B gets 1, C gets 2, and only B and C are sent.
     */
    private void onComplete() {
        List<AppGroup> groupList = new ArrayList<>();
        int index = 1;
        for (ListItem item : sortState.items) {

            if (item.type == 1) {
                AppGroup appGroup = ((SortAdapter.GroupListItem) item).getData();
                if (appGroup.isFixedGroup()) {
                    continue;
                }
                appGroup.setSortOrder(index);
                groupList.add(appGroup);
                ++index;
            }
        }

        // 提交修改数据
        showProgress(ResourceUtil.getString( R.string.bmw));
        // The first argument is the literal false. The callback hides the progress dialog in both
        // outcomes and closes the screen only when ret is 0; otherwise it shows a toast and the
        // user can try again.
        OpenApiService.getService().SetAdminCorpAppGroups(
                false, AppGroupUtil.toGroupInfoList(groupList),
                new OpenApiService.ISetAdminCorpAppGroupsCallback() {
                    @Override
                    public void onResult(int ret) {
                        dismissProgress();
                        if (ret == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast( R.string.cr0, 0);
                        }
                    }
                }
        );
    }

    public static Intent getStartIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, WorkbenchGroupSortActivity.class);
        // A null param adds no extra, so fromIntent later builds an empty Param and the screen
        // shows an empty list.
        if (param != null) {
            param.putIntent(intent);
        }
        return intent;
    }

    @Override
    public void finish() {
        super.finish();

        // Uses the same transition pair as onCreate.
        overridePendingTransition(R.anim.bl, R.anim.cz);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        param = Param.fromIntent(getIntent());

        sortState.init();
        sortView.init();

        sortView.refreshList();

        overridePendingTransition(R.anim.bl, R.anim.cz);
    }

    /**
     * Carries only the protobuf group list. It uses the extra key "intent_key_data" in both
     * putIntent and fromIntent.
     */
    public static class Param implements Parcelable {

        public Param() {
        }

        protected Param(Parcel in) {
            // Reads the group list back in the same form that writeToParcel writes it.
            this.groupInfoList = ProtobufUtil.readMessage(in, WwOpenapi.WSNewCorpAppGroupInfoList.class);
        }

        public Intent putIntent(Intent intent) {
            intent.putExtra("intent_key_data", this);
            return intent;
        }

        public static Param fromIntent(Intent intent) {
            Param param = intent.getParcelableExtra("intent_key_data");
            if (param == null) {
                param = new Param();
            }
            return param;
        }

        WwOpenapi.WSNewCorpAppGroupInfoList groupInfoList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ProtobufUtil.writeMessage(dest, this.groupInfoList);
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {

            public Param createFromParcel(Parcel parcel) {
                return new Param(parcel);
            }

            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
