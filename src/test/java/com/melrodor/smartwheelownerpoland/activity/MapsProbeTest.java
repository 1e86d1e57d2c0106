package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;

import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapsProbeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    static void dump(android.view.View v, String ind) {
        if (v instanceof android.widget.AdapterView) {
            android.widget.AdapterView av = (android.widget.AdapterView) v;
            System.out.println(ind + "LIST " + v.getResources().getResourceEntryName(v.getId()) + " count=" + (av.getAdapter() == null ? -1 : av.getAdapter().getCount()) + " children=" + av.getChildCount() + " h=" + v.getHeight() + " shown=" + v.isShown());
        }
        if (v instanceof com.baidu.mapapi.map.MapView) {
            for (Object o : ((com.baidu.mapapi.map.MapView) v).getMap().getOverlays()) System.out.println(ind + "OVERLAY " + o);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind);
        }
    }

    @Test
    public void probe() throws Exception {
        SharedPreUtils.putString("country", System.getProperty("country", "1"), RuntimeEnvironment.getApplication());
        MyApplication.isChinese = MyApplication.isChinese();
        MyApplication.mapSwitch = Integer.parseInt(System.getProperty("mapSwitch", "0"));
        String[] names = System.getProperty("probe", "GoogleVehicleRollCallActivity").split(",");
        for (String n : names) {
            System.out.println("===== " + n);
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.melrodor.smartwheelownerpoland.activity." + n));
                i.putExtra("vehicleId", 101);
                i.putExtra("pidValue", "WX 1234A");
                i.putExtra("beginTime", "2024-05-06 08:00:00");
                i.putExtra("endTime", "2024-05-06 11:30:00");
                VehicleRollCall v = new VehicleRollCall();
                v.vehicleId = 101;
                v.vehiclePlantNo = "WX 1234A";
                i.putExtra("VehicleRollCall", v);
                TraceInfo t = new TraceInfo();
                t.lat = "52.2297"; t.lon = "21.0122"; t.lpn = "WX 1234A"; t.gpsTime = "2024-05-06 08:00:00"; t.status = 1;
                i.putExtra("TraceInfo", t);
                Activity a = AppHost.start(i).get();
                Intent next = AppHost.settle(a, 4000);
                System.out.println(AppHost.texts(a));
                System.out.println("next: " + next);
                dump(a.getWindow().getDecorView(), "");
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }
}
