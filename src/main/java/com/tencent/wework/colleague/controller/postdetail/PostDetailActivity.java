/*
 * Shows one colleague board post with its reply list and a reply editor. onCreate binds the views,
 * reads an IntentParam from the launching intent, builds the reply adapter and starts a load
 * through PostData. The load callback then renders the post, marks it read and fetches replies.
 * Every comment load reports through one shared callback that replaces the adapter data. PageState
 * holds the per-post state and is replaced as a whole in onNewIntent, while ViewHolder keeps the
 * views for the activity's lifetime. Scroll, keyboard and editor callbacks keep the reply target,
 * the saved view position and the pending scroll target in step.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.colleague.controller.ColleagueBbsManager;
import com.tencent.wework.colleague.view.PostBodyView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PostDetailEditor;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IPostListChangeListener;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActionSheetBuilder;
import unnamed.ResourceUtil;
import unnamed.PostCommentItem;
import unnamed.CommentLoadCallback;
import unnamed.PostCommentLoader;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.ListItemType;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.PostData;
import unnamed.PostLoadCallback;
import unnamed.PostOpResult;
import unnamed.PostShareCallback;
import unnamed.PostShareHelper;
import unnamed.PostUtils;
import unnamed.PostViewPosition;
import unnamed.ReplyItemListener;
import unnamed.ReplyListAdapter;
import unnamed.ResourceUtil;
import unnamed.BiResultCallback;
import unnamed.ShareHelper;
import unnamed.ShareHelperCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * The activity is its own list scroll listener, keyboard listener and top bar listener, and the
 * span scale rate it provides is fixed at 1.
 */
public class PostDetailActivity extends SuperActivity implements AbsListView.OnScrollListener, EmojiInputLayout.KeyboardListener, ConfigurableTextView.DrawableSpanScaleRateProvider, TopBarView.OnTopBarButtonClickListener {

  /**
   * This field is not final because onNewIntent swaps in a fresh PageState. Callbacks therefore
   * read pageState when they run, not when they were created.
   */
  PageState pageState = new PageState();

  private final ViewHolder views = new ViewHolder();

  /**
   * This is the row to bring back into view when the input area changes. A value of -1 means the
   * end of the list. The offset is the height kept below that row, measured up from the list's
   * bottom edge.
   */
  private int pendingScrollPosition = -1;
  private int pendingScrollOffset = 0;
  private int savedPosition = -1;

  @Override
  public void finish() {
    // Hides the keyboard first. Every close goes through here, including top bar button 1 and the
    // alert for a post that is gone.
    ResourceUtil.hideSoftInput(this);
    super.finish();
  }

  /**
   * Returns true only for error code 1001. For that code it shows an alert whose button removes
   * the post from ColleagueBbsManager and closes the screen. Any other code returns false, so
   * callers fall back to their own toast or handling.
   */
  private boolean handlePostOpError(int errorCode, String where) {
    boolean processed = false;

    try {
      switch (errorCode) {
        case 1001:
          processed = true;
          DialogUtil.showAlert(this, ResourceUtil.getString(2131830892), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              try {
                // Whatever fails during removal, the finish call below still runs, so the alert
                // always closes the screen.
                ColleagueBbsManager.INSTANCE.removePost(pageState.detail.getPostId());
              } catch (NullPointerException npe) {
                // the post may already be gone
              }

              finish();
            }
          });
          break;
      }
    } finally {
      if (processed) {
        Logger.info("PostDetailActivity", new Object[]{"handlePostOpErrorCode errorCode=", errorCode, " where=", where});
      }
    }

    return processed;
  }

  private boolean checkPostOpError(int errorCode, String where) {
    boolean processed = handlePostOpError(errorCode, where);

    if (processed) {
      Logger.info("PostDetailActivity", new Object[]{"handlePostOpErrorCode errorCode=", errorCode, " where=", where});
    }

    return processed;
  }

  /**
   * Receives the PostData load events started by loadData. Each handler reads pageState as it is
   * when the event arrives.
   */
  private final PostLoadCallback loadCallback = new PostLoadCallback() {

    // Asks the BBS service whether comments on this post default to anonymous; the answer is false
    // when no service is available.
    private boolean isAnonymous() {
      if (ColleagueBbsService.getService() != null) {
        return ColleagueBbsService.getService().shouldCommentAnonymous(pageState.detail.getPostInfo());
      }

      return false;
    }

    @Override
    public void onLoadStart() {
      showProgress(null);
    }

    // Steps in order: mark the post read, fetch replies (skipped once repliesLoaded is set),
    // request anonymous info, then seed the editor's anonymous mode from the service default. That
    // last step overrides any earlier toggle.
    @Override
    public void onLoadFinished() {
      dismissProgress();
      markPostRead();

      loadReplies();
      pageState.detail.loadAnonyInfo();
      pageState.anonymousMode = isAnonymous();
    }

    // The post is marked read even on error. The progress dialog closes only when the 1001 alert
    // or PostUtils' invalid-post handling takes the error; otherwise it stays open.
    @Override
    public void onError(int errorCode) {
      markPostRead();

      if (handlePostOpError(errorCode, "loadCallback")) {
        dismissProgress();
      } else if (PostUtils.handleInvalidPost(PostDetailActivity.this, true, pageState.detail.getPostInfo())) {
        dismissProgress();
      }
    }

    // A progress dialog shows only while no valid post is cached, so a cached post stays visible
    // during a refresh.
    @Override
    public void onLoading() {
      if (PostUtils.isInvalid(pageState.detail.getPost())) {
        showProgress(null);
      }
    }

    // Renders the post, enables or hides the editor, then fetches replies; it returns false for
    // every load.
    @Override
    public boolean onPostLoaded(ColleagueBbsProtocol.BBSPostId postId, PostOpResult result) {
      updateView();
      updateCommentInputState();
      loadReplies();
      return false;
    }

    @Override
    public void onPostUpdated(ColleagueBbsProtocol.BBSPostId postId, PostOpResult result) {
      updateView();
      updateCommentInputState();
    }

    // Applies to loads by origin id. The resolved id is stored only if the origin id still matches
    // intentParam, so a result for an earlier intent is dropped.
    @Override
    public void onPostIdResolved(String originPostId, ColleagueBbsProtocol.BBSPostId postId) {
      if (StringUtil.isEqual(pageState.intentParam.extraInfo, originPostId)) {
        pageState.intentParam.postId = postId;
      }
    }
  };

  /**
   * Does nothing until a valid post is shown. After that it re-reads the post from the manager
   * cache, rebinds the adapter to the fresh post info, requests replies after the last visible one
   * and refreshes the count.
   */
  IPostListChangeListener postListListener = new IPostListChangeListener() {
    @Override
    public void onPostListChanged() {
      if (PostUtils.isInvalid(pageState.detail.getPost())) {
        return;
      }

      pageState.detail.setPost(ColleagueBbsManager.INSTANCE.getPost(pageState.detail.getPostId()));
      pageState.replyAdapter.setData(null, pageState.detail.getPostInfo(), pageState.readCommentIds);
      forceLoadReplies("onPostListChanged");

      updateCommentCount();
    }
  };

  /**
   * Shared by the loadRange, loadFrom and loadAround calls. On success it puts the later comments
   * first and the earlier ones after them in one list for the adapter. On a non-zero error code
   * nothing changes, so the list keeps what it showed.
   */
  ColleagueBbsService.BothwardGetPostCommentListCallBack replyListCallback = new ColleagueBbsService.BothwardGetPostCommentListCallBack() {

    @Override
    public void onResult(int errorcode, ColleagueBbsProtocol.PostCommentId startPostCommentId,
                         List<ColleagueBbsProtocol.PostCommentInfo> llPreCommentList, boolean preEnd, List<ColleagueBbsProtocol.PostCommentInfo> llAfterCommentList, boolean afterEnd) {
      Logger.info("PostDetailActivity", new Object[]{"replyListUpdateCallBack2 errorcode=", errorcode,
              " forwardEnd=", llPreCommentList == null ? "[null]" : llPreCommentList.size(), preEnd,
              " backwardEnd=", llAfterCommentList == null ? "[null]" : llAfterCommentList.size(), afterEnd,
              " start=", startPostCommentId});

      if (errorcode == 0) {
        List<ColleagueBbsProtocol.PostCommentInfo> list = new ArrayList<ColleagueBbsProtocol.PostCommentInfo>();

        if (llAfterCommentList != null) {
          list.addAll(llAfterCommentList);
        }

        if (llPreCommentList != null) {
          list.addAll(llPreCommentList);
        }

        pageState.replyAdapter.setData(list, pageState.detail.getPostInfo(), pageState.readCommentIds);
      }
    }
  };

  private final ReplyItemListener replyItemListener = new ReplyItemListener() {
    // A tap on a deletable comment asks whether to delete it. Any other tap, when commenting is
    // allowed, makes that comment the reply target, opens the keyboard, refreshes the editor hint
    // and scrolls the tapped row into view.
    @Override
    public void onItemClick(ListView listView, View view, final PostCommentItem comment, int position) {
      if (comment == null || comment.commentInfo == null) {
        return;
      }

      if (comment.canDelete()) {
        DialogUtil.showConfirm(PostDetailActivity.this, ResourceUtil.getString(2131830889), null,
                ResourceUtil.getString(2131823629), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button deletes; dismissing the dialog or pressing the
                    // other button keeps the comment.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                      deleteReply(comment);
                    }
                  }
                });
      } else {
        if (!isCommentEnabled()) {
          return;
        }

        pageState.replyToId = comment.commentInfo.id;
        pageState.replyToName = comment.getDisplayName();

        showInputIfEnabled();
        updateEditorState();

        // The header count is added because the post body is the list's first row. The row's
        // height becomes the offset, so the row's bottom lines up with the list's bottom.
        scrollToPosition(position + views.listView.getHeaderViewsCount(), view.getHeight());
      }
    }

    // Shows the same confirmation as a tap on a deletable comment, but does not check canDelete
    // first.
    @Override
    public void onDeleteClick(final PostCommentItem comment) {
      DialogUtil.showConfirm(PostDetailActivity.this, ResourceUtil.getString(2131830889), null,
              ResourceUtil.getString(2131823629), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteReply(comment);
                  }
                }
              });
    }

    // Opens the author's contact card unless the comment is anonymous, has no author, or the post
    // belongs to another corp. onAuthorNameClick applies the same checks.
    @Override
    public void onAuthorClick(PostCommentItem comment) {
      if (comment == null || comment.isAnonymous()) {
        return;
      }

      if (comment.author == null) {
        return;
      }

      if (isForeignCorpPost()) {
        return;
      }

      IContact.get().startContactDetailActivity(PostDetailActivity.this, 4, 0, comment.getAuthorUserId());
    }

    @Override
    public void onAuthorNameClick(PostCommentItem comment) {
      if (comment == null || comment.isAnonymous()) {
        return;
      }

      if (comment.author == null) {
        return;
      }

      if (isForeignCorpPost()) {
        return;
      }

      IContact.get().startContactDetailActivity(PostDetailActivity.this, 4, 0, comment.getAuthorUserId());
    }

    // Applies the same checks as the author handlers, but to the comment's reply target.
    @Override
    public void onReplyTargetClick(PostCommentItem comment) {
      if (comment == null || comment.isReplyTargetAnonymous()) {
        return;
      }

      if (comment.replyTarget == null) {
        return;
      }

      if (isForeignCorpPost()) {
        return;
      }

      IContact.get().startContactDetailActivity(PostDetailActivity.this, 4, 0, comment.getReplyTargetUserId());
    }

    // Offers a single copy entry, which copies the raw comment content.
    @Override
    public void onItemLongClick(final PostCommentItem comment) {
      if (comment == null || comment.commentInfo == null || comment.commentInfo.content == null) {
        return;
      }

      List<ListItem> menu = new ArrayList<ListItem>();

      try {
        menu.add(new ListItem(ResourceUtil.getString(2131829821), ListItemType.COPY));

        DialogUtil.showMenu(PostDetailActivity.this, null, menu, new ListItemClickListener() {
          @Override
          public void onListItemClick(ListItem listItem) {
            if (listItem == null) {
              return;
            }

            if (listItem.type == ListItemType.COPY) {
              ResourceUtil.copyToClipboard("comment", comment.commentInfo.content);
            }
          }
        });
      } catch (Throwable e) {
        // the menu is optional, ignore failures
      }
    }
  };

  /**
   * A post counts as foreign when its corpId differs from IEnterpriseMgr's BBS id. A post without
   * an id counts as local.
   */
  private boolean isForeignCorpPost() {
    if (pageState.detail.getPostId() == null) {
      return false;
    }

    return (IEnterpriseMgr.get().getBbsId() != pageState.detail.getPostId().corpId);
  }

  private final PostBodyView.PostBodyClickListener postBodyListener = new PostBodyListener(this);

  /**
   * Opens the creator's contact card only for a valid, non-anonymous post of this corp whose info
   * carries user info and a creator.
   */
  final void openAuthorProfile() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    if (pageState.detail.getPost().isAnonymous()) {
      return;
    }

    if (isForeignCorpPost()) {
      return;
    }

    if (pageState.detail.getPostInfo() == null || pageState.detail.getPostInfo().userInfo == null) {
      return;
    }

    if (pageState.detail.getPost().creator == null) {
      return;
    }

    if (pageState.detail.getPostInfo() != null) {
      IContact.get().startContactDetailActivity(PostDetailActivity.this, 4,
              0, pageState.detail.getPostInfo().userInfo.userId);
    }
  }

  /**
   * Opens the post's attached link through JsWebLauncher after normalizing the URL; a post without
   * link info does nothing.
   */
  final void openLinkUrl() {
    if (pageState.detail.getLinkInfo() == null) {
      return;
    }

    JsWebLauncher.startWebActivityDefault(PostDetailActivity.this,
            "", StringUtil.normalizeUrl(pageState.detail.getLinkInfo().linkUrl));
  }

  /**
   * Builds a three-entry action sheet. The first entry forwards through the contact selector. The
   * other two are external shares that differ only in ShareRunnable's toMoments flag.
   */
  final void showShareDialog() {
    ActionSheetBuilder menuBuilder;

    menuBuilder = new ActionSheetBuilder();
    menuBuilder.addItem(ResourceUtil.getString(2131823878), new Runnable() {
      @Override
      public void run() {
        openForwardSelector();
      }
    });

    menuBuilder.addItem(ResourceUtil.getString(2131833864), new ShareRunnable(false));
    menuBuilder.addItem(ResourceUtil.getString(2131833863), new ShareRunnable(true));

    DialogUtil.showActionSheet(PostDetailActivity.this, null, menuBuilder);
  }

  /**
   * Starts the multi-select forward picker with request code 1000. The chosen targets come back
   * through onActivityResult. The picker text is a fixed prefix followed by the post title.
   */
  private void openForwardSelector() {
    SS.report(SS.EmCountReportItem.BBS_SHARE_FORWARD_BTN_CLICK_ALL_VIRTUAL, 1);

    ISelectFactory.get().openSelectForMsgForwardSurpportMulti(PostDetailActivity.this, 1000,
            1, 0L, 0L, null, null, TextUtils.concat(ResourceUtil.getString(2131824525), getPostTitle()).toString(), null);
  }

  /**
   * Returns an empty title instead of throwing when there is no post or getTitle fails, so the
   * forward text still builds.
   */
  private CharSequence getPostTitle() {
    try {
      final CharSequence title = pageState.detail.getPost().getTitle();
      return title;
    } catch (Throwable e) {
      return "";
    }
  }

  /**
   * Shows the long-press menu on the post body. Its single copy entry copies the post content as
   * it is when the entry is picked.
   */
  final void showPostMenu() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    List<ListItem> menu = new ArrayList<ListItem>();
    menu.add(new ListItem(ResourceUtil.getString(2131829821), ListItemType.COPY));

    DialogUtil.showMenu(this, null, menu, new ListItemClickListener() {
      @Override
      public void onListItemClick(ListItem item) {
        if (item == null) {
          return;
        }

        if (item.type == ListItemType.COPY) {
          ResourceUtil.copyToClipboard(ResourceUtil.getString(2131830888), pageState.detail.getPost().getContent());
        }
      }
    });
  }

  /**
   * Holds everything tied to the post being shown. onNewIntent replaces the whole object, which
   * resets the loaded flag, the scroll guard, the read ids and the reply target together.
   */
  static class PageState {
    IntentParam intentParam = new IntentParam();
    PostData detail = new PostData();
    PostCommentLoader commentLoader = new PostCommentLoader();
    private ReplyListAdapter replyAdapter = null;
    /**
     * Set by the first loadReplies for a post and never cleared, so later calls return early; only
     * a new PageState resets it.
     */
    boolean repliesLoaded = false;
    /**
     * Ids of comments already read, filled by loadReadComments and passed to every adapter
     * setData; a duplicate id just overwrites its entry.
     */
    LinkedHashMap<Long, Boolean> readCommentIds = new LinkedHashMap<>();
    boolean anonymousMode = false;
    /**
     * The comment being replied to and its shown name; null means a reply to the post itself. Both
     * are cleared when the input closes with no text or when the editor clears the reply. A send
     * clears only replyToId.
     */
    ColleagueBbsProtocol.PostCommentId replyToId = null;
    String replyToName = null;
    /**
     * Makes scrollToComment post its jump at most once per PageState.
     */
    boolean scrollScheduled = false;
  }

  /**
   * Must run before initFromIntent and initUI, which use these views. The post body view is added
   * here as the list's header.
   */
  private void bindViews() {
    setContentView(2131493745);
    views.emojiInput = (EmojiInputLayout) findViewById(2131303211);
    views.topBarView = (TopBarView) findViewById(2131304652);
    views.listView = (SuperListView) findViewById(2131303063);
    views.emptyView = findViewById(2131302502);
    views.editor = (PostDetailEditor) findViewById(2131299016);
    initPostBodyView();
  }

  /**
   * Replaces intentParam with the parcelable from the intent. With fromScene 2 the post is known
   * only by an origin id, so PostData is cleared, the empty view shows and top bar button 8 is
   * disabled until the load finishes. PostData is then filled from the manager cache, and a new
   * reply adapter is attached.
   */
  private void initFromIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      pageState.intentParam = (IntentParam) intent.getParcelableExtra("key_post_param");
    }

    if (2 == pageState.intentParam.fromScene) {
      pageState.detail.clear();
      ViewUtils.setVisibility(views.emptyView, View.VISIBLE);
      views.topBarView.setButtonEnabled(8, false);
    }

    pageState.detail.setPost(ColleagueBbsManager.INSTANCE.getPost(pageState.detail.getPostId()));
    initReplyAdapter();
  }

  /**
   * Stars the post through ColleagueBbsManager. On success it merges the returned info, sets
   * hasFollowed and updates the post body's follow state. It is also called after a first
   * successful comment on an unfollowed post.
   */
  private void followPost() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    ColleagueBbsManager.INSTANCE.starPost(pageState.detail.getPostId(), new ColleagueBbsService.OperatePostCallback() {
      @Override
      public void onResult(int opId, int errorcode, ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo) {
        Logger.info("PostDetailActivity", new Object[]{"doStarPost onResult errorcode=", errorcode});
        if (handlePostOpError(errorcode, "doStarPost")) {
          return;
        }

        if (errorcode == 0) {
          pageState.detail.updatePostInfo(postCompleteInfo);
          if (pageState.detail.getPostInfo() != null) {
            pageState.detail.getPostInfo().hasFollowed = true;
          }

          views.postBodyView.controller.setLikeState(true, true);
        }
      }
    });
  }

  /**
   * Decides by the cached hasFollowed flag: followed posts are unstarred, and all others,
   * including posts with no info, are starred. The report counts the click, not the outcome.
   */
  final void togglePostFollow() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    if (pageState.detail.getPostInfo() != null && pageState.detail.getPostInfo().hasFollowed) {
      unstarPost();
      SS.report(SS.EmCountReportItem.BBS_BAR_POST_UNFOLLOW, 1);
    } else {
      followPost();
      SS.report(SS.EmCountReportItem.BBS_BAR_POST_FOLLOW, 1);
    }
  }


  /**
   * Mirrors followPost: on success hasFollowed becomes false. Errors other than the handled one
   * are only logged.
   */
  private void unstarPost() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    ColleagueBbsManager.INSTANCE.unstarPost(pageState.detail.getPostId(), new ColleagueBbsService.OperatePostCallback() {
      @Override
      public void onResult(int opId, int errorcode, ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo) {
        Logger.info("PostDetailActivity", new Object[]{"doUnStarPost onResult errorcode=", errorcode});
        if (handlePostOpError(errorcode, "doUnStarPost")) {
          return;
        }

        if (errorcode == 0) {
          pageState.detail.updatePostInfo(postCompleteInfo);
          if (pageState.detail.getPostInfo() != null) {
            pageState.detail.getPostInfo().hasFollowed = false;
          }

          views.postBodyView.controller.setLikeState(false, true);
        }
      }
    });
  }

  final void showPostActions() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }
    pageState.detail.getPost().showActions(this, true, true);
  }

  /**
   * 发送 已读帖子 请求
   */
  private void markPostRead() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    // The result is only logged; a failure does not change the screen.
    ColleagueBbsManager.INSTANCE.viewPost(pageState.detail.getPostId(), new ColleagueBbsService.OperatePostCallback() {
      @Override
      public void onResult(int opId, int errorcode, ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo) {
        Logger.info("PostDetailActivity", new Object[]{"markReadPost onResult opcode=", opId, " errorcode=", errorcode,
                " postid=", pageState.detail.getPostIdForLog()});
      }
    });
  }

  /**
   * A new adapter is created each time initFromIntent runs. Its observer keeps the comment count
   * and the empty hints in step with every data change.
   */
  private void initReplyAdapter() {
    pageState.replyAdapter = new ReplyListAdapter(this);

    pageState.replyAdapter.setOnReplyItemClickListener(replyItemListener);
    pageState.replyAdapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        updateCommentCount();
        updateEmptyView();
      }
    });

    views.listView.setAdapter(pageState.replyAdapter);
  }

  /**
   * Runs once per PageState. It asks for a range from comment 0 sized by the adapter's current
   * count, then loads the read ids. When those arrive, it marks them read, schedules the jump to
   * the latest read comment and loads comments around an anchor. The anchor is the latest read
   * comment, else the anchor from the saved view position, else comment id 1.
   */
  private void loadReplies() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    if (pageState.repliesLoaded) {
      return;
    }
    pageState.repliesLoaded = true;

    pageState.replyAdapter.setData(null, pageState.detail.getPostInfo(), pageState.readCommentIds);

    {
      pageState.commentLoader.loadRange(pageState.detail.getPostId(), 0L, pageState.replyAdapter.getCount(), replyListCallback);
      final ColleagueBbsProtocol.BBSPostId postId = pageState.detail.getPostId();

      pageState.commentLoader.loadReadComments(postId, new CommentLoadCallback() {
        @Override
        public void onCommentsLoaded(ColleagueBbsProtocol.BBSPostId loadedPostId, ColleagueBbsProtocol.PostCommentId latestRead, List<Long> replyIds) {
          // remember which comments were already read
          for (Long replyId : replyIds) {
            // Precondition: replyIds must not be null, because nothing guards this loop.
            pageState.readCommentIds.put(replyId, true);
          }
          pageState.replyAdapter.setData(null, pageState.detail.getPostInfo(), pageState.readCommentIds);

          // This runs before the fallbacks below. With no latest read comment, the scroll task
          // therefore uses the saved view position, and scrollScheduled lets only the first call
          // count.
          scrollToComment(latestRead);

          // fall back to the saved view position, then to the first comment
          if (latestRead == null) {
            final PostViewPosition postViewPositionNullIfNotFound = ColleagueBbsManager.INSTANCE.getPostViewPositionNullIfNotFound(pageState.detail.getPostId());
            if (postViewPositionNullIfNotFound != null) {
              latestRead = new ColleagueBbsProtocol.PostCommentId();
              latestRead.postId = postId;
              latestRead.commentId = postViewPositionNullIfNotFound.anchorComment.commentId;
            }
          }

          if (latestRead == null) {
            latestRead = new ColleagueBbsProtocol.PostCommentId();
            latestRead.postId = postId;
            latestRead.commentId = 1;
          }

          pageState.commentLoader.loadAround(latestRead, true, replyListCallback);
        }
      });
    }
  }

  /**
   * 滚动至未读
   */
  private void scrollToComment(final ColleagueBbsProtocol.PostCommentId commentId) {
    if (pageState.scrollScheduled) {
      return;
    }
    pageState.scrollScheduled = true;

    // Runs later on the emoji input view's queue. With a comment id, it selects that comment's row
    // plus the header count. With no id, it restores the position saved by onScrollStateChanged:
    // an anchor id of 0 or less scrolls by the saved pixel distance over 200 ms, and any other
    // anchor selects that comment's row.
    Runnable scrollTask = new Runnable() {
      @Override
      public void run() {
        if (commentId != null) {
          int startCommentOffset = pageState.replyAdapter.getPositionOfComment(commentId.commentId);
          views.listView.setSelection(startCommentOffset + views.listView.getHeaderViewsCount()); // 滚动到最后一条未读回复上
        } else {
          final PostViewPosition postViewPosition = ColleagueBbsManager.INSTANCE.getPostViewPosition(pageState.detail.getPostId());
          if (postViewPosition.anchorComment.commentId <= 0) {
            views.listView.smoothScrollBy(postViewPosition.distance, 200);
          } else { //  有位置信息
            int startCommentOffset = pageState.replyAdapter.getPositionOfComment(postViewPosition.anchorComment.commentId);
            views.listView.setSelection(startCommentOffset + views.listView.getHeaderViewsCount()); // 滚动到最后一条未读回复上
          }
        }
      }
    };

    views.emojiInput.post(scrollTask);
  }

  /**
   * The order matters. Views exist before the intent is read, and the adapter exists before initUI
   * wires up the list. Loading starts only after the listeners are in place. The post list
   * listener is removed again in onDestroy.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    bindViews();
    initFromIntent();
    initUI();

    loadData();
    ColleagueBbsService.getService().addPostListChangeListener(postListListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    ColleagueBbsService.getService().removePostListChangeListener(postListListener);
  }

  /**
   * Reuses this activity for another post. setIntent makes initFromIntent read the new intent, and
   * a fresh PageState drops the old replies, read ids and reply target before the new load. initUI
   * is not run again because the views keep their listeners.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    pageState = new PageState();

    hideInputMethod(null);

    initFromIntent();
    loadData();
  }

  /**
   * fromScene 2 loads by the origin id in extraInfo, and its resolved id arrives through
   * onPostIdResolved; every other scene loads by postId.
   */
  private void loadData() {
    if (2 == pageState.intentParam.fromScene) {
      pageState.detail.loadByOriginId(pageState.intentParam.extraInfo, loadCallback);
    } else {
      pageState.detail.load(pageState.intentParam.postId, loadCallback);
    }
  }

  @Override
  public void onScroll(AbsListView absListView, int headerItemCount, int visibleItemCount, int totalItemCount) {

  }

  /**
   * When a drag starts, it hides the emoji panel and keyboard and marks the adapter as touch
   * scrolling. Once the list settles, it refreshes the visible comments, continues loading from
   * the last visible one and saves the first visible row as the post's view position.
   */
  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
      views.emojiInput.hideEmojiPanel();
      views.emojiInput.hideSoftInput();
      if (pageState.replyAdapter != null) {
        pageState.replyAdapter.setTouchScrolling(true);
      }
    } else if (scrollState == SCROLL_STATE_IDLE) {
      // Index of the last visible comment, clamped to 0 when only the header shows. For example,
      // last visible position 12 with 1 header and 1 footer gives comment 10.
      int lastPosition = absListView.getLastVisiblePosition() - views.listView.getHeaderViewsCount() - views.listView.getFooterViewsCount();
      if (lastPosition < 0) {
        lastPosition = 0;
      }
      long startPostCommentId = pageState.replyAdapter.getCommentIdAt(lastPosition);

      // refresh the comments from the first visible one to the newest
      if (pageState.replyAdapter.getCount() > 0) {
        // The count is the id span plus one: first visible id 40 and newest id 55 ask for 16
        // comments starting at 40.
        long minPostCommentId = pageState.replyAdapter.getCommentIdAt(Math.max(0, views.listView.getFirstVisiblePosition() - views.listView.getHeaderViewsCount())); // 第一条
        long maxPostCommentId = pageState.replyAdapter.getCommentIdAt(pageState.replyAdapter.getCount() - 1); // 最后一条（最新的）

        pageState.commentLoader.loadRange(pageState.detail.getPostId(), minPostCommentId, (int) (maxPostCommentId - minPostCommentId + 1), replyListCallback);
      }

      // The adapter decides loadMore for the visible window, and loadFrom continues from the last
      // visible comment's id.
      boolean loadMore = pageState.replyAdapter.shouldLoadRange(views.listView.getFirstVisiblePosition() - views.listView.getHeaderViewsCount(),
              views.listView.getLastVisiblePosition() - views.listView.getHeaderViewsCount());
      pageState.commentLoader.loadFrom(pageState.detail.getPostId(), startPostCommentId, loadMore, replyListCallback);
    }

    if (scrollState != SCROLL_STATE_IDLE || PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    int firstPosition = views.listView.getFirstVisiblePosition() - views.listView.getHeaderViewsCount();
    Logger.d("PostDetailActivity", new Object[] { "getFirstVisiblePosition", firstPosition });

    // The first visible row is the post body header. Any saved anchor is cleared and the pixels
    // scrolled into the header are saved instead: a header top of -300 saves distance 300 for
    // scrollToComment's non-positive-anchor branch.
    if (firstPosition < 0) {
      ColleagueBbsManager.INSTANCE.clearPostViewPosition(pageState.detail.getPostId());

      View topView = views.listView.getChildAt(0);
      if (topView == null) {
        return;
      }

      Logger.d("PostDetailActivity", new Object[] { "header distance", topView.getTop() });
      PostViewPosition postViewPosition = new PostViewPosition();
      postViewPosition.distance = -topView.getTop();
      ColleagueBbsManager.INSTANCE.savePostViewPosition(pageState.detail.getPostId(), postViewPosition);
    } else if (pageState.replyAdapter != null && firstPosition < pageState.replyAdapter.getCount()) {
      PostCommentItem item = pageState.replyAdapter.getCommentItem(firstPosition);
      if (item == null) {
        return;
      }

      ColleagueBbsProtocol.PostCommentInfo info = item.commentInfo;
      if (info == null) {
        return;
      }

      PostViewPosition postViewPosition = new PostViewPosition();
      postViewPosition.anchorComment = info.id;

      ColleagueBbsManager.INSTANCE.savePostViewPosition(pageState.detail.getPostId(), postViewPosition);
    }
  }

  /**
   * Button 1 closes the screen and button 8 shares, both dispatched in onTopBarViewButtonClicked.
   * Button 8 stays disabled while no valid post is shown.
   */
  private void initTopBarView() {
    views.topBarView.setButton(1, 2131236417, 0);
    views.topBarView.setButton(2, 0, 2131823831);
    PostUtils.isWechatShareEnabled();
    views.topBarView.setButton(8, 2131234026, 0);
    views.topBarView.setOnButtonClickedListener(this);
    views.topBarView.enableDoubleClickToTop(views.listView);
  }

  /**
   * Both conditions must hold: the post's corpId equals IEnterpriseMgr's BBS id, and app setting
   * 10034 is open. A missing PageState, PostData or post id disables commenting.
   */
  private boolean isCommentEnabled() {
    boolean web = false;

    if (pageState != null
            && pageState.detail != null
            && pageState.detail.getPostId() != null
            && pageState.detail.getPostId().corpId == IEnterpriseMgr.get().getBbsId()) {
      web = true;
    }

    boolean client = ISetting.get().isAppOpen(10034);

    return web && client;
  }

  /**
   * Requires bindViews to have run; initListView also registers this activity as the scroll
   * listener.
   */
  private void initUI() {
    initKeyboardListener();
    initTopBarView();
    initListView();
    initEditor();
  }

  /**
   * Shares the post externally, with toMoments choosing the target. It reports the click, fetches
   * a share link and hands it to ShareHelper with a from parameter appended. Results that arrive
   * after the activity is destroyed or finishing are dropped.
   */
  class ShareRunnable implements Runnable {

    final boolean toMoments;

    public ShareRunnable(boolean toMoments) {
      this.toMoments = toMoments;
    }

    @Override
    public void run() {
      final SS.EmCountReportItem statisticsItem;
      if (toMoments) {
        statisticsItem = SS.EmCountReportItem.BBS_SHARE_MOMENTS_BTN_CLICK_ALL_VIRTUAL;
      } else {
        statisticsItem = SS.EmCountReportItem.BBS_SHARE_WECHAT_BTN_CLICK_ALL_VIRTUAL;
      }
      SS.report(statisticsItem, 1);

      PostShareHelper.requestShareLink(pageState.detail.getPost(), new PostShareCallback() {
        @Override
        public void onStartRequestUrl() {
          Logger.info("PostDetailActivity", new Object[]{"onMenuShare onStartRequestUrl"});
          showProgress(null);
        }

        @Override
        public void onComplete(WwRichmessage.LinkMessage link) {
          if (isDestroyed() || isFinishing()) {
            return;
          }

          String url = StringUtil.nullToEmpty(link.linkUrl);
          Logger.info("PostDetailActivity", new Object[]{"onMenuShare onComplete link=", url});

          dismissProgress();
          // The from value is appended with a leading &. For example, a link ending in ?id=5
          // becomes ?id=5&from=weixin when toMoments is false.
          ShareHelper.shareToWechat(PostDetailActivity.this, url + (toMoments ? "&from=pengyou" : "&from=weixin"),
                  StringUtil.nullToEmpty(link.title), StringUtil.nullToEmpty(link.description), StringUtil.nullToEmpty(link.imageUrl), null, toMoments, new ShareHelperCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                      ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
                    }
                  });
        }

        // A handled post error shows its own alert; any other code gets the generic failure toast.
        @Override
        public void onError(int errorcode) {
          if (isDestroyed() || isFinishing()) {
            return;
          }

          Logger.info("PostDetailActivity", new Object[]{"onMenuShare onError errorcode=", errorcode});
          dismissProgress();

          if (handlePostOpError(errorcode, "onMenuShare")) {
            return;
          }

          ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
        }
      });
    }
  }

  private void initKeyboardListener() {
    views.emojiInput.setKeyBordListener(this);
  }

  /**
   * Called from bindViews, so the header is added before initFromIntent sets the adapter.
   */
  private void initPostBodyView() {
    views.postBodyView = new PostBodyView(this);
    views.postBodyView.setPostBodyClickListener(postBodyListener);
    views.listView.addHeaderView(views.postBodyView);
  }

  /**
   * OVER_SCROLL_ALWAYS lets overscroll events reach the listener below even when the list is
   * short.
   */
  private void initListView() {
    views.listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

    views.listView.setOnScrollListener(this);
    views.listView.setOnOverScrolledListener(new SuperListView.OverScrollListener() {
      long lastTouchDownTime = 0;

      @Override
      public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (views.listView == null) {
          return;
        }

        if (views.listView.getLastTouchDownTime() == lastTouchDownTime) {
          // only react once per touch
          return;
        }
        lastTouchDownTime = views.listView.getLastTouchDownTime();

        int scrollDirection = views.listView.getScrollDirection();
        // Only direction 2 reloads from the last visible comment; other directions do nothing.
        if (scrollDirection == 2) {
          forceLoadReplies("onOverScrolled SCROLL_TO_BOTTOM");
        }
      }
    });
  }

  /**
   * When the keyboard closes while the emoji panel is hidden and editor.getInput() is null, the
   * pending scroll target and the reply target are reset, so the next input replies to the post.
   * The editor hint is refreshed in every case.
   */
  @Override
  public void onSoftInputStateChanged(boolean show) {
    if (!show && !views.emojiInput.isEmojiPanelShown() && views.editor.getInput() == null) {
      pendingScrollPosition = -1;
      pendingScrollOffset = 0;

      pageState.replyToId = null;
      pageState.replyToName = null;
    }

    updateEditorState();
  }

  /**
   * Mirrors onSoftInputStateChanged with the panel and keyboard swapped, and also returns focus to
   * the editor.
   */
  @Override
  public void onEmojiInputStateChanged(boolean show) {
    Logger.info("PostDetailActivity", new Object[]{"onEmojiInputStateChange: ", show});

    if (!show && !views.emojiInput.isSoftInputShown() && views.editor.getInput() == null) {
      pendingScrollPosition = -1;
      pendingScrollOffset = 0;

      pageState.replyToId = null;
      pageState.replyToName = null;
    }

    updateEditorState();
    views.editor.requestFocus();
  }

  private void initEditor() {
    views.editor.setEditorListener(new PostDetailEditor.AnonymousEditorListener() {
      // Only empty text is rejected here; blank text is stopped in onSend by isBlank.
      @Override
      public boolean isTextAllowed(String text) {
        return !StringUtil.isEmpty(text);
      }

      // Replies to replyToId, or to the post when it is null. The comment is anonymous only if
      // that is supported and toggled on. On any result the progress dialog and keyboard close and
      // the editor resets. On success the comment is appended to the adapter and an unfollowed
      // post is starred.
      @Override
      public void onSend(CharSequence text) {
        if (ResourceUtil.isBlank(text)) {
          return;
        }

        if (PostUtils.isInvalid(pageState.detail.getPost())) {
          return;
        }

        showProgress(ResourceUtil.getString(2131823666));

        ColleagueBbsManager.INSTANCE.createComment(pageState.detail.getPostId(), text.toString(), isAnonymousCommentMode(), pageState.replyToId,
                new ColleagueBbsService.OperateCommentCallback() {
                  @Override
                  public void onResult(int opId, int errorcode, ColleagueBbsProtocol.PostCommentInfo postCommentInfo) {
                    Logger.info("PostDetailActivity", new Object[]{"requireCompose createComment onResult errorcode=", errorcode});
                    dismissProgress();
                    hideInputMethod(null);

                    pageState.replyToId = null;
                    views.editor.reset();

                    if (errorcode == 0) {
                      ToastUtil.showWithIcon(ResourceUtil.getString(2131823663), 2131234364);
                      pageState.replyAdapter.addComment(postCommentInfo);

                      if (!pageState.detail.getPost().isFollowed()) {
                        //  发表成功后，自动关注帖子
                        followPost();
                      }
                    } else {
                      // A handled post error keeps its alert in place of the failure toast.
                      if (checkPostOpError(errorcode, "requireCompose")) {
                        return;
                      }

                      ToastUtil.showWithIcon(ResourceUtil.getString(2131823656), 2131234278);
                    }
                  }
                });
      }

      // Both visibility callbacks replay the pending scroll target, so a chosen reply row stays in
      // view when the panel or keyboard changes.
      @Override
      public void onInputVisibilityChanged(EditText editText, boolean show) {
        if (show) {
          views.emojiInput.showEmojiPanel();
        } else {
          views.emojiInput.hideEmojiPanel();
        }

        scrollToPosition(pendingScrollPosition, pendingScrollOffset);
      }

      @Override
      public void onReplyCleared() {
        pageState.replyToId = null;
        pageState.replyToName = null;
      }

      // Flips only the local mode; isAnonymousCommentMode still returns false when the feature is
      // unsupported.
      @Override
      public void onAnonymousToggle() {
        pageState.anonymousMode = !pageState.anonymousMode;
        updateEditorState();
      }

      @Override
      public void onEmojiVisibilityChanged(boolean show) {
        if (show) {
          showInputIfEnabled();
        } else {
          views.emojiInput.hideSoftInput();
        }

        scrollToPosition(pendingScrollPosition, pendingScrollOffset);
      }
    });
  }

  private boolean isAnonymousCommentMode() {
    if (!PostUtils.isAnonymousCommentSupported()) {
      return false;
    }

    return pageState.anonymousMode;
  }

  /**
   * Checks every 200 ms on the emoji input view's queue and scrolls once the soft keyboard is
   * shown; until then it keeps polling. Position -1 jumps to the end of the list. Any other
   * position places that row and is kept as the pending target for later replays.
   */
  private void scrollToPosition(final int position, final int offset) {
    final Runnable scrollTask = new Runnable() {
      @Override
      public void run() {
        if (position == -1) {
          // Selects past the last row to show the end of the list, then clears the pending target.
          views.listView.setSelection(views.listView.getAdapter().getCount() + views.listView.getHeaderViewsCount());
          pendingScrollPosition = -1;
        } else {
          // With a 1200 px list and an offset of 150, the row's top is set at 1050.
          int offsetFrome = views.listView.getHeight() - offset;

          try {
            views.listView.setSelectionFromTop(position, offsetFrome);
          } catch (Throwable e) {
          }

          pendingScrollPosition = position;
          pendingScrollOffset = offset;
        }
      }
    };

    // wait until the soft input is shown before scrolling
    final Runnable asyncTask = new Runnable() {
      @Override
      public void run() {
        try {
          if (views.emojiInput.isSoftInputShown()) {
            scrollTask.run();
            return;
          }

          views.emojiInput.postDelayed(this, 200);
        } catch (Throwable e) {
        }
      }
    };

    views.emojiInput.postDelayed(asyncTask, 200);
  }

  /**
   * The emoji panel closes whenever it exists. With no focused view, the keyboard is hidden for
   * the whole activity.
   */
  private void hideInputMethod(View focusedChild) {
    if (views.emojiInput != null) {
      views.emojiInput.hideEmojiPanel();
    }

    if (focusedChild == null) {
      ResourceUtil.hideSoftInput(this);
    } else {
      ResourceUtil.hideSoftInputFromView(focusedChild);
    }
  }

  /**
   * Opens the keyboard only for a valid post of the current BBS.
   */
  private void showInputIfEnabled() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    if (pageState.detail.getPostId() != null && pageState.detail.getPostId().corpId == IEnterpriseMgr.get().getBbsId()) {
      views.emojiInput.showSoftInput();
    }
  }

  /**
   * isCommentEnabled decides. setMode(true) goes with a hidden, disabled editor, and
   * setMode(false) goes with a shown, enabled one.
   */
  private void updateCommentInputState() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    if (isCommentEnabled()) {
      views.postBodyView.setMode(false);
      views.editor.setEnabled(true);
      views.editor.setVisibility(View.VISIBLE);
    } else {
      views.postBodyView.setMode(true);
      views.editor.setEnabled(false);
      views.editor.setVisibility(View.GONE);
    }
  }

  /**
   * Without a valid post, only the empty view and the disabled share button show. Otherwise every
   * post field goes to the controller. Fields from the post info are skipped when it is null, and
   * the creator name arrives later through loadCreatorName's callback.
   */
  private void bindPostBody() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      ViewUtils.setVisibility(views.emptyView, View.VISIBLE);
      views.topBarView.setButtonEnabled(8, false);
      return;
    }
    ViewUtils.setVisibility(views.emptyView, View.GONE);
    views.topBarView.setButtonEnabled(8, true);

    views.postBodyView.controller.setTitleText(pageState.detail.getPost().getTitle());
    views.postBodyView.controller.setContentText(pageState.detail.getPost().getContent());
    if (pageState.detail.getPostInfo() != null) {
      views.postBodyView.controller.setPictures(pageState.detail.getPostInfo().pictureList);
      views.postBodyView.controller.setOwnerState(pageState.detail.getPostInfo().isPostCreater, PostUtils.getPostState(pageState.detail.getPostInfo()));
    }
    views.postBodyView.controller.setTime(pageState.detail.getPost().getTime());
    pageState.detail.getPost().loadCreatorName(new BiResultCallback<String, Long>() {
      @Override
      public boolean call(String name, Long userId) {
        views.postBodyView.controller.setName(name);
        return true;
      }
    });

    if (pageState.detail.getPostInfo() != null) {
      views.postBodyView.controller.setViewCount(pageState.detail.getPostInfo().readCount);
      views.postBodyView.controller.setLikeState(pageState.detail.getPostInfo().hasFollowed, false);
    }

    views.postBodyView.controller.setLinkInfo(pageState.detail.getLinkInfo());

    updateCommentCount();
  }

  /**
   * Uses the adapter's row count, so the count follows the replies loaded so far.
   */
  private void updateCommentCount() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    views.postBodyView.controller.setCommentCount(pageState.replyAdapter.getCount());
  }

  /**
   * Reads the anonymous identity without a callback; when none is cached, it starts loadAnonyInfo
   * and binds null for now. inputShow is true if either the emoji panel or the keyboard is up.
   */
  private void updateEditorState() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    ColleagueBbsProtocol.BBSUserInfo spy = pageState.detail.getPost().getAnonyInfo((ColleagueBbsService.GetAnonyInfoCallback) null);

    if (spy == null) {
      pageState.detail.loadAnonyInfo();
    }

    final boolean inputShow = views.emojiInput.isEmojiPanelShown() || views.emojiInput.isSoftInputShown();
    views.editor.bindPost(inputShow, isAnonymousCommentMode(), pageState.replyToId, pageState.replyToName, spy, !PostUtils.isAnonymousCommentSupported());
  }

  /**
   * With no replies, the creator sees the creator hint and everyone else sees the reader hint;
   * with replies, both hints are hidden.
   */
  private void updateEmptyView() {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    boolean noComments = pageState.replyAdapter.getCount() <= 0;
    if (noComments) {
      if (pageState.detail.getPostInfo() != null && pageState.detail.getPostInfo().isPostCreater) {
        views.postBodyView.controller.showCreatorEmptyHint(true);
        views.postBodyView.controller.showReaderEmptyHint(false);
      } else {
        views.postBodyView.controller.showCreatorEmptyHint(false);
        views.postBodyView.controller.showReaderEmptyHint(true);
      }
    } else {
      views.postBodyView.controller.showCreatorEmptyHint(false);
      views.postBodyView.controller.showReaderEmptyHint(false);
    }
  }

  private void updateView() {
    bindPostBody();
    updateEditorState();
  }

  /**
   * A null comment is only logged. comment.commentInfo must not be null. On success the post is
   * refreshed through PostData.update and the row is removed; failures are only logged.
   */
  private void deleteReply(final PostCommentItem comment) {
    if (comment == null) {
      Logger.info("PostDetailActivity", new Object[]{"onDeleteComment null"});
      return;
    }

    final ColleagueBbsProtocol.PostCommentId id = comment.commentInfo.id;
    ColleagueBbsManager.INSTANCE.deleteComment(id, new ColleagueBbsService.OperateCommentCallback() {
      @Override
      public void onResult(int opId, int errorcode, ColleagueBbsProtocol.PostCommentInfo postCommentInfo) {
        Logger.d("PostDetailActivity", new Object[]{"onDeleteComment errorcode=", errorcode});

        if (errorcode == 0) {
          pageState.detail.update();
          pageState.replyAdapter.removeComment(comment);
          ToastUtil.showWithIcon(ResourceUtil.getString(2131830895), 2131234364);
        }
      }
    });
  }

  @Override
  public float getDrawableSpanScalRate() {
    return 1f;
  }

  /**
   * Cancelling while no valid post is shown leaves through the back handling; the cancel is always
   * reported as handled.
   */
  @Override
  public boolean onProgressDialogCancel(DialogInterface dialog) {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      super.onBackClick();
    }
    return true;
  }

  /**
   * Runs after the forward picker returns OK. It fetches the share link, builds a type 13 message
   * from it and forwards it to the targets carried in the result intent, then toasts success or
   * failure. forwardOpType is 0 when the intent or its extra is missing.
   */
  private void handleShareByForwardMessage(int resultCode, final Intent finalIntent) {
    if (resultCode != RESULT_OK) {
      return;
    }

    PostShareHelper.requestShareLink(pageState.detail.getPost(), new PostShareCallback() {
      @Override
      public void onStartRequestUrl() {
        Logger.info("PostDetailActivity", new Object[]{"onMenuShare onStartRequestUrl"});
        showProgress(ResourceUtil.getString(2131823661));
      }

      @Override
      public void onComplete(WwRichmessage.LinkMessage link) {
        String url = StringUtil.nullToEmpty(link.linkUrl);
        Logger.info("PostDetailActivity", new Object[]{"onMenuShare onComplete link=", url});

        if (isDestroyed() || isFinishing()) {
          Logger.info("PostDetailActivity", new Object[]{"onMenuShare onComplete link=", url});
          return;
        }

        boolean result = false;

        dismissProgress();

        Message baseMessage = IMsg.get().buildMessage(13, link);

        MessageItem messageItem = IMsg.get().buildTemp(baseMessage);

        final int forwardOpType = finalIntent == null ? 0 : finalIntent.getIntExtra("select_extra_key_forward_op_type", 0);

        result = IMsg.get().forwardMessageSingle(PostDetailActivity.this, finalIntent, messageItem, false, forwardOpType);

        Logger.info("PostDetailActivity", new Object[]{"onMenuShare onComplete link=", url, " forwardMessage=", result});
        if (result) {
          ToastUtil.showWithIcon(ResourceUtil.getString(2131823662), 2131234364);
        } else {
          ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
        }
      }

      @Override
      public void onError(int errorcode) {
        Logger.info("PostDetailActivity", new Object[]{"onMenuShare onError errorcode=", errorcode});
        dismissProgress();

        if (handlePostOpError(errorcode, "onMenuShare")) {
          return;
        }

        ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
      }
    });
  }

  /**
   * Only request code 1000, started by openForwardSelector, is handled.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    if (1000 == requestCode) {
      handleShareByForwardMessage(resultCode, intent);
    }
  }

  /**
   * Button 8 reports the click, then shows the share sheet when external sharing is enabled;
   * otherwise it goes straight to the forward picker.
   */
  @Override
  public void onTopBarViewButtonClicked(View view, int button) {
    switch (button) {
      case 1:
        finish();
        break;
      case 8:
        SS.report(SS.EmCountReportItem.BBS_SHARE_BTN_CLICK_ALL_VIRTUAL, 1);
        if (PostUtils.isWechatShareEnabled()) {
          showShareDialog();
        } else {
          openForwardSelector();
        }
        break;
    }
  }

  /**
   * Filled by bindViews and initPostBodyView; these views live as long as the activity and are not
   * reset by onNewIntent.
   */
  static class ViewHolder {
    EmojiInputLayout emojiInput = null;
    TopBarView topBarView = null;
    SuperListView listView = null;
    View emptyView = null;
    PostDetailEditor editor = null;
    PostBodyView postBodyView = null;
  }

  /**
   * The IntentParam travels under key_post_param, which is the key initFromIntent reads.
   */
  public static Intent createIntent(Context context, IntentParam intentParam) {
    Intent intent = new Intent();
    intent.setClass(context, PostDetailActivity.class);
    intent.putExtra("key_post_param", intentParam);
    return intent;
  }

  /**
   * Asks for comments after the last visible one with loadMore forced to true; reason is only
   * logged. Used by post list changes and by overscroll.
   */
  private void forceLoadReplies(String reason) {
    if (PostUtils.isInvalid(pageState.detail.getPost())) {
      return;
    }

    if (views.listView == null) {
      return;
    }

    int lastPosition = views.listView.getLastVisiblePosition() - views.listView.getHeaderViewsCount() - views.listView.getFooterViewsCount();
    if (lastPosition < 0) {
      lastPosition = 0;
    }
    long startPostCommentId = pageState.replyAdapter.getCommentIdAt(lastPosition);
    Logger.info("PostDetailActivity", new Object[]{"forceLoadReplyList reason=", reason, " lastPosition=", lastPosition, startPostCommentId});
    pageState.commentLoader.loadFrom(pageState.detail.getPostId(), startPostCommentId, true, replyListCallback);
  }

}
