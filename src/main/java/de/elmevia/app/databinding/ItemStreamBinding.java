/*
 * Holds typed references to the views of the item_stream layout: a MaterialCardView root holding
 * two image buttons, a Media3 PlayerView and two text views. inflate creates the tree and passes
 * its root to bind. bind checks the views in a fixed order and throws a NullPointerException
 * naming the first one missing. Otherwise it returns a binding whose final fields point at those
 * views.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.elmevia.app.R;

public final class ItemStreamBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as MaterialCardView, so callers can use card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView streamPilot;

  @NonNull
  public final TextView streamTitle;

  private ItemStreamBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton fullscreenButton, @NonNull ImageButton playPauseButton,
      @NonNull PlayerView playerView, @NonNull TextView streamPilot,
      @NonNull TextView streamTitle) {
    this.rootView = rootView;
    this.fullscreenButton = fullscreenButton;
    this.playPauseButton = playPauseButton;
    this.playerView = playerView;
    this.streamPilot = streamPilot;
    this.streamTitle = streamTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is fullscreenButton, playPauseButton, player_view, stream_pilot,
    // stream_title. If several of these are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // The id here is the snake_case player_view while the field is playerView, so the layout
      // must keep this exact id.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.stream_pilot;
      TextView streamPilot = ViewBindings.findChildViewById(rootView, id);
      if (streamPilot == null) {
        break missingId;
      }

      id = R.id.stream_title;
      TextView streamTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamTitle == null) {
        break missingId;
      }

      // Runs only after all five views are found. The cast fails with ClassCastException if the
      // bound root is not a MaterialCardView.
      return new ItemStreamBinding((MaterialCardView) rootView, fullscreenButton, playPauseButton,
          playerView, streamPilot, streamTitle);
    }
    // Builds the message from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
