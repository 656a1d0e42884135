package com.tencent.wework.common.views.codeview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A language a code message or code file can be shown as: its int code (as messages carry it),
 * its shown name, the CodeView language and the file extensions it is picked for.
 * Type 0 is the automatic entry, 1 plain text, 2 a programming language.
 */
public class CodeLanguage implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_AUTO = 0;
    public static final int TYPE_PLAIN_TEXT = 1;
    public static final int TYPE_LANGUAGE = 2;

    private static final List<CodeLanguage> LANGUAGES;
    private static final Map<Integer, CodeLanguage> LANGUAGES_BY_CODE;

    static {
        List<CodeLanguage> list = new ArrayList<>();
        list.add(new CodeLanguage(0, TYPE_AUTO, Language.AUTO));
        list.add(new CodeLanguage(1, TYPE_PLAIN_TEXT, Language.PLAIN_TEXT, "txt", "text", "log"));
        list.add(new CodeLanguage(2, TYPE_LANGUAGE, Language.BASH, "sh", "bash", "zsh"));
        list.add(new CodeLanguage(3, TYPE_LANGUAGE, Language.C, "c", "h"));
        list.add(new CodeLanguage(4, TYPE_LANGUAGE, Language.CPP, "cpp", "cc", "cxx", "hpp", "hh"));
        list.add(new CodeLanguage(5, TYPE_LANGUAGE, Language.CSHARP, "cs"));
        list.add(new CodeLanguage(6, TYPE_LANGUAGE, Language.CSS, "css"));
        list.add(new CodeLanguage(7, TYPE_LANGUAGE, Language.GO, "go"));
        list.add(new CodeLanguage(8, TYPE_LANGUAGE, Language.HTML, "html", "htm"));
        list.add(new CodeLanguage(9, TYPE_LANGUAGE, Language.JAVA, "java"));
        list.add(new CodeLanguage(10, TYPE_LANGUAGE, Language.JAVASCRIPT, "js", "jsx", "mjs"));
        list.add(new CodeLanguage(11, TYPE_LANGUAGE, Language.JSON, "json"));
        list.add(new CodeLanguage(12, TYPE_LANGUAGE, Language.KOTLIN, "kt", "kts"));
        list.add(new CodeLanguage(13, TYPE_LANGUAGE, Language.LUA, "lua"));
        list.add(new CodeLanguage(14, TYPE_LANGUAGE, Language.MARKDOWN, "md", "markdown"));
        list.add(new CodeLanguage(15, TYPE_LANGUAGE, Language.OBJECTIVE_C, "m", "mm"));
        list.add(new CodeLanguage(16, TYPE_LANGUAGE, Language.PERL, "pl", "pm"));
        list.add(new CodeLanguage(17, TYPE_LANGUAGE, Language.PHP, "php"));
        list.add(new CodeLanguage(18, TYPE_LANGUAGE, Language.PYTHON, "py"));
        list.add(new CodeLanguage(19, TYPE_LANGUAGE, Language.RUBY, "rb"));
        list.add(new CodeLanguage(20, TYPE_LANGUAGE, Language.RUST, "rs"));
        list.add(new CodeLanguage(21, TYPE_LANGUAGE, Language.SCALA, "scala"));
        list.add(new CodeLanguage(22, TYPE_LANGUAGE, Language.SQL, "sql"));
        list.add(new CodeLanguage(23, TYPE_LANGUAGE, Language.SWIFT, "swift"));
        list.add(new CodeLanguage(24, TYPE_LANGUAGE, Language.TYPESCRIPT, "ts", "tsx"));
        list.add(new CodeLanguage(25, TYPE_LANGUAGE, Language.XML, "xml"));
        list.add(new CodeLanguage(26, TYPE_LANGUAGE, Language.YAML, "yml", "yaml"));
        LANGUAGES = Collections.unmodifiableList(list);
        Map<Integer, CodeLanguage> byCode = new LinkedHashMap<>();
        for (CodeLanguage language : list) {
            byCode.put(language.mCode, language);
        }
        LANGUAGES_BY_CODE = Collections.unmodifiableMap(byCode);
    }

    private int mCode;
    private int mType;
    private String mLanguageShowName;
    private Language mHighlightCodeLanguage;
    private ArrayList<String> mFileExtNameList;

    /** The automatic entry. */
    public CodeLanguage() {
        this(0, TYPE_AUTO, Language.AUTO);
    }

    private CodeLanguage(int code, int type, Language language, String... fileExtNames) {
        this.mCode = code;
        this.mType = type;
        this.mHighlightCodeLanguage = language;
        this.mLanguageShowName = language.getLanguageName();
        this.mFileExtNameList = new ArrayList<>(Arrays.asList(fileExtNames));
    }

    /** All languages, the automatic entry and plain text first. */
    public static List<CodeLanguage> getCodeLanguageList() {
        return LANGUAGES;
    }

    /** The languages by their int code. */
    public static Map<Integer, CodeLanguage> getCodeLanguageMap() {
        return LANGUAGES_BY_CODE;
    }

    public int getmCode() {
        return mCode;
    }

    public int getmType() {
        return mType;
    }

    public String getmLanguageShowName() {
        return mLanguageShowName;
    }

    public Language getmHighlightCodeLanguage() {
        return mHighlightCodeLanguage;
    }

    public List<String> getmFileExtNameList() {
        return mFileExtNameList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CodeLanguage && ((CodeLanguage) o).mCode == mCode;
    }

    @Override
    public int hashCode() {
        return mCode;
    }
}
