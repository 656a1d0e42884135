/*
 * Lets a user review, add, edit and delete a list of attendance locations, then returns the edited
 * list to the caller. LaunchParams carries the start-up flags in intent extras, while the location
 * lists travel through the shared ExtraDataStore, both on the way in and on the way out.
 * LocationListState owns the location list and the flat row list built from it. Every change to
 * locations is followed by buildList and then ListController.refreshList, so the adapter sees the
 * new rows. Adding and editing are handed to AttendanceRuleSettingSelectLocationActivity, and its
 * results come back through onActivityResult with request code 1 for add and 2 for edit.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ExtraDataStore;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.LocationListAdapter;
import unnamed.LocationHeaderItem;
import unnamed.LocationItem;
import unnamed.LocationTipItem;

public class AttendanceRuleSettingLocationListActivity extends SuperActivity
{
  private AttendanceRuleSettingLocationListActivity.ListController listController = new ListController();
  private AttendanceRuleSettingLocationListActivity.LocationListState listState = new LocationListState();
  private LaunchParams launchParams = new LaunchParams();

  /**
   * Writes params into the intent. The location list goes into ExtraDataStore rather than the
   * intent, so the store entry written here is what the new activity's readFromIntent picks up.
   */
  public static Intent createIntent(Context context, LaunchParams params)
  {
    Intent intent = new Intent();
    intent.setClass(context, AttendanceRuleSettingLocationListActivity.class);
    return LaunchParams.writeToIntent(intent, params);
  }

  /**
   * The returned intent carries no extras. The current list is copied through
   * Attendances.toArrayList and left in ExtraDataStore under the output key, where
   * getResultLocations reads it back.
   */
  private Intent buildResultIntent()
  {
    Intent intent = new Intent();
    List outputList = Attendances.toArrayList(this.listState.locations);
    ExtraDataStore.getInstance().put("AttendanceRuleSettingLocationListActivity_output", outputList);
    return intent;
  }

  /**
   * Ignores data and reads the list from ExtraDataStore, so it returns whatever the last
   * buildResultIntent stored under the output key.
   */
  public static List<LocationDataItem> getResultLocations(Intent data)
  {
    return (ArrayList)ExtraDataStore.getInstance().get("AttendanceRuleSettingLocationListActivity_output");
  }

  /**
   * Rebuilds the row list from scratch: the header first, one LocationItem per location, then the
   * tip row only when editing is not permitted. Each LocationItem keeps its index in locations,
   * which is one less than its row position. For example, with two locations the rows are the
   * header at 0, location 0 at 1 and location 1 at 2. Click handlers use that stored index, not
   * the row position.
   */
  private void buildList()
  {
    if (this.listState.items == null)
      this.listState.items = new ArrayList();
    else
      this.listState.items.clear();
    // The header reads the permission flag, so the flag is copied to it again on every rebuild.
    this.listState.headerItem.hasPermission = this.launchParams.hasPermission;
    this.listState.items.add(this.listState.headerItem);
    for (int i = 0; i < this.listState.locations.size(); i++)
    {
      LocationDataItem location = this.listState.locations.get(i);
      this.listState.items.add(new LocationItem(location, this.listState.editing, i));
    }
    if (!this.launchParams.hasPermission)
    {
      this.listState.tipItem.setData(ResourceUtil.getString(2131822297));
      this.listState.items.add(this.listState.tipItem);
    }
  }

  /**
   * Back first leaves edit mode if it is on, rebuilding the rows and the top bar. Only a back
   * press outside edit mode returns the list and closes.
   */
  private void doBack()
  {
    if (this.listState.editing)
    {
      this.listState.editing = false;
      buildList();
      this.listController.refreshList();
      this.listController.update();
      return;
    }
    setResult(Activity.RESULT_OK, buildResultIntent());
    finish();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    // Add result: the new location is appended. When the screen was opened with needLaunchSelect,
    // it returns and closes right after the first pick.
    case 1:
      if (resultCode == Activity.RESULT_OK)
      {
        LocationDataItem location = AttendanceRuleSettingSelectLocationActivity.getLocationData(data);
        this.listState.locations.add(location);
        buildList();
        this.listController.refreshList();
        if (this.launchParams.needLaunchSelect)
        {
          setResult(Activity.RESULT_OK, buildResultIntent());
          finish();
        }
      }
      else if ((this.listState.locations == null) || (this.listState.locations.size() == 0))
      {
        // A cancelled add closes this screen only when there are no locations, and it still
        // reports RESULT_OK with the empty list.
        setResult(Activity.RESULT_OK, buildResultIntent());
        finish();
      }
      break;
    // Edit result: replaces the entry at editIndex, which onItemClick set before starting the
    // edit. A cancelled edit leaves the list unchanged.
    case 2:
      if (resultCode == Activity.RESULT_OK)
      {
        LocationDataItem location = AttendanceRuleSettingSelectLocationActivity.getLocationData(data);
        this.listState.locations.set(this.listState.editIndex, location);
        buildList();
        this.listController.refreshList();
      }
      break;
    default:
      break;
    }
  }

  public void onBackClick()
  {
    doBack();
  }

  /**
   * listState.init must run before buildList, because buildList uses the permission flag from
   * launchParams and init may swap listState.locations for the caller's list. When
   * needLaunchSelect is set, the add screen opens at once with request code 1.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.listState.init();
    this.listController.init();
    this.listController.refreshList();
    buildList();
    this.listController.refreshList();
    if (this.launchParams.needLaunchSelect)
      startActivityForResult(AttendanceRuleSettingSelectLocationActivity.createIntent(this, new AttendanceRuleSettingSelectLocationActivity.LocationArgs()), 1);
  }

  /**
   * Owns the views and the adapter, and turns top-bar and row clicks into changes on listState,
   * each followed by a rebuild and a refresh.
   */
  class ListController
    implements TopBarView.OnTopBarButtonClickListener, OnItemClickListener
  {
    LocationListAdapter adapter;
    RecyclerView recyclerView;
    TopBarView topBarView;

    ListController()
    {
    }

    /**
     * Sets the layout and wires the top bar and the RecyclerView. It must run before refreshList
     * or update, which use adapter and topBarView.
     */
    void init()
    {
      AttendanceRuleSettingLocationListActivity.this.setContentView(2131492934);
      this.topBarView = ((TopBarView)AttendanceRuleSettingLocationListActivity.this.findViewById(2131304652));
      this.topBarView.setButton(1, 2131236417, 0);
      this.topBarView.setButton(2, 0, 2131821943);
      this.topBarView.setOnButtonClickedListener(this);
      this.topBarView.setOnDoubleClickedListener(new TopBarView.OnTopBarDoubleClickListener()
      {
        public void onTopBarDoubleClicked()
        {
          // Debug aid: pads the location list up to the 2000-entry limit
          if (!AppConfig.isReleaseBuild())
          {
            // For example, with 5 locations the loop adds 1995 copies of the first one, for 2000
            // in total.
            int count = 0;
            if (AttendanceRuleSettingLocationListActivity.this.listState.locations != null)
              count = AttendanceRuleSettingLocationListActivity.this.listState.locations.size();
            for (int j = 0; j < 2000 - count; j++)
              AttendanceRuleSettingLocationListActivity.this.listState.locations.add(AttendanceRuleSettingLocationListActivity.this.listState.locations.get(0));
            AttendanceRuleSettingLocationListActivity.this.buildList();
            ListController.this.refreshList();
          }
        }
      });
      this.adapter = new LocationListAdapter();
      this.adapter.setListener(this);
      this.recyclerView = ((RecyclerView)AttendanceRuleSettingLocationListActivity.this.findViewById(2131300982));
      this.recyclerView.setLayoutManager(new LinearLayoutManager(AttendanceRuleSettingLocationListActivity.this));
      this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Clicks do nothing without permission. On a location row, the delete control removes the
     * entry by its stored index, and any other part of the row opens the selector to edit it,
     * first saving editIndex for onActivityResult. A type 2 row starts an add, unless 2000
     * locations already exist; then a dialog is shown instead.
     */
    public void onItemClick(int position, View view, View child)
    {
      if (!AttendanceRuleSettingLocationListActivity.this.launchParams.hasPermission)
        return;
      switch (AttendanceRuleSettingLocationListActivity.this.listState.items.get(position).type)
      {
      default:
        return;
      case 1:
        LocationItem locationItem = (LocationItem)AttendanceRuleSettingLocationListActivity.this.listState.items.get(position);
        if (view.getId() == 2131298591)
        {
          AttendanceRuleSettingLocationListActivity.this.listState.locations.remove(locationItem.getIndex());
          AttendanceRuleSettingLocationListActivity.this.buildList();
          AttendanceRuleSettingLocationListActivity.this.listController.refreshList();
          return;
        }
        AttendanceRuleSettingLocationListActivity.this.listState.editIndex = locationItem.getIndex();
        AttendanceRuleSettingSelectLocationActivity.LocationArgs editArgs = new AttendanceRuleSettingSelectLocationActivity.LocationArgs();
        editArgs.location = locationItem.getLocation();
        AttendanceRuleSettingLocationListActivity.this.startActivityForResult(AttendanceRuleSettingSelectLocationActivity.createIntent(AttendanceRuleSettingLocationListActivity.this, editArgs), 2);
        return;
      case 2:
        if (AttendanceRuleSettingLocationListActivity.this.listState.locations.size() >= 2000)
        {
          DialogUtil.showDialog(AttendanceRuleSettingLocationListActivity.this, "", ResourceUtil.getString(2131822457), ResourceUtil.getString(2131823994), "");
          return;
        }
        AttendanceRuleSettingSelectLocationActivity.LocationArgs addArgs = new AttendanceRuleSettingSelectLocationActivity.LocationArgs();
        AttendanceRuleSettingLocationListActivity.this.startActivityForResult(AttendanceRuleSettingSelectLocationActivity.createIntent(AttendanceRuleSettingLocationListActivity.this, addArgs), 1);
        return;
      }
    }

    /**
     * A long press on a location row asks for confirmation in a dialog before removing it. The
     * final local keeps the row's stored index for the listener, which runs later.
     */
    public boolean onItemLongClick(int position, View view, View child)
    {
      if (!AttendanceRuleSettingLocationListActivity.this.launchParams.hasPermission)
        return true;
      if (AttendanceRuleSettingLocationListActivity.this.listState.items.get(position).type == 1)
      {
        final LocationItem locationItem = (LocationItem)AttendanceRuleSettingLocationListActivity.this.listState.items.get(position);
        Attendances.showDeleteDialog(AttendanceRuleSettingLocationListActivity.this, new View.OnClickListener()
        {
          public void onClick(View v)
          {
            AttendanceRuleSettingLocationListActivity.this.listState.locations.remove(locationItem.getIndex());
            AttendanceRuleSettingLocationListActivity.this.buildList();
            AttendanceRuleSettingLocationListActivity.this.listController.refreshList();
          }
        });
      }
      return false;
    }

    /**
     * Hands the current items list to the adapter and redraws every row.
     */
    void refreshList()
    {
      this.adapter.bindData(AttendanceRuleSettingLocationListActivity.this.listState.items);
      this.adapter.notifyDataSetChanged();
    }

    /**
     * Button 1 acts like back. Button 8 leaves the switch and toggles edit mode. The rows are then
     * rebuilt so each LocationItem gets the new editing flag, and the top bar is reset.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
      switch (buttonId)
      {
      default:
        return;
      case 1:
        AttendanceRuleSettingLocationListActivity.this.doBack();
        return;
      case 8:
      }
      if (AttendanceRuleSettingLocationListActivity.this.listState.editing)
      {
        AttendanceRuleSettingLocationListActivity.this.listState.editing = false;
        AttendanceRuleSettingLocationListActivity.this.buildList();
        AttendanceRuleSettingLocationListActivity.this.listController.refreshList();
        update();
        return;
      }
      AttendanceRuleSettingLocationListActivity.this.listState.editing = true;
      AttendanceRuleSettingLocationListActivity.this.buildList();
      AttendanceRuleSettingLocationListActivity.this.listController.refreshList();
      update();
    }

    /**
     * Called after each change of edit mode, from both doBack and the top-bar toggle.
     */
    void update()
    {
      if (AttendanceRuleSettingLocationListActivity.this.listState.editing)
      {
        AttendanceRuleSettingLocationListActivity.this.listController.topBarView.setButton(1, 2131236417, 0);
        AttendanceRuleSettingLocationListActivity.this.listController.topBarView.setButton(2, 0, 2131822471);
        return;
      }
      AttendanceRuleSettingLocationListActivity.this.listController.topBarView.setButton(1, 2131236417, 0);
      AttendanceRuleSettingLocationListActivity.this.listController.topBarView.setButton(2, 0, 2131822471);
    }
  }

  /**
   * Screen state shared by the activity and ListController. locations is the source of truth,
   * items is built from it by buildList, and editIndex matters only between starting an edit and
   * receiving its result.
   */
  class LocationListState
  {
    boolean editing = false;
    int editIndex = 0;
    LocationHeaderItem headerItem = new LocationHeaderItem();
    List<ListItem> items;
    List<LocationDataItem> locations = new ArrayList();
    LocationTipItem tipItem = new LocationTipItem();

    LocationListState()
    {
    }

    void init()
    {
      // Replaces the field's default LaunchParams with the one read from the launch intent.
      AttendanceRuleSettingLocationListActivity.this.launchParams = AttendanceRuleSettingLocationListActivity.LaunchParams.readFromIntent(AttendanceRuleSettingLocationListActivity.this.getIntent());
      // The caller's list is taken by reference, so adds and removes change that same list object.
      // When no list was supplied, the initial empty ArrayList stays.
      if (AttendanceRuleSettingLocationListActivity.this.launchParams.locations != null)
        AttendanceRuleSettingLocationListActivity.this.listState.locations = AttendanceRuleSettingLocationListActivity.this.launchParams.locations;
    }
  }

  /**
   * Start-up options. When the extras are missing, hasPermission defaults to true and
   * needLaunchSelect to false.
   */
  public static class LaunchParams
  {
    public boolean hasPermission = true;
    public boolean needLaunchSelect = false;
    public List<LocationDataItem> locations;

    public static Intent writeToIntent(Intent intent, LaunchParams params)
    {
      intent.putExtra("KEY_needLaunchSelect", params.needLaunchSelect);
      ArrayList locationList = Attendances.toArrayList(params.locations);
      ExtraDataStore.getInstance().put("KEY_LOCATION_LIST", locationList);
      intent.putExtra("KEY_HAS_PERMISSION", params.hasPermission);
      return intent;
    }

    public static LaunchParams readFromIntent(Intent intent)
    {
      LaunchParams params = new LaunchParams();
      params.needLaunchSelect = intent.getBooleanExtra("KEY_needLaunchSelect", params.needLaunchSelect);
      // The list comes from ExtraDataStore, not the intent, so it is whatever was last stored
      // under this key.
      params.locations = ((List)ExtraDataStore.getInstance().get("KEY_LOCATION_LIST"));
      params.hasPermission = intent.getBooleanExtra("KEY_HAS_PERMISSION", params.hasPermission);
      return params;
    }
  }
}
