/*
 * A fragment kept across activity recreation because onCreate calls setRetainInstance(true).
 */
package com.tencent.wework.common.imgcache;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class RetainFragment extends Fragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }
}
