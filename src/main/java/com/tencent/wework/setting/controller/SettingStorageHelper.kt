package com.tencent.wework.setting.controller

import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.login.api.IAccount
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import unnamed.CleanManager
import unnamed.Logger

/**
 * Counts the space of the storage screen: the downloaded files kept for their chats or mails
 * (storageSize), and the cache (cacheSize): every other entry of the root directory, plus the
 * downloaded files nothing refers to any more. The sizes go to the update listener on the main
 * thread as they grow, and once more when the scan is done.
 */
class SettingStorageHelper {

    val TAG = "SettingStorageHelper"

    private val storageBytes = AtomicLong(0L)
    private val cacheBytes = AtomicLong(0L)
    private val allDownloadFiles: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    private val unlinkedFiles: MutableList<String> = Collections.synchronizedList(ArrayList<String>())
    private var onUpdate: (Long, Long, Boolean) -> Unit = { _, _, _ -> }

    /** A helper whose sizes (downloaded files, cache, finished) go to the listener. */
    constructor(listener: (Long, Long, Boolean) -> Unit) {
        onUpdate = listener
    }

    constructor()

    fun updateUI(): (Long, Long, Boolean) -> Unit = onUpdate

    fun storageSize(): AtomicLong = storageBytes

    fun cacheSize(): AtomicLong = cacheBytes

    fun rootDir(): File = File(FileUtil.getRootDir())

    /** The entries of the root directory that are no cache: the downloaded files. */
    fun whitelist(): Set<File> = setOf(File(FileUtil.getStoragePath("download")).absoluteFile)

    /** The downloaded files that count as cache and go when it is cleared. */
    fun downloadFiles(): List<String> = unlinkedDownloadFiles()

    fun unlinkedDownloadFiles(): List<String> = synchronized(unlinkedFiles) { ArrayList(unlinkedFiles) }

    fun collectCacheFiles(): List<File> {
        val keep = whitelist()
        return rootDir().listFiles()?.filter { it.absoluteFile !in keep } ?: emptyList()
    }

    fun scanCacheFiles(files: List<File>, scope: CoroutineScope) {
        files.forEach { scope.launch(Dispatchers.IO, block = ScanCacheLambda(it, this, scope)) }
    }

    fun scanCacheFile(file: File, scope: CoroutineScope) {
        cacheBytes.addAndGet(sizeOf(file))
        scope.launch(Dispatchers.Main, block = CallUpdateUI(this, false))
    }

    /** Every file under the download directory. */
    fun collectAllDownloadFiles(): List<File> = listFiles(File(FileUtil.getStoragePath("download")))

    /** The downloaded files the clean manager knows of. */
    fun collectDownloadFiles(): List<File> = CleanManager.getInstance().getCleanTargets().map { File(it.getContentPath()) }

    fun scanDownloadFiles(files: List<File>, scope: CoroutineScope) {
        files.forEach { scope.launch(Dispatchers.IO, block = ScanAllDownloadFileLambda(it, this, scope)) }
    }

    fun scanDownloadFile(file: File, scope: CoroutineScope) {
        if (file.isFile) {
            allDownloadFiles.add(file.path)
        }
    }

    /** Sums the downloaded files that chats or mails refer to; the latch is counted down when done. */
    fun scanDownloadedFiles(latch: CountDownLatch, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                val linked = getDownloadFileSet(scope)
                storageBytes.set(allDownloadFiles.filter { it in linked }.sumOf { File(it).length() })
            } finally {
                latch.countDown()
            }
            scope.launch(Dispatchers.Main, block = CallUpdateUI(this@SettingStorageHelper, false))
        }
    }

    /** The paths of the downloaded files that chats or mails refer to. */
    suspend fun getDownloadFileSet(scope: CoroutineScope): Set<String> {
        val set: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
        val manager = CleanManager.getInstance()
        manager.getCleanTargets().forEach { set.add(File(it.getContentPath()).path) }
        manager.getFileInfoList().map { scope.launch(Dispatchers.IO, block = GetDownloadFileSetLambda(it, set)) }.joinAll()
        return set
    }

    /** Counts the downloaded files nothing refers to as cache. */
    suspend fun scanUnlinkedDownloadFiles(scope: CoroutineScope) {
        val linked = scope.async(Dispatchers.IO, block = ScanOtherDownloadFileFutureLambda(this, scope)).await().toMutableSet()
        allDownloadFiles.toList().map {
            scope.launch(Dispatchers.IO, block = ScanOtherDownloadFileImplLambda(File(it), this, scope, linked))
        }.joinAll()
    }

    fun scanOtherFile(file: File, set: MutableSet<String>, scope: CoroutineScope) {
        if (file.path !in set && file.isFile) {
            unlinkedFiles.add(file.path)
            cacheBytes.addAndGet(file.length())
        }
    }

    fun finishScan(scope: CoroutineScope, finish: Boolean) {
        scope.launch(Dispatchers.Main, block = CallUpdateUI(this, finish))
    }

    private fun sizeOf(file: File): Long = if (file.isDirectory) {
        file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    } else {
        file.length()
    }

    private fun listFiles(dir: File): List<File> = if (dir.isDirectory) {
        dir.listFiles()?.flatMap { listFiles(it) } ?: emptyList()
    } else if (dir.isFile) {
        listOf(dir)
    } else {
        emptyList()
    }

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
            val downloadedScanStartTime = System.currentTimeMillis()
            scanDownloadedFiles(countDownLatch, this)
            // The latch starts at 1, so this blocks the coroutine's thread until
            // scanDownloadedFiles counts it down once; the logged time covers that work.
            countDownLatch.await()
            Logger.v(TAG, "扫描已下载文件耗时:" + "${(System.currentTimeMillis() - downloadedScanStartTime) / 1000f}" + 's')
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
