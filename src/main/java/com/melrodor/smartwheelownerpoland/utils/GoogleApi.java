/*
 * Reverse-geocodes a latitude and longitude through Google's Geocoding web service on a new
 * background thread and hands the first result's formatted address to a callback. setCallback
 * stores the callback and starts the query, so each call spawns another request. The worker reads
 * the whole response into one string, parses it with Gson into GoogleMap, then runs a Looper on
 * that thread. If no address can be read from the parsed result, no callback is made.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.melrodor.smartwheelownerpoland.model.googleMap.GoogleMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class GoogleApi {

    /**
     * Template for String.format: the two %s receive latitude then longitude, and language=en asks
     * for English address text.
     */
    public static String QUERYADDRESS = "http://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&language=en";

    public double lati;

    public double lon;

    private Handler subHandler;

    private OnGoogleAddressCallBack callback;

    public GoogleApi(double lati, double lon) {
        this.lati = lati;
        this.lon = lon;
    }

    public void queryLocation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = "";
                URL url = null;
                // %s formats each double with Double.toString, so the decimal point is a dot
                // whatever the device locale, e.g. "52.23,21.01".
                String format = String.format(QUERYADDRESS, lati, lon);
                Log.e("googleUrl:",format);
                try {
                    url = new URL(format);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                try {
                    URLConnection connection = url.openConnection();
                    if (connection != null) {
                        // 读取URL的内容
                        InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
                        try {
                            BufferedReader buffr = new BufferedReader(in);
                            String line = null;
                            // Lines are joined without separators, which JSON parsing does not
                            // need.
                            while ((line = buffr.readLine()) != null) {
                                json += line;
                            }
                        } finally {
                            in.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Gives this worker thread a message queue so the callback can create Handlers.
                // Looper.loop() below then keeps the thread running, as a popup that the callback
                // shows from this thread draws and takes touches through it; a lookup that delivers
                // no address ends it at once.
                Looper.prepare();
                Gson gson = new Gson();
                GoogleMap googleMap = gson.fromJson(json, GoogleMap.class);
                try {
                    // Only the first result is used; an empty results list throws here and lands
                    // in the catch.
                    String formatted_address = googleMap.getResults().get(0).getFormatted_address();
                    callback.getAddress(formatted_address);
                }catch (Exception e){
                    // 解析失败时不回调
                    Looper.myLooper().quit();
                }
                Looper.loop();
            }
        }).start();
    }

    /**
     * Setting the callback starts the lookup; queryLocation run before any callback is set fails
     * at the getAddress call and delivers nothing.
     */
    public void setCallback(OnGoogleAddressCallBack callback) {
        this.callback= callback;
        queryLocation();
    }

    /**
     * getAddress runs on the worker thread, not on the main thread.
     */
    public interface OnGoogleAddressCallBack {
        void getAddress(String address);
    }

}
