/*
 * Keeps the drawing state of one view that renders on a shared GL thread, and coordinates that
 * thread with the view's callers through the single lock object of `GLThread.INSTANCE`. The
 * surface callbacks and the `pause`, `resume` and render-request methods set request flags under
 * that lock, call `notifyAll`, and most then wait until the GL thread has acted on them. The GL
 * thread calls `handleFlags`, which turns those requests into EGL teardown or scheduled work; it
 * must hold the lock, because it calls `notifyAll` without synchronizing. `performDraw` then
 * creates the surface or context on demand through `EGLState.checkSurface`, reports size changes,
 * draws through the view's root and swaps buffers. The view is held weakly, so callbacks into it
 * are skipped once it has been collected.
 */
package com.tencent.xcast;

import android.annotation.TargetApi;
import android.view.TextureView;
import android.view.View;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;

import kotlin._Assertions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;

@Keep
public final class GLStateHolder {
  public static final String TAG = "GLStateHolder";

  public static final Companion Companion = new Companion(null);

  /**
   * When true in a debug build, `requestRenderNextFrame` logs a file and line taken from the call
   * stack; it is read and written only through `Companion`.
   */
  private static boolean DEBUG_INVALIDATE = false;

  /**
   * Fixed at construction; when the surface is lost, a texture view also has its context
   * destroyed, while other views keep the context.
   */
  private final boolean isTextureView;

  /**
   * Set by `checkSurface` after it tries to create the EGL surface, whether or not that worked;
   * `surfaceCreated` waits on it.
   */
  private volatile boolean finishedCreatingEglSurface;

  private volatile boolean hasSurface;

  /**
   * The pause state the GL thread has applied in `handleFlags`; `pause` and `resume` write
   * `requestPaused` and wait for this value to follow it.
   */
  private volatile boolean paused;

  private volatile boolean requestPaused;

  /**
   * Cleared by `handleFlags` once a draw is scheduled; `readyToDraw` requires it, so with no
   * request nothing is drawn.
   */
  private volatile boolean requestRender;

  /**
   * Set by `handleFlags` when the draw stage reports a frame that was drawn with notification
   * wanted; the waiting callers loop until it is true.
   */
  private volatile boolean renderComplete;

  /**
   * Stops `requestRenderNextFrame` from posting more than once before `performDraw` clears it.
   */
  private volatile boolean renderRequested;

  /**
   * Set when surface creation or a buffer swap fails; it blocks `readyToDraw` until the surface is
   * lost and `handleFlags` resets it.
   */
  private volatile boolean surfaceIsBad;

  /**
   * Becomes true after `handleFlags` has released the EGL surface of a lost surface, which
   * unblocks `surfaceDestroyed`; it is cleared when a surface arrives again.
   */
  private volatile boolean waitingForSurface;

  private volatile boolean wantRenderNotification;

  private int width;

  private int height;

  /**
   * Starts true so that the first scheduled draw passes the size to the EGL state and
   * `onSizeChanged` fires.
   */
  private boolean sizeChanged;

  private final WeakReference<ViewCallback> _viewWeakRef;

  private EGLState _eglState;

  private final DrawStage _drawStage;

  /**
   * Passes a decision from `handleFlags` to `performDraw`: true only after `handleFlags` returned
   * false, and cleared by both.
   */
  private boolean _performDraw;

  /**
   * True from `surfaceCreated` until the end of `surfaceDestroyed`; `pause`, `resume`,
   * `requestRenderAndWait` and `surfaceDestroyed` do nothing while it is false.
   */
  private boolean _isInHolder;

  /**
   * Sets the render request under the shared lock and wakes every waiter, which includes the GL
   * thread blocked in its loop.
   */
  private Runnable requestRenderOnAnimation = new Runnable() {
    @Override
    public final void run() {
      synchronized (GLThread.INSTANCE.getLock()) {
        GLStateHolder.this.requestRender = true;
        GLThread.INSTANCE.getLock().notifyAll();
      }
    }
  };

  /**
   * Only the view type is read here; the callback is kept weakly so the holder does not keep the
   * view alive.
   */
  public GLStateHolder(ViewCallback view) {
    super();
    View callbackView = view.getView();
    this.isTextureView = callbackView instanceof TextureView;
    this.sizeChanged = true;
    this._drawStage = new DrawStage();
    this._eglState = new EGLState();
    this._viewWeakRef = new WeakReference<ViewCallback>(view);
  }

  /**
   * Used by the waiting callers to stop waiting when no frame can be produced, for example before
   * a context exists.
   */
  private final boolean ableToDraw() {
    return this._eglState.hasContext() && this._eglState.hasSurface() && this.readyToDraw();
  }

  /**
   * Lets the view's root release its GL resources while the context is still usable; with no
   * context there is nothing to release, so it only logs.
   */
  private final void notifyContextDestroy() {
    if (!this._eglState.hasContext()) {
      Log.INSTANCE.e("GLStateHolder", this.hashCode() + ".destroy.invalid.context");
      return;
    }

    // a temporary surface is needed to make the context current when none exists
    boolean tempSurface = false;
    // If the context is not current, it is made current on the existing surface, or, when there is
    // no surface, on one created with a null window.
    if (!this._eglState.isCurrentContext()) {
      tempSurface = !this._eglState.hasSurface();
      if (tempSurface) {
        this._eglState.createSurface(null);
      } else {
        this._eglState.makeCurrent();
      }
    }

    ViewCallback viewCb = this._viewWeakRef.get();
    if (viewCb != null) {
      GLRootImpl rootImpl = viewCb.getRootImpl();
      if (rootImpl != null) {
        rootImpl.onContextDestroy();
      }

    }
    // Removing the surface made here leaves the surface state as it was before the call.
    if (tempSurface) {
      this._eglState.destroySurface();
    }
  }

  /**
   * All six conditions must hold; for example, a surface reported at width 0 and height 600 never
   * draws until `surfaceChanged` gives a positive width.
   */
  private final boolean readyToDraw() {
    return !this.paused && this.hasSurface && !this.surfaceIsBad && this.width > 0 && this.height > 0 && this.requestRender;
  }

  /**
   * Applies every pending request in a fixed order: pause, lost context, surface loss or regain,
   * render notification, then scheduling. It returns false when a draw has been scheduled for
   * `performDraw`, and true when nothing can be drawn yet.
   */
  public final boolean handleFlags() {
    this._performDraw = false;
    boolean paused = false;
    // `paused` holds true only on the call where a pause is newly applied, so the teardown below
    // runs once per pause and not on every pass.
    if (this.paused != this.requestPaused) {
      paused = this.requestPaused;
      this.paused = this.requestPaused;
      GLThread.INSTANCE.getLock().notifyAll();
      if (GLThread.INSTANCE.getLOG_PAUSE_RESUME$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".paused." + this.paused + '.' + "tid." + Thread.currentThread().getId());
      }
    }

    // Set by `swapBuffers` after a lost context; the root is told first, then the surface and
    // context are released so `readyToDraw` can rebuild them.
    if (this._eglState.getLostEglContext()) {
      this.notifyContextDestroy();
      this.stopEglSurfaceLocked();
      this.stopEglContextLocked();
      GLThread.INSTANCE.getLock().notifyAll();
    }

    if (paused) {
      if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".release.EGL.surface.paused." + "tid." + Thread.currentThread().getId());
      }

      ViewCallback viewCb = this._viewWeakRef.get();
      // Without a live view the root cannot be told, so only the surface is released and the
      // context is kept.
      boolean contextAlive = this._eglState.hasContext() && viewCb != null;

      if (contextAlive) {
        this.notifyContextDestroy();
      }

      this.stopEglSurfaceLocked();
      if (contextAlive) {
        this.stopEglContextLocked();
        GLThread.INSTANCE.getLock().notifyAll();
        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
          Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".releasing.EGL.context.paused." + "tid." + Thread.currentThread().getId());
        }
      }
    }

    // First pass after `surfaceDestroyed`: the EGL surface is dropped and `waitingForSurface` set,
    // which releases the thread blocked in `surfaceDestroyed`.
    if (!this.hasSurface && !this.waitingForSurface) {
      if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".surfaceView.surface.lost." + "tid." + Thread.currentThread().getId());
      }

      if (this.isTextureView) {
        this.notifyContextDestroy();
      }
      this.stopEglSurfaceLocked();
      this.waitingForSurface = true;
      // Clearing this here gives a new surface a fresh start after an earlier creation or swap
      // failure.
      this.surfaceIsBad = false;
      if (this.isTextureView) {
        this.stopEglContextLocked();
      }

      GLThread.INSTANCE.getLock().notifyAll();
    }

    // A new surface has arrived; clearing the wait flag lets `surfaceCreated` stop waiting unless
    // the surface creation is still pending.
    if (this.hasSurface && this.waitingForSurface) {
      if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".surfaceView.surface.acquired." + "tid." + Thread.currentThread().getId());
      }

      this.waitingForSurface = false;
      GLThread.INSTANCE.getLock().notifyAll();
    }
    // The previous draw finished a frame that a caller wanted to hear about, so `renderComplete`
    // is raised and the waiting callers wake.
    if (this._drawStage.getDoRenderNotification()) {
      if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".sending.render.notification." + "tid." + Thread.currentThread().getId());
      }

      this.wantRenderNotification = false;
      this._drawStage.setDoRenderNotification(false);
      this.renderComplete = true;
      GLThread.INSTANCE.getLock().notifyAll();
    }
    if (this.readyToDraw()) {
      if (!this._eglState.hasContext()) {
        // The new context is created against the shared offscreen context; failing to create it
        // throws instead of retrying.
        if (!this._eglState.createContext(EGLUtil.getOffscreenContext(), true)) {
          throw new IllegalArgumentException("GLStateHolder: egl.createContext.fail");
        }

        // Makes `checkSurface` call `onContextCreated` on the next draw, after the surface is
        // current.
        this._eglState.setCreateEglContext(true);
        GLThread.INSTANCE.getLock().notifyAll();
      }
      // Surface creation is only flagged here; `checkSurface` does it later in `performDraw` with
      // the view's current surface.
      if (this._eglState.hasContext() && !this._eglState.hasSurface()) {
          this._eglState.setCreateEglSurface(true);
          this._eglState.setSizeChanged(true);
          this._eglState.setW(this.width);
          this._eglState.setH(this.height);
      }

      if (this._eglState.hasSurface() || this._eglState.getCreateEglSurface()) {
        // For a resize to 1080 by 1920, those values go to the EGL state, `onSizeChanged` fires on
        // the next draw, and a render notification is requested for that frame.
        if (this.sizeChanged) {
          this._eglState.setSizeChanged(true);
          this._eglState.setW(this.width);
          this._eglState.setH(this.height);
          wantRenderNotification = true;
          if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".we.want.render.notification." + "tid." + Thread.currentThread().getId());
          }
          this._eglState.setCreateEglSurface(true);
          this.sizeChanged = false;
        }
        this.requestRender = false;
        GLThread.INSTANCE.getLock().notifyAll();
        if (this.wantRenderNotification) {
          this._drawStage.setWantRenderNotification(true);
        }
        this._performDraw = true;
        // A draw is scheduled, so the caller is told not to wait.
        return false;
      }
    }

    if (GLThread.INSTANCE.getLOG_THREADS$libxcast_release()) {
      Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".waiting.tid." + Thread.currentThread().getId()
          + ".finishedCreatingEglSurface." + this.finishedCreatingEglSurface
          + ".paused." + this.paused
          + ".hasSurface." + this.hasSurface
          + ".surfaceIsBad." + this.surfaceIsBad
          + ".waitingForSurface." + this.waitingForSurface
          + ".width." + this.width
          + ".height." + this.height
          + ".requestRender." + this.requestRender);
    }
    return true;
  }

  /**
   * Must follow a `handleFlags` call that returned false; otherwise `_performDraw` is false and
   * nothing happens.
   */
  public final void performDraw() {
    if (this._performDraw) {
      this.renderRequested = false;
      this._eglState.checkSurface();
      // `createEglSurface` is still set only when `checkSurface` failed to create the surface, so
      // the frame is skipped rather than drawn to nothing.
      if (!this._eglState.getCreateEglSurface()) {
        this._eglState.notifySizeChange();
        this._drawStage.draw();
        this._eglState.swapBuffers();
      }
      this._performDraw = false;
    }
  }

  /**
   * Blocks until the GL thread has applied the pause in `handleFlags`, or until that thread has
   * exited.
   */
  public final void pause() {
    if (!this._isInHolder) {
      return;
    }
    synchronized (GLThread.INSTANCE.getLock()) {
      if (GLThread.INSTANCE.getLOG_PAUSE_RESUME$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".pause.tid." + Thread.currentThread().getId());
      }
      this.requestPaused = true;
      GLThread.INSTANCE.getLock().notifyAll();
      while (!GLThread.INSTANCE.getExited() && !this.paused) {
          if (GLThread.INSTANCE.getLOG_PAUSE_RESUME$libxcast_release()) {
              Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".pause.waiting.paused");
          }
        try {
          GLThread.INSTANCE.getLock().wait();
        } catch (InterruptedException exception) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  /**
   * The root is told before the EGL state is released, so it can free its GL objects while the
   * context is still usable.
   */
  public final void releaseContext() {
    this.notifyContextDestroy();
    this._eglState.release();
  }

  /**
   * Called on the GL thread it returns at once, since waiting there would block the only thread
   * that can finish the frame.
   */
  public final void requestRenderAndWait() {
    synchronized (GLThread.INSTANCE.getLock()) {
      if (!this._isInHolder) {
        return;
      }
      if (GLThread.INSTANCE.isInGLThread()) {
        return;
      }

      this.wantRenderNotification = true;
      this.requestRender = true;
      this.renderComplete = false;
      GLThread.INSTANCE.getLock().notifyAll();

      // Waiting also ends when the view is paused or can no longer draw, so a caller is not left
      // blocked on a frame that will never come.
      while (!GLThread.INSTANCE.getExited() && !this.paused && !this.renderComplete && this.ableToDraw()) {
        try {
          GLThread.INSTANCE.getLock().wait();
        } catch (InterruptedException exception) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  /**
   * Several calls before the next draw post only one request; when posting on animation is not
   * supported, the request is set right away.
   */
  @TargetApi(value = 16)
  public final void requestRenderNextFrame() {
    if (DEBUG_INVALIDATE && Log.INSTANCE.isDebugBuild()) {
      StackTraceElement e = Thread.currentThread().getStackTrace()[4];
      Log.INSTANCE.d("GLStateHolder", this.hashCode() + ".invalidate." + e.getFileName() + ':' + e.getLineNumber());
    }
    if (this.renderRequested) {
      return;
    }
    this.renderRequested = true;
    if (RenderUtils.INSTANCE.getHAS_POST_ON_ANIMATION()) {
      ViewCallback viewCb = this._viewWeakRef.get();
      if (viewCb != null) {
        View view = viewCb.getView();
        if (view != null) {
          view.postOnAnimation(this.requestRenderOnAnimation);
        }
      }
    } else {
      this.requestRenderOnAnimation.run();
    }
  }

  /**
   * Asks for a frame together with the resume and waits until the GL thread has left the paused
   * state or has reported a completed render.
   */
  public final void resume() {
    if (!this._isInHolder) {
      return;
    }
    synchronized (GLThread.INSTANCE.getLock()) {
      if (GLThread.INSTANCE.getLOG_PAUSE_RESUME$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".resume.tid." + Thread.currentThread().getId());
      }

      this.requestPaused = false;
      this.requestRender = true;
      this.renderComplete = false;
      GLThread.INSTANCE.getLock().notifyAll();
      while (!GLThread.INSTANCE.getExited() && this.paused && !this.renderComplete) {
        if (GLThread.INSTANCE.getLOG_PAUSE_RESUME$libxcast_release()) {
            Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".resume.waiting.!paused");
        }
        try {
          GLThread.INSTANCE.getLock().wait();
        } catch (InterruptedException exception) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  /**
   * Like `stopEglSurfaceLocked`, it is called from `handleFlags`, where the shared lock is already
   * held.
   */
  public final void stopEglContextLocked() {
    this._eglState.destroyContext();
  }

  public final void stopEglSurfaceLocked() {
    this._eglState.destroySurface();
  }

  /**
   * Records the new size and asks for a frame; a caller that is not on the GL thread then waits
   * for that frame under the same conditions as `requestRenderAndWait`.
   */
  public final void surfaceChanged(int width, int height) {
    if (_Assertions.ENABLED) {
      boolean inHolder = this._isInHolder;
      if (!inHolder) {
        throw new AssertionError("Assertion failed");
      }
    }
    synchronized (GLThread.INSTANCE.getLock()) {
      this.width = width;
      this.height = height;
      this.sizeChanged = true;
      this.requestRender = true;
      this.renderComplete = false;
      // On the GL thread the new values are left for the next `handleFlags` pass, with no notify
      // and no wait.
      if (GLThread.INSTANCE.isInGLThread()) {
        return;
      }
      GLThread.INSTANCE.getLock().notifyAll();
        while (!GLThread.INSTANCE.getExited() && !this.paused && !this.renderComplete && this.ableToDraw()) {
            if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
                Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".surfaceChanged.waiting.for.render.complete.from.tid." + Thread.currentThread().getId());
            }
            try {
              GLThread.INSTANCE.getLock().wait();
            } catch (InterruptedException exception) {
              Thread.currentThread().interrupt();
            }
        }
        return;
    }
  }

  /**
   * Registers with the GL thread before taking the lock, then sets up a fresh surface state and
   * clears any pending pause.
   */
  public final void surfaceCreated(int width, int height) {
    GLThread.INSTANCE.addHolder(this);
    synchronized (GLThread.INSTANCE.getLock()) {
      if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
          Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".surfaceCreated.enter.tid." + Thread.currentThread().getId());
      }
      this._isInHolder = true;
      this.width = width;
      this.height = height;
      this.hasSurface = true;
      this.finishedCreatingEglSurface = false;
      this.requestPaused = false;
      this.requestRender = true;
      this.renderComplete = false;
      GLThread.INSTANCE.getLock().notifyAll();

      // Only a surface that was lost earlier makes this wait; it lasts until `checkSurface` has
      // tried to create the new EGL surface.
      while (this.waitingForSurface && !this.finishedCreatingEglSurface && !GLThread.INSTANCE.getExited()) {
          try {
            GLThread.INSTANCE.getLock().wait();
          } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
          }
      }
        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".surfaceCreated.leave.tid." + Thread.currentThread().getId());
        }
    }
  }

  /**
   * `_isInHolder` is checked again under the lock because another thread may have finished
   * destroying in the meantime.
   */
  public final void surfaceDestroyed() {
    if (!this._isInHolder) {
      return;
    }
    synchronized (GLThread.INSTANCE.getLock()) {
      if (!this._isInHolder) {
        return;
      }
      if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
          Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".surfaceDestroyed.enter.tid." + Thread.currentThread().getId());
      }
      this.hasSurface = false;
      GLThread.INSTANCE.getLock().notifyAll();

      // Returns only after the GL thread has dropped its EGL surface, so the window is not
      // released while EGL still uses it.
      while (!this.waitingForSurface && !GLThread.INSTANCE.getExited()) {
          try {
            GLThread.INSTANCE.getLock().wait();
          } catch (InterruptedException exception) {
              Thread.currentThread().interrupt();
          }
      }
      if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
          Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".surfaceDestroyed.leave.tid." + Thread.currentThread().getId());
      }
      this._isInHolder = false;
    }
    // Unregisters after the lock is released, matching `addHolder` in `surfaceCreated`, which is
    // also called outside the lock.
    GLThread.INSTANCE.removeHolder(this);
  }

  @Keep
  public static final class Companion {
    public final boolean getDEBUG_INVALIDATE$libxcast_release() {
      return GLStateHolder.DEBUG_INVALIDATE;
    }

    public final void setDEBUG_INVALIDATE$libxcast_release(boolean enabled) {
      GLStateHolder.DEBUG_INVALIDATE = enabled;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  @Keep
  final class DrawStage {
    private boolean doRenderNotification;

    private boolean wantRenderNotification;

    public final void draw() {
      if (GLThread.INSTANCE.getLOG_RENDERER_DRAW_FRAME$libxcast_release()) {
        Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".onDrawFrame.tid." + Thread.currentThread().getId());
      }
      ViewCallback viewCb = _viewWeakRef.get();
      if (viewCb != null) {
        GLRootImpl rootImpl = viewCb.getRootImpl();
        if (rootImpl != null) {
          rootImpl.onDrawFrame();
        }
      }
      if (this.wantRenderNotification) {
        this.doRenderNotification = true;
        this.wantRenderNotification = false;
      }
    }

    public final boolean getDoRenderNotification() {
      return this.doRenderNotification;
    }

    public final boolean getWantRenderNotification() {
      return this.wantRenderNotification;
    }

    public final void setDoRenderNotification(boolean doRenderNotification) {
      this.doRenderNotification = doRenderNotification;
    }

    public final void setWantRenderNotification(boolean wantRenderNotification) {
      this.wantRenderNotification = wantRenderNotification;
    }
  }

  @Keep
  final class EGLState extends EGLCore {
    private boolean createEglContext;

    private boolean createEglSurface;

    private boolean lostEglContext;

    private boolean sizeChanged;

    private int w;

    private int h;

    /**
     * On failure it raises `surfaceIsBad`, wakes the waiters and returns while `createEglSurface`
     * is still set, so `performDraw` skips the frame and `makeCurrent` is not reached.
     */
    public final void checkSurface() {
      if (this.createEglSurface) {
        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".egl.createSurface");
        }
        ViewCallback viewCb = _viewWeakRef.get();
        Object surface = viewCb != null ? viewCb.getSurface() : null;
        if (!_eglState.createSurface(surface)) {
          synchronized (GLThread.INSTANCE.getLock()) {
            finishedCreatingEglSurface = true;
            surfaceIsBad = true;
            GLThread.INSTANCE.getLock().notifyAll();
              return;
          }
        }
        synchronized (GLThread.INSTANCE.getLock()) {
          finishedCreatingEglSurface = true;
          GLThread.INSTANCE.getLock().notifyAll();
        }

        this.createEglSurface = false;
      }

      // The context is made current before `onContextCreated`, so the root can create GL objects
      // in it.
      this.makeCurrent();
      if (this.createEglContext) {
        if (GLThread.INSTANCE.getLOG_RENDERER$libxcast_release()) {
            Log.INSTANCE.w("GLStateHolder", this.hashCode() + ".onSurfaceCreated");
        }
        ViewCallback viewCb = _viewWeakRef.get();
        if (viewCb != null) {
          GLRootImpl rootImpl = viewCb.getRootImpl();
          if (rootImpl != null) {
            rootImpl.onContextCreated();
          }
        }
        this.createEglContext = false;
      }
    }

    /**
     * After a real destroy the lost state no longer applies, so `handleFlags` stops tearing down.
     */
    @Override
    public void destroyContext() {
      super.destroyContext();
      this.lostEglContext = false;
    }

    public final boolean getCreateEglContext() {
      return this.createEglContext;
    }

    public final boolean getCreateEglSurface() {
      return this.createEglSurface;
    }

    public final int getH() {
      return this.h;
    }

    public final boolean getLostEglContext() {
      return this.lostEglContext;
    }

    public final boolean getSizeChanged() {
      return this.sizeChanged;
    }

    public final int getW() {
      return this.w;
    }

    /**
     * Reports the stored size at most once per change, on the GL thread, just before the frame is
     * drawn.
     */
    public final void notifySizeChange() {
      if (this.sizeChanged) {
        if (GLThread.INSTANCE.getLOG_RENDERER$libxcast_release()) {
          Log.INSTANCE.w("GLStateHolder", this.hashCode() + ".onSurfaceChanged(" + this.w + ", " + this.h + ')');
        }

        ViewCallback viewCb = _viewWeakRef.get();
        if (viewCb != null) {
          GLRootImpl rootImpl = viewCb.getRootImpl();
          if (rootImpl != null) {
            rootImpl.onSizeChanged(this.w, this.h);
          }
        }
        this.sizeChanged = false;
      }
    }

    public final void setCreateEglContext(boolean createEglContext) {
      this.createEglContext = createEglContext;
    }

    public final void setCreateEglSurface(boolean createEglSurface) {
      this.createEglSurface = createEglSurface;
    }

    public final void setH(int h) {
      this.h = h;
    }

    public final void setLostEglContext(boolean lostEglContext) {
      this.lostEglContext = lostEglContext;
    }

    public final void setSizeChanged(boolean sizeChanged) {
      this.sizeChanged = sizeChanged;
    }

    public final void setW(int w) {
      this.w = w;
    }

    /**
     * Success changes nothing, a lost context is left for `handleFlags` to tear down, and any
     * other result marks the surface bad, which stops drawing until the surface is replaced.
     */
    @Override
    public int swapBuffers() {
      int result = super.swapBuffers();
      switch (result) {
        default:
          synchronized (GLThread.INSTANCE.getLock()) {
            surfaceIsBad = true;
            GLThread.INSTANCE.getLock().notifyAll();
          } break;

        case EGL10.EGL_SUCCESS:
          break;

        case javax.microedition.khronos.egl.EGL11.EGL_CONTEXT_LOST:
          if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i("GLStateHolder", this.hashCode() + ".egl.context.lost.tid." + Thread.currentThread().getId());
          }
          this.lostEglContext = true;
          break;
      }

      return result;
    }

    public EGLState() {
      super();
    }
  }

  @Keep
  public interface ViewCallback {
    Object getSurface();

    View getView();

    GLRootImpl getRootImpl();
  }
}
