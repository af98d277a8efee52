/*
 * Holds a comment repository and exposes a resource state for comment responses. state is a
 * read-only view of the same flow object as mutableState, so whatever is written to mutableState
 * is what observers of state receive. The settings repository is passed only to the base class.
 */
package ch.dorbero.android.debate.viewmodel;

import android.app.Application;

import ch.dorbero.android.BaseViewModel;
import ch.dorbero.android.debate.detail.model.CommentResponse;

import comments.CommentRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

import common.Resource;

import repository.SettingsRepository;

import state.ResourceFlows;

public final class ComposerViewModel extends BaseViewModel {
    public final CommentRepository commentRepository;
    public final MutableStateFlow<Resource<CommentResponse>> mutableState = ResourceFlows.resourceStateFlow();
    public final StateFlow<Resource<CommentResponse>> state = this.mutableState;

    public ComposerViewModel(Application application, CommentRepository commentRepository, SettingsRepository settingsRepository) {
        super(application, settingsRepository);
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.commentRepository = commentRepository;
    }
}
