package com.galsaza.store.device;

import com.galsaza.app.JobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * How the upgrade screen follows the speaker's own update (getUpgradeStatus): an image the speaker cannot fetch, or one
 * that is not firmware for it, ends the following with that error.
 */
public class UpgradeStatusTest extends JobTest {

    final List<String> heard = new ArrayList<String>();

    @Test
    public void failedFetchAndBadImageEndTheUpgrade() throws Exception {
        speakerApi("StartUpgrade:" + hex("http://" + speakerIp() + ":49152/missing.bin"));
        DeviceStatusFetcher.poll(speakerIp(), listener());
        speakerApi("StartUpgrade:" + hex("http://" + speakerIp() + ":49152/description.xml"));
        DeviceStatusFetcher.poll(speakerIp(), listener());
        assertEquals("[download failed, firmware error]", heard.toString());
    }

    static String hex(String text) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : text.getBytes("UTF-8")) {
            b.append(String.format("%02X", x & 255));
        }
        return b.toString();
    }

    FirmwareDownloadListener listener() {
        return new FirmwareDownloadListener() {
            public void onDownloading() { heard.add("downloading"); }
            public void onProgress(int progress) { heard.add("progress " + progress); }
            public void onDownloadOk() { heard.add("download ok"); }
            public void onDownloadComplete() { heard.add("download complete"); }
            public void onDownloadFailed() { heard.add("download failed"); }
            public void onDownloadError() { heard.add("no answer"); }
            public void onDownloadAborted() { heard.add("aborted"); }
            public void onNoNewVersion() { heard.add("none"); }
            public void onFirmwareError() { heard.add("firmware error"); }
            public void onUpgradeStarted() { heard.add("upgrading"); }
            public void onUpgradeFailed() { heard.add("upgrade failed"); }
        };
    }
}
