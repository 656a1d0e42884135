/*
 * Holds one list of scenes together with its load state and current index. The state goes from 0
 * (not loaded) to 1 through markLoading and to 2 through setScenes. The count, getScene, setScenes
 * and isLoaded lock on the instance; the index and loading accessors do not. getScene, and so
 * getCurrentScene, returns null while the list is unset or the index is out of range, including
 * -1.
 */
package com.tencent.tencentmap.streetviewsdk;

import com.tencent.tencentmap.streetviewsdk.data.Scene;

import java.util.ArrayList;

public class SceneList {
  private ArrayList<Scene> scenes;
  private int state;
  private int currentIndex = -1;

  public SceneList() {
    state = 0;//not load
  }

  public int getSceneCount() {
    synchronized (this) {
      return scenes == null ? 0 : scenes.size();
    }
  }

  public Scene getScene(int index) {
    synchronized (this) {
      if (scenes == null || index < 0 || index >= scenes.size()) return null;
      return scenes.get(index);
    }
  }

  public void setScenes(ArrayList<Scene> scenes) {
    synchronized (this) {
      this.scenes = scenes;
      this.state = 2;//load
    }
  }

  public Scene getCurrentScene() {
    return getScene(currentIndex);
  }

  public void setCurrentIndex(int index) {
    currentIndex = index;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  public boolean isCurrentIndex(int index) {
    return currentIndex == index;
  }

  public boolean isLoaded() {
    synchronized (this) {
      return state == 2;
    }
  }

  public boolean isLoading() {
    return state == 1;
  }

  public void markLoading() {
    state = 1;
  }
}
