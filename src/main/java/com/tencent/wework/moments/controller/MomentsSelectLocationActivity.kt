/*
 * Lets the user pick a place to attach to a moments post and returns the choice to the caller as
 * an activity result. The list holds a "no address" row, the place passed in at launch and the
 * current city, followed by nearby places from a location fix; in search mode it holds keyword
 * suggestions instead. A location fix goes through locationListener and an LbsHelper reverse
 * lookup into buildLocationList, and every path ends in buildDataSource, which rebuilds items and
 * rebinds the adapter. Typing starts CheckThread, which posts to the main-thread handler to run
 * doSearch. Scrolling to the bottom pages nearby places or suggestions through loadMore, guarded
 * by loading and mEnd.
 */
package com.tencent.wework.moments.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.tencent.lbssearch.TencentSearch
import com.tencent.map.qywxgeolocation.TencentLocation
import com.tencent.map.qywxgeolocation.TencentLocationListener
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.api.IAttendance
import com.tencent.wework.msg.api.LocationDataItem

import android.widget.ProgressBar

import org.json.JSONObject

import unnamed.ResourceUtil
import unnamed.BackClickListener
import unnamed.ListItem
import unnamed.LbsHelper
import unnamed.LoadMoreHelper
import unnamed.Logger
import unnamed.LocationHelper
import unnamed.MomentsLocationAdapter
import unnamed.LocationSearchCallback
import unnamed.ThreadUtil
import unnamed.ViewUtils

/**
 * The adapter hooks below (getItemCount, getViewType, getViewTypeCount, onItemChildClicked) all
 * read from items, so items must only change just before adapter.bindData or notifyDataSetChanged.
 */
class MomentsSelectLocationActivity : SuperActivity(), LoadMoreHelper.Listener, BackClickListener {
    /**
     * These getters have no backing field, so each read runs a fresh findViewById lookup.
     */
    private val topBarView: TopBarView get() = findViewById(R.id.topBarView)
    private val recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
    private val emptyViewStub: EmptyViewStub get() = findViewById(R.id.emptyViewStub)
    private val progressBar: ProgressBar get() = findViewById(R.id.progressBar)

    /**
     * The qualified super call selects SuperActivity's implementation of onBackClick.
     */
    override fun onBackClick() {
        super<SuperActivity>.onBackClick()
    }

    /**
     * Starts as true so loadMore does nothing until the first rebuild or page callback clears it.
     * While it is true, a second page request cannot start before the pending one answers.
     */
    private var loading = true

    /**
     * 取当前位置的
     */
    private var region: String = ResourceUtil.getString(R.string.ebb)

    /**
     * The rows on screen, rebuilt from scratch on each buildDataSource in this order: fixed rows
     * (outside search mode), one AddressItem per locationList entry, then the trailing SearchItem.
     */
    private var items: MutableList<ListItem<*>> = mutableListOf()

    private lateinit var tencentSearch: TencentSearch

    /**
     * Page number for nearby paging. loadMoreNearby increments it before each request, so the
     * first load-more asks for page 2.
     */
    private var page = 1

    /**
     * CheckThread fires the search once SystemClock.uptimeMillis() minus searchStartTime exceeds
     * checkTimeout.
     */
    private var searchStartTime = -1L
    private val checkTimeout = 400L

    private lateinit var adapter: MomentsLocationAdapter

    /**
     * Created in initData; the afterTextChanged watcher and the handler call into it afterwards.
     */
    private lateinit var checkThread: CheckThread


    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on the UI thread. That lets doSearch and the list rebuild run there
     * rather than on the check thread.
     */
    private val handler = MessageHandler()

    private inner class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what.equals(checkMessageWhat)) {
                // Runs the search for the latest key, then clears running so the next keystroke
                // can start a new check thread.
                onSearchKeyChanged2(mSearchKey)
                checkThread.resetRunning()
            }
        }
    }


    /**
     * Pairs a place with the search key that produced it. Nearby places and the fixed rows use "".
     */
    data class LocationData(val item: LocationDataItem, val key: String)


    /**
     * A single Runnable instance is reused. Each start() runs it on a new Thread, and all those
     * threads share the running flag with the UI thread.
     */
    private inner class CheckThread : Runnable {
        private var running = false

        override fun run() {
            while (running) {
                // Once the time check passes, it posts checkMessageWhat to the handler and stops
                // the loop. Otherwise it sleeps and checks again.
                if (SystemClock.uptimeMillis() - searchStartTime > checkTimeout) {
                    handler.obtainMessage(checkMessageWhat).sendToTarget()
                    resetRunning()
                    break
                }
                try {
                    // Checks happen at most every 500 ms. An interrupt is only logged, and the
                    // loop keeps going while running is true.
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        fun start() {
            // While a check is pending, further keystrokes return here, so at most one check
            // thread runs per search.
            if (running) {
                return
            }
            running = true
            Logger.t("SearchLocationActivity", "start new thread")
            Thread(this, "ElectronicCard.check").start()
        }

        fun resetRunning() {
            running = false
        }
    }


    /**
     * 从searchapi中获取的建筑 [LocationDataItem]
     */
    private var locationList = mutableListOf<LocationData>()


    /**
     * Taken from the launch extra in initData. It must be set before the first buildDataSource,
     * which reads its city and name.
     */
    private lateinit var initLocationData: LocationDataItem


    /**
     * False when the caller launched with no location chosen. In that case the rebuilt "no
     * address" row starts out selected.
     */
    private var needLocation = true

    /**
     * Stays true until the user taps a row. While it is true, each rebuild marks the launch
     * location row as selected.
     */
    private var defaultSelected = true

    /**
     * Null until a fix succeeds. doSearch, loadMoreNearby and loadMoreSuggestion all do nothing
     * while it is null.
     */
    private var selfLocation: TencentLocation? = null


    /**
     * Radius passed to every suggestion request, on the first page and on later pages.
     */
    private val searchRadius: Int = 30000

    /**
     * 当前搜索的页码
     */
    private var suggestionPage = 1


    /**
     * 腾讯地图定位监听
     */
    private val locationListener = object : TencentLocationListener {
        // Each callback first empties locationList. On success it stores the fix and asks
        // LbsHelper for the address; on failure it rebuilds at once, so only the fixed rows
        // remain.
        override fun onLocationChanged(location: TencentLocation?, errCode: Int, errMsg: String) {
            Logger.v(TAG, "requestSelfLoacation onLocationChanged", errCode)

            // 清掉所有地址, 但不清空KEY
            locationList.clear()

            if (errCode == 0 && location != null) {
                selfLocation = location
                // The fix's city becomes the suggestion region and fills in a blank city on
                // suggestion results.
                region = selfLocation!!.city

                // The reverse lookup is asynchronous. A parsed result is preferred, and the raw
                // fix is used when the response or its parse is null.
                LbsHelper.requestAddress(location.latitude, location.longitude, object : LbsHelper.Callback {
                    override fun onResult(arg: JSONObject?) {
                        if (arg != null) {
                            val parsed = LbsHelper.parseLocation(arg)
                            if (parsed != null) {
                                buildLocationList(parsed)
                            } else {
                                buildLocationList(location)
                            }
                        } else {
                            buildLocationList(location)
                        }
                    }
                })

            } else {
                buildDataSource()
            }
        }

        override fun onStatusUpdate(name: String, status: Int, desc: String) {
        }
    }


    companion object {

        val TAG = "MomentsSelectLocationActivity"

        val checkMessageWhat = 1

        private val extraKeyLocationData = "extra_key_location_data"

        /**
         * This key is used both for the launch extra and for the result extra, so the launch flag
         * and the returned flag share one name.
         */
        private val resultKeyNeedLocation = "result_key_need_location"
        private val resultKeyLocationData = "result_key_location_data"

        /**
         * The caller receives the choice in its result callback under requestCode and reads it
         * with isNeedLocation and parseLocationData.
         */
        fun launch(context: Context, requestCode: Int, item: LocationDataItem, needLocation: Boolean) {
            val intent = Intent(context, MomentsSelectLocationActivity::class.java).apply {
                putExtra(extraKeyLocationData, item)
                putExtra(resultKeyNeedLocation, needLocation)
            }
            ResourceUtil.startActivityForResult(context, requestCode, intent)
        }

        fun isNeedLocation(intent: Intent): Boolean {
            // Returns false when the extra is missing.
            return intent.getBooleanExtra(resultKeyNeedLocation, false)
        }

        /**
         * 解析从当前Activity返回的结果打了的内容
         */
        fun parseLocationData(intent: Intent): LocationDataItem {
            // If reading the parcelable throws, the error is logged and an empty LocationDataItem
            // is returned instead.
            return try {
                intent.getParcelableExtra(resultKeyLocationData)
            } catch (e: Exception) {
                Logger.v(TAG, "parseLocaDataFromIntent", e)
                LocationDataItem()
            }
        }


    }


    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * Matches the type codes that getViewType reads from ListItem.type; onItemChildClicked handles
     * codes 1 to 4.
     */
    override fun getViewTypeCount(): Int {
        return 5
    }

    /**
     * Reacts only when the tapped child has id R.id.eya. Types 1, 2 and 3 do single selection:
     * every row is cleared, the tapped row is marked, and defaultSelected is set to false. An
     * address tapped in search mode is returned at once.
     */
    override fun onItemChildClicked(position: Int, convertView: View?, view: View?) {
        when (items[position].type) {
            2 -> {
                if (convertView!!.id == R.id.eya) {
                    val item = items[position] as MomentsLocationAdapter.AddressItem
                    if (topBarView.isSearchMode) {
                        setResultAndFinish(item.locationData.item)
                    } else {
                        //SINGLE MODE
                        items.forEach {
                            it.isSelected = false
                        }
                        item.isSelected = true
                        defaultSelected = false
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            3 -> {
                if (convertView!!.id == R.id.eya) {
                    val item = items[position] as MomentsLocationAdapter.CityItem
                    //SINGLE MODE
                    items.forEach {
                        it.isSelected = false
                    }
                    item.isSelected = true
                    defaultSelected = false
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                if (convertView!!.id == R.id.eya) {
                    val item = items[position] as MomentsLocationAdapter.NoAddressItem
                    //SINGLE MODE
                    items.forEach {
                        it.isSelected = false
                    }
                    item.isSelected = true
                    defaultSelected = false
                    adapter.notifyDataSetChanged()
                }
            }

            4 -> {
                if (convertView!!.id == R.id.eya) {
                    // Opens custom place creation with the current fix, if there is one, and the
                    // current search key.
                    val param = MomentsCustomLocationCreateActivity.Param().apply {
                        if (selfLocation != null) {
                            location = IAttendance.get().newInstance_LocationListManager(selfLocation)
                        }
                        also {
                            key = mSearchKey
                        }
                    }
                    MomentsCustomLocationCreateActivity.launch(this@MomentsSelectLocationActivity, param)

                }
            }
        }
    }

    /**
     * Returning true consumes long clicks without doing anything.
     */
    override fun onItemChildLongClicked(position: Int, convertView: View?, view: View?): Boolean {
        return true
    }

    override fun getViewType(position: Int): Int {
        return items[position].type
    }


    /**
     * Writes the flag and the place under the keys that isNeedLocation and parseLocationData read,
     * then closes with the transition animation.
     */
    private fun setResultAndFinish(item: LocationDataItem, needLocation: Boolean = true) {
        val data = Intent()
        data.putExtra(resultKeyNeedLocation, needLocation)
        data.putExtra(resultKeyLocationData, item)
        setResult(Activity.RESULT_OK, data)
        ResourceUtil.finishWithAnimation(this)
        finish()
    }


    /**
     * 准备当前搜索到的视条 进行显示
     */
    private fun buildDataSource() {

        // Always hides the progress bar and shows the list, so a pending location request's
        // spinner ends here. Example: outside search mode, with a named launch place, a current
        // city, three nearby places and mEnd false, the rows are NoAddress, Address, City, three
        // Address rows and SearchItem, seven in all.
        Logger.v(TAG, "buildDataSource locationList.size", locationList.size)

        //默认将视图置为可见的

        setProgressVisible(false)

        items.clear()

        // Fixed rows appear only outside search mode, so search results show alone.
        if (!topBarView.isSearchMode) {
            val noAddressItem = MomentsLocationAdapter.NoAddressItem()
            if (!needLocation) {
                noAddressItem.isSelected = true
            }
            items.add(noAddressItem)




            // The launch place gets a row only if it has a city or a name. A place that has only a
            // city becomes a CityItem.
            if (initLocationData.city.isNotEmpty() || initLocationData.name.isNotEmpty()) {
                val addressItem: ListItem<*> = if (isCityOnly(initLocationData)) {
                    MomentsLocationAdapter.CityItem(LocationData(initLocationData, ""))
                } else {
                    MomentsLocationAdapter.AddressItem(LocationData(initLocationData, ""))
                }
                //一开始选中的是这个

                if (defaultSelected) addressItem.isSelected = true
                items.add(addressItem)
            }

            // A current-city row is added unless the launch place is already city-only, which
            // avoids a second city row.
            if (!isCityOnly(initLocationData)) {
                IAttendance.get().newInstance_LocationListManager(selfLocation)?.also {
                    if (it.city.isNotEmpty()) {
                        items.add(
                            MomentsLocationAdapter.CityItem(LocationData(LocationDataItem().also { loc ->
                                loc.city = it.city
                            }, ""))
                        )
                    }
                }
            }
        }


        locationList.forEach {
            items.add(MomentsLocationAdapter.AddressItem(it))
        }

        // This runs before SearchItem is appended, so emptiness is judged on place rows only.
        updateEmptyState()

        // The load-more row appears while more pages may exist. In search mode it also needs a
        // non-empty key.
        if (!mEnd && (!topBarView.isSearchMode || topBarView.isSearchMode && mSearchKey.isNotEmpty())) {
            items.add(MomentsLocationAdapter.SearchItem(topBarView.isSearchMode))
        }

        // Clearing loading here lets the next idle scroll request another page.
        loading = false

        adapter.bindData(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * In search mode, the back button clears the key and paging state and requests a new fix to
     * rebuild the nearby list. Outside search mode it acts as a normal back press.
     */
    private fun exitSearchMode() {
        if (topBarView.isSearchMode) {
            topBarView.setNoneSearchMode()
            mSearchKey = ""
            mEnd = false
            requestSelfLocation()
            updateTopBarView()
        } else {
            onBackPressed()
        }
    }


    private fun loadMoreNearby() {
        if (selfLocation != null) {
            ++page
            // Nearby paging uses a fixed radius of 1000 and an empty keyword. An errCode of 1 is
            // treated as success.
            IAttendance.get().searchWithHttp(
                selfLocation!!.latitude, selfLocation!!.longitude,
                1000, true, page, mPageSize, "", object : LocationSearchCallback {
                    override fun onResult(errCode: Int, end: Boolean, locationList: MutableList<LocationDataItem>?) {
                        // loading is cleared even on failure, so a later scroll can try again.
                        loading = false
                        if (errCode == 1 && locationList != null) {
                            mEnd = end
                            // 最多只取前200条数据
                            if (page == 200 / mPageSize) {
                                mEnd = true
                            }
                            locationList.forEach {
                                this@MomentsSelectLocationActivity.locationList.add(LocationData(it, ""))
                            }
                            buildDataSource()
                        }
                    }
                })
        }
    }

    /**
     * True once the server reports the end or the nearby cap is reached, which stops loadMore.
     * Entering and leaving search mode reset it.
     */
    private var mEnd = false


    private fun loadMore() {
        // A request goes out only when the list is scrolled to the bottom, more pages remain and
        // none is in flight. The mode picks which source is paged.
        if (LoadMoreHelper.check(recycler_view, this).isAtBottom) {
            if (!mEnd && !loading) {
                loading = true
                if (topBarView.isSearchMode) {
                    loadMoreSuggestion()
                } else {
                    loadMoreNearby()
                }
            }
        }
    }


    private val mPageSize = 20


    /**
     * Adds the fix's own address first, when it has a uid, and then each POI from the fix, tagged
     * with the fix's city.
     */
    private fun buildLocationList(location: TencentLocation) {
        /**
         * 先加入当前定位对应的地址, 再加入周边 POI
         */
        IAttendance.get().newInstance_LocationListManager(location).also { item ->
            if (item.uid.isNotEmpty()) {
                val data = LocationData(item, "")
                locationList.add(data)
            }
        }

        if (location.poiList != null) {
            location.poiList.forEach { poi ->
                val item = LocationDataItem.fromTencentPoi(poi)
                item.city = location.city
                val data = LocationData(item, "")
                locationList.add(data)
            }
        }


        buildDataSource()
    }


    private fun initEmptyView() {
        emptyViewStub.setType(EmptyViewStub.TYPE_IMAGE_TEXT)
        emptyViewStub.getConfig().setImage(EmptyViewStub.KEY_IMAGE, R.drawable.bjr).setText(EmptyViewStub.KEY_TEXT, R.string.iv)
        // The empty view starts hidden. updateEmptyState shows it only for a search with no
        // results.
        ViewUtils.setVisible(emptyViewStub, false)
    }

    private fun initRecyclerView() {
        adapter = MomentsLocationAdapter(this)
        adapter.setListener(this)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view.adapter = adapter
        // Paging is checked each time scrolling comes to rest.
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMore()
                }
            }
        })
    }


    /**
     * 去定位
     */
    private fun requestSelfLocation() {

        Logger.v(TAG, "requestSelfLoacation")

        // Hides the list behind the spinner until the location callback leads to buildDataSource.
        setProgressVisible(true)

        LocationHelper.requestLocation(locationListener)


    }

    /**
     * 处于搜索模式时 加载下一页的内容
     */
    private fun loadMoreSuggestion() {
        // Appends the next suggestion page tagged with the current key. Then, after 500 ms, it
        // calls loadMore again: if the list still ends on screen, the next page loads, and this
        // repeats until the list fills the screen or mEnd is set.
        if (selfLocation != null) {
            ++suggestionPage
            IAttendance.get().suggestionWithHttp(region, selfLocation!!.latitude, selfLocation!!.longitude, searchRadius,
                true, suggestionPage, mPageSize, mSearchKey, object : LocationSearchCallback {
                    override fun onResult(
                        errCode: Int,
                        end: Boolean,
                        locationList: MutableList<LocationDataItem>?
                    ) {
                        loading = false
                        if (errCode == 1 && locationList != null) {
                            mEnd = end
                            locationList.forEach {
                                if (it.city.isEmpty()) {
                                    it.city = region
                                }
                                this@MomentsSelectLocationActivity.locationList.add(LocationData(it, mSearchKey))
                            }
                            buildDataSource()

                            ThreadUtil.postDelayed(Runnable {
                                loadMore()
                            }, 500)

                        }

                    }
                })
        }
    }

    /**
     * Runs page 1 of a new search and replaces locationList on every callback, successful or not.
     */
    private fun doSearch() {
        if (selfLocation != null) {
            // 新的搜索从第一页开始, 后续加载更多从第二页接着取
            suggestionPage = 1
            IAttendance.get().suggestionWithHttp(region, selfLocation!!.latitude, selfLocation!!.longitude, searchRadius,
                true, 1, mPageSize, mSearchKey, object : LocationSearchCallback {
                    override fun onResult(
                        errCode: Int,
                        end: Boolean,
                        locationList: MutableList<LocationDataItem>?
                    ) {
                        loading = false
                        this@MomentsSelectLocationActivity.locationList.clear()
                        if (errCode == 1 && locationList != null) {
                            // If the key was cleared while the request was pending, the results
                            // are dropped; the watcher has already rebuilt the list.
                            if (mSearchKey.isEmpty()) return
                            mEnd = end
                            locationList.forEach {
                                if (it.city.isEmpty()) {
                                    it.city = region
                                }
                                this@MomentsSelectLocationActivity.locationList.add(LocationData(it, mSearchKey))
                            }
                            buildDataSource()
                            // Same delayed loadMore as in loadMoreSuggestion, to fill a short
                            // first page.
                            ThreadUtil.postDelayed(Runnable {
                                loadMore()
                            }, 500)
                        }

                    }
                })
        }
    }

    /**
     * Written by the search box watcher. It is read by doSearch, by paging and by the empty-state
     * and load-more checks.
     */
    private var mSearchKey = ""

    private fun onSearchKeyChanged2(key: String) {
        Logger.d(TAG, "onSearchKeyChanged():", key)
        doSearch()
    }


    private fun initTopBarView() {
        // Button clicks are dispatched by clickedId: 1 calls exitSearchMode, 16 enters search
        // mode, and 32 returns the selected row.
        topBarView.setButton(2, 0, ResourceUtil.getString(R.string.dko))
        topBarView.setButton(1, R.drawable.bbw, 0)
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(
                view: View?,
                clickedId: Int
            ) {
                when (clickedId) {
                    1 -> exitSearchMode()
                    16 -> {
                        setProgressVisible(false)
                        topBarView.clearSearchKey()
                        // An empty key clears the results and rebuilds at once. Any other key
                        // starts the check thread, which leads to doSearch.
                        topBarView.setSearchMode(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                mSearchKey = s.toString()
                                if (mSearchKey.isEmpty()) {
                                    locationList.clear()
                                    buildDataSource()
                                } else {
                                    checkThread.start()
                                }
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }
                        }, mSearchKey, -1)
                        // Entering search mode drops the nearby places and resets suggestion
                        // paging. The rebuild then shows no fixed rows and no load-more row until
                        // a key is typed.
                        locationList.clear()
                        suggestionPage = 1
                        mEnd = false
                        buildDataSource()
                    }
                    32 -> {
                        // Each selected row is returned. A selected "no address" row returns an
                        // empty place with needLocation set to false.
                        items.forEach {
                            if (it.isSelected) {
                                if (it is MomentsLocationAdapter.CityItem) {
                                    setResultAndFinish(it.locationData.item)
                                } else if (it is MomentsLocationAdapter.AddressItem) {
                                    setResultAndFinish(it.locationData.item)
                                } else if (it is MomentsLocationAdapter.NoAddressItem) {
                                    setResultAndFinish(LocationDataItem(), false)
                                }
                            }
                        }
                    }
                }


            }

        })
    }

    /**
     * 定位中的旋钮
     */
    private fun setProgressVisible(isShow: Boolean) {
        // The spinner and the list are always shown opposite to each other.
        ViewUtils.setVisible(progressBar, isShow)
        ViewUtils.setVisible(recycler_view, !isShow)
    }

    /**
     * 只有城市, 没有名称和地址
     */
    private fun isCityOnly(location: LocationDataItem): Boolean {
        // True only for a city with an empty name and an empty address.
        return location.city.isNotEmpty() && location.name.isEmpty() && location.address.isEmpty()
    }

    private fun updateEmptyState() {
        val isEmpty = items.isEmpty()
        // Shown only when a non-empty search key produced no rows.
        val show = isEmpty && mSearchKey.isNotEmpty() && topBarView.isSearchMode
        ViewUtils.setVisible(emptyViewStub, show)
        ViewUtils.setVisible(recycler_view, !show)
    }

    private fun updateTopBarView() {
        topBarView.setButton(2, 0, ResourceUtil.getString(R.string.dko))
        topBarView.setButton(1, R.drawable.bbw, 0)
        // In search mode, buttons 32 and 16 are blanked. They get back their text and icon when
        // the top bar leaves search mode.
        if (topBarView.isSearchMode) {
            topBarView.setButton(32, 0, 0)
            topBarView.setButton(16, 0, 0)
        } else {
            topBarView.setButton(32, 0, R.string.bwq)
            topBarView.setButton(16, R.drawable.bbv, 0)
        }
    }


    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)

        initLocationData = intent.getParcelableExtra(extraKeyLocationData)

        // When the extra is missing, the field keeps its default of true.
        needLocation = intent.getBooleanExtra(resultKeyNeedLocation, needLocation)
        tencentSearch = TencentSearch(this)

        checkThread = CheckThread()
    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        // The content view is set before the superclass builds the layout.
        setContentView(R.layout.dft)
        return super.initLayout(inflater)
    }

    override fun initView() {
        super.initView()
        // The adapter is created here, ahead of requestSelfLocation, because the location callback
        // rebuilds the list through it.
        initTopBarView()
        updateTopBarView()
        initEmptyView()
        initRecyclerView()

        requestSelfLocation()


    }
}
