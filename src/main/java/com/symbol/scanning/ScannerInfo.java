/*
 * Gives each scanner a friendly name, either from a BarcodeManager device identifier or from the
 * model number and decoder type the scanning service reports.
 */
package com.symbol.scanning;

import com.symbol.scanning.BarcodeManager.DeviceIdentifier;

/**
 * Names a scanner. Scanner and ProfileManager tell the laser from the imager by the exact
 * friendly name.
 */
public class ScannerInfo {
	/**
	 * Shared by both constructors, so a laser or imager gets the same name whichever way it is
	 * built.
	 */
	private static final String LASER = "1D Barcode Scanner";
	private static final String IMAGER = "2D Barcode Imager";

	private String friendlyName;

	public ScannerInfo(DeviceIdentifier deviceID) {
		switch (deviceID) {
		case INTERNAL_LASER1:
			friendlyName = LASER;
			break;
		case INTERNAL_IMAGER1:
			friendlyName = IMAGER;
			break;
		case INTERNAL_CAMERA1:
			friendlyName = "Camera Scanner";
			break;
		case BLUETOOTH_IMAGER1:
			friendlyName = "Bluetooth Imager";
			break;
		// The name here matches neither LASER nor IMAGER.
		default:
			friendlyName = "Default Scanner";
		}
	}

	/**
	 * Built from what the scanning service reports: decoder type "2D" is the imager, "1D" the
	 * laser; any other type is named by its model number.
	 */
	public ScannerInfo(String modelNumber, String decoderType) {
		// equals is called on the literal, so a null decoder type falls through to the model
		// number instead of throwing.
		if ("2D".equals(decoderType)) {
			friendlyName = IMAGER;
		} else if ("1D".equals(decoderType)) {
			friendlyName = LASER;
		} else {
			friendlyName = modelNumber;
		}
	}

	public String getFriendlyName() {
		return friendlyName;
	}
}
