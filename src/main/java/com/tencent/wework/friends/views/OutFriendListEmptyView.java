/*
 * Panel made of an icon and title, a link button, an "add self" row with its own avatar, title,
 * subtitle and a strip of photos, and a bottom link. The constructor inflates the layout and
 * init() looks up each child once; after that the setters only rewrite content and visibility. The
 * panel starts hidden, so a caller must make it visible. Most text setters hide their child when
 * the text is empty, the image setters hide it when no image is given, and many setters do nothing
 * when their child was not found in the layout.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.support.widget.GravityLayout;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class OutFriendListEmptyView extends GravityLayout {
    private ViewGroupLayoutHelper mLayoutHelper;

    private ImageView iconView;
    private TextView titleTv;

    private TextView linkButton;
    private View addSelfView;
    private PhotoImageView addSelfIcon;
    private TextView addSelfTitleTv;
    private TextView addSelfSubTitleTv;
    private SimpleImageListView addSelfPhotoListView;
    private TextView bottomLinkTv;

    public OutFriendListEmptyView(Context context) {
        this(context, null);
    }

    /**
     * Inflation has to come before init(), because init() finds the children by id in the inflated
     * layout. Passing this as the root attaches those children directly to this view.
     */
    public OutFriendListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);
        LayoutInflater.from(context).inflate(2131495354, this);

        init();
    }

    private void init() {
        // The panel stays hidden until a caller shows it. setWillNotDraw(true) skips this
        // container's own onDraw, while its children are still drawn.
        setVisibility(GONE);
        setWillNotDraw(true);

        iconView = (ImageView) findViewById(2131299157);
        titleTv = (TextView) findViewById(2131299155);

        linkButton = (TextView) findViewById(2131299159);
        addSelfView = findViewById(2131296447);
        addSelfIcon = (PhotoImageView) findViewById(2131296445);
        addSelfTitleTv = (TextView) findViewById(2131296442);
        addSelfSubTitleTv = (TextView) findViewById(2131296441);
        addSelfPhotoListView = (SimpleImageListView) findViewById(2131303147);
        bottomLinkTv = (TextView) findViewById(2131299152);
    }

    /**
     * A positive resId shows the avatar with that resource and an empty photo string. Zero or a
     * negative id hides the avatar, so setAddSelfIcon(0) leaves the row without an icon.
     */
    public void setAddSelfIcon(int resId) {
        if (null != addSelfIcon) {
            if (resId > 0) {
                addSelfIcon.setContact("", resId);
                addSelfIcon.setVisibility(VISIBLE);
            } else {
                addSelfIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * A non-empty URL shows the avatar and an empty one hides it. This overload and the int
     * overload write the same view, so the last call wins.
     */
    public void setAddSelfIcon(String photoUrl) {
        if (null != addSelfIcon) {
            if (!StringUtil.isEmpty(photoUrl)) {
                addSelfIcon.setContact(photoUrl);
                addSelfIcon.setVisibility(VISIBLE);
            } else {
                addSelfIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * An empty list hides the strip, but setPhotoImage is still called so that SimpleImageListView
     * removes its old children instead of keeping stale photos.
     */
    public void setAddSelfRightPhotoList(List<String> photoUrlList) {
        if (null != addSelfPhotoListView) {
            if (ResourceUtil.getSize(photoUrlList) > 0) {
                addSelfPhotoListView.setVisibility(VISIBLE);
            } else {
                addSelfPhotoListView.setVisibility(GONE);
            }
            addSelfPhotoListView.setPhotoImage(photoUrlList);
        }
    }

    /**
     * The text is assigned before the visibility check, so an empty value clears the old text and
     * collapses the subtitle with GONE.
     */
    public void setAddSelfSubTitleText(CharSequence text) {
        if (null != addSelfSubTitleTv) {
            addSelfSubTitleTv.setText(text);
            if (!StringUtil.isTextEmpty(text)) {
                addSelfSubTitleTv.setVisibility(VISIBLE);
            } else {
                addSelfSubTitleTv.setVisibility(GONE);
            }
        }
    }

    public void setAddSelfTitleText(CharSequence text) {
        if (null != addSelfTitleTv) {
            addSelfTitleTv.setText(text);
            if (!StringUtil.isTextEmpty(text)) {
                addSelfTitleTv.setVisibility(VISIBLE);
            } else {
                addSelfTitleTv.setVisibility(GONE);
            }
        }
    }

    public void setAddSelfViewClickListener(OnClickListener listener) {
        if (null != addSelfView) {
            addSelfView.setOnClickListener(listener);
        }
    }

    /**
     * Passing false makes the row INVISIBLE rather than GONE, so it keeps its space and the views
     * around it do not shift.
     */
    public void setAddSelfVisibility(boolean visibility) {
        if (null != addSelfView) {
            addSelfView.setVisibility(visibility ? VISIBLE : INVISIBLE);
        }
    }

    public void setBottomLinkClickListener(OnClickListener listener) {
        bottomLinkTv.setOnClickListener(listener);
    }

    /**
     * Visibility follows the text: empty text collapses the link with GONE, and any other text
     * shows it. The text is written in both cases.
     */
    public void setBottomLinkText(CharSequence text) {
        if (!StringUtil.isTextEmpty(text)) {
            bottomLinkTv.setVisibility(VISIBLE);
        } else {
            bottomLinkTv.setVisibility(GONE);
        }
        bottomLinkTv.setText(text);
    }

    public void setImageResource(int resId) {
        if (null != iconView) {
            iconView.setImageResource(resId);
        }
    }

    /**
     * This follows the same rule as setBottomLinkText, for the link button. setLinkButtonVisible
     * can later change the visibility without touching the text.
     */
    public void setLinkButton(CharSequence text) {
        if (!StringUtil.isTextEmpty(text)) {
            linkButton.setVisibility(VISIBLE);
        } else {
            linkButton.setVisibility(GONE);
        }
        linkButton.setText(text);
    }

    public void setLinkButtonClickListener(OnClickListener listener) {
        if (null != linkButton) {
            linkButton.setOnClickListener(listener);
        }
    }

    public void setLinkButtonVisible(boolean visible) {
        if (null == linkButton) {
            return;
        }
        if (visible) {
            linkButton.setVisibility(VISIBLE);
        } else {
            linkButton.setVisibility(GONE);
        }
    }

    public void setText(int resId) {
        if (null != titleTv) {
            titleTv.setText(resId);
        }
    }

    public void setText(CharSequence text) {
        if (null != titleTv) {
            titleTv.setText(text);
        }
    }
}
