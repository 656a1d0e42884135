package unnamed;

import android.content.Context;
import android.widget.TextView;

/** One token of a token input: its text on one line; selected when tapped once. */
public class TokenView extends TextView {

    public TokenView(Context context, CharSequence text) {
        super(context);
        setSingleLine(true);
        int padding = ResourceUtil.dip2px(4.0f);
        setPadding(padding, padding, padding, padding);
        setText(text);
    }
}
