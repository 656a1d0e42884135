/*
 * Converts a work log template's range between two forms: the template's arrays of member ids,
 * department ids and tag infos, and the selector's list of id, name and type entries.
 * fetchRangeText looks up member names asynchronously, adds departments and tags, and hands the
 * callback the built range and a joined name text. openSelector builds the same list with empty
 * member names and starts the selector screen. parseResult turns the screen's Intent answer back
 * into a template range.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.worklog.controller.LogTemplateSettingActivity;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import java.util.ArrayList;
import java.util.List;

/**
 * One range of members of a work log template (who sees it, who may skip it): shows it as text,
 * opens the range selector with it, and reads the selector's answer. A range holds members,
 * departments and tags.
 */
public abstract class VisualRangeSelector {

    /**
     * These strings tag each list entry; parseResult sorts entries back into the three arrays by
     * them and drops an entry of any other type.
     */
    private static final String TYPE_CONTACT = "contact";
    private static final String TYPE_PARTY = "party";
    private static final String TYPE_TAG = "tag";
    private static final String SEPARATOR = "、";

    private final Activity activity;
    private final int requestCode;

    public VisualRangeSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Fills in the selector's titles and scene. */
    public abstract void configureParams(EnterpriseAppManagerVisualRangeActivity_Param params);

    /** Whether the template is loaded, so that its range can be read. */
    public abstract boolean hasTemplate();

    /** The range as the template holds it; null for none. */
    public abstract WwJournal.TemplateRange getInitialRange();

    /** Names the range's members, departments and tags, joined by "、", for callback. */
    public void fetchRangeText(final LogTemplateSettingActivity.VisualRangeCallback callback) {
        // Without a template, the callback is not called at all.
        if (!hasTemplate()) {
            return;
        }
        final WwJournal.TemplateRange range = getInitialRange();
        // A missing range or missing member ids becomes an empty array, so the lookup is still
        // made.
        long[] vids = range == null || range.vids == null ? new long[0] : range.vids;
        IUserManager.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errcode, User[] users) {
                List<OpenApiEngineKey.VisualRange.InternalData> list = new ArrayList<>();
                // A null users array gives no members, but departments and tags are still added;
                // errcode is not looked at.
                if (users != null) {
                    for (User user : users) {
                        list.add(newData(user.getRemoteId(), user.getNameOrEngName(), TYPE_CONTACT));
                    }
                }
                addPartiesAndTags(range, list);
                OpenApiEngineKey.VisualRange visualRange = new OpenApiEngineKey.VisualRange();
                visualRange.selectList = list.toArray(new OpenApiEngineKey.VisualRange.InternalData[list.size()]);
                StringBuilder text = new StringBuilder();
                for (OpenApiEngineKey.VisualRange.InternalData data : list) {
                    // Puts the separator before each name after the first: names A, B and C give
                    // "A、B、C".
                    text.append(text.length() == 0 ? "" : SEPARATOR).append(data.name);
                }
                callback.onRangeTextReady(visualRange, text.toString());
            }
        });
    }

    /** Opens the range selector on the current range; its answer comes back with the request code. */
    public void openSelector() {
        EnterpriseAppManagerVisualRangeActivity_Param params = new EnterpriseAppManagerVisualRangeActivity_Param();
        configureParams(params);
        // Without a template the selector opens on an empty range.
        WwJournal.TemplateRange range = hasTemplate() ? getInitialRange() : null;
        List<OpenApiEngineKey.VisualRange.InternalData> list = new ArrayList<>();
        if (range != null && range.vids != null) {
            for (long vid : range.vids) {
                // Member names are left empty here; only the ids go to the selector.
                list.add(newData(vid, "", TYPE_CONTACT));
            }
        }
        addPartiesAndTags(range, list);
        OpenApiEngineKey.VisualRange visualRange = new OpenApiEngineKey.VisualRange();
        visualRange.selectList = list.toArray(new OpenApiEngineKey.VisualRange.InternalData[list.size()]);
        params.visualRange = visualRange;
        IEnterprise.get().startEnterpriseAppManagerVisualRangeActivity(activity, requestCode, params);
    }

    /** The range the selector answered with; tags are kept by their ids. */
    public WwJournal.TemplateRange parseResult(Intent data) {
        WwJournal.TemplateRange range = new WwJournal.TemplateRange();
        OpenApiEngineKey.VisualRange visualRange = data == null ? null
                : (OpenApiEngineKey.VisualRange) data.getParcelableExtra("extra_key_js_visual_range");
        // A null Intent, a missing extra or a null list returns a new TemplateRange whose arrays
        // are not filled here.
        if (visualRange == null || visualRange.selectList == null) {
            return range;
        }
        List<Long> vids = new ArrayList<>();
        List<Long> partyIds = new ArrayList<>();
        List<byte[]> tags = new ArrayList<>();
        for (OpenApiEngineKey.VisualRange.InternalData item : visualRange.selectList) {
            if (TYPE_CONTACT.equals(item.type)) {
                vids.add(item.id);
            } else if (TYPE_PARTY.equals(item.type)) {
                partyIds.add(item.id);
            } else if (TYPE_TAG.equals(item.type)) {
                // A tag goes back as the bytes of its decimal id text, the reverse of
                // addPartiesAndTags, which parses tag bytes as a long: id 42 is stored as the
                // bytes of "42".
                tags.add(String.valueOf(item.id).getBytes());
            }
        }
        range.vids = toArray(vids);
        range.partyids = toArray(partyIds);
        range.taginfos = tags.toArray(new byte[tags.size()][]);
        return range;
    }

    /**
     * Appends departments, named through the department manager, and then tags after the members
     * already in the list; a null range adds nothing.
     */
    private static void addPartiesAndTags(WwJournal.TemplateRange range, List<OpenApiEngineKey.VisualRange.InternalData> list) {
        if (range == null) {
            return;
        }
        if (range.partyids != null) {
            for (long partyId : range.partyids) {
                list.add(newData(partyId, DepartmentManager.getInstance().getDepartmentNameByDepartmentId(partyId), TYPE_PARTY));
            }
        }
        if (range.taginfos != null) {
            for (byte[] tag : range.taginfos) {
                String id = StringUtil.asString(tag);
                // The tag's bytes read as text give both the name and, parsed as a long, the id.
                list.add(newData(StringUtil.toLong(id), id, TYPE_TAG));
            }
        }
    }

    private static OpenApiEngineKey.VisualRange.InternalData newData(long id, String name, String type) {
        OpenApiEngineKey.VisualRange.InternalData data = new OpenApiEngineKey.VisualRange.InternalData();
        data.id = id;
        // Names in the list are never null, so joining and display need no null check.
        data.name = StringUtil.nullToEmpty(name);
        data.type = type;
        return data;
    }

    private static long[] toArray(List<Long> values) {
        // Unboxes each Long into a primitive array of the same length and order.
        long[] array = new long[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
