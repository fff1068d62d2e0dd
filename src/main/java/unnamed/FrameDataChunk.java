package unnamed;

import java.io.IOException;

/**
 * Frame data contains data for the image frame
 *
 */
public class FrameDataChunk extends BaseChunk
{

	/**
	 * The type code of the fdAT chunk
	 */
	public static final int FRAME_DATA_TYPE = BaseChunk.typeCode("fdAT");

	public int sequenceNumber;

	/**
	 * Reads the sequence number of the fdAT chunk
	 *
	 * @param reader The reader contains the current chunk information
	 * @throws java.io.IOException
	 */
	@Override
	public void read(ChunkReader reader) throws IOException
	{
		// Only the sequence number is read here; this method takes no frame image bytes.
		sequenceNumber = reader.readInt();
	}

}
