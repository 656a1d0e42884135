/*
 * Supplies the rows of the docker list: an optional section header, the docker name with its last
 * underscore-separated part in bold, the description, and a check icon on the row whose id equals
 * currentDockerId. The activity calls setCurrentDockerId and setData, then notifyDataSetChanged.
 * createItemView stores a ViewHolder as the view's tag, and bindItemView reads it back and resets
 * it before each bind so state from a reused row does not linger. ItemData is the row model and
 * can be written to and read from a Parcel.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListBaseAdapter;
import unnamed.Logger;
import unnamed.StringUtil;

public class DebugDockerListAdapter extends ListBaseAdapter {

    /**
     * Holds the very list passed to setData, not a copy; getCount and getItem treat null as empty.
     */
    private List<ItemData> mDataList = new ArrayList<>();
    /**
     * Never null: the setter maps null and empty to "", so it then matches a row whose dockerId is
     * empty.
     */
    private String currentDockerId = "";
    private Drawable checkedIcon = null;

    public DebugDockerListAdapter(Context context) {
        super(context);
        // The check icon is loaded once here and shared by every row that shows it.
        checkedIcon = context.getResources().getDrawable(R.drawable.dih);
    }

    public void setCurrentDockerId(String dockerId) {
        if(StringUtil.isEmpty(dockerId)) {
            this.currentDockerId = "";
        } else {
            this.currentDockerId = dockerId;
        }
    }

    @Override
    public View createItemView(int type, ViewGroup parent, int position) {
        // Inflated without a parent, with the holder attached as the tag that bindItemView checks
        // for.
        final View convertView = LayoutInflater.from(mContext).inflate(R.layout.t_, null);
        final ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);

        return convertView;
    }

    public void setData(List<ItemData> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {

        if (this.mDataList == null) {
            return 0;
        } else {
            return this.mDataList.size();
        }
    }

    @Override
    public Object getItem(int position) {

        if (this.mDataList == null) {
            return null;
        } else {
            return this.mDataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void bindItemView(View itemView, int position, int itemViewType) {

        final Object item = getItem(position);

        // A view without a ViewHolder tag, or a position holding something other than ItemData, is
        // only logged and left unbound.
        if (itemView.getTag() instanceof ViewHolder
                && item instanceof ItemData) {

            final ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            // Clearing first matters because views are reused: the section label is hidden again
            // and shown below only when this row has a title.
            viewHolder.reset();

            final ItemData itemData = (ItemData) item;

            if (!StringUtil.isEmpty(itemData.sectionTitle)) {
                viewHolder.sectionLabel.setText(itemData.sectionTitle);
                viewHolder.sectionLabel.setVisibility(View.VISIBLE);
            }

            // split drops trailing empty strings, so "dev_test_01" gives three parts, while "abc_"
            // gives one and is shown as plain "abc_".
            final String[] receiverNames = itemData.dockerName.split("_");

            // The do-while(false) only lets each branch break out to the description step.
            do {

                if (receiverNames.length <= 1) {
                    viewHolder.commonItemView.setContentInfo(itemData.dockerName);
                    break;
                }

                try {
                    final SpannableStringBuilder builder = new SpannableStringBuilder();

                    // The last underscore-separated part of the name is shown in bold
                    for (int i = 0; i < receiverNames.length; ++i) {

                        // E.g. for "dev_test_01" the builder gets "dev_", then "test_", then "01"
                        // in bold.
                        if (i != receiverNames.length - 1) {
                            builder.append(receiverNames[i]);
                            builder.append("_");
                            continue;
                        }

                        final String name = receiverNames[i];
                        final Object what = new StyleSpan(Typeface.BOLD);
                        final int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

                        builder.append(name, what, flags);
                    }

                    viewHolder.commonItemView.setContentInfo(builder);
                } catch (Throwable tr) {
                    // Any failure while building the styled text falls back to the plain name.
                    viewHolder.commonItemView.setContentInfo(itemData.dockerName);
                    break;
                }

            } while(false);

            viewHolder.commonItemView.setContentSubInfo(itemData.description);

            // Compared with the current id, so when that id is empty the fixed entry with an empty
            // dockerId is the row that gets checked.
            if(StringUtil.isEqual(this.currentDockerId, itemData.dockerId)) {
                viewHolder.commonItemView.setButtonOne(checkedIcon);
            }

        } else {
            Logger.w("DebugDockerListAdapter", "bindView", "invalid view Tag");
        }
    }

    public static class ItemData implements Parcelable {

        public String sectionTitle;
        public String dockerId;
        public String dockerName;
        public String description;

        public ItemData() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them; changing one order without the
         * other would swap field values.
         */
        protected ItemData(Parcel in) {
            this.sectionTitle = in.readString();
            this.dockerId = in.readString();
            this.dockerName = in.readString();
            this.description = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sectionTitle);
            dest.writeString(this.dockerId);
            dest.writeString(this.dockerName);
            dest.writeString(this.description);
        }

        public static final Parcelable.Creator<ItemData> CREATOR = new Creator<ItemData>() {

            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }

            @Override
            public ItemData createFromParcel(Parcel source) {
                return new ItemData(source);
            }
        };
    }

    public class ViewHolder {

        public TextView sectionLabel = null;
        public CommonItemView commonItemView = null;

        /**
         * Dividers are turned off once here rather than on every bind.
         */
        public ViewHolder(View itemView) {

            sectionLabel = (TextView) itemView.findViewById(R.id.ete);

            commonItemView = (CommonItemView) itemView.findViewById(R.id.esb);
            commonItemView.setTopDividerVisible(false);
            commonItemView.setBottomDividerVisible(false);
        }

        private void reset() {
            this.commonItemView.setRedCountText(0);
            this.commonItemView.setButtonTwo("");
            this.commonItemView.setRightArrowVisible(false);
            this.commonItemView.setBackgroundResource(R.drawable.f3);
            this.commonItemView.setSwitchVisible(false);
            this.commonItemView.setContentStatVisible(false);

            this.sectionLabel.setVisibility(View.GONE);
        }
    }
}
