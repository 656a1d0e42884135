/*
 * Summarizes an app's ratings: a count line, a star row with a one-decimal average, and a hint
 * shown to users who have installed the app while it has no ratings. Each setter stores one field
 * and calls updateView(). init() also calls updateView(), so the defaults (no ratings, score 5.0,
 * not installed) render right away. setOnClickListener is attached to the hint only.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ResourceUtil;

public class AppRankHeaderView extends FrameLayoutForRecyclerItemView {
    RankView rankView;
    TextView countView;
    TextView scoreView;
    View installHint;
    RankView starView;
    private int rankCount;
    private float score;
    private boolean isInstalled;

    public AppRankHeaderView(Context context) {
        super(context);
        rankCount = 0;
        score = 5.0f;
        isInstalled = false;
        init();
    }

    public AppRankHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rankCount = 0;
        score = 5.0f;
        isInstalled = false;
        init();
    }

    public AppRankHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rankCount = 0;
        score = 5.0f;
        isInstalled = false;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131493448, this);
        rankView = (RankView) findViewById(2131302817);
        rankView.setEnabled(false);
        countView = (TextView) findViewById(2131302794);
        scoreView = (TextView) findViewById(2131302809);
        installHint = findViewById(installHintId);
        starView = (RankView) findViewById(2131302818);
        updateView();
    }

    private void updateView() {
        if (rankCount > 0) {
            // A positive count fills a format string with the number, for example 12. Zero or a
            // negative count uses a fixed string.
            countView.setText(ResourceUtil.getString(2131821803, rankCount));
        } else {
            countView.setText(ResourceUtil.getString(2131821728));
        }

        // rankView is always hidden but still gets the score; starView is the row that actually
        // shows.
        rankView.setVisibility(View.GONE);
        rankView.setScore(score);
        starView.setScore(score);
        starView.setStarResId(2131231114, 2131231110, 2131231112);
        starView.setStarSize(ResourceUtil.dpToPx(12.0f));

        // A score at or below 0 hides both the number and the stars. Otherwise "%.1f" rounds half
        // up, so 3.75 shows as "3.8" in the default locale's decimal format.
        if (score <= 0.0f) {

            scoreView.setVisibility(View.GONE);
            starView.setVisibility(View.GONE);

        } else {
            starView.setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setText(String.format("%.1f", score));
        }

        // The hint appears only when there are no ratings and the app is installed; any positive
        // count hides it.
        if (rankCount <= 0) {
            if (isInstalled) {
                installHint.setVisibility(View.VISIBLE);
            } else {
                installHint.setVisibility(View.GONE);
            }
        } else {
            installHint.setVisibility(View.GONE);
        }
    }

    public void setIsInstalled(boolean installed) {
        isInstalled = installed;
        updateView();
    }

    /**
     * The frame itself gets no listener; only the hint reacts to clicks.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        installHint.setOnClickListener(l);
    }

    public void setRankCount(int count) {
        rankCount = count;
        updateView();
    }

    public void setRankScore(float rankScore) {
        score = rankScore;
        updateView();
    }

    /**
     * This has the same value as AppRankActionView.rankBtnId, so a shared listener cannot tell the
     * two apart by id alone.
     */
    public final static int installHintId = 2131302791;
}
