/*
 * Tests downloads that a page in WebViewActivity starts, by calling the WebView's registered
 * DownloadListener directly and reading the popup it opens. Progress is watched on simu.apk.tmp
 * and completion on simu.apk, both in the popup's download folder. A finished download closes the
 * popup and starts an install intent that uses a content URI. The tests cover a plain run, pause
 * and resume, a retry after a refused connection, and denied storage permission.
 */
package com.ixmetia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.MessageQueue;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmetia.activity.WebViewActivity;
import com.ixmetia.versionupdate.UPeditionSharaedPopup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import standin.StandInServer;

/** A download that a web page starts, in the popup over WebViewActivity. */
public class DownloadTest extends AppTest {

    /**
     * Granting both permissions up front lets the download start without a permission request. The
     * refused test answers a request for exactly these two permissions.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Both files are deleted before each test, so leftovers cannot satisfy the waits on existence
     * or length.
     */
    private final File apk = new File(UPeditionSharaedPopup.RES_LOAD_FOLDER + "simu.apk");
    private final File tmp = new File(UPeditionSharaedPopup.RES_LOAD_FOLDER + "simu.apk.tmp");
    private WebViewActivity activity;

    @Before
    public void openPage() {
        apk.delete();
        tmp.delete();
        // The page URL is the server base that AppTest put in the system properties.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", System.getProperty("ixmetia.backend.url")).putExtra("title", "产品");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** The page starts a download of url: the popup it opens. */
    private PopupWindow startDownload(String url) {
        // Acts like a download link on the page: the mimetype marks an APK, and the content length
        // is 0.
        shadowOf(activity.<WebView>findViewById(R.id.webview)).getDownloadListener()
                .onDownloadStart(url, "", "", "application/vnd.android.package-archive", 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static TextView view(PopupWindow popup, int id) {
        return popup.getContentView().findViewById(id);
    }

    private void assertDownloadedAndInstalling(PopupWindow popup) throws Exception {
        // The popup closes only after the download. The bytes must equal downloadBytes exactly, so
        // a resumed download may neither repeat nor skip a chunk.
        waitFor(() -> apk.exists() && !popup.isShowing());
        assertArrayEquals(StandInServer.downloadBytes(), Files.readAllBytes(apk.toPath()));
        assertEquals("下载中...100%", view(popup, R.id.txtProgress).getText().toString());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI under the app's FileProvider authority rather
        // than at a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.ixmetia.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void downloadFromPageEndsInInstall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // server.start() returns the base URL, to which the download path is appended.
        PopupWindow popup = startDownload(server.start() + "download/simu.apk");

        assertTrue(popup.isShowing());
        assertDownloadedAndInstalling(popup);
    }

    @Test
    public void pausedAndContinuedDownloadEndsWithSameBytes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        PopupWindow popup;
        TextView button;
        // Holding the main queue's lock stops the download thread at its first REFRESH, after one chunk
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            popup = startDownload(server.start() + "download/simu.apk");
            waitFor(() -> tmp.length() > 0);
            button = view(popup, R.id.btnAction);
            button.performClick();
        }
        // The button switches to its continue label once the pause has taken effect. A tmp file
        // shorter than the full payload proves the download stopped partway.
        waitFor(() -> "继续".equals(button.getText().toString()));
        assertTrue(tmp.length() < StandInServer.downloadBytes().length);

        // A second click resumes into the same tmp file, and the finished file must still match
        // byte for byte.
        button.performClick();
        assertDownloadedAndInstalling(popup);
    }

    @Test
    public void failedDownloadOffersRetryThatFinishes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int port;
        // The socket is bound to port 0 and then closed, which yields a port with no listener, so
        // the first attempt fails and the retry label appears.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        PopupWindow popup = startDownload("http://127.0.0.1:" + port + "/download/simu.apk");
        TextView button = view(popup, R.id.btnAction);
        waitFor(() -> "重新下载".equals(button.getText().toString()));

        // A server on that same port lets the retry succeed at the unchanged URL.
        StandInServer later = new StandInServer(port);
        later.start();
        try {
            button.performClick();
            assertDownloadedAndInstalling(popup);
        } finally {
            later.stop();
        }
    }

    @Test
    public void refusedStoragePermissionToastsAndCloses() {
        PopupWindow popup = startDownload(server.start() + "download/simu.apk");
        assertTrue(popup.isShowing());
        // Without granted permissions, the popup asks for them. The test answers that request with
        // a denial of both.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Runs the work posted by the permission answer before the toast and popup are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请到设置中允许部分权限，否则无法完成版本更新！", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // No tmp file means the download never started.
        assertFalse(tmp.exists());
    }
}
