/*
 * Defines the collect feature's service, looked up through MK.service; the ImplApi annotation
 * names the implementing class. It builds the feature's Intents and a failure message, starts a
 * collect, returns the history activity class and inflates the children used by
 * CollectionCardItemView.
 */
package com.tencent.wework.collect.api;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;

@ImplApi(name = "com.tencent.wework.collect.CollectApiImpl")
public interface ICollect extends IApi {
  String get_collection_post_failed(Context context);

  Intent obtainIntent_CreateCollectionActivity(CreateCollectionActivity_Param param, Context context);

  Intent obtainIntent_CollectionPreviewActivity(Context context,CollectionPreviewActivity_Param param);

  Intent obtainIntent_ViewCollectionSubmissionActivity(Context context,ViewCollectionSubmissionActivity_Param param);

  Class<?> getCollectionHistoryActivityClass();

  void startCollect(Context context, Collection collection, long conversationId);

  CollectionCardItemView.CardViews inflateCollectionCardItemView(ViewGroup parent, LayoutInflater inflater);

  /**
   * Shorthand for the same MK.service lookup that CollectionCardItemView performs.
   */
  static ICollect get() {
    return MK.service(ICollect.class);
  }
}
