/*
 * Checks CarShaftUtils.getMileageWear, which turns a vehicle's wear records and a list of wheel
 * positions into axles with tyre slots. It also checks UnitUtil's wear-rate figure and unit label,
 * which follow the unit code stored under "selectedUnit" in shared preferences. Robolectric
 * supplies the application context behind that store.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.content.Context;

import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.ItemWearInfo;
import com.melrodor.smartwheelownerpoland.model.WheelWear;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The tyre layout of the test item screens and the wear-rate unit of the tyre list. */
@RunWith(RobolectricTestRunner.class)
public class TyreLayoutRulesTest {

    @Test
    public void listedPositionsFillTheirSlotsAndOthersStayEmpty() {
        ItemWearInfo data = new ItemWearInfo();
        data.lpn = "WX 1234A";
        data.wheelsWear.add(wear(1, "Michelin"));
        data.wheelsWear.add(wear(9, "Goodyear"));
        data.wheelsWear.add(wear(12, "Bridgestone"));

        // Positions 1, 9 and 12 have records, and 5 is listed without one. This list of four
        // positions is expected to give six axles, with the plate copied onto the first.
        List<CarShaft> shafts = CarShaftUtils.getMileageWear(data,
                new ArrayList<String>(Arrays.asList("1", "9", "12", "5")));

        assertEquals(6, shafts.size());
        assertEquals("WX 1234A", shafts.get(0).carNumber);
        // Position 1 lands in the first axle's third slot, and position 9 lands in the third
        // axle's second slot.
        assertEquals("Michelin", shafts.get(0).thirdTire.tireInfo.wheelBrand);
        assertEquals("Goodyear", shafts.get(2).secondTire.tireInfo.wheelBrand);
        // listed without a record: a blank tyre; not listed: nothing
        assertNull(shafts.get(1).secondTire.tireInfo.wheelBrand);
        assertNull(shafts.get(1).firstTire.tireInfo);
    }

    @Test
    public void noListedPositionsGiveNoLayout() {
        // An empty position list gives an empty layout, not null.
        assertEquals(0, CarShaftUtils.getMileageWear(new ItemWearInfo(), new ArrayList<String>()).size());
    }

    @Test
    public void wearRateFollowsTheChosenUnit() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreUtils.putString("selectedUnit", "90208", context);
        // Worked number: 1000 km is about 621.37 miles and 1 mm is about 1.2598 thirty-seconds of
        // an inch, so 1000 km/mm is about 493.21 miles per thirty-second, shown to two places.
        assertEquals("493.21", UnitUtil.getAbrasionValue("1000", context));
        assertEquals("miles/(1/32 in)", UnitUtil.getAbrasionUnit(context));

        // An empty unit code leaves the figure as given and falls back to the metric label.
        SharedPreUtils.putString("selectedUnit", "", context);
        assertEquals("1000", UnitUtil.getAbrasionValue("1000", context));
        assertEquals("km/mm", UnitUtil.getAbrasionUnit(context));
    }

    private static WheelWear wear(int position, String brand) {
        WheelWear wear = new WheelWear();
        wear.wheelPositionNo = position;
        wear.wheelBrand = brand;
        return wear;
    }
}
