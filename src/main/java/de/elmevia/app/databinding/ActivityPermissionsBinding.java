/*
 * Binds the activity_permissions layout, a LinearLayout root holding one Button and one TextView,
 * to typed fields. inflate builds the layout and passes the root to bind, which looks up both ids
 * in order and throws a NullPointerException naming the first one that is missing.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button berechtigungenButton;

  @NonNull
  public final TextView spaeterButton;

  /**
   * Private so that instances come only from bind once both lookups have succeeded.
   */
  private ActivityPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button berechtigungenButton, @NonNull TextView spaeterButton) {
    this.rootView = rootView;
    this.berechtigungenButton = berechtigungenButton;
    this.spaeterButton = spaeterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams for parent without attaching; a
    // true attachToParent then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.berechtigungenButton;
      Button berechtigungenButton = ViewBindings.findChildViewById(rootView, id);
      if (berechtigungenButton == null) {
        break missingId;
      }

      id = R.id.spaeterButton;
      // The result is cast to TextView on assignment, so any TextView subclass satisfies this id,
      // while a view of an unrelated type raises ClassCastException instead of the missing-view
      // error.
      TextView spaeterButton = ViewBindings.findChildViewById(rootView, id);
      if (spaeterButton == null) {
        break missingId;
      }

      // Runs only when both views were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityPermissionsBinding((LinearLayout) rootView, berechtigungenButton,
          spaeterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
