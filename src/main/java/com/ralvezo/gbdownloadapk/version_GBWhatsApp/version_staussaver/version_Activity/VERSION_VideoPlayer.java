package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import ae.q_2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ActionCallback;
import app.ads.AdManager;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;
import com.google.android.exoplayer2.ui.PlayerView;

import e8.p_2;

import j8.b1_2;
import j8.d1;
import j8.e1_2;
import j8.g1_2;
import j8.i0_2;
import j8.i1;
import j8.m0_2;
import j8.n_2;
import j8.o1;
import j8.r0_2;
import j8.t0_2;
import j8.u0_2;

import j9.d0_2;
import j9.h0;
import j9.o_2;
import j9.y_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import p8.f_2;

import v9.j_2;

import x9.s_2;

import y9.i;
import y9.x_2;

import z9.u_2;

/**
 * Plays one local video file whose path arrives in the "link" extra, with the layout extending
 * behind the system bars.
 */
public class VERSION_VideoPlayer extends AppCompatActivity {

    public o1 player;
    public PlayerView playerView;
    public ProgressBar progressBar;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_video_player2);
        int counter = VERSION_WebApplication.counter;


        // Lets content lay out under the status bar while keeping insets stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(uiOptions);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            j0.b_2.f(window);
        }


        Intent intent = getIntent();
        // The extra must be a plain file path, not a URI string, because it is wrapped with
        // Uri.fromFile below.
        String ylink = intent.getStringExtra("link");
        Log.d("videoLink",ylink);

        playerView = findViewById(R.id.player_view);

        progressBar = findViewById(R.id.progressBar_video_play);
        progressBar.setVisibility(View.VISIBLE);


        o1.a_2 builder = new o1.a_2(this);
        q_2.q(!builder.q);
        builder.q = true;
        player = new o1(builder);

        playerView.setPlayer(player);

        String appname = getResources().getString(R.string.app_name);

        String appversion;

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appversion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            appversion = "?";
        }

        // Builds the user agent from the app name, the version name ("?" if package lookup fails)
        // and the Android release, e.g. "MyApp/1.2 (Linux;Android 11) ExoPlayerLib/2.14.0".
        String TAG = appname + "/" + appversion + " (Linux;Android " + android.os.Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.14.0";
        String USER_AGENT = TAG;
        x9.q_2 dataSourceFactory = new x9.q_2(this, USER_AGENT);
        f_2 extractorsFactory = new f_2();
        p_2 mediaSourceFactory = new p_2(extractorsFactory);
        s_2 loadErrorHandlingPolicy = new s_2();

        Uri uri = Uri.fromFile(new File(ylink));

        List emptyKeys = Collections.emptyList();
        List emptyExtras = Collections.emptyList();
        t0_2.f_2 sourceInfo = uri != null ? new t0_2.f_2(uri, null, null, null, emptyKeys, null, emptyExtras, null) : null;
        t0_2.c_2 positionRange = new t0_2.c_2(0L, Long.MIN_VALUE, false, false, false);
        t0_2.e_2 liveSettings = new t0_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                -3.4028235E38F);
        t0_2 mediaItem = new t0_2("", positionRange, sourceInfo, liveSettings, u0_2.i);


        y_2 mediaSource = new y_2(mediaItem, dataSourceFactory, mediaSourceFactory, o8.l_2.a, loadErrorHandlingPolicy, 1048576);

        // Replaces the player's playlist with the single local media source.
        player.Y();
        List sources = Collections.singletonList(mediaSource);
        player.Y();
        i0_2 core = player.d;
        core.P();
        core.getCurrentPosition();
        core.u++;
        if (!core.l.isEmpty()) {
            int size = core.l.size();
            // Removes entries from the highest index down, so indices not yet visited stay valid.
            for (int index = size - 1; index >= 0; index--) {
                core.l.remove(index);
            }
            core.y = core.y.c(size);
        }
        ArrayList entries = new ArrayList<>();
        for (int index = 0; index < sources.size(); index++) {
            o_2 source = (o_2) sources.get(index);
            b1_2.c_2 entry = new b1_2.c_2(source, core.m);
            entries.add(entry);
            // Inserts at the running index, so entries keep the order of sources.
            core.l.add(index + 0, new i0_2.a_2(entry.a.n, entry.b));
        }
        core.y = core.y.f(entries.size());
        i1 playlist = new i1(core.l, core.y);
        if (!playlist.p() && -1 >= playlist.f) {
            throw new r0_2();
        }
        int firstIndex = playlist.a(core.t);
        d1 info = core.T(core.B, playlist, core.Q(playlist, firstIndex, -9223372036854775807L));
        int state = info.e;
        if (firstIndex != -1 && state != 1) {
            if (!playlist.p() && firstIndex < playlist.f) {
                state = 2;
            } else {
                state = 4;
            }
        }
        d1 updatedInfo = info.f(state);
        m0_2 internal = core.h;
        long startPosition = j8.f_2.a(-9223372036854775807L);
        d0_2 order = core.y;
        i handler = internal.B;
        m0_2.a_2 request = new m0_2.a_2(entries, order, firstIndex, startPosition);
        ((x_2) handler).a(17, request).a();
        core.X(updatedInfo, 0, 1, false, !core.B.b.a.equals(updatedInfo.b.a) && !core.B.a.p(), 4, core.b(updatedInfo), -1);

        player.d();


        player.v(true);

        // Only two callbacks act: errors are logged, and B hides the spinner. All other events are
        // ignored.
        player.r(new g1_2.d_2() {

            @Override
            public void z(n_2 error) {
                // Errors are only logged; the spinner stays visible and the screen stays open.
                Log.d("show_error", error.toString());
            }

            @Override
            public void f0(g1_2.c_2 events) {
            }

            @Override
            public void y(boolean isLoading) {
            }

            @Override
            public void i(boolean isLoading) {
            }

            @Override
            public void G(int playbackState) {

            }

            @Override
            public void C(boolean playbackState) {
            }

            @Override
            public void r(int playbackState) {
            }

            @Override
            public void v(e1_2 error) {
            }

            @Override
            public void H() {
            }

            @Override
            public void x(t0_2 mediaItem, int reason) {
            }

            @Override
            public void c0(u0_2 mediaMetadata) {
            }

            @Override
            public void u(List cues) {
            }

            @Override
            public void O() {
            }

            @Override
            public void s(h0 trackGroups, j_2 trackSelections) {
            }

            @Override
            public void N(List metadata) {
            }

            @Override
            public void A(int availableCommands, boolean permanentAvailableCommands) {
            }

            @Override
            public void U(float volume, int width, int height, int unappliedRotationDegrees) {
            }

            @Override
            public void d0(int surfaceWidth, int surfaceHeight) {
            }

            @Override
            public void B(int state) {
                // The spinner is hidden on any value passed here, not just one particular state.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void L() {

            }

            @Override
            public void K(int repeatMode) {
            }

            @Override
            public void j0(boolean shuffleModeEnabled) {
            }

            @Override
            public void P(int playWhenReadyChangeReason, boolean shuffleModeEnabled) {
            }

            @Override
            public void w(int oldPositionDiscontinuityReason, g1_2.e_2 oldPosition, g1_2.e_2 newPosition) {
            }

            @Override
            public void a(u_2 videoSize) {
            }

            @Override
            public void t(b9.a_2 cueGroup) {
            }

            @Override
            public void c() {
            }

            @Override
            public void b() {
            }

            @Override
            public void h() {
            }

            @Override
            public void l() {
            }

            @Override
            public void d() {
            }
        });
    }

    @Override
    public final void onPause() {
        // The null check guards against a pause before onCreate assigned the player.
        if (player != null) {
            player.v(false);
        }
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // These player calls run before the back ad is requested and are repeated in onDestroy
        // under the same null check.
        if (player != null) {
            player.v(false);
            player.W();
            player.R();
        }
        AdManager.getInstance(VERSION_VideoPlayer.this).showBackAd(
                this,
                new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                });

    }

    @Override
    public final void onDestroy() {
        if (player != null) {
            player.v(false);
            player.W();
            player.R();
        }
        super.onDestroy();
    }
}
