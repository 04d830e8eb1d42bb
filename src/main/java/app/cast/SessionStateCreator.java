/*
 * Rebuilds a SessionState from a parcel with two known fields: a MediaLoadRequestData at id 2 and
 * a custom data string at id 3. The string passes through d5.a_2.a before construction.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionStateCreator implements Parcelable.Creator<SessionState> {
  @Override
  public final SessionState createFromParcel(Parcel parcel) {
    // Declared before w is called; its position has no effect on parsing.
    MediaLoadRequestData mediaLoadRequestData = null;
    int numOfElements = SafeParcelReader.w(parcel);
    String customData = null;
    while (parcel.dataPosition() < numOfElements) {
      int id = parcel.readInt();
      switch ((char) id) {
        case 2: // '\002'
          mediaLoadRequestData = SafeParcelReader.h(parcel, id, MediaLoadRequestData.CREATOR);
          break;
        case 3: // '\003'
          customData = SafeParcelReader.i(parcel, id);
          break;
        default:
          // Any other id goes to v and leaves both values unchanged, so a parcel with neither id
          // gives a null request and a null string into a.
          SafeParcelReader.v(parcel, id);
          break;
      }
    }
    SafeParcelReader.n(parcel, numOfElements);
    return new SessionState(mediaLoadRequestData, d5.a_2.a(customData));
  }

  @Override
  public final SessionState[] newArray(int i) {
    return new SessionState[i];
  }
}
