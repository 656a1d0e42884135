/*
 * Holds one snapshot of editor formatting and permission flags, filled from a JSON text by parse
 * or set field by field. parse reads the text with fastjson and writes each flag. Some keys keep
 * the previous value when they are absent, so the result depends on earlier calls on the same
 * object. toString joins every field as name:value pairs ended by semicolons, in a fixed order.
 */
package com.tencent.wework.docshare.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DocPreviewState {
    private String author;
    /**
     * Before the first parse this is false, although parse treats a missing canComment key as
     * true.
     */
    private boolean canComment;
    private boolean canReDo;
    private boolean canUnDo;
    private String color;
    private boolean isBold;
    private boolean isListBullet;
    private boolean isTitle;
    private boolean isToDo;
    /**
     * Null until the first parse; after it, either the list value as text or the string "false".
     */
    private String listType;
    private boolean showTitle;
    /**
     * Reads 0 until parse or setSize changes it; parse then turns 0 into 16.
     */
    private int size;

    public String getAuthor() {
        return this.author;
    }

    public String getColor() {
        return this.color;
    }

    public String getListType() {
        return this.listType;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isBold() {
        return this.isBold;
    }

    public boolean isCanComment() {
        return this.canComment;
    }

    public boolean isCanReDo() {
        return this.canReDo;
    }

    public boolean isCanUnDo() {
        return this.canUnDo;
    }

    public boolean isListBullet() {
        return this.isListBullet;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public boolean isTitle() {
        return this.isTitle;
    }

    public boolean isToDo() {
        return this.isToDo;
    }

    /**
     * Absent keys are handled unevenly. author, color, size and isToDo keep earlier values. bold,
     * title, showTitle, undo and redo become false, and canComment becomes true.
     */
    public void parse(String jsonText) {
        boolean commentable = true;
        // Text that is not valid JSON throws here, before any field is written, so the object
        // keeps its old state.
        JSONObject json = JSONObject.parseObject(jsonText);
        String author = json.getString("author");
        if (author != null) {
            this.author = author;
        }
        Object colorValue = json.get("color");
        if (colorValue != null) {
            // An array value uses its last element, e.g. ["#000", "#f00"] sets color to "#f00".
            if (colorValue instanceof JSONArray) {
                JSONArray colorArray = (JSONArray) colorValue;
                this.color = (String) colorArray.get(colorArray.size() - 1);
            } else if (colorValue instanceof String) {
                // Any other value type, such as a number, leaves color as it was.
                this.color = (String) colorValue;
            }
        }
        Object sizeValue = json.get("size");
        if (sizeValue != null) {
            if (sizeValue instanceof JSONArray) {
                JSONArray sizeArray = (JSONArray) sizeValue;
                // Elements must be Integers; e.g. [12, 14] sets size to 14.
                this.size = ((Integer) sizeArray.get(sizeArray.size() - 1)).intValue();
            } else if (sizeValue instanceof Integer) {
                // Any other value type leaves size as it was, for example the string "14" or a
                // number too large to be parsed as an Integer.
                this.size = ((Integer) sizeValue).intValue();
            }
        }
        // Zero, from a missing size or an explicit 0, falls back to 16.
        if (this.size == 0) {
            this.size = 16;
        }
        // parse only ever sets isToDo to true and never clears it.
        if (json.getString("task-list") != null) {
            this.isToDo = true;
        }
        // Without a list key, listType becomes the string "false", not null.
        if (json.getString("list") != null) {
            this.isListBullet = true;
            // getString gives the text form of whatever value is stored, so {"list":"ordered"}
            // sets listType to "ordered" and isListBullet to true.
            this.listType = json.getString("list");
        } else {
            this.isListBullet = false;
            this.listType = "false";
        }
        // getBooleanValue gives false when the key is missing, so these five flags are reset on
        // every parse rather than kept.
        this.isBold = json.getBooleanValue("bold");
        this.isTitle = json.getBooleanValue("title");
        this.showTitle = json.getBooleanValue("showTitle");
        this.canUnDo = json.getBooleanValue("undo");
        this.canReDo = json.getBooleanValue("redo");
        // getBoolean gives null only when the key is absent; that is the one case that defaults to
        // true, while an explicit false is kept.
        Boolean canCommentValue = json.getBoolean("canComment");
        if (canCommentValue == null) {
            commentable = true;
        } else {
            commentable = canCommentValue.booleanValue();
        }
        this.canComment = commentable;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public void setCanReDo(boolean canReDo) {
        this.canReDo = canReDo;
    }

    public void setCanUnDo(boolean canUnDo) {
        this.canUnDo = canUnDo;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setListBullet(boolean isListBullet) {
        this.isListBullet = isListBullet;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setSize(int size) {
        // A size of 0 set here stays until the next parse, which replaces it with 16.
        this.size = size;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setToDo(boolean isToDo) {
        this.isToDo = isToDo;
    }

    @Override
    public String toString() {
        // Fields are read directly, so a null author or color prints as "null", for example
        // "author:null;color:#f00;size:16;...".
        StringBuilder sb = new StringBuilder();
        sb.append("author:").append(this.author).append(";");
        sb.append("color:").append(this.color).append(";");
        sb.append("size:").append(this.size).append(";");
        sb.append("isToDo:").append(this.isToDo).append(";");
        sb.append("isBold:").append(this.isBold).append(";");
        sb.append("canUnDo:").append(this.canUnDo).append(";");
        sb.append("canReDo:").append(this.canReDo).append(";");
        sb.append("isTitle:").append(this.isTitle).append(";");
        sb.append("showTitle:").append(this.showTitle).append(";");
        sb.append("canComment:").append(this.canComment).append(";");
        sb.append("isListBullet:").append(this.isListBullet).append(";");
        sb.append("listType:").append(this.listType).append(";");
        return sb.toString();
    }
}
