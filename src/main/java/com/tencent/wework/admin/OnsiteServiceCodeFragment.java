/*
 * Shows a service code that refreshes itself, spaced out character by character, with a
 * description built from three values sent alongside it. refreshTask schedules its own next run
 * and then asks GetCustomServiceCode for a new code. The callback passes the code to showCode and
 * builds the description from the semicolon list in itemId. onCreateView binds the views and
 * starts the loop, and onDestroy removes the pending run and reports back through doCallback. A
 * long press on the code opens a one-item menu.
 */
package com.tencent.wework.admin;

import com.tencent.wework.R;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.OpenApiService;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class OnsiteServiceCodeFragment extends SuperFragment {


    private TopBarView topBarView;
    /**
     * Bound in onCreateView before the first refreshTask run, since the callback and showCode
     * write to desc and codeText.
     */
    private TextView desc;
    private TextView codeText;
    /**
     * Reschedules itself before sending the request, so the loop continues even if a callback
     * never arrives. It stops only when onDestroy removes the queued run.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // 1000 * (60 * 5 + 5) = 305000 ms, so a new request goes out every 5 minutes 5
            // seconds.
            ThreadUtil.postDelayed(refreshTask, 1000 * (60 * 5 + 5));
            //刷新
            OpenApiService.getService().GetCustomServiceCode(new ICommonThreeStringCallback() {
                @Override
                public void onResult(int code, String msgId, String itemId, String extra) {
                    Logger.d("OnsiteServiceInviteCancelFragment", "onResult", code, msgId, itemId);
                    // msgId is used as the code only when code is 0; any other code hides the code
                    // view.
                    if (code == 0) {
                        showCode(msgId);
                    } else {
                        showCode("");
                    }

                    // itemId is read as three values, for example "2;0;1". Each value other than
                    // "0" adds its formatted string, so that example adds the first and third
                    // pieces. With fewer than three parts, indexing throws, and the catch keeps
                    // whatever was appended so far. An empty itemId leaves desc unchanged.
                    if (!TextUtils.isEmpty(itemId)) {
                        StringBuilder builder = new StringBuilder();
                        try {
                            String[] split = itemId.split(";");
                            if (!TextUtils.equals(split[0], "0")) {
                                builder.append(ResourceUtil.getString(R.string.ajp, split[0]));
                            }
                            if (!TextUtils.equals(split[1], "0")) {
                                builder.append(ResourceUtil.getString(R.string.ajr, split[1]));
                            }
                            if (!TextUtils.equals(split[2], "0")) {
                                builder.append(ResourceUtil.getString(R.string.ajy, split[2]));
                            }
                        } catch (Throwable e) {
                        }
                        // The joined pieces, possibly empty, are formatted into one more string.
                        desc.setText(ResourceUtil.getString(R.string.akd, builder));
                    }
                }
            });
        }
    };

    private void initTopBarView() {
        // Slot 1 gets an icon and triggers onBackClick. Slot 2 is a label only, and the listener
        // does nothing for its action.
        topBarView.setButton(1, R.drawable.aj8, -1);
        topBarView.setButton(2, -1, ResourceUtil.getString(R.string.ajn));
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View btn, int action) {
                if (action == 1) {
                    onBackClick();
                }
            }
        });
    }

    /**
     * An empty or null code hides the view and drops the long-press handler.
     */
    private void showCode(final String code) {
        if (TextUtils.isEmpty(code)) {
            codeText.setVisibility(View.GONE);
            codeText.setOnLongClickListener(null);
        } else {
            StringBuilder builder = new StringBuilder();
            // Puts one space between characters with none at the end, so "1234" becomes "1 2 3 4".
            for (int i = 0; i < code.length(); ) {
                builder.append("" + code.charAt(i));
                i++;
                if (i < code.length()) {
                    builder.append(" ");
                }
            }
            SpannableString spannableString = new SpannableString(builder.toString());
            if (builder.toString().length() > 1) {
                // The odd indices of the spaced string are the spaces, and each is stretched
                // horizontally by 1.3. For "1 2 3 4" the spans cover indices 1, 3 and 5.
                for (int i = 1; i < builder.toString().length(); i += 2) {
                    spannableString.setSpan(new ScaleXSpan(1.3f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            codeText.setVisibility(View.VISIBLE);
            codeText.setText(spannableString, TextView.BufferType.SPANNABLE);
            codeText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<ListItem> listItems = new ArrayList<>();
                    // A single item of type 0. Picking it stores the code captured by this
                    // listener under message_content and shows a toast.
                    listItems.add(new ListItem(ResourceUtil.getString(R.string.btv), 0));
                    if (listItems.size() > 0) {
                        DialogUtil.showListDialog(getActivity(), null, listItems, new ListItemClickListener() {
                            @Override
                            public void onListItemClick(ListItem item) {
                                if (item.type == 0) {
                                    ResourceUtil.putString("message_content", code);
                                    ToastUtil.show(ResourceUtil.getString(R.string.kh), R.drawable.jo);
                                }
                            }
                        });
                        return true;
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root.
        View contentView = inflater.inflate(R.layout.ao6, null);
        topBarView = (TopBarView) contentView.findViewById(R.id.qd);
        codeText = (TextView) contentView.findViewById(R.id.jt);
        desc = (TextView) contentView.findViewById(R.id.cav);
        initTopBarView();
        // The first request runs here once the views above are bound, and this call also queues
        // the repeat.
        refreshTask.run();
        // The empty listener makes the root clickable, so taps are consumed instead of reaching
        // views underneath.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes only the queued next run. A request already in flight can still call back after
        // this point.
        ThreadUtil.removeCallbacks(refreshTask);
        // Reports back through doCallback with zeros and nulls as the fragment is torn down.
        doCallback(0, 0, 0, null, null);
    }

}
