package adsutil;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import cleanup.CleanupReference;

// Stands in for the ML Kit cleaner's thread body: cleans each reference the queue hands over until none is left.
public final class IndexedRunnable implements Runnable {
    private final ReferenceQueue queue;
    private final Set references;

    public IndexedRunnable(ReferenceQueue queue, Set references, int index) {
        this.queue = queue;
        this.references = references;
    }

    @Override
    public void run() {
        while (!references.isEmpty()) {
            try {
                ((CleanupReference) queue.remove()).clean();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
