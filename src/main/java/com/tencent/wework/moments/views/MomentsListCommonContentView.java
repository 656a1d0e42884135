/*
 * Fills a list item for one timeline post (SnsInfo) by choosing which child containers of an
 * inflated layout are visible and feeding them text and media file ids. setContentData is the
 * single entry point and picks one of two paths. If the post has a non-empty link URL, it shows a
 * link card with an optional body text, a preview from the first media item and the link title,
 * then returns. Otherwise it hides the card and chooses a media layout from the media count and
 * the first item's type. The constructors must run initView first, because every lookup goes
 * through the stored root.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import unnamed.StringUtil;

@Keep
public final class MomentsListCommonContentView extends LinearLayout {
  /**
   * Root returned by View.inflate with this as parent, which is this view itself, so every
   * findViewById searches the inflated children.
   */
  private View view;

  /**
   * Each constructor inflates the layout right after super, so the children exist before
   * setContentData can be called.
   */
  public MomentsListCommonContentView(Context context)
  {
    super(context);
    initView();
  }

  public MomentsListCommonContentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  public MomentsListCommonContentView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private final void initView() {
    View inflated = View.inflate(getContext(), 2131495221, this);
    this.view = inflated;
  }

  /**
   * May be called again on the same view, so each branch sets the visibility of the containers it
   * uses rather than relying on earlier state.
   */
  public final void setContentData(Wxtimeline.SnsInfo snsInfo)
  {
    ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setUseOri(true);
    // Reused as a boolean flag: 1 means empty and 0 means non-empty, so the later (i ^ 0x1) != 0
    // tests pass only for non-empty data.
    int i;
    // Posts with a link show the link card instead of the image area
    if (snsInfo.linkInfo != null) {
      String contentUrl = snsInfo.linkInfo.contentUrl;
      // A linkInfo whose contentUrl is empty does not return here; control falls through to the
      // media layout below as if there were no link.
      if (((CharSequence)contentUrl).length() > 0) {
        i = 1;
      }
      else {
        i = 0;
      }
      // Link card path: the card container is shown and the media area is hidden.
      if (i != 0) {
        ((LinearLayout)this.view.findViewById(2131304919)).setVisibility(View.VISIBLE);
        ((LinearLayout)this.view.findViewById(2131300455)).setVisibility(View.GONE);
        byte[] content = snsInfo.content;
        if (content.length == 0) {
          i = 1;
        }
        else {
          i = 0;
        }
        // Body text is shown only when content has at least one byte; empty content hides the text
        // view instead of showing a blank line.
        if ((i ^ 0x1) != 0) {
          ((ConfigurableTextView)this.view.findViewById(2131298136)).setText(StringUtil.bytesToString(snsInfo.content));
          ((ConfigurableTextView)this.view.findViewById(2131298136)).setVisibility(View.VISIBLE);
        }
        else {
          ((ConfigurableTextView)this.view.findViewById(2131298136)).setVisibility(View.GONE);
        }
        Wxtimeline.SnsMediaInfo[] media = snsInfo.media;
        if (media.length == 0) {
          i = 1;
        }
        else {
          i = 0;
        }
        // Only media[0] feeds the card's preview image, and with no media the preview view is left
        // untouched.
        if ((i ^ 0x1) != 0) {
          // storeType 1 loads the file id through setImage; any other value asks for it by file id
          // with the "256*256" size string.
          if (snsInfo.media[0].storeType == 1)
          {
            ((PhotoImageView)this.view.findViewById(2131304922)).setImage(StringUtil.bytesToString(snsInfo.media[0].fileid), 0, true, true, null);
          }
          else
          {
            ((PhotoImageView)this.view.findViewById(2131304922)).setImageThumbByFileId(0, StringUtil.bytesToString(snsInfo.media[0].fileid), "256*256");
          }
        }
        ((ConfigurableTextView)this.view.findViewById(2131304923)).setText(snsInfo.linkInfo.title);
        // Returning here skips the final setText on the plain body text view, so on the link path
        // only the card's own text view gets the content.
        return;
      }
    }

    ((LinearLayout)this.view.findViewById(2131304919)).setVisibility(View.GONE);
    ((LinearLayout)this.view.findViewById(2131300455)).setVisibility(View.VISIBLE);
    // Media path: the link card is hidden and the layout is chosen from media.length and
    // media[0].type.
    Wxtimeline.SnsMediaInfo[] media = snsInfo.media;
    if (media.length == 0) {
      i = 1;
    }
    else {
      i = 0;
    }
    if ((i ^ 0x1) != 0) {
      ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setVisibility(View.VISIBLE);
      // Two or three items use the fixed layouts; everything else goes to the photo grid
      if (((snsInfo.media.length != 1) && (snsInfo.media.length < 4)) || (snsInfo.media[0].type != 1)) {
        // Traces of the outer test: 2 items of type 1 reach this two-slot layout, 3 of type 1
        // reach the three-slot layout, and 2 of type 2 reach the multi-photo view. Any other count
        // here, such as 1 item of type 2 or 3 items of type 2, falls to the last else. One item or
        // four or more items of type 1 skip this chain and go straight to the photo grid.
        if ((snsInfo.media.length == 2) && (snsInfo.media[0].type == 1))
        {
          ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setVisibility(View.GONE);
          ((LinearLayout)this.view.findViewById(2131300453)).setVisibility(View.GONE);
          ((FrameLayout)this.view.findViewById(2131305018)).setVisibility(View.GONE);
          ((LinearLayout)this.view.findViewById(2131300452)).setVisibility(View.VISIBLE);
          // Each slot applies the same storeType rule to its own item, media[0] in the first slot
          // and media[1] in the second.
          if (snsInfo.media[0].storeType == 1)
          {
            LinearLayout imageTwoLayout = (LinearLayout)this.view.findViewById(2131300452);
            ((PhotoImageView)((View)imageTwoLayout).findViewById(2131300441)).setImage(StringUtil.bytesToString(snsInfo.media[0].fileid), 0, true, true, null);
          }
          else
          {
            LinearLayout imageTwoLayout = (LinearLayout)this.view.findViewById(2131300452);
            ((PhotoImageView)((View)imageTwoLayout).findViewById(2131300441)).setImageThumbByFileId(0, StringUtil.bytesToString(snsInfo.media[0].fileid), "256*256");
          }
          if (snsInfo.media[1].storeType == 1)
          {
            LinearLayout imageTwoLayout = (LinearLayout)this.view.findViewById(2131300452);
            ((PhotoImageView)((View)imageTwoLayout).findViewById(2131300442)).setImage(StringUtil.bytesToString(snsInfo.media[1].fileid), 0, true, true, null);
          }
          else
          {
            LinearLayout imageTwoLayout = (LinearLayout)this.view.findViewById(2131300452);
            ((PhotoImageView)((View)imageTwoLayout).findViewById(2131300442)).setImageThumbByFileId(0, StringUtil.bytesToString(snsInfo.media[1].fileid), "256*256");
          }
        }
        else if ((snsInfo.media.length == 2) && (snsInfo.media[0].type == 2))
        {
          ((LinearLayout)this.view.findViewById(2131300452)).setVisibility(View.GONE);
          ((LinearLayout)this.view.findViewById(2131300453)).setVisibility(View.GONE);
          ((FrameLayout)this.view.findViewById(2131305018)).setVisibility(View.VISIBLE);
          ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setVisibility(View.VISIBLE);
          // The whole array is converted by ResourceUtil.toMutableList and cast to ArrayList for
          // setMediaList, with the frame container shown around it.
          Wxtimeline.SnsMediaInfo[] mediaList = snsInfo.media;
          ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setMediaList((ArrayList)ResourceUtil.toMutableList(mediaList));
        }
        else if ((snsInfo.media.length == 3) && (snsInfo.media[0].type == 1))
        {
          ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setVisibility(View.GONE);
          ((LinearLayout)this.view.findViewById(2131300452)).setVisibility(View.GONE);
          ((FrameLayout)this.view.findViewById(2131305018)).setVisibility(View.GONE);
          ((LinearLayout)this.view.findViewById(2131300453)).setVisibility(View.VISIBLE);
          // The three slots take media[0], media[1] and media[2] in order, each loaded by the same
          // storeType rule.
          if (snsInfo.media[0].storeType == 1)
          {
            LinearLayout imageThreeLayout = (LinearLayout)this.view.findViewById(2131300453);
            ((PhotoImageView)((View)imageThreeLayout).findViewById(2131300444)).setImage(StringUtil.bytesToString(snsInfo.media[0].fileid), 0, true, true, null);
          }
          else
          {
            LinearLayout imageThreeLayout = (LinearLayout)this.view.findViewById(2131300453);
            ((PhotoImageView)((View)imageThreeLayout).findViewById(2131300444)).setImageThumbByFileId(0, StringUtil.bytesToString(snsInfo.media[0].fileid), "256*256");
          }
          if (snsInfo.media[1].storeType == 1)
          {
            LinearLayout imageThreeLayout = (LinearLayout)this.view.findViewById(2131300453);
            ((PhotoImageView)((View)imageThreeLayout).findViewById(2131300445)).setImage(StringUtil.bytesToString(snsInfo.media[1].fileid), 0, true, true, null);
          }
          else
          {
            LinearLayout imageThreeLayout = (LinearLayout)this.view.findViewById(2131300453);
            ((PhotoImageView)((View)imageThreeLayout).findViewById(2131300445)).setImageThumbByFileId(0, StringUtil.bytesToString(snsInfo.media[1].fileid), "256*256");
          }
          if (snsInfo.media[2].storeType == 1)
          {
            LinearLayout imageThreeLayout = (LinearLayout)this.view.findViewById(2131300453);
            ((PhotoImageView)((View)imageThreeLayout).findViewById(2131300446)).setImage(StringUtil.bytesToString(snsInfo.media[2].fileid), 0, true, true, null);
          }
          else
          {
            LinearLayout imageThreeLayout = (LinearLayout)this.view.findViewById(2131300453);
            ((PhotoImageView)((View)imageThreeLayout).findViewById(2131300446)).setImageThumbByFileId(0, StringUtil.bytesToString(snsInfo.media[2].fileid), "256*256");
          }
        }
        else
        {
          ((LinearLayout)this.view.findViewById(2131300452)).setVisibility(View.GONE);
          ((LinearLayout)this.view.findViewById(2131300453)).setVisibility(View.GONE);
          ((FrameLayout)this.view.findViewById(2131305018)).setVisibility(View.VISIBLE);
          ((ImageView)this.view.findViewById(2131305014)).setVisibility(View.GONE);
          ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setVisibility(View.VISIBLE);
          // Fallback for the cases not matched above: the frame stays visible but its image view
          // is hidden, and every item goes to the multi-photo view.
          Wxtimeline.SnsMediaInfo[] mediaList = snsInfo.media;
          ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setMediaList((ArrayList)ResourceUtil.toMutableList(mediaList));
        }
      }
      else
      {
        ((LinearLayout)this.view.findViewById(2131300452)).setVisibility(View.GONE);
        ((LinearLayout)this.view.findViewById(2131300453)).setVisibility(View.GONE);
        ((FrameLayout)this.view.findViewById(2131305018)).setVisibility(View.GONE);
        ((ImageView)this.view.findViewById(2131305014)).setVisibility(View.GONE);
        ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setVisibility(View.VISIBLE);
        // This grid case also hides the frame container, and once any media layout is set, the
        // plain body text view gets the decoded content, which is empty text when content has no
        // bytes.
        Wxtimeline.SnsMediaInfo[] mediaList = snsInfo.media;
        ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setMediaList((ArrayList)ResourceUtil.toMutableList(mediaList));
      }
    }
    else
    {
      ((MomentsMultiPhotoImageView)this.view.findViewById(2131302448)).setVisibility(View.GONE);
      ((LinearLayout)this.view.findViewById(2131300452)).setVisibility(View.GONE);
      ((LinearLayout)this.view.findViewById(2131300453)).setVisibility(View.GONE);
      ((FrameLayout)this.view.findViewById(2131305018)).setVisibility(View.GONE);
    }
    ((ConfigurableTextView)this.view.findViewById(2131298134)).setText(StringUtil.bytesToString(snsInfo.content));
  }
}
