/*
 * Parcelable holder of three strings, written as safe-parcel fields 1, 2 and 3 inside an object
 * header. StringTripleCreator reads them back by those same ids.
 */
package parcel.strings;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class StringTriple extends AbstractSafeParcelable {
	public static final Parcelable.Creator<StringTriple> CREATOR =
	new StringTripleCreator();
	public final String firstValue;
	public final String secondValue;
	public final String thirdValue;

	public StringTriple(String firstValue, String secondValue, String thirdValue) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		String str = this.firstValue;
		// Position of the header whose length finishObjectHeader fills in once all fields are
		// written, so the two calls must stay paired.
		int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
		// With the false flag, a null string writes no field at all, so the reader leaves that
		// value null.
		SafeParcelWriter.writeString(dest, 1, str, false);
		SafeParcelWriter.writeString(dest, 2, this.secondValue, false);
		SafeParcelWriter.writeString(dest, 3, this.thirdValue, false);
		SafeParcelWriter.finishObjectHeader(dest, headerPosition);
	}
}
