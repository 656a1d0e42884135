/*
 * A bottom bar with left, centre and right buttons, each inside its own container view. Buttons
 * and containers are kept in two SparseArrays keyed by the same ids, and those ids are also the
 * buttons' view ids. Taps and long presses are forwarded to the action listeners with the pressed
 * view's id. Setters look a button up by id, ignore ids they do not know, and return the bar so
 * calls can be chained. An action id can be stored on each button as a keyed tag and read back
 * later.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.StyleableAttrs;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class CommonBottomActionBar extends RelativeLayout implements OnClickListener,OnLongClickListener {
    public interface OnActionClickListener {
        public void onActionClick(CommonBottomActionBar bar,int id);
    }
    public interface OnActionLongClickListener {
        public boolean onActionLongClick(CommonBottomActionBar bar,int id);
    }
    /**
     * These constants are the buttons' own view ids, so they match the id given to the listeners
     * and the keys of both arrays.
     */
    public static class ActionIds {
      public final static int buttonIdLeft = R.id.common_bottom_action_bar_leftbutton_id;
      public final static int buttonIdCenter = R.id.common_bottom_action_bar_centerbutton_id;
        public final static int buttonIdRight = R.id.common_bottom_action_bar_rightbutton_id;   
    }
    /**
     * Button id to button text view, used to set text, enabled state and action id.
     */
    private SparseArray<TextView> buttons = new SparseArray<TextView>();

    /**
     * Button id to the container around that button, used to show or hide a whole slot.
     */
    private SparseArray<View> containers = new SparseArray<View>();

    private OnActionClickListener clickListener;

    private OnActionLongClickListener longClickListener;

    public CommonBottomActionBar(Context context) {
        this(context,null);
    }

    public CommonBottomActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBottomActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    /**
     * inflate Layout 变量初始化在这里面
     * 
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.common_bottom_action_bar,this);
        ViewUtils.setupView(this);
        
        buttons.put(ActionIds.buttonIdLeft, (TextView)findViewById(R.id.common_bottom_action_bar_leftbutton_id));
        buttons.put(ActionIds.buttonIdCenter,(TextView) findViewById(R.id.common_bottom_action_bar_centerbutton_id));
        buttons.put(ActionIds.buttonIdRight, (TextView)findViewById(R.id.common_bottom_action_bar_rightbutton_id));
        
        containers.put(ActionIds.buttonIdLeft, findViewById(R.id.common_bottom_action_bar_leftbutton_id_container));
        containers.put(ActionIds.buttonIdCenter, findViewById(R.id.common_bottom_action_bar_centerbutton_id_container));
        containers.put(ActionIds.buttonIdRight, findViewById(R.id.common_bottom_action_bar_rightbutton_id_container));
        
        // Listeners are attached only to buttons the layout already marks as clickable or
        // long-clickable, because attaching a listener would make the others clickable too. Ids
        // whose view is missing from the layout give null entries, which are skipped.
        for(int i=0;i!=buttons.size();i++) {
            TextView button = buttons.valueAt(i);
            if ( button != null ) {
                if ( button.isClickable() ) {
                    button.setOnClickListener(this);
                }
                if ( button.isLongClickable() ) {
                    button.setOnLongClickListener(this);
                }
            }
        }
        
        // getIndexCount and getIndex visit only attributes that are set in XML; index 0 sets the
        // background colour, and any other index is ignored.
        TypedArray a = context.obtainStyledAttributes(attrs,StyleableAttrs.CommonBottomActionBar, 0, 0);
        int numOfData = a.getIndexCount();
        for (int i = 0; i < numOfData; i++) {
          int indexAttr = a.getIndex(i);
          switch (indexAttr) {
          case 0:
              setBackgroundColor(a.getColor(indexAttr, ResourceUtil.getColor(R.color.s10)));
              break;
          default:
              break;
          }
        }
        a.recycle();
    }
    
    public CommonBottomActionBar setButtonEnabled(int buttonId,boolean status) {
        TextView button = buttons.get(buttonId);
        if ( button != null ) {
            button.setEnabled(status);
        }
        return this;
    }
    
    public CommonBottomActionBar setButtonVisible(int buttonId,boolean status) {
        // Visibility goes on the container, so hiding a button collapses its whole slot with GONE.
        View container = containers.get(buttonId);
        if ( container != null ) {
            container.setVisibility(status ? View.VISIBLE: View.GONE);
        }
        return this;
    }
    
    public CommonBottomActionBar setOnActionClickListener(OnActionClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
    
    public CommonBottomActionBar setButtonText(int buttonId,CharSequence text) {
        TextView button = buttons.get(buttonId);
        if ( button != null ) {
            button.setText(text);
        }
        return this;
    }
    
    public CommonBottomActionBar setButtonActionId(int buttonId,int actionId) {
        TextView button = buttons.get(buttonId);
        if ( button != null ) {
            // setTag with a key needs an app resource id as the key; the button's own id serves as
            // one, so each button holds one action id under its own id.
            button.setTag(buttonId,actionId);
        }
        return this;
    }

    public void onClick(View view) {
        if ( clickListener != null ) {
            // Passes the button's view id, which is an ActionIds value rather than the stored
            // action id; a listener can look that up with getButtonActionId.
            clickListener.onActionClick(this, view.getId());
        }
    }

    public boolean onLongClick(View view) {
    	if (longClickListener != null) {
    		// Returning true consumes the long press; with no listener set, false lets it go on as
    		// a normal press.
    		return longClickListener.onActionLongClick(this, view.getId());
    	}
    	return false;
    }
    
    public int getButtonActionId(int buttonId) {
        TextView button = buttons.get(buttonId);
        if ( button != null ) {
            try {
                // With no tag set, unboxing null throws and a non-Integer tag fails the cast; both
                // are logged and give 0, as does an unknown button id.
                return (Integer) button.getTag(buttonId);
            } catch(Exception e) {
                Log.w("CommonBottomActionBar",
                        "getButtonActionId Exception.",e);
                return 0;
            }
        }
        return 0;
    }
}
