/*
 * Inflates the fragment_streams layout and binds a ProgressBar, a LinearLayout container and a
 * MaterialToolbar under a LinearLayout root. bind checks progress_bar, streams_container and
 * toolbar in that order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it passes the three views to the private constructor.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.elmevia.app.R;

public final class FragmentStreamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * streamsContainer and the root are both LinearLayout but are distinct views: the root is the
   * view passed to bind, the container is one found by id under it.
   */
  @NonNull
  public final LinearLayout streamsContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentStreamsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout streamsContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.streamsContainer = streamsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; a true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_streams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      // toolbar is the last lookup, so it is searched only after both earlier ids were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast makes the root's type part of bind's contract: it must receive the LinearLayout
      // root, or ClassCastException is thrown.
      return new FragmentStreamsBinding((LinearLayout) rootView, progressBar, streamsContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
