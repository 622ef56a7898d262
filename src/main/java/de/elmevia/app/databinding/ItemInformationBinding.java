/*
 * Binds the four text views of the item_information layout to final fields. The layout's root is a
 * MaterialCardView. Inflation always hands the root to bind, which finds infoAutor, infoDatum,
 * infoText and infoTitel in that order. It throws for the first one that is missing, so a returned
 * instance never holds a null view.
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

public final class ItemInformationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView infoAutor;

  @NonNull
  public final TextView infoDatum;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitel;

  private ItemInformationBinding(@NonNull MaterialCardView rootView, @NonNull TextView infoAutor,
      @NonNull TextView infoDatum, @NonNull TextView infoText, @NonNull TextView infoTitel) {
    this.rootView = rootView;
    this.infoAutor = infoAutor;
    this.infoDatum = infoDatum;
    this.infoText = infoText;
    this.infoTitel = infoTitel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView performs the attach and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationBinding bind(@NonNull View rootView) {
    // id tracks the lookup currently running, so after a break it names the missing view. If only
    // infoTitel is absent, the first three checks pass and the message ends with the resource name
    // of infoTitel.
    int id;
    missingId: {
      id = R.id.infoAutor;
      // A view with this id that is not a TextView throws ClassCastException on this assignment
      // instead of taking the missing-view path.
      TextView infoAutor = ViewBindings.findChildViewById(rootView, id);
      if (infoAutor == null) {
        break missingId;
      }

      id = R.id.infoDatum;
      TextView infoDatum = ViewBindings.findChildViewById(rootView, id);
      if (infoDatum == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoTitel;
      TextView infoTitel = ViewBindings.findChildViewById(rootView, id);
      if (infoTitel == null) {
        break missingId;
      }

      // Requires the layout root to be a MaterialCardView; the cast fails for any other type.
      return new ItemInformationBinding((MaterialCardView) rootView, infoAutor, infoDatum, infoText,
          infoTitel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
