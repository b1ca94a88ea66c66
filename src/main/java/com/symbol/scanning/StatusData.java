/*
 * Pairs a scanner's state with its display name; both values are set only by the constructor and
 * then read through the getters.
 */
package com.symbol.scanning;

public class StatusData {
	public enum ScannerStates {IDLE,WAITING,SCANNING,DISABLED}
	    
    private String  name;
    private ScannerStates mScannerStates;

    /**
     * Stores both arguments as given, with no null check.
     */
    public StatusData(ScannerStates mState, String scannerName) {
    	this.mScannerStates=mState;
    	this.name = scannerName;
    }
    
    public ScannerStates getState() {
        return mScannerStates;
    }
    
    public String getFriendlyName() {
    	return name;
    }
}
