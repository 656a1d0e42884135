package com.tencent.wework.api.config;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

/**
 * Routes a URL to a native screen of the program. A URL that no route takes is left to the
 * caller, which then opens it as a web page.
 */
@ImplApi(name = "com.tencent.wework.api.config.AppRouterImpl")
public interface AppRouter extends IApi {
    /** Opens the native screen for the URL; true when a route took it. */
    boolean route(String url);

    /** The same as {@link #route}, for a link tapped in a message. */
    boolean handleUrl(String url);
}
