/*
 * Watches the accelerometer and reports strong sideways tilts: an x reading above 7 calls
 * onShakeLeft, and one below -7 calls onShakeRight. start registers for accelerometer events
 * through the application context from BaseVolleyApplication. stop unregisters and drops the
 * manager and sensor, so the next start looks them up again. A screenChange latch makes each tilt
 * fire once, and readings closer than 70 ms apart are skipped.
 */
package com.obdera.baseplayer.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;

public class ShakeListener implements SensorEventListener {
    public ShakeListener() {
    }

    private SensorManager sensorManager;

    private Sensor sensor;

    public static ShakeListener instance;

    private static Context context;

    private long lastUpdateTime;

    private static final int UPTATE_INTERVAL_TIME = 70;

    private boolean screenChange = false;

    private String TAG = ShakeListener.class.getSimpleName();

    private OnShakeListener onShakeListener;

    public interface OnShakeListener {
        void onShakeRight();

        void onShakeLeft();
    }

    /**
     * Returns the shared instance and creates it on the first call; the context argument is stored
     * only on that first call, and later calls ignore it.
     */
    @Deprecated
    public static ShakeListener newInstance(Context context) {
        if (instance == null) {
            instance = new ShakeListener();
            ShakeListener.context = context;
            return instance;
        }
        return instance;
    }

    public void start() {
        if (sensorManager == null) {
            BaseApplication.getInstance();
            sensorManager = (SensorManager) BaseVolleyApplication.mContext
                    .getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null && sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        sensor = null;
        sensorManager = null;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // lastUpdateTime starts at 0, so the first event always passes. For example, after an
        // event handled at 1000 ms, one at 1050 (gap 50) is dropped and one at 1080 (gap 80) is
        // handled.
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (x > 7.0) {
            // screenChange is set only when a listener is attached, so a tilt held while none is
            // set can still fire once one is added.
            if (!screenChange) {
                if (onShakeListener != null) {
                    onShakeListener.onShakeLeft();
                    screenChange = true;
                }

            }
        } else if (x >= -7.0) {
            // 当重力方向变回来，可以再切换
            screenChange = false;
        }

        // The latch is cleared only once x is back between -7 and 7, so a held tilt fires once.
        if (x < -7.0) {
            if (!screenChange) {
                if (onShakeListener != null) {
                    onShakeListener.onShakeRight();
                    screenChange = true;
                }
            }
        } else if (x <= 7.0) {
            // 当重力方向变回来，可以再切换
            screenChange = false;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
