/*
 * Binds the three views of the fragment_streams_video layout to final, typed fields. The views are
 * an empty-state text, a progress bar and a container for stream entries. Inflating always ends in
 * bind, which resolves the ids in a fixed order and stops at the first one that is absent. Callers
 * get the inflated tree through getRoot and must attach it themselves unless they asked inflate to
 * do so.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class FragmentStreamsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout streamsContainer;

  private FragmentStreamsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout streamsContainer) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.streamsContainer = streamsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters from XML are not
    // applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, whatever the caller asked for. Attaching happens afterwards
    // through parent.addView, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_streams_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamsVideoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id left on the view that failed, and later ids are never
    // looked up. If streams_container alone is missing, both earlier checks pass and the exception
    // names streams_container.
    int id;
    missingId: {
      id = R.id.empty_text;
      // findChildViewById returns null when no matching view exists; a view found with an
      // incompatible class instead fails on this typed assignment with ClassCastException.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.streams_container;
      LinearLayout streamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamsContainer == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentStreamsVideoBinding((ConstraintLayout) rootView, emptyText, progressBar,
          streamsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
