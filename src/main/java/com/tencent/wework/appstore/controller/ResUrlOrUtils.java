package com.tencent.wework.appstore.controller;

/**
 * Where an image of the app store screens comes from: a drawable resource of the app, or a url,
 * local path or uploaded file id that the image loader resolves.
 */
public final class ResUrlOrUtils {

    private final int drawableRes;
    private final String url;

    private ResUrlOrUtils(int drawableRes, String url) {
        this.drawableRes = drawableRes;
        this.url = url;
    }

    public static ResUrlOrUtils fromDrawableResource(int drawableRes) {
        return new ResUrlOrUtils(drawableRes, null);
    }

    /** A picture the user picked, by its path on the device. */
    public static ResUrlOrUtils fromAdapterLocalPath(String path) {
        return new ResUrlOrUtils(0, path);
    }

    /** A url, local path or file id. */
    public static ResUrlOrUtils fromUrl(String url) {
        return new ResUrlOrUtils(0, url);
    }

    /** The drawable resource; 0 when the image comes from a url. */
    public int getDrawableRes() {
        return drawableRes;
    }

    public String getUrl() {
        return url;
    }
}
