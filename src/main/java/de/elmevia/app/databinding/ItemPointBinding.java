/*
 * Holds typed references to the views of the item_point layout, whose root is a LinearLayout with
 * three buttons and three text views under it. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up every required view by id and either returns a binding holding
 * all of them or throws an exception naming the first id it could not find. All fields are final,
 * so a binding keeps the same views once built.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ItemPointBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns the LinearLayout type
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final Button btnNavigate;

  @NonNull
  public final Button btnShowOnMap;

  @NonNull
  public final TextView pointName;

  @NonNull
  public final TextView pointNumber;

  @NonNull
  public final TextView pointStatus;

  private ItemPointBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetails,
      @NonNull Button btnNavigate, @NonNull Button btnShowOnMap, @NonNull TextView pointName,
      @NonNull TextView pointNumber, @NonNull TextView pointStatus) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnNavigate = btnNavigate;
    this.btnShowOnMap = btnShowOnMap;
    this.pointName = pointName;
    this.pointNumber = pointNumber;
    this.pointStatus = pointStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but the inflater
    // is told not to attach it. When attachToParent is true, the next step adds the root itself,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a miss leaves id naming that view. For example,
    // if btnDetails is found and btnNavigate is not, id holds the btnNavigate id and the four
    // later lookups are skipped.
    missingId: {
      id = R.id.btnDetails;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      Button btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btnShowOnMap;
      Button btnShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOnMap == null) {
        break missingId;
      }

      id = R.id.pointName;
      TextView pointName = ViewBindings.findChildViewById(rootView, id);
      if (pointName == null) {
        break missingId;
      }

      id = R.id.pointNumber;
      TextView pointNumber = ViewBindings.findChildViewById(rootView, id);
      if (pointNumber == null) {
        break missingId;
      }

      id = R.id.pointStatus;
      TextView pointStatus = ViewBindings.findChildViewById(rootView, id);
      if (pointStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the view passed to bind to be
      // a LinearLayout.
      return new ItemPointBinding((LinearLayout) rootView, btnDetails, btnNavigate, btnShowOnMap,
          pointName, pointNumber, pointStatus);
    }
    // getResourceName gives the package:type/entry form of the id, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
