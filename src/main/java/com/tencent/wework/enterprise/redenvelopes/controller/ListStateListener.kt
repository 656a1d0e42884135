/*
 * Listener for a RecyclerViewWrapperView whose empty-state and load-failure callbacks both do
 * nothing, so requests to show those states cause no change through this listener.
 */
package com.tencent.wework.enterprise.redenvelopes.controller

import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.RecyclerViewWrapperView

internal class ListStateListener : RecyclerViewWrapperView.Listener {

    override fun showEmptyView(emptyView: EmptyViewStub, loadingFail: EmptyViewStub, recyclerView: RecyclerView, loading: View) {
    }

    override fun showLoadingFailView(emptyView: EmptyViewStub, loadingFail: EmptyViewStub, recyclerView: RecyclerView, loading: View) {
    }
}
