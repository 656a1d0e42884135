/*
 * Renders a message that bundles several sub-messages as a stack of child views inside a pic-text
 * content container. bindConversationItem rebuilds the children only when the ordered list of
 * sub-message content types changes. It then fills each child from the sub-message at the same
 * index and tags it, so taps can find that sub-message. Touches go through a gesture detector:
 * onClick stores the tag, and onSingleTapConfirmed acts on it afterwards. Copy and double tap both
 * assemble the text of the sub-messages through getCopyText, which may finish asynchronously.
 * Subclasses set up the highlight and content views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.common.primitives.Ints;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.callback.ICommonCharSequenceCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.controller.MultipleMessageExpressionPreviewAcitivty;
import com.tencent.wework.msg.model.MessageEditInputDataDefine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DynamicExpressionItem;
import unnamed.EditInputHelper;
import unnamed.EditInputHelper.EditInputCreator.EditInputCallback;
import unnamed.FileMessageItem;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.LocationContentItemView;
import unnamed.LocationMessageItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageItemImpl;
import unnamed.MessageManager;
import unnamed.MultipleMessageItem;
import unnamed.RichTitleMessageItem;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.VideoMessageItem;
import unnamed.ViewUtils;
import unnamed.VisibleHelper;

public abstract class MessageListMultipleMessageBaseItemView extends MessageListCommonTranslateItemView<MultipleMessageItem> implements OnDoubleTapListener, OnGestureListener,  OnTouchListener {

	private static final String TAG = MessageListMultipleMessageBaseItemView.class.getSimpleName();
	protected static final int CONTENT_PADDING = ResourceUtil.getDimen(R.dimen.li);
	protected static final int CONTENT_HEIGHT = ResourceUtil.dpToPx(80);

	/**
	 * Content types the child views were last built for, compared in bindConversationItem to skip
	 * rebuilding. It is created in initData and must exist before the first bind.
	 */
	private List<Integer> contentTypes;
	private BaseRelativeLayout highlightLayout;
	/**
	 * Receives touches from the children and the highlight layout and turns them into this view's
	 * gesture callbacks. It is created in initData.
	 */
	private GestureDetector mGestureDetector;

	/**
	 * Collects one text per sub-message into a slot array and passes the joined result to
	 * resultCallback. Text items fill their slot at once and images become JSON between marker
	 * characters. Expressions fill their slot later, when EditInputHelper calls back.
	 * finishRunnable runs after each slot fills and does nothing until no slot is null, so the
	 * last slot to fill produces the result.
	 */
	private void getCopyText(final ICommonCharSequenceCallback resultCallback) {
		final MultipleMessageItem multipleMessageItem = getMessageItem();
		if(multipleMessageItem != null) {
			List<MessageItem> messageItems = multipleMessageItem.getSubMessages();
			// One slot per sub-message at the same index. A null slot means that sub-message has
			// not produced text yet.
			final CharSequence[] texts = new CharSequence[messageItems.size()];
			final Runnable finishRunnable = new Runnable() {
				@Override
				public void run() {
					final SpannableStringBuilder builder = new SpannableStringBuilder();
					CharSequence lastItem = null;
					for(CharSequence text : texts) {
						// A null slot ends this attempt. Slots for null items, for image items
						// whose data is null, for expressions without emoji info and for types no
						// branch handles stay null, and in those cases resultCallback is not
						// called.
						if(text == null) {
							return;
						}
						// Empty texts are skipped but still become lastItem. For example, slots
						// "a", "", "b" produce a, newline, b, and the result line then adds one
						// more newline.
						if(!TextUtils.isEmpty(text)) {
							if(lastItem != null) {
								builder.append(StringUtil.getNewLine());
							}
							builder.append(text);
						}
						lastItem = text;
					}
					Logger.debug(TAG, "onCopy run");
					if(resultCallback != null) {
						// A non-empty result gets one trailing newline. An empty builder is passed
						// unchanged, and the reason is always 0.
						resultCallback.onResult(0, builder.length() > 0 ? builder.append(StringUtil.getNewLine()) : builder);
					}
				}
			};
			for (int n = 0; n < ResourceUtil.size(messageItems); ++n) {
				final MessageItem actualItem = messageItems.get(n);
				if (actualItem == null) {
					continue;
				}
				// localId is computed for every item but is used only by the expression callback,
				// which stores it in the image data's hashCode.
				final int localId = MessageManager.getInstance().getLocalId(actualItem);
				// index is captured so that the asynchronous expression callback writes into the
				// right slot after the loop has moved on.
				final int index = n;
				if(actualItem instanceof MessageItemImpl) {
					texts[n] = StringUtil.wrap(actualItem.getContent());
					finishRunnable.run();
				} else if(actualItem instanceof ImageMessageItem) {
					final ImageMessageItem imageMessageItem = (ImageMessageItem) ResourceUtil.nonNull(actualItem);
					// The second argument is true only for outgoing items whose status is not 2.
					final MessageEditInputDataDefine.MessageEditInputImageBaseData data = EditInputHelper.INSTANCE.createImageData(imageMessageItem, actualItem.isOutgoing() && actualItem.getStatus() != 2);
					if(data != null) {
						final String exprStr = IOpenApi.get().toJSON(data);
						Logger.debug(TAG, "getCopyString json", exprStr);
						// the image data is wrapped between marker characters
						texts[n] = "\uFFF5" + exprStr + "\uFFF0";
					}
					finishRunnable.run();
				} else if(actualItem instanceof DynamicExpressionItem) {
					EmojiInfo emojiInfo = ((DynamicExpressionItem) ResourceUtil.nonNull(actualItem)).getEmojiInfo();
					if(emojiInfo != null) {
						// Before the emoji data is built, the emoji is marked visible through the
						// shared VisibleHelper, if one is still referenced.
						WeakReference<VisibleHelper> helperRef = VisibleHelper.INSTANCE.getReference();
						if(helperRef != null) {
							VisibleHelper visibleHelper = helperRef.get();
							if (visibleHelper != null) {
								visibleHelper.markEmojiVisible(emojiInfo);
							}
						}
						// The slot at index fills only when EditInputHelper delivers the data, so
						// copy and double-tap output wait for this callback.
						EditInputCallback callback = new EditInputCallback() {
							@Override
							public void onDataReady(MessageEditInputDataDefine.EditImageHolder data) {
								if(data != null && data.imageData != null) {
									data.imageData.hashCode = localId;
								}
								texts[index] = EditInputHelper.INSTANCE.buildImageString(data);
								finishRunnable.run();
							}
						};
						EditInputHelper.INSTANCE.buildEmojiData(getContext(), emojiInfo, callback);
					}
				}
			}
		}
	}

	public MessageListMultipleMessageBaseItemView(Context context) {
		super(context);
	}

	/**
	 * Clicks and long clicks on the row itself are off. Interaction goes through the child views
	 * and the highlight layout, which are wired to this view in bindConversationItem and initView.
	 */
	@Override
	protected boolean isLongClickEnabled() {
		return false;
	}

	@Override
	protected boolean isClickEnabled() {
		return false;
	}

	/**
	 * Maps sub-messages to their content types in order and skips null items. When
	 * ResourceUtil.isEmpty reports the list empty, an empty list is returned.
	 */
	private List<Integer> collectContentTypes(List<MessageItem> messageItems){
		List<Integer> result = new ArrayList<>();
		if(ResourceUtil.isEmpty(messageItems)){
			return result;
		}
		for(MessageItem item : messageItems){
			if(item != null){
				result.add(item.getContentType());
			}
		}
		return result;
	}

	@Override
	protected View getHighlightView() {
		return this.highlightLayout;
	}

	/**
	 * Returns a fixed list of operation codes, then the translate operation, then the superclass's
	 * codes, joined in that order.
	 */
	@Override
	public int[] getMoreOperationTypes() {
		int translateOperationTypes = getTranslateOperationType();
		int[] superOperationTypes = super.getMoreOperationTypes();
		return Ints.concat(
                new int[]{100, 101, 102, 108, 105, 114, 125},
				new int[]{translateOperationTypes},
				superOperationTypes);
	}

	@Override
	protected boolean isSystemType() {
		return true;
	}

	@Override
	protected int getTranslateResultIcon() {
		return R.drawable.ht;
	}

	@Override
	protected int getTranslateResultTextColor() {
		return ResourceUtil.getColor(R.color.m2);
	}

	@Override
	protected int getTranslateViewBackground() {
		return R.drawable.ack;
	}

	@Override
	protected boolean canTranslate() {
		return true;
	}

	@Override
	protected int getContentPadding() {
		return ResourceUtil.getDimen(R.dimen.li);
	}

	/**
	 * Favoriting goes through the reference view's shared helper, using this row's item.
	 */
	@Override
	protected void collectMessage() {
		MessageListReferenceBaseItemView.addToFavorites(getContext(), getMessageItem());
	}

	private MessageListPicTxtMessageContentView picTxtContent;
	private MessageListMultipleMessageContentItemView contentContainer;

	@Override
	public void bindConversationItem(ConversationItem conversationItem, MessageItem msgItem) {
		super.bindConversationItem(conversationItem, msgItem);
		MultipleMessageItem multipleMessageItem = null;
		if(msgItem instanceof MultipleMessageItem){
			multipleMessageItem = (MultipleMessageItem) msgItem;
		}else{
			multipleMessageItem = getMessageItem();
		}
		if(multipleMessageItem == null) {
			return;
		}
		List<MessageItem> items = multipleMessageItem.getSubMessages();
		List<Integer> newContentTypes = collectContentTypes(items);
		// Children are rebuilt only when the ordered content types differ from the last build, so
		// rebinding a message of the same shape reuses the existing views. The message id is set
		// on the pic-text view only when a rebuild happens. The loop below creates children only
		// for text, image and expression items.
		if(!contentTypes.equals(newContentTypes)){
			picTxtContent.setMessageID(getMessageID());
			contentContainer.removeAllViews();
			int width = ViewGroup.LayoutParams.WRAP_CONTENT;
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// Every new child shares this one wrap_content params object. Image sizes are set per
			// child in the fill loop.
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
			for(MessageItem item : items){
				if(item.isTextMessage()){
					MessageItemTextView textItemView = contentContainer.obtainView(MessageItemTextView.class);
					textItemView.addAutoLinkMask(msgItem.getAutoLinkMask());
					contentContainer.addView(textItemView, lp);
				}else if(item.isImageMessage()){
					PhotoImageView imageView = contentContainer.obtainView(PhotoImageView.class);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					setupPhotoView(imageView);
					contentContainer.addView(imageView, lp);
				}else if(item.isExpressionMessage()){
					MessageListDynamicExpressionContentView expressionContentView = new MessageListDynamicExpressionContentView(getContext());
					contentContainer.addView(expressionContentView, lp);
				}
			}
			// The types just built are recorded so that the next bind with the same shape skips
			// this block.
			contentTypes.clear();
			contentTypes.addAll(newContentTypes);
		}
		// Child n is paired with sub-message n. A child is filled and tagged only when its view
		// class matches that sub-message's type; otherwise it keeps its earlier content and tag.
		for(int n = 0; n < contentContainer.getChildCount(); ++n) {
			View view = contentContainer.getChildAt(n);
			// Every child except the first gets an 8 dp top margin, which separates the stacked
			// items.
			float space = n > 0 ? 8F : 0F;
			ViewUtils.setMargins(view, -1, ResourceUtil.dpToPx(space), -1, -1);
			boolean needTagItem = false;
			if(n < ResourceUtil.size(items)) {
				final MessageItem actualItem = items.get(n);
				if(view instanceof MessageItemTextView && actualItem instanceof MessageItemImpl) {
					MessageItemImpl actualMessageItem = (MessageItemImpl) ResourceUtil.nonNull(actualItem);
					MessageItemTextView messageItemTextView = (MessageItemTextView) ResourceUtil.nonNull(view);
					messageItemTextView.setText(MultipleMessageItem.formatText(actualMessageItem.getContent()));
					needTagItem = true;
				}else if(view instanceof PhotoImageView && actualItem instanceof ImageMessageItem) {
					ImageMessageItem actualMessageItem = (ImageMessageItem) ResourceUtil.nonNull(actualItem);
					PhotoImageView imageView = (PhotoImageView) ResourceUtil.nonNull(view);
					MessageListImageBaseItemView.setImageContent(imageView, (MessageItem) actualMessageItem);
					// The subclass's calcContentSize gives a bounding box, and calcScaledImageSize
					// fits the image's own size into it. The base calcContentSize returns 0 by 0.
					Point limitPt = calcContentSize(actualMessageItem.getImageWidth(), actualMessageItem.getImageHeight());
					Point imageSizeRealPt = MessageListImageBaseItemView.calcScaledImageSize(actualMessageItem.getImageWidth(), actualMessageItem.getImageHeight(), limitPt.x, limitPt.y);
					ViewUtils.setSize(imageView, imageSizeRealPt.x, imageSizeRealPt.y);
					needTagItem = true;
				}else if(view instanceof MessageListVideoContentView && actualItem instanceof VideoMessageItem) {
					VideoMessageItem actualMessageItem = (VideoMessageItem) ResourceUtil.nonNull(actualItem);
					MessageListVideoContentView videoItemView = (MessageListVideoContentView) ResourceUtil.nonNull(view);
					Point actualImageSize = MessageListImageBaseItemView.computeImageSize(actualMessageItem.getImageWidth(), actualMessageItem.getImageHeight());
					ViewUtils.setSize(videoItemView.getPhotoImageView(), actualImageSize.x, actualImageSize.y);
					videoItemView.setSize(msgItem.getViewSize());
					videoItemView.setDuration(unnamed.DateFormatter.formatSeconds((int) msgItem.getDuration()));
					MessageListImageBaseItemView.setVideoContent(videoItemView.getPhotoImageView(), actualMessageItem);
					needTagItem = true;
				}else if(view instanceof MessageListFileView && actualItem instanceof FileMessageItem) {
					FileMessageItem actualMessageItem = (FileMessageItem) ResourceUtil.nonNull(actualItem);
					MessageListFileView fileView = (MessageListFileView) view;
					fileView.setFileTypeImage(actualMessageItem.getFileTypeImage());
					fileView.setFileTitle(StringUtil.toStringSafe(actualMessageItem.getContent()));
					fileView.setFileDetail(FileUtil.formatSize(actualMessageItem.getFileSize()));
					needTagItem = true;
				}else if(IAttendance.get().isInstanceOfMessageListLocationContentItemView(view) && actualItem instanceof LocationMessageItem) {
					LocationContentItemView contentView = (LocationContentItemView) ResourceUtil.nonNull(view);
					LocationMessageItem locationMessageItem = (LocationMessageItem) ResourceUtil.nonNull(actualItem);
					contentView.setViewType(0);
					contentView.setData(locationMessageItem, this.conversationLocalId, 0L, 0);
					needTagItem = true;
				}else if(view instanceof MessageListLinkContentItemView && actualItem instanceof LinkMessageItem) {
					MessageListLinkContentItemView linkMessageItemView = (MessageListLinkContentItemView) ResourceUtil.nonNull(view);
					LinkMessageItem linkMessageItem = (LinkMessageItem) actualItem;
					linkMessageItemView.setData(linkMessageItem.getLinkMessage());
					needTagItem = true;
				}else if(view instanceof MessageListReferenceContentView && actualItem instanceof RichTitleMessageItem) {
					MessageListReferenceContentView referenceMessageItemView = (MessageListReferenceContentView) ResourceUtil.nonNull(view);
					referenceMessageItemView.setContent(actualItem.getContent());
					referenceMessageItemView.setTitle(actualItem.getTitle());
					needTagItem = true;
				}else if(view instanceof MessageListDynamicExpressionContentView && actualItem instanceof DynamicExpressionItem) {
					MessageListDynamicExpressionContentView expressionView = (MessageListDynamicExpressionContentView) ResourceUtil.nonNull(view);
					DynamicExpressionItem dynamicExpressionItem = (DynamicExpressionItem) ResourceUtil.nonNull(actualItem);
					MessageListDynamicExpressionBaseItemView.resizeView(expressionView, dynamicExpressionItem.getImageWidth(), dynamicExpressionItem.getImageHeight());
					MessageListDynamicExpressionBaseItemView.updatePlayState(expressionView, MessageListMultipleMessageBaseItemView.this.receiveTime, MessageListMultipleMessageBaseItemView.this.sendTime);
					expressionView.setEmojiInfo(dynamicExpressionItem.getEmojiInfo(), isOutgoing());
					needTagItem = true;
				}
				// The sub-index and the tag let onClick and onSingleTapConfirmed tell which
				// sub-message a tapped child shows.
				if(needTagItem) {
					actualItem.setSubId(n);
					view.setTag(actualItem);
				}
			}
			// Every child, tagged or not, sends its touches, long clicks and clicks back to this
			// row.
			view.setOnTouchListener(MessageListMultipleMessageBaseItemView.this);
			view.setOnLongClickListener(MessageListMultipleMessageBaseItemView.this);
			view.setOnClickListener(MessageListMultipleMessageBaseItemView.this);
		}
		picTxtContent.refreshView();
	}

	/**
	 * The base box is 0 by 0; subclasses override this to set the bounds for image children.
	 */
	protected Point calcContentSize(int width, int height) {
		return new Point(0, 0);
	}
	/**
	 * A hook for subclasses to style newly created image children. It does nothing here.
	 */
	void setupPhotoView(PhotoImageView photoImageView) {

	}

	@Override
	public void bindView() {
		super.bindView();
		this.highlightLayout = (BaseRelativeLayout) findViewById(R.id.ak8);
		picTxtContent = (MessageListPicTxtMessageContentView) getContentView2().findViewById(R.id.ak_);
		contentContainer = picTxtContent.getContentView();
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.message_list_multiple_message_item_view;
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		contentTypes = new ArrayList<>();
		mGestureDetector = MessageListTextBaseItemView.createGestureDetector(getContext(), this, this);
	}

	@Override
	public void initView() {
		super.initView();
		setupHighlight(highlightLayout);
		setupPicTxtContent(picTxtContent);
		this.highlightLayout.setOnLongClickListener(this);
		this.highlightLayout.setOnTouchListener(this);
	}

	abstract protected void setupHighlight(BaseRelativeLayout highlightLayout);

	abstract protected void setupPicTxtContent(MessageListPicTxtMessageContentView picTxtMessageContentView);
	/** Whether the item is the message this row shows. */
	protected boolean isSameMessage(MessageItem<?> item) {
		return MessageManager.isSameMessage(getContext(), getMessageItem(), item);
	}

	protected boolean isClickHandled(MessageItem actualItem) {
		return MessageManager.handleMessageClick(getContext(), getMessageItem(), actualItem);
	}

	@Override
	public void onClick(View v) {
		Object object = v.getTag();
		pendingTag = object;
		Logger.info(TAG, "onClick object", object);
		if(v.getId() == ViewIds.statusViewId) {
			showSendFailedDialog();
		}else if(object instanceof DynamicExpressionItem) {
			if(v instanceof MessageListDynamicExpressionContentView && ((MessageListDynamicExpressionContentView)ResourceUtil.nonNull(v)).isLoading()) {
				pendingTag = null;
			}
		}else {
			super.onClick(v);
		}
	}

	/**
	 * Tag of the last clicked child. onSingleTapConfirmed reads it and then clears it.
	 */
	private Object pendingTag;

	@Override
	protected boolean isTitleShown() {
		return !isOutgoing();
	}

	@Override
	protected void onCopy() {
		getCopyText(new ICommonCharSequenceCallback() {

			@Override
			public void onResult(int reason, CharSequence string) {
				if(reason == 0) {
					String copyText = StringUtil.toStringSafe(string);
					ResourceUtil.copyToClipboard(TAG, copyText);
					ToastUtil.showToast(R.plurals.b70);
				}
			}
		});
	}
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		getCopyText(new ICommonCharSequenceCallback() {

			@Override
			public void onResult(int reason, CharSequence string) {
				if(reason == 0) {
					showBigText(getContext(), getMessageItem().getMessageID(), StringUtil.wrap(string));
				}
			}
		});
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		if(v.getId() == ViewIds.photoViewId){
			return super.onLongClick(v);
		}
		return super.onItemLongClick();
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		boolean handled = true;
		if(pendingTag instanceof MessageItem) {
			if(!isClickHandled(ResourceUtil.nonNull((MessageItem) pendingTag))) {
				if(pendingTag instanceof DynamicExpressionItem) {
					MessageListDynamicExpressionBaseItemView.previewExpression(getContext(), MultipleMessageExpressionPreviewAcitivty.class , (DynamicExpressionItem) ResourceUtil.nonNull(pendingTag));
				}else {
					handled =  false;
				}
			}
		}else {
			handled =  false;
		}
		this.pendingTag = null;
		return handled;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public void setStatus(int status) {
		super.setStatus(status);
		switch (status) {
		case 1:
			postSendingState();
			break;
		case 3:
			setSendFailedState();
			break;
		default:
			ViewUtils.hideView(getStatusView(false));
			break;
		}
	}

}
