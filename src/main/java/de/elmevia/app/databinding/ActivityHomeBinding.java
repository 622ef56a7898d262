/*
 * Holds the home screen's bottom navigation and fragment container, both found under a
 * CoordinatorLayout root. inflate creates the tree and delegates to bind, which requires both
 * children and throws if either is missing, so callers can use the fields without null checks.
 */
package de.elmevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.elmevia.app.R;

public final class ActivityHomeBinding implements ViewBinding {
    public final BottomNavigationView homeBottomNav;
    public final FrameLayout homeFragmentContainer;
    private final CoordinatorLayout rootView;

    private ActivityHomeBinding(CoordinatorLayout rootView2, BottomNavigationView homeBottomNav2, FrameLayout homeFragmentContainer2) {
        this.rootView = rootView2;
        this.homeBottomNav = homeBottomNav2;
        this.homeFragmentContainer = homeFragmentContainer2;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, the caller receives a detached root and must add it to a
     * container itself.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHomeBinding bind(View rootView2) {
        // The navigation view is checked first. If both children are missing, the exception names
        // homeBottomNav, because the second lookup is never reached.
        int id = R.id.homeBottomNav;
        BottomNavigationView homeBottomNav2 = (BottomNavigationView) ViewBindings.findChildViewById(rootView2, id);
        if (homeBottomNav2 != null) {
            id = R.id.homeFragmentContainer;
            FrameLayout homeFragmentContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, id);
            if (homeFragmentContainer2 != null) {
                // The root is cast to CoordinatorLayout, which must match the top element of the
                // layout.
                return new ActivityHomeBinding((CoordinatorLayout) rootView2, homeBottomNav2, homeFragmentContainer2);
            }
        }
        // Carries the resource name of the ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
