/*
 * Builds a debug item from a key, then sets its type field to 0 once the parent constructor has
 * run.
 */
package com.tencent.wework.setting.api;

public class HeaderDebugItem extends DebugItem {
    public HeaderDebugItem(DebugKey key) {
        super(key);
        // header item type
        mType = 0;
    }
}
