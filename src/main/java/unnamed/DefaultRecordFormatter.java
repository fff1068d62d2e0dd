/*
 * Builds one text line per record as timestamp|type|tag|content, with DataFormatter turning the
 * type into text; formatCurrentRecord stamps the line with the current epoch milliseconds.
 */
package unnamed;

public class DefaultRecordFormatter implements RecordTextFormatter, RecordTextBuilder {

    @Override
    public CharSequence formatRecord(long timestamp, int dataType, String tag, String contentText) {

        return Long.toString(timestamp) + "|" + DataFormatter.format(dataType) + "|" + tag + "|"
                + contentText;
    }

    @Override
    public CharSequence formatCurrentRecord(int dataType, String tag, String contentText) {
        return formatRecord(System.currentTimeMillis(), dataType, tag, contentText);
    }
}
