/*
 * Keeps every controller made, by id and in creation order, so the first one made stays the main
 * controller. Controllers are made on demand and this class never removes one, so a parcelled id
 * keeps resolving here.
 */
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The player's controllers by id; the first one made is the main controller.
 */
public class SRGLetterboxControllerRepository {
    private final Context context;
    /**
     * Insertion order is what getMainController relies on to find the first controller.
     */
    private final Map<String, SRGLetterboxController> controllers = new LinkedHashMap<>();

    public SRGLetterboxControllerRepository(Context context) {
        this.context = context;
    }

    public SRGLetterboxController getMainController() {
        // The first call makes the main controller.
        if (controllers.isEmpty()) {
            return createController();
        }
        return controllers.values().iterator().next();
    }

    public SRGLetterboxController createController() {
        // Ids count up from the current size: the first is controller-0, the next controller-1.
        SRGLetterboxController controller = new SRGLetterboxController(context, "controller-" + controllers.size());
        controllers.put(controller.getId(), controller);
        return controller;
    }

    /**
     * null when no controller has this id.
     */
    public SRGLetterboxController getController(String id) {
        return controllers.get(id);
    }
}
