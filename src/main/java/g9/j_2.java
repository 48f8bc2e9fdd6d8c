package g9;

// Stands in for the crash reporter's stack-trace trimming strategy.
public interface j_2 {
    StackTraceElement[] e(StackTraceElement[] elements);
}
