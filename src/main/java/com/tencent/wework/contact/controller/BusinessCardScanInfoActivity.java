/*
 * Shows a scanned business card read-only: a name row, a company row and a phone row are added to
 * a container when present, above the card image. fillInfo builds the rows, sets the divider, and
 * loads the image from the local file path and the remote URL. loadImage then resizes the image
 * view to the screen width while keeping the image's aspect ratio. Long-pressing a name or company
 * row offers to copy its text. The nested Param parcels the BusinessCardItem between screens.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.views.CommonOneTitleMultiDescView;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import unnamed.ActionSheetBuilder;

public class BusinessCardScanInfoActivity extends CommonActivity {
    private LinearLayout infoContainer;
    private RelativeLayout scanLayout;
    private ImageView cardImage;
    private View divider;

    /**
     * Set in initData; its cardItem is replaced with an empty item when missing, so fillInfo can
     * read fields without a null item.
     */
    private Param param;

    /**
     * A null param becomes an empty Param before the intent is built.
     */
    public static void launch(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }

        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, BusinessCardScanInfoActivity.class, param));
    }

    public static void launch(Context context, Param param) {
        launch(context, 0, param);
    }

    /**
     * Displays the drawable on the UI thread and then resizes the view from the same URL through
     * loadImage.
     */
    private void showCardImage(final BitmapDrawable drawable, final String url) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardImage.setImageDrawable(drawable);
                loadImage(url);
            }
        });
    }

    private void fillInfo() {
        String userName = param.cardItem.userName;
        ArrayList<String> phoneList = param.cardItem.phoneList;
        String corpName = param.cardItem.corpName;
        final String cardUrl = param.cardItem.cardLocalUrl;
        final String url = param.cardItem.cardUrl;

        // The divider is hidden when the last row shown is a name or company row
        boolean showDivider = true;
        View view;

        // The 45dp height is set after addView, because addView supplies the layout params that
        // are then adjusted.
        if (!StringUtil.isEmpty(userName)) {
            view = createInfoItem(ResourceUtil.getString(2131832472), userName);

            infoContainer.addView(view);

            view.getLayoutParams().height = ResourceUtil.dipToPx(45.0f);
            showDivider = false;
        }

        if (!StringUtil.isEmpty(corpName)) {
            view = createInfoItem(ResourceUtil.getString(2131832254), corpName);

            infoContainer.addView(view);

            view.getLayoutParams().height = ResourceUtil.dipToPx(45.0f);
            showDivider = false;
        }

        if (phoneList.size() > 0) {
            CommonOneTitleMultiDescView phoneView = new CommonOneTitleMultiDescView(this);

            phoneView.setTitle(ResourceUtil.getString(2131830867));
            phoneView.setTitleTextColor(ResourceUtil.getColor(2131100024));
            phoneView.setDescList(phoneList, ResourceUtil.getColor(2131100024));

            infoContainer.addView(phoneView);
            showDivider = true;
        }

        // Name and company but no phones gives INVISIBLE; any phone row, or no rows at all, gives
        // VISIBLE.
        divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        // On failure, the placeholder is shown only when there is no local path, so it does not
        // replace a bitmap decoded from the local file.
        ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {
            @Override
            public void onCallBack(Object object, int imageSizeType, BitmapDrawable loadedImage) {
                if (loadedImage != null) {
                    showCardImage(loadedImage, url);
                }else if (StringUtil.isEmpty(cardUrl)) {
                    cardImage.setImageResource(2131232334);
                }
            }
        };

        IMsg.get().imageAsyncLoad(cardImage, url, imageLoadCallback);

        // With a local path the file is decoded and shown at once and sized from its own
        // dimensions. Only without a local path does tapping the image open a preview of the
        // remote URL.
        if (!StringUtil.isEmpty(cardUrl)) {
            Bitmap bitmap = BitmapFactory.decodeFile(cardUrl);
            cardImage.setImageBitmap(bitmap);

            loadImage(cardUrl);
        }else {
            cardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(url);
                }
            });
        }
    }

    /**
     * Builds one title/content row. A long press opens a one-item menu whose item copies the
     * content, and returning true marks the long press as handled.
     */
    private CommonItemView createInfoItem(final String title, final String content) {
        CommonItemView view = new CommonItemView(this);

        view.setTitle(title);
        view.setTitleColor(ResourceUtil.getColor(2131100024));

        view.setTitleVisible(true);
        view.setContentInfo(content);

        view.setBottomDividerShownWithType(true, false);
        view.setTopDividerShown(false);
        view.setTopDividerType(1);

        view.getContentInfoTv().setPadding(0, 0, ResourceUtil.dipToPx(30.0f), 0);

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final ActionSheetBuilder builder = new ActionSheetBuilder();
                builder.addItem(ResourceUtil.getString(2131824552), new Runnable() {
                    @Override
                    public void run() {
                        // The clip label is the literal "content"; the copied text is the row's
                        // content.
                        ResourceUtil.copyToClipboard("content", content);
                    }
                });

                DialogUtil.showMenu(BusinessCardScanInfoActivity.this, null, builder.getItems(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs the Runnable that the builder registered at the tapped menu index.
                        builder.runItem(which);
                    }
                });
                return true;
            }
        });

        return view;
    }

    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131827269);
    }

    /**
     * Network URLs are fetched and the view's height is set from the result; an empty fail
     * callback leaves the height unchanged. Non-network, non-empty paths are sized from the file's
     * dimensions, and empty URLs do nothing.
     */
    private void loadImage(String url) {
        if (!StringUtil.isEmpty(url) && ResourceUtil.isNetworkUrl(url)) {
            ImageLoader2.getInstance().loadImageAsync(url, null, 3).done(new DoneCallback<BitmapDrawable>() {
                public void showDrawable(final BitmapDrawable bitmapDrawable) {
                    if (bitmapDrawable != null) {
                        // Height equals screen width × image height / image width. For example, a
                        // 1080px-wide screen and a 1000×600 image give 648px.
                        int height = ResourceUtil.getScreenWidth() * bitmapDrawable.getIntrinsicHeight() / bitmapDrawable.getIntrinsicWidth();
                        ViewUtils.setHeight(cardImage, height);
                    }
                }

                @Override
                public void onDone(BitmapDrawable result) {
                    showDrawable(result);
                }
            }).fail(new FailCallback<Throwable>() {
                public void showFailure(final Throwable error) {
                }

                @Override
                public void onFail(Throwable result) {
                    showFailure(result);
                }
            });
        } else if (!StringUtil.isEmpty(url)) {
            // Local file: size the view from the image dimensions
            Point point = BitmapUtil.getImageSize(url);
            int height = ResourceUtil.getScreenWidth() * point.y / point.x;
            ViewUtils.setHeight(cardImage, height);
        }
    }

    private void openImagePreview(String url) {
        startActivity(IMsg.get().CommonImagePagerActivity_obtainIntent(this, url, false));
    }


    @Override
    public int baseContentLayout() {
        return 2131493647;
    }

    @Override
    public void bindView() {
        super.bindView();

        infoContainer = (LinearLayout)findViewById(2131298166);
        scanLayout = (RelativeLayout)findViewById(2131301917);
        cardImage = (ImageView)findViewById(2131297621);
        divider = findViewById(2131301922);
    }

    /**
     * Same null guard as the launch path, applied to the param read back from the intent.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        param = (Param) getParam();
        if (param.cardItem == null) {
            param.cardItem = new BusinessCardItem();
        }
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        fillInfo();
    }

    @Override
    public String logTag() {
        return BusinessCardScanInfoActivity.class.getSimpleName();
    }


    /**
     * Parcelable wrapper whose only field, cardItem, is written with writeParcelable and read back
     * with readParcelable using BusinessCardItem's class loader.
     */
    public static class Param implements Parcelable {
        public BusinessCardItem cardItem;


        public Param() {
        }

        protected Param(Parcel in) {
            cardItem = in.readParcelable(BusinessCardItem.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(cardItem, flags);
        }


        /**
         * Lets Android rebuild Param instances, and arrays of them, from a Parcel.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
