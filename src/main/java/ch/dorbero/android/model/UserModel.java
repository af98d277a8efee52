package ch.dorbero.android.model;

/**
 * Read-only profile contract; implementations supply the user's contact and residence details.
 */
public abstract class UserModel {

    public abstract String getEmailAddress();

    public abstract String getLocale();

    public abstract String getGivenname();

    public abstract String getSurname();

    public abstract String getCountryCode();

    public abstract String getPlaceOfResidence();
}
