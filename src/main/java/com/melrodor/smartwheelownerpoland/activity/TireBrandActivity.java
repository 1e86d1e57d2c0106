/*
 * Shows a vehicle's wheels as a list of shafts with each tire's brand, and can switch the list
 * into a copy mode with confirm and cancel buttons. initView reads the intent extras, wires the
 * adapter and buttons, then calls request, which fetches a TireInfoModel asynchronously. On a 200
 * status, initData rebuilds a fixed six-shaft layout in carShafts and attaches each returned wheel
 * to its slot by position number, and the adapter then receives both the shafts and the raw
 * result. parseTireData6300 maps a compartment and location pair back onto the same layout by list
 * index and marks that tire as bound, so it depends on the order in which initData adds shafts.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TireBrandAdapter;
import com.melrodor.smartwheelownerpoland.dialog.TipDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireInfo2Son;
import com.melrodor.smartwheelownerpoland.model.TireInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.TireInfoParam;
import com.melrodor.smartwheelownerpoland.utils.FunctionNumber63Util;
import com.melrodor.smartwheelownerpoland.utils.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

public class TireBrandActivity extends BaseActivity {
    private TireBrandAdapter adapter;
    /**
     * Rebuilt on every successful response; the index order 0 to 5 set by initData is what
     * parseTireData6300 relies on.
     */
    private List<CarShaft> carShafts = new ArrayList();
    private ListView lv_tire;
    /**
     * Falls back to 0 when the intent carries no "vehicleId"; it is sent with the request and
     * passed to the adapter in copy mode.
     */
    private int vehicleId;
    private TireInfoModel tireInfoModel;
    private TipDialog dialog;
    /**
     * Replaced by each successful response and read only by initData, so it must be assigned
     * before initData runs.
     */
    ArrayList<TireInfo2Son> wheels = new ArrayList<>();
    @Override
    public void initView() {
        setContentView(R.layout.activity_tire_brand);
        // Missing extras give vehicleId 0, wheelId 0 and isCopy false, so a plain launch shows the
        // list without the copy bar.
        vehicleId=getIntent().getIntExtra("vehicleId", 0);
        wheelId=getIntent().getIntExtra("wheelId", 0);
        isCopy=getIntent().getBooleanExtra("isCopy", false);
        lv_tire = ((ListView) findViewById(R.id.lv_tire));
        btn_comfirm_copy = (Button) findViewById(R.id.btn_comfirm_copy);
        btn_cancel=(Button) findViewById(R.id.btn_cancel);
        ll_copy=findViewById(R.id.ll_copy);
        adapter = new TireBrandAdapter(this);
        lv_tire.setAdapter(adapter);
        btn_comfirm_copy.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // In copy mode the adapter gets the source wheel and vehicle before request runs, so it
        // holds them before setData delivers the shafts.
        if(isCopy)
        {
            adapter.copyTireInfoData(wheelId,vehicleId);
            setCopyViewVisibily(isCopy);
            
        }
        // Runs on every initView; refreshData does not reload, so this is the only point where
        // data is fetched.
        request();
        
    }
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_info);
    }

    @Override
    public void refreshData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
      
    }
    /**
     * Copy-mode state is filled from the intent in initView; ll_copy is public, so other classes
     * can reach the copy bar directly.
     */
    private int wheelId;
    private boolean isCopy=false;
    private Button btn_cancel;
    private Button btn_comfirm_copy;
    public View ll_copy;
    @Override
    protected void onPause() {
        super.onPause();
       
    }
    public void setCopyViewVisibily(boolean isCopy)
    {
        // GONE, not INVISIBLE, so the hidden bar also gives up its layout space.
        if(isCopy)
        {
            ll_copy.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_copy.setVisibility(View.GONE);
            
        }
    }
    @Override
    public void onClick(View v)
    {
        // Every click goes to BaseActivity first; ids not matched below fall to default and get no
        // further handling here.
        super.onClick(v);
        switch(v.getId())
        {
        case R.id.btn_cancel:
            // Hides the bar directly, which has the same effect as setCopyViewVisibily(false).
            adapter.cancelCopy();
            ll_copy.setVisibility(View.GONE);
            break;
        case R.id.btn_comfirm_copy:
            // Static, so the flag is shared by every TireBrandAdapter and stays true after this
            // screen, since this class never resets it; it is set before the refresh so rebound
            // rows see it.
            TireBrandAdapter.isConfirmCopy=true;
            adapter.notifyDataSetChanged();
            adapter.comfirmCopy();
            break;
        default:
                break;
        
            
        }
    }

    public void request() {
        // The query is keyed by the vehicle id and the app-wide language setting.
        TireInfoParam tireInfoParam=new TireInfoParam(vehicleId,MyApplication.language);
        MyApplication.liteHttp.executeAsync(tireInfoParam.setHttpListener(new HttpListener<TireInfoModel>() {
            @Override
            public void onSuccess(TireInfoModel data, Response<TireInfoModel> response) {
                // The check is on the status field in the response body; any other value goes to
                // Global.messageTip with the 500 message type, and the list is left unchanged.
                if(data.status==200) {
                    // initData appends six shafts, so without this clear a second response would
                    // leave twelve, and indexes 0 to 5 in parseTireData6300 would point at the
                    // stale first set.
                    carShafts.clear();
                    wheels=data.result.wheels;
                    initData();
                    // The adapter receives the full result as well as the built shafts.
                    adapter.setData(carShafts,data.result);
                    
                }else {
                    Global.messageTip(TireBrandActivity.this, data.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TireInfoModel> response) {
                super.onFailure(e, response);
                // The failure is logged and then passed to MyHttpExceptHandler, which decides what
                // the user sees.
                Log.e("onFailure",e.getMessage());
                new MyHttpExceptHandler(TireBrandActivity.this).handleException(e);
            }
        }));
    }
    private void initData() {
        // The first head shaft has real tires only in the second and third slots; the first and
        // fourth are blank Tire objects, so a two-wheel shaft keeps the four-slot shape. Slot
        // order runs against position number: second slot is position 2 with location "1", third
        // slot is position 1 with location "2".
        CarShaft carShaft1=new CarShaft();carShaft1.isHeadFirthShaft=true;carShaft1.carNumber="";carShaft1.firstTire=new Tire();carShaft1.secondTire=new Tire(Global.getWheelPoint(2), FunctionNumber63Util.tireDecimalLocation2Hex("0","1"),2);carShaft1.thirdTire=new Tire(Global.getWheelPoint(1),FunctionNumber63Util.tireDecimalLocation2Hex("0","2"),1);carShaft1.forthTire=new Tire();carShaft1.tireCount=2;carShafts.add(carShaft1);
        // List index 1: slots first to fourth hold positions 6, 5, 4, 3 and locations "3" to "6",
        // so location rises as position falls.
        CarShaft carShaft12=new CarShaft();carShaft12.firstTire=new Tire(Global.getWheelPoint(6),FunctionNumber63Util.tireDecimalLocation2Hex("0","3"),6);carShaft12.secondTire=new Tire(Global.getWheelPoint(5),FunctionNumber63Util.tireDecimalLocation2Hex("0","4"),5);carShaft12.thirdTire=new Tire(Global.getWheelPoint(4),FunctionNumber63Util.tireDecimalLocation2Hex("0","5"),4);carShaft12.forthTire=new Tire(Global.getWheelPoint(3),FunctionNumber63Util.tireDecimalLocation2Hex("0","6"),3);carShafts.add(carShaft12);
        // List index 2: positions 10 to 7 with locations "7" to "10" in slot order.
        CarShaft carShaft2=new CarShaft();carShaft2.firstTire=new Tire(Global.getWheelPoint(10),FunctionNumber63Util.tireDecimalLocation2Hex("0","7"),10);carShaft2.secondTire=new Tire(Global.getWheelPoint(9),FunctionNumber63Util.tireDecimalLocation2Hex("0","8"),9);carShaft2.thirdTire=new Tire(Global.getWheelPoint(8),FunctionNumber63Util.tireDecimalLocation2Hex("0","9"),8);carShaft2.forthTire=new Tire(Global.getWheelPoint(7),FunctionNumber63Util.tireDecimalLocation2Hex("0","10"),7);carShafts.add(carShaft2);
        
        // Trailer shafts use compartment "1" and restart locations at "1"; positions jump from 10
        // to 15, so 11 to 14 have no slot. Index 3 holds positions 18 to 15 with locations "1" to
        // "4".
        CarShaft carShaft3=new CarShaft();carShaft3.isTuokaFirthShaft=true;carShaft3.carNumber="";carShaft3.firstTire=new Tire(Global.getWheelPoint(18),FunctionNumber63Util.tireDecimalLocation2Hex("1","1"),18);carShaft3.secondTire=new Tire(Global.getWheelPoint(17),FunctionNumber63Util.tireDecimalLocation2Hex("1","2"),17);carShaft3.thirdTire=new Tire(Global.getWheelPoint(16),FunctionNumber63Util.tireDecimalLocation2Hex("1","3"),16);carShaft3.forthTire=new Tire(Global.getWheelPoint(15),FunctionNumber63Util.tireDecimalLocation2Hex("1","4"),15);carShafts.add(carShaft3);
        // Index 4: positions 22 to 19, locations "5" to "8".
        CarShaft carShaft123=new CarShaft();carShaft123.firstTire=new Tire(Global.getWheelPoint(22),FunctionNumber63Util.tireDecimalLocation2Hex("1","5"),22);carShaft123.secondTire=new Tire(Global.getWheelPoint(21),FunctionNumber63Util.tireDecimalLocation2Hex("1","6"),21);carShaft123.thirdTire=new Tire(Global.getWheelPoint(20),FunctionNumber63Util.tireDecimalLocation2Hex("1","7"),20);carShaft123.forthTire=new Tire(Global.getWheelPoint(19),FunctionNumber63Util.tireDecimalLocation2Hex("1","8"),19);carShafts.add(carShaft123);
        // Index 5: positions 26 to 23, locations "9" to "12".
        CarShaft carShaft23=new CarShaft();carShaft23.firstTire=new Tire(Global.getWheelPoint(26),FunctionNumber63Util.tireDecimalLocation2Hex("1","9"),26);carShaft23.secondTire=new Tire(Global.getWheelPoint(25),FunctionNumber63Util.tireDecimalLocation2Hex("1","10"),25);carShaft23.thirdTire=new Tire(Global.getWheelPoint(24),FunctionNumber63Util.tireDecimalLocation2Hex("1","11"),24);carShaft23.forthTire=new Tire(Global.getWheelPoint(23),FunctionNumber63Util.tireDecimalLocation2Hex("1","12"),23);carShafts.add(carShaft23);

        // Each wheel picks one slot by its position number, and a fresh TireInfo is set, so a
        // repeated position replaces the earlier entry. Positions outside 1 to 10 and 15 to 26
        // match no case and are dropped. Slots with no wheel keep no tireInfo, and an empty list
        // leaves every slot without one.
        for (int i = 0; i < wheels.size(); i++) {
            TireInfo2Son tireInfo2Son=wheels.get(i);
            switch (tireInfo2Son.wheelPositionNo) {
                case 1:
                    // For example, position 1 lands on carShaft1.thirdTire, the slot built with
                    // Global.getWheelPoint(1), so brand and slot always agree on position.
                    carShaft1.thirdTire.tireInfo=new TireInfo();
                    carShaft1.thirdTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft1.thirdTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft1.thirdTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 2:
                    carShaft1.secondTire.tireInfo=new TireInfo();
                    carShaft1.secondTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft1.secondTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft1.secondTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 3:
                    carShaft12.forthTire.tireInfo=new TireInfo();
                    carShaft12.forthTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft12.forthTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft12.forthTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 4:
                    carShaft12.thirdTire.tireInfo=new TireInfo();
                    carShaft12.thirdTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft12.thirdTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft12.thirdTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 5:
                    carShaft12.secondTire.tireInfo=new TireInfo();
                    carShaft12.secondTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft12.secondTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft12.secondTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 6:
                    carShaft12.firstTire.tireInfo=new TireInfo();
                    carShaft12.firstTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft12.firstTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft12.firstTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 7:
                    carShaft2.forthTire.tireInfo=new TireInfo();
                    carShaft2.forthTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft2.forthTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft2.forthTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 8:
                    carShaft2.thirdTire.tireInfo=new TireInfo();
                    carShaft2.thirdTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft2.thirdTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft2.thirdTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 9:
                    carShaft2.secondTire.tireInfo=new TireInfo();
                    carShaft2.secondTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft2.secondTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft2.secondTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 10:
                    carShaft2.firstTire.tireInfo=new TireInfo();
                    carShaft2.firstTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft2.firstTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft2.firstTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 15:
                    carShaft3.forthTire.tireInfo=new TireInfo();
                    carShaft3.forthTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft3.forthTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft3.forthTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 16:
                    carShaft3.thirdTire.tireInfo=new TireInfo();
                    carShaft3.thirdTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft3.thirdTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft3.thirdTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 17:
                    carShaft3.secondTire.tireInfo=new TireInfo();
                    carShaft3.secondTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft3.secondTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft3.secondTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 18:
                    carShaft3.firstTire.tireInfo=new TireInfo();
                    carShaft3.firstTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft3.firstTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft3.firstTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 19:
                    carShaft123.forthTire.tireInfo=new TireInfo();
                    carShaft123.forthTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft123.forthTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft123.forthTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 20:
                    carShaft123.thirdTire.tireInfo=new TireInfo();
                    carShaft123.thirdTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft123.thirdTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft123.thirdTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 21:
                    carShaft123.secondTire.tireInfo=new TireInfo();
                    carShaft123.secondTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft123.secondTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft123.secondTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 22:
                    carShaft123.firstTire.tireInfo=new TireInfo();
                    carShaft123.firstTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft123.firstTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft123.firstTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 23:
                    carShaft23.forthTire.tireInfo=new TireInfo();
                    carShaft23.forthTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft23.forthTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft23.forthTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 24:
                    carShaft23.thirdTire.tireInfo=new TireInfo();
                    carShaft23.thirdTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft23.thirdTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft23.thirdTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 25:
                    carShaft23.secondTire.tireInfo=new TireInfo();
                    carShaft23.secondTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft23.secondTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    carShaft23.secondTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    break;
                case 26:
                    carShaft23.firstTire.tireInfo=new TireInfo();
                    carShaft23.firstTire.tireInfo.wheelBrand=tireInfo2Son.wheelBrand;
                    carShaft23.firstTire.tireInfo.wheelPositionNo=tireInfo2Son.wheelPositionNo;
                    carShaft23.firstTire.tireInfo.wheelId=tireInfo2Son.wheelId;
                    break;

            }
        }
       
    }


    /*
     * Marks the tire addressed by a 6300 reply as bound.
     * compartmentCode 0 selects the head shafts, 1 the trailer shafts.
     */
    private void parseTireData6300(String data) {
        // Both numbers are read from the payload returned by parseCommDataValue; Integer.parseInt
        // throws NumberFormatException if either is not a decimal number.
        String allData = ProtocolUtils.parseCommDataValue(data);
        int compartmentCode = Integer.parseInt(FunctionNumber63Util.getTireDecimalCompartmentLocation(allData));
        Log.e("TireInfoActivity","compartment:" + compartmentCode);

        // The location within the compartment uses the same numbering that initData passes as the
        // second argument to tireDecimalLocation2Hex.
        int deciamlWhich = Integer.parseInt(FunctionNumber63Util.getDecimalTireWhichLocation(allData));
        CarShaft carShaft = null;
        if (compartmentCode == 0) {
            // Indexing needs carShafts already filled by initData; before the first successful
            // response the list is empty and get throws IndexOutOfBoundsException.
            if (deciamlWhich == 1 || deciamlWhich == 2) {
                carShaft = carShafts.get(0);
            } else if (deciamlWhich == 3 || deciamlWhich == 4 || deciamlWhich == 5 || deciamlWhich == 6) {
                carShaft = carShafts.get(1);
            } else if (deciamlWhich == 7 || deciamlWhich == 8 || deciamlWhich == 9 || deciamlWhich == 10) {
                carShaft = carShafts.get(2);
            }

            // Slots follow the location order from initData. For example, compartment 0 with
            // location 5 gives index 1 and its third slot, the tire built with position 4 and
            // location "5". Location 1 is the second slot of index 0.
            if (deciamlWhich == 1 || deciamlWhich == 4 || deciamlWhich == 8) {
                if (carShaft != null) {
                    carShaft.secondTire.isBindCode = true;
                }
            } else if (deciamlWhich == 2 || deciamlWhich == 5 || deciamlWhich == 9) {
                if (carShaft != null) {
                    carShaft.thirdTire.isBindCode = true;
                }
            } else if (deciamlWhich == 3 || deciamlWhich == 7) {
                if (carShaft != null) {
                    carShaft.firstTire.isBindCode = true;
                }
            } else if (deciamlWhich == 6 || deciamlWhich == 10) {
                if (carShaft != null) {
                    carShaft.forthTire.isBindCode = true;
                }
            }
        } else if (compartmentCode == 1) {

            // Trailer shafts hold four locations each, in slot order, so location 10 gives index 5
            // and its second slot.
            if (deciamlWhich == 1 || deciamlWhich == 2 || deciamlWhich == 3 || deciamlWhich == 4) {
                carShaft = carShafts.get(3);
            } else if (deciamlWhich == 5 || deciamlWhich == 6 || deciamlWhich == 7 || deciamlWhich == 8) {
                carShaft = carShafts.get(4);
            } else if (deciamlWhich == 9 || deciamlWhich == 10 || deciamlWhich == 11 || deciamlWhich == 12) {
                carShaft = carShafts.get(5);
            }

            // For the trailer, location minus one modulo four picks the slot: 1, 5 and 9 go to the
            // first slot, and so on.
            if (deciamlWhich == 1 || deciamlWhich == 5 || deciamlWhich == 9) {
                if (carShaft != null) {
                    carShaft.firstTire.isBindCode = true;
                }
            } else if (deciamlWhich == 2 || deciamlWhich == 6 || deciamlWhich == 10) {
                if (carShaft != null) {
                    carShaft.secondTire.isBindCode = true;
                }
            } else if (deciamlWhich == 3 || deciamlWhich == 7 || deciamlWhich == 11) {
                if (carShaft != null) {
                    carShaft.thirdTire.isBindCode = true;
                }
            } else if (deciamlWhich == 4 || deciamlWhich == 8 || deciamlWhich == 12) {
                if (carShaft != null) {
                    carShaft.forthTire.isBindCode = true;
                }
            }
        }
        // The refresh runs even when the compartment is not 0 or 1, or the location is out of
        // range, and nothing was marked.
        adapter.notifyDataSetChanged();
    }
}
