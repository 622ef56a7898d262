/*
 * Inflates the fragment_profil layout and holds nine of its views, several text fields, a logout
 * button and two switches, as final fields under a NestedScrollView root. inflate delegates to
 * bind, which resolves each id in declaration order and leaves its labelled block at the first
 * null, turning that id into a resource name for a NullPointerException. Only when all nine views
 * are found does bind call the private constructor, so no instance has an unset field.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.elmevia.app.R;

public final class FragmentProfilBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView avatarInitial;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final TextView profilEmail;

  @NonNull
  public final TextView profilName;

  @NonNull
  public final TextView profilOrg;

  @NonNull
  public final TextView profilRolle;

  /**
   * Both switches are SwitchMaterial; this class sets no listener or checked state on them,
   * leaving that to whoever uses the binding.
   */
  @NonNull
  public final SwitchMaterial switchDarkMode;

  @NonNull
  public final SwitchMaterial switchNotifications;

  @NonNull
  public final TextView versionInfo;

  /**
   * Stores its arguments unchanged; its parameter order must match the call in bind, so adding a
   * view means changing the field, this signature and that call together.
   */
  private FragmentProfilBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView avatarInitial, @NonNull MaterialButton btnLogout,
      @NonNull TextView profilEmail, @NonNull TextView profilName, @NonNull TextView profilOrg,
      @NonNull TextView profilRolle, @NonNull SwitchMaterial switchDarkMode,
      @NonNull SwitchMaterial switchNotifications, @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.avatarInitial = avatarInitial;
    this.btnLogout = btnLogout;
    this.profilEmail = profilEmail;
    this.profilName = profilName;
    this.profilOrg = profilOrg;
    this.profilRolle = profilRolle;
    this.switchDarkMode = switchDarkMode;
    this.switchNotifications = switchNotifications;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is inflated without a parent and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false and attaches separately, keeping the returned view the layout root even when a
    // parent is given; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checks follow field order, which is alphabetical here, so with avatarInitial and
      // versionInfo both missing the thrown message names avatarInitial.
      id = R.id.avatarInitial;
      TextView avatarInitial = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitial == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.profilEmail;
      TextView profilEmail = ViewBindings.findChildViewById(rootView, id);
      if (profilEmail == null) {
        break missingId;
      }

      id = R.id.profilName;
      TextView profilName = ViewBindings.findChildViewById(rootView, id);
      if (profilName == null) {
        break missingId;
      }

      id = R.id.profilOrg;
      TextView profilOrg = ViewBindings.findChildViewById(rootView, id);
      if (profilOrg == null) {
        break missingId;
      }

      id = R.id.profilRolle;
      TextView profilRolle = ViewBindings.findChildViewById(rootView, id);
      if (profilRolle == null) {
        break missingId;
      }

      id = R.id.switchDarkMode;
      // A view with this id that is not a SwitchMaterial throws ClassCastException at this
      // assignment instead of reaching the break.
      SwitchMaterial switchDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMode == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      SwitchMaterial switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // The cast requires the passed view to be the NestedScrollView root itself; any other type
      // throws ClassCastException.
      return new FragmentProfilBinding((NestedScrollView) rootView, avatarInitial, btnLogout,
          profilEmail, profilName, profilOrg, profilRolle, switchDarkMode, switchNotifications,
          versionInfo);
    }
    // Only reachable by a break. getResourceName gives a name like "de.elmevia.app:id/btnLogout"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
