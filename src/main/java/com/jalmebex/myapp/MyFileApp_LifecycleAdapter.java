package com.jalmebex.myapp;

import java.util.Map;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import lifecycle.MethodCallLog;

public class MyFileApp_LifecycleAdapter implements GeneratedAdapter {

  public final MyFileApp app;

  public MyFileApp_LifecycleAdapter(MyFileApp app) {
    this.app = app;
  }

  @Override
  public void a(Lifecycle.Event event, boolean onAny, MethodCallLog e) {
    boolean hasLogger = e != null;
    // ON_STOP is the only handled event, so ON_ANY dispatch does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (hasLogger) {
        // Record the call and skip it if this logger already saw it
        Integer previous = (Integer) ((Map) e.calledMethods).get("onAppBackgrounded");
        // Bit 1 marks onAppBackgrounded. The first call stores 1 and runs the method; a second
        // call with the same logger sees 1 and skips.
        int mask = previous != null ? previous : 0;
        boolean wasCalled = (mask & 1) != 0;
        ((Map) e.calledMethods).put("onAppBackgrounded", mask | 1);
        if (wasCalled) {
          return;
        }
      }
      app.onAppBackgrounded();
    }
  }
}
