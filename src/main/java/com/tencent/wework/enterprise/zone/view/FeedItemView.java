/*
 * Renders one feed entry as a card with title, creator, creation time, count, main text and a row
 * of attachment views. A constructor inflates the layout and caches the child views. setData
 * stores the FeedItem and rebuilds every child from it. The creator name arrives later through an
 * asynchronous user lookup, and the view's tag is used to drop replies that no longer match.
 * Attachments are sorted so images come before files, then turned into image or file subviews.
 */
package com.tencent.wework.enterprise.zone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.view.FeedItemViewNormalFileView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.TimeFormatter;
import unnamed.FeedItem;
import unnamed.FeedAttachment;
import unnamed.FeedImageAttachment;
import unnamed.FeedFileAttachment;

public class FeedItemView extends FrameLayout {
  private FeedItem feedItem;
  private TextView titleView;
  private TextView creatorView;
  private TextView createTimeView;
  private TextView countView;
  private TextView descView;

  private LinearLayout attachmentContainer;

  private View.OnClickListener mClickListener = null;
  private View root;

  /**
   * Read only inside updateView, so a call to setMainTextMaxLine takes effect at the next setData,
   * not on the item already shown.
   */
  private int mainTextMaxLine = 2;

  public FeedItemView(Context context) {
    super(context);
    init();
  }

  public FeedItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FeedItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private String formatTime(long time) {
    return TimeFormatter.formatTime(time, false, true);
  }

  /**
   * Every constructor ends here, so the cached views are never null once construction returns; the
   * layout is inflated straight into this FrameLayout.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ayo, this);
    root = findViewById(R.id.caz);

    titleView = (TextView) findViewById(R.id.z8);
    creatorView = (TextView) findViewById(R.id.z9);
    createTimeView = (TextView) findViewById(R.id.caq);
    countView = (TextView) findViewById(R.id.car);
    descView = (TextView) findViewById(R.id.cd1);
    attachmentContainer = (LinearLayout) findViewById(R.id.b8o);
  }

  /**
   * Does nothing until setData has supplied a non-null item; each call rewrites every field and
   * rebuilds the attachment row from scratch.
   */
  private void updateView() {
    if (feedItem == null) {
      return;
    }

    titleView.setText(feedItem.getTitle());
    createTimeView.setText(formatTime(feedItem.getCreateTime()));

    descView.setText(feedItem.getMainText());
    descView.setMaxLines(mainTextMaxLine);

    // The creator id is stored as the tag before the lookup starts, because the callback may run
    // after this view has been given another item; it writes the name only when the tag still
    // equals the returned user's remote id, so a late reply for an earlier item is ignored.
    creatorView.setTag(feedItem.getCreatorVid());
    IUserManager.get().getUserByIdWithScene(feedItem.getCreatorVid(), 4, 0, new IGetUserCallback() {
      @Override
      public void onResult(int errorCode, User user) {
        if (errorCode == 0 && user != null && creatorView.getTag().equals(new Long(user.getRemoteId()))) {
          creatorView.setText(user.getDisplayName());
        }
      }
    });

    countView.setText(String.valueOf(feedItem.getCount()));

    // Collections.sort reorders the list that getAttachments returned rather than a separate copy.
    List<FeedAttachment> attachments = feedItem.getAttachments();
    // images before files
    Collections.sort(attachments, new Comparator() {

      @Override
      public int compare(Object lhs, Object rhs) {

        return compareAttachment((FeedAttachment) lhs, (FeedAttachment) rhs);
      }

      // Type 0 sorts before anything else and ties with type 0. Type 1 sorts after type 0 and ties
      // with type 1. Any other type sorts after both and ties with other types. For example, types
      // [1, 0, 1] become [0, 1, 1]. Collections.sort is stable, so tied attachments keep their order.
      public int compareAttachment(FeedAttachment lhs, FeedAttachment rhs) {
        switch (lhs.type) {
          case 0: // image
            return rhs.type == 0 ? 0 : -1;
          case 1: // file
            switch (rhs.type) {
              case 0:
                return 1;
              case 1:
                return 0;
              default:
                return -1;
            }
          default:
            return (rhs.type == 0 || rhs.type == 1) ? 1 : 0;
        }
      }

    });
    // Old subviews are cleared first so that calling setData again does not stack a second set of
    // attachments under the first.
    attachmentContainer.removeAllViews();
    // Type 1 becomes a file row and type 0 an image tile; any other type is skipped and adds no
    // view. Each subview carries its attachment as its tag.
    for (FeedAttachment feedAttachment : attachments) {
      switch (feedAttachment.type) {
      case 1: // file
        FeedItemViewNormalFileView feedItemViewNormalFileView = new FeedItemViewNormalFileView(getContext());
        feedItemViewNormalFileView.setTag(feedAttachment);
        setDataToFeedItemViewNormalFileView(feedItemViewNormalFileView, (FeedFileAttachment) feedAttachment);
        attachmentContainer.addView(feedItemViewNormalFileView);
        break;
      case 0: // image
        FeedItemViewImageView feedItemViewImageView = new FeedItemViewImageView(getContext());
        feedItemViewImageView.setTag(feedAttachment);
        FeedImageAttachment fia = (FeedImageAttachment) feedAttachment;
        feedItemViewImageView.setData(fia.getFileId(), fia.getFileSize());
        attachmentContainer.addView(feedItemViewImageView);
        break;
      default:
        break;
      }
    }
  }

  /**
   * The same listener goes on both the root and the title, so a tap on either one reaches it;
   * passing null removes it from both.
   */
  public void setClickListener(View.OnClickListener listener) {
    mClickListener = listener;
    root.setOnClickListener(mClickListener);
    titleView.setOnClickListener(listener);
  }

  /**
   * Replaces the shown item and redraws at once; a null item leaves the previous content on
   * screen, because updateView returns early.
   */
  public void setData(FeedItem feedItem) {
    this.feedItem = feedItem;
    updateView();
  }

  /**
   * The icon is chosen from the file name alone, and the name and description fill the two text
   * lines of the row.
   */
  public void setDataToFeedItemViewNormalFileView(FeedItemViewNormalFileView feedItemViewNormalFileView,
                                                  FeedFileAttachment fileAttachment) {
    feedItemViewNormalFileView.iconView.setImageResource(ICollectionFile.get().getPopFileTypeImageResource(
        fileAttachment.getFileName()));
    feedItemViewNormalFileView.mainTextView.setText(fileAttachment.getFileName());
    feedItemViewNormalFileView.subTextView.setText(fileAttachment.getDesc());
  }

  public void setMainTextMaxLine(int maxLines) {
    mainTextMaxLine = maxLines;
  }

}
