/*
 * Holds typed references to the views of the item_stream_video layout: a MaterialCardView root
 * holding a live_indicator view, a Media3 PlayerView, an icon, a ProgressBar and three text views.
 * inflate creates the tree and passes its root to bind. bind looks up all seven views in a fixed
 * order and throws a NullPointerException naming the first that is absent. Otherwise it returns a
 * binding whose final fields hold them.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.elmevia.app.R;

public final class ItemStreamVideoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as plain View, so any view class under the live_indicator id satisfies the lookup.
   */
  @NonNull
  public final View liveIndicator;

  /**
   * Bound to the player_view id, which ItemStreamBinding also looks up.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView streamIcon;

  @NonNull
  public final ProgressBar streamLoading;

  @NonNull
  public final TextView streamPilot;

  @NonNull
  public final TextView streamStatus;

  @NonNull
  public final TextView streamTitle;

  private ItemStreamVideoBinding(@NonNull MaterialCardView rootView,
      @NonNull View liveIndicator, @NonNull PlayerView playerView, @NonNull ImageView streamIcon,
      @NonNull ProgressBar streamLoading, @NonNull TextView streamPilot,
      @NonNull TextView streamStatus, @NonNull TextView streamTitle) {
    this.rootView = rootView;
    this.liveIndicator = liveIndicator;
    this.playerView = playerView;
    this.streamIcon = streamIcon;
    this.streamLoading = streamLoading;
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
  public static ItemStreamVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses the parent for layout params. Attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_stream_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seven lookups run in declaration order, from live_indicator to stream_title. For
    // example, with the first three present and stream_loading missing, id holds the
    // stream_loading id at the break, and the three text views are not looked up.
    missingId: {
      id = R.id.live_indicator;
      View liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.stream_icon;
      ImageView streamIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamIcon == null) {
        break missingId;
      }

      id = R.id.stream_loading;
      // Unlike the layouts without a player, this one also requires a ProgressBar under
      // stream_loading.
      ProgressBar streamLoading = ViewBindings.findChildViewById(rootView, id);
      if (streamLoading == null) {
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

      // Runs only when every lookup above returned a view. The cast requires the bound root to be
      // a MaterialCardView.
      return new ItemStreamVideoBinding((MaterialCardView) rootView, liveIndicator, playerView,
          streamIcon, streamLoading, streamPilot, streamStatus, streamTitle);
    }
    // Uses the id left by the failed step to produce a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
