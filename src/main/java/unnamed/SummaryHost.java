package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** The steps by which a summary header view builds and fills itself (see ContactSummaryView). */
public interface SummaryHost {

    void initData(Context context, AttributeSet attrs);

    View initLayout(LayoutInflater inflater);

    void bindView();

    void initView();
}
