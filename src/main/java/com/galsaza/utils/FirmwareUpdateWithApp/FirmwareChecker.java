/*
 * Decides, per device, whether newer firmware is available and queues its files for download.
 * Devices enter through enqueue into the static pendingTasks queue; the singleton's constructor
 * starts one CheckQueueWorker thread that feeds them one by one to checkProduct. checkProduct
 * resolves the update server, downloads products.xml, the device's product.xml and a version file,
 * then compares versions through applyUpdate. applyUpdate either merges new urls into the shared
 * download record or falls through to reportVersionStatus, which tells the device's callback. The
 * per-check fields are overwritten by each call, so these methods must run in that order on one
 * thread.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.SyncHttpClient;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.alarm.format.StringUtils;

import com.galsaza.config.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class FirmwareChecker {
	/**
	 * Per-check state shared by checkProduct, applyUpdate and reportVersionStatus. Versions are
	 * decimal strings compared with Integer.parseInt: downloadedVersion comes from
	 * productinfo.txt, latestVersion from the version file and deviceVersion from the device.
	 */
	DeviceItem task;
	String downloadedVersion;
	String latestVersion;
	String deviceVersion;
	String firmwarePath;
	String productXmlPath;
	/**
	 * The finish value from productinfo.txt: NO while download record entries for this product
	 * remain, YES once the download service has removed the last one.
	 */
	String finishedFlag;
	File recordFile;

	File productDir;
	public static Runnable checkTask;
	public static Thread checkThread;
	Context context = null;
	DocumentBuilderFactory documentBuilderFactory;
	DocumentBuilder documentBuilder;
	XPathFactory xpathFactory;
	XPath xpath;
	/**
	 * When set, checkProduct returns at its next checkpoint, and enqueue and the worker stop
	 * taking devices.
	 */
	public static boolean stopped = false;
	public static ConcurrentLinkedQueue<DeviceItem> pendingTasks = new ConcurrentLinkedQueue<DeviceItem>();
	static HashMap cache = new HashMap();
	/**
	 * Holds one %s for the host until ServerIpCallback fills it. After that, String.format finds
	 * no specifier and returns the string unchanged, so fallback calls keep the first value,
	 * though a later successful reply still replaces it.
	 */
	static String productsUrlTemplate = "http://%s/wifi_audio_image_v2/products.xml";
	/**
	 * Same path as FirmwareDownloadService.downloadRecordPath: the JSON record of url to product
	 * directory name that the download thread consumes.
	 */
	public static final String recordPath = StoragePaths.baseDir
			+ "/downloadrecord.txt";

	static String productsXmlPath = StoragePaths.baseDir + "/products.xml";

	/**
	 * Each early return ends the check without calling the device's callback; only
	 * reportVersionStatus reports a result.
	 */
	public void checkProduct(DeviceItem device) {
		if ((stopped)) {
			return;
		}
		task = device;
		File baseDir = new File(StoragePaths.baseDir);
		if (!baseDir.exists()) {
			baseDir.mkdirs();
		}
		if (baseDir.exists()) {
			String updateServerUrl = String.format(
					"http://%s/httpapi.asp?command=GetUpdateServer", task.ip);
			
			// SyncHttpClient blocks until ServerIpCallback has run, so productsUrlTemplate is
			// settled before products.xml is fetched below.
			SyncHttpClient client = new SyncHttpClient();
			client.get(updateServerUrl,
					new ServerIpCallback(this));
			// The product directory name is the first eight characters of the whitespace-stripped
			// uuid plus the project name; for example, uuid 1234 5678 9ab with project P1 gives
			// 12345678P1. A stripped uuid shorter than eight characters throws at the substring
			// call.
			String serialNum = device.info.uuid.replaceAll("\\s*", "");
			String productId = device.info.projectName;
			String uuid = serialNum.substring(0, 8);
			deviceVersion = device.info.releaseVersion.trim();
			productDir = new File(StoragePaths.baseDir + "/" + uuid + productId);
			if (!productDir.exists()) {
				productDir.mkdirs();
			}
			if (productDir.exists()) {
				recordFile = new File(recordPath);
				if (!recordFile.exists()) {
					try {
						recordFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if ((stopped)) {
					return;
				}
				StringBuilder pathBuilder = new StringBuilder();
				pathBuilder.append(productDir.getAbsolutePath());
				pathBuilder.append("/product.xml");
				productXmlPath = pathBuilder.toString();
				// New files are fetched only with network and when the device reports
				// versionUpdate 1; otherwise the check goes on with whatever files are already on
				// disk.
				if (NetworkUtils.isNetworkAvailable(context)
						&& device.info.versionUpdate.equals("1")) {
					if ((stopped)) {
						return;
					}
					if (device.name != null) {
						Log.i("CheckFirmware", "need download products.xml, product.xml for "
								+ device.name);
					}
					// A return of 0 from FileDownloader is taken as success, and each later
					// download depends on the file fetched before it.
					if (FileDownloader.download(productsXmlPath, productsUrlTemplate) == 0) {
						String majorUrl = parseMajorUrl(uuid, productId, productsXmlPath);
						if (StringUtils.isEmpty(majorUrl)) {
							return;
						}
						if (FileDownloader.download(productXmlPath, majorUrl) == 0) {
							String verUrl = parseVerUrl(productXmlPath);
							firmwarePath = productDir.getAbsolutePath()
									+ "/"
									+ verUrl.substring(1  + verUrl.lastIndexOf("/"));
							FileDownloader.download(firmwarePath, verUrl);
						}
					}
				}
				// All three files must exist locally, whether just downloaded or left from an
				// earlier check; any missing one ends the check.
				if (!new File(productsXmlPath).exists()) {
					return;
				}
				if (!new File(productXmlPath).exists()) {
					return;
				}
				String verUrl = parseVerUrl(productXmlPath);
				firmwarePath = productDir.getAbsolutePath()
						+ "/"
						+ verUrl.substring(1  + verUrl.lastIndexOf("/"));
				File firmwareFile = new File(firmwarePath);
				if (!firmwareFile.exists()) {
					return;
				}
				latestVersion = readReleaseLine(firmwareFile);
				latestVersion = latestVersion.trim();
				if (StringUtils.isEmpty(latestVersion)) {
					return;
				}
				File infoFile = new File(productDir.getAbsolutePath()
						+ "/productinfo.txt");
				// A new productinfo.txt starts at release 0 with finish YES, so any positive
				// latest version makes applyUpdate queue a download.
				if (!infoFile.exists()) {
					try {
						boolean created = infoFile.createNewFile();
						if (!created) {
							return;
						}
						String infoJson = String.format(
								"{\"release\":\"%s\",\"finish\":\"%s\"}",
								new Object[] { Integer.valueOf(0), "YES" });
						FileTool.writeText(infoJson, infoFile.getAbsolutePath());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					byte[] infoBytes = FileTool.readBytes(infoFile
							.getAbsolutePath());
					JSONObject info = new JSONObject(new String(
							infoBytes, "UTF8"));
					downloadedVersion = info.getString("release")
							.trim();
					finishedFlag = info.getString("finish");
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (device.name != null) {
					Log.i("CheckFirmware", "initial result:  "
							+ device.name
							+ "   "
							+ device.info.versionUpdate.equals("1")
							+ "  " + productDir.getName() + "  "
							+ deviceVersion + "    " + downloadedVersion
							+ "  " + latestVersion + "    " + finishedFlag);
				}
				if (StringUtils.isEmpty(downloadedVersion)) {
					return;
				}
				applyUpdate();
			}
		}
	}

	/**
	 * Queues a download only when the stored release is older than the latest, for example 3
	 * against 5; every other case, including no network or versionUpdate not 1, goes to
	 * reportVersionStatus. Queuing deletes the product files chosen by ProductFileFilter and maps
	 * every http url of product.xml to this product's directory name in the record. It then
	 * rewrites productinfo.txt with the latest release and finish NO, which the download service
	 * later sets to YES. A JSON failure on the record stops before anything is written, and
	 * nothing is reported.
	 */
	private synchronized void applyUpdate() {
		boolean updateEnabled;
		if (NetworkUtils.isNetworkAvailable(context)) {
			updateEnabled = task.info.versionUpdate.equals("1");
			if (updateEnabled) {
				if (Integer.parseInt(downloadedVersion) < Integer
						.parseInt(latestVersion)) {
					// Held across the record's read, merge and write so the download thread cannot
					// rewrite the file in between.
					synchronized (FileTool.lockObject) {
						Log.i("CheckFirmware", "get FileTool.lockObject");
						try {
							File[] oldFiles = productDir
									.listFiles(new ProductFileFilter(this));
							int count = oldFiles.length;
							for (int index = 0; index < count; index++) {
								oldFiles[index].delete();
							}
							ArrayList<String> urlList = parseUrlList(productXmlPath);
							byte[] recordBytes = FileTool
									.readBytes(recordPath);
							String recordText = new String(recordBytes, "UTF8");
							JSONObject record;
							if (StringUtils.isEmpty(recordText)) {
								record = new JSONObject();
							} else {
								record = new JSONObject(recordText);
							}
							String dirName = productDir.getName();
							Iterator<String> iterator = urlList.iterator();
							while (iterator.hasNext()) {
								String url = iterator.next();
								// Urls already in the record are overwritten, so each url appears
								// once and points at the latest product directory.
								record.put(url, dirName);
							}
							FileTool.writeText(record.toString(),
									recordPath);
							Object[] infoArgs = new Object[] {
									latestVersion, "NO" };
							String infoJson = String
									.format("{\"release\":\"%s\",\"finish\":\"%s\"}",
											infoArgs);

							FileTool.writeText(infoJson, productDir
									.getAbsolutePath()
									+ "/productinfo.txt");
							return;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					reportVersionStatus();
				}
			} else {
				reportVersionStatus();
			}

		} else {
			reportVersionStatus();
		}
	}

	/**
	 * Reports true only when the device's release is below the stored one and that download has
	 * finished; it then sets newVersion from the first line of the version file and forces
	 * versionUpdate to 1. For example, device 4, stored 5 and finish YES give true. A device
	 * release equal to or above the stored one reports false, and a lower one with finish still NO
	 * reports nothing.
	 */
	private synchronized void reportVersionStatus() {
		try {
			if (Integer.parseInt(deviceVersion) < Integer
					.parseInt(downloadedVersion)) {
				if (finishedFlag.contains("YES")) {
					String verUrl = parseVerUrl(productXmlPath);
					String firmwareFilePath = productDir.getAbsolutePath()
							+ "/"
							+ verUrl.substring(1  + verUrl
									.lastIndexOf("/"));
					FileReader fileReader = new FileReader(firmwareFilePath);
					BufferedReader reader = new BufferedReader(
							fileReader);
					if (task.info != null) {
						task.info.newVersion = reader.readLine();
					}
					reader.close();
					fileReader.close();
					if (task.info != null) {
						task.info.versionUpdate = "1";
					}

					if (task.callback != null) {
						task.callback.onResult(true);
					}
				}
			} else {
				if (task.callback != null) {
					task.callback.onResult(false);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one parser and one XPath used by all the parse methods, then makes sure the static
	 * worker thread exists. Because checkTask and checkThread are static, only the first
	 * constructed checker is wired to the worker.
	 */
	private FirmwareChecker(Context context) {
		this.context = context;
		try {
			documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setIgnoringElementContentWhitespace(true);
			// Turns off resolution of external general and parameter entities; a parser that
			// rejects either feature keeps its defaults.
			try {
				documentBuilderFactory.setFeature(
						"http://xml.org/sax/features/external-general-entities", false);
				documentBuilderFactory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support these features
			}
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			xpathFactory = XPathFactory.newInstance();
			xpath = xpathFactory.newXPath();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		if (FirmwareChecker.checkTask == null) {
			FirmwareChecker.checkTask = new CheckQueueWorker(this);
		}
		if (FirmwareChecker.checkThread == null) {
			FirmwareChecker.checkThread = new Thread(
					FirmwareChecker.checkTask);
			FirmwareChecker.checkThread.start();
		}
		if (!FirmwareChecker.checkThread.isAlive()) {
			FirmwareChecker.checkThread.start();
		}
	}

	/**
	 * Lazily creates the single checker with the application context; being synchronized, two
	 * first callers cannot build two instances.
	 */
	public static synchronized FirmwareChecker getInstance() {

		if (instance == null) {
			instance = new FirmwareChecker(WAApplication.instance
					.getApplicationContext());
			Log.i("CheckFirmware", "getInstance");
		}
		return instance;
	}

	private static FirmwareChecker instance = null;

	/**
	 * Returns the line right after the first line containing release; for example, lines name,
	 * release, 42 give 42. If there is no such line or the file is missing, it returns an empty
	 * string.
	 */
	private static String readReleaseLine(File releaseFile) {
		String releaseString = "";
		try {
			Scanner scanner = new Scanner(releaseFile);
			while (scanner.hasNextLine()) {
				if (scanner.nextLine().contains("release")) {
					releaseString = scanner.nextLine();
					return releaseString;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return releaseString;
	}

	/**
	 * Text of the first ver-url element anywhere under the root; it is empty when the file is
	 * missing, malformed or has no such element.
	 */
	private String parseVerUrl(String productXmlPath) {
		String verUrl = "";
		try {
			FileInputStream fis = new FileInputStream(productXmlPath);
			Document document = documentBuilder.parse(fis);
			Element rootElement = document.getDocumentElement();
			if (rootElement == null) {
				verUrl = "";
				return verUrl;
			}
			NodeList nodeList = rootElement
					.getElementsByTagName("ver-url");
			if (nodeList != null) {
				if (nodeList.getLength() != 0) {
					Node node = nodeList.item(0);
					if (node != null) {
						verUrl = node.getTextContent();
					}

				}

			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return verUrl;
	}

	private String parseMajorUrl(String serial, String productId, String url) {
		String majorUrl = "";
		try {
			FileInputStream fis = new FileInputStream(url);
			Document document = documentBuilder.parse(fis);
			Element rootElement = document.getDocumentElement();
			if (rootElement == null) {
				majorUrl = "";
				return majorUrl;
			}
			// Selects the product whose UUID and productid children equal the given serial and
			// product id; only the first match is used.
			String finalexpress = String.format(
					"/productList/product[UUID='%s'][productid='%s']", new Object[] {
							serial, productId });
			Node productNode = (Node) xpath.evaluate(finalexpress,
					rootElement, XPathConstants.NODE);
			if (productNode != null) {
				Element majorElement = (Element) productNode;
				if (majorElement != null) {
					NodeList nodeList = majorElement
							.getElementsByTagName("major-url");
					if (nodeList != null) {
						if (nodeList.getLength() != 0) {
							Node node = nodeList.item(0);
							if (node != null) {
								majorUrl = node.getTextContent();
							}

						}
					}
				}

			}

		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return majorUrl;
	}

	/**
	 * Skips devices already waiting, judged by DeviceItem equality, and skips all devices while
	 * stopped.
	 */
	public static void enqueue(DeviceItem device) {
		if (!pendingTasks.contains(device) && !stopped) {
			pendingTasks.offer(device);
			if (device.name != null) {
				Log.i("CheckFirmware", "add " + device.name);
			}
		}

	}

	/**
	 * Collects, in document order, the text of the root's direct child elements (node type 1 is an
	 * element) whose text starts with http; nested elements are not visited.
	 */
	private ArrayList<String> parseUrlList(String producXmlPath) {
		ArrayList<String> urlList = new ArrayList<String>();
		try {
			FileInputStream fis = new FileInputStream(producXmlPath);
			Document document = documentBuilder.parse(fis);
			Element rootElement = document.getDocumentElement();
			if (rootElement == null) {
				return urlList;
			}
			NodeList nodeList = rootElement.getChildNodes();
			for (int i = 0; i < nodeList.getLength();) {
				Node node = nodeList.item(i);
				if (node != null) {
					if (node.getNodeType() == 1) {
						if (node.getTextContent().startsWith("http")) {
							urlList.add(node.getTextContent());
						}
					}
				}
				i++;
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return urlList;
	}
}
