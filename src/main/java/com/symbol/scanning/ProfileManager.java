/*
 * Translates between a ProfileConfig object tree and a remote profile service reached over Binder,
 * using a flat map with string keys as the exchange format. The constructor reads the scanner type
 * (1D or 2D) and a hardware revision, then starts an asynchronous bind. processProfile only
 * reaches the service after onServiceConnected has set mIsBound. For SET, convertConfigToMap
 * flattens the config and setProfile sends it; for GET, getProfile fetches the map and
 * convertMapToProfile writes it back into the caller's config. Helpers report through the shared
 * resultStatus field, and a death recipient rebinds for the first five service deaths.
 */
package com.symbol.scanning;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.symbol.scanconfig.IProfileConncetion;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance holds its own service binding from construction on. The Context keeps that binding
 * registered until release is called.
 */
public class ProfileManager {

	/**
	 * Turns the info-level traces in doBindService, doUnbindService and onServiceConnected on or
	 * off; error and warning logs are written either way.
	 */
	private final static boolean DEBUG_SERVICE = true;
	private final static String TAG = "ProfileManager";
	/**
	 * True only from a successful onServiceConnected, including linkToDeath, until
	 * onServiceDisconnected or doUnbindService. setProfile and getProfile test it before any
	 * remote call.
	 */
	private boolean mIsBound =false;
	/**
	 * Set right after bindService is called, whatever that call returns, and cleared only in
	 * doUnbindService. It guards unbindService so that a second release skips it.
	 */
	private boolean mBindRequested =false;
	/**
	 * Client proxy for the service interface. It is set in onServiceConnected and cleared on
	 * disconnect, and it can be non-null while mIsBound is false if linkToDeath threw.
	 */
	private IProfileConncetion mBoundService = null;
	/**
	 * Raw binder kept so doUnbindService can unlink the death recipient. It is not cleared on
	 * disconnect, but doUnbindService only touches it while mIsBound is true.
	 */
	private IBinder mProfileBinder = null;
	private Context mContext = null;
	/**
	 * Set from an exact match of the scanner's friendly name, so at most one of the two is true.
	 * Together they decide which reader-specific keys both conversions write and read.
	 */
	private boolean support1D = false;
	private boolean support2D = false;
	private Scanner mScanner = new Scanner();
	private ScannerInfo mScannerInfo = null;
	/**
	 * Status side channel between processProfile and its helpers. processProfile resets it,
	 * convertConfigToMap or getProfile overwrite it, and processProfile reads it right after to
	 * decide whether to go on. Because it is an instance field, every call on this object shares
	 * it.
	 */
	private RESULT_STATUS resultStatus;
	/**
	 * File whose first line must hold the hardware revision as a decimal integer.
	 */
	private static String HW_REV_PATH = "/sys/hardware_config/hwrev";
	/**
	 * Stays 0 when the file is missing or unparsable. Below 2, volume ordinals above 2 are sent as
	 * 0 and GET reads the volume_type key. From 2 up, every ordinal is sent unchanged and GET
	 * reads volume_type_hwbeeper.
	 */
	private int hardwareVersion = 0;
	/**
	 * processProfile only tests for SET. GET and any other value, null included, take the read
	 * path.
	 */
	public enum PROFILE_FLAG
	{
		SET,
		GET,
	}
	/**
	 * SCANCONFIG_NOT_OPENED means there is no live connection to the profile service. FAILURE
	 * means a remote call threw RemoteException or a conversion threw.
	 */
	public enum RESULT_STATUS{
		SUCCESS,
		FAILURE,
		SCANCONFIG_NOT_OPENED,
	}
	/**
	 * constructor
	 */
	public ProfileManager(Context ctx){
		// The ScannerInfo comes from a new Scanner created with this object. Its friendly name
		// must equal one of the two strings exactly, case included, for any reader-specific
		// settings to be mapped.
		mContext = ctx;
		mScannerInfo = mScanner.getScannerInfo();
		if(mScannerInfo != null){
			support1D = mScannerInfo.getFriendlyName().equals("1D Barcode Scanner");
			support2D = mScannerInfo.getFriendlyName().equals("2D Barcode Imager");
		}else{
			// With no ScannerInfo both flags stay false, so only the common keys are exchanged in
			// either direction.
			Log.e(TAG, "ScannerInfo is null, and do not support profiles of serial or imager scanner types!");
		}
		
		// The inner try catches any failure to open, read or parse, and the value drops to 0 in
		// each case. The outer try only catches errors thrown while closing the readers.
		FileReader setFile= null;
		BufferedReader br= null;
		try{
			try{
				setFile = new FileReader(HW_REV_PATH);
				br= new BufferedReader(setFile);
				// Only the first line is read. An empty file gives a null line,
				// Integer.parseInt(null) throws NumberFormatException, and the catch sets 0;
				// surrounding spaces also make the parse fail.
				hardwareVersion= Integer.parseInt(br.readLine()) ;
			}catch(Exception e){
				hardwareVersion = 0;
				e.printStackTrace();
			}finally{
				if(setFile!= null) setFile.close();
				if(br!= null) br.close();
			}	
		}catch(Exception e){
			e.printStackTrace();
		}

		// The bind is asynchronous: the connection arrives later through mConnection. A
		// processProfile call made right after construction returns SCANCONFIG_NOT_OPENED until
		// onServiceConnected has run.
		doBindService();
	}

	/**
	 * This unbinds whenever a binding was taken, also before it is connected and after the service
	 * crashed. A second call does nothing.
	 */
	public void release(){
		doUnbindService();
	}

	/**
	 * Runs one SET or GET and returns its status. On SET, convertConfigToMap must end with SUCCESS
	 * before anything is sent, so a config with a null nested object returns FAILURE and nothing
	 * reaches the service. On GET, mProfileConfig is both input and output: it is filled in place,
	 * field by field.
	 */
	public RESULT_STATUS processProfile(PROFILE_FLAG flag, ProfileConfig mProfileConfig){
		// Reset first so that a status left over from an earlier call cannot leak into this one.
		resultStatus = RESULT_STATUS.SCANCONFIG_NOT_OPENED;
		if(flag == PROFILE_FLAG.SET){
			Map<String,Object> settingsMap = convertConfigToMap(mProfileConfig);
			// Only convertConfigToMap sets resultStatus on this path. Once it reports SUCCESS, the
			// returned status comes from setProfile alone.
			if(resultStatus == RESULT_STATUS.SUCCESS){
				return setProfile(settingsMap);
			}else{
				return resultStatus;
			}
		}else{
			// When unbound, or when the remote call fails, getProfile returns an empty map and the
			// status set here stops the path before any field is written.
			HashMap<String,Object> profileMap = getProfile();
			if(resultStatus == RESULT_STATUS.SUCCESS){
				// The status of convertMapToProfile is returned directly. A map that lacks a
				// numeric key therefore gives FAILURE even though the remote call worked.
				return convertMapToProfile(profileMap, mProfileConfig);
			}else{
				return resultStatus;
			}
		}
	}

	/**
	 * Sends the whole map in one remote call. SUCCESS only means the call returned without a
	 * RemoteException; no reply value is checked.
	 */
	private RESULT_STATUS setProfile(Map ProfileSettings){
		if(mIsBound) {
			try {
				mBoundService.setProfile(ProfileSettings);
				return RESULT_STATUS.SUCCESS;
			} catch (RemoteException e) {
				e.printStackTrace();
				// A RemoteException, for example after the service process died, is reported as
				// FAILURE rather than SCANCONFIG_NOT_OPENED, because mIsBound was still true.
				return RESULT_STATUS.FAILURE;
			}
		}else{
			return RESULT_STATUS.SCANCONFIG_NOT_OPENED;
		}
	}

	/**
	 * Always returns a non-null map, left empty on any outcome other than SUCCESS. Callers must
	 * check resultStatus, not the map, to tell a failure from an empty profile.
	 */
	private HashMap<String, Object> getProfile(){
		HashMap<String,Object> profileComponent= new HashMap<String,Object>();
		if(mIsBound){
			try{
				// The service's Map result is cast to HashMap, so the returned map must be of that
				// type. The cast sits inside the try, but only RemoteException is caught.
				profileComponent= (HashMap) mBoundService.getProfile();
				resultStatus = RESULT_STATUS.SUCCESS;
			}catch (RemoteException e){
				e.printStackTrace();
				resultStatus = RESULT_STATUS.FAILURE;
			}
		}else{
			resultStatus = RESULT_STATUS.SCANCONFIG_NOT_OPENED;
		}
		return profileComponent;
	}

	/**
	 * Asks the system to bind to the named service component. The death recipient's Runnable also
	 * calls it after the service process dies, so it can run more than once per instance.
	 */
	private void doBindService(){
		if(DEBUG_SERVICE)
			Log.i(TAG, "DoBindService");
		Intent intent= new Intent();
		intent.setClassName("com.symbol.scanconfig", "com.symbol.scanconfig.ProfileService");
		// BIND_AUTO_CREATE makes the system start the service if it is not running. The connection
		// can therefore arrive even when nothing else has started the service.
		mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		mBindRequested= true;
	}

	/**
	 * Tears down in two independent steps so that it works in every state. The death recipient is
	 * unlinked only if a live connection was made, and unbindService is called only if a bind was
	 * requested.
	 */
	private void doUnbindService(){
		if(DEBUG_SERVICE)
			Log.i(TAG, "DoUnbindService");
		if(mIsBound){
			// Unlinking comes first so that binderDied cannot fire and rebind after this object
			// has been released.
			mProfileBinder.unlinkToDeath(profileServiceDeath, 0);
			mIsBound= false;
		}
		// The binding stays registered until it is unbound, whether or not it is connected.
		if(mBindRequested){
			mContext.unbindService(mConnection);
			mBindRequested= false;
		}
	}

	/**
	* Monitor of profile service living status
	*/
	IBinder.DeathRecipient profileServiceDeath= new IBinder.DeathRecipient() {
		int restarted= 0;		
		// Limit on how many death notices lead to a rebind.
		final static int MAX_RESTARTS= 5;
		public void binderDied() {
			// called when the profile service process dies unexpectedly
			Log.e(TAG, "Profile service terminated unexpectedly " + restarted);
			
			// The service is bound again for the first five deaths (restarted 0 through 4); later
			// deaths only raise the counter.
			if(restarted< MAX_RESTARTS){
				Log.w(TAG, "Trying to restart profile service");
				// The rebind runs on the thread that delivered the death notice. Any new
				// connection arrives through mConnection, which sets mIsBound again.
				r.run();
			}
			restarted++;
		}
		
			// Holds the rebind action that binderDied runs.
			private Runnable r = new Runnable()
	                {
	                    public void run()
	                    {
	                    	doBindService();
	                    }
	                };
			
	};
	
	/**
	* Class for interacting with the main interface of the service.
	*/
	private final ServiceConnection mConnection = new ServiceConnection() {	     
		public void onServiceConnected(ComponentName className, IBinder service)  {
			// This is called when the connection with the service has been
			// established, giving us the object we can use to
			// interact with the service. We are communicating with our
			// service through an IDL interface, so get a client-side
			// representation of that from the raw service object.	        
			if(DEBUG_SERVICE)
				Log.i(TAG, "onServiceConnected");
			try {
				// The binder and proxy are stored before linkToDeath. If linkToDeath throws
				// because the process already died, mIsBound stays false and later calls report
				// SCANCONFIG_NOT_OPENED.
				mProfileBinder= service;
				mBoundService= IProfileConncetion.Stub.asInterface(service);
				// we will get a callback if service dies
				service.linkToDeath(profileServiceDeath, 0);
				mIsBound= true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}  
		}
		
		public void onServiceDisconnected(ComponentName className)  {     
			// This is called when the connection with the service has been
			// unexpectedly disconnected - its process crashed.
			mBoundService= null;
			// Clearing the flag makes later processProfile calls return SCANCONFIG_NOT_OPENED. The
			// binding stays, so release still unbinds.
			mIsBound= false;      
			// The log names the component whose connection dropped.
			Log.e(TAG, "Service disconnected: " + className);		
		}		
	};
	
	/**
	 * Converts a profile config into the settings map used by the profile service.
	 */
	private Map convertConfigToMap(ProfileConfig mProfileConfig){
		Map<String,Object> configMap= new HashMap<String,Object>();
		try{
			
		    // Reading through any null nested object, here or below, throws NullPointerException.
		    // The catch turns that into FAILURE, and the keys put so far stay in the map.
		    configMap.put("barcode_input_enabled", checkBoolean(mProfileConfig.dataCapture.barcode.scanner_input_enabled.ordinal(), true));
		   
			configMap.put("codabar_clsi", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.codabar.clsi_editing.ordinal(), false));
			// Lengths go out as decimal strings, so 4 becomes "4". convertMapToProfile parses them
			// back with Integer.parseInt.
			configMap.put("codabar_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.codabar.length1));
			configMap.put("codabar_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.codabar.length2));
			configMap.put("codabar_notis", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.codabar.notis_editing.ordinal(), false));

		    configMap.put("code11_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code11.length1));
	        configMap.put("code11_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code11.length2));
	        configMap.put("code11_report_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code11.report_check_digit.ordinal(), false));
	        // With default 1: ordinal 0 sends "1", ordinal 1 sends "0", ordinal 3 sends "2".
	        configMap.put("code11_verify_check_dig", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.code11.verify_check_digit.ordinal(), 1)));

	        configMap.put("code128_isbt_table", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code128.check_isbt_table.ordinal(), false));
	        configMap.put("code128_gs1", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code128.enable_ean128.ordinal(), true));
	        configMap.put("code128_isbt", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code128.enable_plain.ordinal(), true));
	        // With default 0, ordinals 0 and 1 both send "0", and reading "0" back gives
	        // values()[1].
	        configMap.put("code128_concatenation", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.code128.isbt128_contact_mode.ordinal(), 0)));
		    configMap.put("code128_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code128.length1));
            configMap.put("code128_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code128.length2));

            configMap.put("code39_code32", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code39.convert_to_code32.ordinal(), false));
		    configMap.put("code39_prefix", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code39.report_code32_prefix.ordinal(), false));
		    configMap.put("code39_full_ascii", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code39.full_ascii.ordinal(), false));
		    configMap.put("code39_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code39.length1));
            configMap.put("code39_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code39.length2));
	        configMap.put("code39_report_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code39.report_check_digit.ordinal(), false));
		    configMap.put("code39_verify_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.code39.verify_check_digit.ordinal(), false));

		    configMap.put("code93_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code93.length1));
		    configMap.put("code93_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.code93.length2));

		    configMap.put("d2of5_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.discrete_2of5.length1));
		    configMap.put("d2of5_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.discrete_2of5.length2));

		    configMap.put("i2of5_check_dig", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.check_digit.ordinal(), 0)));
		    configMap.put("i2of5_itf14_ean13", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.convert_itf14_to_ean13.ordinal(), false));
		    configMap.put("i2of5_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.length1));
	        configMap.put("i2of5_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.length2));
		    configMap.put("i2of5_report_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.report_check_digit.ordinal(), false));

		    configMap.put("m2of5_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.length1));
		    configMap.put("m2of5_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.length2));
		    configMap.put("m2of5_redundancy", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.redundancy.ordinal(), false));
		    configMap.put("m2of5_report_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.report_check_digit.ordinal(), false));
		    configMap.put("m2of5_verify_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.verify_check_digit.ordinal(), false));

		    configMap.put("msi_check_dig", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.msi.check_digit.ordinal(), 0)));
		    configMap.put("msi_check_dig_scheme", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.msi.check_digit_scheme.ordinal(), 0)));
		    configMap.put("msi_length1", Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.msi.length1));
	        configMap.put("msi_length2",Integer.toString(mProfileConfig.dataCapture.barcode.decoderParams.msi.length2));
		    configMap.put("msi_report_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.msi.report_check_digit.ordinal(), false));

		    configMap.put("upca_preamble", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.upca.preamble.ordinal(), 1)));
		    configMap.put("upca_check_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.upca.report_check_digit.ordinal(), true));

		    configMap.put("upce0_upca", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.upce0.convert_to_upca.ordinal(), false));
		    configMap.put("upce0_preamble", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.upce0.preamble.ordinal(), 1)));
	        configMap.put("upce0_check_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.upce0.report_check_digit.ordinal(), false));

		    configMap.put("upce1_upca", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.upce1.convert_to_upca.ordinal(), false));
		    // The UPC-E1 preamble defaults to 0, while the UPC-A and UPC-E0 preambles default to
		    // 1, so ordinal 0 sends different values for the three.
		    configMap.put("upce1_preamble", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.upce1.preamble.ordinal(),0)));
		    configMap.put("upce1_report_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.upce1.report_check_digit.ordinal(), false));

		    // Each decoder switch has its own default. With ordinal 0, Chinese_2of5 is sent as
		    // true and Codabar as false.
		    configMap.put("Chinese_2of5", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.chinese_2of5.ordinal(), true));
		    configMap.put("Codabar", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.codabar.ordinal(), false));
		    configMap.put("Code11", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.code11.ordinal(), false));
		    configMap.put("Code128", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.code128.ordinal(), true));
	        configMap.put("Code39", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.code39.ordinal(), true));
		    configMap.put("Code93", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.code93.ordinal(), false));
		    configMap.put("Discrete_2of5", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.d2of5.ordinal(), true));
		    configMap.put("EAN13", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.ean13.ordinal(), true));
		    configMap.put("EAN8", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.ean8.ordinal(), true));
		    configMap.put("GS1_DataBar", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.gs1_databar.ordinal(), true));
		    configMap.put("GS1_DataBar_Expanded", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.gs1_databar_exp.ordinal(), true));
	        configMap.put("GS1_DataBar_Limited", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.gs1_databar_lim.ordinal(), true));
		    configMap.put("Interleaved_2of5", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.i2of5.ordinal(), true));
		    configMap.put("Matrix_2of5", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.matrix_2of5.ordinal(), false));
		    configMap.put("MSI", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.msi.ordinal(), false));
		    configMap.put("Trioptic39", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.trioptic39.ordinal(), false));
		    configMap.put("UPCA", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.upca.ordinal(), true));
		    configMap.put("UPCE0", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.upce0.ordinal(), true));
		    configMap.put("UPCE1", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.upce1.ordinal(), false));

		    configMap.put("code_id", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.scanParams.code_id_type.ordinal(), 0)));
		    configMap.put("led_feed_back", checkBoolean(mProfileConfig.dataCapture.barcode.scanParams.lcd_feedback.ordinal(), true));
			// String values such as this URI, the intent action and category, and the prefixes and
			// suffixes are stored unchanged, null included.
			configMap.put("audio_feed_back",mProfileConfig.dataCapture.barcode.scanParams.decode_audio_feedback_uri);
	        configMap.put("haptic_feed_back", checkBoolean(mProfileConfig.dataCapture.barcode.scanParams.decode_haptic_feedback.ordinal(), false));
		    configMap.put("decode_led_time", Integer.toString(mProfileConfig.dataCapture.barcode.scanParams.good_decode_led_timer));

		    configMap.put("bookland", checkBoolean(mProfileConfig.dataCapture.barcode.upcEanParams.bookland.ordinal(), false));
		    configMap.put("bookland_format", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.upcEanParams.bookland_format.ordinal(), 0)));
	        configMap.put("coupon", checkBoolean(mProfileConfig.dataCapture.barcode.upcEanParams.coupon.ordinal(),false));
	        // coupon_report defaults to 2, so ordinal 0 and ordinal 3 both send "2".
	        configMap.put("coupon_rm", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.upcEanParams.coupon_report.ordinal(), 2)));
		    configMap.put("convert_upcean", checkBoolean(mProfileConfig.dataCapture.barcode.upcEanParams.databar_to_upc_ean.ordinal(), false));
		    configMap.put("upcean_security_level", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.upcEanParams.security_level.ordinal(), 0)));
		    configMap.put("supplemental_mode", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.upcEanParams.supplemental_mode.ordinal(), 0)));
	        configMap.put("ez_extend", checkBoolean(mProfileConfig.dataCapture.barcode.upcEanParams.ean_zero_extend.ordinal(), false));

		    // The intent and keystroke groups come from the delivery part of the config, not from
		    // barcode. Each group has its own formatting switches under separate key prefixes.
		    configMap.put("intent_action", mProfileConfig.dataCapture.datadelivey.intent.action);
		    configMap.put("intent_category", mProfileConfig.dataCapture.datadelivey.intent.category);

		    configMap.put("intent_basic_data_formatting_enabled", checkBoolean(mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_enabled.ordinal(), true));
		    configMap.put("intent_send_data", checkBoolean(mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_data.ordinal(), true));
			configMap.put("intent_send_enter_key", checkBoolean(mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_enter.ordinal(), false));
		    configMap.put("intent_send_as_hex", checkBoolean(mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_hex.ordinal(), false));
		    configMap.put("intent_send_tab_key", checkBoolean(mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_tab.ordinal(), false));
	        configMap.put("intent_prefix_to_data", mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_prefix);
	        configMap.put("intent_suffix_to_data", mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_suffix);
	        configMap.put("intent_output_enabled", checkBoolean(mProfileConfig.dataCapture.datadelivey.intent.output_enabled.ordinal(), true));

		    configMap.put("keystroke_basic_data_formatting_enabled", checkBoolean(mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_enabled.ordinal(), true));
		    configMap.put("keystroke_send_data", checkBoolean(mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_data.ordinal(), true));
		    configMap.put("keystroke_send_enter_key", checkBoolean(mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_enter.ordinal(), false));
			configMap.put("keystroke_send_as_hex", checkBoolean(mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_hex.ordinal(), false));
		    configMap.put("keystroke_send_tab_key", checkBoolean(mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_tab.ordinal(), false));
		    configMap.put("keystroke_prefix_to_data", mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_prefix);
	        configMap.put("keystroke_suffix_to_data", mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_suffix);
	        configMap.put("keystroke_output_enabled", checkBoolean(mProfileConfig.dataCapture.datadelivey.keystroke.ime_output_enabled.ordinal(), true));

			// Written for every scanner type, unlike the branch-specific keys below.
			configMap.put("inverse1DMode", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.readerParams.inverse_1d_mode.ordinal(), 0)));
			// The same mapped volume value goes under both keys. convertMapToProfile reads back
			// only the key that matches the hardware revision.
			configMap.put("volume_type", Integer.toString(mapVolumeType(mProfileConfig.dataCapture.barcode.scanParams.volume_type.ordinal(),0)));
			configMap.put("volume_type_hwbeeper", Integer.toString(mapVolumeType(mProfileConfig.dataCapture.barcode.scanParams.volume_type.ordinal(), 0)));

            // 1D scanners get beam, linear security and power keys. 2D imagers get the 2D
            // decoders, their inverse modes and the imager settings. With neither flag, only the
            // keys above are sent.
            if(support1D){
				configMap.put("beamTimer", Integer.toString(mProfileConfig.dataCapture.barcode.readerParams.beam_timer));
				configMap.put("linearSecurityLevel", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.readerParams.linear_security_level.ordinal(), 0)));
				configMap.put("powerMode", Integer.toString(mProfileConfig.dataCapture.barcode.readerParams.low_power_timeout));
			}else if(support2D){
				// The 2D branch only runs when support1D is false, so a scanner never gets both
				// sets of keys.
				configMap.put("compositeAB_ucclink", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.composite_AB.ucc_link_mode.ordinal(), 0)));
				configMap.put("ukpostal_check_dig", checkBoolean(mProfileConfig.dataCapture.barcode.decoderParams.uk_Postal.report_check_digit.ordinal(), false));
		        configMap.put("Australian_Postal", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.australian_postal.ordinal(), false));
		        configMap.put("Aztec", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.aztec.ordinal(), true));
				configMap.put("aztec_inverse", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.aztec.inverse_1d_mode.ordinal(), 0)));
		        configMap.put("Composite_AB", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.composite_ab.ordinal(), false));
		        configMap.put("Composite_C", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.composite_c.ordinal(), false));
		        configMap.put("Datamatrix", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.datamatrix.ordinal(), true));
				configMap.put("datamatrix_inverse", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.datamatrix.inverse_1d_mode.ordinal(), 0)));
		        configMap.put("Japanese_Postal", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.japanese_postal.ordinal(), false));
		        configMap.put("Korean_3of5", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.korean_3of5.ordinal(), false));
		        configMap.put("Maxicode", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.maxicode.ordinal(), true));
		        configMap.put("MicroPDF", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.micropdf.ordinal(), false));
		        configMap.put("MicroQR", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.microqr.ordinal(), true));
		        configMap.put("PDF417", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.pdf417.ordinal(), true));
		        configMap.put("QRCode", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.qrcode.ordinal(), true));
				configMap.put("qrcode_inverse", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.qrcode.inverse_1d_mode.ordinal(), 0)));
		        configMap.put("HAN_XIN", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.hanxin.ordinal(), true));
				configMap.put("hanxin_inverse", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.decoderParams.hanxin.inverse_1d_mode.ordinal(), 0)));
		        configMap.put("TLC39", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.tlc39.ordinal(), false));
		        configMap.put("UK_Postal", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.uk_postal.ordinal(), false));
		        configMap.put("US4state", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.us4state.ordinal(), false));
		        configMap.put("US4state_FICS", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.us4state_fics.ordinal(), false));
		        configMap.put("US_Planet", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.usplanet.ordinal(), false));
		        configMap.put("US_Postnet", checkBoolean(mProfileConfig.dataCapture.barcode.decoders.uspostnet.ordinal(), false));
		        
				// Brightness goes out as a raw decimal string with no range check here.
				configMap.put("illuminationBrightness", Integer.toString(mProfileConfig.dataCapture.barcode.readerParams.illumination_brightness));
				configMap.put("lcdMode", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.readerParams.lcd_mode.ordinal(), 0)));
				configMap.put("pickList", Integer.toString(mapEnumToSettings(mProfileConfig.dataCapture.barcode.readerParams.picklist.ordinal(), 0)));
			}
			// Reached only after every put has succeeded. This is the only place the method
			// reports SUCCESS.
			resultStatus = RESULT_STATUS.SUCCESS;
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, "Map config to map is fail.");
			resultStatus = RESULT_STATUS.FAILURE;
		}
		return configMap;
	}

	/**
	 * Maps a tri-state ordinal to a Boolean: 0 returns the per-key default, 1 returns false, 2
	 * returns true. Code128 with ordinal 0 therefore sends true, while Codabar with ordinal 0
	 * sends false.
	 */
	private Boolean checkBoolean(int enabledState, boolean checkingBoolean){
        final int defaultValue = 0, disable = 1, enable = 2;
        switch(enabledState){
        case defaultValue:
	             return checkingBoolean;
        case disable:
	             return false;
	    case enable:
	             return true;
	    default:
	             // Any ordinal above 2 is sent as false.
	             return false;      
        }
    }

	/**
	 * Ordinal 0 means "use default" and returns defaultValue. Every other ordinal shifts down by
	 * one, so ordinal 1 gives 0 and ordinal 4 gives 3. convertMapToProfile undoes the shift by
	 * adding 1 when it indexes values().
	 */
	private int mapEnumToSettings(int settings, int defaultValue){
         if(settings == 0)
	            return defaultValue;
        return settings-1;
    }

	/**
	 * Unlike mapEnumToSettings, the ordinal is sent without a shift. Below revision 2 only
	 * ordinals 0 to 2 pass, so ordinal 3 on revision 1 sends 0, while on revision 2 it sends 3.
	 */
	private int mapVolumeType(int settings, int defaultValue)
	{
    	if(hardwareVersion < 2){
			if(settings > 2){
				return defaultValue;
			}else{
				return settings;
			}
		}else{
			return settings;
		}
	}
	/**
	 *
	 * @param profileMap
	 * @return RESULT_STATUS
	 */
	private RESULT_STATUS convertMapToProfile(HashMap<String, Object> profileMap, ProfileConfig mProfileConfig){
	    try{
	        
		    // A missing Boolean key gives null, which checkEnabledState maps to DEFAULT instead of
		    // failing.
		    mProfileConfig.dataCapture.barcode.scanner_input_enabled = checkEnabledState((Boolean)profileMap.get("barcode_input_enabled"));
		    mProfileConfig.dataCapture.barcode.decoderParams.codabar.clsi_editing = checkEnabledState((Boolean)profileMap.get("codabar_clsi"));
		    // Numeric settings must be decimal strings. An Integer value fails the String cast,
		    // and a missing key fails in parseInt; both end the pass with FAILURE.
		    mProfileConfig.dataCapture.barcode.decoderParams.codabar.length1= Integer.parseInt((String)profileMap.get("codabar_length1"));  
		    mProfileConfig.dataCapture.barcode.decoderParams.codabar.length2 = Integer.parseInt((String)profileMap.get("codabar_length2"));                                             
		    mProfileConfig.dataCapture.barcode.decoderParams.codabar.notis_editing = checkEnabledState((Boolean)profileMap.get("codabar_notis"));

		    mProfileConfig.dataCapture.barcode.decoderParams.code11.length1= Integer.parseInt((String)profileMap.get("code11_length1"));  
		    mProfileConfig.dataCapture.barcode.decoderParams.code11.length2= Integer.parseInt((String)profileMap.get("code11_length2"));                                             
		    mProfileConfig.dataCapture.barcode.decoderParams.code11.report_check_digit= checkEnabledState((Boolean)profileMap.get("code11_report_dig"));
		    // A stored "1" selects values()[2]. A config sent with ordinal 0 (default 1) therefore
		    // reads back as ordinal 2, not 0.
		    mProfileConfig.dataCapture.barcode.decoderParams.code11.verify_check_digit= ProfileConfig.VERIFY_CHECK_DIGIT.values()[Integer.parseInt((String)profileMap.get("code11_verify_check_dig")) + 1];
		    
			mProfileConfig.dataCapture.barcode.decoderParams.code128.check_isbt_table = checkEnabledState((Boolean)profileMap.get("code128_isbt_table"));
			mProfileConfig.dataCapture.barcode.decoderParams.code128.enable_ean128 = checkEnabledState((Boolean)profileMap.get("code128_gs1"));
			mProfileConfig.dataCapture.barcode.decoderParams.code128.enable_plain = checkEnabledState((Boolean)profileMap.get("code128_isbt"));
			mProfileConfig.dataCapture.barcode.decoderParams.code128.isbt128_contact_mode = ProfileConfig.ISBT128_CONTACT_MODE.values()[Integer.parseInt((String)profileMap.get("code128_concatenation")) + 1];
			mProfileConfig.dataCapture.barcode.decoderParams.code128.length1= Integer.parseInt((String)profileMap.get("code128_length1"));
	        mProfileConfig.dataCapture.barcode.decoderParams.code128.length2= Integer.parseInt((String)profileMap.get("code128_length2"));
	        
	        mProfileConfig.dataCapture.barcode.decoderParams.code39.convert_to_code32 = checkEnabledState((Boolean)profileMap.get("code39_code32"));
	        mProfileConfig.dataCapture.barcode.decoderParams.code39.report_code32_prefix = checkEnabledState((Boolean)profileMap.get("code39_prefix"));
	        mProfileConfig.dataCapture.barcode.decoderParams.code39.full_ascii = checkEnabledState((Boolean)profileMap.get("code39_full_ascii"));
	        mProfileConfig.dataCapture.barcode.decoderParams.code39.length1= Integer.parseInt((String)profileMap.get("code39_length1"));
	        mProfileConfig.dataCapture.barcode.decoderParams.code39.length2= Integer.parseInt((String)profileMap.get("code39_length2"));
	        mProfileConfig.dataCapture.barcode.decoderParams.code39.report_check_digit = checkEnabledState((Boolean)profileMap.get("code39_report_dig"));
	        mProfileConfig.dataCapture.barcode.decoderParams.code39.verify_check_digit = checkEnabledState((Boolean)profileMap.get("code39_verify_dig"));

	        mProfileConfig.dataCapture.barcode.decoderParams.code93.length1= Integer.parseInt((String)profileMap.get("code93_length1"));
            mProfileConfig.dataCapture.barcode.decoderParams.code93.length2= Integer.parseInt((String)profileMap.get("code93_length2"));

            mProfileConfig.dataCapture.barcode.decoderParams.discrete_2of5.length1= Integer.parseInt((String)profileMap.get("d2of5_length1"));
            mProfileConfig.dataCapture.barcode.decoderParams.discrete_2of5.length2= Integer.parseInt((String)profileMap.get("d2of5_length2"));
            // A stored "-1" would select values()[0], the default slot. Any value at or past the
            // enum's length minus one throws and gives FAILURE.
            mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.check_digit = ProfileConfig.CHECK_DIGIT_TYPE.values()[Integer.parseInt((String)profileMap.get("i2of5_check_dig")) + 1];
            mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.convert_itf14_to_ean13 = checkEnabledState((Boolean)profileMap.get("i2of5_itf14_ean13"));
            mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.length1= Integer.parseInt((String)profileMap.get("i2of5_length1"));
            mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.length2= Integer.parseInt((String)profileMap.get("i2of5_length2"));
            mProfileConfig.dataCapture.barcode.decoderParams.interleaved_2of5.report_check_digit = checkEnabledState((Boolean)profileMap.get("i2of5_report_dig"));
            mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.length1= Integer.parseInt((String)profileMap.get("m2of5_length1"));
            mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.length2= Integer.parseInt((String)profileMap.get("m2of5_length2"));
            mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.redundancy = checkEnabledState((Boolean)profileMap.get("m2of5_redundancy"));
            mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.report_check_digit = checkEnabledState((Boolean)profileMap.get("m2of5_report_dig"));
            mProfileConfig.dataCapture.barcode.decoderParams.matrix_2of5.verify_check_digit = checkEnabledState((Boolean)profileMap.get("m2of5_verify_dig"));
            mProfileConfig.dataCapture.barcode.decoderParams.msi.check_digit = ProfileConfig.CHECK_DIGIT.values()[Integer.parseInt((String)profileMap.get("msi_check_dig")) + 1];
            mProfileConfig.dataCapture.barcode.decoderParams.msi.check_digit_scheme = ProfileConfig.CHECK_DIGIT_SCHEME.values()[Integer.parseInt((String)profileMap.get("msi_check_dig_scheme")) + 1];
            mProfileConfig.dataCapture.barcode.decoderParams.msi.length1= Integer.parseInt((String)profileMap.get("msi_length1"));
            mProfileConfig.dataCapture.barcode.decoderParams.msi.length2= Integer.parseInt((String)profileMap.get("msi_length2"));
            mProfileConfig.dataCapture.barcode.decoderParams.msi.report_check_digit = checkEnabledState((Boolean)profileMap.get("msi_report_dig"));
            mProfileConfig.dataCapture.barcode.decoderParams.upca.preamble = ProfileConfig.PREAMBLE.values()[Integer.parseInt((String)profileMap.get("upca_preamble")) + 1];
            mProfileConfig.dataCapture.barcode.decoderParams.upca.report_check_digit = checkEnabledState((Boolean)profileMap.get("upca_check_dig"));

            mProfileConfig.dataCapture.barcode.decoderParams.upce0.convert_to_upca = checkEnabledState((Boolean)profileMap.get("upce0_upca"));
            mProfileConfig.dataCapture.barcode.decoderParams.upce0.preamble = ProfileConfig.PREAMBLE.values()[Integer.parseInt((String)profileMap.get("upce0_preamble")) + 1];
            mProfileConfig.dataCapture.barcode.decoderParams.upce0.report_check_digit = checkEnabledState((Boolean)profileMap.get("upce0_check_dig"));

            mProfileConfig.dataCapture.barcode.decoderParams.upce1.convert_to_upca = checkEnabledState((Boolean)profileMap.get("upce1_upca"));
            mProfileConfig.dataCapture.barcode.decoderParams.upce1.preamble = ProfileConfig.PREAMBLE.values()[Integer.parseInt((String)profileMap.get("upce1_preamble")) + 1];
            mProfileConfig.dataCapture.barcode.decoderParams.upce1.report_check_digit = checkEnabledState((Boolean)profileMap.get("upce1_report_dig"));

            mProfileConfig.dataCapture.barcode.decoders.chinese_2of5= checkEnabledState((Boolean)profileMap.get("Chinese_2of5"));
            mProfileConfig.dataCapture.barcode.decoders.codabar = checkEnabledState((Boolean)profileMap.get("Codabar"));
            mProfileConfig.dataCapture.barcode.decoders.code11 = checkEnabledState((Boolean)profileMap.get("Code11")); 
            mProfileConfig.dataCapture.barcode.decoders.code128= checkEnabledState((Boolean)profileMap.get("Code128"));
            mProfileConfig.dataCapture.barcode.decoders.code39 = checkEnabledState((Boolean)profileMap.get("Code39"));
            mProfileConfig.dataCapture.barcode.decoders.code93 = checkEnabledState((Boolean)profileMap.get("Code93"));
            mProfileConfig.dataCapture.barcode.decoders.d2of5= checkEnabledState((Boolean)profileMap.get("Discrete_2of5"));
            mProfileConfig.dataCapture.barcode.decoders.ean13= checkEnabledState((Boolean)profileMap.get("EAN13"));
            mProfileConfig.dataCapture.barcode.decoders.ean8= checkEnabledState((Boolean)profileMap.get("EAN8"));

            mProfileConfig.dataCapture.barcode.decoders.gs1_databar= checkEnabledState((Boolean)profileMap.get("GS1_DataBar"));
            mProfileConfig.dataCapture.barcode.decoders.gs1_databar_exp= checkEnabledState((Boolean)profileMap.get("GS1_DataBar_Expanded"));
            mProfileConfig.dataCapture.barcode.decoders.gs1_databar_lim= checkEnabledState((Boolean)profileMap.get("GS1_DataBar_Limited"));
            mProfileConfig.dataCapture.barcode.decoders.i2of5= checkEnabledState((Boolean)profileMap.get("Interleaved_2of5"));
            mProfileConfig.dataCapture.barcode.decoders.matrix_2of5= checkEnabledState((Boolean)profileMap.get("Matrix_2of5"));
            mProfileConfig.dataCapture.barcode.decoders.msi= checkEnabledState((Boolean)profileMap.get("MSI"));
            mProfileConfig.dataCapture.barcode.decoders.trioptic39 = checkEnabledState((Boolean)profileMap.get("Trioptic39")); 

            mProfileConfig.dataCapture.barcode.decoders.upca= checkEnabledState((Boolean)profileMap.get("UPCA"));
            mProfileConfig.dataCapture.barcode.decoders.upce0= checkEnabledState((Boolean)profileMap.get("UPCE0"));
            mProfileConfig.dataCapture.barcode.decoders.upce1= checkEnabledState((Boolean)profileMap.get("UPCE1"));

            // Same +1 offset as the other choice enums, so a stored "0" selects values()[1].
            mProfileConfig.dataCapture.barcode.scanParams.code_id_type = ProfileConfig.CODE_ID_TYPE.values()[Integer.parseInt((String)profileMap.get("code_id")) + 1];
            mProfileConfig.dataCapture.barcode.scanParams.lcd_feedback = checkEnabledState((Boolean)profileMap.get("led_feed_back"));
            // String settings are copied as they are. A missing key leaves the field null without
            // failing.
            mProfileConfig.dataCapture.barcode.scanParams.decode_audio_feedback_uri = (String)profileMap.get("audio_feed_back");
            mProfileConfig.dataCapture.barcode.scanParams.decode_haptic_feedback = checkEnabledState((Boolean)profileMap.get("haptic_feed_back"));
            mProfileConfig.dataCapture.barcode.scanParams.good_decode_led_timer = Integer.parseInt((String)profileMap.get("decode_led_time"));

            mProfileConfig.dataCapture.barcode.upcEanParams.bookland = checkEnabledState((Boolean)profileMap.get("bookland"));
            mProfileConfig.dataCapture.barcode.upcEanParams.bookland_format = ProfileConfig.BOOKLAND_FORMAT.values()[Integer.parseInt((String)profileMap.get("bookland_format")) + 1];
            mProfileConfig.dataCapture.barcode.upcEanParams.coupon=  checkEnabledState((Boolean)profileMap.get("coupon"));
            // The reverse of coupon_rm: the stored "2" that ordinal 0 produced reads back as
            // values()[3].
            mProfileConfig.dataCapture.barcode.upcEanParams.coupon_report = ProfileConfig.COUPON_REPORT.values()[Integer.parseInt((String)profileMap.get("coupon_rm")) + 1];
            mProfileConfig.dataCapture.barcode.upcEanParams.databar_to_upc_ean = checkEnabledState((Boolean)profileMap.get("convert_upcean"));
            mProfileConfig.dataCapture.barcode.upcEanParams.security_level = ProfileConfig.SECURITY_LEVEL.values()[Integer.parseInt((String)profileMap.get("upcean_security_level")) + 1];
            mProfileConfig.dataCapture.barcode.upcEanParams.supplemental_mode = ProfileConfig.SUPPLEMENTAL_MODE.values()[Integer.parseInt((String)profileMap.get("supplemental_mode")) + 1];
            mProfileConfig.dataCapture.barcode.upcEanParams.ean_zero_extend = checkEnabledState((Boolean)profileMap.get("ez_extend"));

            // The action and category are taken as Strings; a value of another type makes the cast
            // fail and the pass return FAILURE.
            mProfileConfig.dataCapture.datadelivey.intent.action = (String)profileMap.get("intent_action");
            mProfileConfig.dataCapture.datadelivey.intent.category = (String)profileMap.get("intent_category");

            mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_enabled = checkEnabledState((Boolean)profileMap.get("intent_basic_data_formatting_enabled"));
            mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_data = checkEnabledState((Boolean)profileMap.get("intent_send_data"));
            mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_enter = checkEnabledState((Boolean)profileMap.get("intent_send_enter_key"));
            mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_hex= checkEnabledState((Boolean)profileMap.get("intent_send_as_hex"));
            mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_send_tab = checkEnabledState((Boolean)profileMap.get("intent_send_tab_key"));
            mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_prefix = (String)profileMap.get("intent_prefix_to_data");
            mProfileConfig.dataCapture.datadelivey.intent.basicDataFormatting.bdf_suffix = (String)profileMap.get("intent_suffix_to_data");
            mProfileConfig.dataCapture.datadelivey.intent.output_enabled = checkEnabledState((Boolean)profileMap.get("intent_output_enabled"));

            mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_enabled= checkEnabledState((Boolean)profileMap.get("keystroke_basic_data_formatting_enabled"));
            mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_data = checkEnabledState((Boolean)profileMap.get("keystroke_send_data"));
            mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_enter  = checkEnabledState((Boolean)profileMap.get("keystroke_send_enter_key"));
            mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_hex = checkEnabledState((Boolean)profileMap.get("keystroke_send_as_hex"));
            mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_send_tab= checkEnabledState((Boolean)profileMap.get("keystroke_send_tab_key"));
            mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_prefix = (String)profileMap.get("keystroke_prefix_to_data");
            mProfileConfig.dataCapture.datadelivey.keystroke.basicDataFormatting.bdf_suffix= (String)profileMap.get("keystroke_suffix_to_data");
            mProfileConfig.dataCapture.datadelivey.keystroke.ime_output_enabled = checkEnabledState((Boolean)profileMap.get("keystroke_output_enabled"));

			// Read for every scanner type, matching the unconditional put in convertConfigToMap.
			mProfileConfig.dataCapture.barcode.readerParams.inverse_1d_mode = ProfileConfig.INVERSE_1D_MODE.values()[Integer.parseInt((String)profileMap.get("inverse1DMode")) + 1];
			// The volume ordinal is read without the +1 offset, matching mapVolumeType. The key
			// depends on the revision found at construction.
			if(hardwareVersion < 2){
				mProfileConfig.dataCapture.barcode.scanParams.volume_type = ProfileConfig.VOLUME_TYPE.values()[ Integer.parseInt((String)profileMap.get("volume_type"))];
			}else{
				mProfileConfig.dataCapture.barcode.scanParams.volume_type = ProfileConfig.VOLUME_TYPE.values()[ Integer.parseInt((String)profileMap.get("volume_type_hwbeeper"))];
			}
			
			// Only the keys of the detected scanner type are read, mirroring the puts in
			// convertConfigToMap. The other type's fields keep whatever values the caller passed
			// in.
			if(support1D){
				mProfileConfig.dataCapture.barcode.readerParams.beam_timer = Integer.parseInt((String)profileMap.get("beamTimer"));
				mProfileConfig.dataCapture.barcode.readerParams.linear_security_level = ProfileConfig.LINEAR_SECURITY_LEVEL.values()[Integer.parseInt((String)profileMap.get("linearSecurityLevel")) + 1];
				mProfileConfig.dataCapture.barcode.readerParams.low_power_timeout = Integer.parseInt((String)profileMap.get("powerMode"));
			}else if(support2D){
				// The 2D keys must all be present when support2D is true, or a parse fails and
				// FAILURE is returned with earlier fields already changed.
				mProfileConfig.dataCapture.barcode.decoderParams.composite_AB.ucc_link_mode = ProfileConfig.UCC_LINK_MODE.values()[Integer.parseInt((String)profileMap.get("compositeAB_ucclink")) + 1];
				mProfileConfig.dataCapture.barcode.decoderParams.uk_Postal.report_check_digit   = checkEnabledState((Boolean)profileMap.get("ukpostal_check_dig"));
                mProfileConfig.dataCapture.barcode.decoders.australian_postal= checkEnabledState((Boolean)profileMap.get("Australian_Postal"));
                mProfileConfig.dataCapture.barcode.decoders.aztec= checkEnabledState((Boolean)profileMap.get("Aztec"));
				mProfileConfig.dataCapture.barcode.decoderParams.aztec.inverse_1d_mode = ProfileConfig.INVERSE_1D_MODE.values()[ Integer.parseInt((String)profileMap.get("aztec_inverse")) + 1 ];
                mProfileConfig.dataCapture.barcode.decoders.composite_ab= checkEnabledState((Boolean)profileMap.get("Composite_AB"));
                mProfileConfig.dataCapture.barcode.decoders.composite_c= checkEnabledState((Boolean)profileMap.get("Composite_C"));
                mProfileConfig.dataCapture.barcode.decoders.datamatrix= checkEnabledState((Boolean)profileMap.get("Datamatrix"));
				mProfileConfig.dataCapture.barcode.decoderParams.datamatrix.inverse_1d_mode = ProfileConfig.INVERSE_1D_MODE.values()[ Integer.parseInt((String)profileMap.get("datamatrix_inverse")) + 1 ];
                mProfileConfig.dataCapture.barcode.decoders.japanese_postal= checkEnabledState((Boolean)profileMap.get("Japanese_Postal"));
                mProfileConfig.dataCapture.barcode.decoders.korean_3of5= checkEnabledState((Boolean)profileMap.get("Korean_3of5"));
                mProfileConfig.dataCapture.barcode.decoders.maxicode= checkEnabledState((Boolean)profileMap.get("Maxicode"));
                mProfileConfig.dataCapture.barcode.decoders.micropdf= checkEnabledState((Boolean)profileMap.get("MicroPDF"));
                mProfileConfig.dataCapture.barcode.decoders.microqr= checkEnabledState((Boolean)profileMap.get("MicroQR"));
                mProfileConfig.dataCapture.barcode.decoders.pdf417= checkEnabledState((Boolean)profileMap.get("PDF417"));
                mProfileConfig.dataCapture.barcode.decoders.qrcode= checkEnabledState((Boolean)profileMap.get("QRCode"));
				mProfileConfig.dataCapture.barcode.decoderParams.qrcode.inverse_1d_mode = ProfileConfig.INVERSE_1D_MODE.values()[ Integer.parseInt((String)profileMap.get("qrcode_inverse")) + 1 ];
                mProfileConfig.dataCapture.barcode.decoders.hanxin = checkEnabledState((Boolean)profileMap.get("HAN_XIN"));
				mProfileConfig.dataCapture.barcode.decoderParams.hanxin.inverse_1d_mode = ProfileConfig.INVERSE_1D_MODE.values()[ Integer.parseInt((String)profileMap.get("hanxin_inverse")) + 1 ];
                mProfileConfig.dataCapture.barcode.decoders.tlc39= checkEnabledState((Boolean)profileMap.get("TLC39"));
                mProfileConfig.dataCapture.barcode.decoders.uk_postal= checkEnabledState((Boolean)profileMap.get("UK_Postal"));
                mProfileConfig.dataCapture.barcode.decoders.us4state_fics= checkEnabledState((Boolean)profileMap.get("US4state_FICS"));
                mProfileConfig.dataCapture.barcode.decoders.usplanet= checkEnabledState((Boolean)profileMap.get("US_Planet"));
                mProfileConfig.dataCapture.barcode.decoders.uspostnet = checkEnabledState((Boolean)profileMap.get("US_Postnet"));
                mProfileConfig.dataCapture.barcode.decoders.us4state= checkEnabledState((Boolean)profileMap.get("US4state"));
                
			// Still inside the 2D branch, so these imager settings are left untouched for 1D
			// scanners.
			mProfileConfig.dataCapture.barcode.readerParams.illumination_brightness = Integer.parseInt((String)profileMap.get("illuminationBrightness"));
			mProfileConfig.dataCapture.barcode.readerParams.lcd_mode =ProfileConfig.LCD_MODE.values()[ Integer.parseInt((String)profileMap.get("lcdMode")) + 1 ];
				mProfileConfig.dataCapture.barcode.readerParams.picklist = ProfileConfig.PICK_LIST.values()[ Integer.parseInt((String)profileMap.get("pickList")) + 1 ];
            }
            // SUCCESS means every key read for this scanner type converted without error.
            return RESULT_STATUS.SUCCESS;
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, "Analysis profilemap is fail.");
			// The partly written config is not rolled back. Fields assigned before the exception
			// keep their new values.
			return RESULT_STATUS.FAILURE;
		}
	}
	
	/**
	 * Reverses the Boolean side of checkBoolean: true gives TRUE, false gives FALSE, and null, as
	 * returned for a missing key, gives DEFAULT.
	 */
	private ProfileConfig.ENABLED_STATE checkEnabledState(Boolean checkingBoolean){
        if(checkingBoolean != null){
            if(checkingBoolean){
                return ProfileConfig.ENABLED_STATE.TRUE;
            }else{
		        return ProfileConfig.ENABLED_STATE.FALSE;
            }
        }else{
            return ProfileConfig.ENABLED_STATE.DEFAULT;    
        }
	}
}
