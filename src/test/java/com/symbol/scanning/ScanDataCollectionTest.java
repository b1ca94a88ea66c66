package com.symbol.scanning;

import static org.junit.Assert.assertEquals;

import com.symbol.scanning.ScanDataCollection.LabelType;
import com.symbol.scanning.ScanDataCollection.ScanData;

import org.junit.Test;

public class ScanDataCollectionTest {
	private final ScanDataCollection collection = new ScanDataCollection("2D Barcode Imager");

	@Test
	public void labelTypeIsTheFirstCharsCode() {
		assertEquals(LabelType.CODE39, collection.new ScanData("\u0001ABC").getLabelType());
		assertEquals(LabelType.GS1_DATABAR_LIM, collection.new ScanData("1ABC").getLabelType());
		assertEquals(LabelType.DATABAR_COUPON, collection.new ScanData("\u00b4").getLabelType());
		ScanData unlisted = collection.new ScanData("\rABC");
		assertEquals(LabelType.UNDEFINED, unlisted.getLabelType());
		assertEquals("ABC", unlisted.getData());
	}
}
