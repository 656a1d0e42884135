package unnamed;

import android.view.View;

import com.tencent.wework.common.views.TopBarView;

/** A web page component that runs inside another screen (IWeb.initJsWebActivity2). */
public interface JsWebActivity2 extends LifecycleComponent {

    /** The page to load and how it is shown. */
    class Params implements JsWebActivityCallback {
        public String requestUrl;
        public boolean useTopBar;
        public boolean jsApiEnabled;

        @Override
        public String getRequestUrl() {
            return requestUrl;
        }

        @Override
        public boolean isTopBarUsed() {
            return useTopBar;
        }

        @Override
        public boolean isJsApiEnabled() {
            return jsApiEnabled;
        }
    }

    /** Hears that the page failed to load, with the error code. */
    interface ErrorListener {
        void onError(int errorCode);
    }

    /** A screen that shows the component's view in its content area. */
    interface ContentHost {
        void setInnerContentView(View view);
    }

    /** Loads the page. */
    void loadPage();
    default void startLoad() { loadPage(); }


    /** Loads the page again. */
    void onRefresh();

    /** The loaded page's address and title. */
    ObservableData<WebPageInfo> getPageInfo();

    /** Each finished load of the page, with its title and content height. */
    ResultBroadcaster<JsWebResult> resultBroadcaster();

    void setErrorListener(ErrorListener listener);

    /** Shows the page's title in topBar when the params ask for it. */
    void attachTopBar(TopBarView topBar);
    default void bindTopBar(TopBarView topBar) { attachTopBar(topBar); }


    /** Takes the focus (and so the keyboard) away from the page. */
    void clearFocus();
}
