// Stand-in for com.tencent.smtt.export.external.interfaces.ConsoleMessage (the maker's X5 web view SDK).
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {
    public enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }

    private final String mMessage;
    private final String mSourceId;
    private final int mLineNumber;
    private final MessageLevel mLevel;

    public ConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel level) {
        mMessage = message;
        mSourceId = sourceId;
        mLineNumber = lineNumber;
        mLevel = level;
    }

    public ConsoleMessage(android.webkit.ConsoleMessage message) {
        this(message.message(), message.sourceId(), message.lineNumber(),
                MessageLevel.valueOf(message.messageLevel().name()));
    }

    public String message() {
        return mMessage;
    }

    public String sourceId() {
        return mSourceId;
    }

    public int lineNumber() {
        return mLineNumber;
    }

    public MessageLevel messageLevel() {
        return mLevel;
    }
}
