/*
 * Runs a search screen over enterprise disk files. A caller picks a scene, space and folder
 * through the companion intent builders, and initData reads those extras into fields. Each edit in
 * the top bar's search box goes into a PublishSubject, which is debounced and de-duplicated before
 * it calls the view model's search with the space, folder, scene and params. The view model's
 * LiveData fills the list adapter and shows or hides the empty view. searchKeyword holds the last
 * query so that refreshList and returning child screens can run it again, and forward results go
 * through handleFileForward2, which picks a link-message, plain or encrypted-storage path.
 */
package com.tencent.wework.qydisk

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.tencent.qmui.widget.recyclerview.QMUIRecyclerView
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.intent.PendingMethod
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.logic.QyDiskService
import com.tencent.wework.foundation.model.pb.Tcntdoc
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.msg.api.SendExtraInfo
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params
import com.tencent.wework.qydisk.viewmodel.EnterpriseDiskSearchViewModel
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.api.IWeDoc

import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import unnamed.ActivityConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ResourceUtil
import unnamed.QyDiskItem as CloudDiskFile
import unnamed.CloudDiskHelper
import io.reactivex.functions.Consumer
import unnamed.DebugFlags
import unnamed.DialogUtil
import io.reactivex.disposables.Disposable
import unnamed.EncryptConfig
import com.tencent.wework.qydisk.adapter.EnterpriseDiskSearchListAdapter
import unnamed.FileTypeUtil
import unnamed.Logger
import unnamed.QyDiskFragmentActivity_SelectFutureResult
import unnamed.QyDiskManager
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ViewUtils

/**
 * The properties with private setters are written only in initData, and any object holding this
 * activity can read them.
 */
@ActivityConfig(32)
class EnterpriseDiskSearchActivity : SuperActivity() {
    /**
     * Every builder targets this activity; when a builder such as buildDefaultIntent,
     * buildSpaceIntent or buildFolderIntent sets no scene extra, initData keeps sceneType at 0.
     */
    companion object {
        /**
         * 默认
         */
        fun buildDefaultIntent() = Intent(ResourceUtil.appContext, EnterpriseDiskSearchActivity::class.java)

        /**
         * 搜索
         */
        fun buildSearchIntent(): Intent = buildDefaultIntent().apply {
            // The scene number is not read here; it reaches the view model's search unchanged
            // through sceneType.
            putExtra("extra_cloud_disk_scene", 3)
        }

        /**
         * 空间文件列表
         */
        fun buildSpaceIntent(spaceId: String): Intent = buildDefaultIntent().apply {
            // Only the space extra is set, so folderId falls back to an empty string in initData.
            putExtra("EXTRA_SPACE_ID", spaceId)
        }

        /**
         * 文件夹文件列表
         */
        fun buildFolderIntent(spaceId: String, folderId: String): Intent = buildDefaultIntent().apply {
            putExtra("EXTRA_SPACE_ID", spaceId)
            putExtra("EXTRA_FOLDER_ID", folderId)
        }

        /**
         * 转发分享
         */
        @JvmStatic
        fun createForwardIntent(activity: Activity, forwardFileData: ByteArray?, spaceId: String?): Intent = Intent(activity, EnterpriseDiskSearchActivity::class.java).apply {
            // Null arguments are left out of the extras, so initData then sees forwardBytesData as
            // null and spaceId as an empty string.
            putExtra("extra_cloud_disk_scene", 1)
            forwardFileData?.let {
                putExtra("extra_forward_bytes_data", it)
            }
            spaceId?.let {
                putExtra("EXTRA_SPACE_ID", it)
            }
        }

        /**
         * 内部分享
         */
        @JvmStatic
        fun createLocalShareIntent(activity: Activity, localFilePath: String?, localFileName: String?, spaceId: String?): Intent = Intent(activity, EnterpriseDiskSearchActivity::class.java).apply {
            putExtra("extra_cloud_disk_scene", 5)
            // The path and name are stored even when null, and initData reads them back into
            // localPath and innerShareFileName.
            putExtra("extra_inner_share_local_path", localFilePath)
            putExtra("extra_inner_share_file_name", localFileName)
            spaceId?.let {
                putExtra("EXTRA_SPACE_ID", it)
            }
        }
    }

    val TAG = "EnterpriseDiskSearchActivity"

    /**
     * 转发的message
     */
    var forwardBytesData: ByteArray? = null
        private set

    /**
     * 场景
     */
    var sceneType: Int = 0
        /**
         * Starts at 0, which also serves as the default when the intent carries no scene extra.
         */
        private set

    private lateinit var viewModel: EnterpriseDiskSearchViewModel
    private lateinit var listAdapter: EnterpriseDiskSearchListAdapter

    /**
     * Created in the field initializer with the activity as context and attached to the recycler
     * view in initView.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(this)

    /**
     * Empty when the intent has no space id; every search call passes it unchanged.
     */
    private var spaceId: String = ""
    var localPath: String? = null
        private set
    private var folderId: String = ""

    /**
     * 共享文件的真实名称
     */
    var innerShareFileName: String? = null
        private set

    /**
     * 文件选择窗口
     */
    var selectFutureResult: QyDiskFragmentActivity_SelectFutureResult? = null
        private set

    var params: QyDiskFragmentActivity_Params? = null
        private set

    /**
     * 搜索文本
     */
    var searchKeyword = ""

    /**
     * Assigned in initView and disposed in onDestroy, which ends the debounced search
     * subscription.
     */
    private lateinit var textInputDisposable: Disposable

    /**
     * Loads every launch extra into fields and registers the result observer; the observer body
     * uses listAdapter, which is assigned only in initView.
     */
    override fun initData(context: Context?, intent: AttributeSet?) {
        super.initData(context, intent)
        // Passing the current sceneType (0) as the default keeps scene 0 when the extra is absent.
        sceneType = this.intent.getIntExtra("extra_cloud_disk_scene", sceneType)
        forwardBytesData = this.intent.getByteArrayExtra("extra_forward_bytes_data")
        innerShareFileName = this.intent.getStringExtra("extra_inner_share_file_name")
        localPath = this.intent.getStringExtra("extra_inner_share_local_path")

        params = this.intent.getParcelableExtra("extra_params")

        // The pending method is read twice: once to test that it exists and once to cast it to the
        // select-future type.
        if (PendingMethod.getFromIntent<Any>(this.intent, "extra_select_future_result") != null) {
            selectFutureResult = PendingMethod.getFromIntent<Any>(this.intent, "extra_select_future_result") as QyDiskFragmentActivity_SelectFutureResult
        }

        viewModel = ViewModelProviders.of(this).get(EnterpriseDiskSearchViewModel::class.java).apply {
            resultLiveData.observe(this@EnterpriseDiskSearchActivity, Observer {
                Logger.v(TAG, "Observer list changed: ${it?.size}")

                // A null list becomes an empty one so the adapter clears its rows, and the empty
                // view shows for both null and zero results.
                listAdapter.submitList(it ?: mutableListOf())

                updateEmptyView(it == null || it.isEmpty())
            })
        }

        // A missing folder or space id becomes an empty string, so search always gets non-null
        // ids.
        folderId = this.intent.getStringExtra("EXTRA_FOLDER_ID") ?: ""
        spaceId = this.intent.getStringExtra("EXTRA_SPACE_ID") ?: ""
    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        // Passing 0 for both animations turns off the enter transition.
        overridePendingTransition(0, 0)
        setContentView(2131494257)
        return super.initLayout(inflater)
    }

    override fun initView() {
        super.initView()

        findViewById<TopBarView>(2131304682).apply {
            setIsAutoShowSoftInput(true)
        }

        // Assigned before the recycler view receives it and before any observed result is
        // submitted to it.
        listAdapter = EnterpriseDiskSearchListAdapter(this)

        findViewById<QMUIRecyclerView>(2131303394).apply {
            adapter = listAdapter
            layoutManager = this@EnterpriseDiskSearchActivity.layoutManager

            // Any touch on the list hides the keyboard without consuming the event, so scrolling
            // and item clicks still work.
            setOnTouchListener(RecyclerTouchListener(this))
        }

        val textChangeSubject = PublishSubject.create<String>()
        findViewById<TopBarView>(2131304682).setSearchMode(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text identical to searchKeyword, the keyword of the last search that ran, is not
                // pushed to the subject.
                if (StringUtil.isEqual(searchKeyword, s.toString())) {
                    return
                }
                // Null or empty text is sent as an empty string, so clearing the box still
                // triggers a search with an empty keyword after the debounce.
                if (s == null || s.isEmpty()) {
                    textChangeSubject.run { onNext("") }
                } else {
                    textChangeSubject.run { onNext(s.toString()) }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }, searchKeyword, 2131823566)
        // debounce waits for 200 ms of quiet, so typing 'a', 'b' and 'c' 50 ms apart yields one
        // search for 'abc'. distinctUntilChanged drops a repeat of the previous emitted keyword,
        // and observeOn moves delivery to the main thread because debounce emits on a computation
        // scheduler.
        textInputDisposable = textChangeSubject.run {
            debounce(200, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        Logger.v(TAG, "triger searchAsync keyWord: $it")
                        // Stored before the search so that refreshList and onActivityResult rerun
                        // the same query.
                        searchKeyword = it
                        viewModel.search(it, spaceId, folderId, sceneType, params)
                    }, Consumer {
                        Logger.e(TAG, "textChangeSubject error: $it")
                    })
        }

        initTopBarView()
    }

    /**
     * Dispatches on request code: 257 forwards the disk manager's current file, 258 and 259 rerun
     * the last search whatever the result code, and 260 to 264 pass an OK result and its data back
     * to this activity's caller and close the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            257 -> {
                Logger.v(TAG, "onActivityResult REQUEST_CODE_FILE_FORWARD")
                // Besides a non-OK result, the forward is also skipped when
                // FileTypeUtil.isSupported returns false for this activity.
                if (resultCode != Activity.RESULT_OK || !FileTypeUtil.isSupported(this)) {
                    return
                }
                // The file comes from QyDiskManager's shared currentFile, not from the result
                // intent, which is passed on as the forward data.
                if (QyDiskManager.getInstance().currentFile != null) {
                    handleFileForward2(QyDiskManager.getInstance().currentFile, data)
                }
            }
            258, 259 -> {
                Logger.v(TAG, "onActivityResult triger searchAsync keyWord: $searchKeyword")
                viewModel.search(searchKeyword, spaceId, folderId, sceneType, params)
            }
            260, 261, 262, 263, 264 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

        textInputDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground, including when a child
        // screen opens over it.
        ResourceUtil.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on the first open.
        SS.report(79505456, "View_search", 1)

        IWeDoc.get().updateDocSession()
    }

    /**
     * Reruns the stored keyword with the unchanged space, folder, scene and params, for example
     * after a list item has changed.
     */
    fun refreshList() {
        viewModel.search(searchKeyword, spaceId, folderId, sceneType, params)
    }

    private fun initTopBarView() {
        findViewById<TopBarView>(2131304682).setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View, buttonId: Int) {
                // Only button id 1 is handled, and the keyboard is hidden before onBackClick runs.
                if (buttonId == 1) {
                    ResourceUtil.hideKeyboard(this@EnterpriseDiskSearchActivity)
                    onBackClick()
                }
            }
        })
    }

    /**
     * Called only from the view model observer; when isShow is true it sets up the stub with an
     * image, a false flag and a text resource before showing it, and otherwise it hides the stub.
     */
    private fun updateEmptyView(isShow: Boolean) {
        if (isShow) {
            findViewById<EmptyViewStub>(2131299151).setEmptyType(EmptyViewStub.TYPE_EMPTY)
            findViewById<EmptyViewStub>(2131299151).builder
                    .setImageRes(EmptyViewStub.KEY_IMAGE, 2131235181)
                    .setBoolean(EmptyViewStub.KEY_FLAG, false)
                    .setTextRes(EmptyViewStub.KEY_TEXT, 2131823560)

            ViewUtils.showView(findViewById<EmptyViewStub>(2131299151))
        } else {
            ViewUtils.hideView(findViewById<EmptyViewStub>(2131299151))
        }
    }

    /**
     * 文件转发，短链转发 微文档转发
     */
    private fun handleFileForward2(target: CloudDiskFile?, intent: Intent?) {
        // A directory, a missing file or a missing result intent ends the forward without any
        // message.
        if (target == null || intent == null || target.isDirectory) {
            return
        }
        // The report is sent before a forward path is chosen, so it goes out even when a later
        // step returns early.
        QyDiskService.getService()!!.QyDiskReport(4, arrayOf(target.fileId))
        //微文档文件
        if (target.isDocument()) {
            // Document files are forwarded as link messages; if the QQDocItem bytes fail to parse,
            // the exception is logged and the item stays null, so the method returns without
            // forwarding.
            var qqDocItem: Tcntdoc.QQDocItem? = null
            try {
                qqDocItem = Tcntdoc.QQDocItem.parseFrom(intent.getByteArrayExtra("QQDocItem"))
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }

            if (qqDocItem == null) {
                Logger.e(TAG, "handleShareByForwardMessage parseFrom intent == null")
                return
            }
            // The callback forwards the built link using the same result intent.
            IWeDoc.get().buildLinkMessage(qqDocItem, LinkMessageForwardCallback(this, intent))

            return
        }

        // Extra send info is parsed from the result intent once and used by both non-document
        // paths.
        val extraInfo = SendExtraInfo(IMsg.get().parseRichMessage(intent))

        // Without encryption, the manager forwards its currentFile directly, and
        // FileForwardCallback shows the success toast.
        if (!EncryptConfig.IsEncryptEnable()) {
            QyDiskManager.getInstance().forwardFile(this, intent, DebugFlags.isDebug, QyDiskManager.getInstance().currentFile, FileForwardCallback, extraInfo)
        } else {
            // With encryption, the storage id is changed first. Only result 0 with a non-empty new
            // name renames the file and then either asks the user to open the file, if it is not
            // downloaded, or forwards its download path. Any other result does nothing.
            QyDiskService.getService().ChangeStorageIdForDownload(target.fileId, 2) { result, source, newName, targetKey ->
                Logger.t(TAG, "handleFileForward()->ChangeStorageIdForDownload()->onResult:", result, source, newName, targetKey)
                if (result == 0 && !StringUtil.isEmpty(newName)) {
                    target.name = newName
                    if (!target.isDownloaded()) {
                        // Only the positive button acts, and it opens the file; this dialog never
                        // forwards anything.
                        DialogUtil.showDialog(this, ResourceUtil.getString(2131823463),
                                null, ResourceUtil.getString(2131823488),
                                ResourceUtil.getString(2131823783)) { _, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    val m = target.fileInfo
                                    CloudDiskHelper.openFile(m, this@EnterpriseDiskSearchActivity)
                                }
                                else -> {
                                }
                            }
                        }
                    } else if (target.isDownloaded() && !StringUtil.isEmpty(target.downloadPath)) {
                        // Forwards a one-path list and shows the success toast at once, since null
                        // is passed where a callback would go.
                        val paths = arrayListOf(target.downloadPath)

                        QyDiskManager.getInstance().forwardFiles(this, intent, paths, extraInfo, null)

                        ToastUtil.showToast(2131828134, 1)
                    }
                }
            }
        }
    }
}
