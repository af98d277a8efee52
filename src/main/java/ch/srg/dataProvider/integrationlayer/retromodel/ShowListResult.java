/*
 * Wraps one page of shows together with a total count and a next-page value, with all three fields
 * marked for Gson's expose-only serialization. Equality and hashing cover next and the show list
 * but not total.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ShowListResult {

    /**
     * Starts as an empty list so isEmpty, equals and hashCode work on a default-built result; the
     * three-argument constructor and the setter can replace it, and those methods then need it to
     * be non-null.
     */
    @Expose
    public List<Show> showList = new ArrayList<>();
    @Expose
    public Integer total;
    @Expose
    public String next;

    public ShowListResult() {
    }

    public ShowListResult(Integer total, String next, List<Show> showList) {
        this.total = total;
        this.next = next;
        this.showList = showList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShowListResult that = (ShowListResult) o;

        // TextUtils.equals treats two nulls as equal, so two last pages without a next value still
        // match.
        if (!TextUtils.equals(next, that.next))
            return false;
        return showList.equals(that.showList);

    }

    public String getNext() {
        return next;
    }

    public List<Show> getShowList() {
        return showList;
    }

    public Integer getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        int result = next != null ? next.hashCode() : 0;
        result = 31 * result + showList.hashCode();
        return result;
    }

    public boolean isEmpty() {
        return showList.isEmpty();
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setShowList(List<Show> showList) {
        this.showList = showList;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Total 3 and next "p2" print as ShowListResult{total=3, next='p2', showList=[...]}, and a
     * null next prints as 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShowListResult{");
        sb.append("total=").append(total);
        sb.append(", next='").append(next).append('\'');
        sb.append(", showList=").append(showList);
        sb.append('}');
        return sb.toString();
    }
}
