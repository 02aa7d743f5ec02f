/*
 * Starts the main screen and waits for the app's own firmware check to write productinfo.txt under
 * StoragePaths.baseDir. The file sits in a folder named from the speaker's uuid prefix and
 * project. The test passes once that file exists and names the release the server offers.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import com.galsaza.app.JobTest;
import com.galsaza.config.StoragePaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The app's own firmware check for the found speaker: it reads the update server's products.xml (entry of the speaker's
 * uuid prefix and project), that product's version file, and records the newer release to fetch (finish "NO").
 */
public class FirmwareCheckTest extends JobTest {

    @Test
    public void newerReleaseOnTheServerIsRecorded() throws Exception {
        openMain();
        final File info = new File(StoragePaths.baseDir + "/5a1e0000standin_speaker/productinfo.txt");
        // exists is checked first because readAllBytes would throw while the file is still absent.
        waitUntil("the newer release is recorded", () -> info.exists()
                && new String(Files.readAllBytes(info.toPath()), "UTF-8").contains("\"release\":\"20261214\""));
    }
}
