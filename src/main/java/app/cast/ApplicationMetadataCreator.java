/*
 * Rebuilds ApplicationMetadata from a parcel. Tagged fields are read in a loop until the data
 * position reaches the bound returned by SafeParcelReader.w, and the collected values then go to
 * the ApplicationMetadata constructor. Fields may arrive in any order. Any id without a case is
 * handed to v, and a field that never arrives stays null.
 */
package app.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ApplicationMetadataCreator implements Parcelable.Creator<ApplicationMetadata> {
  @Override
  public final ApplicationMetadata createFromParcel(Parcel parcel) {
    // Despite its name, this value works as an end position: the loop compares it with
    // parcel.dataPosition(), not with a count of fields read.
    int numOfElements = SafeParcelReader.w(parcel);
    String applicationId = null;
    String name = null;
    ArrayList<String> namespaces = null;
    String senderAppIdentifier = null;
    Uri senderAppLaunchUrl = null;
    String applicationType = null;
    String additionalData = null;
    while (parcel.dataPosition() < numOfElements) {
      String jSONObject;
      int elementId = parcel.readInt();
      // The cast keeps only the low 16 bits of the header int, so a header of 65538 (0x10002)
      // selects case 2; the full int is still passed to each reader call.
      switch ((char) elementId) {
        case 2: // '\002'
          // If the same id appears twice, the later read overwrites the earlier value.
          applicationId = SafeParcelReader.i(parcel, elementId);
          break;
        case 3: // '\003'
          name = SafeParcelReader.i(parcel, elementId);
          break;
        case 4: // '\004'
          // The images are read but not kept
          SafeParcelReader.m(parcel, elementId, WebImage.CREATOR);
          break;
        case 5: // '\005'
          namespaces = SafeParcelReader.k(parcel, elementId);
          break;
        case 6: // '\006'
          senderAppIdentifier = SafeParcelReader.i(parcel, elementId);
          break;
        case 7: // '\007'
          senderAppLaunchUrl = SafeParcelReader.h(parcel, elementId, Uri.CREATOR);
          break;
        case '\b':
          jSONObject = SafeParcelReader.i(parcel, elementId);
          applicationType = jSONObject;
          break;
        case '\t':
          additionalData = SafeParcelReader.i(parcel, elementId);
          break;
        default:
          SafeParcelReader.v(parcel, elementId);
          break;
      }
    }
    // Called once after the loop, with the same bound that ended it.
    SafeParcelReader.n(parcel, numOfElements);
    return new ApplicationMetadata(
        applicationId,
        name,
        namespaces,
        senderAppIdentifier,
        senderAppLaunchUrl,
        applicationType,
        additionalData);
  }

  @Override
  public final ApplicationMetadata[] newArray(int i) {
    return new ApplicationMetadata[i];
  }
}
