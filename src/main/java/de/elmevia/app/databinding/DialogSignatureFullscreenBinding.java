/*
 * Binds the dialog_signature_fullscreen layout, a FrameLayout root, to typed final fields for four
 * buttons, a SignatureView canvas and a title TextView. Both inflate overloads create the tree and
 * pass it to bind. bind resolves the six ids in alphabetical order and either builds the holder or
 * throws, naming the first missing id.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;
import de.elmevia.app.SignatureView;

/**
 * All six child references are set once by the private constructor, so an instance only comes from
 * bind and always has every view present.
 */
public final class DialogSignatureFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirm;

  /**
   * The canvas must be the app's SignatureView class. A plain View with this id fails the cast at
   * the assignment in bind.
   */
  @NonNull
  public final SignatureView signatureCanvas;

  @NonNull
  public final TextView signatureTitle;

  private DialogSignatureFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnClear, @NonNull Button btnClose,
      @NonNull Button btnConfirm, @NonNull SignatureView signatureCanvas,
      @NonNull TextView signatureTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.signatureCanvas = signatureCanvas;
    this.signatureTitle = signatureTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_signature_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The checks start with btn_cancel and stop at the first absent id.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.signature_canvas;
      SignatureView signatureCanvas = ViewBindings.findChildViewById(rootView, id);
      if (signatureCanvas == null) {
        break missingId;
      }

      id = R.id.signature_title;
      TextView signatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (signatureTitle == null) {
        break missingId;
      }

      // This is reached only when all six views are found. A root that is not a FrameLayout throws
      // a ClassCastException here.
      return new DialogSignatureFullscreenBinding((FrameLayout) rootView, btnCancel, btnClear,
          btnClose, btnConfirm, signatureCanvas, signatureTitle);
    }
    // If btn_close and btn_confirm are both absent, only btn_close appears in the message, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
