package unnamed;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.tencent.wework.common.utils.WwLinkify;

/**
 * Turns the web addresses, mail addresses and phone numbers of a message text into links and sets
 * the text on a text view. A link tap goes to the click listener when one is given, else to the
 * span host, else to the text view when it is a span host itself.
 */
public class MessageTextLinkifier {

    /** Adds links to texts that are not shown in a view; their taps are handled by no one. */
    public static final MessageTextLinkifier DEFAULT = new MessageTextLinkifier(null, null, null, false);

    private final LinkClickListener clickListener;
    private final TextView textView;
    private final SpanHost spanHost;
    private final boolean linksClickable;

    public MessageTextLinkifier(LinkClickListener clickListener, TextView textView, SpanHost spanHost,
            boolean linksClickable) {
        this.clickListener = clickListener;
        this.textView = textView;
        this.spanHost = spanHost;
        this.linksClickable = linksClickable;
    }

    /** Adds the links to builder itself. */
    public void applyLinkify(SpannableStringBuilder builder) {
        if (clickListener != null) {
            WwLinkify.addLinks(builder, LinkStyle.AUTO_LINK_MASK, LinkStyle.LINK_COLOR, LinkStyle.LINK_PRESSED_COLOR,
                    0, clickListener);
            return;
        }
        SpanHost host = spanHost;
        if (host == null && textView instanceof SpanHost) {
            host = (SpanHost) textView;
        }
        WwLinkify.addLinks(builder, LinkStyle.AUTO_LINK_MASK, LinkStyle.LINK_COLOR, LinkStyle.LINK_PRESSED_COLOR,
                0, host);
    }

    /** Shows text with its links on the text view; a null text shows empty. */
    public void setText(CharSequence text) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        applyLinkify(builder);
        textView.setLinksClickable(linksClickable);
        if (linksClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }
}
