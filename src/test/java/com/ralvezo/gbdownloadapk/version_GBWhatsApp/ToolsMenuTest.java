/*
 * Checks that each tool entry on VERSION_MainActivity1 launches its own screen, pairing view ids
 * with target classes by index. It also checks that the status saver entry shows a permission
 * dialog until the "isPermissionAllow" flag is stored. The started helper pops the next launch off
 * the menu's queue, so each click is checked against its own launch only.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalmebex.myapp.SplashTestSupport;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_RepeatFragActivity;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_captionStatusShare.VERSION_Captionitem;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_directChat.VERSION_ChatDirect;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_emojiText.VERSION_Texttoemoji;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_MainFackChat;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_profilesearch.VERSION_SearchProfileActivity;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_reply.VERSION_ReplyActivity;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shakeShortcut.VERSION_ShakeMain;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_StatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppConfig;
import app.rating.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ToolsMenuTest {

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which the status saver check relies on.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        SplashTestSupport.resetAdState();
        // Clearing the store removes any earlier "isPermissionAllow" value, so the first status
        // saver click takes the dialog path.
        PreferenceStore.prefs.edit().clear().commit();
        AppConfig.putInt("DownloadStatus", 1);
        Activity menu = Robolectric.buildActivity(VERSION_MainActivity1.class).setup().get();
        // Both arrays must keep the same order and length, because ids[i] is expected to open
        // targets[i].
        int[] ids = {R.id.shortcut, R.id.directChat, R.id.Textemoji, R.id.caption, R.id.RepeatText, R.id.FackChat, R.id.reply, R.id.search};
        Class<?>[] targets = {VERSION_ShakeMain.class, VERSION_ChatDirect.class, VERSION_Texttoemoji.class, VERSION_Captionitem.class,
                VERSION_RepeatFragActivity.class, VERSION_MainFackChat.class, VERSION_ReplyActivity.class, VERSION_SearchProfileActivity.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(targets[i].getName(), started(menu));
        }

        // The status saver asks for storage access first, until it was allowed once.
        menu.findViewById(R.id.StatusSaver).performClick();
        assertNull(started(menu));
        // The dialog is shown in place of the launch.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Stores the flag as if access had been allowed once, which is enough for the next click
        // to open the screen without the dialog.
        PreferenceStore.writeFlag("isPermissionAllow", true);
        menu.findViewById(R.id.StatusSaver).performClick();
        assertEquals(VERSION_StatusActivity.class.getName(), started(menu));
    }
}
