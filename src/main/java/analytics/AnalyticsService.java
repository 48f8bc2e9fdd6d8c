/*
 * Declares the operations a measurement service offers: logging events and conversion events,
 * resetting data, reading the session id, app instance id, user properties, conditional user
 * properties and events, registering listeners, and setting consent. Four methods take no
 * MeasurementCallback: logConversionEvent, serializeEvent, getUserPropertiesByOrigin and
 * getConditionalUserProperties. Their result is only the return value, or nothing.
 */
package analytics;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * As an IInterface, calls may cross a process boundary. Results come back either through the MeasurementCallback
 * callback or as the return value.
 */
public interface AnalyticsService extends IInterface {
    void logEventWithCallback(EventParcel event, MeasurementCallback callback);

    void resetAnalyticsData(MeasurementCallback callback);

    void logConversionEvent(long timestamp, String origin, String name, String params);

    void getSessionId(MeasurementCallback callback);

    byte[] serializeEvent(EventParcel event, String packageName);

    void registerListener(ListenerParcel listener, MeasurementCallback callback);

    void startCollection(MeasurementCallback callback);

    /**
     * Takes a callback and also returns a List, so a caller may get the result by either path.
     */
    List getUserProperties(String origin, String name, boolean includeInternal, MeasurementCallback callback);

    List getUserPropertiesByOrigin(String origin, String packageName, String name, boolean includeInternal);

    String getAppInstanceId(MeasurementCallback callback);

    void setConsentSettings(Bundle settings, MeasurementCallback callback);

    void setEventListener(EventListenerParcel listener, MeasurementCallback callback);

    List getConditionalUserProperties(String packageName, String origin, String name);

    List getEvents(String origin, String name, MeasurementCallback callback);

    void resetMeasurement(MeasurementCallback callback);
}
