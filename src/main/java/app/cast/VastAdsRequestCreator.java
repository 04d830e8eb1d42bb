/*
 * Rebuilds a VastAdsRequest from a parcel with two string fields: id 2 for the ad tag URL and id 3
 * for the ads response. Either may be missing, and a missing one stays null.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VastAdsRequestCreator implements Parcelable.Creator<VastAdsRequest> {
  @Override
  public final VastAdsRequest createFromParcel(Parcel parcel) {
    int numOfElements = SafeParcelReader.w(parcel);
    String adTagUrl = null;
    String adsResponse = null;
    while (parcel.dataPosition() < numOfElements) {
      String value;
      int id = parcel.readInt();
      // The low 16 bits of the header pick the case; a repeated id keeps the last string read, and
      // other ids go to v.
      switch ((char) id) {
        case 2: // '\002'
          value = SafeParcelReader.i(parcel, id);
          adTagUrl = value;
          break;
        case 3: // '\003'
          value = SafeParcelReader.i(parcel, id);
          adsResponse = value;
          break;
        default:
          SafeParcelReader.v(parcel, id);
          break;
      }
    }
    SafeParcelReader.n(parcel, numOfElements);
    return new VastAdsRequest(adTagUrl, adsResponse);
  }

  @Override
  public final VastAdsRequest[] newArray(int i) {
    return new VastAdsRequest[i];
  }
}
