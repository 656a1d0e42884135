/*
 * Stores and reads downloaded street data as files under a street folder. The folder is on
 * external storage when that is mounted and otherwise under the device data directory. Each entry
 * lives in a named subfolder that getCacheFile creates on demand. saveToCache prunes old
 * subfolders and checks free space before writing, and openFile returns null when the folder or
 * file is unavailable.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class StreetCache
{
  private static File getDataDir(String subPath)
  {
    if (Environment.getDataDirectory() == null) {
      return null;
    }
    // Joins Environment.getDataDirectory(), a fixed app files path and subPath.
    return new File(new File(Environment.getDataDirectory(), "/data/com.tencent.map/files"), subPath);
  }
  
  public static InputStream openFile(String dir, String fileName)
  {
    File file = getCacheFile(dir, fileName);
    if (file == null) {
      return null;
    }
    try
    {
      return new FileInputStream(file);
    }
    catch (FileNotFoundException e) {}
    return null;
  }
  
  // Once the cache holds 1000 entries, the oldest two thirds are removed.
  private static void evictOldestFiles()
  {
    File streetDir = getStreetDir();
    if (streetDir == null) {
      return;
    }
    File[] files = streetDir.listFiles();
    // Counts entries directly inside the street folder, such as the subfolders made by
    // getCacheFile, not the files within them.
    if ((files != null) && (files.length >= 1000))
    {
      // Sorts ascending by lastModified, so the oldest entries come first and are deleted.
      Arrays.sort(files, new Comparator()
      {
        @Override
        public int compare(Object object1, Object object2)
        {
          return compareByModified((File)object1, (File)object2);
        }
        
        public int compareByModified(File f1, File f2)
        {
          long modified1 = f1.lastModified();
          long modified2 = f2.lastModified();
          if (modified1 < modified2) {
            return -1;
          }
          if (modified1 == modified2) {
            return 0;
          }
          return 1;
        }
      });
      // Uses integer division: 1000 entries give 2000 / 3 = 666 deletions, and 1500 entries give
      // 1000.
      int deleteCount = 2 * files.length / 3;
      for (int i = 0; i < deleteCount; i++) {
        deleteRecursive(files[i]);
      }
    }
  }
  
  private static void deleteRecursive(File file)
  {
    // Folders are emptied first because File.delete() does not remove a non-empty directory.
    if (file.isDirectory())
    {
      File[] files = file.listFiles();
      for (File f : files) {
        deleteRecursive(f);
      }
    }
    file.delete();
  }
  
  public static boolean saveToCache(String dir, String fileName, byte[] data)
  {
    File file = getCacheFile(dir, fileName);
    
    FileOutputStream out = null;
    if (file == null) {
      return false;
    }
    // Eviction runs before every write, even one that then fails the space check.
    evictOldestFiles();
    
    String path = file.getParent();
    // Refuses to write when IoUtils reports less than 5242880 available for the target folder. A
    // null parent skips the check.
    if ((path != null) && (IoUtils.availableStorage(path) < 5242880L)) {
      return false;
    }
    try
    {
      out = new FileOutputStream(file);
      out.write(data);
      // Returns true only after the whole array is written; a missing file or an I/O error returns
      // false. The finally block closes the stream in both cases.
      return true;
    }
    catch (FileNotFoundException e) {}catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (out != null) {
        try
        {
          out.close();
        }
        catch (IOException e) {}
      }
    }
    return false;
  }
  
  private static File getStreetDir()
  {
    File dir = getExternalDir("street");
    if (dir == null) {
      dir = getDataDir("street");
    }
    if (dir == null) {
      return null;
    }
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }
  
  private static File getExternalDir(String path)
  {
    // External storage is used only when its state equals MEDIA_MOUNTED.
    if ((Environment.getExternalStorageState() != null) && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) && (Environment.getExternalStorageDirectory() != null)) {
      return new File(Environment.getExternalStorageDirectory(), path);
    }
    return null;
  }
  
  private static File getCacheFile(String dirName, String fileName)
  {
    File streetDir = getStreetDir();
    if ((streetDir == null) || (dirName == null)) {
      return null;
    }
    File dir = new File(streetDir, dirName);
    if (!dir.exists()) {
      // mkdir creates only this subfolder; the street folder itself is made by getStreetDir.
      dir.mkdir();
    }
    return new File(dir, fileName);
  }
}
