/*
 * Shows the detail of one moment by hosting a MomentDetailFragment. Callers build intents with the
 * static createIntent helpers or IntentFactory. These serialize SnsOpKey, SnsCommentInfo and
 * SnsInfoL protobufs to byte arrays under fixed extra keys, and can add a fromScene int. initData
 * parses the extras back into fields. initView then attaches the fragment with those fields and
 * sets up the top bar. The order matters: initData must fill the fields before attachFragment
 * reads them, or the fragment receives nulls and the default scene.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PostDetailEditor;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.model.pb.WxtimelineModel;

import unnamed.ResourceUtil;
import android.support.v4.app.FragmentTransaction;
import unnamed.hmt;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class MomentsDetailActivity
        extends SuperActivity {
    private final String TAG
            = "MomentsDetailActivity";
    private WxtimelineModel.SnsOpKey opKey;
    private Wxtimeline.SnsCommentInfo commentInfo;
    private WxtimelineModel.SnsInfoL snsInfoL;
    /**
     * The scene defaults to 1 in the constructor, and the same 1 is the fallback when the intent
     * has no scene extra.
     */
    private int fromScene;
    /**
     * The factory's constructor is private, so this shared instance is the only one, and it keeps
     * no state between calls.
     */
    public static final IntentFactory intentFactory = new IntentFactory();
    private static final String snsInfoLKey = "extra_key_sns_infol";
    private static final String snsOpKeyKey = "extra_key_sns_opkey";
    private static final String snsCommentInfoKey = "extra_key_sns_comment_info";
    private static final String fromSceneKey = "extra_key_from_scene";

    /**
     * The key getters let other code read or write the same extras that this activity parses.
     */
    public static final String getFromSceneKey() {
        return fromSceneKey;
    }

    public MomentsDetailActivity() {
        this.fromScene = 1;
    }

    public static final Intent createIntent(Activity activity, WxtimelineModel.SnsOpKey snsOpKey) {
        return intentFactory.createIntent(activity, snsOpKey);
    }

    public static final Intent createIntent(Activity activity,
                                            WxtimelineModel.SnsOpKey snsOpKey,
                                            Wxtimeline.SnsCommentInfo snsCommentInfo) {
        return intentFactory.createIntent(activity, snsOpKey, snsCommentInfo);
    }

    /**
     * The fragment replaces whatever is in the container and gets the key, reply info, scene and
     * snapshot. useCachedInfo is true only when a full SnsInfoL came through the intent. For
     * example, an intent built by the SnsInfoL overload gives true, while the SnsOpKey overloads
     * give false.
     */
    private final void attachFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "supportFragmentManager.beginTransaction()");
        MomentDetailFragment fragment = new MomentDetailFragment();
        fragment.setMomentKey(this.opKey);
        fragment.requireReplyInfo(this
                .commentInfo);
        fragment.setFromScene(this.fromScene);
        fragment.setSnsInfo(this.snsInfoL);
        fragment.setUseCachedInfo(this.snsInfoL != null);
        fragmentTransaction.replace(2131299883, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The top bar is looked up three times, each with a null check. Button 1 gets an icon and
     * button 2 gets a text label. The listener handles only index 1, which triggers back
     * navigation, so taps on button 2 do nothing here.
     */
    private final void setupTopBar() {
        TopBarView topBarView = (TopBarView) this.findViewById(2131304652);
        if (topBarView != null) {
            topBarView.setButton(1, 2131236417, -1);
        }
        topBarView = (TopBarView) this.findViewById(2131304652);
        if (topBarView != null) {
            topBarView.setButton(2, -1, ResourceUtil.getString(2131823831));
        }
        topBarView = (TopBarView) this.findViewById(2131304652);
        if (topBarView != null) {
            topBarView.setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener) (new TopBarView.OnTopBarButtonClickListener() {
                public final void onTopBarViewButtonClicked(View v, int buttonIndex) {
                    if (buttonIndex == 1) {
                        MomentsDetailActivity.this.onBackClick();
                    }

                }
            }));
        }
    }

    /**
     * Throws through the Kotlin check if the layout has no such editor, instead of returning null
     * to callers.
     */
    public final PostDetailEditor getBottomEditor() {
        PostDetailEditor editor = (PostDetailEditor) this.findViewById(2131297213);
        Intrinsics.checkExpressionValueIsNotNull(editor, "bottom_editor");
        return editor;
    }

    public final EmojiInputLayout getRootView() {
        EmojiInputLayout layout = (EmojiInputLayout) this.findViewById(2131303211);
        Intrinsics.checkExpressionValueIsNotNull(layout, "root_view");
        return layout;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Each extra is optional, and a missing one leaves its field null. Malformed bytes are
        // rethrown as a RuntimeException, which stops the activity instead of showing a partial
        // detail. Because the extras are parsed in sequence, an earlier failure also skips the
        // later ones.
        try {
            byte[] snsOpKeyBytes = this.getIntent().getByteArrayExtra(snsOpKeyKey);
            if (snsOpKeyBytes != null) {
                this.opKey = WxtimelineModel.SnsOpKey.parseFrom(snsOpKeyBytes);
            }

            byte[] commentInfoBytes = this.getIntent().getByteArrayExtra(snsCommentInfoKey);
            if (commentInfoBytes != null) {
                this.commentInfo = Wxtimeline.SnsCommentInfo.parseFrom(commentInfoBytes);
            }

            byte[] snsInfoLBytes = this.getIntent().getByteArrayExtra(snsInfoLKey);
            if (snsInfoLBytes != null) {
                this.snsInfoL = WxtimelineModel.SnsInfoL.parseFrom(snsInfoLBytes);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            throw new RuntimeException(e);
        }
        // Read outside the try, so the scene is still taken from the intent (default 1) when none
        // of the byte extras is present.
        this.fromScene = this.getIntent().getIntExtra(fromSceneKey, 1);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is installed here directly, and null is returned instead of an inflated
        // view.
        this.setContentView(2131493160);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        this.attachFragment();
        this.setupTopBar();
    }

    public static final String getSnsInfoLKey() {
        return snsInfoLKey;
    }

    public static final String getSnsOpKeyKey() {
        return snsOpKeyKey;
    }

    public static final String getSnsCommentInfoKey() {
        return snsCommentInfoKey;
    }

    @hmt
    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * This overload writes only the op key and no scene extra, so the activity falls back to
         * scene 1.
         */
        public final Intent createIntent(Activity context, WxtimelineModel.SnsOpKey snsOpKey) {
            Intent intent = new Intent(context, MomentsDetailActivity.class);
            if (snsOpKey != null) {
                intent.putExtra(getSnsOpKeyKey(), MessageNano.toByteArray((MessageNano) snsOpKey));
            }
            return intent;
        }

        /**
         * Only this overload carries a full SnsInfoL, and it always writes fromScene, even when
         * info is null.
         */
        public final Intent createIntent(Activity context, WxtimelineModel.SnsInfoL info, int fromScene) {
            Intent intent = new Intent(context, MomentsDetailActivity.class);
            if (info != null) {
                intent.putExtra(getSnsInfoLKey(), MessageNano.toByteArray((MessageNano) info));
            }
            intent.putExtra(getFromSceneKey(), fromScene);
            return intent;
        }

        /**
         * Both extras are optional. With a null comment, the fragment gets no reply info, and the
         * scene again defaults to 1.
         */
        public final Intent createIntent(Activity context,
                                         WxtimelineModel.SnsOpKey snsOpKey,
                                         Wxtimeline.SnsCommentInfo snsCommentInfo) {
            Intent intent = new Intent(context, MomentsDetailActivity.class);
            if (snsOpKey != null) {
                intent.putExtra(getSnsOpKeyKey(), MessageNano.toByteArray((MessageNano) snsOpKey));
            }

            if (snsCommentInfo != null) {
                intent.putExtra(getSnsCommentInfoKey(), MessageNano.toByteArray((MessageNano) snsCommentInfo));
            }

            return intent;
        }
    }
}
