/*
 * Wraps the spinner_item_dark layout, a single TextView root that serves both as the root and as
 * text1. inflate creates the view and passes it to bind. bind checks for null and casts the root,
 * without any lookup by id.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.elmevia.app.R;

public final class SpinnerItemDarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points at the root TextView, so changing text1 changes the root view.
   */
  @NonNull
  public final TextView text1;

  private SpinnerItemDarkBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which runs only for attachToParent true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemDarkBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a TextView, since the root is cast directly instead of searched.
    TextView text1 = (TextView) rootView;

    return new SpinnerItemDarkBinding((TextView) rootView, text1);
  }
}
