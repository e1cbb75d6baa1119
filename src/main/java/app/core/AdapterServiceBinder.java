/*
 * Abstract Binder base for AdapterService implementations, with a VERSION constant fixed at zero.
 */
package app.core;

import android.os.Binder;

public abstract class AdapterServiceBinder extends Binder implements AdapterService {
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    protected AdapterServiceBinder() {
        super(null);
    }
}
