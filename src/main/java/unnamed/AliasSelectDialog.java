/*
 * Shows each sender alias's email in a single-choice list and checks the current one. A tap hands
 * that alias to the listener and closes the dialog. The list is built in onCreate from the aliases
 * given at construction, so list positions index straight into them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Lists the sender addresses (aliases) of the mail account, the current one checked; a tap picks one and closes. */
public class AliasSelectDialog extends Dialog {

    private final List<MailRecipient> aliases;
    private final MailRecipient selected;
    private AliasSelectListener listener;

    public AliasSelectDialog(Context context, List<MailRecipient> aliases, MailRecipient selected) {
        super(context);
        // A null list becomes empty, so the dialog then shows no rows.
        this.aliases = aliases == null ? new ArrayList<MailRecipient>() : aliases;
        this.selected = selected;
    }

    public void setOnAliasSelectedListener(AliasSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(getContext());
        // Addresses are added in alias order, so position n in the list is aliases.get(n) in
        // onItemClick.
        List<String> addresses = new ArrayList<>();
        for (MailRecipient alias : aliases) {
            addresses.add(alias.email);
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, addresses));
        // indexOf matches by equals. When selected is null or not in the list it gives -1, and
        // nothing is checked.
        int index = aliases.indexOf(selected);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap still closes the dialog.
                if (listener != null) {
                    listener.onAliasSelected(aliases.get(position));
                }
                dismiss();
            }
        });
        setContentView(listView);
    }
}
