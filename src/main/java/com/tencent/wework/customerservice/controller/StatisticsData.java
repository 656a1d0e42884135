/*
 * Bundles statistics values in public fields: two SingleCusDateData arrays, a group name with a
 * highlight marker kept as a string, a navigation list and a top tab type, with accessors for most
 * of them.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.model.pb.WwCustomer;

class StatisticsData {
    public WwCustomer.SingleCusDateData[] data;
    public String groupName;
    public String groupNameHighlight;
    public WwCustomer.SingleCusDateData[] myCustomdata;
    public String[] navList;
    public String topTabType;

    /**
     * Starts data and myCustomdata as empty arrays and groupName as an empty string, so code
     * reading those three needs no null check; navList and topTabType stay null until they are
     * set.
     */
    public StatisticsData() {
        setData(new WwCustomer.SingleCusDateData[0]);
        setMyCustomdata(new WwCustomer.SingleCusDateData[0]);
        setGroupName("");
        // Stored as the text "false" rather than a boolean, so callers must compare it as a
        // string.
        this.groupNameHighlight = "false";
    }

    public WwCustomer.SingleCusDateData[] getData() {
        return this.data;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public WwCustomer.SingleCusDateData[] getMyCustomdata() {
        return this.myCustomdata;
    }

    public String[] getNavList() {
        return this.navList;
    }

    public String getTopTabType() {
        return this.topTabType;
    }

    public void setData(WwCustomer.SingleCusDateData[] data) {
        this.data = data;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNameHighlight(String groupNameHighlight) {
        this.groupNameHighlight = groupNameHighlight;
    }

    public void setMyCustomdata(WwCustomer.SingleCusDateData[] myCustomdata) {
        this.myCustomdata = myCustomdata;
    }

    public void setNavList(String[] navList) {
        this.navList = navList;
    }

    public void setTopTabType(String topTabType) {
        this.topTabType = topTabType;
    }
}
