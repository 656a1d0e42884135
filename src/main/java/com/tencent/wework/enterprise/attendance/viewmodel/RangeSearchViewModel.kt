/*
 * Narrows a contact search to a chosen range of members, departments and tags, and publishes the
 * matches as InternalData through data. search builds or reuses the set of allowed ids for the
 * given arrays and keeps it in a SearchResult stored per search word. It then starts the contact
 * search. The helper answers through onDataSearchResultCallback, which waits for that
 * SearchResult's range job before filtering. Range sets are cached by a hash of the three arrays,
 * so repeating a range skips the service calls, and results for any word other than the latest
 * searchKey are dropped.
 */
package com.tencent.wework.enterprise.attendance.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData
import com.tencent.wework.common.mvvm.ScopeViewModel
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.msg.api.IConversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import unnamed.DataSearchHelper
import unnamed.DataSearchListener
import unnamed.Logger
import unnamed.SearchResult

class RangeSearchViewModel : ScopeViewModel(), DataSearchListener<IContactItem> {
    private val TAG = "RangeSearchViewModel"
    /**
     * Receives the filtered list from a coroutine through postValue, so it can be updated off the
     * main thread.
     */
    val data = MutableLiveData<List<InternalData>>()

    // 搜索帮助类
    private val searchHelper: DataSearchHelper = IContact.get().initDataSearchHelper(this)

    // 缓存搜索结果
    private val searchResults = mutableMapOf<String, SearchResult>()

    // 当前搜索词
    private var searchKey = ""

    // 标签、部门、成员筛选范围缓存
    // key: 筛选范围key
    // value: 筛选结果，已根据范围参数筛选过的成员列表
    private val rangeCache = mutableMapOf<Int, HashSet<Long>>()

    // 根据范围参数计算缓存key
    private fun computeRangeKey(vids: LongArray?, depts: LongArray?, tags: LongArray?): Int {
        // Arrays.toString writes "null" for a null array, so vids [1,2] with no departments or
        // tags gives "[1, 2] null null". The hash of that string becomes the rangeCache key.
        val rangeKey = StringBuilder().also {
            it.append(java.util.Arrays.toString(vids))
            it.append(' ')
            it.append(java.util.Arrays.toString(depts))
            it.append(' ')
            it.append(java.util.Arrays.toString(tags))
        }.toString().hashCode()
        return rangeKey
    }

    // 搜索
    private fun doSearch(searchKey: String) {
        //搜索
        searchHelper.startSearch(searchKey, 103)
    }
    //标签展开为用户
    private suspend fun expandToVid(scope: CoroutineScope, departIds: LongArray, tagIds: LongArray) = run {
        // The mutex starts out locked, so the second lock below suspends until the service
        // callback unlocks it. This turns the callback into a suspending call that returns
        // vidList.
        val mutex = Mutex()
        mutex.lock()
        val vidList = ArrayList<Long>()
        scope.launch(Dispatchers.IO) {
            // Error code 1000 is only logged; whatever vids arrive are still added, and the wait
            // still ends.
            AttendanceService.getService().fetchVidsWithTagIDAndDepartmentID(tagIds, departIds, true) { errcode, vids ->
                Logger.v(TAG, "expandToVid errcode:", errcode)
                // 1000: 请求的成员数超出上限
                if (errcode == 1000) {
                    Logger.e(TAG, "ErrorCode_RequestVidsWithTagAndDepartId_OverLimit")
                }
                Logger.v(TAG, "expandToVid", "all vids count: ", vids.size)
                Logger.v(TAG, "expandToVid", "all vids: ", vids.contentToString())
                vidList.addAll(vids.toList())
                mutex.unlock()
            }
        }
        //挂起等待回调
        mutex.lock()
        vidList
    }
    // 展开子部门，结果加入 result
    private suspend fun expandDepartments(departIds: LongArray, result: HashSet<Long>) {
        // Uses the same lock-twice pattern as expandToVid: the function returns only after the
        // callback has added the child department ids to result and unlocked the mutex.
        val mutex = Mutex()
        mutex.lock()
        DepartmentService.getDepartmentService().GetChildrenDepartsIdChain(departIds) { errCode, message, seqno, childrenDepartIds ->
            Logger.d(TAG, "GetChildrenDepartsIdChain()-->onResult:", errCode, message, childrenDepartIds?.size ?: "null")
            // A null or empty child list adds nothing, but the mutex is still unlocked, so the
            // caller never stays suspended on an empty answer.
            childrenDepartIds?.apply {
                if (this.isNotEmpty()) {
                    forEach {
                        result.add(it)
                    }
                }
            }
            mutex.unlock()
        }
        mutex.lock()
    }
    // 搜索结果回调
    override fun onDataSearchResultCallback(contactList: List<IContactItem>?,
                                            memberList: List<IContactItem>?,
                                            groupChatList: List<IContactItem>?) {
        Logger.v(TAG, "onDataSearchResultCallback")
        // Results are keyed by the helper's current search word; a word that search never
        // registered has no entry and is ignored.
        val searchResult = searchResults[searchHelper.searchKey] ?: return
        Logger.v(TAG, "${searchResult.id} 搜索完成，searchKey:${searchHelper.searchKey},size:${contactList?.size}")
        // Only the word passed to the latest search call is published; answers for earlier words
        // are discarded.
        if (this.searchKey != searchHelper.searchKey) {
            Logger.v(TAG, "${searchResult.id} ${this.searchKey} != ${searchHelper.searchKey},丢弃本次搜索结果")
            return
        }

        val userList = mutableListOf<IContactItem>()
        val departList = mutableListOf<IContactItem>()
        if (contactList != null) {
            //在 onDataSearchResultCallback 的返回中拿到匹配到的好友或是部门对象
            for (item in contactList) {
                // 1: 用户，2: 部门
                if (item.type == 1) {
                    // A user of type 1 is kept only if isSameCorp accepts it, before any range
                    // filtering.
                    if (IConversation.get().isSameCorp(item.user)) {
                        userList.add(item)
                        Logger.v(TAG, "${searchResult.id} onDataSearchResultCallback,搜到用户:$item")
                    }

                } else if (item.type == 2) {
                    departList.add(item)
                    Logger.v(TAG, "${searchResult.id} onDataSearchResultCallback,搜到部门:$item")
                }
            }
        }

        launch {
            val internalDataList = mutableListOf<InternalData>()
            //等待过滤列表构建完成
            Logger.v(TAG, "${searchResult.id} 开始等待过滤列表构建,isActive:${searchResult.job?.isActive}")
            // Waits for the range build that search started for this word, so memberIds is
            // complete before filtering. A cache hit gives a job that is already empty and
            // finishes at once.
            searchResult.job?.join()
            Logger.v(TAG, "${searchResult.id} 过滤列表构建完成:${searchResult.memberIds.size}")

            //构建内部数据结构
            val filterTask = launch(Dispatchers.IO) {
                // Users and departments are both checked against the same memberIds set, since it
                // holds member ids and department ids together. distinctBy keeps the first item
                // for each itemId.
                val filterUserList = userList.filter {
                    searchResult.memberIds.contains(it.getItemId())
                }.distinctBy {
                    it.itemId
                }
                filterUserList.forEach { userItem ->
                    val data = InternalData()
                    data.id = userItem.itemId
                    data.name = userItem.realName
                    data.avatar = userItem.searchKey
                    data.type = "contact"
                    internalDataList.add(data)
                }
                val filterDepartList = departList.filter {
                    searchResult.memberIds.contains(it.getItemId())
                }.distinctBy {
                    it.itemId
                }
                filterDepartList.forEach { dept ->
                    val data = InternalData()
                    data.id = dept.itemId
                    data.name = dept.department.info.name
                    data.avatar = dept.searchKey
                    data.type = "party"
                    internalDataList.add(data)
                }
            }
            // internalDataList is filled on the IO dispatcher, so it is read here only after that
            // task has finished.
            filterTask.join()
            Logger.v(TAG, "${searchResult.id} InternalData构建完成，共过滤出:${internalDataList.size} 个结果")
            internalDataList.forEach {
                Logger.v(TAG, "${searchResult.id} $it")
            }
            // Stores the list on the SearchResult as well as posting it to data.
            searchResult.items = internalDataList
            data.postValue(internalDataList)
        }
    }

    /**
     * 在选中的范围内搜索成员和部门
     *
     * @param vids       指定成员id
     * @param departIds  部门id
     * @param tagIds     标签id
     * @param searchKey  要搜索的关键字
     */
    fun search(vids: LongArray?, departIds: LongArray?, tagIds: LongArray?, searchKey: String) {
        // Equal arrays give the same key, so a repeated range hits rangeCache.
        val rangeKey = computeRangeKey(vids, departIds, tagIds)
        Logger.v(TAG, "search,vids:${vids?.contentToString()},departIds:${departIds?.contentToString()},tagIds:${tagIds?.contentToString()},searchKey:$searchKey rangeKey:$rangeKey")

        this.searchKey = searchKey
        val searchResultItem = searchResults.getOrPut(searchKey) {
            SearchResult()
        }.apply {
            searchResults[searchKey] = this
        }

        // A cached set that is empty counts as a miss, so an empty range is rebuilt on each
        // search.
        rangeCache[rangeKey]?.takeIf { it.isNotEmpty() }?.apply {
            Logger.v(TAG, "${searchResultItem.id} 本次搜索范围已有缓存:${size}")
            searchResultItem.memberIds.clear()
            searchResultItem.memberIds.addAll(this)
            // The empty launch sets a job that finishes at once, so the callback's join never
            // waits on a hit.
            searchResultItem.job = launch {
            }
        } ?: run {
            // Every cache miss starts a new range build; an earlier build for this key is cancelled.
            searchResultItem.job?.cancel()
            searchResultItem.memberIds.clear()
            // Ids collect in memberIds in this order: the given vids, the given department ids,
            // their child departments, and then tag members.
            val job = launch {
                Logger.v(TAG, "${searchResultItem.id} 开始准备过滤范围")

                val bTagExpand = tagIds != null && tagIds.isNotEmpty()
                val expandTagTask = async {
                    // Runs even when no tags are given, with empty arrays in place of null, and
                    // the result is awaited below.
                    expandToVid(this@launch, departIds ?: LongArray(0), tagIds ?: LongArray(0))
                }

                //展开部门
                vids?.apply {
                    searchResultItem.memberIds.addAll(vids.toList())
                }
                val expandDepartTask = departIds?.let {
                    searchResultItem.memberIds.addAll(departIds.toList())
                    // Child departments are added straight into memberIds on the IO dispatcher,
                    // and the join below waits for them before the tag results are merged.
                    async(Dispatchers.IO) {
                        expandDepartments(departIds, searchResultItem.memberIds)
                    }
                }
                Logger.v(TAG, "${searchResultItem.id} 等待部门展开结果")
                expandDepartTask?.join()
                Logger.v(TAG, "${searchResultItem.id} 部门已展开，等待搜索结果")
                //等待标签成员查询完成
                val tagVids = expandTagTask.await()
                Logger.v(TAG, "${searchResultItem.id} 标签展开结果:${tagVids.size}")
                searchResultItem.memberIds.addAll(tagVids)

                // The cache stores a copy of this memberIds set, not the set object itself.
                rangeCache[rangeKey] = HashSet(searchResultItem.memberIds)
                Logger.v(TAG, "${searchResultItem.id} 过滤范围准备完成,已缓存，rangeKey:$rangeKey")
            }
            searchResultItem.job = job
        }

        Logger.v(TAG, "${searchResultItem.id} 开始搜索")
        // The contact search starts at once, in parallel with the range build;
        // onDataSearchResultCallback joins the job before filtering.
        doSearch(searchKey)
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the per-word results; rangeCache is left as it is.
        searchResults.clear()
    }

    companion object {
        var logId = 0
    }
}
