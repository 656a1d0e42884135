package com.tencent.wework.common.list

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer
import unnamed.ListItem

/**
 * 对列表单元 data 属性的引用
 */
class ChangePayloadDataReference(adapterItem: ListItem<Any?>) : MutablePropertyReference0(adapterItem) {

    override fun get(): Any? {
        // receiver is the ListItem given to the constructor. get and set read and write its
        // data property directly.
        return (receiver as ListItem<Any?>).data
    }

    override val name: String
        get() = "data"

    override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListItem::class.java)
    }

    override fun getSignature(): String {
        // This is the JVM getter signature for data, which takes no arguments and returns Object.
        return "getData()Ljava/lang/Object;"
    }

    override fun set(value: Any?) {
        (receiver as ListItem<Any?>).data = value
    }
}
