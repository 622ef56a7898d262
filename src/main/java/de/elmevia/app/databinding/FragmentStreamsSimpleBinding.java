/*
 * Gives typed access to the views of the fragment_streams_simple layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up empty_text, progress_bar and
 * streams_container in that order and builds the object only when all three are found; otherwise
 * it throws an exception naming the first id it could not find. The fields are final, so an
 * instance refers to the same view objects for as long as it exists.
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

public final class FragmentStreamsSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout streamsContainer;

  private FragmentStreamsSimpleBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentStreamsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's XML layout parameters
    // against, so the returned root has none set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout parameters.
    // Attaching is done separately by addView, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_streams_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamsSimpleBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried, so the message names the view that was
    // missing. For example, if progress_bar is absent, the block is left at the second check and
    // the text ends in the resource name of progress_bar, in the package:id/progress_bar form.
    int id;
    missingId: {
      id = R.id.empty_text;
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

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new FragmentStreamsSimpleBinding((ConstraintLayout) rootView, emptyText, progressBar,
          streamsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
