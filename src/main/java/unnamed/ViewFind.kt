package unnamed

import android.view.View

/** The first view of the type in this view's tree (this view included), or null. */
fun <T> View.findView(type: Class<T>): T? = ViewUtils.findView(this, type)
