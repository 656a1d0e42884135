/** Stand-in for DocSubTypeEnum of the maker's outside docs SDK: the sub types of a doc. */
package com.tencent.wework.wedoc.controller;

public enum DocSubTypeEnum {
    SMART_SHEET_RECORD;

    public int getSubType() {
        return ordinal();
    }
}
