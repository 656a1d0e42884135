package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/** Puts a tip followed by a tappable link text into a text view. */
public final class TextLinkHelper {
    public static final Companion Companion = new Companion();

    private TextLinkHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Shows tip then link; a tap on the link goes to listener. An empty link shows the tip alone. */
        public void setTextWithLink(TextView view, String tip, String link, final View.OnClickListener listener) {
            SpannableStringBuilder text = new SpannableStringBuilder(tip == null ? "" : tip);
            if (!StringUtil.isEmpty(link)) {
                int start = text.length();
                text.append(link);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
            view.setText(text);
        }
    }
}
