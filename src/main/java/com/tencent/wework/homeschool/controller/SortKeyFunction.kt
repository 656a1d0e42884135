/*
 * Supplies a SortKeyBuilder callback whose invoke leaves the builder untouched.
 */
package com.tencent.wework.homeschool.controller

import unnamed.SortKeyBuilder

private object SortKeyFunction : Function1<SortKeyBuilder, Unit> {
    // 不做任何排序配置
    override fun invoke(item: SortKeyBuilder) {
    }
}
