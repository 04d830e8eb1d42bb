/*
 * Rebuilds a VideoInfo from a parcel. Ids 2, 3 and 4 give width, height and frame rate as ints,
 * read in any order until the data position reaches the bound from w.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VideoInfoCreator implements Parcelable.Creator<VideoInfo> {
  @Override
  public final VideoInfo createFromParcel(Parcel parcel) {
    int numOfElements = SafeParcelReader.w(parcel);
    // A missing field stays 0, so a parcel holding only ids 2 and 3 gives a frame rate of 0.
    int width = 0;
    int height = 0;
    int frameRate = 0;
    while (parcel.dataPosition() < numOfElements) {
      int id = parcel.readInt();
      switch ((char) id) {
        case 2: // '\002'
          width = SafeParcelReader.s(parcel, id);
          break;
        case 3: // '\003'
          height = SafeParcelReader.s(parcel, id);
          break;
        case 4: // '\004'
          frameRate = SafeParcelReader.s(parcel, id);
          break;
        default:
          // Other ids go to v with the full header and change none of the three values.
          SafeParcelReader.v(parcel, id);
          break;
      }
    }
    SafeParcelReader.n(parcel, numOfElements);
    return new VideoInfo(width, height, frameRate);
  }

  @Override
  public final VideoInfo[] newArray(int i) {
    return new VideoInfo[i];
  }
}
