/*
 * Feeds step-counter readings to StepService through Robolectric's sensor manager shadow and
 * checks what the service reports. In the first test MainActivity binds the running service and
 * the steps reach the replacement, seen through createPoster's todayStep and the KEY_STEP
 * preference. In the second test today's count is the reading minus the day's first reading,
 * listeners hear only changes, and that first reading, kept in preferences, outlives the service.
 */
package com.brilanix.shy.blockchain.service.step.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    /**
     * The shadow of the app's own SensorManager, so sensors added here are the ones the service
     * finds when it is created.
     */
    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE));

    /** The device's step sensor of this type; it must be there before the service is created. */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private void walk(Sensor sensor, float value) {
        // Each event carries one value, the counter's running total.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{value}).build());
    }

    @Test
    public void countedStepsReachTheBackendWhenTheMainScreenBindsTheService() {
        TestSupport.login();
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        walk(counter, 1000);
        // The first reading, 1000, is the day's base, so this reading gives 4456 - 1000 = 3456
        // steps today.
        walk(counter, 4456);
        // Robolectric binds nothing unless told, so MainActivity's bindService is handed this
        // service's binder.
        shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), StepService.class), service.onBind(null));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls the replacement as the stored user until the poster shows the 3456 steps the main
        // screen sent up.
        TestSupport.await("steps on the server", () -> "3456".equals(TestSupport.post("/user/createPoster")
                .getAsJsonObject("posterData").get("todayStep").getAsString()));
        assertEquals(3456, PreferenceHelper.getInstance(App.getInstance()).getDefaultPreferences().getLong("KEY_STEP", 0));
        // Closed here because no Screens rule in this class does it.
        main.pause().stop().destroy();
    }

    @Test
    public void counterGivesTodaysStepsFromTheDaysFirstReadingAndTellsOnlyChanges() {
        // yesterday's first reading is stale: today's first reading starts the count at 0
        PreferenceHelper.getInstance(App.getInstance()).getEditor()
                .putString("KEY_STEP_DAY", "2000-01-01").putInt("KEY_STEP_BASE", 50).apply();
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create();
        StepService service = controller.get();
        List<Integer> told = new ArrayList<>();
        service.setStepListener(told::add);
        // The stored day is stale, so base 50 is dropped and 10000 becomes the base: 10120 gives
        // 120, the repeated 10120 tells nothing, and 10125 gives 125; the first reading's 0 is not
        // told either.
        walk(counter, 10000);
        walk(counter, 10120);
        walk(counter, 10120);
        walk(counter, 10125);
        assertEquals(List.of(120, 125), told);
        assertEquals(125, service.getStepCount());

        controller.destroy();
        // Destroying the service must unregister it from the sensor manager.
        assertFalse(sensors.hasListener(service));
        // the day's first reading outlives the service
        StepService again = Robolectric.buildService(StepService.class).create().get();
        // The new service takes base 10000 from preferences, so 10130 gives 130 rather than
        // restarting at 0.
        walk(counter, 10130);
        assertEquals(130, again.getStepCount());
    }
}
