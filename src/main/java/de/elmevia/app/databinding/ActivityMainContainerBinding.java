/*
 * Binds the container screen's bottom navigation and fragment host under a CoordinatorLayout root.
 * inflate builds the tree and hands it to bind. bind finds both children by ID and fails with a
 * named ID if either is absent, so the holder is always complete.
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

public final class ActivityMainContainerBinding implements ViewBinding {
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout fragmentContainer;
    private final CoordinatorLayout rootView;

    private ActivityMainContainerBinding(CoordinatorLayout rootView2, BottomNavigationView bottomNavigation2, FrameLayout fragmentContainer2) {
        this.rootView = rootView2;
        this.bottomNavigation = bottomNavigation2;
        this.fragmentContainer = fragmentContainer2;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static ActivityMainContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainContainerBinding bind(View rootView2) {
        // id starts at the navigation ID and moves to the container ID only after the first lookup
        // succeeds. This lets the exception name whichever child is missing first.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation2 = (BottomNavigationView) ViewBindings.findChildViewById(rootView2, id);
        if (bottomNavigation2 != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, id);
            if (fragmentContainer2 != null) {
                // The root is cast to CoordinatorLayout, so the layout's top element must be one.
                return new ActivityMainContainerBinding((CoordinatorLayout) rootView2, bottomNavigation2, fragmentContainer2);
            }
        }
        // Uses the ID's resource name in the message, which is easier to read than its integer
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
