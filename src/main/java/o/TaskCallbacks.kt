package o

/** The listener a row source's task carries (NavDocRowsSource.Task); the task calls nothing on it. */
interface TaskCallbacks {
    interface Callback
}
