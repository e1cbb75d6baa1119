/*
 * Routes process lifecycle events to the application's observer. Only a specific ON_STOP delivery
 * calls onAppBackgrounded, which marks the app as backgrounded; the catch-all pass does not.
 */
package com.jalmebex.myapp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyFileApp_LifecycleAdapter implements GeneratedAdapter {

  public final MyFileApp app;

  public MyFileApp_LifecycleAdapter(MyFileApp app) {
    this.app = app;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger e) {
    boolean hasLogger = e != null;
    // The observer handles only ON_STOP, so the catch-all pass has nothing to call.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (hasLogger) {
        // Record the call and skip it if this logger already saw it: bit 1 marks
        // onAppBackgrounded.
        if (!e.approveCall("onAppBackgrounded", 1)) {
          return;
        }
      }
      app.onAppBackgrounded();
    }
  }
}
