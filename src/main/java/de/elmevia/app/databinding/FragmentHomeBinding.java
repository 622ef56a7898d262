/*
 * Inflates the fragment_home layout and wraps it in an object that exposes fifteen of its views as
 * typed final fields, with a NestedScrollView as the root. Both inflate overloads end in bind,
 * which is the only caller of the private constructor. bind looks the views up one at a time in a
 * fixed order and throws on the first one it cannot find, so a partly bound instance never exists.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.elmevia.app.R;

/**
 * Every field is final and set once, so an instance keeps pointing at the views of the one layout
 * that was passed to bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView because bind casts the view it receives to this
   * type; a root of any other type fails with ClassCastException after all child lookups have
   * succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnAlleInfos;

  @NonNull
  public final MaterialButton btnZumEinsatz;

  @NonNull
  public final TextView ehrenamtMinText;

  @NonNull
  public final TextView ehrenamtText;

  @NonNull
  public final TextView flugstundenMinText;

  @NonNull
  public final TextView flugstundenText;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final LinearLayout informationenContainer;

  @NonNull
  public final TextView orgText;

  @NonNull
  public final MaterialCardView quickChat;

  @NonNull
  public final MaterialCardView quickChecklisten;

  @NonNull
  public final MaterialCardView quickKarte;

  @NonNull
  public final MaterialCardView quickMaengel;

  @NonNull
  public final MaterialCardView quickStreams;

  @NonNull
  public final MaterialCardView quickZeiterfassung;

  /**
   * Private, so bind is the only way to create an instance; it does no null checks of its own,
   * because bind passes only views it has already tested for null.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnAlleInfos, @NonNull MaterialButton btnZumEinsatz,
      @NonNull TextView ehrenamtMinText, @NonNull TextView ehrenamtText,
      @NonNull TextView flugstundenMinText, @NonNull TextView flugstundenText,
      @NonNull TextView greetingText, @NonNull LinearLayout informationenContainer,
      @NonNull TextView orgText, @NonNull MaterialCardView quickChat,
      @NonNull MaterialCardView quickChecklisten, @NonNull MaterialCardView quickKarte,
      @NonNull MaterialCardView quickMaengel, @NonNull MaterialCardView quickStreams,
      @NonNull MaterialCardView quickZeiterfassung) {
    this.rootView = rootView;
    this.btnAlleInfos = btnAlleInfos;
    this.btnZumEinsatz = btnZumEinsatz;
    this.ehrenamtMinText = ehrenamtMinText;
    this.ehrenamtText = ehrenamtText;
    this.flugstundenMinText = flugstundenMinText;
    this.flugstundenText = flugstundenText;
    this.greetingText = greetingText;
    this.informationenContainer = informationenContainer;
    this.orgText = orgText;
    this.quickChat = quickChat;
    this.quickChecklisten = quickChecklisten;
    this.quickKarte = quickKarte;
    this.quickMaengel = quickMaengel;
    this.quickStreams = quickStreams;
    this.quickZeiterfassung = quickZeiterfassung;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact view that bind received, narrowed to NestedScrollView through a covariant
    // override of the ViewBinding method.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no LayoutParams built from a parent
    // and comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below; inflating with true would make the
    // inflater return parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // was not found; one shared throw below serves all fifteen checks.
    missingId: {
      id = R.id.btnAlleInfos;
      // If a view with this id exists but is not a TextView, this assignment throws
      // ClassCastException instead of taking the break path.
      TextView btnAlleInfos = ViewBindings.findChildViewById(rootView, id);
      if (btnAlleInfos == null) {
        break missingId;
      }

      id = R.id.btnZumEinsatz;
      MaterialButton btnZumEinsatz = ViewBindings.findChildViewById(rootView, id);
      if (btnZumEinsatz == null) {
        break missingId;
      }

      id = R.id.ehrenamtMinText;
      TextView ehrenamtMinText = ViewBindings.findChildViewById(rootView, id);
      if (ehrenamtMinText == null) {
        break missingId;
      }

      id = R.id.ehrenamtText;
      TextView ehrenamtText = ViewBindings.findChildViewById(rootView, id);
      if (ehrenamtText == null) {
        break missingId;
      }

      id = R.id.flugstundenMinText;
      TextView flugstundenMinText = ViewBindings.findChildViewById(rootView, id);
      if (flugstundenMinText == null) {
        break missingId;
      }

      id = R.id.flugstundenText;
      TextView flugstundenText = ViewBindings.findChildViewById(rootView, id);
      if (flugstundenText == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.informationenContainer;
      LinearLayout informationenContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationenContainer == null) {
        break missingId;
      }

      // Lookups run in field order and only the first absent id is reported: with orgText and
      // quickChat both missing, the message names orgText and quickChat is never searched.
      id = R.id.orgText;
      TextView orgText = ViewBindings.findChildViewById(rootView, id);
      if (orgText == null) {
        break missingId;
      }

      id = R.id.quickChat;
      MaterialCardView quickChat = ViewBindings.findChildViewById(rootView, id);
      if (quickChat == null) {
        break missingId;
      }

      id = R.id.quickChecklisten;
      MaterialCardView quickChecklisten = ViewBindings.findChildViewById(rootView, id);
      if (quickChecklisten == null) {
        break missingId;
      }

      id = R.id.quickKarte;
      MaterialCardView quickKarte = ViewBindings.findChildViewById(rootView, id);
      if (quickKarte == null) {
        break missingId;
      }

      id = R.id.quickMaengel;
      MaterialCardView quickMaengel = ViewBindings.findChildViewById(rootView, id);
      if (quickMaengel == null) {
        break missingId;
      }

      id = R.id.quickStreams;
      MaterialCardView quickStreams = ViewBindings.findChildViewById(rootView, id);
      if (quickStreams == null) {
        break missingId;
      }

      id = R.id.quickZeiterfassung;
      MaterialCardView quickZeiterfassung = ViewBindings.findChildViewById(rootView, id);
      if (quickZeiterfassung == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast is the last check, so
      // rootView must be the layout's NestedScrollView root, not one of its inner views.
      return new FragmentHomeBinding((NestedScrollView) rootView, btnAlleInfos, btnZumEinsatz,
          ehrenamtMinText, ehrenamtText, flugstundenMinText, flugstundenText, greetingText,
          informationenContainer, orgText, quickChat, quickChecklisten, quickKarte, quickMaengel,
          quickStreams, quickZeiterfassung);
    }
    // Reached only through a break. It turns the numeric id into a full resource name such as
    // "de.elmevia.app:id/orgText" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException for every missing view, so the resource name appended to
    // the fixed prefix is what tells which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
