/*
 * Reads a JSON security config holding two regular expressions and answers whether a URL may have
 * file access, or universal access, from file URLs. fromJson parses the fields, then init turns
 * null fields into empty strings and compiles each non-empty one into the patterns map, keyed by
 * its own regex text. The two query methods look up the compiled pattern by that same text and
 * return true only when it finds a match.
 */
package com.tencent.wework.webview.security;

import com.tencent.wework.common.web.IJsonData;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;

public final class WebViewSecurityStrategy implements IJsonData {

  private static final WebViewSecurityStrategy defaultStrategy =
      new WebViewSecurityStrategy();

  private WebViewSecurityStrategy() {
  }

  public String allowFileAccessFromFileURLs = "";

  public String allowUniversalAccessFromFileURLs = "";

  /**
   * 以正则字符串为键，缓存编译好的 Pattern
   */
  private LinkedHashMap<String, Pattern> patterns =
      new LinkedHashMap<String, Pattern>();

  public static WebViewSecurityStrategy fromJson(String json) {
    WebViewSecurityStrategy strategy = null;
    try {
      strategy = JSON.parseObject(json, WebViewSecurityStrategy.class);
    } catch (Exception e) {}

    try {
      strategy.init();
    } catch (Exception e) {
    }

    // A failed parse leaves strategy null, so the init call above throws and is swallowed, and the
    // shared default is returned; its rules are empty, so both checks answer false. If a regex
    // fails to compile, the parsed instance is still returned, but that rule has no map entry and
    // its check answers false.
    return strategy == null ? defaultStrategy : strategy;
  }

  private static boolean matches(Pattern pattern, String input, boolean dftValue) {
    if(pattern == null) {
      return dftValue;
    }

    try {
      // find accepts a match anywhere in the URL, not only a whole-string match; a null input
      // throws inside matcher, is caught, and yields dftValue.
      if (pattern.matcher(input).find()) {
        return true;
      }
    } catch (Throwable e) {}

    return dftValue;
  }

  private void init() {

    if (allowFileAccessFromFileURLs == null) {
      allowFileAccessFromFileURLs = "";
    }

    if (allowUniversalAccessFromFileURLs == null) {
      allowUniversalAccessFromFileURLs = "";
    }

    // If both fields hold the same regex, the second put replaces the first under the same key, so
    // one compiled Pattern serves both checks.
    if (!allowFileAccessFromFileURLs.isEmpty()) {
      patterns.put(allowFileAccessFromFileURLs,
          Pattern.compile(allowFileAccessFromFileURLs));
    }
    if (!allowUniversalAccessFromFileURLs.isEmpty()) {
      patterns.put(allowUniversalAccessFromFileURLs,
          Pattern.compile(allowUniversalAccessFromFileURLs));
    }
    patterns.remove("");
  }

  public boolean isFileAccessAllowed(String url) {
    return matches(patterns.get(allowFileAccessFromFileURLs), url, false);
  }

  public boolean isUniversalAccessAllowed(String url) {
    return matches(patterns.get(allowUniversalAccessFromFileURLs), url, false);
  }

}
