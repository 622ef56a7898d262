/*
 * Inflates the fragment_maengel layout and exposes a button, a RecyclerView and three
 * TextInputEditText inputs as final references, with a LinearLayout as root. inflate always
 * delegates to bind, which resolves the five ids in the order btnMangelMelden, maengelList,
 * mangelBeschreibung, mangelFahrzeug, mangelTitel and stops at the first absent one with a
 * NullPointerException naming it; otherwise it builds the object through the private constructor.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.elmevia.app.R;

public final class FragmentMaengelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMangelMelden;

  @NonNull
  public final RecyclerView maengelList;

  @NonNull
  public final TextInputEditText mangelBeschreibung;

  @NonNull
  public final TextInputEditText mangelFahrzeug;

  @NonNull
  public final TextInputEditText mangelTitel;

  /**
   * Stores the view references themselves, so text read later through mangelTitel and the other
   * inputs is whatever each view holds at the moment of reading.
   */
  private FragmentMaengelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMangelMelden, @NonNull RecyclerView maengelList,
      @NonNull TextInputEditText mangelBeschreibung, @NonNull TextInputEditText mangelFahrzeug,
      @NonNull TextInputEditText mangelTitel) {
    this.rootView = rootView;
    this.btnMangelMelden = btnMangelMelden;
    this.maengelList = maengelList;
    this.mangelBeschreibung = mangelBeschreibung;
    this.mangelFahrzeug = mangelFahrzeug;
    this.mangelTitel = mangelTitel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaengelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no parent-derived
    // LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaengelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root; with attachToParent
    // true the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maengel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaengelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnMangelMelden;
      MaterialButton btnMangelMelden = ViewBindings.findChildViewById(rootView, id);
      if (btnMangelMelden == null) {
        break missingId;
      }

      id = R.id.maengelList;
      RecyclerView maengelList = ViewBindings.findChildViewById(rootView, id);
      if (maengelList == null) {
        break missingId;
      }

      id = R.id.mangelBeschreibung;
      // The three text inputs share one type, so they are told apart only by id; swapping two ids
      // in the layout would bind fields to the wrong inputs without any error here.
      TextInputEditText mangelBeschreibung = ViewBindings.findChildViewById(rootView, id);
      if (mangelBeschreibung == null) {
        break missingId;
      }

      id = R.id.mangelFahrzeug;
      TextInputEditText mangelFahrzeug = ViewBindings.findChildViewById(rootView, id);
      if (mangelFahrzeug == null) {
        break missingId;
      }

      id = R.id.mangelTitel;
      TextInputEditText mangelTitel = ViewBindings.findChildViewById(rootView, id);
      if (mangelTitel == null) {
        break missingId;
      }

      // The cast to LinearLayout is the final check; any other root type throws
      // ClassCastException.
      return new FragmentMaengelBinding((LinearLayout) rootView, btnMangelMelden, maengelList,
          mangelBeschreibung, mangelFahrzeug, mangelTitel);
    }
    // Produces a name such as "de.elmevia.app:id/mangelTitel" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
