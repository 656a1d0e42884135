package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog whose title may run over several lines (e.g. a long phone number with its owner). */
public class MultiLineTitleDialog extends CommonDialog implements MultiLineDialog {

    private final LinearLayout root;
    private final TextView titleView;

    public MultiLineTitleDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ResourceUtil.dip2px(20f);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(false);
        root.addView(titleView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The layout below the title, where the dialog's items go. */
    public LinearLayout getBody() {
        return root;
    }
}
