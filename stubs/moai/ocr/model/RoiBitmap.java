// Stand-in for moai.ocr.model.RoiBitmap (the maker's mail OCR library): a
// captured page: its image file, the corners of the page in it, and where the processed page is written.
package moai.ocr.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class RoiBitmap implements Parcelable {
    private final String mPath;
    private final Point[] mQuad;
    private String mOutputPath;

    public RoiBitmap(String path, Point[] quad) {
        mPath = path;
        mQuad = quad;
    }

    protected RoiBitmap(Parcel in) {
        mPath = in.readString();
        mQuad = in.createTypedArray(Point.CREATOR);
        mOutputPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    public void setOutputPath(String outputPath) {
        mOutputPath = outputPath;
    }

    /** Cache key of the captured image with its page corners. */
    public String getCacheKey() {
        return mPath + "#" + Arrays.toString(mQuad);
    }

    /** Cache key of the page cut out and set upright. */
    public String getUprightKey() {
        return getCacheKey() + "#upright";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeTypedArray(mQuad, flags);
        dest.writeString(mOutputPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoiBitmap> CREATOR = new Creator<RoiBitmap>() {
        @Override
        public RoiBitmap createFromParcel(Parcel in) {
            return new RoiBitmap(in);
        }

        @Override
        public RoiBitmap[] newArray(int size) {
            return new RoiBitmap[size];
        }
    };
}
