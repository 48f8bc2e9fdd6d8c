/*
 * Logs one debug line per mediation adapter when Mobile Ads initialization completes. Each line
 * gives the adapter's name, description and latency. The shared INSTANCE is the object to pass as
 * the completion listener, since the class keeps no state of its own.
 */
package ads;

import android.util.Log;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads.MyApplication;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Objects;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    public static final AdapterStatusLogger INSTANCE =
            new AdapterStatusLogger();
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int adsInitState = MyApplication.DEFAULT_VALUE;
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapter : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapter);
            // Every key comes from the same map, so a status is expected here; a null would throw
            // at this line instead of inside the format call.
            Objects.requireNonNull(status);
            Log.d(
                    "MyApp",
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d", adapter, status.getDescription(), status.getLatency()));
        }
    }
}
