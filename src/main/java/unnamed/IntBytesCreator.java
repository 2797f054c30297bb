/*
 * Rebuilds IntBytesData from a parcel by reading tagged fields up to the end position given by the
 * header, then checking that reading stopped there.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntBytesCreator implements Parcelable.Creator<IntBytesData> {
    @Override
    public final IntBytesData createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int value = 0;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id. Id 1 is the int value, id 2 is the
            // byte array, and any other id is skipped. A missing field keeps its default of 0 or
            // null.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    bytes = ParcelReader.readByteArray(parcel, header);
                }
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntBytesData(value, bytes);
    }

    @Override
    public final IntBytesData[] newArray(int size) {
        return new IntBytesData[size];
    }
}
