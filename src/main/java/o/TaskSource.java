package o;

import com.google.android.gms.tasks.Task;

public interface TaskSource<Downstream, Upstream> {

    Task<String> getStringTask();

    Task<AdapterPositionResult> getPositionTask();

    PeriodSink<? super Upstream> createPeriod() throws Exception;

    /** The source a text row's task holds (o.TextRowInflater.Task). */
    interface Handle {
    }
}
