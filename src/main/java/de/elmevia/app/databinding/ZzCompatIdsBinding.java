/*
 * Wraps the inflated zz_compat_ids layout and holds one typed reference for each of its 37 child
 * views that have IDs, so callers reach them without repeated findViewById calls. Either inflate
 * overload builds the view tree and passes its root to bind, which looks up every ID in a fixed
 * order and stops at the first one that is missing. Only when all 37 lookups succeed does bind
 * call the private constructor, which stores the root and each child in a final field. The object
 * holds no other state, so its views stay valid only as long as the inflated tree they came from.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 * Instances come only from bind or the inflate overloads, because the constructor is private.
 */
public final class ZzCompatIdsBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout. bind casts the supplied root to this type, so a
   * root of any other class fails there, not later.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is typed as plain View, whatever widget the layout declares, so callers must
   * cast before using widget-specific methods. Each field is final and non-null once the binding
   * exists.
   */
  @NonNull
  public final View aufgabenTabLayout;

  @NonNull
  public final View aufgabenViewPager;

  @NonNull
  public final View avatarText;

  @NonNull
  public final View btnMaengelSenden;

  @NonNull
  public final View btnNeueUmfrage;

  @NonNull
  public final View btnPasswortAendern;

  @NonNull
  public final View dringHoch;

  @NonNull
  public final View dringNiedrig;

  @NonNull
  public final View dringlichkeitGroup;

  @NonNull
  public final View ehrenamtsstundenText;

  @NonNull
  public final View emptyText;

  @NonNull
  public final View feedbackAnonymCheck;

  @NonNull
  public final View feedbackBetreffInput;

  @NonNull
  public final View feedbackKategorieSpinner;

  @NonNull
  public final View feedbackNachrichtInput;

  @NonNull
  public final View feedbackProgress;

  @NonNull
  public final View feedbackStatusText;

  @NonNull
  public final View infoAllLink;

  @NonNull
  public final View infoContainer;

  @NonNull
  public final View informationenRecycler;

  @NonNull
  public final View kategorieSpinner;

  @NonNull
  public final View maengelBeschreibungInput;

  @NonNull
  public final View maengelListContainer;

  @NonNull
  public final View maengelProgress;

  @NonNull
  public final View maengelStatusText;

  @NonNull
  public final View maengelTitelInput;

  @NonNull
  public final View notifSwitch;

  @NonNull
  public final View profilUsername;

  @NonNull
  public final View quickZeiten;

  @NonNull
  public final View stern1;

  @NonNull
  public final View stern2;

  @NonNull
  public final View stern3;

  @NonNull
  public final View stern4;

  @NonNull
  public final View stern5;

  @NonNull
  public final View umfragenContainer;

  @NonNull
  public final View umfragenProgress;

  @NonNull
  public final View versionText;

  /**
   * Only assigns fields; every check has already happened in bind, which is the sole caller and
   * passes the views in the same order as the parameter list.
   */
  private ZzCompatIdsBinding(@NonNull LinearLayout rootView, @NonNull View aufgabenTabLayout,
      @NonNull View aufgabenViewPager, @NonNull View avatarText, @NonNull View btnMaengelSenden,
      @NonNull View btnNeueUmfrage, @NonNull View btnPasswortAendern, @NonNull View dringHoch,
      @NonNull View dringNiedrig, @NonNull View dringlichkeitGroup,
      @NonNull View ehrenamtsstundenText, @NonNull View emptyText,
      @NonNull View feedbackAnonymCheck, @NonNull View feedbackBetreffInput,
      @NonNull View feedbackKategorieSpinner, @NonNull View feedbackNachrichtInput,
      @NonNull View feedbackProgress, @NonNull View feedbackStatusText, @NonNull View infoAllLink,
      @NonNull View infoContainer, @NonNull View informationenRecycler,
      @NonNull View kategorieSpinner, @NonNull View maengelBeschreibungInput,
      @NonNull View maengelListContainer, @NonNull View maengelProgress,
      @NonNull View maengelStatusText, @NonNull View maengelTitelInput, @NonNull View notifSwitch,
      @NonNull View profilUsername, @NonNull View quickZeiten, @NonNull View stern1,
      @NonNull View stern2, @NonNull View stern3, @NonNull View stern4, @NonNull View stern5,
      @NonNull View umfragenContainer, @NonNull View umfragenProgress,
      @NonNull View versionText) {
    this.rootView = rootView;
    this.aufgabenTabLayout = aufgabenTabLayout;
    this.aufgabenViewPager = aufgabenViewPager;
    this.avatarText = avatarText;
    this.btnMaengelSenden = btnMaengelSenden;
    this.btnNeueUmfrage = btnNeueUmfrage;
    this.btnPasswortAendern = btnPasswortAendern;
    this.dringHoch = dringHoch;
    this.dringNiedrig = dringNiedrig;
    this.dringlichkeitGroup = dringlichkeitGroup;
    this.ehrenamtsstundenText = ehrenamtsstundenText;
    this.emptyText = emptyText;
    this.feedbackAnonymCheck = feedbackAnonymCheck;
    this.feedbackBetreffInput = feedbackBetreffInput;
    this.feedbackKategorieSpinner = feedbackKategorieSpinner;
    this.feedbackNachrichtInput = feedbackNachrichtInput;
    this.feedbackProgress = feedbackProgress;
    this.feedbackStatusText = feedbackStatusText;
    this.infoAllLink = infoAllLink;
    this.infoContainer = infoContainer;
    this.informationenRecycler = informationenRecycler;
    this.kategorieSpinner = kategorieSpinner;
    this.maengelBeschreibungInput = maengelBeschreibungInput;
    this.maengelListContainer = maengelListContainer;
    this.maengelProgress = maengelProgress;
    this.maengelStatusText = maengelStatusText;
    this.maengelTitelInput = maengelTitelInput;
    this.notifSwitch = notifSwitch;
    this.profilUsername = profilUsername;
    this.quickZeiten = quickZeiten;
    this.stern1 = stern1;
    this.stern2 = stern2;
    this.stern3 = stern3;
    this.stern4 = stern4;
    this.stern5 = stern5;
    this.umfragenContainer = umfragenContainer;
    this.umfragenProgress = umfragenProgress;
    this.versionText = versionText;
  }

  /**
   * Returns the same LinearLayout each time, which is the view a caller hands to setContentView or
   * returns from onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attaching. The layout's root is
   * then inflated without parent LayoutParams, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ZzCompatIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree on each call, so two calls give two independent bindings. A parent is
   * needed whenever attachToParent is true.
   */
  @NonNull
  public static ZzCompatIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when a parent is given. The parent is still
    // used to create matching LayoutParams, and inflate then returns the layout's own root rather
    // than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.zz_compat_ids, parent, false);
    // Attaching is done here by hand so that root always refers to the inflated LinearLayout. With
    // attachToParent true and parent null, the addView call below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attaching, but they search below root alone, so whether root is
    // attached does not affect which views are found.
    return bind(root);
  }

  /**
   * Accepts a view that has already been inflated, for example one made by a fragment or another
   * inflater, and checks it against the layout's 37 required IDs. It either returns a complete
   * binding or throws, and never returns one with a null field.
   */
  @NonNull
  public static ZzCompatIdsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the labeled block as soon as a required view is missing.
    int id;
    // Leaving the block is the only route to the throw at its end. The return inside the block is
    // reached only when no check has broken out.
    missingId: {
      id = R.id.aufgabenTabLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an ID
      // placed on the root would never be found here.
      View aufgabenTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (aufgabenTabLayout == null) {
        break missingId;
      }

      id = R.id.aufgabenViewPager;
      View aufgabenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (aufgabenViewPager == null) {
        break missingId;
      }

      id = R.id.avatarText;
      View avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.btnMaengelSenden;
      View btnMaengelSenden = ViewBindings.findChildViewById(rootView, id);
      if (btnMaengelSenden == null) {
        break missingId;
      }

      id = R.id.btnNeueUmfrage;
      View btnNeueUmfrage = ViewBindings.findChildViewById(rootView, id);
      if (btnNeueUmfrage == null) {
        break missingId;
      }

      id = R.id.btnPasswortAendern;
      View btnPasswortAendern = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswortAendern == null) {
        break missingId;
      }

      id = R.id.dringHoch;
      View dringHoch = ViewBindings.findChildViewById(rootView, id);
      if (dringHoch == null) {
        break missingId;
      }

      id = R.id.dringNiedrig;
      View dringNiedrig = ViewBindings.findChildViewById(rootView, id);
      if (dringNiedrig == null) {
        break missingId;
      }

      id = R.id.dringlichkeitGroup;
      View dringlichkeitGroup = ViewBindings.findChildViewById(rootView, id);
      if (dringlichkeitGroup == null) {
        break missingId;
      }

      id = R.id.ehrenamtsstundenText;
      View ehrenamtsstundenText = ViewBindings.findChildViewById(rootView, id);
      if (ehrenamtsstundenText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      View emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.feedbackAnonymCheck;
      View feedbackAnonymCheck = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnonymCheck == null) {
        break missingId;
      }

      id = R.id.feedbackBetreffInput;
      View feedbackBetreffInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBetreffInput == null) {
        break missingId;
      }

      id = R.id.feedbackKategorieSpinner;
      View feedbackKategorieSpinner = ViewBindings.findChildViewById(rootView, id);
      if (feedbackKategorieSpinner == null) {
        break missingId;
      }

      id = R.id.feedbackNachrichtInput;
      View feedbackNachrichtInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNachrichtInput == null) {
        break missingId;
      }

      id = R.id.feedbackProgress;
      View feedbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedbackProgress == null) {
        break missingId;
      }

      id = R.id.feedbackStatusText;
      View feedbackStatusText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStatusText == null) {
        break missingId;
      }

      id = R.id.infoAllLink;
      View infoAllLink = ViewBindings.findChildViewById(rootView, id);
      if (infoAllLink == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      View infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.informationenRecycler;
      View informationenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (informationenRecycler == null) {
        break missingId;
      }

      id = R.id.kategorieSpinner;
      View kategorieSpinner = ViewBindings.findChildViewById(rootView, id);
      if (kategorieSpinner == null) {
        break missingId;
      }

      id = R.id.maengelBeschreibungInput;
      View maengelBeschreibungInput = ViewBindings.findChildViewById(rootView, id);
      if (maengelBeschreibungInput == null) {
        break missingId;
      }

      id = R.id.maengelListContainer;
      View maengelListContainer = ViewBindings.findChildViewById(rootView, id);
      if (maengelListContainer == null) {
        break missingId;
      }

      id = R.id.maengelProgress;
      View maengelProgress = ViewBindings.findChildViewById(rootView, id);
      if (maengelProgress == null) {
        break missingId;
      }

      id = R.id.maengelStatusText;
      View maengelStatusText = ViewBindings.findChildViewById(rootView, id);
      if (maengelStatusText == null) {
        break missingId;
      }

      id = R.id.maengelTitelInput;
      View maengelTitelInput = ViewBindings.findChildViewById(rootView, id);
      if (maengelTitelInput == null) {
        break missingId;
      }

      id = R.id.notifSwitch;
      View notifSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifSwitch == null) {
        break missingId;
      }

      id = R.id.profilUsername;
      View profilUsername = ViewBindings.findChildViewById(rootView, id);
      if (profilUsername == null) {
        break missingId;
      }

      id = R.id.quickZeiten;
      View quickZeiten = ViewBindings.findChildViewById(rootView, id);
      if (quickZeiten == null) {
        break missingId;
      }

      // The five stern views are looked up one by one, like every other ID. If stern3 is missing,
      // stern1 and stern2 have already been found and are simply dropped when the block exits.
      id = R.id.stern1;
      View stern1 = ViewBindings.findChildViewById(rootView, id);
      if (stern1 == null) {
        break missingId;
      }

      id = R.id.stern2;
      View stern2 = ViewBindings.findChildViewById(rootView, id);
      if (stern2 == null) {
        break missingId;
      }

      id = R.id.stern3;
      View stern3 = ViewBindings.findChildViewById(rootView, id);
      if (stern3 == null) {
        break missingId;
      }

      id = R.id.stern4;
      View stern4 = ViewBindings.findChildViewById(rootView, id);
      if (stern4 == null) {
        break missingId;
      }

      id = R.id.stern5;
      View stern5 = ViewBindings.findChildViewById(rootView, id);
      if (stern5 == null) {
        break missingId;
      }

      id = R.id.umfragenContainer;
      View umfragenContainer = ViewBindings.findChildViewById(rootView, id);
      if (umfragenContainer == null) {
        break missingId;
      }

      id = R.id.umfragenProgress;
      View umfragenProgress = ViewBindings.findChildViewById(rootView, id);
      if (umfragenProgress == null) {
        break missingId;
      }

      // versionText is the last of the 37 checks. Reaching the return below means every earlier
      // lookup gave a non-null view.
      id = R.id.versionText;
      View versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast is unchecked at this point, so a rootView that is not a LinearLayout throws
      // ClassCastException even though all 37 children were found.
      return new ZzCompatIdsBinding((LinearLayout) rootView, aufgabenTabLayout, aufgabenViewPager,
          avatarText, btnMaengelSenden, btnNeueUmfrage, btnPasswortAendern, dringHoch,
          dringNiedrig, dringlichkeitGroup, ehrenamtsstundenText, emptyText, feedbackAnonymCheck,
          feedbackBetreffInput, feedbackKategorieSpinner, feedbackNachrichtInput, feedbackProgress,
          feedbackStatusText, infoAllLink, infoContainer, informationenRecycler, kategorieSpinner,
          maengelBeschreibungInput, maengelListContainer, maengelProgress, maengelStatusText,
          maengelTitelInput, notifSwitch, profilUsername, quickZeiten, stern1, stern2, stern3,
          stern4, stern5, umfragenContainer, umfragenProgress, versionText);
    }
    // Worked example: if the first 26 lookups succeed and the 27th, notifSwitch, returns null, id
    // still holds R.id.notifSwitch. getResourceName turns it into the full package:id/notifSwitch
    // form. If id has no resource entry, getResourceName throws Resources.NotFoundException, and
    // that exception is raised in place of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is reported as a NullPointerException naming the missing ID rather than as a null
    // return, so callers that expect a non-null binding fail right away, at the point of binding,
    // instead of at a later view access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
