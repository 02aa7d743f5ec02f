/*
 * Handles the device's GetUpdateServer reply and sets FirmwareChecker.productsUrlTemplate. The
 * reply is read as one server base url per line, and the first one whose products.xml downloads
 * becomes the template. An error, a reply containing unknown, a reply under ten characters, or no
 * working line fills the template with a fixed fallback host instead.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.util.Log;

import com.galsaza.http.TextResponseHandler;

import java.util.Scanner;

final class ServerIpCallback extends TextResponseHandler {
	final FirmwareChecker checker;

	ServerIpCallback(FirmwareChecker checker) {
		super();
		this.checker = checker;
	}

	@Override
	public final void onText(String response) {
		super.onText(response);
		Log.i("server IP==>", response);

		boolean unknown = response.contains("unknown");
		int length = response.length();
		if ((unknown) || (length < 10)) {
			FirmwareChecker.productsUrlTemplate = String.format(
					FirmwareChecker.productsUrlTemplate, "fwupdate.vendor.example:8020");
			return;
		}
		Scanner scanner = new Scanner(response);
		String productsXmlUrl;
		do {
			if (!scanner.hasNextLine()) {
				FirmwareChecker.productsUrlTemplate = String.format(
						FirmwareChecker.productsUrlTemplate, "fwupdate.vendor.example:8020");
				return;
			}
			productsXmlUrl = scanner.nextLine() + "/products.xml";
		} while (FileDownloader.download(FirmwareChecker.productsXmlPath,
				productsXmlUrl) != 0);
		FirmwareChecker.productsUrlTemplate = productsXmlUrl;

	}

	@Override
	public final void onError(Throwable error) {
		super.onError(error);
		FirmwareChecker.productsUrlTemplate = String.format(
				FirmwareChecker.productsUrlTemplate, "fwupdate.vendor.example:8020");
	}

}
