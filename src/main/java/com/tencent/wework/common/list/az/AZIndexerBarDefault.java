/*
 * A contact index bar that forwards its index touch events to an AZIndexerPresenter. Each
 * constructor calls init, which installs a private listener on the superclass. The public listener
 * setter is then overridden to log and ignore any outside listener, so the forwarding listener
 * stays in place. Events are dropped while no presenter has been set.
 */
package com.tencent.wework.common.list.az;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ContactIndexTitleView;

import unnamed.AZIndexerBar;
import unnamed.AZIndexerPresenter;
import unnamed.Logger;

public class AZIndexerBarDefault extends ContactIndexTitleView implements AZIndexerBar {

    private AZIndexerPresenter presenter;

    public AZIndexerBarDefault(Context context){
        super(context);
        init();
    }

    public AZIndexerBarDefault(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
    }

    public AZIndexerBarDefault(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs, defStyleAttr);
        init();
    }

    public static AZIndexerBarDefault inflateFrom(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The last argument attaches the inflated layout to parent, so the bar can be looked up on
        // parent by id; the cast throws ClassCastException if that id names a view of another
        // type.
        inflater.inflate(R.layout.cell_indexer, parent, true);
        return (AZIndexerBarDefault) parent.findViewById(R.id.indexerBar);
    }

    private void init(){
        // Calling the super version skips the overriding setter below, which would only log and
        // drop the listener.
        super.setOnIndexTouchLisener(touchListener2);
    }

    /**
     * Declared final so that subclasses cannot reinstate outside listeners.
     */
    @Override public final void setOnIndexTouchLisener(IndexTouchListener indexTouchListener) {
        Logger.t("AZIndexerBarDefault", "setOnIndexTouchLisener ignored");
    }

    public void setPresenter(AZIndexerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Field initializers run after the super constructor returns but before init(), so this
     * listener is set when init() registers it.
     */
    private final IndexTouchListener touchListener2 = new IndexTouchListener() {

        @Override
        public void onIndexSelected(int index, String letter) {
            if (presenter != null){
                presenter.onIndexSelected(index, letter);
            }
        }

        @Override
        public void onTouchDown() {
            if (presenter != null){
                presenter.onTouchDown();
            }
        }

        @Override
        public void onTouchUp() {
            if (presenter != null){
                presenter.onTouchUp();
            }
        }

    };

}
