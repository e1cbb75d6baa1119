/*
 * Checks PathResolver.getPath. An external-storage document URI on the primary volume maps to a
 * path under the external storage directory, and a file URI maps to its own path. A document on
 * another volume id, and a content URI that no provider answers, give null.
 */
package app.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PathResolverTest {

    @Test
    public void resolvesStorageAndFileUrisAndGivesNullForOthers() {
        Context context = RuntimeEnvironment.getApplication();
        // The document id primary:WhatsApp/Media/a.opus splits at the colon, and the part after it
        // is appended to the external storage directory.
        Uri document = DocumentsContract.buildDocumentUriUsingTree(
                DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:WhatsApp"),
                "primary:WhatsApp/Media/a.opus");
        assertEquals(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/a.opus", PathResolver.getPath(context, document));
        assertEquals("/sdcard/a.opus", PathResolver.getPath(context, Uri.parse("file:///sdcard/a.opus")));
        // The part of the id before the colon is not primary, so no path is built.
        assertNull("a volume other than primary", PathResolver.getPath(context, DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents", "1234-5678:a.opus")));
        assertNull("no provider answers", PathResolver.getPath(context, Uri.parse("content://nobody/a.opus")));
    }
}
