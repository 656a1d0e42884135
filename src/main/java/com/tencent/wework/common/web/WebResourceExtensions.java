/*
 * A string set preloaded with six image, script and stylesheet file extensions.
 */
package com.tencent.wework.common.web;

import java.util.HashSet;

public final class WebResourceExtensions extends HashSet<String> {
    public WebResourceExtensions() {
        add(".jpg"); add(".gif");  add(".png");
        add(".jpeg"); add(".js"); add(".css");
    }
}
