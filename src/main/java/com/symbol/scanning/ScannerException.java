/*
 * Checked exception that carries a BarcodeManager.ScannerResults code, available through
 * getResult.
 */
package com.symbol.scanning;

public class ScannerException extends Exception {
	BarcodeManager.ScannerResults result;

	public ScannerException(BarcodeManager.ScannerResults mResult) {
		this.result = mResult;
	}

	public BarcodeManager.ScannerResults getResult() {
		return this.result;
	}

}
