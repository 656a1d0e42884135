/*
 * Shows a connecting screen for one hardware device, then opens either the network-info screen or
 * the Wi-Fi selection screen and closes itself. onViewCreated decodes the device from the
 * arguments and calls checkBluetooth. If Bluetooth is off, an empty view is shown; if it is on,
 * startHandshake runs. The handshake is skipped when HardwareMatcher already reports a connection,
 * then readDeviceInfo reads the version. Version 2 or higher asks the device for its Wi-Fi state;
 * lower versions route on the wifiInfo that was passed in. The version field and
 * deviceInfo.hardware.wifiInfo are shared across the nested callbacks and decide the route.
 */
package com.tencent.wework.hardwaremgr.controller

import com.tencent.wework.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSONObject
import com.google.protobuf.nano.MessageNano
import com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.CircleProgressDrawable
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import java.util.Arrays
import unnamed.HardwareUtil
import unnamed.HardwareMatcher
import unnamed.HardwareDetail
import unnamed.WifiInfo
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil

class HardwareNetConnectFragment : SuperFragment() {
    /**
     * Starts at 1 when nothing is read. It is overwritten by the handshake on errorCode 8 or by
     * readVersion on errorCode 0, and a value of 2 or more makes readDeviceInfo query the device's
     * Wi-Fi state.
     */
    private var version = 1
    /**
     * onViewCreated already calls checkBluetooth, so the first onResume skips it to avoid a second
     * handshake. Later resumes, such as returning from Bluetooth settings, check again.
     */
    private var firstResume = true

    /**
     * Assigned in onViewCreated before any other method touches it. The Wi-Fi reply may replace or
     * clear hardware.wifiInfo, which then picks the next screen.
     */
    private lateinit var deviceInfo: HardwareDetail

    /**
     * Created once and kept, so a retry through startHandshake does not build and attach another
     * drawable.
     */
    private var loadingDrawable: CircleProgressDrawable? = null
    private val TAG = "HardwareNetConnectFragment"


    /**
     * Hands the same device object on through the activity Param and then leaves this screen. If
     * the fragment has no activity, nothing is launched but onBackClick still runs.
     */
    private fun openNetworkInfo(deviceInfo: HardwareDetail) {
        val param = HardwareNetworkInfoActivity.Param()
        param.info = deviceInfo

        activity?.let {
            it.startActivity(SuperActivity.obtainIntent(
                it,
                HardwareNetworkInfoActivity::class.java,
                param
            ))
        }
        onBackClick()
    }

    /**
     * Launches through context rather than activity. As with openNetworkInfo, onBackClick runs
     * whether or not a launch happened.
     */
    private fun openWifiSelect(device: HardwareDetail) {
        val param = HardwareWifiSelectActivity.Param()
        param.scene = 2
        param.device = device
        param.showMenu = false
        context?.let {
            it.startActivity(HardwareWifiSelectActivity::class.java.let { activityClass ->
                HardwareWifiSelectActivity.obtainIntent(
                    it, activityClass,param)
            })
        }
        onBackClick()
    }

    /**
     * Called from onViewCreated and from every resume after the first.
     */
    private fun checkBluetooth() {
        if (BlueToothUtil.isBlueToothEnabled()) {
            startHandshake()
        } else {
            showEmptyView()
        }
    }

    /**
     * Puts the layout back into its progress state (empty view, error image and retry button
     * hidden), so a retry from showError starts from the same screen as the first attempt.
     */
    private fun startHandshake() {
        requireView().findViewById<RelativeLayout>(R.id.empty_view).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.VISIBLE

        requireView().findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.VISIBLE
        // The drawable is attached to the ProgressBar only on the first call; later calls just
        // make the bar visible again.
        if (loadingDrawable == null) {
            loadingDrawable = CircleProgressDrawable().apply {
                setTrackColor(Color.parseColor("#F2F5FA"))
                setGradientColors(Color.parseColor("#35acf9"), Color.parseColor("#2a82f0"))
                setShowTrack(true)
                (requireView().findViewById(R.id.loadingProgress) as ProgressBar).indeterminateDrawable = this
                reset()
                start()
            }
        }
        requireView().findViewById<ImageView>(R.id.errorImg).visibility = View.GONE

        requireView().findViewById<Button>(R.id.retryBtn).visibility = View.GONE

        requireView().findViewById<ConfigurableTextView>(R.id.titleTxt).text =
            ResourceUtil.getString(R.string.hardware_net_connecting)

        requireView().findViewById<ConfigurableTextView>(R.id.descTxt).text =
            HardwareUtil.getDeviceDisplayName(deviceInfo.hardware)

        val deviceId: Long = deviceInfo.hardware.deviceId
        // An existing connection goes straight to readDeviceInfo without a handshake.
        if (HardwareMatcher.getInstance().isConnected(deviceId)) {
            Logger.d(
                TAG,
                "startHandShake,已连接,无需再握手"
            )
            readDeviceInfo()
        } else {
            Logger.d(
                TAG,
                "startHandShake,未连接,开始握手,deviceId:$deviceId,sn:${ResourceUtil.bytesToString(deviceInfo.hardware.sn)}"
            )
            val time = System.currentTimeMillis()
            // The callback drops the result once the fragment has no context. A negative errorCode
            // shows the retry UI. errorCode 8 only stores the parsed version and does not call
            // readDeviceInfo here. Any other non-negative code, for example 0, continues to
            // readDeviceInfo.
            HardwareMatcher.getInstance().handshake(deviceId, object : HardwareMatcher.ResultCallback {
                override fun onResult(errorCode: Int, subCode: Int, cmdId: Int, data: ByteArray?) {
                        val endTime = System.currentTimeMillis()
                    Logger.d(
                        TAG,
                        "handShake onResult,握手耗时:${endTime - time}ms",
                        errorCode,
                        cmdId,
                        Arrays.toString(data)
                    )
                    if (context == null) {
                        return
                    }
                    if (errorCode < 0) {
                        showError()
                        return
                    }
                    if (errorCode == 8) {
                        version = HardwareMatcher.parseVersion(data)
                        Logger.d(
                            TAG,
                            "handShake onResult,version:${version} cmdId:${cmdId}"
                        )
                    } else {
                        readDeviceInfo()
                    }
                }
            })
        }

    }

    /**
     * Runs on every successful path, whether the handshake was skipped or succeeded, and ends by
     * opening one of the two follow-up screens.
     */
    private fun readDeviceInfo() {
        Logger.d(
            TAG,
            "handShake onResult,开始读取version"
        )
        val matcher = HardwareMatcher.getInstance()
        matcher.readVersion(deviceInfo.hardware.deviceId, object : HardwareMatcher.ResultCallback {
            override fun onResult(errorCode: Int, subCode: Int, cmdId: Int, data: ByteArray?) {
                    Logger.d(
                        TAG,
                        "readData,aErrorCode:${errorCode} cmdId:${cmdId} data:${data?.let {
                            Arrays.toString(it)
                        }}"
                    )
                // A nonzero errorCode keeps the earlier version: 1 by default, or the value stored
                // by a handshake reply with code 8.
                if (errorCode == 0) {
                        version = HardwareMatcher.parseVersion(data)
                        Logger.d(
                            TAG,
                            "readData,version:${version}"
                        )
                    }
                // For example, a parsed version of 2 sends the Wi-Fi query, while the default
                // version 1 routes on the wifiInfo already in deviceInfo.
                if (version >= 2) {
                        Logger.d(
                            TAG,
                            "开始读取设备的wifi信息"
                        )
                        // Sends command 30004 with an empty payload; the reply's errorCode decides
                        // whether the data is parsed.
                        HardwareMatcher.getInstance()
                            .sendCommand(deviceInfo.hardware.deviceId,
                                30004, ByteArray(0),
                                object : HardwareMatcher.ResultCallback {
                                    override fun onResult(
                                        errorCode: Int,
                                        subCode: Int,
                                        cmdId: Int,
                                        data: ByteArray?
                                    ) {
                                        Logger.d(
                                            TAG,
                                            "读取设备的wifi信息,errorCode:${errorCode} cmdId:${cmdId}"
                                        )
                                        // A negative errorCode, or 4, opens neither screen, so the
                                        // progress layout stays up.
                                        if (errorCode >= 0 && errorCode != 4) {
                                            // Only errorCode 5 carries a JSON body. Other accepted
                                            // codes skip parsing and route on the current
                                            // wifiInfo.
                                            if (errorCode == 5) {
                                                val jsonStr =
                                                    StringUtil.utf8String(data)
                                                var json: JSONObject? = null
                                                // Any exception while parsing or reading fields
                                                // leaves wifiInfo as it was at that point, and
                                                // routing below still runs.
                                                try {
                                                    json = JSONObject.parseObject(jsonStr)
                                                    Logger.d(
                                                        TAG,
                                                        "读取设备的wifi信息,json:${json}"
                                                    )
                                                    val mac: String? = json.getString("mac_address")
                                                    val ssid: String? = json.getString("wifi_name")
                                                    val connect: Boolean? =
                                                        json.getBoolean("wifi_connected")
                                                    // wifi_connected true fills wifiInfo, turning a
                                                    // missing mac_address or wifi_name into empty bytes.
                                                    // A false or absent value clears wifiInfo, which
                                                    // sends the user to Wi-Fi selection.
                                                    if (connect != null && connect) {
                                                        if (deviceInfo.hardware.wifiInfo == null) {
                                                            deviceInfo.hardware.wifiInfo =
                                                                WifiInfo()
                                                        }
                                                        deviceInfo.hardware.wifiInfo.macAddress =
                                                            StringUtil.toBytes(mac ?: "")
                                                        deviceInfo.hardware.wifiInfo.ssid =
                                                            StringUtil.toBytes(ssid ?: "")
                                                    } else {
                                                        deviceInfo.hardware.wifiInfo = null
                                                    }
                                                } catch (e: Throwable) {
                                                }
                                            }
                                            // A non-null wifiInfo means the device is already on a
                                            // network, so its info screen opens; otherwise Wi-Fi
                                            // selection opens.
                                            if (deviceInfo.hardware.wifiInfo == null) {
                                                // 需要配网
                                                openWifiSelect(deviceInfo)

                                            } else {
                                                // 不需要配网
                                                openNetworkInfo(deviceInfo)
                                            }
                                        }
                                    }

                                })
                    } else {
                        // For devices below version 2, the decision rests only on the wifiInfo
                        // passed in through the arguments.
                        if (deviceInfo.hardware?.wifiInfo != null) { // 不需要配网
                            openNetworkInfo(deviceInfo)

                        } else {
                            // 需要配网
                            openWifiSelect(deviceInfo)
                        }
                    }

            }

        })
    }

    /**
     * Swaps the spinner for the error image and retry button. Setting the listener again replaces
     * the previous one, so repeated failures keep a single retry action.
     */
    private fun showError() {
        requireView().findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.errorImg).visibility = View.VISIBLE

        requireView().findViewById<Button>(R.id.retryBtn).visibility = View.VISIBLE

        requireView().findViewById<ConfigurableTextView>(R.id.titleTxt).text =
            ResourceUtil.getString(R.string.hardware_net_connect_failed)

        requireView().findViewById<Button>(R.id.retryBtn).setOnClickListener {
            startHandshake()
        }
    }

    /**
     * After the user returns from Bluetooth settings, onResume calls checkBluetooth, which moves
     * on to the handshake if Bluetooth is now enabled.
     */
    private fun showEmptyView() {
        requireView().findViewById<RelativeLayout>(R.id.empty_view).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE

        requireView().findViewById<Button>(R.id.openBluetoothBtn).setOnClickListener {
                // Throws if the fragment is detached when the button is tapped.
                val host = activity ?: throw NullPointerException()
                HardwareBluetoothFindActivity.openBluetoothSettings(host)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        val parent = inflater.inflate(R.layout.hardware_net_connect_fragment, container, false)
        return parent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the matcher singleton whenever this view is destroyed, including after
        // navigating away through onBackClick.
        HardwareMatcher.getInstance().release()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            checkBluetooth()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decodes the protobuf bytes stored under DATA by launch. An empty HardwareDetail is used
        // when parseFrom returns null.
        deviceInfo =
            HardwareDetail.parseFrom(arguments?.getByteArray(DATA)) ?: HardwareDetail()

        // Button 1 shows the back icon and button 2 shows a text label. The listener ignores
        // buttonState, so either button calls onBackClick.
        requireView().findViewById<TopBarView>(R.id.topBarView).setButton(
            1,
            R.drawable.top_bar_back, 0
        )

        requireView().findViewById<TopBarView>(R.id.topBarView)
            .setButton(2, 0, ResourceUtil.getString(R.string.hardware_net_connect_right_button))
        requireView().findViewById<TopBarView>(R.id.topBarView)
            .setOnButtonClickedListener(object :
                TopBarView.OnTopBarButtonClickListener {
                override fun onTopBarViewButtonClicked(view: View?, buttonState: Int) {
                    onBackClick()
                }
            })

        checkBluetooth()
    }

    companion object {
        const val DATA = "data"


        @JvmStatic
        fun launch(context: Context, device: HardwareDetail) {
            BaseContentActivity.startFragment(
                context,
                HardwareNetConnectFragment::class.java.name
            ) {
                putExtra(DATA, MessageNano.toByteArray(device))
            }
        }
    }
}
