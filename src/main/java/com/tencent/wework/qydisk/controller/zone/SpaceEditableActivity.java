/*
 * Abstract host for a space-editing screen. initView calls buildFragment, which asks the subclass
 * for options, an action listener and a data provider, in that order, and replaces any null with a
 * default. It then stores the resulting SpaceEditableFragment in mCurrentFragment and adds it to
 * container R.id.c8h. SpaceCreateActivity is one such subclass.
 */
package com.tencent.wework.qydisk.controller.zone;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.QyDiskItem;
import unnamed.QyDiskMember;

public abstract class SpaceEditableActivity extends SuperActivity {

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly here, so null is returned instead of an inflated view.
        setContentView(2131495463);
        return null;
    }

    @Override
    public void initView() {
        mCurrentFragment = buildFragment();
        addFragment(mCurrentFragment, R.id.c8h);
    }

    protected abstract EditableOptions createOptions();

    protected abstract SpaceEditableFragment.ActionListener createListener();

    protected abstract SpaceEditableFragment.DataProvider createFragmentCallback();

    protected SpaceEditableFragment buildFragment() {
        EditableOptions param = createOptions();
        if (param == null) {
            param = new EditableOptions();
        }
        SpaceEditableFragment.ActionListener listener = createListener();
        if (listener == null) {
            // The fallback listener never enables saving; if onSave is still called, it just
            // closes the activity.
            listener = new SpaceEditableFragment.ActionListener() {

                @Override
                public boolean isSaveEnabled(String name, List<QyDiskMember> members) {
                    return false;
                }

                @Override
                public boolean interceptBack() {
                    return false;
                }

                @Override
                public void onSave(String name, List<QyDiskMember> members) {
                    finish();
                }
            };
        }
        SpaceEditableFragment.DataProvider dataProvider = createFragmentCallback();
        if (dataProvider == null) {
            // The fallback provider reports its data as not ready and returns an empty name, null
            // space info, owner and current user, and an empty member list.
            dataProvider = new SpaceEditableFragment.DataProvider() {

                @Override
                public boolean isDataReady() {
                    return false;
                }

                @Override
                public String getName() {
                    return "";
                }

                @Override
                public QyDiskItem getSpaceInfo() {
                    return null;
                }

                @Override
                public List<QyDiskMember> getMemberList() {
                    return new ArrayList<>();
                }

                @Override
                public QyDiskMember getOwner() {
                    return null;
                }

                @Override
                public QyDiskMember getCurrentUser() {
                    return null;
                }
            };
        }
        return SpaceEditableFragment.newInstance(param, listener, dataProvider);
    }

    /**
     * Mutable option bag read by SpaceEditableFragment; subclasses adjust fields after
     * construction, as SpaceCreateActivity does with title and nameEditable.
     */
    public static class EditableOptions {
        public String title, defaultName;
        public boolean nameEditable = false, enabled, visible;
        public String subtitle;

        public EditableOptions() {
            // Resource strings are read in the constructor, so every new instance looks them up
            // again and needs resources to be available.
            this.title = ResourceUtil.getString(2131823583);
            this.defaultName = ResourceUtil.getString(2131827168);
            this.enabled = false;
            this.visible = true;
            this.subtitle = "";
        }
    }

}
