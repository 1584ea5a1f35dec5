package o;

public final class TimeOffsetRunnable implements CriticalSectionGuard.Section
{
    private UploadScheduler scheduler;
    private EventContext context;
    private long offset;
    
    public TimeOffsetRunnable(final UploadScheduler scheduler, final EventContext context, final long offset) {
        this.scheduler = scheduler;
        this.context = context;
        this.offset = offset;
    }
    
    // Stores the next call time for the context as the current time plus the offset.
    @Override
    public final Object execute() {
        final UploadScheduler scheduler = this.scheduler;
        final EventContext context = this.context;
        final long offset = this.offset;
        // The clock is read when execute runs, not at construction: an offset of 5000 run at time
        // 1000 stores 6000.
        scheduler.eventStore.setNextCallTime(context, offset + scheduler.clock.getTime());
        return null;
    }
}
