/*
 * Inflates a marker layout and gathers its eighteen child views into three arrays of six: top
 * texts, icons and bottom texts, each ordered first to sixth. The views are looked up once at
 * construction. An inner Controller instance, created together with the view, is handed out
 * through getController.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;

public class AttendanceMarkerView extends RelativeLayout {
    /**
     * One final instance per view, so every getController call returns the same object.
     */
    private final Controller controller = new Controller();
    private View container = null;

    private ConfigurableTextView firstText = null;
    private ConfigurableTextView secondText = null;
    private ConfigurableTextView thirdText = null;
    private ConfigurableTextView fourthText = null;
    private ConfigurableTextView fifthText = null;
    private ConfigurableTextView sixthText = null;

    private ImageView firstIcon = null;
    private ImageView secondIcon = null;
    private ImageView thirdIcon = null;
    private ImageView fourthIcon = null;
    private ImageView fifthIcon = null;
    private ImageView sixthIcon = null;

    private ConfigurableTextView seventhText = null;
    private ConfigurableTextView eighthText = null;
    private ConfigurableTextView ninthText = null;
    private ConfigurableTextView tenthText = null;
    private ConfigurableTextView eleventhText = null;
    private ConfigurableTextView twelfthText = null;

    private ConfigurableTextView[] topTexts = null;
    private ImageView[] icons = null;
    private ConfigurableTextView[] bottomTexts = null;
    /**
     * Declared as an inner class with no members, so each instance is tied to its enclosing marker
     * view.
     */
    public class Controller{
        
    }

    /**
     * Only this two-argument constructor exists, so the view is created by XML inflation or with
     * an explicit AttributeSet. Passing this as the root attaches the layout's contents as
     * children before initView looks them up.
     */
    public AttendanceMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.vz, this);
        initView();
    }

    private void initView(){
        container = this.findViewById(R.id.boo);

        firstText = (ConfigurableTextView)this.findViewById(R.id.bul);
        secondText = (ConfigurableTextView)this.findViewById(R.id.bum);
        thirdText = (ConfigurableTextView)this.findViewById(R.id.bun);
        fourthText = (ConfigurableTextView)this.findViewById(R.id.buo);
        fifthText = (ConfigurableTextView)this.findViewById(R.id.bup);
        sixthText = (ConfigurableTextView)this.findViewById(R.id.buq);
        // Grouping into arrays lets one index address matching elements; topTexts, icons and
        // bottomTexts all keep the same first-to-sixth order.
        topTexts = new ConfigurableTextView[]{firstText, secondText, thirdText,
                fourthText, fifthText, sixthText};

        firstIcon = (ImageView)this.findViewById(R.id.k1);
        secondIcon = (ImageView)this.findViewById(R.id.k2);
        thirdIcon = (ImageView)this.findViewById(R.id.k3);
        fourthIcon = (ImageView)this.findViewById(R.id.k4);
        fifthIcon = (ImageView)this.findViewById(R.id.k5);
        sixthIcon = (ImageView)this.findViewById(R.id.k6);
        icons = new ImageView[]{firstIcon, secondIcon, thirdIcon,
                fourthIcon, fifthIcon, sixthIcon};

        seventhText = (ConfigurableTextView)this.findViewById(R.id.bur);
        // The eighth to twelfth bottom texts are looked up by literal integer ids rather than R.id
        // fields.
        eighthText = (ConfigurableTextView)this.findViewById(2131304741);
        ninthText = (ConfigurableTextView)this.findViewById(2131304742);
        tenthText = (ConfigurableTextView)this.findViewById(2131304743);
        eleventhText = (ConfigurableTextView)this.findViewById(2131304744);
        twelfthText = (ConfigurableTextView)this.findViewById(2131304745);
        bottomTexts = new ConfigurableTextView[]{seventhText, eighthText, ninthText,
                tenthText, eleventhText, twelfthText};

    }

    public Controller getController(){
        return this.controller;
    }

}
