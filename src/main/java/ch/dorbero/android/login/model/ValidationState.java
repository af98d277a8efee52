/*
 * Closed set of validation outcomes: the private constructor lets only the nested Valid, Invalid
 * and Empty classes extend it.
 */
package ch.dorbero.android.login.model;

public abstract class ValidationState {

    private ValidationState() {
    }

    public final static class Valid extends ValidationState {

    }

    public final static class Invalid extends ValidationState {

    }

    public final static class Empty extends ValidationState {

    }
}
