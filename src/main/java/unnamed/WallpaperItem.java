package unnamed;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

/**
 * A picture of the background grid: the built-in picture of the config (none for the default
 * one) and its state: 1 to download, 2 downloading, 3 on the device, 4 chosen.
 */
public class WallpaperItem {

    public WwAllconfig.WallPaperPic wallpaperPic;
    public boolean isDefault;
    public int status;
    public float progress;

    public static WallpaperItem create(WwAllconfig.WallPaperPic pic, int status, float progress) {
        WallpaperItem item = new WallpaperItem();
        item.wallpaperPic = pic;
        item.status = status;
        item.progress = progress;
        return item;
    }

    /** The plain background, always on the device. */
    public static WallpaperItem createDefault() {
        WallpaperItem item = create(null, 3, 0);
        item.isDefault = true;
        return item;
    }

    @Override
    public String toString() {
        return "WallpaperItem{default=" + isDefault + ", status=" + status + ", progress=" + progress + "}";
    }
}
