/*
 * Unchecked exception for a message lacking required fields, carrying a fixed text for every
 * instance, convertible to InvalidProtocolBufferException.
 */
package unnamed;

import java.util.List;

public class UninitializedMessageException extends RuntimeException
{

	private final List<String> missingFields = null;

	public UninitializedMessageException(MessageSource messageSource)
	{
		super("Message was missing required fields.  (Lite runtime could not "
			+ "determine which fields were missing).");
	}

	/**
	 * Converts this exception to an InvalidProtocolBufferException.
	 */
	public InvalidProtocolBufferException asInvalidProtocolBufferException()
	{
		// Passes only the message text, so this exception is not linked as the cause.
		return new InvalidProtocolBufferException(getMessage());
	}

}
