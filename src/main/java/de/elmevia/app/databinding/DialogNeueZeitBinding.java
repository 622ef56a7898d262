/*
 * Binds the dialog_neue_zeit layout, a LinearLayout root, to typed final fields for a type
 * spinner, a description input and three TextViews for date, start and end. inflate builds the
 * tree and hands its root to bind. bind resolves the five ids in alphabetical order and either
 * constructs the holder or throws, naming the first id it cannot find.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.elmevia.app.R;

public final class DialogNeueZeitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner zeitArtSpinner;

  @NonNull
  public final TextView zeitBeginText;

  @NonNull
  public final TextInputEditText zeitBeschreibungInput;

  @NonNull
  public final TextView zeitDatumText;

  @NonNull
  public final TextView zeitEndeText;

  private DialogNeueZeitBinding(@NonNull LinearLayout rootView, @NonNull Spinner zeitArtSpinner,
      @NonNull TextView zeitBeginText, @NonNull TextInputEditText zeitBeschreibungInput,
      @NonNull TextView zeitDatumText, @NonNull TextView zeitEndeText) {
    this.rootView = rootView;
    this.zeitArtSpinner = zeitArtSpinner;
    this.zeitBeginText = zeitBeginText;
    this.zeitBeschreibungInput = zeitBeschreibungInput;
    this.zeitDatumText = zeitDatumText;
    this.zeitEndeText = zeitEndeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeueZeitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeueZeitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, which bind needs. The
    // parent only contributes layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.dialog_neue_zeit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeueZeitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.zeitArtSpinner;
      // The lookup result is cast to Spinner at this assignment, so a view of another class with
      // this id fails here rather than later.
      Spinner zeitArtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zeitArtSpinner == null) {
        break missingId;
      }

      id = R.id.zeitBeginText;
      // The start, date and end views are declared as TextView, not as input fields, so the layout
      // may use any TextView subclass for them.
      TextView zeitBeginText = ViewBindings.findChildViewById(rootView, id);
      if (zeitBeginText == null) {
        break missingId;
      }

      id = R.id.zeitBeschreibungInput;
      // Unlike the three time and date views, the description must be a Material
      // TextInputEditText.
      TextInputEditText zeitBeschreibungInput = ViewBindings.findChildViewById(rootView, id);
      if (zeitBeschreibungInput == null) {
        break missingId;
      }

      id = R.id.zeitDatumText;
      TextView zeitDatumText = ViewBindings.findChildViewById(rootView, id);
      if (zeitDatumText == null) {
        break missingId;
      }

      id = R.id.zeitEndeText;
      TextView zeitEndeText = ViewBindings.findChildViewById(rootView, id);
      if (zeitEndeText == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all five children are found, and throws
      // if the layout root has another type.
      return new DialogNeueZeitBinding((LinearLayout) rootView, zeitArtSpinner, zeitBeginText,
          zeitBeschreibungInput, zeitDatumText, zeitEndeText);
    }
    // The id variable keeps the value of the last check that ran. For example, with zeitArtSpinner
    // and zeitBeginText present and zeitBeschreibungInput absent, the message names
    // zeitBeschreibungInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
