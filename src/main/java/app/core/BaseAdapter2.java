package app.core;

import android.os.Binder;

public abstract class BaseAdapter2 extends Binder implements AdapterService {
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    protected BaseAdapter2() {
        super(null);
    }
}
