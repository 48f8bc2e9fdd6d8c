package y5;

import android.os.Bundle;

// Stands in for the Play services measurement initialization parameters.
public final class e1_2 {
    public long r;
    public boolean s;
    public String t;
    public String u;
    public String v;
    public Bundle w;
    public String x;
}
