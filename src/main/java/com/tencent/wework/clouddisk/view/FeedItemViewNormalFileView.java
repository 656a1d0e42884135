/*
 * A compound RelativeLayout that shows a file item as one icon above or beside two text lines,
 * built from a layout inflated in init. Each setter stores its value and then calls updateView,
 * which redraws the icon for the current icon mode and resets both texts. The icon comes from a
 * resource id, from a given drawable, or from a url loaded through ImageLoader, with the resource
 * id as fallback. init must run in every constructor before any setter, since it binds the child
 * views that all other methods use.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ImageLoader;
import unnamed.ImageLoadCallback;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class FeedItemViewNormalFileView extends RelativeLayout {
	/**
	 * The child views are bound in init and stay null until a constructor has run.
	 */
	public PhotoImageView iconView = null; // 图片
	public TextView mainTextView = null;
	public TextView subTextView = null;
	private int iconResId = 0;

	// 图标图片
	private BitmapDrawable iconDrawable = null;

	/**
	 * The callback reads this when it fires, so a later setIcon(url, ...) makes results from
	 * earlier loads stale.
	 */
	private String mUrl = "";

	// 1 - 使用 resID 2 - 使用iconDrawable 3 - 使用url
	private int iconMode = 1;

	// 主要文字
	private String mainText = "";;
	// 次要文字
	private String subText = "";;

	public FeedItemViewNormalFileView(Context context) {
		super(context);
		init();
	}

	public FeedItemViewNormalFileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedItemViewNormalFileView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 通过图片url 去加载图片
	 * 
	 * @param url
	 * @param defaultRes
	 */
	private void loadImage(final String url, final int defaultRes) {
		try {
			// An empty url shows the fallback and never reaches the loader.
			if (StringUtil.isEmpty(url)) {
				iconView.setImageResource(defaultRes);
				return;
			}

			// A non-null return is applied at once; on null the view keeps its current image and
			// the callback may set it later.
			BitmapDrawable image = ImageLoader.getInstance().loadImage(url, 1,
					null,new ImageLoadCallback() {

						@Override
						public void onCallBack(Object pTag, int pResID,
								BitmapDrawable pImage) {
							// A null tag or image is ignored. The image is applied only if its tag
							// contains the cache key of the url currently set on this view.
							if(null == pTag || pImage == null ){
								return;
							}
							// mUrl is read when the result arrives, not when the load started, so
							// a result for a url that has since been replaced is dropped.
							if (!((String)pTag).contains(ImageLoader.getInstance().getCacheKey(mUrl))) {
								return;
							}
							iconView.setImageDrawable(pImage);
						}
					});

			if (image == null) {
				return;
			}

			iconView.setImageDrawable(image);
		} catch (Exception e) {
			// Any exception during loading falls back to the resource id.
			iconView.setImageResource(defaultRes);
		}
	  }
    
	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.clouddisk_feeditem_normal_file_view, this);
		iconView = (PhotoImageView) this
				.findViewById(R.id.clouddisk_feeditem_normal_file_product_icon);
		// Rounds the icon corners with a radius of 1dp converted to pixels.
		iconView.setRoundedCornerMode(true, ResourceUtil.dpToPx(1.0F));
		mainTextView = (TextView) this
				.findViewById(R.id.clouddisk_feeditem_normal_file_product_toptext);
		subTextView = (TextView) this
				.findViewById(R.id.clouddisk_feeditem_normal_file_product_subtext);
	}

	/**
	 * Every setter ends here, so in mode 3 even a text change starts another url load.
	 */
	private void updateView() {
		switch (iconMode) {
		case 1:
			iconView.setImageResource(iconResId);
			break;
		case 2:
			iconView.setImageDrawable(iconDrawable);
			break;
		case 3:
			// iconResId serves as the fallback for an empty url or a failed load.
			loadImage(mUrl, iconResId);
			break;
		default:
			break;
		}

		mainTextView.setText(mainText);
		subTextView.setText(subText);
	}

	public void setIcon(int resId) // 设置图标
	{
		this.iconResId = resId;
		iconMode = 1;
		updateView();
	}

	public void setIcon(BitmapDrawable appicon) // 设置图标
	{
		this.iconDrawable = appicon;
		iconMode = 2;
		updateView();
	}

	/**
	 * 加载图标
	 * 
	 * @param url
	 * @param resId
	 */
	public void setIcon(String url, int resId) // 设置图标
	{
		this.mUrl = url;
		this.iconResId = resId;
		iconMode = 3;
		// Shows the fallback at once, so the old icon is not left on screen while the url loads.
		iconView.setImageResource(this.iconResId);
		updateView();
	}

	public void setMainText(String mainText) // 设置主要文字
	{
		this.mainText = mainText;
		updateView();
	}

	public void setSubText(String subText) // 设置次要文字
	{
		this.subText = subText;
		updateView();
	}
}
