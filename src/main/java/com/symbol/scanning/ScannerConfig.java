/*
 * Holds the scanner parameters an app reads with Scanner.getConfig, edits in place and hands back
 * to Scanner.setConfig. The tree splits into per-symbology decoder parameters, reader parameters
 * with separate imager and laser groups, and scan feedback parameters. Unlike ProfileConfig there
 * is no DEFAULT state. Booleans start false, ints 0, the audio URI null and each enum field at a
 * fixed constant, so every value sent is a concrete setting.
 */
package com.symbol.scanning;

/**
 * Scanner parameters that Scanner.setConfig sends. Every nested object is created here, so a new
 * ScannerConfig can be sent as it is. Each enum lists the values setConfig sends in order, then one
 * for its "any other value" branch.
 */
public class ScannerConfig {

	/**
	 * ScanParams starts audioStreamType at HWBEEPER, the last constant. Every other enum field in
	 * this class starts at its first constant.
	 */
	public enum AudioStreamType {RINGER, MEDIA, ALARAMS, HWBEEPER}
	public enum BooklandFormat {ISBN_10, ISBN_13}
	public enum CheckDigit {ONE, TWO}
	public enum CheckDigitScheme {MOD_11_10, MOD_10_10}
	public enum CodeIdType {NONE, AIM, SYMBOL}
	public enum CouponReport {OLD, NEW, BOTH}
	public enum Inverse1DMode {DISABLED, ENABLED, AUTO}
	public enum Isbt128ContactMode {NEVER, ALWAYS, AUTO}
	public enum LcdMode {DISABLED, ENABLED}
	public enum LinearSecurityLevel {SHORT_OR_CODABAR, ALL_TWICE, LONG_AND_SHORT, ALL_THRICE}
	public enum PickList {DISABLED, ENABLED}
	public enum PowerMode {ALWAYS_ON, LOW_POWER}
	public enum Preamble {NONE, SYS_CHAR, COUNTRY_AND_SYS_CHAR}
	public enum SecurityLevel {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3}
	public enum SupplementalMode {NO, ALWAYS, AUTO, SMART, S_378_379, S_978_979, S_414_419_434_439, S_977}
	public enum UccLinkMode {LINK_FLAG_IGNORED, ALWAYS_LINKED, AUTO_DISCRIMINATE}
	public enum VerifyCheckDigit {NO, ONE, TWO}

	public DecoderParams decoderParams = new DecoderParams();
	public ReaderParams readerParams = new ReaderParams();
	public ScanParams scanParams = new ScanParams();

	/**
	 * Base of every symbology entry. enabled is the on/off switch, and it stays false unless the
	 * DecoderParams initializer turns it on; subclasses add lengths, check-digit reporting or the
	 * inverse mode.
	 */
	public static class Decoder {
		public boolean enabled;
	}

	/**
	 * Both lengths start at 0 and are kept as given. Nothing here holds length1 below length2.
	 */
	public static class LengthDecoder extends Decoder {
		public int length1;
		public int length2;
	}

	public static class CheckDigitDecoder extends Decoder {
		public boolean reportCheckDigit;
	}

	public static class InverseDecoder extends Decoder {
		public Inverse1DMode inverse = Inverse1DMode.DISABLED;
	}

	/**
	 * Declares its own reportCheckDigit because it extends LengthDecoder rather than
	 * CheckDigitDecoder. I2of5, Code11, Msi and Matrix2of5 do the same.
	 */
	public static class Code39 extends LengthDecoder {
		public boolean fullAscii;
		public boolean reportCheckDigit;
		public boolean verifyCheckDigit;
		public boolean convertToCode32;
		public boolean reportCode32Prefix;
	}

	/** UPC-A; UPC-E0 and UPC-E1 add the conversion to UPC-A. */
	public static class UpcA extends CheckDigitDecoder {
		/**
		 * Starts at NONE, whereas a ProfileConfig preamble left at DEFAULT is sent with SYS_CHAR's
		 * index, so the two ways of configuring begin from different preambles.
		 */
		public Preamble preamble = Preamble.NONE;
	}

	/**
	 * The type of both upce0 and upce1. Only upce0 is enabled by the initializer.
	 */
	public static class UpcE extends UpcA {
		public boolean convertToUpca;
	}

	public static class I2of5 extends LengthDecoder {
		public boolean reportCheckDigit;
		public boolean convertToEan13;
		public VerifyCheckDigit verifyCheckDigit = VerifyCheckDigit.NO;
	}

	public static class Codabar extends LengthDecoder {
		public boolean clsiEditing;
		public boolean notisEditing;
	}

	public static class Code128 extends LengthDecoder {
		public boolean enableEan128;
		public boolean enableIsbt128;
		public boolean checkIsbtTable;
		public Isbt128ContactMode isbt128ConcatMode = Isbt128ContactMode.NEVER;
	}

	public static class Code11 extends LengthDecoder {
		public boolean reportCheckDigit;
		public VerifyCheckDigit verifyCheckDigit = VerifyCheckDigit.NO;
	}

	public static class Msi extends LengthDecoder {
		public boolean reportCheckDigit;
		public CheckDigit checkDigits = CheckDigit.ONE;
		public CheckDigitScheme checkdigitscheme = CheckDigitScheme.MOD_11_10;
	}

	public static class Matrix2of5 extends LengthDecoder {
		public boolean redundancy;
		public boolean verifyCheckDigit;
		public boolean reportCheckDigit;
	}

	public static class CompositeAB extends Decoder {
		public UccLinkMode uccLinkMode = UccLinkMode.LINK_FLAG_IGNORED;
	}

	public static class UpcEanParams {
		public SecurityLevel securityLevel = SecurityLevel.LEVEL_0;
		public SupplementalMode supplementalMode = SupplementalMode.NO;
		public boolean booklandCode;
		public boolean couponCode;
		public CouponReport couponReport = CouponReport.OLD;
		public boolean eanZeroExtend;
		public BooklandFormat booklandFormat = BooklandFormat.ISBN_10;
		public boolean convertDataBarToUpcEan;
	}

	/**
	 * upcEanParams sits among the symbology entries but is a settings group with no enabled flag.
	 */
	public static class DecoderParams {
		public Code39 code39 = new Code39();
		public UpcA upca = new UpcA();
		public UpcE upce0 = new UpcE();
		public UpcE upce1 = new UpcE();
		public Decoder ean13 = new Decoder();
		public Decoder ean8 = new Decoder();
		public LengthDecoder d2of5 = new LengthDecoder();
		public I2of5 i2of5 = new I2of5();
		public Codabar codaBar = new Codabar();
		public Code128 code128 = new Code128();
		public LengthDecoder code93 = new LengthDecoder();
		public Code11 code11 = new Code11();
		public Msi msi = new Msi();
		public Decoder triOptic39 = new Decoder();
		public Decoder gs1Databar = new Decoder();
		public Decoder gs1DatabarLim = new Decoder();
		public Decoder gs1DatabarExp = new Decoder();
		public Decoder chinese2of5 = new Decoder();
		public Matrix2of5 matrix2of5 = new Matrix2of5();
		public UpcEanParams upcEanParams = new UpcEanParams();
		public Decoder pdf417 = new Decoder();
		public Decoder usPostNet = new Decoder();
		public CheckDigitDecoder usPlanet = new CheckDigitDecoder();
		public CheckDigitDecoder ukPostal = new CheckDigitDecoder();
		public Decoder microPDF = new Decoder();
		public Decoder japanesePostal = new Decoder();
		public Decoder australianPostal = new Decoder();
		/**
		 * The four symbologies with an inverse mode use InverseDecoder. All four start enabled
		 * with inverse DISABLED.
		 */
		public InverseDecoder dataMatrix = new InverseDecoder();
		public InverseDecoder qrCode = new InverseDecoder();
		public Decoder maxiCode = new Decoder();
		public Decoder compositeC = new Decoder();
		public CompositeAB compositeAB = new CompositeAB();
		public Decoder tlc39 = new Decoder();
		public Decoder microQR = new Decoder();
		public InverseDecoder aztec = new InverseDecoder();
		public Decoder korean3of5 = new Decoder();
		public Decoder us4State = new Decoder();
		public Decoder us4StateFics = new Decoder();
		public InverseDecoder hanXin = new InverseDecoder();

		{
			// The decoders that ProfileManager sends as enabled for a DEFAULT profile
			code39.enabled = upca.enabled = upce0.enabled = ean13.enabled = ean8.enabled = true;
			d2of5.enabled = i2of5.enabled = code128.enabled = chinese2of5.enabled = true;
			gs1Databar.enabled = gs1DatabarLim.enabled = gs1DatabarExp.enabled = true;
			pdf417.enabled = dataMatrix.enabled = qrCode.enabled = maxiCode.enabled = true;
			// Decoders left out of these lines start disabled, for example codaBar, code93,
			// code11, msi, upce1 and the postal codes. This matches the false ProfileManagerTest
			// expects for Codabar under DEFAULT.
			microQR.enabled = aztec.enabled = hanXin.enabled = true;
		}
	}

	/**
	 * Every config carries both the imager and the laser group whatever the scanner; ScanExample
	 * sets illuminationBrightness here for its 2D imager.
	 */
	public static class ImagerSpecific {
		public Inverse1DMode inverse1DMode = Inverse1DMode.DISABLED;
		public int illuminationBrightness;
		public LcdMode lcdMode = LcdMode.DISABLED;
		public PickList pickList = PickList.DISABLED;
	}

	public static class LaserSpecific {
		public Inverse1DMode inverse1DMode = Inverse1DMode.DISABLED;
		/** In milliseconds. */
		public int beamTimer;
		public LinearSecurityLevel linearSecurityLevel = LinearSecurityLevel.SHORT_OR_CODABAR;
		/**
		 * PowerMode appears only here. ProfileConfig has no counterpart for it, but carries
		 * low_power_timeout instead.
		 */
		public PowerMode powerMode = PowerMode.ALWAYS_ON;
	}

	public static class ReaderSpecific {
		public ImagerSpecific imagerSpecific = new ImagerSpecific();
		public LaserSpecific laserSpecific = new LaserSpecific();
	}

	public static class ReaderParams {
		public ReaderSpecific readerSpecific = new ReaderSpecific();
	}

	public static class ScanParams {
		public CodeIdType codeIdType = CodeIdType.NONE;
		public AudioStreamType audioStreamType = AudioStreamType.HWBEEPER;
		public boolean decodeLEDFeedback;
		public int decodeLEDTime;
		public boolean decodeHapticFeedback;
		/**
		 * Null until set.
		 */
		public String decodeAudioFeedbackUri;
	}
}
