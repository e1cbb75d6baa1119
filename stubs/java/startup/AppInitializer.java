// Stand-in for the SDK initialiser the application calls at start-up (it stands in for Firebase app initialisation, which no registry serves here): does nothing.
package startup;

import android.content.Context;

public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Context context) {
    }
}
