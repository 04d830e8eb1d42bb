/*
 * Rebuilds a MediaTrack from a parcel. Ids 2 to 10 fill the track's id, type, content id, content
 * type, name, language, subtype, roles and custom data, read in any order until the data position
 * reaches the bound from w. The custom data string is passed through d5.a_2.a before the
 * constructor receives it.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaTrackCreator implements Parcelable.Creator<MediaTrack> {
  @Override
  public final MediaTrack createFromParcel(Parcel parcel) {
    int numOfElements = SafeParcelReader.w(parcel);
    // The track id is read as a long through t, while the int fields are read through s.
    long id = 0;
    int type = 0;
    String contentId = null;
    String contentType = null;
    String name = null;
    String language = null;
    int subtype = 0;
    ArrayList<String> roles = null;
    String customData = null;
    while (parcel.dataPosition() < numOfElements) {
      int elementId = parcel.readInt();
      // Only the low 16 bits of the header choose the case; a repeated id overwrites the earlier
      // value, and unknown ids go to v.
      switch ((char) elementId) {
        case 2: // '\002'
          id = SafeParcelReader.t(parcel, elementId);
          break;
        case 3: // '\003'
          type = SafeParcelReader.s(parcel, elementId);
          break;
        case 4: // '\004'
          contentId = SafeParcelReader.i(parcel, elementId);
          break;
        case 5: // '\005'
          contentType = SafeParcelReader.i(parcel, elementId);
          break;
        case 6: // '\006'
          name = SafeParcelReader.i(parcel, elementId);
          break;
        case 7: // '\007'
          language = SafeParcelReader.i(parcel, elementId);
          break;
        case 8: // '\b'
          subtype = SafeParcelReader.s(parcel, elementId);
          break;
        case 9: // '\t'
          roles = SafeParcelReader.k(parcel, elementId);
          break;
        case 10: // '\n'
          String jSONObject = SafeParcelReader.i(parcel, elementId);
          customData = jSONObject;
          break;
        default:
          SafeParcelReader.v(parcel, elementId);
          break;
      }
    }
    SafeParcelReader.n(parcel, numOfElements);
    return new MediaTrack(
        id, type, contentId, contentType, name, language, subtype, roles, d5.a_2.a(customData));
  }

  @Override
  public final MediaTrack[] newArray(int i) {
    return new MediaTrack[i];
  }
}
