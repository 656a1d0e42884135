/*
 * Holds the editing state of a spreadsheet preview as one mutable object, filled from a JSON
 * string and read through getters. parse assigns every field from a single JSON object and then
 * derives the row/column selection flag from the placeholder and value it has just read. The
 * setters change single fields after that, but the next parse call replaces whatever they set.
 * toString gives a semicolon-separated summary of most fields. Nothing is synchronized, so reading
 * the object while parse runs on another thread can show a mix of old and new values.
 */
package com.tencent.wework.wedoc.model;

import com.alibaba.fastjson.JSONObject;

import unnamed.StringUtil;

/**
 * 服务状态对象.
 * 来自服务端的 js 调用所持有的状态信息对象.
 */
public class ExcelPreviewState {

	/**
	 * parse overwrites every field on each call, and nothing carries over from a previous state. A
	 * missing flag becomes false and a missing string becomes null.
	 */
	private String text;
	private String placeHolder;

	/**
	 * These three flags come from the "titleFocus", "undo" and "redo" keys, which do not match the
	 * field names.
	 */
	private boolean isTitleFocus;
	private boolean canUnDo;
	private boolean canReDo;

	private boolean isBold;
	private boolean isStrike;
	private boolean isItalic;
	private boolean isUnderLine;
	private boolean isTextWrap;

	// 颜色.
	private String foreColor;

	// 背景颜色.
	private String backColor;

	/**
	 * Kept as the raw string from the "verticalAlign" key with no check on its value, so absent
	 * input leaves it null.
	 */
	private String verticalAlign;

	private String align;

	// 单元格合并.
	private boolean isMergecells;

	// 是否是行列选择模式.
	private boolean isRowColSelectMode;

	//选中是否是双击.
	private boolean isDoubleClick;

	/**
	 * No setter exists for this flag, so only parse changes it, from the "hideToolbar" key.
	 */
	private boolean isHideToolBar;

	public String getAlign() {
		return this.align;
	}

	public String getBackColor() {
		return this.backColor;
	}

	public String getForeColor() {
		return this.foreColor;
	}

	public String getPlaceHolder() {
		return this.placeHolder;
	}

	public String getText() {
		return this.text;
	}

	public String getVerticalAlign() {
		return this.verticalAlign;
	}

	public boolean isBold() {
		return this.isBold;
	}

	public boolean isCanReDo() {
		return this.canReDo;
	}

	public boolean isCanUnDo() {
		return this.canUnDo;
	}

	public boolean isDoubleClick() {
		return this.isDoubleClick;
	}

	public boolean isHideToolBar() {
		return this.isHideToolBar;
	}

	public boolean isItalic() {
		return this.isItalic;
	}

	public boolean isMergecells() {
		return this.isMergecells;
	}

	public boolean isRowColSelectMode() {
		return this.isRowColSelectMode;
	}

	public boolean isStrike() {
		return this.isStrike;
	}

	public boolean isTextWrap() {
		return this.isTextWrap;
	}

	public boolean isTitleFocus() {
		return this.isTitleFocus;
	}

	public boolean isUnderLine() {
		return this.isUnderLine;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public void setBold(boolean bold) {
		this.isBold = bold;
	}

	public void setCanReDo(boolean canReDo) {
		this.canReDo = canReDo;
	}

	public void setCanUnDo(boolean canUnDo) {
		this.canUnDo = canUnDo;
	}

	public void setDoubleClick(boolean isDoubleClick) {
		this.isDoubleClick = isDoubleClick;
	}

	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}

	public void setItalic(boolean italic) {
		this.isItalic = italic;
	}

	public void setMergecells(boolean mergecells) {
		this.isMergecells = mergecells;
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}

	/**
	 * A value set here lasts only until the next parse, which recomputes the flag from placeholder
	 * and text.
	 */
	public void setRowColSelectMode(boolean isRowColSelectMode) {
		this.isRowColSelectMode = isRowColSelectMode;
	}

	public void setStrike(boolean strike) {
		this.isStrike = strike;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextWrap(boolean textWrap) {
		this.isTextWrap = textWrap;
	}

	public void setTitleFocus(boolean titleFocus) {
		this.isTitleFocus = titleFocus;
	}

	public void setUnderLine(boolean underLine) {
		this.isUnderLine = underLine;
	}

	public void setVerticalAlign(String verticalAlign) {
		this.verticalAlign = verticalAlign;
	}

	/**
	 * JSON keys differ from the field names: "value" goes to text, "color" to foreColor and
	 * "background" to backColor.
	 */
	public void parse(String state) {
		// Malformed JSON makes fastjson throw here, before any assignment, so a failed parse
		// leaves the previous state unchanged.
		JSONObject jsonObj = JSONObject.parseObject(state);
		this.placeHolder = jsonObj.getString("placeholder");
		this.text = jsonObj.getString("value");

		// Each flag is read with getBooleanValue, which yields false rather than null for an
		// absent key.
		this.isTitleFocus = jsonObj.getBooleanValue("titleFocus");
		this.isDoubleClick = jsonObj.getBooleanValue("doubleClick");
		this.canUnDo = jsonObj.getBooleanValue("undo");
		this.canReDo = jsonObj.getBooleanValue("redo");
		this.isBold = jsonObj.getBooleanValue("bold");
		this.isItalic = jsonObj.getBooleanValue("italic");
		this.isStrike = jsonObj.getBooleanValue("strike");
		this.isUnderLine = jsonObj.getBooleanValue("underline");
		this.isTextWrap = jsonObj.getBooleanValue("textWrap");

		// These strings are stored as sent, so any text the sender puts under these keys passes
		// through.
		this.align = jsonObj.getString("align");
		this.verticalAlign = jsonObj.getString("verticalAlign");
		this.foreColor = jsonObj.getString("color");
		this.backColor = jsonObj.getString("background");
		// Read through the same lenient boolean lookup as the flags above, so a missing
		// "mergecells" key clears merge state.
		this.isMergecells = jsonObj.getBooleanValue("mergecells");

		// True only when both placeholder and value are empty. Example:
		// {"placeholder":"","value":""} gives true, and {"value":"12"} gives false.
		this.isRowColSelectMode = StringUtil.isEmpty(this.placeHolder) && StringUtil.isEmpty(this.text);
		// The key spells toolbar in lower case while the field uses ToolBar, so a rename on either
		// side must keep the JSON key as it is.
		this.isHideToolBar = jsonObj.getBooleanValue("hideToolbar");
	}

	/**
	 * Leaves out align, verticalAlign, isUnderLine and isMergecells.
	 */
	@Override
	public String toString() {
		// Each entry ends with a semicolon, including the last, for example
		// "placeholder:null;text:12;...;isHideToolBar:false;".
		StringBuilder builder = new StringBuilder();
		builder.append("placeholder:").append(this.placeHolder).append(";");
		builder.append("text:").append(this.text).append(";");
		builder.append("isTitleFocus:").append(this.isTitleFocus).append(";");
		builder.append("doubleClick:").append(this.isDoubleClick).append(";");
		builder.append("canUnDo:").append(this.canUnDo).append(";");
		builder.append("canReDo:").append(this.canReDo).append(";");
		builder.append("isBold:").append(this.isBold).append(";");
		builder.append("isItalic:").append(this.isItalic).append(";");
		builder.append("strike:").append(this.isStrike).append(";");
		builder.append("textWrap:").append(this.isTextWrap).append(";");
		builder.append("foreColor:").append(this.foreColor).append(";");
		builder.append("backColor:").append(this.backColor).append(";");
		// The value printed here is the derived one, or whatever setRowColSelectMode last stored
		// after parse.
		builder.append("isRowColSelectMode:").append(this.isRowColSelectMode).append(";");
		builder.append("isHideToolBar:").append(this.isHideToolBar).append(";");
		return builder.toString();
	}
}
