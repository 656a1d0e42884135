package com.tencent.wework.choosecontact.api;

import com.tencent.wework.foundation.model.Department;

import java.util.List;
import java.util.Set;

import unnamed.ChooseItem;

/**
 * 视图层数据定制类，还是用于描述控制参数
 */
public class ContactItemChooseDataProvider_Params {
    public boolean showSearch = false;
    public boolean showRecent = false;
    public boolean showOnlineStatus = false;
    public boolean showTags = false;
    public Department department;
    public boolean defaultSelectable = true;
    public Set<Long> selectedIds;
    public List<ChooseItem> selectedItems;
    public List<ChooseItem> excludedItems;
    public long[] excludedIds;
    public CommonChooseParams chooseParams;
    /** Ids shown but not selectable. */
    public List<Long> forbiddenItemIds;
    /** The only vids offered for choosing (null: no such limit). */
    public long[] whiteListVids;
    /**
     * Stores the enum ordinal (Normal = 0, RecentContact = 1), so reordering the constants changes
     * the meaning of stored values.
     */
    public int indexType = IndexDataType.Normal.ordinal();
    /** Whether the chooser shows its debug details. */
    public boolean debugEnabled = false;
    /** Whether users of other corps may be picked too. */
    public boolean includeExternal = false;
    public boolean showDepartments = false;
    /** The list is scoped to what the current user may see. */
    public boolean scopeFlag = false;
    /** The index bar is shown beside the list. */
    public boolean showIndex = false;
    public enum IndexDataType {
        Normal,
        RecentContact,
    }
}
