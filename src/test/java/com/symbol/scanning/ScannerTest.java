package com.symbol.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.RemoteException;

import com.symbol.scanning.BarcodeManager.DeviceIdentifier;
import com.symbol.scanning.BarcodeManager.ScannerResults;
import com.symbol.scanning.ScanDataCollection.LabelType;
import com.symbol.scanning.ScanDataCollection.ScanData;
import com.symbol.scanning.StatusData.ScannerStates;

import org.junit.Assert;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
	private static final String EAN13 = "\u000b4006381333931";
	private static final String CODE128 = "\u0003PART-42";

	private ScanningService service = new ScanningService("MODEL-7", "2D", "4.2.1", "FW-1.0.3");
	private final List<ScanData> reads = new ArrayList<>();
	private final List<ScannerStates> states = new ArrayList<>();
	private final Scanner.DataListener dataListener = collection -> reads.addAll(collection.getScanData());
	private final Scanner.StatusListener statusListener = status -> states.add(status.getState());

	/** Registers the stand-in and gets a scanner the way an app does. */
	private Scanner scanner(DeviceIdentifier id) {
		ShadowServiceManager.addBinderService("scanning", IScanningService.class, service);
		return new BarcodeManager().getDevice(id);
	}

	private Scanner listeningImager() throws ScannerException {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		scanner.enable();
		scanner.addDataListener(dataListener);
		scanner.addStatusListener(statusListener);
		return scanner;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertThrows(ScannerResults expected, ThrowingRunnable call) {
		assertEquals(expected, Assert.assertThrows(ScannerException.class, call).getResult());
	}

	@Test
	public void listsTheLaserAndTheImagerOnce() {
		BarcodeManager manager = new BarcodeManager();
		manager.getSupportedDevicesInfo();
		List<ScannerInfo> infos = manager.getSupportedDevicesInfo();
		assertEquals(2, infos.size());
		assertEquals("1D Barcode Scanner", infos.get(0).getFriendlyName());
		assertEquals("2D Barcode Imager", infos.get(1).getFriendlyName());
	}

	@Test
	public void getDeviceJoinsTheScanningService() throws ScannerException {
		ShadowServiceManager.addBinderService("scanning", IScanningService.class, service);
		BarcodeManager manager = new BarcodeManager();
		manager.getDevice(manager.getSupportedDevicesInfo().get(0)).enable();
		assertTrue(service.isOpened());
		manager.getDevice(DeviceIdentifier.INTERNAL_IMAGER1).disable();
		assertFalse(service.isOpened());
	}

	@Test
	public void reportsScannerFacts() {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_LASER1);
		assertEquals("1D Barcode Scanner", scanner.getScannerInfo().getFriendlyName());
		assertEquals("0.1.10", scanner.scannerVersion.toString());
		assertEquals("4.2.1", scanner.getFrameworkVer());
		assertEquals("FW-1.0.3", scanner.getScannerFW());
	}

	@Test
	public void failedRemoteCallsGiveUnknownAndUndefined() {
		service = new ScanningService(null, null, null, null) {
			@Override
			public int open() {
				return sneakyRemote();
			}

			@Override
			public String getFrameworkVer() {
				return sneakyRemote();
			}

			@Override
			public String getScannerFW() {
				return sneakyRemote();
			}
		};
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		assertEquals("unknown", scanner.getFrameworkVer());
		assertEquals("unknown", scanner.getScannerFW());
		assertThrows(ScannerResults.UNDEFINED, scanner::enable);
	}

	/** Throws the checked RemoteException from a method that does not declare it. */
	@SuppressWarnings("unchecked")
	private static <T, E extends Throwable> T sneakyRemote() throws E {
		throw (E) new RemoteException("service died");
	}

	@Test
	public void enablesAndDisables() throws ScannerException {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		assertFalse(scanner.isEnable());
		scanner.enable();
		assertTrue(scanner.isEnable());
		scanner.disable();
		assertFalse(scanner.isEnable());
		// Disabling a disabled scanner sends nothing, so the service's NOT_ENABLED never comes back
		scanner.disable();
	}

	@Test
	public void responseMapsEachServiceCode() {
		final int[] code = new int[1];
		service = new ScanningService("MODEL-7", "2D", "4.2.1", "FW-1.0.3") {
			@Override
			public synchronized int open() {
				return code[0];
			}
		};
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		ScannerResults[] expected = {ScannerResults.FAILURE, ScannerResults.ALREADY_SCANNING,
				ScannerResults.SCANNER_IN_USE, ScannerResults.INVALID_VALUE, ScannerResults.SCAN_PARAM_NOT_SUPPORTED,
				ScannerResults.SCAN_DATA_FAILURE, ScannerResults.SCAN_PARAM_READ_ONLY, ScannerResults.LENGTH_MISMATCH,
				ScannerResults.SCANNER_OPERATION_FAILURE, ScannerResults.FEATURE_NOT_SUPPORTED,
				ScannerResults.SCANNER_NOT_ENABLED, ScannerResults.SCANNER_TIMED_OUT, ScannerResults.NO_DATA_LISTENER,
				ScannerResults.SCANNER_INIT_FAILURE, ScannerResults.SCANNER_DEINIT_FAILURE, ScannerResults.UNDEFINED};
		for (int i = 0; i < expected.length; i++) {
			code[0] = -1 - i;
			assertThrows(expected[i], scanner::enable);
		}
		for (int success : new int[] {0, 3, -17}) {
			code[0] = success;
			try {
				scanner.enable();
			} catch (ScannerException e) {
				fail(success + " gave " + e.getResult());
			}
		}
	}

	@Test
	public void readDeliversTheLabel() throws Exception {
		Scanner scanner = listeningImager();
		scanner.read();
		service.present(EAN13);
		idle();
		assertEquals(1, reads.size());
		assertEquals(LabelType.EAN13, reads.get(0).getLabelType());
		assertEquals("4006381333931", reads.get(0).getData());
		assertTrue(reads.get(0).getTimeStamp().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+"));
	}

	@Test
	public void handsfreeReadDeliversEachLabel() throws Exception {
		Scanner scanner = listeningImager();
		service.present(EAN13);
		scanner.handsfreeRead();
		service.present(CODE128);
		idle();
		assertEquals(2, reads.size());
		assertEquals(LabelType.CODE128, reads.get(1).getLabelType());
		assertEquals(ScannerStates.SCANNING, states.get(0));
	}

	@Test
	public void cancelReadStopsDecoding() throws Exception {
		Scanner scanner = listeningImager();
		scanner.handsfreeRead();
		scanner.cancelRead();
		service.present(EAN13);
		idle();
		assertTrue(reads.isEmpty());
		assertEquals(ScannerStates.IDLE, states.get(states.size() - 1));
	}

	@Test
	public void statusFollowsEachCommandUntilListenersAreRemoved() throws Exception {
		Scanner scanner = listeningImager();
		scanner.read();
		service.present(EAN13);
		service.present(CODE128);
		scanner.read();
		scanner.handsfreeRead();
		scanner.cancelRead();
		idle();
		assertEquals(List.of(ScannerStates.WAITING, ScannerStates.IDLE, ScannerStates.SCANNING, ScannerStates.IDLE), states);
		assertEquals(2, reads.size());

		scanner.removeDataListener(dataListener);
		scanner.removeStatusListener(statusListener);
		scanner.read();
		service.present(EAN13);
		idle();
		assertEquals(4, states.size());
		assertEquals(2, reads.size());
	}

	@Test
	public void setConfigSendsImagerParameters() throws ScannerException {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		scanner.enable();
		ScannerConfig config = scanner.getConfig();
		config.decoderParams.code39.enabled = false;
		config.decoderParams.code128.length1 = 4;
		config.decoderParams.qrCode.inverse = ScannerConfig.Inverse1DMode.AUTO;
		config.readerParams.readerSpecific.imagerSpecific.illuminationBrightness = 7;
		config.readerParams.readerSpecific.imagerSpecific.pickList = ScannerConfig.PickList.ENABLED;
		config.scanParams.audioStreamType = ScannerConfig.AudioStreamType.ALARAMS;
		config.scanParams.decodeLEDFeedback = true;
		config.scanParams.decodeLEDTime = 75;
		config.scanParams.decodeHapticFeedback = true;
		config.scanParams.decodeAudioFeedbackUri = "content://media/internal/audio/media/7";
		scanner.setConfig(config);

		assertSame(config, scanner.getConfig());
		assertEquals(0, (int) service.parameters.get(0));
		assertEquals(4, (int) service.parameters.get(209));
		assertEquals(1, (int) service.parameters.get(338));
		assertEquals(2, (int) service.parameters.get(587));
		assertEquals(7, (int) service.parameters.get(764));
		assertEquals(2, (int) service.parameters.get(402));
		assertEquals(1, (int) service.parameters.get(15));
		for (int laserOnly : new int[] {61522, 61761, 61914, 77, 78, 128, 136, 61770}) {
			assertNull("laser parameter " + laserOnly, service.parameters.get(laserOnly));
		}
		assertEquals(4, service.streamType);
		assertTrue(service.led && service.vibrator);
		assertEquals(75, service.lightDuration);
		assertEquals("content://media/internal/audio/media/7", service.audioSource.toString());
	}

	@Test
	public void setConfigSendsLaserParameters() throws ScannerException {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_LASER1);
		scanner.enable();
		ScannerConfig config = new ScannerConfig();
		config.decoderParams.upcEanParams.securityLevel = ScannerConfig.SecurityLevel.LEVEL_2;
		config.readerParams.readerSpecific.laserSpecific.beamTimer = 3050;
		config.readerParams.readerSpecific.laserSpecific.linearSecurityLevel = ScannerConfig.LinearSecurityLevel.ALL_TWICE;
		config.readerParams.readerSpecific.laserSpecific.powerMode = ScannerConfig.PowerMode.LOW_POWER;
		config.scanParams.decodeAudioFeedbackUri = "content://settings/system/ringtone";
		scanner.setConfig(config);

		assertEquals(1, (int) service.parameters.get(61522));
		assertEquals(2, (int) service.parameters.get(77));
		assertEquals(30, (int) service.parameters.get(136));
		assertEquals(2, (int) service.parameters.get(78));
		assertEquals(1, (int) service.parameters.get(128));
		for (int imagerOnly : new int[] {338, 577, 730, 15, 292, 586, 764, 402}) {
			assertNull("imager parameter " + imagerOnly, service.parameters.get(imagerOnly));
		}
		assertEquals(0, service.streamType);
		assertEquals("content://media/internal/audio/media/106", service.audioSource.toString());
	}

	@Test
	public void resetToDefaultClearsTheParameters() throws ScannerException {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		scanner.enable();
		scanner.setConfig(new ScannerConfig());
		assertFalse(service.parameters.isEmpty());
		scanner.resetToDefault();
		assertTrue(service.parameters.isEmpty());
	}

	@Test
	public void commandsOnADisabledScannerThrowNotEnabled() {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		scanner.addDataListener(dataListener);
		for (ThrowingRunnable call : new ThrowingRunnable[] {scanner::read, scanner::handsfreeRead, scanner::cancelRead,
				scanner::getConfig, () -> scanner.setConfig(new ScannerConfig()), scanner::resetToDefault}) {
			assertThrows(ScannerResults.SCANNER_NOT_ENABLED, call);
		}
		assertTrue(service.parameters.isEmpty());
	}

	@Test
	public void readWithoutDataListenerIsRefused() throws ScannerException {
		Scanner scanner = scanner(DeviceIdentifier.INTERNAL_IMAGER1);
		scanner.enable();
		assertThrows(ScannerResults.NO_DATA_LISTENER, scanner::read);
		assertThrows(ScannerResults.NO_DATA_LISTENER, scanner::handsfreeRead);
	}
}
