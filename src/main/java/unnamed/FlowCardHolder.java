package unnamed;

import android.view.View;

import com.tencent.wework.foundation.model.pb.WwFuli;

/**
 * Holds one data-flow card view: a tap on it goes to the given listener (none for a card that
 * is only captured), and bind keeps the exchanged card and its result with it.
 */
public class FlowCardHolder {
    private final View view;
    private WwFuli.FlowCardDetail detail;
    private WwFuli.WWFlowExchangeResult result;

    public FlowCardHolder(View view, View.OnClickListener listener) {
        this.view = view;
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

    public void bind(WwFuli.FlowCardDetail detail, WwFuli.WWFlowExchangeResult result) {
        this.detail = detail;
        this.result = result;
        view.setTag(detail);
    }

    public View getView() {
        return view;
    }
}
