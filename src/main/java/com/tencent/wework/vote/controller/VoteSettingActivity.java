/*
 * Shows the settings for one vote: a switch for whether its results are public and a button that
 * deletes it, both sent to VoteService. The vote and conversation id come in through a Parcelable
 * Param in the intent, and the switch edits param.vote in place. Leaving through the back button
 * reports a changed setting with result code 101 and an isAllowCheckResult extra. A confirmed
 * deletion finishes the screen with result code 100. The changed flag, shared between the switch
 * handler and onBack, decides whether a result is set on the way back.
 */
package com.tencent.wework.vote.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.VoteService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.vote.api.Vote;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;

public class VoteSettingActivity extends SuperActivity {

    private SettingViewController viewController = new SettingViewController();
    private Param param = null;

    /**
     * Set as soon as the switch is tapped, before the server replies, and read only by onBack.
     */
    private boolean changed = false;

    public static Intent createIntent(Context context, Param param) {
        final Intent intent = new Intent();
        intent.setClass(context, VoteSettingActivity.class);
        if (param != null) {
            param.putIntent(intent);
        }
        return intent;
    }

    /**
     * Sends the current public-result flag back only after a change; otherwise the screen finishes
     * with no result set.
     */
    private void onBack() {
        if (changed && param != null && param.vote != null) {
            Intent intent = new Intent();
            intent.putExtra("isAllowCheckResult", param.vote.isPublicResult());
            setResult(101, intent);
        }
        finish();
    }

    /**
     * Shows progress and asks the server to delete the vote. On success it sets result code 100,
     * finishes, then shows a toast; on failure it only shows an error toast and the screen stays
     * open.
     */
    private void onDelete() {
        showProgress(ResourceUtil.getString(R.string.bkt));

        VoteService.getService().VoteDelete(param.conversationId, param.vote.getVoteId(), new VoteService.OpVoteCallback() {
            @Override
            public void onResult(int errCode, int retCode, RTXReplaceProtocol.VoteOpResp rsp) {
                Logger.v("VoteSettingActivity", "VoteSettingActivity.VoteDelete.onResult", "local:", errCode, "server:", retCode);
                dismissProgress();

                if (errCode == 0 && retCode == 0) {
                    setResult(100);
                    finish();

                    ToastUtil.showToast(R.string.cz8, 0);
                } else {
                    ToastUtil.showToast(R.string.cz6, 0);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty Param comes back when the extra is missing, but init reads param.vote at once,
        // so callers must supply a vote.
        param = Param.fromIntent(getIntent());

        viewController.init();
    }

    /**
     * Travels inside the intent under the key "intent_key_data"; it carries the conversation id
     * and the vote being edited.
     */
    public static class Param implements Parcelable {
        public long conversationId;
        public Vote vote;

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return readParam(in);
            }

            public Param readParam(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return createArray(size);
            }

            public Param[] createArray(int size) {
                return new Param[size];
            }
        };

        public Param() {

        }

        /**
         * Reads conversationId before the vote, in the same order writeToParcel writes them.
         */
        protected Param(Parcel in) {
            this.conversationId = in.readLong();
            this.vote = in.readParcelable(Vote.class.getClassLoader());
        }

        public static Param fromIntent(Intent intent) {
            Param param = intent.getParcelableExtra("intent_key_data");
            if (param == null) {
                param = new Param();
            }

            return param;
        }

        public Intent putIntent(Intent intent) {
            intent.putExtra("intent_key_data", this);
            return intent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(conversationId);
            dest.writeParcelable(vote, flags);
        }
    }

    class SettingViewController implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        CommonItemView checkItemView;

        View deleteButton;

        /**
         * The switch's starting state comes from param.vote, so param must be set before this
         * runs.
         */
        void init() {
            setContentView(R.layout.webo_vote_setting_layout);

            topBarView = (TopBarView) findViewById(R.id.dux);
            topBarView.setButton(1, R.drawable.bl9, 0);
            topBarView.setButton(2, 0, R.string.cz_);
            topBarView.setOnButtonClickedListener(this);

            checkItemView = (CommonItemView) findViewById(R.id.gp);
            checkItemView.setBlackTitle(ResourceUtil.getString(R.string.czh));
            checkItemView.setAccessoryChecked(param.vote.isPublicResult(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(ResourceUtil.getString(R.string.bkt), 100);
                    changed = true;
                    // The flag is flipped on the local vote first, and the request is then built
                    // from param.vote.getVoteInfo(), which carries the new value.
                    param.vote.setPublicResult(!param.vote.isPublicResult());

                    VoteService.getService().VoteMod(param.conversationId, param.vote.getVoteInfo(), new VoteService.OpVoteCallback() {
                        @Override
                        public void onResult(int errCode, int retCode, RTXReplaceProtocol.VoteOpResp rsp) {
                            dismissProgress();
                            Logger.v("VoteSettingActivity", "ViewHolder.VoteMod.onResult", "local:", errCode, "server:", retCode);
                            if (errCode == 0 && retCode == 0 && rsp != null) {
                                // On success the vote is replaced by the server's copy, and the
                                // switch is reset to match it.
                                param.vote = new Vote(rsp.info);
                                checkItemView.setChecked(param.vote.isPublicResult());
                            } else {
                                ToastUtil.showToast(2131833777, 0);
                            }
                        }
                    });
                }
            });

            deleteButton = findViewById(R.id.b8a);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the delete button is routed here; any other view id is ignored.
            final int id = v.getId();
            if (id == R.id.b8a) {
                DialogUtil.showConfirmDialog(VoteSettingActivity.this, null
                        , ResourceUtil.getString(R.string.czf)
                        , ResourceUtil.getString(R.string.ex)
                        , ResourceUtil.getString(R.string.cas)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button starts the delete, and the negative button
                                // only closes the dialog.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        onDelete();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int button) {
            // The back button goes through onBack, so any change is reported to the caller before
            // the screen finishes.
            if (button == 1) {
                onBack();
            }
        }
    }
}
