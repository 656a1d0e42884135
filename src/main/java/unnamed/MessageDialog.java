/*
 * Builds a menu dialog in code that sits at the bottom of the screen. It uses a white vertical
 * layout with an optional centred title and one padded row per item, holding an optional icon and
 * the item's text. A tap on a row hands the listener the dialog, the tapped row view, the row's
 * index and the item's action. When there is no listener, the tap only dismisses the dialog. The
 * window is placed at the bottom, full width and as tall as its content, after the content view is
 * set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A menu dialog at the bottom of the screen: an optional title and a list of entries, each an
 * icon and a text; picking one tells the listener its index and action.
 */
public class MessageDialog extends Dialog {

    /** One entry: icon resource, shown text and the action string handed to the listener. */
    static class Item {
        final int iconRes;
        final CharSequence text;
        final String action;

        Item(int iconRes, CharSequence text, String action) {
            this.iconRes = iconRes;
            this.text = text;
            this.action = action;
        }
    }

    MessageDialog(Context context, CharSequence title, int titleMaxLines, float titleTextSize,
            List<Item> items, final DialogButtonListener listener) {
        super(context);
        // Android requires this call before setContentView further down; calling it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels, used for the title and row padding and for the gap after an icon; at
        // density 2.0 this is 32 px.
        int padding = dp(context, 16);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            // A value of 0 or less leaves the title's line count unlimited; a positive value caps
            // it and ellipsizes the end.
            if (titleMaxLines > 0) {
                titleView.setMaxLines(titleMaxLines);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // A value of 0 or less keeps the default text size; any other value is taken as sp.
            if (titleTextSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            }
            root.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            // A final copy, so each row's listener reports its own position in items.
            final int index = i;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // An icon resource of 0 means the row has no icon and shows only its text.
            if (item.iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(item.iconRes);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = padding;
                row.addView(icon, lp);
            }
            TextView text = new TextView(context);
            text.setText(item.text);
            row.addView(text);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss is called only when there is no listener.
                    if (listener != null) {
                        listener.onButtonClick(MessageDialog.this, v, index, item.action);
                    } else {
                        dismiss();
                    }
                }
            });
            root.addView(row);
        }
        setContentView(root);
        Window window = getWindow();
        // getWindow can return null; in that case the dialog keeps the window's default placement
        // and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Rounds value times the screen density; for example, 16 at density 2.625 gives 42.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
