/*
 * Binds the checklist detail layout to four typed view fields plus its LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind resolves the children one by one and throws on
 * the first missing one, so a constructed instance is always complete.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmevia.app.R;

public final class ActivityChecklistDetailBinding implements ViewBinding {
    public final ImageButton btnBack;
    public final LinearLayout contentContainer;
    public final ProgressBar loadingProgress;
    private final LinearLayout rootView;
    public final TextView titleText;

    private ActivityChecklistDetailBinding(LinearLayout rootView2, ImageButton btnBack2, LinearLayout contentContainer2, ProgressBar loadingProgress2, TextView titleText2) {
        this.rootView = rootView2;
        this.btnBack = btnBack2;
        this.contentContainer = contentContainer2;
        this.loadingProgress = loadingProgress2;
        this.titleText = titleText2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChecklistDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation. The view is added to it only
     * when attachToParent is true, and in that case parent must be non-null.
     */
    public static ActivityChecklistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_checklist_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChecklistDetailBinding bind(View rootView2) {
        // These IDs use underscore names while the fields use camel case. Renaming an ID in the
        // layout means changing the lookup here. id tracks the current lookup so the exception
        // below can name the missing view.
        int id = R.id.btn_back;
        ImageButton btnBack2 = (ImageButton) ViewBindings.findChildViewById(rootView2, id);
        if (btnBack2 != null) {
            id = R.id.content_container;
            LinearLayout contentContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id);
            if (contentContainer2 != null) {
                id = R.id.loading_progress;
                ProgressBar loadingProgress2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, id);
                if (loadingProgress2 != null) {
                    id = R.id.title_text;
                    TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (titleText2 != null) {
                        // The root must be a LinearLayout, or this cast fails even after every
                        // child was found.
                        return new ActivityChecklistDetailBinding((LinearLayout) rootView2, btnBack2, contentContainer2, loadingProgress2, titleText2);
                    }
                }
            }
        }
        // Reports only the first missing ID. Later ones are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
