package analytics;

// Stands in for the crash reporter's stack-trace trimming strategy.
public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements);
}
