/*
 * Binds the activity_navigation layout, rooted at a LinearLayout, to typed fields for four
 * buttons, two TextViews and a WebView. inflate builds the layout and hands its root to bind,
 * which finds each required id in turn and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCenterTarget;

  @NonNull
  public final Button btnCenterUser;

  @NonNull
  public final Button btnFitAll;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final WebView navigationWebView;

  @NonNull
  public final TextView targetInfoText;

  /**
   * Private so that only bind, after every lookup succeeds, can create an instance; the references
   * are stored unchanged.
   */
  private ActivityNavigationBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCenterTarget, @NonNull Button btnCenterUser, @NonNull Button btnFitAll,
      @NonNull TextView distanceText, @NonNull WebView navigationWebView,
      @NonNull TextView targetInfoText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCenterTarget = btnCenterTarget;
    this.btnCenterUser = btnCenterUser;
    this.btnFitAll = btnFitAll;
    this.distanceText = distanceText;
    this.navigationWebView = navigationWebView;
    this.targetInfoText = targetInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root LayoutParams matching parent while
    // leaving attachment to the addView call that follows.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // parent is used unchecked here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and id then names the view
    // that was not found.
    missingId: {
      // Order matters for the error only: if btnBack is present but btnCenterTarget is not, id
      // stays at R.id.btnCenterTarget and that name is reported.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCenterTarget;
      Button btnCenterTarget = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterTarget == null) {
        break missingId;
      }

      id = R.id.btnCenterUser;
      Button btnCenterUser = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterUser == null) {
        break missingId;
      }

      id = R.id.btnFitAll;
      Button btnFitAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFitAll == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.navigationWebView;
      WebView navigationWebView = ViewBindings.findChildViewById(rootView, id);
      if (navigationWebView == null) {
        break missingId;
      }

      id = R.id.targetInfoText;
      TextView targetInfoText = ViewBindings.findChildViewById(rootView, id);
      if (targetInfoText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityNavigationBinding((LinearLayout) rootView, btnBack, btnCenterTarget,
          btnCenterUser, btnFitAll, distanceText, navigationWebView, targetInfoText);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
