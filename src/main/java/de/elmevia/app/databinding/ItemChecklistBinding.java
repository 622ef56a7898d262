/*
 * Binds the four text views of the item_checklist layout, whose root is a CardView. Inflation
 * always passes through bind, which finds tvDate, tvType, tvUser and tvWarning in that order. If
 * any is missing, bind stops and throws with that view's resource name. A successful call
 * therefore always yields four non-null views.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ItemChecklistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvWarning;

  private ItemChecklistBinding(@NonNull CardView rootView, @NonNull TextView tvDate,
      @NonNull TextView tvType, @NonNull TextView tvUser, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the CardView root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done below with addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistBinding bind(@NonNull View rootView) {
    // A break leaves id on the view that was not found. For instance, if tvUser is absent, tvDate
    // and tvType pass, tvWarning is skipped, and the message ends with the resource name of
    // tvUser.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only after all four lookups return views; the root has to be a CardView or the
      // cast throws ClassCastException.
      return new ItemChecklistBinding((CardView) rootView, tvDate, tvType, tvUser, tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
