package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.CommonDialogUtil.Param;
import com.tencent.wework.common.utils.CommonDialogUtil.Param.PhotoImageKeys;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage.EmotionMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessages;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LocationMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.VideoMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WeAppMessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MsgEncryptPack;
import com.tencent.wework.msg.controller.MultiCorpNotificationActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.msg.views.MessageCombinationListFooterView;
import com.tencent.wework.msg.views.MessageCombinationListHeaderView;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionBaseItemView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionContentView;
import com.tencent.wework.msg.views.MessageListFileView;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;
import com.tencent.wework.msg.views.MessageListInfoItemView;
import com.tencent.wework.msg.views.MessageListLinkContentItemView;
import com.tencent.wework.msg.views.MessageListReferenceContentView;
import com.tencent.wework.msg.views.MessageListVideoContentView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BaseItemData;
import unnamed.CloudDiskMessageItem;
import unnamed.DebugHelper;
import unnamed.DynamicExpressionItem;
import unnamed.FileMessageItem;
import unnamed.FileTypeUtil;
import unnamed.ForwardCache;
import unnamed.ForwardCallback;
import unnamed.ImageDataItem;
import unnamed.ImageDataManager;
import unnamed.ImageIntentFactory;
import unnamed.ImageIntentFactory.ListParams;
import unnamed.ImageIntentFactory.SingleParams;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ImageMessageItem;
import unnamed.ImageResourceView;
import unnamed.ImageShowData;
import unnamed.LinkMessageItem;
import unnamed.LocationMessageItem;
import unnamed.MessageItem2;
import unnamed.MessageItemImpl;
import unnamed.MessageManager;
import unnamed.MultipleMessageItem;
import unnamed.ObjectUtil;
import unnamed.RichTitleMessageItem;
import unnamed.StringUtil;
import unnamed.StringUtil2;
import unnamed.StringUtil3;
import unnamed.ToolPanelHolder;
import unnamed.ToolPanelManager;
import unnamed.VideoDownloader;
import unnamed.VideoMessageItem;
import unnamed.ViewUtil2;
import unnamed.AppBrandUtil;
import unnamed.AppUtils;
import unnamed.WechatImageMessageItem;

/**
 * IMsg adapter that casts the generic CloudDiskMessageItem and View arguments to concrete message
 * and view classes. Most methods cast without checking, so a wrong type throws ClassCastException.
 * Methods guarded by instanceof silently do nothing instead.
 */
public class MsgApiImpl implements IMsg{
	@Override
	public void setEmojiInfo(CloudDiskMessageItem item, EmojiInfo info) {
		// Only DynamicExpressionItem is accepted; any other item type throws ClassCastException.
		DynamicExpressionItem item1 = (DynamicExpressionItem) item;
		item1.setEmojiInfo(info);
	}
	
	@Override
	public void setIsSupportForwardMessageMergeForward(boolean isSupport) {
		// Static flag, so the setting applies process-wide and not per message.
		MessageManager.isSupportMergeForward = isSupport;
	}
	
	@Override
    public void setMessageListToolPanelSupport(boolean isSupport) {
		ToolPanelHolder.toolPanel.setSupported(isSupport);
	}
	
	@Override
	public void setMessageCombinationListHeaderAndFooterStyle(
			CloudDiskMessageItem item, View headerViewImpl,
			View footerViewImpl2, boolean isForwardMsg,
			String forwardFullTitle, String senderName) {
		// Unless both views are the expected classes, nothing changes, not even the backgrounds.
		if (headerViewImpl instanceof MessageCombinationListHeaderView && footerViewImpl2 instanceof MessageCombinationListFooterView) {
			MessageCombinationListFooterView footerView = (MessageCombinationListFooterView) footerViewImpl2;
			MessageCombinationListHeaderView headerView = (MessageCombinationListHeaderView) headerViewImpl;
			if (isForwardMsg) {
				// A null item counts as a normal forward, not a history forward.
				boolean isHistoryForward = (item != null && isHistoryForwarMessages(item));
				headerView.setTitle(getForwardMessageTitle(forwardFullTitle, isHistoryForward), 5);
				headerView.setTitleBold(true);
				headerView.setSubTitle(AppUtils.getString(2131823798, new Object[]{senderName}));
				headerView.setSubTitleVisible(true);
				footerView.setWeworkLogoStyle(true);
			} else {
				headerView.setSubTitleVisible(false);
				footerView.setWeworkLogoStyle(false);
				headerView.setTitleBold(false);
			}
			// Backgrounds are reset in both branches.
			headerView.setDefaultBackground();
			footerView.setDefaultBackground();
		}
		
	}
	
	@Override
	public void setMessageItemSenderName(CloudDiskMessageItem messageItem,
			String senderName) {
		// A null item passes the cast but throws NullPointerException on the call.
		MessageItem2 messageItem2 = (MessageItem2) messageItem;
		messageItem2.setSenderName(senderName);
	}
	
	@Override
	public void setMessageEntity(CloudDiskMessageItem messageItem,
			MessageNano entity) {
		MessageItem2 messageItem2 = (MessageItem2) messageItem;
		messageItem2.setEntity(entity); 
	}
	
	@Override
	public void setMessage(CloudDiskMessageItem messageItem, Message message) {
		// Null arguments are ignored here, unlike the other setters, which throw.
		if (messageItem == null || message == null) {
			return;
		}
		MessageItem2 messageItem2 = (MessageItem2) messageItem;
		messageItem2.setMessage(message);
	}

	@Override
	public void setMessageListInfoItemViewContent(View itemTimeTextView,
			String text) {
		if (itemTimeTextView instanceof MessageListInfoItemView) {
			MessageListInfoItemView messageListInfoItemView = ((MessageListInfoItemView) itemTimeTextView);
			messageListInfoItemView.setContent(text);
		}
	}
	
	@Override
	public void showFloatingView_ToolPanelFloatingHelper(boolean isShow) {
		ToolPanelManager.instance.getFloatingHelper().setVisible(isShow);
	}
	
	@Override
	public void setMessageListDynamicExpressionContentViewInfo(
			View expressionContentView, CloudDiskMessageItem messageItem) {
		MessageListDynamicExpressionContentView view = (MessageListDynamicExpressionContentView) AppUtils.checkNotNull(expressionContentView);
		DynamicExpressionItem item = (DynamicExpressionItem) AppUtils.checkNotNull(messageItem);
		
		MessageListDynamicExpressionBaseItemView.resizeView(view, item.getImageWidth(), item.getImageHeight());
		MessageListDynamicExpressionBaseItemView.updatePlayState(view, 0L, 1L);
		view.setEmojiInfo(item.getEmojiInfo(), item.getEmojiType());
	}
	
	@Override
	public void setMessageListRefrenceContentViewInfos(View referenceContentView,
			CloudDiskMessageItem mMessage) {
		MessageListReferenceContentView contentView = (MessageListReferenceContentView) AppUtils.checkNotNull(referenceContentView);
		// mMessage is not null-checked, so null throws NullPointerException.
		contentView.setContent(mMessage.getContent());
		contentView.setTitle(mMessage.getReferenceTitle());
	}
	
	@Override
	public void showForwardDialog(Activity activity, Parcelable data, ForwardCallback callback) {
		// data must be a CommonDialogUtil.Param, or the cast fails.
		Param param = (Param) data;
		ForwardDialogUtil.showForActivity(activity, param, callback);
	}
	
	@Override
	public void showForwardDialogUtil(Context activity, Parcelable data, ForwardCallback callback) {
		Param param = (Param) data;
		ForwardDialogUtil.showForContext(activity, param, callback);
	}
	
	@Override
	public void setMessageListFileViewInfos(View fileView, CloudDiskMessageItem messageItem) {
		FileMessageItem item = (FileMessageItem) AppUtils.checkNotNull(messageItem);
		// fileView is only cast, not null-checked.
		MessageListFileView view = (MessageListFileView) fileView;
		view.setFileTypeImage(item.getFileTypeImage());
		view.setFileTitle(StringUtil.getSafeString(item.getContent()));
		view.setFileDetail(FileUtil.formatFileSize(item.getFileSize()));
	}
	
	@Override
	public void setMessageListBaseItemViewImageContent(View imageView,
			CloudDiskMessageItem messageItem, int containerViewWidth) {
		ImageMessageItem item = (ImageMessageItem) AppUtils.checkNotNull(messageItem);
		PhotoImageView view = (PhotoImageView) AppUtils.checkNotNull(imageView);
		
		Point displaySize; 
		// A non-positive container width skips bubble scaling and uses the default image size.
		// When no bubble size can be derived, the same default is used.
		if (containerViewWidth > 0) {
			Point originalSize = new Point(item.getImageWidth(), item.getImageHeight());
			Point bubbleSize = calculateContentScalSize(originalSize.x, originalSize.y, containerViewWidth, true);
			if (bubbleSize == null) {
				displaySize = MessageListImageBaseItemView.computeImageSize(originalSize.x, originalSize.y);
			} else {
				displaySize = MessageListImageBaseItemView.calcScaledImageSize(originalSize.x, originalSize.y, bubbleSize.x, bubbleSize.y);
			}
		} else {
			displaySize = MessageListImageBaseItemView.computeImageSize(item.getImageWidth(), item.getImageHeight());
		}
		// The view is sized before its image content is set.
		ViewUtil2.setSize(view, displaySize.x, displaySize.y);
		
		MessageListImageBaseItemView.setImageContent(view,
				(MessageItem2) item);
	}
	
	@Override
	public void setMessageListImageBaseItemViewVideoContent(View videoView,
			CloudDiskMessageItem messageItem) {
		VideoMessageItem item = (VideoMessageItem) AppUtils.checkNotNull(messageItem);
		MessageListVideoContentView view = (MessageListVideoContentView) AppUtils.checkNotNull(videoView);
		final Point size = MessageListImageBaseItemView.computeImageSize(item.getImageWidth(), item.getImageHeight());
		ViewUtil2.setSize(view.getPhotoImageView(), size.x, size.y);
		view.setSize(item.getVideoSize());
		view.setDuration(item.getVideoDuration());

		MessageListImageBaseItemView.setVideoContent(view.getPhotoImageView(), item);
	}
	
	@Override
	public void setRichTextViewContent(View richTextView, CloudDiskMessageItem messageItem) {
		MessageItemImpl item = (MessageItemImpl) AppUtils.checkNotNull(messageItem);
		MessageItemTextView view = (MessageItemTextView) AppUtils.checkNotNull(richTextView);
		view.setText(MultipleMessageItem.formatText(item.getContent()));
	}
	
	@Override
	public void setMessageListLinkContentItemViewData(View linkContentItemView, CloudDiskMessageItem messageItem) {
		// The item is not null-checked, and its message body must be a LinkMessage.
		LinkMessageItem item = (LinkMessageItem) messageItem;
		MessageListLinkContentItemView view = (MessageListLinkContentItemView) AppUtils.checkNotNull(linkContentItemView);
		view.setData((LinkMessage) item.getMessageBody());
	}
	
	@Override
	public void setShowChooseWXRoomTips(boolean isShow) {
		VideoDownloader.setShowChooseWXRoomTips(isShow);
	}
	
	@Override
	public boolean shouldShowChooseWXRoomTips() {
		return VideoDownloader.shouldShowChooseWXRoomTips();
	}
	
	@Override
	public void setIsEnterpriseAppLinkWechatVisbleInFirstPositionEnabled(boolean isEnabled) {
		// These VideoDownloader and DebugHelper fields are static, so each setting is shared by
		// the whole process.
		VideoDownloader.isLinkWechatVisibleFirst = isEnabled;
	}
	
	@Override
	public void setIsFromDebug_DebugHelper(boolean isFromDebug) {
		DebugHelper.isFromDebug = isFromDebug;
	}
	
	@Override
	public void setIsWechatBetaTestClosed(boolean isClosed) {
		VideoDownloader.isWechatBetaTestClosed = isClosed;
	}
	
	@Override
	public void setIsSupportAddFromWechatEntry(boolean isSuport) {
		VideoDownloader.isSupportAddFromWechat = isSuport;
	}
	
	@Override
	public void setMessageCombinationListHeaderViewContent(
			View messageCombinationListHeaderView, String conent) {
		if (messageCombinationListHeaderView instanceof MessageCombinationListHeaderView) {
			MessageCombinationListHeaderView headerView = (MessageCombinationListHeaderView) messageCombinationListHeaderView;
			headerView.setConent(conent);
		}
	}
	
	@Override
	public void setDetial_EnterpriseCustomerMassMessageDetialHeaderView(
			CloudDiskMessageItem messageItem, View imageContent,
			View linkContent, View weappLinkContent, View foldableContent, int weappIconResId, int linkIconResId, int fileIconResId) {
		// From here on, item is either a MessageItem2 or whatever safeCast returns for other
		// input.
		MessageItem2 item = (MessageItem2) ObjectUtil.safeCast(messageItem, MessageItem2.class);

		// All four content views are hidden first so that only the branch below ends up visible.
		// The early return for a missing link body therefore leaves every one of them hidden.
		ViewUtil2.setVisible(imageContent, false);
		ViewUtil2.setVisible(linkContent, false);
		ViewUtil2.setVisible(weappLinkContent, false);
		ViewUtil2.setVisible(foldableContent, false);

		if (item instanceof ImageMessageItem) {
			ViewUtil2.setVisible(imageContent, true);
			if (imageContent instanceof PhotoImageView) {
				// The thumbnail is fixed at 80x60dp whatever the image's own size.
				ViewUtil2.setSize(imageContent, AppUtils.dip2px(80.0f),
						AppUtils.dip2px(60.0f));
				MessageListImageBaseItemView.setImageContent(
						(PhotoImageView) imageContent, item);
			}
		} else if (item instanceof LinkMessageItem) {
			LinkMessage linkMsg = (LinkMessage) ((LinkMessageItem) item).getMessageBody();
			// A link item with no body returns with every content view still hidden.
			if (linkMsg == null) {
				return;
			}
			
			if (MessageItem2.isWeiXinAppMsg(linkMsg)) {//小程序映射到微信应用消息
				WeAppMessage weAppMsg = AppBrandUtil.getWeAppMessage(linkMsg);
				ViewUtil2.setVisible(weappLinkContent, true);
				// The title and subtitle ids are shared by the mini-program, link and foldable
				// layouts. weappLinkContent and linkContent are not null-checked.
				PhotoImageView iv = (PhotoImageView) weappLinkContent.findViewById(weappIconResId);
				TextView tv1 = (TextView) weappLinkContent.findViewById(2131304530);
				TextView tv2 = (TextView) weappLinkContent.findViewById(2131304078);
				
				// With no mini-program payload, the view is still shown but its icon and texts
				// keep whatever they held before.
				if (weAppMsg != null) {
					iv.setContact(weAppMsg.weappIconUrl, 2131234973);
					tv1.setText(weAppMsg.title);
					// tv2 is only ever made visible here. With an empty app name its visibility
					// stays as it was.
					if (!StringUtil3.isEmpty(weAppMsg.appName)) {
						tv2.setText(ViewUtil2.getTextOrDefault(weAppMsg.appName, 2131231010));
						tv2.setVisibility(View.VISIBLE);
					}
				}
			} else {
				ViewUtil2.setVisible(linkContent, true);
				TextView textView1 = (TextView) linkContent.findViewById(2131304530);
				TextView textView2 = (TextView) linkContent.findViewById(2131304078);
				PhotoImageView photoImageView = (PhotoImageView) linkContent.findViewById(linkIconResId);

				textView1.setText(StringUtil2.asString(linkMsg.title));
				textView2.setText(StringUtil2.asString(linkMsg.description));
				photoImageView.setContact(StringUtil2.asString(linkMsg.imageUrl),
						2131234577);
			}
		} else if (item instanceof MessageItemImpl) {
			// rich text items leave every content view hidden
		} else if (item instanceof DynamicExpressionItem) {
			ViewUtil2.setVisible(imageContent, true);
			if (imageContent instanceof PhotoImageView) {
				final EmotionMessage emotionMsg = item.getEmotionMessage();
				// loadBitmap may hand back a cached drawable right away and may also report
				// through the callback. Both paths set the bitmap. The emotion message is not
				// null-checked.
				BitmapDrawable cachedBitmap = ImageLoader2.getInstance().loadBitmap(StringUtil2.asString(emotionMsg.url), null, new ImageLoadCallback() {
					
					@Override
					public void onCallBack(Object key, int type,
							BitmapDrawable bitmapDrawable) {
						if (bitmapDrawable != null) {
							((PhotoImageView) imageContent).setImageBitmap(bitmapDrawable.getBitmap());
						}
					}
				});
				if (cachedBitmap != null) {
					((PhotoImageView) imageContent).setImageBitmap(cachedBitmap.getBitmap());
				}
			}
			
		} else {
			ViewUtil2.setVisible(foldableContent, true);
			final TextView titleText = (TextView) foldableContent.findViewById(2131304530);
			final TextView subtitleText = (TextView) foldableContent.findViewById(2131304078);
			final PhotoImageView iconImage = (PhotoImageView) foldableContent.findViewById(2131296924);
			final ImageView rightArrow = (ImageView) foldableContent.findViewById(2131302471);
			((LayoutParams)iconImage.getLayoutParams()).leftMargin = 0;
			if (item instanceof LocationMessageItem) {
				LocationMessage locationMsg = item.getLocationMessage();
				iconImage.setImageDrawable(AppUtils.getDrawable(2131235942));
				titleText.setText(StringUtil2.asString(locationMsg.title));
				subtitleText.setText(StringUtil2.asString(locationMsg.address));
				subtitleText.setVisibility(View.VISIBLE);
			} else if (item instanceof FileMessageItem) {
				FileMessage fileMsg = item.getFileMessage();
				final String name = StringUtil2.asString(fileMsg.fileName);
				iconImage.setImageDrawable(AppUtils.getDrawable(FileTypeUtil.getFileTypeImageResource(name)));
				titleText.setText(name);
				subtitleText.setText(FileUtil.getFileSizeDesc(fileMsg.size));
				subtitleText.setVisibility(View.VISIBLE);
			} else if (item instanceof RichTitleMessageItem) {
				// A forwarded-messages item must carry a body, or checkNotNull rejects it.
				ForwardMessages forwarMsg = (ForwardMessages) AppUtils.checkNotNull(item.getMessageBody());
				titleText.setText(MessageItem2.getForwardMessageTitle(
						  AppUtils.getString(2131823887), forwarMsg.isHistoryForward));
				iconImage.setImageDrawable(AppUtils.getDrawable(fileIconResId));
			} else if (item instanceof VideoMessageItem) {
				iconImage.setContact(StringUtil2.asString(item.getVideoMessage().previewImgUrl));
				rightArrow.setVisibility(View.VISIBLE);
				((LayoutParams)rightArrow.getLayoutParams()).leftMargin = AppUtils.dip2px(20.0f);
				// The video row is 84dp high, with a 60x60dp preview icon and a 20dp margin before
				// the arrow.
				foldableContent.getLayoutParams().height = AppUtils.dip2px(84.0f);
				iconImage.getLayoutParams().height = AppUtils.dip2px(60.0f);
				iconImage.getLayoutParams().width = AppUtils.dip2px(60.0f);
			}
		}
	}
	@Override
	public void setTempMessageItem(CloudDiskMessageItem messageItem) {
		MessageManager.addTempMessage((MessageItem2) messageItem);
	}
	
	@Override
	public void showMessageDeletedPrompt(Context ctx) {
		MessageManager.showMessageDeletedPrompt(ctx);
	}
	
	@Override
	public void showImageFromFeed_CloudDisk(Activity activity, String fileKey, String mObjectId, List list,
			boolean fromCloudDisk, int fromType, int requestCode) {
		SingleParams params = ImageIntentFactory.createSingle(activity, 1);
		// The boolean is stored as 1 or 0.
		params.fromCloudDisk = fromCloudDisk ? 1 : 0;
		params.fileKey = fileKey;
		params.fromType = fromType;
		params.hasTopBar = false;
		params.showExtraOptions = false;
		params.mObjectId = mObjectId;
		params.isSingle = false;
		params.animateType = 1;
		// This reads params.fromType, so fromType must be assigned before this line.
		params.imageDataList = ImageDataManager.getInstance().buildImageDataList(list, params.fromType, 1);
		params.getLauncher().launch(requestCode);
	}
	
	@Override
	public void showImageProxyFromCollection(Context context, long corpId, long itemId,
			long fromMsgId, int startIndex,
			boolean canModify, List<CloudDiskMessageItem> itemList) {
		List<CloudDiskMessageItem> messageList = new ArrayList<CloudDiskMessageItem>();
		// The items are copied into a new list before the image data is built, so later changes to
		// the caller's list do not affect it. A null itemList throws NullPointerException.
		for (CloudDiskMessageItem item : itemList) {
			messageList.add(item);
		}
		
		ListParams params = ImageIntentFactory.createList(context);
		params.sourceType = 1;
		// createImageDataList below reads these values, fromType 5 and sourceType 1.
		params.fromType = 5;
		params.hasTopBar = false;
		params.isSingle = true;
		params.animateType = 1;
		params.corpId = corpId;
		params.msgId = itemId;
		params.seqId = fromMsgId;
		params.position = startIndex;
		// canModify is passed on as isFromCache.
		params.isFromCache = canModify;
		
		ImageDataManager mnager = ImageDataManager.getInstance();
		params.imageDataList = mnager.createImageDataList(messageList, params.fromType, params.sourceType);
		// Started without a request code, so no result comes back, unlike launch(requestCode) in
		// the cloud-disk path.
		params.getLauncher().start();
	}
	@Override
	public void setImageResource(View imageView, int resId) {
		if (imageView instanceof ImageResourceView) {
			ImageResourceView view = (ImageResourceView) imageView;
			view.setImageResource(resId);
		}
	}
	@Override
	public void setForwardMessage(CloudDiskMessageItem messageItem) {
		ForwardCache cache = ForwardCache.getInstance();
		// The item is converted to a message model and appended to the shared singleton cache.
		cache.add(MessageItem2.toMessageModel(messageItem));
	}
	@Override
	public void setVideoContent(CloudDiskMessageItem messageItem, VideoMessage videoMessage) {
	        MessageItem2 item = (MessageItem2)messageItem;
		item.setVideoMessage(videoMessage);
	}
	
	@Override
	public void showActivity_MultiCorpNotificationActivity(FragmentActivity activity) {
		 MultiCorpNotificationActivity.Companion.show(activity, null);
	}
	@Override
	public void showImagePagerForUrlShowImageData(Context context,
			CloudDiskMessageItem messageItem, 
			int sessionType,
			String thumbLocalPath,
			long offsetX,
			long offsetY,
			long viewWidth,
			long viewHeight,
			Intent originalIntent,
            int startIndex) {
		// messageItem must be a WechatImageMessageItem.
		ImageShowData selectedImageData = new ImageShowData((WechatImageMessageItem) messageItem,
            sessionType);
		
		Intent newIntent = ShowImageController.newLocalImageIntent(context, thumbLocalPath, offsetX, offsetY, viewWidth, viewHeight, sessionType, originalIntent);
		ImageDataManager manager = ImageDataManager.getInstance();
		// The shared image list is replaced with this single entry before the activity starts, so
		// the data is in place when it opens.
		manager.updateImageDataList(AppUtils.listOf(selectedImageData), startIndex);
		AppUtils.startActivity(context, newIntent);
	}
	
	@Override
    public void showConfirmDialog_HomeSchoolParentCollectionInfoSelectListFragment(Activity activity, Collection<BaseItemData> collection, ForwardCallback callback) {
		Param param = new Param();
		String okStringResId = AppUtils.getString(2131823716);
		String titleString = AppUtils.getString(2131834335);
		String cancelStringResId = AppUtils.getString(2131823715);
		
		param.setTitle(titleString);
		// The dialog has no body text; the recipients are shown through the header, photo keys and
		// hint.
		param.setContent("");
		param.setPositiveText(okStringResId);
		param.setNegativeText(cancelStringResId);

        // Every dialog built here uses the same fixed header icon.
        String portraitUrl = "https://static.example/icon/cover.png";
        param.setIconUrl(portraitUrl);
		param.setShowHeader(true);
		param.setHint(AppUtils.getString(2131828688));
		
		List<PhotoImageKeys> keyList = new ArrayList<PhotoImageKeys>();
        StringBuilder builder = new StringBuilder();
        List<Object> providerList = new ArrayList<Object>();
        // Elements are cast to CustomerManageDefine_Customer even though the collection is
        // declared as BaseItemData, so any other element type throws ClassCastException. Customers
        // without a user are skipped and add no photo key.
        for (Object object : collection) {
        	CustomerManageDefine_Customer customer = (CustomerManageDefine_Customer) object;
        	if (customer.getUser() == null) {
        		continue;
        	}
            String displayName = customer.getUser().getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                // The builder is shared across iterations, so each key's description holds every
                // name gathered so far. For customers A, B and C the descriptions are "A", "A"
                // plus separator plus "B", and then all three joined.
                if (builder.length() > 0) {
                    builder.append(AppUtils.getString(2131823799));
                }
                builder.append(displayName);
            }
            // A key is added even when the display name is empty; its description then repeats the
            // text of the previous key.
            PhotoImageKeys imageKeys = new PhotoImageKeys();
            keyList.add(imageKeys);
            imageKeys.setImageKey(new ResourceKey(7, customer.getUser().getHeadUrl()), false);
            imageKeys.setDesc(builder.toString());
            providerList.add(customer.getUser());
        }
        // If no customer had a user, the dialog gets no photo keys at all rather than an empty
        // list.
        if (keyList.size() > 0) {
            param.setPhotoImageKeys(keyList);
        }
        ForwardDialogUtil.showForActivity(activity, param, callback);
    }

@Override
    public void showImagePagerActivity(Context context, String aesKey, byte[]encryptKey, byte[]randomKey, byte[]sessionId, String thumbUrl, String thumbLocalUrl, String fileId,  long imageWidth,
                  long imageHeight,
                  boolean isOriginal,
                  int type,
                  byte[] previewKey, int sessionType, int startIndex,
                  long offsetX, long offsetY, int fromType)
	{
		ArrayList<ImageDataItem> imageList = new ArrayList<>();
		// The key material goes into a MsgEncryptPack for the list entry and is also passed as
		// separate arguments to the intent.
		MsgEncryptPack encryptPack = new MsgEncryptPack();
		encryptPack.mAesKey = aesKey;
		encryptPack.mEncryptKey = encryptKey;
		encryptPack.mRandomKey = randomKey;
		encryptPack.mSessionId = sessionId;
		ImageDataItem itemImage = new ImageDataItem(thumbUrl, thumbLocalUrl, fileId, imageWidth, imageHeight, isOriginal,
				 type, encryptPack, previewKey, sessionType);
		imageList.add(itemImage);
		ImageDataManager manager = ImageDataManager.getInstance();
		// The shared list is replaced with this one image before the viewer activity is started.
		manager.updateImageDataList(imageList, startIndex);
		Intent intent = ShowImageController.newEncryptedImageIntent(thumbUrl, fileId, thumbLocalUrl, imageWidth, imageHeight, aesKey, isOriginal, offsetX, offsetY,fromType, sessionType, encryptKey, randomKey, sessionId, previewKey, type, true);

		 AppUtils.startActivity(context, intent);
	}
}
