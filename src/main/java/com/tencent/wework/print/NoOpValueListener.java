/*
 * Listener that ignores every change; NumberEditView uses it as its default so it can notify
 * without a null check.
 */
package com.tencent.wework.print;

public final class NoOpValueListener implements NumberEditView.ValueChangedListener {
  NoOpValueListener() {}

  @Override
  public void onValueChanged(int value) {}
}
