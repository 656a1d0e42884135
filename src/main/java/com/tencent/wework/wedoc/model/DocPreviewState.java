/*
 * Holds the editor formatting and permission state reported by the page, and fills itself from a
 * JSON status string in parse. Each parse overwrites most fields, but author, color, size and the
 * to-do flag keep earlier values when their keys are missing. One instance reused across updates
 * can therefore carry state from an earlier status. Getters and setters expose the fields, and
 * toString writes them all out as label:value; pairs.
 */
package com.tencent.wework.wedoc.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 服务状态对象.
 * 来自服务端的 js 调用所持有的状态信息对象.
 * <p>
 * 常见字段:
 * [author, color, size, isToDo, isBold, isItalic, isUnderLine, isStrike, canUnDo, canReDo, isTitle, showTitle, canComment, isListBullet, listType]
 */
public class DocPreviewState {

	private String author;

	private String color;

	private int size;

	private boolean isToDo;

	private boolean isBold;

	private boolean isItalic;

	/**
	 * Kept as the raw string from the status rather than a boolean, even though toString labels it
	 * isUnderLine.
	 */
	private String underline;

	private String strike;

	/**
	 * 是否能进行取消（撤销）操作.
	 */
	private boolean canUnDo;

	/**
	 * 是否能进行重复（取消撤销）操作.
	 */
	private boolean canReDo;

	private boolean showTitle;

	private boolean isListBullet;

	/**
	 * Holds the list value from the status, or the literal string "false" when the status has no
	 * list key.
	 */
	private String listType;

	private boolean isHideToolBar;
	private String alignType;
	private boolean isTitle;
	/**
	 * Read from the commentEnabled key and defaults to false, unlike canComment, which defaults to
	 * true.
	 */
	private boolean commentEnabled;
	private boolean canComment;

	private String header;

	private String backColor;

	public String getAuthor() {
		return this.author;
	}

	public String getColor() {
		return this.color;
	}

	public int getSize() {
		return this.size;
	}

	public String getUnderLine() {
		return this.underline;
	}

	public String getStrike() {
		return this.strike;
	}

	public boolean isToDo() {
		return this.isToDo;
	}

	public boolean isBold() {
		return this.isBold;
	}

	public boolean isItalic() {
		return this.isItalic;
	}

	public boolean isCanUnDo() {
		return this.canUnDo;
	}

	public boolean isCanReDo() {
		return this.canReDo;
	}

	public boolean isHideToolBar() {
		return this.isHideToolBar;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setToDo(boolean toDo) {
		this.isToDo = toDo;
	}

	public void setBold(boolean bold) {
		this.isBold = bold;
	}

	public void setItalic(boolean italic) {
		this.isItalic = italic;
	}

	public void setUnderLine(String underLine) {
		this.underline = underLine;
	}

	public void setStrike(String strike) {
		this.strike = strike;
	}

	public void setCanUnDo(boolean canUnDo) {
		this.canUnDo = canUnDo;
	}

	public void setCanReDo(boolean canReDo) {
		this.canReDo = canReDo;
	}

	/**
	 * The only setter for isTitle; parse also sets it from the title key.
	 */
	public void setTitle(boolean title) {
		this.isTitle = title;
	}

	public boolean isShowTitle() {
		return this.showTitle;
	}

	public boolean isCanComment() {
		return this.canComment;
	}

	public boolean isListBullet() {
		return this.isListBullet;
	}

	public String getListType() {
		return this.listType;
	}

	public void setAlignType(String type) {
		this.alignType = type;
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public void setListBullet(boolean listBullet) {
		this.isListBullet = listBullet;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}


	/**
	 * Parses status with fastjson and copies the recognised keys into this object. Keys read with
	 * getBooleanValue become false and keys read with getString become null when absent, so those
	 * fields reset on every call.
	 */
	public void parse(String status) {
		JSONObject jsonObj = JSONObject.parseObject(status);

		String author = jsonObj.getString("author");
		if (author != null)
			this.author = author;

		// color may be a JSON array or a plain string; for an array the last element wins, e.g.
		// ["red","blue"] gives "blue". Any other type, or a missing key, keeps the previous color.
		Object colorObj = jsonObj.get("color");

		if (colorObj != null) {
			if (colorObj instanceof JSONArray) {
				JSONArray colors = (JSONArray) colorObj;
				this.color = (String) colors.get(colors.size() - 1);
			} else if (colorObj instanceof String) {
				this.color = (String) colorObj;
			}
		}

		// size follows the same rule: [12,14] gives 14, a plain Integer is taken as is, and
		// anything else keeps the old value.
		Object sizeObj = jsonObj.get("size");
		if (sizeObj != null) {
			if (sizeObj instanceof JSONArray) {
				JSONArray sizes = (JSONArray) sizeObj;
				this.size = (int) sizes.get(sizes.size() - 1);
			} else if (sizeObj instanceof Integer) {
				this.size = (Integer) sizeObj;
			}
		}

		int defaultSize = 16;
		// A size still 0 after reading falls back to 16, e.g. on a fresh object whose status has
		// no size; an explicit 0 in the status also becomes 16.
		if (this.size == 0) {
			this.size = defaultSize;
		}

		String isTodo = jsonObj.getString("task-list");

		// Only ever sets isToDo to true; a status without task-list leaves the earlier value in
		// place.
		if (isTodo != null) {
			this.isToDo = true;
		}

		// Any non-null list value marks a bullet list and is stored as listType; without it the
		// type becomes the string "false".
		String isList = jsonObj.getString("list");
		if (isList != null) {
			this.isListBullet = true;
			this.listType = jsonObj.getString("list");
		} else {
			this.isListBullet = false;
			this.listType = "false";
		}

		this.isBold = jsonObj.getBooleanValue("bold");
		this.isItalic = jsonObj.getBooleanValue("italic");
		this.underline = jsonObj.getString("underline");
		this.strike = jsonObj.getString("strike");
		this.isTitle = jsonObj.getBooleanValue("title");
		this.showTitle = jsonObj.getBooleanValue("showTitle");
		this.canUnDo = jsonObj.getBooleanValue("undo");
		this.canReDo = jsonObj.getBooleanValue("redo");
		this.alignType = jsonObj.getString("align");
		this.backColor = jsonObj.getString("backColor");

		this.header = jsonObj.getString("header");

		// canComment is the one boolean here that defaults to true when its key is absent, using
		// getBoolean to tell a missing key from false.
		Boolean bv = jsonObj.getBoolean("canComment");
		this.canComment = bv != null ? bv : true;
		this.isHideToolBar = jsonObj.getBooleanValue("hideToolbar");
		this.commentEnabled = jsonObj.getBooleanValue("commentEnabled");
	}

	public boolean isTitle() {
		return this.isTitle;
	}

	/**
	 * Writes each field as label:value; in a fixed order; underline and strike print their string
	 * values under the isUnderLine and isStrike labels.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("author:").append(this.author).append(";");
		builder.append("color:").append(this.color).append(";");
		builder.append("size:").append(this.size).append(";");
		builder.append("isToDo:").append(this.isToDo).append(";");
		builder.append("isBold:").append(this.isBold).append(";");
		builder.append("isItalic:").append(this.isItalic).append(";");
		builder.append("isUnderLine:").append(this.underline).append(";");
		builder.append("isStrike:").append(this.strike).append(";");
		builder.append("canUnDo:").append(this.canUnDo).append(";");
		builder.append("canReDo:").append(this.canReDo).append(";");
		builder.append("isTitle:").append(this.isTitle).append(";");
		builder.append("showTitle:").append(this.showTitle).append(";");
		builder.append("canComment:").append(this.canComment).append(";");
		builder.append("isListBullet:").append(this.isListBullet).append(";");
		builder.append("listType:").append(this.listType).append(";");
		builder.append("alignType:").append(this.alignType).append(";");
		builder.append("backColor:").append(this.backColor).append(";");
		builder.append("header:").append(this.header).append(";");
		builder.append("isHideToolBar:").append(this.isHideToolBar).append(";");
		builder.append("commentEnabled:").append(this.commentEnabled).append(";");
		return builder.toString();
	}

	public String getAlignType() {
		return this.alignType;
	}

	public boolean isCommentEnabled() {
		return this.commentEnabled;
	}

	public String getHeader() {
		return this.header;
	}

	public String getBackColor() {
		return this.backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public void setHeader(String header) {
		this.header = header;
	}


	public void setHideToolBar(boolean hideToolBar) {
		this.isHideToolBar = hideToolBar;
	}

	public void setCommentEnabled(boolean commentEnabled) {
		this.commentEnabled = commentEnabled;
	}
}
