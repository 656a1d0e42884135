/*
 * Parses a JSON config string once, in the constructor, into a default jsBridge delay flag and up
 * to three compiled regexes. It then answers per-URL questions. shouldJsBridgeInjectDelay returns
 * the default unless the URL matches the exception pattern for that default, in which case it
 * returns the opposite. shouldInterceptJweixinJs returns true only on a match. Any exception
 * during init or matching is swallowed, leaving the defaults in place.
 */
package com.tencent.wework.common.web.json;

import com.tencent.wework.common.web.IJsonData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import unnamed.Logger;

public class WxJsApiInterruptStrategy {
    public final String json;
    /**
     * Stays true if the JSON cannot be parsed, because init throws before this field is
     * reassigned.
     */
    private boolean jsBridgeInjectDelay = true;

    private Pattern delayPattern;
    private Pattern noDelayPattern;
    private Pattern jweixinJsInterruptPattern;

    public WxJsApiInterruptStrategy(String json) {
        this.json = json;
        this.init();
    }

    private void init() {
        try {
            // 初始化jsBridge注入时机约束信息
            Config config = JSON.parseObject(json, Config.class);
            this.jsBridgeInjectDelay = config.jsBridgeInjectDelay;
            if (config.jsBridgeInjectRule != null) {
                if (config.jsBridgeInjectRule.delay != null) {
                    // An invalid fragment throws here, which skips every later step, so
                    // noDelayPattern and jweixinJsInterruptPattern stay null.
                    this.delayPattern = JsBridgeInjectRule.buildAlternationPattern(config.jsBridgeInjectRule.delay);
                }
                if (config.jsBridgeInjectRule.noDelay != null) {
                    this.noDelayPattern = JsBridgeInjectRule.buildAlternationPattern(config.jsBridgeInjectRule.noDelay);
                }
            }
            // 初始化jweixin.js接口拦截规则
            if (config.jweixinJsInterruptRule != null) {
                this.jweixinJsInterruptPattern = Pattern.compile(config.jweixinJsInterruptRule);
            }

        } catch (Throwable throwable) {
            // ignored
        }
    }

    /**
     * 是否将jsBridge延迟注入到目标页面
     */
    public boolean shouldJsBridgeInjectDelay(String targetUrl) {
        // Example: the default is true and noDelay is ["foo"]. A URL containing "foo" returns
        // false, and any other URL returns true.
        Pattern target = this.jsBridgeInjectDelay ? this.noDelayPattern : this.delayPattern;
        if (target == null) return this.jsBridgeInjectDelay;
        try {
            Matcher matcher = target.matcher(targetUrl);
            // find() matches anywhere in the URL, so a fragment must carry its own anchors to
            // match a whole URL. A null targetUrl throws NullPointerException, which is caught,
            // and the default is returned.
            if (matcher.find()) {
                String group = matcher.group();
                Logger.t("WxJsApiInterruptStrategy", "shouldJsBridgeInjectDelay match url:", targetUrl, group, " anti-default:", !this.jsBridgeInjectDelay);
                return !this.jsBridgeInjectDelay;
            }
        } catch (Throwable throwable) {
            // ignore
        }
        return this.jsBridgeInjectDelay;
    }

    /**
     * 是否拦截jweixin.js的接口API
     */
    public boolean shouldInterceptJweixinJs(String targetUrl) {
        // Without a rule nothing is intercepted.
        if (jweixinJsInterruptPattern == null) {
            return false;
        }
        try {
            Matcher matcher = jweixinJsInterruptPattern.matcher(targetUrl);
            if (matcher.find()) {
                String group = matcher.group();
                Logger.t("WxJsApiInterruptStrategy", "shouldInterceptJweixinJs match url:", targetUrl, group);
                return true;
            }
        } catch (Throwable throwable) {
            // ignore
        }
        return false;
    }

    /**
     * Field initialisers act as defaults for keys the JSON leaves out.
     */
    public static class Config implements IJsonData {
        // 默认使用延迟注入策略
        public boolean jsBridgeInjectDelay = true;

        // jsBridge延迟注入策略为true时，表示满足该项约束的target url，不采用延迟注入jsBridge.js脚本
        // jsBridge延迟注入策略为false时，表示满足该项约束的target url，采用延迟注入jsBridge.js脚本
        public JsBridgeInjectRule jsBridgeInjectRule = null;

        public String jweixinJsInterruptRule = null;
    }

}
