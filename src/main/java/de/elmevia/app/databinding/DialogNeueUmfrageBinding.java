/*
 * Binds the dialog_neue_umfrage layout, a LinearLayout root with an anonymity CheckBox and three
 * Material TextInputEditText fields, to typed final fields. inflate creates the tree and passes
 * its root to bind. bind checks the four ids in alphabetical order and either builds the holder or
 * throws, naming the first missing id. Every field is non-null on a returned instance.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.elmevia.app.R;

public final class DialogNeueUmfrageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox umfrageAnonym;

  @NonNull
  public final TextInputEditText umfrageBeschreibung;

  @NonNull
  public final TextInputEditText umfrageFragen;

  @NonNull
  public final TextInputEditText umfrageTitel;

  private DialogNeueUmfrageBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox umfrageAnonym, @NonNull TextInputEditText umfrageBeschreibung,
      @NonNull TextInputEditText umfrageFragen, @NonNull TextInputEditText umfrageTitel) {
    this.rootView = rootView;
    this.umfrageAnonym = umfrageAnonym;
    this.umfrageBeschreibung = umfrageBeschreibung;
    this.umfrageFragen = umfrageFragen;
    this.umfrageTitel = umfrageTitel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeueUmfrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeueUmfrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root, not the parent. Attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_neue_umfrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeueUmfrageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.umfrageAnonym;
      // The view with id umfrageAnonym must be a CheckBox. A view of another class with this id
      // throws a ClassCastException here instead of producing a null.
      CheckBox umfrageAnonym = ViewBindings.findChildViewById(rootView, id);
      if (umfrageAnonym == null) {
        break missingId;
      }

      id = R.id.umfrageBeschreibung;
      // The declared type is the Material TextInputEditText, not a plain EditText, so the layout
      // must use that class for this id.
      TextInputEditText umfrageBeschreibung = ViewBindings.findChildViewById(rootView, id);
      if (umfrageBeschreibung == null) {
        break missingId;
      }

      id = R.id.umfrageFragen;
      TextInputEditText umfrageFragen = ViewBindings.findChildViewById(rootView, id);
      if (umfrageFragen == null) {
        break missingId;
      }

      id = R.id.umfrageTitel;
      TextInputEditText umfrageTitel = ViewBindings.findChildViewById(rootView, id);
      if (umfrageTitel == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The root must be a LinearLayout for
      // the cast to pass.
      return new DialogNeueUmfrageBinding((LinearLayout) rootView, umfrageAnonym,
          umfrageBeschreibung, umfrageFragen, umfrageTitel);
    }
    // If umfrageFragen and umfrageTitel are both absent, only umfrageFragen is named, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
