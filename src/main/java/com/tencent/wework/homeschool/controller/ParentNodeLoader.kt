/*
 * Marks each party item as checked and indeterminate when another party in its node chain is
 * already selected, then hands all the items to the choose-data callback. load requests each
 * party's node chain from NewHomeSchoolService on the main dispatcher. Each request is paired with
 * its own Mutex, which is locked before the request and unlocked in the result callback. load then
 * waits on every mutex, so items are appended to itemDataList and the update is posted only after
 * all chain results are handled.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import unnamed.StringUtil
import unnamed.CollectionUtil
import unnamed.HomeSchoolStudentChooseProvider.OnSearchKeyChangedCallback
import unnamed.Logger
import unnamed.StudentChooseItemData
import java.util.HashSet

/**
 * 父节点信息加载
 */
class ParentNodeLoader(
    private val callback: OnSearchKeyChangedCallback,
    private val partyList: List<StudentChooseItemData>,
    private val itemDataList: MutableList<StudentChooseItemData>
) {

    suspend fun load() {
        coroutineScope {
            Logger.d(
                callback.provider.logTag(),
                "父节点加载开始..."
            )
            // Holds one mutex per party at the same index as in partyList, used as a one-shot
            // signal that that party's callback has run.
            val mutexList = arrayListOf<Mutex>()
            partyList.forEach { _ ->
                mutexList.add(Mutex())
            }
            // Locking a fresh mutex returns at once; the lock is held until onResult releases it.
            partyList.forEachIndexed { index, itemData ->
                mutexList[index].lock()

                // 获取该节点的节点链，回调结束后释放对应的锁
                launch(Dispatchers.Main) {
                    NewHomeSchoolService.getService().GetNodeChain(
                        WwNewHomeSchool.SchoolParty.toByteArray(itemData.schoolNode?.party),
                        object : ICommonResultArrayDataCallback {
                            override fun onResult(
                                errorCode: Int,
                                array: Array<out ByteArray>?
                            ) {
                                Logger.d(
                                    callback.provider.logTag(),
                                    "onSearchKeyChanged()->GetNodeChain",
                                    errorCode,
                                    array?.size,
                                    itemData.schoolNode?.party?.partyName?.let { StringUtil.bytesToString(it) }
                                )

                                // Returns false when the item has no schoolNode or party, so every
                                // selected party in the chain then counts.
                                val isSameNode: (WwNewHomeSchool.SchoolParty) -> Boolean = { party ->
                                    if (itemData.schoolNode == null || itemData.schoolNode?.party == null) {
                                        false
                                    } else {
                                        party.partyid == itemData.schoolNode?.party?.partyid
                                    }
                                }
                                // An error code or an empty chain leaves the item's flags
                                // unchanged.
                                if (errorCode == 0
                                    && !CollectionUtil.isEmpty(array)
                                ) {
                                    val list =
                                        HashSet<Long>()
                                    callback.selectedList?.forEach {
                                        list.add(it.partyId)
                                    }
                                    array?.forEach {
                                        val party =
                                            WwNewHomeSchool.SchoolParty.parseFrom(
                                                it
                                            )
                                        // Example: the chain is parties A, B and C, where C is
                                        // this item, and the selected ids are {B}. B matches, so
                                        // the item is marked. If only C were selected, nothing
                                        // changes.
                                        if (!isSameNode(party)
                                            && list.contains(party.partyid)
                                        ) {
                                            itemData.setChecked(true)
                                            itemData.setIndeterminate(true)
                                        }
                                    }
                                }
                                // Runs on every result, errors included; otherwise the wait loop
                                // below would never finish.
                                mutexList[index].unlock()
                            }

                        })
                }
            }

            // Each lock suspends until the matching callback unlocks, so this loop ends only after
            // all callbacks have run. If a callback never runs, load stays suspended.
            partyList.forEachIndexed { index, _ ->
                async {
                    mutexList[index].lock()
                }.await()
            }

            // Appends the items in partyList order after any existing entries, once all flags are
            // set.
            partyList.forEachIndexed { _, itemData ->
                itemDataList.add(itemData)
            }

            // Skips the UI update if the scope has been cancelled.
            if (isActive) {
                launch(Dispatchers.Main) {
                    callback.chooseDataCallback?.update(
                        0, null, itemDataList,
                        null, false, false, null
                    )
                }
            }

            Logger.d(
                callback.provider.logTag(),
                "父节点加载完成"
            )
        }
    }

}
