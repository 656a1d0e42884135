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
    /**
     * Stores the enum ordinal (Normal = 0, RecentContact = 1), so reordering the constants changes
     * the meaning of stored values.
     */
    public int indexType = IndexDataType.Normal.ordinal();
    public enum IndexDataType {
        Normal,
        RecentContact,
    }
}
