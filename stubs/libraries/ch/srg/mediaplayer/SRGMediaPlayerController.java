// Stand-in for the video player engine (no registry serves it): written from the player's callers.
// It takes a stream URL, reads its HLS playlists (audio and subtitle renditions, length, live or
// not), plays, pauses and seeks on a clock; it decodes and renders nothing.
package ch.srg.mediaplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SRGMediaPlayerController {

    public enum Event {
        PREPARING,
        READY,
        PLAYING,
        PAUSED,
        SEEKED,
        COMPLETED,
        ERROR,
        RELEASED
    }

    public interface Listener {
        void onMediaPlayerEvent(SRGMediaPlayerController mediaPlayerController, Event event);
    }

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z-]+)=(\"[^\"]*\"|[^,]*)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Listener listener;

    private Uri streamUri;
    private int generation;
    private boolean ready;
    private boolean playWhenReady;
    private boolean live;
    private long durationMs;
    private long positionMs;
    private long playingSinceMs = -1;
    private List<AudioTrack> audioTracks = Collections.emptyList();
    private List<SubtitleTrack> subtitleTracks = Collections.emptyList();
    private AudioTrack audioTrack;
    private SubtitleTrack subtitleTrack;
    private SRGMediaPlayerException error;
    private final Runnable completion = () -> {
        if (!live && playingSinceMs >= 0 && getPosition() >= durationMs) {
            complete();
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads the stream's playlists in the background, then starts playing at startPositionMs; a
     * negative position starts a live stream at its live edge and any other at its start.
     */
    public void play(Uri streamUri, long startPositionMs) {
        final int current = ++generation;
        this.streamUri = streamUri;
        ready = false;
        playWhenReady = true;
        playingSinceMs = -1;
        positionMs = startPositionMs;
        error = null;
        dispatch(Event.PREPARING);
        new Thread(() -> {
            try {
                Playlists playlists = read(streamUri);
                mainHandler.post(() -> onPrepared(current, playlists));
            } catch (IOException e) {
                mainHandler.post(() -> onFailed(current, e));
            }
        }, "media-player-prepare").start();
    }

    private void onPrepared(int current, Playlists playlists) {
        if (current != generation) {
            return;
        }
        audioTracks = playlists.audioTracks;
        subtitleTracks = playlists.subtitleTracks;
        audioTrack = playlists.defaultAudioTrack;
        live = playlists.live;
        durationMs = playlists.durationMs;
        positionMs = positionMs < 0 ? (live ? durationMs : 0) : Math.min(positionMs, durationMs);
        ready = true;
        dispatch(Event.READY);
        if (playWhenReady) {
            start();
        }
    }

    private void onFailed(int current, IOException e) {
        if (current != generation) {
            return;
        }
        error = new SRGMediaPlayerException(e.getMessage(), e, SRGMediaPlayerException.Reason.PLAYBACK);
        dispatch(Event.ERROR);
    }

    public void start() {
        playWhenReady = true;
        if (ready && playingSinceMs < 0) {
            playingSinceMs = SystemClock.elapsedRealtime();
            dispatch(Event.PLAYING);
            mainHandler.postDelayed(completion, durationMs - positionMs);
        }
    }

    public void pause() {
        playWhenReady = false;
        if (playingSinceMs >= 0) {
            positionMs = getPosition();
            playingSinceMs = -1;
            dispatch(Event.PAUSED);
        }
    }

    /**
     * Seeks within the media (a live stream's window ends at its live edge); reaching the end of a
     * media that isn't live, by a seek or by playing, completes it.
     */
    public void seekTo(long positionMs) {
        boolean playing = playingSinceMs >= 0;
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
        playingSinceMs = playing ? SystemClock.elapsedRealtime() : -1;
        dispatch(Event.SEEKED);
        if (!live && ready && this.positionMs >= durationMs) {
            complete();
        } else if (playing) {
            mainHandler.postDelayed(completion, durationMs - this.positionMs);
        }
    }

    private void complete() {
        positionMs = durationMs;
        playingSinceMs = -1;
        playWhenReady = false;
        dispatch(Event.COMPLETED);
    }

    public long getPosition() {
        long position = positionMs;
        if (playingSinceMs >= 0) {
            position += SystemClock.elapsedRealtime() - playingSinceMs;
        }
        return Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    public boolean isPlaying() {
        return playingSinceMs >= 0;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLive() {
        return live;
    }

    public Uri getStreamUri() {
        return streamUri;
    }

    public SRGMediaPlayerException getError() {
        return error;
    }

    public List<AudioTrack> getAudioTrackList() {
        return audioTracks;
    }

    public List<SubtitleTrack> getSubtitleTrackList() {
        return subtitleTracks;
    }

    public AudioTrack getCurrentSelectedAudioTrack() {
        return audioTrack;
    }

    public SubtitleTrack getSubtitleTrack() {
        return subtitleTrack;
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        if (audioTracks.contains(audioTrack)) {
            this.audioTrack = audioTrack;
        }
    }

    /**
     * null turns subtitles off.
     */
    public void setSubtitleTrack(SubtitleTrack subtitleTrack) {
        if (subtitleTrack == null || subtitleTracks.contains(subtitleTrack)) {
            this.subtitleTrack = subtitleTrack;
        }
    }

    public void release() {
        generation++;
        pause();
        ready = false;
        streamUri = null;
        dispatch(Event.RELEASED);
    }

    private void dispatch(Event event) {
        if (listener != null) {
            listener.onMediaPlayerEvent(this, event);
        }
    }

    private static final class Playlists {
        final List<AudioTrack> audioTracks = new ArrayList<>();
        final List<SubtitleTrack> subtitleTracks = new ArrayList<>();
        AudioTrack defaultAudioTrack;
        boolean live = true;
        long durationMs;
    }

    /**
     * Reads a master playlist's renditions, then its first variant's segments; the variant is
     * asked for with the master's query (its token).
     */
    private static Playlists read(Uri uri) throws IOException {
        Playlists playlists = new Playlists();
        String variant = null;
        boolean nextIsVariant = false;
        for (String line : fetch(uri)) {
            if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = attribute(line, "TYPE");
                String name = attribute(line, "NAME");
                String language = attribute(line, "LANGUAGE");
                if ("AUDIO".equals(type)) {
                    AudioTrack track = new AudioTrack(name, name, language);
                    playlists.audioTracks.add(track);
                    if ("YES".equals(attribute(line, "DEFAULT")) || playlists.defaultAudioTrack == null) {
                        playlists.defaultAudioTrack = track;
                    }
                } else if ("SUBTITLES".equals(type)) {
                    playlists.subtitleTracks.add(new SubtitleTrack(name, name, language));
                }
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                nextIsVariant = variant == null;
            } else if (nextIsVariant && !line.isEmpty() && !line.startsWith("#")) {
                variant = line;
                nextIsVariant = false;
            }
        }
        if (variant != null) {
            Uri variantUri = Uri.parse(new URL(new URL(uri.toString()), variant).toString())
                    .buildUpon().encodedQuery(uri.getEncodedQuery()).build();
            double seconds = 0;
            for (String line : fetch(variantUri)) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8, line.indexOf(',') < 0 ? line.length() : line.indexOf(',')));
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    playlists.live = false;
                }
            }
            playlists.durationMs = (long) (seconds * 1000);
        }
        return playlists;
    }

    private static String attribute(String line, String name) {
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            if (matcher.group(1).equals(name)) {
                return matcher.group(2).replace("\"", "");
            }
        }
        return null;
    }

    private static List<String> fetch(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri.getPath());
            }
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    lines.add(line.trim());
                }
            }
            if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
                throw new IOException("not a playlist: " + uri.getPath());
            }
            return lines;
        } finally {
            connection.disconnect();
        }
    }
}
