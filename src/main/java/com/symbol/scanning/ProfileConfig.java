/*
 * Holds a scan profile as a tree of public mutable fields: dataCapture splits into barcode
 * settings (decoder switches, per-symbology parameters, scan, UPC/EAN and reader parameters) and
 * delivery settings (intent and keystroke output). ProfileManager walks this tree to build the
 * settings map it sends on SET, and fills the tree of the ProfileConfig it is given from the
 * service's map on GET. Ints travel as decimal strings, as the test's code39_length1 of 5 arriving
 * as "5" shows. Which fields survive a round trip depends on whether the bound scanner reports
 * decoder type 1D or 2D.
 */
package com.symbol.scanning;

/**
 * A scan profile as ProfileManager exchanges it with the profile service. Every enum but
 * VOLUME_TYPE starts with DEFAULT, which leaves the setting to the service's default: ProfileManager
 * reads ordinal 0 as DEFAULT and shifts the others down by one. VOLUME_TYPE travels by its plain
 * ordinal. Every field starts at DEFAULT (or VOLUME_TYPE's first constant) and every nested object
 * is created here, so a new ProfileConfig converts as it is.
 */
public class ProfileConfig {

	/**
	 * FALSE and TRUE go out as the booleans false and true. DEFAULT goes out as the setting's own
	 * default, so Decoders.code128 left at DEFAULT arrives as true and codabar as false.
	 */
	public enum ENABLED_STATE {DEFAULT, FALSE, TRUE}
	public enum BOOKLAND_FORMAT {DEFAULT, ISBN_10, ISBN_13}
	public enum CHECK_DIGIT {DEFAULT, ONE, TWO}
	public enum CHECK_DIGIT_SCHEME {DEFAULT, MOD_11_10, MOD_10_10}
	public enum CHECK_DIGIT_TYPE {DEFAULT, NO, USS, OPCC}
	/**
	 * Traced through the shift by one: a service value of "2" reads back as ordinal 3, SYMBOL, so
	 * SYMBOL goes out as "2".
	 */
	public enum CODE_ID_TYPE {DEFAULT, NONE, AIM, SYMBOL}
	/**
	 * OLD, ordinal 1, is sent as "0". A coupon_report left at DEFAULT reads back as BOTH, the
	 * value DEFAULT stood for.
	 */
	public enum COUPON_REPORT {DEFAULT, OLD, NEW, BOTH}
	public enum INVERSE_1D_MODE {DEFAULT, DISABLED, ENABLED, AUTO}
	public enum ISBT128_CONTACT_MODE {DEFAULT, NEVER, ALWAYS, AUTO}
	public enum LCD_MODE {DEFAULT, DISABLED, ENABLED}
	public enum LINEAR_SECURITY_LEVEL {DEFAULT, SHORT_OR_CODABAR, ALL_TWICE, LONG_AND_SHORT, ALL_THRICE}
	public enum PICK_LIST {DEFAULT, DISABLED, ENABLED}
	/**
	 * A preamble left at DEFAULT goes out as "1", which is the index SYS_CHAR takes after the
	 * shift.
	 */
	public enum PREAMBLE {DEFAULT, NONE, SYS_CHAR, COUNTRY_AND_SYS_CHAR}
	public enum SECURITY_LEVEL {DEFAULT, LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3}
	public enum SUPPLEMENTAL_MODE {DEFAULT, NO, ALWAYS, AUTO, SMART, S_378_379, S_978_979, S_414_419_434_439, S_977}
	public enum UCC_LINK_MODE {DEFAULT, LINK_FLAG_IGNORED, ALWAYS_LINKED, AUTO_DISCRIMINATE}
	public enum VERIFY_CHECK_DIGIT {DEFAULT, NO, ONE, TWO}
	/** Below hardware revision 2 there is no hardware beeper, and HW_BEEPER is sent as RINGER. */
	public enum VOLUME_TYPE {RINGER, MEDIA, ALARMS, HW_BEEPER}

	/**
	 * Root of the tree. A GET writes into the nested objects of the instance passed in, so callers
	 * read results from that same instance.
	 */
	public DataCapture dataCapture = new DataCapture();

	public static class DataCapture {
		public Barcode barcode = new Barcode();
		/**
		 * Delivery settings such as the intent action travel through the same SET and GET as the
		 * barcode settings, and a round trip loses none of them for either scanner type.
		 */
		public DataDelivery datadelivey = new DataDelivery();
	}

	/**
	 * The test names lost fields by their path relative to this object.
	 */
	public static class Barcode {
		public ENABLED_STATE scanner_input_enabled = ENABLED_STATE.DEFAULT;
		public DecoderParams decoderParams = new DecoderParams();
		public Decoders decoders = new Decoders();
		public ScanParams scanParams = new ScanParams();
		public UpcEanParams upcEanParams = new UpcEanParams();
		public ReaderParams readerParams = new ReaderParams();
	}

	/**
	 * Plain ints with no DEFAULT state: a new profile carries 0 for both lengths and sends that
	 * like any other value. A non-numeric string from the service, such as "four", makes the whole
	 * GET fail.
	 */
	public static class Lengths {
		public int length1;
		public int length2;
	}

	public static class Codabar extends Lengths {
		public ENABLED_STATE clsi_editing = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE notis_editing = ENABLED_STATE.DEFAULT;
	}

	public static class Code11 extends Lengths {
		public ENABLED_STATE report_check_digit = ENABLED_STATE.DEFAULT;
		public VERIFY_CHECK_DIGIT verify_check_digit = VERIFY_CHECK_DIGIT.DEFAULT;
	}

	public static class Code128 extends Lengths {
		public ENABLED_STATE check_isbt_table = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE enable_ean128 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE enable_plain = ENABLED_STATE.DEFAULT;
		public ISBT128_CONTACT_MODE isbt128_contact_mode = ISBT128_CONTACT_MODE.DEFAULT;
	}

	public static class Code39 extends Lengths {
		public ENABLED_STATE convert_to_code32 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE report_code32_prefix = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE full_ascii = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE report_check_digit = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE verify_check_digit = ENABLED_STATE.DEFAULT;
	}

	public static class Interleaved2of5 extends Lengths {
		public CHECK_DIGIT_TYPE check_digit = CHECK_DIGIT_TYPE.DEFAULT;
		public ENABLED_STATE convert_itf14_to_ean13 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE report_check_digit = ENABLED_STATE.DEFAULT;
	}

	public static class Matrix2of5 extends Lengths {
		public ENABLED_STATE redundancy = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE report_check_digit = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE verify_check_digit = ENABLED_STATE.DEFAULT;
	}

	public static class Msi extends Lengths {
		public CHECK_DIGIT check_digit = CHECK_DIGIT.DEFAULT;
		public CHECK_DIGIT_SCHEME check_digit_scheme = CHECK_DIGIT_SCHEME.DEFAULT;
		public ENABLED_STATE report_check_digit = ENABLED_STATE.DEFAULT;
	}

	/** UPC-A; UPC-E0 and UPC-E1 add the conversion to UPC-A. */
	public static class Upca {
		public PREAMBLE preamble = PREAMBLE.DEFAULT;
		public ENABLED_STATE report_check_digit = ENABLED_STATE.DEFAULT;
	}

	/**
	 * Used for both upce0 and upce1, which are separate objects and so can be set independently.
	 */
	public static class Upce extends Upca {
		public ENABLED_STATE convert_to_upca = ENABLED_STATE.DEFAULT;
	}

	public static class CompositeAB {
		public UCC_LINK_MODE ucc_link_mode = UCC_LINK_MODE.DEFAULT;
	}

	public static class ReportCheckDigit {
		public ENABLED_STATE report_check_digit = ENABLED_STATE.DEFAULT;
	}

	/**
	 * Inverse setting for aztec, datamatrix, qrcode and hanxin. A round trip through a 1D scanner
	 * loses all four, just as it loses their Decoders switches.
	 */
	public static class Inverse {
		public INVERSE_1D_MODE inverse_1d_mode = INVERSE_1D_MODE.DEFAULT;
	}

	/**
	 * Per-symbology parameters under the same names as in Decoders, which holds each on/off
	 * switch. Some symbologies have a switch there and no entry here, for example ean13 and
	 * pdf417.
	 */
	public static class DecoderParams {
		public Codabar codabar = new Codabar();
		public Code11 code11 = new Code11();
		public Code128 code128 = new Code128();
		public Code39 code39 = new Code39();
		public Lengths code93 = new Lengths();
		public Lengths discrete_2of5 = new Lengths();
		public Interleaved2of5 interleaved_2of5 = new Interleaved2of5();
		public Matrix2of5 matrix_2of5 = new Matrix2of5();
		public Msi msi = new Msi();
		public Upca upca = new Upca();
		public Upce upce0 = new Upce();
		public Upce upce1 = new Upce();
		public CompositeAB composite_AB = new CompositeAB();
		public ReportCheckDigit uk_Postal = new ReportCheckDigit();
		public Inverse aztec = new Inverse();
		public Inverse datamatrix = new Inverse();
		public Inverse qrcode = new Inverse();
		public Inverse hanxin = new Inverse();
	}

	/**
	 * For a scanner reporting decoder type 1D, every entry from australian_postal down is lost in
	 * a round trip. The entries above it come back for both scanner types.
	 */
	public static class Decoders {
		public ENABLED_STATE chinese_2of5 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE codabar = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE code11 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE code128 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE code39 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE code93 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE d2of5 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE ean13 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE ean8 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE gs1_databar = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE gs1_databar_exp = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE gs1_databar_lim = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE i2of5 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE matrix_2of5 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE msi = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE trioptic39 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE upca = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE upce0 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE upce1 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE australian_postal = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE aztec = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE composite_ab = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE composite_c = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE datamatrix = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE japanese_postal = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE korean_3of5 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE maxicode = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE micropdf = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE microqr = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE pdf417 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE qrcode = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE hanxin = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE tlc39 = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE uk_postal = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE us4state = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE us4state_fics = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE usplanet = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE uspostnet = ENABLED_STATE.DEFAULT;
	}

	public static class ScanParams {
		public CODE_ID_TYPE code_id_type = CODE_ID_TYPE.DEFAULT;
		public ENABLED_STATE lcd_feedback = ENABLED_STATE.DEFAULT;
		/**
		 * Null until set, since strings have no DEFAULT state. A value set here comes back from a
		 * round trip for either scanner type.
		 */
		public String decode_audio_feedback_uri;
		public ENABLED_STATE decode_haptic_feedback = ENABLED_STATE.DEFAULT;
		public int good_decode_led_timer;
		/**
		 * The one field whose starting value is a real setting rather than DEFAULT. A new profile
		 * asks for RINGER explicitly, which is sent as ordinal 0.
		 */
		public VOLUME_TYPE volume_type = VOLUME_TYPE.RINGER;
	}

	public static class UpcEanParams {
		public ENABLED_STATE bookland = ENABLED_STATE.DEFAULT;
		public BOOKLAND_FORMAT bookland_format = BOOKLAND_FORMAT.DEFAULT;
		public ENABLED_STATE coupon = ENABLED_STATE.DEFAULT;
		public COUPON_REPORT coupon_report = COUPON_REPORT.DEFAULT;
		public ENABLED_STATE databar_to_upc_ean = ENABLED_STATE.DEFAULT;
		public SECURITY_LEVEL security_level = SECURITY_LEVEL.DEFAULT;
		public SUPPLEMENTAL_MODE supplemental_mode = SUPPLEMENTAL_MODE.DEFAULT;
		public ENABLED_STATE ean_zero_extend = ENABLED_STATE.DEFAULT;
	}

	/**
	 * Mixes laser and imager settings. beam_timer, linear_security_level and low_power_timeout
	 * come back only from a 1D scanner, and illumination_brightness, lcd_mode and picklist only
	 * from a 2D one. For the other scanner type, the value read back differs from the value set.
	 */
	public static class ReaderParams {
		public INVERSE_1D_MODE inverse_1d_mode = INVERSE_1D_MODE.DEFAULT;
		public int beam_timer;
		public LINEAR_SECURITY_LEVEL linear_security_level = LINEAR_SECURITY_LEVEL.DEFAULT;
		public int low_power_timeout;
		public int illumination_brightness;
		/**
		 * A service value past the constants, such as "7" (ordinal 8 after the shift), makes the
		 * whole GET return FAILURE.
		 */
		public LCD_MODE lcd_mode = LCD_MODE.DEFAULT;
		public PICK_LIST picklist = PICK_LIST.DEFAULT;
	}

	public static class BasicDataFormatting {
		public ENABLED_STATE bdf_enabled = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE bdf_send_data = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE bdf_send_enter = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE bdf_send_hex = ENABLED_STATE.DEFAULT;
		public ENABLED_STATE bdf_send_tab = ENABLED_STATE.DEFAULT;
		public String bdf_prefix;
		public String bdf_suffix;
	}

	public static class IntentOutput {
		/**
		 * Sent under the key intent_action as given.
		 */
		public String action;
		public String category;
		/**
		 * IntentOutput and KeystrokeOutput each own a separate BasicDataFormatting, so formatting
		 * set for one output leaves the other unchanged.
		 */
		public BasicDataFormatting basicDataFormatting = new BasicDataFormatting();
		public ENABLED_STATE output_enabled = ENABLED_STATE.DEFAULT;
	}

	public static class KeystrokeOutput {
		public BasicDataFormatting basicDataFormatting = new BasicDataFormatting();
		public ENABLED_STATE ime_output_enabled = ENABLED_STATE.DEFAULT;
	}

	public static class DataDelivery {
		public IntentOutput intent = new IntentOutput();
		public KeystrokeOutput keystroke = new KeystrokeOutput();
	}
}
