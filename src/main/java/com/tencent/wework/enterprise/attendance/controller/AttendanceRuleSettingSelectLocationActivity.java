/*
 * Lets the user pick a place on a map together with a radius around it, and returns both to the
 * caller. The starting point comes from the launching intent if it holds a location. Otherwise it
 * comes from a device location update, a pick in the search screen, or the map's centre after a
 * drag. Each new centre starts a nearby search through LocationHelper. Its answer arrives in
 * onSearchResult, which rebuilds the list so the first entry is selected. The confirm button
 * writes the chosen radius into the selected item's distance and sends the item back in the result
 * intent.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.LocationConverter;
import unnamed.LocationListAdapter;
import unnamed.LocationListItem;
import unnamed.LocationProvider;
import unnamed.LocationSearchCallback;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class AttendanceRuleSettingSelectLocationActivity extends SuperActivity implements LocationSearchCallback
{
    /**
     * Holds the views and handles every UI and map callback; ActivityState holds the data they
     * read and write.
     */
    private ViewHolder viewHolder = new ViewHolder();
    private ActivityState state = new ActivityState();
    /**
     * Replaced by the instance read from the intent in ActivityState.init, so it is only
     * meaningful after onCreate has run.
     */
    private LocationArgs args = new LocationArgs();
    
    /**
     * @return 当没有指定位置返回时，返回null
     */
    public static LocationDataItem getLocationData(Intent intent)
    {
        // Reads the same extra key that the confirm branch of onTopBarViewButtonClicked writes, so
        // the returned item carries the chosen radius in its distance field.
        return intent.getParcelableExtra("AttendanceRuleSettingSelectLocationActivity_location_data");
    }
    
    public static Intent createIntent(Context context, LocationArgs args)
    {
        Intent i = new Intent();
        i.setClass(context, AttendanceRuleSettingSelectLocationActivity.class);
        // The location travels under the plain "data" key, which LocationArgs.fromIntent reads
        // back in ActivityState.init.
        i = LocationArgs.toIntent(i, args);
        return i;
    }
    
    private void searchNearbyLocations(double latitude, double longitude, int type)
    {
        // The search always uses the fixed state.radius of 300 and a page size of 20, not the
        // radius the user picked. Results come back through onSearchResult because this activity
        // is passed as the callback.
        LocationHelper.INSTANCE.searchWithHttp(latitude, longitude, state.radius, true, type, state.pageSize, this);
    }

    /**
     * 清空选中状态
     */
    private void clearSelection()
    {
        // Only entries of type 1 are LocationListItem, so only those are cast and unselected;
        // other entries are left alone.
        for (ListItem d : state.items)
        {
            if (d.type == 1)
            {
                LocationListItem dl = (LocationListItem) d;
                dl.isSelected = false;
            }
        }
    }

    /**
     * 刷新输出列表
     * 
     * @param refreshLocations
     *            是否需要重新请求，如果为false，则每次仅在原有基础上添加
     */
    private void refreshList(boolean refreshLocations, List<LocationDataItem> locations)
    {
        // The display list is rebuilt from scratch on every call, while state.locations may keep
        // earlier results.
        if (state.items == null)
        {
            state.items = new ArrayList<ListItem>();
        }
        else
        {
            state.items.clear();
        }

        if (state.locations == null)
        {
            state.locations = new ArrayList<LocationDataItem>();
        }

        // With refreshLocations true, earlier results are dropped; with false, the new ones are
        // appended after them.
        if (refreshLocations)
        {
            state.locations.clear();
        }
        
        if (locations != null)
        {
            state.locations.addAll(locations);
        }

        // Putting currentLocation first means it becomes index 0 and, on a refresh, the selected
        // entry. For example, an argument location plus 20 results gives 21 rows with the argument
        // location selected.
        if (state.currentLocation != null)
        {
            // 当前地址总是第一个选变项
            LocationDataItem currentLocation = state.currentLocation;
            state.items.add(new LocationListItem(currentLocation));
        }

        for (LocationDataItem l : state.locations)
        {
            state.items.add(new LocationListItem(l));
        }

        // Selection is reset only on a full refresh; an append keeps state.selectedLocation as it
        // was.
        if (refreshLocations)
        {
            clearSelection();
            if (state.items.size() > 0)
            {
                // 第一个项总是处于选中状态
                ListItem i = state.items.get(0);
                // If the first entry is not a location item, nothing is selected and
                // state.selectedLocation keeps its previous value.
                if (i.type == 1)
                {
                    LocationListItem l = (LocationListItem) i;
                    state.selectedLocation = l.getData();
                    l.isSelected = true;
                }
            }
        }
    }
    
    @Override
    public void onSearchResult(int succ, boolean success, List<LocationDataItem> locations)
    {
        // The status arguments are ignored, and a null list is tolerated by refreshList. A failed
        // search therefore leaves only currentLocation, if set, in the list.
        refreshList(true, locations);
        viewHolder.refreshAdapter();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one used when the search screen is started from the top bar.
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                // The picked place becomes the map centre and the head of the list, then a nearby
                // search around it refreshes the rows.
                LocationDataItem l = SearchLocationActivity.getResultItem(data);
                state.center = new LatLng(l.getLatitude(), l.getLongitude());
                state.currentLocation = l;
                state.searchType = 1;
                searchNearbyLocations(l.getLatitude(), l.getLongitude(), state.searchType);
                viewHolder.moveMapCenter();
                viewHolder.drawRadiusCircle();
            }
        }
    }

    /**
     * Shared data for the list, map and result; it reads the outer activity's intent and args, so
     * it must stay a non-static inner class.
     */
    class ActivityState
    {
        final int pageSize = 20;
        final int radius = 300;
        /**
         * Starts at the default 300, so the radius text and circle have a value even when no
         * location was passed in.
         */
        int selectedRadius = radius;
        List<ListItem> items;
        LatLng center;
        int searchType = 1;
        List<LocationDataItem> locations;
        LocationDataItem selectedLocation = null;
        LocationDataItem currentLocation = null;
        
        void init()
        {
            // Overwrites the outer args field, which onCreate then checks to choose between
            // waiting for a location fix and using the given one.
            args = LocationArgs.fromIntent(getIntent());
            
            if (null != args.location)
            {
                selectedLocation = args.location;
                // The passed-in distance is read back as the radius, truncated toward zero, e.g.
                // 250.7 becomes 250.
                selectedRadius = (int)args.location.distance;
                center = LocationConverter.toLatLng(args.location);
                currentLocation = args.location;
            }
        }
    }

    public static class LocationArgs
    {
        public LocationDataItem location = null;

        /**
         * Changes the given intent in place and returns that same object, not a copy.
         */
        public static Intent toIntent(Intent intent, LocationArgs argument)
        {
            Intent i = intent;
            i.putExtra("data", argument.location);
            return i;
        }

        public static LocationArgs fromIntent(Intent intent)
        {
            LocationArgs arg = new LocationArgs();
            LocationDataItem locationItem = intent.getParcelableExtra("data");
            arg.location = locationItem;
            return arg;
        }
    }
    
    /**
     * Owns the views and routes list clicks, top-bar buttons, map camera moves and the radius
     * dialog into ActivityState.
     */
    class ViewHolder implements View.OnClickListener, TencentMap.OnMapCameraChangeListener,
            TopBarView.OnTopBarButtonClickListener, MapView2.OnMapChangedListener, OnItemClickListener
    {
        TopBarView topBarView;
        MapView2 mapView;
        RecyclerView.LayoutManager layoutManager = null;
        RecyclerView recyclerView;
        LocationListAdapter adapter;
        CommonItemView radiusItem;
        CircleOptions circleOptions = null;
        
        void init()
        {
            // The layout must be set before any findViewById call below, or they would find
            // nothing.
            AttendanceRuleSettingSelectLocationActivity.this.setContentView(2131492933);
            
            topBarView = (TopBarView) findViewById(2131304652);

            // The first arguments 1, 16 and 32 are the ids onTopBarViewButtonClicked handles:
            // close, search and confirm.
            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131822052);
            topBarView.setButton(16, 2131236457, 0);
            topBarView.setButton(32, 0, 2131821275);
            topBarView.setOnButtonClickedListener(this);

            adapter = new LocationListAdapter();
            adapter.setListener(ViewHolder.this);
            
            topBarView = (TopBarView) findViewById(2131304652);
            
            mapView = (MapView2)findViewById(2131301315);
            mapView.getMap().setZoom(16);
            // The listener registration passes the same zoom level the map was just set to.
            mapView.setOnMapChangedListener(this, 16.0);
            mapView.getMap().setOnMapCameraChangeListener(this);
            
            recyclerView = (RecyclerView) findViewById(2131300982);
            layoutManager = new LinearLayoutManager(AttendanceRuleSettingSelectLocationActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            
            radiusItem = (CommonItemView) findViewById(2131303599);
            radiusItem.setBlackTitle(ResourceUtil.getString(2131822033));
            radiusItem.setOnClickListener(ViewHolder.this);
        }

        @Override
        public void onItemClick(int pos, View view, View target)
        {
            // Tapping a location row selects it and also makes it currentLocation, so it stays at
            // the top after the next search refresh.
            if (state.items.get(pos).type == 1)
            {
                clearSelection();
                LocationListItem l = (LocationListItem) state.items.get(pos);
                state.selectedLocation = state.currentLocation = l.getData();
                l.isSelected = true;
                mapView.getMap().animateTo(LocationConverter.toLatLng(l.getData())); 
            }
            
            // The adapter is rebound even when a non-location row was tapped.
            refreshAdapter();
        }

        @Override
        public boolean onItemLongClick(int pos, View view, View target)
        {
            return false;
        }

        void refreshAdapter()
        {
            adapter.bindData(state.items);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View view)
        {
            if (view.getId() == 2131303599)
            {
                //选择范围半径
                List<ListItem> items = new ArrayList<ListItem>();
                // Each entry's value becomes state.selectedRadius, which sizes the circle and is
                // returned as the location's distance.
                items.add(new ListItem(ResourceUtil.getString(2131822656, 100), 100));
                items.add(new ListItem(ResourceUtil.getString(2131822656, 200), 200));
                items.add(new ListItem(ResourceUtil.getString(2131822656, 300), 300));
                
                DialogUtil.showListDialog(AttendanceRuleSettingSelectLocationActivity.this,
                        ResourceUtil.getString(2131822033), items, new ListItemClickListener()
                        {
                            @Override
                            public void onListItemClick(ListItem item)
                            {
                                // Updates the label and redraws the circle at once, without
                                // starting a new search.
                                state.selectedRadius = item.value;
                                updateRadiusText();
                                drawRadiusCircle();
                            }
                        });
            }
        }

        void updateRadiusText()
        {
            // Shows the radius through the same format string the dialog entries use.
            radiusItem.setButtonTwo(ResourceUtil.getString(2131822656, state.selectedRadius));
        }

        void moveMapCenter()
        {
            mapView.getMap().setCenter(state.center);
        }
        
        void drawRadiusCircle()
        {
            try
            {
                // Clearing all overlays first keeps exactly one circle on the map, since it is
                // redrawn on every camera change.
                mapView.getMap().clearAllOverlays();
 
                // The options object is built once and reused; only its radius and centre change
                // on each draw.
                if (null == circleOptions)
                {
                    circleOptions = new CircleOptions();
                    circleOptions.strokeWidth(1.0f);
                    circleOptions.strokeColor(ResourceUtil.getColor(2131101562));
                    circleOptions.fillColor(ResourceUtil.getColor(2131101562));
                }
                
                circleOptions.radius(state.selectedRadius);
                // Centred on the live map centre rather than state.center, so the circle follows
                // the camera while the user drags.
                circleOptions.center(mapView.getMap().getMapCenter());
                mapView.getMap().addCircle(circleOptions);
            }
            catch (Throwable e)
            {
                // Any failure while drawing is printed and swallowed, so a map error cannot stop
                // the screen.
                e.printStackTrace();
            }
        }

        @Override
        public void onCameraChange(CameraPosition position)
        {
            Logger.v("AttendanceRuleSettingSelectLocationActivity", "ViewHolder.onCameraChange");

            // Camera events can still arrive while the activity is closing; the check avoids
            // drawing on a map being torn down.
            if (!AttendanceRuleSettingSelectLocationActivity.this.isFinishing()
                    && !AttendanceRuleSettingSelectLocationActivity.this.isDestroyed())
            {
                drawRadiusCircle();
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition position)
        {
            drawRadiusCircle();
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int id)
        {
            if (id == 1)
            {
                AttendanceRuleSettingSelectLocationActivity.this.finish();
            }
            else if (id == 16)
            {
                // Searching needs a centre, so the button does nothing until a location fix,
                // argument or map move has set one.
                if (null != state.center)
                {
                    SearchLocationActivity.SearchParams searchParams = new SearchLocationActivity.SearchParams();
                    searchParams.latitude = state.center.getLatitude();
                    searchParams.longitude = state.center.getLongitude();
                    searchParams.radius = 5000000;
                    searchParams.city = "";
                    searchParams.searchMode = 3;

                    // Uses request code 1, which onActivityResult matches to read the picked
                    // place.
                    startActivityForResult(SearchLocationActivity.createIntent(AttendanceRuleSettingSelectLocationActivity.this, searchParams), 1);                   
                }
            }
            else if (id == 32)
            {
                // Confirm does nothing until a location is selected.
                if (null != state.selectedLocation)
                {
                    Intent data = new Intent();
                    // The radius is written into the selected object itself, and that object is
                    // what the caller gets back.
                    state.selectedLocation.distance = state.selectedRadius;
                    data.putExtra("AttendanceRuleSettingSelectLocationActivity_location_data", state.selectedLocation);
    
                    AttendanceRuleSettingSelectLocationActivity.this.setResult(RESULT_OK, data);
                    AttendanceRuleSettingSelectLocationActivity.this.finish();
                }
            }
        }

        @Override
        public void onScaleChanged(float scale)
        {
            
        }

        @Override
        public void onMoveEnded()
        {
            // After a drag, the new map centre replaces the old centre and starts a new search.
            // Clearing currentLocation makes the first search result head the list and become
            // selected.
            state.center = mapView.getMap().getMapCenter();
            state.searchType = 1; 
            state.currentLocation = null;
            searchNearbyLocations(state.center.getLatitude(), state.center.getLongitude(), 1);
            drawRadiusCircle();
        }

        @Override
        public void onMoveStarted()
        {
            
        }
    }

    /**
     * Calls the parts in order: state before views, so updateRadiusText sees the radius from the
     * argument, then forwards creation to the map view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       
        state.init();
        viewHolder.init();
        viewHolder.updateRadiusText();

        viewHolder.mapView.onCreate(savedInstanceState);

        // Without an argument location the screen waits for a device fix. With one it shows that
        // location at once, selected, and searches around it.
        if (null == args.location)
        {
            LocationProvider.startLocationUpdates(mTencentLocationListener);  
        }
        else
        {
            refreshList(true, null);
            viewHolder.refreshAdapter();
            viewHolder.moveMapCenter();
            viewHolder.drawRadiusCircle();
            
            // state.center is set here because init fills it whenever args.location is present.
            searchNearbyLocations(state.center.getLatitude(), state.center.getLongitude(), state.searchType);
        } 
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Location updates are stopped even if they were never started, as happens when a location
        // was passed in.
        LocationProvider.stopLocationUpdates(mTencentLocationListener);
        viewHolder.mapView.onDestroy();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // The map view receives the activity's lifecycle calls here and in the methods around it,
        // matching the onCreate forwarded in onCreate.
        viewHolder.mapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        viewHolder.mapView.onResume();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        viewHolder.mapView.onStop();
    }

    TencentLocationListener mTencentLocationListener = new TencentLocationListener()
    {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason)
        {

            // Error 0 is taken as success. Each such callback re-centres the map, replaces
            // currentLocation and starts a new nearby search.
            if (error == 0)
            {
                state.center = new LatLng(location.getLatitude(), location.getLongitude());
                state.currentLocation = LocationConverter.fromTencentLocation(location);
                state.searchType = 1;
                searchNearbyLocations(location.getLatitude(), location.getLongitude(), state.searchType);
                viewHolder.moveMapCenter();
                viewHolder.drawRadiusCircle();
            }
            else
            {
                // On any other error code only a toast is shown, and the list and map stay as they
                // were.
                ToastUtil.show(ResourceUtil.getString(2131822250), 0);
            }

        }

        @Override
        public void onStatusUpdate(String provider, int status, String reason)
        {

        }
    };
    
}
