/*
 * Static entry points that route queue, playlist, download-task and media-browse requests from the
 * app to a device's PlayQueueManager. The manager comes from WAApplication.instance.getSource(),
 * or, for fetchDeviceQueue, from ProviderRegistry by device uuid. Most methods first check the
 * provider for null, then either report failure or do nothing. Otherwise they pass the provider an
 * adapter callback from this package that turns the raw reply into the caller's interface. The
 * queue-replacing methods also reorder and cap the tracks and split them into a two-item head and
 * the rest. They then record the starting track's playUri on the active device's play status.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.BrowseEntry;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.callback.ResultCallback;
import com.galsaza.utils.AppUtils;
import com.galsaza.utils.UrlHostRewriter;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.source.check.b;
import org.teleal.cling.support.source.check.e;
import org.teleal.cling.support.c.a.l;

public final class DlnaQueueHelper {

    /**
     * Set to the current time whenever replaceQueue runs with a provider present, before the list
     * is checked. Nothing in this class reads it.
     */
    public static long lastQueryTime = 0;

    /**
     * Builds a PlayList document from the names in musicInfo and asks the provider to create a
     * queue at position i + 1, so i is zero-based here. It then records the playUri of selectedTD
     * at index i, so i must be a valid index into selectedTD.
     */
    public static void sendPlaylistXml(org.teleal.cling.support.c.a.a.d.a_2 musicInfo, List<AlbumInfo> selectedTD, int i) {
        if (WAApplication.instance.getSource() != null) {
            PlayQueueManager mdumrc = WAApplication.instance.getSource();
            if (mdumrc != null) {
                //get album name
                String albumName = e.a(e.c(musicInfo.b));

                //get source name
                String source_name = e.a(e.c(musicInfo.c));
                // Radio is written as 1 when b.c accepts the source name in musicInfo.c, and as 0
                // otherwise.
                int radio = b.c(musicInfo.c) ? 1 : 0;

                StringBuffer data = new StringBuffer();
                data.append("<?xml version=\"1.0\" ?>")
                        .append("<PlayList>")
                        .append("<ListName>" + albumName + "</ListName>")
                        .append("<ListInfo>")
                        .append("<Radio>" + radio + "</Radio>")
                        .append("<SourceName>" + source_name + "</SourceName>")
                        .append("<TrackNumber>0</TrackNumber>");

                // Overwrites musicInfo.d on the caller's object: null becomes the empty string,
                // and any other value is passed through e.a. The stored value then goes through
                // e.c for the SearchUrl element.
                musicInfo.d = (musicInfo.d == null) ? "" : e.a(musicInfo.d);
                data.append("<SearchUrl>" + e.c(musicInfo.d) + "</SearchUrl>");

                data.append("</ListInfo>")
                        .append("</PlayList>");

                // The name sent alongside the document is the raw musicInfo.b, not the processed
                // albumName written inside it.
                mdumrc.createQueue(data.toString(), musicInfo.b, i + 1);

                WAApplication.instance.activeDevice.playStatus.setPlayUri(selectedTD.get(i).playUri);
            }
        }
    }

    /**
     * Returns album itself unless sourceName equals b.b. In that case it returns a copy whose
     * playUri and albumArtUri carry hostName as their host, leaving the caller's item as it was.
     * sourceName must be non-null.
     */
    public static AlbumInfo localizeItem(String sourceName, String hostName, AlbumInfo album) {
        AlbumInfo resultItem = album;
        if (sourceName.equals(b.b)) {
            AlbumInfo localizedItem = new AlbumInfo();
            localizedItem.copyFrom(album);

            localizedItem.playUri = UrlHostRewriter.rewriteHostInUrl(hostName, localizedItem.playUri);
            localizedItem.albumArtUri = UrlHostRewriter.rewriteHostInUrl(hostName, localizedItem.albumArtUri);

            resultItem = localizedItem;
        }
        return resultItem;
    }

    /**
     * Asks the provider for queue entries starting at startIndex, with totalStations as the count.
     * With no provider, the callback is never called.
     */
    public static void browseQueueRange(int startIndex, int totalStations, ResultCallback callback) {
        PlayQueueManager mdumrc = WAApplication.instance.getSource();

        if (null != mdumrc) {
            mdumrc.browseQueueIndexRange(startIndex, totalStations, new DelegatingQueueCallback(callback));
        }
    }

    /**
     * This is a two-step lookup. The reply to fetchQueueState supplies CurrentIndex, and
     * QueueIndexCallback then serializes track and requests the range at that index. With no
     * provider, the callback is never called.
     */
    public static void queryQueueIndex(AlbumInfo track, ResultCallback callback) {
        PlayQueueManager mdumrc = WAApplication.instance.getSource();

        if (null != mdumrc) {
            mdumrc.fetchQueueState(new QueueIndexCallback(track, mdumrc, callback));
        }
    }

    /**
     * Unlike the other helpers, this looks up a specific device's provider by uuid in
     * ProviderRegistry instead of using the active source. A null device or an unregistered uuid
     * calls qBack.onFailure at once.
     */
    public static void fetchDeviceQueue(DeviceItem device, QueueListCallback qBack) {
        if (device == null) {
            new IllegalArgumentException("Device operation is  null");
            qBack.onFailure();
            return;
        }

        PlayQueueManager sPorvider = ProviderRegistry.getInstance().getProvider(device.uuid);
        if (sPorvider == null) {
            new IllegalArgumentException("Device operation dlnaSerivceProvider is  null");
            qBack.onFailure();
            return;
        }
        // QueueLoadCallback2 parses the QueueContext entry of the reply into the list given to
        // qBack.
        sPorvider.fetchListState(new QueueLoadCallback2(qBack));

    }

    /**
     * Browses the active device's current queue through CurrentQueueCallback, which forwards the
     * result and may then reload the items onto the device. With no provider, callback gets
     * onError at once.
     */
    public static void queryCurrentQueue(ErrorAwareListener callback) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            callback.onError(new Exception("queryCurrentQueueAndReplaceLocalQueue Failed."));
        } else {
            serviceProvider.browseQueueError(new CurrentQueueCallback(callback, serviceProvider));
        }
    }

    /**
     * Calls getMediaDiskInfo and lets TaskListCallback turn the reply's Result entry into a
     * message string. With no provider, the response fails at once.
     */
    public static void fetchTaskList(MessageCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            response.onFailure();
        } else {
            serviceProvider.getMediaDiskInfo(new TaskListCallback(response));
        }
    }

    /**
     * Follows the same flow as fetchDeviceQueue but on the active source, with QueueFetchCallback
     * doing the same QueueContext parsing.
     */
    public static void fetchCurrentQueue(QueueListCallback qBack) {
        PlayQueueManager sPorvider = WAApplication.instance.getSource();
        if (sPorvider == null) {
            new Exception(" has no dlna provider");
            qBack.onFailure();
            return;
        }
        sPorvider.fetchListState(new QueueFetchCallback(qBack));

    }

    /**
     * Forwards fullName to the provider's pauseDownloadTask. Nothing is reported back, and with no
     * provider the call is dropped.
     */
    public static void removeQueue(String fullName) {
        PlayQueueManager sPorvider = WAApplication.instance.getSource();
        if (sPorvider != null) {
            sPorvider.pauseDownloadTask(fullName);
        }

    }

    /**
     * Calls playSongAt with index + 1, so callers pass a zero-based index; for example, index 0
     * sends 1. Nothing is reported back.
     */
    public static void addToQueue(String queuName, int index) {
        PlayQueueManager sPorvider = WAApplication.instance.getSource();
        if (sPorvider != null) {
            sPorvider.playSongAt(queuName, index + 1);
        }

    }

    /**
     * DeleteTaskCallback reports either a fixed success message or a bare failure.
     */
    public static void deleteDownloadTask(String name, int index, MessageCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            new Throwable("deletedownload task provider is null");
            response.onFailure();
        } else {
            serviceProvider.deleteDownloadTask(name, index, new DeleteTaskCallback(response));
        }
    }

    /**
     * Calls browseDownloadTask with taskID. TaskContextCallback parses the reply's TaskContext
     * entry and always reports zero total pages.
     */
    public static void fetchTasks(String taskID,PagedListCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            new Throwable("service provider is null");
            response.onFailure();
        } else {
            serviceProvider.browseDownloadTask(taskID, new TaskContextCallback(response));
        }
    }

    /**
     * The token argument also serves as the service type given to PagedBrowseCallback, which picks
     * its parser by that value. Only TotalAlbum, Album, TotalMusic, TotalArtist and Artist yield
     * items. Unlike the other helpers, a null response is tolerated when there is no provider.
     */
    public static void browseContent(String streamID, String index, String token, String totalEntries,int type, PagedListCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            if (response != null) {
                new Exception(" has no dlna provider");
                response.onFailure();
            }

        } else {
            serviceProvider.browseMedia(streamID, index, token, totalEntries, type, new PagedBrowseCallback(response, token));
        }
    }

    /**
     * DeleteContentCallback turns any result into "Delete Success" and an error into a bare
     * failure.
     */
    public static void deleteContent(String streamID, String index, String token, String totalEntries, MessageCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            new Throwable("service provider is null");
            response.onFailure();
        } else {
            serviceProvider.deleteMedia(streamID, index, token, totalEntries, new DeleteContentCallback(response));
        }
    }

    /**
     * Passes the list and index to playListAt with the caller's callback unwrapped. With no
     * provider, the callback gets a failure.
     */
    public static void setSpotifyPreset(List<org.teleal.cling.support.c.a.b.b> mian, int index, ResultCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            response.onFailure(new Throwable("Set Spotify Preset Failed."));
        } else {
            serviceProvider.playListAt(mian, index, response);
        }
    }

    /**
     * Replaces the device queue with list, starting at startPosition. Nothing is sent unless a
     * provider exists, list is non-empty and startPosition is below its size; startPosition must
     * also not be negative. The list is rotated so that startPosition leads and is capped at 100
     * items. It is then split into a two-item head and the rest, and each part is serialized by
     * the l method chosen for the source name.
     */
    public static void replaceQueue(org.teleal.cling.support.c.a.a.d.a_2 musicInfo, List<AlbumInfo> list, int startPosition) {
        if ((WAApplication.instance.getSource() != null)) {
            lastQueryTime = System.currentTimeMillis();

            if (list != null && list.size() > 0 && startPosition < list.size()) {
                List<AlbumInfo> list2 = new ArrayList<AlbumInfo>();
                List<AlbumInfo> list3 = new ArrayList<AlbumInfo>();
                List<AlbumInfo> list4 = new ArrayList<AlbumInfo>();
                String hostName = null;
                // hostName stays null for other sources, which localizeItem then ignores because
                // it only uses hostName when the source equals b.b.
                if (musicInfo.c.equals(b.b)) {
                    hostName = AppUtils.getHostAddress(WAApplication.instance);
                }
                // With up to 100 items, the whole list is rotated; for example, five items with
                // startPosition 2 give the order 2, 3, 4, 0, 1.
                if (list.size() <= 100) {
                    List<AlbumInfo> mContent_Before = new ArrayList<AlbumInfo>();
                    List<AlbumInfo> mContent_After = new ArrayList<AlbumInfo>();

                    for (int i = 0; i < list.size(); i++) {
                        if (i >= startPosition) {
                            mContent_After.add(localizeItem(musicInfo.c, hostName, list.get(i)));
                        } else {
                            mContent_Before.add(localizeItem(musicInfo.c, hostName, list.get(i)));
                        }
                    }
                    list2.addAll(mContent_After);
                    list2.addAll(mContent_Before);
                } else {
                    // With over 100 items, the list is taken from startPosition onwards and then
                    // wrapped to its start, giving exactly 100 items. For example, 150 items with
                    // startPosition 120 give items 120 to 149 followed by 0 to 69.
                    List<AlbumInfo> sub_ListTD = list.subList(startPosition, list.size());
                    if (sub_ListTD.size() >= 100) {
                        sub_ListTD = sub_ListTD.subList(0, 100);
                        for (AlbumInfo elem : sub_ListTD) {
                            list2.add(localizeItem(musicInfo.c, hostName, elem));
                        }
                    } else if (sub_ListTD.size() < 100) {
                        List<AlbumInfo> sub_listtd2 = list.subList(0, 100 - sub_ListTD.size());
                        for (AlbumInfo elem : sub_ListTD) {
                            list2.add(localizeItem(musicInfo.c, hostName, elem));
                        }
                        for (AlbumInfo elem : sub_listtd2) {
                            list2.add(localizeItem(musicInfo.c, hostName, elem));
                        }

                    }

                }

                // The head always holds two entries. A single track is sent twice; otherwise the
                // first two tracks form the head and the rest, possibly empty, goes in the second
                // part.
                if (list2.size() == 1) {
                    list3.add(list2.get(0));
                    list3.add(list2.get(0));
                } else {

                    list3.add(list2.get(0));
                    list3.add(list2.get(1));
                    for (int i = 2; i < list2.size(); i++) {
                        list4.add(list2.get(i));
                    }
                }
                PlayQueueManager mdumrc = WAApplication.instance.getSource();
                if (mdumrc != null) {
                    String sendDateList1 = null;
                    String sendDateList2 = null;
                    // Tidal uses l.b, iHeartRadio uses l.c and every other source uses l.a, for
                    // both parts alike.
                    if (musicInfo.c.equals("Tidal")) {
                        sendDateList1 = l.b(musicInfo, list3);
                        sendDateList2 = l.b(musicInfo, list4);
                    } else if (musicInfo.c.equals("iHeartRadio")) {
                        sendDateList1 = l.c(musicInfo, list3);
                        sendDateList2 = l.c(musicInfo, list4);
                    } else {
                        sendDateList1 = l.a(musicInfo, list3);
                        sendDateList2 = l.a(musicInfo, list4);
                    }
                    // The head is sent first and the rest second, with musicInfo.b, the value
                    // sendPlaylistXml uses as the list name.
                    mdumrc.addToQueue(sendDateList1, sendDateList2, musicInfo.b);

                    DeviceItem device = WAApplication.instance.activeDevice;
                    if (device != null) {
                        // The play URI is the item at startPosition, which now leads the queue.
                        device.playStatus.setPlayUri(list.get(startPosition).playUri);
                    }
                }
            }

        }
    }

    /**
     * Forwards to browseTrackListBasic with the caller's callback. With no provider, nothing is
     * called back.
     */
    public static void playTracks(org.teleal.cling.support.playlist.info.b listInfo, List<org.teleal.cling.support.c.a.b.b> main, ResultCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider != null) {
            serviceProvider.browseTrackListBasic(listInfo, main, response);
        }
    }

    /**
     * Does the same as playTracks but also passes queue, through browseTrackList.
     */
    public static void playTracksWithQueue(org.teleal.cling.support.playlist.info.b listInfo, List<AlbumInfo> queue, List<org.teleal.cling.support.c.a.b.b> main, ResultCallback response) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider != null) {
            serviceProvider.browseTrackList(listInfo, queue, main, response);
        }
    }

    /**
     * A plain browse of the current queue that never reloads it. With no provider, onError
     * receives null rather than an exception.
     */
    public static void browseCurrentQueue(ErrorAwareListener callback) {
        PlayQueueManager serviceProvider = WAApplication.instance.getSource();
        if (serviceProvider == null) {
            callback.onError(null);
        } else {
            serviceProvider.browseQueueError(new BrowseQueueCallback(callback));
        }
    }

    /**
     * Forwards listname to resumeDownloadTask. Nothing is reported back, and a missing provider
     * drops the call.
     */
    public static void clearPlaylist(String listname) {
        PlayQueueManager sPorvider = WAApplication.instance.getSource();
        if (sPorvider != null) {
            sPorvider.resumeDownloadTask(listname);
        }
    }

    /**
     * Rotates validBRItems so that index i comes first and keeps only non-container entries,
     * converted to AlbumInfo. It sends a two-item head and up to 98 further items. For example,
     * entries 0 to 4 with i 3 give the order 3, 4, 0, 1, 2. i must lie between 0 and the list
     * size, and at least one non-container entry is needed to build the head.
     */
    public static void replaceQueueSubset(org.teleal.cling.support.c.a.a.d.a_2 musicInfo, List<BrowseEntry> validBRItems, int i) {
        List<BrowseEntry> needNewList = validBRItems.subList(0, i);
        List<BrowseEntry> validList = validBRItems.subList(i, validBRItems.size());
        List<AlbumInfo> addList = new ArrayList<AlbumInfo>();
        for (BrowseEntry entry : validList) {
            if (!entry.isContainerFlag()) {
                addList.add(AlbumInfo.fromItem(entry.getItem()));
            }
        }
        if (needNewList.size() > 0) {
            for (BrowseEntry entry : needNewList) {
                if (!entry.isContainerFlag()) {
                    addList.add(AlbumInfo.fromItem(entry.getItem()));
                }
            }
        }
        List<AlbumInfo> front;
        List<AlbumInfo> rear;

        // A single track is repeated to fill the two-item head. Adding through the sublist also
        // grows addList itself.
        if (addList != null && addList.size() == 1) {
            front = addList.subList(0, 1);
            front.add(front.get(0));
            rear = new ArrayList<AlbumInfo>();

        } else if (addList != null && addList.size() == 2) {
            front = addList.subList(0, 2);
            rear = new ArrayList<AlbumInfo>();
        } else {

            front = addList.subList(0, 2);
            // The rest is limited to addList indexes 2 to 99, so at most 100 tracks are sent.
            rear = addList.size() <= 100 ? addList.subList(2, addList.size()) : addList.subList(2, 100);
        }

        PlayQueueManager mdumrc = WAApplication.instance.getSource();
        if (mdumrc != null) {
            mdumrc.addToQueue(l.a(musicInfo, front), l.a(musicInfo, rear), musicInfo.b);
            DeviceItem device = WAApplication.instance.activeDevice;
            if (null != device) {
                // The first converted item becomes the play URI, which is the entry at index i
                // when that entry is not a container.
                device.playStatus.setPlayUri(addList.get(0).playUri);
            }
        }

    }
}
