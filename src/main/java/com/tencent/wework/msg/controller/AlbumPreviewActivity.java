/*
 * Shows a full-screen paged preview of album images and videos, lets the user pick items and an
 * "original" flag, and returns the chosen media to the calling activity as a result. initData
 * reads the launch intent and builds mediaList either from one image path or from the
 * MediaSelectManager singleton's selected or full list; initView then sets up the top bar, the
 * pager and the bottom controls, in that order, because the controls read the pager's current
 * item. Page changes refresh the title and controls, and the selection state lives in that
 * singleton, so edits here change its lists and maps. A send goes through checkAndSend, which
 * checks network, size limit and wifi before sendImage or the video path; both hand a list to
 * prepareMediaSendData, whose callback calls sendResult to put the list in the result and finish.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.views.AlbumViewPagerItemView;
import com.tencent.wework.msg.views.ShowImageViewPager;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumPagerAdapter;
import unnamed.CancelableResultCallback;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.FileTypeUtils;
import unnamed.ShowImageHelper;
import unnamed.ImageZoomHelper;
import unnamed.Logger;
import unnamed.ImageMediaData;
import unnamed.MediaKeyUtil;
import unnamed.MediaSelectManager;
import unnamed.MessageManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.VideoCompressor;

/**
 * The activity is itself the pager, top bar, item click and album click listener, so every
 * callback below lands on this one instance and shares its fields.
 */
public class AlbumPreviewActivity
		extends SuperActivity
		implements
		ViewPager.OnPageChangeListener,
		TopBarView.OnTopBarButtonClickListener, AlbumViewPagerItemView.OnPagerItemClickListener, ShowImageHelper.AlbumClickListener {
	/**
	 * 选择结果的key
	 */
	public static final String DATA_KEY = "album_extra_key_extra_data";
	public static final String TAG = "AlbumPreviewActivity";

	private ShowImageViewPager viewPager = null;
	private Dialog progressDialog = null;
	private RelativeLayout bottomBarLayout = null;
	private CheckBox originalCheckBox = null;
	private CheckBox selectCheckBox = null;
	private TextView originalSizeText = null;
	private TextView markText = null;
	private View selectContainer = null;
	/**
	 * When the intent carries "extra_key_single_image", this path becomes the only preview item,
	 * whatever isPreviewImages says.
	 */
	private String mImagePath = null;
	/**
	 * Starting page index from the intent, applied by initViewPager after the adapter is set.
	 */
	private int mSelectPosition = 0;
	private int mCurrentPosition = 0;
	// 预览列表的总数
	private int totalCount = 0;
	/**
	 * Reset to true by refreshControls and the original checkbox listener; gates the max-count
	 * toast in toggleSelect.
	 */
	private boolean isShowTipsEnabled = true;
	/**
	 * Label for the send button; falls back to the btn_send_image string when the extra is empty,
	 * and is also handed to the paint screen.
	 */
	private String selectText = null;
	private List<ImageMediaData> mediaList;
	private AlbumPagerAdapter pagerAdapter = null;
	private MediaSelectManager selectManager = null;
	/**
	 * Chooses the manager's selected list (true) or its full list (false) when no single image
	 * path is given.
	 */
	private boolean isPreviewImages;
	private Context mContext = null;
	/**
	 * Path of the media on the current page: the image path for type 3 items, otherwise the video
	 * path. Set by refreshControls and read by the bottom send and by openMarkPaint.
	 */
	protected String currentPath = null;
	/**
	 * Mirrors whether the top and bottom bars are visible; each tap passes its negation to
	 * showToolBar and then flips it.
	 */
	private boolean isToolBarShown = true;
	private boolean isShowSelect = true;
	// 压缩模式
	private int compressMode = 0;
	// has bottom bar.
	private boolean bottomBarEnabled = true;
	/**
	 * When true, initControls clicks the original checkbox once, which toggles it and runs its
	 * listener as a user tap would.
	 */
	private boolean isOriginalImage = false;
	/**
	 * Gates only the no-network check in checkAndSend; sendVideoFile checks the network
	 * regardless.
	 */
	private boolean checkNetwork = true;
	// 用于扫描调用图库显示
	private boolean isForScan = false;
	// 视频发送原始质量，跳过压缩
	private boolean videoNeedCompress = true;
	// 是否显示标注按钮
	private boolean hasMark = true;
	/**
	 * Null until set from the intent or from the exchange_error_netok fallback string.
	 */
	private String noNetworkTips = null;
	// 文件大小限制 大于此大小无法发送
	private long fileLimitSize = (100 * 1024 * 1024);
	/**
	 * An empty value means the default video_limit_tips string is shown instead.
	 */
	private String fileLimitSizeTips = "";
	// 用于扫描名片调用图库显示
	protected boolean isCardStack = false;
	protected int scanType = 2;
	protected int scanBusicardFromType = 1;
	/**
	 * Optional callback loaded through PendingMethod; it receives the byte count that went over
	 * fileLimitSize.
	 */
	private CancelableResultCallback scanResultCallback;

	/**
	 * Recomputed by refreshSendButton: SEND_FROM_SELECT when any item is selected, else
	 * SEND_FROM_BOTTOM. checkAndSend and sendImage use it to decide whether to send the current
	 * page or the manager's selected list.
	 */
	private int selectMode = 1;
	public static final int SEND_FROM_BOTTOM = 1;
	public static final int SEND_FROM_SELECT = 2;
	private TopBarView mTopBarView = null;

	/**
	 * Same as startWithText with the default btn_send_image label.
	 */
	public static void start(Activity activity, String imagePath, Bundle savedData, int requestCode) {
		startWithText(activity, imagePath, savedData, requestCode, ResourceUtil.getString(R.string.btn_send_image));
	}

	/**
	 * Opens a single-image preview with no select box and compress mode 0; the savedData bundle is
	 * copied back into the result by setResultAndFinish, so the caller gets it with the chosen
	 * media.
	 */
	public static void startWithText(Activity activity, String imagePath, Bundle savedData, int requestCode, String text) {
		ImageMediaData item = new ImageMediaData();
		item.mImagePath = imagePath;
		Intent intent = new Intent(activity, AlbumPreviewActivity.class);
		intent.putExtra("extra_key_single_image", imagePath);
		intent.putExtra("extra_key_preview_images", false);
		intent.putExtra("extra_key_show_select", false);
		intent.putExtra("extra_key_compresse_mode", 0);
		intent.putExtra("extra_key_select_text", text);
		intent.putExtra("extra_key_saved_data", savedData);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Attached to every zoom helper the adapter creates; showToolBar gets the negated flag first,
	 * so it receives the new state before the flag catches up.
	 */
	private ImageZoomHelper.ImageGestureListener singleTapListener = new ImageZoomHelper.ImageGestureListener() {
		@Override
		public void onViewTap(View view, float x, float y) {
			showToolBar(!isToolBarShown);
			isToolBarShown = !isToolBarShown;
		}
	};

	/**
	 * Sends one video by one of three routes: straight to sendVideoFile when compression is turned
	 * off by the intent, or when VideoCompressor reports it is not needed, otherwise after an
	 * async compression that shows a progress dialog and hides the play button.
	 */
	private void sendVideo(ImageMediaData data) {
		if (null == data) {
			Logger.e(TAG, "sendVideo", "data == null");
			return;
		}
		// The key built from id, video path and account vid stands in as the sent item's image
		// path through every route below.
		final String imagePath = MediaKeyUtil.buildKey(data.mImageId, data.mVideoPath, IAccount.get().getVid());
		final String videoPath = data.mVideoPath;
		// 跳过压缩，fallback到原版逻辑
		if (!videoNeedCompress) {
			sendVideoFile(videoPath, imagePath);
			return;
		}
		// 不需要压缩发送原文件
		if (!VideoCompressor.needCompress(data)) {
			sendVideoFile(videoPath, imagePath);
			return;
		}
		String targetPath = MediaSelectManager.getCompressedPath(videoPath);
		// The argument order matters: doInBackground reads the source, target and key by index 0,
		// 1 and 2.
		new VideoCompressTask().execute(videoPath, targetPath, imagePath);
		showProgress(ResourceUtil.getString(R.string.video_compressing));
		showPlayButton(false);
	}

	/**
	 * The two fields are written in doInBackground and read in onPostExecute, which AsyncTask runs
	 * on the main thread after the background work ends.
	 */
	class VideoCompressTask extends AsyncTask<String, Void, String> {
		private String mVideoPath;
		private String mImagePath;

		@Override
		protected String doInBackground(String... params) {
			// With fewer than three arguments it returns early and leaves both fields null for
			// onPostExecute.
			if (null == params || params.length < 3) {
				Logger.w(TAG, "null == params", null != params ? params.length : 0);
				return null;
			}
			String videoPath = params[0];
			String targetPath = params[1];
			String imagePath = params[2];
			Logger.i(TAG, "VideoCompressTask execute", videoPath, targetPath, imagePath);
			String compressedPath = targetPath;
			try {
				// Any Throwable, errors included, drops the compressed path so the fallback below
				// takes over.
				VideoCompressor.compress(videoPath, targetPath);
			} catch (Throwable e) {
				compressedPath = null;
				Logger.d(TAG, "VideoCompressTask compressing error:", e);
			}
			// When compression failed or wrote nothing, the size check reports 0 or less and the
			// original video is sent instead.
			if (FileUtil.getFileSize(compressedPath) <= 0) {
				compressedPath = videoPath;
			}
			mVideoPath = compressedPath;
			mImagePath = imagePath;
			return compressedPath;
		}

		@Override
		protected void onPostExecute(String compressedPath) {
			// The dialog and play button are restored before sending, so they return even if the
			// file check then stops the send.
			AlbumPreviewActivity.this.dismissProgress();
			showPlayButton(true);
			sendVideoIfExists(mVideoPath, mImagePath);
		}
	}

	/**
	 * Wraps one video as a type 2 item and prepares it with the current compressMode; the callback
	 * finishes the activity through sendResult with a fresh intent.
	 */
	private void sendMediaItem(final String videoPath, final String imagePath) {
		ImageMediaData item = new ImageMediaData();
		item.mImagePath = imagePath;
		item.mVideoPath = videoPath;
		item.type = 2;

		List<ImageMediaData> sendList = new ArrayList<>();
		sendList.add(item);

		MediaSelectManager.MediaSelectCallback callback = new MediaSelectManager.MediaSelectCallback() {
			@Override
			public void onSelectComplete(int selectMode, List<MediaSendData> mediaList) {
				Intent i = new Intent();
				sendResult(mediaList, i);
			}
		};
		MediaSelectManager.getInstance().prepareMediaSendData(sendList, callback, compressMode);
	}

	private void sendVideoFile(final String videoPath, final String imagePath) {
		// The real file size is read here, so both the limit and the 20 MiB prompt below use the
		// file on disk, not the item's mSize.
		long size = FileUtil.getFileSize(videoPath);
		if (!NetworkUtil.isNetworkConnected()) {
			if (StringUtil.isEmpty(noNetworkTips)) {
				noNetworkTips = ResourceUtil.getString(R.string.exchange_error_netok);
			}
			DialogUtil.showDialog(mContext, null, noNetworkTips, ResourceUtil.getString(R.string.know_it), null);
			return;
		}
		// With the default limit of 104857600 bytes, a 150 MB video shows the limit dialog,
		// reports its size to scanResultCallback and is not sent.
		if (size > fileLimitSize) {
			DialogUtil.showDialog(mContext, null, StringUtil.isEmpty(fileLimitSizeTips) ? ResourceUtil.getString(R.string.video_limit_tips) : fileLimitSizeTips, ResourceUtil.getString(R.string.know_it), null);
			if (scanResultCallback != null) {
				scanResultCallback.onResult(size);
			}
			return;
		}
		if (NetworkUtil.isWifi()) {
			sendMediaItem(videoPath, imagePath);
			return;
		}
		// 非wifi下超过20M的视频需要确认
		final boolean isVideoSend = size > 20971520L;
		if (isVideoSend) {
			DialogUtil.showDialog(mContext, null, ResourceUtil.getString(R.string.album_tips_send_video_non_wifi), ResourceUtil.getString(R.string.album_tips_send_original), ResourceUtil.getString(R.string.retry_on_send_message_fail_dialog_cancel_btn), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive button sends; cancelling leaves the preview open.
					if (which == DialogInterface.BUTTON_POSITIVE) {
						sendMediaItem(videoPath, imagePath);
					}
				}
			});
		} else {
			sendMediaItem(videoPath, imagePath);
		}
	}

	/**
	 * Used after compression so a missing result file ends the send with no dialog.
	 */
	private void sendVideoIfExists(String videoPath, String imagePath) {
		if (!FileUtil.isFileExist(videoPath)) {
			return;
		}
		sendVideoFile(videoPath, imagePath);
	}

	/**
	 * Comes from "extra_key_has_bottom_bar", default true.
	 */
	private boolean hasBottomBar() {
		return bottomBarEnabled;
	}

	/**
	 * Needs bindView, initTopBarView and initViewPager to have run, since it reads the pager's
	 * current item and the top bar. refreshControls runs before the forced original click, and
	 * refreshGifControls runs last so its hiding is not undone.
	 */
	private void initControls() {
		selectContainer.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
		selectCheckBox.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
		bottomBarLayout.bringToFront();
		refreshSizeText();
		refreshSendButton();
		checkMarkSupport();
		originalSizeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the size label forwards to the checkbox so the same listener below runs.
				originalCheckBox.performClick();
			}
		});
		originalCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isShowTipsEnabled = true;
				ImageMediaData data = null;
				final int position = viewPager.getCurrentItem();
				data = pagerAdapter.getItem(position);
				if (data == null) {
					return;
				}
				data.isOriginal = originalCheckBox.isChecked();
				// The item is added only if absent, so an existing entry keeps its state, and the
				// get() further down then always finds an entry.
				if (selectManager.getItemMap().get(data.mImageId) == null) {
					selectManager.getItemMap().put(data.mImageId, data);
				}
				if (originalCheckBox.isChecked()) {
					// Sets both the per-item original mark and the manager-wide flag that
					// refreshControls reads for every page.
					selectManager.setOriginal(data.mImageId);
					selectManager.setOriginalChecked(true);
				} else {
					selectManager.cancelOriginal(data.mImageId);
					selectManager.setOriginalChecked(false);
				}
				// Written through the map because its entry may be a different object from the
				// adapter's item.
				selectManager.getItemMap().get(data.mImageId).isOriginal = originalCheckBox.isChecked();
				refreshSizeText();
			}
		});

		selectCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSelect();
			}
		});

		markText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMarkPaint();
			}
		});

		refreshControls();
		ViewUtils.setViewVisible(bottomBarLayout, hasBottomBar());
		if (isOriginalImage) {
			originalCheckBox.performClick();
		}
		refreshGifControls();
	}

	/**
	 * Hides the original toggle, size label, mark button and select box when MessageManager
	 * reports the current image as a sendable gif. It never shows them again; onPageSelected
	 * relies on refreshControls resetting visibility first. A null item makes the call throw,
	 * which is caught and logged.
	 */
	private void refreshGifControls() {
		try {
			final int position = viewPager.getCurrentItem();
			final ImageMediaData item = pagerAdapter.getItem(position);
			if (MessageManager.isCanGifPicEmojiSend(item.mImagePath)) {
				originalCheckBox.setVisibility(View.GONE);
				originalSizeText.setVisibility(View.GONE);
				markText.setVisibility(View.GONE);
				selectContainer.setVisibility(View.GONE);
			}
		} catch (Throwable e) {
			Logger.w(TAG, "refreshGifViewControls", e.getMessage());
		}
	}

	/**
	 * Looks up DebugFlags.MARK_CLASS_NAME by reflection; the mark label text is set only if the
	 * class loads, else the layout's own text stays.
	 */
	private void checkMarkSupport() {
		try {
			Class.forName(DebugFlags.MARK_CLASS_NAME);
			markText.setText(R.string.btn_mark_image);
			Logger.w(TAG, "markView succ");
		} catch (Throwable e) {
			Logger.w(TAG, "markView fail: ", e);
		}
	}

	/**
	 * Runs after the click has already toggled the checkbox, so isChecked() is the new state. With
	 * a maximum of 9 and 9 already selected, checking a tenth item shows the toast once and
	 * toggles the box back, leaving the selection as it was.
	 */
	private void toggleSelect() {
		if (MediaSelectManager.getInstance().getSelectedCount() == selectManager.getMaxCount() && selectCheckBox.isChecked()) {
			if (isShowTipsEnabled) {
				ToastUtil.showToast(String.format(ResourceUtil.getString(R.string.album_tips_preview_select_max_image_limit), selectManager.getMaxCount()), Toast.LENGTH_LONG);
			}
			selectCheckBox.toggle();
			return;
		}
		int position = viewPager.getCurrentItem();
		ImageMediaData item = pagerAdapter.getItem(position);
		if (item == null) {
			return;
		}
		// Checking updates three manager structures: the selection, the selected flag and the
		// selected map.
		if (selectCheckBox.isChecked()) {
			selectManager.selectItem(item.mImageId);
			selectManager.setSelected(item.mImageId);
			selectManager.getSelectedMap().put(item.mImageId, item);
		} else {
			selectManager.deselectItem(item.mImageId);
			selectManager.cancelSelected(item.mImageId);
			selectManager.getSelectedMap().remove(item.mImageId);
			// Deselecting also clears the item's original mark in the manager.
			selectManager.cancelOriginal(item.mImageId);
			selectManager.getItemMap().get(item.mImageId).isOriginal = originalCheckBox.isChecked();
		}
		selectManager.notifyDataChanged();
		// The flag is copied to both the map entry and the adapter's item, because refreshControls
		// reads data.isSelected when the user comes back to this page.
		selectManager.getItemMap().get(item.mImageId).isSelected = selectCheckBox.isChecked();
		pagerAdapter.getItem(position).isSelected = selectCheckBox.isChecked();
		refreshSendButton();
		refreshSizeText();
		Logger.w(TAG, "select " + selectManager.getSelectCount());
	}

	/**
	 * With label "Send", 3 selected and a maximum of 9, the text is "Send" plus the formatted
	 * suffix built from 3 and 9; with none selected it is just the label. It also switches
	 * selectMode, so it must run after every selection change.
	 */
	private void refreshSendButton() {
		int selectCount = selectManager.getSelectCount();
		String text = "";
		if (selectCount > 0) {
			selectMode = SEND_FROM_SELECT;
			text = selectText + String.format(ResourceUtil.getString(R.string.album_tips_preview_select_max_image), selectCount,
					selectManager.getMaxCount());
		} else {
			selectMode = SEND_FROM_BOTTOM;
			text = selectText;
		}
		// Button 32 is the one onTopBarViewButtonClicked routes to onSendClick.
		mTopBarView.setButton(32, 0, text);
	}

	/**
	 * The pager index is 0-based and shown 1-based: page 0 of 5 formats 1 and 5.
	 */
	private void refreshTitle() {
		String text = String.format(ResourceUtil.getString(R.string.album_tips_preview_select_picture_title), viewPager.getCurrentItem() + 1, totalCount);
		mTopBarView.setButton(2, 0, text);
	}

	/**
	 * Type 3 items get the mark, original and select controls and set currentPath to the image;
	 * any other type hides them all and sets currentPath to the video path. The original checkbox
	 * shows the manager-wide flag, not the item's own.
	 */
	private void refreshControls() {
		int position = viewPager.getCurrentItem();
		isShowTipsEnabled = true;
		final ImageMediaData data = pagerAdapter.getItem(position);
		if (data == null) {
			return;
		}
		if (data.type == 3) {
			markText.setVisibility(hasMark ? View.VISIBLE : View.GONE);
			// A non-zero compressMode hides the original toggle and its size label.
			if (compressMode != 0) {
				originalCheckBox.setVisibility(View.GONE);
				originalSizeText.setVisibility(View.GONE);
			} else {
				originalCheckBox.setVisibility(View.VISIBLE);
				originalSizeText.setVisibility(View.VISIBLE);
			}
			selectContainer.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
			final boolean isChecked = data.isSelected;
			final boolean isOriginalCheck = selectManager.isOriginalChecked();
			currentPath = data.mImagePath;
			originalCheckBox.setChecked(isOriginalCheck);
			selectCheckBox.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
			selectCheckBox.setChecked(isChecked);
			refreshSizeText();
		} else {
			markText.setVisibility(View.GONE);
			originalCheckBox.setVisibility(View.GONE);
			originalSizeText.setVisibility(View.GONE);
			selectContainer.setVisibility(View.GONE);
			currentPath = data.mVideoPath;
			final boolean isChecked = data.isSelected;
			selectCheckBox.setChecked(isChecked);
			selectCheckBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Sums the on-disk sizes of the manager's selected items by image path and formats the total.
	 * A null list or a zero total returns an empty string, which refreshSizeText shows as the
	 * plain label without a size.
	 */
	private String calculateSelectedSize() {
		List<ImageMediaData> selectList = MediaSelectManager.getInstance().getSelectedList();
		if (selectList == null) {
			return "";
		}
		long size = 0;
		double totalSize = 0;
		for (ImageMediaData mediaItem : selectList) {
			size = FileUtil.getFileSize(mediaItem.mImagePath);
			if (size < 1) {
				Logger.w(TAG, "calculateTotalSelectImageSize", "size is 0", mediaItem.mImagePath);
			}
			totalSize += size;
		}

		if (0 == totalSize) {
			Logger.w(TAG, "calculateTotalSelectImageSize", "totalSize", totalSize);
			return "";
		}
		return FileUtil.formatFileSize(totalSize);
	}

	/**
	 * Acts only when the current item is type 2; an index past the list end is treated as type 3
	 * and does nothing.
	 */
	private void playVideo() {
		final int pos = viewPager.getCurrentItem();
		int type = 3;
		if (mediaList.size() > pos) {
			type = mediaList.get(pos).type;
		}
		if (type == 2) {
			// FileProvider，7.0安全机制支持
			String Authority = "com.tencent.wework.fileprovider";
			String videoPath = "";
			if (mediaList.size() > pos) {
				videoPath = mediaList.get(pos).mVideoPath;
			}
			String miniType = "*"; // 未知扩展名时匹配所有类型
			if (videoPath.toLowerCase().endsWith(".mp4")) {
				miniType = "mp4";
			} else if (videoPath.toLowerCase().endsWith(".3gp")) {
				miniType = "3gp";
			} else if (videoPath.toLowerCase().endsWith(".mov")) {
				miniType = "mov";
			} else if (videoPath.toLowerCase().endsWith(".wmv")) {
				miniType = "wmv";
			}
			File file = new File(videoPath);
			try {
				//需要获取Uri
				Uri uri;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					uri = FileProvider.getUriForFile(ResourceUtil.appContext, Authority, file);
				} else {
					uri = Uri.parse("file://" + file.getPath());
				}
				Logger.w(TAG, file.getPath(), uri, miniType);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The read grant lets the receiving player open the content URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加读权限
				intent.setDataAndType(uri, "video/" + miniType);
				startActivity(intent);
			} catch (Throwable e) {
				Logger.e(TAG, "goPlayVideo", file.getPath(), e);
			}
		}
	}

	/**
	 * Shows the plain "original" label when nothing sized is selected, else the label formatted
	 * with the total size.
	 */
	private void refreshSizeText() {
		if (StringUtil.isEmpty(calculateSelectedSize())) {
			originalSizeText.setText(ResourceUtil.getString(R.string.album_original));
		} else {
			originalSizeText.setText(String.format(ResourceUtil.getString(R.string.album_original_with_size), calculateSelectedSize()));
		}
	}

	/**
	 * The top margin is set from a dp value, button 1 gets the back drawable, and bringToFront
	 * keeps the bar above the pager.
	 */
	private void initTopBarView() {
		ViewGroup.MarginLayoutParams topBarLp = (ViewGroup.MarginLayoutParams) mTopBarView.getLayoutParams();
		topBarLp.topMargin = ViewUtils.dpToPx(ResourceUtil.dp(25.0f));
		mTopBarView.setButton(1, R.drawable.topbar_back_bg, 0);
		refreshTitle();
		refreshSendButton();
		mTopBarView.setOnButtonClickedListener(this);
		mTopBarView.bringToFront();
	}

	/**
	 * The adapter holds the same mediaList reference, and the current item is set after setAdapter
	 * so the pager opens on mSelectPosition.
	 */
	private void initViewPager() {
		pagerAdapter = new AlbumPagerAdapter(this, mediaList);
		pagerAdapter.setOnPagerItemClickListener(this);
		pagerAdapter.setOnImageHeplerGestureListener(this);
		pagerAdapter.setOnCreateImageViewZoomHelperCallback(new AlbumViewPagerItemView.OnZoomHelperCreatedListener() {
			@Override
			public void onZoomHelperCreated(ImageZoomHelper imageZoomHelper, ImageView imageView) {
				if (imageZoomHelper != null) {
					imageZoomHelper.setGestureListener(singleTapListener);
				}
			}
		});
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(mSelectPosition);
		viewPager.setPageMargin(ResourceUtil.getDimensionPixelSize(R.dimen.dp12));
	}

	/**
	 * 显示或隐藏播放按钮
	 */
	private void showPlayButton(boolean isShow) {
		// Posts one of two codes on the play-button topic for views that subscribe to it.
		if (isShow) {
			ResourceUtil.getEventBus().post("topic_show_play_btn", 256, 0, 0, null);
		} else {
			ResourceUtil.getEventBus().post("topic_show_play_btn", 257, 0, 0, null);
		}
	}

	/**
	 * Builds the list for prepareMediaSendData from selectMode. In bottom mode only a type 3
	 * current page adds an item, so a video page yields an empty list here.
	 */
	private void sendImage() {
		progressDialog = DialogUtil.createProgressDialog(mContext);
		try {
			// Showing is wrapped so a failure to display the dialog does not stop the send.
			progressDialog.show();
		} catch (Throwable e) {
			Logger.w(TAG, "sendImage err", e);
		}

		List<ImageMediaData> list = new ArrayList<ImageMediaData>();
		switch (selectMode) {
			case SEND_FROM_BOTTOM:
				try {
					final int pos = viewPager.getCurrentItem();
					int type = 3;
					if (mediaList.size() > pos && mediaList.get(pos) != null) {
						type = mediaList.get(pos).type;
					}
					if (type == 3) {
						ImageMediaData mediaItem = new ImageMediaData();
						mediaItem.mImagePath = currentPath;
						mediaItem.isOriginal = originalCheckBox.isChecked();
						mediaItem.type = 3;
						list.add(mediaItem);
					}
				} catch (Exception e) {
					Logger.e(TAG, "sendImage SEND_CURRENT", e.getMessage());
				}
				break;

			case SEND_FROM_SELECT:
				List<ImageMediaData> selectList = selectManager.getSelectedList();
				// The manager's own list is passed on, not a copy.
				list = selectList;
				break;
		}
		MediaSelectManager.MediaSelectCallback callback = new MediaSelectManager.MediaSelectCallback() {
			@Override
			public void onSelectComplete(int selectMode, List<MediaSendData> mediaList) {
				// Dismissal is posted to the main thread because the dialog belongs to the UI,
				// whatever thread the callback arrives on.
				ThreadUtil.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						try {
							progressDialog.dismiss();
						} catch (Throwable e) {
						}
					}
				});
				Intent i = new Intent();
				sendResult(mediaList, i);
			}
		};
		MediaSelectManager.getInstance().prepareMediaSendData(list, callback, compressMode);
	}

	/**
	 * The bottom bar appears only when enabled. Before Jelly Bean the window fullscreen flag is
	 * toggled; later versions keep the layout flags in both states so content does not shift, and
	 * add SYSTEM_UI_FLAG_FULLSCREEN only when hiding.
	 */
	private void showToolBar(boolean isShow) {
		mTopBarView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		bottomBarLayout.setVisibility(hasBottomBar() && isShow ? View.VISIBLE : View.GONE);
		try {
			if (isShow) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					View decorView = getWindow().getDecorView();
					int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
					decorView.setSystemUiVisibility(option);
				}
			} else {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					View decorView = getWindow().getDecorView();
					int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_FULLSCREEN;
					decorView.setSystemUiVisibility(option);
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Hook for subclasses; by default it sets the result and finishes.
	 */
	protected void sendResult(List<MediaSendData> list, Intent i) {
		setResultAndFinish(list, i);
	}

	@Override
	public void bindView() {
		mTopBarView = (TopBarView) findViewById(R.id.top_bar);
		viewPager = (ShowImageViewPager) findViewById(R.id.album_preview_view_pager);
		bottomBarLayout = (RelativeLayout) findViewById(R.id.image_browse_menu_layout);
		originalCheckBox = (CheckBox) findViewById(R.id.image_browse_original_image_select_check_box);
		originalSizeText = (TextView) findViewById(R.id.image_browse_original_image_select_text);
		markText = (TextView) findViewById(R.id.image_browse_mark_select_check_btn);
		selectContainer = findViewById(R.id.image_browse_text_check);
		selectCheckBox = (CheckBox) findViewById(R.id.image_check_box);
	}

	/**
	 * The list is stored as Serializable, so its implementation must be serializable. The launch
	 * bundle under "extra_key_saved_data" is echoed back with RESULT_OK.
	 */
	protected final void setResultAndFinish(List<MediaSendData> list, Intent intent) {
		intent.putExtra(AlbumPreviewActivity.DATA_KEY, (Serializable) list);
		if (null != getIntent()) {
			intent.putExtra("extra_key_saved_data", getIntent().getBundleExtra("extra_key_saved_data"));
		}
		setResult(Activity.RESULT_OK, intent);
		finish();
		Logger.d(TAG, "sendImage pathList: ", list);
	}

	/**
	 * Starts the paint screen on currentPath; unsupported types show a toast and stop. The result
	 * comes back through onActivityResult under the request code below.
	 */
	protected void openMarkPaint() {
		try {
			final String imgPath = currentPath;
			if (!FileTypeUtils.isSupportedImage(imgPath)) {
				Toast.makeText(AlbumPreviewActivity.this, getString(R.string.after_have_network), Toast.LENGTH_SHORT).show();
				Logger.w(TAG, "markView path not support: ", imgPath);
				return;
			}

			// The path is parsed as a URI exactly as stored, without a scheme added.
			final Uri imgUri = Uri.parse(imgPath);
			Logger.d(TAG, "markView uri: ", imgUri);

			// 打开马克笔涂鸦界面
			final Intent intent = WwPaintPadActivity.createIntent(this, imgUri, selectText, true);
			if (null == intent) {
				return;
			}
			startActivityForResult(intent, REQUEST_CODE_FOR_PAINT_SELECT_IMAGE);
		} catch (Throwable e) {
			Logger.w(TAG, "markView onClick: ", e);
		}
	}

	private static final int REQUEST_CODE_FOR_PAINT_SELECT_IMAGE = 257;

	/**
	 * 用户点击返回按钮
	 */
	protected void cancel() {
		finish();
	}

	/**
	 * 用户点击发送
	 */
	protected void onSendClick() {
		// Hook for subclasses; by default it runs the checks in checkAndSend.
		checkAndSend();
	}

	/**
	 * 检查媒体文件大小
	 */
	protected final void checkAndSend() {
		Logger.w("AlbumPreviewActivity", "checkMediaSizeAndSend");
		List<ImageMediaData> list = new ArrayList<ImageMediaData>(1);
		switch (selectMode) {
			case SEND_FROM_BOTTOM:
				final int pos = viewPager.getCurrentItem();
				int type = 3;
				if (mediaList.size() > pos && mediaList.get(pos) != null) {
					type = mediaList.get(pos).type;
				}
				if (type == 3) {
					ImageMediaData mediaItem = new ImageMediaData();
					mediaItem.mImagePath = currentPath;
					mediaItem.isOriginal = originalCheckBox.isChecked();
					mediaItem.type = 3;
					list.add(mediaItem);
				} else {
					sendVideo(mediaList.get(pos));
					return;
				}
				break;
			case SEND_FROM_SELECT:
				List<ImageMediaData> selectList = selectManager.getSelectedList();
				list = selectList;
				break;
		}
		if (isForScan) {
			sendImage();
			return;
		}
		// The fallback text is set before the network check so the dialog never shows an empty
		// message.
		if (StringUtil.isEmpty(noNetworkTips)) {
			noNetworkTips = ResourceUtil.getString(R.string.exchange_error_netok);
		}
		// 无网络
		if (checkNetwork && !NetworkUtil.isNetworkConnected()) {
			DialogUtil.showDialog(mContext, null, noNetworkTips, ResourceUtil.getString(R.string.know_it), null);
			return;
		}
		long size = 0;
		long totalSize = 0;
		// Only type 2 items count, by their stored mSize: videos of 60 MB and 50 MB make 110 MB,
		// over the default 104857600 bytes, so the limit dialog shows and that total goes to the
		// callback.
		for (ImageMediaData mediaItem : list) {
			if (mediaItem.type == 2) {
				size = mediaItem.mSize;
				totalSize += size;
			}
		}
		if (totalSize > fileLimitSize) {
			DialogUtil.showDialog(mContext, null, StringUtil.isEmpty(fileLimitSizeTips) ? ResourceUtil.getString(R.string.video_limit_tips) : fileLimitSizeTips, ResourceUtil.getString(R.string.know_it), null);
			if (scanResultCallback != null) {
				scanResultCallback.onResult(totalSize);
			}
			return;
		}
		if (NetworkUtil.isWifi()) {
			sendImage();
			return;
		}
		// One video over 20 MiB is enough to prompt; the total is not used for this test.
		boolean isVideoSend = false;
		if (list != null && list.size() > 0) {
			for (ImageMediaData mediaItem : list) {
				if (mediaItem.type == 2 && mediaItem.mSize > 20971520L) {
					isVideoSend = true;
					break;
				}
			}
		}
		if (isVideoSend) {
			DialogUtil.showDialog(mContext, null, ResourceUtil.getString(R.string.album_tips_send_video_non_wifi), ResourceUtil.getString(R.string.album_tips_send_original), ResourceUtil.getString(R.string.retry_on_send_message_fail_dialog_cancel_btn), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						sendImage();
					}
				}
			});
		} else {
			sendImage();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		mContext = context;
		selectManager = MediaSelectManager.getInstance();
		if (null != getIntent()) {
			mImagePath = getIntent().getStringExtra("extra_key_single_image");
			isPreviewImages = getIntent().getBooleanExtra("extra_key_preview_images", false);
			mSelectPosition = getIntent().getIntExtra("extra_key_select_position", 0);
			isShowSelect = getIntent().getBooleanExtra("extra_key_show_select", true);
			selectText = getIntent().getStringExtra("extra_key_select_text");
			compressMode = getIntent().getIntExtra("extra_key_compresse_mode", 0);
			bottomBarEnabled = getIntent().getBooleanExtra("extra_key_has_bottom_bar", bottomBarEnabled);
			isOriginalImage = getIntent().getBooleanExtra("extra_key_is_original_image", isOriginalImage);
			checkNetwork = getIntent().getBooleanExtra("extra_key_check_network", checkNetwork);
			isForScan = getIntent().getBooleanExtra("extra_key_use_for_scan", false);
			videoNeedCompress = getIntent().getBooleanExtra("extra_key_video_need_compress", true);
			hasMark = getIntent().getBooleanExtra("extra_key_has_mark", true);
			noNetworkTips = getIntent().getStringExtra("extra_key_no_network_tips");
			// 104857600 is 100 × 1024 × 1024, the same default as the field.
			fileLimitSize = getIntent().getLongExtra("extra_key_file_limit_size", 104857600L);
			fileLimitSizeTips = getIntent().getStringExtra("extra_key_file_limit_size_tips");
			isCardStack = getIntent().getBooleanExtra("extra_key_is_card_stack", isCardStack);
			scanType = getIntent().getIntExtra("extra_key_scan_type", scanType);
			scanBusicardFromType = getIntent().getIntExtra("scan_busicard_from_type", scanBusicardFromType);
			if (getIntent().hasExtra("extra_key_file_limit_size_report_callback")) {
				scanResultCallback = (CancelableResultCallback) PendingMethod.get(getIntent(), "extra_key_file_limit_size_report_callback");
			}
		}
		if (StringUtil.isEmpty(selectText)) {
			selectText = ResourceUtil.getString(R.string.btn_send_image);
		}
		if (null == mImagePath) {
			if (isPreviewImages) {
				mediaList = selectManager.getSelectedList();
			} else {
				mediaList = selectManager.getAllList();
			}
		} else {
			ImageMediaData item = new ImageMediaData();
			item.mImagePath = mImagePath;
			item.type = 3;
			mediaList = new ArrayList<ImageMediaData>();
			mediaList.add(item);
		}
		// A null list from the manager becomes an empty list so size() and the index checks used
		// elsewhere do not dereference null.
		if (mediaList == null) {
			mediaList = new ArrayList<ImageMediaData>();
		}
		totalCount = mediaList.size();
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		// Returns null because the content view is set directly here.
		setContentView(R.layout.activity_album_preview_ptr);
		return null;
	}

	@Override
	public void initView() {
		showToolBar(true);
		isToolBarShown = true;
		initTopBarView();
		initViewPager();
		initControls();
	}

	@Override
	public boolean isSwipeBackEnabled() {
		// Swipe-back works only while the top bar is visible, so it is off in fullscreen.
		return mTopBarView != null && mTopBarView.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPosition = viewPager.getCurrentItem();
		ToastUtil.showLog("position " + mCurrentPosition, 1);
		refreshTitle();
		refreshControls();
		refreshGifControls();
	}

	@Override
	public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
		switch (buttonId) {
			case 1:
				cancel();
				break;
			case 32:
				onSendClick();
				break;
		}
	}

	@Override
	public void onAlbumImageClick(View view) {

	}

	@Override
	public void onAlbumPlayButtonClick(View view) {
		ToastUtil.showLog("play", 1);
		playVideo();
	}

	@Override
	public void onScrollTap(View view, boolean singleTapConfirmed) {
		Logger.d(TAG, "onScrollTap", singleTapConfirmed);
		viewPager.setEnabled(!singleTapConfirmed);
	}

	@Override
	public void onDoubleTap(View v) {

	}

	@Override
	public void onLongTap(View v) {

	}

	@Override
	public void onSingleTap(View v) {
		showToolBar(!isToolBarShown);
		isToolBarShown = !isToolBarShown;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "On Activity Result requestCode: ", requestCode, " resultCode: ", resultCode);
		switch (requestCode) {
			case REQUEST_CODE_FOR_PAINT_SELECT_IMAGE: {
				switch (resultCode) {
					case RESULT_OK: {
						try {
							List<MediaSendData> mediaList = new ArrayList<>();
							if (data != null && !TextUtils.isEmpty(WwPaintPadActivity.getResultImagePath(data))) {
								mediaList.add(new MediaSendData(3, WwPaintPadActivity.getResultImagePath(data), WwPaintPadActivity.getResultImagePath(data)));
								sendResult(mediaList, data);
								SS.e(78502182, "pic_mark", 1);
							} else {
								Logger.w(TAG, "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE data is null");
							}
						} catch (Throwable e) {
							Logger.w(TAG, "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE ", e);
						}
						break;
					}
					default:
						break;
				}
			}
		}
	}
}
