/*
 * Gives typed access to the web screen's toolbar and WebView. inflate creates the layout and
 * passes its root to the constructor, which looks up both views once without a binding component.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class FragmentWebBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final WebView webview;

    public FragmentWebBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        webview = root.findViewById(R.id.webview);
    }

    /**
     * With attachToParent true and a parent given, the inflater returns parent, which then becomes
     * this binding's root.
     */
    public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentWebBinding(null, inflater.inflate(R.layout.fragment_web, parent, attachToParent));
    }
}
