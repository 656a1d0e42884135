/*
 * Immutable list row for one permission entry. It keeps the QQDocPermissionItem protobuf alongside
 * a display name, a detail line, icon strings and its own itemType, and it passes 1 to the
 * ListItem constructor.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.model.pb.Tcntdoc;

import java.util.List;

import unnamed.ListItem;

public final class CustomerItem extends ListItem<Object> {
   private final Tcntdoc.QQDocPermissionItem permissionItem;
   private final String name;
   private final String detailInfo;
   private final List<String> iconRes;
   /**
    * Independent of the 1 given to super; this int is stored as passed and is only read back
    * through getItemType.
    */
   private final int itemType;

   public CustomerItem(Tcntdoc.QQDocPermissionItem permissionItem, String name, String detailInfo, List<String> iconRes, int itemType) {
      super(1);
      this.permissionItem = permissionItem;
      this.name = name;
      this.detailInfo = detailInfo;
      // The list reference is kept as given, so later changes by the caller show through
      // getIconRes.
      this.iconRes = iconRes;
      this.itemType = itemType;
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

   public final Tcntdoc.QQDocPermissionItem getPermissionItem() {
      return this.permissionItem;
   }
}
