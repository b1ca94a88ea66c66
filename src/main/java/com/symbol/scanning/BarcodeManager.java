package com.symbol.scanning;

import java.util.ArrayList;
import java.util.List;

public class BarcodeManager {

    /**
     * Starts as an empty string rather than null.
     */
    public String error = "";
    public List<ScannerInfo> scanInfoList;


    public enum DeviceIdentifier {
        DEFAULT,                         /* Default scanner */
        INTERNAL_CAMERA1,                /* Use Camera 1 */
        INTERNAL_IMAGER1,                /* Use internal imager 1 */
        INTERNAL_LASER1,                 /* Use internal laser scanner 1 */
        BLUETOOTH_IMAGER1,               /* Use Bluetooth imager 1 */
    };

    /**
     * Each numbered comment equals that constant's ordinal, with SUCCESS at 0, so inserting or
     * reordering constants shifts every code after it.
     */
    public enum ScannerResults {
        SUCCESS,
        FAILURE,                        /* 1 Operation failed */
        ALREADY_SCANNING,               /* 2 Scanner is already scanning */
        SCANNER_IN_USE,                 /* 3 Scanner is in use */
        VF_ERROR,                       /* 4 VF error */
        INVALID_VALUE,                  /* 5 Invalid input value */
        SCAN_PARAM_NOT_SUPPORTED,       /* 6 Scan Parameter not supported */
        SCAN_DATA_FAILURE,              /* 7 Scan data failure */
        SCAN_PARAM_READ_ONLY,           /* 8 Scan Parameter is Read Only */
        LENGTH_MISMATCH,                /* 9 Parameter length mismatch */
        SCANNER_OPERATION_FAILURE,      /* 10 Operation failed in scanner */
        FEATURE_NOT_SUPPORTED,          /* 11 Feature not supported */
        SCANNER_NOT_SUPPORTED,          /* 12 Scanner Not Supported */
        SCANNER_NOT_ENABLED,            /* 13 Scanner is not enabled */
        SCANNER_TIMED_OUT,              /* 14 Scanner timed out */
        INVALID_OBJECT,                 /* 15 Invalid object */
        NO_DATA_LISTENER,               /* 16 DataListener not registered */
        TRIGGER_KEY_REG_FAILED,         /* 17 Registering trigger key failed */
        TRIGGER_KEY_IN_USE,             /* 18 Trigger key is already in use */
        TRIGGER_KEY_UNREG_FAILED,       /* 19 Unregistering trigger key failed */
        SCANNER_INIT_FAILURE,           /* 20 Scanner Init Failed */
        SCANNER_DEINIT_FAILURE,         /* 21 Scanner DeInit Failed */
        UNDEFINED
    };

    /**
     * Always returns an empty string.
     */
    public String getDescription() {
        return "";
    }

    /**
     * Each call builds a new Scanner, so two calls for the same info return two distinct objects.
     */
    public Scanner getDevice( ScannerInfo scnInfo) {
        return new  Scanner(scnInfo);
    }

    public Scanner getDevice( DeviceIdentifier devID) {
        return new  Scanner(devID);
    }


    /* Get Supported Scanners Info */
    public List<ScannerInfo> getSupportedDevicesInfo() {
        ScannerInfo scanInfo;

        // The list is created only on the first call and the same instance is kept in the public
        // field.
        if (scanInfoList == null) {
            scanInfoList = new ArrayList<>();

            /* Adds the internal laser and the internal imager to the list */
            scanInfo = new  ScannerInfo(BarcodeManager.DeviceIdentifier.INTERNAL_LASER1);
            scanInfoList.add(scanInfo);

            scanInfo = new  ScannerInfo(BarcodeManager.DeviceIdentifier.INTERNAL_IMAGER1);
            scanInfoList.add(scanInfo);
        }

        // This is the field itself, so changes the caller makes to it show up in scanInfoList.
        return scanInfoList;
    }

}
