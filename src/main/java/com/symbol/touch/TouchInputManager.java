package com.symbol.touch;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 *
 * Access to touch input manager
 */
public class TouchInputManager{
	private static final String TAG = "TouchInputManager";
	public static final int Mode_Finger = 1;
	public static final int Mode_Stylus = 2;
	
	public static final String Finger = "finger";
	public static final String Stylus = "stylus";

	private static final String ERROR_GET_TPMODE  = "error to get touch panel mode" ;

	private static ITouchInputManager sService; 

	/**
	 * Reuses the cached proxy while its binder is alive, and looks the service up again once it
	 * has died. While the restarted service is not yet registered, the dead proxy is kept.
	 */
	public static ITouchInputManager getService() {
		if (sService != null && sService.asBinder().isBinderAlive()) {
			return sService;
		}
		IBinder b = ServiceManager.getService("touchinput");
		if (b != null) {
			sService = ITouchInputManager.Stub.asInterface(b);
		}
		return sService;
	}

	/**
	 * @return true when the service took the mode, false when the remote call failed.
	 */
	public boolean SetOperationMode(int mode) 
	{
		Log.i(TAG, "Set touch panel mode");
		ITouchInputManager service = getService();
		try 
	    {
			service.setTouchPanelMode(mode);
		} catch (RemoteException e) {
			return false;
		}
		return true;
	}

	public String GetOperationMode() 
	{
		Log.i(TAG, "get touch panel mode");
		int mTPMode = 0 ;
		ITouchInputManager service = getService();

		try {
			mTPMode = service.getTouchPanelMode();
		} catch (RemoteException e) {}

		// A failed call leaves 0, which, like any unknown mode, yields the error text.
		if( mTPMode == Mode_Finger )	
		{
		return Finger ;
	    }
		else if( mTPMode == Mode_Stylus )
		{
		return Stylus ;
		}
		return ERROR_GET_TPMODE ;
	}

	public int GetFirmwareVersion( ) 
	{
		Log.i(TAG, "get touch panel firmware version");
		int mFWVersion = 0 ;
		ITouchInputManager service = getService();

		// Returns 0 if the remote call fails.
		try {		
			mFWVersion = service.getTouchPanelFWVersion();
		} catch (RemoteException e) {}

		return mFWVersion;
	}	
}
