/*
 * Implements the collect service used from outside this package: it returns the post-failure
 * string, builds intents for the create, preview and submission screens through each screen's own
 * createIntent, hands back the history screen class, and fills card views for a collection row.
 * startCollect is the one method with a decision: it compares the collection's creator with the
 * current account vid and starts whichever screen fits. The methods share no state, so they can be
 * called in any order.
 */
package com.tencent.wework.collect;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.collect.api.Collection;
import com.tencent.wework.collect.api.CollectionCardItemView;
import com.tencent.wework.collect.api.CollectionPreviewActivity_Param;
import com.tencent.wework.collect.api.CreateCollectionActivity_Param;
import com.tencent.wework.collect.api.ICollect;
import com.tencent.wework.collect.api.ViewCollectionSubmissionActivity_Param;
import com.tencent.wework.collect.controller.CollectionHistoryActivity;
import com.tencent.wework.collect.controller.CollectionPreviewActivity;
import com.tencent.wework.collect.controller.CreateCollectionActivity;
import com.tencent.wework.collect.controller.ViewCollectionSubmissionActivity;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;

public class CollectApiImpl implements ICollect {
  @Override
  public String get_collection_post_failed(Context context) {
    // The string comes from the resources of the context passed in, so it follows that context's
    // configuration.
    return context.getResources().getString(R.string.collection_post_failed);
  }

  @Override
  public Intent obtainIntent_CreateCollectionActivity(CreateCollectionActivity_Param param, Context context) {
    return CreateCollectionActivity.createIntent(param, context);
  }

  @Override
  public Intent obtainIntent_CollectionPreviewActivity(Context context, CollectionPreviewActivity_Param param) {
    return CollectionPreviewActivity.createIntent(context, param);
  }

  @Override
  public Intent obtainIntent_ViewCollectionSubmissionActivity(Context context, ViewCollectionSubmissionActivity_Param param) {
    return ViewCollectionSubmissionActivity.createIntent(context, param);
  }

  @Override
  public Class<?> getCollectionHistoryActivityClass() {
    // Only the class is returned, so the caller builds and starts the intent itself.
    return CollectionHistoryActivity.class;
  }

  @Override
  public void startCollect(Context context, Collection collection, long conversationId) {
    // Every branch below assigns intent before it is used.
    Intent intent = null;
    // A null collection starts nothing.
    if (collection != null) {
      // getCreator returns a Long, which is unboxed here, so the values are compared, not the
      // references. The creator gets the preview screen. Everyone else gets the submission view.
      if (collection.getCreator() == MK.service(IAccount.class).getCurrentVid()) {
        // A collection with no detail reports creator 0, so it takes the submission path unless
        // the current vid is also 0.
        CollectionPreviewActivity_Param param = new CollectionPreviewActivity_Param();
        param.collection=collection;
        param.conversationId=conversationId;
        intent = CollectionPreviewActivity.createIntent(context, param);
      } else {
        ViewCollectionSubmissionActivity_Param param = new ViewCollectionSubmissionActivity_Param();
        param.collection=collection;
        param.conversationId=conversationId;
        intent = ViewCollectionSubmissionActivity.createIntent(context, param);
      }

      // This runs only inside the null check, so a missing collection never starts an activity.
      ResourceUtil.startActivity(context, intent);
    }
  }

  @Override
  public CollectionCardItemView.CardViews inflateCollectionCardItemView(ViewGroup parent, LayoutInflater inflater) {
    // With a parent and no attach flag the layout is attached to parent, and parent is returned.
    // The lookups below therefore search parent.
    View rootView = inflater.inflate(R.layout.collection_item_card, parent);
    CollectionCardItemView.CardViews views = new CollectionCardItemView.CardViews();
    views.topDivider = rootView.findViewById(R.id.top_divider);
    views.bottomDivider = rootView.findViewById(R.id.bottom_divider);
    views.questionView = (TextView) rootView.findViewById(R.id.tvQuestion);

    // Each field is whatever findViewById returns, so it is null when the layout lacks that id.
    return views;
  }
}
