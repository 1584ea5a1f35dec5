/*
 * Critical section that schedules every context loaded from the decoder's store on its scheduler
 * with argument 1, then returns null.
 */
package app;

public final class EntryRemover implements SyncGuard.CriticalSection {
	private StringDecoder decoder;

	public EntryRemover(StringDecoder executor) {
		this.decoder = executor;
	}

	@Override
	public final Object execute() {
		for (WorkContext onViewEvent : this.decoder.swipeThreshold.loadContexts()) {
			this.decoder.dragFlag.schedule(onViewEvent, 1);
		}
		return null;
	}
}
