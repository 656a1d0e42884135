/*
 * Full-screen overlay page showing two lines of text above a horizontal RecyclerView, with quick
 * fade transitions on both open and close. onCreate reads a Parcelable Param from the "data"
 * extra, then the view holder sets up the window and layout and copies the texts in. param must be
 * read before update runs, and init must run before update. Param writes and reads text1 and text2
 * in the same order, which its Parcel constructor depends on.
 */
package com.tencent.wework.common.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.LaunchMode;
import unnamed.ResourceUtil;

@LaunchMode(1)
public class CommonInviteBottomDialogActivity extends SuperActivity {

    Param param = null;
    InviteViewHolder inviteViewHolder = new InviteViewHolder();

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so closing uses the same quick fades as opening.
        overridePendingTransition(R.anim.bquick_fade_in, R.anim.bquick_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.bquick_fade_in, R.anim.bquick_fade_out);
        param = Param.fromIntent(getIntent());
        inviteViewHolder.init();
        inviteViewHolder.update();
    }

    // UI声明.
    class InviteViewHolder {

        TextView primaryTextView, secondaryTextView;
        RecyclerView itemList;

        void init() {
            adjustSystemStatusBar(true, 0xFFFFFF);
            // Set before setContentView so the layout is laid out full screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.chk);
            primaryTextView = findViewById(R.id.z8);
            secondaryTextView = findViewById(R.id.z9);
            itemList = findViewById(R.id.clf);
            // Horizontal and not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(CommonInviteBottomDialogActivity.this, RecyclerView.HORIZONTAL, false);
            itemList.setLayoutManager(layoutManager);
        }

        void update() {
            primaryTextView.setText(param.text1);
            secondaryTextView.setText(param.text2);
        }

    }

    // 参数声明.
    public static class Param implements Parcelable {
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
        public String text1 = "";
        /**
         * Resolved from a string resource whenever a Param is built, including by the Parcel
         * constructor, which then overwrites it.
         */
        public String text2 = ResourceUtil.getString(R.string.bve);


        public Param() {
        }

        protected Param(Parcel in) {
            // Must read in the same order writeToParcel writes.
            text1 = in.readString();
            text2 = in.readString();
        }

        public static Param fromIntent(Intent intent) {
            // A null Intent and a missing extra both yield a default Param, so update always has a
            // non-null value.
            Param param = intent != null ? intent.getParcelableExtra("data") : null;
            if (param == null) {
                param = new Param();
            }
            return param;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text1);
            dest.writeString(text2);
        }

    }

}
