/*
 * Carries the data one customer row needs: an optional ShareAuthItem, a display name, detail text,
 * icon strings, a separate item type and cropName. Each field is set once in the constructor and
 * read through getters, so an instance never changes after creation.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import java.util.List;

import unnamed.QyDiskProto;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListItem;
import kotlin.Metadata;

@Metadata
public final class CustomerItem extends ListItem<Object> {

    private final QyDiskProto.ShareAuthItem permissionItem;

    private final String name;

    private final String detailInfo;

    private final List<String> iconRes;

    private final int itemType;

    private final String cropName;

    public CustomerItem(QyDiskProto.ShareAuthItem permissionItem, String name, String detailInfo, List<String> iconRes, int itemType, String cropName) {
        // Passes 1 to ListItem, the same constant KeyValueItem uses; the itemType argument is
        // stored separately and does not change this value.
        super(1);
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(detailInfo, "detailInfo");
        Intrinsics.checkParameterIsNotNull(iconRes, "iconRes");
        Intrinsics.checkParameterIsNotNull(cropName, "cropName");
        // permissionItem is the only reference argument without a null check, so getPermissionItem
        // may return null.
        this.permissionItem = permissionItem;
        this.name = name;
        this.detailInfo = detailInfo;
        this.iconRes = iconRes;
        this.itemType = itemType;
        this.cropName = cropName;
    }

    public final String getCropName() {
        return this.cropName;
    }

    public final String getDetailInfo() {
        return this.detailInfo;
    }

    public final List<String> getIconRes() {
        return this.iconRes;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final String getName() {
        return this.name;
    }

    public final QyDiskProto.ShareAuthItem getPermissionItem() {
        return this.permissionItem;
    }
}
