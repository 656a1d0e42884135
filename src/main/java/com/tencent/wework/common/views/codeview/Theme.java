package com.tencent.wework.common.views.codeview;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Colours of a CodeView page: background, text and line numbers (as CSS colours).
 */
public enum Theme {
    DEFAULT("default", "#ffffff", "#333333", "#b0b0b0"),
    XCODE("xcode", "#ffffff", "#000000", "#a0a0a0"),
    GITHUB("github", "#f8f8f8", "#24292e", "#babbbc"),
    ANDROID_STUDIO("androidstudio", "#282b2e", "#a9b7c6", "#606366"),
    MONOKAI("monokai", "#272822", "#f8f8f2", "#75715e"),
    SOLARIZED_LIGHT("solarized-light", "#fdf6e3", "#657b83", "#93a1a1"),
    SOLARIZED_DARK("solarized-dark", "#002b36", "#839496", "#586e75");

    private static final Map<String, Theme> THEMES;

    static {
        Map<String, Theme> themes = new LinkedHashMap<>();
        for (Theme theme : values()) {
            themes.put(theme.name, theme);
        }
        THEMES = Collections.unmodifiableMap(themes);
    }

    private final String name;
    private final String backgroundColor;
    private final String textColor;
    private final String lineNumberColor;

    Theme(String name, String backgroundColor, String textColor, String lineNumberColor) {
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.lineNumberColor = lineNumberColor;
    }

    /** All themes by name, in declaration order. */
    public static Map<String, Theme> getThemesMap() {
        return THEMES;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getLineNumberColor() {
        return lineNumberColor;
    }
}
