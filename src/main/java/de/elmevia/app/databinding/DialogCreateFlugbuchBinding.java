/*
 * Binds the dialog_create_flugbuch layout, whose root is a ScrollView, to typed final fields, so
 * callers reach its buttons, text fields, spinners, two SignatureView instances and the mission
 * LinearLayout without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up every required id in a fixed order and either builds the holder or
 * throws. The constructor is private, so bind is the only way an instance is made, and every field
 * is non-null once the object exists.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;
import de.elmevia.app.SignatureView;

/**
 * Holds one reference for each of the 26 required child views. All of them are assigned once in
 * the constructor and never change, so a holder stays tied to the single view tree it was bound
 * from.
 */
public final class DialogCreateFlugbuchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClearSignatureBeobachter;

  @NonNull
  public final Button btnClearSignaturePilot;

  @NonNull
  public final Button btnExpandSignatureBeobachter;

  @NonNull
  public final Button btnExpandSignaturePilot;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final Button btnLoadWeather;

  @NonNull
  public final EditText editEndTime;

  @NonNull
  public final EditText editFlughoehe;

  @NonNull
  public final EditText editFlugradius;

  @NonNull
  public final EditText editKoordinaten;

  @NonNull
  public final EditText editStartTime;

  @NonNull
  public final EditText editTemperatur;

  @NonNull
  public final EditText editWind;

  @NonNull
  public final LinearLayout missionContainer;

  /**
   * Typed as the app's own SignatureView, so the element with id signature_beobachter in the
   * layout must be that class. The lookup in bind is generic, and a different class there fails at
   * the assignment with a ClassCastException rather than a null.
   */
  @NonNull
  public final SignatureView signatureBeobachter;

  @NonNull
  public final SignatureView signaturePilot;

  @NonNull
  public final Spinner spinnerDrone;

  @NonNull
  public final Spinner spinnerFlugfreigabe;

  @NonNull
  public final Spinner spinnerFlugmodus;

  @NonNull
  public final Spinner spinnerMission;

  @NonNull
  public final Spinner spinnerModule;

  @NonNull
  public final Spinner spinnerObserver;

  @NonNull
  public final Spinner spinnerPilot;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final Spinner spinnerWetter;

  @NonNull
  public final Spinner spinnerWindrichtung;

  /**
   * The parameters follow the same alphabetical order as the lookups in bind and the field
   * declarations, so a new view must be added in matching positions in all three places.
   */
  private DialogCreateFlugbuchBinding(@NonNull ScrollView rootView,
      @NonNull Button btnClearSignatureBeobachter, @NonNull Button btnClearSignaturePilot,
      @NonNull Button btnExpandSignatureBeobachter, @NonNull Button btnExpandSignaturePilot,
      @NonNull Button btnGps, @NonNull Button btnLoadWeather, @NonNull EditText editEndTime,
      @NonNull EditText editFlughoehe, @NonNull EditText editFlugradius,
      @NonNull EditText editKoordinaten, @NonNull EditText editStartTime,
      @NonNull EditText editTemperatur, @NonNull EditText editWind,
      @NonNull LinearLayout missionContainer, @NonNull SignatureView signatureBeobachter,
      @NonNull SignatureView signaturePilot, @NonNull Spinner spinnerDrone,
      @NonNull Spinner spinnerFlugfreigabe, @NonNull Spinner spinnerFlugmodus,
      @NonNull Spinner spinnerMission, @NonNull Spinner spinnerModule,
      @NonNull Spinner spinnerObserver, @NonNull Spinner spinnerPilot, @NonNull Spinner spinnerType,
      @NonNull Spinner spinnerWetter, @NonNull Spinner spinnerWindrichtung) {
    this.rootView = rootView;
    this.btnClearSignatureBeobachter = btnClearSignatureBeobachter;
    this.btnClearSignaturePilot = btnClearSignaturePilot;
    this.btnExpandSignatureBeobachter = btnExpandSignatureBeobachter;
    this.btnExpandSignaturePilot = btnExpandSignaturePilot;
    this.btnGps = btnGps;
    this.btnLoadWeather = btnLoadWeather;
    this.editEndTime = editEndTime;
    this.editFlughoehe = editFlughoehe;
    this.editFlugradius = editFlugradius;
    this.editKoordinaten = editKoordinaten;
    this.editStartTime = editStartTime;
    this.editTemperatur = editTemperatur;
    this.editWind = editWind;
    this.missionContainer = missionContainer;
    this.signatureBeobachter = signatureBeobachter;
    this.signaturePilot = signaturePilot;
    this.spinnerDrone = spinnerDrone;
    this.spinnerFlugfreigabe = spinnerFlugfreigabe;
    this.spinnerFlugmodus = spinnerFlugmodus;
    this.spinnerMission = spinnerMission;
    this.spinnerModule = spinnerModule;
    this.spinnerObserver = spinnerObserver;
    this.spinnerPilot = spinnerPilot;
    this.spinnerType = spinnerType;
    this.spinnerWetter = spinnerWetter;
    this.spinnerWindrichtung = spinnerWindrichtung;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers can use ScrollView
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static DialogCreateFlugbuchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFlugbuchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the layout root, and bind must receive the layout root. The parent only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_create_flugbuch, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException. The view is added before bind runs, so a missing-view failure still
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFlugbuchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_clear_signature_beobachter;
      // findChildViewById returns null when no view under rootView has this id. The generic result
      // is cast to Button at this assignment, so a view of another class with this id throws
      // instead of returning null.
      Button btnClearSignatureBeobachter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignatureBeobachter == null) {
        break missingId;
      }

      id = R.id.btn_clear_signature_pilot;
      Button btnClearSignaturePilot = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignaturePilot == null) {
        break missingId;
      }

      id = R.id.btn_expand_signature_beobachter;
      Button btnExpandSignatureBeobachter = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandSignatureBeobachter == null) {
        break missingId;
      }

      id = R.id.btn_expand_signature_pilot;
      Button btnExpandSignaturePilot = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandSignaturePilot == null) {
        break missingId;
      }

      id = R.id.btn_gps;
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.btn_load_weather;
      Button btnLoadWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadWeather == null) {
        break missingId;
      }

      id = R.id.edit_end_time;
      EditText editEndTime = ViewBindings.findChildViewById(rootView, id);
      if (editEndTime == null) {
        break missingId;
      }

      id = R.id.edit_flughoehe;
      EditText editFlughoehe = ViewBindings.findChildViewById(rootView, id);
      if (editFlughoehe == null) {
        break missingId;
      }

      id = R.id.edit_flugradius;
      EditText editFlugradius = ViewBindings.findChildViewById(rootView, id);
      if (editFlugradius == null) {
        break missingId;
      }

      id = R.id.edit_koordinaten;
      EditText editKoordinaten = ViewBindings.findChildViewById(rootView, id);
      if (editKoordinaten == null) {
        break missingId;
      }

      id = R.id.edit_start_time;
      EditText editStartTime = ViewBindings.findChildViewById(rootView, id);
      if (editStartTime == null) {
        break missingId;
      }

      id = R.id.edit_temperatur;
      EditText editTemperatur = ViewBindings.findChildViewById(rootView, id);
      if (editTemperatur == null) {
        break missingId;
      }

      id = R.id.edit_wind;
      EditText editWind = ViewBindings.findChildViewById(rootView, id);
      if (editWind == null) {
        break missingId;
      }

      id = R.id.mission_container;
      LinearLayout missionContainer = ViewBindings.findChildViewById(rootView, id);
      if (missionContainer == null) {
        break missingId;
      }

      id = R.id.signature_beobachter;
      SignatureView signatureBeobachter = ViewBindings.findChildViewById(rootView, id);
      if (signatureBeobachter == null) {
        break missingId;
      }

      id = R.id.signature_pilot;
      SignatureView signaturePilot = ViewBindings.findChildViewById(rootView, id);
      if (signaturePilot == null) {
        break missingId;
      }

      id = R.id.spinner_drone;
      Spinner spinnerDrone = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDrone == null) {
        break missingId;
      }

      id = R.id.spinner_flugfreigabe;
      Spinner spinnerFlugfreigabe = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFlugfreigabe == null) {
        break missingId;
      }

      id = R.id.spinner_flugmodus;
      Spinner spinnerFlugmodus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFlugmodus == null) {
        break missingId;
      }

      id = R.id.spinner_mission;
      Spinner spinnerMission = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMission == null) {
        break missingId;
      }

      id = R.id.spinner_module;
      Spinner spinnerModule = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModule == null) {
        break missingId;
      }

      id = R.id.spinner_observer;
      Spinner spinnerObserver = ViewBindings.findChildViewById(rootView, id);
      if (spinnerObserver == null) {
        break missingId;
      }

      id = R.id.spinner_pilot;
      Spinner spinnerPilot = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPilot == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.spinner_wetter;
      Spinner spinnerWetter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWetter == null) {
        break missingId;
      }

      id = R.id.spinner_windrichtung;
      Spinner spinnerWindrichtung = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWindrichtung == null) {
        break missingId;
      }

      // The cast runs only after every id is found. If the layout root is not a ScrollView, it
      // throws a ClassCastException even though all children are present.
      return new DialogCreateFlugbuchBinding((ScrollView) rootView, btnClearSignatureBeobachter,
          btnClearSignaturePilot, btnExpandSignatureBeobachter, btnExpandSignaturePilot, btnGps,
          btnLoadWeather, editEndTime, editFlughoehe, editFlugradius, editKoordinaten,
          editStartTime, editTemperatur, editWind, missionContainer, signatureBeobachter,
          signaturePilot, spinnerDrone, spinnerFlugfreigabe, spinnerFlugmodus, spinnerMission,
          spinnerModule, spinnerObserver, spinnerPilot, spinnerType, spinnerWetter,
          spinnerWindrichtung);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name. For example, if the
    // first five buttons are found but btn_load_weather is absent, id still holds
    // R.id.btn_load_weather, and the name ends in id/btn_load_weather.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract. The message names only the first missing view
    // in check order, so if both edit_wind and spinner_pilot are absent, only edit_wind is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
