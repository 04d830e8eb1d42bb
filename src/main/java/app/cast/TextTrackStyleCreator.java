package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextTrackStyleCreator implements Parcelable.Creator<TextTrackStyle> {
  @Override
  public final TextTrackStyle createFromParcel(Parcel parcel) {
    String fontFamily;
    int numOfElements = SafeParcelReader.w(parcel);
    float fontScale = 0.0f;
    int foregroundColor = 0;
    int backgroundColor = 0;
    int edgeType = 0;
    int edgeColor = 0;
    int windowType = 0;
    int windowColor = 0;
    int windowRoundedCornerRadius = 0;
    String fontFamily2 = null;
    int fontGenericFamily = 0;
    int fontStyle = 0;
    String languageCode = null;
    while (parcel.dataPosition() < numOfElements) {
      int id = parcel.readInt();
      switch ((char) id) {
        case 2: // '\002'
          fontScale = SafeParcelReader.q(parcel, id);
          break;
        case 3: // '\003'
          foregroundColor = SafeParcelReader.s(parcel, id);
          break;
        case 4: // '\004'
          backgroundColor = SafeParcelReader.s(parcel, id);
          break;
        case 5: // '\005'
          edgeType = SafeParcelReader.s(parcel, id);
          break;
        case 6: // '\006'
          edgeColor = SafeParcelReader.s(parcel, id);
          break;
        case 7: // '\007'
          windowType = SafeParcelReader.s(parcel, id);
          break;
        case '\b':
          windowColor = SafeParcelReader.s(parcel, id);
          break;
        case '\t':
          windowRoundedCornerRadius = SafeParcelReader.s(parcel, id);
          break;
        case '\n':
          fontFamily = SafeParcelReader.i(parcel, id);
          fontFamily2 = fontFamily;
          break;
        case '\u000b':
          fontGenericFamily = SafeParcelReader.s(parcel, id);
          break;
        case '\f':
          fontStyle = SafeParcelReader.s(parcel, id);
          break;
        case '\r':
          fontFamily = SafeParcelReader.i(parcel, id);
          languageCode = fontFamily;
          break;
        default:
          SafeParcelReader.v(parcel, id);
          break;
      }
    }
    SafeParcelReader.n(parcel, numOfElements);
    return new TextTrackStyle(
        fontScale,
        foregroundColor,
        backgroundColor,
        edgeType,
        edgeColor,
        windowType,
        windowColor,
        windowRoundedCornerRadius,
        fontFamily2,
        fontGenericFamily,
        fontStyle,
        languageCode);
  }

  @Override
  public final TextTrackStyle[] newArray(int i) {
    return new TextTrackStyle[i];
  }
}
