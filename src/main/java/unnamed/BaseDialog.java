package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/** A dialog that a screen keeps track of, so that it can dismiss it when the screen goes away. */
public class BaseDialog extends AlertDialog {

    /** The view a screen set before showing the dialog; the alert's own layout would replace it on creation. */
    private View contentView;
    private ViewGroup.LayoutParams contentParams;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        contentParams = params;
        super.setContentView(view, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            super.setContentView(contentView, contentParams);
        }
    }
}
