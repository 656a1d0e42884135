/*
 * Holds one row's data and display flags for the service group list; a page sets them and the list
 * reads them back through the getters. Only the id and title come from the group, and they are
 * copied once in the constructor. Every other field keeps its Java default until set, except the
 * sub description, which starts as "" and is never null.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * A row of the service group management list: a sub group (with its data), or an entry such as
 * the scope rule or "add members", with how it is drawn (colours, icon, dividers, section header).
 */
public class GroupListItem extends ListItemData {

    /**
     * May be null for rows that are not a sub group; getGroupData then returns null.
     */
    private final WwCustomer.ServiceGroupData groupData;
    private CharSequence subDescription = "";
    /**
     * The colour and icon id are stored as given, and both are 0 until a setter is called.
     */
    private int titleTextColor;
    private int rightIconResId;
    private boolean topDividerVisible;
    private boolean bottomDividerVisible;
    private boolean showDivider;
    private boolean sectionHeader;

    public GroupListItem(WwCustomer.ServiceGroupData groupData) {
        this.groupData = groupData;
        // With no group, setId and setTitle are not called, so id and title stay as ListItemData
        // leaves them; a group with a null name gets an empty title.
        if (groupData != null) {
            setId(groupData.groupId);
            setTitle(StringUtil.nullToEmpty(groupData.groupName));
        }
    }

    public WwCustomer.ServiceGroupData getGroupData() {
        return groupData;
    }

    public CharSequence getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(CharSequence subDescription) {
        // Null becomes "", so getSubDescription never returns null.
        this.subDescription = subDescription == null ? "" : subDescription;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getRightIconResId() {
        return rightIconResId;
    }

    public void setRightIconResId(int rightIconResId) {
        this.rightIconResId = rightIconResId;
    }

    public boolean isTopDividerVisible() {
        return topDividerVisible;
    }

    public void setTopDividerVisible(boolean topDividerVisible) {
        this.topDividerVisible = topDividerVisible;
    }

    public boolean isBottomDividerVisible() {
        return bottomDividerVisible;
    }

    public void setBottomDividerVisible(boolean bottomDividerVisible) {
        this.bottomDividerVisible = bottomDividerVisible;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isSectionHeader() {
        return sectionHeader;
    }

    public void setSectionHeader(boolean sectionHeader) {
        this.sectionHeader = sectionHeader;
    }

    private boolean titleBold;
    private boolean showTopSpace;
    private boolean showBottomLine;
    /**
     * 0 by default, which the getter's comment treats as no limit; any other value is stored
     * unchecked.
     */
    private int subDescriptionLines;

    public boolean isTitleBold() {
        return titleBold;
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }

    /** A gap above the row, that parts it from the rows before. */
    public boolean isShowTopSpace() {
        return showTopSpace;
    }

    public void setShowTopSpace(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    /** The most lines the sub description takes (0: no limit). */
    public int getSubDescriptionLines() {
        return subDescriptionLines;
    }

    public void setSubDescriptionLines(int subDescriptionLines) {
        this.subDescriptionLines = subDescriptionLines;
    }
}
