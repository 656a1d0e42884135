/*
 * Shows an announcement message by binding the first article of the item into the inherited multi
 * image-text view. It uses an image layout when the article has an image and a text-only layout
 * otherwise.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.R;

import java.util.List;

import unnamed.MessageDetailContent.MessageArticle;
import unnamed.MessageDetailContent;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class EnterpriseAppManagerMessageAnnouncementDetailActivity extends EnterpriseAppManagerMessageMultiImageTextDetailActivity {
    public static void start(Context context, EnterpriseAppManagerMessageDetailActivity.Param param) {
        ResourceUtil.launchActivity(context, obtainIntent(context, EnterpriseAppManagerMessageAnnouncementDetailActivity.class, param));
    }

    @Override
    protected void bindItem(MessageDetailContent item) {
        final List<MessageArticle> articles = item.getArticles();
        // With no articles the view is left untouched; only the first article is shown.
        if (ResourceUtil.sizeOf(articles) > 0) {
            MessageArticle article = articles.get(0);
            // Without an image, the description moves to the sub info area, the image is hidden,
            // and the author becomes the subtitle.
            if (TextUtils.isEmpty(article.getImage())) {
                multiImageTextView.setContentWithNoSub(StringUtil.toSafeString(article.getTitle()),
                        article.getImage(), "", article.getLink(),
                        ResourceUtil.getString(R.string.day), "", 0, 0);
                multiImageTextView.setSubInfo(article.getDescription(), 8, 15.0f);
                multiImageTextView.setImageVisible(false);
                multiImageTextView.setSubTitle(item.getAuthor());
                // 取消子标题的分割线
                multiImageTextView.setSubTitleDividerVisible(false);
            } else {
                // With an image, the description is passed as the summary text and the image is
                // shown.
                multiImageTextView.setContentWithNoSub(StringUtil.toSafeString(article.getTitle()),
                        article.getImage(), article.getDescription().toString(),
                        article.getLink(), ResourceUtil.getString(R.string.day), "", 0, 0);
                multiImageTextView.setImageVisible(true);
            }
        }
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageAnnouncementDetailActivity";
    }
}
