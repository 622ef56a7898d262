/*
 * Binds the views of the activity_main_sidebar layout, whose root is a DrawerLayout, to typed
 * final fields so callers reach each view without their own lookups. Either inflate overload
 * builds the layout and hands its root to bind, which looks up every required id in a fixed order
 * and only then calls the private constructor. The root is held twice, as rootView behind getRoot
 * and as the public drawerLayout field, and both name one object. If any id cannot be found, bind
 * stops at the first one and throws a NullPointerException naming it, so no binding is ever
 * returned with a view left unset.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ActivityMainSidebarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it with the same cast root it also passes as
   * drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageButton btnMenuToggle;

  @NonNull
  public final View dividerVerwaltung;

  /**
   * Not looked up by id: bind takes the root view itself, so this field and getRoot return the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView headerVerwaltung;

  @NonNull
  public final ProgressBar logoutProgress;

  @NonNull
  public final LinearLayout navItemChat;

  @NonNull
  public final LinearLayout navItemChecklists;

  @NonNull
  public final LinearLayout navItemFeedback;

  @NonNull
  public final LinearLayout navItemFlugbuch;

  @NonNull
  public final LinearLayout navItemGefahrgut;

  @NonNull
  public final LinearLayout navItemLogout;

  @NonNull
  public final LinearLayout navItemMap;

  @NonNull
  public final LinearLayout navItemPersonal;

  @NonNull
  public final LinearLayout navItemStreams;

  @NonNull
  public final LinearLayout navItemsContainer;

  @NonNull
  public final ImageView navLogoutIcon;

  @NonNull
  public final TextView navLogoutSubtitle;

  @NonNull
  public final TextView navLogoutTitle;

  @NonNull
  public final LinearLayout navigationDrawer;

  @NonNull
  public final TextView sidebarTeamName;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * constructor itself stores the references as given and checks nothing.
   */
  private ActivityMainSidebarBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout appBar,
      @NonNull ImageButton btnMenuToggle, @NonNull View dividerVerwaltung,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView headerVerwaltung, @NonNull ProgressBar logoutProgress,
      @NonNull LinearLayout navItemChat, @NonNull LinearLayout navItemChecklists,
      @NonNull LinearLayout navItemFeedback, @NonNull LinearLayout navItemFlugbuch,
      @NonNull LinearLayout navItemGefahrgut, @NonNull LinearLayout navItemLogout,
      @NonNull LinearLayout navItemMap, @NonNull LinearLayout navItemPersonal,
      @NonNull LinearLayout navItemStreams, @NonNull LinearLayout navItemsContainer,
      @NonNull ImageView navLogoutIcon, @NonNull TextView navLogoutSubtitle,
      @NonNull TextView navLogoutTitle, @NonNull LinearLayout navigationDrawer,
      @NonNull TextView sidebarTeamName, @NonNull View statusIndicator,
      @NonNull TextView statusText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnMenuToggle = btnMenuToggle;
    this.dividerVerwaltung = dividerVerwaltung;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.headerVerwaltung = headerVerwaltung;
    this.logoutProgress = logoutProgress;
    this.navItemChat = navItemChat;
    this.navItemChecklists = navItemChecklists;
    this.navItemFeedback = navItemFeedback;
    this.navItemFlugbuch = navItemFlugbuch;
    this.navItemGefahrgut = navItemGefahrgut;
    this.navItemLogout = navItemLogout;
    this.navItemMap = navItemMap;
    this.navItemPersonal = navItemPersonal;
    this.navItemStreams = navItemStreams;
    this.navItemsContainer = navItemsContainer;
    this.navLogoutIcon = navLogoutIcon;
    this.navLogoutSubtitle = navLogoutSubtitle;
    this.navLogoutTitle = navLogoutTitle;
    this.navigationDrawer = navigationDrawer;
    this.sidebarTeamName = sidebarTeamName;
    this.statusIndicator = statusIndicator;
    this.statusText = statusText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container, and nothing is
    // attached; the caller places getRoot wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to
    // parent without attaching the view; attaching, if asked for, happens in the next step through
    // addView.
    View root = inflater.inflate(R.layout.activity_main_sidebar, parent, false);
    // parent is used here without a null check, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw, so the view can already be attached to parent when a missing id is reported.
    return bind(root);
  }

  @NonNull
  public static ActivityMainSidebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw, with
    // id still holding the id that failed.
    missingId: {
      // The checks run in a fixed order and the first miss wins: if app_bar resolves but
      // btn_menu_toggle does not, the break leaves id at R.id.btn_menu_toggle and the message
      // names that one, even when later ids are missing too.
      id = R.id.app_bar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_menu_toggle;
      ImageButton btnMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuToggle == null) {
        break missingId;
      }

      id = R.id.divider_verwaltung;
      View dividerVerwaltung = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerwaltung == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a DrawerLayout, and it runs only
      // after the first three lookups have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_verwaltung;
      TextView headerVerwaltung = ViewBindings.findChildViewById(rootView, id);
      if (headerVerwaltung == null) {
        break missingId;
      }

      id = R.id.logout_progress;
      ProgressBar logoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (logoutProgress == null) {
        break missingId;
      }

      id = R.id.nav_item_chat;
      LinearLayout navItemChat = ViewBindings.findChildViewById(rootView, id);
      if (navItemChat == null) {
        break missingId;
      }

      id = R.id.nav_item_checklists;
      LinearLayout navItemChecklists = ViewBindings.findChildViewById(rootView, id);
      if (navItemChecklists == null) {
        break missingId;
      }

      id = R.id.nav_item_feedback;
      LinearLayout navItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (navItemFeedback == null) {
        break missingId;
      }

      id = R.id.nav_item_flugbuch;
      LinearLayout navItemFlugbuch = ViewBindings.findChildViewById(rootView, id);
      if (navItemFlugbuch == null) {
        break missingId;
      }

      id = R.id.nav_item_gefahrgut;
      LinearLayout navItemGefahrgut = ViewBindings.findChildViewById(rootView, id);
      if (navItemGefahrgut == null) {
        break missingId;
      }

      // The logout row and its icon, title, subtitle and progress bar are each required
      // separately, so removing any one of them from the layout makes bind fail.
      id = R.id.nav_item_logout;
      LinearLayout navItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (navItemLogout == null) {
        break missingId;
      }

      id = R.id.nav_item_map;
      LinearLayout navItemMap = ViewBindings.findChildViewById(rootView, id);
      if (navItemMap == null) {
        break missingId;
      }

      id = R.id.nav_item_personal;
      LinearLayout navItemPersonal = ViewBindings.findChildViewById(rootView, id);
      if (navItemPersonal == null) {
        break missingId;
      }

      id = R.id.nav_item_streams;
      LinearLayout navItemStreams = ViewBindings.findChildViewById(rootView, id);
      if (navItemStreams == null) {
        break missingId;
      }

      id = R.id.nav_items_container;
      LinearLayout navItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navItemsContainer == null) {
        break missingId;
      }

      id = R.id.nav_logout_icon;
      ImageView navLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (navLogoutIcon == null) {
        break missingId;
      }

      id = R.id.nav_logout_subtitle;
      TextView navLogoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navLogoutSubtitle == null) {
        break missingId;
      }

      id = R.id.nav_logout_title;
      TextView navLogoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (navLogoutTitle == null) {
        break missingId;
      }

      id = R.id.navigation_drawer;
      LinearLayout navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.sidebar_team_name;
      TextView sidebarTeamName = ViewBindings.findChildViewById(rootView, id);
      if (sidebarTeamName == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Last required lookup; once it resolves, no id is left that could fail.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again here,
      // yielding the same object as drawerLayout.
      return new ActivityMainSidebarBinding((DrawerLayout) rootView, appBar, btnMenuToggle,
          dividerVerwaltung, drawerLayout, fragmentContainer, headerVerwaltung, logoutProgress,
          navItemChat, navItemChecklists, navItemFeedback, navItemFlugbuch, navItemGefahrgut,
          navItemLogout, navItemMap, navItemPersonal, navItemStreams, navItemsContainer,
          navLogoutIcon, navLogoutSubtitle, navLogoutTitle, navigationDrawer, sidebarTeamName,
          statusIndicator, statusText, toolbarTitle);
    }
    // getResourceName gives the full package:type/entry form, for example
    // de.elmevia.app:id/nav_item_map.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding; the
    // message is the fixed prefix joined with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
