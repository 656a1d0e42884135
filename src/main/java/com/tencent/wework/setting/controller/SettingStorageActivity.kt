/*
 * Shows how much storage the app's downloads and cache use, and lets the user clear them. onCreate
 * disables both clean buttons, starts a spinning loading animation and asks StorageHelper to
 * measure. Its callback feeds showStorageSizes, which shows a running total while loading. Once
 * finished, it swaps to the content layout, stops the animation and enables each button only if
 * its size is above zero. The percentage divides the measured usage by the summed partition sizes
 * from getTotalStorageBytes. Returning from the download-clean screen redraws from StorageHelper's
 * stored counters, and onDestroy undoes the Check.ThrowError change made in onCreate.
 */
package com.tencent.wework.setting.controller

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.common.Check
import com.tencent.wework.statistics.SS
import java.util.Locale
import unnamed.ResourceUtil
import unnamed.CleanManager
import unnamed.DebugFlags
import unnamed.Logger
import unnamed.MathUtil
import unnamed.StorageHelper

/**
 * 类名: SettingStorageActivity
 * 描述: 设置，存储
 */
class SettingStorageActivity : SuperActivity(), View.OnClickListener {

    private val TAG = "SettingStorageActivity"

    /**
     * Request code for the download-clean screen; onActivityResult redraws only when this code
     * comes back.
     */
    private val REQUEST_CODE = 111

    private val storageHelper = StorageHelper.instance()
    /**
     * Assigned only in startLoadingAnimation; showStorageSizes cancels it, so it must be assigned
     * before any finished callback arrives.
     */
    private lateinit var animator: ObjectAnimator

    /**
     * Holds Check.ThrowError as it was before onCreate turned it off in non-debug builds, so
     * onDestroy can put it back.
     */
    private var savedThrowError = false

    companion object {
        /**
         * 启动Activity
         */
        fun launch(activity: Activity) {
            ResourceUtil.startActivity(activity, Intent(activity, SettingStorageActivity::class.java))
        }
    }

    /**
     * 依据文件体积构建大小文本
     */
    private fun buildSizeSpan(bytes: Long, textSize: Int): CharSequence {
        // Zero is special-cased so the text reads "0GB" rather than "0.0GB", which Float.toString
        // of bytesToGb's 0.0 would give.
        var sizeStr = "0"
        if (bytes != 0L) {
            sizeStr = bytesToGb(bytes).toString()
        }
        val sizeSpan = AbsoluteSizeSpan(textSize, true)
        val content = SpannableString(sizeStr + "GB")
        // The span covers only the "GB" suffix: for 1.5 the text is "1.5GB" and the size applies
        // to indices 3 to 5, leaving the number at the view's own size.
        content.setSpan(sizeSpan, sizeStr.length, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return content;
    }

    /**
     * 获取分区的总大小
     */
    private fun getStorageBytes(statFs: StatFs): Long {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // For example, 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes.
            return statFs.blockSizeLong * statFs.blockCountLong
        } else {
            // Both factors are widened to Long before multiplying, so large partitions do not
            // overflow Int.
            return statFs.blockSize.toLong() * statFs.blockCount.toLong()
        }
    }

    /**
     * 总存储空间大小
     */
    private fun getTotalStorageBytes(): Long {
        var statFs: StatFs;
        var totalSizeLong: Long = 0L
        // 获取SD卡空间
        val sdStorageState = Environment.getExternalStorageState()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Each entry is one volume's app-specific directory. A null entry is skipped, and
            // every non-null entry adds its whole partition size.
            val externalFilesDirs = getExternalFilesDirs(Environment.MEDIA_MOUNTED)
            for (fi in externalFilesDirs) {
                if (fi != null) {
                    statFs = StatFs(fi.path)
                    totalSizeLong += getStorageBytes(statFs)
                }
            }
        } else {
            if (Environment.MEDIA_MOUNTED == sdStorageState) {
                statFs = StatFs(Environment.getExternalStorageDirectory().path)
                totalSizeLong += getStorageBytes(statFs)
            }
        }
        // 获取内置存储空间
        val rootDirectory = Environment.getRootDirectory()
        statFs = StatFs(rootDirectory.path)

        totalSizeLong += getStorageBytes(statFs)

        return totalSizeLong
    }

    /**
     * 清理缓存
     */
    private fun clearCache() {
        storageHelper.clearCache(this)
    }

    /**
     * 开始旋转动画
     */
    private fun startLoadingAnimation() {
        val loadingImage = findViewById<View>(2131301055)
        animator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0.0f, 360.0f)
        animator.duration = 1000
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

    /**
     * 计算
     */
    private fun calculateSize() {
        // Every callback value is forwarded; showStorageSizes picks the loading or the final view
        // from the finished flag.
        storageHelper.calculateSize { downloadBytes, cacheBytes, finished ->
            showStorageSizes(downloadBytes, cacheBytes, finished)
        }
    }

    private fun showStorageSizes(downloadBytes: Long, cacheBytes: Long, finished: Boolean) {
        if (finished) {
            // 停止动画
            animator.cancel()

            val contentLayout = findViewById<LinearLayout>(2131298141)
            contentLayout.visibility = View.VISIBLE
            val loadingLayout = findViewById<FrameLayout>(2131301056)
            loadingLayout.visibility = View.GONE

            //总共占用量
            val used = findViewById<ConfigurableTextView>(2131304037)
            used.text = formatTotalSize(downloadBytes, cacheBytes, 20)
            //下载
            val downloadTxt = findViewById<ConfigurableTextView>(2131298954)
            downloadTxt.text = buildSizeSpan(downloadBytes, 16)
            //缓存
            val cacheTxt = findViewById<ConfigurableTextView>(2131297421)
            cacheTxt.text = buildSizeSpan(cacheBytes, 16)

            Logger.v(TAG, "已下载:" + downloadBytes / 1024F / 1024F + "M,缓存:" + cacheBytes / 1024F / 1024F + "M")

            val totalBytes = getTotalStorageBytes()
            val usedBytes = downloadBytes + cacheBytes
            // For example, 512 MiB used of a 64 GiB total gives 100 × 0.0078125 = 0.78125.
            val percent = 100 * (usedBytes.toFloat() / totalBytes.toFloat())
            //占比
            val percentTxt = findViewById<ConfigurableTextView>(2131304036)
            // Zero usage always reads "0%" without consulting percent.
            if (usedBytes == 0L) {
                percentTxt.text = ResourceUtil.getString(2131832758, "0%")
            } else {
                // Below 0.05, two decimals are kept and values under 0.01 are raised to 0.01. So
                // 10 MiB of 64 GiB is about 0.0153 and prints "0.02%", while 1 MiB gives about
                // 0.0015 and prints "0.01%".
                if (percent < 0.05f) {
                    //比0.01小时按0.01显示
                    var realPercent = percent
                    if (realPercent < 0.01f) {
                        realPercent = 0.01f
                    }
                    percentTxt.text = ResourceUtil.getString(2131832758, String.format("%.2f", realPercent) + '%')

                } else {
                    // Otherwise, percent is scaled by ten, passed to MathUtil.roundFloat and
                    // divided by ten again.
                    percentTxt.text = ResourceUtil.getString(2131832758, (MathUtil.roundFloat(percent * 10) / 10.0f).toString() + '%')
                }
            }
            //已下载文件清理按钮启用状态
            val downloadLayout = findViewById<ConfigurableTextView>(2131298936)
            // Buttons disabled in onCreate become clickable only once a finished result reports a
            // positive size.
            downloadLayout.isEnabled = downloadBytes > 0

            //缓存清理按钮启用状态
            val cacheLayout = findViewById<ConfigurableTextView>(2131297420)

            cacheLayout.isEnabled = cacheBytes > 0
        } else {
            //加载中
            val contentLayout = findViewById<LinearLayout>(2131298141)
            contentLayout.visibility = View.GONE
            val loadingLayout = findViewById<FrameLayout>(2131301056)
            loadingLayout.visibility = View.VISIBLE
            val loadingTxt = findViewById<ConfigurableTextView>(2131301058)
            // While loading, the sizes reported so far are shown in the loading layout's text.
            loadingTxt.text = formatTotalSize(downloadBytes, cacheBytes, 20)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // In non-debug builds, Check.ThrowError is saved and switched off before super.onCreate,
        // so it is already off for the rest of creation.
        if (!DebugFlags.isDebug()) {
            savedThrowError = Check.ThrowError
            Check.ThrowError = false
        }
        super.onCreate(savedInstanceState)

        setContentView(2131495717)

        initTopBar()
        //清理已下载文件
        val cleanDownloadTxt = findViewById<ConfigurableTextView>(2131298936)
        cleanDownloadTxt.setOnClickListener(this)
        //清理缓存
        val cleanCacheTxt = findViewById<ConfigurableTextView>(2131297420)
        cleanCacheTxt.setOnClickListener(this)

        // 初始化的时候禁用按钮
        cleanDownloadTxt.isEnabled = false
        cleanCacheTxt.isEnabled = false

        SS.report(78502730, "clearstorage_enter", 1)
        //开始动画
        startLoadingAnimation()
        //获取缓存大小
        calculateSize()
    }

    override fun onDestroy() {
        // isInitialized covers the case where onDestroy runs before startLoadingAnimation assigned
        // the animator.
        if (::animator.isInitialized) {
            animator.cancel()
        }
        super.onDestroy()

        CleanManager.getInstance().release()
        StorageHelper.clear()

        if (!DebugFlags.isDebug()) {
            Check.ThrowError = savedThrowError
        }
    }

    override fun onClick(v: View?) {
        // Each view is matched by looking its id up again; a click on any other view does nothing.
        if (v == findViewById<ConfigurableTextView>(2131298936)) {
            SS.report(78502730, "clearstorage_downloadfile_enter", 1)
            // The result comes back to onActivityResult with REQUEST_CODE, which redraws the
            // sizes.
            SettingStorageCleanMainListActivity.start(this, null, REQUEST_CODE)
        } else if (v == findViewById<ConfigurableTextView>(2131297420)) {
            SS.report(78502730, "clearstorage_cache", 1)
            clearCache()
        }
    }

    private fun initTopBar() {
        findViewById<TopBarView>(2131304610).setNoneSearchMode()
        findViewById<TopBarView>(2131304610).setButton(1, 2131236417, 0)
        findViewById<TopBarView>(2131304610).setButton(2, 0, ResourceUtil.getString(2131832757))
        findViewById<TopBarView>(2131304610).showButtonRedPoint(View.GONE, false)
        // The listener ignores buttonId, so either top bar button calls onBackClick.
        findViewById<TopBarView>(2131304610).setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
                onBackClick()
            }
        })
    }

    /**
     * 格式化占用大小
     */
    private fun formatTotalSize(downloadBytes: Long, cacheBytes: Long, textSize: Int): CharSequence {
        // Each part goes through bytesToGb before adding, so 3 MiB plus 3 MiB counts as 0.01 +
        // 0.01 = 0.02 GB.
        var sizeGB = bytesToGb(downloadBytes) + bytesToGb(cacheBytes)
        if (sizeGB < 0.01f) {
            sizeGB = 0.01f
        }
        // Both zero gives "0GB". Any nonzero input prints two decimals in the default locale with
        // the 0.01 floor, e.g. 0.3 + 1.2 prints "1.50GB".
        val sizeStr = if (downloadBytes == 0L && cacheBytes == 0L) "0" else String.format("%.2f", sizeGB)
        val sizeSpan = AbsoluteSizeSpan(textSize, true)
        val content = SpannableString(sizeStr + "GB")
        content.setSpan(sizeSpan, sizeStr.length, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return content;
    }

    private fun bytesToGb(bytes: Long): Float {
        // Locale.US keeps the decimal separator as '.', which toFloat needs to parse. For example,
        // 1,610,612,736 bytes gives "1.50" and then 1.5, and any nonzero size under 0.01 GiB
        // returns 0.01.
        return if (bytes == 0L) 0.0f else (if (bytes / 1024F / 1024F / 1024F < 0.01f) 0.01f else String.format(Locale.US, "%.2f", bytes / 1024F / 1024F / 1024F).toFloat())
    }

    /**
     * activity返回结果集
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            Logger.v(TAG, "onActivityResult")
            // Uses StorageHelper's stored download and cache counters instead of measuring again,
            // and treats them as a finished result.
            showStorageSizes(storageHelper.getDownloadBytes().get(), storageHelper.getCacheBytes().get(), true)
        }
    }
}
