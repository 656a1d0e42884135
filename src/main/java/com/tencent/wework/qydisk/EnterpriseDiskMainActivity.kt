/*
 * Shows the enterprise disk's list of spaces, and how it behaves depends on a scene number taken
 * from the launching intent. Companion builders put the scene, forwarded bytes, share path and
 * name, a wrapped future callback and params into extras under the ExtraKeys names, and initData
 * reads them back. initData then binds the view model's space list to the adapter, registers a
 * service observer whose space-change callbacks trigger reloads, and fetches disk settings before
 * reloading again. Top bar buttons start creation or search screens for results, and
 * onActivityResult either refreshes the list or passes the result back and finishes.
 */
package com.tencent.wework.qydisk

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.tencent.qmui.widget.recyclerview.QMUIRecyclerView
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.intent.PendingMethod
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.QyDiskService
import com.tencent.wework.foundation.observer.IQyServiceObserver
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params
import com.tencent.wework.qydisk.controller.zone.SpaceCreateActivity
import com.tencent.wework.qydisk.viewmodel.EnterpriseDiskViewModel
import com.tencent.wework.statistics.SS
import unnamed.ActivityConfig
import unnamed.ResourceUtil
import unnamed.CallbackHolder
import unnamed.EnterpriseDiskAdapter
import unnamed.Logger
import unnamed.QyDiskFragmentActivity_SelectFutureResult
import unnamed.QyDiskListItem
import unnamed.QyDiskProto.QyDiskSettingResp

@ActivityConfig(32)
class EnterpriseDiskMainActivity : SuperActivity() {
    val TAG = "EnterpriseDiskMainActivity"
    /**
     * The extras fields below are filled only in initData and stay null when the intent lacks
     * them.
     */
    var innerShareFileName: String? = null
        private set
    var forwardBytes: ByteArray? = null
        private set
    var params: QyDiskFragmentActivity_Params? = null
        private set
    var localPath: String? = null
        private set
    var selectFutureResult: QyDiskFragmentActivity_SelectFutureResult? = null
        private set
    /**
     * Stays 0 when the intent carries no scene extra, as with createDefaultIntent, and 0 is the
     * scene that sends the enter and exit reports.
     */
    var sceneType = 0
        private set
    /**
     * True until the service first reports a space change, and used to decide whether a one-item
     * list still shows the loading view.
     */
    private var mIsLoading = true
    private lateinit var adapter: EnterpriseDiskAdapter
    private lateinit var enterpriseDiskViewModel: EnterpriseDiskViewModel
    private lateinit var topBarView: TopBarView
    /**
     * Built at construction with the activity as context and handed to the recycler view in
     * initView.
     */
    private val layoutManager = LinearLayoutManager(this)

    companion object {
        @JvmStatic
        fun createIntentWithFuture(
            scene: Int,
            selectFutureResult: QyDiskFragmentActivity_SelectFutureResult?,
            params: QyDiskFragmentActivity_Params?
        ): Intent {
            val intent = Intent(ResourceUtil.context, EnterpriseDiskMainActivity::class.java)
            intent.putExtra(ExtraKeys.sceneTypeKey, scene)
            selectFutureResult?.let {
                // The callback is wrapped and stored as a Parcelable, and initData reads it back
                // through PendingMethod.getFromIntent under the same key.
                intent.putExtra(ExtraKeys.selectFutureResultKey, CallbackHolder.wrap(it) as Parcelable)
            }
            params?.let {
                intent.putExtra(ExtraKeys.paramsKey, it)
            }
            return intent
        }

        @JvmStatic
        fun createIntentWithBytes(scene: Int, bytes: ByteArray?, params: QyDiskFragmentActivity_Params?): Intent =
            Intent(ResourceUtil.context, EnterpriseDiskMainActivity::class.java).also {
                it.putExtra(ExtraKeys.sceneTypeKey, scene)
                bytes?.let { bytes ->
                    it.putExtra(ExtraKeys.forwardBytesKey, bytes)
                }
                params?.let { params ->
                    it.putExtra(ExtraKeys.paramsKey, params)
                }
            }

        // Always uses scene 5; in that scene the search button passes the stored local path and
        // file name on to search.
        fun createInnerShareIntent(activity: Activity, localPath: String, fileName: String): Intent {
            val intent = Intent(activity, EnterpriseDiskMainActivity::class.java)
            intent.putExtra(ExtraKeys.sceneTypeKey, 5)
            intent.putExtra(ExtraKeys.localPathKey, localPath)
            intent.putExtra(ExtraKeys.fileNameKey, fileName)
            return intent
        }

        fun createDefaultIntent(): Intent =
            Intent(ResourceUtil.context, EnterpriseDiskMainActivity::class.java)

        fun createActivityIntent(activity: Activity) =
            Intent(activity, EnterpriseDiskMainActivity::class.java)

        // Same as createIntentWithBytes but without params.
        fun createSceneIntent(scene: Int, bytes: ByteArray?): Intent =
            Intent(ResourceUtil.context, EnterpriseDiskMainActivity::class.java).also {
                it.putExtra(ExtraKeys.sceneTypeKey, scene)
                bytes?.let { bytes ->
                    it.putExtra(ExtraKeys.forwardBytesKey, bytes)
                }
            }
    }

    /**
     * Builders and initData go through these getters, so the key used to write an extra matches
     * the key used to read it.
     */
    object ExtraKeys {
        val sceneTypeKey: String get() = EXTRA_CLOUD_DISK_SCENE

        private const val EXTRA_TITLE = "extra_title"

        private const val EXTRA_CLOUD_DISK_SCENE = "extra_cloud_disk_scene"

        private const val EXTRA_FORWARD_BYTES_DATA = "extra_forward_bytes_data"

        private const val EXTRA_OBJECT_ID = "extra_object_id"

        private const val EXTRA_SELECTED_OBJECT_IDS = "extra_selected_object_ids"

        private const val EXTRA_INNER_SHARE_LOCAL_PATH = "extra_inner_share_local_path"

        private const val EXTRA_INNER_SHARE_FILE_NAME = "extra_inner_share_file_name"

        private const val EXTRA_SEARCH_MODE = "extra_search_mode"

        private const val EXTRA_SELECT_RESULT = "extra_select_result"

        private const val EXTRA_SELECT_FUTURE_RESULT = "extra_select_future_result"

        private const val EXTRA_PARAMS = "extra_params"

        private const val EXTRA_SPACE_ID = "extra_space_id"

        private const val EXTRA_NEED_FINISH = "extra_need_finish"

        val forwardBytesKey: String get() = EXTRA_FORWARD_BYTES_DATA

        val localPathKey: String get() = EXTRA_INNER_SHARE_LOCAL_PATH

        val fileNameKey: String get() = EXTRA_INNER_SHARE_FILE_NAME

        val selectFutureResultKey: String get() = EXTRA_SELECT_FUTURE_RESULT

        val paramsKey: String get() = EXTRA_PARAMS

        val needFinishKey: String get() = EXTRA_NEED_FINISH
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        // Passing the current value as the default keeps 0 when no scene was put.
        sceneType = intent.getIntExtra(ExtraKeys.sceneTypeKey, sceneType)
        forwardBytes = intent.getByteArrayExtra(ExtraKeys.forwardBytesKey)
        innerShareFileName = intent.getStringExtra(ExtraKeys.fileNameKey)
        localPath = intent.getStringExtra(ExtraKeys.localPathKey)
        params = intent.getParcelableExtra(ExtraKeys.paramsKey)
        // The result is cast only after a non-null check, so an intent without the extra leaves
        // selectFutureResult null.
        if (PendingMethod.getFromIntent<Any>(intent, ExtraKeys.selectFutureResultKey) != null) {
            selectFutureResult = PendingMethod.getFromIntent(intent, ExtraKeys.selectFutureResultKey) as QyDiskFragmentActivity_SelectFutureResult
        }
        enterpriseDiskViewModel = ViewModelProviders.of(this).get(EnterpriseDiskViewModel::class.java)
        // LiveData delivers only while the activity is started, and this callback relies on the
        // adapter already being set in initView by then.
        enterpriseDiskViewModel.spaceListLiveData.observe(this, Observer<List<QyDiskListItem>> {
            it?.let {
                // Example: a first emission of one item before any space-change callback keeps the
                // loading view visible, and once OnSpaceListChanged clears mIsLoading the next
                // emission hides it.
                if (it.size == 1 && mIsLoading) {
                    findViewById<RelativeLayout>(R.id.list_loading_view).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.list_loading_view).visibility = View.GONE
                }
                adapter.setDataList(it)
                adapter.notifyDataSetChanged()
            }
        })
        // This loads the list at once, without waiting for the settings fetch below.
        enterpriseDiskViewModel.loadSpaces(sceneType)
        // Registered here and removed in onDestroy, so space changes reload the list for the
        // activity's whole life.
        QyDiskService.getService()?.addObserver(fileObserver)
        //拉取网盘设置项
        QyDiskService.getService().FetchEnterpriseDiskSetting(object : ICommonResultDataISBsCallback {
            override fun onResult(errorCode: Int, errorMsg: String?, data: ByteArray?) {
                Logger.d(TAG, "FetchEnterpriseDiskSetting()", errorCode, errorMsg)
                if (errorCode == 0) {
                    try {
                        // The parsed response is discarded, so parsing only checks the data; if it
                        // throws, the catch below skips the reload.
                        QyDiskSettingResp.parseFrom(data)
                        //设置过企业网盘设置后再进行拉取数据
                        enterpriseDiskViewModel.loadSpaces(sceneType)
                    } catch (e: Exception) {
                        Logger.t(TAG, "FetchEnterpriseDiskSetting() Exception.", e)
                    }
                }
            }
        })
    }


    override fun initLayout(inflater: LayoutInflater): View? {
        setContentView(R.layout.activity_enterprise_disk_main)
        return super.initLayout(inflater)
    }

    fun initTopBarView() {
        // Button ids set here (1 back, 8 add, 64 search) are the ids the click listener below
        // switches on.
        topBarView.setButton(1, R.drawable.top_bar_back_icon, null)
        topBarView.setButton(2, -1, R.string.enterprise_disk_top_bar_text)

        topBarView.setButton(64, R.drawable.top_bar_search_icon, 0)
        val qyDiskSettingResp: QyDiskSettingResp? =
            QyDiskService.getService().GetEnterpriseDiskSettingResp()
        // A missing settings response counts as allowing creation, so the add button shows unless
        // the response sets allowCreateSpace to 0 or less.
        val canCreate: Int = qyDiskSettingResp?.allowCreateSpace ?: 1
        if (canCreate > 0 && sceneType != 8 && sceneType != 10) {
            topBarView.setButton(8, R.drawable.top_bar_add_icon, 0)
        }
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View, id: Int) {
                when (id) {
                    //返回按钮
                    1 -> {
                        onBackClick()
                    }
                    //创建空间
                    8 -> {
                        // Request code 257 is answered in onActivityResult by reloading the list
                        // on success.
                        startActivityForResult(SpaceCreateActivity.createIntent(this@EnterpriseDiskMainActivity), 257)
                    }
                    //搜索
                    64 -> {
                        SS.report(79505456, "search_in_index", 1)
                        // Each scene launches search with its own request code (5 uses 259, 1 uses
                        // 258, 3 uses 262), and each of these on success passes the result back
                        // and finishes; scenes 8 and 10 do nothing, and any other scene starts
                        // search without expecting a result.
                        if (sceneType == 5) {
                            startActivityForResult(EnterpriseDiskSearchActivity.createLocalShareIntent(this@EnterpriseDiskMainActivity, localPath, innerShareFileName, null), 259)
                        } else if (sceneType == 1) {
                            startActivityForResult(EnterpriseDiskSearchActivity.createForwardIntent(this@EnterpriseDiskMainActivity, forwardBytes, null), 258)
                        } else if (sceneType == 8 || sceneType == 10) {
                        } else if (sceneType == 3) {
                            startActivityForResult(EnterpriseDiskSearchActivity.buildSearchIntent(), 262)
                        } else {
                            startActivity(EnterpriseDiskSearchActivity.buildDefaultIntent())
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        topBarView = findViewById(R.id.top_nav_bar)
        adapter = EnterpriseDiskAdapter(this)
        val recyclerView = findViewById<QMUIRecyclerView>(R.id.space_recycler_view)
        recyclerView.setLayoutManager(this.layoutManager)
        recyclerView.setAdapter(adapter)
        initTopBarView()
    }

    /**
     * Codes 260 and 264 get the same pass-back-and-finish handling as the search codes, even
     * though no launch in this activity uses them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            257 -> {
                // A non-OK result returns early, so super.onActivityResult is reached only for OK
                // results or unlisted request codes.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                enterpriseDiskViewModel.loadSpaces(sceneType)//刷新当前的列表
            }
            258 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            259 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            260 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            262 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            264 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Initialized at construction, so it already exists when initData registers it; only
     * space-level callbacks clear mIsLoading and reload, and the file and upload callbacks only
     * log.
     */
    private val fileObserver: IQyServiceObserver = object : IQyServiceObserver {
        override fun OnSpaceInfoChanged(spaceId: String) {
            mIsLoading = false
            Logger.d(TAG, "OnSpaceInfoChanged: " + spaceId)
            enterpriseDiskViewModel.loadSpaces(sceneType)
        }
        override fun OnSpaceListChanged() {
            mIsLoading = false
            Logger.d(TAG, "OnSpaceListChanged")
            enterpriseDiskViewModel.loadSpaces(sceneType)
        }
        override fun OnFileListChanged(spaceId: String) {
            Logger.d(TAG, "OnFileListChanged: " + spaceId)
        }
        override fun OnUpLoadStart(fileId: String, size: Long) {
            Logger.d(TAG, "OnUpLoadStart fileId: " + fileId + " total: " + size)
        }
        override fun OnUpLoadProgress(fileId: String, size: Long, total: Long) {
            Logger.d(TAG, "OnUpLoadProgress fileId: " + fileId + " total: " + total + " current: " + size)
        }
        override fun OnUpLoadFinish(fileId: String, errcode: Int, errorMsg: String, fileItemData: ByteArray) {
            Logger.d(TAG, "OnUpLoadFinish fileId: " + fileId + " errorcode: " + errcode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The exit report is sent only for scene 0, matching the enter report that onResume sends
        // for the same scene.
        if (sceneType == 0) {
            //退出企业网盘
            QyDiskService.getService().QyDiskReport(2, null)
        }
        QyDiskService.getService()?.removeObserver(fileObserver)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the enter report and the view counters repeat each time the
        // screen comes back to the foreground.
        QyDiskService.getService().FetchSpaceList()
        SS.report(79505456, "index_view", 1)
        SS.report(79505456, "ww_mb_wedrive_expouse", 1)
        if (sceneType == 0) {
            //进入企业网盘
            QyDiskService.getService().QyDiskReport(1, null)
        }
        if (sceneType == 1) {
            SS.report(79505456, "forward_to_drive_view", 1)
        }
    }

    fun fetchSpaceList() {
        QyDiskService.getService().FetchSpaceList()
    }
}
