/*
 * Holds typed references to the views of the activity_checklist_vehicle layout, so callers can
 * avoid repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each expected child by id, wraps each included checklist row in its own
 * ChecklistItemCheckboxBinding, and passes everything to the private constructor in one call.
 * Lookups run in a fixed order and stop at the first absent id, which is then reported by resource
 * name in a NullPointerException. The resulting object never changes: every reference is final and
 * set once, and getRoot exposes the ScrollView that holds all the other views.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

/**
 * Instances come only from inflate or bind, because the constructor is private. A caller keeps one
 * instance per inflated view tree and reads the public fields directly instead of calling
 * findViewById.
 */
public final class ActivityChecklistVehicleBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy. bind casts the view it receives to ScrollView, so a layout whose
   * root is another type fails there with ClassCastException rather than with the missing-id
   * error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by R.id.btn_back. It is the first lookup in bind, so a view tree lacking it is reported
   * with this id before any other check runs.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * Looked up by R.id.btn_submit. No listener is attached here, so click handling is left to
   * whoever holds the binding.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * Each check field is a nested binding rather than a plain View.
   * ChecklistItemCheckboxBinding.bind builds it from the view carrying the matching check_ id, so
   * the row's inner widgets are reached through that object. The same pattern holds for every
   * field of this type, down to checkWischwasserOk.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkAbblendlichtOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkAggregatKeineFluessigkeiten;

  @NonNull
  public final ChecklistItemCheckboxBinding checkAggregatKraftstoffOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkAggregatUnbeschaedigt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkAussenbereichSauber;

  @NonNull
  public final ChecklistItemCheckboxBinding checkBlaulichtOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkBlinkerOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkBremslichtOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkFernlichtOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkFunkkarteVorhanden;

  @NonNull
  public final ChecklistItemCheckboxBinding checkHeckwarnleuchtenOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkHrtFunktionieren;

  @NonNull
  public final ChecklistItemCheckboxBinding checkHrtVorhanden;

  @NonNull
  public final ChecklistItemCheckboxBinding checkInnenbeleuchtungOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkInnenbereichSauber;

  @NonNull
  public final ChecklistItemCheckboxBinding checkLadekabelVorhanden;

  @NonNull
  public final ChecklistItemCheckboxBinding checkLastprobeOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMaengelmeldungErstellt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMotoroelOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMrtFunktionieren;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMrtVorhanden;

  @NonNull
  public final ChecklistItemCheckboxBinding checkNebelscheinwerferOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkNebelschlussleuchteOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkPowerbanksOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkPowerstationsOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkReifenUnbeschaedigt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkReifendruckOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkReservekanisterOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkStromeinspeisungskabelOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkTaschenlampenOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkWarnlampenKeine;

  /**
   * Last of the thirty-two nested row bindings; the fields after it hold widgets directly.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkWischwasserOk;

  /**
   * Text fields hold whatever the user typed as raw text. Nothing in this class reads, parses or
   * validates their contents.
   */
  @NonNull
  public final EditText editDatum;

  /**
   * Mileage arrives here only as an EditText. Any numeric conversion, including handling of empty
   * or non-numeric input, happens outside this class.
   */
  @NonNull
  public final EditText editKilometerstand;

  @NonNull
  public final EditText editSonstigesFahrzeug;

  @NonNull
  public final EditText editSonstigesGeraete;

  @NonNull
  public final EditText editWarnlampenBeschreibung;

  /**
   * The two radio buttons and radioCheckTyp are stored as three separate references. Whether the
   * buttons are children of that group is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioButton radioAnlassbezogen;

  /**
   * Holding the group lets callers read the checked button id in one call instead of querying both
   * buttons.
   */
  @NonNull
  public final RadioGroup radioCheckTyp;

  @NonNull
  public final RadioButton radioRoutine;

  /**
   * The spinner is bound without an adapter or a selection, so populating it is left to the code
   * that uses this binding.
   */
  @NonNull
  public final Spinner spinnerKraftstofftank;

  private ActivityChecklistVehicleBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnSubmit,
      @NonNull ChecklistItemCheckboxBinding checkAbblendlichtOk,
      @NonNull ChecklistItemCheckboxBinding checkAggregatKeineFluessigkeiten,
      @NonNull ChecklistItemCheckboxBinding checkAggregatKraftstoffOk,
      @NonNull ChecklistItemCheckboxBinding checkAggregatUnbeschaedigt,
      @NonNull ChecklistItemCheckboxBinding checkAussenbereichSauber,
      @NonNull ChecklistItemCheckboxBinding checkBlaulichtOk,
      @NonNull ChecklistItemCheckboxBinding checkBlinkerOk,
      @NonNull ChecklistItemCheckboxBinding checkBremslichtOk,
      @NonNull ChecklistItemCheckboxBinding checkFernlichtOk,
      @NonNull ChecklistItemCheckboxBinding checkFunkkarteVorhanden,
      @NonNull ChecklistItemCheckboxBinding checkHeckwarnleuchtenOk,
      @NonNull ChecklistItemCheckboxBinding checkHrtFunktionieren,
      @NonNull ChecklistItemCheckboxBinding checkHrtVorhanden,
      @NonNull ChecklistItemCheckboxBinding checkInnenbeleuchtungOk,
      @NonNull ChecklistItemCheckboxBinding checkInnenbereichSauber,
      @NonNull ChecklistItemCheckboxBinding checkLadekabelVorhanden,
      @NonNull ChecklistItemCheckboxBinding checkLastprobeOk,
      @NonNull ChecklistItemCheckboxBinding checkMaengelmeldungErstellt,
      @NonNull ChecklistItemCheckboxBinding checkMotoroelOk,
      @NonNull ChecklistItemCheckboxBinding checkMrtFunktionieren,
      @NonNull ChecklistItemCheckboxBinding checkMrtVorhanden,
      @NonNull ChecklistItemCheckboxBinding checkNebelscheinwerferOk,
      @NonNull ChecklistItemCheckboxBinding checkNebelschlussleuchteOk,
      @NonNull ChecklistItemCheckboxBinding checkPowerbanksOk,
      @NonNull ChecklistItemCheckboxBinding checkPowerstationsOk,
      @NonNull ChecklistItemCheckboxBinding checkReifenUnbeschaedigt,
      @NonNull ChecklistItemCheckboxBinding checkReifendruckOk,
      @NonNull ChecklistItemCheckboxBinding checkReservekanisterOk,
      @NonNull ChecklistItemCheckboxBinding checkStromeinspeisungskabelOk,
      @NonNull ChecklistItemCheckboxBinding checkTaschenlampenOk,
      @NonNull ChecklistItemCheckboxBinding checkWarnlampenKeine,
      @NonNull ChecklistItemCheckboxBinding checkWischwasserOk, @NonNull EditText editDatum,
      @NonNull EditText editKilometerstand, @NonNull EditText editSonstigesFahrzeug,
      @NonNull EditText editSonstigesGeraete, @NonNull EditText editWarnlampenBeschreibung,
      @NonNull RadioButton radioAnlassbezogen, @NonNull RadioGroup radioCheckTyp,
      @NonNull RadioButton radioRoutine, @NonNull Spinner spinnerKraftstofftank) {
    // Plain assignments only. No view is inspected or modified, so constructing the binding has no
    // effect on the UI.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.checkAbblendlichtOk = checkAbblendlichtOk;
    this.checkAggregatKeineFluessigkeiten = checkAggregatKeineFluessigkeiten;
    this.checkAggregatKraftstoffOk = checkAggregatKraftstoffOk;
    this.checkAggregatUnbeschaedigt = checkAggregatUnbeschaedigt;
    this.checkAussenbereichSauber = checkAussenbereichSauber;
    this.checkBlaulichtOk = checkBlaulichtOk;
    this.checkBlinkerOk = checkBlinkerOk;
    this.checkBremslichtOk = checkBremslichtOk;
    this.checkFernlichtOk = checkFernlichtOk;
    this.checkFunkkarteVorhanden = checkFunkkarteVorhanden;
    this.checkHeckwarnleuchtenOk = checkHeckwarnleuchtenOk;
    this.checkHrtFunktionieren = checkHrtFunktionieren;
    this.checkHrtVorhanden = checkHrtVorhanden;
    this.checkInnenbeleuchtungOk = checkInnenbeleuchtungOk;
    this.checkInnenbereichSauber = checkInnenbereichSauber;
    this.checkLadekabelVorhanden = checkLadekabelVorhanden;
    this.checkLastprobeOk = checkLastprobeOk;
    this.checkMaengelmeldungErstellt = checkMaengelmeldungErstellt;
    this.checkMotoroelOk = checkMotoroelOk;
    this.checkMrtFunktionieren = checkMrtFunktionieren;
    this.checkMrtVorhanden = checkMrtVorhanden;
    this.checkNebelscheinwerferOk = checkNebelscheinwerferOk;
    this.checkNebelschlussleuchteOk = checkNebelschlussleuchteOk;
    this.checkPowerbanksOk = checkPowerbanksOk;
    this.checkPowerstationsOk = checkPowerstationsOk;
    this.checkReifenUnbeschaedigt = checkReifenUnbeschaedigt;
    this.checkReifendruckOk = checkReifendruckOk;
    this.checkReservekanisterOk = checkReservekanisterOk;
    this.checkStromeinspeisungskabelOk = checkStromeinspeisungskabelOk;
    this.checkTaschenlampenOk = checkTaschenlampenOk;
    this.checkWarnlampenKeine = checkWarnlampenKeine;
    this.checkWischwasserOk = checkWischwasserOk;
    this.editDatum = editDatum;
    this.editKilometerstand = editKilometerstand;
    this.editSonstigesFahrzeug = editSonstigesFahrzeug;
    this.editSonstigesGeraete = editSonstigesGeraete;
    this.editWarnlampenBeschreibung = editWarnlampenBeschreibung;
    this.radioAnlassbezogen = radioAnlassbezogen;
    this.radioCheckTyp = radioCheckTyp;
    this.radioRoutine = radioRoutine;
    this.spinnerKraftstofftank = spinnerKraftstofftank;
  }

  /**
   * Returns the same ScrollView passed to the constructor. Every field reference points to a view
   * inside it, so this is the view to place on screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that passes a null parent and false. The layout is inflated without
   * parent layout params and left detached, so the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityChecklistVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. Example: inflate(inflater, container, true)
   * inflates using container only as the source of layout parameters, adds the root to container,
   * then returns bind(root).
   */
  @NonNull
  public static ActivityChecklistVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. That way inflate returns the
    // layout's own root rather than the parent, and bind depends on receiving that root.
    View root = inflater.inflate(R.layout.activity_checklist_vehicle, parent, false);
    // Attaching requires a non-null parent. Passing null with attachToParent true reaches addView
    // on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failing lookup in bind leaves the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere. Each required id is checked in turn inside the
   * labeled block. The first null lookup breaks out, skipping the constructor, and the code after
   * the block turns the remembered id into a name and throws. Only that first missing id is
   * reported, even if several are absent.
   */
  @NonNull
  public static ActivityChecklistVehicleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // The label lets any failed lookup jump past the return to the error path with one break
    // instead of nested ifs. Leaving the block without a break cannot happen, because the block
    // ends in return.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the children of rootView for the id. Its generic result is cast
      // to the declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-id path.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_abblendlicht_ok;
      // Looked up as a plain View because only its presence matters here. The row's own structure
      // is handled by the nested bind call that follows.
      View checkAbblendlichtOk = ViewBindings.findChildViewById(rootView, id);
      if (checkAbblendlichtOk == null) {
        break missingId;
      }
      // Wrapping happens right after each null check. Any exception thrown by the nested bind
      // propagates out of this method directly, outside the missing-id handling, and later ids are
      // never looked up.
      ChecklistItemCheckboxBinding binding_checkAbblendlichtOk = ChecklistItemCheckboxBinding.bind(checkAbblendlichtOk);

      // From here to check_wischwasser_ok, the same three steps repeat per row: record the id,
      // find the view, wrap it. The order follows the field names alphabetically, which decides
      // which missing id is reported first.
      id = R.id.check_aggregat_keine_fluessigkeiten;
      View checkAggregatKeineFluessigkeiten = ViewBindings.findChildViewById(rootView, id);
      if (checkAggregatKeineFluessigkeiten == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkAggregatKeineFluessigkeiten = ChecklistItemCheckboxBinding.bind(checkAggregatKeineFluessigkeiten);

      id = R.id.check_aggregat_kraftstoff_ok;
      View checkAggregatKraftstoffOk = ViewBindings.findChildViewById(rootView, id);
      if (checkAggregatKraftstoffOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkAggregatKraftstoffOk = ChecklistItemCheckboxBinding.bind(checkAggregatKraftstoffOk);

      id = R.id.check_aggregat_unbeschaedigt;
      View checkAggregatUnbeschaedigt = ViewBindings.findChildViewById(rootView, id);
      if (checkAggregatUnbeschaedigt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkAggregatUnbeschaedigt = ChecklistItemCheckboxBinding.bind(checkAggregatUnbeschaedigt);

      id = R.id.check_aussenbereich_sauber;
      View checkAussenbereichSauber = ViewBindings.findChildViewById(rootView, id);
      if (checkAussenbereichSauber == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkAussenbereichSauber = ChecklistItemCheckboxBinding.bind(checkAussenbereichSauber);

      id = R.id.check_blaulicht_ok;
      View checkBlaulichtOk = ViewBindings.findChildViewById(rootView, id);
      if (checkBlaulichtOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkBlaulichtOk = ChecklistItemCheckboxBinding.bind(checkBlaulichtOk);

      id = R.id.check_blinker_ok;
      View checkBlinkerOk = ViewBindings.findChildViewById(rootView, id);
      if (checkBlinkerOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkBlinkerOk = ChecklistItemCheckboxBinding.bind(checkBlinkerOk);

      id = R.id.check_bremslicht_ok;
      View checkBremslichtOk = ViewBindings.findChildViewById(rootView, id);
      if (checkBremslichtOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkBremslichtOk = ChecklistItemCheckboxBinding.bind(checkBremslichtOk);

      id = R.id.check_fernlicht_ok;
      View checkFernlichtOk = ViewBindings.findChildViewById(rootView, id);
      if (checkFernlichtOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkFernlichtOk = ChecklistItemCheckboxBinding.bind(checkFernlichtOk);

      id = R.id.check_funkkarte_vorhanden;
      View checkFunkkarteVorhanden = ViewBindings.findChildViewById(rootView, id);
      if (checkFunkkarteVorhanden == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkFunkkarteVorhanden = ChecklistItemCheckboxBinding.bind(checkFunkkarteVorhanden);

      id = R.id.check_heckwarnleuchten_ok;
      View checkHeckwarnleuchtenOk = ViewBindings.findChildViewById(rootView, id);
      if (checkHeckwarnleuchtenOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkHeckwarnleuchtenOk = ChecklistItemCheckboxBinding.bind(checkHeckwarnleuchtenOk);

      id = R.id.check_hrt_funktionieren;
      View checkHrtFunktionieren = ViewBindings.findChildViewById(rootView, id);
      if (checkHrtFunktionieren == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkHrtFunktionieren = ChecklistItemCheckboxBinding.bind(checkHrtFunktionieren);

      id = R.id.check_hrt_vorhanden;
      View checkHrtVorhanden = ViewBindings.findChildViewById(rootView, id);
      if (checkHrtVorhanden == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkHrtVorhanden = ChecklistItemCheckboxBinding.bind(checkHrtVorhanden);

      id = R.id.check_innenbeleuchtung_ok;
      View checkInnenbeleuchtungOk = ViewBindings.findChildViewById(rootView, id);
      if (checkInnenbeleuchtungOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkInnenbeleuchtungOk = ChecklistItemCheckboxBinding.bind(checkInnenbeleuchtungOk);

      id = R.id.check_innenbereich_sauber;
      View checkInnenbereichSauber = ViewBindings.findChildViewById(rootView, id);
      if (checkInnenbereichSauber == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkInnenbereichSauber = ChecklistItemCheckboxBinding.bind(checkInnenbereichSauber);

      id = R.id.check_ladekabel_vorhanden;
      View checkLadekabelVorhanden = ViewBindings.findChildViewById(rootView, id);
      if (checkLadekabelVorhanden == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkLadekabelVorhanden = ChecklistItemCheckboxBinding.bind(checkLadekabelVorhanden);

      id = R.id.check_lastprobe_ok;
      View checkLastprobeOk = ViewBindings.findChildViewById(rootView, id);
      if (checkLastprobeOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkLastprobeOk = ChecklistItemCheckboxBinding.bind(checkLastprobeOk);

      id = R.id.check_maengelmeldung_erstellt;
      View checkMaengelmeldungErstellt = ViewBindings.findChildViewById(rootView, id);
      if (checkMaengelmeldungErstellt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMaengelmeldungErstellt = ChecklistItemCheckboxBinding.bind(checkMaengelmeldungErstellt);

      id = R.id.check_motoroel_ok;
      View checkMotoroelOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMotoroelOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMotoroelOk = ChecklistItemCheckboxBinding.bind(checkMotoroelOk);

      id = R.id.check_mrt_funktionieren;
      View checkMrtFunktionieren = ViewBindings.findChildViewById(rootView, id);
      if (checkMrtFunktionieren == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMrtFunktionieren = ChecklistItemCheckboxBinding.bind(checkMrtFunktionieren);

      id = R.id.check_mrt_vorhanden;
      View checkMrtVorhanden = ViewBindings.findChildViewById(rootView, id);
      if (checkMrtVorhanden == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMrtVorhanden = ChecklistItemCheckboxBinding.bind(checkMrtVorhanden);

      id = R.id.check_nebelscheinwerfer_ok;
      View checkNebelscheinwerferOk = ViewBindings.findChildViewById(rootView, id);
      if (checkNebelscheinwerferOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkNebelscheinwerferOk = ChecklistItemCheckboxBinding.bind(checkNebelscheinwerferOk);

      id = R.id.check_nebelschlussleuchte_ok;
      View checkNebelschlussleuchteOk = ViewBindings.findChildViewById(rootView, id);
      if (checkNebelschlussleuchteOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkNebelschlussleuchteOk = ChecklistItemCheckboxBinding.bind(checkNebelschlussleuchteOk);

      id = R.id.check_powerbanks_ok;
      View checkPowerbanksOk = ViewBindings.findChildViewById(rootView, id);
      if (checkPowerbanksOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkPowerbanksOk = ChecklistItemCheckboxBinding.bind(checkPowerbanksOk);

      id = R.id.check_powerstations_ok;
      View checkPowerstationsOk = ViewBindings.findChildViewById(rootView, id);
      if (checkPowerstationsOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkPowerstationsOk = ChecklistItemCheckboxBinding.bind(checkPowerstationsOk);

      id = R.id.check_reifen_unbeschaedigt;
      View checkReifenUnbeschaedigt = ViewBindings.findChildViewById(rootView, id);
      if (checkReifenUnbeschaedigt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkReifenUnbeschaedigt = ChecklistItemCheckboxBinding.bind(checkReifenUnbeschaedigt);

      id = R.id.check_reifendruck_ok;
      View checkReifendruckOk = ViewBindings.findChildViewById(rootView, id);
      if (checkReifendruckOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkReifendruckOk = ChecklistItemCheckboxBinding.bind(checkReifendruckOk);

      id = R.id.check_reservekanister_ok;
      View checkReservekanisterOk = ViewBindings.findChildViewById(rootView, id);
      if (checkReservekanisterOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkReservekanisterOk = ChecklistItemCheckboxBinding.bind(checkReservekanisterOk);

      id = R.id.check_stromeinspeisungskabel_ok;
      View checkStromeinspeisungskabelOk = ViewBindings.findChildViewById(rootView, id);
      if (checkStromeinspeisungskabelOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkStromeinspeisungskabelOk = ChecklistItemCheckboxBinding.bind(checkStromeinspeisungskabelOk);

      id = R.id.check_taschenlampen_ok;
      View checkTaschenlampenOk = ViewBindings.findChildViewById(rootView, id);
      if (checkTaschenlampenOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkTaschenlampenOk = ChecklistItemCheckboxBinding.bind(checkTaschenlampenOk);

      id = R.id.check_warnlampen_keine;
      View checkWarnlampenKeine = ViewBindings.findChildViewById(rootView, id);
      if (checkWarnlampenKeine == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkWarnlampenKeine = ChecklistItemCheckboxBinding.bind(checkWarnlampenKeine);

      id = R.id.check_wischwasser_ok;
      View checkWischwasserOk = ViewBindings.findChildViewById(rootView, id);
      if (checkWischwasserOk == null) {
        break missingId;
      }
      // Last nested row binding; no further ChecklistItemCheckboxBinding.bind calls follow.
      ChecklistItemCheckboxBinding binding_checkWischwasserOk = ChecklistItemCheckboxBinding.bind(checkWischwasserOk);

      // The remaining widgets are used as found, with no nested binding, because the declared
      // types are single widgets rather than included rows.
      id = R.id.edit_datum;
      EditText editDatum = ViewBindings.findChildViewById(rootView, id);
      if (editDatum == null) {
        break missingId;
      }

      id = R.id.edit_kilometerstand;
      EditText editKilometerstand = ViewBindings.findChildViewById(rootView, id);
      if (editKilometerstand == null) {
        break missingId;
      }

      id = R.id.edit_sonstiges_fahrzeug;
      EditText editSonstigesFahrzeug = ViewBindings.findChildViewById(rootView, id);
      if (editSonstigesFahrzeug == null) {
        break missingId;
      }

      id = R.id.edit_sonstiges_geraete;
      EditText editSonstigesGeraete = ViewBindings.findChildViewById(rootView, id);
      if (editSonstigesGeraete == null) {
        break missingId;
      }

      id = R.id.edit_warnlampen_beschreibung;
      EditText editWarnlampenBeschreibung = ViewBindings.findChildViewById(rootView, id);
      if (editWarnlampenBeschreibung == null) {
        break missingId;
      }

      id = R.id.radio_anlassbezogen;
      RadioButton radioAnlassbezogen = ViewBindings.findChildViewById(rootView, id);
      if (radioAnlassbezogen == null) {
        break missingId;
      }

      // The group is checked after radio_anlassbezogen but before radio_routine, following
      // alphabetical field order rather than the view hierarchy. A missing group is therefore
      // reported only when radio_anlassbezogen exists.
      id = R.id.radio_check_typ;
      RadioGroup radioCheckTyp = ViewBindings.findChildViewById(rootView, id);
      if (radioCheckTyp == null) {
        break missingId;
      }

      id = R.id.radio_routine;
      RadioButton radioRoutine = ViewBindings.findChildViewById(rootView, id);
      if (radioRoutine == null) {
        break missingId;
      }

      // Last required lookup. Once it succeeds, every local passed to the constructor is known to
      // be non-null.
      id = R.id.spinner_kraftstofftank;
      Spinner spinnerKraftstofftank = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKraftstofftank == null) {
        break missingId;
      }

      // bind accepts any View, but the stored root must be a ScrollView, which is checked only at
      // runtime by this cast. The arguments follow the constructor's parameter order exactly;
      // swapping two of the same type would compile and silently bind the wrong widget.
      return new ActivityChecklistVehicleBinding((ScrollView) rootView, btnBack, btnSubmit,
          binding_checkAbblendlichtOk, binding_checkAggregatKeineFluessigkeiten,
          binding_checkAggregatKraftstoffOk, binding_checkAggregatUnbeschaedigt,
          binding_checkAussenbereichSauber, binding_checkBlaulichtOk, binding_checkBlinkerOk,
          binding_checkBremslichtOk, binding_checkFernlichtOk, binding_checkFunkkarteVorhanden,
          binding_checkHeckwarnleuchtenOk, binding_checkHrtFunktionieren, binding_checkHrtVorhanden,
          binding_checkInnenbeleuchtungOk, binding_checkInnenbereichSauber,
          binding_checkLadekabelVorhanden, binding_checkLastprobeOk,
          binding_checkMaengelmeldungErstellt, binding_checkMotoroelOk,
          binding_checkMrtFunktionieren, binding_checkMrtVorhanden, binding_checkNebelscheinwerferOk,
          binding_checkNebelschlussleuchteOk, binding_checkPowerbanksOk,
          binding_checkPowerstationsOk, binding_checkReifenUnbeschaedigt, binding_checkReifendruckOk,
          binding_checkReservekanisterOk, binding_checkStromeinspeisungskabelOk,
          binding_checkTaschenlampenOk, binding_checkWarnlampenKeine, binding_checkWischwasserOk,
          editDatum, editKilometerstand, editSonstigesFahrzeug, editSonstigesGeraete,
          editWarnlampenBeschreibung, radioAnlassbezogen, radioCheckTyp, radioRoutine,
          spinnerKraftstofftank);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName yields the
    // full package:type/entry form, so a missing btn_submit is named de.elmevia.app:id/btn_submit.
    // If the id is unknown to these resources, getResourceName itself throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than a dedicated type. The message is the fixed prefix
    // followed by the resolved name, so the failing entry can be read straight from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
