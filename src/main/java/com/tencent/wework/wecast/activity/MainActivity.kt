/*
 * Hosts the casting screens. On creation it initializes the cast sender engine, then either shows
 * the casting fragment directly or checks storage permission before showing the main fragment. A
 * single sender listener, installed by start or showCastingFragment, turns each engine callback
 * into a cast event bus event, some posted with postSticky. The same listener starts the
 * notification service on a successful cast start and stops it on any cast stop. The latest user
 * change is also stored in CastingRepository for later reads. Back presses go first to a fragment
 * in the container that implements BackPressHandler, and onDestroy clears the listener.
 */
package com.tencent.wework.wecast.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.util.Log
import android.widget.Toast
import com.tencent.tcd.bean.PingTask
import com.tencent.tcd.bean.TCDUser
import com.tencent.tcd.sender.TCDCastConfig
import com.tencent.tcd.sender.TCDEngineSender
import com.tencent.tcd.sender.TCDRecoveryInfo
import com.tencent.tcd.sender.TCDSenderListener
import com.tencent.wework.R
import com.tencent.wework.wecast.service.NotificationService
import unnamed.ResourceUtil
import unnamed.BackPressHandler
import unnamed.CastAddedEvent
import unnamed.CastingRepository
import unnamed.CastStartedEvent
import unnamed.CastStateChangedEvent
import unnamed.CastStoppedEvent
import unnamed.EngineStartedEvent
import unnamed.CastEventBus as EventBus
import android.support.v4.app.FragmentManager
import unnamed.KickOutEvent
import unnamed.NetStateChangedEvent
import unnamed.NetworkCheckFinishedEvent
import unnamed.NetworkCheckProgressEvent
import unnamed.PermissionHelper
import unnamed.RecoveryCompletedEvent
import unnamed.RecoveryNotifyEvent
import unnamed.TipsEvent
import unnamed.UserChangedEvent

class MainActivity : BaseActivity() {
    /**
     * Intent of the notification service. It is created on the first start and cleared on stop, so
     * repeated starts reuse one intent until the next stop.
     */
    private var serviceIntent: Intent? = null
    /**
     * Maps each permission to check to a readable description, used in the rationale dialog and in
     * the failure toast. onCreate fills it with one entry.
     */
    private val permissionDescriptions: HashMap<String, String> = HashMap()
    /**
     * Permissions found not granted by onCreate's check; cleared before each check.
     */
    private val deniedPermissions: ArrayList<String> = ArrayList()
    /**
     * Set only by start or showCastingFragment. onBackPressed and onDestroy test isInitialized
     * because the activity may finish early, or wait on permissions, before either runs.
     */
    private lateinit var mFragmentManager: FragmentManager

    /**
     * The request is made only from the OK button, and no other button is set, so dismissing the
     * dialog leaves the permissions unrequested.
     */
    private fun showPermissionDialog(title: String, message: String, permissions: Array<String>, requestCode: Int) {
        val builder = AlertDialog.Builder(this)

        builder.setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    PermissionHelper.requestPermissions(this, permissions, requestCode)
                }

        builder.create().show()
    }

    /**
     * Path for START_TYPE 18. It installs the listener and adds a CastingFragment without checking
     * whether the container already holds one, unlike start.
     */
    private fun showCastingFragment() {
        setListener()
        mFragmentManager = getSupportFragmentManager()
        mFragmentManager.beginTransaction().add(R.id.fragment_container, CastingFragment(), null).commit()
    }

    private fun startNotificationService() {

        // Reuses the stored intent or creates and stores a new one, so stopNotificationService
        // stops the same service.
        val si: Intent = run {
            serviceIntent ?: run {
                val service = Intent(this, NotificationService::class.java)
                serviceIntent = service
                service
            }
        }

        // From Android O a started service must be started as a foreground service, and the
        // platform then requires it to call startForeground soon after.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(si)
        } else {
            startService(si)
        }
    }

    /**
     * Also stops a service started by an earlier instance of this activity.
     */
    private fun stopNotificationService() {
        stopService(serviceIntent ?: Intent(this, NotificationService::class.java))
        // Clearing the intent makes the next start build a fresh one.
        serviceIntent = null
    }

    /**
     * Builds one anonymous listener that relays engine callbacks as bus events, then registers it
     * on the shared engine instance.
     */
    private fun setListener() {
        val senderListener = object : TCDSenderListener {
            override fun onStreamInfoUpdated() {
            }

            override fun onAuthInfoExpired() {
                Log.d("MainActivity", "TCDSenderListener onAuthInfoExpired")
                // Asks for fresh auth info; AuthInfoCallback hands a successful result to the
                // engine and posts AuthSuccessEvent.
                CastingRepository.requestAuthInfo(CastingRepository.authExpiredType, AuthInfoCallback)
            }

            override fun onCastAdded(retCode: Int, config: TCDCastConfig?) {
                Log.d("MainActivity", "TCDSenderListener onCastAdded retCode = $retCode, config = $config")
                EventBus.getInstance().post(CastAddedEvent().apply {
                    this.retCode = retCode
                    this.config = config
                })
            }

            override fun onCastStarted(retCode: Int) {
                Log.d("MainActivity", "TCDSenderListener onCastStarted retCode = $retCode")
                // Only a zero code starts the notification service, but the started event is
                // posted for every code, so subscribers also see failures.
                if (retCode == 0) {
                    startNotificationService()
                }

                EventBus.getInstance().post(CastStartedEvent().apply {
                    this.retCode = retCode
                })
            }

            override fun onCastStateChanged(retCode: Int, castState: Int) {
                Log.d("MainActivity", "TCDSenderListener onCastStateChanged retCode = $retCode, castState = $castState")
                // Cast state, recovery notices and user changes are the events posted with
                // postSticky; the rest use post.
                EventBus.getInstance().postSticky(CastStateChangedEvent().apply {
                    this.retCode = retCode
                    this.castState = castState
                })
            }

            override fun onCastStopped(reason: Int) {
                // The service is stopped for every stop reason, before the event is posted.
                stopNotificationService()

                Log.d("MainActivity", "TCDSenderListener onCastStopped reason = $reason")
                EventBus.getInstance().post(CastStoppedEvent().apply {
                    this.reason = reason
                })
            }

            override fun onEngineStarted(errorCode: Int, selfInfo: TCDUser?) {
                Log.d("MainActivity", "TCDSenderListener onEngineStarted errorCode = $errorCode, selfInfo = $selfInfo")
                EventBus.getInstance().post(EngineStartedEvent().apply {
                    this.errorCode = errorCode
                    this.selfInfo = selfInfo
                })
            }

            override fun onKickOut() {
                Log.d("MainActivity", "TCDSenderListener onKickOut")
                EventBus.getInstance().post(KickOutEvent())
            }

            override fun onNetStateChanged(disconnected: Boolean) {
                Log.d("MainActivity", "TCDSenderListener onNetStateChanged disconnected = $disconnected")
                EventBus.getInstance().post(NetStateChangedEvent().apply {
                    this.disconnected = disconnected
                })
            }

            override fun onNetworkCheckFinished(items: MutableList<PingTask>?) {
                Log.d("MainActivity", "TCDSenderListener onNetworkCheckFinished items = $items")
                EventBus.getInstance().post(NetworkCheckFinishedEvent().apply {
                    this.items = items
                })
            }

            override fun onNetworkCheckProgress(url: String?, ip: String?, progress: Int, totalSize: Int) {
                Log.d("MainActivity", "TCDSenderListener onNetworkCheckProgress url = $url, description = $ip, progress = $progress, totalSize = $totalSize")

                EventBus.getInstance().post(NetworkCheckProgressEvent().apply {
                    this.url = url
                    // The ip argument is stored in the event's description field.
                    description = ip
                    this.progress = progress
                    this.totalSize = totalSize
                })
            }

            override fun onRecoveryCompleted(retCode: Int, info: TCDRecoveryInfo?) {
                Log.d("MainActivity", "TCDSenderListener onRecoveryCompleted retCode = $retCode, info = $info")
                EventBus.getInstance().post(RecoveryCompletedEvent().apply {
                    this.retCode = retCode
                    this.info = info
                })
            }

            override fun onRecoveryNotify(info: TCDRecoveryInfo?) {
                Log.d("MainActivity", "TCDSenderListener onRecoveryNotify info = $info")
                EventBus.getInstance().postSticky(RecoveryNotifyEvent().apply {
                    this.info = info
                })
            }

            override fun onTipsUpdated(tips: String?) {
                EventBus.getInstance().post(TipsEvent().apply {
                    this.content = tips
                })
            }

            override fun onUserChanged(changeType: Int, changeList: List<TCDUser>?, totalList: List<TCDUser>?) {
                Log.d("MainActivity", "TCDSenderListener onUserChanged changeType = $changeType, changeList = $changeList, totalList = $totalList")
                // Two separate event objects carry the same values: one is stored in
                // CastingRepository, where CastingUpdateRunnable reads it, and one is posted on
                // the bus. Changing one does not change the other.
                CastingRepository.latestUserChange = UserChangedEvent().apply {
                    this.changeType = changeType
                    this.changeList = changeList
                    this.totalList = totalList
                }
                EventBus.getInstance().postSticky(UserChangedEvent().apply {
                    this.changeType = changeType
                    this.changeList = changeList
                    this.totalList = totalList
                })
            }
        }

        TCDEngineSender.getInstance().setListener(senderListener)
    }

    /**
     * Entry point once permissions are satisfied. MainFragment is added only when the container is
     * empty, so a recreated activity whose fragment was restored does not get a second one.
     */
    private fun start() {
        mFragmentManager = getSupportFragmentManager()
        setListener()
        if (mFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            mFragmentManager.beginTransaction().add(R.id.fragment_container, MainFragment(),null).commit()
        }
    }

    override fun onBackPressed() {
        // If the fragment manager was never set, no fragment is consulted and the default back
        // handling runs.
        val fragment = if (::mFragmentManager.isInitialized) mFragmentManager.findFragmentById(R.id.fragment_container) else null
        // Default handling is skipped only when the container's fragment is a BackPressHandler
        // whose onBackPressed returns true.
        if (!((fragment is BackPressHandler) && (fragment.onBackPressed())) ) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any early exit, so even an instance that finishes at once initializes the
        // engine.
        TCDEngineSender.getInstance().init(ResourceUtil.appContext)
        // An instance launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes immediately. Its
        // onDestroy then leaves the listener alone because mFragmentManager is unset.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        setContentView(R.layout.activity_wecast_main)

        // START_TYPE 18 skips the permission check and shows the casting screen. Any other value,
        // including the default 17 when the extra is absent, continues to the check below.
        when (intent.getIntExtra("START_TYPE", 17)) {
            18 -> {
                showCastingFragment()
                return
            }
        }

        permissionDescriptions["android.permission.WRITE_EXTERNAL_STORAGE"] = "读写SD卡"

        // Runtime permissions exist only from Android M; older versions go straight to start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deniedPermissions.clear()
            var den = ""
            var needDialog = false
            for (permission in permissionDescriptions.entries) {
                val requiredPermission = permission.key
                val permissionDescription = permission.value

                // Each missing permission is collected and its description appended with a
                // full-width comma. needDialog becomes true if any missing permission should show
                // a rationale.
                if (ContextCompat.checkSelfPermission(this, requiredPermission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(requiredPermission)
                    den += permissionDescription + '，'
                    if (PermissionHelper.shouldShowRationale(this, requiredPermission)) {
                        needDialog = true
                    }
                }
            }

            // Drops the trailing comma. With one missing permission, for example, den becomes that
            // description alone.
            den = if (den.isNotEmpty()) den.substring(0, den.length - 1) else den

            if (deniedPermissions.isNotEmpty()) {
                val needRequestPermissions = deniedPermissions.toTypedArray()
                // With a rationale, the request waits for the dialog's OK; otherwise it is made at
                // once. Either way the result arrives in onRequestPermissionsResult under code
                // 10001.
                if (needDialog) {
                    showPermissionDialog("申请权限", "运行系统需要申请 $den 相关权限", needRequestPermissions, 10001)
                } else {
                    PermissionHelper.requestPermissions(this, needRequestPermissions, 10001)
                }
            } else {
                start()
            }
        } else {
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so the engine stops calling into a destroyed activity. Only an
        // instance that set it (start and showCastingFragment also set mFragmentManager) clears it.
        if (::mFragmentManager.isInitialized) {
            TCDEngineSender.getInstance().setListener(null)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Other request codes get the default handling.
        if (requestCode != 10001) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            var den = ""
            var info = den

            var allGranted = false
            // All granted holds only when both arrays are nonempty and the same length. Empty
            // results, as from an interrupted request, count as denied and leave the description
            // list empty.
            if (permissions.isNotEmpty() && grantResults.isNotEmpty() && permissions.size == grantResults.size) {
                allGranted = true
                for (i in grantResults.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // A permission missing from the map adds the text null, because the
                        // nullable lookup is concatenated directly.
                        val description = permissionDescriptions[permissions[i]]
                        den += description + '，'
                        allGranted = false
                    }
                }
                info = den
            }

            // Same trailing-comma trim as in onCreate.
            info = if (info.isNotEmpty()) info.substring(0, info.length - 1) else info

            // On full grant, start runs. Otherwise a toast names the denied permissions and the
            // activity finishes 3000 ms later through the base class handler; if that handler is
            // null, the activity stays open.
            if (allGranted) {
                start()
            } else {
                Toast.makeText(this, "$info 权限申请失败，请在应用设置中允许相关权限。", Toast.LENGTH_SHORT).show()
                handler?.postDelayed({ finish() }, 3000)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object
}
