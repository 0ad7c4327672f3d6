/*
 * Serializable holder of two strings fixed at construction and a third, extra, that stays null
 * until setExtra is called.
 */
package app.billing;

import java.io.Serializable;

public class StringPair implements Serializable {

    private String first;
    private String second;
    private String extra;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setExtra( String extra ) {
        this.extra = extra;
    }
}
