/*
 * Runs Robolectric checks on the constraint controllers. Each one is asked which work specs it
 * applies to, through appliesTo, and how it judges a tracked state, through isSatisfiedBy. The
 * network controllers are given fixed NetworkStatus values, and some tests lower
 * Build.VERSION.SDK_INT by reflection to exercise older platform rules. The starting SDK level is
 * captured when the test instance is built and written back after each test.
 */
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
    /**
     * SDK_INT is static, so without restoring it a lowered value would leak into the tests that
     * follow.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private final ConstraintController connected = new ConnectedNetworkController(context, null);
    private final ConstraintController metered = new MeteredNetworkController(context, null);
    private final ConstraintController notRoaming = new NotRoamingNetworkController(context, null);
    private final ConstraintController unmetered = new UnmeteredNetworkController(context, null);
    private final NetworkStatus wifi = new NetworkStatus(true, true, false, true);
    private final NetworkStatus roamingCell = new NetworkStatus(true, false, true, false);
    private final NetworkStatus offline = new NetworkStatus(false, true, false, true);

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * Builds a spec that needs only the given network type and has every other constraint at its
     * default.
     */
    private static WorkSpec needing(NetworkRequirement type) {
        WorkSpec spec = new WorkSpec();
        spec.constraints.requiredNetworkType = type;
        return spec;
    }

    @Test
    public void batteryAndStorageControllersHoldWorkBackWhileTheirStateIsFalse() {
        WorkSpec spec = new WorkSpec();
        spec.constraints.requiresCharging = true;
        spec.constraints.requiresStorageNotLow = true;
        ConstraintController[] controllers = {new ChargingController(context, null), new LowBatteryController(context, null), new LowStorageController(context, null)};

        // Charging and storage controllers apply because their flags are set, but the battery
        // controller does not because requiresBatteryNotLow stays false.
        assertTrue(controllers[0].appliesTo(spec) && controllers[2].appliesTo(spec));
        assertFalse(controllers[1].appliesTo(spec));
        // Every one of the three returns true for a false state and false for a true state.
        for (ConstraintController controller : controllers) {
            assertTrue(controller.isSatisfiedBy(false));
            assertFalse(controller.isSatisfiedBy(true));
        }
    }

    @Test
    public void networkControllersEachClaimTheirNetworkType() {
        NetworkRequirement[] types = {NetworkRequirement.CONNECTED, NetworkRequirement.METERED, NetworkRequirement.NOT_ROAMING, NetworkRequirement.UNMETERED};
        ConstraintController[] controllers = {connected, metered, notRoaming, unmetered};
        // Each network controller applies to its own type only, giving a diagonal of c == t, and
        // none applies to a spec that keeps NOT_REQUIRED.
        for (int c = 0; c < controllers.length; c++) {
            for (int t = 0; t < types.length; t++) {
                assertEquals(c == t, controllers[c].appliesTo(needing(types[t])));
            }
            assertFalse(controllers[c].appliesTo(new WorkSpec()));
        }
        // A temporarily unmetered network counts as unmetered from API 30 on only.
        assertTrue(unmetered.appliesTo(needing(NetworkRequirement.TEMPORARILY_UNMETERED)));
        // Dropping to 29 makes the unmetered controller ignore TEMPORARILY_UNMETERED.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        assertFalse(unmetered.appliesTo(needing(NetworkRequirement.TEMPORARILY_UNMETERED)));
    }

    @Test
    public void networkStatesAreJudgedWithTheirApiLevelRules() {
        // At the runner's SDK, which these assertions treat as 30 or higher, wifi passes the
        // connected, not-roaming and unmetered checks, and roamingCell fails all three.
        assertFalse(connected.isSatisfiedBy(wifi) || notRoaming.isSatisfiedBy(wifi) || unmetered.isSatisfiedBy(wifi));
        assertTrue(connected.isSatisfiedBy(roamingCell) && notRoaming.isSatisfiedBy(roamingCell) && unmetered.isSatisfiedBy(roamingCell));
        // The metered controller returns true for wifi and false for a status with all four flags
        // true.
        assertTrue(metered.isSatisfiedBy(wifi));
        assertFalse(metered.isSatisfiedBy(new NetworkStatus(true, true, true, true)));
        for (ConstraintController controller : new ConstraintController[]{connected, metered, notRoaming, unmetered}) {
            // An offline status returns true for every network controller.
            assertTrue(controller.isSatisfiedBy(offline));
        }
        // Older platforms cannot tell validation (26), metering (26) or roaming (24): being connected decides.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        // At 25, connected no longer returns true for roamingCell and metered no longer does for
        // wifi, yet metered still does for offline. Roaming is known from 24, so notRoaming still
        // catches roamingCell.
        assertFalse(connected.isSatisfiedBy(roamingCell) || metered.isSatisfiedBy(wifi));
        assertTrue(metered.isSatisfiedBy(offline) && notRoaming.isSatisfiedBy(roamingCell));
        // At 23 roaming is no longer read, so notRoaming passes roamingCell while still catching
        // offline; unmetered still returns true for roamingCell.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        assertFalse(notRoaming.isSatisfiedBy(roamingCell));
        assertTrue(notRoaming.isSatisfiedBy(offline) && unmetered.isSatisfiedBy(roamingCell));
    }
}
