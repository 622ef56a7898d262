/*
 * Holds typed references to the four text views of the item_zeit layout, zeitItemArt,
 * zeitItemBeschreibung, zeitItemDatum and zeitItemDauer, under a MaterialCardView root. inflate
 * builds the tree and hands it to bind. bind resolves each view by id and either returns a binding
 * with all four or throws a NullPointerException naming the first id not found.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.elmevia.app.R;

public final class ItemZeitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView zeitItemArt;

  @NonNull
  public final TextView zeitItemBeschreibung;

  @NonNull
  public final TextView zeitItemDatum;

  @NonNull
  public final TextView zeitItemDauer;

  private ItemZeitBinding(@NonNull MaterialCardView rootView, @NonNull TextView zeitItemArt,
      @NonNull TextView zeitItemBeschreibung, @NonNull TextView zeitItemDatum,
      @NonNull TextView zeitItemDauer) {
    this.rootView = rootView;
    this.zeitItemArt = zeitItemArt;
    this.zeitItemBeschreibung = zeitItemBeschreibung;
    this.zeitItemDatum = zeitItemDatum;
    this.zeitItemDauer = zeitItemDauer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZeitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZeitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only. The root is added to parent below just when
    // attachToParent is true, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_zeit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZeitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go zeitItemArt, zeitItemBeschreibung, zeitItemDatum, zeitItemDauer. If zeitItemArt
    // is missing, the break happens immediately with id holding its id, and none of the other
    // three is searched.
    missingId: {
      id = R.id.zeitItemArt;
      TextView zeitItemArt = ViewBindings.findChildViewById(rootView, id);
      if (zeitItemArt == null) {
        break missingId;
      }

      id = R.id.zeitItemBeschreibung;
      TextView zeitItemBeschreibung = ViewBindings.findChildViewById(rootView, id);
      if (zeitItemBeschreibung == null) {
        break missingId;
      }

      id = R.id.zeitItemDatum;
      TextView zeitItemDatum = ViewBindings.findChildViewById(rootView, id);
      if (zeitItemDatum == null) {
        break missingId;
      }

      id = R.id.zeitItemDauer;
      TextView zeitItemDauer = ViewBindings.findChildViewById(rootView, id);
      if (zeitItemDauer == null) {
        break missingId;
      }

      // Reached only with all four text views found. The cast throws if the root is not a
      // MaterialCardView.
      return new ItemZeitBinding((MaterialCardView) rootView, zeitItemArt, zeitItemBeschreibung,
          zeitItemDatum, zeitItemDauer);
    }
    // The reported name is the one for the id assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
