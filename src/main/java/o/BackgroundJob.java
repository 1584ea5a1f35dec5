package o;

/** A piece of work that runs once, off any screen (EventsTask: the targets a notification carries). */
public abstract class BackgroundJob {
    public abstract void execute();
}
