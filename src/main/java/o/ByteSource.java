package o;

/**
 * An object which can return its data as a byte array.
 */
public interface ByteSource {

	/**
	 * Returns the object's data as one byte array.
	 */
	byte[] toBytes();
}
