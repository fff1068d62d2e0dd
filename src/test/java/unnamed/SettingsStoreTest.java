/*
 * Checks that SettingsStore keeps its values across a new instance, and that the cycle settings it
 * holds decide the phase CycleCalculator gives a day. Clearing the static instance acts as a
 * restart, so getInstance builds the store again and must read back what was saved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrinex.running.function.menstrualcycle.CalendarDay.DayType;
import com.ixrinex.running.function.menstrualcycle.CycleCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Before
    public void freshStore() {
        // Clearing the instance makes getInstance create a new store instead of returning the
        // object from an earlier test.
        SettingsStore.instance = null;
    }

    private static SettingsStore restart() {
        SettingsStore.instance = null;
        return SettingsStore.getInstance();
    }

    @Test
    public void theBoundWatchAndTheStepGoalOutliveARestart() {
        SettingsStore settings = SettingsStore.getInstance();
        // These are the defaults before anything is set: not bound, empty address, a goal of 8000
        // steps and metric units.
        assertFalse(settings.isDeviceBind());
        assertEquals("", settings.getDeviceAddress());
        assertEquals(8000, settings.getBleGoalStep());
        assertTrue(settings.isBleMetricSystem());

        settings.setDeviceAddress("C4:7C:8D:6A:12:34");
        settings.setDeviceName("W12");
        settings.setDeviceBind(true);
        settings.setBleGoalStep(12000);
        settings.setBleMetricSystem(false);

        // Only the new instance is read here, so these values must come from storage rather than
        // from the old object's fields.
        SettingsStore again = restart();
        assertTrue(again.isDeviceBind());
        assertEquals("C4:7C:8D:6A:12:34", again.getDeviceAddress());
        assertEquals("W12", again.getDeviceName());
        assertEquals(12000, again.getBleGoalStep());
        assertFalse(again.isBleMetricSystem());
    }

    @Test
    public void theCycleSettingsPlaceADayInItsPhase() {
        SettingsStore settings = SettingsStore.getInstance();
        settings.setMensLength(5);
        settings.setMensCycle(28);
        settings.setMensLastEndDateY(2024);
        settings.setMensLastEndDateM(6);
        settings.setMensLastEndDateD(5);

        // The period ran June 1-5; months are 0-based here, so 5 is June.
        assertEquals(DayType.SAFE_PERIOD, CycleCalculator.getDayType(2024, 5, 8));
        // With a 28-day cycle, June 8 falls just after the period and June 15 mid-cycle. June 29
        // is 28 days after June 1, which starts the next period.
        assertEquals(DayType.OVULATION_PERIOD, CycleCalculator.getDayType(2024, 5, 15));
        assertEquals(DayType.MENSTRUAL_PERIOD, CycleCalculator.getDayType(2024, 5, 29));
    }
}
