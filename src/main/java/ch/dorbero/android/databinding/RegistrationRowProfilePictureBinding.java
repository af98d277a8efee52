/*
 * Wraps an inflated profile picture row and its image view. It does not extend ViewDataBinding, so
 * it keeps its own root field. The private constructor forces callers through bind, which does the
 * single lookup.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.ImageView;

import ch.dorbero.android.R;

/** The view binding of registration_row_profile_picture (a plain layout, no data binding). */
public final class RegistrationRowProfilePictureBinding {
    public final View root;
    public final ImageView registrationIvProfilePicture;

    private RegistrationRowProfilePictureBinding(View root) {
        this.root = root;
        registrationIvProfilePicture = root.findViewById(R.id.registration_iv_profile_picture);
    }

    public static RegistrationRowProfilePictureBinding bind(View root) {
        return new RegistrationRowProfilePictureBinding(root);
    }
}
