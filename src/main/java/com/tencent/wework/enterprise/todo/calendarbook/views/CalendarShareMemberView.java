/*
 * A list row for one sharing member: photo, name, job line, permission label, index text and a
 * detail image. Every constructor calls init, which inflates the row layout into this view and has
 * bindViews look up and cache each child in the public fields. setData then fills those cached
 * views from a ShareMember, hiding the job and index lines when their text is empty. Every getter,
 * and every field read inside setData, throws Kotlin's UninitializedPropertyAccessException if the
 * field is still null.
 */
package com.tencent.wework.enterprise.todo.calendarbook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.ShareMember;
import unnamed.hmt;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class CalendarShareMemberView extends LinearLayout {
    /**
     * Set once by bindViews during construction; the setters further down can swap them for other
     * views afterwards.
     */
    public ImageView detailImg;
    public TextView indexTxt;
    public ConfigurableTextView nameTxt;
    public ConfigurableTextView occurenceTxt;
    public ConfigurableTextView permissionTxt;
    public PhotoImageView photoImg;

    /**
     * Looks up each child by id inside itemView. checkExpressionValueIsNotNull throws if an id is
     * missing from the inflated layout, and each cast throws ClassCastException if the view found
     * has another type.
     */
    private final void bindViews(View itemView) {
        View photoView = itemView.findViewById(R.id.PhotoView);
        Intrinsics.checkExpressionValueIsNotNull(photoView, "itemView.findViewById(R.id.PhotoView)");
        this.photoImg = (PhotoImageView) photoView;
        PhotoImageView photoImageView = this.photoImg;
        if (photoImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoImg");
        }
        ViewGroup.LayoutParams layoutParams = photoImageView.getLayoutParams();
        // The left margin is cleared only when the photo's parent is a RelativeLayout; other kinds
        // of layout params are left as they are.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = 0;
        }
        PhotoImageView photoImageView2 = this.photoImg;
        if (photoImageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoImg");
        }
        // Margin changes take effect only on the next layout pass, so one is requested here.
        photoImageView2.requestLayout();
        View nameView = itemView.findViewById(R.id.nameTxt);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.findViewById(R.id.nameTxt)");
        this.nameTxt = (ConfigurableTextView) nameView;
        View occurenceView = itemView.findViewById(R.id.occurenceTxt);
        Intrinsics.checkExpressionValueIsNotNull(occurenceView, "itemView.findViewById(R.id.occurenceTxt)");
        this.occurenceTxt = (ConfigurableTextView) occurenceView;
        View permissionView = itemView.findViewById(R.id.permissionTxt);
        Intrinsics.checkExpressionValueIsNotNull(permissionView, "itemView.findViewById(R.id.permissionTxt)");
        this.permissionTxt = (ConfigurableTextView) permissionView;
        View indexView = itemView.findViewById(R.id.indexTxt);
        Intrinsics.checkExpressionValueIsNotNull(indexView, "itemView.findViewById(R.id.indexTxt)");
        this.indexTxt = (TextView) indexView;
        View detailView = itemView.findViewById(R.id.detailImg);
        Intrinsics.checkExpressionValueIsNotNull(detailView, "itemView.findViewById(R.id.detailImg)");
        this.detailImg = (ImageView) detailView;
        ImageView imageView = this.detailImg;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailImg");
        }
        // Zeroes all four paddings of the detail image, so the image fills its own bounds.
        imageView.setPadding(0, 0, 0, 0);
    }

    /**
     * The order matters: bindViews can only find the ids after inflate has added the layout's
     * children to this view.
     */
    private final void init() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View.inflate(getContext(), 2131493653, this);
        // this is passed as itemView because inflate attached the children directly to this view,
        // not to a separate row view.
        bindViews(this);
    }

    /**
     * Like the other getters below, this returns the cached view or throws if bindViews has not
     * stored it yet.
     */
    public final ImageView getDetailImg() {
        ImageView imageView = this.detailImg;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailImg");
        }
        return imageView;
    }

    public final TextView getIndexTxt() {
        TextView textView = this.indexTxt;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexTxt");
        }
        return textView;
    }

    public final ConfigurableTextView getNameTxt() {
        ConfigurableTextView configurableTextView = this.nameTxt;
        if (configurableTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameTxt");
        }
        return configurableTextView;
    }

    public final ConfigurableTextView getOccurenceTxt() {
        ConfigurableTextView configurableTextView = this.occurenceTxt;
        if (configurableTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("occurenceTxt");
        }
        return configurableTextView;
    }

    public final ConfigurableTextView getPermissionTxt() {
        ConfigurableTextView configurableTextView = this.permissionTxt;
        if (configurableTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionTxt");
        }
        return configurableTextView;
    }

    public final PhotoImageView getPhotoImg() {
        PhotoImageView photoImageView = this.photoImg;
        if (photoImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoImg");
        }
        return photoImageView;
    }

    /**
     * Throws on a null ShareMember, then writes the permission label, photo, name, job and index
     * text from it, in that order.
     */
    public final void setData(ShareMember data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Only codes 1, 2 and 3 set a label; any other code leaves the permission text as it was
        // before this call.
        switch (data.getPermissionInfo().permission) {
            case 1:
                ConfigurableTextView configurableTextView = this.permissionTxt;
                if (configurableTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionTxt");
                }
                configurableTextView.setText(ResourceUtil.getString(2131823149));
                break;
            case 2:
                ConfigurableTextView configurableTextView2 = this.permissionTxt;
                if (configurableTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionTxt");
                }
                configurableTextView2.setText(ResourceUtil.getString(2131823153));
                break;
            case 3:
                ConfigurableTextView configurableTextView3 = this.permissionTxt;
                if (configurableTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionTxt");
                }
                configurableTextView3.setText(ResourceUtil.getString(2131823144));
                break;
        }
        PhotoImageView photoImageView = this.photoImg;
        if (photoImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoImg");
        }
        // The photo is loaded from the member's photo URL through PhotoImageView.setContact.
        photoImageView.setContact(data.getPhotoUrl());
        ConfigurableTextView configurableTextView4 = this.nameTxt;
        if (configurableTextView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameTxt");
        }
        configurableTextView4.setText(data.getUserName());
        ConfigurableTextView configurableTextView5 = this.occurenceTxt;
        if (configurableTextView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("occurenceTxt");
        }
        // The job text is written before its visibility is decided, so an empty job also clears
        // any text the row showed before.
        configurableTextView5.setText(data.getJob());
        ConfigurableTextView configurableTextView6 = this.occurenceTxt;
        if (configurableTextView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("occurenceTxt");
        }
        // The job line is VISIBLE only when the job text is non-empty, otherwise GONE, so
        // the row shrinks without it.
        boolean hasJob = false;
        // Index text starts as GONE and becomes VISIBLE only when it has at least one
        // character.
        int indexVisibility = View.GONE;
        // For example, a job of "Designer" has length 8, so the line is VISIBLE; a job of "" has
        // length 0, so it is GONE.
        if (data.getJob().length() > 0) {
            hasJob = true;
        }
        configurableTextView6.setVisibility(hasJob ? View.VISIBLE : View.GONE);
        TextView textView = this.indexTxt;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexTxt");
        }
        // As with the job line, the text is set even when empty, so an earlier index text does not
        // linger behind the GONE state.
        textView.setText(data.getIndexText());
        TextView textView2 = this.indexTxt;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexTxt");
        }
        // For example, "A" makes the index VISIBLE and "" leaves it GONE.
        if (data.getIndexText().length() > 0) {
            indexVisibility = View.VISIBLE;
        }
        textView2.setVisibility(indexVisibility);
    }

    /**
     * The setters below throw on null and only replace the cached reference; the new view is not
     * added to this layout and its padding and margin are not adjusted as in bindViews.
     */
    public final void setDetailImg(ImageView detailImg) {
        Intrinsics.checkParameterIsNotNull(detailImg, "<set-?>");
        this.detailImg = detailImg;
    }

    public final void setIndexTxt(TextView indexTxt) {
        Intrinsics.checkParameterIsNotNull(indexTxt, "<set-?>");
        this.indexTxt = indexTxt;
    }

    public final void setNameTxt(ConfigurableTextView nameTxt) {
        Intrinsics.checkParameterIsNotNull(nameTxt, "<set-?>");
        this.nameTxt = nameTxt;
    }

    public final void setOccurenceTxt(ConfigurableTextView occurenceTxt) {
        Intrinsics.checkParameterIsNotNull(occurenceTxt, "<set-?>");
        this.occurenceTxt = occurenceTxt;
    }

    public final void setPermissionTxt(ConfigurableTextView permissionTxt) {
        Intrinsics.checkParameterIsNotNull(permissionTxt, "<set-?>");
        this.permissionTxt = permissionTxt;
    }

    public final void setPhotoImg(PhotoImageView photoImg) {
        Intrinsics.checkParameterIsNotNull(photoImg, "<set-?>");
        this.photoImg = photoImg;
    }

    /**
     * Every constructor, whether the view is built in code or inflated from XML, inflates and
     * binds the row at once, so the getters work right after construction.
     */
    public CalendarShareMemberView(Context context) {
        super(context);
        this.init();
    }

    public CalendarShareMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CalendarShareMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }
}
