package o

/**
 * Declared nowhere in the first commit; written from `CountdownView.RecordingWriter`, which queues
 * them on its executor before each insert and update/delete: each reports the writer's statement
 * and its bound values to the Room query callback.
 */
class InsertQueryTask(private val writer: CountdownView.RecordingWriter) : Runnable {
    override fun run() = writer.reportQuery()
}

object QueryTasks {
    class UpdateDeleteTask(private val writer: CountdownView.RecordingWriter) : Runnable {
        override fun run() = writer.reportQuery()
    }
}
