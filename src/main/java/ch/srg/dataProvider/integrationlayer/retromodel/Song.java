/*
 * Holds one played song with its artist, play time, title, cd, length and a now-playing flag, all
 * set once through the constructor because no setters exist.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.Date;
import java.util.Objects;

public class Song {
    private Artist artist;
    private boolean isPlayingNow;
    private Date date;
    private String title;
    private Cd cd;
    private long duration;

    public Song(Artist artist, boolean isPlayingNow, Date date, String title, Cd cd, long duration) {
        this.artist = artist;
        this.isPlayingNow = isPlayingNow;
        this.date = date;
        this.title = title;
        this.cd = cd;
        this.duration = duration;
    }

    /**
     * Uses getClass, so only exact Song instances match; cd is compared null-safely and the other
     * references with equals called on this song's values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Song song = (Song) o;
        return isPlayingNow == song.isPlayingNow &&
                duration == song.duration &&
                artist.equals(song.artist) &&
                date.equals(song.date) &&
                title.equals(song.title) &&
                Objects.equals(cd, song.cd);
    }

    public Artist getArtist() {
        return artist;
    }

    public Cd getCd() {
        return cd;
    }

    public Date getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Objects.hash over the same six fields that equals compares gives equal songs equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(artist, isPlayingNow, date, title, cd, duration);
    }

    public boolean isPlayingNow() {
        return isPlayingNow;
    }
}
