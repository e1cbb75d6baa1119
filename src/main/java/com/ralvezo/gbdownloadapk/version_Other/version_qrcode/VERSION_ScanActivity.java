/*
 * Full-screen camera scanner whose ScannerView reports decoded codes back through handleResult.
 * onResume picks a camera index, makes sure a camera thread exists and posts an OpenCameraRunnable
 * on that thread's looper. onPause stops the preview, releases the camera and quits the thread, so
 * each resume starts fresh. A decode returns the text to the caller with RESULT_OK, while a back
 * press finishes with no result after a back ad.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_qrcode;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import camera.CameraHandlerThread;
import camera.OpenCameraRunnable;
import camera.ScannerController;
import scanner.ScannerView;

import app.ads.ActionCallback;
import app.ads.AdManager;

public class VERSION_ScanActivity extends AppCompatActivity implements ScannerView.ResultHandler {
    public ScannerView scannerView;


    @Override
    public final void onPause() {
        super.onPause();
        ScannerController sc = this.scannerView;
        // Teardown order matters: stop the preview, clear the manager's references, release the
        // camera, then null the holder. A later resume then opens a new camera.
        if (sc.cameraHolder != null) {
            sc.cameraManager.stopCameraPreview();
            sc.cameraManager.cameraHolder = null;
            sc.cameraManager.previewCallback = null;
            sc.cameraHolder.camera.release();
            sc.cameraHolder = null;
        }
        // The thread is quit and nulled so the check in onResume builds a new CameraHandlerThread.
        HandlerThread hth = sc.cameraThread;
        if (hth != null) {
            hth.quit();
            sc.cameraThread = null;
        }
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        this.scannerView = new ScannerView(this);
        this.setContentView(this.scannerView);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The handler is set again on each resume, before the camera is opened.
        this.scannerView.setResultHandler(this);
        final ScannerView scannerView = this.scannerView;
        int camIndex;
        {
            final int numberOfCameras = Camera.getNumberOfCameras();
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int i = 0;
            while (true) {
                camIndex = i;
                if (i >= numberOfCameras) {
                    // no back-facing camera: take the last one, or -1 when there is none
                    camIndex = i - 1;
                    break;
                }
                Camera.getCameraInfo(i, cameraInfo);
                // facing 0 is Camera.CameraInfo.CAMERA_FACING_BACK. With cameras [front, back],
                // the loop stops at i = 1. With only two front cameras, i reaches 2 and the index
                // falls back to 1. With no cameras, it is -1.
                if (cameraInfo.facing == 0) {
                    break;
                }
                ++i;
            }
        }
        if (scannerView.cameraThread == null) {
            scannerView.cameraThread = new CameraHandlerThread(scannerView);
        }
        final CameraHandlerThread cameraThread = scannerView.cameraThread;
        final int n = camIndex;
        // The camera is opened on the handler thread's looper rather than the main thread.
        new Handler(cameraThread.getLooper()).post(new OpenCameraRunnable(cameraThread, n));
    }


    // Hands the decoded text back to VERSION_QrMainActivity under the extra it reads.
    @Override
    public final void handleResult(Result result) {
        setResult(RESULT_OK, new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", result.getText()));
        finish();
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // Finishing without setResult gives the caller RESULT_CANCELED and a null intent.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                VERSION_ScanActivity.this.finish();
            }
        });
    }


}
