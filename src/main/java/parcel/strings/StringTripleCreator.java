/*
 * Rebuilds a StringTriple from a safe-parcel. It reads field headers until the end recorded in the
 * object header and keeps fields 1 to 3 by id in any order. Any other id is skipped.
 */
package parcel.strings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		int end = SafeParcelReader.validateObjectHeader(in);
		// A field that is absent from the parcel stays null.
		String str = null;
		String str2 = null;
		String str3 = null;
		while (in.dataPosition() < end) {
			int separator = SafeParcelReader.readHeader(in);
			switch (SafeParcelReader.getFieldId(separator)) {
				case 1:
					str = SafeParcelReader.createString(in, separator);
					break;
				case 2:
					str2 = SafeParcelReader.createString(in, separator);
					break;
				case 3:
					str3 = SafeParcelReader.createString(in, separator);
					break;
				default:
					SafeParcelReader.skipUnknownField(in, separator);
					break;
			}
		}
		// Throws if the read position does not land exactly on the end recorded in the header.
		SafeParcelReader.ensureAtEnd(in, end);
		return new StringTriple(str, str2, str3);
	}

	@Override
	public final Object[] newArray(int size) {
		return new StringTriple[size];
	}
}
