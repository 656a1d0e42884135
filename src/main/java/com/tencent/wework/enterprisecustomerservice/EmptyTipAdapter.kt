/*
 * Builds a list row showing an empty-state view. A container layout is inflated, an EmptyViewStub
 * is added to it, and the stub's tip text is chosen by whether the current user is an enterprise
 * admin. Binding is empty, so the row's content is fixed when its view holder is created.
 */
package com.tencent.wework.enterprisecustomerservice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import android.support.annotation.Keep
import unnamed.ListItem
import unnamed.ViewHolder

@Keep
class EmptyTipAdapter : ListItem<Int>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val emptyView = LayoutInflater.from(parent?.context).inflate(2131493798, parent, false) as ViewGroup?
        EmptyViewStub(parent?.context).apply {
            // Both dimensions are MATCH_PARENT, so the stub fills the inflated container.
            emptyView?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setType(EmptyViewStub.TYPE_NORMAL)
            inflateWithDefaults()
            // The admin role is read once, at view creation, so a later role change does not alter
            // text already shown.
            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
                setTextResource(EmptyViewStub.TEXT_ID, 2131826109)
            } else {
                setTextResource(EmptyViewStub.TEXT_ID, 2131826108)
            }
        }
        return ViewHolder(emptyView, 0)
    }

    override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, payloads: ListItem<*>?, adapter: ListItem<*>?) {}
}
