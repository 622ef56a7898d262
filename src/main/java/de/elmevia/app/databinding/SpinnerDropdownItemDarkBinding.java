/*
 * Wraps the spinner_dropdown_item_dark layout, a single TextView root exposed both as the root and
 * as text1. inflate creates that view and hands it to bind, which only checks for null and casts.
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

public final class SpinnerDropdownItemDarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root TextView itself, not to a child inside it.
   */
  @NonNull
  public final TextView text1;

  private SpinnerDropdownItemDarkBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The root is added to parent below only if attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_item_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemDarkBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, instead of
    // failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view type. Any root that is not a TextView throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new SpinnerDropdownItemDarkBinding((TextView) rootView, text1);
  }
}
