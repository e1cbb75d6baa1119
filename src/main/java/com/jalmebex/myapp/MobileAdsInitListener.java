package com.jalmebex.myapp;

import startup.InitListener;

public final class MobileAdsInitListener implements InitListener {

    /**
     * Completion of SDK initialization triggers no action here.
     */
    @Override
    public final void onInitialized() {
    }
}
