/* Stand-in for databinding-runtime's DataBinderMapper (not served here): a mapper that knows no binding layouts. */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers this one also consults. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
