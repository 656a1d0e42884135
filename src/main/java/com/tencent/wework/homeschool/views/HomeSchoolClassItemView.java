/*
 * Shows a class name and a slash-separated path taken from a chain of nodes fetched from
 * NewHomeSchoolService. setClassInfo serializes the given party and asks the service for its node
 * chain. In the callback it parses each returned byte array, drops type 6 nodes, joins the names
 * of type 3 and 4 nodes into the path text, and uses the name of the last kept node as the class
 * text. Both texts are set only inside that callback.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;

import java.util.ArrayList;

import unnamed.StringUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ResourceUtil;

@Keep
public final class HomeSchoolClassItemView extends LinearLayout {
    private final String TAG;

    public HomeSchoolClassItemView(Context context) {
        super(context);
        TAG = "HomeSchoolClassItemView";
        initView();
    }

    public HomeSchoolClassItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TAG = "HomeSchoolClassItemView";
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(2131494606, this, true);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setClassInfo(final SchoolParty party) {
        Intrinsics.checkNotNullParameter(party, "party");

        NewHomeSchoolService.getService().GetNodeChain(SchoolParty.toByteArray(party), new ICommonResultArrayDataCallback() {
            @Override
            public final void onResult(int result, byte[][] data) {
                // Logs the result code and the number of returned nodes (or null when data is
                // null), before any check is made.
                Logger.log(TAG, "GetNodeChain", result, data != null ? data.length : null);
                // A non-zero result or empty data leaves both texts as they were.
                if (result != 0 || ResourceUtil.isEmpty(data)) {
                    return;
                }

                // Nodes of type 6 are left out of the chain
                ArrayList<SchoolParty> schoolPartyList = new ArrayList<>();
                for (byte[] item : data) {
                    SchoolParty node;
                    try {
                        node = SchoolParty.parseFrom(item);
                    } catch (InvalidProtocolBufferNanoException e) {
                        // One node that fails to parse ends the whole callback with a
                        // RuntimeException, so neither text is updated.
                        throw new RuntimeException(e);
                    }
                    if (node.type != 6) {
                        schoolPartyList.add(node);
                    }
                }

                // Only nodes of type 3 and 4 make up the displayed path
                StringBuilder classPathBuilder = new StringBuilder();
                for (SchoolParty node : schoolPartyList) {
                    // Example: kept nodes of type 1 "A", type 3 "B" and type 4 "C" give the path
                    // "B/C". A slash is added only when the builder already holds a name.
                    if (node.type < 3 || node.type >= 5) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(classPathBuilder)) {
                        classPathBuilder.append("/");
                    }

                    classPathBuilder.append(StringUtil.bytesToString(node.partyName));
                }

                ConfigurableTextView classInfoTxt = findViewById(2131297758);
                // Uses the last node left after the type 6 filter, whatever its type; in the
                // example above this is "C". Kotlin's last throws on an empty list, so at least
                // one returned node must not be type 6.
                classInfoTxt.setText(StringUtil.bytesToString(CollectionsKt.last(schoolPartyList).partyName));

                ConfigurableTextView classPathTxt = findViewById(2131297762);
                classPathTxt.setText(classPathBuilder.toString());
            }
        });

    }

}
