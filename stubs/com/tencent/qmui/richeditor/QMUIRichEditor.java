// Stand-in for com.tencent.qmui.richeditor.QMUIRichEditor (the maker's QMUI rich text editor):
// an editable HTML page in the platform WebView. The page reports its content and its
// renders back through a JavaScript bridge.
package com.tencent.qmui.richeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class QMUIRichEditor extends WebView {
    /** Hears when the editor page has loaded; isReady is false when it failed to. */
    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /** Hears the editor's HTML whenever it changes or is fetched. */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /** Hears each time the editor has laid out its content. */
    public interface OnRenderListener {
        void onRender();
    }

    /** Gives the editor its first HTML; a screen hosting the editor implements it. */
    public interface WebDataLoader {
        String onLoad();
    }

    /** Runs around a paste into a web page's selection. */
    public interface WebSelectionCopyPasteHook {
        void onPrePaste();

        void onPostPaste();
    }

    private static final String BRIDGE = "QMUIRichEditorBridge";
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:12px;word-wrap:break-word;}"
            + "#editor{min-height:1.5em;outline:none;}"
            + "#editor:empty:before{content:attr(placeholder);color:#aaa;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var ed=document.getElementById('editor');var sel=null;"
            + "function backup(){var s=window.getSelection();if(s.rangeCount>0&&ed.contains(s.anchorNode)){sel=s.getRangeAt(0).cloneRange();}}"
            + "function restore(){ed.focus();if(sel){var s=window.getSelection();s.removeAllRanges();s.addRange(sel);}}"
            + "function caret(){var s=window.getSelection();if(s.rangeCount>0){var r=s.getRangeAt(0).getBoundingClientRect();"
            + "if(r.bottom>window.innerHeight||r.top<0){window.scrollBy(0,r.bottom-window.innerHeight+20);}}}"
            + "ed.addEventListener('input',function(){backup();" + BRIDGE + ".onText(ed.innerHTML);" + BRIDGE + ".onRender();});"
            + "ed.addEventListener('keyup',backup);ed.addEventListener('mouseup',backup);"
            + "</script></body></html>";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AfterInitialLoadListener mLoadListener;
    private OnTextChangeListener mTextChangeListener;
    private OnRenderListener mRenderListener;
    private volatile String mHtml;
    private boolean mLoaded;

    public QMUIRichEditor(Context context) {
        this(context, null);
    }

    public QMUIRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mLoaded = true;
                String initial = getContext() instanceof WebDataLoader ? ((WebDataLoader) getContext()).onLoad() : null;
                if (initial != null) {
                    setHtml(initial);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAfterInitialLoad(true);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mLoadListener != null) {
                    mLoadListener.onAfterInitialLoad(false);
                }
            }
        });
    }

    /** Loads the editor page. */
    public void load() {
        mLoaded = false;
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "utf-8", null);
    }

    public void setLoadListener(AfterInitialLoadListener listener) {
        mLoadListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnRenderListener(OnRenderListener listener) {
        mRenderListener = listener;
    }

    public void setHtml(String html) {
        mHtml = html == null ? "" : html;
        run("ed.innerHTML=" + JSONObject.quote(mHtml) + ";" + BRIDGE + ".onRender();");
    }

    /** The last HTML the editor reported. */
    public String getHtml() {
        return mHtml;
    }

    /** Asks the page for its HTML, which then reaches the text change listener. */
    public void fetchHtml() {
        run(BRIDGE + ".onText(ed.innerHTML);");
    }

    public void setHint(String hint) {
        run("ed.setAttribute('placeholder'," + JSONObject.quote(hint == null ? "" : hint) + ");");
    }

    /** Focuses the editor at the selection it last had. */
    public void focusEditorAtBackupSelection() {
        run("restore();");
    }

    /** Focuses the view and the editor at the selection it last had. */
    public void forceFocusEditorAtBackupSelection() {
        requestFocus();
        run("restore();");
    }

    /** Scrolls the page so that the caret can be seen. */
    public void scrollToInputPosition() {
        run("caret();");
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRenderListener != null) {
            mRenderListener.onRender();
        }
    }

    private void run(String script) {
        if (mLoaded) {
            evaluateJavascript(script, null);
        }
    }

    /** What the page calls, on a background thread; each call is handed to the main thread. */
    private final class Bridge {
        @JavascriptInterface
        public void onText(final String html) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHtml = html;
                    if (mTextChangeListener != null) {
                        mTextChangeListener.onTextChange(html);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onRender() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRenderListener != null) {
                        mRenderListener.onRender();
                    }
                }
            });
        }
    }
}
