/*
 * Holds one shared document message, with its title, text, table and thumbnail data, and works out
 * the title and summary to show. getDisplayTitleAndSummary falls back to the first line of the
 * content when there is no title. getCompatibleTitleAndSummary builds on it and replaces an empty
 * title or summary with a resource string.
 */
package com.tencent.wework.docshare.api;

import java.util.List;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class DocMessage {
    /**
     * title and content start empty, but the setters accept null, and the display methods turn
     * null back into empty.
     */
    private String title = "";
    private String content = "";
    private String docId;
    private int type; // 1: 文档, 2: 表格
    private boolean locked = false; // 是否被锁定
    private int columnCount;
    private List<String> thumbUrlList;
    private List<String> tableData;
    private int rowCount;

    public int getColumnCount() {
        return this.columnCount;
    }

    public String[] getCompatibleTitleAndSummary() {
        String[] titleSummary = getDisplayTitleAndSummary();
        String title = titleSummary[0];
        String summary = titleSummary[1];
        // Only an empty title whose content is empty or begins with a newline gets here, and only
        // when thumbnails are present. For example, content "\nbody" gives title "" and summary
        // "body". The placeholder title is returned and the summary is kept even when it is empty.
        if (title.length() == 0 && ResourceUtil.sizeOf(thumbUrlList) > 0) { // 无标题
            return new String[] { ResourceUtil.getString(2131824521), summary };
        }
        // Any remaining case with an empty summary gets a placeholder summary, for example content
        // "Notes" with no title. An empty title without thumbnails stays empty.
        if (summary.length() == 0) {
            return new String[] { title, ResourceUtil.getString(2131824098) };
        }
        return new String[] { title, summary };
    }

    public String getContent() {
        return this.content;
    }

    public String[] getDisplayTitleAndSummary() {
        String title = StringUtil.nullToEmpty(getTitle());
        String summary = StringUtil.nullToEmpty(getContent());
        // Example: with no title, content "Plan\nstep one\nstep two" splits at the first newline
        // into "Plan" and "step one\nstep two". Content with no newline becomes the title, and the
        // summary is empty.
        if (title.length() == 0) { // 没有title取第一行做标题，后面摘要
            int idx = summary.indexOf("\n");
            if (idx != -1) {
                title = summary.substring(0, idx);
                summary = summary.substring(idx + 1);
            } else {
                title = summary;
                summary = "";
            }
        }
        return new String[] { title, summary };
    }

    public String getDocId() {
        return this.docId;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public List<String> getTableData() {
        return this.tableData;
    }

    public List<String> getThumbUrlList() {
        return this.thumbUrlList;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setTableData(List<String> tableData) {
        this.tableData = tableData;
    }

    public void setThumbUrlList(List<String> thumbUrlList) {
        this.thumbUrlList = thumbUrlList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("DocMessage{");
        sb.append("title='").append(title).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", docId='").append(docId).append('\'');
        sb.append(", type=").append(type);
        sb.append(", locked=").append(locked);
        sb.append(", thumbUrlList=").append(thumbUrlList);
        sb.append(", columnCount=").append(columnCount);
        sb.append(", tableData=").append(tableData);
        sb.append(", rowCount=").append(rowCount);
        sb.append('}');
        return sb.toString();
    }
}
