/*
 * Builds a fixed list of six CarShaft rows for one vehicle and fills the Tire slots with per-wheel
 * data from a server model, using one public static builder for each of five model kinds. Each
 * builder follows the same path. It resets the shared carShafts list and pairs every requested
 * wheel-position string with the first model entry of that number, or with a blank entry. It then
 * builds the six rows with fixed wheel numbers, and a switch copies each paired entry into the
 * Tire of the same number. The only shared state is the static carShafts field, which each call
 * replaces and then returns.
 */
package com.melrodor.smartwheelownerpoland.utils;

import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ItemWearInfo;
import com.melrodor.smartwheelownerpoland.model.ThreadDetail;
import com.melrodor.smartwheelownerpoland.model.ThreadDetailModelSon;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStatic;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecord;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecordModelSon;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStatic;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.model.WheelWear;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders. They differ in the input model, in which list of that model they
 * scan, and in which TireInfo fields they copy. The six-row layout and the number-to-slot mapping
 * are written out separately in each builder, so a layout change has to be repeated in all five to
 * keep their results aligned.
 */
public class CarShaftUtils {
    /**
     * Points to the list built by the most recent call of any builder. Each builder assigns a
     * fresh ArrayList here as its first statement, before the empty-input return, and every return
     * path hands back this field. After a call it therefore equals that call's result, and lists
     * returned earlier are not modified by later calls.
     */
    private static List<CarShaft> carShafts;

    /**
     * 里程磨耗列表
     */
    public static List<CarShaft> getMileageWear(ItemWearInfo data, ArrayList<String> wheelPositionNosList) {
        // Reassigned ahead of the guard below so that even the empty result is the list the shared
        // field holds once the call returns.
        carShafts = new ArrayList<CarShaft>();
        // With no requested positions the method returns here with an empty list rather than six
        // blank rows, so callers must handle size 0. data is never read on this path, so a null
        // data is harmless here.
        if (wheelPositionNosList == null || wheelPositionNosList.size() == 0) return carShafts;
        // A null model is replaced by an empty one so the size() calls below have a list to work
        // on. The result still has six rows, every requested wheel gets a blank WheelWear, and
        // carNumber and glpn take whatever the new ItemWearInfo holds.
        if (data == null) {
            data = new ItemWearInfo();
            data.wheelsWear = new ArrayList<WheelWear>();
        }
        // Receives exactly one entry per requested string, in request order: the matching model
        // entry, or a placeholder when none matches. The copy pass at the end walks this list
        // rather than data.wheelsWear, which is why unrequested model entries never reach a Tire.
        List<WheelWear> wheelWearList = new ArrayList<WheelWear>();
        // A string that appears twice in the request gets two entries. Both pair with the same
        // first match, or both get equal placeholders, so the second copy only rewrites the same
        // Tire with the same values.
        for (int i = 0; i < wheelPositionNosList.size(); i++) {
            String wheelPositionNo = wheelPositionNosList.get(i);
            // The empty-model case needs its own branch: with zero entries the inner loop never
            // runs, the last-index check never fires, and the requested wheel would be left out of
            // wheelWearList altogether.
            if (data.wheelsWear.size() != 0) {
                for (int j = 0; j < data.wheelsWear.size(); j++) {
                    WheelWear wheelWear = data.wheelsWear.get(j);
                    // Compares text, not numbers. The model position is rendered as its decimal
                    // string and must equal the requested string exactly. A request of "3" matches
                    // an entry with position 3, but "03" does not. It falls through to a
                    // placeholder, and because Integer.parseInt("03") is 3, wheel 3 then gets
                    // blank values even though the model holds data for it.
                    if (("" + wheelWear.wheelPositionNo).equals(wheelPositionNo)) {
                        wheelWearList.add(wheelWear);
                        // The scan stops at the first entry with this position. If the model lists
                        // a position twice, only the earlier entry is used, and the last-index
                        // check below is not reached for this request.
                        break;
                    }
                    // Runs only after every entry up to and including the last has failed to
                    // match, because a match breaks out before this test. With three entries and
                    // no match, j runs 0, 1, 2 and a single placeholder is added at j = 2.
                    if (j == data.wheelsWear.size() - 1) {
                        WheelWear wheelWear0 = new WheelWear();
                        // Only unmatched strings are parsed. A string that is not a decimal
                        // integer, such as "A1", makes Integer.parseInt throw
                        // NumberFormatException, and the whole call fails before any row is built.
                        // A string such as "12" parses fine but later finds no switch case.
                        wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                        wheelWearList.add(wheelWear0);
                    }
                }
            } else {
                // Same placeholder as in the matching branch, for a model with an empty
                // wheelsWear. A non-numeric string still throws here.
                WheelWear wheelWear0 = new WheelWear();
                wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                wheelWearList.add(wheelWear0);
            }
        }

        // Row 0 is the only row flagged isHeadFirthShaft and the only one with two numbered
        // wheels. Wheel 2 sits in secondTire and wheel 1 in thirdTire, while firstTire and
        // forthTire use the no-argument Tire constructor and no switch case ever writes to them.
        CarShaft carShaft = new CarShaft();
        carShaft.isHeadFirthShaft = true;
        // Only rows 0 and 3 receive carNumber from data.lpn and an empty repeaterVoltageStatus.
        // Rows 1, 2, 4 and 5 keep these fields at whatever the CarShaft constructor leaves.
        carShaft.carNumber = data.lpn;
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire();
        carShaft.secondTire = new Tire(Global.getWheelPoint(2), "2", 2);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(1), "1", 1);
        carShaft.forthTire = new Tire();
        // tireCount is set to 2 only on this row, matching its two numbered slots. The four-wheel
        // rows keep the CarShaft default.
        carShaft.tireCount = 2;
        carShafts.add(carShaft);

        // Rows 1 to 5 each hold four consecutive wheel numbers in descending order from firstTire
        // to forthTire. In row 1, position n in 3..6 lands at slot index 6 - n with firstTire as
        // index 0, so 6 goes to firstTire and 3 to forthTire. Each Tire receives
        // Global.getWheelPoint(n), the text of n, and n itself.
        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(6), "6", 6);
        carShaft.secondTire = new Tire(Global.getWheelPoint(5), "5", 5);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(4), "4", 4);
        carShaft.forthTire = new Tire(Global.getWheelPoint(3), "3", 3);
        carShafts.add(carShaft);

        // Row 2 carries wheels 10 down to 7 in the same order. No row has numbers 11 to 14, so the
        // numbering jumps from this row straight to 15 in row 3.
        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(10), "10", 10);
        carShaft.secondTire = new Tire(Global.getWheelPoint(9), "9", 9);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(8), "8", 8);
        carShaft.forthTire = new Tire(Global.getWheelPoint(7), "7", 7);
        carShafts.add(carShaft);

        // Row 3 is the second flagged row, marked isTuokaFirthShaft instead of isHeadFirthShaft.
        // Like row 0, it repeats carNumber and clears repeaterVoltageStatus. Its wheels run from
        // 18 in firstTire down to 15 in forthTire.
        carShaft = new CarShaft();
        carShaft.isTuokaFirthShaft = true;
        carShaft.carNumber = data.lpn;
        // Only this builder copies data.glpn into row 3. The other four builders write an empty
        // string here, so glpn carries a value only in mileage results.
        carShaft.glpn = data.glpn;
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire(Global.getWheelPoint(18), "18", 18);
        carShaft.secondTire = new Tire(Global.getWheelPoint(17), "17", 17);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(16), "16", 16);
        carShaft.forthTire = new Tire(Global.getWheelPoint(15), "15", 15);
        carShafts.add(carShaft);

        // Row 4 holds wheels 22 to 19. Because the order is descending, 22 lands in firstTire and
        // 19 in forthTire.
        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(22), "22", 22);
        carShaft.secondTire = new Tire(Global.getWheelPoint(21), "21", 21);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(20), "20", 20);
        carShaft.forthTire = new Tire(Global.getWheelPoint(19), "19", 19);
        carShafts.add(carShaft);

        // Row 5 is the last row and holds 26 to 23, so 26 is the highest position any switch case
        // can place.
        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(26), "26", 26);
        carShaft.secondTire = new Tire(Global.getWheelPoint(25), "25", 25);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(24), "24", 24);
        carShaft.forthTire = new Tire(Global.getWheelPoint(23), "23", 23);
        carShafts.add(carShaft);


        // Walks the paired entries in request order. When two entries share a position, the later
        // one overwrites the earlier one field by field.
        for (int i = 0; i < wheelWearList.size(); i++) {
            WheelWear wheelWear = wheelWearList.get(i);
            // Cases exist only for 1 to 10 and 15 to 26, and there is no default. Entries for 0,
            // 11 to 14, anything above 26, or negative numbers are dropped without an error. For
            // example, requesting "12" adds a WheelWear with position 12 to wheelWearList, this
            // switch finds no case for it, and no row changes.
            switch (wheelWear.wheelPositionNo) {
                case 1:
                    // tireInfo is created on first use so the writes below never hit a null. A
                    // TireInfo that is already present is reused, and only the fields listed below
                    // are replaced; its other fields keep their values.
                    if (carShafts.get(0).thirdTire.tireInfo == null) {
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    // Position 1 goes to row 0 thirdTire, the Tire built with number 1. The
                    // mileage set is id, brand, model, specification, minimum pattern depth, total
                    // mileage wear rate and projectId. For a placeholder these are whatever new
                    // WheelWear() holds, so an unmatched wheel shows those defaults.
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(0).thirdTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(0).thirdTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(0).thirdTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(0).thirdTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(0).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Position 2 goes to row 0 secondTire. Row 0's firstTire and forthTire have no
                // case, so that row only ever shows data for two wheels.
                case 2:
                    if (carShafts.get(0).secondTire.tireInfo == null) {
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(0).secondTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(0).secondTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(0).secondTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(0).secondTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(0).secondTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // From 3 onward, each group of four fills one row starting at forthTire. Position
                // 3 goes to row 1 forthTire, 4 to thirdTire, 5 to secondTire and 6 to firstTire,
                // mirroring the descending order in which the row was built.
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo == null) {
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).forthTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(1).forthTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(1).forthTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(1).forthTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(1).forthTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo == null) {
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).thirdTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(1).thirdTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(1).thirdTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(1).thirdTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(1).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo == null) {
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).secondTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(1).secondTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(1).secondTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(1).secondTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(1).secondTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Position 6 completes row 1 at firstTire. If the construction order of row 1
                // changes, cases 3 to 6 must change with it, or data will sit under a Tire with a
                // different number.
                case 6:
                    if (carShafts.get(1).firstTire.tireInfo == null) {
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).firstTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(1).firstTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(1).firstTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(1).firstTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(1).firstTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Row 2 follows the same pattern shifted by four. Position n in 7..10 goes to slot
                // index 10 - n, so 7 is forthTire and 10 is firstTire.
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo == null) {
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).forthTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(2).forthTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(2).forthTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(2).forthTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(2).forthTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo == null) {
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).thirdTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(2).thirdTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(2).thirdTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(2).thirdTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(2).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo == null) {
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).secondTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(2).secondTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(2).secondTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(2).secondTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(2).secondTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Position 10 is the last wheel before the gap. The next case handled is 15.
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo == null) {
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).firstTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(2).firstTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(2).firstTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(2).firstTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(2).firstTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Row 3 starts with 15 in forthTire. The row index is hard-coded as get(3), so
                // inserting a row earlier in carShafts would send every later case to the wrong
                // row unless these indices move too.
                case 15:
                    if (carShafts.get(3).forthTire.tireInfo == null) {
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).forthTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(3).forthTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(3).forthTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(3).forthTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(3).forthTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 16:
                    if (carShafts.get(3).thirdTire.tireInfo == null) {
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).thirdTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(3).thirdTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(3).thirdTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(3).thirdTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(3).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 17:
                    if (carShafts.get(3).secondTire.tireInfo == null) {
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).secondTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(3).secondTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(3).secondTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(3).secondTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(3).secondTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Position 18 fills row 3 firstTire, matching the Tire built with number 18 above.
                case 18:
                    if (carShafts.get(3).firstTire.tireInfo == null) {
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).firstTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(3).firstTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(3).firstTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(3).firstTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(3).firstTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Row 4 is filled in the same order: 19 to forthTire, 20 to thirdTire, 21 to
                // secondTire and 22 to firstTire.
                case 19:
                    if (carShafts.get(4).forthTire.tireInfo == null) {
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).forthTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(4).forthTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(4).forthTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(4).forthTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(4).forthTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 20:
                    if (carShafts.get(4).thirdTire.tireInfo == null) {
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).thirdTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(4).thirdTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(4).thirdTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(4).thirdTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(4).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 21:
                    if (carShafts.get(4).secondTire.tireInfo == null) {
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).secondTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(4).secondTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(4).secondTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(4).secondTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(4).secondTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 22:
                    if (carShafts.get(4).firstTire.tireInfo == null) {
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).firstTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(4).firstTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(4).firstTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(4).firstTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(4).firstTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Row 5 runs from 23 in forthTire up to 26 in firstTire, the same slot order as
                // rows 1 to 4.
                case 23:
                    if (carShafts.get(5).forthTire.tireInfo == null) {
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).forthTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(5).forthTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(5).forthTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(5).forthTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(5).forthTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 24:
                    if (carShafts.get(5).thirdTire.tireInfo == null) {
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).thirdTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(5).thirdTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(5).thirdTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(5).thirdTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(5).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                case 25:
                    if (carShafts.get(5).secondTire.tireInfo == null) {
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).secondTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(5).secondTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(5).secondTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(5).secondTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(5).secondTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
                // Highest handled position. Any entry above 26 passes through the switch without
                // touching a row.
                case 26:
                    if (carShafts.get(5).firstTire.tireInfo == null) {
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).firstTire.tireInfo.wheelModel = wheelWear.wheelModel;
                    carShafts.get(5).firstTire.tireInfo.wheelSpecification = wheelWear.wheelSpecification;
                    carShafts.get(5).firstTire.tireInfo.wheelPatternDepthMin = wheelWear.wheelPatternDepthMin;
                    carShafts.get(5).firstTire.tireInfo.mileageWearRateTotal = wheelWear.mileageWearRateTotal;
                    carShafts.get(5).firstTire.tireInfo.projectId = wheelWear.projectId;
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    break;
            }
        }
        // Returns the same object the static field now refers to. It has six rows whenever at
        // least one position was requested and parsing did not throw, even if no model entry
        // matched.
        return carShafts;
    }

    /**
     * 胎面痕迹深度列表
     */
    public static List<CarShaft> getThreadDetail(ThreadDetailModelSon data, ArrayList<String> wheelPositionNosList) {
        // The shared field is replaced again. A list returned by an earlier builder call stays
        // with its caller, while the field now tracks this call's list.
        carShafts = new ArrayList<CarShaft>();
        // A null or empty request returns an empty list before the model is checked, as in the
        // other builders.
        if (wheelPositionNosList == null || wheelPositionNosList.size() == 0) return carShafts;
        // A null model becomes an empty ThreadDetailModelSon with an empty wheelDepthList, which
        // sends every requested string down the placeholder branch.
        if (data == null) {
            data = new ThreadDetailModelSon();
            data.wheelDepthList = new ArrayList<ThreadDetail>();
        }
        // Collects ThreadDetail entries in request order. The variable name is shared with the
        // other builders, but here each element is a depth record.
        List<ThreadDetail> wheelWearList = new ArrayList<ThreadDetail>();
        for (int i = 0; i < wheelPositionNosList.size(); i++) {
            String wheelPositionNo = wheelPositionNosList.get(i);
            // Needs a separate branch for the same reason as in getMileageWear: an empty
            // wheelDepthList would run the inner loop zero times and add nothing.
            if (data.wheelDepthList.size() != 0) {
                for (int j = 0; j < data.wheelDepthList.size(); j++) {
                    ThreadDetail wheelWear = data.wheelDepthList.get(j);
                    // Matches on the decimal text of wheelPositionNo. If "16" is requested and the
                    // depth entries cover 15, 16 and 17, the scan breaks at the second entry and
                    // never reads the third.
                    if (("" + wheelWear.wheelPositionNo).equals(wheelPositionNo)) {
                        wheelWearList.add(wheelWear);
                        break;
                    }
                    // Adds a placeholder when the last entry has been checked without a match.
                    // With the entries above and a request for "14", this fires at j = 2 and adds
                    // a ThreadDetail with position 14, which the switch later skips because 14 has
                    // no slot.
                    if (j == data.wheelDepthList.size() - 1) {
                        ThreadDetail wheelWear0 = new ThreadDetail();
                        wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                        wheelWearList.add(wheelWear0);
                    }
                }
            } else {
                // Placeholder for an empty depth list. A string that is not a decimal integer
                // makes Integer.parseInt throw here.
                ThreadDetail wheelWear0 = new ThreadDetail();
                wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                wheelWearList.add(wheelWear0);
            }
        }

        // Row 0 is built as in getMileageWear: wheels 2 and 1 in secondTire and thirdTire,
        // unnumbered outer slots, and tireCount 2.
        CarShaft carShaft = new CarShaft();
        carShaft.isHeadFirthShaft = true;
        carShaft.carNumber = data.lpn;
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire();
        carShaft.secondTire = new Tire(Global.getWheelPoint(2), "2", 2);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(1), "1", 1);
        carShaft.forthTire = new Tire();
        carShaft.tireCount = 2;
        carShafts.add(carShaft);

        // Rows 1 and 2 repeat the descending layout, 6 to 3 and then 10 to 7. The switch below
        // depends on these positions.
        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(6), "6", 6);
        carShaft.secondTire = new Tire(Global.getWheelPoint(5), "5", 5);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(4), "4", 4);
        carShaft.forthTire = new Tire(Global.getWheelPoint(3), "3", 3);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(10), "10", 10);
        carShaft.secondTire = new Tire(Global.getWheelPoint(9), "9", 9);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(8), "8", 8);
        carShaft.forthTire = new Tire(Global.getWheelPoint(7), "7", 7);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.isTuokaFirthShaft = true;
        carShaft.carNumber = data.lpn;
        // Here glpn is an empty string, whereas getMileageWear takes it from its model. At row
        // level this model supplies only lpn.
        carShaft.glpn = "";
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire(Global.getWheelPoint(18), "18", 18);
        carShaft.secondTire = new Tire(Global.getWheelPoint(17), "17", 17);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(16), "16", 16);
        carShaft.forthTire = new Tire(Global.getWheelPoint(15), "15", 15);
        carShafts.add(carShaft);

        // Rows 4 and 5 hold 22 to 19 and 26 to 23, completing the same six-row shape every builder
        // returns.
        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(22), "22", 22);
        carShaft.secondTire = new Tire(Global.getWheelPoint(21), "21", 21);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(20), "20", 20);
        carShaft.forthTire = new Tire(Global.getWheelPoint(19), "19", 19);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(26), "26", 26);
        carShaft.secondTire = new Tire(Global.getWheelPoint(25), "25", 25);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(24), "24", 24);
        carShaft.forthTire = new Tire(Global.getWheelPoint(23), "23", 23);
        carShafts.add(carShaft);
        // Copy pass over the paired depth entries. Fewer fields are written than in the mileage
        // builder, so TireInfo fields such as wheelModel keep whatever value they already had.
        for (int i = 0; i < wheelWearList.size(); i++) {
            ThreadDetail wheelWear = wheelWearList.get(i);
            // Same case set as the mileage builder, 1 to 10 and 15 to 26. Any other position is
            // skipped without an error.
            switch (wheelWear.wheelPositionNo) {
                case 1:
                    // Creates the TireInfo only if missing before writing. Position 1 maps to row
                    // 0 thirdTire.
                    if (carShafts.get(0).thirdTire.tireInfo == null) {
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    // threadDetails takes measureDetail. For a placeholder this is whatever new
                    // ThreadDetail() holds, so an unmatched wheel gets that default instead of
                    // measurements.
                    carShafts.get(0).thirdTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(0).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 2:
                    if (carShafts.get(0).secondTire.tireInfo == null) {
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(0).secondTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(0).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 3 goes to row 1 forthTire, the lowest-numbered slot of that row, as in
                // every builder.
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo == null) {
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).forthTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(1).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo == null) {
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).thirdTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(1).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo == null) {
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).secondTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(1).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 6:
                    if (carShafts.get(1).firstTire.tireInfo == null) {
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).firstTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(1).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo == null) {
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).forthTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(2).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo == null) {
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).thirdTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(2).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo == null) {
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).secondTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(2).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo == null) {
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).firstTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(2).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Row 3 begins at 15 with the same fixed get(3) index used in getMileageWear.
                case 15:
                    if (carShafts.get(3).forthTire.tireInfo == null) {
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).forthTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(3).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 16:
                    if (carShafts.get(3).thirdTire.tireInfo == null) {
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).thirdTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(3).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 17:
                    if (carShafts.get(3).secondTire.tireInfo == null) {
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).secondTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(3).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 18:
                    if (carShafts.get(3).firstTire.tireInfo == null) {
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).firstTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(3).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 19:
                    if (carShafts.get(4).forthTire.tireInfo == null) {
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).forthTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(4).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 20:
                    if (carShafts.get(4).thirdTire.tireInfo == null) {
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).thirdTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(4).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 21:
                    if (carShafts.get(4).secondTire.tireInfo == null) {
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).secondTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(4).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 22 fills row 4 firstTire, the highest number in that row.
                case 22:
                    if (carShafts.get(4).firstTire.tireInfo == null) {
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).firstTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(4).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 23:
                    if (carShafts.get(5).forthTire.tireInfo == null) {
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).forthTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(5).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 24:
                    if (carShafts.get(5).thirdTire.tireInfo == null) {
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).thirdTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(5).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 25:
                    if (carShafts.get(5).secondTire.tireInfo == null) {
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).secondTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(5).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 26, row 5 firstTire, is the last case handled.
                case 26:
                    if (carShafts.get(5).firstTire.tireInfo == null) {
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).firstTire.tireInfo.threadDetails = wheelWear.measureDetail;
                    carShafts.get(5).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
            }
        }
        // Returns the filled list, which is also what carShafts now refers to.
        return carShafts;
    }


    /**
     * 轮胎异常列表
     */
    public static List<CarShaft> getTireAbnormal(TireAbnormalStaticModelSon data, ArrayList<String> wheelPositionNosList) {
        // The field is reset first, so even an early return leaves carShafts pointing at this
        // call's empty list.
        carShafts = new ArrayList<CarShaft>();
        // No requested positions means an empty list, and the alarm model is not examined.
        if (wheelPositionNosList == null || wheelPositionNosList.size() == 0) return carShafts;
        // A null model is replaced by one with an empty wheelAlarmList, so every requested wheel
        // gets a placeholder TireAbnormalStatic.
        if (data == null) {
            data = new TireAbnormalStaticModelSon();
            data.wheelAlarmList = new ArrayList<TireAbnormalStatic>();
        }
        List<TireAbnormalStatic> wheelWearList = new ArrayList<TireAbnormalStatic>();
        for (int i = 0; i < wheelPositionNosList.size(); i++) {
            String wheelPositionNo = wheelPositionNosList.get(i);
            // Scans the alarm list only when it has entries. Otherwise the else branch adds the
            // placeholder directly.
            if (data.wheelAlarmList.size() != 0) {
                for (int j = 0; j < data.wheelAlarmList.size(); j++) {
                    TireAbnormalStatic wheelWear = data.wheelAlarmList.get(j);
                    // Example: request ["1", "2"] with alarm entries for positions 2 and 5. For
                    // "1", j = 0 sees 2, then j = 1 sees 5, which is last, so a placeholder for 1
                    // is added. For "2", j = 0 matches and breaks. wheelWearList ends as
                    // [placeholder 1, entry 2].
                    if (("" + wheelWear.wheelPositionNo).equals(wheelPositionNo)) {
                        wheelWearList.add(wheelWear);
                        break;
                    }
                    // Adds a placeholder at the last index. This is skipped whenever an earlier
                    // entry matched and broke the loop.
                    if (j == data.wheelAlarmList.size() - 1) {
                        TireAbnormalStatic wheelWear0 = new TireAbnormalStatic();
                        wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                        wheelWearList.add(wheelWear0);
                    }
                }
            } else {
                // Placeholder for an empty alarm list. It is subject to the same
                // NumberFormatException for non-numeric strings.
                TireAbnormalStatic wheelWear0 = new TireAbnormalStatic();
                wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                wheelWearList.add(wheelWear0);
            }
        }

        // Row 0 is the same as in the other builders: two numbered wheels and the isHeadFirthShaft
        // flag.
        CarShaft carShaft = new CarShaft();
        carShaft.isHeadFirthShaft = true;
        carShaft.carNumber = data.lpn;
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire();
        carShaft.secondTire = new Tire(Global.getWheelPoint(2), "2", 2);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(1), "1", 1);
        carShaft.forthTire = new Tire();
        carShaft.tireCount = 2;
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(6), "6", 6);
        carShaft.secondTire = new Tire(Global.getWheelPoint(5), "5", 5);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(4), "4", 4);
        carShaft.forthTire = new Tire(Global.getWheelPoint(3), "3", 3);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(10), "10", 10);
        carShaft.secondTire = new Tire(Global.getWheelPoint(9), "9", 9);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(8), "8", 8);
        carShaft.forthTire = new Tire(Global.getWheelPoint(7), "7", 7);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.isTuokaFirthShaft = true;
        carShaft.carNumber = data.lpn;
        // Row 3 gets an empty glpn here as well. Only the mileage builder fills it.
        carShaft.glpn = "";
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire(Global.getWheelPoint(18), "18", 18);
        carShaft.secondTire = new Tire(Global.getWheelPoint(17), "17", 17);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(16), "16", 16);
        carShaft.forthTire = new Tire(Global.getWheelPoint(15), "15", 15);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(22), "22", 22);
        carShaft.secondTire = new Tire(Global.getWheelPoint(21), "21", 21);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(20), "20", 20);
        carShaft.forthTire = new Tire(Global.getWheelPoint(19), "19", 19);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(26), "26", 26);
        carShaft.secondTire = new Tire(Global.getWheelPoint(25), "25", 25);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(24), "24", 24);
        carShaft.forthTire = new Tire(Global.getWheelPoint(23), "23", 23);
        carShafts.add(carShaft);
        // Writes each paired entry into its Tire. Positions without a case leave every row
        // unchanged.
        for (int i = 0; i < wheelWearList.size(); i++) {
            TireAbnormalStatic wheelWear = wheelWearList.get(i);
            // Positions 11 to 14 and anything outside 1..26 have no case here, matching the gaps
            // in the row layout.
            switch (wheelWear.wheelPositionNo) {
                case 1:
                    if (carShafts.get(0).thirdTire.tireInfo == null) {
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    // wheelAlarms receives wheelAlarm for position 1 in row 0 thirdTire. An
                    // unmatched placeholder passes on whatever default new TireAbnormalStatic()
                    // holds.
                    carShafts.get(0).thirdTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(0).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 2:
                    if (carShafts.get(0).secondTire.tireInfo == null) {
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(0).secondTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(0).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo == null) {
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).forthTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(1).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo == null) {
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).thirdTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(1).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo == null) {
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).secondTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(1).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 6:
                    if (carShafts.get(1).firstTire.tireInfo == null) {
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).firstTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(1).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo == null) {
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).forthTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(2).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo == null) {
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).thirdTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(2).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo == null) {
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).secondTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(2).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 10 fills row 2 firstTire, the last slot before the jump to 15.
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo == null) {
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).firstTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(2).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 15 goes to row 3 forthTire, the first slot of the isTuokaFirthShaft
                // row.
                case 15:
                    if (carShafts.get(3).forthTire.tireInfo == null) {
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).forthTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(3).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 16:
                    if (carShafts.get(3).thirdTire.tireInfo == null) {
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).thirdTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(3).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 17:
                    if (carShafts.get(3).secondTire.tireInfo == null) {
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).secondTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(3).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 18:
                    if (carShafts.get(3).firstTire.tireInfo == null) {
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).firstTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(3).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 19:
                    if (carShafts.get(4).forthTire.tireInfo == null) {
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).forthTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(4).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 20:
                    if (carShafts.get(4).thirdTire.tireInfo == null) {
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).thirdTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(4).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 21:
                    if (carShafts.get(4).secondTire.tireInfo == null) {
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).secondTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(4).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 22:
                    if (carShafts.get(4).firstTire.tireInfo == null) {
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).firstTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(4).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 23:
                    if (carShafts.get(5).forthTire.tireInfo == null) {
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).forthTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(5).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 24:
                    if (carShafts.get(5).thirdTire.tireInfo == null) {
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).thirdTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(5).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 25:
                    if (carShafts.get(5).secondTire.tireInfo == null) {
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).secondTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(5).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 26 is row 5 firstTire, the highest slot in the layout.
                case 26:
                    if (carShafts.get(5).firstTire.tireInfo == null) {
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).firstTire.tireInfo.wheelAlarms = wheelWear.wheelAlarm;
                    carShafts.get(5).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
            }
        }
        // Returns the list that carShafts now holds.
        return carShafts;
    }

    /**
     * 胎面异常列表
     */
    public static List<CarShaft> getTreadAbnormal(TreadAbnormalStaticModelSon data, ArrayList<String> wheelPositionNosList) {
        // Resets the shared field before anything else, as every builder does.
        carShafts = new ArrayList<CarShaft>();
        // Empty or null request gives an empty list.
        if (wheelPositionNosList == null || wheelPositionNosList.size() == 0) return carShafts;
        // A null model becomes one with an empty wheelAbnormalList, so all requested wheels
        // receive placeholders.
        if (data == null) {
            data = new TreadAbnormalStaticModelSon();
            data.wheelAbnormalList = new ArrayList<TreadAbnormalStatic>();
        }
        List<TreadAbnormalStatic> wheelWearList = new ArrayList<TreadAbnormalStatic>();
        for (int i = 0; i < wheelPositionNosList.size(); i++) {
            String wheelPositionNo = wheelPositionNosList.get(i);
            // The non-empty branch scans for a match. The empty case skips straight to a
            // placeholder, because an empty scan would add nothing.
            if (data.wheelAbnormalList.size() != 0) {
                for (int j = 0; j < data.wheelAbnormalList.size(); j++) {
                    TreadAbnormalStatic wheelWear = data.wheelAbnormalList.get(j);
                    // Text match again. Requesting "20" against entries for 19, 20 and 20 pairs
                    // with the first 20-entry, and the duplicate is never used.
                    if (("" + wheelWear.wheelPositionNo).equals(wheelPositionNo)) {
                        wheelWearList.add(wheelWear);
                        break;
                    }
                    // The placeholder is added only after the last entry has been checked without
                    // a match.
                    if (j == data.wheelAbnormalList.size() - 1) {
                        TreadAbnormalStatic wheelWear0 = new TreadAbnormalStatic();
                        wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                        wheelWearList.add(wheelWear0);
                    }
                }
            } else {
                TreadAbnormalStatic wheelWear0 = new TreadAbnormalStatic();
                wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                wheelWearList.add(wheelWear0);
            }
        }

        // Row 0 is the same as before: secondTire is 2, thirdTire is 1, tireCount is 2.
        CarShaft carShaft = new CarShaft();
        carShaft.isHeadFirthShaft = true;
        carShaft.carNumber = data.lpn;
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire();
        carShaft.secondTire = new Tire(Global.getWheelPoint(2), "2", 2);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(1), "1", 1);
        carShaft.forthTire = new Tire();
        carShaft.tireCount = 2;
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(6), "6", 6);
        carShaft.secondTire = new Tire(Global.getWheelPoint(5), "5", 5);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(4), "4", 4);
        carShaft.forthTire = new Tire(Global.getWheelPoint(3), "3", 3);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(10), "10", 10);
        carShaft.secondTire = new Tire(Global.getWheelPoint(9), "9", 9);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(8), "8", 8);
        carShaft.forthTire = new Tire(Global.getWheelPoint(7), "7", 7);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.isTuokaFirthShaft = true;
        carShaft.carNumber = data.lpn;
        // Empty glpn on row 3, unlike the mileage builder.
        carShaft.glpn = "";
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire(Global.getWheelPoint(18), "18", 18);
        carShaft.secondTire = new Tire(Global.getWheelPoint(17), "17", 17);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(16), "16", 16);
        carShaft.forthTire = new Tire(Global.getWheelPoint(15), "15", 15);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(22), "22", 22);
        carShaft.secondTire = new Tire(Global.getWheelPoint(21), "21", 21);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(20), "20", 20);
        carShaft.forthTire = new Tire(Global.getWheelPoint(19), "19", 19);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(26), "26", 26);
        carShaft.secondTire = new Tire(Global.getWheelPoint(25), "25", 25);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(24), "24", 24);
        carShaft.forthTire = new Tire(Global.getWheelPoint(23), "23", 23);
        carShafts.add(carShaft);
        // Copy pass in request order. A duplicate position is simply written twice.
        for (int i = 0; i < wheelWearList.size(); i++) {
            TreadAbnormalStatic wheelWear = wheelWearList.get(i);
            // Cases cover 1 to 10 and 15 to 26 only.
            switch (wheelWear.wheelPositionNo) {
                case 1:
                    if (carShafts.get(0).thirdTire.tireInfo == null) {
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    // treadAbnormals takes treadAbnormal for position 1, row 0 thirdTire.
                    // Unmatched wheels get the default from new TreadAbnormalStatic().
                    carShafts.get(0).thirdTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(0).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 2:
                    if (carShafts.get(0).secondTire.tireInfo == null) {
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(0).secondTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(0).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo == null) {
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).forthTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(1).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo == null) {
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).thirdTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(1).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo == null) {
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).secondTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(1).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 6:
                    if (carShafts.get(1).firstTire.tireInfo == null) {
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).firstTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(1).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo == null) {
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).forthTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(2).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo == null) {
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).thirdTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(2).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo == null) {
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).secondTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(2).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo == null) {
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).firstTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(2).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 15 maps to row 3 forthTire, as in the other builders.
                case 15:
                    if (carShafts.get(3).forthTire.tireInfo == null) {
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).forthTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(3).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 16:
                    if (carShafts.get(3).thirdTire.tireInfo == null) {
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).thirdTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(3).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 17:
                    if (carShafts.get(3).secondTire.tireInfo == null) {
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).secondTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(3).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 18:
                    if (carShafts.get(3).firstTire.tireInfo == null) {
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).firstTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(3).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 19:
                    if (carShafts.get(4).forthTire.tireInfo == null) {
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).forthTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(4).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 20:
                    if (carShafts.get(4).thirdTire.tireInfo == null) {
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).thirdTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(4).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 21:
                    if (carShafts.get(4).secondTire.tireInfo == null) {
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).secondTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(4).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 22:
                    if (carShafts.get(4).firstTire.tireInfo == null) {
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).firstTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(4).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 23:
                    if (carShafts.get(5).forthTire.tireInfo == null) {
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).forthTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(5).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 24:
                    if (carShafts.get(5).thirdTire.tireInfo == null) {
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).thirdTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(5).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 25:
                    if (carShafts.get(5).secondTire.tireInfo == null) {
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).secondTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(5).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 26 is row 5 firstTire, the final case.
                case 26:
                    if (carShafts.get(5).firstTire.tireInfo == null) {
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).firstTire.tireInfo.treadAbnormals = wheelWear.treadAbnormal;
                    carShafts.get(5).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
            }
        }
        // Returns the list shared through carShafts.
        return carShafts;
    }

    /**
     * 换胎记录列表
     */
    public static List<CarShaft> getTireReplace(TireReplaceRecordModelSon data, ArrayList<String> wheelPositionNosList) {
        // Resets the shared field first, so this call's list replaces whatever the previous
        // builder left there.
        carShafts = new ArrayList<CarShaft>();
        // No requested positions: returns an empty list without reading the record model.
        if (wheelPositionNosList == null || wheelPositionNosList.size() == 0) return carShafts;
        // A null model becomes one with an empty wheelReverseList, so each requested wheel gets a
        // placeholder TireReplaceRecord.
        if (data == null) {
            data = new TireReplaceRecordModelSon();
            data.wheelReverseList = new ArrayList<TireReplaceRecord>();
        }
        List<TireReplaceRecord> wheelWearList = new ArrayList<TireReplaceRecord>();
        for (int i = 0; i < wheelPositionNosList.size(); i++) {
            String wheelPositionNo = wheelPositionNosList.get(i);
            // A separate branch for an empty record list keeps each requested position represented
            // in wheelWearList.
            if (data.wheelReverseList.size() != 0) {
                for (int j = 0; j < data.wheelReverseList.size(); j++) {
                    TireReplaceRecord wheelWear = data.wheelReverseList.get(j);
                    // Example: "7" requested with records for 7 and 8. j = 0 matches and breaks,
                    // so the record for 8 is not read for this request.
                    if (("" + wheelWear.wheelPositionNo).equals(wheelPositionNo)) {
                        wheelWearList.add(wheelWear);
                        break;
                    }
                    // Adds a placeholder when no record matched by the last index.
                    if (j == data.wheelReverseList.size() - 1) {
                        TireReplaceRecord wheelWear0 = new TireReplaceRecord();
                        wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                        wheelWearList.add(wheelWear0);
                    }
                }
            } else {
                TireReplaceRecord wheelWear0 = new TireReplaceRecord();
                wheelWear0.wheelPositionNo = Integer.parseInt(wheelPositionNo);
                wheelWearList.add(wheelWear0);
            }
        }

        // Row 0 is built with the same fixed layout as the other builders.
        CarShaft carShaft = new CarShaft();
        carShaft.isHeadFirthShaft = true;
        carShaft.carNumber = data.lpn;
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire();
        carShaft.secondTire = new Tire(Global.getWheelPoint(2), "2", 2);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(1), "1", 1);
        carShaft.forthTire = new Tire();
        carShaft.tireCount = 2;
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(6), "6", 6);
        carShaft.secondTire = new Tire(Global.getWheelPoint(5), "5", 5);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(4), "4", 4);
        carShaft.forthTire = new Tire(Global.getWheelPoint(3), "3", 3);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(10), "10", 10);
        carShaft.secondTire = new Tire(Global.getWheelPoint(9), "9", 9);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(8), "8", 8);
        carShaft.forthTire = new Tire(Global.getWheelPoint(7), "7", 7);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.isTuokaFirthShaft = true;
        carShaft.carNumber = data.lpn;
        // Row 3 glpn is an empty string here too.
        carShaft.glpn = "";
        carShaft.repeaterVoltageStatus = "";
        carShaft.firstTire = new Tire(Global.getWheelPoint(18), "18", 18);
        carShaft.secondTire = new Tire(Global.getWheelPoint(17), "17", 17);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(16), "16", 16);
        carShaft.forthTire = new Tire(Global.getWheelPoint(15), "15", 15);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(22), "22", 22);
        carShaft.secondTire = new Tire(Global.getWheelPoint(21), "21", 21);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(20), "20", 20);
        carShaft.forthTire = new Tire(Global.getWheelPoint(19), "19", 19);
        carShafts.add(carShaft);

        carShaft = new CarShaft();
        carShaft.firstTire = new Tire(Global.getWheelPoint(26), "26", 26);
        carShaft.secondTire = new Tire(Global.getWheelPoint(25), "25", 25);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(24), "24", 24);
        carShaft.forthTire = new Tire(Global.getWheelPoint(23), "23", 23);
        carShafts.add(carShaft);
        // Copy pass over the paired records in request order.
        for (int i = 0; i < wheelWearList.size(); i++) {
            TireReplaceRecord wheelWear = wheelWearList.get(i);
            // Only positions 1 to 10 and 15 to 26 reach a Tire. Others fall through without
            // effect.
            switch (wheelWear.wheelPositionNo) {
                case 1:
                    if (carShafts.get(0).thirdTire.tireInfo == null) {
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    // wheelReplaces is filled from wheelReverse for position 1, row 0 thirdTire. A
                    // placeholder passes the default from new TireReplaceRecord().
                    carShafts.get(0).thirdTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(0).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 2:
                    if (carShafts.get(0).secondTire.tireInfo == null) {
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(0).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(0).secondTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(0).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo == null) {
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).forthTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(1).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo == null) {
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).thirdTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(1).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo == null) {
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).secondTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(1).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 6:
                    if (carShafts.get(1).firstTire.tireInfo == null) {
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(1).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(1).firstTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(1).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo == null) {
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).forthTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(2).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo == null) {
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).thirdTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(2).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo == null) {
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).secondTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(2).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo == null) {
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(2).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(2).firstTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(2).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 15 opens row 3 at forthTire.
                case 15:
                    if (carShafts.get(3).forthTire.tireInfo == null) {
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).forthTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(3).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 16:
                    if (carShafts.get(3).thirdTire.tireInfo == null) {
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).thirdTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(3).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 17:
                    if (carShafts.get(3).secondTire.tireInfo == null) {
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).secondTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(3).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 18:
                    if (carShafts.get(3).firstTire.tireInfo == null) {
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(3).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(3).firstTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(3).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 19:
                    if (carShafts.get(4).forthTire.tireInfo == null) {
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).forthTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(4).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 20:
                    if (carShafts.get(4).thirdTire.tireInfo == null) {
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).thirdTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(4).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 21:
                    if (carShafts.get(4).secondTire.tireInfo == null) {
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).secondTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(4).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 22:
                    if (carShafts.get(4).firstTire.tireInfo == null) {
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(4).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(4).firstTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(4).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 23:
                    if (carShafts.get(5).forthTire.tireInfo == null) {
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).forthTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).forthTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(5).forthTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 24:
                    if (carShafts.get(5).thirdTire.tireInfo == null) {
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).thirdTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(5).thirdTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                case 25:
                    if (carShafts.get(5).secondTire.tireInfo == null) {
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).secondTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).secondTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(5).secondTire.tireInfo.projectId = wheelWear.projectId;
                    break;
                // Position 26, row 5 firstTire, is the last case.
                case 26:
                    if (carShafts.get(5).firstTire.tireInfo == null) {
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheelWear.wheelId;
                    carShafts.get(5).firstTire.tireInfo.wheelBrand = wheelWear.wheelBrand;
                    carShafts.get(5).firstTire.tireInfo.wheelReplaces = wheelWear.wheelReverse;
                    carShafts.get(5).firstTire.tireInfo.projectId = wheelWear.projectId;
                    break;
            }
        }
        // Returns the same list the static field now references.
        return carShafts;
    }
}
