package com.symbol.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.symbol.scanconfig.IProfileConncetion;
import com.symbol.scanconfig.ProfileService;
import com.symbol.scanning.BarcodeManager;
import com.symbol.scanning.IScanningService;
import com.symbol.scanning.ProfileConfig;
import com.symbol.scanning.ProfileManager;
import com.symbol.scanning.ScanDataCollection;
import com.symbol.scanning.Scanner;
import com.symbol.scanning.ScannerConfig;
import com.symbol.scanning.ScannerInfo;
import com.symbol.scanning.ScanningService;
import com.symbol.touch.ITouchInputManager;
import com.symbol.touch.TouchInputManager;
import com.symbol.touch.TouchInputService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * What an app does with the library, on Robolectric as the Android host, over the device
 * services' stand-ins in stubs/. Run with: mvn -q test -Dtest=ScanExample
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

	@Test
	public void run() throws Exception {
		// The host's part: the device's services
		ScanningService scanning = new ScanningService("IMG-200", "2D", "4.2.1", "FW-1.0.3");
		ShadowServiceManager.addBinderService("scanning", IScanningService.class, scanning);
		ShadowServiceManager.addBinderService("touchinput", ITouchInputManager.class, new TouchInputService(17));
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName("com.symbol.scanconfig", "com.symbol.scanconfig.ProfileService"), new ProfileService());

		// The app's part
		BarcodeManager barcodeManager = new BarcodeManager();
		for (ScannerInfo info : barcodeManager.getSupportedDevicesInfo()) {
			System.out.println("scanner: " + info.getFriendlyName());
		}
		Scanner scanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.INTERNAL_IMAGER1);
		System.out.println("using " + scanner.getScannerInfo().getFriendlyName() + ", API " + scanner.scannerVersion
				+ ", framework " + scanner.getFrameworkVer() + ", firmware " + scanner.getScannerFW());
		scanner.enable();
		System.out.println("enabled: " + scanner.isEnable());
		scanner.addDataListener(collection -> {
			for (ScanDataCollection.ScanData data : collection.getScanData()) {
				System.out.println("read " + data.getLabelType() + " \"" + data.getData() + "\" at " + data.getTimeStamp());
			}
		});
		scanner.addStatusListener(status -> System.out.println("status: " + status.getState()));

		scanner.read();
		scanning.present("\u000b4006381333931");
		idle();
		scanning.present("\u001cHELLO QR");
		scanner.handsfreeRead();
		idle();
		scanner.cancelRead();
		idle();

		ScannerConfig config = scanner.getConfig();
		config.decoderParams.pdf417.enabled = false;
		config.decoderParams.code128.length1 = 4;
		config.readerParams.readerSpecific.imagerSpecific.illuminationBrightness = 7;
		config.scanParams.audioStreamType = ScannerConfig.AudioStreamType.MEDIA;
		scanner.setConfig(config);
		System.out.println("parameters (index=value): " + scanning.parameters);
		System.out.println("stream type " + scanning.streamType + ", audio " + scanning.audioSource);
		scanner.resetToDefault();
		System.out.println("after reset: " + scanning.parameters);
		scanner.disable();
		System.out.println("enabled: " + scanner.isEnable());

		ProfileManager profileManager = new ProfileManager(application);
		idle();
		ProfileConfig profile = new ProfileConfig();
		profile.dataCapture.barcode.decoders.qrcode = ProfileConfig.ENABLED_STATE.FALSE;
		profile.dataCapture.barcode.decoderParams.code39.length1 = 3;
		profile.dataCapture.datadelivey.intent.action = "com.example.SCAN";
		System.out.println("profile SET: " + profileManager.processProfile(ProfileManager.PROFILE_FLAG.SET, profile));
		ProfileConfig readBack = new ProfileConfig();
		System.out.println("profile GET: " + profileManager.processProfile(ProfileManager.PROFILE_FLAG.GET, readBack));
		System.out.println("QR code " + readBack.dataCapture.barcode.decoders.qrcode
				+ ", code 39 length1 " + readBack.dataCapture.barcode.decoderParams.code39.length1
				+ ", intent action " + readBack.dataCapture.datadelivey.intent.action);
		profileManager.release();
		System.out.println("after release: " + profileManager.processProfile(ProfileManager.PROFILE_FLAG.GET, readBack));

		TouchInputManager touch = new TouchInputManager();
		touch.SetOperationMode(TouchInputManager.Mode_Stylus);
		System.out.println("touch mode " + touch.GetOperationMode() + ", touch firmware " + touch.GetFirmwareVersion());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
