/*
 * Makes one checklist row usable from code by looking up its CheckBox and its TextView by id under
 * the row's root. Both inflate overloads inflate without attaching, add the root to the parent
 * themselves when asked, and then go through bind. bind checks the checkbox first and then the
 * label, and throws on the first one that is missing.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

/**
 * Binds checklist_item_checkbox, one checklist row whose root is a LinearLayout. The checklist
 * forms include it once per row and bind each included root with bind.
 */
public final class ChecklistItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView label;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is ever null.
   */
  private ChecklistItemCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // gets the LinearLayout.
    View root = inflater.inflate(R.layout.checklist_item_checkbox, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistItemCheckboxBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so the error names the view that was missing.
    int id;
    // A break leaves the block for the error path; if both views are found, the method returns
    // from inside the block.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ChecklistItemCheckboxBinding((LinearLayout) rootView, checkbox, label);
    }
    // getResourceName gives the form "package:id/name", for example "de.elmevia.app:id/label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
