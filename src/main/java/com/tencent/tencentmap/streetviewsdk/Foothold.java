/*
 * Draws one panorama position, keyed by its svid, through GL10 as a thumbnail texture plus tiled
 * meshes, with one TileLevel per PanoramaDataSource. draw() first gets the thumbnail texture from
 * the TextureCache, either by uploading a downloaded bitmap or by asking StreetViewManager2 for
 * one with this object as the DataCallback. Until that texture exists, only grey wireframe meshes
 * are drawn. Once it is textured, each visible level draws its on-screen tiles, and only the
 * deepest visible level requests missing tile textures. The tiles list is the monitor shared by
 * draw, setActiveLevel and release. The lock array guards the bitmap handed over by the download
 * callbacks.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.Matrix;

import com.tencent.tencentmap.streetviewsdk.data.StreetInfo;

import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Foothold
  implements DataCallback
{
  /**
   * Static, so it is shared by all footholds. It is reset at the start of each textured draw() and
   * counts every on-screen tile in collectTiles.
   */
  public static int drawnTileCount;
  private StreetInfo info;
  /**
   * Set by requestThumbnail so that only one thumbnail download is in flight. It is cleared on
   * success, on a failed decode and on exceptions.
   */
  private boolean loading;
  /**
   * Holds a decoded bitmap until the GL thread uploads it. It is recycled and set to null right
   * after upload.
   */
  private Bitmap thumbnail;
  private ArrayList<TileLevel> tiles;
  /**
   * Zero-length array used only as a monitor around thumbnail.
   */
  private byte[] lock;
  
  public Foothold(StreetInfo info, ArrayList<PanoramaDataSource> dataSources)
  {
    this.info = info;
    this.lock = new byte[0];
    this.tiles = new ArrayList();
    // Needs a non-empty dataSources list, because buildTiles calls get(0), which otherwise throws
    // IndexOutOfBoundsException.
    buildTiles(info.svid, dataSources);
  }
  
  private void requestTiles(TileLevel level, ArrayList<Tile> tiles)
  {
    // Only the deepest visible level fetches textures; lower visible levels keep whatever textures
    // they already have.
    boolean active = isActiveTile(level);
    if (!active) {
      return;
    }
    ArrayList<Tile> pendingTiles = new ArrayList();
    for (Tile tile : tiles)
    {
      // Tiles already marked pending are skipped, so a tile that stays untextured for many frames
      // is requested once. For example, three missing tiles with one pending send two requests.
      if (!tile.isPending())
      {
        pendingTiles.add(tile);
        tile.markPending();
      }
    }
    if (pendingTiles.isEmpty()) {
      return;
    }
    StreetViewManager2.getInstance().requestTiles(level.panoId, level.mesh, pendingTiles);
  }
  
  private void buildTiles(String svid, ArrayList<PanoramaDataSource> dataSources)
  {
    for (int i = 0; i < dataSources.size(); i++)
    {
      TileLevel tileLevel = new TileLevel(svid, dataSources.get(i), i);
      this.tiles.add(tileLevel);
    }
    // Level 0 starts visible so that something is drawn before setActiveLevel is first called.
    this.tiles.get(0).visible = true;
  }
  
  private void drawTiles(GL10 gl)
  {
    gl.glPushMatrix();
    gl.glRotatef(360.0F - getInfo().dir, 0.0F, 1.0F, 0.0F);
    synchronized (this.tiles)
    {
      float[][] matrices = computeMatrices();
      for (TileLevel tileLevel : this.tiles)
      {
        if (!tileLevel.visible) {
          continue;
        }
        // Fresh arrays are made for each level; both colours are mid-grey at 0.8 alpha.
        float[] lineColor = { 0.5F, 0.5F, 0.5F, 0.8F };
        float[] planeColor = { 0.5F, 0.5F, 0.5F, 0.8F };
        tileLevel.drawTiles(gl, matrices, lineColor, planeColor);
      }
    }
    gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    gl.glPopMatrix();
  }
  
  private boolean setThumbnail(Bitmap bitmap)
  {
    // A failed decode dispatches event 9 and clears loading, so a later draw can request the
    // thumbnail again.
    if (bitmap == null)
    {
      DebugLog.logInfo("缩略图下载失败");
      EventDispatcher.getInstance().dispatchEvent(9);
      clearLoading();
      return false;
    }
    synchronized (this.lock)
    {
      this.thumbnail = bitmap;
      clearLoading();
      DebugLog.logInfo("缩略图设置成功");
    }
    // The listeners are notified after the lock is released.
    registerListeners();
    return true;
  }
  
  // True when the given level is the last visible one.
  private boolean isActiveTile(TileLevel tileLevel)
  {
    // Scans from the last level back. For example, visibility [true, true, false] picks index 1.
    // With no visible level, activeLevel stays null and the method returns false for every level.
    TileLevel activeLevel = null;
    for (int i = this.tiles.size() - 1; i >= 0; i--)
    {
      activeLevel = this.tiles.get(i);
      if (activeLevel.visible) {
        break;
      }
      activeLevel = null;
    }
    return tileLevel == activeLevel;
  }
  
  private int getOrUploadTexture(GL10 gl, TextureCache cache)
  {
    String cacheKey = getCacheKey();
    // A texture id of 0 means nothing is cached; the method also returns 0 while no bitmap is
    // ready to upload.
    int texture = cache.getTextureId(cacheKey);
    if (texture != 0) {
      return texture;
    }
    synchronized (this.lock)
    {
      if (this.thumbnail != null)
      {
        // The upload happens on the GL thread that calls draw or preload. Afterwards the bitmap is
        // recycled, because the cache now holds the texture under cacheKey.
        texture = TextureUtils.uploadBitmap(gl, this.thumbnail);
        this.thumbnail.recycle();
        this.thumbnail = null;
        cache.putTexture(cacheKey, texture);
      }
      else
      {
        // With no bitmap yet, this starts a download (at most one at a time) and returns 0, so
        // this frame shows wireframes.
        requestThumbnail();
      }
    }
    return texture;
  }
  
  private void requestThumbnail()
  {
    if (this.loading) {
      return;
    }
    this.loading = true;
    ModelType type = StreetViewManager.getProjectionType(this.info);
    // The result arrives through onData, onInputStream or onException on this foothold.
    StreetViewManager2.getInstance().requestThumb(this.info.svid, type, 0, this);
  }
  
  private void clearLoading()
  {
    this.loading = false;
  }
  
  private String getCacheKey()
  {
    // Each svid gets a single thumbnail entry in the shared TextureCache.
    return "thumb:" + this.info.svid;
  }
  
  private float[][] computeMatrices()
  {
    float[] model = new float[16];
    Matrix.setIdentityM(model, 0);
    StreetViewManager manager = StreetViewManager.getInstance();
    StreetInfo streetInfo = manager.getCurrentStreetInfo();
    // The rotation uses the manager's current street heading, not this foothold's own dir.
    // transformToClipGrid turns it into the matrices that the tiles' checkVisible tests.
    Matrix.rotateM(model, 0, 360.0F - streetInfo.dir, 0.0F, 1.0F, 0.0F);
    StreetViewCameraController controller = StreetViewCameraController.getInstance();
    return controller.transformToClipGrid(model);
  }
  
  private void registerListeners()
  {
    // Event 14 goes through dispatchEventSynchronized and carries this foothold; event 20 goes
    // through dispatchEvent with no argument.
    EventDispatcher.getInstance().dispatchEventSynchronized(14, this);
    EventDispatcher.getInstance().dispatchEvent(20);
  }
  
  public void release()
  {
    // Downloads are cancelled before the tile lists are emptied. After release, draw() finds no
    // levels to draw or request.
    StreetViewManager2.getInstance().cancelDownloads();
    synchronized (this.tiles)
    {
      for (TileLevel tileLevel : this.tiles) {
        tileLevel.tiles.clear();
      }
      this.tiles.clear();
    }
  }
  
  // Levels up to and including the one matching currentLevel become visible; the rest are hidden.
  public void setActiveLevel(int currentLevel)
  {
    synchronized (this.tiles)
    {
      // For example, with levels 0, 1, 2 and currentLevel 1: levels 0 and 1 become visible and
      // level 2 is hidden. If no level matches, every level stays visible.
      boolean active = false;
      for (TileLevel tileLevel : this.tiles)
      {
        if (!active) {
          tileLevel.visible = true;
        } else {
          tileLevel.visible = false;
        }
        if (tileLevel.level == currentLevel) {
          active = true;
        }
      }
    }
  }
  
  public void preload(GL10 gl, TextureCache cache)
  {
    // Uploads or requests the thumbnail without drawing anything.
    int texture = getOrUploadTexture(gl, cache);
    if (texture != 0)
    {
      registerListeners();
      return;
    }
  }
  
  public StreetInfo getInfo()
  {
    return this.info;
  }
  
  public void draw(GL10 gl, TextureCache cache)
  {
    int texture = getOrUploadTexture(gl, cache);
    if (texture == 0)
    {
      // While there is no thumbnail, only wireframe grids are drawn and no tile textures are
      // requested.
      drawTiles(gl);
      return;
    }
    gl.glPushMatrix();
    gl.glRotatef(360.0F - getInfo().dir, 0.0F, 1.0F, 0.0F);
    
    drawnTileCount = 0;
    synchronized (this.tiles)
    {
      float[][] matrices = computeMatrices();
      for (TileLevel tileLevel : this.tiles)
      {
        if (!tileLevel.visible) {
          continue;
        }
        ArrayList<Tile> pendingTiles = tileLevel.collectTiles(gl, matrices, cache, texture);
        // requestTiles ignores every level except the deepest visible one.
        requestTiles(tileLevel, pendingTiles);
      }
    }
    DebugLog.logInfo("绘制了" + drawnTileCount + "个tile");
    
    gl.glPopMatrix();
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if ((obj != null) && ((obj instanceof Foothold)))
    {
      Foothold other = (Foothold)obj;
      // Equality depends on svid alone, as hashCode does, so two footholds for the same panorama
      // are equal whatever their loading state.
      return this.info.svid.equals(other.info.svid);
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    return this.info.svid.toString().hashCode();
  }
  
  @Override
  public boolean onData(byte[] data)
  {
    return setThumbnail(TextureUtils.decodeByteArray(data));
  }
  
  @Override
  public void onException(Exception e)
  {
    e.printStackTrace();
    DebugLog.logInfo("缩略图下载失败");
    // Besides resetting loading, an exception also calls cancelDownloads on StreetViewManager2 and
    // dispatches event 9.
    StreetViewManager2.getInstance().cancelDownloads();
    EventDispatcher.getInstance().dispatchEvent(9);
    clearLoading();
  }
  
  @Override
  public boolean onInputStream(InputStream ins)
  {
    return setThumbnail(TextureUtils.decodeStream(ins));
  }
  
  @Override
  public String toString()
  {
    return "foothold svid:" + this.info.svid;
  }
  
  class TileLevel
  {
    String panoId;
    ModelType mesh;
    ArrayList<Tile> tiles;
    boolean visible;
    int level;
    
    private TileLevel(String panoId, PanoramaDataSource dataSource, int level)
    {
      this.panoId = panoId;
      // mesh holds the ModelType from the data source and is passed along with each tile request.
      this.mesh = dataSource.getDataInfo();
      this.level = level;
      // Builds one Tile per index of the data source, each tagged with panoId and this level.
      this.tiles = buildTiles(dataSource);
    }
    
    private ArrayList<Tile> buildTiles(PanoramaDataSource dataSource)
    {
      int tileCount = dataSource.getCount();
      ArrayList<Tile> list = new ArrayList(tileCount);
      for (int i = 0; i < tileCount; i++)
      {
        float[] vertices = dataSource.getVertices(i);
        short[] indices = dataSource.getIndices(i);
        float[] normals = dataSource.getNormals(i);
        float[] coords = dataSource.getTexCoords(i);
        Point grid = dataSource.getPoint(i);
        Tile tile = new Tile(this.panoId, vertices, indices, normals, coords, grid, this.level);
        list.add(tile);
      }
      return list;
    }
    
    // Draws the visible tiles and returns those whose texture is not loaded yet.
    private ArrayList<Tile> collectTiles(GL10 gl, float[][] matrices, TextureCache cache, int thumbnail)
    {
      ArrayList<Tile> pendingTiles = new ArrayList();
      synchronized (this.tiles)
      {
        for (Tile tile : this.tiles)
        {
          boolean visible = tile.checkVisible(matrices);
          if (!visible) {
            continue;
          }
          // A tile counts as drawn once it is on screen, whether or not its own texture is loaded.
          Foothold.drawnTileCount += 1;
          boolean textureLoaded = tile.drawTile(gl, cache);
          if (textureLoaded) {
            continue;
          }
          // Only level 0 draws an untextured tile with the thumbnail texture as a fallback.
          if (this.level == 0) {
            tile.drawTexture(gl, cache, thumbnail);
          }
          // Every untextured visible tile is returned, including ones already pending;
          // requestTiles filters those out.
          pendingTiles.add(tile);
        }
      }
      return pendingTiles;
    }
    
    public void drawTiles(GL10 gl, float[][] matrices, float[] line, float[] plane)
    {
      synchronized (this.tiles)
      {
        for (Tile tile : this.tiles) {
          if (tile.checkVisible(matrices)) {
            tile.drawMesh(gl, line, plane);
          }
        }
      }
    }
  }
}
