/*
 * Binds the dialog_feedback layout, a LinearLayout root holding two text fields and a spinner, to
 * typed final fields. Both inflate overloads create the tree and pass it to bind, which resolves
 * the three ids in order and either builds the holder or throws naming the first missing id.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editBeschreibung;

  @NonNull
  public final EditText editTitel;

  @NonNull
  public final Spinner spinnerTyp;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText editBeschreibung,
      @NonNull EditText editTitel, @NonNull Spinner spinnerTyp) {
    this.rootView = rootView;
    this.editBeschreibung = editBeschreibung;
    this.editTitel = editTitel;
    this.spinnerTyp = spinnerTyp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.editBeschreibung;
      // The lookup is null only when no view under rootView has the id. A view with this id that
      // is not an EditText fails at this assignment with a ClassCastException.
      EditText editBeschreibung = ViewBindings.findChildViewById(rootView, id);
      if (editBeschreibung == null) {
        break missingId;
      }

      id = R.id.editTitel;
      EditText editTitel = ViewBindings.findChildViewById(rootView, id);
      if (editTitel == null) {
        break missingId;
      }

      id = R.id.spinnerTyp;
      Spinner spinnerTyp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTyp == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after all three children are
      // found.
      return new DialogFeedbackBinding((LinearLayout) rootView, editBeschreibung, editTitel,
          spinnerTyp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If editTitel is the first absent view, the message ends with its resource name, such as
    // id/editTitel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
