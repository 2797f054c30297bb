package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntBytesCreator implements Parcelable.Creator<IntBytesData> {
    @Override
    public final IntBytesData createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    ParcelReader.skipField(parcel, readInt);
                } else {
                    bytes = ParcelReader.readByteArray(parcel, readInt);
                }
            } else {
                i = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntBytesData(i, bytes);
    }

    @Override
    public final IntBytesData[] newArray(int i) {
        return new IntBytesData[i];
    }
}
