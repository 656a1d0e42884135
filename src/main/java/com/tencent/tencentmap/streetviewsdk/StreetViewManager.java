/*
 * A single shared manager drives how panoramas are loaded and shown. startBySvidWithCallback saves
 * the svid. It then either reuses a cached Foothold or requests street info through
 * StreetViewManager2, parses it, and wraps it in a Foothold built from shared tile models.
 * showPanorama sends the Foothold out with event 13. When event 14 arrives carrying a Foothold,
 * applyPanorama runs on the handler: it makes that Foothold current and rebuilds the overlays, the
 * title and the camera. Scene lists are fetched per scenic id and posted to StreetViewLayout. init
 * must run first, because it creates the caches, renderers, overlay manager and handler and
 * registers for events.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.data.Scene;
import com.tencent.tencentmap.streetviewsdk.data.StreetInfo;
import com.tencent.tencentmap.streetviewsdk.overlay.ArrowOverlay;
import com.tencent.tencentmap.streetviewsdk.overlay.EntranceOverlay;
import com.tencent.tencentmap.streetviewsdk.overlay.LinkOverlay;
import com.tencent.tencentmap.streetviewsdk.overlay.OverlayManager;
import com.tencent.tencentmap.streetviewsdk.overlay.ParkOverlay;
import com.tencent.tencentmap.streetviewsdk.overlay.RoadOverlay;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;

public class StreetViewManager implements EventDispatcher.Listener {

  private static StreetViewManager instance;
  /**
   * Index 0 is the sample size for level-0 models and index 1 for level-1 models.
   */
  public static final int[] sampleSizes = new int[]{ 1000, 900 };
  //当前地点svid
  private String pendingSvid = null;
  /**
   * Set together by saveCameraState. updateCompass reapplies them once this svid is shown again,
   * and jumpToQuitSvid prefers the saved svid.
   */
  private float pendingHeading = 0;
  private float pendingPitch = 0;
  private Context context;
  private OverlayManager overlayManager;
  private TextureCache mainRenderer;
  private TextureCache overlayRenderer;
  /**
   * Keyed by projType * 10 + level. Every Foothold with the same key shares the same model object.
   */
  private HashMap<Integer, PanoramaDataSource> tileCache;
  private Foothold currentPanorama;
  /**
   * Ordered oldest first: findCachedPanorama moves a hit to the end and trimCache evicts index 0.
   * Every access locks on the list itself.
   */
  private ArrayList<Foothold> panoramaList;
  /**
   * One SceneList per scenic id.
   */
  private RoomInfo<String, SceneList> sceneCache;
  /**
   * When true, new Footholds also get a level-1 model, and notifyMapMode switches between levels.
   * It only affects Footholds created after it is set.
   */
  private boolean dualLevel;
  private Handler handler;
  StreetViewPanorama.OnStreetViewPanoramaChangeListener changeListener = null;

  public void setChangeListener(StreetViewPanorama.OnStreetViewPanoramaChangeListener listener) {
    this.changeListener = listener;
  }

  private StreetViewManager() {
  }

  public static StreetViewManager getInstance() {
    if (instance == null) {
      instance = new StreetViewManager();
    }
    return instance;
  }

  private PanoramaDataSource getTile(int projType, int level, int sampleSize,
      StreetInfo streetInfo) {
    // Example: projType 1 and level 0 give key 10. Once a key is cached, the sampleSize and
    // streetInfo of later calls are ignored, so the first panorama of a type fixes the model's
    // dimensions.
    int itemId = projType * 10 + level;
    if (!tileCache.containsKey(itemId)) {
      PanoramaDataSource tile = createTile(level, sampleSize, streetInfo);
      tileCache.put(itemId, tile);
      return tile;
    } else {
      return tileCache.get(itemId);
    }
  }

  /**
   * 同一type下的瓦片用同一模型
   */
  private PanoramaDataSource createTile(int level, int sampleSize, StreetInfo streetInfo) {
    // CUBE whenever mclevel0 is non-empty, otherwise SPHERE.
    ModelType type = getProjectionType(streetInfo);
    int cols = 0;
    int rows = 0;
    int lineRows = 0;
    String[] dataVersions = null;
    // Defaults: a sphere has 4 rows by 8 columns with lineRows 2; a cube has 2 rows by 12 columns
    // with lineRows 1.
    switch (type) {
      case SPHERE:
        dataVersions = new String[2];
        dataVersions[0] = streetInfo.mlevel0;
        dataVersions[1] = streetInfo.mlevel1;
        rows = 4;
        cols = 8;
        lineRows = 2;
        break;
      case CUBE:
        dataVersions = new String[2];
        dataVersions[0] = streetInfo.mclevel0;
        dataVersions[1] = streetInfo.mclevel1;
        rows = 2;
        cols = 12;
        lineRows = 1;
        break;
    }

    // Level 0 triples lineRows and level 1 doubles it, so a level-0 sphere gets 6 and a level-1
    // cube gets 2. Any other level keeps ver null and the defaults.
    String ver = null;
    //获取单个tile的行列数
    switch (level) {
      case 0:
        lineRows *= 3;
        ver = dataVersions[0];
        break;
      case 1:
        lineRows *= 2;
        ver = dataVersions[1];
        break;
    }

    if (!StringUtil3.isEmpty(ver)) {
      try {
        // The version string reads "rows*cols": for example, "6*16" sets cols to 16 and rows to 6.
        // cols is parsed first, so if rows fails to parse, the new cols value is kept.
        String track[] = ver.split("\\*");
        cols = Integer.parseInt(track[1]);
        rows = Integer.parseInt(track[0]);
      } catch (Exception e) {
        // a malformed value leaves the remaining defaults in place
      }
    }

    return ModelFactory.create(type, sampleSize, cols, rows, lineRows, lineRows);
  }

  public static ModelType getProjectionType(StreetInfo streetInfo) {
    return !StringUtil3.isEmpty(streetInfo.mclevel0) ? ModelType.CUBE : ModelType.SPHERE;
  }

  private void setSceneIndex(int levelIndex) {
    if (currentPanorama != null) {
      currentPanorama.setActiveLevel(levelIndex);
    }
  }

  private void showPanorama(Foothold foothold) {
    // Scene loading starts before event 13 sends out the Foothold together with the main texture
    // cache.
    loadScenesFor(foothold.getInfo());
    TextureCache renderer = mainRenderer;
    EventDispatcher.getInstance().dispatchEvent(13, new Object[]{ foothold, renderer });
  }

  private void loadScenes(String scenicId, final String svid) {
    // The list is created and stored on the first request, so later calls see its loading state.
    SceneList scenes = sceneCache.get(scenicId);
    if (scenes == null) {
      scenes = new SceneList();
      sceneCache.put(scenicId, scenes);
    }
    if (scenes.isLoaded()) {
      DebugLog.logWarning("loadScenes from mem");

      // If no scene has this svid, the index stays -1 and getCurrentScene returns null. Every
      // scene's svid must be non-null.
      int index = -1;
      for (int i = 0; i < scenes.getSceneCount(); i++) {
        Scene scene = scenes.getScene(i);
        if (scene.svid.equals(svid)) {
          index = i;
          break;
        }
      }
      if (index != scenes.getCurrentIndex()) {
        scenes.setCurrentIndex(index);
      }
      postScenes(scenes);
      return;
    }

    // A call made while a request is in flight posts nothing. When the request finishes, it posts
    // using the svid of the call that started it.
    if (scenes.isLoading()) {
      DebugLog.logWarning("loadScenes is loading");
      return;
    }

    //Mark as loading and start fetching
    final SceneList finalList = scenes;
    // The list is marked as loading before the request goes out, so any call in between takes the
    // loading branch.
    finalList.markLoading();
    DebugLog.logWarning("loadScenes from loading");

    StreetViewManager2.getInstance().requestScene(scenicId, new DataCallback() {
      public boolean onData(byte[] data) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        return onInputStream(inputStream);
      }

      public void onException(Exception e) {
        failScenes(scenicId, finalList);
      }

      public boolean onInputStream(InputStream inputStream) {
        try {
          ArrayList<Scene> scenes = StreetInfoParser.parseScenes(inputStream);
          if (scenes != null) {
            finalList.setScenes(scenes);
            // The list is now loaded, so this call takes the cached branch, finds the index and
            // posts the list.
            loadScenes(scenicId, svid);
          } else {
            failScenes(scenicId, finalList);
          }
          // Returns true even when the parser gave null; false is returned only for a
          // JSONException.
          return true;
        } catch (JSONException e) {
          e.printStackTrace();
          failScenes(scenicId, finalList);
          return false;
        }
      }
    });
  }

  private void failScenes(String scenicId, SceneList list) {
    // Replace the loading list so a later call starts a new request.
    if (sceneCache != null && sceneCache.get(scenicId) == list) {
      // The identity check leaves alone any list that release or a later request has already put
      // in this slot. The new list starts in state 0.
      sceneCache.put(scenicId, new SceneList());
    }
    // Posts message 21 with the scenic id as its object.
    postError(scenicId);
  }

  private void postScenes(SceneList scenes) {
    // Message 20 carries the SceneList itself.
    Message msg = new Message();
    msg.what = 20;
    msg.obj = scenes;
    StreetViewLayout.postMessage(msg);
  }

  private void updateEntranceOverlay(ArrayList<View> views) {
    if (currentPanorama == null) {
      return;
    }
    StreetInfo info = currentPanorama.getInfo();
    // Added on top of the overlays already present; nothing is cleared here.
    EntranceOverlay entranceOverlay = new EntranceOverlay(info.entranceList, views);
    overlayManager.addOverlay(entranceOverlay);
    entranceOverlay.populate();
  }

  private boolean isWithinAngle(double orientation, double heading) {
    // True unless the normalized difference is above 60, so a difference of exactly 60 still
    // counts as within.
    return !(GeoMath.normalizeAngle(orientation - heading) > 60);
  }

  public void moveToPoint(Point point) {
    // A panorama must be current; otherwise getCurrentStreetInfo returns null and this line throws
    // a NullPointerException.
    double orix = getCurrentStreetInfo().orix;
    double oriy = getCurrentStreetInfo().oriy;
    double angle = GeoMath.calculateHeading(orix, oriy, point.x, point.y);
    double curHeading = StreetViewCameraController.getInstance().getHeading();

    // If the point lies outside the heading range, only event 8 is sent and no navigation starts.
    if (!isWithinAngle(angle, curHeading)) {
      EventDispatcher.getInstance().dispatchEvent(8);
      return;
    } else {
      float distance = (float) GeoMath.distance(point.x, point.y, orix, oriy);
      // The second value is the angle relative to the heading: an angle of 30 with a heading of 10
      // gives 340.
      EventDispatcher.getInstance().dispatchEvent(1, new float[]{ distance, (float) (360.0 - (angle - curHeading)) });
    }
    startBySvid(point.svid);
  }

  public void startBySvid(String svid) {
    startBySvidWithCallback(svid, false);
  }

  public void startBySvidWithCallback(final String svid, boolean calledByUI) {
    // A null or blank svid is ignored before any side effect.
    if (svid == null || svid.trim().length() == 0) {
      return;
    }
    // switchTo passes true, so switches made through it on an uncached svid do not notify the
    // listener.
    if (!calledByUI) {
      if (changeListener != null) {
        changeListener.onStreetViewPanoramaChange(svid);
      }
    }
    DebugLog.logInfo("startStreetBySvid:" + svid);
    StatCache.getInstance().countOne("A_SV_E_S_F");
    // The svid is saved before loading succeeds, so getSavedSvid can return an svid that failed to
    // load.
    saveSvid(svid);
    EventDispatcher.getInstance().dispatchEvent(11);

    // A cache hit skips the network; the lookup has also moved this Foothold to the most recently
    // used end.
    Foothold foothold = findCachedPanorama(svid);
    if (foothold != null) {
      DebugLog.logInfo("getFoothold from cache");
      showPanorama(foothold);
      return;
    }
    StreetViewManager2.getInstance().requestStreetInfo(svid, new DataCallback() {
      public boolean onData(byte[] data) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        return onInputStream(inputStream);
      }

      public void onException(Exception e) {
        e.printStackTrace();
        // Only a StreetViewException sends event 9 with its URL; any other exception is just
        // printed.
        if (e instanceof StreetViewException) {
          DebugLog.logWarning("网络加载街景xml失败");
          StreetViewException streetViewException = (StreetViewException) e;
          EventDispatcher.getInstance().dispatchEvent(9, streetViewException.getUrl());
        }
      }

      public boolean onInputStream(InputStream inputStream) {
        //解析成功生成Foothold
        StreetInfo info = (StreetInfo) new StreetInfoParser().parse(inputStream);
        if (info == null) {
          DebugLog.logWarning("街景xml解析错误");
          EventDispatcher.getInstance().dispatchEvent(10);
          return false;
        }

        // Appended to panoramaList; nothing is evicted here, since trimCache does that.
        Foothold foothold = addPanorama(info);
        showPanorama(foothold);
        return true;
      }
    });
  }

  /**
   * deleteTextures on the main cache runs on every call, even when no panorama is current.
   */
  void drawScene(GL10 gl) {
    if (currentPanorama != null) {
      currentPanorama.draw(gl, mainRenderer);
    }

    if (mainRenderer != null) {
      mainRenderer.deleteTextures(gl);
    }
  }

  public void setFollowEnabled(boolean animated) {
    // The value ends up in dualLevel.
    dualLevel = animated;
  }

  boolean hitTestPoint(float lon, float lat) {
    if (overlayManager != null) {
      return overlayManager.dispatchTap(lon, lat);
    } else {
      return false;
    }
  }

  boolean onTouchEvent(MotionEvent event) {
    if (overlayManager != null) {
      return overlayManager.dispatchTouch(event);
    } else {
      return false;
    }
  }

  /**
   * Downloads are cancelled and events unregistered before the lists are emptied. The single
   * instance survives, so init has to run again to register for events.
   */
  public void release() {
    StreetViewManager2.getInstance().cancelDownloads();
    unregisterEvents();
    currentPanorama = null;
    pendingSvid = null;
    if (panoramaList != null) {
      // Each Foothold is released while the list lock is held, then the list is emptied.
      synchronized (panoramaList) {
        for (Foothold foothold : panoramaList) {
          foothold.release();
        }
        panoramaList.clear();
      }
    }
    if (overlayManager != null) {
      synchronized (overlayManager) {
        overlayManager.clear();
        currentPanorama = null;
      }
    }
    if (tileCache != null) {
      tileCache.clear();
    }

    if (sceneCache != null) {
      sceneCache.clear();
    }
  }

  void switchTo(String svid) {
    // A cache hit calls showPanorama directly, skipping the saved svid, the counter and event 11
    // that startBySvidWithCallback would produce.
    Foothold panorama = findCachedPanorama(svid);
    if (panorama != null) {
      showPanorama(panorama);
    } else {
      startBySvidWithCallback(svid, true);
    }
  }

  void drawOverlay(GL10 gl) {
    if (overlayManager != null && overlayRenderer != null) {
      overlayManager.draw(gl, overlayRenderer);
      overlayRenderer.deleteTextures(gl);
    }
  }

  public String getCurrentSvid() {
    // Returns an empty string rather than null when nothing is shown.
    if (currentPanorama == null) return "";
    StreetInfo info = currentPanorama.getInfo();
    if (info == null) return "";
    return info.svid;
  }

  public void saveSvid(String savedSvid) {
    SharedPreferences settings = getPrefs();
    SharedPreferences.Editor editor = settings.edit();
    editor.putString("svid", savedSvid);
    // commit writes synchronously.
    editor.commit();
  }

  void trimCache(GL10 gl) {
    synchronized (panoramaList) {
      // Evicts at most one Foothold per call, the least recently used, and always keeps the last
      // one.
      if (panoramaList.size() > 1) {
        Foothold foothold = panoramaList.remove(0);
        foothold.release();
      }
    }
  }

  public String getScenicName() {
    if (currentPanorama == null) return "";
    StreetInfo info = currentPanorama.getInfo();
    if (info == null) return "";
    String name = info.getDisplayName();
    // A name of "na", in any case, is treated as no name.
    if (name.equalsIgnoreCase("na")) return "";
    return name;
  }

  public void initRenderers(GL10 gl) {
    // Both texture caches come from init, which therefore has to run before this.
    mainRenderer.flush(gl);
    overlayRenderer.flush(gl);
  }

  public float getZoomLevel() {
    if (currentPanorama != null) {
      StreetInfo info = currentPanorama.getInfo();
      return info.getDefaultZoom();
    }
    // Falls back to 5 when no panorama is current.
    return 5;
  }

  private Foothold createPanorama(StreetInfo streetInfo) {
    // Level 0 is always present; level 1 is added only when dualLevel is set.
    int projType = streetInfo.proj_type;
    ArrayList<PanoramaDataSource> tiles = new ArrayList<PanoramaDataSource>();
    PanoramaDataSource level0Tile = getTile(projType, 0, sampleSizes[0], streetInfo);
    tiles.add(level0Tile);
    if (dualLevel) {
      PanoramaDataSource level1Tile = getTile(projType, 1, sampleSizes[1], streetInfo);
      tiles.add(level1Tile);
    }
    return new Foothold(streetInfo, tiles);
  }

  private Foothold findCachedPanorama(String svid) {
    Foothold cached = null;
    // The whole list is scanned, so if an svid appears twice, the later entry wins.
    synchronized (panoramaList) {
      for (Foothold foothold : panoramaList) {
        if (svid.equals(foothold.getInfo().svid)) {
          cached = foothold;
        }
      }
      // Moving the hit to the end means trimCache evicts it last.
      if (cached != null) {//if has cached , hit cache then set last
        panoramaList.remove(cached);
        panoramaList.add(cached);
      }
    }
    return cached;
  }

  public StreetInfo getCurrentStreetInfo() {
    if (currentPanorama != null) {
      return currentPanorama.getInfo();
    }
    return null;
  }

  private void applyPanorama(final Foothold foothold) {
    // Does nothing before init has created the list.
    if (panoramaList == null) {
      return;
    }
    synchronized (panoramaList) {
      // The current Foothold, the overlays and the title change under the list lock, and the
      // overlays also under the overlay manager's lock.
      currentPanorama = foothold;
      updateOverlays(currentPanorama.getInfo());
      updateTitle();
    }

    // The camera and event 4 are handled after the lock is released.
    updateCompass(foothold);
    EventDispatcher.getInstance().dispatchEvent(4);
  }

  public boolean jumpToQuitSvid() {
    String quitSvid = null;
    // An svid saved by saveCameraState takes priority over the current panorama's quit_svid; with
    // neither present, the method returns false.
    if (!StringUtil3.isEmpty(pendingSvid)) {
      quitSvid = pendingSvid;
    } else {
      StreetInfo streetInfo = getCurrentStreetInfo();
      if (streetInfo != null && !StringUtil3.isEmpty(getCurrentStreetInfo().quit_svid)) {
        quitSvid = getCurrentStreetInfo().quit_svid;
      }
    }
    if (quitSvid != null) {
      startBySvid(quitSvid);
      return true;
    } else {
      return false;
    }
  }

  private void loadScenesFor(final StreetInfo streetInfo) {
    // Scenic panoramas post 20 and request their scenes; others post 21 without an object.
    if (streetInfo.hasScenes()) {
      StreetViewLayout.postMessage(20);
      loadScenes(streetInfo.scenic_id, streetInfo.svid);
    } else {
      StreetViewLayout.postMessage(21);
    }
  }

  private void updateCompass(final Foothold foothold) {
    StreetInfo streetInfo = foothold.getInfo();
    // A scenic panorama with a best_dir uses its own heading and pitch. Otherwise the saved camera
    // is restored only when the svid matches, and the saved svid is then cleared so it applies
    // only once.
    if (!streetInfo.isPlainStreet() && streetInfo.best_dir != -1) {
      StreetViewCameraController.getInstance().setHeading(streetInfo.best_dir);
      StreetViewCameraController.getInstance().setPitch(streetInfo.best_pitch);
    } else if (!StringUtil3.isEmpty(pendingSvid) && streetInfo.svid.equals(pendingSvid)) {
      StreetViewCameraController.getInstance().setPitch(pendingPitch);
      StreetViewCameraController.getInstance().setHeading(pendingHeading);
      pendingSvid = null;
    }
  }

  private void updateOverlays(StreetInfo info) {
    synchronized (overlayManager) {
      // Clearing also removes the entrance, link and park overlays added through events 21 and 22.
      overlayManager.clear();
      overlayManager.addOverlay(new RoadOverlay(info));
      overlayManager.addOverlay(
          new ArrowOverlay(info.svid, info.forward_step, info.roadList, info.vpointList));
      // Event 3 carries the manager, and the POI messages are posted while the lock is still held.
      EventDispatcher.getInstance().dispatchEvent(3, overlayManager);
      postPoiMessages(info);
    }

  }

  private void postPoiMessages(StreetInfo streetInfo) {
    // Message 18 is sent only when entrances exist and message 19 only when link POIs exist.
    if (streetInfo.hasEntrances()) {
      Message message = new Message();
      message.what = 18;
      message.obj = streetInfo.entranceList;
      StreetViewLayout.postMessage(message);
    }
    if (streetInfo.hasLinkPois()) {
      Message message = new Message();
      message.what = 19;
      message.obj = streetInfo.linkPoiList;
      StreetViewLayout.postMessage(message);
    }
  }

  private void postError(String msg) {
    Message message = new Message();
    message.what = 21;
    message.obj = msg;
    StreetViewLayout.postMessage(message);
  }

  private void unregisterEvents() {
    EventDispatcher.getInstance().removeListener(11, this);
    EventDispatcher.getInstance().removeListener(14, this);
    EventDispatcher.getInstance().removeListener(21, this);
    EventDispatcher.getInstance().removeListener(22, this);
  }

  private void registerEvents() {
    EventDispatcher.getInstance().addListener(11, this);
    EventDispatcher.getInstance().addListener(14, this);
    EventDispatcher.getInstance().addListener(21, this);
    EventDispatcher.getInstance().addListener(22, this);
  }

  private Foothold addPanorama(StreetInfo info) {
    synchronized (panoramaList) {
      Foothold panorama = createPanorama(info);
      panoramaList.add(panorama);
      return panorama;
    }
  }

  private SharedPreferences getPrefs() {
    // A private preferences file; it holds only the "svid" key written by saveSvid.
    return context.getSharedPreferences("soso_street_sp", Context.MODE_PRIVATE);
  }

  public void init(Context context) {
    // Most other methods use these fields without null checks, so this has to run first.
    this.context = context;
    overlayManager = new OverlayManager();
    mainRenderer = new TextureCache(150);
    overlayRenderer = new TextureCache(150);
    tileCache = new HashMap<Integer, PanoramaDataSource>();
    panoramaList = new ArrayList<Foothold>();
    sceneCache = new RoomInfo<String, SceneList>(5);
    handler = new Handler();

    registerEvents();
  }

  public void saveCameraState() {
    // Captures the current svid, pitch and heading for updateCompass and jumpToQuitSvid.
    pendingSvid = getCurrentSvid();
    pendingPitch = StreetViewCameraController.getInstance().getPitch();
    pendingHeading = StreetViewCameraController.getInstance().getHeading();
  }

  @Override
  public void onEvent(int action, Object param) {
    switch (action) {
      case 14:
        DebugLog.logWarning("EVENT_THUMB_READY");
        // handler was created in init with no Looper argument, so applyPanorama runs on the thread
        // that called init.
        handler.post(new Runnable() {
          public void run() {
            applyPanorama((Foothold) param);
          }
        });
        break;
      case 11:
        notifyMapMode();
        break;
      case 21:
        // The param for events 21 and 22 must be an ArrayList of views.
        updateEntranceOverlay((ArrayList<View>) param);
        break;
      case 22:
        updateLinkOverlay((ArrayList<View>) param);
        break;
      default:
        break;
    }
  }

  private void notifyMapMode() {
    if (!dualLevel) return;
    // Level 1 when the camera is at its zoom limit, otherwise level 0; event 20 follows.
    int sceneIndex = StreetViewCameraController.getInstance().isAtZoomLimit() ? 1 : 0;
    setSceneIndex(sceneIndex);
    EventDispatcher.getInstance().dispatchEvent(20);
  }

  private void updateLinkOverlay(ArrayList<View> views) {
    if (currentPanorama == null) {
      return;
    }
    StreetInfo info = currentPanorama.getInfo();
    // Link POIs take priority; park points are added only when there are no link POIs.
    if (info.hasLinkPois()) {
      LinkOverlay linkOverlay = new LinkOverlay(info.linkPoiList, views);
      overlayManager.addOverlay(linkOverlay);
      linkOverlay.populate();
    } else if (info.hasParkPoints()) {
      ParkOverlay parkOverlay = new ParkOverlay(info.parkPointList);
      overlayManager.addOverlay(parkOverlay);
    }
  }

  public String getSavedSvid() {
    SharedPreferences settings = getPrefs();
    return settings.getString("svid", "");
  }

  public OverlayManager getOverlayManager() {
    return overlayManager;
  }

  public StreetViewPanoramaInfo getPanoramaInfo() {
    if (currentPanorama == null) return null;
    StreetInfo info = currentPanorama.getInfo();
    if (info == null) return null;

    // x and y are cut to int, offset, then converted to longitude and latitude.
    double lon = MercatorUtil.mercatorXToLon(MercatorUtil.offsetMercatorX((int) info.x));
    double lat = MercatorUtil.mercatorYToLat(MercatorUtil.offsetMercatorY((int) info.y));
    return new StreetViewPanoramaInfo(info.svid, lon, lat);
  }

  private void updateTitle() {
    String title = "";
    StreetInfo info = getCurrentStreetInfo();
    // A scenic panorama uses scenic_name and others use getScenicName. An empty result falls back
    // to a fixed default title, sent with event 18.
    if (info != null && !info.isPlainStreet()) {
      title = info.scenic_name;
    } else {
      title = getScenicName();
    }

    if (StringUtil3.isEmpty(title)) {
      title = "腾讯地图";
    }
    EventDispatcher.getInstance().dispatchEvent(18, title);
  }
}
