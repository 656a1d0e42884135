/*
 * Renders one class row in the student edit list. Binding decides whether the title shows, from
 * the previous item, and then asks the service for the class's node chain. A NodeChainCallback
 * then fills the content and sub-content views when the reply arrives.
 */
package com.tencent.wework.homeschool.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;

import unnamed.ListItem;
import unnamed.ViewHolder;

public final class PartyItem extends ListItem<SchoolParty> {

    PartyItem(SchoolParty party, Object data) {
        super(data);
        this.schoolParty = party;
    }


    /**
     * Serialized afresh on every bind to form the GetNodeChain request.
     */
    final SchoolParty schoolParty;

    @Override
    public void onBindData(ViewHolder viewHolder, ListItem<?> lastListItem, ListItem<?> data, ListItem<?> nextListItem) {
        View itemView = viewHolder.itemView;
        View view = itemView.findViewById(R.id.material_homeschool_rn_divider);
        View rnMid = itemView.findViewById(R.id.ac2);
        TextView title = (TextView)itemView.findViewById(R.id.ajb);
        TextView content = itemView.findViewById(R.id.dialog_message);
        TextView subContent = itemView.findViewById(R.id.ag6);

        // The title is only shown on the row that follows the name row
        if (lastListItem != null && lastListItem.getData() instanceof String) {
            // INVISIBLE rather than GONE keeps the title's space, so the rows stay aligned.
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.INVISIBLE);
        }

        // A request is sent on every bind, and the text appears only once the asynchronous reply
        // reaches NodeChainCallback.
        NewHomeSchoolService.getService().GetNodeChain(SchoolParty.toByteArray(schoolParty), new NodeChainCallback(content, subContent));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rm, viewGroup, false);
        ViewHolder rnRowVH = new ViewHolder(itemLayout, viewType);
        rnRowVH.cacheView(R.id.material_homeschool_rn_divider, false);
        rnRowVH.cacheView(R.id.ac2, false);
        rnRowVH.cacheView(R.id.ajb, false);
        rnRowVH.cacheView(R.id.dialog_message, false);
        rnRowVH.cacheView(R.id.ag6, false);

        return new ViewHolder(itemLayout, viewType);
    }

}
