/*
 * Wraps the system "scanning" binder service as a Java scanner object that turns its integer
 * return codes into ScannerException and its callbacks into listener calls. A constructor looks up
 * the service and records a ScannerInfo, whose friendly name sets set_2D, and set_2D later picks
 * between two parameter index sets. Callers enable the scanner, register listeners, then call
 * read(), handsfreeRead() or cancelRead(), each passing the binder token stored by addDataListener
 * and addStatusListener. Decode and status callbacks come in on binder threads and are posted to a
 * Handler, so listeners run on the thread that built the Scanner. setConfig() stores the given
 * ScannerConfig and pushes every field to the service as numbered parameters.
 */
package com.symbol.scanning;

import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.symbol.scanning.BarcodeManager.DeviceIdentifier;
import com.symbol.scanning.BarcodeManager.ScannerResults;
import com.symbol.scanning.ScannerConfig.AudioStreamType;
import com.symbol.scanning.ScannerConfig.BooklandFormat;
import com.symbol.scanning.ScannerConfig.CheckDigit;
import com.symbol.scanning.ScannerConfig.CheckDigitScheme;
import com.symbol.scanning.ScannerConfig.CodeIdType;
import com.symbol.scanning.ScannerConfig.CouponReport;
import com.symbol.scanning.ScannerConfig.Inverse1DMode;
import com.symbol.scanning.ScannerConfig.Isbt128ContactMode;
import com.symbol.scanning.ScannerConfig.LcdMode;
import com.symbol.scanning.ScannerConfig.LinearSecurityLevel;
import com.symbol.scanning.ScannerConfig.PickList;
import com.symbol.scanning.ScannerConfig.PowerMode;
import com.symbol.scanning.ScannerConfig.Preamble;
import com.symbol.scanning.ScannerConfig.SecurityLevel;
import com.symbol.scanning.ScannerConfig.SupplementalMode;
import com.symbol.scanning.ScannerConfig.UccLinkMode;
import com.symbol.scanning.ScannerConfig.VerifyCheckDigit;

/**
 * One instance holds one service proxy, one cached configuration, one data listener and one status
 * listener; calling an add method again replaces the stored listener and its binder token.
 */
public class Scanner {
	
	/**
	 * A non-static inner class, so an instance exists only through an enclosing Scanner, as in the
	 * scannerVersion field; toString() returns the fixed API version string.
	 */
	public class ScannerVersion{
        private static final String ScannerAPIVersion = "0.1.10";
        
        @Override
        public String toString() {        	
            return ScannerAPIVersion;
        }
    }
	private static final String TAG = "SYMBOL_Scanner";

	/**
	 * Set in every constructor from ServiceManager.getService("scanning"); each remote call in
	 * this class goes through this proxy.
	 */
	private IScanningService mService;
	
	/**
	 * Handler's no-argument constructor binds to the Looper of the constructing thread, so a
	 * Scanner must be built on a thread that has one, and listener callbacks are delivered on that
	 * thread.
	 */
	private CallbackHandler mCallbackHandler =  new CallbackHandler();
	
	public ScannerVersion scannerVersion = new ScannerVersion();

	/**
	 * Read by CallbackHandler when a message is handled, not when it is posted, so clearing these
	 * fields also drops messages already queued.
	 */
	private DataListener mDataListener = null;
	private StatusListener mStatusListener = null;

	/**
	 * Cache returned by getConfig(); setConfig() replaces it with the caller's object.
	 */
	private ScannerConfig mConfig;
	/**
	 * setConfig() compares the configured audio URI with RINGTONE_URI; a null URI or one equal to
	 * it makes the service get RINGTONE_SOURCE instead.
	 */
	private static final String RINGTONE_URI = "content://settings/system/ringtone";
	private static final String RINGTONE_SOURCE = "content://media/internal/audio/media/106";

	/**
	 * CallbackHandler acts on codes 1 and 3; a message with any other code reaches its default
	 * branch and is ignored.
	 */
	private static final int CALLBACK_SCANNER_READ_MESSAGE							= 1;
	private static final int CALLBACK_SCANNER_REV_MESSAGE							= 2;
	private static final int CALLBACK_SCANNER_STATUS_MESSAGE						= 3;

	/**
	 * True only when the friendly name equals "2D Barcode Imager"; setConfig() uses it to choose
	 * between the 1D and 2D parameter indexes and to decide which reader-specific block is sent.
	 */
	private boolean set_2D = false;

	
	/**
	 * Builds the scanner description by asking the service directly for the model and decoder
	 * type.
	 */
	public Scanner()
	{
		// If getService returns null, asInterface yields null and the first remote call below
		// throws, which the catch only logs, leaving mScannerInfo null and set_2D false.
		mService = IScanningService.Stub.asInterface(ServiceManager.getService("scanning"));
		try 
		{
            String model =  mService.getModelNumber();
            String decoder = mService.getDecoderType();
            mScannerInfo = new ScannerInfo(model,decoder);
            // Only this constructor queries beeper support; the other two leave supportHWBeeper at
            // false.
            supportHWBeeper = mService.isHWBeeperSupported();
            
            if (mScannerInfo != null) {
            	// getFriendlyName() is computed inside ScannerInfo from the model and decoder
            	// given above.
            	set_2D = mScannerInfo.getFriendlyName().equals("2D Barcode Imager");
            } else {
            	Log.e(TAG, "ScannerInfo is unknown!");
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * @param Info mean ScannerInfo,
	 * */
	public Scanner(ScannerInfo Info)
	{
		// Uses the caller's ScannerInfo as given; a null argument makes getFriendlyName() throw a
		// NullPointerException, which is caught and logged, leaving set_2D false and
		// getScannerInfo() returning null.
		mService = IScanningService.Stub.asInterface(ServiceManager.getService("scanning"));
		try
		{
			mScannerInfo = Info;
			set_2D = mScannerInfo.getFriendlyName().equals("2D Barcode Imager");
		} catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	
	public Scanner(DeviceIdentifier deviceID){
		mService = IScanningService.Stub.asInterface(ServiceManager.getService("scanning"));
		try {
			// The ScannerInfo is derived from the device identifier without asking the service, so
			// supportHWBeeper stays false for this constructor.
			mScannerInfo = new ScannerInfo(deviceID);
			if (mScannerInfo != null) {
				set_2D = mScannerInfo.getFriendlyName().equals("2D Barcode Imager");
			} else {
				Log.e(TAG, "ScannerInfo is unknown!");
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Java runs field initializers before any constructor body, whatever their place in the class,
	 * so this null is set first and the constructor assignments above are what remain.
	 */
	private ScannerInfo mScannerInfo = null;
	/**
	 * Get the scanner information.
     * <p>
	 * @see com.symbol.scanning.ScannerInfo
     * 
     * @return	ScannerInfo	
     * 			
     * 			A reference to one ScannerInfo object. 
     * 			If getScannerInfo() fails, null is returned.
	 * */
	public ScannerInfo getScannerInfo()
	{
		// Null only when a constructor failed to build or receive a ScannerInfo; the failure is
		// logged again on every such call.
		if (mScannerInfo != null )
			return mScannerInfo;
		else
		{		
			Log.e(TAG, "getScannerInfo failed !");
			return null;
		}
	}
	
	/**
	 * Enable the use of the scanner.
     * <p>
     * @throws ScannerException
     * 			
     * 			Will be thrown if the scanning service reports an error or the remote call fails.
	 * */
	public void enable() throws ScannerException
	{
		// The -1 start value is never passed to response(); a RemoteException skips straight to
		// the catch.
		int ret = -1;
		try 
		{
			// The open() code goes through response(), so a negative code from -1 to -16 throws
			// its mapped result while 0, positives and other values count as success.
			ret = mService.open();	
			response(ret);
		} catch (RemoteException r) {
			r.printStackTrace();
			throw new ScannerException(ScannerResults.UNDEFINED);
		}
		
	}
	/**
	 * Disable the use of the scanner if it is enabled.
	 * */
	public void disable() throws ScannerException
	{
		// Calls close() only when the service reports the scanner open, so disabling twice makes
		// no second remote call.
		try 
		{
			if(this.isEnable())
			{
				// An error code from close() still throws through response(), but a
				// RemoteException here is only printed and disable() returns normally.
				int ret = mService.close();	
				response(ret);					
			}	
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the state of the scanner is enable or not.
     * <p>
     * @return boolean
     * 			
     * 			True for enable, false for disable
	 * */
	public boolean isEnable()
	{
		// Returns false when the remote call fails, so callers that check isEnable() report
		// SCANNER_NOT_ENABLED on a lost connection.
		boolean Enable = false;
		try 
		{			
			Enable = mService.isOpened();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Enable;
	}
	/**
	 * Get the framework version.
     * <p>
     * @return String Framework version.
	 * */
	public String getFrameworkVer()
	{
		// Returns the string "unknown" instead of throwing when the remote call fails.
		try {
			return mService.getFrameworkVer();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "unknown";
		}
	}
	/**
	 * Get the scanner firmware version information.
     * <p>
     * @return String Scanner firmware version.
	 * */
	public String getScannerFW()
	{
		// Same fallback as getFrameworkVer(): "unknown" on a RemoteException.
		try {
			return mService.getScannerFW();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "unknown";
		}
	}
	/**
	 * Perform data capture. Will be callback on DataListener.
     * <p>
     * @throws ScannerException
     * 			
     * 			Will be thrown if the scanner is not enabled, the scanning service reports an error or
     * 			the remote call fails.
	 * */
	public void read() throws ScannerException
	{
		 
		try 
		{
			// The ScannerException thrown here is not a RemoteException, so it leaves the method
			// unchanged rather than being turned into UNDEFINED.
			if(!this.isEnable()){
				Log.d(TAG, "The scanner device is not enabled.");
				throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);
			}
			// A non-success code throws from response() before status is requested. A
			// RemoteException is turned into ScannerException UNDEFINED.
			int ret = mService.trigger(mDataCaller);
			response(ret);
			// mStatusCaller stays null until addStatusListener() has run, and mDataCaller is null
			// until addDataListener() has run; both are sent to the service as they are.
			mService.status(mStatusCaller);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new ScannerException(ScannerResults.UNDEFINED);
		}
		
	}
	
	/**
	 * Perform data capture in Hands free mode. Will be callback on DataListener.
     * <p>
     * @throws ScannerException
     * 			
     * 			Will be thrown if the scanner is not enabled, the scanning service reports an error or
     * 			the remote call fails.
     */
	public void handsfreeRead() throws ScannerException {
		 
		try 
		{
			// Follows the same steps as read(): enabled check, the remote start call with the data
			// token, response(), then a status request.
			if(!this.isEnable()){
				Log.d(TAG, "The scanner device is not enabled.");
				throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);
			}
			// Only the service entry point differs from read(); the return code is handled the
			// same way.
			int ret = mService.handsfree(mDataCaller);
			response(ret);
			mService.status(mStatusCaller);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new ScannerException(ScannerResults.UNDEFINED);
		}
		
	}
	/**
	 * Cancel the current data decoding operation.
     * <p>
     * @throws ScannerException
     * 			
     * 			Will be thrown if the scanner is not enabled, the scanning service reports an error or
     * 			the remote call fails.
	 * */
	public void cancelRead() throws ScannerException
	{
		 
		try 
		{
			if(!this.isEnable()){
				Log.d(TAG, "The scanner device is not enabled.");
				throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);
			}
			// Stops the operation registered under the data listener's token, so it is expected to
			// follow a read() or handsfreeRead() made with the same token.
			int ret = mService.stop(mDataCaller);
			response(ret);	
			mService.status(mStatusCaller);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new ScannerException(ScannerResults.UNDEFINED);
		}
		
	}
	
	/**
	 * Error codes the service returns; response() maps each to one ScannerResults value, and any
	 * other integer means success.
	 */
	private static final int SCANNER_FAIL									= -1;
	private static final int NOW_SCANNING									= -2;
	private static final int IN_USE											= -3;
	private static final int INVALID_VALUE									= -4;
	private static final int PARAM_NOT_SUP									= -5;
	private static final int DATA_FAIL										= -6;
	private static final int PARAM_RO										= -7;
	private static final int LENGTH_INVALID									= -8;
	private static final int OPERATION_FAIL									= -9;
	private static final int FEATURE_NOT_SUP								= -10;
	private static final int NOT_ENABLED									= -11;
	private static final int TIME_OUT										= -12;
	private static final int NO_DATA_LISTENER								= -13;
	private static final int INIT_FAIL										= -14;
	private static final int DEINIT_FAIL									= -15;
	private static final int UNDEFINED										= -16;
	
	/**
	 * Every remote method whose int result is checked funnels into this method, which logs the
	 * reason and throws; for example -3 throws SCANNER_IN_USE, -12 throws SCANNER_TIMED_OUT, and 0
	 * or 5 just return.
	 */
	private void response(int retValue) throws ScannerException
	{
		switch(retValue)
		{
		case SCANNER_FAIL:
			Log.d(TAG, "Failure.");
			throw new ScannerException(ScannerResults.FAILURE);
		case NOW_SCANNING:
			Log.d(TAG, "Scanning in progress.");
			throw new ScannerException(ScannerResults.ALREADY_SCANNING);
		case IN_USE:
			Log.d(TAG, "Cannot enable scanner and is already in use.");
			throw new ScannerException(ScannerResults.SCANNER_IN_USE);
		case INVALID_VALUE:
			Log.d(TAG, "The value is invalid.");
			throw new ScannerException(ScannerResults.INVALID_VALUE);
		case PARAM_NOT_SUP:
			Log.d(TAG, "Particular parameter not supported.");
			throw new ScannerException(ScannerResults.SCAN_PARAM_NOT_SUPPORTED);
		case DATA_FAIL:
			Log.d(TAG, "Unexpected scan data.");
			throw new ScannerException(ScannerResults.SCAN_DATA_FAILURE);
		case PARAM_RO:
			Log.d(TAG, "Read only parameters.");
			throw new ScannerException(ScannerResults.SCAN_PARAM_READ_ONLY);
		case LENGTH_INVALID:
			Log.d(TAG, "Decoded barcode does not meet length requirements.");
			throw new ScannerException(ScannerResults.LENGTH_MISMATCH);
		case OPERATION_FAIL:
			Log.d(TAG, "Scanner operation failed.");
			throw new ScannerException(ScannerResults.SCANNER_OPERATION_FAILURE);
		case FEATURE_NOT_SUP:
			Log.d(TAG, "The feature is not supported.");
			throw new ScannerException(ScannerResults.FEATURE_NOT_SUPPORTED);			
		case NOT_ENABLED:
			Log.d(TAG, "The scanner device is not enabled.");
			throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);			
		case TIME_OUT:
			Log.d(TAG, "The timer out error occurred.");
			throw new ScannerException(ScannerResults.SCANNER_TIMED_OUT);
		case NO_DATA_LISTENER:
			Log.d(TAG, "Scan read is issued without adding the data listener.");
			throw new ScannerException(ScannerResults.NO_DATA_LISTENER);
		case INIT_FAIL:
			Log.d(TAG, "Scanner initialization failed.");
			throw new ScannerException(ScannerResults.SCANNER_INIT_FAILURE);
		case DEINIT_FAIL:
			Log.d(TAG, "Scanner de-initialization failed.");
			throw new ScannerException(ScannerResults.SCANNER_DEINIT_FAILURE);
		case UNDEFINED:
			Log.d(TAG, "Error code not defined.");
			throw new ScannerException(ScannerResults.UNDEFINED);			
		// Any value outside -1 to -16, including 0, positive numbers and codes below -16, is
		// treated as success.
		default:
			return;
		}
	}

	/**
	 * Each field holds the binder of the stub made by the matching add method and is passed as the
	 * caller token to trigger, handsfree, stop and status.
	 */
	private IBinder mDataCaller = null;
	private IBinder mStatusCaller = null;
	/**
	 * Register DataListener, see the data decoded.
     * <p>
	 * @param listener the reference of DataListener
	 * 
	 * @see com.symbol.scanning.Scanner.DataListener
	 * */
	public void addDataListener(DataListener listener)
	{
		// Stored before registration, so the listener is set even when the remote registration
		// below fails and is only logged.
		mDataListener = listener;					
        // A new stub is made on every call, so mDataCaller always refers to the most recent
        // registration.
        IDecodeListener.Stub mCallback =  new IDecodeListener.Stub()
        {
              @Override
              public void onDecode(String data) {                       
                     
                          // Runs on a binder thread and uses mScannerInfo for the scanner name, so
                          // a Scanner whose ScannerInfo is null cannot build the collection here.
                          ScanDataCollection mScanData = new ScanDataCollection(mScannerInfo.getFriendlyName());
                          ScanDataCollection.ScanData tempData = mScanData.new ScanData(data); 
                          // Each decode callback carries one string, so every collection holds
                          // exactly one ScanData at index 0.
                          mScanData.DataList.add(0, tempData);                              
                          Message m = new Message();
                          m.what =  CALLBACK_SCANNER_READ_MESSAGE;  
                          m.obj = mScanData;
                          // Posting to the handler moves delivery off the binder thread; the
                          // handler checks mDataListener again at delivery time.
                          mCallbackHandler.sendMessage(m); 
                       
              }                 	
        };
        // Saved before setScannerListener so the same object serves as both the token and the
        // callback for later trigger and stop calls.
        mDataCaller = mCallback;
		try 
		{
			// The binder and the stub are the same object, passed once as the identifying token
			// and once as the callback.
			mService.setScannerListener(mDataCaller,mCallback);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Register StatusListener, see the scanner status changed.
     * <p>
	 * @param listener the reference of StatusListener
	 * 
	 * @see com.symbol.scanning.Scanner.StatusListener
	 * */
	public void addStatusListener(StatusListener listener)
	{
		// Like addDataListener(), the listener is stored even if the remote registration fails.
		mStatusListener = listener;		
        IStatusListener.Stub mCallback =  new IStatusListener.Stub()
        {
        	public void onStatus(String status)
        	{
        		// Enum.valueOf needs the exact constant name and throws IllegalArgumentException
        		// for any other string or a NullPointerException for null, so the service's status
        		// text must match a ScannerStates name.
        		StatusData.ScannerStates tempStatus  = StatusData.ScannerStates.valueOf(status);
        		// The scanner name comes from mScannerInfo, the same dependency as in the decode
        		// callback.
        		StatusData mStatusData = new StatusData(tempStatus,mScannerInfo.getFriendlyName());        		
        		Message m = new Message();
        		m.what =  CALLBACK_SCANNER_STATUS_MESSAGE;  
        		m.obj = mStatusData;
        		// Delivered on the handler's thread; nothing is sent when mStatusListener has been
        		// cleared by then.
        		mCallbackHandler.sendMessage(m);
        	}     	 	        	
        };
        mStatusCaller = mCallback;
		try 
		{
			mService.setStatusListener(mStatusCaller,mCallback);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unregister StatusListener, not receive the scanner status.
     * <p>
	 * @param statusListener the reference of StatusListener
	 * 
	 * @see com.symbol.scanning.Scanner.StatusListener
	 * */
	public void removeStatusListener(StatusListener statusListener)
	{
		// Any non-null argument clears the stored listener, whether or not it is the one
		// registered; the remote registration is left in place, so status messages still arrive
		// and are discarded in CallbackHandler.
		if(statusListener != null)
		{
			mStatusListener = null;
		}
	}
	/**
	 * Unregister DataListener, not receive the data.
     * <p>
	 * @param dataListener the reference of DataListener
	 * 
	 * @see com.symbol.scanning.Scanner.DataListener
	 * */
	public void removeDataListener(DataListener dataListener)
	{
		// Same rule as removeStatusListener(): a non-null argument clears the field, and a null
		// argument leaves the current listener registered.
		if(dataListener != null)
		{
			mDataListener = null;
		}
	}
	/**
	 * StatusListener Interface.
	 * 
	 * */
	public interface StatusListener
	{
		/**
		 * Called on the thread that owns mCallbackHandler, with the StatusData built in the binder
		 * callback.
		 */
		public  void  onStatus(StatusData statusData);
	}
	/**
	 * DataListener Interface.
	 * 
	 * */
	public interface DataListener
	{
		/**
		 * Called on the handler's thread with a collection holding one decoded string.
		 */
		public  void  onData(ScanDataCollection scanDataCollection);
	}
	/**
	 * Turns posted messages into listener calls on the Looper thread that created the Scanner.
	 */
	private  class CallbackHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			// msg.what picks the listener and msg.obj holds the object built in the binder
			// callback, already of the matching type.
			switch(msg.what)
			{
			case CALLBACK_SCANNER_READ_MESSAGE:
					try {
						// An exception thrown by the listener is caught and printed, so one
						// failing callback does not stop later messages being handled.
						if(mDataListener != null)
						{
							mDataListener.onData((ScanDataCollection)msg.obj);
						}
					}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				break;
			case CALLBACK_SCANNER_STATUS_MESSAGE:
				try {
					if(mStatusListener != null)
					{
						mStatusListener.onStatus((StatusData)msg.obj);
					}
			    } catch(Exception ex)
			    {
			    	ex.printStackTrace();
			    }
				break;
			default:
				break;
			}
			// Runs after the switch for every message; Handler's base handleMessage does nothing
			// itself.
			super.handleMessage(msg);
		}
		
	}
	/**
	 * Re-set the scanner parameters to default values.
	 * */
	public void resetToDefault() throws ScannerException
	{
	  // This check is outside the try, so SCANNER_NOT_ENABLED reaches the caller as is.
	  if (!this.isEnable())
	  {
		  Log.d(TAG, "SetConfig failed for the scanner is not enabled!");
		  throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);
	  }
	   
	  try { 
		  // Does not touch mConfig, so getConfig() still returns the last object that was cached
		  // or passed to setConfig().
		  mService.setDefaultParameters();	  
	   } catch (RemoteException r) {
		   Log.e(TAG, "ResetToDefault failed for the remote operation!");
		   throw new ScannerException(ScannerResults.UNDEFINED);
	   }
	}
	/**
	 * Get the scanner current parameters.
     * <p>
     * @return ScannerConfig Current parameters.
	 * */
	public ScannerConfig getConfig() throws ScannerException
	{
		// Only an enabled scanner yields a configuration; when isEnable() is false, including
		// after a failed remote check, this throws SCANNER_NOT_ENABLED.
		if(this.isEnable())
		{
			// The first call makes a new ScannerConfig rather than reading values back from the
			// service; later calls return the same object, so changes made to it only reach the
			// device through setConfig().
			if(mConfig == null)
			{
				mConfig = new ScannerConfig();
			}
			return mConfig;
		}
		else
		{
			Log.d(TAG, "The scanner device is not enabled.");
			throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);
		}
	}

	/**
	 * Base overload that all the others reach: it sends one index and value pair and checks the
	 * result with response().
	 */
	private void setParameter(int index, int value) throws ScannerException
	{
		try
		{
			// Any exception here, including the ScannerException that response() throws for an
			// error code, is caught and logged with the index and value, so setConfig() moves on
			// to the next parameter.
			int ret = mService.setParameter(index, value);
			response(ret);
		}catch(Exception e)
	    {
			Log.e(TAG, "SetParameter failed for index: "+ index+", value: "+value);
			e.printStackTrace();
	    }
	}
	/**
	 * The argument order is value then index, the reverse of the int overload: setParameter(true,
	 * 14) becomes setParameter(14, 1), and false sends 0.
	 */
	private void setParameter(boolean ParaValue, int index) throws ScannerException
	{
		if (ParaValue) setParameter(index, 1);
		else setParameter(index, 0);
	}
	
	/**
	 * Picks the index by the 2D flag; for example with set_2d false, setParameter(x, false, 61522,
	 * 338) writes index 61522, and with true it writes 338.
	 */
	private void setParameter(boolean ParaValue, boolean set_2d, int index_1d, int index_2d) throws ScannerException
	{
		if(set_2d)
			setParameter(ParaValue, index_2d);
		else
			setParameter(ParaValue, index_1d);
	}
	/**
	 * Sent as the stream type when audioStreamType is none of RINGER, MEDIA or ALARAMS.
	 */
	private static final int HWBEEPER_STREAM_TYPE = 0;
	/**
	 * Set parameters for the scanner.
     * <p>
	 * @param scannerConfig Scanner parameters
	 * @throws ScannerException if the scanner is not enabled or the remote call fails
	 * 
	 * */
	
	public void setConfig(ScannerConfig scannerConfig) throws ScannerException
	{
		// This check throws before mConfig is replaced, so a call on a disabled scanner leaves the
		// cached configuration unchanged.
		if(!this.isEnable()){
			Log.d(TAG, "The scanner device is not enabled.");
			throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);
		}
		// The caller's object becomes the cache, so a later getConfig() returns this same
		// instance; a null argument is stored and then fails with a NullPointerException at the
		// first field access below, which the RemoteException catch does not handle.
		mConfig = scannerConfig;
		// Set_2D setting
		Log.i(TAG, "set_2D = " + set_2D);
		
		// Checks the service state a second time; if this is false, nothing is sent and the method
		// only logs.
		if(mService != null && isEnable()){
			try
			{			
			    // Called before any parameter is written; a RemoteException here or in any later
			    // remote call throws UNDEFINED and leaves the parameters sent so far in place.
			    mService.wakeup();		
				// Decoder Param
					setParameter(mConfig.decoderParams.code39.enabled, 0);	
					// Symbology enables are written first, one boolean each, as 1 or 0 at fixed
					// indexes 0 to 13 for both scanner types.
					setParameter(mConfig.decoderParams.upca.enabled, 1);	
					setParameter(mConfig.decoderParams.upce0.enabled, 2);	
					setParameter(mConfig.decoderParams.ean13.enabled, 3);	
					setParameter(mConfig.decoderParams.ean8.enabled, 4);

					// Decoder Params - d2of5
					setParameter(mConfig.decoderParams.d2of5.enabled, 5);

					// Decoder Params - i2of5
					setParameter(mConfig.decoderParams.i2of5.enabled, 6);
				
					setParameter(mConfig.decoderParams.codaBar.enabled, 7);
				
					setParameter(mConfig.decoderParams.code128.enabled, 8);
				
					setParameter(mConfig.decoderParams.code93.enabled, 9);
			
					setParameter(mConfig.decoderParams.code11.enabled, 10);
			 	
					setParameter(mConfig.decoderParams.msi.enabled, 11);
				
					setParameter(mConfig.decoderParams.upce1.enabled, 12);
				
					setParameter(mConfig.decoderParams.triOptic39.enabled, 13);
				
					// From here, symbologies whose indexes differ between scanner types use the
					// three-index overload, which writes the second index when set_2D is true and
					// the first otherwise.
					setParameter(mConfig.decoderParams.gs1Databar.enabled, set_2D, 61522, 338);
				
					setParameter(mConfig.decoderParams.gs1DatabarLim.enabled, set_2D, 61523, 339);

					setParameter(mConfig.decoderParams.gs1DatabarExp.enabled, set_2D, 61524, 340);

					setParameter(mConfig.decoderParams.chinese2of5.enabled, set_2D, 61592, 408);

					setParameter(mConfig.decoderParams.matrix2of5.enabled, set_2D, 61802, 618);

				// Decoder Params - UpcA
					if (mConfig.decoderParams.upca.preamble == Preamble.NONE) 
						setParameter(34, 0);
					else if (mConfig.decoderParams.upca.preamble == Preamble.SYS_CHAR) 
						setParameter(34, 1);
					else 
						setParameter(34, 2);
				
					// The preamble branch above sends NONE as 0, SYS_CHAR as 1 and any other value
					// as 2; the same mapping is used for the UPC-E0 and UPC-E1 preambles.
					setParameter(mConfig.decoderParams.upca.reportCheckDigit, 40);
				
				// Decoder Params - UpcE0
					if (mConfig.decoderParams.upce0.preamble == Preamble.NONE) 
						setParameter(35, 0);
					else if (mConfig.decoderParams.upce0.preamble == Preamble.SYS_CHAR) 
						setParameter(35, 1);
					else 
						setParameter(35, 2);
				
					setParameter(mConfig.decoderParams.upce0.convertToUpca, 37);
				
					setParameter(mConfig.decoderParams.upce0.reportCheckDigit, 41);
				
				// Decoder Params - Code128
				
					setParameter(209, mConfig.decoderParams.code128.length1);
				
					setParameter(210, mConfig.decoderParams.code128.length2);
				
					setParameter(mConfig.decoderParams.code128.enableEan128, 14);
				
					setParameter(mConfig.decoderParams.code128.enableIsbt128, 84);
				
					setParameter(mConfig.decoderParams.code128.checkIsbtTable, set_2D, 61762, 578);

					// NEVER sends 0, ALWAYS sends 1, any other mode sends 2, written to index 577
					// on 2D scanners and 61761 otherwise.
					if (mConfig.decoderParams.code128.isbt128ConcatMode == Isbt128ContactMode.NEVER) {
						if (set_2D)
							setParameter(577, 0);
						else
							setParameter(61761, 0);
					}
					else if (mConfig.decoderParams.code128.isbt128ConcatMode == Isbt128ContactMode.ALWAYS) {
						if (set_2D)
							setParameter(577, 1);
						else
							setParameter(61761, 1);
					}
					else {
						if (set_2D)
							setParameter(577, 2);
						else
							setParameter(61761, 2);
					}

				// Decoder Params - Code39
					setParameter(mConfig.decoderParams.code39.fullAscii, 17);
				
					// Length limits are passed as raw integers with no range check on this side;
					// the service's code for a rejected value is caught in setParameter and only
					// logged.
					setParameter(18, mConfig.decoderParams.code39.length1);
				
					setParameter(19, mConfig.decoderParams.code39.length2);
				
					setParameter(mConfig.decoderParams.code39.reportCheckDigit, 43);
			
					setParameter(mConfig.decoderParams.code39.verifyCheckDigit, 48);
			
					setParameter(mConfig.decoderParams.code39.convertToCode32, 86);
					
					setParameter(mConfig.decoderParams.code39.reportCode32Prefix, 231);
		
				// Decoder Params - i2of5
				
					setParameter(22, mConfig.decoderParams.i2of5.length1);
				
					setParameter(23, mConfig.decoderParams.i2of5.length2);
				
					setParameter(mConfig.decoderParams.i2of5.reportCheckDigit, 44);
		
					setParameter(mConfig.decoderParams.i2of5.convertToEan13, 82);
				
					// NO sends 0, ONE sends 1, and any other setting sends 2.
					if (mConfig.decoderParams.i2of5.verifyCheckDigit == VerifyCheckDigit.NO)
					{
						setParameter(49, 0);
					}
					else if (mConfig.decoderParams.i2of5.verifyCheckDigit == VerifyCheckDigit.ONE)
					{
						setParameter(49, 1);
					}
					else {
						setParameter(49, 2);
					}

				// Decoder Params - Codabar
				
					setParameter(24, mConfig.decoderParams.codaBar.length1);
				
					setParameter(25, mConfig.decoderParams.codaBar.length2);
				
					setParameter(mConfig.decoderParams.codaBar.clsiEditing, 54);
				
					setParameter(mConfig.decoderParams.codaBar.notisEditing, 55);

				// Decoder Params - msi
				
					setParameter(30, mConfig.decoderParams.msi.length1);
				
					setParameter(31, mConfig.decoderParams.msi.length2);
				
					setParameter(mConfig.decoderParams.msi.reportCheckDigit, 46);
			
					// The mapping is reversed from the enum order: ONE sends 0 and any other value
					// sends 1.
					if (mConfig.decoderParams.msi.checkDigits == CheckDigit.ONE)
					{
						setParameter(50, 0);
					}
					else {
						setParameter(50, 1);
					}
					// MOD_11_10 sends 0; any other scheme sends 1.
					if (mConfig.decoderParams.msi.checkdigitscheme == CheckDigitScheme.MOD_11_10) {
						setParameter(51, 0);
					}
					else {
						setParameter(51, 1);
					}
				
				// Decoder Params - code93
				
					setParameter(26, mConfig.decoderParams.code93.length1);
				
					setParameter(27, mConfig.decoderParams.code93.length2);

				// Decoder Params - d2of5
				
					setParameter(20, mConfig.decoderParams.d2of5.length1);
				
					setParameter(21, mConfig.decoderParams.d2of5.length2);

				// Decoder Params - code11
				
					setParameter(28, mConfig.decoderParams.code11.length1);
				
					setParameter(29, mConfig.decoderParams.code11.length2);
				
					// Uses the same NO, ONE, otherwise mapping as the i2of5 check digit setting,
					// to index 52.
					if (mConfig.decoderParams.code11.verifyCheckDigit == VerifyCheckDigit.NO)
					{
						setParameter(52, 0);
					}
					else if (mConfig.decoderParams.code11.verifyCheckDigit == VerifyCheckDigit.ONE)
					{
						setParameter(52, 1);
					}
					else {
						setParameter(52, 2);
					}

					setParameter(mConfig.decoderParams.code11.reportCheckDigit, 47);
						
					if (mConfig.decoderParams.code11.verifyCheckDigit == VerifyCheckDigit.NO) {
						setParameter(52, 0);
					} else if (mConfig.decoderParams.code11.verifyCheckDigit == VerifyCheckDigit.ONE) {
						setParameter(52, 1);
					} else {
						setParameter(52, 2);
					}
							
				// Decoder Params - Matrix 2 of 5
					if (set_2D)
						setParameter(619, mConfig.decoderParams.matrix2of5.length1);
					else
						setParameter(61803, mConfig.decoderParams.matrix2of5.length1);

					// Matrix 2 of 5 length limits have separate indexes per scanner type, so each
					// branch is written out instead of using the boolean overload.
					if (set_2D)
						setParameter(620, mConfig.decoderParams.matrix2of5.length2);
					else
						setParameter(61804, mConfig.decoderParams.matrix2of5.length2);

					// These three booleans go through the two-index overload, for example
					// redundancy to 621 on a 2D scanner and to 61805 otherwise.
					setParameter(mConfig.decoderParams.matrix2of5.redundancy, set_2D, 61805, 621);
				
					setParameter(mConfig.decoderParams.matrix2of5.verifyCheckDigit, set_2D, 61807, 623);
				
					setParameter(mConfig.decoderParams.matrix2of5.reportCheckDigit, set_2D, 61806, 622);
								
				// Decoder Params - UpcE1
					setParameter(mConfig.decoderParams.upce1.convertToUpca, 38);
				
					setParameter(mConfig.decoderParams.upce1.reportCheckDigit, 42);

				// Decoder Params - UpcE1 Preamble
					if (mConfig.decoderParams.upce1.preamble == Preamble.NONE) 
						setParameter(36, 0);
					else if (mConfig.decoderParams.upce1.preamble == Preamble.SYS_CHAR) 
						setParameter(36, 1);
					else 
						setParameter(36, 2);

				// Decoder Params - UPC_EAN
					if (!set_2D) {
						// The UPC/EAN security level is sent only for the 1D parameter set; a 2D
						// scanner skips index 77, so changing this field has no effect there.
						if (mConfig.decoderParams.upcEanParams.securityLevel == SecurityLevel.LEVEL_0) 
							setParameter(77, 0);
						else if (mConfig.decoderParams.upcEanParams.securityLevel == SecurityLevel.LEVEL_1) 
							setParameter(77, 1);
						else if (mConfig.decoderParams.upcEanParams.securityLevel == SecurityLevel.LEVEL_2) 
							setParameter(77, 2);
						else 
							setParameter(77, 3);
					}
					
					// Values 0 to 6 follow the listed modes in order, and any mode not listed
					// falls through to 7.
					if (mConfig.decoderParams.upcEanParams.supplementalMode == SupplementalMode.NO) 
						setParameter(16, 0);
					else if (mConfig.decoderParams.upcEanParams.supplementalMode == SupplementalMode.ALWAYS) 
						setParameter(16, 1);
					else if (mConfig.decoderParams.upcEanParams.supplementalMode == SupplementalMode.AUTO)
						setParameter(16, 2);
					else if (mConfig.decoderParams.upcEanParams.supplementalMode == SupplementalMode.SMART)
						setParameter(16, 3);
					else if (mConfig.decoderParams.upcEanParams.supplementalMode == SupplementalMode.S_378_379)
						setParameter(16, 4);
					else if(mConfig.decoderParams.upcEanParams.supplementalMode == SupplementalMode.S_978_979)
						setParameter(16, 5);
					else if(mConfig.decoderParams.upcEanParams.supplementalMode == SupplementalMode.S_414_419_434_439)
						setParameter(16, 6);
					else 
						setParameter(16, 7);
				
					setParameter(mConfig.decoderParams.upcEanParams.booklandCode, 83);
				
					setParameter(mConfig.decoderParams.upcEanParams.couponCode, 85);

					// OLD sends 0, NEW sends 1 and any other report type sends 2, to index 730 on
					// 2D scanners and 61914 otherwise.
					if (mConfig.decoderParams.upcEanParams.couponReport == CouponReport.OLD) {
						if (set_2D)
							setParameter(730, 0);
						else
							setParameter(61914, 0);
					}
					else if (mConfig.decoderParams.upcEanParams.couponReport == CouponReport.NEW) {
						if (set_2D)
							setParameter(730, 1);
						else
							setParameter(61914, 1);
					}
					else {
						if (set_2D)
							setParameter(730, 2);
						else
							setParameter(61914, 2);
					}
						
					setParameter(mConfig.decoderParams.upcEanParams.eanZeroExtend, 39);
				
					// ISBN_10 sends 0; any other format sends 1.
					if (mConfig.decoderParams.upcEanParams.booklandFormat == BooklandFormat.ISBN_10) {
						if (set_2D)
							setParameter(576, 0);
						else
							setParameter(61760, 0);
					} else {
						if (set_2D)
							setParameter(576, 1);
						else
							setParameter(61760, 1);
					}
				
					// Code ID type, written right after this, is the last parameter sent to both
					// scanner types before the 2D-only block.
					setParameter(mConfig.decoderParams.upcEanParams.convertDataBarToUpcEan, set_2D, 61581, 397);

				// Scan Params - Code ID type
					if (mConfig.scanParams.codeIdType == CodeIdType.NONE) 
						setParameter(45, 0);
					else if (mConfig.scanParams.codeIdType == CodeIdType.AIM) 
						setParameter(45, 1);
					else 
						setParameter(45, 2);
			
				// 2D Only Params
				if (set_2D)	{
				// Decoder Params - PDF417
					setParameter(mConfig.decoderParams.pdf417.enabled, 15);
				
				// Decoder Params -  US POSTNET US
					setParameter(mConfig.decoderParams.usPostNet.enabled, 89);
				
				// Decoder Params -  US PLANET
					setParameter(mConfig.decoderParams.usPlanet.enabled, 90);
				// Decoder Params -  UK Postal
					setParameter(mConfig.decoderParams.ukPostal.enabled, 91);
				// Decoder Params -  PLANET
					setParameter(mConfig.decoderParams.usPlanet.reportCheckDigit, 95);

				// Decoder Params -  UK Postal
					setParameter(mConfig.decoderParams.ukPostal.reportCheckDigit, 96);

					// Within the 2D-only block, enables for symbologies that only the 2D parameter
					// set handles use single fixed indexes; a 1D scanner never receives them.
					setParameter(mConfig.decoderParams.microPDF.enabled, 227);
					
				// Decoder Params - Japanese Postal
					setParameter(mConfig.decoderParams.japanesePostal.enabled, 290);
				
				// Decoder Params - Australian Postal
					setParameter(mConfig.decoderParams.australianPostal.enabled, 291);
				
				// Decoder Params - dataMatrix
					setParameter(mConfig.decoderParams.dataMatrix.enabled, 292);
				
				// Decoder Params - qrCode
					setParameter(mConfig.decoderParams.qrCode.enabled, 293);
				
				// Decoder Params - maxiCode
					setParameter(mConfig.decoderParams.maxiCode.enabled, 294);
				
				// Decoder Params - compositeC
					setParameter(mConfig.decoderParams.compositeC.enabled, 341);
				
				// Decoder Params - compositeAB
					setParameter(mConfig.decoderParams.compositeAB.enabled, 342);

				// Decoder Params - tlc39
					setParameter(mConfig.decoderParams.tlc39.enabled, 371);

				// Decoder Params - microQR
					setParameter(mConfig.decoderParams.microQR.enabled, 573);
				
				// Decoder Params - aztec
					setParameter(mConfig.decoderParams.aztec.enabled, 574);

				// Decoder Params - korean3of5
					setParameter(mConfig.decoderParams.korean3of5.enabled, 581);

				// Decoder Params - us4State
					setParameter(mConfig.decoderParams.us4State.enabled, 592);
					
				// Decoder Params - us4StateFics
					setParameter(mConfig.decoderParams.us4StateFics.enabled, 611);
					
				// Decoder Params - hanXin
					setParameter(mConfig.decoderParams.hanXin.enabled, 1167);
					
					// Decoder Params -  Data Matrix Inverse
					if (mConfig.decoderParams.dataMatrix.inverse == Inverse1DMode.DISABLED)
					{
						// Each inverse setting in this block maps DISABLED to 0, ENABLED to 1 and
						// any other mode to 2.
						setParameter(588, 0);
					}
					else if (mConfig.decoderParams.dataMatrix.inverse == Inverse1DMode.ENABLED)
					{
						setParameter(588, 1);
					}
					else
					{
						setParameter(588, 2);
					}
					
					// Decoder Params -  Aztec Inverse
					if (mConfig.decoderParams.aztec.inverse == Inverse1DMode.DISABLED)
					{
						setParameter(589, 0);
					}
					else if (mConfig.decoderParams.aztec.inverse == Inverse1DMode.ENABLED)
					{
						setParameter(589, 1);
					}
					else
					{
						setParameter(589, 2);
					}
					
					// Decoder Params -  QRCODE Inverse
					if (mConfig.decoderParams.qrCode.inverse == Inverse1DMode.DISABLED)
					{
						setParameter(587, 0);
					}
					else if (mConfig.decoderParams.qrCode.inverse == Inverse1DMode.ENABLED)
					{
						setParameter(587, 1);
					}
					else
					{
						setParameter(587, 2);
					}
					
					// Set UCCLinkMode
					if(mConfig.decoderParams.compositeAB.uccLinkMode == UccLinkMode.LINK_FLAG_IGNORED) {
						// LINK_FLAG_IGNORED sends 0, ALWAYS_LINKED sends 1 and any other mode
						// sends 2.
						setParameter(344, 0);				
					}
					else if (mConfig.decoderParams.compositeAB.uccLinkMode == UccLinkMode.ALWAYS_LINKED){
						setParameter(344, 1);
					}
					else {
						setParameter(344, 2);
					}

					// Decoder Params -  Hanxin Inverse
					if (mConfig.decoderParams.hanXin.inverse == Inverse1DMode.DISABLED)
					{
						setParameter(1168, 0);
					}
					else if (mConfig.decoderParams.hanXin.inverse == Inverse1DMode.ENABLED)
					{
						setParameter(1168, 1);
					}
					else
					{
						setParameter(1168, 2);
					}
					
				}// 2D Params end
				

			// ReaderParams  - imager inverse 1D mode
				if (set_2D)
				{
					// Only the imager settings are sent on a 2D scanner and only the laser
					// settings otherwise, so half of readerSpecific is never used for a given
					// device.
					if (mConfig.readerParams.readerSpecific.imagerSpecific.inverse1DMode == Inverse1DMode.DISABLED)
					{
						setParameter(586, 0);
					}
					else if (mConfig.readerParams.readerSpecific.imagerSpecific.inverse1DMode == Inverse1DMode.ENABLED)
					{
						setParameter(586, 1);
					}
					else
					{
						setParameter(586, 2);
					}

					//ReaderParams  - illumination brightness
					// Brightness is sent as given, with no range check on this side.
					setParameter(764, mConfig.readerParams.readerSpecific.imagerSpecific.illuminationBrightness);
				
					//ReaderParams  - LCD mode
					if (mConfig.readerParams.readerSpecific.imagerSpecific.lcdMode  == LcdMode.ENABLED)
					{
						// LCD mode is a plain on or off: ENABLED sends 1 and anything else 0.
						setParameter(716, 1);
					}
					else{
						setParameter(716, 0);
					}

					//ReaderParams  - Picklist
					if (mConfig.readerParams.readerSpecific.imagerSpecific.pickList == PickList.ENABLED)
					{
						// The enabled pick list is sent as 2, not 1; any other value sends 0.
						setParameter(402, 2);
					}
					else{
						setParameter(402, 0);						
					}
				}
				else
				{
				//ReaderParams  - laser inverse 1D mode
					if (mConfig.readerParams.readerSpecific.laserSpecific.inverse1DMode == Inverse1DMode.DISABLED)
					{
						// Laser inverse 1D mode uses the same three-way mapping as the imager, at
						// index 61770.
						setParameter(61770, 0);
					}
					else if (mConfig.readerParams.readerSpecific.laserSpecific.inverse1DMode == Inverse1DMode.ENABLED)
					{
						setParameter(61770, 1);
					}
					else
					{
						setParameter(61770, 2);
					}
		
				//ReaderParams  - beam timer, sent in units of 100 ms using integer division: 3000
				// ms is sent as 30, 250 ms as 2, and anything under 100 ms as 0.
					setParameter(136, mConfig.readerParams.readerSpecific.laserSpecific.beamTimer / 100);
				
				//ReaderParams  - linear security level
					if (mConfig.readerParams.readerSpecific.laserSpecific.linearSecurityLevel == LinearSecurityLevel.SHORT_OR_CODABAR) 
						setParameter(78, 1);
					else if (mConfig.readerParams.readerSpecific.laserSpecific.linearSecurityLevel == LinearSecurityLevel.ALL_TWICE) 
						setParameter(78, 2);
					else if (mConfig.readerParams.readerSpecific.laserSpecific.linearSecurityLevel == LinearSecurityLevel.LONG_AND_SHORT) 
						setParameter(78, 3);
					else 
						setParameter(78, 4);
				
				//ReaderParams  - power mode
					if (mConfig.readerParams.readerSpecific.laserSpecific.powerMode == PowerMode.ALWAYS_ON) {
						// ALWAYS_ON sends 0 and any other power mode sends 1.
						setParameter(128, 0);
					}
					else {
						setParameter(128, 1);
					}
				}

			// save stream type
			
				if (mConfig.scanParams.audioStreamType == AudioStreamType.RINGER)
				{
					// Feedback settings are set through their own service methods instead of
					// setParameter, so a RemoteException from them throws UNDEFINED instead of
					// being logged and skipped.
					mService.setStreamtype(2);
				} else if (mConfig.scanParams.audioStreamType == AudioStreamType.MEDIA) {
					mService.setStreamtype(3);
				} else if (mConfig.scanParams.audioStreamType == AudioStreamType.ALARAMS) {
					mService.setStreamtype(4);
				} else {
					mService.setStreamtype(HWBEEPER_STREAM_TYPE);
				}
				
				// LED, light duration and haptic values are passed as the configuration holds
				// them.
				mService.setLED(mConfig.scanParams.decodeLEDFeedback);

				mService.setLightDuration(mConfig.scanParams.decodeLEDTime);
					
				mService.setVibrator(mConfig.scanParams.decodeHapticFeedback);
					
				// A null URI or the RINGTONE_URI text both make the service use RINGTONE_SOURCE;
				// any other string is parsed and passed on as is.
				if(mConfig.scanParams.decodeAudioFeedbackUri != null&&!mConfig.scanParams.decodeAudioFeedbackUri.equals(RINGTONE_URI))
				{
					mService.setAudioSource(Uri.parse(mConfig.scanParams.decodeAudioFeedbackUri));						
				}
				else
				{
					mService.setAudioSource(Uri.parse(RINGTONE_SOURCE));	
				}
			}catch (RemoteException r) {
				// Remote failures anywhere in the block become UNDEFINED, while failures inside
				// setParameter have already been caught there.
				r.printStackTrace();
				throw new ScannerException(ScannerResults.UNDEFINED);
			}
		}
		else
		{
			// Reached only when the service proxy is null or the second isEnable() check returns
			// false; mConfig has already been replaced at that point.
			Log.e(TAG, "ScanningService is null when setting scanner config");
		}
	}

	/**
	 * Set only by the no-argument constructor from the service; the other constructors leave it
	 * false.
	 */
	public boolean supportHWBeeper = false;
	
}
