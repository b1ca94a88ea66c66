package com.symbol.scanning;

/** Receives each decoded label: its first char is the label type code, the rest is the data. */
interface IDecodeListener {
	void onDecode(String data);
}
