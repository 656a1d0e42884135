package com.tencent.wework.foundation.logic.search;

/**
 * Walks a search result one page at a time.
 */
public interface PageIterator<E> {
    boolean hasNext();

    E[] nextPage();
}
