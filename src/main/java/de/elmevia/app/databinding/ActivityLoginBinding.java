/*
 * Holds references to the login screen's views: three text inputs, two buttons, an error label, a
 * link-style label and a progress bar, under a LinearLayout root. inflate creates the tree and
 * delegates to bind. bind finds each view in a fixed order and builds the instance only when all
 * eight exist. Fields are final, so a binding keeps the same views for its lifetime.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final TextView errorText;
    public final TextView forgotPassword;
    public final Button loginButton;
    public final EditText organizationInput;
    public final EditText passwordInput;
    public final ProgressBar progressBar;
    private final LinearLayout rootView;
    public final Button tempUserButton;
    public final EditText usernameInput;

    /**
     * Private, so instances come only from bind, after every child was checked for null.
     */
    private ActivityLoginBinding(LinearLayout rootView2, TextView errorText2, TextView forgotPassword2, Button loginButton2, EditText organizationInput2, EditText passwordInput2, ProgressBar progressBar2, Button tempUserButton2, EditText usernameInput2) {
        this.rootView = rootView2;
        this.errorText = errorText2;
        this.forgotPassword = forgotPassword2;
        this.loginButton = loginButton2;
        this.organizationInput = organizationInput2;
        this.passwordInput = passwordInput2;
        this.progressBar = progressBar2;
        this.tempUserButton = tempUserButton2;
        this.usernameInput = usernameInput2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives the inflated root its layout parameters. Attachment happens only when
     * attachToParent is true, which requires a non-null parent.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView2) {
        // Lookups run in the order errorText, forgotPassword, loginButton, organizationInput,
        // passwordInput, progressBar, tempUserButton, usernameInput. id is reassigned before each
        // one, so if, for example, the first five are found but progressBar is missing, id holds
        // R.id.progressBar when the exception is built.
        int id = R.id.errorText;
        TextView errorText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (errorText2 != null) {
            id = R.id.forgotPassword;
            TextView forgotPassword2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (forgotPassword2 != null) {
                id = R.id.loginButton;
                Button loginButton2 = (Button) ViewBindings.findChildViewById(rootView2, id);
                if (loginButton2 != null) {
                    id = R.id.organizationInput;
                    EditText organizationInput2 = (EditText) ViewBindings.findChildViewById(rootView2, id);
                    if (organizationInput2 != null) {
                        id = R.id.passwordInput;
                        EditText passwordInput2 = (EditText) ViewBindings.findChildViewById(rootView2, id);
                        if (passwordInput2 != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, id);
                            if (progressBar2 != null) {
                                id = R.id.tempUserButton;
                                Button tempUserButton2 = (Button) ViewBindings.findChildViewById(rootView2, id);
                                if (tempUserButton2 != null) {
                                    id = R.id.usernameInput;
                                    EditText usernameInput2 = (EditText) ViewBindings.findChildViewById(rootView2, id);
                                    if (usernameInput2 != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // LinearLayout.
                                        return new ActivityLoginBinding((LinearLayout) rootView2, errorText2, forgotPassword2, loginButton2, organizationInput2, passwordInput2, progressBar2, tempUserButton2, usernameInput2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup. Only the first missing view is named.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
