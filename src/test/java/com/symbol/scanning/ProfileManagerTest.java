/*
 * Runs ProfileManager on Robolectric. Each test registers a scanning service that reports decoder
 * type 1D or 2D and binds the profile service under its component name. Most tests then idle the
 * main looper so the connection is delivered before processProfile runs. SET results are checked
 * in the map service.getProfile returns, and GET results in the ProfileConfig passed in after
 * service.setProfile supplies a map. Two reflection helpers give every field a non-default value
 * and diff a round trip, naming the fields a scanner type does not return.
 */
package com.symbol.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.symbol.scanconfig.ProfileService;
import com.symbol.scanning.ProfileConfig.ENABLED_STATE;
import com.symbol.scanning.ProfileManager.PROFILE_FLAG;
import com.symbol.scanning.ProfileManager.RESULT_STATUS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ProfileManagerTest {
	private final Application application = RuntimeEnvironment.getApplication();
	/**
	 * One service per test instance, which manager() binds so the test can read what SET delivered
	 * and supply what GET reads.
	 */
	private final ProfileService service = new ProfileService();

	/** The host's part: a scanner of the given decoder type and the profile service. */
	private ProfileManager manager(String decoderType) {
		// The decoder type registered here decides which fields come back from a round trip, as
		// the two fieldsLostInARoundTrip tests show.
		ShadowServiceManager.addBinderService("scanning", IScanningService.class,
				new ScanningService("MODEL-7", decoderType, "4.2.1", "FW-1.0.3"));
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName("com.symbol.scanconfig", "com.symbol.scanconfig.ProfileService"), service);
		return new ProfileManager(application);
	}

	private ProfileManager boundManager(String decoderType) {
		ProfileManager manager = manager(decoderType);
		// Running the main looper delivers the service connection. Without it processProfile
		// answers SCANCONFIG_NOT_OPENED, as notOpenedBeforeTheBindingArrives checks.
		shadowOf(Looper.getMainLooper()).idle();
		return manager;
	}

	@Test
	public void setSendsTheSettingsMap() {
		ProfileConfig config = new ProfileConfig();
		config.dataCapture.barcode.decoders.code39 = ENABLED_STATE.FALSE;
		config.dataCapture.barcode.decoderParams.code39.length1 = 5;
		config.dataCapture.barcode.upcEanParams.coupon_report = ProfileConfig.COUPON_REPORT.OLD;
		config.dataCapture.datadelivey.intent.action = "com.example.SCAN";
		assertEquals(RESULT_STATUS.SUCCESS, boundManager("2D").processProfile(PROFILE_FLAG.SET, config));

		Map<?, ?> sent = service.getProfile();
		assertEquals(false, sent.get("Code39"));
		assertEquals("5", sent.get("code39_length1"));
		// OLD is ordinal 1 and goes out shifted down to "0".
		assertEquals("0", sent.get("coupon_rm"));
		assertEquals("com.example.SCAN", sent.get("intent_action"));
		// DEFAULT takes each setting's own default
		assertEquals(true, sent.get("Code128"));
		assertEquals(false, sent.get("Codabar"));
		assertEquals("1", sent.get("upca_preamble"));
	}

	@Test
	public void getFillsTheConfigFromTheService() {
		ProfileManager manager = boundManager("1D");
		manager.processProfile(PROFILE_FLAG.SET, new ProfileConfig());
		// code_id "2" must read back as SYMBOL, ordinal 3 after the shift by one.
		service.setProfile(Map.of("code39_length1", "9", "Codabar", true, "code_id", "2"));

		ProfileConfig config = new ProfileConfig();
		assertEquals(RESULT_STATUS.SUCCESS, manager.processProfile(PROFILE_FLAG.GET, config));
		assertEquals(9, config.dataCapture.barcode.decoderParams.code39.length1);
		assertEquals(ENABLED_STATE.TRUE, config.dataCapture.barcode.decoders.codabar);
		assertEquals(ProfileConfig.CODE_ID_TYPE.SYMBOL, config.dataCapture.barcode.scanParams.code_id_type);
		// A DEFAULT sent comes back as the value it stood for
		assertEquals(ENABLED_STATE.TRUE, config.dataCapture.barcode.decoders.code128);
		assertEquals(ProfileConfig.COUPON_REPORT.BOTH, config.dataCapture.barcode.upcEanParams.coupon_report);
	}

	@Test
	public void releaseUnbinds() {
		ProfileManager manager = boundManager("2D");
		manager.release();
		// release must unbind the one connection the constructor made and leave the manager
		// unusable afterwards.
		assertEquals(1, shadowOf(application).getUnboundServiceConnections().size());
		assertEquals(RESULT_STATUS.SCANCONFIG_NOT_OPENED, manager.processProfile(PROFILE_FLAG.SET, new ProfileConfig()));
	}

	@Test
	public void notOpenedBeforeTheBindingArrives() {
		ProfileManager manager = manager("2D");
		assertEquals(RESULT_STATUS.SCANCONFIG_NOT_OPENED, manager.processProfile(PROFILE_FLAG.SET, new ProfileConfig()));
		assertEquals(RESULT_STATUS.SCANCONFIG_NOT_OPENED, manager.processProfile(PROFILE_FLAG.GET, new ProfileConfig()));
		// Neither call reached the service, so its stored profile stays empty.
		assertTrue(service.getProfile().isEmpty());
	}

	@Test
	public void aServiceValueThatFailsConversionGivesFailure() {
		ProfileManager manager = boundManager("2D");
		manager.processProfile(PROFILE_FLAG.SET, new ProfileConfig());
		// "7" is past LCD_MODE's range. The second map keeps lcdMode valid, so its failure comes
		// only from the non-numeric length.
		service.setProfile(Map.of("lcdMode", "7"));
		assertEquals(RESULT_STATUS.FAILURE, manager.processProfile(PROFILE_FLAG.GET, new ProfileConfig()));
		service.setProfile(Map.of("lcdMode", "0", "code93_length2", "four"));
		assertEquals(RESULT_STATUS.FAILURE, manager.processProfile(PROFILE_FLAG.GET, new ProfileConfig()));
	}

	@Test
	public void aDeadServiceIsBoundAgainFiveTimes() {
		ProfileManager manager = boundManager("2D");
		// Six deaths, but the assertion allows only the first binding plus five, so the sixth
		// death adds no binding, yet SET still succeeds.
		for (int death = 0; death < 6; death++) {
			manager.profileServiceDeath.binderDied();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1 + 5, shadowOf(application).getBoundServiceConnections().size());
		assertEquals(RESULT_STATUS.SUCCESS, manager.processProfile(PROFILE_FLAG.SET, new ProfileConfig()));
	}

	@Test
	public void aLaserProfileComesBackInEveryFieldALaserSends() throws Exception {
		assertEquals(Set.of("decoders.australian_postal", "decoders.aztec", "decoders.composite_ab",
				"decoders.composite_c", "decoders.datamatrix", "decoders.hanxin", "decoders.japanese_postal",
				"decoders.korean_3of5", "decoders.maxicode", "decoders.micropdf", "decoders.microqr", "decoders.pdf417",
				"decoders.qrcode", "decoders.tlc39", "decoders.uk_postal", "decoders.us4state",
				"decoders.us4state_fics", "decoders.usplanet", "decoders.uspostnet",
				"decoderParams.composite_AB.ucc_link_mode", "decoderParams.uk_Postal.report_check_digit",
				"decoderParams.aztec.inverse_1d_mode", "decoderParams.datamatrix.inverse_1d_mode",
				"decoderParams.qrcode.inverse_1d_mode", "decoderParams.hanxin.inverse_1d_mode",
				"readerParams.illumination_brightness", "readerParams.lcd_mode", "readerParams.picklist"),
				fieldsLostInARoundTrip("1D"));
	}

	@Test
	public void anImagerProfileComesBackInEveryFieldAnImagerSends() throws Exception {
		assertEquals(Set.of("readerParams.beam_timer", "readerParams.linear_security_level",
				"readerParams.low_power_timeout"), fieldsLostInARoundTrip("2D"));
	}

	/**
	 * Sets a profile with no field at its default, reads it back into a new one and names the
	 * barcode fields (relative to dataCapture.barcode) and delivery fields that did not come back.
	 */
	private Set<String> fieldsLostInARoundTrip(String decoderType) throws Exception {
		ProfileManager manager = boundManager(decoderType);
		ProfileConfig sent = new ProfileConfig();
		// The counter starts at 1 and is incremented before each use, so the first value is 2 and
		// no int is ever 0.
		fill(sent, new int[] {1});
		// Below hardware revision 2 a volume type past ALARMS is sent as RINGER
		sent.dataCapture.barcode.scanParams.volume_type = ProfileConfig.VOLUME_TYPE.MEDIA;
		assertEquals(RESULT_STATUS.SUCCESS, manager.processProfile(PROFILE_FLAG.SET, sent));
		ProfileConfig read = new ProfileConfig();
		assertEquals(RESULT_STATUS.SUCCESS, manager.processProfile(PROFILE_FLAG.GET, read));
		Set<String> lost = new TreeSet<>();
		compare(sent, read, "", lost);
		return lost;
	}

	/** Gives every field a value other than its default, each enum cycling through its non-DEFAULT constants. */
	private static void fill(Object node, int[] counter) throws Exception {
		for (Field field : node.getClass().getFields()) {
			Class<?> type = field.getType();
			// Every field advances the counter, nested objects included.
			counter[0]++;
			if (type == int.class) {
				field.setInt(node, counter[0]);
			} else if (type == String.class) {
				field.set(node, "text" + counter[0]);
			} else if (type.isEnum()) {
				Object[] constants = type.getEnumConstants();
				// The index 1 + counter % (length - 1) never picks ordinal 0. For ENABLED_STATE (3
				// constants), counter 5 gives 1 + 5 % 2 = 2, TRUE, and counter 6 gives FALSE.
				field.set(node, constants[1 + counter[0] % (constants.length - 1)]);
			} else {
				// Any other field type is taken as a nested settings object and filled
				// recursively; a null object there would throw.
				fill(field.get(node), counter);
			}
		}
	}

	private static void compare(Object sent, Object read, String path, Set<String> lost) throws Exception {
		for (Field field : sent.getClass().getFields()) {
			Class<?> type = field.getType();
			// Strips the leading .dataCapture.barcode. once the path is deep enough to match, so
			// barcode fields read like decoders.qrcode. Delivery fields keep their full path with
			// a leading dot.
			String name = (path + "." + field.getName()).replaceFirst("^\\.dataCapture\\.barcode\\.", "");
			if (type == int.class || type == String.class || type.isEnum()) {
				// equals is called on the sent value, and fill set every compared field, so that
				// value is never null.
				if (!field.get(sent).equals(field.get(read))) {
					lost.add(name);
				}
			} else {
				compare(field.get(sent), field.get(read), name, lost);
			}
		}
	}
}
