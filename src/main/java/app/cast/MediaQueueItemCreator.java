/*
 * Rebuilds a MediaQueueItem from a parcel. Tagged fields are read in any order until the data
 * position reaches the bound from w, then passed to the MediaQueueItem constructor in field-id
 * order from 2 to 9.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaQueueItemCreator implements Parcelable.Creator<MediaQueueItem> {
  @Override
  public final MediaQueueItem createFromParcel(Parcel parcel) {
    int numOfElements = SafeParcelReader.w(parcel);
    MediaInfo mediaInfo = null;
    // Fields that never arrive keep these defaults: null media info and track ids, item id 0,
    // autoPlay false and all three times 0.0.
    int itemId = 0;
    boolean autoPlay = false;
    double startTime = 0.0;
    double playbackDuration = 0.0;
    double preloadTime = 0.0;
    long[] activeTrackIds = null;
    String customData = null;
    while (parcel.dataPosition() < numOfElements) {
      String jSONObject;
      int id = parcel.readInt();
      // Only the low 16 bits of the header select the case; ids outside 2 to 9 go to v with the
      // full header.
      switch ((char) id) {
        case 2: // '\002'
          mediaInfo = SafeParcelReader.h(parcel, id, MediaInfo.CREATOR);
          break;
        case 3: // '\003'
          itemId = SafeParcelReader.s(parcel, id);
          break;
        case 4: // '\004'
          autoPlay = SafeParcelReader.o(parcel, id);
          break;
        case 5: // '\005'
          startTime = SafeParcelReader.p(parcel, id);
          break;
        case 6: // '\006'
          playbackDuration = SafeParcelReader.p(parcel, id);
          break;
        case 7: // '\007'
          preloadTime = SafeParcelReader.p(parcel, id);
          break;
        case 8: // '\b'
          activeTrackIds = SafeParcelReader.f(parcel, id);
          break;
        case 9: // '\t'
          jSONObject = SafeParcelReader.i(parcel, id);
          // The custom data stays a raw string here, whereas MediaTrackCreator and
          // SessionStateCreator pass theirs through d5.a_2.a first.
          customData = jSONObject;
          break;
        default:
          SafeParcelReader.v(parcel, id);
          break;
      }
    }
    SafeParcelReader.n(parcel, numOfElements);
    return new MediaQueueItem(
        mediaInfo,
        itemId,
        autoPlay,
        startTime,
        playbackDuration,
        preloadTime,
        activeTrackIds,
        customData);
  }

  @Override
  public final MediaQueueItem[] newArray(int i) {
    return new MediaQueueItem[i];
  }
}
