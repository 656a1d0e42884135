package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with spans: the markdown of robot and app messages, and pictures set in a line of text.
 * The markdown known here: headings (#), **bold**, *italic*, `code`, quote lines (>),
 * [text](url) links, mentions <@userid>, and <font color="info|comment|warning">text</font>.
 * A link tap goes to the link handler given (LinkClickListener, UrlClickListener), a mention tap
 * to the MentionClickListener; with none, nothing happens.
 */
public final class SpanUtils {

    private static final int DEFAULT_COLOR = 0xFF333333;
    private static final int LINK_COLOR = 0xFF1E6FFF;
    private static final int INFO_COLOR = 0xFF2AAE67;
    private static final int COMMENT_COLOR = 0xFF888888;
    private static final int WARNING_COLOR = 0xFFFF8000;

    /** One piece of inline markdown; group 1..9 tell the kind. */
    private static final Pattern INLINE = Pattern.compile(
            "\\*\\*(.+?)\\*\\*"                                              // 1 bold
                    + "|\\*(.+?)\\*"                                         // 2 italic
                    + "|`(.+?)`"                                             // 3 code
                    + "|\\[(.*?)\\]\\((.+?)\\)"                              // 4 text, 5 url
                    + "|<@(.+?)>"                                            // 6 mention
                    + "|<font\\s+color=\"?(\\w+)\"?\\s*>(.*?)</font>",       // 7 colour, 8 text
            Pattern.DOTALL);

    private SpanUtils() {
    }

    /** The text colour of markdown messages. */
    public static int getMarkdownDefaultColor() {
        return DEFAULT_COLOR;
    }

    /** Whether a markdown message shows no colour bar: the bar marks content, and there is none. */
    public static boolean isColorBarHidden(String content) {
        return content == null || content.trim().isEmpty();
    }

    /**
     * The markdown as text with spans; view gets link taps. imageGetter is not used (no pictures
     * in this markdown).
     */
    public static Spanned fromMarkdown(String markdown, TextView view, Html.ImageGetter imageGetter,
                                       Object linkHandler, Object mentionHandler) {
        Spanned s = render(markdown, linkHandler, mentionHandler, true);
        if (view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return s;
    }

    /** As fromMarkdown; noLinks leaves links and mentions as marked text that takes no taps. */
    public static Spanned buildSpanned(String markdown, TextView view, Html.ImageGetter imageGetter,
                                       Object linkHandler, Object mentionHandler, boolean noLinks) {
        if (noLinks) {
            return render(markdown, null, null, false);
        }
        return fromMarkdown(markdown, view, imageGetter, linkHandler, mentionHandler);
    }

    /** The drawable as one character of text, sized to the text. */
    public static CharSequence fromDrawable(Drawable drawable, float textSize) {
        if (drawable == null) {
            return "";
        }
        int h = Math.round(textSize);
        int w = drawable.getIntrinsicHeight() > 0
                ? Math.round(h * (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) : h;
        drawable.setBounds(0, 0, w, h);
        SpannableStringBuilder sb = new SpannableStringBuilder(" ");
        sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static CharSequence fromResource(int resId, float textSize) {
        return fromDrawable(ResourceUtil.getDrawable(resId), textSize);
    }

    // ---- markdown

    private static Spanned render(String markdown, Object linkHandler, Object mentionHandler, boolean clickable) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (markdown == null) {
            return out;
        }
        String[] lines = markdown.replace("\r\n", "\n").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int start = out.length();
            int heading = 0;
            while (heading < line.length() && heading < 6 && line.charAt(heading) == '#') {
                heading++;
            }
            boolean quote = false;
            if (heading > 0 && line.length() > heading && line.charAt(heading) == ' ') {
                line = line.substring(heading + 1);
            } else if (line.startsWith("> ") || line.equals(">")) {
                quote = true;
                line = line.length() > 2 ? line.substring(2) : "";
                heading = 0;
            } else {
                heading = 0;
            }
            appendInline(out, line, linkHandler, mentionHandler, clickable);
            if (heading > 0) {
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new RelativeSizeSpan(1.0f + (7 - heading) * 0.08f), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (quote) {
                out.setSpan(new QuoteSpan(COMMENT_COLOR), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (i < lines.length - 1) {
                out.append('\n');
            }
        }
        return out;
    }

    private static void appendInline(SpannableStringBuilder out, String line, Object linkHandler,
                                     Object mentionHandler, boolean clickable) {
        Matcher m = INLINE.matcher(line);
        int last = 0;
        while (m.find()) {
            out.append(line, last, m.start());
            int start = out.length();
            if (m.group(1) != null) {
                out.append(m.group(1));
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(2) != null) {
                out.append(m.group(2));
                out.setSpan(new StyleSpan(Typeface.ITALIC), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(3) != null) {
                out.append(m.group(3));
                out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(5) != null) {
                String text = m.group(4).isEmpty() ? m.group(5) : m.group(4);
                out.append(text);
                out.setSpan(clickable ? new LinkSpan(m.group(5), linkHandler, false)
                                : new ForegroundColorSpan(LINK_COLOR),
                        start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(6) != null) {
                out.append("@").append(m.group(6));
                out.setSpan(clickable ? new LinkSpan(m.group(6), mentionHandler, true)
                                : new ForegroundColorSpan(LINK_COLOR),
                        start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                out.append(m.group(8));
                out.setSpan(new ForegroundColorSpan(colorOf(m.group(7))), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        out.append(line, last, line.length());
    }

    private static int colorOf(String name) {
        if ("info".equalsIgnoreCase(name)) {
            return INFO_COLOR;
        } else if ("warning".equalsIgnoreCase(name)) {
            return WARNING_COLOR;
        }
        return COMMENT_COLOR;
    }

    /** A link or mention that hands its target to the handler given for it. */
    private static final class LinkSpan extends ClickableSpan {
        private final String target;
        private final Object handler;
        private final boolean mention;

        LinkSpan(String target, Object handler, boolean mention) {
            this.target = target;
            this.handler = handler;
            this.mention = mention;
        }

        @Override
        public void onClick(View widget) {
            if (mention) {
                if (handler instanceof MentionClickListener) {
                    ((MentionClickListener) handler).onMentionClick(target);
                }
            } else if (handler instanceof LinkClickListener) {
                ((LinkClickListener) handler).onLinkClick(target);
            } else if (handler instanceof UrlClickListener) {
                ((UrlClickListener) handler).onUrlClick(target);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
