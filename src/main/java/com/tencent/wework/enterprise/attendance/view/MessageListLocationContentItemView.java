/*
 * Shows a shared-location chat message as an address line over a map preview image, and opens a
 * location screen when tapped. setData stores the message data and chat and message ids, pads the
 * address by sender, then calls refreshView. refreshView picks the address text and calls
 * updateMapPreview. updateMapPreview clamps zoom, builds a static-map URL or takes the message's
 * screenshot URL, and loads it asynchronously. The image callback drops results whose captured ids
 * no longer match the item. onMapLoaded and onMapScreenShot save a live-map screenshot to the
 * image cache and refresh the preview. bindView must have found the child views before setData or
 * refreshView runs, because updateMapPreview uses mapPreview directly.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.attendance.controller.ShowLocationActivity;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;

import java.io.File;

import unnamed.BitmapUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.LocationConverter;
import unnamed.LocationMessageData;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageItemContent;
import unnamed.LocationContentItemView;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * Item view for location messages in the message list.
 */
public class MessageListLocationContentItemView extends BaseRelativeLayout implements View.OnClickListener, TencentMap.OnMapLoadedListener, TencentMap.OnScreenShotListener, ViewUtils.ItemView, MessageItemContent, LocationContentItemView {

    /**
     * Ids of the message currently bound. onClick forwards them, and the async image callback
     * compares against them to discard stale results.
     */
    private long chatId;
    private long messageId;
    private int sessionType;
    /**
     * Lower bound in pixels for the preview height, applied by updateMapPreview and
     * setPreviewHeight.
     */
    private int previewMinHeight;
    /**
     * True after the image callback delivered a bitmap. While true, updateMapPreview leaves the
     * current image in place instead of resetting to the placeholder.
     */
    private boolean mapPreviewLoaded;

    private TencentMap mTencentMap;
    private ConfigurableTextView addressText;
    private LocationDataItem locationData;
    private LocationMessageData messageData;
    private MapView2 mapView;
    private PhotoImageView mapPreview;
    private ImageView mapOverlayIcon;
    private int height;
    private int width;
    private int mViewType;
    /**
     * Placeholder resource for the preview; it stays -1 until setViewType runs with mapPreview
     * bound.
     */
    private int mDefaultResId;

    public MessageListLocationContentItemView(Context context) {
        super(context);
        this.chatId = 0L;
        this.messageId = 0L;
        this.sessionType = 0;
        this.mapPreviewLoaded = false;
        this.mDefaultResId = -1;
    }

    public MessageListLocationContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.chatId = 0L;
        this.messageId = 0L;
        this.sessionType = 0;
        this.mapPreviewLoaded = false;
        this.mDefaultResId = -1;
    }

    /**
     * Treats zoom 0 as unset and uses 15, then clamps into [4, 18]. Examples: 0 becomes 15, 20
     * becomes 18, 2.5 becomes 4. It writes back into the shared LocationDataItem, so the clamped
     * value is also what onClick passes on.
     */
    private void clampMapZoom() {
        if (this.locationData == null) {
            return;
        }

        if (this.locationData.getZoom() == 0.0D) {
            this.locationData.setZoom(15.0D);
        }

        if (this.locationData.getZoom() > 18.0D) {
            this.locationData.setZoom(18.0D);
        }

        if (this.locationData.getZoom() < 4.0D) {
            this.locationData.setZoom(4.0D);
        }
    }

    /**
     * Clamping runs before any branch, so the URL and map calls see a zoom within [4, 18]. The
     * minimum-height check at the end runs even when locationData is null.
     */
    private void updateMapPreview() {
        if (locationData != null) {
            Logger.info("MessageListLocationContentItemView",
                    "update map prev zoom: " + this.locationData.getZoom());

            this.clampMapZoom();

            // Preview mode is fixed to 3: a static map image is loaded instead of the live map.
            switch (3) {
                // Shows the live map centered on the location, with zoom truncated to an int.
                case 1: {
                    this.mapView.setVisibility(View.VISIBLE);
                    this.mapPreview.setVisibility(View.GONE);

                    this.mTencentMap.setCenter(LocationConverter.toMapPoint(this.locationData));
                    this.mTencentMap.setZoom((int) this.locationData.getZoom());
                    break;
                }
                // Reuses a cached screenshot file when present. Otherwise it shows the live map
                // and registers for onMapLoaded, which takes and saves the screenshot under this
                // same path.
                case 2: {
                    String fileName = this.locationData.getScreenShotFileName();
                    String fullpath = FileUtil.getImageCacheDir() + File.separator + fileName;

                    Logger.info("MessageListLocationContentItemView", "    LocationDataItem应该存放的位置： " + fullpath);

                    if (FileUtil.isFileExist(fullpath)) {
                        Logger.info("MessageListLocationContentItemView", "file exist, use ImageView");

                        this.mapView.setVisibility(View.GONE);
                        this.mapPreview.setVisibility(View.VISIBLE);

                        this.mapPreview.setImage(fullpath, -1, null);
                    } else {
                        Logger.info("MessageListLocationContentItemView", "file not exist use MapView");

                        this.mapView.setVisibility(View.VISIBLE);
                        this.mapPreview.setVisibility(View.GONE);

                        this.mTencentMap.setOnMapLoadedListener(this);

                        this.mTencentMap.setCenter(LocationConverter.toMapPoint(this.locationData));
                        this.mTencentMap.setZoom((int) this.locationData.getZoom());
                    }
                    break;
                }

                case 3: {
                    this.mapView.setVisibility(View.GONE);
                    this.mapPreview.setVisibility(View.VISIBLE);

                    // Pixel size from dimension resources, written into the URL as width*height.
                    this.width = getResources().getDimensionPixelSize(2131166569);
                    this.height = getResources().getDimensionPixelSize(2131166568);
                    String imageUrl = "";

                    try {
                        // Zoom is truncated, so 15.7 requests zoom 15. If formatting throws, the
                        // error is logged and imageUrl stays empty unless the message supplies a
                        // screenshot URL.
                        imageUrl = String.format(
                                "https://apis.map.qq.com/ws/staticmap/v2/?center=%s,%s&zoom=%d&size=%d*%d&maptype=roadmap&key=%s",
                                this.locationData.getLatitude() + "",
                                this.locationData.getLongitude() + "",
                                (int) this.locationData.getZoom(),
                                this.width,
                                this.height,
                                LocationHelper.INSTANCE.getTencentMapSdkKey()
                        );
                    } catch (Exception e) {
                        Logger.d("MessageListLocationContentItemView", "updateMapPreview", e);
                    }

                    // A non-empty screenshot URL carried by the message takes priority over the
                    // generated static-map URL.
                    if (this.messageData != null) {
                        String u = this.messageData.getMapScreenShotUrl();
                        Logger.v("MessageListLocationContentItemView",
                                "MessageListLocationContentItemView.updateMapPreview",
                                "mapScreenShotUrl", u);
                        if (!TextUtils.isEmpty(u)) {
                            imageUrl = u;
                        }
                    }

                    // Replaces the key query value with *** so the logged URL does not contain it.
                    Logger.v("MessageListLocationContentItemView", "url:" + imageUrl.replaceAll("key=[^&]*", "key=***"));

                    // Until a bitmap has loaded, shows the placeholder and hides the overlay icon
                    // so no stale image stays visible during the request.
                    if (!this.mapPreviewLoaded) {
                        this.mapOverlayIcon.setVisibility(View.INVISIBLE);
                        this.mapPreview.setImage("", this.mDefaultResId, null);
                    }

                    // Captured so the callback can tell whether this view has since been rebound
                    // to another message.
                    final long requestChatId = this.chatId;
                    final long requestMessageId = this.messageId;
                    // loadImage may return a drawable at once and may also call back later. The
                    // callback updates mapPreviewLoaded and the overlay icon. A failure hides the
                    // icon and allows the placeholder on the next refresh.
                    BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(
                            imageUrl, null, new ImageLoadCallback() {
                                @Override
                                public void onCallBack(Object tag, int reqId, BitmapDrawable bitmap) {
                                    // Ignore results for a message this item no longer shows.
                                    if (requestChatId != chatId || requestMessageId != messageId) {
                                        return;
                                    }
                                    if (bitmap == null) {
                                        Logger.v("MessageListLocationContentItemView",
                                                "onCallBack map image get fail");
                                        mapOverlayIcon.setVisibility(View.INVISIBLE);
                                        mapPreviewLoaded = false;
                                    } else {
                                        mapOverlayIcon.setVisibility(View.VISIBLE);
                                        mapPreviewLoaded = true;
                                        mapPreview.setImageDrawable(bitmap);
                                    }
                                }
                            });

                    // A synchronous hit is shown right away but leaves the overlay icon hidden and
                    // mapPreviewLoaded unchanged.
                    if (bitmapDrawable != null) {
                        Logger.v("MessageListLocationContentItemView",
                                "MessageListLocationContentItemView.updateMapPreview",
                                "sync return Bitmap is not null");
                        this.mapOverlayIcon.setVisibility(View.INVISIBLE);
                        this.mapPreview.setImageDrawable(bitmapDrawable);
                    }
                    break;
                }
            }
        }

        // getHeight is 0 before the first layout pass, so on a first bind this sets the height
        // whenever previewMinHeight is positive.
        if (this.mapPreview.getHeight() < this.previewMinHeight) {
            ViewUtils.setViewHeight(this.mapPreview, this.previewMinHeight);
        }
    }

    /**
     * Touch mode 0x03 disables both single and multi-touch in MapView2, so the embedded map cannot
     * be panned or zoomed from the list.
     */
    @Override
    public void bindView() {
        this.addressText = (ConfigurableTextView) this.findViewById(2131304732);
        this.mapView = (MapView2) this.findViewById(2131301316);
        this.mapView.setVisibility(View.VISIBLE);
        this.mapView.setTouchMode(0x03);

        this.mapPreview = (PhotoImageView) this.findViewById(2131300781);
        this.mapOverlayIcon = (ImageView) this.findViewById(2131300783);

        this.mTencentMap = this.mapView.getMap();

        Logger.v("MessageListLocationContentItemView",
                "bindView mTencentMap: " + mTencentMap.toString());
    }

    /**
     * The layout parameters must be FrameLayout ones, or the cast throws. Example: with
     * previewMinHeight 120, a requested height of 80 becomes 120. Nothing happens before bindView
     * has set mapPreview.
     */
    public void setPreviewHeight(int width, int height) {
        if (this.mapPreview != null) {
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) this.mapPreview.getLayoutParams();
            lp.height = Math.max(previewMinHeight, height);
            this.mapPreview.setLayoutParams(lp);
        }
    }

    public LocationDataItem getData() {
        return locationData;
    }

    public final PhotoImageView getMapPreview() {
        return mapPreview;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494990, this);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.bind(this, this);
        this.mapPreview.setClickedMask(false, 2131234860);
    }

    /**
     * Forwards the bound ids, session type and the zoom-clamped LocationDataItem to the location
     * screen.
     */
    @Override
    public void onClick(View v) {
        ShowLocationActivity.start(
                this.getContext(), this.chatId, this.messageId,
                this.sessionType, 0x01, this.locationData
        );
    }

    /**
     * Registered only in the cached-screenshot branch of updateMapPreview, when no screenshot file
     * exists yet.
     */
    @Override
    public void onMapLoaded() {
        Logger.info("MessageListLocationContentItemView", "map view loaded, take screenshot");
        this.mTencentMap.getScreenShot(this);
    }

    /**
     * Saves a JPEG at quality 50 to the file name that updateMapPreview looks up, then refreshes
     * the preview.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        Logger.info("MessageListLocationContentItemView", "screenshot ok");

        String fileName = this.locationData.getScreenShotFileName();
        String fullpath = FileUtil.getImageCacheDir() + File.separator + fileName;
        boolean result = BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 50, fullpath);

        Logger.info("MessageListLocationContentItemView", "screenshot save to:" + fullpath + " " + result);

        this.updateMapPreview();
    }

    /**
     * If the name equals the fallback string resource and an address exists, the address is shown
     * instead. An empty name shows the fallback string. The preview refreshes even when
     * locationData is null.
     */
    @Override
    public void refreshView() {
        if (this.locationData != null) {
            String name = this.locationData.getName();

            if (TextUtils.equals(ResourceUtil.getString(2131824526), name)
                    && !TextUtils.isEmpty(this.locationData.getAddress())) {
                name = this.locationData.getAddress();
            }

            if (TextUtils.isEmpty(name)) {
                this.addressText.setText(ResourceUtil.getString(2131824526));
            } else {
                this.addressText.setText(name);
            }
        }

        this.updateMapPreview();
    }

    /**
     * Null message data leaves the view as it was. A null LocationDataItem is still stored, which
     * leaves the address text unchanged and skips the map preview update.
     */
    public void setData(LocationMessageData locationMessageData, long chatId, long messageId, int sessionType) {
        Logger.v("MessageListLocationContentItemView", "setData");
        if (locationMessageData == null) {
            return;
        }

        {
            this.messageData = locationMessageData;
        }

        LocationDataItem locationDataItem = locationMessageData.getLocationDataItem();

        if (locationDataItem != null) {
            Logger.v("MessageListLocationContentItemView",
                    "MessageListLocationContentItemView.setData",
                    locationDataItem.getLatitude(), locationDataItem.getLongitude(),
                    locationDataItem.name, locationDataItem.address);
        } else {
            Logger.v("MessageListLocationContentItemView", "MessageListLocationContentItemView.setData fuck, LocationDataItem is null");
        }

        this.locationData = locationDataItem;
        this.chatId = chatId;
        this.messageId = messageId;
        this.sessionType = sessionType;

        // Example: at a density of 2, n is 10 pixels. Messages sent by the user get 10 on all
        // sides; received ones get 20 on the left. If the message item is not found, padding is
        // left as it was.
        int n = ResourceUtil.dip2px(5.0f);

        MessageItem messageItem = IMsg.get().getMessageItem(chatId, messageId);
        if (messageItem != null) {
            if (messageItem.isSelfSend()) {
                this.addressText.setPadding(n, n, n, n);
            } else {
                this.addressText.setPadding(2 * n, n, n, n);
            }
        }

        this.refreshView();
    }

    @Override
    public void setMinimumHeight(int height) {
        super.setMinimumHeight(height);
    }

    public void setPreviewMinHeight(int height) {
        this.previewMinHeight = height;
    }

    /**
     * Types 14 and 15 select mask types 7 and 8, and other types use 0. The placeholder is the
     * same resource in all cases.
     */
    public void setViewType(int viewType) {
        this.mViewType = viewType;
        boolean layoutChanged = false;

        if (this.mapPreview != null) {
            if (this.mViewType == 14) {
                this.mDefaultResId = 2131232105;
                this.mapPreview.setMaskType(7);
            } else if (this.mViewType == 15) {
                this.mDefaultResId = 2131232105;
                this.mapPreview.setMaskType(8);
            } else {
                this.mDefaultResId = 2131232105;
                this.mapPreview.setMaskType(0);
            }
        }

        // Type 14 adds the extra dimension to the left margin and type 15 adds it to the right.
        // Other types keep the current margins untouched.
        if (this.addressText != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.addressText.getLayoutParams();

            if (this.mViewType == 14) {
                layoutParams.leftMargin =
                        this.getResources().getDimensionPixelSize(2131166377)
                                + this.getResources().getDimensionPixelSize(2131166376);
                layoutParams.rightMargin =
                        this.getResources().getDimensionPixelSize(2131166376);
                layoutChanged = true;
            } else if (this.mViewType == 15) {
                layoutParams.leftMargin = this.getResources().getDimensionPixelSize(2131166376);
                layoutParams.rightMargin = this.getResources().getDimensionPixelSize(2131166377)
                        + this.getResources().getDimensionPixelSize(2131166376);
                layoutChanged = true;
            }

            if (layoutChanged) {
                this.addressText.setLayoutParams(layoutParams);
            }
        }
    }
}
