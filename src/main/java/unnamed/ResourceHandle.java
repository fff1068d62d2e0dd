package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A {@link ResourceHandle} holds a stream, a pool and a buffer size.
 */
public final class ResourceHandle implements Closeable {
	public final int bufferSize;
	public final Pool pool;
	public final Stream stream;
	
	/**
	 * Construct a new instance of the builder for this resource handle class
	 * 
	 * @return A new instance of the builder for this resource handle class
	 */
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * @return The stream
	 * @see #getBufferSize()
	 */
	public Stream getStream() {
		return this.stream;
	}
	
	/**
	 * @return The size of the buffer
	 * @see #getStream()
	 */
	public int getBufferSize() {
		return this.bufferSize;
	}
	
	@Override
	public void close() throws IOException {
		// Only the stream is closed; the pool is not touched here.
		IoUtils.closeQuietly(this.stream);
	}

	/**
	 * @return the pool
	 */
	public Pool getPool() {
		return this.pool;
	}

	/**
	 * <p>Use {@link #builder()} to construct an instance of this class</p>
	 */
	public ResourceHandle(final Builder builder) {
    	// Values are copied when the handle is built, so later builder calls do not change an
    	// existing handle.
    	this.bufferSize = builder.bufferSize;
    	this.pool = builder.pool;
    	this.stream = builder.stream;
	}

	/**
	 * Builder class to create new {@link ResourceHandle} objects
	 */
	public static final class Builder {
        /**
         * Unset fields keep their defaults: bufferSize 0, pool and stream null. build() does not
         * check them.
         */
        public int bufferSize;
        public Pool pool;
        public Stream stream;


		/**
		 * @param size The size of the buffer
		 * @see #getBufferSize()
		 */
        public Builder bufferSize(int size) {
        	this.bufferSize = size;
        	return this;
        }

        /**
         * @param pool the pool
         */
        public Builder pool(Pool pool) {
        	this.pool = pool;
        	return this;
		}

    	/**
		 * @param stream The stream
		 * @see #getStream()
		 */
    	public Builder stream(Stream stream){
    		this.stream = stream;
    		return this;
    	}
    	
		/**
		 * <p>Constructs a {@link ResourceHandle} with the given parameters</p>
		 * 
		 * <p>This method can be used to generate multiple objects, given
		 * that no setter methods are called after calling this method.</p>
		 *  
		 * @return The resource handle
		 */
    	public ResourceHandle build() {
    		// Handles built from one builder share the same stream object. Closing any one of them
    		// closes the stream the others hold.
    		return new ResourceHandle(this);
    	}
	}

}
