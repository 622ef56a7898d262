/*
 * Holds typed references to the seven views of the fragment_zeiterfassung layout, whose root is a
 * LinearLayout. Both inflate overloads funnel into bind, so every instance goes through the same
 * lookup. bind resolves the ids in the order btnNeueZeit, gesamtStundenText, jahresStundenText,
 * monatsStundenText, zeitEmptyText, zeitProgressBar, zeitRecycler. It returns an instance only
 * when all of them are present, and otherwise throws naming the first absent one. The fields are
 * public and final, so code using the binding reads the views directly but cannot replace them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import de.elmevia.app.R;

public final class FragmentZeiterfassungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnNeueZeit;

  @NonNull
  public final TextView gesamtStundenText;

  @NonNull
  public final TextView jahresStundenText;

  @NonNull
  public final TextView monatsStundenText;

  @NonNull
  public final TextView zeitEmptyText;

  @NonNull
  public final ProgressBar zeitProgressBar;

  @NonNull
  public final RecyclerView zeitRecycler;

  private FragmentZeiterfassungBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton btnNeueZeit, @NonNull TextView gesamtStundenText,
      @NonNull TextView jahresStundenText, @NonNull TextView monatsStundenText,
      @NonNull TextView zeitEmptyText, @NonNull ProgressBar zeitProgressBar,
      @NonNull RecyclerView zeitRecycler) {
    this.rootView = rootView;
    this.btnNeueZeit = btnNeueZeit;
    this.gesamtStundenText = gesamtStundenText;
    this.jahresStundenText = jahresStundenText;
    this.monatsStundenText = monatsStundenText;
    this.zeitEmptyText = zeitEmptyText;
    this.zeitProgressBar = zeitProgressBar;
    this.zeitRecycler = zeitRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZeiterfassungBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and leaves attaching to the caller; the
    // root therefore has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZeiterfassungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lets it build matching layout parameters. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_zeiterfassung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZeiterfassungBinding bind(@NonNull View rootView) {
    // The labeled block replaces seven separate error paths. A break leaves id on the failed
    // lookup, so one exception line serves every case. For example, when the first four views
    // exist but zeitEmptyText does not, the block exits at the fifth check, zeitProgressBar and
    // zeitRecycler are never searched, and the message ends in the resource name of zeitEmptyText.
    int id;
    missingId: {
      id = R.id.btnNeueZeit;
      // The generic lookup adapts its return type to the variable, so a view with this id that is
      // not an ExtendedFloatingActionButton throws ClassCastException here. It does not take the
      // missing-view path.
      ExtendedFloatingActionButton btnNeueZeit = ViewBindings.findChildViewById(rootView, id);
      if (btnNeueZeit == null) {
        break missingId;
      }

      id = R.id.gesamtStundenText;
      TextView gesamtStundenText = ViewBindings.findChildViewById(rootView, id);
      if (gesamtStundenText == null) {
        break missingId;
      }

      id = R.id.jahresStundenText;
      TextView jahresStundenText = ViewBindings.findChildViewById(rootView, id);
      if (jahresStundenText == null) {
        break missingId;
      }

      id = R.id.monatsStundenText;
      TextView monatsStundenText = ViewBindings.findChildViewById(rootView, id);
      if (monatsStundenText == null) {
        break missingId;
      }

      id = R.id.zeitEmptyText;
      TextView zeitEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (zeitEmptyText == null) {
        break missingId;
      }

      id = R.id.zeitProgressBar;
      ProgressBar zeitProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (zeitProgressBar == null) {
        break missingId;
      }

      id = R.id.zeitRecycler;
      RecyclerView zeitRecycler = ViewBindings.findChildViewById(rootView, id);
      if (zeitRecycler == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; the cast is not checked before this point.
      return new FragmentZeiterfassungBinding((LinearLayout) rootView, btnNeueZeit,
          gesamtStundenText, jahresStundenText, monatsStundenText, zeitEmptyText, zeitProgressBar,
          zeitRecycler);
    }
    // getResourceName gives the package:type/entry form, so the message carries a readable id
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
