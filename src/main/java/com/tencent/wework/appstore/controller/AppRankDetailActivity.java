/*
 * Read-only screen that shows a single app comment. onCreate takes the Param from the Intent, then
 * DetailViewHolder binds the views in init and fills them from param.comment in update. init must
 * run before update, and both need a non-null param and comment. The only interaction is the back
 * button, which finishes the activity.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.appstore.view.RankView;
import com.tencent.wework.common.views.TopBarView;

public class AppRankDetailActivity extends AppStoreBaseActivity {
    private DetailViewHolder viewHolder = new DetailViewHolder();
    private Param param = null;

    /**
     * Passing null params adds no "data" extra, so Param.fromIntent on the receiving side returns
     * null.
     */
    public static Intent createIntent(Context context, Param params) {
        Intent intent = new Intent();
        intent.setClass(context, AppRankDetailActivity.class);
        if (params != null) {
            intent = params.putIntent(intent);
        }
        return intent;
    }

    /**
     * Holds the detail views; every field stays null until init.
     */
    class DetailViewHolder implements TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        RankView rankView;
        TextView scoreLabel;

        TextView userLabel;
        TextView corpNameLabel;
        TextView contentLabel;
        TextView titleLabel;
        TextView titleValueLabel;

        void init() {
            setContentView(2131492913);

            topBarView = (TopBarView) findViewById(R.id.d7w);

            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131821809);
            topBarView.setOnButtonClickedListener(this);

            rankView = (RankView) findViewById(R.id.bv2);
            // Disabled so the stars only display the stored score and cannot be changed.
            rankView.setEnabled(false);
            scoreLabel = (TextView) findViewById(R.id.bv_);

            userLabel = (TextView) findViewById(R.id.b9v);
            corpNameLabel = (TextView) findViewById(R.id.d6w);
            contentLabel = (TextView) findViewById(R.id.b0i);

            titleLabel = (TextView) findViewById(R.id.d61);
            titleValueLabel = (TextView) findViewById(R.id.d65);
        }

        /**
         * Copies each comment field into its label. The score is truncated to int for the label
         * text and passed along with the comment's title, and the user name gets a " · " prefix.
         */
        void update() {
            rankView.setScore(param.comment.getScore());
            scoreLabel.setText(RankView.getScoreText((int) param.comment.getScore(), param.comment.getTitle()));
            userLabel.setText(" · " + param.comment.getUser());
            corpNameLabel.setText(param.comment.getCorpName());
            contentLabel.setText(param.comment.getContent());

            // The reply label and its value are shown together only when the reply text is
            // non-empty; otherwise both are set to GONE so they take no space.
            if (TextUtils.isEmpty(param.comment.getReplyText())) {
                titleLabel.setVisibility(View.GONE);
                titleValueLabel.setVisibility(View.GONE);
            } else {
                titleLabel.setVisibility(View.VISIBLE);
                titleValueLabel.setVisibility(View.VISIBLE);
                titleValueLabel.setText(param.comment.getReplyText());
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View viewGroup, int buttonPosition) {
            if (buttonPosition == 1) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = Param.fromIntent(getIntent());
        viewHolder.init();
        viewHolder.update();
    }

    /**
     * Wrapper that carries only the AppComment under the "data" extra, written and read through
     * the Parcelable mechanism with AppComment's class loader.
     */
    public static class Param implements Parcelable {
        public AppComment comment;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(comment, flags);
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        protected Param(Parcel in) {
            comment = in.readParcelable(AppComment.class.getClassLoader());
        }

        public Param() {

        }

        /**
         * Returns null when the Intent carries no "data" extra.
         */
        public static Param fromIntent(Intent intent) {
            Param param = intent.getParcelableExtra("data");
            return param;
        }

        public Intent putIntent(Intent intent) {
            intent.putExtra("data", this);
            return intent;
        }
    }
}
