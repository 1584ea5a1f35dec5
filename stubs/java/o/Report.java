/*
 * Stand-in: the crash reporter's report model (an SDK not served: README's Stand-ins section), under
 * the name o/Organization gives it: a session's app organization, known by its id.
 */
package o;

public abstract class Report {
    public abstract static class Session {
        public abstract static class App {
            public abstract static class OrganizationInfo {
                public abstract String getClsId();
            }
        }
    }
}
