/*
 * Screen for writing or editing a star rating and comment for an app. onCreate reads the Param
 * from the Intent, then CreateViewHolder builds the views and prefills them from any existing
 * comment. It re-checks validity on every text or score change to enable or disable the submit
 * button. Submitting sends a RankEntry to AppStoreService; on success the saved comment goes back
 * to the caller as the activity result, readable with getCommentExtra.
 */
package com.tencent.wework.appstore.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.appstore.view.RankView;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import unnamed.AppStoreProtos.RankEntry;
import unnamed.InputFilterBuilder;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class AppRankCreateActivity extends AppStoreBaseActivity {
    private CreateViewHolder editor = new CreateViewHolder();
    private Param param;
    /**
     * Holds the last computed validity; only the text and score listeners write it, and
     * refreshSubmitButton reads it.
     */
    private CommentValidity validity = new CommentValidity();

    /**
     * Passing null params leaves the Intent without the "data" extra.
     */
    public static Intent createIntent(Context context, Param params) {
        Intent intent = new Intent();
        intent.setClass(context, AppRankCreateActivity.class);
        if (params != null) {
            intent = params.putIntent(intent);
        }
        return intent;
    }

    /**
     * Reads the AppComment that submitComment places in the result Intent under "data".
     */
    public static AppComment getCommentExtra(Intent intent) {
        return (AppComment) intent.getParcelableExtra("data");
    }

    /**
     * Returns early with a toast when there is no network; otherwise builds the entry from the
     * trimmed title and content and the star score as a string.
     */
    private void submitComment() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131834023, 0);
            return;
        }

        RankEntry rankEntry = new RankEntry();
        rankEntry.thirdappId = param.appId;
        rankEntry.title = getTitleText();
        rankEntry.content = getContentText();
        rankEntry.score = String.valueOf(editor.rankView.getScore());

        // The callback closes the progress dialog first. On success it toasts, sends message 201
        // on "topic_appstore", returns the comment built from the server's RankEntry as RESULT_OK
        // and finishes. On failure it shows the server message, or a generic one when that is
        // empty.
        AppStoreService.getService().SetUserComment(rankEntry, new IAppStoreService.SetUserCommentCallBack() {
            @Override
            public void callback(int errorCode, String errmsg, RankEntry markInfo) {
                dismissProgress();
                if (errorCode == 0) {
                    String tip = ResourceUtil.getString(2131821592);
                    ToastUtil.showIconToast(tip, 2131234364);

                    AppComment comment = new AppComment(markInfo, markInfo.extInfo);
                    Intent intent = new Intent();
                    intent.putExtra("data", comment);

                    ResourceUtil.getMessageCenter().sendMessage("topic_appstore", 201, 0, 0, null);

                    setResult(Activity.RESULT_OK, intent);

                    finish();
                } else {
                    if (TextUtils.isEmpty(errmsg)) {
                        ToastUtil.showToast(ResourceUtil.getString(2131821805), 0);
                    } else {
                        ToastUtil.showToast(errmsg, 0);
                    }
                }
            }
        });

        // Shown after the asynchronous call is issued; dismissProgress in the callback closes it.
        showProgress(ResourceUtil.getString(2131821593));
    }

    /**
     * Owns the screen's views and serves as their text watcher, score listener and top bar click
     * handler; its view fields are null until init runs.
     */
    class CreateViewHolder implements TextWatcher, RankView.ScoreListener, TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        EditText input;
        EditText titleInput;
        RankView rankView;
        TextView scoreText;

        /**
         * Needs param set first. Listeners are attached before prefilling, and the score is set
         * before the text, so the afterTextChanged check fired by setText already sees the
         * prefilled score.
         */
        void init() {
            setContentView(2131492912);

            topBarView = (TopBarView) findViewById(R.id.d7w);

            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131821802);
            topBarView.setButton(8, 0, 2131824080);
            topBarView.setOnButtonClickedListener(this);

            rankView = (RankView) findViewById(R.id.bv2);
            rankView.setStarSize(ResourceUtil.dp(24f));
            rankView.setStarDiv(ResourceUtil.dp(14f));
            rankView.setEnabled(true);
            rankView.setScore(0);
            rankView.setStarResId(2131231114, 2131231110, 2131231112);
            rankView.setListener(this);

            input = (EditText) findViewById(R.id.bki);
            input.addTextChangedListener(this);

            titleInput = (EditText) findViewById(R.id.bkm);
            titleInput.addTextChangedListener(this);

            // Caps the title at 32 characters and shows a toast when the filter reports reason 1
            // or 2; other reasons are ignored.
            ViewUtils.setInputFilter(titleInput, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
                @Override
                public void onFilter(int reason) {
                    switch (reason) {
                        case 1:
                        case 2:
                            ToastUtil.showToast(2131821808, 0);
                            break;
                    }
                }
            }).setMaxLength(32).build());

            scoreText = (TextView) findViewById(R.id.bv6);

            if (param.comment != null) {
                rankView.setScore(param.comment.getScore());
                input.setText(param.comment.getContent());
                titleInput.setText(param.comment.getTitle());
                updateScoreText(param.comment.getScore());
            }
        }

        /**
         * Button position 8 is the submit button configured in init.
         */
        void refreshSubmitButton() {
            if (validity.isValid) {
                topBarView.setButtonEnabled(8, true);
            } else {
                topBarView.setButtonEnabled(8, false);
            }
        }

        /**
         * A score of zero or below shows placeholder text and color. Otherwise the score is
         * truncated to int for RankView.getScoreText, so 3.7 displays as 3.
         */
        void updateScoreText(float score) {
            if (score <= 0) {
                scoreText.setText(2131821800);
                scoreText.setTextColor(ResourceUtil.getColor(2131100525));
            } else {
                scoreText.setText(RankView.getScoreText((int) score, null));
                scoreText.setTextColor(ResourceUtil.getColor(2131100299));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Only afterTextChanged reacts, so every edit in either field re-runs the validity check.
         */
        @Override
        public void afterTextChanged(Editable s) {
            validity.isValid = isInputValid();
            refreshSubmitButton();
        }

        @Override
        public void onTopBarViewButtonClicked(View viewGroup, int buttonPosition) {
            if (buttonPosition == 1) {
                finish();
            } else if (buttonPosition == 8) {
                submitComment();
            }
        }

        /**
         * Updates the button state and the score label together.
         */
        @Override
        public void onScoreChanged(float score) {
            validity.isValid = isInputValid();
            refreshSubmitButton();
            editor.updateScoreText(score);
        }
    }

    class CommentValidity {
        boolean isValid = false;
    }

    /**
     * A comment needs a score above zero and a non-empty trimmed title; the content body may be
     * empty.
     */
    private boolean isInputValid() {
        if (editor.rankView.getScore() <= 0) {
            return false;
        }

        if (getTitleText().length() <= 0) {
            return false;
        }

        return true;
    }

    private String getContentText() {
        return StringUtil.trim(editor.input.getText().toString());
    }

    private String getTitleText() {
        return StringUtil.trim(editor.titleInput.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        param = Param.fromIntent(getIntent());

        editor.init();
        // The listeners only update the button on change, so this sets its initial state once
        // after init.
        editor.refreshSubmitButton();
    }

    /**
     * Input for this screen, passed under the "data" extra. writeToParcel and the Parcel
     * constructor must keep the order appId, comment, readOnly, anonymous.
     */
    public static class Param implements Parcelable {
        public String appId = "";
        public AppComment comment;
        public boolean readOnly = false;
        /** The comment is posted without the writer's name. */
        public boolean anonymous = false;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(appId);
            parcel.writeParcelable(comment, flags);
            // stored inverted: 0 means true
            parcel.writeInt(readOnly ? 0 : 1);
            parcel.writeInt(anonymous ? 1 : 0);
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
            appId = in.readString();
            comment = in.readParcelable(AppComment.class.getClassLoader());
            readOnly = (in.readInt() == 0);
            anonymous = in.readInt() == 1;
        }

        public Param() {

        }

        /**
         * Returns null when the Intent has no "data" extra.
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
