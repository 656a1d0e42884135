/*
 * Immutable list row holding one title string; it passes 3 to ListItem, unlike CustomerItem (1)
 * and CustomerItemHeader (2).
 */
package com.tencent.wework.wedoc.controller;

import unnamed.ListItem;

public final class AddMemberItem extends ListItem<Object> {
   private final String title;

   public AddMemberItem(String title) {
      super(3);
      this.title = title;
   }

   public final String getTitle() {
      return this.title;
   }
}
