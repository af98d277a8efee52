/*
 * Holds the edit profile form, made of two nested row bindings (avatar and account information),
 * the name and location field groups and the save button, and can fill the form from a User.
 * NameFields and LocationFields are plain holders that search the same root as the outer binding.
 * setUser stores the user and copies its username, email, names and city into the fields; country
 * and languages are not filled here.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ch.dorbero.android.R;
import ch.dorbero.android.profile.model.User;

public class FragmentUpdateProfileBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ProfileUpdateRowAvatarBinding avatarButton;
    public final ProfileUpdateRowAccountInformationBinding registration;
    public final NameFields nameFields;
    public final LocationFields locationFields;
    public final View countrySelector;
    public final Button saveButton;
    /**
     * The last user passed to setUser, kept even when it was null.
     */
    private User user;

    /** The first and last name fields. */
    public static final class NameFields {
        public final TextInputLayout firstNameLayout;
        public final EditText firstNameInput;
        public final TextInputLayout lastNameLayout;
        public final EditText lastNameInput;

        /**
         * Looks up from the root it is given; here that is the whole screen, not a sub-view.
         */
        NameFields(View root) {
            firstNameLayout = root.findViewById(R.id.first_name_layout);
            firstNameInput = root.findViewById(R.id.first_name_input);
            lastNameLayout = root.findViewById(R.id.last_name_layout);
            lastNameInput = root.findViewById(R.id.last_name_input);
        }
    }

    /** Country, city and language. */
    public static final class LocationFields {
        public final TextInputLayout countryLayout;
        public final AutoCompleteTextView countryInput;
        public final TextInputLayout cityLayout;
        public final EditText cityInput;
        public final AutoCompleteTextView languagesInput;

        LocationFields(View root) {
            countryLayout = root.findViewById(R.id.country_layout);
            countryInput = root.findViewById(R.id.country_input);
            cityLayout = root.findViewById(R.id.city_layout);
            cityInput = root.findViewById(R.id.city_input);
            languagesInput = root.findViewById(R.id.languages_input);
        }
    }

    public FragmentUpdateProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        // The row bindings are built around the included views found by id, passing the same
        // binding component on.
        avatarButton = new ProfileUpdateRowAvatarBinding(component, root.findViewById(R.id.avatar_button));
        registration = new ProfileUpdateRowAccountInformationBinding(component, root.findViewById(R.id.registration));
        nameFields = new NameFields(root);
        locationFields = new LocationFields(root);
        countrySelector = root.findViewById(R.id.country_selector);
        saveButton = root.findViewById(R.id.save_button);
    }

    public static FragmentUpdateProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // null: the built binding gets no DataBindingComponent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_profile, parent, attachToParent, null);
    }

    public User getUser() {
        return user;
    }

    /** Shows the user in the form's fields. */
    public void setUser(User user) {
        this.user = user;
        // A null user is stored but leaves the fields unchanged, so what was typed stays visible.
        if (user == null) {
            return;
        }
        // Each setText replaces whatever the user had typed in that field.
        registration.usernameInput.setText(user.getUsername());
        registration.emailInput.setText(user.getEmailAddress());
        nameFields.firstNameInput.setText(user.getGivenname());
        nameFields.lastNameInput.setText(user.getSurname());
        // Country and languages are not set here, so they keep their previous contents.
        locationFields.cityInput.setText(user.getPlaceOfResidence());
    }
}
