/*
 * Gives typed access to the avatar image of the profile update row, found once by id. inflate
 * delegates inflation and the binding object to DataBindingUtil without a binding component.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class ProfileUpdateRowAvatarBinding extends ViewDataBinding {
    /**
     * Null when the root has no view with this id.
     */
    public final ImageView avatarImage;

    public ProfileUpdateRowAvatarBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        avatarImage = root.findViewById(R.id.avatar_image);
    }

    public static ProfileUpdateRowAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.profile_update_row_avatar, parent, attachToParent, null);
    }
}
