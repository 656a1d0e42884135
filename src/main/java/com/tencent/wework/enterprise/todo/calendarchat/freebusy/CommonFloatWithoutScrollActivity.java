/*
 * Base for floating screens that use a fixed layout with no over-scroll and no bottom view, and
 * that share a header with a title and four icon slots. The class is abstract and declares
 * View.OnClickListener without implementing it, so subclasses supply onClick. setHeaderIcon,
 * setTitle and setTitleLeftIconEnabled all look up views inside the layout from getLayoutId, so
 * that layout has to be in place before they are called.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonFloatActivity;
import com.tencent.wework.common.views.AlphaImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.ViewUtils;

@Metadata
public abstract class CommonFloatWithoutScrollActivity extends CommonFloatActivity implements View.OnClickListener
{
    @Override
    public int getLayoutId() {
        return 2131492909;
    }
    
    @Override
    public boolean isOverScrollEnabled() {
        return false;
    }

    /** No bottom view below the content (layout id 0 leaves the stub as it is). */
    @Override
    public int getBottomPadding() {
        return 0;
    }
    
    /**
     * iconPosition selects one of four header views (1 to 4), and any other value does nothing. An
     * imageResource of 0 or less leaves the slot's image and listener unchanged, and a null
     * listener keeps the view's existing click listener.
     */
    public final void setHeaderIcon(final int iconPosition, final int imageResource, final View.OnClickListener onClickListener) {
        switch (iconPosition) {
            case 4: {
                if (imageResource > 0) {
                    ((AlphaImageView)this.findViewById(2131304493)).setImageResource(imageResource);
                    if (onClickListener != null) {
                        ((AlphaImageView)this.findViewById(2131304493)).setOnClickListener(onClickListener);
                        break;
                    }
                    break;
                }
                break;
            }
            case 3: {
                if (imageResource > 0) {
                    ((AlphaImageView)this.findViewById(2131304492)).setImageResource(imageResource);
                    if (onClickListener != null) {
                        ((AlphaImageView)this.findViewById(2131304492)).setOnClickListener(onClickListener);
                        break;
                    }
                    break;
                }
                break;
            }
            case 2: {
                // Only slot 2 is made visible here, even when imageResource is not positive; the
                // other slots keep their current visibility.
                ViewUtils.showView((ImageView)this.findViewById(2131299892));
                if (imageResource > 0) {
                    ((ImageView)this.findViewById(2131299892)).setImageResource(imageResource);
                    if (onClickListener != null) {
                        ((ImageView)this.findViewById(2131299892)).setOnClickListener(onClickListener);
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                if (imageResource > 0) {
                    ((ImageView)this.findViewById(2131299891)).setImageResource(imageResource);
                    if (onClickListener != null) {
                        ((ImageView)this.findViewById(2131299891)).setOnClickListener(onClickListener);
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }
    
    public final void setTitle(final String title) {
        // A null title throws before any view is touched.
        Intrinsics.checkNotNullParameter(title, "title");
        final TextView freeBusyTitle = (TextView)this.findViewById(2131299895);
        Intrinsics.checkNotNullExpressionValue(freeBusyTitle, "freeBusyTitle");
        freeBusyTitle.setText(title);
    }
    
    public final void setTitleLeftIconEnabled(final boolean enabled) {
        // This is the same view that setHeaderIcon targets for position 3, so disabling it also
        // affects the icon and listener set there.
        final AlphaImageView alphaImageView = (AlphaImageView)this.findViewById(2131304492);
        Intrinsics.checkNotNullExpressionValue(alphaImageView, "titleLeftIcon");
        alphaImageView.setEnabled(enabled);
    }
}
