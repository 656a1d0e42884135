/*
 * Loads the page after offset from the repository, fetches each entry concurrently and passes the
 * resulting DemoInfo list to the callback on the main dispatcher.
 */
package com.tencent.wework.common.controller.demo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import unnamed.DemoDataSource
import unnamed.DemoEasyRepository
import unnamed.DemoInfo
import unnamed.DemoListResult as ListResult
import unnamed.DemoRequestParam as RequestParam

class LoadMoreDataAction(
	private val repository: DemoEasyRepository,
	private val offset: Any?,
	private val callback: (ListResult) -> Unit,
	private val param: RequestParam?
) {

	suspend fun run(scope: CoroutineScope) {

		// 从 offset 开始取下一页，并发获取每一项
		val nextFruits = (offset as Int).let {
			// An offset at or past the end reports an empty result at once, on the current thread
			// rather than on Main.
			if (it >= repository.allInfos.size) {
				callback.invoke(ListResult(emptyList()))
				return
			} else {
				val end = it + param!!.count
				// With 10 items, offset 8 and count 5, end is 13, so the page is cut back to items
				// 8 and 9.
				if (end >= repository.allInfos.size) {
					repository.allInfos.subList(it, repository.allInfos.size)
				} else {
					repository.allInfos.subList(it, end)
				}
			}
		}.map {
			scope.async {
				DemoDataSource.fetch(it)
			}
		}.map {
			it.await()
		}

		val infoList = nextFruits.map {
			DemoInfo(
				it.city,
				it.info
			)
		}
		// 在主线程回调结果
		scope.launch(Dispatchers.Main) {
			callback.invoke(ListResult(infoList))
		}
	}
}
