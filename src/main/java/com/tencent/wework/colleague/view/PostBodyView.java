/*
 * Renders the body of a post: an author line, title, content, a picture grid, view and comment
 * counts, a like button and an optional link card. Callers change it through the inner controller.
 * Each controller setter writes one field of the shared state object and then calls updateView,
 * which rebuilds every widget from that state. Taps and long presses on parts of the body become
 * integer click types and go to a single PostBodyClickListener, if one is set. Picture taps come
 * from the grid adapter and are checked against the state's pictures array before they are
 * forwarded.
 */
package com.tencent.wework.colleague.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;

import unnamed.StringUtil;
import unnamed.ClickableLinkSpan;
import unnamed.ViewUtils;
import unnamed.LinkMovementHelper;
import unnamed.PictureGridHelper;
import unnamed.PictureTypeUtil;
import unnamed.PictureGridAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class PostBodyView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, PictureGridAdapter.OnImageClickListener {

    /**
     * Public entry point for changing the view; every setter that touches state also redraws.
     */
    public PostBodyController controller = new PostBodyController();
    private Context mContext;
    /**
     * Cleared while the like fade-out runs, so setLikeState ignores further changes until the
     * fade-in has started.
     */
    private boolean canAnimate = true;
    /**
     * Null until setPostBodyClickListener is called; each forwarding path checks it, so events
     * before then are dropped.
     */
    private PostBodyClickListener clickListener = null;
    private PostBodyViews views = new PostBodyViews();
    private PostBodyState state = new PostBodyState();
    /**
     * Width of the hosting activity's decor view, captured in onAttachedToWindow.
     */
    private int decorWidth = 0;

    /**
     * Child widgets looked up once in the constructor; extraView is null-checked wherever it is
     * used.
     */
    static class PostBodyViews {
        ConfigurableTextView nameView = null;
        TextView moreButton = null;
        MessageItemTextView titleView = null;
        MessageItemTextView contentView = null;
        RecyclerView pictureList = null;
        ConfigurableTextView likeButton = null;
        ConfigurableTextView viewCountView = null;
        ConfigurableTextView commentCountView = null;
        ConfigurableTextView extraView = null;
        View commentDivider = null;
        RelativeLayout linkContainer = null;
        PhotoImageView linkImage = null;
        TextView linkTitleView = null;

        private PostBodyViews() {
        }
    }

    /**
     * Everything updateView reads; expanded holds the liked state that setLikeState compares
     * against.
     */
    static class PostBodyState {
        String name = "";
        String time = "";
        String title = "";
        String content = "";
        /**
         * Starts as an empty array, so the bounds checks in the image callbacks pass before any
         * pictures are set.
         */
        ColleagueBbsProtocol.BBSPictureInfo[] pictures = new ColleagueBbsProtocol.BBSPictureInfo[0];
        int viewCount = 0;
        int commentCount = 0;
        boolean expanded = false;
        boolean commentsLocked = false;
        boolean canReply = false;
        /**
         * Set by setPictures when the new array differs from the old one; onAttachedToWindow reads
         * it to decide whether to redraw.
         */
        boolean picturesChanged = false;
        /**
         * When true, updateView hides the like button whatever commentsLocked says.
         */
        boolean readOnly = false;
        String linkUrl = "";
        String linkAvatar = "";
        String linkTitle = "";
        PictureGridAdapter adapter;

        private PostBodyState() {
        }
    }

    public PostBodyView(Context context) {
        super(context);
        this.mContext = context;
        // Inflates with attachToRoot true, so the findViewById calls below search this view's own
        // children.
        LayoutInflater.from(context).inflate(2131493743, this, true);
        this.views.titleView = (MessageItemTextView) findViewById(2131302504);
        this.views.titleView.setAutoLinkMaskCompat(1);
        this.views.contentView = (MessageItemTextView) findViewById(2131302500);
        this.views.contentView.setAutoLinkMaskCompat(1);
        this.views.pictureList = (RecyclerView) findViewById(2131302442);
        this.views.likeButton = (ConfigurableTextView) findViewById(2131303963);
        this.views.nameView = (ConfigurableTextView) findViewById(2131302501);
        this.views.moreButton = (TextView) findViewById(2131298596);
        this.views.viewCountView = (ConfigurableTextView) findViewById(2131302505);
        this.views.commentCountView = (ConfigurableTextView) findViewById(2131302503);
        this.views.extraView = (ConfigurableTextView) findViewById(2131302496);
        this.views.commentDivider = findViewById(2131302495);
        this.views.linkContainer = (RelativeLayout) findViewById(2131300969);
        this.views.linkImage = (PhotoImageView) findViewById(2131302445);
        this.views.linkTitleView = (TextView) findViewById(2131300973);
        this.views.likeButton.setOnClickListener(this);
        this.views.moreButton.setOnClickListener(this);
        // Only the content text gets a long-click handler; onLongClick reports it as type 4.
        this.views.contentView.setOnLongClickListener(this);
        // The adapter reports image taps back to this view, which adds the picture's URL and type
        // before forwarding.
        this.state.adapter = new PictureGridAdapter();
        this.state.adapter.setOnImageClickListener(this);
        this.views.pictureList.setAdapter(this.state.adapter);
        // A five-column vertical grid; updateView hides it entirely when the adapter has no items.
        this.views.pictureList.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        this.views.pictureList.addItemDecoration(new PictureGridHelper.GridSpacingDecoration());
    }

    /**
     * Logs the click type and forwards it; the clicks in this class are routed through here so the
     * null-listener case is handled in one place.
     */
    private void notifyViewClicked(View view, int clickType) {
        Logger.d("PostBodyView", "onViewClicked ", Integer.valueOf(clickType));
        if (this.clickListener != null) {
            this.clickListener.onViewClicked(view, clickType);
        }
    }

    private void notifyViewLongClicked(View view, int clickType) {
        Logger.d("PostBodyView", "onViewLongClicked ", Integer.valueOf(clickType));
        if (this.clickListener != null) {
            this.clickListener.onViewLongClicked(view, clickType);
        }
    }

    public void setMode(boolean readOnly) {
        this.state.readOnly = readOnly;
    }

    public void setPostBodyClickListener(PostBodyClickListener postBodyClickListener) {
        this.clickListener = postBodyClickListener;
    }

    /**
     * Rebuilds every widget from state. It runs after each single-field setter, so it must cope
     * with partly filled state such as an empty title or time.
     */
    private void updateView() {
        if (StringUtil.isEmpty(this.state.title)) {
            this.views.titleView.setVisibility(View.GONE);
        } else {
            this.views.titleView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.views.titleView.getLayoutParams();
            int dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(2131165817);
            // In compact mode the title's bottom margin is reduced by a second dimension.
            if (ViewUtils.isCompactMode()) {
                dimensionPixelSize -= this.mContext.getResources().getDimensionPixelSize(2131165828);
            }
            layoutParams.bottomMargin = dimensionPixelSize;
            this.views.titleView.setLayoutParams(layoutParams);
            // Copies the text into a spannable so the message module can replace expression codes
            // in place before it is shown.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.state.title);
            IMsg.get().formatExpressionText(spannableStringBuilder, this.views.titleView);
            this.views.titleView.setText(spannableStringBuilder);
        }
        if (StringUtil.isEmpty(this.state.content)) {
            this.views.contentView.setVisibility(View.GONE);
        } else {
            this.views.contentView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.views.contentView.getLayoutParams();
            int bottomMargin = 0;
            // Compact mode pulls the next view up with a negative margin; otherwise the margin is
            // reset to zero on every redraw.
            if (ViewUtils.isCompactMode()) {
                bottomMargin = 0 - this.mContext.getResources().getDimensionPixelSize(2131165814);
            }
            layoutParams.bottomMargin = bottomMargin;
            this.views.contentView.setLayoutParams(layoutParams);
            SpannableStringBuilder content = new SpannableStringBuilder(this.state.content);
            IMsg.get().formatExpressionText(content, this.views.contentView);
            this.views.contentView.setText(content);
        }
        // The name is shortened to 30 before the span is built, so the span covers exactly the
        // shortened name and not the time appended after it.
        String name = StringUtil.ellipsize(this.state.name, 30);
        SpannableStringBuilder nameLine = new SpannableStringBuilder(name);
        int linkColor = ContextCompat.getColor(getContext(), 2131100874);
        // Only the name part is tappable; a tap reports type 2 with the root view rather than the
        // text view.
        nameLine.setSpan(new ClickableLinkSpan(linkColor, linkColor, 0, 0) {
            @Override
            public void onSpanClick(View view) {
                PostBodyView.this.notifyViewClicked(PostBodyView.this.getRootView(), 2);
            }
        }, 0, name.length(), 17);
        nameLine.append(" \u30fb " + this.state.time);
        // Without a link movement method the clickable span would not receive taps.
        this.views.nameView.setMovementMethod(LinkMovementHelper.getInstance());
        this.views.nameView.setText(nameLine);
        // The more button shows when the viewer can reply or when comments are locked.
        this.views.moreButton.setVisibility((this.state.canReply || this.state.commentsLocked) ? View.VISIBLE : View.GONE);
        this.views.viewCountView.setText(String.valueOf(this.state.viewCount));
        this.views.commentCountView.setText(String.valueOf(this.state.commentCount));
        this.views.likeButton.setVisibility(this.state.commentsLocked ? View.GONE : View.VISIBLE);
        // The extra line is hidden on every redraw, so a hint shown through showEmptyHint stays
        // visible only until the next setter call.
        if (this.views.extraView != null) {
            this.views.extraView.setVisibility(View.GONE);
        }
        // The divider shows only when comments are open and there are none yet; for example, a
        // comment count of 3 hides it.
        this.views.commentDivider.setVisibility((this.state.commentsLocked || this.state.commentCount != 0) ? View.GONE : View.VISIBLE);
        // The adapter gets the pictures on every redraw, and its item count decides whether the
        // grid is shown.
        this.state.adapter.setPictures(this.state.pictures);
        if (this.state.adapter.getItemCount() > 0) {
            this.views.pictureList.setVisibility(View.VISIBLE);
        } else {
            this.views.pictureList.setVisibility(View.GONE);
        }
        // Runs after the commentsLocked check above, so read-only mode overrides it.
        if (this.state.readOnly) {
            this.views.likeButton.setVisibility(View.GONE);
        }
        // With no link URL the card is hidden and the method returns here, so any step added after
        // the link block is skipped in that case.
        if (StringUtil.isEmpty(this.state.linkUrl)) {
            this.views.linkContainer.setVisibility(View.GONE);
            return;
        }
        this.views.linkContainer.setVisibility(View.VISIBLE);
        // The image is loaded only for a non-empty avatar; otherwise the image view keeps whatever
        // it showed before.
        if (!StringUtil.isEmpty(this.state.linkAvatar)) {
            this.views.linkImage.setImage(this.state.linkAvatar, null);
            this.views.linkImage.setRoundedCornerMode(false, 0.0f);
        }
        this.views.linkTitleView.setText(this.state.linkTitle);
        // A new listener is attached on each redraw; taps on the card report type 7 with the card
        // view.
        this.views.linkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostBodyView.this.notifyViewClicked(view, 7);
            }
        });
    }

    /**
     * Each setter changes one state field and redraws at once, so setting several fields in a row
     * redraws several times.
     */
    public class PostBodyController {
        public PostBodyController() {
        }

        public void setTitleText(String title) {
            PostBodyView.this.state.title = title;
            PostBodyView.this.updateView();
        }

        public void setContentText(String content) {
            PostBodyView.this.state.content = content;
            PostBodyView.this.updateView();
        }

        public void setName(String name) {
            PostBodyView.this.state.name = name;
            PostBodyView.this.updateView();
        }

        public void setTime(String time) {
            PostBodyView.this.state.time = time;
            PostBodyView.this.updateView();
        }

        public void setViewCount(int count) {
            PostBodyView.this.state.viewCount = count;
            PostBodyView.this.updateView();
        }

        public void setCommentCount(int count) {
            PostBodyView.this.state.commentCount = count;
            PostBodyView.this.updateView();
        }

        public void setHeaderVisible(boolean visible) {
        }

        /**
         * Changes the divider directly without touching state, so the next updateView recomputes
         * its visibility and may undo this.
         */
        public void setDividerVisible(boolean visible) {
            PostBodyView.this.views.commentDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setPermissions(boolean commentsLocked, boolean canReply) {
            PostBodyView.this.state.commentsLocked = commentsLocked;
            PostBodyView.this.state.canReply = canReply;
            PostBodyView.this.updateView();
        }

        /** The viewer created the post (its actions are offered) and whether its comments are closed. */
        public void setOwnerState(boolean isOwner, boolean commentsLocked) {
            setPermissions(commentsLocked, isOwner);
        }

        /** Shows or hides the empty-comments hint for the post's creator (the extra line). */
        public void showCreatorEmptyHint(boolean show) {
            showEmptyHint(show);
        }

        /** Shows or hides the empty-comments hint for a reader (the extra line). */
        public void showReaderEmptyHint(boolean show) {
            showEmptyHint(show);
        }

        /**
         * Both hint methods share this body; the next updateView hides the extra line again.
         */
        private void showEmptyHint(boolean show) {
            if (PostBodyView.this.views.extraView != null) {
                PostBodyView.this.views.extraView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Acts only when the liked state really changes and no fade is running; a call made during
         * a fade is dropped, not queued, even if its value differs.
         */
        public void setLikeState(boolean liked, boolean animate) {
            if (PostBodyView.this.canAnimate && PostBodyView.this.state.expanded != liked) {
                PostBodyView.this.state.expanded = liked;
                if (animate) {
                    // Blocks further changes until the 200 ms fade-out ends. The end callback then
                    // swaps text, icon and colour while the button is invisible, and fades it back
                    // in over 300 ms.
                    PostBodyView.this.canAnimate = false;
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(PostBodyView.this.views.likeButton, "alpha", 1.0f, 0.0f);
                    fadeOut.setDuration(200L);
                    fadeOut.start();
                    fadeOut.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Reads state.expanded at end time; it still holds the value set
                            // before the fade, because changes were blocked meanwhile.
                            PostBodyView.this.views.likeButton.setText(PostBodyView.this.state.expanded ? 2131830896 : 2131830903);
                            PostBodyView.this.views.likeButton.setCompoundDrawablesWithIntrinsicBounds(PostBodyView.this.state.expanded ? 2131233967 : 2131233966, 0, 0, 0);
                            PostBodyView.this.views.likeButton.setTextColor(ResourceUtil.getColor(PostBodyView.this.state.expanded ? 2131100181 : 2131100803));
                            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(PostBodyView.this.views.likeButton, "alpha", 0.0f, 1.0f);
                            fadeIn.setDuration(300L);
                            fadeIn.start();
                            PostBodyView.this.canAnimate = true;
                        }
                    });
                } else {
                    // Without animation the same three properties are applied at once.
                    PostBodyView.this.views.likeButton.setText(PostBodyView.this.state.expanded ? 2131830896 : 2131830903);
                    PostBodyView.this.views.likeButton.setCompoundDrawablesWithIntrinsicBounds(PostBodyView.this.state.expanded ? 2131233967 : 2131233966, 0, 0, 0);
                    PostBodyView.this.views.likeButton.setTextColor(ResourceUtil.getColor(PostBodyView.this.state.expanded ? 2131100181 : 2131100803));
                }
            }
        }

        public void setPictures(ColleagueBbsProtocol.BBSPictureInfo[] pictures) {
            // Sets picturesChanged by comparing the arrays. Going from null to non-null, from
            // non-null to null, or a change in length counts as a change. For equal lengths,
            // picUrl is compared in order: old [a,b] against new [a,c] is a change at index 1,
            // while old [a,b] against new [a,b] is not.
            if (PostBodyView.this.state.pictures == null) {
                if (pictures == null) {
                    PostBodyView.this.state.picturesChanged = false;
                } else {
                    PostBodyView.this.state.picturesChanged = true;
                }
            } else if (pictures == null) {
                PostBodyView.this.state.picturesChanged = true;
            } else if (PostBodyView.this.state.pictures.length != pictures.length) {
                PostBodyView.this.state.picturesChanged = true;
            } else {
                PostBodyView.this.state.picturesChanged = false;
                for (int i = 0; i < pictures.length; i++) {
                    if (!PostBodyView.this.state.pictures[i].picUrl.equals(pictures[i].picUrl)) {
                        PostBodyView.this.state.picturesChanged = true;
                        // On the first mismatch the rest of the loop is skipped, but the array is
                        // still stored and the view redrawn, as in every other path.
                        PostBodyView.this.state.pictures = pictures;
                        PostBodyView.this.updateView();
                        return;
                    }
                }
            }
            PostBodyView.this.state.pictures = pictures;
            PostBodyView.this.updateView();
        }

        public void setLinkInfo(ColleagueBbsProtocol.PostLinkInfo postLinkInfo) {
            // A null link info leaves the previous link untouched; otherwise null fields become
            // empty strings, and an empty URL hides the card.
            if (postLinkInfo == null) {
                return;
            }
            PostBodyView.this.state.linkUrl = StringUtil.nullToEmpty(postLinkInfo.linkUrl);
            PostBodyView.this.state.linkAvatar = StringUtil.nullToEmpty(postLinkInfo.linkAvatar);
            PostBodyView.this.state.linkTitle = StringUtil.nullToEmpty(postLinkInfo.linkTitle);
            PostBodyView.this.updateView();
        }
    }

    /**
     * clickType values are assigned in this view: 2 for the name, 3 for the more button, 4 for the
     * content, 5 for the like button, 6 for the extra line and 7 for the link card.
     */
    public interface PostBodyClickListener {
        void onViewClicked(View view, int clickType);

        void onViewLongClicked(View view, int clickType);

        void onImageClicked(View view, int position, String url, String thumbnailId, int pictureType);

        void onImageLongClicked(View view, int position);
    }

    @Override
    public void onImageClicked(View view, int position) {
        Logger.d("PostBodyView", "onImageClicked ", Integer.valueOf(position));
        // Positions outside the stored pictures are ignored, which covers an adapter that is out
        // of step with state.
        if (position < 0 || position >= this.state.pictures.length) {
            return;
        }
        if (this.clickListener != null) {
            // Sends the file id as the URL for types that PictureTypeUtil says use one, and picUrl
            // otherwise; the file id and thumbnail id are turned from null into empty strings.
            this.clickListener.onImageClicked(view, position, PictureTypeUtil.usesFileId(this.state.pictures[position].type) ? StringUtil.nullToEmpty(this.state.pictures[position].fileid) : this.state.pictures[position].picUrl, StringUtil.nullToEmpty(this.state.pictures[position].fileidThum), this.state.pictures[position].type);
        }
    }

    @Override
    public void onImageLongClicked(View view, int position) {
        Logger.d("PostBodyView", "onImageLongClicked ", Integer.valueOf(position));
        if (position < 0 || position >= this.state.pictures.length) {
            return;
        }
        if (this.clickListener != null) {
            this.clickListener.onImageLongClicked(view, position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an Activity context provides a window, so in any other context neither the width
        // nor the redraw happens.
        if (getContext() instanceof Activity) {
            this.decorWidth = ((Activity) getContext()).getWindow().getDecorView().getWidth();
            // The flag is not cleared here, so each reattach redraws again until a later
            // setPictures reports no change.
            if (this.state.picturesChanged) {
                updateView();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each child id to its click type; any other id is ignored.
        switch (view.getId()) {
            case 2131298596:
                notifyViewClicked(view, 3);
                break;
            case 2131302496:
                notifyViewClicked(view, 6);
                break;
            case 2131303963:
                notifyViewClicked(view, 5);
                break;
            case 2131302500:
                notifyViewClicked(view, 4);
                break;
            default:
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Forwards type 4 for the content text but returns false in every case, so the long press
        // is not consumed and the view's own handling still runs.
        switch (view.getId()) {
            case 2131302500:
                notifyViewLongClicked(view, 4);
            default:
                return false;
        }
    }
}
