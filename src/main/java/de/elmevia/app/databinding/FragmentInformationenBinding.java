/*
 * Inflates the fragment_informationen layout, whose root is a LinearLayout, and binds its
 * RecyclerView and SwipeRefreshLayout to final fields. Both inflate overloads finish in bind, the
 * only caller of the private constructor, which checks the two ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class FragmentInformationenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView informationenList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentInformationenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView informationenList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.informationenList = informationenList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate returning the layout root rather than parent; attaching happens on
    // the next lines when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_informationen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If the list is missing, swipeRefresh is not looked up at all, so the message names
      // informationenList even when both views are absent.
      id = R.id.informationenList;
      RecyclerView informationenList = ViewBindings.findChildViewById(rootView, id);
      if (informationenList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after both
      // lookups have already succeeded.
      return new FragmentInformationenBinding((LinearLayout) rootView, informationenList,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
