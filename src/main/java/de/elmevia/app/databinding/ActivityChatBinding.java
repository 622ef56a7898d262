/*
 * Gives typed access to the views of the chat screen layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up eight required children by ID in a fixed
 * order and builds the holder only if all are found. Otherwise it throws, so an instance never
 * holds a null view.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ActivityChatBinding implements ViewBinding {
    public final Button btnBack;
    public final EditText messageInput;
    public final LinearLayout messagesContainer;
    public final ScrollView messagesScrollView;
    private final LinearLayout rootView;
    public final LinearLayout quickMessagesContainer;
    public final Button sendButton;
    public final TextView statusText;
    public final TextView teamNameText;

    /**
     * Private, so every instance goes through bind, which checks each argument for null before
     * calling this.
     */
    private ActivityChatBinding(LinearLayout rootView2, Button btnBack2, EditText messageInput2, LinearLayout messagesContainer2, ScrollView messagesScrollView2, LinearLayout quickMessagesContainer2, Button sendButton2, TextView statusText2, TextView teamNameText2) {
        this.rootView = rootView2;
        this.btnBack = btnBack2;
        this.messageInput = messageInput2;
        this.messagesContainer = messagesContainer2;
        this.messagesScrollView = messagesScrollView2;
        this.quickMessagesContainer = quickMessagesContainer2;
        this.sendButton = sendButton2;
        this.statusText = statusText2;
        this.teamNameText = teamNameText2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a container and is not attached
     * anywhere.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false, the inflater can still take layout parameters from parent without
     * adding the view. Attachment is then done separately below. When attachToParent is true,
     * parent must not be null, because addView is called on it.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChatBinding bind(View rootView2) {
        // id is overwritten before each lookup, so after a failed check it still holds the first
        // missing ID. For example, if btnBack is found but messageInput is not, the exception
        // names messageInput.
        int id = R.id.btnBack;
        Button btnBack2 = (Button) ViewBindings.findChildViewById(rootView2, id);
        if (btnBack2 != null) {
            id = R.id.messageInput;
            EditText messageInput2 = (EditText) ViewBindings.findChildViewById(rootView2, id);
            if (messageInput2 != null) {
                id = R.id.messagesContainer;
                LinearLayout messagesContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id);
                if (messagesContainer2 != null) {
                    id = R.id.messagesScrollView;
                    ScrollView messagesScrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView2, id);
                    if (messagesScrollView2 != null) {
                        id = R.id.quickMessagesContainer;
                        LinearLayout quickMessagesContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id);
                        if (quickMessagesContainer2 != null) {
                            id = R.id.sendButton;
                            Button sendButton2 = (Button) ViewBindings.findChildViewById(rootView2, id);
                            if (sendButton2 != null) {
                                id = R.id.statusText;
                                TextView statusText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                if (statusText2 != null) {
                                    id = R.id.teamNameText;
                                    TextView teamNameText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                    if (teamNameText2 != null) {
                                        // The cast throws ClassCastException if the layout's top
                                        // element is not a LinearLayout.
                                        return new ActivityChatBinding((LinearLayout) rootView2, btnBack2, messageInput2, messagesContainer2, messagesScrollView2, quickMessagesContainer2, sendButton2, statusText2, teamNameText2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message shows the ID's resource name
        // rather than its integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
