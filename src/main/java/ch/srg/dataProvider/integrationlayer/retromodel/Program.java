/*
 * Gson model of a program's start and end time, filled into private fields.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.Date;

public class Program {
    private Date startTime;
    private Date endTime;

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
