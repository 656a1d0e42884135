/*
 * Shows an article-list message detail. A single article fills one card with its title, image,
 * description and link; with several articles, the first becomes the main card and each later one
 * is added as a sub-item. bindItem receives the loaded content and maps its articles onto the view
 * cast in bindView.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.enterprise.view.EnterpriseAppManagerMultiImageTextMessageView;

import java.util.List;

import unnamed.MessageDetailContent.MessageArticle;
import unnamed.MessageDetailContent;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class EnterpriseAppManagerMessageMultiImageTextDetailActivity
        extends EnterpriseAppManagerMessageDetailActivity<MessageDetailContent> {

    protected EnterpriseAppManagerMultiImageTextMessageView multiImageTextView;

    public static void launch(Context context, EnterpriseAppManagerMessageDetailActivity.Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageMultiImageTextDetailActivity.class, param));
    }

    @Override
    public void bindView() {
        super.bindView();

        // The cast requires the base item view to be an
        // EnterpriseAppManagerMultiImageTextMessageView.
        multiImageTextView = (EnterpriseAppManagerMultiImageTextMessageView) getItemView();
    }

    /**
     * With size 0 neither branch runs, so the view stays unbound. Example: three articles give a
     * main card from article 0 and sub-items at indexes 1 and 2.
     */
    @Override
    protected void bindItem(MessageDetailContent item) {
        List<MessageArticle> articleList = item.getArticles();
        int size = ResourceUtil.size(articleList);
        if (1 == size) {
            MessageArticle article = articleList.get(0);
            multiImageTextView.setContentWithNoSub(
                    StringUtil.nullToEmpty(article.getTitle()),
                    article.getImage(),
                    StringUtil.nullToEmpty(article.getDescription()),
                    article.getLink(),
                    ResourceUtil.getString(2131823831),
                    "",
                    0, 0);
            // The single-card image is hidden when the article has no image string.
            multiImageTextView.setImageVisible(!TextUtils.isEmpty(article.getImage()));
        } else if (size > 0) {
            MessageArticle article = articleList.get(0);
            // The main card passes the first article's title in both title positions and no
            // description.
            multiImageTextView.setContentWithSub(
                    StringUtil.nullToEmpty(article.getTitle()),
                    article.getImage(),
                    2131231525,
                    StringUtil.nullToEmpty(article.getTitle()),
                    article.getLink(),
                    "",
                    0, 0);
            for (int i = 1; i < size; i++) {
                article = articleList.get(i);
                multiImageTextView.addSubItem(this, i,
                        StringUtil.nullToEmpty(article.getTitle()),
                        article.getImage(),
                        article.getLink(),
                        "",
                        0);
            }
        }
    }

    @Override
    protected int getDetailLayoutId() {
        return 2131494228;
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageMultiImageTextDetailActivity";
    }
}
