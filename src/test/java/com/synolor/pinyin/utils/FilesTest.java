/*
 * Tests file handling against a MockWebServer. FileStoreUtil.loadFile downloads a URL for an id,
 * keeps the file path for that id and returns it through a callback, and a later call with the
 * same id returns the kept path at once. openFile and FileOpenHelper start a view intent typed by
 * the file extension, FileTypeUtils picks an icon by suffix, and DownloadHelper derives local file
 * names from URLs. The download runs off the main thread, so load() polls for the callback's
 * result.
 */
package com.synolor.pinyin.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.basis.utils.FilePathManager;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.synolor.pinyin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * A one-slot array so the callback lambda can write the path it receives. It stays null when
     * no callback arrives.
     */
    private final String[] got = new String[1];

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether or not the test started the server.
        server.shutdown();
    }

    private String load(long id, String path) throws Exception {
        return load(id, path, 200);
    }

    /**
     * Serves "hello" with the given status for every request, starts a download for the id, and
     * waits up to 200 × 25 ms, about 5 s, for the callback. It returns null if none arrives, so a
     * failing download takes the full wait.
     */
    private String load(long id, String path, int status) throws Exception {
        ShadowStatFs.registerStats("/", 100, 100, 100); // okdownload checks the free space
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // MockWebServer answers HEAD with a body too: close after each reply.
                return new MockResponse().setResponseCode(status).setBody("hello").setSocketPolicy(SocketPolicy.DISCONNECT_AT_END);
            }
        });
        new FileStoreUtil(app).loadFile(id, server.url(path).toString(), p -> got[0] = p);
        for (int i = 0; i < 200 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return got[0];
    }

    @Test
    public void loadFile_downloadsKeepsThePath_andThenHandsItBackAtOnce() throws Exception {
        String path = load(1, "/x/b.pdf");
        // The file is stored under the name after the last slash of the URL and must contain the
        // served body.
        assertEquals(DownloadHelper.getDocFilePath(app, "b.pdf"), path);
        assertEquals("hello", FileIOUtils.readFile2String(path));
        // The kept path must also appear among the stored preferences.
        assertTrue(SPUtils.getInstance().getAll().toString().contains(path));
        got[0] = null;
        // Same id with an empty URL: the kept path must come back during the call itself, with no
        // waiting.
        new FileStoreUtil(app).loadFile(1, "", p -> got[0] = p);
        assertEquals(path, got[0]);
    }

    @Test
    public void keptPathGone_isForgottenAndDownloadedAgain_emptyUrlDoesNothing() throws Exception {
        // The kept path points to a file that does not exist. Loading with an empty URL must then
        // drop the entry and make no callback, and a later load with a URL downloads the file
        // again.
        FilePathManager.get().getHashMap().put(2L, "/gone/c.pdf");
        new FileStoreUtil(app).loadFile(2, "", p -> got[0] = p);
        assertNull(got[0]);
        assertFalse(FilePathManager.get().getHashMap().containsKey(2L));
        assertEquals(DownloadHelper.getDocFilePath(app, "c.pdf"), load(2, "/c.pdf"));
    }

    @Test
    public void failedDownload_isNeitherKeptNorHandedOn() throws Exception {
        // A 500 reply gives no callback within the wait, and nothing is kept for id 3.
        assertNull(load(3, "/d.pdf", 500));
        assertFalse(FilePathManager.get().getHashMap().containsKey(3L));
    }

    @Test
    public void openFile_viewsTheContentUriWithItsType_orToastsWithNoApp() throws Exception {
        File file = new File(app.getFilesDir(), "r.PDF");
        file.createNewFile();
        FileStoreUtil.openFile(app, file.getPath());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        // The file is shared as a content URI through the utilcode file provider under its
        // files_path root. The type comes from the extension, which is matched regardless of case,
        // so "r.PDF" is typed application/pdf.
        assertEquals("content://com.synolor.pinyin.utilcode.fileprovider/files_path/r.PDF",
                intent.getData().toString());
        // With activity checking on, starting an intent that no activity handles fails, which
        // makes openFile show a toast naming the lower-cased extension.
        shadowOf(app).checkActivities(true);
        FileStoreUtil.openFile(app, file.getPath());
        assertEquals("未安装能打开文件类型.pdf的软件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownOrMissingExtension_isAnyType() {
        for (String name : new String[]{"a.XYZ", "noext"}) {
            FileOpenHelper.openFile(app, new File(app.getFilesDir(), name));
            assertEquals("*/*", shadowOf(app).getNextStartedActivity().getType());
        }
    }

    @Test
    public void fileTypeIcons_andIsAvaliable_bySuffix() {
        // Suffixes are matched regardless of case and any directory part is ignored. Excel, PDF
        // and Word files get their icons, while txt and null fall back to the default icon.
        // isAvaliable is true only for the first three names.
        String[] names = {"h/a.XLSX", "a.pdf", "a.doc", "a.txt", null};
        int[] icons = {R.drawable.icon_excel, R.drawable.icon_pdf, R.drawable.icon_word,
                R.mipmap.ic_default, R.mipmap.ic_default};
        ImageView iv = new ImageView(app);
        for (int i = 0; i < names.length; i++) {
            FileTypeUtils.setFileImageViewSrc(iv, names[i]);
            assertEquals(icons[i], shadowOf(iv.getDrawable()).getCreatedFromResId());
            assertEquals(i < 3, FileTypeUtils.isAvaliable(names[i]));
        }
    }

    @Test
    public void urlFileName_isTheNameAfterTheLastSlash_orATimestampedWav() {
        assertEquals("a.wav", DownloadHelper.getUrlFileName("http://h/x/a.wav"));
        // A URL without a slash gets a name made of digits and ".wav".
        assertTrue(DownloadHelper.getUrlFileName("a").matches("\\d+\\.wav"));
    }
}
