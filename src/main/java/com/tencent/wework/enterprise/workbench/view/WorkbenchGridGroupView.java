/*
 * Shows one workbench app group as a titled block whose apps sit in a four-column grid. setData
 * stores the group, buildList turns its apps into adapter items padded with placeholders to full
 * rows, and updateView then switches between the empty view and the grid and sets the title, the
 * edit or group-icon button and the language icon. Every constructor calls init once, which
 * inflates the layout and reads the corp language setting, so that setting stays fixed for the
 * life of the view. Taps on the edit and icon buttons run the Runnables given through the two
 * setters.
 */
package com.tencent.wework.enterprise.workbench.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.Corpinfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGroup;
import unnamed.AppInfo;
import unnamed.AttachmentViewHolder;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.StringUtil;

public class WorkbenchGridGroupView extends FrameLayoutForRecyclerItemView implements View.OnClickListener {
    private TextView titleView;
    private View editButton;
    private View iconButton;
    private View emptyView;
    private GridAdapter adapter;
    private RecyclerView recyclerView;
    private AppGroup groupData;
    private ImageView languageIcon;
    /**
     * Copied from the current corp config in init and not re-read by later setData calls.
     */
    private boolean languageEnabled = false;

    /**
     * Run when the edit button is tapped; a null action makes the tap do nothing.
     */
    Runnable editBtnClickAction = null;
    /**
     * Run when the group icon is tapped; a null action makes the tap do nothing.
     */
    Runnable groupIconClickAction = null;

    /**
     * The same list instance is cleared and refilled by buildList on every setData and then handed
     * to the adapter.
     */
    private List<ListItem> items = new ArrayList<>();

    public WorkbenchGridGroupView(Context context) {
        super(context);
        init();
    }

    public WorkbenchGridGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkbenchGridGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Rebuilds items from groupData: one GridAppItem per app in list order, then
     * GridPlaceholderItem entries until the count is a multiple of 4. A null group, a null app
     * list or an empty app list leaves items empty, which updateView shows as the empty view.
     */
    private void buildList() {
        items.clear();
        if (groupData != null && groupData.getAppList() != null && groupData.getAppList().size() > 0) {
            for (AppInfo app : groupData.getAppList()) {
                items.add(new GridAdapter.GridAppItem(app));
            }
            // 补齐占位，使每行都是4个
            int len = items.size();
            // Example: 5 apps give len 5, then placeholders bring it to 6, 7 and 8, stopping at 8,
            // which is two full rows; 8 apps add none. This 4 must match the span count of the
            // GridLayoutManager in init.
            while (len % 4 != 0) {
                items.add(new GridAdapter.GridPlaceholderItem());
                len = items.size();
            }
        }
    }

    private void init() {

        boolean useLanguageIcon = false;

        Corpinfo.CorpConfig corpConfig = IEnterpriseMgr$_CC.get().getCurrentCorpInfo();

        // Only an enableLanguages value of exactly 1 turns the language icon on; a null config
        // leaves it off.
        if (corpConfig != null && corpConfig.enableLanguages==1) {
            useLanguageIcon = true;
        }

        languageEnabled = useLanguageIcon;

        // Inflates into this view itself, so the findViewById lookups below find children of this
        // layout and must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.workbench_grid_group_item, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Four cells per row, the same row width that buildList pads to.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new GridAdapter();
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.common_empty_content);
        titleView = (TextView) findViewById(R.id.grid_group_item_title_view);
        editButton = findViewById(R.id.edit_btn);
        // This view listens to both buttons, and onClick tells them apart by view id.
        editButton.setOnClickListener(this);
        iconButton = findViewById(R.id.group_icon);
        iconButton.setOnClickListener(this);

        languageIcon = (ImageView) findViewById(R.id.grid_group_item_title_icon);
    }

    private void updateView() {

        // With no items the adapter is not rebound, so it keeps whatever it last held while the
        // grid is GONE.
        if (items.size() == 0) {
            emptyView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            adapter.bindData(items);
            // The whole list has been replaced, so a full change notice is sent rather than ranged
            // updates.
            adapter.notifyDataSetChanged();
        }

        // Icon groups always show the raw name; other groups prefer the localized name and fall
        // back to the raw name when it is empty.
        if (groupData.isIconGroup()) {
            titleView.setText(groupData.getName());
        } else {
            String title = groupData.getLocalizedName();
            if (StringUtil.isEmpty(title)) {
                title = groupData.getName();
            }
            titleView.setText(title);
        }

        // Exactly one of the two buttons is visible: the edit button only for a group that is
        // neither an icon group nor edit-disabled, the icon button in every other case.
        if (groupData.isIconGroup()) {
            editButton.setVisibility(GONE);
            iconButton.setVisibility(VISIBLE);
        } else {
            if (groupData.isEditDisabled()) {
                editButton.setVisibility(GONE);
                iconButton.setVisibility(VISIBLE);
            } else {
                editButton.setVisibility(VISIBLE);
                iconButton.setVisibility(GONE);
            }
        }

        // The icon needs both the corp switch read in init and non-empty names for language 0 and
        // language 1.
        if (languageEnabled) {
            String name0 = groupData.getNameByLanguage(0);
            String name1 = groupData.getNameByLanguage(1);

            if (StringUtil.isEmpty(name0) || StringUtil.isEmpty(name1)) {
                // 只支持单一语言，没必要显示
                languageIcon.setVisibility(GONE);
            } else {
                // 需要显示
                languageIcon.setVisibility(VISIBLE);
                // A type of 1 picks the _cn drawable; any other value picks the _en one.
                int languageType = IContact$_CC.get().fetchAttrInfoLanguageTypeFromLocale();

                if (languageType == 1) {
                    languageIcon.setImageResource(R.drawable.workbench_icon_languages_cn);
                } else {
                    languageIcon.setImageResource(R.drawable.workbench_icon_languages_en);
                }
            }
        } else {
            languageIcon.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two buttons falls through with no action.
        switch (v.getId()) {
            case R.id.edit_btn:
                if (editBtnClickAction != null) {
                    editBtnClickAction.run();
                }
                break;
            case R.id.group_icon:
                if (groupIconClickAction != null) {
                    groupIconClickAction.run();
                }
                break;
        }
    }

    /**
     * Adapter for the grid cells, where items carry type 1 for an app and type 2 for a
     * placeholder, and onCreateViewHolder builds a different view for each type.
     */
    static class GridAdapter extends ItemAdapter {
        static class GridViewHolder extends AttachmentViewHolder {
            public GridViewHolder(View itemView, ItemAdapter adapter, int type) {
                super(itemView, adapter, type);
            }

            @Override
            public void setData(ListItem t, ListItem s, ListItem q) {
                // Only the second item s is read. Type 1 casts it to GridAppItem and passes its
                // app to the WorkbenchGridItemView built for that type, while placeholders get no
                // data.
                switch (s.type) {
                    case 1:
                        GridAppItem appItem = (GridAppItem) s;
                        ((WorkbenchGridItemView) itemView).setData(appItem.app);
                        break;
                }
            }
        }

        // 类型1：应用
        static class GridAppItem extends ListItem {
            private AppInfo app;

            public GridAppItem(AppInfo app) {
                super(1);
                this.app = app;
            }
        }

        // 类型2：占位
        static class GridPlaceholderItem extends ListItem {
            public GridPlaceholderItem() {
                super(2);
            }
        }

        /**
         * Type 1 gets a WorkbenchGridItemView built in code, type 2 gets the inflated placeholder
         * layout, and any other type returns null.
         */
        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            GridViewHolder vh = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case 1:
                    vh = new GridViewHolder(new WorkbenchGridItemView(parent.getContext()), this, type);
                    break;
                case 2:
                    // attachToRoot is false because the RecyclerView adds the item view itself.
                    vh = new GridViewHolder(layoutInflater.inflate(R.layout.workbench_grid_group_item_placeholder, parent, false), this, type);
                    break;
            }
            return vh;
        }


    }

    /**
     * Entry point for new data: buildList must run before updateView, which reads the rebuilt
     * items and also reads groupData directly.
     */
    public void setData(AppGroup data) {
        groupData = data;
        buildList();
        updateView();
    }

    public void setEditBtnClickAction(Runnable runnable) {
        editBtnClickAction = runnable;
    }

    public void setGroupIconClickAction(Runnable runnable) {
        groupIconClickAction = runnable;
    }
}
