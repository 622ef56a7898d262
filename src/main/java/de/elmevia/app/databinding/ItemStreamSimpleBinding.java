/*
 * Holds typed references to the views of the item_stream_simple layout, whose MaterialCardView
 * root contains a live_indicator view, an icon and three text views. inflate builds the tree and
 * calls bind. bind finds each view by id, stopping at the first one missing and throwing with its
 * resource name, and otherwise builds a binding whose final fields hold the found views.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.elmevia.app.R;

public final class ItemStreamSimpleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed only as View, so the layout may use any view class for live_indicator and the lookup
   * still succeeds.
   */
  @NonNull
  public final View liveIndicator;

  @NonNull
  public final ImageView streamIcon;

  @NonNull
  public final TextView streamPilot;

  @NonNull
  public final TextView streamStatus;

  @NonNull
  public final TextView streamTitle;

  private ItemStreamSimpleBinding(@NonNull MaterialCardView rootView,
      @NonNull View liveIndicator, @NonNull ImageView streamIcon, @NonNull TextView streamPilot,
      @NonNull TextView streamStatus, @NonNull TextView streamTitle) {
    this.rootView = rootView;
    this.liveIndicator = liveIndicator;
    this.streamIcon = streamIcon;
    this.streamPilot = streamPilot;
    this.streamStatus = streamStatus;
    this.streamTitle = streamTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be measured with the parent's layout params. The
    // explicit addView below attaches it only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_stream_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order live_indicator, stream_icon, stream_pilot, stream_status,
    // stream_title. For example, if stream_status is absent, id holds the stream_status id when
    // the break fires, and stream_title is never checked.
    missingId: {
      id = R.id.live_indicator;
      View liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.stream_icon;
      ImageView streamIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamIcon == null) {
        break missingId;
      }

      id = R.id.stream_pilot;
      TextView streamPilot = ViewBindings.findChildViewById(rootView, id);
      if (streamPilot == null) {
        break missingId;
      }

      id = R.id.stream_status;
      TextView streamStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamStatus == null) {
        break missingId;
      }

      id = R.id.stream_title;
      TextView streamTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamTitle == null) {
        break missingId;
      }

      // Reached only with all five views found. The root must be a MaterialCardView or the cast
      // throws.
      return new ItemStreamSimpleBinding((MaterialCardView) rootView, liveIndicator, streamIcon,
          streamPilot, streamStatus, streamTitle);
    }
    // The name comes from the id value current at the break, so it always matches the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
