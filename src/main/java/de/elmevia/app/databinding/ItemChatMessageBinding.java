/*
 * Exposes the four views of the item_chat_message layout: a MaterialCardView named messageBubble
 * and three text views, all inside a LinearLayout root. inflate builds the tree, optionally adds
 * it to a parent, then calls bind. bind resolves messageBubble, messageContent, messageTime and
 * messageUser in order. It throws on the first one not found, so an instance always holds four
 * non-null views.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.elmevia.app.R;

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView messageBubble;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageUser;

  private ItemChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView messageBubble, @NonNull TextView messageContent,
      @NonNull TextView messageTime, @NonNull TextView messageUser) {
    this.rootView = rootView;
    this.messageBubble = messageBubble;
    this.messageContent = messageContent;
    this.messageTime = messageTime;
    this.messageUser = messageUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root gets no layout parameters from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with a parent and attachToParent false gives the root the parent's layout
    // parameters without adding it. That suits containers that add their children themselves. When
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it identifies the failed view. If
    // messageTime is missing, the message names messageTime and messageUser is not looked up.
    int id;
    missingId: {
      id = R.id.messageBubble;
      // The layout file decides the class of the view with this id; a view that is not a
      // MaterialCardView makes this assignment throw ClassCastException.
      MaterialCardView messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }

      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUser;
      TextView messageUser = ViewBindings.findChildViewById(rootView, id);
      if (messageUser == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemChatMessageBinding((LinearLayout) rootView, messageBubble, messageContent,
          messageTime, messageUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
