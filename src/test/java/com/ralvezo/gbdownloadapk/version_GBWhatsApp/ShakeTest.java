/*
 * Drives the shake shortcut in two parts. The first is the settings screen's button, which must
 * flip the "WPS" preference and start or stop VERSION_ShakeService. The second is the service
 * itself, fed synthetic accelerometer events through Robolectric's sensor manager shadow. The
 * shake helper sends one reading with a chosen x value and a millisecond time, so each step
 * controls both strength and spacing. The service's started-activity queue then shows whether a
 * shake was recognised.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shakeShortcut.VERSION_ShakeMain;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shake_Detector.VERSION_ShakeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    @Test
    public void theSwitchStartsAndStopsTheService() {
        VERSION_ShakeMain screen = Robolectric.buildActivity(VERSION_ShakeMain.class).setup().get();
        screen.findViewById(R.id.btnShake).performClick();
        // The default of false makes a missing key fail, so only a stored true passes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("WPS", false));
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(VERSION_ShakeService.class.getName(), started.getComponent().getClassName());

        screen.findViewById(R.id.btnShake).performClick();
        // Here the default is true, so the check passes only when the second click really wrote
        // false, not when the key is simply absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("WPS", true));
        assertEquals(VERSION_ShakeService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aShakeOpensTheMessagingAppAndAShortBurstDoesNot() {
        // Installs the package with a launcher activity so an intent aimed at that package has
        // something to resolve to.
        ToolsTestSupport.installMessenger("com.whatsapp");
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ServiceController<VERSION_ShakeService> service = Robolectric.buildService(VERSION_ShakeService.class).create().startCommand(0, 1);
        // Starting the command must put the service in the foreground with notification id 1.
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());

        // Strong readings over less than a quarter second are not a shake.
        shake(sensors, 0, 20f);
        shake(sensors, 100, 20f);
        shake(sensors, 200, 20f);
        assertNull(shadowOf(service.get()).getNextStartedActivity());
        // With readings at 0, 100, 200 and 300 ms, the fourth is the first whose span from the
        // first reading passes a quarter second, so it alone opens the app.
        shake(sensors, 300, 20f);
        Intent opened = shadowOf(service.get()).getNextStartedActivity();
        assertEquals("com.whatsapp", opened.getPackage());
        // The new-task flag is required because the launch comes from a service context, not an
        // activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Mostly weak readings are not a shake either.
        for (int ms = 400; ms <= 900; ms += 100) {
            // Only 400 and 800 satisfy ms % 400 == 0, so two strong readings of 20 sit among four
            // weak ones of 1.
            shake(sensors, ms, ms % 400 == 0 ? 20f : 1f);
        }
        assertNull(shadowOf(service.get()).getNextStartedActivity());
        service.destroy();
        // After destroy, the service's detector field must no longer be registered with the sensor
        // manager.
        assertFalse(sensors.hasListener(service.get().detector));
    }

    private static void shake(ShadowSensorManager sensors, long ms, float x) {
        // Sensor event timestamps are in nanoseconds, hence the factor of one million applied to
        // the millisecond argument.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, 0f, 0f}).setTimestamp(ms * 1_000_000L).build());
    }
}
