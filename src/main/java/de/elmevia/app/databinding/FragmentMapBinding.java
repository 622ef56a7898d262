/*
 * Inflates the fragment_map layout and binds two FloatingActionButtons and a WebView under a
 * CoordinatorLayout root. bind is the single route to the private constructor and checks fabChat,
 * fabLocation and webView in that order, throwing a NullPointerException with the resource name of
 * the first id that has no matching view.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elmevia.app.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final WebView webView;

  /**
   * Holds the WebView by reference only; nothing in this class loads content into it or manages
   * its lifetime.
   */
  private FragmentMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabChat, @NonNull FloatingActionButton fabLocation,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.fabChat = fabChat;
    this.fabLocation = fabLocation;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the CoordinatorLayout root, while a
    // non-null parent still lets the inflater build LayoutParams for it; attachToParent true then
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fabChat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.fabLocation;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.webView;
      // A view with this id that is not a WebView makes this assignment throw ClassCastException
      // rather than reach the break.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must itself be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentMapBinding((CoordinatorLayout) rootView, fabChat, fabLocation, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
