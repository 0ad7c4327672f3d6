package converter;

import java.util.Date;

/**
 * Converts between Date and the epoch-millisecond Long stored in the database; null stays null
 * both ways.
 */
public final class DateConverter {
    private DateConverter() {
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
