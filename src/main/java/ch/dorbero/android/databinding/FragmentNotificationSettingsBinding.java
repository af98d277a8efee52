/*
 * Keeps the notification settings screen's toolbar and its two switches, one for events and one
 * for user messages, after a single lookup each. The binding stores no state and sets no
 * listeners, so reading and saving the switch positions is left to its caller.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class FragmentNotificationSettingsBinding extends ViewDataBinding {
    public final Toolbar notificationSettingsToolbar;
    public final SwitchCompat eventsSwitch;
    public final SwitchCompat userMessagesSwitch;

    public FragmentNotificationSettingsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        notificationSettingsToolbar = root.findViewById(R.id.notification_settings_toolbar);
        eventsSwitch = root.findViewById(R.id.events_switch);
        userMessagesSwitch = root.findViewById(R.id.user_messages_switch);
    }

    public static FragmentNotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing null here means the binding gets no DataBindingComponent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, parent, attachToParent, null);
    }
}
