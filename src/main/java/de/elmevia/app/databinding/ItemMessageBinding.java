/*
 * Gives typed access to the six views of the item_message layout, whose root is a FrameLayout.
 * inflate builds the tree, attaches it only on request, then calls bind. bind resolves
 * messageBubble, messageContainer, messageImage, messageText, messageTime and senderName in order.
 * It returns an instance only when all six exist and throws on the first that does not. Here
 * messageBubble is a LinearLayout; a class with a different type for the same id name reads it
 * according to its own layout.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout messageBubble;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView senderName;

  private ItemMessageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout messageBubble, @NonNull LinearLayout messageContainer,
      @NonNull ImageView messageImage, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull TextView senderName) {
    this.rootView = rootView;
    this.messageBubble = messageBubble;
    this.messageContainer = messageContainer;
    this.messageImage = messageImage;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.senderName = senderName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the FrameLayout root is inflated without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater. Attaching happens through addView, so a true
    // value with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // A break leaves id on the failed lookup and skips the rest. For example, if messageImage is
    // missing, both layouts before it are found, the three text views are never searched, and the
    // message names messageImage.
    int id;
    missingId: {
      id = R.id.messageBubble;
      // The assignment fixes the expected class: a messageBubble that is not a LinearLayout in
      // this layout throws ClassCastException here.
      LinearLayout messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a FrameLayout or the cast throws.
      return new ItemMessageBinding((FrameLayout) rootView, messageBubble, messageContainer,
          messageImage, messageText, messageTime, senderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
