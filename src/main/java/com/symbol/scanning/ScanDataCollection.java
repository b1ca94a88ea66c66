/*
 * Holds a batch of decoded barcode reads for one named scanner. Each ScanData is built from a raw
 * string whose first character's numeric value selects a LabelType and whose remainder is the
 * payload. The read time is recorded when the object is built. Reads go into the public DataList,
 * and getScanData hands out that same list, so every caller shares one mutable collection. The
 * result code reported for the batch is fixed at SUCCESS.
 */
package com.symbol.scanning;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScanDataCollection {
	
	
	/**
	 * Public and returned directly by getScanData, so adds or removes made through either route
	 * change the same list; nothing here fills it.
	 */
	public ArrayList<ScanData> DataList = new ArrayList<ScanData>();
	
	/**
	 * Set once in the constructor and only read afterwards; a null name is stored as given.
	 */
	private String friendlyName;
	
	public ScanDataCollection(String scannerName){
		this.friendlyName = scannerName;
	}
	
	public ArrayList<ScanData> getScanData(){
		return this.DataList;
	}

	/**
	 * Returns SUCCESS whatever the list holds, including when it is empty.
	 */
	public BarcodeManager.ScannerResults getResult(){
		return BarcodeManager.ScannerResults.SUCCESS;
	}
	
	public String getFriendlyName(){
		return this.friendlyName;
	}
	
	public enum LabelType {
		AUSPOSTAL,  
		AZTEC,  
		BOOKLAND,  
		CANPOSTAL,  
		CHINESE_2OF5,  
		CODABAR,  
		CODE11,  
		CODE128,  
		CODE32,  
		CODE39,  
		CODE93,  
		COMPOSITE_AB,  
		COMPOSITE_C,  
		COUPON,  
		D2OF5,
		DATAMATRIX,  
		DUTCHPOSTAL,   
		DATABAR_COUPON,   
		EAN128,   
		EAN13,   
		EAN8,  
		GS1_DATABAR,  
		GS1_DATABAR_EXP,  
		GS1_DATABAR_LIM,  
		I2OF5,  
		IATA2OF5,  
		ISBT128,  
		JAPPOSTAL,  
		KOREAN_3OF5,  
		MATRIX_2OF5,  
		MAXICODE,  
		MICROPDF,  
		MICROQR,  
		MSI, 
		PDF417,  
		QRCODE,  
		SIGNATURE,  
		TLC39,  
		TRIOPTIC39,  
		UKPOSTAL,   
		UPCA,  
		UPCE0,  
		UPCE1,  
		USPLANET,  
		USPOSTNET,
		WEBCODE,
		UNDEFINED
		}

	/**
	 * Non-static inner class, so creating one needs an enclosing ScanDataCollection instance, for
	 * example collection.new ScanData(raw).
	 */
	public class ScanData{
		
		String barcodeData;
		/**
		 * Field initializers run before the constructor body, so this captures the moment the
		 * ScanData object is created, not when it is later read.
		 */
		Date nowTime = Calendar.getInstance().getTime();
		protected LabelType mLabelType;
	

		/**
		 * The raw string must have at least one character: charAt(0) on an empty string throws
		 * StringIndexOutOfBoundsException, and a null string throws NullPointerException.
		 */
		public ScanData(String barcode){
			//Take the first char as the barcode type code
			int typeSel = barcode.charAt(0);
						
			//Set the object barcode to the rest of the string
			this.barcodeData = barcode.substring(1);
			 
			 // The switch tests the character's numeric code, not a printed digit. A leading
			 // character with code 3 gives CODE128, but the printed digit '3' has code 51, which
			 // has no case and gives UNDEFINED. Codes with no case, such as 13, 18 or 24, also
			 // fall to UNDEFINED.
			 switch (typeSel) {
		     case 0:
		         this.mLabelType = LabelType.UNDEFINED;
		         break;
		     case 1:
		    	 this.mLabelType = LabelType.CODE39;
		         break;
		     case 2:
		    	 this.mLabelType = LabelType.CODABAR;
		         break;
		     case 3:
		    	 this.mLabelType = LabelType.CODE128;
		         break;
		     case 4:
		    	 this.mLabelType = LabelType.D2OF5;
		         break;
		     case 5:
		    	 this.mLabelType = LabelType.IATA2OF5;
		         break;
		     case 6:
		    	 this.mLabelType = LabelType.I2OF5;
		         break;
		     case 7:
		    	 this.mLabelType = LabelType.CODE93;
		         break;
		     case 8:
		    	 this.mLabelType = LabelType.UPCA;
		         break;
		     case 9:
		    	 this.mLabelType = LabelType.UPCE0;
		         break;
		     case 10:
		    	 this.mLabelType = LabelType.EAN8;
		         break;
		     case 11:
		    	 this.mLabelType = LabelType.EAN13;
		         break;
		     case 12:
		    	 this.mLabelType = LabelType.CODE11;
		         break;
		     case 14:
		    	 this.mLabelType = LabelType.MSI;
		         break;
		     case 15:
		    	 this.mLabelType = LabelType.EAN128;
		         break;
		     case 16:
		    	 this.mLabelType = LabelType.UPCE1;
		         break;
		     case 17:
		    	 this.mLabelType = LabelType.PDF417;
		         break;
		     case 21:
		    	 this.mLabelType = LabelType.TRIOPTIC39;
		         break;
		     case 22:
		    	 this.mLabelType = LabelType.BOOKLAND;
		         break;
		     case 23:
		    	 this.mLabelType = LabelType.COUPON;
		         break;
		     case 25:
		    	 this.mLabelType = LabelType.ISBT128;
		         break;
		     case 26:
		    	 this.mLabelType = LabelType.MICROPDF;
		         break;
		     case 27:
		    	 this.mLabelType = LabelType.DATAMATRIX;
		         break;
		     case 28:
		    	 this.mLabelType = LabelType.QRCODE;
		         break;
		     case 30:
		    	 this.mLabelType = LabelType.USPOSTNET;
		         break;
		     case 31:
		    	 this.mLabelType = LabelType.USPLANET;
		         break;
		     case 32:
		    	 this.mLabelType = LabelType.CODE32;
		         break;
		     case 34:
		    	 this.mLabelType = LabelType.JAPPOSTAL;
		         break;
		     case 35:
		    	 this.mLabelType = LabelType.AUSPOSTAL;
		         break;
		     case 36:
		    	 this.mLabelType = LabelType.DUTCHPOSTAL;
		         break;
		     case 37:
		    	 this.mLabelType = LabelType.MAXICODE;
		         break;
		     case 38:
		    	 this.mLabelType = LabelType.CANPOSTAL;
		         break;
		     case 39:
		    	 this.mLabelType = LabelType.UKPOSTAL;
		         break;
		     case 44:
		    	 this.mLabelType = LabelType.MICROQR;
		         break;
		     case 45:
		    	 this.mLabelType = LabelType.AZTEC;
		         break;
		     case 48:
		    	 this.mLabelType = LabelType.GS1_DATABAR;
		         break;
		     case 49:
		    	 this.mLabelType = LabelType.GS1_DATABAR_LIM;
		         break;
		     case 50:
		    	 this.mLabelType = LabelType.GS1_DATABAR_EXP;
		         break;
		     case 55:
		    	 this.mLabelType = LabelType.WEBCODE;
		         break;
		     case 57:
		    	 this.mLabelType = LabelType.MATRIX_2OF5;
		         break;
		     case 90:
		    	 this.mLabelType =  LabelType.TLC39;
		         break;
		     case 105:
		    	 this.mLabelType = LabelType.SIGNATURE;
		         break;
		     case 114:
		    	 this.mLabelType = LabelType.CHINESE_2OF5;
		         break;
		     case 115:
		    	 this.mLabelType = LabelType.KOREAN_3OF5;
		         break;
		     case 180:
		    	 this.mLabelType = LabelType.DATABAR_COUPON;
		         break;
		     default:
		    	 this.mLabelType = LabelType.UNDEFINED;
		     }
			
		}

		/**
		 * Returns everything after the type character, so a one-character input yields an empty
		 * string.
		 */
		public String getData() {
			return barcodeData;
		}

		public LabelType getLabelType() {
			return this.mLabelType;

		}

		/**
		 * Rebuilds a java.sql.Timestamp from the stored milliseconds on each call; its toString
		 * gives the yyyy-mm-dd hh:mm:ss.fffffffff form in the JVM's default time zone.
		 */
		public String getTimeStamp() {
			return new Timestamp(this.nowTime.getTime()).toString();
		}

	}
}
