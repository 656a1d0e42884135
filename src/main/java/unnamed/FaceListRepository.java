/*
 * Turns the param's check-in range into face-list rows. It marks the range as resolved, passes the
 * range's ids and tags to the visual-range loader, and wraps the loader's select list in a
 * FaceListItem for the callback.
 */
package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;

import org.wwchromium.base.Callback;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Names the members, departments and tags of the param's range for the face list. */
public class FaceListRepository implements EasyRepository<FaceListParam, FaceListItem> {

    @Override
    public void requestData(final FaceListParam param, final Function1<? super FaceListItem, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
        // The range is taken as given: its members, departments and tags are the rows.
        param.expand = false;
        // rangeResolved is set before the load starts, and expand is cleared just above, so the
        // two flags of FaceListParam stay in step.
        param.setRangeResolved(true);
        WwAttendanceCommon.CheckinRange range = param.range;
        Attendances.VisualRangeUtils.loadVisualRange(range.vid, range.partyId, range.tagid, range.tags,
                new Callback<OpenApiEngineKey.VisualRange>() {
                    @Override
                    public void onResult(OpenApiEngineKey.VisualRange result) {
                        // A null result or a null select list gives an empty row list, so this
                        // callback is invoked with a FaceListItem in every case.
                        callback.invoke(new FaceListItem(result == null || result.selectList == null
                                ? new ArrayList<OpenApiEngineKey.VisualRange.InternalData>()
                                : new ArrayList<>(Arrays.asList(result.selectList))));
                    }
                });
    }
}
