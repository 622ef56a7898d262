/*
 * Holds typed references to the views of the checklist screen, so callers reach the form's inputs
 * through final fields instead of repeated id lookups. Creation runs one way: inflate turns the
 * activity_checklist_drone layout into a view tree and hands its root to bind. bind finds each
 * required child by id, wraps each checkbox row in its own ChecklistItemCheckboxBinding, and
 * passes everything to the private constructor. If an id is absent, bind stops at that id and
 * throws, so a partly filled instance is never returned. An instance keeps no state beyond these
 * references, and getRoot returns the ScrollView at the top of the tree.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

/**
 * Implements ViewBinding so code that handles bindings in general can ask for the root through
 * getRoot. The class is final and its only constructor is private, so instances come only from the
 * static inflate and bind factories further down, which decide whether a tree is complete enough
 * to wrap.
 */
public final class ActivityChecklistDroneBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ScrollView before calling the
   * constructor, so this field is only ever set when that root really is a ScrollView. It is
   * private and reached from outside only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Image button found under R.id.btn_back. The binding only holds the reference; any click
   * listener is attached by whoever owns the binding, and nothing here reacts to presses.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * Button found under R.id.btn_submit. Like every public field in this class it is final and
   * non-null once the constructor returns, because bind refuses to build an instance when any
   * lookup fails, so callers need no null checks on it.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * Checkbox rows are not stored as plain views: each such field is a ChecklistItemCheckboxBinding
   * created by binding the included row's root view, so a caller reaches that row's own child
   * views through this nested object. There are 65 fields of this type, from here down to
   * checkWlanOk, and all follow the same scheme.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkDruckerVerbunden;

  @NonNull
  public final ChecklistItemCheckboxBinding checkFarbenKonturenOk;

  /**
   * First of three prefixed blocks of rows. Each block has seventeen fields with the same suffixes
   * in the same order, from AkkuladeeinrichtungOk to LichterModuleOk, so code that walks one block
   * can be mirrored for the other two by changing only the prefix.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaAkkuladeeinrichtungOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaAkkusGeladen;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaAkkusUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaAkkusUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaDrohneStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaDrohneUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaDrohneUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaDrohnenarmeOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaDrohnenfluegelOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaDrohnenstammOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaFernsteuerungOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaFernsteuerungStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaFernsteuerungUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaFernsteuerungUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaKameraBeweglich;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaKameramodulOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM2eaLichterModuleOk;

  /**
   * Second prefixed block, with the same seventeen suffixes as the block above. Constructor
   * parameters, constructor assignments and bind locals all follow this declaration order, which
   * keeps the lists aligned by position.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tAkkuladeeinrichtungOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tAkkusGeladen;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tAkkusUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tAkkusUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tDrohneStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tDrohneUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tDrohneUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tDrohnenarmeOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tDrohnenfluegelOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tDrohnenstammOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tFernsteuerungOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tFernsteuerungStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tFernsteuerungUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tFernsteuerungUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tKameraBeweglich;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tKameramodulOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkM30tLichterModuleOk;

  /**
   * A single row that sits between the second and third prefixed blocks and belongs to neither of
   * them.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkMaengelmeldungErstellt;

  /**
   * Third prefixed block, again seventeen rows with the same suffixes as the two blocks before it.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5AkkuladeeinrichtungOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5AkkusGeladen;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5AkkusUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5AkkusUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5DrohneStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5DrohneUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5DrohneUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5DrohnenarmeOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5DrohnenfluegelOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5DrohnenstammOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5FernsteuerungOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5FernsteuerungStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5FernsteuerungUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5FernsteuerungUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5KameraBeweglich;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5KameramodulOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkMini5LichterModuleOk;

  /**
   * From here to checkWlanOk come the eleven remaining rows, which carry none of the three
   * prefixes. With the two rows at the top and the one between the blocks they make up the 14 rows
   * outside the prefixed blocks, for 65 in all.
   */
  @NonNull
  public final ChecklistItemCheckboxBinding checkMonitoreOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkElmeviaAppStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkElmeviaBrowserOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkSpeedtestDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkTestdruckOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkTestkopieOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkTintenPapierOk;

  @NonNull
  public final ChecklistItemCheckboxBinding checkWindowsStartet;

  @NonNull
  public final ChecklistItemCheckboxBinding checkWindowsUpdatesDurchgefuehrt;

  @NonNull
  public final ChecklistItemCheckboxBinding checkWindowsUpdatesNotwendig;

  @NonNull
  public final ChecklistItemCheckboxBinding checkWlanOk;

  /**
   * Text inputs are held as plain EditText with no wrapper. The binding does no reading, parsing
   * or checking of what is typed, so any conversion of the entered text is done by the code that
   * reads these ten fields.
   */
  @NonNull
  public final EditText editDatum;

  @NonNull
  public final EditText editDownloadMbps;

  /**
   * Each of the three prefixes has exactly two EditText fields, one ending in AkkusAnzahl and one
   * ending in Sonstiges, declared here in prefix order.
   */
  @NonNull
  public final EditText editM2eaAkkusAnzahl;

  @NonNull
  public final EditText editM2eaSonstiges;

  @NonNull
  public final EditText editM30tAkkusAnzahl;

  @NonNull
  public final EditText editM30tSonstiges;

  @NonNull
  public final EditText editMini5AkkusAnzahl;

  @NonNull
  public final EditText editMini5Sonstiges;

  /**
   * The one Sonstiges input that carries none of the three prefixes; like the other EditText
   * fields it is only a reference to the widget.
   */
  @NonNull
  public final EditText editSonstigesIt;

  @NonNull
  public final EditText editUploadMbps;

  /**
   * The two RadioButton fields and the RadioGroup are each looked up by id from the root on their
   * own. bind does not check that the buttons sit inside this group; it checks only that each id
   * exists somewhere below the root.
   */
  @NonNull
  public final RadioButton radioAnlassbezogen;

  /**
   * The group is what reports the current choice. Its getCheckedRadioButtonId returns the id of
   * the checked button, or -1 when none is checked, and that value can be compared with the ids of
   * the two buttons declared beside it.
   */
  @NonNull
  public final RadioGroup radioCheckTyp;

  @NonNull
  public final RadioButton radioRoutine;

  /**
   * Only stores its arguments; it performs no lookup and no check, so it relies on bind having
   * already rejected missing views. The 65 row parameters share one type and ten others share
   * EditText, so arguments are matched purely by position. Swapping two arguments in a call still
   * compiles and silently wires one field to another row's view.
   */
  private ActivityChecklistDroneBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnSubmit, @NonNull ChecklistItemCheckboxBinding checkDruckerVerbunden,
      @NonNull ChecklistItemCheckboxBinding checkFarbenKonturenOk,
      @NonNull ChecklistItemCheckboxBinding checkM2eaAkkuladeeinrichtungOk,
      @NonNull ChecklistItemCheckboxBinding checkM2eaAkkusGeladen,
      @NonNull ChecklistItemCheckboxBinding checkM2eaAkkusUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkM2eaAkkusUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkM2eaDrohneStartet,
      @NonNull ChecklistItemCheckboxBinding checkM2eaDrohneUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkM2eaDrohneUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkM2eaDrohnenarmeOk,
      @NonNull ChecklistItemCheckboxBinding checkM2eaDrohnenfluegelOk,
      @NonNull ChecklistItemCheckboxBinding checkM2eaDrohnenstammOk,
      @NonNull ChecklistItemCheckboxBinding checkM2eaFernsteuerungOk,
      @NonNull ChecklistItemCheckboxBinding checkM2eaFernsteuerungStartet,
      @NonNull ChecklistItemCheckboxBinding checkM2eaFernsteuerungUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkM2eaFernsteuerungUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkM2eaKameraBeweglich,
      @NonNull ChecklistItemCheckboxBinding checkM2eaKameramodulOk,
      @NonNull ChecklistItemCheckboxBinding checkM2eaLichterModuleOk,
      @NonNull ChecklistItemCheckboxBinding checkM30tAkkuladeeinrichtungOk,
      @NonNull ChecklistItemCheckboxBinding checkM30tAkkusGeladen,
      @NonNull ChecklistItemCheckboxBinding checkM30tAkkusUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkM30tAkkusUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkM30tDrohneStartet,
      @NonNull ChecklistItemCheckboxBinding checkM30tDrohneUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkM30tDrohneUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkM30tDrohnenarmeOk,
      @NonNull ChecklistItemCheckboxBinding checkM30tDrohnenfluegelOk,
      @NonNull ChecklistItemCheckboxBinding checkM30tDrohnenstammOk,
      @NonNull ChecklistItemCheckboxBinding checkM30tFernsteuerungOk,
      @NonNull ChecklistItemCheckboxBinding checkM30tFernsteuerungStartet,
      @NonNull ChecklistItemCheckboxBinding checkM30tFernsteuerungUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkM30tFernsteuerungUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkM30tKameraBeweglich,
      @NonNull ChecklistItemCheckboxBinding checkM30tKameramodulOk,
      @NonNull ChecklistItemCheckboxBinding checkM30tLichterModuleOk,
      @NonNull ChecklistItemCheckboxBinding checkMaengelmeldungErstellt,
      @NonNull ChecklistItemCheckboxBinding checkMini5AkkuladeeinrichtungOk,
      @NonNull ChecklistItemCheckboxBinding checkMini5AkkusGeladen,
      @NonNull ChecklistItemCheckboxBinding checkMini5AkkusUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkMini5AkkusUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkMini5DrohneStartet,
      @NonNull ChecklistItemCheckboxBinding checkMini5DrohneUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkMini5DrohneUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkMini5DrohnenarmeOk,
      @NonNull ChecklistItemCheckboxBinding checkMini5DrohnenfluegelOk,
      @NonNull ChecklistItemCheckboxBinding checkMini5DrohnenstammOk,
      @NonNull ChecklistItemCheckboxBinding checkMini5FernsteuerungOk,
      @NonNull ChecklistItemCheckboxBinding checkMini5FernsteuerungStartet,
      @NonNull ChecklistItemCheckboxBinding checkMini5FernsteuerungUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkMini5FernsteuerungUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkMini5KameraBeweglich,
      @NonNull ChecklistItemCheckboxBinding checkMini5KameramodulOk,
      @NonNull ChecklistItemCheckboxBinding checkMini5LichterModuleOk,
      @NonNull ChecklistItemCheckboxBinding checkMonitoreOk,
      @NonNull ChecklistItemCheckboxBinding checkElmeviaAppStartet,
      @NonNull ChecklistItemCheckboxBinding checkElmeviaBrowserOk,
      @NonNull ChecklistItemCheckboxBinding checkSpeedtestDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkTestdruckOk,
      @NonNull ChecklistItemCheckboxBinding checkTestkopieOk,
      @NonNull ChecklistItemCheckboxBinding checkTintenPapierOk,
      @NonNull ChecklistItemCheckboxBinding checkWindowsStartet,
      @NonNull ChecklistItemCheckboxBinding checkWindowsUpdatesDurchgefuehrt,
      @NonNull ChecklistItemCheckboxBinding checkWindowsUpdatesNotwendig,
      @NonNull ChecklistItemCheckboxBinding checkWlanOk, @NonNull EditText editDatum,
      @NonNull EditText editDownloadMbps, @NonNull EditText editM2eaAkkusAnzahl,
      @NonNull EditText editM2eaSonstiges, @NonNull EditText editM30tAkkusAnzahl,
      @NonNull EditText editM30tSonstiges, @NonNull EditText editMini5AkkusAnzahl,
      @NonNull EditText editMini5Sonstiges, @NonNull EditText editSonstigesIt,
      @NonNull EditText editUploadMbps, @NonNull RadioButton radioAnlassbezogen,
      @NonNull RadioGroup radioCheckTyp, @NonNull RadioButton radioRoutine) {
    // Each field is final, so this block is the only place it is set. If a field's assignment were
    // dropped here, compilation would fail instead of leaving that field null at run time.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    // Nested row bindings are stored as they were received from bind. They are not rebuilt or
    // copied, so this object and bind's locals refer to the same row objects.
    this.checkDruckerVerbunden = checkDruckerVerbunden;
    this.checkFarbenKonturenOk = checkFarbenKonturenOk;
    this.checkM2eaAkkuladeeinrichtungOk = checkM2eaAkkuladeeinrichtungOk;
    this.checkM2eaAkkusGeladen = checkM2eaAkkusGeladen;
    this.checkM2eaAkkusUpdatesDurchgefuehrt = checkM2eaAkkusUpdatesDurchgefuehrt;
    this.checkM2eaAkkusUpdatesNotwendig = checkM2eaAkkusUpdatesNotwendig;
    this.checkM2eaDrohneStartet = checkM2eaDrohneStartet;
    this.checkM2eaDrohneUpdatesDurchgefuehrt = checkM2eaDrohneUpdatesDurchgefuehrt;
    this.checkM2eaDrohneUpdatesNotwendig = checkM2eaDrohneUpdatesNotwendig;
    this.checkM2eaDrohnenarmeOk = checkM2eaDrohnenarmeOk;
    this.checkM2eaDrohnenfluegelOk = checkM2eaDrohnenfluegelOk;
    this.checkM2eaDrohnenstammOk = checkM2eaDrohnenstammOk;
    this.checkM2eaFernsteuerungOk = checkM2eaFernsteuerungOk;
    this.checkM2eaFernsteuerungStartet = checkM2eaFernsteuerungStartet;
    this.checkM2eaFernsteuerungUpdatesDurchgefuehrt = checkM2eaFernsteuerungUpdatesDurchgefuehrt;
    this.checkM2eaFernsteuerungUpdatesNotwendig = checkM2eaFernsteuerungUpdatesNotwendig;
    this.checkM2eaKameraBeweglich = checkM2eaKameraBeweglich;
    this.checkM2eaKameramodulOk = checkM2eaKameramodulOk;
    this.checkM2eaLichterModuleOk = checkM2eaLichterModuleOk;
    this.checkM30tAkkuladeeinrichtungOk = checkM30tAkkuladeeinrichtungOk;
    this.checkM30tAkkusGeladen = checkM30tAkkusGeladen;
    this.checkM30tAkkusUpdatesDurchgefuehrt = checkM30tAkkusUpdatesDurchgefuehrt;
    this.checkM30tAkkusUpdatesNotwendig = checkM30tAkkusUpdatesNotwendig;
    this.checkM30tDrohneStartet = checkM30tDrohneStartet;
    this.checkM30tDrohneUpdatesDurchgefuehrt = checkM30tDrohneUpdatesDurchgefuehrt;
    this.checkM30tDrohneUpdatesNotwendig = checkM30tDrohneUpdatesNotwendig;
    this.checkM30tDrohnenarmeOk = checkM30tDrohnenarmeOk;
    this.checkM30tDrohnenfluegelOk = checkM30tDrohnenfluegelOk;
    this.checkM30tDrohnenstammOk = checkM30tDrohnenstammOk;
    this.checkM30tFernsteuerungOk = checkM30tFernsteuerungOk;
    this.checkM30tFernsteuerungStartet = checkM30tFernsteuerungStartet;
    this.checkM30tFernsteuerungUpdatesDurchgefuehrt = checkM30tFernsteuerungUpdatesDurchgefuehrt;
    this.checkM30tFernsteuerungUpdatesNotwendig = checkM30tFernsteuerungUpdatesNotwendig;
    this.checkM30tKameraBeweglich = checkM30tKameraBeweglich;
    this.checkM30tKameramodulOk = checkM30tKameramodulOk;
    this.checkM30tLichterModuleOk = checkM30tLichterModuleOk;
    this.checkMaengelmeldungErstellt = checkMaengelmeldungErstellt;
    this.checkMini5AkkuladeeinrichtungOk = checkMini5AkkuladeeinrichtungOk;
    this.checkMini5AkkusGeladen = checkMini5AkkusGeladen;
    this.checkMini5AkkusUpdatesDurchgefuehrt = checkMini5AkkusUpdatesDurchgefuehrt;
    this.checkMini5AkkusUpdatesNotwendig = checkMini5AkkusUpdatesNotwendig;
    this.checkMini5DrohneStartet = checkMini5DrohneStartet;
    this.checkMini5DrohneUpdatesDurchgefuehrt = checkMini5DrohneUpdatesDurchgefuehrt;
    this.checkMini5DrohneUpdatesNotwendig = checkMini5DrohneUpdatesNotwendig;
    this.checkMini5DrohnenarmeOk = checkMini5DrohnenarmeOk;
    this.checkMini5DrohnenfluegelOk = checkMini5DrohnenfluegelOk;
    this.checkMini5DrohnenstammOk = checkMini5DrohnenstammOk;
    this.checkMini5FernsteuerungOk = checkMini5FernsteuerungOk;
    this.checkMini5FernsteuerungStartet = checkMini5FernsteuerungStartet;
    this.checkMini5FernsteuerungUpdatesDurchgefuehrt = checkMini5FernsteuerungUpdatesDurchgefuehrt;
    this.checkMini5FernsteuerungUpdatesNotwendig = checkMini5FernsteuerungUpdatesNotwendig;
    this.checkMini5KameraBeweglich = checkMini5KameraBeweglich;
    this.checkMini5KameramodulOk = checkMini5KameramodulOk;
    this.checkMini5LichterModuleOk = checkMini5LichterModuleOk;
    this.checkMonitoreOk = checkMonitoreOk;
    this.checkElmeviaAppStartet = checkElmeviaAppStartet;
    this.checkElmeviaBrowserOk = checkElmeviaBrowserOk;
    this.checkSpeedtestDurchgefuehrt = checkSpeedtestDurchgefuehrt;
    this.checkTestdruckOk = checkTestdruckOk;
    this.checkTestkopieOk = checkTestkopieOk;
    this.checkTintenPapierOk = checkTintenPapierOk;
    this.checkWindowsStartet = checkWindowsStartet;
    this.checkWindowsUpdatesDurchgefuehrt = checkWindowsUpdatesDurchgefuehrt;
    this.checkWindowsUpdatesNotwendig = checkWindowsUpdatesNotwendig;
    this.checkWlanOk = checkWlanOk;
    // From here on the fields hold raw widgets rather than nested bindings, in the same order as
    // the parameters.
    this.editDatum = editDatum;
    this.editDownloadMbps = editDownloadMbps;
    this.editM2eaAkkusAnzahl = editM2eaAkkusAnzahl;
    this.editM2eaSonstiges = editM2eaSonstiges;
    this.editM30tAkkusAnzahl = editM30tAkkusAnzahl;
    this.editM30tSonstiges = editM30tSonstiges;
    this.editMini5AkkusAnzahl = editMini5AkkusAnzahl;
    this.editMini5Sonstiges = editMini5Sonstiges;
    this.editSonstigesIt = editSonstigesIt;
    this.editUploadMbps = editUploadMbps;
    this.radioAnlassbezogen = radioAnlassbezogen;
    // The group is stored separately from its two buttons, so a caller can read the selection from
    // the group and still set a button directly, for example to preselect one.
    this.radioCheckTyp = radioCheckTyp;
    this.radioRoutine = radioRoutine;
  }

  /**
   * Returns the same ScrollView on every call. The tree below it contains every view the public
   * fields refer to, so showing this root shows the whole form these fields control.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for when there is no parent to inflate into. It passes a null parent and false, so
   * the root is inflated without layout parameters from a parent and is not attached anywhere; the
   * caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityChecklistDroneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which means the null parent is never touched by the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because a true flag leads
   * straight to parent.addView. When parent is given, it also supplies the layout parameters for
   * the inflated root.
   */
  @NonNull
  public static ActivityChecklistDroneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, and the root is added by hand below. Passing
    // parent still lets the layout's root take layout parameters from it. With false,
    // LayoutInflater returns the inflated root itself rather than the parent, and bind needs that
    // root as the top of the tree.
    View root = inflater.inflate(R.layout.activity_checklist_drone, parent, false);
    // Attaching here rather than inside inflate keeps the returned view equal to the layout's root
    // in both cases, so the same bind call works whether or not the caller asked to attach.
    if (attachToParent) {
      // addView appends the root as the last child of parent, using the layout parameters it
      // received during inflation.
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a required view is missing, the exception is
    // thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, not only on one made by inflate. The root must be
   * a ScrollView and must contain all required ids below it. On success every field is non-null;
   * otherwise no instance is returned.
   */
  @NonNull
  public static ActivityChecklistDroneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    // The labeled block stands in for a goto. break missingId jumps to the code after the block
    // with id still holding the lookup that failed. The normal path returns from inside the block
    // and never reaches the throw.
    missingId: {
      // id is assigned before each lookup rather than after, so it always names the view being
      // searched for when a break happens. For example, if btn_back is present and btn_submit is
      // absent, id holds R.id.btn_submit when control reaches the throw.
      id = R.id.btn_back;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when nothing matches. The generic result is assigned to
      // ImageButton, so a view with this id but another type fails here with ClassCastException
      // rather than producing null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Same pattern for the submit button: set id, look up, break on null. Because the order of
      // lookups is fixed, the first missing id in this sequence is the one that gets reported,
      // even when several are missing.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Rows are fetched as plain View because only the included row's root is needed at this
      // level. Its inner views are resolved by ChecklistItemCheckboxBinding.bind on the next
      // statement.
      id = R.id.check_drucker_verbunden;
      View checkDruckerVerbunden = ViewBindings.findChildViewById(rootView, id);
      if (checkDruckerVerbunden == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, before any later id is looked up. Any
      // failure inside it happens at this point and cuts the rest of this method short, and it
      // does not pass through the throw at the end of this method.
      ChecklistItemCheckboxBinding binding_checkDruckerVerbunden = ChecklistItemCheckboxBinding.bind(checkDruckerVerbunden);

      // Second row of the two at the top. From here to the last row, each lookup repeats the same
      // four steps: set id, find as View, break on null, then bind the row.
      id = R.id.check_farben_konturen_ok;
      View checkFarbenKonturenOk = ViewBindings.findChildViewById(rootView, id);
      if (checkFarbenKonturenOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkFarbenKonturenOk = ChecklistItemCheckboxBinding.bind(checkFarbenKonturenOk);

      // Start of the first prefixed block. It applies the same find, check and nested-bind steps
      // to each of its seventeen rows in declaration order, so adding a row means adding one more
      // of these groups in the matching position.
      id = R.id.check_m2ea_akkuladeeinrichtung_ok;
      View checkM2eaAkkuladeeinrichtungOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaAkkuladeeinrichtungOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaAkkuladeeinrichtungOk = ChecklistItemCheckboxBinding.bind(checkM2eaAkkuladeeinrichtungOk);

      id = R.id.check_m2ea_akkus_geladen;
      View checkM2eaAkkusGeladen = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaAkkusGeladen == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaAkkusGeladen = ChecklistItemCheckboxBinding.bind(checkM2eaAkkusGeladen);

      id = R.id.check_m2ea_akkus_updates_durchgefuehrt;
      View checkM2eaAkkusUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaAkkusUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaAkkusUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkM2eaAkkusUpdatesDurchgefuehrt);

      id = R.id.check_m2ea_akkus_updates_notwendig;
      View checkM2eaAkkusUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaAkkusUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaAkkusUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkM2eaAkkusUpdatesNotwendig);

      // Within each block the DrohneStartet row comes after the four battery rows, mirroring the
      // field order. Only the reporting order of a missing id depends on this sequence, not
      // correctness.
      id = R.id.check_m2ea_drohne_startet;
      View checkM2eaDrohneStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaDrohneStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaDrohneStartet = ChecklistItemCheckboxBinding.bind(checkM2eaDrohneStartet);

      id = R.id.check_m2ea_drohne_updates_durchgefuehrt;
      View checkM2eaDrohneUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaDrohneUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaDrohneUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkM2eaDrohneUpdatesDurchgefuehrt);

      id = R.id.check_m2ea_drohne_updates_notwendig;
      View checkM2eaDrohneUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaDrohneUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaDrohneUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkM2eaDrohneUpdatesNotwendig);

      id = R.id.check_m2ea_drohnenarme_ok;
      View checkM2eaDrohnenarmeOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaDrohnenarmeOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaDrohnenarmeOk = ChecklistItemCheckboxBinding.bind(checkM2eaDrohnenarmeOk);

      id = R.id.check_m2ea_drohnenfluegel_ok;
      View checkM2eaDrohnenfluegelOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaDrohnenfluegelOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaDrohnenfluegelOk = ChecklistItemCheckboxBinding.bind(checkM2eaDrohnenfluegelOk);

      id = R.id.check_m2ea_drohnenstamm_ok;
      View checkM2eaDrohnenstammOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaDrohnenstammOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaDrohnenstammOk = ChecklistItemCheckboxBinding.bind(checkM2eaDrohnenstammOk);

      // Remote-control rows of the first block start here. Four consecutive ids share the
      // fernsteuerung stem, so a typo between them can bind the wrong row without any error as
      // long as the id exists.
      id = R.id.check_m2ea_fernsteuerung_ok;
      View checkM2eaFernsteuerungOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaFernsteuerungOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaFernsteuerungOk = ChecklistItemCheckboxBinding.bind(checkM2eaFernsteuerungOk);

      id = R.id.check_m2ea_fernsteuerung_startet;
      View checkM2eaFernsteuerungStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaFernsteuerungStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaFernsteuerungStartet = ChecklistItemCheckboxBinding.bind(checkM2eaFernsteuerungStartet);

      id = R.id.check_m2ea_fernsteuerung_updates_durchgefuehrt;
      View checkM2eaFernsteuerungUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaFernsteuerungUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaFernsteuerungUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkM2eaFernsteuerungUpdatesDurchgefuehrt);

      id = R.id.check_m2ea_fernsteuerung_updates_notwendig;
      View checkM2eaFernsteuerungUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaFernsteuerungUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaFernsteuerungUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkM2eaFernsteuerungUpdatesNotwendig);

      id = R.id.check_m2ea_kamera_beweglich;
      View checkM2eaKameraBeweglich = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaKameraBeweglich == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaKameraBeweglich = ChecklistItemCheckboxBinding.bind(checkM2eaKameraBeweglich);

      id = R.id.check_m2ea_kameramodul_ok;
      View checkM2eaKameramodulOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaKameramodulOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaKameramodulOk = ChecklistItemCheckboxBinding.bind(checkM2eaKameramodulOk);

      id = R.id.check_m2ea_lichter_module_ok;
      View checkM2eaLichterModuleOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM2eaLichterModuleOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM2eaLichterModuleOk = ChecklistItemCheckboxBinding.bind(checkM2eaLichterModuleOk);

      // Start of the second prefixed block. Its ids use the m30t prefix where the first block used
      // m2ea, and its seventeen steps are otherwise identical.
      id = R.id.check_m30t_akkuladeeinrichtung_ok;
      View checkM30tAkkuladeeinrichtungOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tAkkuladeeinrichtungOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tAkkuladeeinrichtungOk = ChecklistItemCheckboxBinding.bind(checkM30tAkkuladeeinrichtungOk);

      id = R.id.check_m30t_akkus_geladen;
      View checkM30tAkkusGeladen = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tAkkusGeladen == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tAkkusGeladen = ChecklistItemCheckboxBinding.bind(checkM30tAkkusGeladen);

      id = R.id.check_m30t_akkus_updates_durchgefuehrt;
      View checkM30tAkkusUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tAkkusUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tAkkusUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkM30tAkkusUpdatesDurchgefuehrt);

      id = R.id.check_m30t_akkus_updates_notwendig;
      View checkM30tAkkusUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tAkkusUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tAkkusUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkM30tAkkusUpdatesNotwendig);

      id = R.id.check_m30t_drohne_startet;
      View checkM30tDrohneStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tDrohneStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tDrohneStartet = ChecklistItemCheckboxBinding.bind(checkM30tDrohneStartet);

      id = R.id.check_m30t_drohne_updates_durchgefuehrt;
      View checkM30tDrohneUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tDrohneUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tDrohneUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkM30tDrohneUpdatesDurchgefuehrt);

      id = R.id.check_m30t_drohne_updates_notwendig;
      View checkM30tDrohneUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tDrohneUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tDrohneUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkM30tDrohneUpdatesNotwendig);

      id = R.id.check_m30t_drohnenarme_ok;
      View checkM30tDrohnenarmeOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tDrohnenarmeOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tDrohnenarmeOk = ChecklistItemCheckboxBinding.bind(checkM30tDrohnenarmeOk);

      id = R.id.check_m30t_drohnenfluegel_ok;
      View checkM30tDrohnenfluegelOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tDrohnenfluegelOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tDrohnenfluegelOk = ChecklistItemCheckboxBinding.bind(checkM30tDrohnenfluegelOk);

      id = R.id.check_m30t_drohnenstamm_ok;
      View checkM30tDrohnenstammOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tDrohnenstammOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tDrohnenstammOk = ChecklistItemCheckboxBinding.bind(checkM30tDrohnenstammOk);

      id = R.id.check_m30t_fernsteuerung_ok;
      View checkM30tFernsteuerungOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tFernsteuerungOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tFernsteuerungOk = ChecklistItemCheckboxBinding.bind(checkM30tFernsteuerungOk);

      id = R.id.check_m30t_fernsteuerung_startet;
      View checkM30tFernsteuerungStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tFernsteuerungStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tFernsteuerungStartet = ChecklistItemCheckboxBinding.bind(checkM30tFernsteuerungStartet);

      id = R.id.check_m30t_fernsteuerung_updates_durchgefuehrt;
      View checkM30tFernsteuerungUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tFernsteuerungUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tFernsteuerungUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkM30tFernsteuerungUpdatesDurchgefuehrt);

      id = R.id.check_m30t_fernsteuerung_updates_notwendig;
      View checkM30tFernsteuerungUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tFernsteuerungUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tFernsteuerungUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkM30tFernsteuerungUpdatesNotwendig);

      id = R.id.check_m30t_kamera_beweglich;
      View checkM30tKameraBeweglich = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tKameraBeweglich == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tKameraBeweglich = ChecklistItemCheckboxBinding.bind(checkM30tKameraBeweglich);

      id = R.id.check_m30t_kameramodul_ok;
      View checkM30tKameramodulOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tKameramodulOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tKameramodulOk = ChecklistItemCheckboxBinding.bind(checkM30tKameramodulOk);

      id = R.id.check_m30t_lichter_module_ok;
      View checkM30tLichterModuleOk = ViewBindings.findChildViewById(rootView, id);
      if (checkM30tLichterModuleOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkM30tLichterModuleOk = ChecklistItemCheckboxBinding.bind(checkM30tLichterModuleOk);

      // The single row between the two later blocks is looked up in the same way. Placing it here
      // keeps bind's order equal to the field and parameter order.
      id = R.id.check_maengelmeldung_erstellt;
      View checkMaengelmeldungErstellt = ViewBindings.findChildViewById(rootView, id);
      if (checkMaengelmeldungErstellt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMaengelmeldungErstellt = ChecklistItemCheckboxBinding.bind(checkMaengelmeldungErstellt);

      // Start of the third prefixed block, again seventeen identical steps with the mini5 id
      // prefix.
      id = R.id.check_mini5_akkuladeeinrichtung_ok;
      View checkMini5AkkuladeeinrichtungOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5AkkuladeeinrichtungOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5AkkuladeeinrichtungOk = ChecklistItemCheckboxBinding.bind(checkMini5AkkuladeeinrichtungOk);

      id = R.id.check_mini5_akkus_geladen;
      View checkMini5AkkusGeladen = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5AkkusGeladen == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5AkkusGeladen = ChecklistItemCheckboxBinding.bind(checkMini5AkkusGeladen);

      id = R.id.check_mini5_akkus_updates_durchgefuehrt;
      View checkMini5AkkusUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5AkkusUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5AkkusUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkMini5AkkusUpdatesDurchgefuehrt);

      id = R.id.check_mini5_akkus_updates_notwendig;
      View checkMini5AkkusUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5AkkusUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5AkkusUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkMini5AkkusUpdatesNotwendig);

      id = R.id.check_mini5_drohne_startet;
      View checkMini5DrohneStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5DrohneStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5DrohneStartet = ChecklistItemCheckboxBinding.bind(checkMini5DrohneStartet);

      id = R.id.check_mini5_drohne_updates_durchgefuehrt;
      View checkMini5DrohneUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5DrohneUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5DrohneUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkMini5DrohneUpdatesDurchgefuehrt);

      id = R.id.check_mini5_drohne_updates_notwendig;
      View checkMini5DrohneUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5DrohneUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5DrohneUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkMini5DrohneUpdatesNotwendig);

      id = R.id.check_mini5_drohnenarme_ok;
      View checkMini5DrohnenarmeOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5DrohnenarmeOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5DrohnenarmeOk = ChecklistItemCheckboxBinding.bind(checkMini5DrohnenarmeOk);

      id = R.id.check_mini5_drohnenfluegel_ok;
      View checkMini5DrohnenfluegelOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5DrohnenfluegelOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5DrohnenfluegelOk = ChecklistItemCheckboxBinding.bind(checkMini5DrohnenfluegelOk);

      id = R.id.check_mini5_drohnenstamm_ok;
      View checkMini5DrohnenstammOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5DrohnenstammOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5DrohnenstammOk = ChecklistItemCheckboxBinding.bind(checkMini5DrohnenstammOk);

      id = R.id.check_mini5_fernsteuerung_ok;
      View checkMini5FernsteuerungOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5FernsteuerungOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5FernsteuerungOk = ChecklistItemCheckboxBinding.bind(checkMini5FernsteuerungOk);

      id = R.id.check_mini5_fernsteuerung_startet;
      View checkMini5FernsteuerungStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5FernsteuerungStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5FernsteuerungStartet = ChecklistItemCheckboxBinding.bind(checkMini5FernsteuerungStartet);

      id = R.id.check_mini5_fernsteuerung_updates_durchgefuehrt;
      View checkMini5FernsteuerungUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5FernsteuerungUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5FernsteuerungUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkMini5FernsteuerungUpdatesDurchgefuehrt);

      id = R.id.check_mini5_fernsteuerung_updates_notwendig;
      View checkMini5FernsteuerungUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5FernsteuerungUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5FernsteuerungUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkMini5FernsteuerungUpdatesNotwendig);

      id = R.id.check_mini5_kamera_beweglich;
      View checkMini5KameraBeweglich = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5KameraBeweglich == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5KameraBeweglich = ChecklistItemCheckboxBinding.bind(checkMini5KameraBeweglich);

      id = R.id.check_mini5_kameramodul_ok;
      View checkMini5KameramodulOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5KameramodulOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5KameramodulOk = ChecklistItemCheckboxBinding.bind(checkMini5KameramodulOk);

      id = R.id.check_mini5_lichter_module_ok;
      View checkMini5LichterModuleOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMini5LichterModuleOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMini5LichterModuleOk = ChecklistItemCheckboxBinding.bind(checkMini5LichterModuleOk);

      // Start of the eleven rows without a prefix. They run through to check_wlan_ok and follow
      // the same nested-bind steps as the blocks above.
      id = R.id.check_monitore_ok;
      View checkMonitoreOk = ViewBindings.findChildViewById(rootView, id);
      if (checkMonitoreOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkMonitoreOk = ChecklistItemCheckboxBinding.bind(checkMonitoreOk);

      id = R.id.check_elmevia_app_startet;
      View checkElmeviaAppStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkElmeviaAppStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkElmeviaAppStartet = ChecklistItemCheckboxBinding.bind(checkElmeviaAppStartet);

      id = R.id.check_elmevia_browser_ok;
      View checkElmeviaBrowserOk = ViewBindings.findChildViewById(rootView, id);
      if (checkElmeviaBrowserOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkElmeviaBrowserOk = ChecklistItemCheckboxBinding.bind(checkElmeviaBrowserOk);

      id = R.id.check_speedtest_durchgefuehrt;
      View checkSpeedtestDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkSpeedtestDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkSpeedtestDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkSpeedtestDurchgefuehrt);

      id = R.id.check_testdruck_ok;
      View checkTestdruckOk = ViewBindings.findChildViewById(rootView, id);
      if (checkTestdruckOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkTestdruckOk = ChecklistItemCheckboxBinding.bind(checkTestdruckOk);

      id = R.id.check_testkopie_ok;
      View checkTestkopieOk = ViewBindings.findChildViewById(rootView, id);
      if (checkTestkopieOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkTestkopieOk = ChecklistItemCheckboxBinding.bind(checkTestkopieOk);

      id = R.id.check_tinten_papier_ok;
      View checkTintenPapierOk = ViewBindings.findChildViewById(rootView, id);
      if (checkTintenPapierOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkTintenPapierOk = ChecklistItemCheckboxBinding.bind(checkTintenPapierOk);

      id = R.id.check_windows_startet;
      View checkWindowsStartet = ViewBindings.findChildViewById(rootView, id);
      if (checkWindowsStartet == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkWindowsStartet = ChecklistItemCheckboxBinding.bind(checkWindowsStartet);

      id = R.id.check_windows_updates_durchgefuehrt;
      View checkWindowsUpdatesDurchgefuehrt = ViewBindings.findChildViewById(rootView, id);
      if (checkWindowsUpdatesDurchgefuehrt == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkWindowsUpdatesDurchgefuehrt = ChecklistItemCheckboxBinding.bind(checkWindowsUpdatesDurchgefuehrt);

      id = R.id.check_windows_updates_notwendig;
      View checkWindowsUpdatesNotwendig = ViewBindings.findChildViewById(rootView, id);
      if (checkWindowsUpdatesNotwendig == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkWindowsUpdatesNotwendig = ChecklistItemCheckboxBinding.bind(checkWindowsUpdatesNotwendig);

      // Last row lookup. After this point no nested bindings are created, so every later failure
      // is reported only through the throw at the end of this method.
      id = R.id.check_wlan_ok;
      View checkWlanOk = ViewBindings.findChildViewById(rootView, id);
      if (checkWlanOk == null) {
        break missingId;
      }
      ChecklistItemCheckboxBinding binding_checkWlanOk = ChecklistItemCheckboxBinding.bind(checkWlanOk);

      // EditText lookups need no nested bind: the found widget goes straight into the constructor
      // call. The assignment to EditText means a view of another type under this id would raise
      // ClassCastException here.
      id = R.id.edit_datum;
      EditText editDatum = ViewBindings.findChildViewById(rootView, id);
      if (editDatum == null) {
        break missingId;
      }

      id = R.id.edit_download_mbps;
      EditText editDownloadMbps = ViewBindings.findChildViewById(rootView, id);
      if (editDownloadMbps == null) {
        break missingId;
      }

      // Inputs for the three prefixes come in pairs, an AkkusAnzahl field followed by a Sonstiges
      // field, in the same prefix order as the row blocks.
      id = R.id.edit_m2ea_akkus_anzahl;
      EditText editM2eaAkkusAnzahl = ViewBindings.findChildViewById(rootView, id);
      if (editM2eaAkkusAnzahl == null) {
        break missingId;
      }

      id = R.id.edit_m2ea_sonstiges;
      EditText editM2eaSonstiges = ViewBindings.findChildViewById(rootView, id);
      if (editM2eaSonstiges == null) {
        break missingId;
      }

      id = R.id.edit_m30t_akkus_anzahl;
      EditText editM30tAkkusAnzahl = ViewBindings.findChildViewById(rootView, id);
      if (editM30tAkkusAnzahl == null) {
        break missingId;
      }

      id = R.id.edit_m30t_sonstiges;
      EditText editM30tSonstiges = ViewBindings.findChildViewById(rootView, id);
      if (editM30tSonstiges == null) {
        break missingId;
      }

      id = R.id.edit_mini5_akkus_anzahl;
      EditText editMini5AkkusAnzahl = ViewBindings.findChildViewById(rootView, id);
      if (editMini5AkkusAnzahl == null) {
        break missingId;
      }

      id = R.id.edit_mini5_sonstiges;
      EditText editMini5Sonstiges = ViewBindings.findChildViewById(rootView, id);
      if (editMini5Sonstiges == null) {
        break missingId;
      }

      id = R.id.edit_sonstiges_it;
      EditText editSonstigesIt = ViewBindings.findChildViewById(rootView, id);
      if (editSonstigesIt == null) {
        break missingId;
      }

      // Last of the ten EditText lookups; the three radio lookups that follow finish the list of
      // required views.
      id = R.id.edit_upload_mbps;
      EditText editUploadMbps = ViewBindings.findChildViewById(rootView, id);
      if (editUploadMbps == null) {
        break missingId;
      }

      // The radio buttons are found from the root like any other view, not through the group. This
      // succeeds even if a button were placed outside radio_check_typ in the layout.
      id = R.id.radio_anlassbezogen;
      RadioButton radioAnlassbezogen = ViewBindings.findChildViewById(rootView, id);
      if (radioAnlassbezogen == null) {
        break missingId;
      }

      // Assigned to RadioGroup, so this id must belong to a RadioGroup or one of its subclasses,
      // or the assignment fails with ClassCastException.
      id = R.id.radio_check_typ;
      RadioGroup radioCheckTyp = ViewBindings.findChildViewById(rootView, id);
      if (radioCheckTyp == null) {
        break missingId;
      }

      // Final lookup. Once it passes, all 80 views referenced by the public fields are known to
      // exist, and the method goes on to build the instance.
      id = R.id.radio_routine;
      RadioButton radioRoutine = ViewBindings.findChildViewById(rootView, id);
      if (radioRoutine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ScrollView is not
      // checked earlier, so a root of another type gets through all the lookups and fails here
      // with ClassCastException. Argument order must match the constructor exactly, since most
      // arguments share a type.
      return new ActivityChecklistDroneBinding((ScrollView) rootView, btnBack, btnSubmit,
          binding_checkDruckerVerbunden, binding_checkFarbenKonturenOk,
          binding_checkM2eaAkkuladeeinrichtungOk, binding_checkM2eaAkkusGeladen,
          binding_checkM2eaAkkusUpdatesDurchgefuehrt, binding_checkM2eaAkkusUpdatesNotwendig,
          binding_checkM2eaDrohneStartet, binding_checkM2eaDrohneUpdatesDurchgefuehrt,
          binding_checkM2eaDrohneUpdatesNotwendig, binding_checkM2eaDrohnenarmeOk,
          binding_checkM2eaDrohnenfluegelOk, binding_checkM2eaDrohnenstammOk,
          binding_checkM2eaFernsteuerungOk, binding_checkM2eaFernsteuerungStartet,
          binding_checkM2eaFernsteuerungUpdatesDurchgefuehrt,
          binding_checkM2eaFernsteuerungUpdatesNotwendig, binding_checkM2eaKameraBeweglich,
          binding_checkM2eaKameramodulOk, binding_checkM2eaLichterModuleOk,
          binding_checkM30tAkkuladeeinrichtungOk, binding_checkM30tAkkusGeladen,
          binding_checkM30tAkkusUpdatesDurchgefuehrt, binding_checkM30tAkkusUpdatesNotwendig,
          binding_checkM30tDrohneStartet, binding_checkM30tDrohneUpdatesDurchgefuehrt,
          binding_checkM30tDrohneUpdatesNotwendig, binding_checkM30tDrohnenarmeOk,
          binding_checkM30tDrohnenfluegelOk, binding_checkM30tDrohnenstammOk,
          binding_checkM30tFernsteuerungOk, binding_checkM30tFernsteuerungStartet,
          binding_checkM30tFernsteuerungUpdatesDurchgefuehrt,
          binding_checkM30tFernsteuerungUpdatesNotwendig, binding_checkM30tKameraBeweglich,
          binding_checkM30tKameramodulOk, binding_checkM30tLichterModuleOk,
          binding_checkMaengelmeldungErstellt, binding_checkMini5AkkuladeeinrichtungOk,
          binding_checkMini5AkkusGeladen, binding_checkMini5AkkusUpdatesDurchgefuehrt,
          binding_checkMini5AkkusUpdatesNotwendig, binding_checkMini5DrohneStartet,
          binding_checkMini5DrohneUpdatesDurchgefuehrt, binding_checkMini5DrohneUpdatesNotwendig,
          binding_checkMini5DrohnenarmeOk, binding_checkMini5DrohnenfluegelOk,
          binding_checkMini5DrohnenstammOk, binding_checkMini5FernsteuerungOk,
          binding_checkMini5FernsteuerungStartet, binding_checkMini5FernsteuerungUpdatesDurchgefuehrt,
          binding_checkMini5FernsteuerungUpdatesNotwendig, binding_checkMini5KameraBeweglich,
          binding_checkMini5KameramodulOk, binding_checkMini5LichterModuleOk,
          binding_checkMonitoreOk, binding_checkElmeviaAppStartet, binding_checkElmeviaBrowserOk,
          binding_checkSpeedtestDurchgefuehrt, binding_checkTestdruckOk, binding_checkTestkopieOk,
          binding_checkTintenPapierOk, binding_checkWindowsStartet,
          binding_checkWindowsUpdatesDurchgefuehrt, binding_checkWindowsUpdatesNotwendig,
          binding_checkWlanOk, editDatum, editDownloadMbps, editM2eaAkkusAnzahl, editM2eaSonstiges,
          editM30tAkkusAnzahl, editM30tSonstiges, editMini5AkkusAnzahl, editMini5Sonstiges,
          editSonstigesIt, editUploadMbps, radioAnlassbezogen, radioCheckTyp, radioRoutine);
    }
    // Reached only by a break from the block. getResourceName turns the numeric id into its full
    // resource name in package:type/entry form, so the message names the layout id rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException whose message ends with that name, for
    // example "Missing required view with ID: <package>:id/btn_submit". No partly built binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
