/*
 * Checks that AssetReader.readAssetAsString returns a test asset's full UTF-8 text and an empty
 * string, not an exception, for an asset that does not exist.
 */
package com.elroren.common.utility;

import static org.junit.Assert.assertEquals;

import com.elroren.music.retro.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AssetReaderTest extends AppTestBase {

    // src/test/assets/lyrics.txt: several lines of non-ASCII text, longer than the reader's buffer.
    @Test
    public void readsWholeAssetAndEmptyForMissingOne() throws Exception {
        // The same file read straight from disk gives the expected text, so characters split
        // across buffer reads would show up as a mismatch.
        String expected = new String(Files.readAllBytes(Paths.get("src/test/assets/lyrics.txt")), StandardCharsets.UTF_8);
        assertEquals(expected, AssetReader.readAssetAsString(RuntimeEnvironment.getApplication(), "lyrics.txt"));
        assertEquals("", AssetReader.readAssetAsString(RuntimeEnvironment.getApplication(), "missing.txt"));
    }
}
