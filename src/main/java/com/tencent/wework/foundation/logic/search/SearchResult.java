/*
 * Base class for paged native search results. Subclasses supply getPage, and iterator() walks
 * pages until the reported total is consumed or an empty page comes back.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.common.NativeHandleHolder;

import java.util.NoSuchElementException;

public abstract class SearchResult<E> extends NativeHandleHolder {
    /**
     * Defaults to 20 items and must be nonzero before nextPage runs, since nextPage divides by it.
     */
    private int mPageSize = 20;

    private int mTotalSize = 0;
    
    public SearchResult(long nativeObject, int totalSize) {
        this.mNativeHandle = nativeObject;
        this.mTotalSize = totalSize;
    }
    
    public int getSize() {
        return mTotalSize;
    }
    
    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int nSize) {
        mPageSize = nSize;
    }
    
    protected abstract E[] getPage(int pageIndex);
    
    class SearchResultIterator implements PageIterator<E> {

        private int mIndex = 0;
        /**
         * Copied from getSize() when the iterator is built, so it stays fixed for that iterator
         * unless an empty page lowers it to mIndex.
         */
        private int mListEndMarker;
        
        private SearchResultIterator() {
            mListEndMarker= getSize();
            mIndex = 0;
        }

        @Override
        public boolean hasNext() {
            return mIndex < mListEndMarker;
        }

        @Override
        public E[] nextPage() {
            if (mIndex < mListEndMarker) {
                // The page index comes from the items consumed so far. With a total of 45 and a
                // page size of 20, mIndex values 0, 20 and 40 request pages 0, 1 and 2; the last
                // page returns 5, mIndex reaches 45 and hasNext turns false.
                final E[] objectList = getPage(mIndex / getPageSize());
                
                if (objectList != null) {
                    // An empty page ends iteration early, even if fewer items than the total have
                    // arrived.
                    if (objectList.length == 0) {
                        mListEndMarker = mIndex;
                    }
                    mIndex += objectList.length;
                    return objectList;
                }
                
                // A null page throws without advancing mIndex.
                throw new NoSuchElementException();
            }
            
            throw new NoSuchElementException();
        }
        
    }

    public PageIterator<E> iterator() {
        return new SearchResultIterator();
    }
}
