package com.tencent.wework.common.views.codeview;

/**
 * Language a CodeView shows its code as. AUTO leaves the language open; the view does no
 * detection of its own.
 */
public enum Language {
    AUTO("Auto"),
    PLAIN_TEXT("Plain Text"),
    BASH("Bash"),
    C("C"),
    CPP("C++"),
    CSHARP("C#"),
    CSS("CSS"),
    GO("Go"),
    HTML("HTML"),
    JAVA("Java"),
    JAVASCRIPT("JavaScript"),
    JSON("JSON"),
    KOTLIN("Kotlin"),
    LUA("Lua"),
    MARKDOWN("Markdown"),
    OBJECTIVE_C("Objective-C"),
    PERL("Perl"),
    PHP("PHP"),
    PYTHON("Python"),
    RUBY("Ruby"),
    RUST("Rust"),
    SCALA("Scala"),
    SQL("SQL"),
    SWIFT("Swift"),
    TYPESCRIPT("TypeScript"),
    XML("XML"),
    YAML("YAML");

    private final String languageName;

    Language(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageName() {
        return languageName;
    }
}
