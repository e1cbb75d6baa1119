/*
 * Hosts the shake detector in a started service. onCreate builds the ShakeDetector with this
 * service as its listener and, from API 26, starts in the foreground with a notification.
 * onStartCommand registers the detector for accelerometer events once, and onDestroy empties its
 * sample queue and unregisters it. The detector's sensor field tells these two methods whether
 * registration took place.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shake_Detector;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ralvezo.gbdownloadapk.R;

public class VERSION_ShakeService extends Service implements ShakeDetector.ShakeListener {

    public ShakeDetector detector;

    @Override
    public IBinder onBind(Intent intentObj) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so it exists before onStartCommand reads its fields.
        this.detector = new ShakeDetector(this);
        // Notification channels exist from API 26; on older levels the service runs without a
        // foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("your_channel_id",
                    "Notification Channel Title", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "your_channel_id");
            builder.setContentTitle("");
            builder.setContentText("Your WA Shortcut Function is Running");
            // A foreground notification needs a small icon on every API level.
            builder.setSmallIcon(R.drawable.version_ic_launcher);
            // Id 1 identifies this notification, which stays while the service is in the
            // foreground.
            startForeground(1, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShakeDetector shakeDetector = this.detector;
        // A null sensor means nothing was registered, because the device had no accelerometer or
        // no start request arrived, so there is nothing to undo.
        if (shakeDetector.sensor != null) {
            ShakeDetector.ShakeWindow shakeWindow = shakeDetector.window;
            while (true) {
                ShakeDetector.AccelSample sample = shakeWindow.head;
                if (sample == null) {
                    break;
                }
                ShakeDetector.AccelSample nextSample = sample.next;
                shakeWindow.head = nextSample;
                ShakeDetector.SamplePool samplePool = shakeWindow.pool;
                sample.next = samplePool.head;
                samplePool.head = sample;
            }
            shakeWindow.tail = null;
            shakeWindow.size = 0;
            shakeWindow.shakeCount = 0;
            // Unregistering stops further onSensorChanged calls; clearing both fields lets a later
            // onStartCommand register again.
            shakeDetector.sensorManager.unregisterListener(shakeDetector, shakeDetector.sensor);
            shakeDetector.sensorManager = null;
            shakeDetector.sensor = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        ShakeDetector shakeDetector = this.detector;
        // Prevents registering twice on repeated start requests; when no accelerometer exists,
        // sensor stays null and each start repeats the lookup.
        if (shakeDetector.sensor == null) {
            Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            shakeDetector.sensor = defaultSensor;
            if (defaultSensor != null) {
                shakeDetector.sensorManager = sensorManager;
                // FASTEST requests events as often as the hardware allows, giving the half-second
                // window many samples.
                sensorManager.registerListener(shakeDetector, defaultSensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
        // Asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

}
