package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** The steps by which a screen builds and fills its view (see SuperActivity.onCreate). */
public interface ActivityLifecycleListener {

    void initData(Context context, AttributeSet attrs);

    View initLayout(LayoutInflater inflater);

    void bindView();

    void initView();

    void refreshView();

    void updateData();
}
