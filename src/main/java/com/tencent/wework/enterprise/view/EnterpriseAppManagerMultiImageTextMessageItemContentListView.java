/*
 * Vertical container with no XML layout of its own. Each call to bindItems builds one article row
 * for each non-null article. Each call first removes all existing rows, so rows are never reused
 * and a null list leaves the container empty.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseLinearLayout;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.MessageDetailContent.MessageArticle;

public class EnterpriseAppManagerMultiImageTextMessageItemContentListView extends BaseLinearLayout {
    public EnterpriseAppManagerMultiImageTextMessageItemContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();

        setOrientation(VERTICAL);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    public void bindItems(List<MessageArticle> articleList) {
        removeAllViews();

        if (articleList != null) {
            for (int i = 0; i < articleList.size(); i++) {
                MessageArticle article = articleList.get(i);

                if (article != null) {
                    EnterpriseAppManagerMessageImageTextItemView itemView =
                            new EnterpriseAppManagerMessageImageTextItemView(getContext());
                    addView(itemView);

                    itemView.setPlayIconVisible(false);
                    itemView.setText(article.getTitle());

                    // The image is hidden only for a lone article that has no image. Example: a
                    // one-article list with an empty image gives false, while a two-article list
                    // gives true even for an article without an image.
                    boolean imageVisible = !(ResourceUtil.sizeOf(articleList) <= 1 &&
                            TextUtils.isEmpty(article.getImage()));

                    if (itemView.setImageVisible(imageVisible)) {
                        // Loads only when the row ended up visible, passing a fallback resource id
                        // for the image.
                        itemView.setImage(article.getImage(), 2131232106);
                    }

                    // Both dividers use the same test, so an article with extra info gets both the
                    // top and the bottom divider, and one without gets neither.
                    itemView.setTopDividerVisible(!TextUtils.isEmpty(article.getExtraInfo()));

                    itemView.setDividerPadding(!TextUtils.isEmpty(article.getExtraInfo()));
                }
            }
        }
    }
}
