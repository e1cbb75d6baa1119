package documents;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Sets up the device's side of the system folder picker under Robolectric, for the tests and the start:
 * FolderDocumentsProvider (stubs/java) under com.android.externalstorage.documents, and a primary
 * emulated storage volume, whose createOpenDocumentTreeIntent() gives the picker's initial URI.
 */
public final class DocumentsStandIn {

    public static void install() {
        // Registers a provider instance with the test application, so content resolvers reach
        // FolderDocumentsProvider under its AUTHORITY.
        Robolectric.setupContentProvider(FolderDocumentsProvider.class, FolderDocumentsProvider.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        // Marked primary and emulated, so StorageManager reports it as the primary volume the
        // picker starts from.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("emulated", Environment.getExternalStorageDirectory(), "Internal storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }
}
