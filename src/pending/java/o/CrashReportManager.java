/*
 * Turns captured throwables into crash report events and hands them to a ReportPersistence store.
 * It also writes native crash file payloads per session, converts ApplicationExitInfo records and
 * sends finalized stored reports. In handleException, crashCollector builds the event, buildReport
 * adds session logs and sorted custom and internal keys, and reportStore persists it under the
 * session id. sendReports later reads finalized reports back from that same store and sends each
 * through the serializer.
 */
package o;

import android.app.ApplicationExitInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CrashReportManager {
    private final SessionLogProvider deviceInfo;
    final UserMetadata metadata;
    final ReportPersistence reportStore;
    private final ReportSender serializer;
    final EventDataCollector crashCollector;

    CrashReportManager(EventDataCollector crashCollector, ReportPersistence reportStore, ReportSender serializer, SessionLogProvider deviceInfo, UserMetadata metadata) {
        this.crashCollector = crashCollector;
        this.reportStore = reportStore;
        this.serializer = serializer;
        this.deviceInfo = deviceInfo;
        this.metadata = metadata;
    }

    /**
     * Copies the event through its builder so the input stays as it was, and attaches what is
     * present: a log only when logs exist, and app attributes only when either key map has
     * entries.
     */
    static CrashReport.Session.Event buildReport(CrashReport.Session.Event event, SessionLogProvider deviceInfo, UserMetadata metadata) {
        CrashReport.Session.Event.Builder builder = event.toBuilder();
        String logs = deviceInfo.logStore.getLogsAsString();
        if (logs != null) {
            builder.setLog(CrashReport.Session.Event.Log.builder().setContent(logs).build());
        } else {
            // No logs: the event keeps no log entry.
            DiagnosticLogger.getInstance();
        }

        List<CrashReport.CustomAttribute> customAttributes = toSortedList(metadata.customKeys.getKeys());
        List<CrashReport.CustomAttribute> internalKeys = toSortedList(metadata.internalKeys.getKeys());
        // Both lists are set together, so if only one map has keys the other is written as an
        // empty list.
        if (!customAttributes.isEmpty() || !internalKeys.isEmpty()) {
            builder.setApp(event.getApp().toBuilder().setCustomAttributes(new ReadOnlyList<CrashReport.CustomAttribute>(customAttributes)).setInternalKeys(new ReadOnlyList<CrashReport.CustomAttribute>(internalKeys)).build());
        }

        return builder.build();
    }

    /**
     * Sources that give a null entry are dropped, so an empty or all-null source list still writes
     * a report with no files.
     */
    public final void persistSession(String sessionId, List<ReportFileSource> sources) {
        ArrayList<CrashReport.FilesPayload.Entry> entries = new ArrayList<>();
        for (ReportFileSource source : sources) {
            CrashReport.FilesPayload.Entry entry = source.toFileEntry();
            if (entry != null) {
                entries.add(entry);
            }
        }

        ReportPersistence store = this.reportStore;
        CrashReport.FilesPayload payload = CrashReport.FilesPayload.builder().setFiles(new ReadOnlyList<>(entries)).build();
        // The payload goes to a file named "report" inside the session's own directory under
        // sessionsDir.
        ReportPersistence.writeNativeReport(new File(new File(store.sessionsDir, sessionId), "report"), store.reportFormat, payload, sessionId);
    }

    /**
     * The returned task completes once every send and its SendResultHandler continuation has
     * finished; with no finalized reports it is an empty whenAll.
     */
    public final Task<Void> sendReports(Executor executor) {
        List<StoredReport> reports = this.reportStore.loadFinalizedReports();
        ArrayList<Task<?>> tasks = new ArrayList<>();

        for (StoredReport report : reports) {
            // The handler runs on the given executor, not on the thread where the send finished.
            tasks.add(this.serializer.send(report).continueWith(executor, new SendResultHandler(this)));
        }

        return Tasks.whenAll(tasks);
    }

    /**
     * Map order is not relied on; sorting with CustomAttributeComparator makes the output order
     * fixed.
     */
    private static List<CrashReport.CustomAttribute> toSortedList(Map<String, String> values) {
        ArrayList<CrashReport.CustomAttribute> attributes = new ArrayList<>();
        attributes.ensureCapacity(values.size());

        for (Map.Entry<String, String> entry : values.entrySet()) {
            attributes.add(CrashReport.CustomAttribute.builder().setKey(entry.getKey()).setValue(entry.getValue()).build());
        }

        Collections.sort(attributes, new CustomAttributeComparator());
        return attributes;
    }

    final void handleException(Throwable throwable, Thread thread, String sessionId, String eventType, long timestamp, boolean allThreads) {
        // Only the exact string "crash" marks a fatal event for persistEvent; any other type is
        // stored as non-fatal.
        boolean isCrash = eventType.equals("crash");
        CrashReport.Session.Event event = this.crashCollector.captureEvent(throwable, thread, eventType, timestamp, allThreads);
        this.reportStore.persistEvent(buildReport(event, this.deviceInfo, this.metadata), sessionId, isCrash);
    }

    /**
     * A trace that cannot be read leaves trace null, while all other fields are still copied.
     */
    static CrashReport.ExitInfo convertExitInfo(ApplicationExitInfo info) {
        String trace = null;
        try {
            trace = readStream(info.getTraceInputStream());
        } catch (IOException | NullPointerException e) {
            DiagnosticLogger.getInstance();
        }

        return CrashReport.ExitInfo.builder().setImportance(info.getImportance()).setProcessName(info.getProcessName()).setReasonCode(info.getReason()).setTimestamp(info.getTimestamp()).setPid(info.getPid()).setPss(info.getPss()).setRss(info.getRss()).setTrace(trace).build();
    }

    private static String readStream(InputStream stream) throws IOException, NullPointerException {
        StringBuilder builder = new StringBuilder();
        Charset charset = StandardCharsets.UTF_8;

        // UTF-8 is looked up again by name, which gives the same charset.
        try (Reader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName(charset.name())))) {
            int next;
            while ((next = reader.read()) != -1) {
                // Each read returns one UTF-16 char, so the append copies characters one by one
                // until end of stream.
                builder.append((char) next);
            }
        }

        return builder.toString();
    }
}
