/*
 * Wraps the spinner_dropdown_dark layout, whose root view is itself a TextView, so the binding's
 * root and text1 refer to the same object. inflate builds the view and passes it to bind, which
 * does no child lookups.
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

public final class SpinnerDropdownDarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, held under the text1 name.
   */
  @NonNull
  public final TextView text1;

  private SpinnerDropdownDarkBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching turned off. The root is added to parent below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.spinner_dropdown_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownDarkBinding bind(@NonNull View rootView) {
    // Throws with the message rootView when a null slips past the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done. The root itself is cast, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SpinnerDropdownDarkBinding((TextView) rootView, text1);
  }
}
