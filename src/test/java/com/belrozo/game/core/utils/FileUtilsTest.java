/*
 * Checks FileUtils and SDCardUtils: inserting public media entries through MediaStore, streaming a
 * local file into such an entry, copying one file over another, and building a cache file path.
 * The shadow content resolver records inserts and supplies a registered output stream, so the
 * bytes written can be compared.
 */
package com.belrozo.game.core.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrozo.game.core.GameCore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    // Robolectric's FakeMediaProvider refuses the DATA column that FileUtils inserts; without it the
    // resolver records the insert as it is sent.
    @BeforeClass
    public static void withoutFakeMediaProvider() {
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @AfterClass
    public static void restoreFakeMediaProvider() {
        // Cleared after the class so later test classes get the default media provider again.
        System.clearProperty("robolectric.installFakeMediaProvider");
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled with 7 and ending in 9, so a truncated or shifted copy differs at least in its last
     * byte.
     */
    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        Arrays.fill(data, (byte) 7);
        data[size - 1] = 9;
        return data;
    }

    @Test
    public void savePublicFileAndCopyIntoIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());

        // Video is inserted first, so the image insert is second in the recorded list.
        FileUtils.savePublicFile(context, "clip.mp4", FileUtils.FileMineType.VIDEO_MINE_TYPE);
        Uri uri = FileUtils.savePublicFile(context, "shot.png", FileUtils.FileMineType.IMAGE_MINE_TYPE);
        // The file type picks the collection: the video goes to Video and the image to Images
        // external content.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        ShadowContentResolver.InsertStatement image = resolver.getInsertStatements().get(1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.getUri());
        assertEquals("shot.png", image.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/png", image.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        File source = tmp.newFile("shot.png");
        byte[] data = bytes(5000);
        Files.write(source.toPath(), data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes to the uri land in out, letting the test read back exactly what copyPublicFile
        // sent.
        resolver.registerOutputStream(uri, out);
        assertTrue(FileUtils.copyPublicFile(context, source.getPath(), uri));
        assertArrayEquals(data, out.toByteArray());

        // A missing source must give false rather than throw.
        assertFalse(FileUtils.copyPublicFile(context, new File(tmp.getRoot(), "missing.png").getPath(), uri));
    }

    @Test
    public void copyFileReplacesExistingTarget() throws Exception {
        File source = tmp.newFile("source");
        byte[] data = bytes(3000);
        Files.write(source.toPath(), data);
        File target = tmp.newFile("target");
        // The target starts longer (8000 bytes) than the source (3000), so an exact match proves
        // the old tail was dropped rather than partly overwritten.
        Files.write(target.toPath(), bytes(8000));

        FileUtils.copyFile(source, target);

        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void cacheFileLiesInSubDirBesideNomedia() {
        // init runs first so the global manager holds an application before the cache path is
        // built.
        GameCore.init(RuntimeEnvironment.getApplication());

        File file = SDCardUtils.getCacheFile(FileUtils.DirEnum.DOWNLOAD, "game.zip");

        File dir = file.getParentFile();
        assertEquals("game.zip", file.getName());
        // DOWNLOAD is expected to map to a directory named Download that exists after the call.
        assertEquals("Download", dir.getName());
        assertTrue(dir.isDirectory());
        // A .nomedia marker is expected in that directory, which keeps media scanners from
        // indexing it.
        assertTrue(new File(dir, ".nomedia").isFile());
    }
}
