/*
 * Runs the network check screen. The start and stop listener classes change checking and
 * resultText through the static accessors, and updateView pushes both values onto the views.
 * Progress and finish events reach dispatchMessage on the main thread through BaseFragment's
 * handler. onDestroy stops a check that is still running.
 */
package com.tencent.wework.wecast.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tcd.bean.PingTask;
import com.tencent.tcd.sender.TCDEngineSender;
import com.tencent.wework.R;

import unnamed.NetworkCheckFinishedEvent;
import unnamed.NetworkCheckProgressEvent;

/**
 * The sender's network check: start and stop it, and read its progress and its ping results.
 */
public class NetworkCheckFragment extends BaseFragment {
    private boolean checking;
    /**
     * Starts as "", so the first updateView shows empty text rather than "null".
     */
    private String resultText = "";
    private View startButton;
    private View stopButton;
    private TextView resultView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wecast_network_check_fragment, container, false);
        this.startButton = root.findViewById(R.id.wecast_check_start);
        this.stopButton = root.findViewById(R.id.wecast_check_stop);
        this.resultView = (TextView) root.findViewById(R.id.wecast_check_result);
        this.startButton.setOnClickListener(new NetworkCheckFragment$StartCheckClickListener(this));
        this.stopButton.setOnClickListener(new NetworkCheckFragment$StopCheckClickListener(this));
        // checking is still false here, so the stop button starts disabled.
        updateView(this);
        return root;
    }

    public void onDestroy() {
        // Stops the engine only while a check runs. The finish event already cleared the flag for
        // a completed check.
        if (this.checking) {
            TCDEngineSender.getInstance().stopCheckNetwork();
            this.checking = false;
        }
        super.onDestroy();
    }

    static boolean isChecking(NetworkCheckFragment fragment) {
        return fragment.checking;
    }

    static void setChecking(NetworkCheckFragment fragment, boolean checking) {
        fragment.checking = checking;
    }

    static void setResultText(NetworkCheckFragment fragment, String text) {
        fragment.resultText = text;
    }

    static void updateView(NetworkCheckFragment fragment) {
        // Before onCreateView the views are null, and then only the fields change. The start
        // button is not toggled here.
        if (fragment.resultView == null) {
            return;
        }
        fragment.stopButton.setEnabled(fragment.checking);
        fragment.resultView.setText(fragment.resultText);
    }

    public void dispatchMessage(Message msg) {
        Object event = msg.obj;
        if (event instanceof NetworkCheckProgressEvent) {
            NetworkCheckProgressEvent progress = (NetworkCheckProgressEvent) event;
            // For example, progress 3 of totalSize 10 gives "3/10 " followed by the url and the
            // description.
            this.resultText = progress.progress + "/" + progress.totalSize + " " + progress.url + " " + progress.description;
            updateView(this);
        } else if (event instanceof NetworkCheckFinishedEvent) {
            StringBuilder text = new StringBuilder();
            // Null items give empty text. Each PingTask is written on its own line through its
            // toString.
            if (((NetworkCheckFinishedEvent) event).items != null) {
                for (PingTask item : ((NetworkCheckFinishedEvent) event).items) {
                    text.append(item).append('\n');
                }
            }
            // Clearing the flag disables stop and keeps onDestroy from calling stopCheckNetwork.
            this.checking = false;
            this.resultText = text.toString();
            updateView(this);
        }
    }
}
