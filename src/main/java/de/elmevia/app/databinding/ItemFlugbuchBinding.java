/*
 * Gives typed access to the seven text views of the item_flugbuch layout, held inside a
 * LinearLayout root. Both inflate overloads end in bind, which resolves datum, drohne,
 * einsatz_badge, einsatzrahmen_text, flugzeiten, gesperrt_badge and nummer in that order. It
 * builds an instance only when each lookup succeeds, and otherwise throws with the first missing
 * id. Three ids are snake_case while their fields are camelCase, so renaming one in the layout
 * means changing the matching R.id reference in bind.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ItemFlugbuchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView drohne;

  @NonNull
  public final TextView einsatzBadge;

  @NonNull
  public final TextView einsatzrahmenText;

  @NonNull
  public final TextView flugzeiten;

  @NonNull
  public final TextView gesperrtBadge;

  @NonNull
  public final TextView nummer;

  private ItemFlugbuchBinding(@NonNull LinearLayout rootView, @NonNull TextView datum,
      @NonNull TextView drohne, @NonNull TextView einsatzBadge,
      @NonNull TextView einsatzrahmenText, @NonNull TextView flugzeiten,
      @NonNull TextView gesperrtBadge, @NonNull TextView nummer) {
    this.rootView = rootView;
    this.datum = datum;
    this.drohne = drohne;
    this.einsatzBadge = einsatzBadge;
    this.einsatzrahmenText = einsatzrahmenText;
    this.flugzeiten = flugzeiten;
    this.gesperrtBadge = gesperrtBadge;
    this.nummer = nummer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlugbuchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row root has no container layout parameters after inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlugbuchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent; any attaching is done by addView, which throws
    // for a null parent.
    View root = inflater.inflate(R.layout.item_flugbuch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlugbuchBinding bind(@NonNull View rootView) {
    // On a break, id names the lookup that failed and every later one is skipped. For example,
    // with gesperrt_badge absent, the first five views are found, nummer is never searched, and
    // the exception ends in the package:id/gesperrt_badge form.
    int id;
    missingId: {
      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.drohne;
      TextView drohne = ViewBindings.findChildViewById(rootView, id);
      if (drohne == null) {
        break missingId;
      }

      // The id spelling differs from the field name; the lookup uses the layout's id, not the Java
      // name.
      id = R.id.einsatz_badge;
      TextView einsatzBadge = ViewBindings.findChildViewById(rootView, id);
      if (einsatzBadge == null) {
        break missingId;
      }

      id = R.id.einsatzrahmen_text;
      TextView einsatzrahmenText = ViewBindings.findChildViewById(rootView, id);
      if (einsatzrahmenText == null) {
        break missingId;
      }

      id = R.id.flugzeiten;
      TextView flugzeiten = ViewBindings.findChildViewById(rootView, id);
      if (flugzeiten == null) {
        break missingId;
      }

      id = R.id.gesperrt_badge;
      TextView gesperrtBadge = ViewBindings.findChildViewById(rootView, id);
      if (gesperrtBadge == null) {
        break missingId;
      }

      id = R.id.nummer;
      TextView nummer = ViewBindings.findChildViewById(rootView, id);
      if (nummer == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root class throws ClassCastException here.
      return new ItemFlugbuchBinding((LinearLayout) rootView, datum, drohne, einsatzBadge,
          einsatzrahmenText, flugzeiten, gesperrtBadge, nummer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
