package app.constraints.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import network.NetworkStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import work.NetworkRequirement;
import workspec.WorkSpec;

@RunWith(RobolectricTestRunner.class)
public class ConstraintControllersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static WorkSpec network(NetworkRequirement type) {
        WorkSpec spec = new WorkSpec();
        spec.constraints.requiredNetworkType = type;
        return spec;
    }

    private static NetworkStatus status(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        return new NetworkStatus(connected, validated, metered, notRoaming);
    }

    @Test
    public void batteryAndStorageControllersHoldWorkBackWhileTheirStateIsFalse() {
        WorkSpec spec = new WorkSpec();
        spec.constraints.requiresCharging = true;
        spec.constraints.requiresStorageNotLow = true;
        ConstraintController charging = new ChargingController(context, null);
        ConstraintController battery = new LowBatteryController(context, null);
        ConstraintController storage = new LowStorageController(context, null);

        assertTrue(charging.appliesTo(spec));
        assertFalse(battery.appliesTo(spec));
        assertTrue(storage.appliesTo(spec));
        spec.constraints.requiresBatteryNotLow = true;
        assertTrue(battery.appliesTo(spec));
        for (ConstraintController controller : new ConstraintController[]{charging, battery, storage}) {
            assertTrue(controller.isSatisfiedBy(false));
            assertFalse(controller.isSatisfiedBy(true));
        }
    }

    @Test
    public void networkControllersEachClaimTheirNetworkType() {
        NetworkRequirement[] types = {NetworkRequirement.CONNECTED, NetworkRequirement.METERED, NetworkRequirement.NOT_ROAMING, NetworkRequirement.UNMETERED};
        ConstraintController[] controllers = {new ConnectedNetworkController(context, null), new MeteredNetworkController(context, null),
                new NotRoamingNetworkController(context, null), new UnmeteredNetworkController(context, null)};
        for (int c = 0; c < controllers.length; c++) {
            for (int t = 0; t < types.length; t++) {
                assertEquals(c == t, controllers[c].appliesTo(network(types[t])));
            }
            assertFalse(controllers[c].appliesTo(new WorkSpec()));
        }
        // A temporarily unmetered network counts as unmetered from API 30 on only.
        ConstraintController unmetered = controllers[3];
        assertTrue(unmetered.appliesTo(network(NetworkRequirement.TEMPORARILY_UNMETERED)));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        assertFalse(unmetered.appliesTo(network(NetworkRequirement.TEMPORARILY_UNMETERED)));
    }

    @Test
    public void networkStatesAreJudgedWithTheirApiLevelRules() {
        ConstraintController connected = new ConnectedNetworkController(context, null);
        ConstraintController metered = new MeteredNetworkController(context, null);
        ConstraintController notRoaming = new NotRoamingNetworkController(context, null);
        ConstraintController unmetered = new UnmeteredNetworkController(context, null);
        NetworkStatus wifi = status(true, true, false, true);
        NetworkStatus unvalidatedCellRoaming = status(true, false, true, false);
        NetworkStatus offline = status(false, true, false, true);

        assertFalse(connected.isSatisfiedBy(wifi));
        assertTrue(connected.isSatisfiedBy(unvalidatedCellRoaming));
        assertTrue(metered.isSatisfiedBy(wifi));
        assertFalse(metered.isSatisfiedBy(status(true, true, true, true)));
        assertFalse(notRoaming.isSatisfiedBy(wifi));
        assertTrue(notRoaming.isSatisfiedBy(unvalidatedCellRoaming));
        assertFalse(unmetered.isSatisfiedBy(wifi));
        assertTrue(unmetered.isSatisfiedBy(unvalidatedCellRoaming));
        for (ConstraintController controller : new ConstraintController[]{connected, metered, notRoaming, unmetered}) {
            assertTrue(controller.isSatisfiedBy(offline));
        }

        // Older platforms cannot tell validation, metering or roaming: only being connected counts.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        assertFalse(connected.isSatisfiedBy(unvalidatedCellRoaming));
        assertFalse(metered.isSatisfiedBy(wifi));
        assertTrue(metered.isSatisfiedBy(offline));
        assertTrue(notRoaming.isSatisfiedBy(unvalidatedCellRoaming));
        assertTrue(unmetered.isSatisfiedBy(unvalidatedCellRoaming));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        assertFalse(notRoaming.isSatisfiedBy(unvalidatedCellRoaming));
        assertTrue(notRoaming.isSatisfiedBy(offline));
    }
}
