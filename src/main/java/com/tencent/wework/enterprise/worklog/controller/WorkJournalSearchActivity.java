/*
 * Work-journal search screen: startSearch launches it, and initView places a
 * WorkJournalSearchFragment into a container view whose id is also given to the fragment.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.AbsCommonSearchActivity;

public class WorkJournalSearchActivity extends AbsCommonSearchActivity {
  public static void startSearch(Context context) {
    Intent intent = new Intent(context, WorkJournalSearchActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initView() {
    WorkJournalSearchFragment fragment = new WorkJournalSearchFragment();
    fragment.setFragmentContainer(2131303376);
    addFragment(fragment, 2131303376);
  }
}
