/*
 * A list of font size choices for the settings screen. initData reads the showSelection attribute
 * and builds the FontSizeAdapter with it, bindView finds the SuperListView in the inflated layout,
 * and initView attaches the adapter. A tap reports the tapped item's font level to the
 * FontChangeListener, if one is set, and then marks that position selected. setSelectedItem marks
 * a level without notifying anyone.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SuperListView;

import unnamed.AttrIds;
import unnamed.FontSizeAdapter;
import unnamed.FontSizeItem;

/**设置界面使用的字体大小设置View*/
public class FontSizeSettingView extends RelativeLayout implements AdapterView.OnItemClickListener{
	private static String TAG = FontSizeSettingView.class.getSimpleName();

	private SuperListView listView = null;
	private FontSizeAdapter adapter = null;
	
	private FontChangeListener fontChangeListener = null;
	private boolean showSelection = true;//是否使用view自带的选中状态展现(默认使用)

	public FontSizeSettingView(Context context) {
		this(context, null);
	}

	public FontSizeSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Order matters: the adapter built in initData is attached in initView, and bindView needs
		// the layout from initLayout.
		initData(context, attrs);
		initLayout(LayoutInflater.from(context));
		bindView();
		initView();
	}

	public void bindView() {
		listView = (SuperListView) findViewById(R.id.font_size_list);
		listView.setOnItemClickListener(this);
	}

	public void initData(Context context, AttributeSet attrs) {

		TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.FontSizeSettingView);
		for (int i = 0; i < typedArray.getIndexCount(); i++) {
			// getIndex yields the position within AttrIds.FontSizeSettingView, so 0 is that
			// array's first attribute. Attributes absent from the XML are never visited, and
			// showSelection keeps its default true.
			int attr = typedArray.getIndex(i);
			switch (attr) {
				case 0: // showSelection
					showSelection = typedArray.getBoolean(attr, showSelection);
					break;
			}
		}
		typedArray.recycle();
		
		// The adapter gets showSelection only here, so changing the attribute later has no effect.
		adapter = new FontSizeAdapter(context, showSelection);
	}

	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.font_size_setting_view, this);
	}

	public void initView() {
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		FontSizeItem selectedItem = (FontSizeItem) adapter.getItem(position);
		// The listener is told before the adapter's selection moves.
		if(null != fontChangeListener){
			fontChangeListener.onFontLevelChanged(selectedItem.getFontLevel());
		}
		adapter.setSelectedPosition(position);
	}

	/**设置字体大小改变监听器*/
	public void setFontChangeListener(FontChangeListener listener) {
		this.fontChangeListener = listener;
	}
	
	/**设置当前选中项*/
	public void setSelectedItem(int fontLevel){
		int postion = findPositionByLevel(fontLevel);
		// A level that no item has leaves the current selection as it is.
		if(postion > -1){
			adapter.setSelectedPosition(postion);
		}
	}
	
	private int findPositionByLevel(int fontLevel) {
		// Linear scan returning the first matching position, or -1. Example: with items whose
		// levels are 1, 2, 3 in that order, level 2 gives position 1 and level 5 gives -1.
		int selectionPosition = -1;
		for(int i = 0;i < adapter.getCount();i++){
			FontSizeItem item = (FontSizeItem) adapter.getItem(i);
			if(item.getFontLevel() == fontLevel){
				selectionPosition = i;
				break;
			}
		}
		return selectionPosition;
	}

	public static interface FontChangeListener {
		public void onFontLevelChanged(int fontLevel);
	}
}
