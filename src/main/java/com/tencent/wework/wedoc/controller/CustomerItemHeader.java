/*
 * Immutable list row holding a single name string, marked by passing 2 to the ListItem
 * constructor.
 */
package com.tencent.wework.wedoc.controller;

import unnamed.ListItem;

public final class CustomerItemHeader extends ListItem<Object> {
   private final String name;

   public CustomerItemHeader(String name) {
      super(2);
      this.name = name;
   }

   public final String getName() {
      return this.name;
   }
}
