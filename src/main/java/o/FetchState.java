/*
 * Models a fetch as one of three State subclasses: shared SUCCESS and IN_PROGRESS instances, kept
 * unique by private constructors, and Failure instances carrying the throwable that caused them.
 * Each gives a readable label through toString.
 */
package o;

public interface FetchState {
  FetchState.State.Success SUCCESS = new FetchState.State.Success();
  FetchState.State.InProgress IN_PROGRESS = new FetchState.State.InProgress();

  abstract class State {
    State() { }

    public static final class InProgress extends FetchState.State {
      private InProgress() { }

      @Override
      public final String toString() {
        return "IN_PROGRESS";
      }
    }

    public static final class Failure extends FetchState.State {
      public final Throwable exception;

      public Failure(Throwable exception) {
        this.exception = exception;
      }

      @Override
      public final String toString() {
        // Only the message is shown; a throwable without a message prints as FAILURE (null).
        return String.format("FAILURE (%s)", this.exception.getMessage());
      }
    }

    public static final class Success extends FetchState.State {
      private Success() { }

      @Override
      public final String toString() {
        return "SUCCESS";
      }
    }
  }
}
