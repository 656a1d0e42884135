/*
 * Shows a preview of a name card being edited. Name, corp and position go straight to their own
 * views, with placeholder text in a separate color when empty. Mobile, land line, email, address
 * and website are kept in a keyed map, and every change rebuilds all five contact slots from it,
 * so the layout depends on how many values are set, not on which setter ran last.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ResourceUtil;

public class NameCardEditView extends RelativeLayout {
    private CharSequence address;
    private ConfigurableTextView addressView;
    private CharSequence corp;
    private ConfigurableTextView corpView;
    private CharSequence email;
    private ConfigurableTextView firstLineView;
    private CharSequence landLine;
    private Context mContext;
    /**
     * Holds only non-empty contact values under the keys Mobile, LandLine, Email, Address and
     * Website; its size picks the layout in updateView.
     */
    private HashMap<String, CharSequence> map = new HashMap<>();
    private CharSequence mobile;
    private CharSequence name;
    private ConfigurableTextView nameView;
    private CharSequence position;
    private ConfigurableTextView positionView;
    private ConfigurableTextView secondLineView;
    private ConfigurableTextView thirdLineView;
    private CharSequence website;
    private ConfigurableTextView websiteView;

    public NameCardEditView(Context context) {
        this(context, null);
    }

    public NameCardEditView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initUI();
    }

    /**
     * Finds the eight text views once; every setter relies on them, so this must run first.
     */
    private void initUI() {
        LayoutInflater.from(this.mContext).inflate(2131495298, this);
        this.corpView = (ConfigurableTextView) findViewById(2131298217);
        this.nameView = (ConfigurableTextView) findViewById(2131301986);
        this.positionView = (ConfigurableTextView) findViewById(2131302492);
        this.firstLineView = (ConfigurableTextView) findViewById(2131298148);
        this.secondLineView = (ConfigurableTextView) findViewById(2131298149);
        this.thirdLineView = (ConfigurableTextView) findViewById(2131298150);
        this.addressView = (ConfigurableTextView) findViewById(2131298151);
        this.websiteView = (ConfigurableTextView) findViewById(2131298152);
    }

    /**
     * Clears all five slots first so removed values don't linger, then refills them from the map
     * in the fixed order mobile, land line, email, address, website.
     */
    private void updateView() {
        String empty = "";
        this.firstLineView.setText(empty);
        this.secondLineView.setText(empty);
        this.thirdLineView.setText(empty);
        ConfigurableTextView clearedAddress = this.addressView;
        clearedAddress.setText(empty);
        ConfigurableTextView clearedWebsite = this.websiteView;
        clearedWebsite.setText(empty);
        // With three or fewer values, they fill lines one to three in that order and the address
        // and website views stay empty; mobile and website alone land on lines one and two.
        if (this.map.size() < 4) {
            ArrayList entries = new ArrayList();
            if (this.map.containsKey("Mobile")) {
                entries.add(this.map.get("Mobile"));
            }
            if (this.map.containsKey("LandLine")) {
                entries.add(this.map.get("LandLine"));
            }
            if (this.map.containsKey("Email")) {
                entries.add(this.map.get("Email"));
            }
            if (this.map.containsKey("Address")) {
                entries.add(this.map.get("Address"));
            }
            if (this.map.containsKey("Website")) {
                entries.add(this.map.get("Website"));
            }
            int i = 0;
            while (i < entries.size()) {
                if (i == 0) {
                    this.firstLineView.setText((CharSequence) entries.get(0));
                } else if (i == 1) {
                    this.secondLineView.setText((CharSequence) entries.get(1));
                } else if (i == 2) {
                    this.thirdLineView.setText((CharSequence) entries.get(2));
                }
                i++;
            }
        } else {
            // With four or five values, lines one to three take only mobile, land line and email,
            // and address and website move to the lower two views.
            ArrayList contactEntries = new ArrayList();
            if (this.map.containsKey("Mobile")) {
                contactEntries.add(this.map.get("Mobile"));
            }
            if (this.map.containsKey("LandLine")) {
                contactEntries.add(this.map.get("LandLine"));
            }
            if (this.map.containsKey("Email")) {
                contactEntries.add(this.map.get("Email"));
            }
            for (int index = 0; index < contactEntries.size(); index++) {
                if (index == 0) {
                    this.firstLineView.setText((CharSequence) contactEntries.get(0));
                } else if (index == 1) {
                    this.secondLineView.setText((CharSequence) contactEntries.get(1));
                } else if (index == 2) {
                    this.thirdLineView.setText((CharSequence) contactEntries.get(2));
                }
            }
            if (this.map.containsKey("Address")) {
                ConfigurableTextView addressTarget = this.addressView;
                addressTarget.setText(this.map.get("Address") != null ? this.map.get("Address") : empty);
                ConfigurableTextView websiteTarget = this.websiteView;
                CharSequence websiteText = empty;
                if (this.map.get("Website") != null) {
                    websiteText = this.map.get("Website");
                }
                websiteTarget.setText(websiteText);
                return;
            }
            // Without an address, four values must be mobile, land line, email and website, so
            // website shifts up into the address view and leaves no gap.
            ConfigurableTextView websiteInAddress = this.addressView;
            websiteInAddress.setText(this.map.get("Website") != null ? this.map.get("Website") : empty);
            this.websiteView.setText(empty);
        }
    }

    /**
     * A null or empty address removes its key, anything else replaces it, then the contact slots
     * are rebuilt.
     */
    public void setAddress(CharSequence address) {
        this.address = address;
        if (address == null || address.length() <= 0) {
            if (this.map.containsKey("Address")) {
                this.map.remove("Address");
            }
        } else {
            this.map.put("Address", address);
        }
        updateView();
    }

    /**
     * Corp bypasses the map: empty input shows placeholder text in a placeholder color and returns
     * early, otherwise the text in its normal color.
     */
    public void setCorp(CharSequence corp) {
        this.corp = corp;
        if (corp == null || corp.length() == 0) {
            this.corpView.setTextColor(ResourceUtil.getColor(2131101330));
            this.corpView.setText(2131830513);
            return;
        }
        this.corpView.setTextColor(ResourceUtil.getColor(2131101320));
        this.corpView.setText(corp);
    }

    /**
     * Same map update as setAddress under the Email key; clearing it moves later values up.
     */
    public void setEmail(CharSequence email) {
        this.email = email;
        if (email == null || email.length() <= 0) {
            if (this.map.containsKey("Email")) {
                this.map.remove("Email");
            }
        } else {
            this.map.put("Email", email);
        }
        updateView();
    }

    /**
     * Same map update as setAddress under the LandLine key.
     */
    public void setLindLine(CharSequence landLine) {
        this.landLine = landLine;
        if (landLine == null || landLine.length() <= 0) {
            if (this.map.containsKey("LandLine")) {
                this.map.remove("LandLine");
            }
        } else {
            this.map.put("LandLine", landLine);
        }
        updateView();
    }

    /**
     * Mobile is first in every order, so setting or clearing it can shift the other lines by one
     * slot.
     */
    public void setMobile(CharSequence mobile) {
        this.mobile = mobile;
        if (mobile == null || mobile.length() <= 0) {
            if (this.map.containsKey("Mobile")) {
                this.map.remove("Mobile");
            }
        } else {
            this.map.put("Mobile", mobile);
        }
        updateView();
    }

    /**
     * Name and position share placeholder and normal colors that differ from corp's.
     */
    public void setName(CharSequence name) {
        this.name = name;
        if (name == null || name.length() == 0) {
            this.nameView.setTextColor(ResourceUtil.getColor(2131101331));
            this.nameView.setText(2131830514);
            return;
        }
        this.nameView.setTextColor(ResourceUtil.getColor(2131101317));
        this.nameView.setText(name);
    }

    /**
     * Same placeholder handling as setName, with its own placeholder string.
     */
    public void setPosition(CharSequence position) {
        this.position = position;
        if (position == null || position.length() == 0) {
            this.positionView.setTextColor(ResourceUtil.getColor(2131101331));
            this.positionView.setText(2131830515);
            return;
        }
        this.positionView.setTextColor(ResourceUtil.getColor(2131101317));
        this.positionView.setText(position);
    }

    /**
     * Website is last in the order, so it takes a numbered line only when three or fewer values
     * are set.
     */
    public void setWebsite(CharSequence website) {
        this.website = website;
        if (website == null || website.length() <= 0) {
            if (this.map.containsKey("Website")) {
                this.map.remove("Website");
            }
        } else {
            this.map.put("Website", website);
        }
        updateView();
    }
}
