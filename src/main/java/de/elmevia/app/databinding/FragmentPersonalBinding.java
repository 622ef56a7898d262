/*
 * Inflates the fragment_personal layout and binds an error TextView, a content LinearLayout and a
 * ProgressBar under a ConstraintLayout root. The lookups in bind use snake_case ids such as
 * error_text for camelCase fields; they run in order and throw a NullPointerException naming the
 * first missing id, otherwise the private constructor stores the three views.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout personalContent;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull LinearLayout personalContent, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.personalContent = personalContent;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is what comes back, since false is passed; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id name and the field name differ here, error_text against errorText, so renaming one
      // in the layout does not rename the other.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.personal_content;
      LinearLayout personalContent = ViewBindings.findChildViewById(rootView, id);
      if (personalContent == null) {
        break missingId;
      }

      // progress_bar is also looked up in FragmentStreamsBinding; each lookup searches only under
      // its own rootView, so the shared id name does not mix the two layouts.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, errorText, personalContent,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
