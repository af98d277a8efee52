/*
 * Models one channel's schedule: the channel, its program list and a next-page URL, all filled by
 * Gson. getNowAndNextAt scans the programs in list order through getProgramList, which replaces a
 * null list with an empty immutable one.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import android.util.Pair;

import com.google.gson.annotations.Expose;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProgramListComposition {

    @Expose
    private Channel channel;

    @Expose
    private List<Program> programList;

    @Expose
    private String next;

    public ProgramListComposition(Channel channel, List<Program> programList, String next) {
        this.channel = channel;
        this.programList = programList;
        this.next = next;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Because the field itself is overwritten, calling this getter can change equals and hashCode:
     * a composition whose null list became empty no longer equals one whose list is still null.
     */
    public List<Program> getProgramList() {
        if(this.programList == null) {
            programList = Collections.emptyList();
        }

        return programList;
    }

    public String getNextUrl() {
        return next;
    }

    /**
     * Returns the first program whose half-open interval [start, end) contains timeMs, paired with
     * the list element that follows it, or null if no program covers that time. For example, with
     * programs 10:00–11:00 and 11:00–12:00, exactly 11:00 selects the second program, and its
     * "next" is null because it is last. The pair's second element is the chronologically next
     * program only when the list is sorted by start time.
     */
    public Pair<Program, Program> getNowAndNextAt(long timeMs) {
        for (Iterator<Program> iterator = getProgramList().iterator(); iterator.hasNext(); ) {
            Program currentProgram = iterator.next();
            if (currentProgram.getStartTime().getTime() <= timeMs && currentProgram.getEndTime().getTime() > timeMs) {
                Program nextProgram = null;
                if (iterator.hasNext()) {
                    nextProgram = iterator.next();
                }
                return new Pair<Program, Program>(currentProgram, nextProgram);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramListComposition that = (ProgramListComposition) o;

        // The channel is compared without a null check, while programList and next treat null as
        // equal to null.
        if (!channel.equals(that.channel)) return false;
        if (programList != null ? !programList.equals(that.programList) : that.programList != null)
            return false;
        return next != null ? next.equals(that.next) : that.next == null;

    }

    @Override
    public int hashCode() {
        int result = channel.hashCode();
        // Combines the three field hashes with the usual multiplier of 31, using 0 for null
        // fields, which matches the null handling in equals.
        result = 31 * result + (programList != null ? programList.hashCode() : 0);
        result = 31 * result + (next != null ? next.hashCode() : 0);
        return result;
    }
}
