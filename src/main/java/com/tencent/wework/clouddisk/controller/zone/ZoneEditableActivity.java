/*
 * Provides an abstract base screen that hosts one ZoneEditableFragment and lets subclasses supply
 * its config, edit callback and member source. initView calls createFragment, which calls
 * createConfig, createCallback and createDataProvider in that order. Each null result is replaced
 * by a fallback, so the fragment always receives three non-null objects. ZoneEditableConfig holds
 * the title, hint, read-only and auto-focus settings, with defaults taken from string resources.
 */
package com.tencent.wework.clouddisk.controller.zone;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudDiskNode;
import unnamed.ZoneMember;
import unnamed.ResourceUtil;

public abstract class ZoneEditableActivity extends SuperActivity {
    /**
     * A subclass may return null here; createFragment then uses a callback that never allows
     * saving.
     */
    protected abstract ZoneEditableFragment.EditCallback createCallback();

    protected abstract ZoneEditableFragment.MemberSource createDataProvider();

    protected abstract ZoneEditableActivity.ZoneEditableConfig createConfig();

    protected ZoneEditableFragment createFragment() {
        ZoneEditableConfig config = createConfig();
        if (config == null) {
            config = new ZoneEditableConfig();
        }

        ZoneEditableFragment.EditCallback callback = createCallback();
        if (callback == null) {
            // In the fallback callback canSave is always false, and if save is still invoked it
            // only closes the activity.
            callback = new ZoneEditableFragment.EditCallback() {
                @Override
                public boolean handleBack() {
                    return false;
                }

                @Override
                public boolean canSave(String input, List<ZoneMember> members) {
                    return false;
                }

                @Override
                public void save(String input, List<ZoneMember> members) {
                    finish();
                }
            };
        }

        ZoneEditableFragment.MemberSource provider = createDataProvider();
        if (provider == null) {
            // The fallback source reports no changes, no owner, no current member and an empty
            // member list.
            provider = new ZoneEditableFragment.MemberSource() {
                @Override
                public boolean isDirty() {
                    return false;
                }

                @Override
                public CloudDiskNode getCorpInfo() {
                    return null;
                }

                @Override
                public String getKeyword() {
                    return "";
                }

                @Override
                public ZoneMember getOwnerMember() {
                    return null;
                }

                @Override
                public ZoneMember getCurrentMember() {
                    return null;
                }

                @Override
                public List<ZoneMember> getMemberList() {
                    return new ArrayList<ZoneMember>();
                }
            };
        }
        return ZoneEditableFragment.create(config, callback, provider);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly here, and null is returned in place of an inflated view.
        setContentView(2131496035);
        return null;
    }

    @Override
    public void initView() {
        // Keeps the fragment in the inherited mCurrentFragment field before placing it in the
        // container view.
        mCurrentFragment = createFragment();
        addFragment(mCurrentFragment, 2131299883);
    }

    public static class ZoneEditableConfig {
        public String title;

        public boolean readOnly;
        public boolean autoFocus;
        public String hint;

        /**
         * Sets the defaults: title and hint come from resources, editing is allowed and auto-focus
         * is off. Subclasses change fields after construction, as ZoneCreateActivity does with
         * title and autoFocus.
         */
        public ZoneEditableConfig() {
            this.title = ResourceUtil.getString(2131823583);

            this.hint = ResourceUtil.getString(2131827168);
            this.readOnly = false;
            this.autoFocus = false;
        }
    }
}
