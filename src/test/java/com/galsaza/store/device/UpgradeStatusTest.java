/*
 * Drives the speaker's own firmware update through speakerApi and follows it with
 * DeviceStatusFetcher.poll, which reports each stage to a FirmwareDownloadListener. Each listener
 * built by listener appends a short word to heard, so the list holds every callback in the order
 * it came. StartUpgrade takes the image address as upper-case hex of its UTF-8 bytes, built by
 * hex. The first test compares the whole list, so it fails on any extra callback; the second
 * compares only the first two entries.
 */
package com.galsaza.store.device;

import com.galsaza.app.JobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * How the upgrade screen follows the speaker's own update (getUpgradeStatus): an image the speaker cannot fetch, or one
 * that is not firmware for it, ends the following with that error; a speaker that installs has fetched its image.
 */
public class UpgradeStatusTest extends JobTest {

    final List<String> heard = new ArrayList<String>();

    @Test
    public void failedFetchAndBadImageEndTheUpgrade() throws Exception {
        // An image that cannot be fetched; the next StartUpgrade follows at once, so this poll
        // must have returned after its final callback for the order in heard to hold.
        speakerApi("StartUpgrade:" + hex("http://" + speakerIp() + ":49152/missing.bin"));
        DeviceStatusFetcher.poll(speakerIp(), listener());
        // A file that is fetched but is not firmware for the speaker; its poll adds firmware error
        // after the first test's download failed.
        speakerApi("StartUpgrade:" + hex("http://" + speakerIp() + ":49152/description.xml"));
        DeviceStatusFetcher.poll(speakerIp(), listener());
        assertEquals("[download failed, firmware error]", heard.toString());
    }

    @Test
    public void upgradingShowsTheDownloadDone() throws Exception {
        speakerApi("StartUpgrade:" + hex("http://fwupdate.vendor.example:8020/wifi_audio_image_v2/standin_speaker/standin_speaker_20261214.bin"));
        Thread.sleep(4500); // past the second in which the speaker reports download_ok
        DeviceStatusFetcher.poll(speakerIp(), listener());
        Thread.sleep(4000); // the speaker is back from its reboot, for the other test
        // Only the first two callbacks are fixed; anything the listener hears after upgrading is
        // left unchecked.
        assertEquals("[download ok, upgrading]", heard.subList(0, 2).toString());
    }

    static String hex(String text) throws Exception {
        StringBuilder b = new StringBuilder();
        // Encodes as UTF-8 first, so each byte becomes exactly two hex digits; "h:" gives 683A.
        for (byte x : text.getBytes("UTF-8")) {
            // x & 255 turns the signed byte into 0 to 255, so a byte of -61 formats as C3 rather
            // than a sign-extended value.
            b.append(String.format("%02X", x & 255));
        }
        return b.toString();
    }

    /**
     * A new listener for every poll, all writing to the same heard list; onDownloadError is
     * recorded as no answer and onNoNewVersion as none, words neither test expects.
     */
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
