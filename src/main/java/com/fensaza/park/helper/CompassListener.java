/*
 * Rotates an AMap marker to follow the device heading read from the orientation sensor. The
 * constructor looks up the sensor, and startListening registers this object at normal delay.
 * stopListening unregisters it and drops the marker, so setMarker is needed again after a restart.
 * Each reading is adjusted by the display rotation and normalised into -180..180. It is applied
 * only if at least 100 ms have passed since the last applied update and it differs from the last
 * applied angle by 3 degrees or more.
 */
package com.fensaza.park.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Explain: 用于监听传感器变化
 */
public class CompassListener implements SensorEventListener {

    private Sensor orientationSensor;
    private SensorManager sensorManager;
    private Context context;
    /**
     * Last applied heading in degrees within -180..180; starts at 0.
     */
    private float lastAngle=0;
    private Marker marker;
    private MarkerOptions markerOptions;
    /**
     * Time in ms of the last applied update; rejected readings leave it unchanged.
     */
    private long lastUpdateTime = 0;

    public CompassListener(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    }
    /**
     * Maps the display's Surface rotation to a degree offset: 0, 90 and 180 as is, 270 as -90, and
     * any other value as 0.
     */
    public  static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display localWindowManager = windowManager.getDefaultDisplay();
        switch (localWindowManager.getRotation())
        {
            default:
                return 0;
            case Surface.ROTATION_0:
                return Surface.ROTATION_0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
    }
    /**
     * 开始监听
     */
    public void startListening() {
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 停止监听
     */
    public void stopListening() {
        sensorManager.unregisterListener(this);
        marker = null;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() - lastUpdateTime < 100) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                //绕Z轴旋转
                float zAngle = event.values[0];

                // Java's % keeps the sign of the left operand: heading 300 with offset 90 gives
                // 390 % 360 = 30, and heading 10 with offset -90 gives -80.
                float newAngle = (zAngle + CompassListener.getDisplayRotation(context)) % 360;
                // 将角度规范到 -180~180
                if(newAngle>180){
                    // Example: 270 becomes -90 here, and -200 becomes 160 in the branch below.
                    newAngle-=360;
                }else if(newAngle<-180){
                    newAngle+=360;
                }
                // 忽略过小的变化值
                float diff = lastAngle - newAngle;
                // Compared with the last applied angle, not the previous reading, so slow drift is
                // applied once it adds up to 3 degrees; across the wrap, 179 and -179 differ by
                // 358 and do trigger an update.
                if (Math.abs(diff) < 3) {
                    break;
                }

                // A NaN reading passes the 3-degree test because comparisons with NaN are false,
                // and it is stored as 0 here.
                lastAngle = Float.isNaN(newAngle)?0:newAngle;
                // AMap receives 360 minus the heading: heading 30 gives 330, and heading -90 gives
                // 450.
                if (marker != null)
                    marker.setRotateAngle(360 - lastAngle);

                if (markerOptions != null)
                    markerOptions.rotateAngle(360 - lastAngle);

                lastUpdateTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


}
