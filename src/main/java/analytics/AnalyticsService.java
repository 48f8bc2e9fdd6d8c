package analytics;

import android.os.Bundle;
import android.os.IInterface;

import analytics.c_2;
import analytics.o6_2;
import analytics.u6_2;
import analytics.u_2;

import java.util.List;

/**
 * As an IInterface, calls may cross a process boundary. Results come back either through the u6_2
 * callback or as the return value.
 */
public interface AnalyticsService extends IInterface {
    void logEventWithCallback(u_2 event, u6_2 callback);

    void resetAnalyticsData(u6_2 callback);

    void logConversionEvent(long timestamp, String origin, String name, String params);

    void getSessionId(u6_2 callback);

    byte[] serializeEvent(u_2 event, String packageName);

    void registerListener(c_2 listener, u6_2 callback);

    void startCollection(u6_2 callback);

    List getUserProperties(String origin, String name, boolean includeInternal, u6_2 callback);

    List getUserPropertiesByOrigin(String origin, String packageName, String name, boolean includeInternal);

    String getAppInstanceId(u6_2 callback);

    void setConsentSettings(Bundle settings, u6_2 callback);

    void setEventListener(o6_2 listener, u6_2 callback);

    List getConditionalUserProperties(String packageName, String origin, String name);

    List getEvents(String origin, String name, u6_2 callback);

    void resetMeasurement(u6_2 callback);
}
