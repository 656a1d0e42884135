/*
 * Implements the message composer bar: a horizontal layout with a text field, add-more, expression
 * and send buttons, a voice record bar, and a panel area that can be switched in. The constructor
 * inflates the layout, and onFinishInflate then calls bindView, initData and initView in that
 * order, because initView wires listeners onto the views that bindView found and builds the helper
 * around the edit text. Each text edit reaches afterTextChanged, which decides whether the send
 * button replaces the add-more button. An appointment description kept in appointDesc is drawn as
 * an image span at the start of the text, with a hint placed beside it. Panel switches go through
 * showPanel, which either applies setPanelMode at once or lets the SwitchAnimator call back into
 * onSwitchAnimationChanged, and the bar passes most user actions to a MessageEditBarListener that
 * is null-checked before each call.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.statistics.SS;

import java.util.Arrays;

import unnamed.AppointSpan;
import unnamed.VerticalCenterImageSpan;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.MessageEditBarHelper;
import unnamed.MessageManager;
import unnamed.SwitchAnimator;

/**
 * The bar registers itself as the listener for text changes, clicks, focus, long clicks, editor
 * actions, tab selection, controller button state and the panel-switch animation, so all of these
 * callbacks arrive in this one view.
 */
public class MessageEditBar extends LinearLayout implements Handler.Callback, TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener,
		View.OnLongClickListener, TextView.OnEditorActionListener,
		AppControlBar.OnTabSelectListener, MessageEditBarInputControllerView.ButtonStateListener,
		MessageEditBarHelper.Callback.Host, SwitchAnimator.Callback {


	/**
	 * The width of this container limits the hint in createHintDrawable and refreshHintContent.
	 * That width is only valid after layout, which is why applyAppointSpan waits for a pre-draw
	 * pass.
	 */
	private FrameLayout mContainer;
	private ImageView addMoreButton;
	private ImageView expressionButton;
	/**
	 * The helper receives this value at the moment initView builds it, and onFocusChange reads it
	 * for statistics. It may be null, which onFocusChange treats as local id 0.
	 */
	private ConversationID mConversationID;
	private View topLine;
	private View inputRowView;
	private ConfigurableEditText inputEditText;
	private TextView hintTextView;
	private RelativeLayout hintContainer;
	private Button sendButton;
	private View focusLine;
	private MessageVoiceRecordBar voiceRecordBar;

	private SwitchAnimator switchAnimator;

	private View panelContainer;
	private MessageEditBarInputControllerView inputControllerView;

	/**
	 * This flag is true while the voice record bar replaces the text field. setBarStyle sets it;
	 * setPanelMode reads it to choose which of the two to show again, and afterTextChanged skips
	 * send-button updates while it is true.
	 */
	private boolean isVoiceMode;

	private AppControlBar appControlBar;
	private MessageRefrenceBar messageRefrenceBar;

	private View moreView;
	private View inputBlock;
	private View textInputLayout;
	private ImageView voiceToggleIcon;
	private MessageEditBarListener editBarListener;

	private KeyEvent deleteKeyEvent;
	/**
	 * Holds the appointment prefix expected at the start of the input. It starts out null, and
	 * getAppointDesc and the TextUtils.isEmpty checks treat that as empty. Several paths reset it
	 * to "" once the prefix is dropped.
	 */
	private String appointDesc;

	/**
	 * Gap in pixels that refreshHintContent keeps between the span image and the hint text.
	 */
	private int hintMargin = 5;

	// 1 if the input was not focused at the last long click, otherwise 0
	private int longClickState = 0;

	private MessageEditBarHelper messageEditBarHelper;

	/**
	 * onDraw draws the divider only when this paint exists. getInputDividerView creates it lazily
	 * once the secondary icon is visible.
	 */
	private Paint dividerPaint;
	/**
	 * Holds one line as x0, y0, x1, y1. onLayout fills x0, and onDraw copies x0 into x1 and sets
	 * y1 to the measured height, which gives a vertical line from the top of the bar.
	 */
	private float[] dividerPoints;

	/**
	 * Only inflation happens here; the children are looked up and wired in onFinishInflate.
	 */
	public MessageEditBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(LayoutInflater.from(context));
	}

	/**
	 * The TextUtils.replace result is set back through setText, which fires afterTextChanged, so
	 * the send button is re-evaluated.
	 */
	private void removeText(String text) {
		if (containsText(text)) {
			CharSequence replaced = TextUtils.replace(inputEditText.getText(),
					new String[] { text }, new CharSequence[] { "" });
			inputEditText.setText(replaced);
		}
	}

	/**
	 * Showing sets the top margins of inputBlock and inputRowView to 0, hides both the voice bar
	 * and the text field, and creates the app control bar if needed before showing it. Hiding
	 * restores the dimension margin and shows whichever input isVoiceMode selects; for example,
	 * isShow false with voice mode on shows the voice bar and keeps the text layout gone.
	 */
	private void setPanelMode(boolean isShow, boolean shouldNotify) {
		final int controlHeight = isShow ? 0 : ResourceUtil.getDimension(2131166501);
		ViewUtils.setMargins(inputBlock, -1, controlHeight, -1, -1);
		ViewUtils.setMargins(inputRowView, -1, controlHeight, -1, -1);
		// The toggle icon's selected state mirrors isShow, and isVoiceSelected reads it back.
		voiceToggleIcon.setSelected(isShow);
		ViewUtils.setVisible(voiceRecordBar, !isShow && isVoiceMode);
		ViewUtils.setVisible(textInputLayout, !isShow && !isVoiceMode);
		ViewUtils.setVisible(getAppControlBar(isShow), isShow);

		// Requests a new layout so the changed margins and visibilities take effect before the
		// listener hears about the switch.
		panelContainer.requestLayout();

		if (editBarListener != null) {
			editBarListener.onPanelSwitched(shouldNotify);
		}
	}

	public MessageEditBarHelper getMessageEditBarHelper() {
		return messageEditBarHelper;
	}

	/**
	 * Builds an image of appointDesc and positions it as a span from 0 to t, where s and t bound
	 * the first occurrence. For example, text "Meet at 3 hi" with description "Meet at 3" gives s
	 * 0 and t 9. The span always starts at 0, so this assumes the description leads the text.
	 */
	private void formatAppointSpan(Spannable editable) {
		BitmapDrawable hintDrawable = createHintDrawable(2131494725, appointDesc);
		VerticalCenterImageSpan functionSpan = new VerticalCenterImageSpan(hintDrawable, hintDrawable.getBitmap().getWidth(), hintDrawable.getBitmap().getHeight());

		int s = editable.toString().indexOf(appointDesc);
		int t = editable.toString().indexOf(appointDesc) + appointDesc.length();
		Logger.d("jdoe", "formatFunctionText:,s:" + s + ",t:" + t + ",mContainer.getWidth():" + mContainer.getWidth());

		// Both indices must pass ResourceUtil.inRange against the text length before any span is
		// touched. refreshHintContent still runs afterwards either way.
		if (ResourceUtil.inRange(0L, editable.length(), s) && ResourceUtil.inRange(0L, editable.length(), t)) {
			VerticalCenterImageSpan[] spans = editable.getSpans(0, editable.length(), VerticalCenterImageSpan.class);
			// With no image span present, the fresh span is attached. Otherwise every existing
			// span not covering exactly 0..t is removed and a matching one is kept, so at most the
			// matching spans survive and the fresh span is not added.
			if (ResourceUtil.isEmpty(spans)) {
				editable.setSpan(functionSpan, 0, t, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				for (int i = 0; i < spans.length; i++) {
					int start = editable.getSpanStart(spans[i]);
					int end = editable.getSpanEnd(spans[i]);
					if (!(start == 0 && end == t)) {
						editable.removeSpan(spans[i]);
					}
					Logger.d("jdoe", "VerticalCenterImageSpan-span[" + i + "],start:" + start + ",end:" + end);
				}
			}
		}
        refreshHintContent(hintDrawable, editable);
	}

    /**
     * Renders a layout off-screen into a bitmap. It inflates the layout with the given text,
     * measures it at exactly screen width and at most screen height, and lays it out at its
     * measured size so the inner frame reports a real width and height. It then draws that frame
     * into an ARGB_8888 bitmap of the same size. Bitmap.createBitmap throws if that width or
     * height is 0.
     */
    private BitmapDrawable createHintDrawable(int layout, String text) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ResourceUtil.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        View hintLayout = LayoutInflater.from(ResourceUtil.appContext).inflate(layout, null, false);
        TextView hintName = (TextView) hintLayout.findViewById(2131296871);
        hintName.setText(text);
        hintLayout.layout(0, 0, screenWidth, screenHeigh);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeigh, View.MeasureSpec.AT_MOST);
        hintLayout.measure(widthMeasureSpec, heightMeasureSpec);
        hintLayout.layout(0, 0, hintLayout.getMeasuredWidth(), hintLayout.getMeasuredHeight());
        FrameLayout name = (FrameLayout) hintLayout.findViewById(2131296872);
        int w = name.getWidth();
        int h = name.getHeight();
        int containerWidth = mContainer.getWidth();
        int hintMinWidth = hintTextView.getMinWidth();
        Log.d("jdoe", "w:" + w + ",h:" + h + ",containerWidth:" + containerWidth + ",hintMinWidth:" + hintMinWidth);
        // The text shrinks to 11.6 sp when the name fills its maximum width. This runs after
        // measuring, so the bitmap size still comes from the earlier measure.
        if (hintName.getWidth() == hintName.getMaxWidth()) {
            hintName.setTextSize(11.6f);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Re-lays the frame at the origin so it draws into the bitmap's top-left corner whatever
        // its offset inside hintLayout was.
        name.layout(0, 0, w, h);
        name.draw(canvas);

        return new BitmapDrawable(bitmap);
    }

    private boolean containsText(CharSequence text) {
		return MessageManager.contains(inputEditText.getText(), text);
	}

	/**
	 * Strips AppointSpan markup from the live editable. toggleDefaultText calls this before it
	 * removes the appointment text itself.
	 */
	private void removeSpans() {
		Class<?> appointClazz = AppointSpan.class;
		StringUtil.removeSpans(inputEditText.getEditableText(), appointClazz, true);
	}

	/**
	 * The null guard matters because bindView may have found no edit text. Both callbacks land on
	 * this bar.
	 */
	private void bindListeners() {
		if (inputEditText != null) {
			inputEditText.addTextChangedListener(this);
			inputEditText.setOnEditorActionListener(this);
		}
	}

	/**
	 * Focus is cleared and the more view hidden before the listener is asked to open the add-more
	 * content.
	 */
	private void onAddMoreClicked() {
		Logger.d("MessageEditBar", "doAddMore");

		inputEditText.clearFocus();
		resetAddButtonIcon();
		if (editBarListener != null) {
			editBarListener.onAddMoreRequested();
		}
	}

	/**
	 * The send button's click leads here through onClick. The listener receives the edit text and
	 * appointDesc is cleared only when the helper's length check against 4000 passes and a
	 * listener exists. Otherwise nothing changes.
	 */
	private void onAppointClicked() {
		if (messageEditBarHelper.checkTextLength(4000)) {
			if (editBarListener != null) {
				editBarListener.onAppointCleared(inputEditText);
				appointDesc = "";
			}
		}
	}

	private void onExpressionClicked() {
		Logger.d("MessageEditBar", "doAddExpression");

		if (editBarListener != null) {
			editBarListener.onExpressionRequested();
		}
	}

	/**
	 * Returns false when there is no listener, so showPanel then applies the change without
	 * animating.
	 */
	private boolean isSendPanelShown() {
		return editBarListener != null && editBarListener.isSendPanelShown();
	}

	/**
	 * The stub is inflated only on the first call with support true. Before that the method
	 * returns null.
	 */
	private View getMoreView(boolean support) {
		if (moreView == null && support) {
			moreView = ViewUtils.inflateStub(this, 2131305326, 2131301469);
		}
		return moreView;
	}

	public void insertText(CharSequence text) {
		messageEditBarHelper.insertText(text);
	}

	public void insertTextRes(int resId) {
		insertText(MessageManager.getString(resId));
	}

	/**
	 * The hint becomes visible only when the text length equals the description length, meaning
	 * the input holds just the prefix; any other length hides it. When shown, the hint takes the
	 * width left beside the image, but only if that exceeds its minimum. For example, container
	 * 600, image 200, margin 5 and minimum 100 give 600 > 305, so the width is 395. The cursor
	 * then moves to just after the prefix.
	 */
	void refreshHintContent(BitmapDrawable hintDrawable, Spannable text) {
        if (hintDrawable == null) {
            return;
        }
		Logger.d("jdoe", "refreshHintContent-str:" + text + ",strSize:" + text.length()
				+ ",mAppointDesc:" + appointDesc + ",mAppointDescSize:" + appointDesc.length());
		if (text.length() != appointDesc.length()) {
			hintTextView.setVisibility(View.INVISIBLE);
		} else {
			int containerWidth = mContainer.getWidth();
			int hintMinWidth = hintTextView.getMinWidth();
			int w = hintDrawable.getBitmap().getWidth();
			Log.d("jdoe", "onTextChanged-editText:" + inputEditText.getWidth() + ",spannable:" + w + ",mContainer:"
							+ containerWidth + ",hintMinWidth:" + hintMinWidth);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hintTextView.getLayoutParams();
			if (containerWidth > hintMinWidth + w + hintMargin) {
				params.width = containerWidth - w - hintMargin;
				hintTextView.setLayoutParams(params);
			}
			hintTextView.setVisibility(View.VISIBLE);
			inputEditText.setSelection(appointDesc.length());
		}
	}

	/**
	 * Makes the panel container visible and applies panel mode without animation. It then forces
	 * the app control bar into existence before handing it the tabs.
	 */
	public void setAppTabs(CommonTabView[] ts) {
		setPanelVisibility(true, false, false);
		getAppControlBar(true).setTabs(ts);
	}

	/**
	 * Empty or non-Spannable input switches off the appointment state on the edit text and hides
	 * the hint. If appointDesc is absent from the converted text it is cleared. If it is present,
	 * the edit text receives its length, and formatting waits for the next pre-draw, when
	 * mContainer has a width. The listener removes itself first so formatting runs only once.
	 */
	public void applyAppointSpan(CharSequence src) {
		if (TextUtils.isEmpty(src) || !(src instanceof Spannable)) {
		    hintTextView.setVisibility(View.INVISIBLE);
			inputEditText.setDateAppointStatus(false, 0);
			return;
		}

		final Spannable spannable = messageEditBarHelper.toSpannable(src);
		if (TextUtils.isEmpty(appointDesc) || (!spannable.toString().contains(appointDesc))) {
			appointDesc = "";
			inputEditText.setDateAppointStatus(false, 0);
			hintTextView.setVisibility(View.INVISIBLE);
		} else {
			inputEditText.setDateAppointStatus(true, appointDesc.length());
            mContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					mContainer.getViewTreeObserver().removeOnPreDrawListener(this);
					formatAppointSpan(spannable);
					return true;
				}
			});
		}
	}

	/**
	 * Voice mode leaves the send button as it is, because the text field is hidden then.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		Logger.verbose("MessageEditBar", "afterTextChanged", s);
		if (!isVoiceMode) {
			updateSendButton(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Logger.verbose("MessageEditBar", "beforeTextChanged", s, start,
				count, after);
	}

	public final void requestInputFocus() {
		messageEditBarHelper.requestFocus();
	}

	/**
	 * Must run before initView, which dereferences these fields without null checks. The reference
	 * bar is looked up from getRootView instead of this view, so it can sit outside the bar.
	 */
	public void bindView() {
		topLine = findViewById(2131301464);
		inputRowView = findViewById(2131301457);
		addMoreButton = ((ImageView) findViewById(2131301455));
		expressionButton = ((ImageView) findViewById(2131301459));
		inputEditText = getInputET();
		mContainer = findViewById(2131298126);
		hintTextView = findViewById(2131300232);

		sendButton = ((Button) findViewById(2131301463));
		focusLine = findViewById(2131301460);
		voiceRecordBar = findViewById(2131301465);
		textInputLayout = findViewById(2131301468);
		voiceToggleIcon = (ImageView) this
				.findViewById(2131296759);
		panelContainer = findViewById(2131296760);
		inputControllerView = findViewById(2131301458);
		messageRefrenceBar = getRootView().findViewById(
				2131304675);
		inputBlock = findViewById(2131301461);
		hintContainer = findViewById(2131301462);
	}

	/**
	 * Returns early unless the text is non-empty and blank after trimming, so only whitespace-only
	 * text is cleared. The watcher is detached around setText, so clearing neither calls
	 * afterTextChanged nor changes the send button.
	 */
	public void clearBlankText() {
		if (TextUtils.isEmpty(inputEditText.getText()) || (!TextUtils.isEmpty(StringUtil.trim(inputEditText.getText())))) {
			return;
		}
		Logger.d("MessageEditBar", "clearBlankSpace");

		inputEditText.removeTextChangedListener(this);
		inputEditText.setText("");
		appointDesc = "";
		inputEditText.addTextChangedListener(this);
	}

	public void dismissPanels() {
		getMessageEditBarHelper().dismissPanels();
	}

	/**
	 * Never returns null, even before any description has been set.
	 */
	public String getAppointDesc() {
		return appointDesc == null ? "" : appointDesc;
	}

	public boolean hasAppointSpan() {
		Class<?> appointClazz = AppointSpan.class;
		return StringUtil.containsSpan(inputEditText.getText(),
				appointClazz);
	}

	public void insertDefaultText() {
		insertText(MessageManager.getDefaultText());
	}

	public void resetHelper() {
		getMessageEditBarHelper().reset();
	}

	public boolean isControllerActive() {
		return inputControllerView.isReceiptSupported();
	}

	/**
	 * State 2 is the value setBarStyle gives the controller in voice mode; text mode uses 1, and
	 * isDefaultButtonState tests for 0.
	 */
	public boolean isVoiceButtonState() {
        int curControlBarState = inputControllerView.getButtonState();
        return 2 == curControlBarState;
	}

	public boolean isDefaultButtonState() {
		return inputControllerView.getButtonState() == 0;
	}

	public void refreshSendState() {
		if (inputEditText != null) {
			updateSendButton(inputEditText.getEditableText());
		}
	}

	public boolean isPanelVisible() {
		return ViewUtils.isVisible(panelContainer);
	}

	/**
	 * True only while the panel container is visible and setPanelMode last showed the panel, since
	 * the icon's selected state follows isShow.
	 */
	public boolean isVoiceSelected() {
		return this.isPanelVisible() && voiceToggleIcon.isSelected();
	}

	/**
	 * As written this returns false, so initView keeps the more view uninflated and
	 * resetAddButtonIcon skips its preference write.
	 */
	public boolean supportsReceiptButton() {
		return false;
	}

	public void resetAddButtonIcon() {
		if (supportsReceiptButton()) {
			ConfigFactory.getInstance().getPreferences().setInt("key_message_edit_bar_add_button_new_icon_for_receipt", 1);
		}
		ViewUtils.hide(getMoreView(false));
	}

	public void showKeyboard() {
        ResourceUtil.showKeyboard(inputEditText);
	}

	/**
	 * Send is enabled only when the trimmed text is non-empty and the text is not just the
	 * appointment prefix. With prefix "Meet", the text "Meet" gives treatError true and send stays
	 * off, while "Meet hi" fails the length test and send turns on. s must not be null.
	 */
	public void updateSendButton(Editable s) {
		boolean treatError = !TextUtils.isEmpty(appointDesc)
				&& (s.toString().contains(appointDesc))
				&& (s.length() == appointDesc.length());
		boolean enable = TextUtils.getTrimmedLength(s) > 0 && !treatError;

		updateSendButtonState(enable);
	}

	/**
	 * setInputStateCallback registers this bar on the controller; no state is changed here.
	 */
	@Override
	public void onButtonStateChanged(int displayState, int nextState) {
    }

	/**
	 * Passes the tab index, the fromUser flag, the coordinates and the tab width unchanged to the
	 * listener.
	 */
	@Override
	public void onTabSelected(int which, boolean fromUser, int x, int y, int tabWidth) {
		if (editBarListener != null) {
			editBarListener.onAreaChanged(which, fromUser, x, y, tabWidth);
		}
	}

    /**
     * Lazy lookup, so bindView and other callers get the same instance.
     */
    public ConfigurableEditText getInputET() {
        if (inputEditText == null) {
            inputEditText = findViewById(2131301467);
        }
        return inputEditText;
    }

	public MessageRefrenceBar getMessageRefrenceBar() {
		return messageRefrenceBar;
	}

	public CharSequence getText() {
		return StringUtil.toDisplayText(messageEditBarHelper.getText());
	}

	/**
	 * Returns null while no edit text is bound.
	 */
	public Paint getTextPaint() {
		return inputEditText == null ? null : inputEditText.getPaint();
	}

	public View getTopLine() {
		return topLine;
	}

	public MessageVoiceRecordBar getmVoiceText() {
		return voiceRecordBar;
	}

	/**
	 * Every message is reported as not handled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		int msgId = msg.what;
		return false;
	}

	/**
	 * The bar is passed as both arguments to SwitchAnimator, and as SwitchAnimator.Callback it
	 * receives onSwitchAnimationChanged when a switch completes.
	 */
	public void initData(Context context, AttributeSet attrs) {
		deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL);

		switchAnimator = new SwitchAnimator(this, this);

	}

	/**
	 * The layout's children are attached to this bar; the return value is always null.
	 */
	public View initLayout(LayoutInflater inflater) {
		inflater.inflate(2131494858, this);
		return null;
	}

	/**
	 * The helper captures mConversationID and inputEditText as they are now, and a conversation
	 * set later through setEditInConversation only changes this bar's field. The listener is
	 * passed on here only if it already exists; otherwise setOnMessageSendListener does it.
	 */
	public void initView() {
		messageEditBarHelper = new MessageEditBarHelper(mConversationID, inputEditText, this, false);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.RIGHT);
		setClickable(true);
		bindListeners();

		addMoreButton.setOnClickListener(this);
		expressionButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// Send starts hidden until updateSendButtonState enables it.
		sendButton.setVisibility(View.GONE);
		inputEditText.setOnFocusChangeListener(this);
		inputEditText.setOnClickListener(this);
		inputEditText.setOnLongClickListener(this);
		panelContainer.setOnClickListener(this);
		voiceRecordBar.setOnVoiceRecordBarTouchLisener(new MessageVoiceRecordBar.OnVoiceRecordBarTouchListener() {
			@Override
			public void onStateChanged(int state) {
				if (editBarListener != null) {
					editBarListener.onVoiceTouch(state);
				}
			}
		});
		voiceRecordBar.setOnClickListener(this);
		if (editBarListener != null) {
			messageEditBarHelper.setListener(editBarListener);
		}
        ViewUtils.setVisible(getMoreView(supportsReceiptButton()), supportsReceiptButton());
	}

	public boolean isEmpty() {
		return inputEditText == null
				|| TextUtils.isEmpty(inputEditText.getText());
	}

	public void setAppointDesc(String desc) {
		this.appointDesc = StringUtil.safeString(desc);
	}

	/**
	 * 设置底栏的样式
	 * 
	 */
	public void setBarStyle(boolean isVoice, boolean shouldNotify, boolean showOther) {
		// When bindView found no voice bar or text layout, this returns before isVoiceMode
		// changes.
		if (voiceRecordBar == null || textInputLayout == null) {
			return;
		}

		isVoiceMode = isVoice;
		if (isVoiceMode) {
			voiceRecordBar.setVisibility(View.VISIBLE);
			textInputLayout.setVisibility(View.GONE);

			// With shouldNotify, voice mode calls showKeyboard while text mode calls
			// dismissPanels.
			if (shouldNotify) {
				showKeyboard();
			}

			// showOther keeps the controller in step: state 2 for voice and 1 for text.
			if (showOther) {
				inputControllerView.setButtonState(2, false);
			}
		} else {
			voiceRecordBar.setVisibility(View.GONE);
			// The text field is shown again only while the app control bar is not visible, so an
			// open panel keeps it hidden.
			if (!ViewUtils.isVisible(getAppControlBar(false))) {
				textInputLayout.setVisibility(View.VISIBLE);
			}
			if (shouldNotify) {
				dismissPanels();
			}

			if (showOther) {
				inputControllerView.setButtonState(1, false);
			}
		}
	}

	public void setEditInConversation(ConversationID conversationID) {
		mConversationID = conversationID;
	}

	public void setExpressionPanelState(boolean isShowing) {
	    if (expressionButton == null) {
	        return;
        }
        // Picks one of two drawables depending on whether the expression panel is showing.
        int resId = isShowing ? 2131236516 : 2131234776;
		expressionButton.setImageResource(resId);
	}

	public void setHint(CharSequence hint) {
		if (inputEditText != null) {
			Logger
					.d("MessageEditBar", "setHint", "text", hint);
			inputEditText.setHint(hint);
		}
	}

	/**
	 * The caller's listener is registered before this bar on the same controller.
	 */
	public void setInputStateCallback(
			MessageEditBarInputControllerView.ButtonStateListener stateCallback) {
		inputControllerView.addStateListener(stateCallback);
        inputControllerView.addStateListener(this);
	}

	public void setOnContextActionCallback(ConfigurableEditText.ContextActionListener callback) {
		inputEditText.setOnContextActionCallback(callback);
	}

	/**
	 * Can be called before or after initView; the helper receives the listener once it exists.
	 */
	public void setOnMessageSendListener(MessageEditBarListener messageSendLister) {
		editBarListener = messageSendLister;
		if (messageEditBarHelper != null) {
			messageEditBarHelper.setListener(editBarListener);
		}
	}

	/**
	 * Disabling sets an empty hint; enabling uses a string resource.
	 */
	public void setReceiptHint(boolean enable) {
		if (inputEditText != null) {
			Logger.d("MessageEditBar", "setReceiptHint", "b",
					enable);
			if (enable) {
				inputEditText.setHint(2131829883);
			} else {
				inputEditText.setHint("");
			}
		}
	}

	public void setRtxHint(boolean enable) {
		if (inputEditText != null) {
			Logger
					.d("MessageEditBar", "setRtxHint", "b", enable);
			if (enable) {
				inputEditText.setHint(2131829884);
			} else {
				inputEditText.setHint("");
			}
		}
	}

	public void setText(CharSequence text) {
		messageEditBarHelper.setText(text);
	}

	/**
	 * Send and add-more are mutually exclusive. The hint container's right margin switches between
	 * two dimensions to leave room for whichever button is visible.
	 */
	public void updateSendButtonState(boolean enable) {
		if (enable) {
			ViewUtils
					.setRightMargin(hintContainer, ResourceUtil.getDimension(2131166496));
			addMoreButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		} else {
			ViewUtils.setRightMargin(hintContainer, ResourceUtil.getDimension(2131166497));
			addMoreButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		}
		ViewUtils.setVisible(getMoreView(false), supportsReceiptButton() && !enable);
	}

	/**
	 * Showing inserts the appointment text unless an AppointSpan exists and the text already
	 * contains it. Hiding strips the spans first and then removes the text.
	 */
	public void toggleDefaultText(boolean show) {
		if (show) {
			if (!hasAppointSpan()
					|| (TextUtils.indexOf(getText(),
							MessageManager.getAppointText()) < 0)) {
				insertText(MessageManager.getAppointText());
			}
		} else {
			removeSpans();
			removeText(MessageManager.getAppointText());
		}
	}

	public void setControllerEnabled(boolean enabled) {
		inputControllerView.setReceiptEnabled(enabled);
	}

	public boolean isAppControlBarShown() {
		return ViewUtils.isVisible(getAppControlBar(false));
	}

	public boolean hasAppControlTabs() {
		return getAppControlBar(false) != null && getAppControlBar(false).hasTabs();
	}

	/**
	 * The stub is inflated from the root view only when create is true. Before that the method
	 * returns null, which hasAppControlTabs checks for.
	 */
	protected AppControlBar getAppControlBar(boolean create) {
		if (appControlBar == null && create) {
			appControlBar = (AppControlBar) ViewUtils.inflateStub(
					getRootView(), 2131305329,
					2131301499);
			appControlBar.setCallbakc(this);
		}
		return appControlBar;
	}

	/**
	 * The paint is created at most once, the first time the secondary icon is visible, and from
	 * then on onDraw draws the divider.
	 */
	public ImageView getInputDividerView(boolean create) {
		ImageView iv = inputControllerView.getSecondaryIconView(create);
		if (ViewUtils.isVisible(iv) && dividerPaint == null){
			dividerPaint = new Paint();
			dividerPaint.setStrokeWidth(ResourceUtil.getDimension(2131165903));
			dividerPaint.setColor(ResourceUtil.getColor(2131100792));
		}
		return iv;
	}

	/**
	 * Click targets are mapped by view id: add-more, send (routed to onAppointClicked),
	 * expression, the edit text, and the panel container. Tapping the edit text re-applies the bar
	 * style from the controller state without notifying. Tapping the panel container flips the
	 * panel.
	 */
	@Override
	public void onClick(View v) {
		Logger.d("MessageEditBar", "onClick");

		int id = v.getId();
		if (id == 2131301455) {
			onAddMoreClicked();
		} else if (id == 2131301463) {
			onAppointClicked();
		} else if (id == 2131301459) {
			onExpressionClicked();
		} else if (id == 2131301467) {
			setBarStyle(isVoiceButtonState(), false, true);
		} else if (id == 2131296760) {
			showPanel(!isVoiceSelected(), false, true);
		}
	}

	/**
	 * Visibility is set first, and showPanel returns early while the container is hidden. So a
	 * call with show false only hides the container and never reaches setPanelMode.
	 */
	public void setPanelVisibility(boolean show, boolean shouldNotify, boolean callIfSwitching) {
		ViewUtils.setVisible(panelContainer, show);
		showPanel(show, shouldNotify, callIfSwitching);
	}

	/**
	 * When no send panel is shown or animation is not requested, the mode applies immediately.
	 * Otherwise the animator runs and finishes through onSwitchAnimationChanged.
	 */
	public void showPanel(boolean isShow, boolean shouldNotify, boolean useAnimator) {
		if (!isPanelVisible()) {
			return;
		}

		if (!isSendPanelShown() || !useAnimator) {
			setPanelMode(isShow, shouldNotify);
			return;
		}

		switchAnimator.start(isShow);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both the paint and the points must exist, and onLayout creates the points only while the
		// divider icon is visible.
		if (dividerPaint != null){
			if (dividerPoints != null) {
				dividerPoints[2] = dividerPoints[0];
				dividerPoints[3] = getMeasuredHeight();
				canvas.drawLines(dividerPoints, dividerPaint);
			}
		}
	}

	/**
	 * Returning false leaves the editor action to the default handling.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		Logger.d("MessageEditBar", "onEditorAction", actionId,
				event);
		return false;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Order matters: views first, then the animator, then wiring that uses both.
		bindView();
		initData(getContext(), null);
		initView();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Logger.d("MessageEditBar", "onFocusChange", hasFocus);

		if (hasFocus) {
			focusLine
					.setBackgroundColor(ResourceUtil.getColor(2131101222));

            // A missing conversation maps to id 0 before the tracking lookup.
            final long conversationLocalId = mConversationID == null ? 0 : mConversationID.getConversationLocalId();
			if (ConversationManager.getInstance().isTracked(conversationLocalId)) {
				SS.e(78502618, "activating_input_box", 1);
			}
		} else {
            focusLine
					.setBackgroundColor(ResourceUtil.getColor(2131101221));
        }
		// Any focus change clears the long-click marker.
		longClickState = 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// x is the icon's right edge in this bar's coordinates. For example, an icon at left 10
		// inside a child at left 200, with width 40, gives 10 + 200 + 40 = 250.
		View view = getInputDividerView(false);
		if (ViewUtils.isVisible(view)){

			if (dividerPoints == null){
				dividerPoints = new float[]{0, 0, 0, 0};
			} else {
				// Reset before summing, because the loop adds onto the previous layout's value.
				dividerPoints[0] = 0;
			}

			// Sum the left offsets up the parent chain until this view is reached
			while (view != null){
				dividerPoints[0] += view.getLeft();
				Logger.trace("MessageEditBar",
						"onLayout mInputControlViewDividerRect[0]", dividerPoints[0]);
				ViewParent parent = view.getParent();
				if (parent instanceof View){
					view = (View) parent;
				}
				if (view == this) break;
			}
			// Adding the icon's width moves x from its left edge to its right edge.
			dividerPoints[0] += getInputDividerView(false).getMeasuredWidth();
			Logger.trace("MessageEditBar",
					"onLayout mInputControlViewDividerRect", Arrays.toString(dividerPoints));
		}
	}

	/**
	 * Returns false so the edit text's own long-press behaviour still runs.
	 */
	@Override
	public boolean onLongClick(View v) {
		Logger.d("MessageEditBar", "onLongClick");

		longClickState = inputEditText.hasFocus() ? 0 : 1;
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Logger
				.verbose("MessageEditBar", "onSizeChanged", w, h, oldw, oldh);
		// The first sizing, when the old area is 0, is skipped. Afterwards the listener receives
		// true when the height grew, for example from 800 to 1200.
		if (editBarListener != null && oldw * oldh > 0) {
			editBarListener.onKeyboardVisibilityChanged(h > oldh);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The animator path ends here and never notifies the listener.
	 */
	@Override
	public void onSwitchAnimationChanged(boolean isShow) {
		Logger
				.d("MessageEditBar", "onSwitchAnimationChanged", isShow);
		setPanelMode(isShow, false);
	}

	/**
	 * The host implements these callbacks; the bar calls them only after a null check, and
	 * setListener passes the same object to the helper.
	 */
	public interface MessageEditBarListener {

		void onAppointCleared(EditText editText);

		void onKeyboardVisibilityChanged(boolean visible);

		void onPanelSwitched(boolean showPanel);

		void onAreaChanged(int i, boolean fromUser, int x, int y, int tabWidth);

		void onAddMoreRequested();

		void onExpressionRequested();

		boolean isSendPanelShown();

		void onVoiceTouch(int touch);

		void onStateReset();

		void onKeyboardHidden();

        void onTextChanged();
	}
}
