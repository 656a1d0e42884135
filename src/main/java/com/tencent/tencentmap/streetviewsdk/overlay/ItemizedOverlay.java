// Stand-in for com.tencent.tencentmap.streetviewsdk.overlay.ItemizedOverlay (the maker's street view SDK): a layer of
// icons (ItemModel). populate() builds them from size() and getItem(i); add/remove change them directly. A tap on
// an icon goes to onTap with the icon's index in mItemList.
package com.tencent.tencentmap.streetviewsdk.overlay;

import com.tencent.tencentmap.streetviewsdk.EventDispatcher;
import com.tencent.tencentmap.streetviewsdk.TextureCache;
import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public abstract class ItemizedOverlay extends Overlay {
    protected final ArrayList<ItemModel> mItemList = new ArrayList<ItemModel>();

    public abstract int size();

    /** The icon of entry index, or null when it can't be shown. */
    public abstract ItemModel getItem(int index);

    public abstract void onTap(int index, float x, float y);

    public void populate() {
        synchronized (mItemList) {
            mItemList.clear();
            for (int i = 0; i < size(); i++) {
                ItemModel item = getItem(i);
                if (item != null) {
                    mItemList.add(item);
                }
            }
        }
        reDrawItem();
    }

    public void add(ItemModel item) {
        synchronized (mItemList) {
            mItemList.add(item);
        }
    }

    public void remove(ItemModel item) {
        synchronized (mItemList) {
            mItemList.remove(item);
        }
    }

    @Override
    public void clear() {
        super.clear();
        synchronized (mItemList) {
            mItemList.clear();
        }
    }

    /** Asks the view to draw again. */
    public void reDrawItem() {
        EventDispatcher.getInstance().dispatchEvent(20);
    }

    @Override
    public void draw(GL10 gl, TextureCache cache) {
        super.draw(gl, cache);
        synchronized (mItemList) {
            for (ItemModel item : mItemList) {
                item.draw(gl, cache);
            }
        }
    }

    @Override
    public boolean onTap(float x, float y) {
        int hit = -1;
        synchronized (mItemList) {
            for (int i = mItemList.size() - 1; i >= 0; i--) {
                if (mItemList.get(i).onTap(x, y)) {
                    hit = i;
                    break;
                }
            }
        }
        if (hit >= 0) {
            onTap(hit, x, y);
            return true;
        }
        return super.onTap(x, y);
    }
}
