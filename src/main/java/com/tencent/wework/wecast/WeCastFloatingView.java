/*
 * A draggable floating window that sits on the screen edge, shows an icon and optional text, and
 * works as a tap button. attachToWindow inflates the content once and adds the view to a
 * WindowManager as an overlay; hide and show toggle visibility, and dismiss removes the view.
 * onTouchEvent tells a tap from a drag with a halved touch slop, moves the window under the finger
 * while dragging, and on release animates it to the nearer left or right edge. A click fires only
 * for a touch that never left the slop region.
 */
package com.tencent.wework.wecast;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppLog;
import unnamed.ResourceUtil;

public class WeCastFloatingView extends RelativeLayout {

	/**
	 * Screen size is read once at class load, so later rotation or resize does not change these
	 * bounds; with a width of 1080, HALF_SCREEN_WIDTH is 541.
	 */
	static final int SCREEN_WIDTH = ResourceUtil.getScreenWidth();
	static final int SCREEN_HEIGHT = ResourceUtil.getScreenHeight();
	static final int HALF_SCREEN_WIDTH = SCREEN_WIDTH/2 + 1;

	/**
	 * While this stays true, every instance uses the application WindowManager and
	 * appLayoutParams, whatever context it receives.
	 */
	static boolean USING_APPLICATION_CONTEXT = true;

	static final long TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

	private final WindowManager mWindowManager;
	private WindowManager.LayoutParams mWmLayoutParams = new WindowManager.LayoutParams();

	private int layoutId;
	private int iconResId;
	private CharSequence mText;

	private ImageView mIconView;
	private TextView mTextView;

	private int mTouchSlop;
	private long mTapTimeoutMillis = 0;
	private Point mDownPosition = new Point();
	private boolean mAlwaysInTapRegion = true;

	static final WindowManager.LayoutParams activityLayoutParams = new WindowManager.LayoutParams();
	static final WindowManager.LayoutParams appLayoutParams = new WindowManager.LayoutParams();

	static {
		// From Android O the overlay type is TYPE_APPLICATION_OVERLAY; older versions use
		// TYPE_PHONE. Both need the overlay permission. The window starts at the right edge, 200dp
		// above the screen bottom.
		activityLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		activityLayoutParams.format = PixelFormat.RGBA_8888;
		activityLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		activityLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		activityLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		activityLayoutParams.x = SCREEN_WIDTH;
		activityLayoutParams.y = SCREEN_HEIGHT - ResourceUtil.dp2px(200f);

		// Not touch-modal and not focusable: touches outside the view reach the windows behind it,
		// and key input stays with the app.
		activityLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		appLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		appLayoutParams.format = PixelFormat.RGBA_8888;
		appLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		appLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		appLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		appLayoutParams.x = SCREEN_WIDTH;
		appLayoutParams.y = SCREEN_HEIGHT - ResourceUtil.dp2px(200f);

		// The application-context variant also lays the window out in the full screen coordinate
		// space.
		appLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
	}

	public WeCastFloatingView(Context context) {
		super(context);

		if (!USING_APPLICATION_CONTEXT && context instanceof Activity) {
			mWindowManager = ((Activity) context).getWindowManager();
			mWmLayoutParams.copyFrom(activityLayoutParams);
		} else {
			mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			mWmLayoutParams.copyFrom(appLayoutParams);
		}

		ViewConfiguration lViewConfiguration = ViewConfiguration.get(context);
		// Halving the system slop lets a drag begin sooner; a scaled slop of 16 px becomes 8 px.
		mTouchSlop = lViewConfiguration.getScaledTouchSlop() / 2;
	}

	/**
	 * Runs only while mIconView is null, so the content is added at most once. If no layout is set
	 * (-1), inflation fails, or the layout lacks an icon view, a bare ImageView becomes the whole
	 * content.
	 */
	private void inflateView() {
		if (mIconView == null) {

			View lParentView = null;

			try {
				if (-1 != layoutId) {
					lParentView = LayoutInflater.from(getContext()).inflate(layoutId, null);

					mIconView = (ImageView) lParentView.findViewById(android.R.id.icon);
					mTextView = (TextView) lParentView.findViewById(android.R.id.content);
				}
			} catch (Exception e) {
			}

			if (null == mIconView) {
				mIconView = new ImageView(getContext());
				lParentView = mIconView;
			}

			if (lParentView != null) {
				// Re-applies the icon and text that may have been set before inflation, since the
				// setters only store values while the views are missing.
				setImageResource(iconResId);
				setText(mText);

				addView(lParentView);
			}
		}
	}

// anim

	private ValueAnimator mAnimator = null;

	private boolean isAnimRunning() {
		return mAnimator != null && mAnimator.isStarted() && mAnimator.isRunning();
	}

	/**
	 * Slides the window from x to x + move, keeping y; the duration scales with distance, e.g.
	 * move 541 on a half width of 541 gives 500 ms, and move -270 gives 249 ms.
	 */
	private void updateAnimFloat(final int move, final int x) {

		// A snap already in progress is not restarted.
		if (isAnimRunning()) return;

		mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = (Float) animation.getAnimatedValue();
				int toX = x + (int) (move * fraction);

				updateLocationInScreen(toX, mWmLayoutParams.y);
			}
		});
		mAnimator.setDuration((long) (500 * Math.abs(move) / (double) HALF_SCREEN_WIDTH));
		mAnimator.start();
	}

	private void updateLocationInScreen(int x, int y) {
		try {

			mWmLayoutParams.x = x;
			mWmLayoutParams.y = y;

			mWindowManager.updateViewLayout(this, mWmLayoutParams);
		} catch (Exception e) {
			AppLog.t("WeCastFloatingView", "updateLocationInScreen err: ", e);
		}
	}

	/**
	 * The view must be attached before updateLocationInScreen can move it; until then
	 * updateViewLayout throws, and the error is caught and logged.
	 */
	public void attachToWindow() {

		AppLog.v("WeCastFloatingView", "attachToWindow");

		try {

			inflateView();
			mWindowManager.addView(this, mWmLayoutParams);
		} catch (Exception e) {
			AppLog.t("WeCastFloatingView", "attachToWindow err: ", e);
		}
	}

	public void dismiss() {

		AppLog.v("WeCastFloatingView", "dismiss");

		try {
			mWindowManager.removeView(this);
		} catch (Exception e) {
			AppLog.t("WeCastFloatingView", "dismiss err: ", e);
		}
	}

	public void hide() {

		AppLog.v("WeCastFloatingView", "hide");

		// Ending a running snap jumps the window to its final edge position before it is hidden.
		if (isAnimRunning()) mAnimator.end();
		setVisibility(View.GONE);
	}

	public void show() {

		AppLog.v("WeCastFloatingView", "show");

		setVisibility(View.VISIBLE);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {

		// Touches are dropped while the snap animation runs, so a drag cannot fight it.
		if (isAnimRunning()) return false;

		int lAbsX = (int) event.getRawX();
		int lAbsY = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				AppLog.v("WeCastFloatingView", "onTouchEvent ACTION_DOWN");

				mDownPosition.x = lAbsX;
				mDownPosition.y = lAbsY;
				mAlwaysInTapRegion = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// Once the pointer leaves the slop square around the down point, the gesture
				// counts as a drag for the rest of the touch, and each later move centers the view
				// under the finger.
				if (mAlwaysInTapRegion) {
					final int deltaX = Math.abs(lAbsX - mDownPosition.x);
					final int deltaY = Math.abs(lAbsY - mDownPosition.y);
					if ((deltaX > mTouchSlop) || (deltaY > mTouchSlop)) {
						mAlwaysInTapRegion = false;
					}
				} else {
					updateLocationInScreen(lAbsX - this.getMeasuredWidth() / 2, lAbsY - this.getMeasuredHeight() / 2);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:

				int absLoc[] = new int[2];
				this.getLocationOnScreen(absLoc);

				int width = this.getMeasuredWidth();
				// Snaps by the view's center: screen 1080, width 100, left 300 gives center 350 <
				// 541, so move = -300 to the left edge; left 700 gives center 750, so move = 1080
				// - 100 - 700 = 280 to the right edge.
				int move = absLoc[0] + width / 2 < HALF_SCREEN_WIDTH ? 0 - absLoc[0] : SCREEN_WIDTH - width - absLoc[0];

				updateAnimFloat(move, absLoc[0]);

				break;
		}

		// A disabled view still consumes the event when clickable, but gets no pressed state or
		// click.
		if (!isEnabled()) {
			return isClickable();
		}

		super.onTouchEvent(event);

		if (isClickable()) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// The pressed state lasts only one tap timeout into a move; after that a move
					// clears it, and a later release cannot click.
					mTapTimeoutMillis = SystemClock.uptimeMillis() + TAP_TIMEOUT;
					setPressed(true);
					break;
				case MotionEvent.ACTION_MOVE:
					if (SystemClock.uptimeMillis() > mTapTimeoutMillis) {
						setPressed(false);
					}
					break;
				case MotionEvent.ACTION_UP:
					// Clicks only when still pressed and never dragged; system click sound is
					// switched off around performClick and then restored.
					if (isPressed() && mAlwaysInTapRegion) {
						boolean soundEffectsEnabled = isSoundEffectsEnabled();
						setSoundEffectsEnabled(false);
						performClick();
						setSoundEffectsEnabled(soundEffectsEnabled);
					}
					break;
			}
			return true;
		}

		return false;
	}

	/**
	 * Stores the id so inflateView can apply it if the icon view does not exist yet.
	 */
	public void setImageResource(int resId) {

		this.iconResId = resId;
		if (this.mIconView != null)
			this.mIconView.setImageResource(resId);
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public void setText(CharSequence text) {

		this.mText = text;
		if (this.mTextView != null)
			this.mTextView.setText(this.mText);
	}

}
