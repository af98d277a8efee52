/*
 * Binding for the main activity. The toolbar and the bottom navigation are looked up by id once,
 * when the binding is built, and kept in final fields. A root lacking either id leaves that field
 * null. The 0 passed to the super call means no observable fields are tracked.
 */
package ch.dorbero.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ch.dorbero.android.R;

public class ActivityMainBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }
}
