// Stand-in for com.tencent.smtt.export.external.interfaces.IX5WebViewBase (the maker's X5 web view SDK):
// the view of an X5 core; the stand-in WebView has no X5 core, so no view implements it.
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;

public interface IX5WebViewBase {
    HitTestResult getHitTestResult();

    class HitTestResult {
        public static final int UNKNOWN_TYPE = 0;
        public static final int ANCHOR_TYPE = 1;
        public static final int PHONE_TYPE = 2;
        public static final int GEO_TYPE = 3;
        public static final int EMAIL_TYPE = 4;
        public static final int IMAGE_TYPE = 5;
        public static final int IMAGE_ANCHOR_TYPE = 6;
        public static final int SRC_ANCHOR_TYPE = 7;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;
        public static final int EDIT_TEXT_TYPE = 9;

        private int mType = UNKNOWN_TYPE;
        private Object mData;

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public Object getData() {
            return mData;
        }

        public void setData(Object data) {
            mData = data;
        }

        public static class ImageData {
            public String mPicUrl;
            public Bitmap mBmp;

            public Bitmap getBitmap() {
                return mBmp;
            }
        }

        public static class ImageAnchorData extends ImageData {
            public String mAHref;
        }
    }
}
