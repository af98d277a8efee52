/*
 * Holds the per-channel program compositions that Gson reads from the JSON key "programGuide", and
 * answers lookups over them. A null list and an empty list are treated the same by every query:
 * isEmpty reports true, the channel listing returns an immutable empty list and the URN lookup
 * returns null. Equality and hashing depend only on that list.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ProgramGuide {

    @Expose
    @SerializedName("programGuide")
    private List<ProgramListComposition> programListCompositionList;

    public ProgramGuide(List<ProgramListComposition> programGuideList) {
        this.programListCompositionList = programGuideList;
    }

    /**
     * Returns one channel per composition, in list order, so a composition without a channel adds
     * a null entry. The list returned for the empty case comes from Collections.emptyList and
     * cannot be modified.
     */
    public List<Channel> findChannelList() {
        if(programListCompositionList == null || programListCompositionList.isEmpty()) {
            return Collections.emptyList();
        }
        List<Channel> channelList = new ArrayList<>();
        for(ProgramListComposition composition : programListCompositionList) {
            channelList.add(composition.getChannel());
        }
        return channelList;
    }

    /**
     * Returns the first composition whose channel URN matches. TextUtils.equals treats two nulls
     * as equal, so a null argument matches a channel whose URN is null. Each composition's
     * getChannel() is dereferenced, so one without a channel throws NullPointerException.
     */
    public ProgramListComposition findTvGuideForChannelUrn(String channelUrn) {
        if(programListCompositionList == null || programListCompositionList.isEmpty()) {
            return null;
        }
        for(ProgramListComposition composition : programListCompositionList) {
            if(TextUtils.equals(composition.getChannel().getUrn(), channelUrn)) {
                return composition;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return programListCompositionList == null || programListCompositionList.isEmpty();
    }

    public List<ProgramListComposition> getProgramListCompositionList() {
        return programListCompositionList;
    }

    public void setProgramListCompositionList(List<ProgramListComposition> programListCompositionList) {
        this.programListCompositionList = programListCompositionList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProgramGuide that = (ProgramGuide) o;
        return Objects.equals(programListCompositionList, that.programListCompositionList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(programListCompositionList);
    }
}
