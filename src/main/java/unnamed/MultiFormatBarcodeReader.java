/*
 * One-dimensional barcode reader that hands each row to format-specific readers chosen once from
 * the decode hints. The constructor adds a reader per requested format, one UPC/EAN reader serving
 * all four EAN/UPC formats, and uses the full list when hints, the format list or any known format
 * is missing. decodeRow returns the first reader's success, and reset resets every reader.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Tries each configured row reader in turn; without format hints all supported readers are used.
 */
public final class MultiFormatBarcodeReader extends BarcodeReader {

	public static final BarcodeReader[] EMPTY_READERS = new BarcodeReader[0];

	public final BarcodeReader[] readers;


	public MultiFormatBarcodeReader(Map<DecodeHint,?> hints) {

		Collection<BarcodeType> formats = hints == null ? null :
				(Collection<BarcodeType>) hints.get(DecodeHint.POSSIBLE_FORMATS);
		// The mere presence of the hint key turns the check digit on, whatever its value; it only
		// reaches the Code 39 reader built for an explicit format list.
		boolean useCode39CheckDigit = hints != null &&
				hints.get(DecodeHint.ASSUME_CODE_39_CHECK_DIGIT) != null;
		Collection<BarcodeReader> readers = new ArrayList<>();
		if (formats != null) {
			boolean addOneDReader =
					formats.contains(BarcodeType.EAN_13) ||
							formats.contains(BarcodeType.UPC_A) ||
							formats.contains(BarcodeType.EAN_8) ||
							formats.contains(BarcodeType.UPC_E);
			if (addOneDReader) {
				readers.add(new UpcEanReader(hints));
			}
			if (formats.contains(BarcodeType.CODE_39)) {
				readers.add(new Code39RowReader(useCode39CheckDigit));
			}
			if (formats.contains(BarcodeType.CODE_93)) {
				readers.add(new Code93RowReader());
			}
			if (formats.contains(BarcodeType.CODE_128)) {
				readers.add(new Code128RowReader());
			}
			if (formats.contains(BarcodeType.ITF)) {
				readers.add(new ItfReader());
			}
			if (formats.contains(BarcodeType.CODABAR)) {
				readers.add(new CodabarRowReader());
			}
			if (formats.contains(BarcodeType.RSS_14)) {
				readers.add(new Rss14Reader());
			}
			if (formats.contains(BarcodeType.RSS_EXPANDED)) {
				readers.add(new RssExpandedReader());
			}
		}
		// Also covers a format list naming none of the formats above, which leaves the list empty.
		if (readers.isEmpty()) {
			readers.add(new UpcEanReader(hints));
			// The fallback Code 39 reader uses its no-argument constructor, so the check digit
			// hint does not reach it.
			readers.add(new Code39RowReader());
			readers.add(new CodabarRowReader());
			readers.add(new Code93RowReader());
			readers.add(new Code128RowReader());
			readers.add(new ItfReader());
			readers.add(new Rss14Reader());
			readers.add(new RssExpandedReader());

		}
		this.readers = readers.toArray(EMPTY_READERS);
	}

	@Override
	public Result2 decodeRow(int rowNumber, BitRow row, Map<DecodeHint,?> hints)
			throws BarcodeNotFoundException {
		// Readers are tried in list order and the first to return wins, so the order decides which
		// format claims a row several could match.
		for (BarcodeReader reader : readers) {
			try {
				return reader.decodeRow(rowNumber, row, hints);
			} catch (BarcodeReaderException re) {
				// continue
			}
		}

		// Reached only after every reader threw a BarcodeReaderException, or when there are no
		// readers.
		throw BarcodeNotFoundException.getNotFoundInstance();
	}

	@Override
	public void reset() {
		for (BarcodeReader reader : readers) {
			reader.reset();
		}
	}

}
