package app.ads;

import java.io.Serializable;

public class CustomAdModel implements Serializable {

    public String appName;
    public String packageName;
    public String mode;
    public String appId;
    public String version;
    public String installMode;
}
