/*
 * Renders a message row that quotes one or more earlier messages. bindConversationItem reads the
 * quoted list from the QuoteMessageItem and rebuilds the child views of contentContainer only when
 * the sequence of quoted content types changes. It then fills each child from the quoted item at
 * the same index. A summary line is shown when the quote carries summary text.
 * bindConversationItem depends on bindView having already looked up the container, the jump area
 * and the summary view. Tapping the jump area asks the conversation service for the original
 * message and then either scrolls to it or shows a failure notice.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.text.Spanned;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ClockReachedNavigator;
import unnamed.ConversationItem;
import unnamed.DynamicExpressionItem;
import unnamed.FileMessageItem;
import unnamed.RichTitleMessageItem;
import unnamed.ImageMessageItem;
import unnamed.RichTextMessageItem;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.QuoteMessageItem;
import unnamed.MessageItemImpl;
import unnamed.VideoMessageItem;
import unnamed.SpanUtils;
import unnamed.MessageIconUtil;
import unnamed.DisplayUtil;

/**
 * 需要支持引用的消息 直接继承此基类即可
 * 
 */
public abstract class MessageListCommonQuoteMessageBaseItemView<T extends MessageItem> extends MessageListCommonItemView<T> {

	private static final String TAG = "MessageListCommonQuoteMessageBaseItemView";
	
	/**
	 * Event topics this view subscribes to at the end of every bindConversationItem call.
	 */
	private static final String[] TOPICS = new String[] {
			"event_topic_message_item_operation",
			"text_message_translate",
	};
	
	/**
	 * Lower and upper pixel bounds passed to BitmapUtil.calculateDisplaySize, so that quoted
	 * images, video thumbnails and dynamic expressions are sized within the same box.
	 */
	public static final int imageMinWidth = ResourceUtil.getDimensionPixelSize(R.dimen.message_item_photo_min_width);
	public static final int imageMinHeight = ResourceUtil.getDimensionPixelSize(R.dimen.message_item_photo_min_height);
	public static final int imageMaxWidth = ResourceUtil.getDimensionPixelSize(R.dimen.message_item_photo_max_width);
	public static final int imageMaxHeight = ResourceUtil.getDimensionPixelSize(R.dimen.message_item_photo_max_height);

	/** 跳转到原消息Click可用性 的 View 容器 */
	private View jumpView;
	/** 内容 摘要 */
	protected TextView summaryView;
	/** 显示内容 */
	private MessageListMultipleMessageContentItemView contentContainer;
	/** contentContainer 中各种ContentView的类型  */
	private List<Integer>  contentTypes = new ArrayList<>();
		
	public MessageListCommonQuoteMessageBaseItemView(Context context) {
		super(context);
	}
	
	public MessageListCommonQuoteMessageBaseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Groups the quoted message kinds that share MessageListQuoteInnerBytesView. Besides the named
	 * predicates, it matches two raw content-type codes. Both the view-creation loop and the
	 * binding loop call it, so a kind added here gets a bytes view and is also bound as one.
	 */
	private static boolean isBytesContent(MessageItem messageModel) {
		return messageModel.isLinkMessage() || messageModel.isMiniProgramMessage() || messageModel.isLocation() || messageModel.isCardMessage() || messageModel.isVoteMessage()
				|| messageModel.isScheduleMessage() || messageModel.isDocumentMessage() || messageModel.isContactCardMessage() || messageModel.isRedPacketMessage() || messageModel.isApprovalMessage()
				|| messageModel.isMailMessage() || messageModel.isMeetingMessage() || messageModel.getContentType() == 513
				|| messageModel.getContentType() == 516;
	}

	/**
	 * Fills a bytes quote view with the type icon, the highlight text colour and the summary text,
	 * then flags the view to refresh its content.
	 */
	private static void setBytesQuote(MessageListQuoteInnerBytesView view, CharSequence summary, int iconResId) {
		view.setMsgIconImageRes(iconResId);
		view.setQuoteContentTextColor(ResourceUtil.getColor(R.color.track_header_summary_color_highlight_light));
		view.setQuoteContent(summary);
		view.setNeedUpdateContent(true);
	}

	/**
	 * Binds the row in three phases: it creates or reuses one child view per quoted message, binds
	 * each child, and then shows the optional summary line. It returns early, leaving the jump
	 * area hidden, when the container was not found or the row holds no quote item.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindConversationItem(ConversationItem item, MessageItem model) {
		super.bindConversationItem(item, model);

		// The jump area is hidden first, so a recycled row that now holds no quote, or no
		// container, never keeps a stale clickable area.
		ViewUtils.hideView(this.jumpView);

		if (this.contentContainer == null) {
			return;
		}

		final QuoteMessageItem messageItem = getMessageItem();
		if (messageItem == null) {
			return;
		}

		// ---------- 绑定内容 ----------
		
		// 支持多条的所以直接用list
		final List<MessageItem> containerContents = messageItem.getQuotedMessages();
		// ---------- 处理跳转到原消息部分 ----------
		ViewUtils.setVisible(this.jumpView, !ResourceUtil.isEmpty(containerContents));

		// 检查contentContainer中的ContentView的类型是否变化了
		final List<Integer> newContentTypes = collectContentTypes(containerContents);
		// Child views are rebuilt only when the ordered list of content types differs. For
		// example, a previous list [1, 2] and a new list [1, 2] reuse both children, while a new
		// list [1] clears and recreates them. Null quoted items contribute no type to the list.
		if (!this.contentTypes.equals(newContentTypes)) {
			this.contentContainer.removeAllViews();
			// The same wrap-content params object is passed to every addView call in this pass.
			final android.view.ViewGroup.MarginLayoutParams lp = new android.view.ViewGroup.MarginLayoutParams(
					android.view.ViewGroup.MarginLayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.MarginLayoutParams.WRAP_CONTENT);
			// 更新ContentView的类型为最新的
			for (final MessageItem quotedItem : containerContents) {
				// Checks run in this order and the first match decides the view class.
				// Product-link and search-result messages therefore get a plain content view even
				// if a later check would also match. The child order matches containerContents, so
				// index i in the binding loop refers to the same quoted item.
				if (quotedItem.isProductLinkMessage() || quotedItem.isSearchResultMessage()) {
					final MessageListQuoteInnterContentView contentView = new MessageListQuoteInnterContentView(getContext());
					this.contentContainer.addView(contentView, lp);
				} else if (quotedItem.isImage()) {
					final PhotoImageView photoView = new PhotoImageView(getContext());
					photoView.setRoundedCornerMode(true, ResourceUtil.dipToPx(1.0f));
					photoView.setBorderColor(ResourceUtil.getColor(R.color.chat_bg_color));
					photoView.setBorderWidth(1);
					photoView.setScaleType(ScaleType.CENTER_CROP);
					this.contentContainer.addView(photoView, lp);
				} else if (quotedItem.isVideo()) {
					final MessageListVideoContentView videoView = new MessageListVideoContentView(getContext());
					videoView.getPhotoImageView().setScaleType(ScaleType.CENTER_CROP);
					videoView.getOverLapImageView().setScaleType(ScaleType.CENTER);
					videoView.getOverLapImageView().setImageResource(R.drawable.chatting_video_play);
					this.contentContainer.addView(videoView, lp);
				} else if (quotedItem.isFileMessage()) {
					final MessageListQuoteInnterFileView fileView = new MessageListQuoteInnterFileView(
							getContext());
					this.contentContainer.addView(fileView, lp);
				} else if (quotedItem.isRichTitleMessage()) {
					final MessageListQuoteInnterContentView titleView = new MessageListQuoteInnterContentView(
							getContext());
					this.contentContainer.addView(titleView, lp);
				} else if (quotedItem.isDynamicExpression()) {
					final MessageListDynamicExpressionQuoteContentView imageView = new MessageListDynamicExpressionQuoteContentView(
							getContext());
					this.contentContainer.addView(imageView, lp);
				} else if (isBytesContent(quotedItem)) {
					final MessageListQuoteInnerBytesView bytesView = new MessageListQuoteInnerBytesView(getContext());
					this.contentContainer.addView(bytesView, lp);

				} else {
					// 默认一律用纯文本消息内容来展示
					final MessageListQuoteInnterContentView contentView = new MessageListQuoteInnterContentView(
							getContext());
					this.contentContainer.addView(contentView, lp);
				}
			}

			// contentTypes is updated in place, but only after a successful rebuild, so it always
			// describes the children currently in the container.
			this.contentTypes.clear();
			this.contentTypes.addAll(newContentTypes);
		}

		// 更新ContentView中显示的实际内容
		for (int i = 0; i < this.contentContainer.getChildCount(); i++) {
			// Binding runs over the container's children, not over the quoted list, so it also
			// covers children that were reused rather than created in this pass.
			final View view = this.contentContainer.getChildAt(i);
			
			// Adds an 8dp top margin between two adjacent children only when neither of them is a
			// MessageItemTextView. The first child never gets this margin.
			if (i > 0 
					&& !(this.contentContainer.getChildAt(i - 1) instanceof MessageItemTextView)
					&& !(view instanceof MessageItemTextView)) {
				// 文字内容不用间隔, 和其他内容间隔为8dp
				ViewUtils.setMargins(view, -1, ResourceUtil.dipToPx(8), -1, -1);
			}

			// Children at indexes beyond the end of the quoted list are left unbound. sizeOf is
			// used so that the comparison does not dereference the list directly.
			if (i < ResourceUtil.sizeOf(containerContents)) {
				final MessageItem quotedItem = containerContents.get(i);
				boolean viewUpdated = false;

				// Each branch requires both the view class and the item class to match, and the
				// first matching pair wins. Branch order therefore decides how an item that fits
				// several checks is shown; for example, a MessageItemImpl in a content view takes
				// the display-content branch before the rich-title or rich-text branches are
				// considered.
				if (view instanceof MessageItemTextView && quotedItem instanceof MessageItemImpl) {
					final MessageItemImpl textMessage = (MessageItemImpl)ResourceUtil.cast(quotedItem);
					final MessageItemTextView textView = (MessageItemTextView)ResourceUtil.cast(view);
					textView.setTextColor(ResourceUtil.getColor(R.color.track_header_summary_color_highlight_light));
					textView.setTextSize(14f);
					textView.setMaxLines(2);
					textView.setEllipsize(TruncateAt.END);
					// 设置文字内容
					textView.setText(textMessage.getContent());
					viewUpdated = true;
				} else if (view instanceof MessageListQuoteInnterContentView && quotedItem instanceof MessageItemImpl) {
					final MessageListQuoteInnterContentView contentView = (MessageListQuoteInnterContentView)ResourceUtil.cast(view);
					final MessageItemImpl textMessage = (MessageItemImpl)ResourceUtil.cast(quotedItem);
					contentView.setContentTextColor(ResourceUtil.getColor(R.color.track_header_summary_color_highlight_light));
					// 设置文字内容
					contentView.setContent(textMessage.getDisplayContent(), 2);
					contentView.setNeedUpdateContent(true);
					viewUpdated = true;
				} else if (view instanceof PhotoImageView && quotedItem instanceof ImageMessageItem) {
					final ImageMessageItem imageMessage = (ImageMessageItem)ResourceUtil.cast(quotedItem);
					final PhotoImageView imageView = (PhotoImageView)ResourceUtil.cast(view);
					// The display size comes from the image's own width and height, clamped into
					// the shared bounds. The view is resized before the image is loaded.
					final Point imgsize = BitmapUtil.calculateDisplaySize(imageMessage.getImageWidth(), imageMessage.getImageHeight(),
							imageMinWidth, imageMinHeight, imageMaxWidth, imageMaxHeight);
					ViewUtils.setSize(imageView, imgsize.x, imgsize.y);

					MessageListImageBaseItemView.setImageContent(imageView, (MessageItem) imageMessage);
					viewUpdated = true;
				} else if (view instanceof MessageListVideoContentView && quotedItem instanceof VideoMessageItem) {
					final VideoMessageItem videoMessage = (VideoMessageItem)ResourceUtil.cast(quotedItem);
					final MessageListVideoContentView videoView = (MessageListVideoContentView)ResourceUtil.cast(view);
					final Point imgsize = BitmapUtil.calculateDisplaySize(videoMessage.getImageWidth(), videoMessage.getImageHeight(),
							imageMinWidth, imageMinHeight, imageMaxWidth, imageMaxHeight);
					ViewUtils.setSize(videoView.getPhotoImageView(), imgsize.x, imgsize.y);
					// The size and duration come from model, the row's own message, not from
					// videoMessage.
					videoView.setSize(model.getMediaSize());
					videoView.setDuration(model.getMediaDuration());
					MessageListImageBaseItemView.setVideoContent(videoView.getPhotoImageView(), videoMessage);
					viewUpdated = true;
				} else if (view instanceof MessageListQuoteInnterFileView && quotedItem instanceof FileMessageItem) {
					final FileMessageItem fileMessage = (FileMessageItem)ResourceUtil.cast(quotedItem);
					final MessageListQuoteInnterFileView fileView = (MessageListQuoteInnterFileView)view;
					fileView.setFileTypeImage(fileMessage.getFileType());
					fileView.setFileTitle(StringUtil.toSafeString(fileMessage.getContent()));
					fileView.setTitleTextColor(ResourceUtil.getColor(R.color.track_header_summary_color_highlight_light));
					viewUpdated = true;
				} else if (view instanceof MessageListQuoteInnterContentView && quotedItem instanceof RichTitleMessageItem) {
					final MessageListQuoteInnterContentView titleView = (MessageListQuoteInnterContentView)ResourceUtil.cast(view);
					titleView.setContentTextColor(ResourceUtil.getColor(2131101227));
					titleView.setContent(quotedItem.getContent(), 2);
					titleView.setTitleTextColor(ResourceUtil.getColor(2131101228));
					titleView.setTitle(quotedItem.getTitle(), 1);
					titleView.setNeedUpdateContent(true);
					viewUpdated = true;
				} else if (view instanceof MessageListDynamicExpressionQuoteContentView && quotedItem instanceof DynamicExpressionItem) {
					final MessageListDynamicExpressionQuoteContentView imageView = (MessageListDynamicExpressionQuoteContentView)ResourceUtil.cast(view);
					final DynamicExpressionItem imageItem = (DynamicExpressionItem) ResourceUtil.cast(quotedItem);
					final Point imgsize = BitmapUtil.calculateDisplaySize(imageItem.getImageWidth(), imageItem.getImageHeight(),
							imageMinWidth, imageMinHeight, imageMaxWidth, imageMaxHeight);
					MessageListDynamicExpressionBaseItemView.resizeView(imageView, imgsize.x, imgsize.y);
					// The play state is derived from the row's receiveTime and sendTime fields,
					// which are set outside this method.
					MessageListDynamicExpressionBaseItemView.updatePlayState(imageView, this.receiveTime, this.sendTime);
					imageView.setEmojiInfo(imageItem.getEmojiInfo(), isOutgoing());
					viewUpdated = true;
				} else if (view instanceof MessageListQuoteInnterContentView && quotedItem instanceof RichTextMessageItem) {
					// This sets a maximum width of 215dp through DisplayUtil before the spanned
					// text is built.
					DisplayUtil.updateMaxWidth(ResourceUtil.dipToPx(215));
					RichTextMessageItem richModel = (RichTextMessageItem)ResourceUtil.cast(quotedItem);
					MessageListQuoteInnterContentView titleView = (MessageListQuoteInnterContentView)ResourceUtil.cast(view);
					String contentStr = richModel.getContent().toString();
					// When the content string is longer than 8 characters, its first 8 characters
					// are dropped before spans are built; shorter strings are used as they are.
					if (contentStr.length() > 8) {
						contentStr = contentStr.substring(8);
					}
					Spanned spanned = SpanUtils.buildSpanned(contentStr, titleView.getContentView(), null, null, null, true);
					// Unlike the other content-view branches, this one clears the update flag and
					// allows up to 10 lines instead of 2.
					titleView.setNeedUpdateContent(false);
					titleView.setContentTextColor(ResourceUtil.getColor(R.color.track_header_summary_color_highlight_light));
					titleView.setContent(spanned, 10);
					viewUpdated = true;
				} else if (view instanceof MessageListQuoteInnerBytesView && isBytesContent(quotedItem)) {
					setBytesQuote((MessageListQuoteInnerBytesView) view, quotedItem.getDisplayContent(),
							MessageIconUtil.getIconRes(quotedItem));
					viewUpdated = true;
				} else if (view instanceof MessageListQuoteInnterContentView) {
					// 默认一律用纯文本消息内容来展示
					final MessageListQuoteInnterContentView contentView = (MessageListQuoteInnterContentView) ResourceUtil
							.cast(view);
					contentView.setContentTextColor(
							ResourceUtil.getColor(R.color.track_header_summary_color_highlight_light));
					// 设置内容
					contentView.setContent(quotedItem.getSummary(), 2);
					viewUpdated = true;
				}

				// Only a bound child gets the quoted item as its tag and the child index as its
				// sub id, so code that reads the tag later finds the item that the view currently
				// shows.
				if (viewUpdated) {
					quotedItem.setSubId(i);
					view.setTag(quotedItem);
				}

			}
		}

		// ---------- 处理 摘要部分 ----------
		
		ViewUtils.hideView(this.summaryView);
		
		// The summary view is hidden above and shown again only when the summary is non-empty and
		// the view exists. A stale summary from a recycled row is therefore never left visible.
		final CharSequence summary = getMessageItem().getQuoteSummary();
		if (!StringUtil.isEmpty(summary) && this.summaryView != null) {
			// The summary is inserted into a string resource, with an empty string as the second
			// format argument.
			final String summaryPrefix = ResourceUtil.getString(2131823797, summary, "");
			this.summaryView.setText(summaryPrefix);
			ViewUtils.showView(this.summaryView);
		}

		// 监听消息操作与翻译事件
		ResourceUtil.getEventCenter().register(this, TOPICS);

		// 显示 高亮动画
		startHighlightAnimation(true);
	}

	/**
	 * Looks up the quote container, the jump area and the summary view. The summary view is looked
	 * up only when the jump area exists, so without a jump area it stays null and the summary
	 * phase of binding is skipped.
	 */
	@Override
	public void bindView() {
		super.bindView();

		this.contentContainer = (MessageListMultipleMessageContentItemView) findViewById(2131302770);

		this.jumpView = findViewById(2131301481);
		if (this.jumpView != null) {
			this.summaryView = (TextView)findViewById(2131302772);
			// This view is both the click and the long-click listener, so taps reach onClick
			// below.
			this.jumpView.setOnClickListener(this);
			this.jumpView.setOnLongClickListener(this);
		}
	}

	/**
	 * Ids of the jump area and the summary view open the original message; every other id falls
	 * through to the base class handling.
	 */
	@Override
	public void onClick(View view) {
		final int viewId = view.getId();
		if (viewId == 2131301481 || viewId == 2131302772) {
			onQuoteClicked();
		} else {
			super.onClick(view);
		}
	}

	private void onQuoteClicked() {
		jumpToOriginalMessage();
	}

	/** 收集原始消息的类型Id */
	private List<Integer> collectContentTypes(List<MessageItem> messageModels) {
		// Returns a new list holding the content type of each non-null model, in list order. A
		// null or empty input gives an empty list, which equals an empty contentTypes, so no
		// rebuild happens.
		final List<Integer> types = new ArrayList<>();
		if (!ResourceUtil.isEmpty(messageModels)) {
			for (final MessageItem model : messageModels) {
				if (model != null) {
					types.add(model.getContentType());
				}
			}
		}
		return types;
	}

	/**
	 * 滚动到消息的位置
	 *
	 */
	private void scrollToMessage(long remoteId) {
		// Asks ClockReachedNavigator to scroll the current context to the message with this remote
		// id; the trailing argument 1 is passed through as is.
		Logger.d(TAG, "notifyScrollTo() ========== ", remoteId);
		ClockReachedNavigator.notifyScrollTo(getContext(), remoteId, 1);
	}

	/** 查看原消息 */
	protected final void jumpToOriginalMessage() {
		// Without a quote item there is nothing to look up, so no statistic is recorded and no
		// request is made.
		if (getMessageItem() == null) {
			return;
		}

		final QuoteMessageItem item = getMessageItem();
		Logger.d(TAG, "handleJumpToOldMsg() msgAppInfo=", item.getMsgAppInfo(),
				item.getQuotedConversationId(), item.getQuotedMessageId());

		// Records one attempt to view the original message. Failures are counted separately under
		// the fail key in the callback.
		SS.f(78503207, "quote_view_original", 1);

		// The lookup is asynchronous; the original message is identified by the quote's app info
		// together with the quoted conversation id and the quoted message id.
		ConversationService.getService().GetMessageByAppInfo(item.getMsgAppInfo(), item.getQuotedConversationId(), item.getQuotedMessageId(), new IPickMessageCallback() {

			@Override
			public void onResult(int errCode, Message message) {
				final boolean isEmpty = message == null;

				Logger.d(TAG, "handleJumpToOldMsg GetMessageByAppInfo()", errCode, isEmpty, getMessageItem().getMsgAppInfo());

				// Scrolling happens only when the error code is 0, a message is returned and that
				// message is not unavailable. Every other outcome records the failure statistic
				// and shows the jump-failed notice.
				if (errCode == 0 && message != null) {
					// Even a found message can be unavailable, and in that case it is treated the
					// same as a failed lookup.
					if (MessageItem.isUnavailable(message)) {
						SS.f(78503207, "quote_view_original_fail", 1);
						MessageManager.showJumpFailed(getActivity());
						return;
					}

					scrollToMessage(message.getInfo().remoteId);
				} else {
					SS.f(78503207, "quote_view_original_fail", 1);
					MessageManager.showJumpFailed(getActivity());
				}
			}
		});
	}

}
