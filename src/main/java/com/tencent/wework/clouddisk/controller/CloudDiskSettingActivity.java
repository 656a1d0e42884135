/*
 * Runs the settings screen of one cloud-disk zone: it lists the zone's visible members, lets a
 * zone admin rename the zone or add members, toggles pinning, and offers leave and delete actions.
 * The zone is handed over through the engine's current node, which createIntent sets and initData
 * reads back. updateData then loads and filters the members and resolves their user info
 * asynchronously. Every asynchronous result ends in refreshView, which posts message 1 so the
 * handler rebinds the member view and reapplies all item state through updateView. Sub-screens
 * come back through onActivityResult under request codes 257 (member list), 258 (rename) and 259
 * (add check).
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wework.R;
import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.model.SelectResult;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CloudDiskMemberInfoView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.CloudDiskNode;
import unnamed.CloudDiskUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.BiResultCallback;
import unnamed.ToastUtil;
import unnamed.ZoneMember;

public class CloudDiskSettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
  private final String TAG = "CloudDiskSettingActivity";

  private TopBarView mTopBarView = null;
  private CloudDiskMemberInfoView memberInfoView = null;
  private CommonItemView addMemberItem = null;
  private CommonItemView hiddenItem = null;
  private CommonItemView zoneNameItem = null;
  private CommonItemView setTopItem = null;
  private TextView deleteText = null;
  private TextView exitFolderText = null;

  /**
   * Replaced after a successful modifyZone and after results 257 or 259. It stays null when the
   * engine has no current node.
   */
  private CloudDiskNode currentFolder = null;//分区
  /**
   * Visible members only. It is null when the folder reports a null user list, and the
   * asynchronous user-info lookup replaces it wholesale.
   */
  private List<ZoneMember> mMemberList = null;
  /**
   * Last pin state the server confirmed. It changes only when setTop succeeds, and a failed toggle
   * rolls the switch back to this value.
   */
  private boolean isTop = false;//是否置顶
  /**
   * Stays -1 unless the child-departments lookup in initData returns at least one department, in
   * which case it holds that first department's user count.
   */
  long memberCount = -1L;

  /**
   * Created with the no-argument constructor, so it binds to the looper of the thread that builds
   * the activity. Only message 1 is handled; it redraws members and settings together.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        refreshMemberInfo();
        updateView();
      }
    }
  };

  /**
   * Maps the error code to a message for a one-button dialog. BACK_STACK_POP_ROOT and FINISH both
   * close the screen, while any other action, such as CONTINUE, leaves it open.
   */
  private void showErrorDialog(final Activity activity, int errorCode, ICloudDiskFile.CloudDiskType type, final CloudDiskEngine.CloudDiskErrorAction action) {
    String msg = CloudDiskUtil.getCommonErrorMsg(errorCode, type);
    DialogUtil.showDialog(activity, null, msg, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (action == CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT) {
          finish();
        } else if (action == CloudDiskEngine.CloudDiskErrorAction.FINISH) {
          finish();
        }
      }
    });
  }

  /**
   * Sends a name and a complete member list to modifyZone. The progress indicator starts in
   * onStart and is dismissed on both outcomes.
   */
  private void updateFolderInfo(final CloudDiskNode folder, String newName, List<ZoneMember> list) {
    CloudDiskEngine.getInstance().modifyZone(folder, newName, list, new CloudDiskEngine.ZoneOperationCallback() {
      @Override
      public void onSuccess(CloudDiskNode folder) {
        dismissProgress();

        // Adopts the folder returned by the server before reloading, so updateData reads the new
        // name and members rather than the stale node.
        currentFolder = folder;

        //更新数据、更新视图
        updateData();
        refreshView();
        // Tells list screens to reload; the same topic and code 100 are also published after a
        // successful pin change.
        ResourceUtil.getEventCenter().publish("event_topic_cloud_disk_list_updata",
            100, 0, 0, null);
      }

      @Override
      public void onError(int errorCode) {
        dismissProgress();
        CloudDiskUtil.showCommonErrorDialog(CloudDiskSettingActivity.this, errorCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_TOP_DIR);
      }

      @Override
      public void onStart() {
        showProgress(null);
      }
    });
  }

  /**
   * Sorts member ids by the type of departmentOrUserId: type 2 goes to userIdSet, type 1 to
   * deptIdSet, and other types are skipped. A null set skips its kind, and a null or empty list
   * adds nothing. Example: members (2,7), (1,3), (2,7) give users {7} and depts {3}.
   */
  private void collectMemberIds(List<ZoneMember> members, Set<Long> userIdSet, Set<Long> deptIdSet) {
    if (members != null && members.size() > 0) {
      for (ZoneMember member : members) {
        if (2 == member.departmentOrUserId.type) {
          if (null != userIdSet) {
            userIdSet.add(member.departmentOrUserId.id);
          }
        } else if (1 == member.departmentOrUserId.type) {
          if (null != deptIdSet) {
            deptIdSet.add(member.departmentOrUserId.id);
          }
        }
      }
    }
  }

  private void initTopBar() {
    // Button 1 is routed to onBackClick in onTopBarViewButtonClicked. Button 2 carries text only
    // and has no case in that switch.
    mTopBarView.setButton(1, 2131236417, 0);
    mTopBarView.setButton(2, 0, ResourceUtil.getString(2131823508));
    mTopBarView.setOnButtonClickedListener(this);
  }

  //刷新群成员
  private void refreshMemberInfo() {
    // The list is passed as a raw List, and a null list is passed through as is.
    memberInfoView.setMembers((List) mMemberList);
  }

  private void setupMemberInfoView() {
    memberInfoView.updateView();
    memberInfoView.setBottomDividerIndent(false);
    //群成员OnClick
    memberInfoView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // currentFolder is read at click time, so the member list opens for whatever folder the
        // screen holds after the latest reload.
        openMemberList(currentFolder);
      }
    });
  }

  private void setupSettingItems() {

    zoneNameItem.setBlackTitle(ResourceUtil.getString(2131823576));
    zoneNameItem.setButtonTwo(currentFolder.getFileName());
    // Only an admin of the zone may rename it or add members.
    final ZoneMember currentMember = currentFolder.getCurrentMember();
    // Computed on every updateView, so a role change picked up by a reload flips rename and
    // add-member access on the next redraw.
    final boolean manageable = currentMember != null && currentMember.isAdmin();
    //修改分区名称OnClick
    if (manageable) {
      zoneNameItem.setRightIconShown(true);
      zoneNameItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The editor is prefilled with the current name. Its answer comes back as request 258
          // and goes to renameFolder.
          startActivityForResult(CloudDiskZoneNameEditActivity.createIntent(CloudDiskSettingActivity.this, currentFolder.getFileName()), 258);
        }
      });
    } else {
      zoneNameItem.setRightIconShown(false);
      zoneNameItem.setOnClickListener(null);
    }

    addMemberItem.setBlackTitleWithIcon(ResourceUtil.getString(2131823348), 2131233803);
    //添加成员OnClick
    addMemberItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onAddMemberClick();
      }
    });
    // The click listener is attached unconditionally, but non-admins never see the item because it
    // is GONE.
    if (manageable) {
      addMemberItem.setVisibility(View.VISIBLE);
    } else {
      addMemberItem.setVisibility(View.GONE);
    }

    // The listener passes isTop, not the switch's own state. setFolderTop then asks for the
    // opposite value.
    setTopItem.setAccessoryChecked(isTop, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setFolderTop(isTop);
      }
    });
    hideHiddenItem();
  }

  private void hideHiddenItem() {
    hiddenItem.setVisibility(View.GONE);
  }

  /**
   * Derives the bottom actions from the folder's download flag. In the downloaded branch,
   * mMemberList must be non-null, or size() throws. Example: a downloaded folder with three
   * visible members outside feeds mode shows both texts.
   */
  private void refreshTextViews() {
    if (currentFolder.isDownloaded()) {
      exitFolderText.setVisibility(View.VISIBLE);
      deleteText.setTextColor(ResourceUtil.getColor(2131100024));
      if (!CloudDiskEngine.getInstance().isFeedsMode() && mMemberList.size() > 1) {
        deleteText.setVisibility(View.VISIBLE);
      } else {
        deleteText.setVisibility(View.GONE);
      }
    } else {
      exitFolderText.setVisibility(View.GONE);
      deleteText.setTextColor(ResourceUtil.getColor(2131100902));
      deleteText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds a multi-select contact chooser with the zone's existing users, its departments and the
   * account's vid preselected. Picks are handled in onSelectReulst.
   */
  private void onAddMemberClick() {
    // Collect member ids.
    Set<Long> userIds = new HashSet<>();
    Set<Long> deptIds = new HashSet<>();
    collectMemberIds(mMemberList, userIds, deptIds);
    // No need to add who has already added.
    long[] initUserIds = Longs.toArray(userIds);
    // The account's vid is always added to the department ids. The empty check adds nothing,
    // because an empty set never contains it, and HashSet ignores a repeated add.
    if (deptIds.isEmpty() || !deptIds.contains(MK.service(IAccount.class).getVid())) {
      deptIds.add(MK.service(IAccount.class).getVid());
    }
    long[] initDeptIds = Longs.toArray(deptIds);
    Logger.d(TAG, "onAddMemberClick()");

    CommonChooseParams params = new CommonChooseParams();

    // Choose contact to add.
    params.title = ResourceUtil.getString(2131823570);

    // Support multi-select.
    params.multiSelect = true;

    // Has select all top bar button.
    params.showSelectAll = true;

    // Allow empty selection.
    params.allowEmptySelection = true;

    // Custom confirm button display.
    params.confirmBtnTextResId = 2131823994;
    params.confirmBtnCountTextResId = 2131823995;
    // User and department ids are merged into one set. A user id equal to a department id
    // collapses into one entry.
    Set<Long> set = new HashSet<>();
    if (!ResourceUtil.isEmpty(initUserIds)) {
      for (long v : initUserIds) {
        set.add(v);
      }
    }
    if (!ResourceUtil.isEmpty(initDeptIds)) {
      for (long v : initDeptIds) {
        set.add(v);
      }
    }

    // Init contact provider.
    ContactItemChooseDataProvider_Params dataProviderParams = new ContactItemChooseDataProvider_Params();
    dataProviderParams.chooseParams = params;
    dataProviderParams.showTags = CloudDiskEngine.getInstance().isShowTags();
    dataProviderParams.selectedIds = set;

    Intent intent = MK.service(ICommonChoose.class)
        .obtainIntent(this, params, IContact$_CC.get().initCloudDiskMemberChooseDataProvider(this, dataProviderParams, new ChooseCallback() {
          @Override
          public void loadDataList(ChooseItem parent, List heads, List list, int offset, ChooseHolder header) {
          }

          @Override
          public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean isSelected, List selectedContent) {
            return false;
          }

          // An error result does nothing. Otherwise the picks become ZoneMembers: feeds mode saves
          // them at once through addMembers, and other modes send them to a check screen that
          // returns as 259. False is returned on every path.
          @Override
          public boolean onSelectReulst(Activity activity, boolean errorResult, boolean bCommonfirmBtnClicked, List chooseItems) {
            if (errorResult) {
              return false;
            }
            List<ZoneMember> chooseItemList = new ArrayList<>();
            ZoneMember.convert(chooseItems, null, null, chooseItemList, false);

            if (CloudDiskEngine.getInstance().isFeedsMode()) {
              addMembers(chooseItemList);
            } else {
              startActivityForResult(CloudDiskMemberAddCheckedActivity.createIntent(CloudDiskSettingActivity.this, currentFolder, chooseItemList), 259);
            }
            return false;
          }
        })
    );
    startActivity(intent);
  }

  /**
   * Counts members that are admins and not removed. A null list or one with at most one member
   * gives false. Example: three members, two of them admins, gives true.
   */
  private boolean hasMultipleManagers() {
    if (mMemberList == null || mMemberList.size() <= 1) {
      return false;
    }
    int count = 0;
    for (ZoneMember member : mMemberList) {
      if (member.isAdmin() && !member.isRemoved()) {
        count++;
      }
    }
    if (count >= 2) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * A null folder yields an empty list, while a null user list from the folder yields null.
   * Removed or hidden members are dropped. Example: four users, one removed and one hidden, leave
   * two.
   */
  private List<ZoneMember> loadMemberList(CloudDiskNode folder) {
    List users = (folder == null) ? new ArrayList<>() : folder.getUserList(true);
    if (users == null) return null;

    List<ZoneMember> membersAll = CloudDiskUtil.toZoneMembers(users);
    List<ZoneMember> memberList = new ArrayList<>(6);

    if (!membersAll.isEmpty()) {
      for (int i = 0; i < membersAll.size(); i++) {
        ZoneMember managerUser = membersAll.get(i);
        if (managerUser.isRemoved() || managerUser.isHidden()) {
          // Ignore.
        } else {
          memberList.add(managerUser);
        }
      }
    }

    return memberList;
  }

  private void openMemberList(CloudDiskNode folder) {
    Intent intent = CloudDiskMemberListActivity.createIntent(this, folder);
    startActivityForResult(intent, 257);
  }

  /**
   * Sets the engine's current node as a side effect, and initData reads it back. The intent must
   * therefore be started before anything else changes that node. A null activity returns null and
   * leaves the node as it was.
   */
  public static Intent createIntent(Activity activity, CloudDiskNode folder) {
    if (activity == null) {
      return null;
    }
    CloudDiskEngine.getInstance().setCurrentNode(folder);
    return new Intent(activity, CloudDiskSettingActivity.class);
  }

  @Override
  public void bindView() {
    mTopBarView = (TopBarView) this.findViewById(R.id.layout_of_topbar);
    memberInfoView = (CloudDiskMemberInfoView) this.findViewById(R.id.search_member_info_view_id);
    addMemberItem = (CommonItemView) this.findViewById(R.id.cloud_disk_add_member_cell);
    hiddenItem = (CommonItemView) this.findViewById(R.id.cloud_disk_hidden_item);
    zoneNameItem = (CommonItemView) this.findViewById(R.id.cloud_disk_edit_group_name);
    setTopItem = (CommonItemView) this.findViewById(R.id.cloud_disk_toggle_top);
    deleteText = (TextView) this.findViewById(R.id.cloud_disk_delete_zone_text);
    exitFolderText = (TextView) this.findViewById(R.id.cloud_disk_exit_zone_text);
    // Both bottom texts route through this activity's onClick by view id.
    deleteText.setOnClickListener(this);
    exitFolderText.setOnClickListener(this);
  }

  @Override
  public void initData(android.content.Context context, android.util.AttributeSet attrs) {
    super.initData(context, attrs);
    currentFolder = CloudDiskEngine.getInstance().getCurrentNode();
    // Pinning defaults to false when there is no current folder.
    isTop = null != currentFolder ? currentFolder.isTop() : false;
    IContact$_CC.get().getChildDepartments(null, new IGetChildDepartmentsCallback() {
      @Override
      public void onResult(int errCode, Department[] departmentOrNull) {
        // A non-zero error code or a null or empty department array leaves memberCount at -1.
        if (0 != errCode || null == departmentOrNull || 0 >= departmentOrNull.length) {
          return;
        }

        Department curDept = departmentOrNull[0];
        memberCount = curDept.getInfo().userCount;
        hideHiddenItem();
      }
    });
    // Asks the engine to refresh a stale folder. The local copy is reloaded only later, through
    // activity results or modifyZone success.
    if (null != currentFolder && currentFolder.needsReset()) {
      CloudDiskEngine.getInstance().refreshTopFolderInfo(currentFolder);
    }
    updateData();
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // The layout is installed here with setContentView, and null is returned instead of a view.
    setContentView(2131493736);
    return null;
  }

  @Override
  public void initView() {
    initTopBar();
    updateView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 257 and 259 re-read the engine's current node before reloading. Request code
    // 258 renames only with RESULT_OK and non-null data, and other codes are ignored.
    switch (requestCode) {
      case 257:
        if (resultCode == Activity.RESULT_OK) {//跳转到分区成员列表
          currentFolder = CloudDiskEngine.getInstance().getCurrentNode();
          updateData();
          refreshView();
        }
        break;
      case 258:
        if (resultCode == Activity.RESULT_OK && data != null) {
          renameFolder(data.getStringExtra(CloudDiskZoneNameEditActivity.RESULT_KEY));
        }
        break;
      case 259:
        if (resultCode == Activity.RESULT_OK) {//跳转到添加成员列表
          currentFolder = CloudDiskEngine.getInstance().getCurrentNode();
          updateData();
          refreshView();
        }
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Dispatches by view id between the two bottom texts; any other view is ignored.
    switch (v.getId()) {
      case R.id.cloud_disk_delete_zone_text:
        confirmExitFolder(currentFolder);
        break;
      case R.id.cloud_disk_exit_zone_text:
        confirmDelete(currentFolder);
        break;
      default:
        break;
    }
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {
    // Only button 1 is handled.
    switch (buttonId) {
      case 1:
        onBackClick();
        break;
    }
  }

  @Override
  public void refreshView() {
    // Dropping the pending message first merges bursts. Three refreshView calls made before the
    // handler runs cause one redraw.
    mHandler.removeMessages(1);
    mHandler.sendEmptyMessage(1);
  }

  @Override
  public void updateData() {
    super.updateData();
    // Members are loaded and shown synchronously first, and then refreshed again once user info
    // resolves.
    mMemberList = loadMemberList(currentFolder);//加载成员
    refreshMemberInfo();//更新视图数据
    resolveMembers(mMemberList);//获取成员用户信息，回调后更新视图

  }

  /**
   * Reapplies listeners, visibility and texts from the current fields. It is safe to repeat
   * because every item is set in full each time.
   */
  public void updateView() {
    setupMemberInfoView();
    setupSettingItems();
    refreshTextViews();
  }

  private void resolveMembers(List<ZoneMember> list) {
    ZoneMember.loadUserInfo(list, new ZoneMember.MembersCallback() {
      @Override
      public void onMembersResolved(List<ZoneMember> list) {
        // The resolved list replaces the filtered one. refreshView then posts the redraw instead
        // of drawing immediately.
        mMemberList = list;
        refreshView();
      }
    });
  }

  //添加成员
  private void addMembers(List<ZoneMember> memberList) {
    // A null or empty pick list is a no-op, so no server call is made.
    if (memberList == null || memberList.size() <= 0) {
      return;
    }
    List<ZoneMember> allMembers = new ArrayList<>();
    if (mMemberList != null && mMemberList.size() > 0) {
      allMembers.addAll(mMemberList);
    }
    // New members are appended after the current ones. The name is kept, and the whole list goes
    // to modifyZone.
    allMembers.addAll(memberList);
    updateFolderInfo(currentFolder, currentFolder.getFileName(), allMembers);
  }

  //switch被触发，置顶/取消置顶逻辑
  private void setFolderTop(boolean isChecked) {
    Logger.d(TAG, "doCloudDiskSetTop()", isChecked, null == currentFolder ? "null" : currentFolder.isSharedToOthers());
    // Pinning acts only on folders shared to others. For any other folder the switch click changes
    // nothing.
    if (null == currentFolder || !currentFolder.isSharedToOthers()) {
      return;
    }

    // Flips the switch optimistically. Example: isTop false sets the switch on and requests
    // pinning; a non-zero code returns it to off, while zero sets isTop to true.
    setTopItem.setChecked(!isChecked);
    currentFolder.setTop(this, !isChecked, new BiResultCallback<CloudDiskNode, Integer>() {
      @Override
      public boolean call(CloudDiskNode node, Integer errorCode) {
        Logger.d(TAG, "doCloudDiskSetTop() --> errorCode=", errorCode, isChecked);
        // errorCode is unboxed here, so the callback must supply a non-null value.
        boolean temp = errorCode.intValue() == 0;
        if (temp) {
          isTop = !isChecked;
          setTopItem.setChecked(isTop);
          ResourceUtil.getEventCenter().publish("event_topic_cloud_disk_list_updata",
              100, 0, 0, null);
        } else {
          setTopItem.setChecked(isTop);
        }
        return false;
      }
    });
  }

  //修改分组名称
  private void renameFolder(String newName) {
    // Renaming resends the current member list unchanged.
    updateFolderInfo(currentFolder, newName, mMemberList);
  }

  //退出folder
  private void confirmExitFolder(final CloudDiskNode folder) {
    if (folder == null) {
      return;
    }

    // The leave statistic is recorded only for folders shared to me or to others, before any
    // dialog appears.
    boolean sharedTome = folder.isSharedToMe();
    boolean sharedToothers = folder.isSharedToOthers();
    if (sharedTome || sharedToothers) {
      SS.e(78502971, "netdisc_sharearea_out", 1);
    }

    // For a downloaded folder, with two or more admins the positive button opens the member list.
    // Otherwise a one-button dialog appears whose handler does nothing. A folder that is not
    // downloaded asks for confirmation and then calls exitFolder.
    if (folder.isDownloaded()) {
      //多个管理员
      if (hasMultipleManagers()) {
        DialogUtil.showDialog(this, ResourceUtil.getString(2131823431), ResourceUtil.getString(2131823504), ResourceUtil.getString(2131824070), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface OnClickListener, int button) {
            if (button == DialogInterface.BUTTON_POSITIVE) {
              openMemberList(folder);
            }
          }
        });
      } else {
        DialogUtil.showDialog(this, ResourceUtil.getString(2131823431), ResourceUtil.getString(2131823504), ResourceUtil.getString(2131823745), null, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface OnClickListener, int button) {

          }
        });
      }

    } else {
      DialogUtil.showDialog(this, ResourceUtil.getString(2131823431), ResourceUtil.getString(2131823506), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface OnClickListener, int button) {
          if (button == DialogInterface.BUTTON_POSITIVE) {
            exitFolder(folder);
          }
        }
      });
    }
  }

  //执行退出folder操作
  private void exitFolder(final CloudDiskNode folder) {
    if (folder == null) {
      return;
    }
    // The network check runs before quit, so no request starts offline.
    if (!FileTypeUtil.checkNetwork(this)) {
      return;
    }
    folder.quit(this, new BiResultCallback<CloudDiskNode, Boolean>() {
      @Override
      public boolean call(CloudDiskNode node, Boolean ok) {
        Logger.t(TAG, "doExitFolder()", ok);
        if (ok) {
          Intent data = new Intent();
          SelectResult selectResult = new SelectResult();
          selectResult.objectid = folder.getObjectId();
          data.putExtra("extra_select_result", selectResult);
          // Result code 4 and the folder's object id tell the caller that the folder was left.
          setResult(4, data);
          finish();
        } else {
          ToastUtil.showToast(2131823432);
        }
        return true;
      }
    });
  }


  //删除folder
  private void confirmDelete(final CloudDiskNode folder) {
    if (folder == null) {
      return;
    }
    // The network check runs before the statistics, so an offline attempt records nothing.
    if (!FileTypeUtil.checkNetwork(this)) {
      return;
    }
    boolean sharedTome = folder.isSharedToMe();
    boolean sharedToothers = folder.isSharedToOthers();

    // The statistic key is chosen by type: shared folders first, then directory, then file.
    if (sharedTome || sharedToothers) {
      SS.e(78502971, "netdisc_sharearea_delete", 1);
    } else {
      if (folder.isDirectory()) {
        SS.e(78502971, "netdisc_folder_delete", 1);
      } else {
        SS.e(78502971, "netdisc_file_delete", 1);
      }

    }
    folder.delete(this, new BiResultCallback<ICloudDiskFile, Integer>() {
      @Override
      public boolean call(final ICloudDiskFile node, Integer errorCode) {
        Logger.t(TAG, "onDeleteClicked()", errorCode);
        if (errorCode != 0) {
          // CONTINUE keeps this screen open after a delete error.
          showErrorDialog(CloudDiskSettingActivity.this, errorCode, node.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
          return false;
        } else {
          Intent data = new Intent();
          SelectResult selectResult = new SelectResult();
          selectResult.objectid = node.getObjectId();
          data.putExtra("extra_select_result", selectResult);
          // Result code 2 and the deleted node's object id let the caller drop the entry.
          setResult(2, data);
          finish();
        }
        return true;
      }
    });

  }
}
