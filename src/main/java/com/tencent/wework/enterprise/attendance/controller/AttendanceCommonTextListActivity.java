/*
 * Shows a list of selectable texts, optionally followed by a footer text, and returns the chosen
 * positions as the activity result. onCreate reads a Param from the intent, builds the views
 * through ContentController, fills ItemsHolder in buildList and binds the list to the adapter.
 * Taps on enabled rows toggle selection in multi-select mode, or make the tapped row the only
 * selection otherwise, and notify a static OnItemSelectedListener set through Param.setListener.
 * Leaving by the back key or top-bar button 1 always sets RESULT_OK with the selected indexes,
 * which callers read back with getSelectedIndexes.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayUtils;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.ItemViewHolder2;
import unnamed.ItemClickListener;

public class AttendanceCommonTextListActivity extends SuperActivity {
    /**
     * Static, so Param.setListener can set it before this activity exists; one slot is shared by
     * every instance, and a later setListener call replaces the earlier listener.
     */
    private static OnItemSelectedListener listener;

    ContentController viewDelegate = new ContentController();

    ItemsHolder itemsHolder = new ItemsHolder();

    Param param = null;

    /**
     * Item type values, also used as the RecyclerView view types in Adapter and as the contentType
     * checked in onItemClick.
     */
    public static final int CONTENT_TYPE_SELECTABLE = 1;
    public static final int CONTENT_TYPE_TEXT = 2;

    /**
     * With a null intent this returns an empty list; with an intent that lacks the extra,
     * getIntegerArrayListExtra returns null instead.
     */
    public static ArrayList<Integer> getSelectedIndexes(Intent data) {
        ArrayList<Integer> ret;
        if (data != null) {
            ret = data.getIntegerArrayListExtra("outputData");
        } else {
            ret = new ArrayList<Integer>();
        }
        return ret;
    }

    private Intent buildResult() {
        Intent ret = new Intent();

        // 获取被选中的列表项
        ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
        for (int index = 0; index < itemsHolder.items.size(); index++) {
            ListItem item = itemsHolder.items.get(index);
            if (item.type == CONTENT_TYPE_SELECTABLE) {
                if (item.isSelected()) {
                    selectedIndexes.add(index);
                }
            }
        }

        // 放入结果
        ret.putIntegerArrayListExtra("outputData", selectedIndexes);

        return ret;
    }

    private void buildList() {
        // The list is reused and cleared when it already exists, so a rebuild leaves no items from
        // earlier.
        if (itemsHolder.items == null) {
            itemsHolder.items = new ArrayList<ListItem>();
        } else {
            itemsHolder.items.clear();
        }

        // One SelectableItem per text, flagged disabled or selected when its index appears in the
        // matching Param array; a null or empty texts array yields no selectable rows.
        if (param.texts != null && param.texts.length > 0) {
            for (int index = 0; index < param.texts.length; index++) {
                boolean disabled = ArrayUtils.containsIndex(index, param.disabledIndexes);
                boolean selected = ArrayUtils.containsIndex(index, param.selectedIndexes);
                itemsHolder.items.add(new SelectableItem(param.texts[index], disabled, selected));
            }
        }

        // The footer row is added only for a non-empty footerText.
        if (!TextUtils.isEmpty(param.footerText)) {
            itemsHolder.items.add(new TextItem(param.footerText));
        }
    }

    private void doBack() {
        Intent intent = buildResult();
        // The result is always RESULT_OK, so callers can tell that nothing was chosen only from an
        // empty index list.
        int resultCode = RESULT_OK;
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Falls back to a default Param when the intent carries none, leaving empty arrays and
        // empty texts.
        param = (Param) Param.fromIntent(intent);
        if (param == null) {
            param = new Param();
        }

        // init must run after param is set, because it reads param.buttonText, and before
        // bindData, because it creates the adapter.
        viewDelegate.init();

        buildList();
        viewDelegate.adapter.bindData(itemsHolder.items);
        viewDelegate.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static listener so the static field stops referencing the caller's listener
        // after this screen is gone.
        listener = null;
    }

    public static class Param extends AbsIntentParam {
        /**
         * 是否多选
         */
        public boolean multiSelect = false;

        /**
         * 列表文本项
         */
        public String[] texts = new String[0];

        /**
         * 初始选中项索引列表
         */
        public int[] selectedIndexes = new int[0];

        /**
         * 不可选中项索引列表
         */
        public int[] disabledIndexes = new int[0];

        /**
         * 按钮上的文本
         */
        public String buttonText = "";

        /**
         * 底部文本
         */
        public String footerText = "";

        public Param() {
        }

        /**
         * The read order must match writeToParcel exactly: texts, buttonText, multiSelect as a 0/1
         * int, selectedIndexes, disabledIndexes, footerText.
         */
        public Param(Parcel parcel) {
            texts = parcel.createStringArray();
            buttonText = parcel.readString();
            multiSelect = parcel.readInt() == 1;
            selectedIndexes = parcel.createIntArray();
            disabledIndexes = parcel.createIntArray();
            footerText = parcel.readString();
        }

        public void setListener(OnItemSelectedListener listener) {
            // Stored in the activity's static field, not in the Param, so the listener is not
            // written to the parcel and does not travel with the intent.
            AttendanceCommonTextListActivity.listener = listener;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeStringArray(texts);
            parcel.writeString(buttonText);
            parcel.writeInt(multiSelect ? 1 : 0);
            parcel.writeIntArray(selectedIndexes);
            parcel.writeIntArray(disabledIndexes);
            parcel.writeString(footerText);
        }

        /**
         * createFromParcel and newArray delegate to fromParcel and createArray.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
        {
            public AttendanceCommonTextListActivity.Param[] createArray(int size) {
                return new AttendanceCommonTextListActivity.Param[size];
            }

            public AttendanceCommonTextListActivity.Param fromParcel(Parcel parcel) {
                return new AttendanceCommonTextListActivity.Param(parcel);
            }

            @Override
            public Param createFromParcel(Parcel param) {
                return fromParcel(param);
            }

            @Override
            public Param[] newArray(int size) {
                return createArray(size);
            }
        };
    }

    public static class Adapter extends BaseRecyclerAdapter {
        @Override
        public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any view type other than the two content types.
            ItemViewHolder2 viewHolder = null;

            switch (viewType) {
                case CONTENT_TYPE_SELECTABLE:
                    viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_righttext, parent, false), this, viewType);
                    break;
                case CONTENT_TYPE_TEXT:
                    viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_text_text1, parent, false), this, viewType);
                    break;
            }

            return viewHolder;
        }

        public static class ItemViewHolder extends ItemViewHolder2 {
            public ItemViewHolder(View itemView, BaseRecyclerAdapter adapter, int viewType) {
                super(itemView, adapter, viewType);

                // Each view type registers the one child view that setData later fetches by the
                // same id.
                switch (viewType) {
                    case CONTENT_TYPE_SELECTABLE:
                        installView(R.id.d0v);
                        break;
                    case CONTENT_TYPE_TEXT:
                        installView(R.id.bdw);
                        break;
                }
            }

            @Override
            public void setData(ListItem<?> prev, ListItem<?> cur, ListItem<?> next) {
                super.setData(prev, cur, next);

                switch (cur.type) {
                    case CONTENT_TYPE_SELECTABLE: {
                        CommonItemView view = (CommonItemView) getView(R.id.d0v);
                        SelectableItem item = (SelectableItem) cur;
                        view.setTitle(item.getData());

                        // 是否被选中
                        if (item.isSelected()) {
                            view.setButtonOne(ResourceUtil.getDrawable(R.drawable.ah1));
                        } else {
                            view.setButtonOne(null);
                        }

                        // 是否是禁用状态
                        if (item.disabled) {
                            view.setTitleColor(ResourceUtil.getColor(R.color.a2l));
                            view.setButtonOne(null);
                        } else {
                            view.setTitleColor(ResourceUtil.getColor(R.color.xn));
                        }

                        // 是否显示顶部分割线
                        if (prev == null) {
                            view.setTopDividerShown(true);
                            view.setTopDividerType(0);
                        } else {
                            view.setTopDividerShown(false);
                        }

                        // 是否显示底部分割线
                        if (next == null) {
                            view.setBottomDividerShownDefault(true);
                            view.setBottomDividerType(0);
                        } else if (next.type == CONTENT_TYPE_SELECTABLE) {
                            view.setBottomDividerShownDefault(true);
                            view.setBottomDividerType(1);
                        } else {
                            view.setBottomDividerShownDefault(true);
                            view.setBottomDividerType(0);
                        }

                        break;
                    }
                    case CONTENT_TYPE_TEXT: {
                        TextView view = (TextView) getView(R.id.bdw);
                        // Footer rows get 5dp of spacing before their text is set.
                        ViewUtils.applySpacing(view, ResourceUtil.dpToPx(5.0F));
                        view.setText((CharSequence) cur.getData());
                        break;
                    }
                }
            }
        }
    }

    class ContentController implements TopBarView.OnTopBarButtonClickListener, ItemClickListener {
        TopBarView topBarView;
        RecyclerView recyclerView;
        Adapter adapter;

        void init() {
            // The content view has to be set before any findViewById lookup. Button 1 is handled
            // in onTopBarViewButtonClicked; button 2 only displays param.buttonText, and clicks on
            // it do nothing here.
            setContentView(R.layout.atg);

            topBarView = (TopBarView) findViewById(R.id.cd0);

            topBarView.setButton(1, R.drawable.bbe, 0);

            topBarView.setButton(2, 0, param.buttonText);

            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.cgg);

            recyclerView.setLayoutManager(new LinearLayoutManager(AttendanceCommonTextListActivity.this));

            adapter = new Adapter();

            adapter.setListener(this);

            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onTopBarViewButtonClicked(View topBarView, int button) {
            if (button == 1) {
                doBack();
            }
        }

        @Override
        public void onItemClick(int position, int contentType, View actionView, View itemView, ItemViewHolder2 viewHolder) {
            // Only selectable rows react to taps, and disabled rows are skipped entirely.
            if (contentType == CONTENT_TYPE_SELECTABLE) {
                SelectableItem item = (SelectableItem) itemsHolder.items.get(position);

                if (item.disabled) {
                    return;
                }

                if (param.multiSelect) {
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                } else {
                    // Single select clears every item, disabled ones included, so a disabled row
                    // that started selected loses its selection once another row is tapped.
                    for (ListItem it : itemsHolder.items) {
                        it.setSelected(false);
                    }
                    item.setSelected(true);
                }
                // The listener gets the list position, which equals the text index, and is called
                // even when a multi-select tap has just deselected the row.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                // The whole list is refreshed because a single-select tap can change rows other
                // than the tapped one.
                viewDelegate.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onItemLongClick(int position, int contentType, View actionView, View itemView, ItemViewHolder2 viewHolder) {
            // Long clicks are not consumed.
            return false;
        }
    }

    class ItemsHolder {
        /**
         * Null until buildList first creates the list in onCreate.
         */
        List<ListItem> items = null;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * disabled blocks taps, but it does not prevent a row from starting out selected.
     */
    public static class SelectableItem extends ListItem<String> {
        /**
         * 该列表项是否是不可选择项
         */
        public boolean disabled = false;

        public SelectableItem(String text, boolean disabled, boolean selected) {
            super(text);

            // type selects the view type in Adapter and decides which taps onItemClick handles.
            type = CONTENT_TYPE_SELECTABLE;

            setSelected(selected);
            this.disabled = disabled;
        }
    }

    public static class TextItem extends ListItem<String> {
        public TextItem(String text) {
            super(text);

            type = CONTENT_TYPE_TEXT;
        }
    }
}
