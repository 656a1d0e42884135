/*
 * Screen that shows a teacher management list for one school node; the list work itself lives in a
 * hosted fragment. Callers build the launch intent through the shared intentFactory, which stores
 * the node, parent chain and two flags under the key constants. initData reads those extras back,
 * then initView attaches the fragment using the node and the popup flag. When the popup flag is
 * set, the same transition pair is applied on entry and again in finish.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.Keep;
import android.support.v4.app.FragmentTransaction;

@Keep
public final class HomeSchoolTeacherManageListActivity extends SuperActivity {

  private static final String keySchoolNode = "extra_key_school_node";
  private static final String keyIsPopupAnimation = "extra_key_is_popup_animation";
  private static final String keyFromIndexPage = "extra_key_from_index_page";
  private static final String keySchoolParty = "extra_key_school_party";
  private static final String keyParentChainList = "extra_key_parent_chain_list";
  private WwNewHomeSchool.SchoolParty schoolParty;
  private SchoolNode schoolNode;

  public static String getSchoolNodeKey() {
    return keySchoolNode;
  }

  public static String getPopupAnimationKey() {
    return keyIsPopupAnimation;
  }

  public static String getFromIndexPageKey() {
    return keyFromIndexPage;
  }

  public static String getParentChainListKey() {
    return keyParentChainList;
  }

  private List<SchoolNode> parentChainList;

  private boolean isFromIndexPage;

  private boolean isPopupAnimation;

  @Override
  public void initData(Context context, AttributeSet attributeSet) {
    super.initData(context, attributeSet);
    // The party extra arrives as serialized protobuf bytes; when it is absent, schoolParty stays
    // null.
    byte[] schoolPartyByte = this.getIntent().getByteArrayExtra(keySchoolParty);
    if (schoolPartyByte != null) {
      try {
        schoolParty = WwNewHomeSchool.SchoolParty.parseFrom(schoolPartyByte);
      } catch (RuntimeException e) {
        // Unchecked exceptions pass through as they are, and only checked parse exceptions are
        // wrapped, so a malformed payload aborts initData.
        throw e;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    schoolNode = this.getIntent().getParcelableExtra(keySchoolNode);
    parentChainList = this.getIntent().getParcelableArrayListExtra(keyParentChainList);

    // Both flags default to false when the intent does not carry them.
    isFromIndexPage = this.getIntent().getBooleanExtra(keyFromIndexPage, false);
    isPopupAnimation = this.getIntent().getBooleanExtra(keyIsPopupAnimation,false);

    if(isPopupAnimation){
      // Only popup launches replace the default entry transition.
      overridePendingTransition(2130772011, 2130772012);
    }
  }

  private void attachFragment() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    HomeSchoolTeacherManagerListFragment homeSchoolTeacherManagerListFragment = new HomeSchoolTeacherManagerListFragment();
    homeSchoolTeacherManagerListFragment.setSchoolNode(schoolNode);
    // The fragment's close style follows the popup flag, so it matches how the screen was opened.
    homeSchoolTeacherManagerListFragment.setCloseStyle(isPopupAnimation);
    // Using replace rather than add keeps the container holding a single list fragment if initView
    // runs again.
    ft.replace(R.id.home_school_manager_container, homeSchoolTeacherManagerListFragment);
    ft.commit();
  }

  @Override
  public View initLayout(LayoutInflater layoutInflater) {
    setContentView(R.layout.activity_home_school_teacher_manage_list);
    return null;
  }

  @Override
  public void finish() {
    super.finish();
    // This is set after super.finish so the exit uses the same transition pair as the popup entry.
    if(isPopupAnimation){
      overridePendingTransition(2130772011, 2130772012);
    }
  }

  @Override
  public void initView() {
    super.initView();
    attachFragment();
  }

  public static final IntentFactory intentFactory = new IntentFactory();

  @Keep
  public static final class IntentFactory {
    /**
     * The private constructor leaves the static intentFactory as the only instance.
     */
    private IntentFactory() {

    }

    public Intent newIntent(Context ctx ,SchoolNode schoolNode,boolean isFromIndexPage ,List<SchoolNode> parentChainList ,boolean isPopupAnimation){
      Intent intent = new Intent(ctx, HomeSchoolTeacherManageListActivity.class);
      // A null node or chain is left out, and the activity then reads null for it.
      if(schoolNode !=null){
        intent.putExtra(getSchoolNodeKey(), schoolNode);
      }
      if(parentChainList !=null){
        // The chain is copied into an ArrayList because putParcelableArrayListExtra requires that
        // type.
        intent.putParcelableArrayListExtra(getParentChainListKey(),new ArrayList<SchoolNode>(parentChainList));
      }
      intent.putExtra(getFromIndexPageKey(),isFromIndexPage);
      intent.putExtra(getPopupAnimationKey(),isPopupAnimation);
      return intent;
    }
  }

}
