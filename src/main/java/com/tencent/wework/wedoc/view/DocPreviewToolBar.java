/*
 * Hosts the document editor's toolbar of buttons (undo, redo, format font, paragraph, inline
 * image, keyboard, done, at and discussion), inflated from a layout in the constructor. Every
 * button shares one click handler that forwards the tapped view to the ActionListener. The preview
 * web view pushes word-document state through onWordStateChangeListener, which reports title focus
 * to onFocusChangeListener and enables or disables undo, redo and discussion, while spreadsheet
 * state is ignored. Discussion is offered only when the state allows comments and the enterprise
 * settings checked in isDiscussClosed do not close it.
 */
package com.tencent.wework.wedoc.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;
import com.tencent.wework.wedoc.views.DocPreviewWebView;

import java.util.LinkedHashMap;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;
import unnamed.ViewUtils;

public class DocPreviewToolBar extends FrameLayout implements
		DocPreviewWebView.OnDecorationStateListener {
	private static final String TAG = "DocPreviewToolBar";

	private static LinkedHashMap<Integer, Integer> COLORS = new LinkedHashMap<Integer, Integer>();
	static {
		COLORS.put(0xFF33312E, R.drawable.doc_color_black);
		COLORS.put(0xFFFE2B23, R.drawable.doc_color_red);
		COLORS.put(0xFFFF9900, R.drawable.doc_color_orange);
		COLORS.put(0xFF328FFA, R.drawable.doc_color_blue);
		COLORS.put(0xFF0D8024, R.drawable.doc_color_green);
		COLORS.put(0xFFD0D0D0, R.drawable.doc_color_gray);
	}
	private View[] mAllToolIcon;
	private ValueAnimator mCurrentAnimator;
	private boolean mIsAnimating;// 动画是否在执行

	protected ImageView atIv;
	protected ImageView discussIv;
	private ImageView paragraphSpotTv;
	private ImageView inlineImageIv;
	private ImageView formatFontIv;
	private ImageView undoIv;
	private ImageView redoIv;
	private ImageView keyboardIv;
	private ImageView doneIv;
	private ActionListener actionListener;
	private View firstDivider;
	private View secondDivider;
	private View funcDivider;
	private ObservableHorizontalScrollView mScrollView;
	private boolean mIsScrollHappen = false;
	private LinearLayout mToolContainer;
	private static int[] FONT_SIZES = new int[] { 12, 14, 16, 18, 24, 30, 36 };

	private static int[] TABLE_EDIT_ICONS = new int[] { R.drawable.doc_table_edit_0,
			R.drawable.doc_table_edit_1, R.drawable.doc_table_edit_2, R.drawable.doc_table_edit_3 };

	/**
	 * Delegates with null attributes so that both constructors run the same setup.
	 */
	public DocPreviewToolBar(Context context) {
		this(context, null);
	}

	/**
	 * The layout must be inflated before these lookups; each view found below is dereferenced
	 * right away, so any layout supplied through inflateLayout needs every one of these ids.
	 */
	public DocPreviewToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		mIsAnimating = false;
		inflateLayout();
		mToolContainer = (LinearLayout)findViewById(R.id.doc_tool_container);
		keyboardIv = (ImageView) findViewById(R.id.doc_tool_keyboard);
		paragraphSpotTv = (ImageView) findViewById(R.id.doc_tool_paragraph);
		inlineImageIv = (ImageView) findViewById(R.id.doc_tool_inline_image);
		undoIv = (ImageView) findViewById(R.id.doc_tool_undo);
		redoIv = (ImageView) findViewById(R.id.doc_tool_redo);
		atIv = (ImageView) findViewById(R.id.doc_tool_at);
		discussIv = (ImageView) findViewById(R.id.doc_tool_discuss);
		// Starts disabled; the enterprise check below and later word state decide when it becomes
		// usable.
		discussIv.setEnabled(false);
		formatFontIv = (ImageView) findViewById(R.id.doc_tool_format_font);
		doneIv = (ImageView) findViewById(R.id.doc_tool_done);
		funcDivider = findViewById(R.id.doc_tool_func_divider);
		firstDivider = findViewById(R.id.doc_tool_first_divider);
		secondDivider = findViewById(R.id.doc_tool_second_divider);

		// Shared by every button: it runs changeSelectIcon and then forwards the view if a
		// listener is set.
		OnClickListener ll = new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeSelectIcon(v);
				if (actionListener != null) {
					actionListener.onClick(v);
				}
			}
		};
		keyboardIv.setOnClickListener(ll);
		paragraphSpotTv.setOnClickListener(ll);
		inlineImageIv.setOnClickListener(ll);
		undoIv.setOnClickListener(ll);
		redoIv.setOnClickListener(ll);
		formatFontIv.setOnClickListener(ll);
		doneIv.setOnClickListener(ll);
		atIv.setOnClickListener(ll);
		discussIv.setOnClickListener(ll);
		
		ViewUtils.setEnabledState(discussIv, !isDiscussClosed());

		mAllToolIcon = new View[] { formatFontIv, undoIv, redoIv,
				paragraphSpotTv, inlineImageIv, keyboardIv, firstDivider,
				secondDivider, doneIv };
	}

	/**
	 * Discussion counts as closed when the corp option doc_discuss_disable reports true or
	 * IEnterpriseMgr says mail docs cannot be shown; both are queried on each call, with no
	 * caching here.
	 */
	public boolean isDiscussClosed() {
		return (IEnterpriseMgr.get()
				.isCorpConfigOptionTrue("doc_discuss_disable", false) || !IEnterpriseMgr
				.get().canShowMailDoc());
	}
	
	private void changeSelectIcon(View view) {
		
	}
	
	/**
	 * Protected so a subclass can inflate another layout; it runs inside the constructor, before
	 * any subclass field initialisers.
	 */
	protected void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.doc_preview_tool_bar, this);
	}

	public interface ActionListener {
		public void onClick(View view);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (r - l == 0) {
			return;
		}

		if (mIsAnimating) {
			return;
		}
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec,
			int parentHeightMeasureSpec) {
		LinearLayout toolContainer = mToolContainer;
		super.measureChild(child, parentWidthMeasureSpec,
				parentHeightMeasureSpec);
	}

	private void offset(View[] icons, int start, float progress) {
		// 包括了两头的Padding和中间的Padding的大小总和
		int totalPadding = getWidth() - funcDivider.getRight();
		// 计算图标的长度和
		int iconsWidth = 0;
		final int length = icons.length;
		for (int i = 0; i < length; i++) {
			iconsWidth += icons[i].getWidth();
		}
		// 计算最终的间隔
		int finalSpace = (int) ((totalPadding - iconsWidth) * 1.0F / (icons.length + 1));

		// 前一个View的右侧坐标
		int preRight = funcDivider.getRight();
		// 当前控件左侧的结束坐标
		int currentLeft;
		// 最终布局的最左侧结束坐标
		int finalLeft;
		for (int i = 0; i < length; i++) {
			View icon = icons[i];

			// 获得最终的布局坐标
			currentLeft = preRight + finalSpace;
			finalLeft = (int) (start + (currentLeft - start) * progress);

			ViewUtils.setOffset(icon, finalLeft - icon.getLeft());

			preRight = (currentLeft + icon.getWidth());
		}
	}

	// 设置工具栏选中状态
	public void setKeyboardIvSelected(boolean selected) {
		keyboardIv.setSelected(selected);
	}

	// 设置工具栏选中状态
	public void setParagraphSpotTvSelected(boolean selected) {
		paragraphSpotTv.setSelected(selected);
	}

	// 设置工具栏选中状态
	public void setFormatFontIvSelected(boolean selected) {
		formatFontIv.setSelected(selected);
	}

	// 清除工具栏选中状态
	public void clearBarSelectedState() {
		// Only these three buttons are cleared; the undo, redo and discussion states are left as
		// they are.
		setKeyboardIvSelected(false);
		setParagraphSpotTvSelected(false);
		setFormatFontIvSelected(false);
	}

	@Override
	public void onExcelStateChangeListener(ExcelPreviewState documentState) {

	}

	/**
	 * Applies each word state: title focus goes to the focus listener if one is set, undo and redo
	 * follow the state's flags, and discussion needs both comment support and open enterprise
	 * settings.
	 */
	@Override
	public void onWordStateChangeListener(DocPreviewState documentState) {
		if (onFocusChangeListener != null) {
			onFocusChangeListener.setIsFocusTitle(documentState.isTitle());
		}
		
		// 设置重做状态
		setRedo(documentState.isCanReDo());
		// 设置撤销状态
		setUndo(documentState.isCanUnDo());

		// For example, with comments enabled but doc_discuss_disable true, this passes false and
		// the button shows the disabled drawable.
		setDiscussState(documentState.isCommentEnabled() && !isDiscussClosed());
	}

	/**
	 * Optional; when null, title focus changes are simply not reported.
	 */
	private onFocusChangeListener onFocusChangeListener;

	public void setOnFocusChangeListener(onFocusChangeListener onFocusChangeListener) {
		this.onFocusChangeListener = onFocusChangeListener;
	}

	public interface onFocusChangeListener {
		public void setIsFocusTitle(boolean titleIsFocus);
	}

	/**
	 * Swaps the drawable and the enabled flag together; if discussIv is null, nothing changes.
	 */
	public void setDiscussState(boolean enable) {
		if (enable && discussIv != null) {
			discussIv.setImageDrawable(ResourceUtil.getDrawable(R.drawable.doc_discuss_enabled));
			discussIv.setEnabled(true);
		} else if (!enable && discussIv != null) {
			discussIv.setImageDrawable(ResourceUtil
					.getDrawable(R.drawable.doc_discuss_disabled));
			discussIv.setEnabled(false);
		}
	}

	/**
	 * Clickable and enabled change together, and the icon is dimmed to alpha 128 out of 255 (about
	 * half) while redo is unavailable.
	 */
	public void setRedo(boolean canRedo) {
		redoIv.setClickable(canRedo);
		redoIv.setEnabled(canRedo);
		redoIv.setImageAlpha(canRedo ? 255 : 128);
	}

	/**
	 * Same scheme as setRedo, applied to the undo button.
	 */
	public void setUndo(boolean canUndo) {
		undoIv.setClickable(canUndo);
		undoIv.setEnabled(canUndo);
		undoIv.setImageAlpha(canUndo ? 255 : 128);
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Returns mIsScrollHappen, which onTouchEvent resets to false at each gesture's down and up.
	 */
	public boolean isScrollHappen() {
		return mIsScrollHappen;
	}

	private final static int DURATION = 160;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking with ACTION_MASK drops the pointer index, leaving only the action code.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Resetting at both ends of a gesture keeps an old value from carrying into the next one;
		// the event still goes on to FrameLayout for normal handling.
		if (action == MotionEvent.ACTION_DOWN
				|| action == MotionEvent.ACTION_UP) {
			mIsScrollHappen = false;
		}
		return super.onTouchEvent(event);
	}
}
