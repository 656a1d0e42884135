/*
 * Fetches street-view data for a panorama id: thumbnails, image tiles, street info, scene data and
 * photos. Most of these are read first from StreetCache and downloaded only when the cache has no
 * usable copy. The request* methods do the cache lookup on a new background thread or AsyncTask
 * and fall back to the matching download* method, which queues a URL on the shared HttpDownloader.
 * Download callbacks hand the bytes to the caller's DataCallback or Tile, and only data the
 * receiver accepts is written back to the cache. getInstance() creates a single instance lazily;
 * release() cancels pending downloads and clears it.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.os.AsyncTask;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.InflaterInputStream;

/**
 * 全景数据管理
 */
public class StreetViewManager2 {
	/**
	 * Shared by every download method, so all network requests of this manager run one after
	 * another on one worker thread.
	 */
	private HttpDownloader loader= new HttpDownloader();
	/**
	 * Running count of the bytes read through readFully, which only the tile download uses.
	 */
	public int totalBytes;
	private static StreetViewManager2 instance;
	private StreetViewManager2() {
	}
	/**
	 * Creates the instance on the first call; after release(), the next call builds a new one with
	 * a new downloader.
	 */
	public static StreetViewManager2 getInstance() {
		if(instance==null){
			instance= new StreetViewManager2();
		}
		return instance;
	}

	/**
	 * Cache file names include the model type's ordinal; for example, ordinal 1 gives thumb_1.dat,
	 * so each type caches its own thumbnail.
	 */
	private String getThumbFileName(ModelType type) {
		StringBuilder fileName=new StringBuilder();
		fileName.append("thumb_").append(type.ordinal()).append(".dat");
		return fileName.toString();
	}

	/**
	 * Level 2, x 3, y 1 with ordinal 0 gives 0_2_3_1.dat. downloadTiles saves under the same name
	 * that findUncachedTiles looks up.
	 */
	private String getTileFileName(Tile tile, ModelType type) {
		StringBuilder fileName=new StringBuilder();
		fileName.append(type.ordinal()+"_");
		fileName.append(tile.getLevel()).append("_");
		fileName.append(tile.getTileX()).append("_");
		fileName.append(tile.getTileY()).append(".dat");
		return fileName.toString();
	}

	private String getFileName(String svid) {
		StringBuilder fileName = new StringBuilder();
		fileName.append(svid).append(".dat");
		return fileName.toString();
	}

	private String buildThumbUrl(String svid, ModelType type, int level) {
		StringBuffer thumbUrl = new StringBuffer("http://sv1.map.qq.com/");
		thumbUrl.append("mthumb?").append("svid=").append(svid);
		thumbUrl.append("&x=0&y=0&level=").append(level).append("&size=0");
		appendMobileType(thumbUrl, type);
		return thumbUrl.toString();
	}

	/**
	 * InputStream.read may return fewer bytes than asked for, so this loops until the buffer is
	 * full. A stream that ends first raises EOFException, which the downloader reports through
	 * onError.
	 */
	private void readFully(InputStream in,byte[] buffer) throws IOException{
		int readCount=0;
		while(readCount<buffer.length){
			int n=in.read(buffer, readCount, buffer.length-readCount);
			if(n<0){
				throw new EOFException();
			}
			readCount+=n;
		}
		totalBytes+=readCount;
	}

	/**
	 * SPHERE maps to mobile and CUBE to mobile-cube; any other type keeps the default, mobile.
	 */
	private void appendMobileType(StringBuffer thumbUrl, ModelType type) {
		String spliter = "&";
		String header ="mtype=";
		String mtype = "mobile";
		switch (type) {
			case SPHERE:
				mtype = "mobile";
				break;
			case CUBE:
				mtype = "mobile-cube";
				break;
		}
		thumbUrl.append(spliter).append(header).append(mtype);
	}

	/**
	 * Returns false both when no file exists and when the callback rejects the cached bytes, so a
	 * rejected file leads to a fresh download.
	 */
	private boolean loadThumbFromCache(String svid, ModelType type, DataCallback callback) {
		String fileName=getThumbFileName(type);
		InputStream in= StreetCache.openFile(svid, fileName);
		if(in==null){
			return false;
		}else{
			boolean ret= callback.onInputStream(in);
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return ret;
		}
	}

	/**
	 * A tile counts as cached only if its file opens and the tile accepts the data. Every other
	 * tile is returned for download, in the original order.
	 */
	private ArrayList<Tile> findUncachedTiles(String svid, ModelType type, ArrayList<Tile> tileList) {
		ArrayList<Tile> downloadList = new ArrayList<Tile>();
		for (Tile tile : tileList) {
			String tileFileName = getTileFileName(tile, type);
			InputStream in = null;
				in= StreetCache.openFile(svid, tileFileName);
			if(in==null||!tile.onInputStream(in)){
				downloadList.add(tile);
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return downloadList;
	}

	/**
	 * Each tile adds level_x_y and a comma, for example "2_3_1,2_4_1,", and the trailing comma is
	 * then removed. requestTiles reaches this path only with a non-empty list.
	 */
	private String buildTilesUrl(String svid, ModelType type, ArrayList<Tile> tiles) {
		StringBuffer tileUrl = new StringBuffer("http://sv1.map.qq.com/").append("multile?");
		tileUrl.append("svid=").append(svid);
		tileUrl.append("&tiles=");
		for (Tile tile : tiles) {
			tileUrl.append(tile.getLevel()).append("_").append(tile.getTileX()).append("_").append(tile.getTileY()).append(",");
		}
		tileUrl.deleteCharAt(tileUrl.length() - 1);
		appendMobileType(tileUrl, type);
		return tileUrl.toString();
	}

	private boolean loadStreetInfoFromCache(String svid, DataCallback callback) {
		String fileName="street_info.dat";
		InputStream in= StreetCache.openFile(svid, fileName);
		if(in==null){
			return false;
		}else{
			boolean ret= callback.onInputStream(in);
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return ret;
		}
	}

	/**
	 * Scene data is stored under the shared scene_info folder, keyed by id, rather than under a
	 * per-panorama folder.
	 */
	private boolean loadSceneFromCache(String id, DataCallback callback) {
		String folder="scene_info";
		String fileName=getFileName(id);
		InputStream in= StreetCache.openFile(folder, fileName);
		if(in==null){
			return false;
		}else{
			return callback.onInputStream(in);
		}
	}

	/**
	 * The response body is inflated before reading, and the result is cached only when the
	 * callback accepts it.
	 */
	private void downloadScene(final String id, final DataCallback callback) {
		StringBuilder urlBuilder=new StringBuilder();
		urlBuilder.append("http://sv.map.qq.com/photos");
		urlBuilder.append("?id=").append(id).append("&output=json&fm=1");
		String url=urlBuilder.toString();
		DebugLog.logWarning("loadScene:"+url);
		loader.request(url, new HttpDownloader.DownloadCallback() {
			@Override
			public void onStream(int contentLength, InputStream in) throws IOException {
				InflaterInputStream inflated=new InflaterInputStream(in);
				byte[] data= IoUtils.readAllBytes(inflated);
				if(callback.onData(data)){
					StreetCache.saveToCache("scene_info",getFileName(id),data);
				}
			}

			@Override
			public void onError(String url, Exception e) {
				callback.onException(e);
			}
		});
	}

	private boolean loadPhotoFromCache(String svid, DataCallback callback){
		String fileName="photo.dat";
		InputStream in= StreetCache.openFile(svid, fileName);
		if(in==null){
			return false;
		}else{
			return callback.onInputStream(in);
		}
	}

	/**
	 * Rejected data is reported through onException and not cached; accepted data is saved as
	 * photo.dat under the id.
	 */
	private void downloadPhoto(final String id, final DataCallback callback) {
		final String fileName="photo.dat";
		StringBuilder sb=new StringBuilder();
		sb.append("http://sv3.map.qq.com/image?").append("svid=").append(id);
		sb.append("&source=soso&type=exhibit");
		sb.append("&from=").append("android");
		String url= sb.toString();
		loader.request(url, new HttpDownloader.DownloadCallback() {
			@Override
			public void onStream(int contentLength, InputStream in) throws IOException {
				byte[] data=IoUtils.readAllBytes(in);
				if(callback.onData(data)){
					StreetCache.saveToCache(id,fileName,data);
				}else{
					callback.onException(new IOException("下载缩略图失败"));
				}
			}

			@Override
			public void onError(String url, Exception e) {
				callback.onException(e);
			}
		});
	}

	/**
	 * Runs on a new thread so the cache read stays off the caller's thread. Callbacks from a cache
	 * hit run on that thread; those from a download run on the downloader's worker.
	 */
	public void requestThumb(final String svid, final ModelType type, final int level, final DataCallback callback) {
		new Thread() {
			@Override
			public void run() {
				boolean ret=loadThumbFromCache(svid,type,callback);
				if(!ret){
					downloadThumb(svid, type, level, getThumbFileName(type), callback);
				}
			}
		}.start();
	}

	/**
	 * fileName is the name the data is cached under; requestThumb passes getThumbFileName(type) so
	 * a later cache lookup finds it.
	 */
	public void downloadThumb(final String svid, final ModelType type, int level, final String fileName, final DataCallback callback) {
		String url = buildThumbUrl(svid, type, level);
		loader.request(url, new HttpDownloader.DownloadCallback() {
			@Override
			public void onStream(int contentLength, InputStream in) throws IOException {
				byte[] data=IoUtils.readAllBytes(in);
				if(callback.onData(data)){
					boolean ret=StreetCache.saveToCache(svid,fileName,data);
					if(ret){
						DebugLog.logWarning("存储缩略图:"+fileName+ret);
					}
				}else{
					callback.onException(new IOException("下载缩略图失败"));
				}
			}
			@Override
			public void onError(String url, Exception e) {
				callback.onException(e);
			}
		});
	}

	/**
	 * Downloads only the tiles that findUncachedTiles could not satisfy from the cache; if all
	 * were cached, no request is made.
	 */
	public void requestTiles(final String svid, final ModelType type, final ArrayList<Tile> tiles) {
		Thread thread=new Thread() {
			@Override
			public void run() {
				ArrayList<Tile> downloadList = findUncachedTiles(svid, type, tiles);
				if (downloadList.isEmpty()) {
					return;
				} else {
					downloadTiles(svid, type, downloadList);
				}
			}
		};
		thread.start();
	}

	/**
	 * Fetches all the given tiles in one request. The list must be non-empty, and the response
	 * order must match the list order.
	 */
	public void downloadTiles(final String svid, final ModelType type, final ArrayList<Tile> tiles) {
		String tileUrl=buildTilesUrl(svid,type,tiles);
		loader.request(tileUrl, new HttpDownloader.DownloadCallback() {
			@Override
			public void onStream(int contentLength, InputStream in) throws IOException {
				// The body is a 4-byte count, then that many 4-byte lengths, then the tile bodies
				// in the same order. For example, two tiles use a 12-byte header before the image
				// bytes.
				byte[] countBytes = new byte[4];
				readFully(in, countBytes);
				int count = ByteUtils.readInt(countBytes, 0);
				DebugLog.logInfo("返回:" + count + "个瓦块图片");
				// A negative count, or one above the number of tiles requested, is treated as
				// corrupt. Throwing here reaches onError through the downloader, which fails every
				// tile in the list.
				if (count < 0 || count > tiles.size()) {
					throw new IOException("data error");
				} else {
					int[] fileLength = new int[count];
					for (int i = 0; i < count; i++) {
						byte[] lengthBytes = new byte[4];
						readFully(in, lengthBytes);
						int len = ByteUtils.readInt(lengthBytes, 0);
						// A length larger than the whole response is rejected before it is used to
						// size an array; the check is skipped when the length is unknown (-1).
						if (len < 0 || (contentLength >= 0 && len > contentLength)) {
							throw new IOException("data error");
						}
						fileLength[i] = len;
					}
					for (int i = 0; i < count; i++) {
						byte[] tileData = new byte[fileLength[i]];
						readFully(in, tileData);
						// Bodies are matched to tiles by index, so body i belongs to the i-th
						// requested tile.
						Tile tile = tiles.get(i);
						if(tile.onData(tileData)){
							String fileName = getTileFileName(tile, type);
							boolean ret=StreetCache.saveToCache(svid, fileName, tileData);
							if(ret){
								DebugLog.logWarning("存储tile:"+fileName+ret);
							}
						}else{
							tile.onException(new Exception(tile.toString()+"加载瓦片图片失败"));
						}
					}
				}
			}
			// Every requested tile receives the error, since one response carries all of them.
			@Override
			public void onError(String url, Exception e) {
				e.printStackTrace();
				for (Tile tile : tiles) {
					tile.onException(e);
				}
			}
		});

	}

	public void requestStreetInfo(final String svid, final DataCallback callback) {
		Thread thread= new Thread() {
			@Override
			public void run() {
				boolean ret=loadStreetInfoFromCache(svid,callback);
				if(!ret){
					downloadStreetInfo(svid, callback);
				}
			}
		};
		thread.start();
	}

	/**
	 * Same flow as downloadScene: the body is inflated, handed to the callback, and cached as
	 * street_info.dat only if the callback accepts it.
	 */
	public void downloadStreetInfo(final String svid, final DataCallback callback) {
		final String infoType = "json";
		StringBuilder sb=new StringBuilder();
		sb.append("http://sv.map.qq.com/sv").append("?svid=").append(svid).append("&pf=").append("android").append("&output=").append(infoType).append("&fm=1");
		String url=sb.toString();
		DebugLog.logInfo("street url:" + url);
		loader.request(url, new HttpDownloader.DownloadCallback() {
			@Override
			public void onStream(int contentLength, InputStream in) throws IOException {
			    InflaterInputStream inflated=new InflaterInputStream(in);
				byte[] data=IoUtils.readAllBytes(inflated);
				if(callback.onData(data)){
					boolean ret=StreetCache.saveToCache(svid,"street_info.dat",data);
					DebugLog.logWarning("存储街景xml数据:"+ret);
				}else{
					DebugLog.logWarning("解析街景xml数据失败");
					callback.onException(new Exception());
				}
			}

			// Network failures reach the caller as a StreetViewException holding the failed URL,
			// not as the original exception.
			@Override
			public void onError(String url, Exception e) {
				callback.onException(new StreetViewException(url));
			}
		});
	}

	/**
	 * Drops queued requests and stops the worker; a later request starts a new one.
	 */
	public void cancelDownloads() {
		DebugLog.logInfo("cancel TileDownload");
		loader.cancel();
	}

	// 这条获取缩略图的途径和其他不一样
	public void downloadMmThumb(String svid, final DataCallback callback) {
		// Nothing is read from or written to the cache here; the callback only sees the downloaded
		// bytes, and a rejection becomes onException.
		StringBuilder sb=new StringBuilder();
		sb.append("http://sv0.map.qq.com/mmthumb");
		sb.append("?svid=").append(svid);
		String url=sb.toString();
		loader.request(url, new HttpDownloader.DownloadCallback() {
			@Override
			public void onStream(int contentLength, InputStream in) throws IOException {
				byte[] data=IoUtils.readAllBytes(in);
				if(!callback.onData(data)){
					callback.onException(new IOException("下载缩略图失败"));
				}
			}

			@Override
			public void onError(String url, Exception e) {
				callback.onException(e);
			}
		});
	}

	/**
	 * AsyncTask runs the cache lookup in the background. On a miss, the download is queued and the
	 * task ends without waiting for it.
	 */
	public void requestScene(final String id, final DataCallback callback) {
		new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... params) {
				String id = params[0];
				boolean ret = loadSceneFromCache(id, callback);
				if (!ret) {
					downloadScene(id, callback);
				}
				return null;
			}
		}.execute(id);

	}

	public void requestPhoto(final String id, final DataCallback callback){
		new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... params) {
				String id = params[0];
				boolean ret = loadPhotoFromCache(id, callback);
				if (!ret) {
					downloadPhoto(id, callback);
				}
				return null;
			}
		}.execute(id);

	}

	/**
	 * Afterwards getInstance() creates a new manager, because this one's downloader has been
	 * cancelled.
	 */
	public void release(){
		cancelDownloads();
		instance=null;
	}

}
