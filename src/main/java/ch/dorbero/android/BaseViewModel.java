package ch.dorbero.android;

import android.app.Application;

import f1.ApplicationViewModel;

import l4.SettingsRepository;

import t4.SplashNavigator;

public class BaseViewModel extends ApplicationViewModel {

    public SplashNavigator pendingWork;
    public final Application application;
    public final SettingsRepository settingsRepository;

    public BaseViewModel(Application application, SettingsRepository settingsRepository) {
        super(application);
        this.application = application;
        this.settingsRepository = settingsRepository;
    }

    /**
     * Reads through getSettingsRepository(), so a subclass overriding that getter changes where
     * locale and segment come from.
     */
    public final String getCurrentLocale(){
        return getSettingsRepository().getSettings().getLocale();
    }

    public final String getCurrentSegment(){
        return getSettingsRepository().getSettings().getSegment();
    }

    public SettingsRepository getSettingsRepository(){
        return settingsRepository;
    }

    /**
     * Does nothing when pendingWork is null; the field is not cleared after cancel, so a later
     * call cancels the same object again.
     */
    public void cancelPending(){
        if (pendingWork != null) {
            pendingWork.cancel();
        }
    }
}
