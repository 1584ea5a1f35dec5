package o;

public abstract class TaskLogger {
    public abstract void log(String message);

    public static TaskLogger create(Class cls) {
        // Dalvik VMs log through the Android logger, others through java.util.logging
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new LogcatLogger(cls.getSimpleName());
        }
        return new JulLogger(cls.getSimpleName());
    }
}
