package unnamed

import android.view.View
import com.tencent.wework.common.views.TopBarView

/** Sets the bar to its default style (back button and title) and hands each button tap to listener. */
fun TopBarView.setupModeSelective2(title: String, listener: (View?, Int) -> Unit) {
    setDefaultStyle(title)
    setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
        override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
            listener(view, buttonId)
        }
    })
}
