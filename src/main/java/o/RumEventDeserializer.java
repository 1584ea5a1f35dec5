package o;

/**
 * Declared nowhere in the first commit; written from its one user, {@code o/RumEventMapper}, which
 * implements the nested {@link Actions.Action}: an action that is run by {@link Actions.Action#perform()}.
 */
public interface RumEventDeserializer {

    interface Actions {

        /** An action run on request. */
        interface Action {
            void perform();
        }
    }
}
