/*
 * Stand-in: Datadog's span decorators (dd-trace internals, not served) under the names app/EnqueueTask's
 * AdvanceTask.collect() lists them; the tracer that applies them is not rebuilt, so each is known by its class name
 * (which Config enables) and a named one by its name and whether it was configured.
 */
package app;

public abstract class Detector {
}

class HandleDetector extends Detector {
}

class FlowDetector extends Detector {
}

class SubFlowDetector extends Detector {
}

class InnerSubFlowDetector extends Detector {
}

class TransformDetector extends Detector {
}

class NamedDetector extends Detector {
    final String name;
    final boolean configured;

    NamedDetector() {
        this(null, false);
    }

    NamedDetector(String name, boolean configured) {
        this.name = name;
        this.configured = configured;
    }
}
