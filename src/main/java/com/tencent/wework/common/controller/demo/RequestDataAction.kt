/*
 * Loads the first page of repository entries, fetches each one concurrently and delivers the
 * DemoInfo list to the callback on the main dispatcher.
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

class RequestDataAction(
	private val repository: DemoEasyRepository,
	private val param: RequestParam,
	private val callback: (ListResult) -> Unit
) {

	suspend fun run(scope: CoroutineScope) {

		// 取前 count 项（不超过总数），并发获取每一项
		val fruits = if (param.count > repository.allInfos.size) {
			repository.allInfos
		} else {
			repository.allInfos.subList(0, param.count)
		}.map {
			scope.async {
				DemoDataSource.fetch(it)
			}
		}.map {
			it.await()
		}
		val infoList = fruits.map {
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
