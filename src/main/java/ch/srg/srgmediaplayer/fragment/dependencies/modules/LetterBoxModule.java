/*
 * Makes a new url decorator from the context on every call; the dependency graph wraps this in a
 * caching provider.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import android.content.Context;

import ch.srg.srgmediaplayer.fragment.utils.LetterBoxUrlDecorator;

/**
 * Provides the player's own helpers.
 */
public class LetterBoxModule {
    public LetterBoxUrlDecorator provideUrlDecorator(Context context) {
        return new LetterBoxUrlDecorator(context);
    }
}
