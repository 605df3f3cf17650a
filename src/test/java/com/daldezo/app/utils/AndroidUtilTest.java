/*
 * Checks two static helpers of AndroidUtil against fixed inputs. The phone check accepts only bare
 * 11-digit numbers with an accepted second digit. The display time uses a fixed "now" and shows
 * the time alone for the same day, "昨天" plus the time for the day before, month-day for earlier
 * days of the same year, the full date for an earlier year, and an empty string for null.
 */
package com.daldezo.app.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AndroidUtilTest {

    @Test
    public void phoneNumberMustBeElevenDigitMainlandMobile() {
        assertTrue(AndroidUtil.checkPhoneNumber("13800000000"));
        assertTrue(AndroidUtil.checkPhoneNumber("19912345678"));
        // Right length and leading 1, but a second digit of 2 is rejected.
        assertFalse(AndroidUtil.checkPhoneNumber("12800000000"));
        assertFalse(AndroidUtil.checkPhoneNumber("1380000000"));
        assertFalse(AndroidUtil.checkPhoneNumber("138000000000"));
        // A country prefix is not stripped, so only the bare 11 digits pass.
        assertFalse(AndroidUtil.checkPhoneNumber("+8613800000000"));
        assertFalse(AndroidUtil.checkPhoneNumber(null));
    }

    @Test
    public void displayTimeDependsOnHowLongAgo() {
        Calendar now = at(2024, Calendar.MARCH, 1, 9, 30);

        assertEquals("08:05", AndroidUtil.formatDisplayTime(at(2024, Calendar.MARCH, 1, 8, 5).getTime(), now));
        // The day before crosses the month boundary.
        assertEquals("昨天 23:59", AndroidUtil.formatDisplayTime(at(2024, Calendar.FEBRUARY, 29, 23, 59).getTime(), now));
        // Two days back but still in 2024, so month and day are shown without the year.
        assertEquals("02-28 10:00", AndroidUtil.formatDisplayTime(at(2024, Calendar.FEBRUARY, 28, 10, 0).getTime(), now));
        assertEquals("2023-12-31 22:00", AndroidUtil.formatDisplayTime(at(2023, Calendar.DECEMBER, 31, 22, 0).getTime(), now));
        assertEquals("", AndroidUtil.formatDisplayTime(null, now));
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current seconds and milliseconds that getInstance() carries, so each
        // instant falls exactly on the given minute.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }
}
