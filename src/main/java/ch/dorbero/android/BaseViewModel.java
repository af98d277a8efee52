/*
 * Base view model that stores the Application and SettingsRepository given at construction and
 * reads locale and segment from the repository's current settings on every call, caching nothing.
 * The navigator field is public and assigned from outside, and cancelPending acts only once it is
 * set.
 */
package ch.dorbero.android;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import repository.SettingsRepository;

import ch.dorbero.android.splash.interfaces.SplashNavigator;

public class BaseViewModel extends AndroidViewModel {

    public SplashNavigator navigator;
    public final Application application;
    public final SettingsRepository settingsRepository;

    public BaseViewModel(Application application, SettingsRepository settingsRepository) {
        super(application);
        this.application = application;
        this.settingsRepository = settingsRepository;
    }

    public final String getCurrentLocale(){
        return getSettingsRepository().getSettings().getLocale();
    }

    public final String getCurrentSegment(){
        return getSettingsRepository().getSettings().getSegment();
    }

    public final String currentLocale() {
        return getCurrentLocale();
    }

    public final String currentSegment() {
        return getCurrentSegment();
    }

    /**
     * Not final, so an override here changes the source that all four final locale and segment
     * getters read through.
     */
    public SettingsRepository getSettingsRepository(){
        return settingsRepository;
    }

    /**
     * Does nothing when navigator is null; the field is not cleared after cancel, so a later
     * call cancels the same object again.
     */
    public void cancelPending(){
        if (navigator != null) {
            navigator.cancel();
        }
    }
}
