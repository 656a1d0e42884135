/*
 * Holds two lists of regex fragments, delay and noDelay, read from JSON data, and turns such a
 * list into one compiled regex that matches when any fragment matches.
 */
package com.tencent.wework.common.web.json;

import com.tencent.wework.common.web.IJsonData;

import java.util.regex.Pattern;

import unnamed.JoinUtil;

public class JsBridgeInjectRule implements IJsonData {

    /**
     * Fragments for URLs that get delayed injection. They are used only when the default injection
     * mode is not to delay.
     */
    public String[] delay;
    /**
     * Fragments for URLs that skip delayed injection. They are used only when the default is to
     * delay.
     */
    public String[] noDelay;

    /**
     * 将约束规则转换为交替模式，例如 ["a","b"]
     * -> Pattern.compile("(a)|(b)")
     * <p>
     * 若参数为括号分明的内容，则转换结果不受影响，例如 ["a*(b*)","c+"]
     * -> Pattern.compile("(a*(b*))|(c+)")
     */
    public static Pattern buildAlternationPattern(String[] array) {
        return Pattern.compile(
                new JoinUtil.Builder().converter(
                        new JoinUtil.Converter<String>() {
                            @Override
                            public String toString(String item) {
                                // Wrapping each item in its own group keeps an inner "|" from
                                // merging with its neighbours, e.g. ["a|b","c"] becomes
                                // "(a|b)|(c)". An item that is not valid regex makes
                                // Pattern.compile throw PatternSyntaxException.
                                return new StringBuilder().append("(").append(item).append(")").toString();
                            }
                        }).separator("|")
                        .build()
                        .join(array)
        );
    }

}
