/*
 * Checks how DateUtils.getChatTime labels a timestamp against today's real date: the time alone
 * today, 昨天 yesterday, month and day within the year, the full date otherwise. Each case clones
 * the current Calendar at 08:05 and moves one field, and the expected text comes from that same
 * Calendar.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;

import net.nordazo.agriculture.utils.DateUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The chat list's time labels (DateUtils.getChatTime), relative to the real today. */
public class DateRulesTest {
    private final Calendar now = Calendar.getInstance();

    @Test
    public void chatTimeByTodayYesterdaySameMonthOtherMonthAndOtherYear() {
        now.set(Calendar.HOUR_OF_DAY, 8);
        now.set(Calendar.MINUTE, 5);
        assertEquals("08:05", chat(now));
        Calendar yesterday = at(Calendar.DAY_OF_MONTH, -1);
        // On the first of a month yesterday lies in the previous month and gets a date instead of
        // 昨天, with the year added on the first of January.
        String day = now.get(Calendar.DAY_OF_MONTH) > 1 ? "昨天 " : format(yesterday.get(Calendar.YEAR)
                == now.get(Calendar.YEAR) ? "MM-dd " : "yyyy-MM-dd ", yesterday);
        assertEquals(day + "08:05", chat(yesterday));
        // Going back two days would leave the month on the 1st or 2nd, so the offset flips to two
        // days ahead, e.g. the 2nd becomes the 4th.
        Calendar sameMonth = at(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) > 2 ? -2 : 2);
        assertEquals(format("MM-dd HH:mm", sameMonth), chat(sameMonth));
        // In January one month back would change the year, so February is used instead.
        Calendar otherMonth = at(Calendar.MONTH, now.get(Calendar.MONTH) == 0 ? 1 : -1);
        assertEquals(format("MM-dd HH:mm", otherMonth), chat(otherMonth));
        Calendar otherYear = at(Calendar.YEAR, -1);
        assertEquals(format("yyyy-MM-dd HH:mm", otherYear), chat(otherYear));
    }

    private Calendar at(int field, int amount) {
        Calendar c = (Calendar) now.clone();
        c.add(field, amount);
        return c;
    }

    private static String chat(Calendar c) {
        return DateUtils.getChatTime(format("yyyy-MM-dd HH:mm:ss", c));
    }

    private static String format(String pattern, Calendar c) {
        return new SimpleDateFormat(pattern).format(c.getTime());
    }
}
