/*
 * Cuts an MP4 between two times in seconds with mp4parser and writes the result to a new file.
 * cutVideo first snaps both times to sync samples through findCutTime, using the one track that
 * has them; a second such track throws. It then turns the times into sample indexes for every
 * track, wraps each track in a CroppedTrack and writes the rebuilt movie. Sample durations come
 * from getDecodingTimeEntries. getInstance lazily creates one shared object, and its listener must
 * be set before cutting for results to be reported.
 */
package app.media.util;

import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import picture.ui.CutErrorCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VideoCutter {
    public static VideoCutter instance;
    public CutListener listener;

    public static VideoCutter getInstance() {
        if (null == instance) {
            instance = new VideoCutter();
        }
        return instance;
    }

    // 查找关键帧
    public final double findCutTime(Track track, double sc, boolean startTime) {
        // timeOfSamples[k] receives the start time in seconds of the k-th sync sample.
        long[] samples = track.getSyncSamples();
        double[] timeOfSamples = new double[samples.length];
        double currentTime = 0;
        double previous = 0;
        long currentSample = 0;

        List<TimeToSampleBox.Entry> entries = getDecodingTimeEntries(track);
        int entryLength = entries.size();

        for (int i = 0; i < entryLength; i++) {
            TimeToSampleBox.Entry entry = entries.get(i);
            for (int j = 0; j < entry.getCount(); j++) {
                long delta = entry.getDelta();
                // Sync sample numbers are 1-based, so the counter is increased before the search.
                currentSample++;
                // binarySearch needs the sync sample numbers sorted in ascending order. A hit
                // gives that sample's slot in timeOfSamples.
                int index = Arrays.binarySearch(track.getSyncSamples(), currentSample);
                if (index >= 0) {
                    timeOfSamples[index] = currentTime;
                }
                // Time advances after recording, so each stored time is the sample's start.
                currentTime += delta / (double) track.getTrackMetaData().getTimescale();
            }
        }

        // For example, with sync times 0, 2 and 4 and sc 3, startTime true returns 4 and false
        // returns 2, the keyframe at or before sc.
        for (double d : timeOfSamples) {
            if (d > sc) {
                if (startTime) {
                    return d;
                }
                return previous;
            }
            previous = d;
        }
        // 之后没有关键帧时取最后一个
        return timeOfSamples[timeOfSamples.length - 1];
    }

    /**
     * 截取视频片段
     *
     * @param offset                startPosition
     * @param lastPosition          endPosition
     * @param inFile                oldFile
     * @param outFile               newFile
     */
    public void cutVideo(boolean isCutDefault, int offset, int lastPosition,
                         File inFile, File outFile) {
        // Missing input reports -10 and returns before outFile is touched.
        if (null == inFile || !inFile.exists()) {
            if (null != listener) {
                ((CutErrorCallback) listener).showCutError(-10);
            }
            return;
        }
        try {
            Movie movie = MovieCreator.build(inFile.getAbsolutePath());
            List<Track> tracks = movie.getTracks();
            // The tracks are detached here and added back below in cropped form.
            movie.setTracks(new LinkedList<Track>());
            double offset1 = offset;
            double lastPosition1 = lastPosition;
            boolean timeCorrected = false;
            for (Track track : tracks) {
                // Only a track with sync samples adjusts the times. Tracks without any are cut at
                // the already adjusted times.
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    if (timeCorrected) {
                        throw new RuntimeException(
                                "The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                    // The start snaps back and the end snaps forward, so the output covers at
                    // least the requested range. For example, 3 and 7 with keyframes every 2 s
                    // become 2 and 8. An end past the last keyframe snaps to that keyframe.
                    offset1 = findCutTime(track, offset1, false);
                    lastPosition1 = findCutTime(track, lastPosition1, true);
                    timeCorrected = true;
                }
            }
            long offset2;
            long lastPosition2;
            for (Track track : tracks) {
                // Both indexes stay -1 if no sample falls inside the range.
                offset2 = -1;
                lastPosition2 = -1;
                double current = 0;
                long currentSample = 0;
                for (TimeToSampleBox.Entry entry : getDecodingTimeEntries(track)) {
                    for (int i = 0; i < entry.getCount(); i++) {
                        // entry.delta is the amount of time the current sample covers.

                        if (current <= offset1) {
                            // current sample is still before the new starttime
                            offset2 = currentSample;
                        }
                        // Each index ends as the last sample starting at or before its time. For
                        // example, 0.5 s samples with times 2 and 8 give offset2 4 and
                        // lastPosition2 16. The break leaves only the inner loop, but current
                        // stops advancing, so later one-sample entries break at once.
                        if (current <= lastPosition1) {
                            // current sample is after the new start time and still before the new endtime
                            lastPosition2 = currentSample;
                        } else {
                            // current sample is after the end of the cropped video
                            break;
                        }
                        current += entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
                        currentSample++;
                    }
                }
                // CroppedTrack keeps samples from offset2 up to but not including lastPosition2.
                movie.addTrack(new CroppedTrack(track, offset2, lastPosition2));
            }
            // The whole movie is built in memory, then written through the file channel.
            // FileOutputStream replaces any existing content.
            Container out = new DefaultMp4Builder().build(movie);
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(outFile);
            FileChannel fc = fos.getChannel();
            out.writeContainer(fc);
            fc.close();
            fos.close();
            // On success the path and the requested duration, lastPosition - offset rather than
            // the snapped span, are set on the activity's h0, and -12 is sent to m0.
            if (null != listener) {
                CutErrorCallback callback = (CutErrorCallback) listener;
                callback.activity.h0.setPath(outFile.getAbsolutePath());
                callback.activity.h0.setDuration(lastPosition - offset);
                callback.activity.m0.sendEmptyMessage(-12);
            }
        } catch (Exception e) {
            // Any failure, including the second-sync-track exception, reports -11 and deletes any
            // partial output file.
            e.printStackTrace();
            if (null != listener) {
                ((CutErrorCallback) listener).showCutError(-11);
            }
            try {
                if (outFile.exists()) {
                    outFile.delete();
                }
            } catch (Exception e2) {
            }
        }
    }

    // one entry per sample: the durations that isoparser 1.1 gives in place of the decoding time entries
    private static List<TimeToSampleBox.Entry> getDecodingTimeEntries(Track track) {
        // Each entry has count 1 and that sample's duration in timescale units, so the nested
        // loops above visit one sample per entry.
        List<TimeToSampleBox.Entry> entries = new ArrayList<>();
        for (long delta : track.getSampleDurations()) {
            entries.add(new TimeToSampleBox.Entry(1, delta));
        }
        return entries;
    }

    /**
     * cutVideo passes -10 for a missing input and -11 for a failed cut.
     */
    public interface CutListener {
        void showCutError(int code);
    }
}
