/*
 * Owns one player and one recorder, each built with this manager, and a public state that starts
 * at IDLE. The constructor keeps the icon image cache in step with the app version. It compares
 * the number stored in conf.prop with the version code, and on a mismatch deletes the cache
 * directory and stores the current version. That cleanup therefore runs once per version change,
 * and any exception is swallowed so construction always completes.
 */
package com.tencent.wework.common.api.impl;

import com.tencent.wework.api.media.MediaCallbacks;
import com.tencent.wework.api.media.MediaManager;
import com.tencent.wework.api.media.MediaPlayer;
import com.tencent.wework.api.media.MediaRecorder;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;

import unnamed.MediaPlayerImpl;
import unnamed.MediaRecorderImpl;
import unnamed.ResourceUtil;

public class MediaManagerImpl
  implements MediaManager
{
  /**
   * Public and mutable, so the player and recorder implementations can read and change it.
   */
  public MediaManagerImpl.MediaState state = MediaState.IDLE;
  private final MediaPlayer player = new MediaPlayerImpl(this);
  private final MediaRecorder recorder = new MediaRecorderImpl(this);

  public MediaManagerImpl() {
    try {
      // Clear the icon cache when the stored version differs from the app version
      String confPath = getCacheDir() + "conf.prop";
      boolean bool;
      if (FileUtil.readInt(confPath) != ResourceUtil.getVersionCode()) {
        bool = true;
      }
      else {
        bool = false;
      }

      if (bool) {
        FileUtil.deleteDirectory(new File(getCacheDir()), null);
        FileUtil.writeInt(confPath, ResourceUtil.getVersionCode());
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Calls onRelease only when both the reference and its referent are non-null; a referent already
   * cleared by the garbage collector is skipped without error.
   */
  public static void releaseReference(SoftReference<? extends MediaCallbacks> reference)
  {
    if (reference == null) {
      return;
    }

    if (reference.get() == null) {
      return;
    }

    ((MediaCallbacks)reference.get()).onRelease();
  }

  private static String getCacheDir() {
    return FileUtil.getStoragePath("imagecache/icons");
  }

  @Override
  public int getPriority()
  {
    return 1;
  }

  public static enum MediaState
  {
    IDLE, PLAY, RECORD;
  }
}
