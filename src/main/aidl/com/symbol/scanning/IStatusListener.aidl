package com.symbol.scanning;

/** Receives the scanner state by the name of a StatusData.ScannerStates constant. */
interface IStatusListener {
	void onStatus(String status);
}
