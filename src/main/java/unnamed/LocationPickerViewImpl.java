/*
 * Lets the user type a region as province, city and an optional district, and splits a free-form
 * address into those parts. show builds a dialog of single-line fields and, on OK, hands the
 * fields' texts to the callback. setShowDistrict must be called before show to add the third
 * field. parseAddress cuts the address at the earliest province suffix, then at the earliest city
 * suffix in what is left, using endOf for both cuts.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The place picker handed out by ISetting.initLocationPickerView. */
public class LocationPickerViewImpl implements LocationPickerView {

    /** The words that end a province, then a city, in an address. */
    private static final String[] PROVINCE_ENDS = {"自治区", "特别行政区", "省", "市"};
    private static final String[] CITY_ENDS = {"自治州", "地区", "市", "州", "盟"};

    /**
     * Read on each show call. While false (the default), no district field is built and the
     * callback gets "" as the district.
     */
    private boolean showDistrict;

    @Override
    public void setShowDistrict(boolean showDistrict) {
        this.showDistrict = showDistrict;
    }

    @Override
    public void show(Activity activity, LocationSelectCallback callback) {
        show(activity, "", "", "", callback);
    }

    /** A dialog with a field for each part of the region, filled with the given one. */
    @Override
    public void show(Activity activity, String province, String city, String district, final LocationSelectCallback callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText provinceEdit = field(activity, form, province);
        final EditText cityEdit = field(activity, form, city);
        // Null marks the absent field. The OK handler checks this instead of showDistrict, so a
        // later setShowDistrict call cannot change an open dialog.
        final EditText districtEdit = showDistrict ? field(activity, form, district) : null;
        new AlertDialog.Builder(activity)
                .setView(form)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Texts are read when OK is tapped, not when the dialog was built. Cancel
                        // has no listener, so cancelling never reaches the callback.
                        callback.onLocationSelected(provinceEdit.getText().toString(), cityEdit.getText().toString(),
                                districtEdit == null ? "" : districtEdit.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static EditText field(Activity activity, LinearLayout form, String text) {
        EditText edit = new EditText(activity);
        edit.setSingleLine(true);
        edit.setText(text == null ? "" : text);
        form.addView(edit);
        return edit;
    }

    @Override
    public String[] resolveRegion(String province, String city) {
        return new String[]{province == null ? "" : province, city == null ? "" : city};
    }

    @Override
    public String[] parseAddress(String address) {
        String rest = address == null ? "" : address;
        int provinceEnd = endOf(rest, PROVINCE_ENDS);
        // With no province suffix, endOf gives 0, so province is "" and the whole text goes on to
        // the city step. With no city suffix either, the whole address ends up as the third part.
        String province = rest.substring(0, provinceEnd);
        rest = rest.substring(provinceEnd);
        int cityEnd = endOf(rest, CITY_ENDS);
        String city = rest.substring(0, cityEnd);
        return new String[]{province, city, rest.substring(cityEnd)};
    }

    /** The end of the first of the words in text (the earliest one); 0 when none is in it. */
    private static int endOf(String text, String[] words) {
        int end = 0;
        int best = Integer.MAX_VALUE;
        for (String word : words) {
            int index = text.indexOf(word);
            // Strict less-than keeps the word listed first when two start at the same index.
            // Example: word A at index 4 and word B at index 2 give B, and the result is 2 plus
            // B's length.
            if (index >= 0 && index < best) {
                best = index;
                end = index + word.length();
            }
        }
        return end;
    }
}
