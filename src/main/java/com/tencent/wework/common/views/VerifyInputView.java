/*
 * Builds a verification-code entry panel: it inflates its own layout, binds the title, message,
 * input field, resend button and the two request links, and wires their clicks to a
 * VerifyListener. The SMS and voice links pass the current input text to onCodeRequested, with
 * isVoice telling them apart. The resend button asks canResend and, on true, runs a one-second
 * countdown on the main thread that keeps the button disabled until it reaches zero. The send link
 * is enabled only while the input holds non-blank text.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * 验证码输入实现<br>
 * 集成了发送按钮，输入框，重发按钮等<br>
 * 
 */
public class VerifyInputView extends RelativeLayout implements OnClickListener {

	private Context mContext = null;

	private TextView mSendTv = null; // 发送采用短信验证
	private TextView mVoiceTv = null; // 验证码语音功能

	private TextView mTitleTv = null;
	private TextView mContentTv = null;
	private EditText mInputEt = null;
	private Button mResendBtn = null;
	private VerifyListener mVerifyListener = null;

	/**
	 * 触发间隔为1s
	 */
	private final int mTickInterval = 1000;
	/**
	 * 每次间隔为60s
	 */
	private final int mResendInterval = 60;
	/**
	 * Seconds left before resending is allowed; each tick decrements it before showing it, so a
	 * countdown from 60 first shows 59.
	 */
	private int mCountdown = mResendInterval;
	/**
	 * Bound to the main looper in initData, so the countdown runnable always runs on the UI thread
	 * and may touch mResendBtn directly.
	 */
	private Handler mHandler = null;

	/**
	 * 用于倒计时重新发送的Runnable对象
	 */
	private Runnable mCountdownRunnable = new Runnable() {
		// Example: setResendTime(3) gives ticks showing 2 and 1 with the button disabled; the
		// third tick reaches 0, shows the resend text, enables the button and sets the counter
		// back to 60.
		public void run() {
			mCountdown--;
			final String text;
			final boolean btnEnabled;
			if (mCountdown > 0) {
				btnEnabled = false;
				text = ResourceUtil.getString(R.string.has_send_code_to_email,
						mCountdown);
				// Reposting from inside run gives one tick per second; the zero branch does not
				// repost, which ends the chain.
				startCountdown();
			} else {
				btnEnabled = true;
				text = ResourceUtil.getString(R.string.resend_send_code);
				// Resetting here lets onResendClick start the next countdown from 60 without a
				// separate reset call.
				mCountdown = mResendInterval; // 刷新有效时间
				mResendBtn.setTextColor(getResources().getColor(
						R.color.resend_textcolor_enable));
				// View.setBackground exists only from API 16, so older devices keep the button's
				// current background.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					mResendBtn
							.setBackground(getResources().getDrawable(
									R.drawable.resend_verifycode_bg_selector));
				}
			}
			mResendBtn.setText(text);
			mResendBtn.setEnabled(btnEnabled);
		}
	};

	/**
	 * 设置验证监听
	 */
	public void setVerifyLisener(VerifyListener l) {
		mVerifyListener = l;
	}

	/**
	 * 根据输入状态变更发送按钮状态
	 */
	private void refreshSendState() {
		String content = mInputEt.getText().toString();
		// The call at the end of initView sets this state for the empty field before any typing
		// happens.
		mSendTv.setEnabled(!StringUtil.isBlank(content)); // 非空状态下，允许发送
	}

	private void onResendClick() {
		if (mVerifyListener != null) {
			// The listener decides. On false the button stays enabled and no countdown starts;
			// with no listener set, the click does nothing.
			if (mVerifyListener.canResend(this)) {
				mResendBtn.setEnabled(false);
				startCountdown(); // 是否立刻开始倒计时需要上层触发
			}
		}
	}

	private void onSmsClick() {
		if (mVerifyListener != null) {
			mVerifyListener.onCodeRequested(this, mInputEt.getText().toString(),
					false);
		}
	}

	private void onVoiceClick() {
		if (mVerifyListener != null) {
			mVerifyListener.onCodeRequested(this, mInputEt.getText().toString(),
					true);
		}
	}

	public VerifyInputView(Context context) {
		this(context, null);
	}

	public VerifyInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerifyInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		// Order matters: children must be inflated before bindView looks them up, mHandler must
		// exist before any countdown, and initView attaches listeners to the views bound earlier.
		initLayout(LayoutInflater.from(mContext));
		bindView();
		initData(mContext, attrs);
		initView();
	}

	/***
	 * 开始倒计时
	 */
	public void startCountdown() {
		mHandler.postDelayed(mCountdownRunnable, mTickInterval);
	}

	public void resetCountdown() {
		mResendBtn.setEnabled(true);
		mResendBtn.setText(R.string.resend_send_code);
		// Removing the pending runnable stops the chain; otherwise the next tick would overwrite
		// the text set just above.
		mHandler.removeCallbacks(mCountdownRunnable);
		mCountdown = mResendInterval;
	}

	public void bindView() {
		mTitleTv = (TextView) findViewById(R.id.cf1);
		mContentTv = (TextView) findViewById(R.id.cey);
		mInputEt = (EditText) findViewById(R.id.cez);
		mResendBtn = (Button) findViewById(R.id.cf0);
		mSendTv = (TextView) findViewById(R.id.ajr);
		mVoiceTv = (TextView) findViewById(R.id.ac3);
	}

	public void initData(Context context, AttributeSet attrs) {
		mHandler = new Handler(Looper.getMainLooper());
	}

	public View initLayout(LayoutInflater layoutInflater) {
		// Inflating with this view as parent makes the layout's children direct children of this
		// RelativeLayout, which is why the method can return null.
		layoutInflater.inflate(R.layout.c2, this);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return null;
	}

	public void initView() {
		mSendTv.setOnClickListener(this);
		mVoiceTv.setOnClickListener(this);
		mResendBtn.setOnClickListener(this);
		mInputEt.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				refreshSendState();
			}
		});
		refreshSendState();
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ac3) {
			onVoiceClick();
		} else if (id == R.id.ajr) {
			onSmsClick();
		} else if (id == R.id.cf0) {
			onResendClick();
		}
	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			// Runs on every focus gain, so the keyboard comes back for the input field each time
			// the window regains focus.
			ResourceUtil.showKeyboard(mInputEt);
		}
	}

	/**
	 * 预填充输入框文本
	 * 
	 * @param verifyCode
	 */
	public void setInputText(String verifyCode) {
		if (mInputEt != null) {
			mInputEt.setText(verifyCode);
		}
	}

	/**
	 * 设置页面内容文案
	 * 
	 * @param content
	 */
	public void setMessage(String content, boolean isError) {

		mContentTv.setText(content);
		if (isError) {
			// Error messages get one fixed colour and normal messages another; the colour is set
			// even when the text is empty.
			mContentTv.setTextColor(Color.parseColor("#FFD92D21"));
		} else {
			mContentTv.setTextColor(Color.parseColor("#FF000000"));
		}

		// Empty content hides the line entirely instead of leaving a blank gap.
		if (StringUtil.isEmpty(content)) {
			mContentTv.setVisibility(View.GONE);
		} else {
			mContentTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 首次倒计时设置<br>
	 * 需要启动倒计时并且设置按钮状态显示倒计时中
	 * 
	 * @param time
	 */
	public void setResendTime(int time) {
		// The button is disabled at once, but its text changes only at the first tick, one second
		// later.
		mCountdown = time;
		startCountdown();
		mResendBtn.setEnabled(false);
	}

	public void setTitle(String title) {
		mTitleTv.setText(title);
		// Same rule as setMessage: an empty title collapses its view.
		if (StringUtil.isEmpty(title)) {
			mTitleTv.setVisibility(View.GONE);
		} else {
			mTitleTv.setVisibility(View.VISIBLE);
		}
	}

	public interface VerifyListener {
		/**
		 * 倒计时控件请求重发<br>
		 * 返回true时禁用重发按钮并开始倒计时<br>
		 * 
		 * @param view
		 */
		public boolean canResend(VerifyInputView view);

		/**
		 * 验证码请求 <br>
		 * 
		 * @param view
		 * @param inputContent
		 *            输入中的内容
		 * @param isVoice
		 *            false表示是短信，否则为语音
		 */
		public void onCodeRequested(VerifyInputView view,
				String inputContent, boolean isVoice);
	}
}
