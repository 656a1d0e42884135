package com.tencent.wework.setting.controller

import com.tencent.wework.login.api.IAccount
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.Logger

class SettingStorageHelper {
    public suspend fun CoroutineScope.startScan() {
        val startTime = System.currentTimeMillis()
        val scanCacheJob = async {
            val startTime = System.currentTimeMillis()
            scanCacheFiles(collectCacheFiles(), this)
            // Milliseconds over 1000f give seconds, e.g. 1500 ms logs 1.5s.
            Logger.v(TAG, "扫描缓存耗时:" + "${(System.currentTimeMillis() - startTime) / 1000f}" + 's')
        }

        val scanAllDownloadFileJob = async {
            val collectDownloadFiles = collectAllDownloadFiles()
            scanDownloadFiles(collectDownloadFiles, this)
            scanDownloadFiles(collectDownloadFiles(), this)
        }
        val scanDownloadFileJob = async {
            val startTime = System.currentTimeMillis()
            // The downloaded-file scan starts only after both all-download scans finish.
            scanAllDownloadFileJob.await()
            Logger.v(TAG, "扫描所有已下载文件耗时:" + "${(System.currentTimeMillis() - startTime) / 1000f}" + 's')
            val countDownLatch = CountDownLatch(1)
            val startTime2 = System.currentTimeMillis()
            scanDownloadedFiles(countDownLatch, this)
            // The latch starts at 1, so this blocks the coroutine's thread until
            // scanDownloadedFiles counts it down once; the logged time covers that work.
            countDownLatch.await()
            Logger.v(TAG, "扫描已下载文件耗时:" + "${(System.currentTimeMillis() - startTime2) / 1000f}" + 's')
        }
        val scanOtherDownloadFileJob = async {
            val enterpriseList = IAccount.get().myEnterpriseList
            Logger.v(TAG, "enterpriseCount:" + "${enterpriseList.count()}")
            // Unlinked downloads are only scanned with at most one enterprise
            if (enterpriseList.size > 1) {
                return@async
            }
            // Unlinked files are scanned only after the downloaded-file scan completes.
            scanDownloadFileJob.await()
            val startTime = System.currentTimeMillis()
            scanUnlinkedDownloadFiles(this)
            Logger.v(TAG, "扫描无法关联的已下载文件耗时:" + "${(System.currentTimeMillis() - startTime) / 1000f}" + 's')
        }
        // The all-download job is awaited through scanDownloadFileJob, so every scan has ended
        // before finishScan.
        scanCacheJob.await()
        scanDownloadFileJob.await()
        scanOtherDownloadFileJob.await()
        Logger.v(TAG, "扫描总计件耗时:" + "${(System.currentTimeMillis() - startTime) / 1000f}" + 's')
        Logger.v(TAG, "callfinish")
        Logger.v(TAG, "计入缓存的无关联下载文件数目:" + "${unlinkedDownloadFiles().count()}")
        finishScan(this, true)
    }

}
