/*
 * Rebuilds a MediaStatus from a parcel by reading tagged fields until the data position reaches
 * the bound from w. Each id from 2 to 22 maps to one local, and the locals go to the MediaStatus
 * constructor in that same id order, so a new field needs both a case and a matching constructor
 * position. Nested objects are read through h with their type's CREATOR, and the queue item list
 * through m with MediaQueueItem.CREATOR.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator<MediaStatus> {
  @Override
  public final MediaStatus createFromParcel(Parcel parcel) {
    // Used as an end position compared with dataPosition(), not as a count of fields.
    int numOfElements = SafeParcelReader.w(parcel);
    MediaInfo mediaInfo = null;
    // Absent fields keep these starting values of 0, 0.0, false or null; for example, a parcel
    // without id 7 yields an itemId of 0.
    long streamPosition = 0;
    int mediaSessionId = 0;
    double playbackRate = 0.0;
    int idleReason = 0;
    int itemId = 0;
    long liveSeekableRangeStart = 0;
    long liveSeekableRangeEnd = 0;
    double stallGap = 0.0;
    boolean hasStalled = false;
    long[] activeTrackIds = null;
    int repeatMode = 0;
    int currentItemIndex = 0;
    String customData = null;
    int repeatModeStatus = 0;
    ArrayList<MediaQueueItem> queueItems = null;
    boolean queueMayEnd = false;
    AdBreakStatus adBreakStatus = null;
    VideoInfo videoInfo = null;
    MediaLiveSeekableRange liveSeekableRange = null;
    MediaQueueData queueData = null;
    while (parcel.dataPosition() < numOfElements) {
      int id = parcel.readInt();
      // The cast keeps the low 16 bits of the header int. The trailing comments show each case as
      // an octal char escape, so '\021' is 17 and '\026' is 22.
      switch ((char) id) {
        case 2: // '\002'
          mediaInfo = SafeParcelReader.h(parcel, id, MediaInfo.CREATOR);
          break;
        case 3: // '\003'
          streamPosition = SafeParcelReader.t(parcel, id);
          break;
        case 4: // '\004'
          mediaSessionId = SafeParcelReader.s(parcel, id);
          break;
        case 5: // '\005'
          playbackRate = SafeParcelReader.p(parcel, id);
          break;
        case 6: // '\006'
          idleReason = SafeParcelReader.s(parcel, id);
          break;
        case 7: // '\007'
          itemId = SafeParcelReader.s(parcel, id);
          break;
        case 8: // '\b'
          liveSeekableRangeStart = SafeParcelReader.t(parcel, id);
          break;
        case 9: // '\t'
          liveSeekableRangeEnd = SafeParcelReader.t(parcel, id);
          break;
        case 10: // '\n'
          stallGap = SafeParcelReader.p(parcel, id);
          break;
        case 11: // '\013'
          hasStalled = SafeParcelReader.o(parcel, id);
          break;
        case 12: // '\f'
          activeTrackIds = SafeParcelReader.f(parcel, id);
          break;
        case 13: // '\r'
          repeatMode = SafeParcelReader.s(parcel, id);
          break;
        case 14: // '\016'
          currentItemIndex = SafeParcelReader.s(parcel, id);
          break;
        case 15: // '\017'
          // A repeated id replaces the value read earlier, as in every other case.
          String jSONObject = SafeParcelReader.i(parcel, id);
          customData = jSONObject;
          break;
        case 16: // '\020'
          repeatModeStatus = SafeParcelReader.s(parcel, id);
          break;
        case 17: // '\021'
          // The whole list comes from this one field, and it stays null rather than empty when id
          // 17 is absent.
          queueItems = SafeParcelReader.m(parcel, id, MediaQueueItem.CREATOR);
          break;
        case 18: // '\022'
          queueMayEnd = SafeParcelReader.o(parcel, id);
          break;
        case 19: // '\023'
          adBreakStatus = SafeParcelReader.h(parcel, id, AdBreakStatus.CREATOR);
          break;
        case 20: // '\024'
          videoInfo = SafeParcelReader.h(parcel, id, VideoInfo.CREATOR);
          break;
        case 21: // '\025'
          liveSeekableRange = SafeParcelReader.h(parcel, id, MediaLiveSeekableRange.CREATOR);
          break;
        case 22: // '\026'
          queueData = SafeParcelReader.h(parcel, id, MediaQueueData.CREATOR);
          break;
        default:
          // Ids without a case, such as 1 or 23, go to v with the full header and leave every
          // local unchanged.
          SafeParcelReader.v(parcel, id);
          break;
      }
    }
    // Called once after the loop with the same bound that ended it.
    SafeParcelReader.n(parcel, numOfElements);
    return new MediaStatus(
        mediaInfo,
        streamPosition,
        mediaSessionId,
        playbackRate,
        idleReason,
        itemId,
        liveSeekableRangeStart,
        liveSeekableRangeEnd,
        stallGap,
        hasStalled,
        activeTrackIds,
        repeatMode,
        currentItemIndex,
        customData,
        repeatModeStatus,
        queueItems,
        queueMayEnd,
        adBreakStatus,
        videoInfo,
        liveSeekableRange,
        queueData);
  }

  @Override
  public final MediaStatus[] newArray(int i) {
    return new MediaStatus[i];
  }
}
