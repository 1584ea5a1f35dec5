package o;

import com.google.android.gms.tasks.Task;

public interface TaskSource {

    Task<String> getStringTask();

    Task<AdapterPositionResult> getPositionTask();
}
