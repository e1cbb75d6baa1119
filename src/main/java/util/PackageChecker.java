package util;

import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

public final class PackageChecker {

    /** The status files the last list showed; VERSION_ShowItem pages over the same list. */
    public static ArrayList<File> statusFiles = new ArrayList<>();

    public static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            // Flags 0 because only existence matters; a missing package shows up as
            // NameNotFoundException.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
