/*
 * Checks DurationFormatter.formatDuration: up to 60 it stays in minutes, 135 splits into 2 Hrs 15
 * mins, and negatives show 0 mins.
 */
package com.lanbetix.glyddriver.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The travel time text shown on each charging-station row. */
public class DurationFormatterTest {

    @Test
    public void durationSplitsIntoHoursOnlyPastAnHour() {
        assertEquals("60 mins", DurationFormatter.formatDuration(60));
        assertEquals("2 Hrs 15 mins", DurationFormatter.formatDuration(135));
        assertEquals("0 mins", DurationFormatter.formatDuration(-5));
    }
}
