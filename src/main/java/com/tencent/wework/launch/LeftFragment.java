/*
 * Side panel fragment that inflates its layout in onCreateView and binds count labels, a toggle
 * arrow and an enterprise-contact link, handling taps itself. The arrow flips between an expanded
 * and a collapsed content view and swaps its drawable. The link opens the enterprise contact
 * screen through the contact service.
 */
package com.tencent.wework.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IContact;

public class LeftFragment extends Fragment implements OnClickListener {
    private ConfigurableTextView contactsCountView = null;
    private View expandedContentView;
    /**
     * Starts true to match initView, which leaves the expanded view shown and hides the collapsed
     * one.
     */
    private boolean expanded = true;
    private ConfigurableTextView selectedCountView = null;
    private ImageView toggleArrowView = null;
    private ConfigurableTextView enterpriseContactView = null;
    /**
     * Set only when the host activity is a WwMainActivity; otherwise it stays null.
     */
    private WwMainActivity mainActivity = null;
    private View collapsedContentView;
    private View rootView = null;

    /**
     * Reads rootView, so it must run after inflation; onCreateView calls it right after inflating.
     */
    public void initView() {

        this.contactsCountView = (ConfigurableTextView) this.rootView.findViewById(R.id.auv);
        this.selectedCountView = (ConfigurableTextView) this.rootView.findViewById(R.id.aum);
        this.toggleArrowView = (ImageView) this.rootView.findViewById(R.id.b8h);
        this.toggleArrowView.setOnClickListener(this);
        this.expandedContentView = this.rootView.findViewById(R.id.auk);
        this.collapsedContentView = this.rootView.findViewById(R.id.aul);
        this.collapsedContentView.setVisibility(View.GONE);

        this.enterpriseContactView = (ConfigurableTextView) this.rootView.findViewById(R.id.eex);
        this.enterpriseContactView.setOnClickListener(this);

    }

    /**
     * Each arrow tap flips expanded and swaps which content view is GONE, keeping the arrow
     * drawable in step with the state.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b8h:
                if (expanded) {
                    expandedContentView.setVisibility(View.GONE);
                    collapsedContentView.setVisibility(View.VISIBLE);
                    expanded = false;
                    toggleArrowView.setImageResource(R.drawable.b15);
                } else {
                    expandedContentView.setVisibility(View.VISIBLE);
                    collapsedContentView.setVisibility(View.GONE);
                    expanded = true;
                    toggleArrowView.setImageResource(R.drawable.b14);
                }

                break;

            case R.id.eex:
                // The contact service builds the intent from the host activity, with null as its
                // second argument.
                Intent intent = IContact.get().obtainIntent_EnterpriseContactActivity(getActivity(), null);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof WwMainActivity) {
            this.mainActivity = (WwMainActivity) getActivity();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.zg, null);

        initView();

        return this.rootView;
    }

}
