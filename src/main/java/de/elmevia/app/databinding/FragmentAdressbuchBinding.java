/*
 * Binds the address-book fragment layout to typed fields: it inflates the layout (or takes an
 * existing root), looks up the list container, status text and search field by id, and returns an
 * object holding them. Construction goes only through inflate or bind, and bind fails fast when
 * any of the three views is absent.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class FragmentAdressbuchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout adressbuchListe;

    @NonNull
    public final TextView adressbuchStatus;

    @NonNull
    public final EditText adressbuchSuche;

    private FragmentAdressbuchBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout adressbuchListe,
            @NonNull TextView adressbuchStatus,
            @NonNull EditText adressbuchSuche) {
        this.rootView = rootView;
        this.adressbuchListe = adressbuchListe;
        this.adressbuchStatus = adressbuchStatus;
        this.adressbuchSuche = adressbuchSuche;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdressbuchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdressbuchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated detached and then added by hand, so bind receives the
        // layout's own root rather than the parent; a true attachToParent therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_adressbuch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdressbuchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves this block, id names
        // the first view that was not found.
        missingId: {
            id = R.id.adressbuchListe;
            LinearLayout adressbuchListe = ViewBindings.findChildViewById(rootView, id);
            if (adressbuchListe == null) {
                break missingId;
            }

            id = R.id.adressbuchStatus;
            TextView adressbuchStatus = ViewBindings.findChildViewById(rootView, id);
            if (adressbuchStatus == null) {
                break missingId;
            }

            id = R.id.adressbuchSuche;
            EditText adressbuchSuche = ViewBindings.findChildViewById(rootView, id);
            if (adressbuchSuche == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return new FragmentAdressbuchBinding((LinearLayout) rootView, adressbuchListe, adressbuchStatus,
                    adressbuchSuche);
        }
        // The numeric id is turned into its resource name so the exception message says which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
