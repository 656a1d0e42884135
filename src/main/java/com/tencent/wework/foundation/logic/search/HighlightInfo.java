package com.tencent.wework.foundation.logic.search;

/**
 * One highlighted span of a search hit: characters from start (inclusive) to end (exclusive).
 */
public class HighlightInfo {
    public int start;
    public int end;

    public HighlightInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
