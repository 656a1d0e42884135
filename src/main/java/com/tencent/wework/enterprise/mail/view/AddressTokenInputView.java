/*
 * Wires a token field for mail recipients to one Callback. The constructor adds an add button as
 * the accessory and registers an observer that turns the base view's focus, token and text events
 * into Callback calls. Every forwarding call is skipped while no callback is set. Typed text
 * becomes a recipient through parseToken, which asks the callback or, without one, builds a
 * recipient from the text. Suggestions appear in the edit text's drop-down, and picking one clears
 * the typed text, adds that recipient as a token and closes the list.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import unnamed.MailRecipient;
import unnamed.TokenView;

/**
 * A mail address field (To, Cc, Bcc): the recipients as tokens, an edit text to type more, an
 * add button to pick contacts, and suggestions under the field. The callback hears all of it.
 */
public class AddressTokenInputView extends TokenInputView<MailRecipient> {

    /** Hears what happens in the field. */
    public interface Callback {
        void onAddClicked(AddressTokenInputView inputView);

        void onFocused(AddressTokenInputView inputView);

        void onBlurred(AddressTokenInputView inputView);

        /**
         * Called right after onFocused on each focus gain; nothing else in this view calls it.
         */
        void onActivated(AddressTokenInputView inputView);

        void onInputChanged(AddressTokenInputView inputView, String inputString);

        /** The recipient for the typed text, or null when it is none. */
        MailRecipient createToken(AddressTokenInputView inputView, String inputString);

        /**
         * Called when a token that is already selected is clicked again.
         */
        void onTokenClicked(AddressTokenInputView inputView, MailRecipient recipient);

        void onTokenAdded(AddressTokenInputView inputView, MailRecipient recipient);

        void onTokenRemoved(AddressTokenInputView inputView, MailRecipient recipient);
    }

    /**
     * Null until setCallback is called; while null, events are dropped and parseToken builds
     * recipients from the text alone.
     */
    private Callback callback;

    public AddressTokenInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView addView = new ImageView(context);
        addView.setImageResource(android.R.drawable.ic_input_add);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAddClicked(AddressTokenInputView.this);
                }
            }
        });
        // The add button only reports the click; picking the contacts is left to the callback.
        setAccessoryView(addView);
        setTokenInputViewObserver(new TokenInputViewObserver<MailRecipient>() {
            @Override
            public void onFocusGained(TokenInputView view) {
                if (callback != null) {
                    callback.onFocused(AddressTokenInputView.this);
                    callback.onActivated(AddressTokenInputView.this);
                }
            }

            @Override
            public void onFocusLost(TokenInputView view) {
                if (callback != null) {
                    callback.onBlurred(AddressTokenInputView.this);
                }
            }

            // Selection clears and expand changes are not passed on, since the Callback has no
            // method for them.
            @Override
            public void onSelectionCleared() {
            }

            @Override
            public void onTokenAdded(MailRecipient token) {
                if (callback != null) {
                    callback.onTokenAdded(AddressTokenInputView.this, token);
                }
            }

            @Override
            public void onTokenRemoved(MailRecipient token) {
                if (callback != null) {
                    callback.onTokenRemoved(AddressTokenInputView.this, token);
                }
            }

            @Override
            public void onSelectedTokenClicked(MailRecipient token) {
                if (callback != null) {
                    callback.onTokenClicked(AddressTokenInputView.this, token);
                }
            }

            @Override
            public void onExpandedChanged(boolean expanded) {
            }

            @Override
            public void onTextChanged2(String text) {
                if (callback != null) {
                    callback.onInputChanged(AddressTokenInputView.this, text);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected TokenView createTokenView(MailRecipient token) {
        // The token shows the recipient's toString text.
        return new TokenView(getContext(), token.toString());
    }

    @Override
    protected MailRecipient parseToken(String text) {
        return callback != null ? callback.createToken(this, text) : new MailRecipient(text, text);
    }

    /** The recipients, in the array given when it holds them all; null when there is none. */
    public MailRecipient[] getTokens(MailRecipient[] array) {
        return toArray2(array);
    }

    public boolean containsToken(MailRecipient recipient) {
        // The array is sized to the token count so that it can hold every token; the tokens are
        // compared one by one with equals, and null entries are skipped.
        MailRecipient[] tokens = getTokens(new MailRecipient[getTokenCount()]);
        if (tokens != null) {
            for (MailRecipient token : tokens) {
                if (token != null && token.equals(recipient)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Takes the focus away from the field. */
    public void deactivate() {
        getEditText().clearFocus();
    }

    /** Shows the found recipients under the field; a tap adds one. */
    public void showSuggestions(final List<MailRecipient> recipients) {
        // A new adapter on each call replaces the list shown before; the one-line item shows each
        // recipient's toString text.
        getEditText().setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, recipients));
        getEditText().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The typed search text is cleared before the picked recipient becomes a token.
                getEditText().setText("");
                addToken((MailRecipient) parent.getItemAtPosition(position));
                hideSuggestions();
            }
        });
        // The list opens right away, without waiting for more typing.
        getEditText().showDropDown();
    }

    public void hideSuggestions() {
        getEditText().dismissDropDown();
    }
}
