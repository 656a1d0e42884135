/*
 * A cell configurer that accepts any list item and leaves it unchanged.
 */
package com.tencent.wework.customerservice.controller

import kotlin.jvm.internal.Lambda
import unnamed.ListItem

internal object NoOpCellConfigurer : Lambda<Unit>(1), (ListItem<*>) -> Unit {
    override operator fun invoke(cell: ListItem<*>) {
    }
}
