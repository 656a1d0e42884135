/*
 * Shows one workbench app group as a titled block whose apps are stacked in a vertical list, one
 * row per app. setData stores the group, buildList maps each app to a list item, and updateView
 * switches between the empty view and the list, then sets the title, the edit or group-icon button
 * and the language icon. Every constructor calls init, which reads the corp language setting once.
 * Taps on the edit button, the icon button and, for icon groups, the title run the Runnables given
 * through the two setters.
 */
package com.tencent.wework.enterprise.workbench.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

public class WorkbenchListGroupView extends FrameLayoutForRecyclerItemView implements View.OnClickListener {
    private TextView titleView;
    private View editButton;
    private View iconButton;
    private View emptyView;
    private ListAdapter2 adapter = null;
    private RecyclerView recyclerView = null;
    private ImageView languageIcon;
    /**
     * Set once in init from the current corp config and not re-read by later setData calls.
     */
    private boolean languageEnabled = false;

    /**
     * A null action makes the matching tap a no-op.
     */
    Runnable editBtnClickAction = null;
    Runnable groupIconClickAction = null;

    private AppGroup groupData = null;
    /**
     * The same list is cleared and refilled on each setData and then passed to the adapter.
     */
    private List<ListItem> items = new ArrayList<>();

    public WorkbenchListGroupView(Context context) {
        super(context);
        init();
    }

    public WorkbenchListGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkbenchListGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Maps each app to a ListAppItem in order, with no padding. A null or empty app list leaves
     * items empty, and a null group leaves items as they were.
     */
    private void buildList() {
        if (groupData != null) {
            items.clear();
            if (groupData.getAppList() != null && groupData.getAppList().size() > 0) {
                for (AppInfo app : groupData.getAppList()) {
                    items.add(new ListAdapter2.ListAppItem(app));
                }
            }
        }
    }

    private void init() {

        boolean useLanguageIcon = false;

        Corpinfo.CorpConfig corpConfig = IEnterpriseMgr$_CC.get().getCurrentCorpInfo();

        // Only an enableLanguages value of exactly 1 enables the language icon; a null config
        // leaves it off.
        if (corpConfig != null && corpConfig.enableLanguages==1) {
            useLanguageIcon = true;
        }

        languageEnabled = useLanguageIcon;

        // The layout must be inflated into this view before the findViewById lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.workbench_list_group_item, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Uses the default vertical orientation, with one app per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListAdapter2();
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.common_empty_content);
        titleView = (TextView) findViewById(R.id.grid_group_item_title_view);
        // The title is also routed to onClick, but a title tap only acts for icon groups.
        titleView.setOnClickListener(this);
        editButton = findViewById(R.id.edit_btn);
        editButton.setOnClickListener(this);
        iconButton = findViewById(R.id.group_icon);
        iconButton.setOnClickListener(this);
        languageIcon = (ImageView) findViewById(R.id.grid_group_item_title_icon);
    }

    private void updateView() {
        // When items is empty the adapter is not rebound and keeps its previous items behind the
        // hidden list.
        if (items.size() == 0) {
            emptyView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            adapter.bindData(items);
            adapter.notifyDataSetChanged();
        }

        // Example: a non-icon group with an empty localized name shows getName(), and an icon
        // group shows getName() whatever its localized name is.
        if (groupData.isIconGroup()) {
            titleView.setText(groupData.getName());
        } else {
            String title = groupData.getLocalizedName();
            if (StringUtil.isEmpty(title)) {
                title = groupData.getName();
            }
            titleView.setText(title);
        }

        // The edit button shows only for a group that is neither an icon group nor edit-disabled,
        // and the icon button shows in every other case, so the two are never both visible.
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

        // The icon shows only when languages are enabled for the corp and the group has non-empty
        // names for both language 0 and language 1.
        if (languageEnabled) {
            String name0 = groupData.getNameByLanguage(0);
            String name1 = groupData.getNameByLanguage(1);

            if (StringUtil.isEmpty(name0) || StringUtil.isEmpty(name1)) {
                // 只支持单一语言，没必要显示
                languageIcon.setVisibility(GONE);
            } else {
                // 需要显示
                languageIcon.setVisibility(VISIBLE);
                int languageType = IContact$_CC.get().fetchAttrInfoLanguageTypeFromLocale();

                // Type 1 selects the _cn drawable, and all other values select the _en one.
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
        // Dispatches by view id; ids not listed fall through with no action.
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
            // Other groups ignore a title tap. groupData must already be set by setData when the
            // title is tapped.
            case R.id.grid_group_item_title_view:
                // 组图标显示时，标题也可点击
                if (groupData.isIconGroup()) {
                    if (groupIconClickAction != null) {
                        groupIconClickAction.run();
                    }
                }
                break;
        }
    }

    /**
     * Single-type adapter: every item is a type 1 ListAppItem rendered by a WorkbenchListItemView.
     */
    static class ListAdapter2 extends ItemAdapter {
        static class ListViewHolder extends AttachmentViewHolder {
            public ListViewHolder(View itemView, ItemAdapter adapter, int type) {
                super(itemView, adapter, type);
            }

            @Override
            public void setData(ListItem t, ListItem s, ListItem q) {
                // Reads only the second item s and passes its app to the row view created for type
                // 1.
                switch (s.type) {
                    case 1:
                        ListAppItem appItem = (ListAppItem) s;
                        ((WorkbenchListItemView) itemView).setData(appItem.app);
                        break;
                }
            }
        }

        // 类型1：应用
        static class ListAppItem extends ListItem {
            private AppInfo app;

            public ListAppItem(AppInfo app) {
                super(1);
                this.app = app;
            }
        }

        /**
         * Only type 1 is built, and any other type yields null.
         */
        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            ListViewHolder vh = null;
            switch (type) {
                case 1:
                    vh = new ListViewHolder(new WorkbenchListItemView(parent.getContext()), this, type);
                    break;
            }
            return vh;
        }
    }

    /**
     * buildList has to run before updateView so the list shows the new items; updateView also
     * reads groupData directly.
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
