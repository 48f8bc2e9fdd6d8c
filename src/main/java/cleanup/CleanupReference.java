package cleanup;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

// Stands in for the ML Kit cleaner's reference: once its object is gone, clean runs the action.
public final class CleanupReference extends PhantomReference<Object> {
    private final Set references;
    private final Runnable action;

    public CleanupReference(Object referent, ReferenceQueue queue, Set references, CleanupAction action) {
        super(referent, queue);
        this.references = references;
        this.action = action;
    }

    public void clean() {
        if (references.remove(this)) {
            clear();
            action.run();
        }
    }
}
