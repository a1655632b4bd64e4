package com.brilanix.shy.blockchain.service.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.brilanix.shy.blockchain.service.step.StepListener;

/**
 * Counts steps from the step counter sensor (steps since boot), or, on a device without one, one
 * step per step detector event. Started and bound by MainActivity.
 */
public class StepService extends Service implements SensorEventListener {
    private final StepBinder mBinder = new StepBinder();
    private SensorManager mSensorManager;
    private StepListener mStepListener;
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
        if (sensor == null) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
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
        int step;
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            step = (int) event.values[0];
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            step = mStepCount + 1;
        } else {
            return;
        }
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
