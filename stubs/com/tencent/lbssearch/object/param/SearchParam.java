// Stand-in for com.tencent.lbssearch.object.param.SearchParam (the maker's location search SDK).
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class SearchParam {
    private String mKeyword;
    private Boundary mBoundary;
    private int mPageIndex;
    private int mPageSize;

    public SearchParam keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SearchParam boundary(Boundary boundary) {
        mBoundary = boundary;
        return this;
    }

    public SearchParam page_index(int pageIndex) {
        mPageIndex = pageIndex;
        return this;
    }

    public SearchParam page_size(int pageSize) {
        mPageSize = pageSize;
        return this;
    }

    /** Where to search. */
    public interface Boundary {
    }

    /** Search within a named region (a city). */
    public static class Region implements Boundary {
        private String mPoi;
        private boolean mAutoExtend;

        public Region poi(String poi) {
            mPoi = poi;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            mAutoExtend = autoExtend;
            return this;
        }
    }

    /** Search around a point, within a radius in meters. */
    public static class Nearby implements Boundary {
        private Location mPoint;
        private int mRadius;

        public Nearby point(Location point) {
            mPoint = point;
            return this;
        }

        public Nearby r(int radius) {
            mRadius = radius;
            return this;
        }
    }
}
