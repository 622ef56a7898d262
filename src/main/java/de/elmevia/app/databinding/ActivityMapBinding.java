/*
 * Binds the activity_map layout, rooted at a RelativeLayout, to typed final fields, among them a
 * WebView, several buttons and LinearLayouts and a set of TextViews. An inflate overload builds
 * the layout and passes its root to bind, which resolves each required id in a fixed order and
 * then calls the private constructor. A missing id ends bind with a NullPointerException naming
 * the first id that failed, and a root of another type fails the cast made just before
 * construction.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * The object bind received, cast to RelativeLayout; getRoot returns this same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnLeaveTeam;

  @NonNull
  public final Button btnPosition;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnToggleList;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView chatBadge;

  @NonNull
  public final TextView gpsStatusText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final WebView mapWebView;

  @NonNull
  public final TextView pointsCountText;

  @NonNull
  public final LinearLayout pointsListContainer;

  @NonNull
  public final TextView syncStatusText;

  @NonNull
  public final TextView teamNameText;

  /**
   * Private so that only bind creates instances, after all fifteen lookups have succeeded; it
   * copies the references and checks nothing.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull Button btnChat, @NonNull Button btnLeaveTeam, @NonNull Button btnPosition,
      @NonNull Button btnRefresh, @NonNull Button btnToggleList, @NonNull LinearLayout buttonBar,
      @NonNull TextView chatBadge, @NonNull TextView gpsStatusText, @NonNull LinearLayout header,
      @NonNull WebView mapWebView, @NonNull TextView pointsCountText,
      @NonNull LinearLayout pointsListContainer, @NonNull TextView syncStatusText,
      @NonNull TextView teamNameText) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnChat = btnChat;
    this.btnLeaveTeam = btnLeaveTeam;
    this.btnPosition = btnPosition;
    this.btnRefresh = btnRefresh;
    this.btnToggleList = btnToggleList;
    this.buttonBar = buttonBar;
    this.chatBadge = chatBadge;
    this.gpsStatusText = gpsStatusText;
    this.header = header;
    this.mapWebView = mapWebView;
    this.pointsCountText = pointsCountText;
    this.pointsListContainer = pointsListContainer;
    this.syncStatusText = syncStatusText;
    this.teamNameText = teamNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container LayoutParams and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false still lets the inflater build LayoutParams for
    // that parent without adding the view.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // parent is dereferenced without a check, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the id
    // that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if bottomSheet resolves but
      // btnChat does not, id is R.id.btnChat at the break and only that name appears in the
      // message.
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnLeaveTeam;
      Button btnLeaveTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveTeam == null) {
        break missingId;
      }

      id = R.id.btnPosition;
      Button btnPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnToggleList;
      Button btnToggleList = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleList == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.chatBadge;
      TextView chatBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatBadge == null) {
        break missingId;
      }

      id = R.id.gpsStatusText;
      TextView gpsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatusText == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mapWebView;
      // The result is cast to WebView on assignment, so a view of another type under this id
      // raises ClassCastException rather than the missing-view error.
      WebView mapWebView = ViewBindings.findChildViewById(rootView, id);
      if (mapWebView == null) {
        break missingId;
      }

      id = R.id.pointsCountText;
      TextView pointsCountText = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountText == null) {
        break missingId;
      }

      id = R.id.pointsListContainer;
      LinearLayout pointsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsListContainer == null) {
        break missingId;
      }

      id = R.id.syncStatusText;
      TextView syncStatusText = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusText == null) {
        break missingId;
      }

      id = R.id.teamNameText;
      TextView teamNameText = ViewBindings.findChildViewById(rootView, id);
      if (teamNameText == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a RelativeLayout
      // but holds every id ends in ClassCastException, not NullPointerException.
      return new ActivityMapBinding((RelativeLayout) rootView, bottomSheet, btnChat, btnLeaveTeam,
          btnPosition, btnRefresh, btnToggleList, buttonBar, chatBadge, gpsStatusText, header,
          mapWebView, pointsCountText, pointsListContainer, syncStatusText, teamNameText);
    }
    // Converts the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
