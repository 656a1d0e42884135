package com.tencent.wework.common.views.codeview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a piece of code as a page: the code text escaped into a table of preformatted lines, with
 * optional line numbers, in the colours of its theme. The setters return the view so they can be
 * chained; apply() renders what they set. Tapping a line reports it to the listener.
 */
public class CodeView extends WebView {

    private static final String LINE_SCHEME = "codeview-line:";

    /** Told when a rendering starts, how far it is, when it ends, and which line was tapped. */
    public interface OnHighlightListener {
        void onStartCodeHighlight();

        void onFinishCodeHighlight();

        void onHighlightProgress(int progress);

        void onLanguageDetected(Language language, int relevance);

        void onLineClicked(int lineNumber, String content);
    }

    private String code = "";
    private String[] lines = new String[0];
    private Theme theme = Theme.DEFAULT;
    private Language language = Language.AUTO;
    private boolean wrapLine = false;
    private float fontSize = 14.0F;
    private boolean zoomEnabled = false;
    private boolean showLineNumber = false;
    private int startLineNumber = 1;
    private OnHighlightListener onHighlightListener;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (onHighlightListener != null) {
                    onHighlightListener.onHighlightProgress(newProgress);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith(LINE_SCHEME)) {
                    onLineTapped(url.substring(LINE_SCHEME.length()));
                }
                // The page is built here; no link leads anywhere else.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (onHighlightListener != null) {
                    onHighlightListener.onFinishCodeHighlight();
                }
            }
        });
    }

    public CodeView setCode(String code) {
        this.code = code == null ? "" : code;
        this.lines = this.code.split("\r\n|\r|\n", -1);
        return this;
    }

    public String getCode() {
        return code;
    }

    public CodeView setOnHighlightListener(OnHighlightListener listener) {
        this.onHighlightListener = listener;
        return this;
    }

    public CodeView setTheme(Theme theme) {
        this.theme = theme == null ? Theme.DEFAULT : theme;
        return this;
    }

    public Theme getTheme() {
        return theme;
    }

    public CodeView setLanguage(Language language) {
        this.language = language == null ? Language.AUTO : language;
        return this;
    }

    public Language getLanguage() {
        return language;
    }

    public CodeView setWrapLine(boolean wrapLine) {
        this.wrapLine = wrapLine;
        return this;
    }

    public CodeView setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public CodeView setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    public CodeView setShowLineNumber(boolean showLineNumber) {
        this.showLineNumber = showLineNumber;
        return this;
    }

    public CodeView setStartLineNumber(int startLineNumber) {
        this.startLineNumber = startLineNumber;
        return this;
    }

    /** Renders the code with the settings made so far. */
    public void apply() {
        if (onHighlightListener != null) {
            onHighlightListener.onStartCodeHighlight();
        }
        WebSettings settings = getSettings();
        settings.setSupportZoom(zoomEnabled);
        settings.setBuiltInZoomControls(zoomEnabled);
        loadDataWithBaseURL(null, buildPage(), "text/html", "utf-8", null);
    }

    private String buildPage() {
        StringBuilder page = new StringBuilder(code.length() * 2 + 512);
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<style>")
                .append("body{margin:0;padding:8px;background:").append(theme.getBackgroundColor())
                .append(";color:").append(theme.getTextColor()).append(";}")
                .append("table{border-collapse:collapse;font-family:monospace;font-size:")
                .append(fontSize).append("px;}")
                .append("td{vertical-align:top;padding:0;}")
                .append("td.n{color:").append(theme.getLineNumberColor())
                .append(";text-align:right;padding-right:12px;user-select:none;-webkit-user-select:none;}")
                .append("pre{margin:0;font:inherit;white-space:").append(wrapLine ? "pre-wrap" : "pre")
                .append(";word-break:").append(wrapLine ? "break-all" : "normal").append(";}")
                .append("</style></head><body><table>");
        for (int i = 0; i < lines.length; i++) {
            int number = startLineNumber + i;
            page.append("<tr onclick=\"location.href='").append(LINE_SCHEME).append(i).append("'\">");
            if (showLineNumber) {
                page.append("<td class=\"n\">").append(number).append("</td>");
            }
            page.append("<td><pre>");
            appendEscaped(page, lines[i]);
            // An empty pre has no height; a line break keeps empty lines visible.
            page.append(lines[i].length() == 0 ? "\n" : "").append("</pre></td></tr>");
        }
        page.append("</table></body></html>");
        return page.toString();
    }

    private static void appendEscaped(StringBuilder out, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&#39;");
                    break;
                default:
                    out.append(c);
            }
        }
    }

    private void onLineTapped(String index) {
        if (onHighlightListener == null) {
            return;
        }
        try {
            int i = Integer.parseInt(index);
            if (i >= 0 && i < lines.length) {
                onHighlightListener.onLineClicked(startLineNumber + i, lines[i]);
            }
        } catch (NumberFormatException e) {
            // not a line of this page
        }
    }
}
