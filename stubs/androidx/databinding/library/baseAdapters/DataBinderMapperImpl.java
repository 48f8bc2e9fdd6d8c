/* Stand-in for databinding-adapters' base mapper (not served here): knows no binding layouts. */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
