/*
 * A FrameLayout that stacks a street-view GL surface under overlay widgets: a spinner, a logo, an
 * authorization-failure image, indoor entrance and link labels, a scene thumbnail gallery and a
 * scene name label. Any code can call the static postMessage with an integer code, and a Handler
 * built in the constructor turns those codes into widget updates. Events from EventDispatcher
 * arrive in onEvent and either request a repaint or queue a network retry. Two daemon timers drain
 * those queues: one calls requestRender, the other calls netRetry every ten seconds. onLayout
 * starts everything through onResume, onPause stops it, and detaching from the window runs onPause
 * and then onDestory, which releases the singletons and nulls the static handler and context.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tencentmap.streetviewsdk.data.EntranceInfo;
import com.tencent.tencentmap.streetviewsdk.data.LinkStreetPoi;
import com.tencent.tencentmap.streetviewsdk.data.Scene;
import com.tencent.tencentmap.streetviewsdk.overlay.OverlayManager;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Touches reach the renderer through onTouch, and loader events arrive through
 * EventDispatcher.Listener.
 */
public class StreetViewLayout extends FrameLayout implements View.OnTouchListener, EventDispatcher.Listener {
    private static final int FPS = 60;
    /**
     * Caps how many network or parser errors are queued for retry before the observer is told of
     * the failure. The counter is reset by startStreet and by event 3.
     */
    private static final int netRetryMax = 5;
    /**
     * Retry timer period in milliseconds. The first check runs 100 ms after the timer is built,
     * then one runs every 10 s.
     */
    public static final long NET_RETRY_PERIOD = 10000;
    public static final String SHARED_PREFRENCES_NAME = "soso_street_sp";

    /**
     * Static, so the most recently constructed layout wins. It is nulled in onDestory, and
     * GalleryAdapter.getView returns null when it is null.
     */
    private static Context sContext;
    /**
     * Built in the constructor and nulled in onDestory. postMessage silently drops messages while
     * it is null.
     */
    private static Handler sHandler;

    /**
     * Only whether this queue is empty matters, not what it holds. Several repaint requests that
     * arrive within one timer tick collapse into a single requestRender. It is created by
     * buildRenderTimer, so it exists only after the first onResume.
     */
    private LinkedList<Message> mRenderMsgQueen;
    /**
     * Filled by onEvent on errors and drained by the retry timer. It is replaced each time
     * buildNetRetryTimer runs.
     */
    private LinkedList<Message> mNetRetryMsgQueen;

    private StreetGLSurfaceView mStreetView;
    private StreetViewRenderer mWorld;
    private Timer mRenderTimer;
    private Timer mNetRetryTimer;
    private View mProgressBar;
    private ImageView mSosoLogo;
    private ImageView authFail;
    private TextView mSceneNameTv;
    private FrameLayout mIndoorEntranceContainer;
    private ArrayList<View> mIndoorEntranceViews;
    private FrameLayout mIndoorLinkPoiContainer;
    private ArrayList<View> mIndoorLinkPoiViews;
    private AdapterScrollView mGallery;
    private GalleryAdapter mGalleryAdapter;
    /**
     * Read by handler codes 20 and 22 to decide whether the gallery or the logo is shown.
     */
    private boolean mGalleryEnabled = true;
    private boolean mScenceNameEnabled = true;
    private StreetLoadCallback mStreetViewObserver;

    /**
     * Counts queued retries across both network and parser errors together.
     */
    private int netRetryCount = 0;

    /**
     * initViews must run before init, because buildOurWorld attaches the renderer to mStreetView,
     * which initViews creates. SceneStore receives the application context, while the static field
     * keeps the view's own context.
     */
    public StreetViewLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        SceneStore.context = context.getApplicationContext();
        sContext = context;
        initViews(context);
        init();
    }

    /**
     * new Handler() binds to the looper of the thread running the constructor, normally the UI
     * thread, so every widget change below happens there even when postMessage is called from a
     * timer or loader thread.
     */
    private void buildHandler() {
        sHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    // repaint request, picked up by the render timer
                    case 4:
                        // Locked because the render timer thread reads and clears this queue.
                        synchronized (mRenderMsgQueen) {
                            mRenderMsgQueen.add(message);
                        }
                        break;
                    case 1:
                        DebugLog.logWarning("显示progressBar");
                        mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        DebugLog.logWarning("关闭progressBar MSG_PROGRESSBAR_CLOSE");
                        mProgressBar.setVisibility(View.GONE);
                        break;
                    // authorization failed
                    case 30:
                        authFail.setVisibility(View.VISIBLE);
                        break;
                    case 17:
                        if (mStreetViewObserver != null) {
                            mStreetViewObserver.onStreetLoaded();
                        }
                        break;
                    case 18:
                        setIndoorEntranceTitle((ArrayList<EntranceInfo>) message.obj);
                        break;
                    case 19:
                        setIndoorLinkPoi((ArrayList<LinkStreetPoi>) message.obj);
                        break;
                    // scene list loaded
                    case 20: {
                        // A null or empty list only clears the name text and leaves every
                        // visibility untouched. Otherwise the gallery and the logo are mutually
                        // exclusive: the gallery shows only when it is enabled and holds more than
                        // one item, and the logo shows in every other case.
                        SceneList sceneList = (SceneList) message.obj;
                        if (sceneList == null || sceneList.getSceneCount() < 1) {
                            mSceneNameTv.setText("");
                            break;
                        }

                        mGalleryAdapter.setScenes(sceneList);

                        mGallery.setVisibility(mGalleryEnabled && mGallery.hasMultipleItems() ? View.VISIBLE : View.INVISIBLE);
                        mSosoLogo.setVisibility(mGalleryEnabled && mGallery.hasMultipleItems() ? View.INVISIBLE : View.VISIBLE);

                        Scene scene = sceneList.getCurrentScene();
                        if (scene != null) {
                            mSceneNameTv.setVisibility(mScenceNameEnabled ? View.VISIBLE : View.INVISIBLE);
                            mSceneNameTv.setText(scene.name);
                        } else {
                            mSceneNameTv.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }

                    // clear the gallery
                    case 21:
                        // isShown is false when the gallery or any ancestor is hidden, so clearing
                        // is skipped if the gallery was never visible.
                        if (!mGallery.isShown()) {
                            break;
                        }

                        mGallery.setVisibility(View.GONE);
                        mGallery.removeExtraViews();
                        mSceneNameTv.setText("");
                        mSceneNameTv.setVisibility(View.GONE);
                        mSosoLogo.setVisibility(View.VISIBLE);
                        break;

                    // 0: refresh gallery visibility, 1: refresh scene name visibility
                    case 22: {
                        // The Integer comes from obtainMessage(22, 0) or obtainMessage(22, 1) in
                        // the two setters below.
                        Integer target = (Integer) message.obj;
                        if (target == null) {
                            break;
                        }

                        if (target == 0) {
                            mGallery.setVisibility(mGalleryEnabled && mGallery.hasMultipleItems() ? View.VISIBLE : View.INVISIBLE);
                            mSosoLogo.setVisibility(mGalleryEnabled && mGallery.hasMultipleItems() ? View.INVISIBLE : View.VISIBLE);
                        } else if (1 == target) {
                            // The name stays hidden even when enabled if the label has no text,
                            // for example after code 21 has cleared it.
                            mSceneNameTv.setVisibility(mScenceNameEnabled && !TextUtils.isEmpty(mSceneNameTv.getText()) ? View.VISIBLE : View.INVISIBLE);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Any earlier timer is cancelled first, so repeated onResume calls never leave two retry
     * timers running. Each tick that finds entries makes exactly one netRetry call, however many
     * entries there are. For example, three errors inside one 10 s window cause one retry but use
     * 3 of the 5 allowed.
     */
    private void buildNetRetryTimer() {
        if (mNetRetryTimer != null) {
            mNetRetryTimer.cancel();
        }
        mNetRetryMsgQueen = new LinkedList<>();
        mNetRetryTimer = new Timer(true);
        mNetRetryTimer.schedule(new TimerTask() {
            public void run() {
                synchronized (mNetRetryMsgQueen) {
                    if (!mNetRetryMsgQueen.isEmpty()) {
                        netRetry();
                        mNetRetryMsgQueen.clear();
                    }
                }

            }

        }, 100, NET_RETRY_PERIOD);

    }

    /*
     * 创建 renderer 实例
     */
    private void buildOurWorld() {
        // RENDERMODE_WHEN_DIRTY draws a frame only on requestRender, which is why the render timer
        // exists. setRenderer must come before setRenderMode, because GLSurfaceView creates its
        // render thread in setRenderer.
        mWorld = new StreetViewRenderer();
        mStreetView.setRenderer(mWorld);
        mStreetView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mStreetView.setOnKeyListener(mWorld);
    }

    private void buildRenderTimer() {
        if (mRenderTimer != null) {
            mRenderTimer.cancel();
        }
        mRenderMsgQueen = new LinkedList<Message>();
        mRenderTimer = new Timer(true);
        // The period is 1000 / 60 = 16 ms by integer division, starting after 500 ms. This caps
        // repaints at about 62 per second, whatever the rate of incoming requests.
        mRenderTimer.schedule(new TimerTask() {
            public void run() {
                synchronized (mRenderMsgQueen) {
                    if (!mRenderMsgQueen.isEmpty()) {
                        mStreetView.requestRender();
                        mRenderMsgQueen.clear();
                    }
                }

            }

        }, 500L, 1000L / FPS);

    }

    private void checkNet() {

        // Following is enabled only when the reported network type is exactly 5. Every other
        // value, including 3, disables it.
        int netStatus = NetworkUtil2.getNetworkType(getContext());
        boolean netWifi = (netStatus != 3) && (netStatus == 5);
        StreetViewManager.getInstance().setFollowEnabled(netWifi);

    }

    /**
     * Builds a horizontal pill of icon, name and arrow on a nine-patch background, with a 2 dp
     * icon margin and 5 dp text margins. The method adds the pill to mIndoorEntranceContainer
     * itself and also returns it, so the caller can keep it for the dispatched event.
     */
    private View createEntranceView(final EntranceInfo info) {

        LinearLayout linearLayout = new LinearLayout(sContext);

        FrameLayout.LayoutParams linerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linerLp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        linerLp.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        linerLp.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        Bitmap bitmap = AssetBitmapLoader.getInstance().loadBitmap(
                "street_poi_tips_bg.9.png");
        linearLayout.setBackgroundDrawable(ByteUtils.toDrawable(bitmap));


        ImageView logo = new ImageView(sContext);
        bitmap = AssetBitmapLoader.getInstance().loadBitmap("ic_streetscape.png");
        logo.setImageBitmap(bitmap);

        LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        logoLp.gravity = Gravity.CENTER_VERTICAL;
        logoLp.leftMargin = (int) ByteUtils.dpToPx(sContext, 2);

        TextView textView = new TextView(sContext);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER_VERTICAL;
        textLp.leftMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textLp.rightMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textLp.topMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textLp.bottomMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textView.setText(info.name);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10);

        ImageView arrow = new ImageView(sContext);
        bitmap = AssetBitmapLoader.getInstance().loadBitmap("street_poi_tips_arrow.png");
        arrow.setImageBitmap(bitmap);

        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowLp.gravity = Gravity.CENTER_VERTICAL;

        linearLayout.addView(logo, logoLp);
        linearLayout.addView(textView, textLp);
        linearLayout.addView(arrow, arrowLp);
        mIndoorEntranceContainer.addView(linearLayout, linerLp);

        return linearLayout;
    }

    /**
     * Builds a vertical column with the same icon, name and arrow pill, 8 dp bottom margin, and a
     * downward arrow image under it. The column is added to mIndoorLinkPoiContainer and returned.
     */
    private View createIndoorLinkView(final LinkStreetPoi linkStreetPoi) {

        LinearLayout container = new LinearLayout(sContext);

        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        containerLp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        containerLp.gravity = Gravity.CENTER_HORIZONTAL;
        container.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout = new LinearLayout(sContext);

        FrameLayout.LayoutParams linerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linerLp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        linerLp.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        linerLp.gravity = Gravity.CENTER_VERTICAL;

        linerLp.bottomMargin = (int) ByteUtils.dpToPx(sContext, 8);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        Bitmap bitmap = AssetBitmapLoader.getInstance().loadBitmap(
                "street_poi_tips_bg.9.png");
        linearLayout.setBackgroundDrawable(ByteUtils.toDrawable(bitmap));

        ImageView logo = new ImageView(sContext);
        bitmap = AssetBitmapLoader.getInstance().loadBitmap("ic_streetscape.png");
        logo.setImageBitmap(bitmap);

        LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        logoLp.gravity = Gravity.CENTER_VERTICAL;
        logoLp.leftMargin = (int) ByteUtils.dpToPx(sContext, 2);

        TextView textView = new TextView(sContext);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER_VERTICAL;
        textLp.leftMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textLp.rightMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textLp.topMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textLp.bottomMargin = (int) ByteUtils.dpToPx(sContext, 5);
        textView.setText(linkStreetPoi.name);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10);

        ImageView arrow = new ImageView(sContext);
        bitmap = AssetBitmapLoader.getInstance().loadBitmap("street_poi_tips_arrow.png");
        arrow.setImageBitmap(bitmap);

        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowLp.gravity = Gravity.CENTER_VERTICAL;

        linearLayout.addView(logo, logoLp);
        linearLayout.addView(textView, textLp);
        linearLayout.addView(arrow, arrowLp);

        container.addView(linearLayout, linerLp);
        ImageView img = new ImageView(sContext);
        bitmap = AssetBitmapLoader.getInstance().loadBitmap("ic_arrow.png");
        img.setImageBitmap(bitmap);
        container.addView(img);

        mIndoorLinkPoiContainer.addView(container);

        return container;

    }

    /**
     * Delegates to StreetViewManager, which holds the last svid stored by saveLastSvid.
     */
    public static String getLastSvid() {
        return StreetViewManager.getInstance().getSavedSvid();
    }

    public static Context getViewContext() {
        return sContext;
    }

    /**
     * Passes the screen density to the camera controller, for example 2.0 on an xhdpi device, so
     * touch distances can be scaled. The renderer is built before the handler, and the
     * authorization check runs last, once both exist.
     */
    private void init() {
        StreetViewManager.getInstance().init(sContext);
        float pixelDensity = getResources().getDisplayMetrics().density;
        StreetViewCameraController.getInstance().setPixelScale(pixelDensity);

        buildOurWorld();
        buildHandler();
        StatCache.getInstance().init();
        ApiKeyAuth.getInstance().checkAuthorization();
    }

    /**
     * FrameLayout draws children in the order they are added, so the GL surface is at the bottom
     * and every later view draws over it. The spinner and the auth image are centred, the logo and
     * the 62 dp gallery (raised 12 dp) sit bottom-left, and the scene name sits 6 dp in from the
     * top-left.
     */
    private void initLayoutPar() {
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;

        addView(mStreetView, lp);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        addView(mProgressBar, lp);
        addView(authFail, lp);

        LayoutParams eulerLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT);
        eulerLp.width = LayoutParams.WRAP_CONTENT;
        eulerLp.height = LayoutParams.WRAP_CONTENT;
        eulerLp.gravity = Gravity.BOTTOM | Gravity.LEFT;

        addView(mSosoLogo, eulerLp);

        lp = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        addView(mIndoorEntranceContainer, lp);

        lp = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        addView(mIndoorLinkPoiContainer, lp);

        // 62 dp matches the selected thumbnail size in bindItemView, so a selected item fits the
        // gallery height.
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) ByteUtils.dpToPx(sContext, 62), Gravity.LEFT | Gravity.BOTTOM);
        lp.height = (int) ByteUtils.dpToPx(sContext, 62);
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.bottomMargin = (int) ByteUtils.dpToPx(sContext, 12);

        mGallery.setHorizontalScrollBarEnabled(false);
        mGallery.setPadding((int) ByteUtils.dpToPx(sContext, 6), 0, (int) ByteUtils.dpToPx(sContext, 6), 0);
        addView(mGallery, lp);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = (int) ByteUtils.dpToPx(sContext, 6);
        lp.topMargin = (int) ByteUtils.dpToPx(sContext, 6);
        addView(mSceneNameTv, lp);
    }

    /**
     * Every overlay starts INVISIBLE except the logo, and the handler reveals the others as their
     * data arrives. initLayoutPar runs last because it adds the views created here.
     */
    private void initViews(Context context) {
        mStreetView = new StreetGLSurfaceView(context);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.INVISIBLE);
        mSosoLogo = new ImageView(context);
        if (ByteUtils.isHighDensity()) {
            mSosoLogo.setImageBitmap(AssetBitmapLoader.getInstance()
                    .loadBitmap("street_logo_hdpi.png"));
        } else {
            mSosoLogo.setImageBitmap(AssetBitmapLoader.getInstance().loadBitmap("street_logo.png"));
        }
        authFail = new ImageView(context);
        // A generated 500×300 bitmap, shown by handler code 30.
        authFail.setImageBitmap(TextureUtils.createErrorBitmap(500, 300));
        authFail.setVisibility(INVISIBLE);

        mIndoorEntranceContainer = new FrameLayout(context);
        mIndoorEntranceContainer.setVisibility(INVISIBLE);
        mIndoorEntranceViews = new ArrayList<View>();

        mIndoorLinkPoiContainer = new FrameLayout(context);
        mIndoorLinkPoiContainer.setVisibility(INVISIBLE);
        mIndoorLinkPoiViews = new ArrayList<View>();

        mGallery = new AdapterScrollView(context);
        mGallery.setVisibility(INVISIBLE);
        mGalleryAdapter = new GalleryAdapter(context);
        mGallery.setAdapter(mGalleryAdapter);

        mSceneNameTv = new TextView(context);
        mSceneNameTv.setVisibility(INVISIBLE);
        mSceneNameTv.setBackgroundColor(0x88000000);
        mSceneNameTv.setTextColor(Color.WHITE);
        mSceneNameTv.setTextSize(8);
        int padding = (int) ByteUtils.dpToPx(context, 2);
        mSceneNameTv.setPadding(padding, padding, padding, padding);
        mSceneNameTv.setGravity(Gravity.CENTER);

        initLayoutPar();
    }

    /**
     * The spinner's visibility doubles as a busy flag. onTouch and gallery clicks are ignored
     * while it is shown.
     */
    private boolean isLoading() {
        boolean loading = false;
        if (mProgressBar != null && mProgressBar.isShown()) {
            loading = true;
        }
        return loading;
    }

    /**
     * The spinner is shown only if the manager reports that a jump to the quit svid began;
     * otherwise it is hidden.
     */
    private void moveToExitSvid() {
        boolean exiting = StreetViewManager.getInstance().jumpToQuitSvid();
        mProgressBar.setVisibility(exiting ? VISIBLE : GONE);
    }

    /**
     * Runs on the retry timer thread, so the spinner is shown by posting code 1 rather than
     * touching the view directly. It then reloads the last saved svid.
     */
    private void netRetry() {

        DebugLog.logWarning("重试网络连接");
        postMessage(1);
        String svid = getLastSvid();
        StreetViewManager.getInstance().switchTo(svid);
    }

    /**
     * Every overload funnels into postMessage(Message, long). Messages posted before construction
     * or after onDestory are dropped.
     */
    public static void postMessage(int message) {
        postMessage(message, 0L);
    }

    public static void postMessage(int message, long delay) {
        Message msg = new Message();
        msg.what = message;
        postMessage(msg, delay);
    }

    public static void postMessage(Message msg) {
        postMessage(msg, 0L);
    }

    public static void postMessage(Message msg, long delay) {
        if (sHandler == null) {
            return;
        }

        sHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * These four codes must match the cases in onEvent and the removals in removeEventListenr.
     */
    private void registerEventListener() {
        EventDispatcher.getInstance().addListener(10, this);
        EventDispatcher.getInstance().addListener(20, this);
        EventDispatcher.getInstance().addListener(9, this);
        EventDispatcher.getInstance().addListener(3, this);
    }

    private void removeEventListenr() {
        EventDispatcher.getInstance().removeListener(10, this);
        EventDispatcher.getInstance().removeListener(20, this);
        EventDispatcher.getInstance().removeListener(9, this);
        EventDispatcher.getInstance().removeListener(3, this);
    }

    /**
     * An empty svid is ignored, so the previously saved id stays and startStreet resumes it.
     */
    public static void saveLastSvid(String svid) {
        if (StringUtil3.isEmpty(svid)) {
            return;
        }
        StreetViewManager.getInstance().saveSvid(svid);
    }

    /**
     * Rebuilds the labels from scratch and shows at most three of them: five entries produce three
     * views, and an empty list produces none. The dispatch is posted to the container, so it runs
     * on a later pass of the UI queue, after the views have been added.
     */
    private void setIndoorEntranceTitle(final ArrayList<EntranceInfo> entranceInfos) {

        mIndoorEntranceContainer.removeAllViews();
        mIndoorEntranceViews.clear();
        for (int i = 0; i < Math.min(3, entranceInfos.size()); i++) {
            View view = createEntranceView(entranceInfos.get(i));
            mIndoorEntranceViews.add(view);
        }

        mIndoorEntranceContainer.post(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.getInstance().dispatchEvent(21, mIndoorEntranceViews);
            }
        });
    }

    /**
     * Unlike the entrances there is no cap: one view is built per link POI.
     */
    private void setIndoorLinkPoi(final ArrayList<LinkStreetPoi> linkStreetPoiList) {
        mIndoorLinkPoiContainer.removeAllViews();
        mIndoorLinkPoiViews.clear();
        for (int i = 0; i < linkStreetPoiList.size(); i++) {
            View view = createIndoorLinkView(linkStreetPoiList.get(i));
            mIndoorLinkPoiViews.add(view);
        }

        mIndoorLinkPoiContainer.post(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.getInstance().dispatchEvent(22, mIndoorLinkPoiViews);
            }
        });
    }

    public StreetViewRenderer getWorld() {
        return mWorld;
    }

    public boolean isScenceNameEnabled() {
        return mScenceNameEnabled;
    }

    public boolean isStreetGalleryEnabled() {
        return mGalleryEnabled;
    }

    /**
     * Stats are saved before StatCache is reset so they are not lost. clearListeners empties the
     * whole dispatcher, not just this layout's entries. Once the statics are nulled, postMessage
     * does nothing and getViewContext returns null.
     */
    public void onDestory() {

        StatCache.getInstance().save();

        if (mRenderMsgQueen != null) {
            mRenderMsgQueen.clear();
        }
        if (mNetRetryMsgQueen != null) {
            mNetRetryMsgQueen.clear();
        }

        EventDispatcher.getInstance().clearListeners();

        StreetViewCameraController.getInstance().reset();
        StreetViewManager.getInstance().release();
        StatCache.getInstance().reset();
        AssetBitmapLoader.getInstance().release();
        StreetViewManager2.getInstance().release();

        sHandler = null;
        sContext = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
        onDestory();
    }

    @Override
    public void onEvent(int event, Object arg) {
        switch (event) {
            // loading finished
            case 3: {
                if (mStreetViewObserver != null)
                    mStreetViewObserver.onLoadOverlay((OverlayManager) arg);
                netRetryCount = 0;
                break;
            }

            // network error
            case 9:
                DebugLog.logWarning("streetView onEvent netError");
                // With netRetryMax 5, errors 1 through 5 are queued for retry. The sixth hides the
                // spinner through code 2 and reports onNetException. The counter is shared with
                // parser errors, so three network errors plus two parser errors also use up the
                // budget.
                if (netRetryCount < netRetryMax) {
                    synchronized (mNetRetryMsgQueen) {
                        Message msg = new Message();
                        msg.obj = arg;
                        mNetRetryMsgQueen.add(msg);
                        netRetryCount++;
                    }

                } else {
                    postMessage(2);
                    if (mStreetViewObserver != null)
                        mStreetViewObserver.onNetException();
                }
                break;
            // parser error
            case 10:
                // Same retry budget as case 9, but exhaustion reports onParserException.
                if (netRetryCount < netRetryMax) {
                    synchronized (mNetRetryMsgQueen) {
                        Message msg = new Message();
                        msg.obj = arg;
                        mNetRetryMsgQueen.add(msg);
                        netRetryCount++;
                    }

                } else {
                    postMessage(2);
                    if (mStreetViewObserver != null)
                        mStreetViewObserver.onParserException();
                }
                break;
            // request a repaint
            case 20:
                // Repaints take three hops: event 20 posts code 4, the handler queues the message,
                // and the render timer calls requestRender on its next tick.
                postMessage(4);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            onResume();
            setOnTouchListener(this);
        }
    }

    /**
     * After this the GL thread is paused, the renderer's resources are released, no timer ticks
     * remain, and events 9 and 10 stop arriving, because the listeners are removed last.
     */
    public void onPause() {
        mStreetView.onPause();
        if (mWorld != null)
            mWorld.release();
        if (mRenderTimer != null) {
            mRenderTimer.cancel();
            mRenderTimer = null;
        }
        if (mNetRetryTimer != null) {
            mNetRetryTimer.cancel();
            mNetRetryTimer = null;
        }
        mProgressBar.setVisibility(View.GONE);

        removeEventListenr();
    }

    /**
     * Listeners are registered before the timers are built. The renderer resumes before the
     * surface, so it is ready when GL drawing restarts.
     */
    public void onResume() {
        registerEventListener();
        buildRenderTimer();
        buildNetRetryTimer();
        if (mWorld != null)
            mWorld.onResume();
        mStreetView.onResume();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if(isLoading()){
            return false;
        }

        return mWorld.onTouch(view, event);

    }

    /**
     * The flag is set here, but visibility is recomputed through code 22 with obj 1 on the
     * handler's thread. sHandler must exist, so this works only between construction and
     * onDestory.
     */
    public void setScenceNameEnabled(boolean enabled) {
        mScenceNameEnabled = enabled;
        Message msg = sHandler.obtainMessage(22, 1);
        sHandler.sendMessage(msg);
    }

    /**
     * Same as above with obj 0, which recomputes the gallery and logo visibility.
     */
    public void setStreetGalleryEnabled(boolean enable) {
        mGalleryEnabled = enable;
        Message msg = sHandler.obtainMessage(22, 0);
        sHandler.sendMessage(msg);
    }

    public void setStreetViewObserver(StreetLoadCallback streetViewObserver) {
        mStreetViewObserver = streetViewObserver;
    }

    /**
     * checkNet runs first, so following reflects the current network type. The retry budget is
     * reset before the load starts, so a new start gets five fresh retries.
     */
    public void startStreet() {
        checkNet();
        postMessage(1);
        String svid = getLastSvid();

        netRetryCount = 0;
        StreetViewManager.getInstance().startBySvid(svid);
    }

    /**
     * Saving first makes getLastSvid return this svid. An empty svid is not saved, so the previous
     * one loads instead.
     */
    public void startStreet(String svid) {
        saveLastSvid(svid);
        startStreet();
    }

    /**
     * Position 0 is an exit item, and positions 1 through n map to scene index position − 1.
     * Thumbnails come from StreetViewManager2.requestPhoto and are cached by svid.
     */
    class GalleryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private SceneList sceneList;
        /**
         * Weak references let thumbnails be garbage-collected. When that happens, getView finds
         * null and requests the image again.
         */
        private HashMap<String, WeakReference<Bitmap>> imageCache = new HashMap<>();

        public GalleryAdapter(Context context) {
        }

        /**
         * getView finds the image by id 33, so that id must stay in step with the findViewById
         * calls there.
         */
        private View createItemView() {
            LinearLayout item = new LinearLayout(sContext);
            item.setPadding((int) ByteUtils.dpToPx(sContext, 2), 0, (int) ByteUtils.dpToPx(sContext, 2), 0);

            ImageView imageView = new ImageView(sContext);
            Bitmap bitmap = AssetBitmapLoader.getInstance().loadBitmap("street_pic_normal.png");
            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            imageView.setId(33);
            LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageLp.gravity = Gravity.CENTER;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int padding = (int) ByteUtils.dpToPx(sContext, 1.5f);
            imageView.setPadding(padding, padding, padding, padding);
            item.addView(imageView, imageLp);
            return item;
        }

        /**
         * The selected item is 62 dp and uses the pressed background; the others are 52 dp and use
         * the normal background.
         */
        private ImageView bindItemView(View view, boolean select) {
            ImageView imageView = (ImageView) view;

            int size = 0;
            if (select) {
                size = (int) ByteUtils.dpToPx(sContext, 62);
            } else {
                size = (int) ByteUtils.dpToPx(sContext, 52);
            }
            LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(size, size);
            imageView.setLayoutParams(imageLp);
            AssetBitmapLoader loader = AssetBitmapLoader.getInstance();
            Bitmap bitmap = null;
            if (select) {
                bitmap = loader.loadBitmap("street_pic_press.png");
            } else {
                bitmap = loader.loadBitmap("street_pic_normal.png");
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            imageView.setBackgroundDrawable(bitmapDrawable);

            return imageView;
        }

        /**
         * The photo may arrive as bytes or as a stream. Each path decodes it and returns false
         * when decoding yields null. onException does nothing, so the item stays blank until it is
         * bound again. The adapter position, not the scene index, is passed on.
         */
        private void loadImage(Scene scene, final int position) {
            final String svid = scene.svid;
            StreetViewManager2.getInstance().requestPhoto(svid, new DataCallback() {
                @Override
                public boolean onData(byte[] datas) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
                    if (bitmap == null) {
                        return false;
                    }

                    onImageLoaded(svid, bitmap, position);
                    return true;
                }

                @Override
                public void onException(Exception e) {

                }

                @Override
                public boolean onInputStream(InputStream is) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap == null) {
                        return false;
                    }

                    onImageLoaded(svid, bitmap, position);
                    return true;
                }
            });
        }

        /**
         * The callback may run off the UI thread. Posting to the gallery keeps every write to
         * imageCache and every refresh on the UI thread, where getView reads the cache.
         */
        private void onImageLoaded(final String svid, final Bitmap bitmap, final int index) {
            mGallery.post(new Runnable() {
                @Override
                public void run() {
                    WeakReference reference = new WeakReference(bitmap);
                    imageCache.put(svid, reference);
                    mGallery.refreshItem(index);
                }
            });
        }

        /**
         * The list is replaced before refreshing so the gallery reads the new count. The handler
         * calls this only with a non-empty list, so getCurrentIndex is safe to call.
         */
        public void setScenes(SceneList sceneList) {
            this.sceneList = sceneList;
            mGallery.refreshViews();
            mGallery.selectItem(sceneList.getCurrentIndex());
        }

        @Override
        public int getCount() {
            // The extra item is the exit entry: 4 scenes give 5 items. With no list the count is
            // 0, so the gallery shows nothing.
            return sceneList == null ? 0 : sceneList.getSceneCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                // sContext is null after onDestory, so no new item can be built.
                if (sContext == null) {
                    return null;
                }
                itemView = createItemView();
            }

            if (position == 0) {
                // the first item leads back to the exit scene
                ImageView imageView = (ImageView) itemView.findViewById(33);
                imageView = bindItemView(imageView, false);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                Bitmap bitmap = AssetBitmapLoader.getInstance().loadBitmap("ic_exit.png");
                imageView.setImageBitmap(bitmap);
            } else {
                // For example, position 3 shows scene index 2.
                int index = position - 1;
                boolean select = sceneList.isCurrentIndex(index);
                ImageView imageView = (ImageView) itemView.findViewById(33);
                imageView = bindItemView(imageView, select);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // A recycled convertView may still hold another scene's thumbnail, so it is
                // cleared before the lookup.
                imageView.setImageBitmap(null);
                Scene scene = sceneList.getScene(index);
                WeakReference weakBitmap = imageCache.get(scene.svid);
                if (weakBitmap != null) {
                    Bitmap bitmap = (Bitmap) weakBitmap.get();
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        return itemView;
                    }
                }

                // Cache miss or collected bitmap: the item stays empty until onImageLoaded
                // refreshes this position.
                loadImage(scene, position);
            }

            return itemView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Clicks are ignored while a scene is loading, the same rule onTouch applies.
            if (mProgressBar.isShown()) {
                return;
            }

            if (position == 0) {
                moveToExitSvid();

            } else {
                int index = position - 1;
                Scene scene = sceneList.getScene(index);

                // The selection is updated before the load, and the spinner is set directly
                // because onItemClick runs on the UI thread.
                sceneList.setCurrentIndex(index);
                mGallery.selectItem(index);

                mProgressBar.setVisibility(VISIBLE);

                String svid = scene.svid;

                StreetViewManager.getInstance().startBySvid(svid);
            }
        }
    }

}
