/*
 * Screen for naming a space and editing its members and their roles, built from an options object,
 * a DataProvider for current data and an ActionListener for back, save and save-enabled decisions.
 * onCreateView binds the top bar and list; onActivityCreated then builds the top bar, header,
 * footer and list, and fills the name field, in that order, because the header, footer and editor
 * steps need the list view and the header's views. memberList is the shared state: the provider's
 * members load into it asynchronously, the contact chooser appends to it, the remove dialog
 * deletes from it, and setRole changes roles in place. Each of these changes ends in refreshViews,
 * whose adapter notification re-checks the save button.
 */
package com.tencent.wework.qydisk.controller.zone;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.indexablelistview.IndexableStickyListView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.qydisk.view.QyDiskMemberItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactChooseListener;
import unnamed.ContactListCallback;
import unnamed.ChooseItem;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.TextFilter;
import unnamed.TextFilterCallback;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListItemClickListener;
import unnamed.SpaceMember;
import unnamed.IndexAdapter;
import unnamed.SpaceMemberAdapter;
import unnamed.SpaceMemberHeaderHolder;
import unnamed.QyDiskObject;
import unnamed.QyDiskMember;
import unnamed.QyDiskMember.QyDiskMemberCallback;
import unnamed.IndexableItem;
import unnamed.IndexableTag;
import unnamed.ItemBinder;

public class SpaceEditableFragment extends SuperFragment implements View.OnClickListener {
  /**
   * Source of the space being edited; getSpaceInfo and getCurrentUser may return null and are
   * checked wherever used, and isDataReady gates save-button updates from the adapter.
   */
  public interface DataProvider {
    QyDiskObject getSpaceInfo();
    String getName();
    List<QyDiskMember> getMemberList();
    QyDiskMember getOwner();
    QyDiskMember getCurrentUser();
    boolean isDataReady();
  }

  /**
   * interceptBack returning true suppresses the fragment's own back handling; isSaveEnabled and
   * onSave both receive the current name text and the members rebuilt from memberList.
   */
  public interface ActionListener {
    boolean interceptBack();
    void onSave(String name, List<QyDiskMember> memberList);
    boolean isSaveEnabled(String name, List<QyDiskMember> memberList);
  }

  /**
   * options.enabled set makes the screen read-only (edit mode 3, no item clicks, no removal, no
   * editor binding); nameEditable selects the create-style header with a name field.
   */
  private SpaceEditableActivity.EditableOptions options;
  private ActionListener actionListener;
  private DataProvider dataProvider;

  private ViewGroup rootView;
  private TopBarView topBarView;
  private EditText nameEditText;
  private TextView memberCountText;
  private IndexableStickyListView listView;
  private SpaceMemberAdapter memberAdapter;
  /**
   * Replaced wholesale on the first load and appended to after the chooser returns; filterMembers
   * may hide the current user from what the list shows.
   */
  private List<SpaceMember> memberList = new ArrayList<>();
  private TextView addMemberButton;
  private SpaceMemberHeaderHolder headerHolder;
  private View headerContainer;
  private View memberHeaderView;
  private QyDiskMemberItemView memberItemView;
  private View footerSpacer;
  private TextView footerText;
  private View footerAction;
  /**
   * Role to give back to selectedMember when role 3 moves to another member; both are set only by
   * ensureSelectedMember and setRole.
   */
  private int previousRole;
  private QyDiskMember selectedMember;


  /**
   * References are stored directly on the instance rather than in arguments, so they exist only on
   * fragments created through this method.
   */
  public static SpaceEditableFragment newInstance(SpaceEditableActivity.EditableOptions options, ActionListener actionListener, DataProvider dataProvider) {
    SpaceEditableFragment fragment = new SpaceEditableFragment();
    fragment.options = options;
    fragment.actionListener = actionListener;
    fragment.dataProvider = dataProvider;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with no parent, so the explicit match-parent layout params below are what size the
    // root.
    rootView = (ViewGroup) inflater.inflate(2131495448, null);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    rootView.setLayoutParams(params);
    bindViews(rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initTopBar();
    setupHeader();
    updateFooter();
    initListView();
    bindEditorInfo();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Only the add button in the name-editable header is routed here; setupHeader registers this
      // fragment as its listener.
      case R.id.auu:
        onAddMemberClick();
        break;
    }
  }

  @Override
  public boolean handleBackKeyClicked() {
    if (!actionListener.interceptBack()) {
      onBackClick();
    }
    return true;
  }

  private void bindViews(ViewGroup root) {
    // Only the top bar, list and footer spacer live in the root layout; header and footer views
    // are bound later when they are inflated.
    topBarView = SuperActivity.findViewById(root, R.id.g6h);
    listView = SuperActivity.findViewById(root, R.id.ghp);
    footerSpacer = SuperActivity.findViewById(root, R.id.atp);
    ViewUtils.setupRoot(root);
  }

  private void initTopBar() {
    // Button 1 is the back button, 2 the title and 128 save; the save button is configured only
    // when the screen is editable.
    topBarView.setButton(1, 2131236417, 0);
    topBarView.setButton(2, 0, options.title);
    if (!options.enabled) {
      topBarView.setButton(128, 0, options.defaultName);
    }
    topBarView.setOnButtonClickedListener(new OnTopBarButtonClickListener() {
      @Override
      public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
          case 128:
            // In the mode without a name field getNameText returns an empty string, so onSave then
            // receives "".
            actionListener.onSave(getNameText(), SpaceMember.toUserList(memberList));
            break;
          case 1:
            if (!actionListener.interceptBack()) {
              onBackClick();
            }
            break;
          default:
            break;
        }
      }
    });
    // Save starts disabled and is turned on only through updateTopBarButtonState, from the adapter
    // observer or the name watcher.
    topBarView.setButtonEnabled(128, false);
  }

  private void initListView() {
    memberAdapter = new SpaceMemberAdapter((SpaceEditableActivity) myActivity(), !options.enabled, getEditMode(), getSpaceObjectId());
    // Creator vid of the space, or 0 when there is no space info; captured once and used by the
    // binder to mark the creator fixed.
    final long finalSpaceId = dataProvider.getSpaceInfo() != null ? dataProvider.getSpaceInfo().getCreatorVid() : 0;
    memberAdapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        // Adapter changes before the provider is ready leave the save button as it is.
        if (dataProvider.isDataReady()) {
          updateTopBarButtonState();
        }
      }
    });
    memberAdapter.setItemBinder(new ItemBinder<SpaceMember>() {
      @Override
      protected void bind(SpaceMember item) {
        // Checked in order: fixed users, then owners, then the creator's vid go to markFixed;
        // everyone else goes to markRemovable.
        if (item.user.isFixed()) {
          markFixed(item);
        } else if (item.user.isOwner()) {
          markFixed(item);
        } else if (item.user.hasVid(finalSpaceId)) {
          markFixed(item);
        } else {
          markRemovable(item);
        }
      }

      public void bindObject(Object item) {
        bind((SpaceMember) item);
      }
    });
    listView.setAdapter(memberAdapter);
    // Read-only mode registers no content listener; otherwise callback a opens role choices for
    // the item's user and callback b asks to remove the item.
    if (options.enabled) {
      listView.setOnItemContentClickListener(null);
    } else {
      listView.setOnItemContentClickListener(new IndexableStickyListView.b() {
        @Override
        public void a(View view, IndexableItem indexableItem) {
          QyDiskMember member = ((SpaceMember) indexableItem).user;
          if (member == null) {
            return;
          }
          onMemberClick(member);
        }

        @Override
        public void b(View view, IndexableItem entity) {
          if (entity != null && entity instanceof SpaceMember) {
            showRemoveMemberDialog((SpaceMember) entity);
          }
        }
      });
    }
    // memberList is still empty here, so this first refresh shows an empty list until the
    // asynchronous load below replaces it.
    refreshViews();

    addMembers(dataProvider.getMemberList(), false);
  }

  /**
   * append false replaces memberList (initial load); true adds the chooser's picks. No duplicate
   * check happens here; the chooser is opened with existing members already selected.
   */
  private void addMembers(List<QyDiskMember> members, final boolean append) {
    QyDiskMember.load(members, new QyDiskMemberCallback() {
      @Override
      public void onLoaded(List<QyDiskMember> list) {
        // The creator vid is read again when loading finishes, guarded against a null provider or
        // missing space info.
        final long spaceId = dataProvider != null && dataProvider.getSpaceInfo() != null
            ? dataProvider.getSpaceInfo().getCreatorVid() : 0;
        if (append) {
          memberList.addAll(SpaceMember.fromUsers(list, spaceId));
        } else {
          memberList = SpaceMember.fromUsers(list, spaceId);
        }
        refreshViews();
      }
    });
  }

  private void setupHeader() {
    // Name-editable mode inflates a header with the name field, member count, add button and an
    // owner row; otherwise a single row for the current user is built in code and wrapped in a
    // LinearLayout.
    if (options.nameEditable) {
      View root = LayoutInflater.from(listView.getContext()).inflate(2131495452, null);
      ViewUtils.setClickListener(root, this, R.id.auu);
      headerContainer = SuperActivity.findViewById(root, R.id.lz);
      nameEditText = SuperActivity.findViewById(root, R.id.a7i);
      memberCountText = SuperActivity.findViewById(root, R.id.lu);
      addMemberButton = SuperActivity.findViewById(root, R.id.auu);
      memberItemView = SuperActivity.findViewById(root, R.id.nq);
      memberItemView.setDividerVisible(false);
      addMemberButton = SuperActivity.findViewById(root, R.id.auu);
      listView.getListView().addHeaderView(root);
    } else {
      QyDiskMemberItemView memberItem = new QyDiskMemberItemView(getActivity());
      memberItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimension(2131165804)));
      // In read-only mode the row is not clickable; otherwise tapping it opens the role choice for
      // the current user's own entry.
      if (options.enabled) {
        memberItem.setBackgroundResource(2131231831);
        memberItem.setOnClickListener(null);
      } else {
        memberItem.setBackgroundResource(2131231825);
        memberItem.setOnClickListener(addMemberClick);
      }
      memberItem.setDividerVisible(false);
      memberHeaderView = memberItem.getRoot();
      headerHolder = new SpaceMemberHeaderHolder();
      headerHolder.bindView(memberHeaderView);
      // memberList is still empty at this point, so findCurrentMember returns null and the row
      // starts hidden until a later refresh finds the user.
      updateHeaderMember(findCurrentMember());
      LinearLayout header = new LinearLayout(getActivity());
      header.addView(memberHeaderView);
      listView.getListView().addHeaderView(header);
    }
  }

  /**
   * Opens the role choice for the current user's entry; onMemberClick ignores the null returned
   * when that user is not in memberList.
   */
  private View.OnClickListener addMemberClick = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      onMemberClick(findCurrentMember());
    }
  };

  /**
   * Acts only when a subtitle is set; the footer is inflated once and reused on every refresh, and
   * the spacer is hidden while it shows. An empty subtitle leaves the footer untouched.
   */
  private void updateFooter() {
    if (!TextUtils.isEmpty(options.subtitle)) {
      if (footerText == null) {
        addFooter();
      }
      footerText.setVisibility(View.VISIBLE);
      footerText.setText(options.subtitle);
      footerSpacer.setVisibility(View.GONE);
    }
  }

  private void addFooter() {
    View root = LayoutInflater.from(listView.getContext()).inflate(2131495451, null);
    footerText = SuperActivity.findViewById(root, R.id.az);
    footerAction = SuperActivity.findViewById(root, R.id.ata);
    listView.getListView().addFooterView(root);
  }

  /**
   * Without a name field the current user is shown in the header row, so it is dropped from the
   * list. Example: members with vids 10, 20, 30 and current user 20 leave 10 and 30. In other
   * cases the same list instance is returned.
   */
  private List<SpaceMember> filterMembers(List<SpaceMember> memberList) {
    final QyDiskMember currentUser = dataProvider.getCurrentUser();
    if (!options.nameEditable && currentUser != null) {
      List<SpaceMember> filterList = new ArrayList<>();
      for (SpaceMember member : memberList) {
        if (currentUser.hasVid(member.user.getMemberInfo().id)) {
          continue;
        }
        filterList.add(member);
      }
      return filterList;
    }
    return memberList;
  }

  private void updateHeaderMember(QyDiskMember member) {
    // Both are set only in the mode without a name field, so in name-editable mode this does
    // nothing.
    if (memberHeaderView == null || headerHolder == null) {
      return;
    }
    if (member != null) {
      headerHolder.bindMember(getSpaceObjectId(), member);
      headerHolder.setIconRes(getMemberIconRes(member));
      memberHeaderView.setVisibility(View.VISIBLE);
    } else {
      memberHeaderView.setVisibility(View.GONE);
    }
  }

  private void refreshHeader() {
    updateHeaderMember(findCurrentMember());
  }

  /**
   * Returns the first member whose hasVid matches the current user's member id, or null when the
   * provider, current user or a match is missing.
   */
  private QyDiskMember findCurrentMember() {
    if (memberList == null || dataProvider == null) {
      return null;
    }
    if (dataProvider.getCurrentUser() == null) {
      return null;
    }
    final long vid = dataProvider.getCurrentUser().getMemberInfo().id;
    for (SpaceMember spaceMember : memberList) {
      if (spaceMember.user.hasVid(vid)) {
        return spaceMember.user;
      }
    }
    return null;
  }

  /**
   * 0 means no icon is shown: read-only mode, the current user who is an admin while creating a
   * space (mode 1), or a disabled member. Everyone else gets the one fixed drawable.
   */
  private int getMemberIconRes(QyDiskMember member) {
    if (member == null) {
      return 0;
    }
    int editMode = getEditMode();
    if (editMode == 1 && member.isAdmin() && member.isCurrentUser()) {
      return 0;
    }
    if (editMode == 3) {
      return 0;
    }
    if (member.isDisabled()) {
      return 0;
    }
    return 2131234247;
  }

  /**
   * Guards in order: null is ignored, the current user cannot change their own role while
   * creating, role-locked members get a toast, and disabled members are ignored silently.
   */
  private void onMemberClick(QyDiskMember member) {
    if (member == null) {
      return;
    }
    if (!options.nameEditable) {
      SS.report(79505456, "space_edit_member_rights", 1);
    }
    if (options.nameEditable && member.isCurrentUser()) {
      return;
    }
    if (member.isRoleLocked()) {
      ToastUtil.showText(ResourceUtil.getString(2131823507), 3);
      return;
    }
    if (member.isDisabled()) {
      return;
    }
    final QyDiskMember user = member;
    List<ListItem> list = new ArrayList<>();
    // Roles 1 and 2 are always offered; role 3 only for non-owners and only when options.visible
    // is false.
    list.add(new ListItem(ResourceUtil.getString(2131826263), ResourceUtil.getString(2131823541), 1));
    list.add(new ListItem(ResourceUtil.getString(2131823543), ResourceUtil.getString(2131823544), 2));
    if (!member.isOwner() && !options.visible) {
      list.add(new ListItem(ResourceUtil.getString(2131823537), ResourceUtil.getString(2131826262), 3));
    }
    // The member's current role is passed as the pre-checked choice.
    DialogUtil.showChoiceList(getActivity(), ResourceUtil.getString(2131823539), list, false, member.getMemberInfo().role, 2131233696, new ListItemClickListener() {
      @Override
      public void onListItemClick(ListItem listItem) {
        switch (listItem.itemId) {
          case 1:
          case 2:
          case 3:
            // Item ids equal the role values, so the chosen id is stored directly as the member's
            // role.
            final int role = listItem.itemId;
            // handing role 3 to someone else needs a confirmation first
            if (listItem.itemId == 3 && !user.hasVid(MK.service(IAccount.class).getVid())) {
              DialogUtil.showConfirm(SpaceEditableFragment.this.myActivity(), null, ResourceUtil.getString(2131826252, user.displayName),
                  ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                      }
                      // Records the current user as the role-3 holder so setRole can demote them.
                      // Example: B has role 1; picking role 3 for B sets selectedMember to the
                      // current user and previousRole to 2, then setRole sets the current user to
                      // 2, previousRole to 1, selectedMember to B and B to 3.
                      ensureSelectedMember();
                      setRole(user, role);
                    }
                  });
            } else {
              // Roles 1 and 2, and role 3 for the current user, are applied without asking.
              setRole(user, role);
            }
            break;
          default:
            break;
        }
      }
    });
  }

  // Only one member holds role 3; the previous holder gets its former role back.
  private void setRole(QyDiskMember member, int role) {
    // No swap happens while no holder is recorded, or when the recorded holder is chosen again.
    if (selectedMember != null && selectedMember != member && role == 3) {
      selectedMember.getMemberInfo().role = previousRole;
      previousRole = member.getMemberInfo().role;
      selectedMember = member;
    }
    member.getMemberInfo().role = role;
    refreshViews();
  }

  // Remembers the current user as holder of role 3, to fall back to role 2 when it is handed over.
  private void ensureSelectedMember() {
    // Only the first call does anything; after that setRole keeps the holder and the role to
    // restore.
    if (selectedMember == null) {
      selectedMember = findCurrentMember();
      previousRole = 2;
    }
  }

  private void updateTopBarButtonState() {
    topBarView.setButtonEnabled(128,
        actionListener.isSaveEnabled(getNameText(), SpaceMember.toUserList(memberList)));
  }

  /**
   * Order: list content, then the adapter notification (which re-checks the save button through
   * the observer), then the header and footer.
   */
  private void refreshViews() {
    if (memberCountText != null) {
      memberCountText.setText(ResourceUtil.getString(2131823509));
    }
    if (listView != null) {
      listView.b(filterMembers(memberList), new IndexableTag[0]);
      listView.p(canLoadMore());
    }
    if (memberAdapter != null) {
      memberAdapter.notifyDataSetChanged();
    }
    refreshHeader();
    updateFooter();
  }

  /**
   * collectVids fills two vid sets from the current members, and the current account's vid is
   * added to the fixed set. Both sets are merged into selectedIds, so existing members open
   * already selected in the chooser.
   */
  private void onAddMemberClick() {
    final Set<Long> defRoleVidSet = new HashSet<>();
    final Set<Long> cannotSelectVidSet = new HashSet<>();
    QyDiskMember.collectVids(SpaceMember.getUsers(memberList), defRoleVidSet, cannotSelectVidSet);
    final long selectedVidList[] = Longs.toArray(defRoleVidSet);
    if (cannotSelectVidSet.isEmpty() || !cannotSelectVidSet.contains(MK.service(IAccount.class).getVid())) {
      cannotSelectVidSet.add(MK.service(IAccount.class).getVid());
    }
    final long fixedVidList[] = Longs.toArray(cannotSelectVidSet);

    Logger.d("SpaceEditableFragment", new Object[]{"onAddMemberClick() qatester test mode"});
    CommonChooseParams commonChooseParams = new CommonChooseParams();
    commonChooseParams.title = ResourceUtil.getString(2131823570);
    commonChooseParams.multiSelect = true;
    commonChooseParams.enableSearch = true;
    commonChooseParams.showSelectedBar = true;
    commonChooseParams.confirmBtnTextResId = 2131823994;
    commonChooseParams.confirmBtnCountTextResId = 2131823995;

    Set<Long> alreadyVids = new HashSet<>();

    if (!ResourceUtil.isEmpty(selectedVidList)) {
      for (Long vid : selectedVidList) {
        alreadyVids.add(vid);
      }
    }

    if (!ResourceUtil.isEmpty(fixedVidList)) {
      for (Long vid : fixedVidList) {
        alreadyVids.add(vid);
      }
    }

    ContactItemChooseDataProvider_Params dpParams = new ContactItemChooseDataProvider_Params();
    dpParams.chooseParams = commonChooseParams;
    dpParams.debugEnabled = DebugFlags.enabled;
    dpParams.selectedIds = alreadyVids;
    dpParams.includeExternal = true;
    dpParams.showDepartments = true;

    // The chooser indexes its data as recent contacts.
    dpParams.indexType = ContactItemChooseDataProvider_Params.IndexDataType.RecentContact.ordinal();

    if (options.nameEditable) {
      SS.report(79505456, "space_create_select_member", 1);
    }

    startActivity(MK.service(ICommonChoose.class).obtainIntent(myActivity(), commonChooseParams,
        IContact$_CC.get().initCloudDiskMemberChooseDataProvider(myActivity(), dpParams, new ContactChooseListener() {
          @Override
          public void loadDataList(ChooseItem parentNode, List nodeChain, List childNodes, int loadPageNum, ContactListCallback callback) {

          }

          @Override
          public boolean onPreItemSelected(Activity activity, ChooseItem node, boolean selected, List extraDataList) {
            return false;
          }

          @Override
          public boolean onSelectReulst(Activity activity, boolean changeOrEnsure, boolean cancelConfirm, List selectedItems) {
            // When changeOrEnsure is true nothing is added; otherwise the selected contacts become
            // members and are appended, and false is returned in both cases.
            if (changeOrEnsure) {
              return false;
            }
            List<QyDiskMember> userList = new ArrayList<>();
            QyDiskMember.fromContacts(selectedItems, null, null, userList, !options.nameEditable);
            addMembers(userList, true);
            return false;
          }
        })));
  }

  private boolean canLoadMore() {
    return false;
  }

  private void showRemoveMemberDialog(final SpaceMember member) {
    // Read-only mode never removes; after confirmation the list is refreshed only if the member
    // was actually in memberList.
    if (options.enabled) {
      return;
    }
    DialogUtil.showConfirm(myActivity(), null, ResourceUtil.getString(2131823378, member.getName()),
        ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
              return;
            }
            if (memberList.remove(member)) {
              refreshViews();
            }
          }
        });
  }

  /**
   * Runs only in editable mode with a name field; memberItemView exists whenever nameEditText
   * does, because setupHeader creates both together.
   */
  private void bindEditorInfo() {
    if (options.enabled) {
      return;
    }
    if (nameEditText == null) {
      return;
    }
    // The initial name is set before the watcher is attached, so filling it in does not re-check
    // the save button; each later edit does.
    nameEditText.setText(dataProvider.getName());
    nameEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence chars, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        updateTopBarButtonState();
      }
    });
    ViewUtils.setInputFilter(nameEditText, TextFilter.create(new TextFilterCallback() {
      @Override
      public void onFilter(int blockType) {
        Logger.trace("SpaceEditableFragment", new Object[]{"mEditText onFilter: ", blockType});
        // Block types 1 and 2 show a toast; the filter also caps the name at 50 characters.
        switch (blockType) {
          case 1:
          case 2:
            ToastUtil.showTextRes(2131826279, 0);
            break;
          default:
            break;
        }
      }
    }).setMaxCount(50).build());

    QyDiskMember owner = dataProvider.getOwner();
    if (owner != null) {
      memberItemView.setPhotoImageView(owner.photoUrl, owner.getDefaultPhotoRes());
      // A non-zero corp type adds the owner's masked corp short name next to the display name.
      if (owner.getCorpType() != 0) {
        final String maskedCorpShortName = IEnterpriseMgr$_CC.get().getMaskedCorpShortName(owner.getUser());
        memberItemView.setName(owner.displayName, maskedCorpShortName, 2131101395);
      } else {
        memberItemView.setName(owner.displayName);
      }
      memberItemView.setSubTitle(owner.subTitle);
      memberItemView.setDescStr(ResourceUtil.getString(2131823537));
    }
    // In name-editable mode the owner row is shown and the keyboard opens on the name field.
    if (options.nameEditable) {
      memberItemView.setVisibility(View.VISIBLE);
      ResourceUtil.showKeyboard(nameEditText);
    }
  }

  private String getNameText() {
    if (nameEditText == null) {
      return "";
    }
    return nameEditText.getText().toString();
  }

  /**
   * Returns null when no space info is present, and that null is passed on to the adapter and
   * header.
   */
  private String getSpaceObjectId() {
    if (dataProvider != null && dataProvider.getSpaceInfo() != null) {
      return dataProvider.getSpaceInfo().getObjectId();
    }
    return null;
  }

  // 3: read-only, 1: creating a space, 0: editing a space
  private int getEditMode() {
    // enabled is checked first, so it wins over nameEditable.
    int mode;
    if (options.enabled) {
      mode = 3;
    } else if (options.nameEditable) {
      mode = 1;
    } else {
      mode = 0;
    }
    return mode;
  }
}
