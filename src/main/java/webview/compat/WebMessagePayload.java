/*
 * Carries a web message as either a string or a byte array, plus optional ports. The constructor
 * used fixes dataType, and the string accessor checks it, so reading the wrong kind throws.
 */
package webview.compat;

import java.util.Objects;

public class WebMessagePayload {
	// 0 = String payload, 1 = ArrayBuffer payload
	private final int dataType;
	private final String stringData;
	private final byte[] bytesData;
	private final MessagePort[] ports;

	public WebMessagePayload(String stringData, MessagePort[] ports) {
		this.stringData = stringData;
		this.bytesData = null;
		this.ports = ports;
		this.dataType = 0;
	}

	public WebMessagePayload(byte[] bytesData, MessagePort[] ports) {
		// Only the byte form rejects null; the string constructor accepts a null string.
		this.bytesData = Objects.requireNonNull(bytesData);
		this.stringData = null;
		this.ports = ports;
		this.dataType = 1;
	}

	/**
	 * Throws IllegalStateException naming both types. For example, calling getStringData on a byte
	 * payload has dataType 1 and requestedType 0, which gives "ArrayBuffer expected, but got
	 * String".
	 */
	private void checkDataType(int requestedType) {
		if (requestedType != dataType) {
			throw new IllegalStateException("Wrong data accessor type detected. " + dataTypeName(dataType)
			+ " expected, but got " + dataTypeName(requestedType));
		}
	}

	private String dataTypeName(int type) {
		switch (type) {
			case 0:
				return "String";
			case 1:
				return "ArrayBuffer";
			default:
				return "Unknown";
		}
	}

	public String getStringData() {
		checkDataType(0);
		return stringData;
	}
}
