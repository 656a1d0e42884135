/*
 * Renders the street-view panorama with OpenGL ES and turns touch input into camera moves.
 * Handlers either change StreetViewCameraController directly or queue GlTask objects in glTasks,
 * which onDrawFrame runs on the GL thread before drawing. Fling zoom and scroll rotation go on
 * frame by frame: the event 6 dispatched at the end of each frame reaches onEvent, whose
 * updateAnimations re-queues the running animation until it ends. Events 1, 4 and 2 drive the move
 * to a new foothold. onResume must register the listeners, and release removes them.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.IntBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class StreetViewRenderer implements GLSurfaceView.Renderer, View.OnKeyListener, View.OnTouchListener, TwoFingerGestureDetector.Listener, EventDispatcher.Listener {

	/**
	 * These flags are checked by the gesture handlers. Their setters also push the overlay, label,
	 * road and indoor flags to the overlay manager.
	 */
	ViewSettings settings;
	private boolean enabled = true;
	
	
	class ViewSettings {
		private boolean scrollEnabled = true;
		private boolean touchEnabled = true;
		private boolean labelsEnabled = true;
		private boolean overlayEnabled = true;
		private boolean roadsEnabled = true;
		private boolean indoorEnabled = true;
	}

	/**
	 * Filled by handlers and event callbacks, then drained and cleared by onDrawFrame on the GL
	 * thread. Every access locks the list itself.
	 */
	private LinkedList<GlTask> glTasks;
	/**
	 * Drawn instead of the overlay while footholdSet is true.
	 */
	private TipModel footholdRenderer;
	/**
	 * Set by event 1 and cleared by resetAnimState; while it is set, touches are ignored.
	 */
	private boolean footholdSet;
	/**
	 * footholdReady comes from event 4 and animationFinished from event 2. finishMoveAnimation
	 * runs when the second of the two arrives, in either order.
	 */
	private boolean footholdReady;
	private boolean animationFinished;
	/**
	 * Guards the footholdReady and animationFinished pair so that events 4 and 2 see each other's
	 * writes.
	 */
	private byte[] animLock;

	/**
	 * Guards flingAnim and scrollAnim, which touch handlers create and stop and updateAnimations
	 * advances or ends.
	 */
	private byte[] flingLock;
	/**
	 * Null when no rotation animation runs; startScrollAnim ignores calls while one does.
	 */
	private ScrollAnim scrollAnim;

	/**
	 * Null when no fling zoom runs; startFling ignores calls while one does.
	 */
	private FlingAnim flingAnim;

	private float initialYaw;
	private float initialPitch;

	private GestureDetector gestureDetector;
	private TwoFingerGestureDetector touchHelper;
	/**
	 * The screen point that zoom is anchored to. It is set by double tap, tap and two-finger down,
	 * cleared on pointer up and when a fling ends, and read on the GL thread.
	 */
	private PointF focusPoint;
	/**
	 * One-shot: onDrawFrame hands it that frame's scene pixels and then clears it.
	 */
	private BitmapCallback screenshotCallback;

	public StreetViewRenderer() {
		this.glTasks = new LinkedList();
		this.footholdRenderer = new TipModel();
		this.animLock = new byte[1];
		this.flingLock = new byte[1];

		initGestureHandlers();

		this.settings = new ViewSettings();
	}
	
	/**
	 * Rotation fling state; -1 in a velocity marks that axis as idle.
	 */
	class ScrollAnim {
		private float velocityY;
		private float velocityX;
		private long startTime;

		private ScrollAnim() {
		}

		/**
		 * A task already queued with this object then applies no rotation, because ScrollAnimTask
		 * skips axes set to -1.
		 */
		void stop() {
			this.velocityX = -1.0F;
			this.velocityY = -1.0F;
		}
	}

	private void initGestureHandlers() {
		this.gestureDetector = new GestureDetector(new GestureListener());
		this.touchHelper = new TwoFingerGestureDetector(this);
	}

	private void requestRedraw() {
		EventDispatcher.getInstance().dispatchEvent(20);
	}

	/**
	 * Example: a step of 5 gives velocity 0.5 and total 5, and updateAnimations ends the fling
	 * once traveled reaches 5. A negative step keeps a negative velocity, but total is still
	 * positive.
	 */
	private void startFling(float distance) {
		synchronized (this.flingLock) {
			if (this.flingAnim == null) {
				this.flingAnim = new FlingAnim();
				this.flingAnim.startTime = System.currentTimeMillis();
				this.flingAnim.velocity = distance / 10.0F;
				this.flingAnim.traveled = 0.0F;
				this.flingAnim.total = Math.abs(distance);
				this.enqueueTask(new FlingAnimTask(this.flingAnim));
			}
		}
	}

	/**
	 * traveled sums the magnitudes of the zoom deltas applied so far; the fling ends when it
	 * reaches total.
	 */
	class FlingAnim {
		private long startTime;
		private float velocity;
		private float traveled;
		private float total;

		private FlingAnim() {
		}
	}

	private void enqueueTask(GlTask task) {
		synchronized (this.glTasks) {
			this.glTasks.add(task);
		}
	}

	public void setZoom(final float zoom) {
		// A zoom change needs the GL context, so it runs on the GL thread in the next frame.
		this.enqueueTask(new GlTask() {

			public void draw(GL10 gl) {
				StreetViewCameraController.getInstance().setZoom(gl, zoom);
			}
		});
		this.requestRedraw();
	}

	/**
	 * Example: with a drag scale of 0.05, dx = 1 px gives 0.05 and is dropped as under 0.1, while
	 * dx = 4 px gives a heading of 0.2.
	 */
	private void rotateByDrag(float dx, float dy) {
		float scale = this.getDragScale();
		float pitch = dy * scale;
		float heading = dx * scale;
		if (Math.abs(heading) <= 0.1F) {
			heading = 0.0F;
		}

		if (Math.abs(pitch) <= 0.1F) {
			pitch = 0.0F;
		}

		StreetViewCameraController.getInstance().addPitch(pitch);
		StreetViewCameraController.getInstance().rotateHeading(heading);
	}

	/**
	 * Scale per pixel is zoom over viewport height; zoom 60 and height 1200 give 0.05.
	 */
	private float getDragScale() {
		return StreetViewCameraController.getInstance().getZoom() / StreetViewCameraController.getInstance().getViewport()[3];
	}

	// Drops the minor axis of a drag that runs mostly along one axis.
	private PointF constrainToAxis(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
		// The ratios use the total offset from the gesture start, not this step. With dx = 120 and
		// dy = 20 the ratio is 6, so this step's y is zeroed.
		float dx = Math.abs(current.getX() - start.getX());
		float dy = Math.abs(current.getY() - start.getY());
		PointF result = new PointF(distanceX, distanceY);
		if (dy > 0.0F && dx / dy > 5.0F) {
			result.y = 0.0F;
		} else if (dx > 0.0F && dy / dx > 5.0F) {
			result.x = 0.0F;
		}

		return result;
	}

	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		private GestureListener() {
		}

		public boolean onDown(MotionEvent event) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
			if (!StreetViewRenderer.this.settings.scrollEnabled) {
				return false;
			} else {
				// Fling velocities in pixels per second are divided by 5000 and scaled, so 2500
				// with a scale of 0.05 gives 0.025. startScrollAnim then multiplies this by zoom
				// again.
				float scale = StreetViewRenderer.this.getDragScale();
				StreetViewRenderer.this.startScrollAnim(velocityX / 5000.0F * scale, velocityY / 5000.0F * scale);
				return true;
			}
		}

		public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
			if (!StreetViewRenderer.this.settings.scrollEnabled) {
				return false;
			} else if (start != null && current != null) {
				// GestureDetector reports per-event distances. They are axis-filtered here and
				// then turn heading and pitch together.
				PointF distance = StreetViewRenderer.this.constrainToAxis(start, current, distanceX, distanceY);
				StreetViewRenderer.this.rotateByDrag(distance.x, distance.y);
				return true;
			} else {
				return false;
			}
		}

		public boolean onDoubleTap(MotionEvent event) {
			if (!StreetViewRenderer.this.settings.touchEnabled) {
				return false;
			} else {
				float x = event.getX();
				float y = event.getY();
				// Anchors the zoom on the tap; the event is still reported as not consumed.
				StreetViewRenderer.this.focusPoint = new PointF(x, y);
				if (!StreetViewCameraController.getInstance().isAtZoomLimit()) {
					StreetViewRenderer.this.applyZoomStep();
				}

				return false;
			}
		}

		public boolean onSingleTapConfirmed(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			// Taps that the manager's hit test does not claim are announced as event 19.
			if (!StreetViewManager.getInstance().hitTestPoint(x, y)) {
				EventDispatcher.getInstance().dispatchEvent(19);
			}

			return true;
		}
	}

	class FlingAnimTask implements GlTask {
		private FlingAnim anim;

		public FlingAnimTask(FlingAnim anim) {
			this.anim = anim;
		}

		public void draw(GL10 gl) {
			// Each frame passes the eased delta to the camera, anchored at focusPoint when one is
			// known. It adds the delta's magnitude to traveled for updateAnimations to test.
			long elapsed = System.currentTimeMillis() - this.anim.startTime;
			double delta = EaseUtil.easeInQuad(elapsed, 0.0F, this.anim.velocity, 300L);
			this.anim.traveled = (float) (this.anim.traveled + Math.abs(delta));
			PointF focus = StreetViewRenderer.this.focusPoint;
			if(focus != null) {
				StreetViewCameraController.getInstance().alignToScreenPoint(gl, (float)delta, focus.x, focus.y);
			} else {
				StreetViewCameraController.getInstance().adjustZoom(gl, (float)delta);
			}
		
		}
	}
	
	/**
	 * Ignored while a rotation animation runs; onTouch clears any running one first. Example:
	 * velocities (0.025, 0.005) at zoom 60 become (1.5, 0.3), so only heading animates.
	 */
	public void startScrollAnim(float velocityX, float velocityY) {
		synchronized (this.flingLock) {
			if (this.scrollAnim == null) {
				float zoom = StreetViewCameraController.getInstance().getZoom();
				float scaledX = velocityX * zoom;
				float scaledY = velocityY * zoom;
				float animX;
				float animY;
				// Only the dominant axis is animated; -1 marks the other one as idle.
				if (Math.abs(scaledX) > Math.abs(scaledY)) {
					animY = -1.0F;
					animX = scaledX;
				} else {
					animY = scaledY;
					animX = scaledX;
					// Equal magnitudes fall through with both axes kept.
					if (Math.abs(scaledY) > Math.abs(scaledX)) {
						animX = -1.0F;
					}
				}

				long now = System.currentTimeMillis();
				this.scrollAnim = new ScrollAnim();
				this.scrollAnim.startTime = now;
				this.scrollAnim.velocityX = animX;
				this.scrollAnim.velocityY = animY;
				ScrollAnimTask task = new ScrollAnimTask(this.scrollAnim);
				this.enqueueTask(task);
			}
		}
	}
	
	/**
	 * Runs after each frame. It re-queues each unfinished animation and asks for another frame. It
	 * ends the fling once traveled reaches total, clearing focusPoint, and ends rotation after 500
	 * ms.
	 */
	private void updateAnimations() {
		synchronized (this.flingLock) {
			if (this.flingAnim != null) {
				if (this.flingAnim.traveled >= this.flingAnim.total) {
					this.flingAnim = null;
					this.focusPoint = null;
				} else {
					this.enqueueTask(new FlingAnimTask(this.flingAnim));
					this.requestRedraw();
				}
			}

			if (this.scrollAnim != null) {
				long now = System.currentTimeMillis();
				long startTime = this.scrollAnim.startTime;
				if (now - startTime > 500L) {
					this.scrollAnim = null;
				} else {
					this.enqueueTask(new ScrollAnimTask(this.scrollAnim));
					this.requestRedraw();
				}
			}
		}
	}
	
	class ScrollAnimTask implements GlTask {
		private ScrollAnim anim;

		public ScrollAnimTask(ScrollAnim anim) {
			this.anim = anim;
		}

		public void draw(GL10 gl) {
			// Each active axis eases with start value velocity and change -velocity over 500 ms,
			// the same span after which updateAnimations stops re-queuing. The sign is flipped
			// before the value is applied.
			long elapsed = System.currentTimeMillis() - this.anim.startTime;
			double delta;
			if (this.anim.velocityX != -1.0F) {
				delta = EaseUtil.easeInQuad(elapsed, this.anim.velocityX, -this.anim.velocityX, 500L);
				StreetViewCameraController.getInstance().rotateHeading(-(float)delta);
			}

			if (this.anim.velocityY != -1.0F) {
				delta = EaseUtil.easeInQuad(elapsed, this.anim.velocityY, -this.anim.velocityY, 500L);
				StreetViewCameraController.getInstance().addPitch(-(float)delta);
			}

		}
	}
	
	/**
	 * Called on the GL thread from onDrawFrame; the bitmap may be null.
	 */
	public interface BitmapCallback {
		public void onBitmapReady(Bitmap bitmap);
	}
	
	/**
	 * Runs once on the GL thread with that frame's GL10, in queue order.
	 */
	interface GlTask {
		public void draw(GL10 gl);
	}
	
	private void clearBackground(GL10 gl) {
		// Only sets the clear color. In onDrawFrame it follows glClear, so it takes effect at the
		// next frame's clear.
		gl.glClearColor(0 / 255.0F, 0 / 255.0F, 0 / 255.0F, 1.0F);
	}

	private void applyViewTransform(GL10 gl) {
		float heading = StreetViewCameraController.getInstance().getHeading();
		float pitch = StreetViewCameraController.getInstance().getPitch();
		// initialYaw and initialPitch latch the first nonzero heading and pitch; while they read
		// zero, the next frame can still set them.
		if (this.initialYaw == 0.0F) {
			this.initialYaw = heading;
		}

		if (this.initialPitch == 0.0F) {
			this.initialPitch = pitch;
		}

		StreetViewCameraController.getInstance().resetView(gl);
		StreetViewCameraController.getInstance().rotate(gl, pitch, 1.0F, 0.0F, 0.0F);
		StreetViewCameraController.getInstance().rotate(gl, heading, 0.0F, 1.0F, 0.0F);
		StreetViewCameraController.getInstance().translate(gl, 0.0F, -2.0F, 0.0F);
		StreetViewManager.getInstance().drawScene(gl);
	}

	/**
	 * Needs the current GL context. Each call allocates two width * height int arrays.
	 */
	private Bitmap readScreenBitmap(GL10 gl) {
		int width = StreetViewCameraController.getInstance().getViewport()[2];
		int height = StreetViewCameraController.getInstance().getViewport()[3];
		int count = width * height;
		int[] pixels = new int[count];
		int[] flipped = new int[count];
		IntBuffer buffer = IntBuffer.wrap(pixels);
		buffer.position(0);
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);

		// Swap the red and blue channels and flip the rows for the bitmap.
		int row;
		for(row = 0; row < height; ++row) {
			for(int col = 0; col < width; ++col) {
				int pixel = pixels[row * width + col];
				// The masks keep alpha and green in place, move the low byte up to bits 16–23 and
				// move bits 16–23 down to the low byte. Rows are written bottom-up because the
				// first row glReadPixels returns is the bottom one.
				int red = pixel << 16 & 16711680;
				int blue = pixel >> 16 & 255;
				pixel = pixel & -16711936 | red | blue;
				flipped[(height - row - 1) * width + col] = pixel;
			}
		}

		Bitmap bitmap;
		try {
			// RGB_565 drops alpha. A failure, including running out of memory here, returns null.
			bitmap = Bitmap.createBitmap(flipped, width, height, Bitmap.Config.RGB_565);
		} catch (Exception e) {
			bitmap = null;
		} catch (OutOfMemoryError e) {
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * Called from onResume. Without these listeners onEvent is not reached, so an animation queued
	 * once is never re-queued.
	 */
	private void registerEvents() {
		EventDispatcher.getInstance().addListener(1, this);
		EventDispatcher.getInstance().addListener(2, this);
		EventDispatcher.getInstance().addListener(4, this);
		EventDispatcher.getInstance().addListener(8, this);
		EventDispatcher.getInstance().addListener(6, this);
		EventDispatcher.getInstance().addListener(13, this);
	}

	private void markFootholdSet() {
		this.footholdSet = true;
	}

	/**
	 * The zoom reset is queued for the GL thread, and an unfinished foothold move is wound up as
	 * if it had ended.
	 */
	public void release() {
		this.unregisterEvents();
		this.enqueueTask(new GlTask() {

			public void draw(GL10 gl) {
				StreetViewCameraController.getInstance().resetZoom(gl);
			}
		});
		if (this.isFootholdSet()) {
			this.finishMoveAnimation();
		}

	}

	/**
	 * Clears all three flags, so the overlay is drawn again and touches are handled again.
	 */
	private void resetAnimState() {
		DebugLog.logInfo("stopMoveAnim");
		this.footholdReady = false;
		this.animationFinished = false;
		this.footholdSet = false;
	}

	/**
	 * The flags clear at once. Texture release, zoom reset and cache trim need the GL context, so
	 * they run in the next frame.
	 */
	private void finishMoveAnimation() {
		this.resetAnimState();
		this.enqueueTask(new GlTask() {
                  public void draw(GL10 gl) {
                	   StreetViewRenderer.this.footholdRenderer.releaseTexture(gl);
                   StreetViewCameraController.getInstance().resetZoom(gl);
                       StreetViewManager.getInstance().trimCache(gl);
                       StreetViewLayout.postMessage(2);
                   }
                 });
		this.requestRedraw();
	}

	private boolean isFootholdSet() {
		return this.footholdSet;
	}

	private void unregisterEvents() {
		EventDispatcher.getInstance().removeListener(1, this);
		EventDispatcher.getInstance().removeListener(2, this);
		EventDispatcher.getInstance().removeListener(4, this);
		EventDispatcher.getInstance().removeListener(8, this);
		EventDispatcher.getInstance().removeListener(13, this);
		EventDispatcher.getInstance().removeListener(6, this);
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Resets the projection to identity before the viewport and perspective are set. For example,
	 * 1080 by 1920 gives a ratio of 0.5625, which is passed with 1 and 1500. The tip model is
	 * rebuilt for the new surface.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		  DebugLog.logWarning("onSurface changed");
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		float ratio = (float) width / height;
		StreetViewCameraController.getInstance().setViewport(gl, 0, 0, width, height);
		StreetViewCameraController.getInstance().setLookAt(gl, ratio, 1.0f, 1500.0f);
		this.footholdRenderer.createTipModel();
		EventDispatcher.getInstance().dispatchEvent(20);
	}

	/**
	 * One-time GL state: depth test with LEQUAL and alpha blending; then the manager's renderers
	 * are set up on this context.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		clearBackground(gl);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
				GL10.GL_NICEST);
		gl.glEnable(GL10.GL_LINE_SMOOTH);
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
		StreetViewManager.getInstance().initRenderers(gl);
	}

	public boolean onTouch(View v, MotionEvent event) {
		// While a foothold move runs, touches are not handled at all.
		if(isFootholdSet()) {
			return false;
		}
		// Any touch stops a rotation fling at once.
		synchronized (this.flingLock) {
			if (this.scrollAnim != null) {
				this.scrollAnim.stop();
				this.scrollAnim = null;
			}
		}
		
		// The manager gets the event first, then the two-finger detector if touch is enabled, then
		// the gesture detector.
		boolean handled = StreetViewManager.getInstance().onTouchEvent(event);
		if (!handled) {
			if (this.settings.touchEnabled) {
				handled = this.touchHelper.onTouchEvent(event);
			}
		}
		if (!handled) {
			handled = this.gestureDetector.onTouchEvent(event);
		} else {
			// A consumed event is turned into ACTION_CANCEL for the gesture detector so that it
			// drops the gesture it was tracking. This changes the event object itself.
			event.setAction(MotionEvent.ACTION_CANCEL);
			this.gestureDetector.onTouchEvent(event);
		}
		this.requestRedraw();

		return handled;
	}
	
	public void onPointersDown(float x1, float y1, float x2, float y2) {
		// Zoom anchors on the midpoint of the two fingers: (100, 200) and (300, 400) give (200,
		// 300).
		this.focusPoint = new PointF((x1+x2)/2.0f,(y1+y2)/2.0f);
		
	}

	public void onTap(PointF point) {
		if(!this.settings.touchEnabled) {
			return;
		}
		
		// Tap zoom anchors on the tap point and uses the tap step, not the double-tap step.
		this.focusPoint = point;
		applyPendingFling();
	}

	public void applyPendingFling() {
		// A step of 0 means no zoom. A nonzero step starts a fling unless one is already running.
		float step = StreetViewCameraController.getInstance().getTapZoomStep();
		if (step != 0.0F) {
			this.startFling(step);
		}
	}
	
	public void onPointerUp(MotionEvent event) {
		
		// After this, pinch and fling zooms fall back to adjustZoom without an anchor.
		this.focusPoint = null;
		
	}

	public void applyZoomStep() {
		float step = StreetViewCameraController.getInstance().getZoomStep();
		if (step != 0.0F) {
			this.startFling(step);
		}
	}
	
	public void setOverlayEnabled(boolean enabled) {
		// The overlay, label, road and indoor setters notify the manager and redraw only when the
		// value changes.
		if (this.settings.overlayEnabled != enabled) {
			this.settings.overlayEnabled = enabled;
			StreetViewManager.getInstance().getOverlayManager().setOverlayEnabled(enabled);
			this.requestRedraw();
		}
	}
	
	/**
	 * The pinch scale is mapped to -scale * zoomRange / 720. With a range of 72 and a scale of 10,
	 * zoomDelta is -1. focusPoint is read when the task runs, not when it is queued.
	 */
	public boolean onScaleChanged(double scale) {
		float scaleLevel = StreetViewCameraController.getInstance().getZoomRange() / 720.0f;
		final float zoomDelta = (float) (-scale * scaleLevel);
		enqueueTask(new GlTask() {
			@Override
			public void draw(GL10 gl) {
				PointF focus = focusPoint;
				if(focus != null) {
					StreetViewCameraController.getInstance().alignToScreenPoint(gl, zoomDelta, focus.x, focus.y);
				} else {
					StreetViewCameraController.getInstance().adjustZoom(gl, zoomDelta);
				}
			}
		});
		return true;
	}

	public void onResume() {
		registerEvents();
	}

	public void setLabelsEnabled(boolean labelsEnabled) {
		if (labelsEnabled != this.settings.labelsEnabled) {
			this.settings.labelsEnabled = labelsEnabled;
			StreetViewManager.getInstance().getOverlayManager().setLabelsEnabled(labelsEnabled);
			this.requestRedraw();
		}
	}

	public void setRoadsEnabled(boolean roadsEnabled) {
		if (this.settings.roadsEnabled != roadsEnabled) {
			this.settings.roadsEnabled = roadsEnabled;
			StreetViewManager.getInstance().getOverlayManager().setRoadsEnabled(roadsEnabled);
			this.requestRedraw();
		}
	}

	public void setTouchEnabled(boolean touchEnabled) {
		// The touch and scroll flags are read only by the input handlers, so no redraw is needed.
		this.settings.touchEnabled = touchEnabled;
	}
	
	public void setScrollEnabled(boolean scrollEnabled) {
		this.settings.scrollEnabled = scrollEnabled;
	}
	
	public boolean isOverlayEnabled() {
		return this.settings.overlayEnabled;
	}
	
	public void setIndoorEnabled(boolean enabled) {
		if (this.settings.indoorEnabled != enabled) {
			this.settings.indoorEnabled = enabled;
			StreetViewManager.getInstance().getOverlayManager().setIndoorEnabled(enabled);
			this.requestRedraw();
		}
	}
	
	public boolean isLabelsEnabled() {
		return this.settings.labelsEnabled;
	}

	public boolean isRoadsEnabled() {
		return this.settings.roadsEnabled;
	}
	
	public boolean isTouchEnabled() {
		return this.settings.touchEnabled;
	}

	public boolean isScrollEnabled() {
		return this.settings.scrollEnabled;
	}
	
	public boolean isIndoorEnabled() {
		return this.settings.indoorEnabled;
	}

	// The panorama's settings under the names of its public interface.

	private boolean indoorLinkPoiEnabled = true;

	public boolean isIndoorGuidanceEnabled() {
		return isIndoorEnabled();
	}

	public void setIndoorGuidanceEnabled(boolean enabled) {
		setIndoorEnabled(enabled);
	}

	/** Whether the points of interest linked to an indoor scene are offered. */
	public boolean isIndoorLinkPoiEnabled() {
		return indoorLinkPoiEnabled;
	}

	public void setIndoorLinkPoiEnabled(boolean enabled) {
		indoorLinkPoiEnabled = enabled;
	}

	public boolean isPanningGesturesEnabled() {
		return isScrollEnabled();
	}

	public void setPanningGesturesEnabled(boolean enabled) {
		setScrollEnabled(enabled);
	}

	public boolean isStreetNamesEnabled() {
		return isLabelsEnabled();
	}

	public void setStreetNamesEnabled(boolean enabled) {
		setLabelsEnabled(enabled);
	}

	/** Moving along the street by its arrows. */
	public boolean isUserNavigationEnabled() {
		return isOverlayEnabled();
	}

	public void setUserNavigationEnabled(boolean enabled) {
		setOverlayEnabled(enabled);
	}

	/** Zooming by tapping the view. */
	public boolean isZoomGesturesEnabled() {
		return isTouchEnabled();
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		setTouchEnabled(enabled);
	}

	public void setZoomLevel(float zoom) {
		setZoom(zoom);
	}

	/**
	 * Queued tasks run first so that camera and zoom changes show in this frame. The lock also
	 * blocks new tasks until the list is cleared.
	 */
	public void onDrawFrame(GL10 gl) {
		SdkLog.log("onDrawFrame .... " );
		synchronized (this.glTasks) {
			for (int i=0; i<this.glTasks.size(); i++) {
				this.glTasks.get(i).draw(gl);
			}
			this.glTasks.clear();
		}

		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		clearBackground(gl);
		
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		applyViewTransform(gl);

		// The screenshot is read after the scene but before the overlay or foothold model is
		// drawn.
		if (screenshotCallback != null) {
			screenshotCallback.onBitmapReady(readScreenBitmap(gl));
			screenshotCallback = null;
		}
		
		// During a foothold move the tip model replaces the overlay.
		if (isFootholdSet()) {
			footholdRenderer.draw(gl);
		} else {
			StreetViewManager.getInstance().drawOverlay(gl);
		}
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glDisable(GL10.GL_CULL_FACE);

		// Event 6 closes each frame; onEvent answers it with updateAnimations.
		EventDispatcher.getInstance().dispatchEvent(6);
	}

	@Override
	public void onEvent(int event, Object data) {
		
		switch(event) {
		case 4:
		    // Messages 2 and 17 are posted on every event 4; the ready flag is set only while a
		    // move is in progress.
		    StreetViewLayout.postMessage(2);
		    StreetViewLayout.postMessage(17);
		    synchronized (this.animLock) {
		      if (this.isFootholdSet()) {
		        this.footholdReady = true;
		        DebugLog.logInfo("isFootholdReady:" + this.footholdReady);
		        if (this.animationFinished) {
		          DebugLog.logInfo("EVENT_SHOW_FOOTHOLD， 处理动画结束");
		          this.finishMoveAnimation();
		        }
		      }
		    }
		    break;
		case 6:
		    this.updateAnimations();
		    return;
		case 8:
		    this.applyZoomStep();
		    return;
		case 13:
		    DebugLog.logWarning("EVENT_LOAD_FOOTHOLD!!!!");
		    // data must be an Object[] holding a Foothold and then a TextureCache. Preloading
		    // needs the GL context, so it runs in the next frame.
		    Object[] args = (Object[])data;
		    final Foothold foothold = (Foothold)args[0];
		    final TextureCache textureCache = (TextureCache)args[1];
		    this.enqueueTask(new GlTask() {
		      public void draw(GL10 gl) {
		        foothold.preload(gl, textureCache);
		      }
		    });
		    break;
		case 1:
		    // data is a float[] whose first two values are the target. The current pitch and zoom
		    // level start the tip animation, and footholdSet then blocks touches and swaps the
		    // overlay for the model.
		    float[] target = (float[])data;
		    float targetX = target[0];
		    float targetY = target[1];
		    float zoomLevel = StreetViewManager.getInstance().getZoomLevel();
		    float pitch = StreetViewCameraController.getInstance().getPitch();
		    this.footholdRenderer.startAnimation(targetX, targetY, pitch, zoomLevel);
		    this.markFootholdSet();
		    break;
		case 2:
		    DebugLog.logInfo("handle EVENT_MOVE_ANIMATION_END");
		    synchronized (this.animLock) {
		      this.animationFinished = true;
		      // If the foothold is not ready yet, message 1 is posted, and a later event 4
		      // finishes the move.
		      if (this.footholdReady) {
		        DebugLog.logInfo("EVENT_MOVE_ANIMATION_END， 处理动画结束");
		        this.finishMoveAnimation();
		      } else if (this.animationFinished && !this.footholdReady) {
		        DebugLog.logInfo("isAnimationFinished && !isFootholdReady 发送show progressBar event");
		        StreetViewLayout.postMessage(1);
		      }
		    }
		    return;
		default:
		    return;
		}
		  this.requestRedraw();
	}
}
