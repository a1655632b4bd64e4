/*
 * Counts steps in a bound service: the sensor callback turns the counter's since-boot total into a
 * daily figure, caches it in mStepCount and pushes each change to one listener. The daily base
 * lives in the default preferences, so it survives the service being recreated. Callers bind, take
 * the service from StepBinder, then set the listener.
 */
package com.brilanix.shy.blockchain.service.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.brilanix.shy.blockchain.service.step.StepListener;
import com.brilanix.shy.blockchain.util.FileUtils;
import com.brilanix.shy.blockchain.util.PreferenceHelper;

/**
 * Counts today's steps from the step counter sensor (steps since boot): the counter's first reading
 * of the day is kept in the preferences with its date, and the count is the difference from it.
 * Started and bound by MainActivity.
 */
public class StepService extends Service implements SensorEventListener {
    private static final String KEY_STEP_DAY = "KEY_STEP_DAY";
    private static final String KEY_STEP_BASE = "KEY_STEP_BASE";
    private final StepBinder mBinder = new StepBinder();
    private SensorManager mSensorManager;
    private StepListener mStepListener;
    /**
     * Last daily count delivered; it starts at 0, so a first reading that works out to 0 notifies
     * no one.
     */
    private int mStepCount;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Devices without a step counter get no registration, so the count stays 0 and the
        // listener is never called.
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    public int getStepCount() {
        return mStepCount;
    }

    public void setStepListener(StepListener listener) {
        mStepListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int counted = (int) event.values[0];
        SharedPreferences preferences = PreferenceHelper.getInstance(this).getDefaultPreferences();
        String today = FileUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        // On the first reading of a new day, or with no stored day, the current total becomes the
        // base; for example, base 5000 then a reading of 5230 gives 230 steps.
        if (!today.equals(preferences.getString(KEY_STEP_DAY, ""))) {
            preferences.edit().putString(KEY_STEP_DAY, today).putInt(KEY_STEP_BASE, counted).apply();
        }
        // Defaulting to counted gives 0 rather than the whole since-boot total if no base was
        // stored.
        int step = counted - preferences.getInt(KEY_STEP_BASE, counted);
        // Unchanged counts return early, so the listener hears only real changes.
        if (step == mStepCount) {
            return;
        }
        mStepCount = step;
        if (mStepListener != null) {
            mStepListener.onStepChanged(step);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
