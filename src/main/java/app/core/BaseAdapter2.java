package app.core;

public abstract class BaseAdapter2 extends BinderStub implements AdapterService {
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    protected BaseAdapter2() {
        super(null);
    }
}
