/*
 * Lets an admin create a new workbench app group or edit an existing one. It works on an in-memory
 * copy of all the corp's groups, parsed from the launch intent. initData reads the mode, the group
 * list and the group id, and loadCurrentGroup turns the list into AppGroup objects, then either
 * builds a new group or finds the existing one. initView sets up the top bar and list, and
 * buildList turns currentGroup into adapter rows. Name edits, drag reordering, picker results and
 * deletion all set isModified, which enables the save button. saveGroup copies the adapter state
 * back into currentGroup and submits the whole group list through OpenApiService.
 */
package com.tencent.wework.enterprise.workbench.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonEditTextItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.GroupEditAdapter;
import unnamed.GroupEditAdapter.AddAppItem;
import unnamed.GroupEditAdapter.DeleteItem;
import unnamed.GroupEditAdapter.NameItem;
import unnamed.GroupEditAdapter.ListItem;
import unnamed.GroupEditAdapter.AppItem;
import unnamed.GroupEditAdapter.OnItemActionListener;
import unnamed.GroupEditAdapter.HeaderItem;
import unnamed.AppGroupUtil;
import unnamed.AppGroup;
import unnamed.AppInfo;

/**
 * <p>工作台应用分组信息页面</p>
 *
 */
public class WorkbenchGroupEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, OnItemActionListener {

  /**
   * Packs the mode, the group list as protobuf bytes and the group id into extras; initData reads
   * them back under the same keys. The group list is only written when it is non-null.
   */
  public static Intent createIntent(Context context, LaunchParams param) {

    Intent intent = new Intent();
    intent.setClass(context, WorkbenchGroupEditActivity.class);
    intent.putExtra(KEY_TYPE, param.type);
    if (param.groupList != null) {
      intent.putExtra(KEY_GROUP_LIST, WwOpenapi.WSNewCorpAppGroupInfoList.toByteArray(param.groupList));
    }
    intent.putExtra(KEY_GROUP_ID, param.groupId);
    return intent;
  }

  /**
   * The defaults describe create mode with an empty group list and group id 0.
   */
  public static class LaunchParams {
    /**
     * type: 1. 新建分组，2. 编辑分组
     */
    public int type = 1;

    /**
     * 企业管理员全量应用分组信息
     */
    public WwOpenapi.WSNewCorpAppGroupInfoList groupList = new WwOpenapi.WSNewCorpAppGroupInfoList();

    /**
     * 分组id
     */
    public long groupId = 0;
  }

  /**
   * openAppPicker starts the picker with the literal request code 1, which equals this constant,
   * so onActivityResult accepts the picker's result.
   */
  private static final int REQUEST_CODE_GROUP_DETAIL = 1;

  private static final String KEY_TYPE = "key_type";
  private static final String KEY_GROUP_LIST = "key_group_list";
  private static final String KEY_GROUP_ID = "key_group_id";

  private static final String TAG = "WorkbenchGroupEditActivity";

  private RecyclerView mRecyclerView;

  private TopBarView mTopBarView;

  private GroupEditAdapter adapter;

  /**
   * Replaced by a fresh conversion of appGroupList in openAppPicker, so the picker sees names and
   * app order that have not been saved yet.
   */
  private WwOpenapi.WSNewCorpAppGroupInfoList groupInfoList = null;//企业管理员全量应用分组信息

  // 编辑模式，1新建，2编辑
  private int editMode = 1;

  /**
   * Used only in edit mode, to find the group being edited and to delete it.
   */
  private long groupId = 0;

  /**
   * 全量的企业管理员应用分组数据。当前分组的修改也通过appGroupList修改，然后后台使用全量提交
   */
  private List<AppGroup> appGroupList = null;

  /**
   * 当前编辑的分组
   */
  private AppGroup currentGroup = null;

  /**
   * Set from the corp config's enableLanguages == 1. It decides whether buildList shows a
   * second-language name row and whether saveGroup writes that name.
   */
  private boolean hasLanguageName = false;

  // 拖拽
  ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

    // Allows vertical drag only; the swipe flags are 0.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      int swipeFlags = 0;
      return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
      int srcPosition = srcHolder.getAdapterPosition();
      int targetPosition = targetHolder.getAdapterPosition();
      //判断当前拖拽的viewHolder是否为应用项
      if (adapter.getItemViewType(srcPosition) != 1 ||
          adapter.getItemViewType(targetPosition) != 1) {
        // Refuses the move unless both rows have view type 1 (app rows), so headers, name rows and
        // the add and delete rows never move.
        return false;
      }
      //移动选项的数据
      if (srcPosition < targetPosition) {
        // Swapping neighbours one step at a time keeps the order of the rows in between. For
        // example, moving from 5 to 8 swaps (5,6), (6,7), (7,8): the dragged row ends at 8 and
        // rows 6 to 8 each shift up by one.
        for (int i = srcPosition; i < targetPosition; i++) {
          Collections.swap(adapter.getDataList(), i, i + 1);
        }
      } else {
        for (int i = srcPosition; i > targetPosition; i--) {
          Collections.swap(adapter.getDataList(), i, i - 1);
        }
      }

      //将isHead的属性取值跟相应的位置互换
      boolean oldPostionIsHead = adapter.getDataList().get(srcPosition).isHead;
      // The head and foot flags are swapped back between the two positions, so they stay with the
      // first and last slots rather than travelling with the dragged row.
      adapter.getDataList().get(srcPosition).isHead = adapter.getDataList().get(targetPosition).isHead;
      adapter.getDataList().get(targetPosition).isHead = oldPostionIsHead;

      //将isFoot的属性取值跟相应的位置互换
      boolean oldPositionIsFoot = adapter.getDataList().get(srcPosition).isFoot;
      adapter.getDataList().get(srcPosition).isFoot = adapter.getDataList().get(targetPosition).isFoot;
      adapter.getDataList().get(targetPosition).isFoot = oldPositionIsFoot;


      //通知列表项移动
      adapter.notifyItemMoved(srcPosition, targetPosition);
      return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
      // A drag never starts from a long press; it only starts from onItemDrag when the drag handle
      // is pressed.
      return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
      return true;
    }
  });
  /**
   * Set when onItemDrag starts a drag and cleared by the next ACTION_UP in the RecyclerView touch
   * listener.
   */
  private boolean isDragging = false;

  /**
   * originalName holds the second-language name as first loaded. After a successful save,
   * editedName is compared with it to decide whether to send the count report.
   */
  private String originalName = "";
  private String editedName = "";
  /**
   * Drives the enabled state of the save button; in create mode it is true from the start.
   */
  private boolean isModified = false;

  private TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Any edit in a name field marks the group modified and enables save.
      isModified = true;
      refreshSaveButton();
      if (editMode == 1) {
        SS.reportEvent(78502730, "managecorp_appgroup_addgroup_name", 1);
      }
      SS.reportEvent(78502730, "managecorp_appgroup_open_name", 1);
    }
  };

  /**
   * Each item is created once and reused by later buildList calls, so rebuilding the list keeps
   * any text already typed.
   */
  private NameItem primaryNameItem = null;
  private NameItem secondaryNameItem = null;

  @Override
  public void bindView() {
    mTopBarView = (TopBarView) findViewById(2131304652);
    mRecyclerView = (RecyclerView) findViewById(2131302909);
  }

  @Override
  public void finish() {
    // Hides the keyboard and applies the edit-mode transition after the activity is finished.
    super.finish();
    ResourceUtil.hideSoftInput(this);

    applyExitTransition();
  }

  @Override
  public void initData(Context cxt, AttributeSet attr) {
    super.initData(cxt, attr);
    adapter = new GroupEditAdapter(this);
    // The watcher is attached to the adapter so that name rows feed isModified.
    adapter.setTextWatcher(mTextWatcher);

    Intent intent = getIntent();
    if (null != intent) {
      // The defaults are kept when the extras are missing: mode 1 and group id 0.
      editMode = getIntent().getIntExtra(KEY_TYPE, editMode);

      try {
        // If parsing fails, the error is logged and groupInfoList stays null; loadCurrentGroup
        // then returns early and buildList shows nothing.
        groupInfoList = WwOpenapi.WSNewCorpAppGroupInfoList.parseFrom(getIntent().getByteArrayExtra(KEY_GROUP_LIST));
      } catch (Exception e) {
        Logger.e(TAG, "initData parseFrom error");
      }

      groupId = getIntent().getLongExtra(KEY_GROUP_ID, groupId);
    }

    if (editMode == 1) {
      // A new group starts as modified, so save is enabled at once.
      isModified = true;
    }

    Corpinfo.CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();

    hasLanguageName = (null == corpConfig) ? false : corpConfig.enableLanguages == 1;

    // Must run after the extras are read, because it depends on groupInfoList, editMode and
    // groupId.
    loadCurrentGroup();

    // Also called at start-up, so in edit mode the same pending transition is set when the screen
    // opens.
    applyExitTransition();
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // Sets the content view directly and returns null instead of an inflated view.
    setContentView(2131493242);
    return null;
  }

  @Override
  public void initView() {
    initTopBarView();
    initRecyclerView();
    buildList();
    refreshSaveButton();

    if (editMode == 1) {
      // In create mode, after a 300 ms delay, finds the first name field and shows the keyboard on
      // its edit text if it is a CommonEditTextItemView.
      mTopBarView.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              View firstItem = mRecyclerView.findViewById(2131299006);
              if (null != firstItem && firstItem instanceof CommonEditTextItemView) {
                // 弹出键盘
                ResourceUtil.showSoftInput(((CommonEditTextItemView) firstItem).getContentEditTextView());
              }
            }
          }, 300);
    }
  }

  /**
   * 添加应用到分组
   *
   * @param appInfo 应用
   */
  private void addAppToGroup(AppInfo appInfo) {
    // Reached from item action 1 when an ImageView on an app row is tapped. It hands that single
    // app to AppGroupUtil.removeAppsFromGroup for currentGroup, rebuilds the rows and enables
    // save.
    isModified = true;
    List<AppInfo> addAppList = new ArrayList<>();
    addAppList.add(appInfo);
    AppGroupUtil.removeAppsFromGroup(appGroupList, currentGroup.getId(), addAppList);
    buildList();

    refreshSaveButton();
  }

  private void refreshSaveButton() {
    if (isModified) {
      // Flag 32 is the save button set up in initTopBarView.
      mTopBarView.setButtonEnabled(32, true);
    } else {
      mTopBarView.setButtonEnabled(32, false);
    }
  }

  /**
   * 将数据转成RecycleView可用的格式调用adapter.notify
   */
  private void buildList() {

    // Returns without binding anything if no group was loaded.
    if (currentGroup == null) {
      Logger.e(TAG, "appGroup == null");
      return;
    }

    List<ListItem> itemList = new ArrayList<>();

    // The same divider instance is added several times as a spacer row.
    HeaderItem divider = new HeaderItem();
    itemList.add(divider);

    // 名字
    HeaderItem primaryNameHeader = new HeaderItem();
    primaryNameHeader.title = ResourceUtil.getString(2131834262);
    itemList.add(primaryNameHeader);

    if (primaryNameItem == null) {
      primaryNameItem = new NameItem();
      primaryNameItem.name = currentGroup.getLangName(0);
      primaryNameItem.langIdx = 0;
    }
    itemList.add(primaryNameItem);

    // 英文名
    if (hasLanguageName) {
      itemList.add(divider);
      HeaderItem secondaryNameHeader = new HeaderItem();
      secondaryNameHeader.title = ResourceUtil.getString(2131834260);
      itemList.add(secondaryNameHeader);

      if (secondaryNameItem == null) {
        secondaryNameItem = new NameItem();
        String secondLangName = currentGroup.getLangName(1);
        secondaryNameItem.name = secondLangName;
        secondaryNameItem.langIdx = 1;
        // originalName is captured only on the first build, before any edit.
        originalName = secondLangName;
      }
      itemList.add(secondaryNameItem);
    }

    // With a null app list, the name rows are built but bindData is never reached, so the adapter
    // keeps its previous rows.
    if (currentGroup.getAppList() == null) {
      Logger.e(TAG, "appGroup.getAppList() == null");
      return ;
    }

    // 分组中应用相关
    itemList.add(divider);
    for (int i = 0; i < currentGroup.getAppList().size(); i++) {
      AppItem appItem = new AppItem();
      // Apps with subId > 0 get a local icon plus a remote image URL built from the app id and
      // icon suffix. Other apps get a local icon looked up by business id and their own image
      // field.
      if (currentGroup.getAppList().get(i).getSubId() > 0) {
        appItem.localIconResId = currentGroup.getAppList().get(i).getIconResId();
        appItem.imageUrl = ResourceUtil.format(
            "https://cdn.example/icon/%1$s_%2$s_out_list.png",
            currentGroup.getAppList().get(i).getId(), currentGroup.getAppList().get(i).getIconSuffix());
      } else {
        appItem.localIconResId = ISetting.get().getWorkbenchAppIconResFromBusinessId((int) currentGroup.getAppList().get(i).getId());
        appItem.imageUrl = currentGroup.getAppList().get(i).getImage();
      }

      appItem.title = currentGroup.getAppList().get(i).getTitle().toString();
      appItem.appInfo = currentGroup.getAppList().get(i);

      //当本条数据是第一条时,设置第一条为true
      if (i == 0) {
        // Marks the first app row as head; the last row is marked foot only in create mode,
        // because in edit mode the add row follows it.
        appItem.isHead = true;
      }

      //当本条数据是分组中最后一条数据时,仅新建模式下设置为true
      if (i == currentGroup.getAppList().size() - 1)
      {
        appItem.isFoot = (editMode == 1);
      }
      itemList.add(appItem);
    }

    // 新建模式不支持添加和删除，所以不需要这个列表
    if (editMode == 2) {
      // In edit mode the add row is the head when the group has no apps; it is followed by a
      // divider and the delete row.
      AddAppItem addAppItem = new AddAppItem();
      addAppItem.isHead = currentGroup.getAppList().size() == 0 ? true : false;
      itemList.add(addAppItem);
      itemList.add(divider);
      DeleteItem deleteItem = new DeleteItem();
      deleteItem.isHead = true;
      itemList.add(deleteItem);
    }


    adapter.bindData(itemList);
  }

  private void applyExitTransition() {

    // 编辑模式才有退出动画
    if (editMode == 2) {
      // Only edit mode sets a custom transition.
      overridePendingTransition(2130772011, 2130772012);
    }
  }

  /**
   * 从企业所有应用中获取当前的应用组
   */
  private void loadCurrentGroup() {

    // Leaves currentGroup null when no list was parsed or the conversion fails.
    if (groupInfoList == null) {
      Logger.e(TAG, "mGroupInfoList == null");
      return;
    }

    // 将组数据转成AppGroup，方便操作
    appGroupList = AppGroupUtil.toAppGroupList(groupInfoList);
    if (appGroupList == null) {
      Logger.e(TAG, "appGroupList == null");
      return;
    }

    //检查新建的分组是否是置顶的
    if (editMode == 1) {
      // Order 1 is used when inserting at the top. Otherwise the loop keeps the order of the last
      // non-ungrouped group in list order; for groups with orders 1, 2, 3 plus the ungrouped one,
      // newOrder becomes 3.
      long newOrder = 1;
      if (!shouldInsertAtTop()) {
        for (AppGroup groupIter : appGroupList) {
          if (groupIter.isUngrouped()) {
            continue;
          }
          newOrder = groupIter.getOrder();
        }
      }
      // The apps chosen before this screen opened, held by the engine singleton, become the new
      // group's apps and are detached from every other group.
      List<AppInfo> appList = WorkbenchGroupManagerEngine.INSTANCE.getSelectedApp();
      WwOpenapi.WSNewCorpAppGroupInfo appGroupInfo = new WwOpenapi.WSNewCorpAppGroupInfo();
      appGroupInfo.order = newOrder;
      currentGroup = new AppGroup(appGroupInfo);
      currentGroup.setAppList(appList);

      AppGroupUtil.detachAppsFromGroups(appGroupList, appList);

      if (shouldInsertAtTop()) {
        // A group inserted at the top is followed by a sort; a group appended at the end is
        // followed by normalizeOrder.
        appGroupList.add(0, currentGroup);
        AppGroupUtil.sort(appGroupList);
      } else {
        appGroupList.add(currentGroup);
        AppGroupUtil.normalizeOrder(appGroupList);
      }
    } else {
      // Picks the first group with a matching id; if none matches, currentGroup stays null.
      for (AppGroup groupIter : appGroupList) {
        if (groupIter.getId() == groupId) {
          currentGroup = groupIter;
          break;
        }
      }
    }
  }

  private boolean shouldInsertAtTop() {
    // Returns true when the number of grouped (not ungrouped) groups equals the number of pinned
    // groups. For example, 3 groups with 3 pinned gives true, 3 groups with 2 pinned gives false,
    // and an empty or null list gives true.
    int nUnstickedGroupCount = 0;
    int nStickedGroupCount = 0;
    if (null != appGroupList) {
      for (AppGroup group : appGroupList) {
        if (!group.isUngrouped()) {
          ++nUnstickedGroupCount;
        }

        if (group.isPinned()) {
          ++nStickedGroupCount;
        }
      }
    }

    return nUnstickedGroupCount == nStickedGroupCount;
  }

  private void openAppPicker() {

    //跳转前同步当前分组的名称和应用
    currentGroup.setName(adapter.getGroupName());

    // Copies the current name and app order into currentGroup first, so the rebuilt groupInfoList
    // passed to the picker includes unsaved edits.
    currentGroup.setOrderedAppList(adapter.getAppList());

    WorkbenchUngroupedAppSelectListActivity.Param param = new WorkbenchUngroupedAppSelectListActivity.Param();

    groupInfoList = AppGroupUtil.toGroupInfoList(appGroupList);
    param.groupInfoList = groupInfoList;

    //如果是编辑模式，需要把当前的分组Id也传过去
    if (editMode == 2) {
      param.groupId = groupId;
    }

    param.createMode = false;

    Intent intent = WorkbenchUngroupedAppSelectListActivity.createIntent(this, param);
    startActivityForResult(intent, 1);
  }

  /**
   * 确认删除分组
   */
  private void confirmDeleteGroup() {
    // Reports the event, then asks for confirmation. The positive button removes groupId from
    // appGroupList and saves with isDelete true, so the whole list is submitted without that
    // group.
    SS.reportEvent(78502730, "managecorp_appgroup_deletegroup", 1);
    DialogUtil.showDialog(this, ResourceUtil.getString(2131826518), null,
        ResourceUtil.getString(2131823825),
        ResourceUtil.getString(2131823783),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              //删除分组
              appGroupList = AppGroupUtil.deleteGroup(appGroupList, groupId);
              saveGroup(true);
            }
          }
        });
  }

  private void initRecyclerView() {
    // The touch helper must be attached to this RecyclerView for startDrag in onItemDrag to work.
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemActionListener(this);

    itemTouchHelper.attachToRecyclerView(mRecyclerView);
    mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // When the finger lifts after a drag, marks the group modified and redraws every row so
        // the moved head and foot flags take effect. Returning false leaves normal touch handling
        // in place.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          if (isDragging) {
            isModified = true;
            refreshSaveButton();
            adapter.notifyDataSetChanged();
            isDragging = false;
          }
        }
        return false;
      }
    });

  }

  private void initTopBarView() {
    // The title and back icon differ by mode; flag 2 is the title, 1 is back and 32 is save.
    if (editMode == 1) {
      mTopBarView.setButton(2, 0, 2131826509);
      mTopBarView.setButton(1, 2131236417, 0);
    } else if (editMode == 2) {
      mTopBarView.setButton(2, 0, 2131826523);
      mTopBarView.setButton(1, 2131236456, 0);
    }
    mTopBarView.setButton(32, 0, 2131827168);
    mTopBarView.setOnButtonClickedListener(this);
  }

  @Override
  public void onTopBarViewButtonClicked(View topBar, int flag) {
    switch (flag) {
      case 32:
        saveGroup(false);
        break;
      case 1:
        // Leaving edit mode with changes asks for confirmation first; create mode, or an unchanged
        // group, leaves directly.
        if (editMode == 2 && isModified) {
          DialogUtil.showDialog(this, ResourceUtil.getString(2131826527), null,
              ResourceUtil.getString(2131826513),
              ResourceUtil.getString(2131826515),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  if (which == DialogInterface.BUTTON_POSITIVE) {
                    onBackClick();
                  }
                }
              });
        } else {
          onBackClick();
        }
        break;
    }
  }

  private void saveGroup(final boolean isDelete) {
    ResourceUtil.hideSoftInput(this);

    // 检查分组名的有效性
    if (AppGroupUtil.isNameDuplicated(adapter.getLangName(0), currentGroup.getId(), 0, appGroupList)) {
      ToastUtil.show(2131826508, Toast.LENGTH_SHORT);
      return;
    }
    if (AppGroupUtil.isNameDuplicated(adapter.getLangName(1), currentGroup.getId(), 1, appGroupList)) {
      ToastUtil.show(2131826508, Toast.LENGTH_SHORT);
      return;
    }

    showProgress(ResourceUtil.getString(2131824120), 200);
    currentGroup.setLangName(adapter.getLangName(0), 0); // 0代表第一语言
    // The second-language name is written only when that language is enabled; otherwise editedName
    // stays empty and the count report is skipped.
    if (hasLanguageName) {
      editedName = adapter.getLangName(1); // 1代表第二语言
      currentGroup.setLangName(editedName, 1);
    }
    // currentGroup is an element of appGroupList, so these writes reach the list that is submitted
    // next.
    currentGroup.setOrderedAppList(adapter.getAppList());

    OpenApiService.getService().SetAdminCorpAppGroups(false, AppGroupUtil.toGroupInfoList(appGroupList), new OpenApiService.ISetAdminCorpAppGroupsCallback() {
      @Override
      public void onResult(int nErrorCode) {
        dismissProgress();
        // Error code 0 means success: listeners are notified, result 1 is set, the screen closes
        // and a toast matching delete, create or edit is shown.
        if (nErrorCode == 0) {
          AppGroupUtil.notifyGroupsSaved();
          setResult(1);
          finish();
          if (isDelete) {
            ToastUtil.show(2131826519, Toast.LENGTH_SHORT);
          } else {
            if (editMode == 1) {
              SS.reportEvent(78502730, "managecorp_appgroup_open_success", 1);
              ToastUtil.show(2131826510, Toast.LENGTH_SHORT);
            } else {
              ToastUtil.show(2131826524, Toast.LENGTH_SHORT);
            }

            // Reports the second-language count only when that name is non-empty and differs from
            // the name first loaded.
            if (!StringUtil.isEmpty(editedName) && !editedName.equals(originalName)) {
              SS.reportCount(SS.EmCountReportItem.SET_WORKSPACE_GROUP_EN_NAME, 1);
            }
          }
        } else {
          if (isDelete) {
            ToastUtil.show(2131826544, Toast.LENGTH_SHORT);
          } else {
            ToastUtil.show(2131826544, Toast.LENGTH_SHORT);
          }
        }
      }
    });
  }

  @Override
  public void onItemAction(int itemActionCode, int position, View view, View appItemView, ListItem item) {
    switch (itemActionCode) {
      case 1: {
        // Only taps on an ImageView inside an app row trigger this action.
        if (view instanceof ImageView) {
          addAppToGroup(((AppItem) item).appInfo);
        }
        break;
      }
      case 3://添加应用
        openAppPicker();
        break;
      case 4://删除分组
        confirmDeleteGroup();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onItemDrag(int dragState, int position, View view, View appItemView, RecyclerView.ViewHolder viewHolder) {
    switch (dragState) {
      case 1: {//按下拖动按钮
        // A drag starts only when the pressed view is an ImageView; the method always returns
        // false.
        if (view instanceof ImageView) {
          // 启动拖拽
          itemTouchHelper.startDrag(viewHolder);
          isDragging = true;
        }
        break;
      }
      default:
        break;
    }

    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // On the picker's OK result, adds the apps selected in the engine to the current group,
    // rebuilds the rows and enables save; super is called in every case.
    if (requestCode == REQUEST_CODE_GROUP_DETAIL && resultCode == Activity.RESULT_OK) {
      List<AppInfo> appList = WorkbenchGroupManagerEngine.INSTANCE.getSelectedApp();
      AppGroupUtil.addAppsToGroup(appGroupList, currentGroup.getId(), appList);
      buildList();

      isModified = true;
      refreshSaveButton();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
